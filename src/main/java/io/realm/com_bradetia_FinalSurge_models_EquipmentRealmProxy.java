/*
 * Maps the Equipment model onto one row of a Realm table. Its fifteen persisted properties are
 * read and written through a ProxyState that holds the realm and the row, at column indices that
 * EquipmentColumnInfo resolves from the schema. Data enters the table by three routes: JSON
 * parsing, graph copying through OsObjectBuilder, and bulk insert or insertOrUpdate writing
 * straight to native columns. The copy, insert and detach routes each carry a cache keyed by
 * source object, so an object reached twice maps to one row or one copy. createDetachedCopy builds
 * unmanaged copies to a chosen depth, and equals and hashCode identify a proxy by realm path,
 * table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.bradetia.FinalSurge.models.Equipment;
import com.bradetia.FinalSurge.models.EquipmentBrand;

import io.realm.ImportFlag;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses Equipment so a managed instance can be handed out wherever an Equipment is expected,
 * while each overridden accessor goes to the table row instead of a Java field. RealmObjectProxy
 * supplies realmGet$proxyState, which the static copy and insert helpers use to read another
 * proxy's realm and row index.
 */
public class com_bradetia_FinalSurge_models_EquipmentRealmProxy extends Equipment
    implements RealmObjectProxy, com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface {

    /**
     * Resolves each property name to its column index once per schema, so accessors read a stored
     * long instead of looking up names on every access. Instances can be duplicated through
     * copy(boolean), and both copies then carry the same fifteen indices and maxColumnIndexValue.
     */
    static final class EquipmentColumnInfo extends ColumnInfo {
        /**
         * One index per persisted property, named after it. Every getter, setter and native write
         * here addresses its column through these, so an index assigned to the wrong field would
         * send values to another column without any error from this class.
         */
        long equipmentKeyIndex;
        long equipmentTypeIdIndex;
        long equipmentNameIndex;
        long equipmentNotesIndex;
        long equipmentBrandIndex;
        long equipmentModelIndex;
        long equipmentCostIndex;
        long equipmentPurchasedateIndex;
        long equipmentRetiredateIndex;
        long equipmentDistanceIndex;
        long equipmentStartDistanceIndex;
        long equipmentStartDistanceUnitIndex;
        long equipmentAlertDistanceNormalizedIndex;
        long equipmentAlertDistanceIndex;
        long equipmentAlertDistanceUnitIndex;
        /**
         * Highest column index the schema reports for Equipment; copy hands it to OsObjectBuilder
         * as the size bound for the row it assembles.
         */
        long maxColumnIndexValue;

        EquipmentColumnInfo(OsSchemaInfo schemaInfo) {
            // The 15 passed up equals the number of addColumnDetails calls below and the property
            // count given to the schema builder in createExpectedObjectSchemaInfo, so adding a
            // property means raising all of them together.
            super(15);
            // The table is looked up by the internal name "Equipment", the same string that
            // getSimpleClassName returns and ClassNameHelper holds, so these strings have to stay
            // identical for the lookup to find the table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Equipment");
            // addColumnDetails takes the Java field name and the internal column name, which are
            // identical for every property here, records both, and returns the resolved index.
            this.equipmentKeyIndex = addColumnDetails("equipmentKey", "equipmentKey", objectSchemaInfo);
            this.equipmentTypeIdIndex = addColumnDetails("equipmentTypeId", "equipmentTypeId", objectSchemaInfo);
            this.equipmentNameIndex = addColumnDetails("equipmentName", "equipmentName", objectSchemaInfo);
            this.equipmentNotesIndex = addColumnDetails("equipmentNotes", "equipmentNotes", objectSchemaInfo);
            this.equipmentBrandIndex = addColumnDetails("equipmentBrand", "equipmentBrand", objectSchemaInfo);
            this.equipmentModelIndex = addColumnDetails("equipmentModel", "equipmentModel", objectSchemaInfo);
            this.equipmentCostIndex = addColumnDetails("equipmentCost", "equipmentCost", objectSchemaInfo);
            this.equipmentPurchasedateIndex = addColumnDetails("equipmentPurchasedate", "equipmentPurchasedate", objectSchemaInfo);
            this.equipmentRetiredateIndex = addColumnDetails("equipmentRetiredate", "equipmentRetiredate", objectSchemaInfo);
            this.equipmentDistanceIndex = addColumnDetails("equipmentDistance", "equipmentDistance", objectSchemaInfo);
            this.equipmentStartDistanceIndex = addColumnDetails("equipmentStartDistance", "equipmentStartDistance", objectSchemaInfo);
            this.equipmentStartDistanceUnitIndex = addColumnDetails("equipmentStartDistanceUnit", "equipmentStartDistanceUnit", objectSchemaInfo);
            this.equipmentAlertDistanceNormalizedIndex = addColumnDetails("equipmentAlertDistanceNormalized", "equipmentAlertDistanceNormalized", objectSchemaInfo);
            this.equipmentAlertDistanceIndex = addColumnDetails("equipmentAlertDistance", "equipmentAlertDistance", objectSchemaInfo);
            this.equipmentAlertDistanceUnitIndex = addColumnDetails("equipmentAlertDistanceUnit", "equipmentAlertDistanceUnit", objectSchemaInfo);
            // Read only after every column has been registered.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * The base constructor copies the shared mapping state with the requested mutability.
         * copy(src, this) then fills the sixteen longs declared in this class, which the base
         * class has no fields for.
         */
        EquipmentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a new instance rather than this one, so the source mapping is untouched by
            // whatever is done with the copy.
            return new EquipmentColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast to EquipmentColumnInfo, so passing the column info of
            // another model fails with ClassCastException before any field is written. All sixteen
            // longs are copied, maxColumnIndexValue included.
            final EquipmentColumnInfo src = (EquipmentColumnInfo) rawSrc;
            final EquipmentColumnInfo dst = (EquipmentColumnInfo) rawDst;
            dst.equipmentKeyIndex = src.equipmentKeyIndex;
            dst.equipmentTypeIdIndex = src.equipmentTypeIdIndex;
            dst.equipmentNameIndex = src.equipmentNameIndex;
            dst.equipmentNotesIndex = src.equipmentNotesIndex;
            dst.equipmentBrandIndex = src.equipmentBrandIndex;
            dst.equipmentModelIndex = src.equipmentModelIndex;
            dst.equipmentCostIndex = src.equipmentCostIndex;
            dst.equipmentPurchasedateIndex = src.equipmentPurchasedateIndex;
            dst.equipmentRetiredateIndex = src.equipmentRetiredateIndex;
            dst.equipmentDistanceIndex = src.equipmentDistanceIndex;
            dst.equipmentStartDistanceIndex = src.equipmentStartDistanceIndex;
            dst.equipmentStartDistanceUnitIndex = src.equipmentStartDistanceUnitIndex;
            dst.equipmentAlertDistanceNormalizedIndex = src.equipmentAlertDistanceNormalizedIndex;
            dst.equipmentAlertDistanceIndex = src.equipmentAlertDistanceIndex;
            dst.equipmentAlertDistanceUnitIndex = src.equipmentAlertDistanceUnitIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class initialises and shared by every caller of
     * getExpectedObjectSchemaInfo. It describes the table layout this proxy expects, not the live
     * schema that EquipmentColumnInfo reads.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only by realm$injectObjectContext from the per-thread object context. Until then it is
     * null, and any accessor would fail with NullPointerException.
     */
    private EquipmentColumnInfo columnInfo;
    /**
     * Holds the owning realm, the backing row and the construction-phase settings. A non-null
     * value is what marks injection as done.
     */
    private ProxyState<Equipment> proxyState;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must have run before it;
     * newProxyInstance prepares the per-thread context that method reads. Marking construction
     * finished moves every setter from the default-value path to the checked write path.
     */
    com_bradetia_FinalSurge_models_EquipmentRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Repeated calls do nothing, so a proxy stays bound to the first realm and row it received
        // even if the thread's context later changes.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread and must already hold the realm, row, column info and flags
        // for this object; newProxyInstance fills it just before constructing and clears it right
        // after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context's column info must be the Equipment mapping; any other type fails this cast.
        this.columnInfo = (EquipmentColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<Equipment>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two settings matter only while isUnderConstruction is true. They decide whether
        // setter calls made in that phase reach the row, and which link fields those calls skip.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$equipmentKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.equipmentKeyIndex);
    }

    /**
     * Setters have two paths. While the proxy is under construction, a value is written only if
     * the context accepted default values, and it goes through the table with the final true flag
     * that marks it as a default. After construction, the realm is validated and the value is
     * written to the row directly. Null maps to setNull on both paths.
     */
    public void realmSet$equipmentKey(String value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are refused, as newProxyInstance arranges, a value set during
            // construction is dropped. The column keeps what was already in the row, for instance
            // the string OsObjectBuilder wrote in copy.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Construction-time writes address the table by column and row index instead of
                // going through the row accessor.
                row.getTable().setNull(columnInfo.equipmentKeyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.equipmentKeyIndex, row.getIndex(), value, true);
            return;
        }

        // Validity is checked only on this path; the construction-time path above relies on the
        // realm the context supplied.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.equipmentKeyIndex, value);
    }

    /**
     * Integer columns are stored as long, so the value is narrowed to int on the way out: 7L
     * becomes 7, while a stored 2147483648L, which these setters cannot write, would come back as
     * -2147483648. isNull is tested first because getLong alone cannot express a null cell.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$equipmentTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.equipmentTypeIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.equipmentTypeIdIndex);
    }

    /**
     * Same two-path pattern as the string setters. The Integer is unboxed and widened to long for
     * setLong, so 7 is stored as 7L and every int value fits exactly.
     */
    public void realmSet$equipmentTypeId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.equipmentTypeIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.equipmentTypeIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentTypeIdIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.equipmentTypeIdIndex, value);
    }

    /**
     * Read like equipmentKey, with the validity check before the row is touched.
     */
    @SuppressWarnings("cast")
    public String realmGet$equipmentName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.equipmentNameIndex);
    }

    /**
     * A null name is written with setNull on both paths, so this relies on the column accepting
     * null.
     */
    public void realmSet$equipmentName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.equipmentNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.equipmentNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.equipmentNameIndex, value);
    }

    /**
     * Notes come back exactly as stored; no trimming or length limit is applied on read.
     */
    @SuppressWarnings("cast")
    public String realmGet$equipmentNotes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.equipmentNotesIndex);
    }

    /**
     * No length or content check is made, so whatever string the caller passes reaches the row
     * unchanged.
     */
    public void realmSet$equipmentNotes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.equipmentNotesIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.equipmentNotesIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentNotesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.equipmentNotesIndex, value);
    }

    /**
     * A link column holds the target row, not the brand's values. isNullLink is tested first;
     * otherwise getLink yields the target row index and realm.get builds an EquipmentBrand object
     * for that row, so each call goes back through realm.get.
     */
    @SuppressWarnings("cast")
    public EquipmentBrand realmGet$equipmentBrand() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.equipmentBrandIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(EquipmentBrand.class, proxyState.getRow$realm().getLink(columnInfo.equipmentBrandIndex), false, Collections.<String>emptyList());
    }

    /**
     * Linking needs a brand row in this realm. During construction the call is skipped when
     * defaults are refused or when this field is excluded, an unmanaged brand is first copied in
     * with copyToRealm, and the link is set as a default value. After construction no copy is
     * made, and checkValidObject gates the value on both paths.
     */
    public void realmSet$equipmentBrand(EquipmentBrand value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts equipmentBrand in the exclusion list whenever the
            // JSON carries that key, so a construction-time brand is not stored here only to be
            // replaced by the JSON value.
            if (proxyState.getExcludeFields$realm().contains("equipmentBrand")) {
                return;
            }
            // The cast to Realm means this copy works only when the owning realm is a Realm. The
            // managed result replaces value, so the link below can use its row index.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null brand clears the link instead of pointing at a row.
                row.nullifyLink(columnInfo.equipmentBrandIndex);
                return;
            }
            proxyState.checkValidObject(value);

            // The link stores the brand's row index, read from that object's own ProxyState. The
            // final true marks it as a default value, like the other construction-time writes.
            row.getTable().setLink(columnInfo.equipmentBrandIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Outside construction there is no copyToRealm fallback: an unmanaged brand reaches
        // checkValidObject as it is, so callers copy it into the realm first.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.equipmentBrandIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.equipmentBrandIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Model is a plain string column, independent of the equipmentBrand link; nothing in this
     * class keeps the two consistent.
     */
    @SuppressWarnings("cast")
    public String realmGet$equipmentModel() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.equipmentModelIndex);
    }

    /**
     * Follows the string setter pattern; the model is not checked against the linked brand.
     */
    public void realmSet$equipmentModel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.equipmentModelIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.equipmentModelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentModelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.equipmentModelIndex, value);
    }

    /**
     * A null cell yields null rather than 0.0, so callers can tell a missing cost from a zero
     * cost. The cast to double changes nothing before the value is boxed to Double.
     */
    @SuppressWarnings("cast")
    public Double realmGet$equipmentCost() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.equipmentCostIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.equipmentCostIndex);
    }

    /**
     * A null Double maps to setNull. Any other value, including a negative one or NaN, is stored
     * as given, since no range check is made.
     */
    public void realmSet$equipmentCost(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.equipmentCostIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.equipmentCostIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentCostIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.equipmentCostIndex, value);
    }

    /**
     * Dates are kept as strings. No parsing or format check happens in this class, so the stored
     * text is exactly what was set or read from JSON.
     */
    @SuppressWarnings("cast")
    public String realmGet$equipmentPurchasedate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.equipmentPurchasedateIndex);
    }

    /**
     * String setter pattern. The purchase date is not compared with the retire date anywhere in
     * this class.
     */
    public void realmSet$equipmentPurchasedate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.equipmentPurchasedateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.equipmentPurchasedateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentPurchasedateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.equipmentPurchasedateIndex, value);
    }

    /**
     * Stored and returned as text, like the purchase date.
     */
    @SuppressWarnings("cast")
    public String realmGet$equipmentRetiredate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.equipmentRetiredateIndex);
    }

    /**
     * No ordering between purchase and retire dates is enforced on write.
     */
    public void realmSet$equipmentRetiredate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.equipmentRetiredateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.equipmentRetiredateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentRetiredateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.equipmentRetiredateIndex, value);
    }

    /**
     * Same null-aware double read as equipmentCost. Nothing here derives this value from the start
     * distance or the alert fields; each column stands alone.
     */
    @SuppressWarnings("cast")
    public Double realmGet$equipmentDistance() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.equipmentDistanceIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.equipmentDistanceIndex);
    }

    /**
     * Written as given, with no unit conversion and no look at the unit columns.
     */
    public void realmSet$equipmentDistance(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.equipmentDistanceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.equipmentDistanceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentDistanceIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.equipmentDistanceIndex, value);
    }

    /**
     * The start distance is stored alone. Its unit lives in equipmentStartDistanceUnit, and this
     * class never combines the two.
     */
    @SuppressWarnings("cast")
    public Double realmGet$equipmentStartDistance() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.equipmentStartDistanceIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.equipmentStartDistanceIndex);
    }

    /**
     * Double setter pattern. A value and its unit string are written by separate calls, so
     * changing both takes two writes.
     */
    public void realmSet$equipmentStartDistance(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.equipmentStartDistanceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.equipmentStartDistanceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentStartDistanceIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.equipmentStartDistanceIndex, value);
    }

    /**
     * The unit is free text; no set of allowed units is checked here.
     */
    @SuppressWarnings("cast")
    public String realmGet$equipmentStartDistanceUnit() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.equipmentStartDistanceUnitIndex);
    }

    /**
     * String setter pattern; the unit is not validated against the start distance it describes.
     */
    public void realmSet$equipmentStartDistanceUnit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.equipmentStartDistanceUnitIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.equipmentStartDistanceUnitIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentStartDistanceUnitIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.equipmentStartDistanceUnitIndex, value);
    }

    /**
     * Stored independently of equipmentAlertDistance and its unit. Nothing in this class computes
     * one from the others, so callers that change the alert distance update this column themselves
     * if the two are to agree.
     */
    @SuppressWarnings("cast")
    public Double realmGet$equipmentAlertDistanceNormalized() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.equipmentAlertDistanceNormalizedIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.equipmentAlertDistanceNormalizedIndex);
    }

    /**
     * Double setter pattern, with null mapped to setNull on both paths.
     */
    public void realmSet$equipmentAlertDistanceNormalized(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.equipmentAlertDistanceNormalizedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.equipmentAlertDistanceNormalizedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentAlertDistanceNormalizedIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.equipmentAlertDistanceNormalizedIndex, value);
    }

    /**
     * Null-aware double read, independent of the normalized alert column above.
     */
    @SuppressWarnings("cast")
    public Double realmGet$equipmentAlertDistance() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.equipmentAlertDistanceIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.equipmentAlertDistanceIndex);
    }

    /**
     * Written as given; the normalized column is not recomputed from this value.
     */
    public void realmSet$equipmentAlertDistance(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.equipmentAlertDistanceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.equipmentAlertDistanceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentAlertDistanceIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.equipmentAlertDistanceIndex, value);
    }

    /**
     * Free-text unit for the alert distance, returned as stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$equipmentAlertDistanceUnit() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.equipmentAlertDistanceUnitIndex);
    }

    /**
     * String setter pattern; the alert distance column is not touched when its unit changes.
     */
    public void realmSet$equipmentAlertDistanceUnit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.equipmentAlertDistanceUnitIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.equipmentAlertDistanceUnitIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.equipmentAlertDistanceUnitIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.equipmentAlertDistanceUnitIndex, value);
    }

    /**
     * Declares the table this proxy expects under the name "Equipment": 15 persisted properties
     * and 0 computed ones, in the same order as the column fields above. Each scalar property
     * passes three false flags, and every getter here handles a null cell. The brand is declared
     * as an OBJECT link to the EquipmentBrand table rather than as a scalar column.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Equipment", 15, 0);
        builder.addPersistedProperty("equipmentKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("equipmentTypeId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("equipmentName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("equipmentNotes", RealmFieldType.STRING, false, false, false);
        // The link property names its target class, so an EquipmentBrand table has to exist in the
        // same schema.
        builder.addPersistedLinkProperty("equipmentBrand", RealmFieldType.OBJECT, "EquipmentBrand");
        builder.addPersistedProperty("equipmentModel", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("equipmentCost", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("equipmentPurchasedate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("equipmentRetiredate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("equipmentDistance", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("equipmentStartDistance", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("equipmentStartDistanceUnit", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("equipmentAlertDistanceNormalized", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("equipmentAlertDistance", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("equipmentAlertDistanceUnit", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Hands out the single instance built at class initialisation, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new mapping for each schema passed in, so the indices reflect that schema's actual
     * column positions.
     */
    public static EquipmentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EquipmentColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal table name, matching the string used in EquipmentColumnInfo and
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "Equipment";
    }

    /**
     * Holds the same internal name as a constant, for callers that need it without calling a
     * method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Equipment";
    }

    /**
     * Creates a new Equipment row through createObjectInternal, then copies each key found in the
     * JSON into it; update is passed only to the nested brand import. An absent key leaves the
     * column as creation left it, while a key holding JSON null writes null. For
     * {"equipmentName":"Trail","equipmentCost":null}, the name is set, cost becomes null, and the
     * other thirteen properties are untouched.
     */
    public static Equipment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because equipmentBrand is the only link that can be excluded. Listing it
        // keeps construction from storing a brand that the JSON value would then replace.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("equipmentBrand")) {
            excludeFields.add("equipmentBrand");
        }
        // The true argument lets construction-time default values through, except for the excluded
        // fields.
        Equipment obj = realm.createObjectInternal(Equipment.class, true, excludeFields);

        // Each write below goes through a setter after construction has finished, so it takes the
        // checked row path.
        final com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface) obj;
        // has is tested before isNull, so a key present with null clears the column while a
        // missing key is skipped.
        if (json.has("equipmentKey")) {
            if (json.isNull("equipmentKey")) {
                objProxy.realmSet$equipmentKey(null);
            } else {
                objProxy.realmSet$equipmentKey((String) json.getString("equipmentKey"));
            }
        }
        if (json.has("equipmentTypeId")) {
            if (json.isNull("equipmentTypeId")) {
                objProxy.realmSet$equipmentTypeId(null);
            } else {
                // getInt converts JSON numbers and numeric strings. A value such as "abc" makes it
                // throw JSONException, which stops the import after the row has already been
                // created.
                objProxy.realmSet$equipmentTypeId((int) json.getInt("equipmentTypeId"));
            }
        }
        if (json.has("equipmentName")) {
            if (json.isNull("equipmentName")) {
                objProxy.realmSet$equipmentName(null);
            } else {
                objProxy.realmSet$equipmentName((String) json.getString("equipmentName"));
            }
        }
        if (json.has("equipmentNotes")) {
            if (json.isNull("equipmentNotes")) {
                objProxy.realmSet$equipmentNotes(null);
            } else {
                objProxy.realmSet$equipmentNotes((String) json.getString("equipmentNotes"));
            }
        }
        if (json.has("equipmentBrand")) {
            if (json.isNull("equipmentBrand")) {
                objProxy.realmSet$equipmentBrand(null);
            } else {
                // The nested brand is created or updated first, with the same update flag, and
                // only then linked, so the link targets a row already in this realm.
                EquipmentBrand equipmentBrandObj = com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.createOrUpdateUsingJsonObject(realm, (JSONObject) json.getJSONObject("equipmentBrand"), update);
                objProxy.realmSet$equipmentBrand(equipmentBrandObj);
            }
        }
        if (json.has("equipmentModel")) {
            if (json.isNull("equipmentModel")) {
                objProxy.realmSet$equipmentModel(null);
            } else {
                objProxy.realmSet$equipmentModel((String) json.getString("equipmentModel"));
            }
        }
        if (json.has("equipmentCost")) {
            if (json.isNull("equipmentCost")) {
                objProxy.realmSet$equipmentCost(null);
            } else {
                // getDouble accepts any JSON number, so an integer such as 120 is stored as 120.0.
                objProxy.realmSet$equipmentCost((double) json.getDouble("equipmentCost"));
            }
        }
        if (json.has("equipmentPurchasedate")) {
            if (json.isNull("equipmentPurchasedate")) {
                objProxy.realmSet$equipmentPurchasedate(null);
            } else {
                objProxy.realmSet$equipmentPurchasedate((String) json.getString("equipmentPurchasedate"));
            }
        }
        if (json.has("equipmentRetiredate")) {
            if (json.isNull("equipmentRetiredate")) {
                objProxy.realmSet$equipmentRetiredate(null);
            } else {
                objProxy.realmSet$equipmentRetiredate((String) json.getString("equipmentRetiredate"));
            }
        }
        if (json.has("equipmentDistance")) {
            if (json.isNull("equipmentDistance")) {
                objProxy.realmSet$equipmentDistance(null);
            } else {
                objProxy.realmSet$equipmentDistance((double) json.getDouble("equipmentDistance"));
            }
        }
        if (json.has("equipmentStartDistance")) {
            if (json.isNull("equipmentStartDistance")) {
                objProxy.realmSet$equipmentStartDistance(null);
            } else {
                objProxy.realmSet$equipmentStartDistance((double) json.getDouble("equipmentStartDistance"));
            }
        }
        if (json.has("equipmentStartDistanceUnit")) {
            if (json.isNull("equipmentStartDistanceUnit")) {
                objProxy.realmSet$equipmentStartDistanceUnit(null);
            } else {
                objProxy.realmSet$equipmentStartDistanceUnit((String) json.getString("equipmentStartDistanceUnit"));
            }
        }
        if (json.has("equipmentAlertDistanceNormalized")) {
            if (json.isNull("equipmentAlertDistanceNormalized")) {
                objProxy.realmSet$equipmentAlertDistanceNormalized(null);
            } else {
                objProxy.realmSet$equipmentAlertDistanceNormalized((double) json.getDouble("equipmentAlertDistanceNormalized"));
            }
        }
        if (json.has("equipmentAlertDistance")) {
            if (json.isNull("equipmentAlertDistance")) {
                objProxy.realmSet$equipmentAlertDistance(null);
            } else {
                objProxy.realmSet$equipmentAlertDistance((double) json.getDouble("equipmentAlertDistance"));
            }
        }
        if (json.has("equipmentAlertDistanceUnit")) {
            if (json.isNull("equipmentAlertDistanceUnit")) {
                objProxy.realmSet$equipmentAlertDistanceUnit(null);
            } else {
                objProxy.realmSet$equipmentAlertDistanceUnit((String) json.getString("equipmentAlertDistanceUnit"));
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object into an unmanaged Equipment and copies it into the realm only after
     * the closing brace, so an IOException partway through leaves no Equipment row from this call.
     * Keys are matched by exact name in any order. A key that appears twice ends with its later
     * value, since each occurrence calls its setter again.
     */
    @SuppressWarnings("cast")
    public static Equipment createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unmanaged instance: the setters below write to the object itself, not to a row.
        Equipment obj = new Equipment();
        final com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("equipmentKey")) {
                // peek decides between reading a value and consuming a JSON null. A null token
                // must still be consumed with skipValue, or the reader would not advance to the
                // next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$equipmentKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentKey(null);
                }
            } else if (name.equals("equipmentTypeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws on a value that is not an int, for example 1.5, and that
                    // aborts the whole parse.
                    objProxy.realmSet$equipmentTypeId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentTypeId(null);
                }
            } else if (name.equals("equipmentName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$equipmentName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentName(null);
                }
            } else if (name.equals("equipmentNotes")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$equipmentNotes((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentNotes(null);
                }
            } else if (name.equals("equipmentBrand")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$equipmentBrand(null);
                } else {
                    // Relies on the brand parser consuming exactly the nested object from the same
                    // reader, so the loop resumes at the next name.
                    EquipmentBrand equipmentBrandObj = com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$equipmentBrand(equipmentBrandObj);
                }
            } else if (name.equals("equipmentModel")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$equipmentModel((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentModel(null);
                }
            } else if (name.equals("equipmentCost")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$equipmentCost((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentCost(null);
                }
            } else if (name.equals("equipmentPurchasedate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$equipmentPurchasedate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentPurchasedate(null);
                }
            } else if (name.equals("equipmentRetiredate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$equipmentRetiredate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentRetiredate(null);
                }
            } else if (name.equals("equipmentDistance")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$equipmentDistance((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentDistance(null);
                }
            } else if (name.equals("equipmentStartDistance")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$equipmentStartDistance((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentStartDistance(null);
                }
            } else if (name.equals("equipmentStartDistanceUnit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$equipmentStartDistanceUnit((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentStartDistanceUnit(null);
                }
            } else if (name.equals("equipmentAlertDistanceNormalized")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$equipmentAlertDistanceNormalized((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentAlertDistanceNormalized(null);
                }
            } else if (name.equals("equipmentAlertDistance")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$equipmentAlertDistance((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentAlertDistance(null);
                }
            } else if (name.equals("equipmentAlertDistanceUnit")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$equipmentAlertDistanceUnit((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$equipmentAlertDistanceUnit(null);
                }
            } else {
                // Unrecognised names are skipped together with their whole value, nested objects
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The managed copy, not the parsed unmanaged object, is what callers receive.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. It fills the per-thread context so the proxy's
     * injection step picks up this realm, row and column info, runs the constructor, and clears
     * the context again.
     */
    private static com_bradetia_FinalSurge_models_EquipmentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false refuses default values, and the empty list excludes no fields.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Equipment.class), false, Collections.<String>emptyList());
        com_bradetia_FinalSurge_models_EquipmentRealmProxy obj = new com_bradetia_FinalSurge_models_EquipmentRealmProxy();
        // Clearing right away keeps a later construction on this thread from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged when a realm at the same path on the same thread already
     * manages it, and rejects objects from a realm on another thread. Otherwise it returns a
     * cached copy or makes a new one with copy. The update flag is only forwarded; nothing here
     * looks up an existing row to update.
     */
    public static Equipment copyOrUpdate(Realm realm, EquipmentColumnInfo columnInfo, Equipment object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // An unmanaged object has no realm, so it skips both checks and goes to the cache.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from another thread is
                // rejected even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object is already stored there, so no
                // copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Lets an object reached twice in one copy operation map to the same new row.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (Equipment) realmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates one new row from an unmanaged Equipment in two stages: OsObjectBuilder writes all
     * scalar columns together, then the brand link is set on the resulting proxy. The source is
     * read through its realmGet$ methods, so it must implement the proxy interface.
     */
    public static Equipment copy(Realm realm, EquipmentColumnInfo columnInfo, Equipment newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Equipment) cachedRealmObject;
        }

        com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface) newObject;

        Table table = realm.getTable(Equipment.class);
        // The builder collects values by column index and writes them when createNewObject runs;
        // flags are passed through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.equipmentKeyIndex, realmObjectSource.realmGet$equipmentKey());
        // The link column is left out of this batch because its target may still need to be
        // copied. It is filled after the row exists.
        builder.addInteger(columnInfo.equipmentTypeIdIndex, realmObjectSource.realmGet$equipmentTypeId());
        builder.addString(columnInfo.equipmentNameIndex, realmObjectSource.realmGet$equipmentName());
        builder.addString(columnInfo.equipmentNotesIndex, realmObjectSource.realmGet$equipmentNotes());
        builder.addString(columnInfo.equipmentModelIndex, realmObjectSource.realmGet$equipmentModel());
        builder.addDouble(columnInfo.equipmentCostIndex, realmObjectSource.realmGet$equipmentCost());
        builder.addString(columnInfo.equipmentPurchasedateIndex, realmObjectSource.realmGet$equipmentPurchasedate());
        builder.addString(columnInfo.equipmentRetiredateIndex, realmObjectSource.realmGet$equipmentRetiredate());
        builder.addDouble(columnInfo.equipmentDistanceIndex, realmObjectSource.realmGet$equipmentDistance());
        builder.addDouble(columnInfo.equipmentStartDistanceIndex, realmObjectSource.realmGet$equipmentStartDistance());
        builder.addString(columnInfo.equipmentStartDistanceUnitIndex, realmObjectSource.realmGet$equipmentStartDistanceUnit());
        builder.addDouble(columnInfo.equipmentAlertDistanceNormalizedIndex, realmObjectSource.realmGet$equipmentAlertDistanceNormalized());
        builder.addDouble(columnInfo.equipmentAlertDistanceIndex, realmObjectSource.realmGet$equipmentAlertDistance());
        builder.addString(columnInfo.equipmentAlertDistanceUnitIndex, realmObjectSource.realmGet$equipmentAlertDistanceUnit());

        // createNewObject inserts the row with all scalar values at once, and newProxyInstance
        // wraps it with default values refused.
        com_bradetia_FinalSurge_models_EquipmentRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The copy is cached before the brand is handled, so if the brand's graph leads back to
        // this source object, the recursive copy finds this row instead of copying it again.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        EquipmentBrand equipmentBrandObj = realmObjectSource.realmGet$equipmentBrand();
        // A null brand clears the link on the new row.
        if (equipmentBrandObj == null) {
            realmObjectCopy.realmSet$equipmentBrand(null);
        } else {
            // A brand already copied in this operation is reused, so several equipment rows
            // sharing one brand object link to one brand row.
            EquipmentBrand cacheequipmentBrand = (EquipmentBrand) cache.get(equipmentBrandObj);
            if (cacheequipmentBrand != null) {
                realmObjectCopy.realmSet$equipmentBrand(cacheequipmentBrand);
            } else {
                // Otherwise the brand goes through its own copyOrUpdate with the same cache,
                // update flag and import flags.
                realmObjectCopy.realmSet$equipmentBrand(com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.EquipmentBrandColumnInfo) realm.getSchema().getColumnInfo(EquipmentBrand.class), equipmentBrandObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes an Equipment straight into a new native row and returns its row index, or returns the
     * existing index when a realm at the same path already manages the object. Only non-null
     * values are written, so null fields leave the columns as createRow made them. Unlike the
     * iterator overload, this method does not check the cache for the object itself.
     */
    public static long insert(Realm realm, Equipment object, Map<RealmModel,Long> cache) {
        // The path comparison alone decides here; no thread check is made, unlike copyOrUpdate.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Equipment.class);
        long tableNativePtr = table.getNativePtr();
        EquipmentColumnInfo columnInfo = (EquipmentColumnInfo) realm.getSchema().getColumnInfo(Equipment.class);
        // A new row is created for each object that reaches this point; no existing row is
        // searched for.
        long rowIndex = OsObject.createRow(table);
        // Caching the new index before the brand is written lets a graph that leads back to this
        // object reuse the row instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$equipmentKey = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentKey();
        if (realmGet$equipmentKey != null) {
            // The trailing false marks a plain write rather than a default value, unlike the
            // construction-time setters.
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentKeyIndex, rowIndex, realmGet$equipmentKey, false);
        }
        Integer realmGet$equipmentTypeId = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentTypeId();
        if (realmGet$equipmentTypeId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.equipmentTypeIdIndex, rowIndex, realmGet$equipmentTypeId, false);
        }
        String realmGet$equipmentName = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentName();
        if (realmGet$equipmentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentNameIndex, rowIndex, realmGet$equipmentName, false);
        }
        String realmGet$equipmentNotes = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentNotes();
        if (realmGet$equipmentNotes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentNotesIndex, rowIndex, realmGet$equipmentNotes, false);
        }

        // The brand is linked by row index. A brand already in the cache reuses its index;
        // otherwise it is inserted first and its new index is used.
        EquipmentBrand equipmentBrandObj = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface) object).realmGet$equipmentBrand();
        if (equipmentBrandObj != null) {
            Long cacheequipmentBrand = cache.get(equipmentBrandObj);
            if (cacheequipmentBrand == null) {
                cacheequipmentBrand = com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.insert(realm, equipmentBrandObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.equipmentBrandIndex, rowIndex, cacheequipmentBrand, false);
        }
        String realmGet$equipmentModel = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentModel();
        if (realmGet$equipmentModel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentModelIndex, rowIndex, realmGet$equipmentModel, false);
        }
        Double realmGet$equipmentCost = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentCost();
        if (realmGet$equipmentCost != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentCostIndex, rowIndex, realmGet$equipmentCost, false);
        }
        String realmGet$equipmentPurchasedate = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentPurchasedate();
        if (realmGet$equipmentPurchasedate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentPurchasedateIndex, rowIndex, realmGet$equipmentPurchasedate, false);
        }
        String realmGet$equipmentRetiredate = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentRetiredate();
        if (realmGet$equipmentRetiredate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentRetiredateIndex, rowIndex, realmGet$equipmentRetiredate, false);
        }
        Double realmGet$equipmentDistance = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentDistance();
        if (realmGet$equipmentDistance != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentDistanceIndex, rowIndex, realmGet$equipmentDistance, false);
        }
        Double realmGet$equipmentStartDistance = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentStartDistance();
        if (realmGet$equipmentStartDistance != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentStartDistanceIndex, rowIndex, realmGet$equipmentStartDistance, false);
        }
        String realmGet$equipmentStartDistanceUnit = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentStartDistanceUnit();
        if (realmGet$equipmentStartDistanceUnit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentStartDistanceUnitIndex, rowIndex, realmGet$equipmentStartDistanceUnit, false);
        }
        Double realmGet$equipmentAlertDistanceNormalized = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentAlertDistanceNormalized();
        if (realmGet$equipmentAlertDistanceNormalized != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentAlertDistanceNormalizedIndex, rowIndex, realmGet$equipmentAlertDistanceNormalized, false);
        }
        Double realmGet$equipmentAlertDistance = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentAlertDistance();
        if (realmGet$equipmentAlertDistance != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentAlertDistanceIndex, rowIndex, realmGet$equipmentAlertDistance, false);
        }
        String realmGet$equipmentAlertDistanceUnit = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentAlertDistanceUnit();
        if (realmGet$equipmentAlertDistanceUnit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentAlertDistanceUnitIndex, rowIndex, realmGet$equipmentAlertDistanceUnit, false);
        }
        return rowIndex;
    }

    /**
     * Inserts many objects with the table, native pointer and column info fetched once for the
     * whole batch. Objects already in the cache are skipped, and objects managed at the same path
     * only record their existing index. Each remaining object gets a new row, written as in the
     * single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Equipment.class);
        long tableNativePtr = table.getNativePtr();
        EquipmentColumnInfo columnInfo = (EquipmentColumnInfo) realm.getSchema().getColumnInfo(Equipment.class);
        Equipment object = null;
        while (objects.hasNext()) {
            // Every element must be an Equipment. Any other RealmModel fails this cast and stops
            // the batch partway, with the earlier rows already created.
            object = (Equipment) objects.next();
            // The cache check makes repeated elements cost nothing: for a list [a, b, a], two rows
            // are created and the second a is skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object is recorded with its own row index, so later links to it
                    // point at the existing row.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$equipmentKey = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentKey();
                if (realmGet$equipmentKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentKeyIndex, rowIndex, realmGet$equipmentKey, false);
                }
                Integer realmGet$equipmentTypeId = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentTypeId();
                if (realmGet$equipmentTypeId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.equipmentTypeIdIndex, rowIndex, realmGet$equipmentTypeId, false);
                }
                String realmGet$equipmentName = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentName();
                if (realmGet$equipmentName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentNameIndex, rowIndex, realmGet$equipmentName, false);
                }
                String realmGet$equipmentNotes = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentNotes();
                if (realmGet$equipmentNotes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentNotesIndex, rowIndex, realmGet$equipmentNotes, false);
                }

                EquipmentBrand equipmentBrandObj = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface) object).realmGet$equipmentBrand();
                if (equipmentBrandObj != null) {
                    Long cacheequipmentBrand = cache.get(equipmentBrandObj);
                    if (cacheequipmentBrand == null) {
                        cacheequipmentBrand = com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.insert(realm, equipmentBrandObj, cache);
                    }
                    // The link goes through table.setLink here rather than the native static call
                    // used in the single-object insert; both receive the row indices and the false
                    // default flag.
                    table.setLink(columnInfo.equipmentBrandIndex, rowIndex, cacheequipmentBrand, false);
                }
                String realmGet$equipmentModel = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentModel();
                if (realmGet$equipmentModel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentModelIndex, rowIndex, realmGet$equipmentModel, false);
                }
                Double realmGet$equipmentCost = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentCost();
                if (realmGet$equipmentCost != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentCostIndex, rowIndex, realmGet$equipmentCost, false);
                }
                String realmGet$equipmentPurchasedate = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentPurchasedate();
                if (realmGet$equipmentPurchasedate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentPurchasedateIndex, rowIndex, realmGet$equipmentPurchasedate, false);
                }
                String realmGet$equipmentRetiredate = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentRetiredate();
                if (realmGet$equipmentRetiredate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentRetiredateIndex, rowIndex, realmGet$equipmentRetiredate, false);
                }
                Double realmGet$equipmentDistance = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentDistance();
                if (realmGet$equipmentDistance != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentDistanceIndex, rowIndex, realmGet$equipmentDistance, false);
                }
                Double realmGet$equipmentStartDistance = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentStartDistance();
                if (realmGet$equipmentStartDistance != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentStartDistanceIndex, rowIndex, realmGet$equipmentStartDistance, false);
                }
                String realmGet$equipmentStartDistanceUnit = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentStartDistanceUnit();
                if (realmGet$equipmentStartDistanceUnit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentStartDistanceUnitIndex, rowIndex, realmGet$equipmentStartDistanceUnit, false);
                }
                Double realmGet$equipmentAlertDistanceNormalized = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentAlertDistanceNormalized();
                if (realmGet$equipmentAlertDistanceNormalized != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentAlertDistanceNormalizedIndex, rowIndex, realmGet$equipmentAlertDistanceNormalized, false);
                }
                Double realmGet$equipmentAlertDistance = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentAlertDistance();
                if (realmGet$equipmentAlertDistance != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentAlertDistanceIndex, rowIndex, realmGet$equipmentAlertDistance, false);
                }
                String realmGet$equipmentAlertDistanceUnit = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentAlertDistanceUnit();
                if (realmGet$equipmentAlertDistanceUnit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentAlertDistanceUnitIndex, rowIndex, realmGet$equipmentAlertDistanceUnit, false);
                }
            }
        }
    }

    /**
     * Like insert, but every column is written: a null value becomes an explicit null, a null
     * brand an explicit cleared link, and the brand goes through insertOrUpdate. When a realm at
     * the same path does not already manage the object, a new row is created; nothing here looks
     * for an existing row to update.
     */
    public static long insertOrUpdate(Realm realm, Equipment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Equipment.class);
        long tableNativePtr = table.getNativePtr();
        EquipmentColumnInfo columnInfo = (EquipmentColumnInfo) realm.getSchema().getColumnInfo(Equipment.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$equipmentKey = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentKey();
        if (realmGet$equipmentKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentKeyIndex, rowIndex, realmGet$equipmentKey, false);
        } else {
            // Explicit nulls make the row reflect the source field by field, whatever createRow
            // left in the column.
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentKeyIndex, rowIndex, false);
        }
        Integer realmGet$equipmentTypeId = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentTypeId();
        if (realmGet$equipmentTypeId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.equipmentTypeIdIndex, rowIndex, realmGet$equipmentTypeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentTypeIdIndex, rowIndex, false);
        }
        String realmGet$equipmentName = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentName();
        if (realmGet$equipmentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentNameIndex, rowIndex, realmGet$equipmentName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentNameIndex, rowIndex, false);
        }
        String realmGet$equipmentNotes = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentNotes();
        if (realmGet$equipmentNotes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentNotesIndex, rowIndex, realmGet$equipmentNotes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentNotesIndex, rowIndex, false);
        }

        EquipmentBrand equipmentBrandObj = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface) object).realmGet$equipmentBrand();
        if (equipmentBrandObj != null) {
            Long cacheequipmentBrand = cache.get(equipmentBrandObj);
            if (cacheequipmentBrand == null) {
                // Brands missing from the cache go through insertOrUpdate, so the whole graph is
                // written in the same mode.
                cacheequipmentBrand = com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.insertOrUpdate(realm, equipmentBrandObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.equipmentBrandIndex, rowIndex, cacheequipmentBrand, false);
        } else {
            // Clears the link, the counterpart of the explicit nulls written for scalar columns.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.equipmentBrandIndex, rowIndex);
        }
        String realmGet$equipmentModel = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentModel();
        if (realmGet$equipmentModel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentModelIndex, rowIndex, realmGet$equipmentModel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentModelIndex, rowIndex, false);
        }
        Double realmGet$equipmentCost = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentCost();
        if (realmGet$equipmentCost != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentCostIndex, rowIndex, realmGet$equipmentCost, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentCostIndex, rowIndex, false);
        }
        String realmGet$equipmentPurchasedate = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentPurchasedate();
        if (realmGet$equipmentPurchasedate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentPurchasedateIndex, rowIndex, realmGet$equipmentPurchasedate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentPurchasedateIndex, rowIndex, false);
        }
        String realmGet$equipmentRetiredate = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentRetiredate();
        if (realmGet$equipmentRetiredate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentRetiredateIndex, rowIndex, realmGet$equipmentRetiredate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentRetiredateIndex, rowIndex, false);
        }
        Double realmGet$equipmentDistance = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentDistance();
        if (realmGet$equipmentDistance != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentDistanceIndex, rowIndex, realmGet$equipmentDistance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentDistanceIndex, rowIndex, false);
        }
        Double realmGet$equipmentStartDistance = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentStartDistance();
        if (realmGet$equipmentStartDistance != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentStartDistanceIndex, rowIndex, realmGet$equipmentStartDistance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentStartDistanceIndex, rowIndex, false);
        }
        String realmGet$equipmentStartDistanceUnit = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentStartDistanceUnit();
        if (realmGet$equipmentStartDistanceUnit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentStartDistanceUnitIndex, rowIndex, realmGet$equipmentStartDistanceUnit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentStartDistanceUnitIndex, rowIndex, false);
        }
        Double realmGet$equipmentAlertDistanceNormalized = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentAlertDistanceNormalized();
        if (realmGet$equipmentAlertDistanceNormalized != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentAlertDistanceNormalizedIndex, rowIndex, realmGet$equipmentAlertDistanceNormalized, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentAlertDistanceNormalizedIndex, rowIndex, false);
        }
        Double realmGet$equipmentAlertDistance = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentAlertDistance();
        if (realmGet$equipmentAlertDistance != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentAlertDistanceIndex, rowIndex, realmGet$equipmentAlertDistance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentAlertDistanceIndex, rowIndex, false);
        }
        String realmGet$equipmentAlertDistanceUnit = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentAlertDistanceUnit();
        if (realmGet$equipmentAlertDistanceUnit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.equipmentAlertDistanceUnitIndex, rowIndex, realmGet$equipmentAlertDistanceUnit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.equipmentAlertDistanceUnitIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache handling as the batch insert: cached
     * objects are skipped, managed objects at the same path record their index, and each other
     * object gets a new row with every column written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Equipment.class);
        long tableNativePtr = table.getNativePtr();
        EquipmentColumnInfo columnInfo = (EquipmentColumnInfo) realm.getSchema().getColumnInfo(Equipment.class);
        Equipment object = null;
        while (objects.hasNext()) {
            // A non-Equipment element fails this cast and stops the batch with the earlier rows
            // already written.
            object = (Equipment) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$equipmentKey = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentKey();
                if (realmGet$equipmentKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentKeyIndex, rowIndex, realmGet$equipmentKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentKeyIndex, rowIndex, false);
                }
                Integer realmGet$equipmentTypeId = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentTypeId();
                if (realmGet$equipmentTypeId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.equipmentTypeIdIndex, rowIndex, realmGet$equipmentTypeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentTypeIdIndex, rowIndex, false);
                }
                String realmGet$equipmentName = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentName();
                if (realmGet$equipmentName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentNameIndex, rowIndex, realmGet$equipmentName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentNameIndex, rowIndex, false);
                }
                String realmGet$equipmentNotes = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentNotes();
                if (realmGet$equipmentNotes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentNotesIndex, rowIndex, realmGet$equipmentNotes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentNotesIndex, rowIndex, false);
                }

                EquipmentBrand equipmentBrandObj = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface) object).realmGet$equipmentBrand();
                if (equipmentBrandObj != null) {
                    Long cacheequipmentBrand = cache.get(equipmentBrandObj);
                    if (cacheequipmentBrand == null) {
                        cacheequipmentBrand = com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.insertOrUpdate(realm, equipmentBrandObj, cache);
                    }
                    // Same link rule as the single-object form: a cached brand index is reused,
                    // and otherwise the brand is written first.
                    Table.nativeSetLink(tableNativePtr, columnInfo.equipmentBrandIndex, rowIndex, cacheequipmentBrand, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.equipmentBrandIndex, rowIndex);
                }
                String realmGet$equipmentModel = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentModel();
                if (realmGet$equipmentModel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentModelIndex, rowIndex, realmGet$equipmentModel, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentModelIndex, rowIndex, false);
                }
                Double realmGet$equipmentCost = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentCost();
                if (realmGet$equipmentCost != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentCostIndex, rowIndex, realmGet$equipmentCost, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentCostIndex, rowIndex, false);
                }
                String realmGet$equipmentPurchasedate = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentPurchasedate();
                if (realmGet$equipmentPurchasedate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentPurchasedateIndex, rowIndex, realmGet$equipmentPurchasedate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentPurchasedateIndex, rowIndex, false);
                }
                String realmGet$equipmentRetiredate = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentRetiredate();
                if (realmGet$equipmentRetiredate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentRetiredateIndex, rowIndex, realmGet$equipmentRetiredate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentRetiredateIndex, rowIndex, false);
                }
                Double realmGet$equipmentDistance = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentDistance();
                if (realmGet$equipmentDistance != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentDistanceIndex, rowIndex, realmGet$equipmentDistance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentDistanceIndex, rowIndex, false);
                }
                Double realmGet$equipmentStartDistance = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentStartDistance();
                if (realmGet$equipmentStartDistance != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentStartDistanceIndex, rowIndex, realmGet$equipmentStartDistance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentStartDistanceIndex, rowIndex, false);
                }
                String realmGet$equipmentStartDistanceUnit = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentStartDistanceUnit();
                if (realmGet$equipmentStartDistanceUnit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentStartDistanceUnitIndex, rowIndex, realmGet$equipmentStartDistanceUnit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentStartDistanceUnitIndex, rowIndex, false);
                }
                Double realmGet$equipmentAlertDistanceNormalized = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentAlertDistanceNormalized();
                if (realmGet$equipmentAlertDistanceNormalized != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentAlertDistanceNormalizedIndex, rowIndex, realmGet$equipmentAlertDistanceNormalized, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentAlertDistanceNormalizedIndex, rowIndex, false);
                }
                Double realmGet$equipmentAlertDistance = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentAlertDistance();
                if (realmGet$equipmentAlertDistance != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.equipmentAlertDistanceIndex, rowIndex, realmGet$equipmentAlertDistance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentAlertDistanceIndex, rowIndex, false);
                }
                String realmGet$equipmentAlertDistanceUnit = ((com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface)object).realmGet$equipmentAlertDistanceUnit();
                if (realmGet$equipmentAlertDistanceUnit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.equipmentAlertDistanceUnitIndex, rowIndex, realmGet$equipmentAlertDistanceUnit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.equipmentAlertDistanceUnitIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Equipment, following the brand link down to maxDepth.
     * The cache maps each source to its copy and the shallowest depth it was copied at. With
     * maxDepth 0, the Equipment is copied at depth 0 and the brand call at depth 1 returns null,
     * so the copy has no brand; with maxDepth 1, the brand is copied too.
     */
    public static Equipment createDetachedCopy(Equipment realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source or a depth past the limit yields null, which the caller stores as an empty
        // link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Equipment unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Equipment();
            // The entry is stored before the fields are filled, so a cycle back to this object
            // returns the same copy instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Met again at the same or a deeper level, the earlier copy already reaches at
                // least as far, so it is returned as it is.
                return (Equipment) cachedObject.object;
            }
            // Met at a shallower level, the existing copy is refilled so its brand can go one
            // level further, and minDepth records the new depth. For example, a source first
            // copied at depth 2 with maxDepth 2 has no brand; met later at depth 1, its brand is
            // now copied at depth 2.
            unmanagedObject = (Equipment) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface unmanagedCopy = (com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface) unmanagedObject;
        com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface realmSource = (com_bradetia_FinalSurge_models_EquipmentRealmProxyInterface) realmObject;
        // Values are read from the row at this moment, so the copy does not follow later changes
        // to the row.
        unmanagedCopy.realmSet$equipmentKey(realmSource.realmGet$equipmentKey());
        unmanagedCopy.realmSet$equipmentTypeId(realmSource.realmGet$equipmentTypeId());
        unmanagedCopy.realmSet$equipmentName(realmSource.realmGet$equipmentName());
        unmanagedCopy.realmSet$equipmentNotes(realmSource.realmGet$equipmentNotes());

        // Deep copy of equipmentBrand
        unmanagedCopy.realmSet$equipmentBrand(com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.createDetachedCopy(realmSource.realmGet$equipmentBrand(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$equipmentModel(realmSource.realmGet$equipmentModel());
        unmanagedCopy.realmSet$equipmentCost(realmSource.realmGet$equipmentCost());
        unmanagedCopy.realmSet$equipmentPurchasedate(realmSource.realmGet$equipmentPurchasedate());
        unmanagedCopy.realmSet$equipmentRetiredate(realmSource.realmGet$equipmentRetiredate());
        unmanagedCopy.realmSet$equipmentDistance(realmSource.realmGet$equipmentDistance());
        unmanagedCopy.realmSet$equipmentStartDistance(realmSource.realmGet$equipmentStartDistance());
        unmanagedCopy.realmSet$equipmentStartDistanceUnit(realmSource.realmGet$equipmentStartDistanceUnit());
        unmanagedCopy.realmSet$equipmentAlertDistanceNormalized(realmSource.realmGet$equipmentAlertDistanceNormalized());
        unmanagedCopy.realmSet$equipmentAlertDistance(realmSource.realmGet$equipmentAlertDistance());
        unmanagedCopy.realmSet$equipmentAlertDistanceUnit(realmSource.realmGet$equipmentAlertDistanceUnit());

        return unmanagedObject;
    }

    /**
     * Lists every property as {name:value} inside "Equipment = proxy[...]", for example "Equipment
     * = proxy[{equipmentKey:k1},{equipmentTypeId:null},...]". Each getter is called twice per
     * field, once for the null test and once for the value.
     */
    @Override
    public String toString() {
        // An object that is no longer valid is reported with this fixed text instead of having its
        // columns read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Equipment = proxy[");
        stringBuilder.append("{equipmentKey:");
        stringBuilder.append(realmGet$equipmentKey() != null ? realmGet$equipmentKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentTypeId:");
        stringBuilder.append(realmGet$equipmentTypeId() != null ? realmGet$equipmentTypeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentName:");
        stringBuilder.append(realmGet$equipmentName() != null ? realmGet$equipmentName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentNotes:");
        stringBuilder.append(realmGet$equipmentNotes() != null ? realmGet$equipmentNotes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentBrand:");
        // The brand is shown only by its type name, or null, so printing never reads the brand's
        // own fields.
        stringBuilder.append(realmGet$equipmentBrand() != null ? "EquipmentBrand" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentModel:");
        stringBuilder.append(realmGet$equipmentModel() != null ? realmGet$equipmentModel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentCost:");
        stringBuilder.append(realmGet$equipmentCost() != null ? realmGet$equipmentCost() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentPurchasedate:");
        stringBuilder.append(realmGet$equipmentPurchasedate() != null ? realmGet$equipmentPurchasedate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentRetiredate:");
        stringBuilder.append(realmGet$equipmentRetiredate() != null ? realmGet$equipmentRetiredate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentDistance:");
        stringBuilder.append(realmGet$equipmentDistance() != null ? realmGet$equipmentDistance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentStartDistance:");
        stringBuilder.append(realmGet$equipmentStartDistance() != null ? realmGet$equipmentStartDistance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentStartDistanceUnit:");
        stringBuilder.append(realmGet$equipmentStartDistanceUnit() != null ? realmGet$equipmentStartDistanceUnit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentAlertDistanceNormalized:");
        stringBuilder.append(realmGet$equipmentAlertDistanceNormalized() != null ? realmGet$equipmentAlertDistanceNormalized() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentAlertDistance:");
        stringBuilder.append(realmGet$equipmentAlertDistance() != null ? realmGet$equipmentAlertDistance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentAlertDistanceUnit:");
        stringBuilder.append(realmGet$equipmentAlertDistanceUnit() != null ? realmGet$equipmentAlertDistanceUnit() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the realm and row to the static helpers, which read another proxy's row index
     * through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index with the 17/31 scheme, so the hash depends on
     * which row the proxy points at, not on its field values. Two proxies for the same row hash
     * alike, which keeps this consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR of its high and low halves: index 5
        // contributes 5, while 4294967297 (2^32 + 1) gives 1 ^ 1 in the low half and contributes
        // 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share class, realm path, table name and row index; field
     * values are never compared. An unmanaged Equipment never equals a proxy, because getClass
     * differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so only proxies of this exact class can match.
        if (o == null || getClass() != o.getClass()) return false;

        com_bradetia_FinalSurge_models_EquipmentRealmProxy aEquipment = (com_bradetia_FinalSurge_models_EquipmentRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aEquipment.proxyState.getRealm$realm().getPath();
        // Null-safe comparison in which two null paths count as equal; the table names below are
        // compared the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEquipment.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aEquipment.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
