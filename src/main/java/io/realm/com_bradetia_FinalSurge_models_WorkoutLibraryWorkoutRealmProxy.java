/*
 * Persists WorkoutLibraryWorkout objects in a Realm table. A proxy subclass sends every
 * realmGet$/realmSet$ call to one stored row, and static helpers move data into and out of that
 * table. WorkoutLibraryWorkoutColumnInfo looks up the 19 column indexes in the opened schema once,
 * and the accessors, the OsObjectBuilder paths and the native insert paths address columns through
 * it. Data arrives from JSON objects, JSON streams, other model instances (copyOrUpdate, copy,
 * update) or the proxy-free insert and insertOrUpdate writers, and createDetachedCopy turns rows
 * back into unmanaged objects. Before constructing a proxy, this code fills the thread's
 * BaseRealm.objectContext with a realm, row and column info, and clears it afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.bradetia.FinalSurge.models.WorkoutBuilder;
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed view of one WorkoutLibraryWorkout row. Each accessor below reads or writes columns of
 * the row held in proxyState, and outside construction it checks the Realm's validity first. The
 * one link, structuredWorkout, is handed to the WorkoutBuilder proxy class, with a per-call cache
 * so a source object met twice maps to one row. equals and hashCode identify a proxy by Realm
 * path, table name and row index, not by field values.
 */
@SuppressWarnings("all")
public class com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy extends WorkoutLibraryWorkout
    implements RealmObjectProxy, com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface {

    /**
     * Column index table for WorkoutLibraryWorkout. Each field is looked up by name in the schema
     * that was actually opened, so accessors can address columns by number and still hit the right
     * column even if the stored column order differs from the order listed here.
     */
    static final class WorkoutLibraryWorkoutColumnInfo extends ColumnInfo {
        /**
         * Index of the primary key column. copyOrUpdate, createOrUpdateUsingJsonObject and the
         * insert paths search it with findFirstString, or with findFirstNull for a null key.
         */
        long keyIndex;
        long wlibKeyIndex;
        long lastModifiedIndex;
        long nameIndex;
        long codeIndex;
        long descriptionIndex;
        long activityTypeKeyIndex;
        long activityTypeNameIndex;
        long activitySubTypeKeyIndex;
        long activitySubTypeNamIndex;
        long activityTypeIconIndex;
        long plannedDurationIndex;
        long plannedAmountIndex;
        long plannedAmountNormalizedIndex;
        long plannedAmountTypeIndex;
        long mineIndex;
        long hasStructuredWorkoutIndex;
        long structuredWorkoutIndex;
        long hasAttachmentsIndex;
        /**
         * Largest column index reported by the object schema; it is not a field column itself.
         * copy() and update() hand it to OsObjectBuilder, and copy(ColumnInfo, ColumnInfo) carries
         * it along with the field indexes.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every index against the given opened schema; createColumnInfo is the public way
         * to reach this constructor.
         */
        WorkoutLibraryWorkoutColumnInfo(OsSchemaInfo schemaInfo) {
            // The 19 passed to ColumnInfo equals the number of addColumnDetails calls that follow.
            // A field added to the model needs a matching call here, a line in copy(ColumnInfo,
            // ColumnInfo) and a property in createExpectedObjectSchemaInfo, with this count raised
            // to match.
            super(19);
            // Looked up by the internal class name, the same literal as getSimpleClassName and
            // ClassNameHelper, so renaming the table means changing all three together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WorkoutLibraryWorkout");
            // addColumnDetails receives the Java field name and the stored property name,
            // identical in every call here, and returns that property's column index in
            // objectSchemaInfo.
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.wlibKeyIndex = addColumnDetails("wlibKey", "wlibKey", objectSchemaInfo);
            this.lastModifiedIndex = addColumnDetails("lastModified", "lastModified", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.activityTypeKeyIndex = addColumnDetails("activityTypeKey", "activityTypeKey", objectSchemaInfo);
            this.activityTypeNameIndex = addColumnDetails("activityTypeName", "activityTypeName", objectSchemaInfo);
            this.activitySubTypeKeyIndex = addColumnDetails("activitySubTypeKey", "activitySubTypeKey", objectSchemaInfo);
            // The string "activitySubTypeNam" has to match the property declared in
            // createExpectedObjectSchemaInfo character for character, since the column is found by
            // that name.
            this.activitySubTypeNamIndex = addColumnDetails("activitySubTypeNam", "activitySubTypeNam", objectSchemaInfo);
            this.activityTypeIconIndex = addColumnDetails("activityTypeIcon", "activityTypeIcon", objectSchemaInfo);
            this.plannedDurationIndex = addColumnDetails("plannedDuration", "plannedDuration", objectSchemaInfo);
            this.plannedAmountIndex = addColumnDetails("plannedAmount", "plannedAmount", objectSchemaInfo);
            this.plannedAmountNormalizedIndex = addColumnDetails("plannedAmountNormalized", "plannedAmountNormalized", objectSchemaInfo);
            this.plannedAmountTypeIndex = addColumnDetails("plannedAmountType", "plannedAmountType", objectSchemaInfo);
            this.mineIndex = addColumnDetails("mine", "mine", objectSchemaInfo);
            this.hasStructuredWorkoutIndex = addColumnDetails("hasStructuredWorkout", "hasStructuredWorkout", objectSchemaInfo);
            this.structuredWorkoutIndex = addColumnDetails("structuredWorkout", "structuredWorkout", objectSchemaInfo);
            this.hasAttachmentsIndex = addColumnDetails("hasAttachments", "hasAttachments", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor behind copy(boolean): super records the mutability flag and copy(src,
         * this) transfers every index, so the new instance points at the same columns as src.
         */
        WorkoutLibraryWorkoutColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the ColumnInfo base produce a duplicate of this subtype, mutable or not, without
         * knowing its fields.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WorkoutLibraryWorkoutColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this subtype, so passing another ColumnInfo class throws
         * ClassCastException. An index field left out of this list would keep whatever value dst
         * already held.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WorkoutLibraryWorkoutColumnInfo src = (WorkoutLibraryWorkoutColumnInfo) rawSrc;
            final WorkoutLibraryWorkoutColumnInfo dst = (WorkoutLibraryWorkoutColumnInfo) rawDst;
            dst.keyIndex = src.keyIndex;
            dst.wlibKeyIndex = src.wlibKeyIndex;
            dst.lastModifiedIndex = src.lastModifiedIndex;
            dst.nameIndex = src.nameIndex;
            dst.codeIndex = src.codeIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.activityTypeKeyIndex = src.activityTypeKeyIndex;
            dst.activityTypeNameIndex = src.activityTypeNameIndex;
            dst.activitySubTypeKeyIndex = src.activitySubTypeKeyIndex;
            dst.activitySubTypeNamIndex = src.activitySubTypeNamIndex;
            dst.activityTypeIconIndex = src.activityTypeIconIndex;
            dst.plannedDurationIndex = src.plannedDurationIndex;
            dst.plannedAmountIndex = src.plannedAmountIndex;
            dst.plannedAmountNormalizedIndex = src.plannedAmountNormalizedIndex;
            dst.plannedAmountTypeIndex = src.plannedAmountTypeIndex;
            dst.mineIndex = src.mineIndex;
            dst.hasStructuredWorkoutIndex = src.hasStructuredWorkoutIndex;
            dst.structuredWorkoutIndex = src.structuredWorkoutIndex;
            dst.hasAttachmentsIndex = src.hasAttachmentsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Set in realm$injectObjectContext from the thread's object context. Because it has no
     * initializer, a value assigned while the superclass constructor runs survives: Java reruns
     * only explicit field initializers after super() returns.
     */
    private WorkoutLibraryWorkoutColumnInfo columnInfo;
    /**
     * Binds this proxy to a Realm, a row, a default-value flag and a list of excluded field names.
     * It is null until realm$injectObjectContext runs, and that method returns early once it is
     * non-null.
     */
    private ProxyState<WorkoutLibraryWorkout> proxyState;

    /**
     * proxyState has to be non-null by the time this body runs, so the context must already have
     * been injected. Marking construction finished makes later setter calls take the managed
     * branch, which checks validity and writes through the Row, instead of the default-value
     * branch.
     */
    com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread's BaseRealm.objectContext into a new ProxyState and caches the column
     * info. createOrUpdateUsingJsonObject, newProxyInstance and copyOrUpdate set that context
     * immediately before calling new and clear it afterwards, so the proxy binds to the row they
     * chose.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call on a bound proxy changes nothing, so this method cannot rebind a proxy to
        // another row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WorkoutLibraryWorkoutColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<WorkoutLibraryWorkout>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The excluded names decide which link default the structuredWorkout setter ignores during
        // construction. createOrUpdateUsingJsonObject hands such a list to createObjectInternal
        // when the JSON supplies that link itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs first, so a read on a closed or otherwise invalid Realm fails before the
     * row is touched. The key column is nullable, so null can come back.
     */
    @SuppressWarnings("cast")
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    /**
     * The primary key is fixed when the row is created, by createObjectInternal,
     * OsObject.createRowWithPrimaryKey or an OsObjectBuilder carrying keyIndex, so this setter
     * accepts nothing once construction is over.
     */
    public void realmSet$key(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked before the throw, so a call on a closed Realm reports that error
        // instead of the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$wlibKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wlibKeyIndex);
    }

    /**
     * Pattern shared by the nullable setters. During construction, a value that the model
     * constructor assigns is written only if the context accepts default values, and then via
     * Table with the trailing true marking it as a default. After construction the Realm is
     * checked and the value goes through the Row, with null mapped to setNull.
     */
    public void realmSet$wlibKey(String value) {
        if (proxyState.isUnderConstruction()) {
            // Default values are refused by newProxyInstance and by the update path of the JSON
            // import, so the constructor's assignment is dropped and cannot overwrite stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wlibKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.wlibKeyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wlibKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.wlibKeyIndex, value);
        }
    }

    /**
     * Date columns can hold null, so the null check comes before getDate and a null column yields
     * null instead of a date.
     */
    @SuppressWarnings("cast")
    public Date realmGet$lastModified() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastModifiedIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastModifiedIndex);
    }

    /**
     * Same two-branch shape as the String setters: a non-null Date goes to setDate and null goes
     * to setNull.
     */
    public void realmSet$lastModified(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastModifiedIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.lastModifiedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastModifiedIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.lastModifiedIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }

    public void realmSet$code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.codeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.codeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
        }
    }

    /**
     * activityTypeKey is a required column (its last flag is true in
     * createExpectedObjectSchemaInfo), so rows written through the setter hold a string here.
     */
    @SuppressWarnings("cast")
    public String realmGet$activityTypeKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.activityTypeKeyIndex);
    }

    /**
     * Unlike the nullable setters, this one throws IllegalArgumentException on null in both
     * branches. During construction the throw happens only when default values are accepted; when
     * they are refused, the method returns before the null check.
     */
    public void realmSet$activityTypeKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'activityTypeKey' to null.");
            }
            row.getTable().setString(columnInfo.activityTypeKeyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'activityTypeKey' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.activityTypeKeyIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$activityTypeName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.activityTypeNameIndex);
    }

    /**
     * Same required-column rule as activityTypeKey: null is refused whenever the value would
     * actually be written.
     */
    public void realmSet$activityTypeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'activityTypeName' to null.");
            }
            row.getTable().setString(columnInfo.activityTypeNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'activityTypeName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.activityTypeNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$activitySubTypeKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.activitySubTypeKeyIndex);
    }

    public void realmSet$activitySubTypeKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activitySubTypeKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.activitySubTypeKeyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activitySubTypeKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.activitySubTypeKeyIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$activitySubTypeNam() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.activitySubTypeNamIndex);
    }

    public void realmSet$activitySubTypeNam(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activitySubTypeNamIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.activitySubTypeNamIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activitySubTypeNamIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.activitySubTypeNamIndex, value);
        }
    }

    /**
     * The column is stored as long and narrowed to int here. Values put in by this class's setter
     * came from an Integer, so they fit.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$activityTypeIcon() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.activityTypeIconIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.activityTypeIconIndex);
    }

    /**
     * The Integer is unboxed and widened to long for setLong. For example, 7 is stored as 7L and
     * read back by the getter as Integer 7.
     */
    public void realmSet$activityTypeIcon(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activityTypeIconIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.activityTypeIconIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activityTypeIconIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.activityTypeIconIndex, value);
        }
    }

    /**
     * getFloat yields a primitive float, which is boxed to Float on return. The isNull check above
     * is what lets a missing value reach the caller as null.
     */
    @SuppressWarnings("cast")
    public Float realmGet$plannedDuration() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.plannedDurationIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.plannedDurationIndex);
    }

    /**
     * Float columns follow the nullable setter pattern: null clears the column, and anything else
     * is stored as a float.
     */
    public void realmSet$plannedDuration(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.plannedDurationIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.plannedDurationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.plannedDurationIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.plannedDurationIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Float realmGet$plannedAmount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.plannedAmountIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.plannedAmountIndex);
    }

    public void realmSet$plannedAmount(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.plannedAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.plannedAmountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.plannedAmountIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.plannedAmountIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Float realmGet$plannedAmountNormalized() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.plannedAmountNormalizedIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.plannedAmountNormalizedIndex);
    }

    public void realmSet$plannedAmountNormalized(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.plannedAmountNormalizedIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.plannedAmountNormalizedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.plannedAmountNormalizedIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.plannedAmountNormalizedIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$plannedAmountType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.plannedAmountTypeIndex);
    }

    public void realmSet$plannedAmountType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.plannedAmountTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.plannedAmountTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.plannedAmountTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.plannedAmountTypeIndex, value);
        }
    }

    /**
     * Boolean columns have three states here: null when the column is null, otherwise true or
     * false from getBoolean.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$mine() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mineIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mineIndex);
    }

    public void realmSet$mine(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mineIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.mineIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mineIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.mineIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$hasStructuredWorkout() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hasStructuredWorkoutIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasStructuredWorkoutIndex);
    }

    public void realmSet$hasStructuredWorkout(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hasStructuredWorkoutIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.hasStructuredWorkoutIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hasStructuredWorkoutIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.hasStructuredWorkoutIndex, value);
        }
    }

    /**
     * isNullLink returns early, so a null link gives null without a lookup. Otherwise the target
     * row index from getLink is wrapped through Realm.get with default values refused, which
     * yields a managed WorkoutBuilder.
     */
    @SuppressWarnings("cast")
    public WorkoutBuilder realmGet$structuredWorkout() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.structuredWorkoutIndex)) {
            return null;
        }
        return (WorkoutBuilder) proxyState.getRealm$realm().get(WorkoutBuilder.class, proxyState.getRow$realm().getLink(columnInfo.structuredWorkoutIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. During construction it honours both the default-value flag and the excluded
     * field list, because storing a default here can create rows: an unmanaged WorkoutBuilder is
     * copied into the Realm before it is linked.
     */
    public void realmSet$structuredWorkout(WorkoutBuilder value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes this field when the JSON supplies the link.
            // That way a WorkoutBuilder default from the model constructor is not copied into the
            // Realm only to be replaced.
            if (proxyState.getExcludeFields$realm().contains("structuredWorkout")) {
                return;
            }
            // An unmanaged object is copied into the Realm first,
            // so the link can point at the managed copy's row.
            if (value != null && !RealmObject.isManaged(value)) {
                // copyToRealm produces the managed row that setLink below needs, and the returned
                // managed copy replaces value.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.structuredWorkoutIndex);
            } else {
                // The target passes ProxyState's check before its row index is read, and the cast
                // to RealmObjectProxy relies on value being a managed proxy by now.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.structuredWorkoutIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Outside construction there is no copyToRealm step. value has to be a managed object
        // already, because its proxyState row index is read right after checkValidObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.structuredWorkoutIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.structuredWorkoutIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$hasAttachments() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hasAttachmentsIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasAttachmentsIndex);
    }

    public void realmSet$hasAttachments(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hasAttachmentsIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.hasAttachmentsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hasAttachmentsIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.hasAttachmentsIndex, value);
        }
    }

    /**
     * Built once when the class is initialised, by the static initializer calling
     * createExpectedObjectSchemaInfo; getExpectedObjectSchemaInfo returns this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Declares the schema this class expects. Builder("WorkoutLibraryWorkout", 19, 0) allows 19
     * persisted and no computed properties. The three booleans of addPersistedProperty are primary
     * key, indexed and required, in that order.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("WorkoutLibraryWorkout", 19, 0);
        // key is the primary key and indexed, but not required. That is why a null key is searched
        // with findFirstNull elsewhere in this class.
        builder.addPersistedProperty("key", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("wlibKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastModified", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        // activityTypeKey and activityTypeName are the only properties marked required, which
        // matches the two setters that reject null.
        builder.addPersistedProperty("activityTypeKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("activityTypeName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("activitySubTypeKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("activitySubTypeNam", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("activityTypeIcon", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("plannedDuration", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("plannedAmount", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("plannedAmountNormalized", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("plannedAmountType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("mine", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("hasStructuredWorkout", RealmFieldType.BOOLEAN, false, false, false);
        // The link names its target by the internal class name "WorkoutBuilder", which has to
        // match the name the WorkoutBuilder proxy registers.
        builder.addPersistedLinkProperty("structuredWorkout", RealmFieldType.OBJECT, "WorkoutBuilder");
        builder.addPersistedProperty("hasAttachments", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared schema description built at class initialisation.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column indexes for a particular opened schema; each call returns a fresh instance.
     */
    public static WorkoutLibraryWorkoutColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WorkoutLibraryWorkoutColumnInfo(schemaInfo);
    }

    /**
     * Same literal as ClassNameHelper.INTERNAL_CLASS_NAME and the schema builder's class name.
     */
    public static String getSimpleClassName() {
        return "WorkoutLibraryWorkout";
    }

    /**
     * Exposes the internal table name as a compile-time constant, for code that needs it without
     * calling getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WorkoutLibraryWorkout";
    }

    /**
     * Imports one JSON object. With update true it first looks for a row holding the JSON key and
     * binds a proxy to it; otherwise, or when nothing matches, it creates a row keyed by the JSON
     * key. Each field present in the JSON is then written through the proxy setters, and a nested
     * structuredWorkout is imported recursively with the same update flag. Fields absent from the
     * JSON are left untouched on an existing row.
     */
    @SuppressWarnings("cast")
    public static WorkoutLibraryWorkout createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds at most one name, "structuredWorkout", hence the capacity of 1. It is handed to
        // createObjectInternal so that the link's default is skipped during creation.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(WorkoutLibraryWorkout.class);
            WorkoutLibraryWorkoutColumnInfo columnInfo = (WorkoutLibraryWorkoutColumnInfo) realm.getSchema().getColumnInfo(WorkoutLibraryWorkout.class);
            long pkColumnIndex = columnInfo.keyIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a JSON null and for a missing "key". So with
            // update true, a JSON object without a key searches for the row whose key is null; for
            // example, {"name":"x"} updates the null-key row if one exists.
            if (json.isNull("key")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("key"));
            }
            // A matching row is wrapped in a proxy with default values refused, so the model
            // constructor's assignments leave the stored row as it was. The JSON values below then
            // overwrite only the fields that are given.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(WorkoutLibraryWorkout.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy();
                } finally {
                    // Cleared in finally, so a failing constructor does not leave this row in the
                    // thread's context for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Checked before creation because the exclusion list has to reach
            // createObjectInternal. The link itself is set near the end, from the nested JSON.
            if (json.has("structuredWorkout")) {
                excludeFields.add("structuredWorkout");
            }
            // A new row gets its key at creation time, since realmSet$key refuses changes
            // afterwards. The true flag lets the model constructor's defaults be stored, and the
            // JSON values below are written over them.
            if (json.has("key")) {
                if (json.isNull("key")) {
                    obj = (io.realm.com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy) realm.createObjectInternal(WorkoutLibraryWorkout.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy) realm.createObjectInternal(WorkoutLibraryWorkout.class, json.getString("key"), true, excludeFields);
                }
            } else {
                // No row is created without a key field. With update true and an existing null-key
                // row, though, a key-less JSON object updates that row instead of reaching this
                // throw.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
            }
        }
        // From here obj is a finished proxy, so the setters write to the Row directly. has() gates
        // each field, and isNull() turns a JSON null into a cleared column.
        if (json.has("wlibKey")) {
            if (json.isNull("wlibKey")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$wlibKey(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$wlibKey((String) json.getString("wlibKey"));
            }
        }
        if (json.has("lastModified")) {
            if (json.isNull("lastModified")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$lastModified(null);
            } else {
                // lastModified may be a String, parsed by JsonUtils.stringToDate, or a number
                // taken as epoch milliseconds. For example, 86400000 becomes new Date(86400000),
                // one day after the epoch. Any other JSON type goes to getLong and fails there
                // with a JSONException.
                Object timestamp = json.get("lastModified");
                if (timestamp instanceof String) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$lastModified(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$lastModified(new Date(json.getLong("lastModified")));
                }
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("code")) {
            if (json.isNull("code")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$code(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$code((String) json.getString("code"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$description(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$description((String) json.getString("description"));
            }
        }
        // A JSON null here calls the required-field setter, which throws IllegalArgumentException
        // after the row has been created and the earlier fields written.
        if (json.has("activityTypeKey")) {
            if (json.isNull("activityTypeKey")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activityTypeKey(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activityTypeKey((String) json.getString("activityTypeKey"));
            }
        }
        if (json.has("activityTypeName")) {
            if (json.isNull("activityTypeName")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activityTypeName(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activityTypeName((String) json.getString("activityTypeName"));
            }
        }
        if (json.has("activitySubTypeKey")) {
            if (json.isNull("activitySubTypeKey")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activitySubTypeKey(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activitySubTypeKey((String) json.getString("activitySubTypeKey"));
            }
        }
        if (json.has("activitySubTypeNam")) {
            if (json.isNull("activitySubTypeNam")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activitySubTypeNam(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activitySubTypeNam((String) json.getString("activitySubTypeNam"));
            }
        }
        // getInt converts through the number's int value, so 3.9 in the JSON is stored as 3.
        if (json.has("activityTypeIcon")) {
            if (json.isNull("activityTypeIcon")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activityTypeIcon(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activityTypeIcon((int) json.getInt("activityTypeIcon"));
            }
        }
        // The JSON double is narrowed to float, so 0.1 is stored as the nearest float, about
        // 0.100000001.
        if (json.has("plannedDuration")) {
            if (json.isNull("plannedDuration")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedDuration(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedDuration((float) json.getDouble("plannedDuration"));
            }
        }
        if (json.has("plannedAmount")) {
            if (json.isNull("plannedAmount")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedAmount(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedAmount((float) json.getDouble("plannedAmount"));
            }
        }
        if (json.has("plannedAmountNormalized")) {
            if (json.isNull("plannedAmountNormalized")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedAmountNormalized(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedAmountNormalized((float) json.getDouble("plannedAmountNormalized"));
            }
        }
        if (json.has("plannedAmountType")) {
            if (json.isNull("plannedAmountType")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedAmountType(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedAmountType((String) json.getString("plannedAmountType"));
            }
        }
        // Booleans are stored as given; a JSON null clears the column to the null state that
        // realmGet$mine reports.
        if (json.has("mine")) {
            if (json.isNull("mine")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$mine(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$mine((boolean) json.getBoolean("mine"));
            }
        }
        if (json.has("hasStructuredWorkout")) {
            if (json.isNull("hasStructuredWorkout")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$hasStructuredWorkout(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$hasStructuredWorkout((boolean) json.getBoolean("hasStructuredWorkout"));
            }
        }
        // A nested object is imported by the WorkoutBuilder proxy with the same update flag, so it
        // may update an existing WorkoutBuilder row before this object links to it. A JSON null
        // clears the link.
        if (json.has("structuredWorkout")) {
            if (json.isNull("structuredWorkout")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$structuredWorkout(null);
            } else {
                WorkoutBuilder structuredWorkoutObj = com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("structuredWorkout"), update);
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$structuredWorkout(structuredWorkoutObj);
            }
        }
        if (json.has("hasAttachments")) {
            if (json.isNull("hasAttachments")) {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$hasAttachments(null);
            } else {
                ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$hasAttachments((boolean) json.getBoolean("hasAttachments"));
            }
        }
        // obj is managed here, bound either to the matched row or to the row that
        // createObjectInternal made.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged WorkoutLibraryWorkout and copies it into the Realm
     * at the end. Unlike the JSONObject path, there is no update mode and no lookup of an existing
     * row. Field names may come in any order, but a key field has to appear somewhere in the
     * object.
     */
    @SuppressWarnings("cast")
    public static WorkoutLibraryWorkout createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // An unmanaged instance: the realmSet$ calls below fill its Java fields, and nothing is
        // written to the Realm until copyToRealm.
        WorkoutLibraryWorkout obj = new WorkoutLibraryWorkout();
        // Set as soon as "key" is seen, even with a null value, so an explicit null key passes the
        // check after the loop.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                // peek decides between reading a value and consuming a null. skipValue is needed
                // in the null branch because the reader stays on the NULL token until something
                // consumes it.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$key((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$key(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("wlibKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$wlibKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$wlibKey(null);
                }
            } else if (name.equals("lastModified")) {
                // lastModified accepts null, a number of epoch milliseconds, or a date string; any
                // other token reaches nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$lastModified(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // A numeric timestamp below 0 is consumed but not stored, so the field keeps
                    // whatever the new model instance held. For example, -1 and -500 both leave it
                    // unchanged, while 0 becomes the epoch.
                    if (timestamp > -1) {
                        ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$lastModified(new Date(timestamp));
                    }
                } else {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$lastModified(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$name(null);
                }
            } else if (name.equals("code")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$code(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$description(null);
                }
            } else if (name.equals("activityTypeKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activityTypeKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activityTypeKey(null);
                }
            } else if (name.equals("activityTypeName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activityTypeName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activityTypeName(null);
                }
            } else if (name.equals("activitySubTypeKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activitySubTypeKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activitySubTypeKey(null);
                }
            } else if (name.equals("activitySubTypeNam")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activitySubTypeNam((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activitySubTypeNam(null);
                }
            } else if (name.equals("activityTypeIcon")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activityTypeIcon((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$activityTypeIcon(null);
                }
            } else if (name.equals("plannedDuration")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedDuration((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedDuration(null);
                }
            } else if (name.equals("plannedAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedAmount((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedAmount(null);
                }
            } else if (name.equals("plannedAmountNormalized")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedAmountNormalized((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedAmountNormalized(null);
                }
            } else if (name.equals("plannedAmountType")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedAmountType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$plannedAmountType(null);
                }
            } else if (name.equals("mine")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$mine((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$mine(null);
                }
            } else if (name.equals("hasStructuredWorkout")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$hasStructuredWorkout((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$hasStructuredWorkout(null);
                }
            } else if (name.equals("structuredWorkout")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$structuredWorkout(null);
                } else {
                    // The nested object is read from the same reader by the WorkoutBuilder proxy
                    // before it is linked to obj.
                    WorkoutBuilder structuredWorkoutObj = com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$structuredWorkout(structuredWorkoutObj);
                }
            } else if (name.equals("hasAttachments")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$hasAttachments((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) obj).realmSet$hasAttachments(null);
                }
            } else {
                // Names not listed above are skipped together with their whole value, nested
                // objects included, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check comes after endObject, so the whole object is consumed before the error is
        // raised.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
        }
        // copyToRealm persists the unmanaged object together with its link, and returns the
        // managed copy that the caller gets.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy for a row that OsObjectBuilder has just created. The context is set right
     * before construction, where realm$injectObjectContext reads it, and cleared right after.
     */
    private static com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(WorkoutLibraryWorkout.class), false, Collections.<String> emptyList());
        io.realm.com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy obj = new io.realm.com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a model instance in. A managed object from this same Realm file is
     * returned unchanged. Otherwise, if update is true and a row already holds the same key, that
     * row is overwritten through update(); in every other case copy() creates a new row. The cache
     * maps source objects to proxies already produced during this operation.
     */
    public static WorkoutLibraryWorkout copyOrUpdate(Realm realm, WorkoutLibraryWorkoutColumnInfo columnInfo, WorkoutLibraryWorkout object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from the same file
                // opened on another thread is rejected instead of returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread means the object is already stored, so no copy is
                // made. A managed object from a different file falls through and is copied like an
                // unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object copied earlier in this operation returns its existing proxy, so shared
        // references and cycles end at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WorkoutLibraryWorkout) cachedRealmObject;
        }

        com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy realmObject = null;
        // canUpdate starts as the caller's choice and is cleared when no row has the key, which
        // routes the call to copy().
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(WorkoutLibraryWorkout.class);
            long pkColumnIndex = columnInfo.keyIndex;
            String value = ((com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) object).realmGet$key();
            long rowIndex = Table.NO_MATCH;
            // A null key is allowed for this nullable primary key and is matched with
            // findFirstNull.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy();
                    // Cached before update() runs, so a link back to this object during the update
                    // resolves to this proxy instead of starting another copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Worked cases: update true with key "a" stored leads to update() on that row; update true
        // with "a" absent leads to copy(); update false leads to copy() whatever rows are stored.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. Scalar values are gathered in an OsObjectBuilder and
     * written in one createNewObject call, the new proxy is cached, and only then is the link
     * resolved.
     */
    public static WorkoutLibraryWorkout copy(Realm realm, WorkoutLibraryWorkoutColumnInfo columnInfo, WorkoutLibraryWorkout newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit means this source already became a row during this operation; returning it
        // keeps one object from producing two rows.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WorkoutLibraryWorkout) cachedRealmObject;
        }

        com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) newObject;

        Table table = realm.getTable(WorkoutLibraryWorkout.class);
        // The builder is sized by maxColumnIndexValue and receives the caller's import flags
        // unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.keyIndex, realmObjectSource.realmGet$key());
        builder.addString(columnInfo.wlibKeyIndex, realmObjectSource.realmGet$wlibKey());
        builder.addDate(columnInfo.lastModifiedIndex, realmObjectSource.realmGet$lastModified());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.codeIndex, realmObjectSource.realmGet$code());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addString(columnInfo.activityTypeKeyIndex, realmObjectSource.realmGet$activityTypeKey());
        builder.addString(columnInfo.activityTypeNameIndex, realmObjectSource.realmGet$activityTypeName());
        builder.addString(columnInfo.activitySubTypeKeyIndex, realmObjectSource.realmGet$activitySubTypeKey());
        builder.addString(columnInfo.activitySubTypeNamIndex, realmObjectSource.realmGet$activitySubTypeNam());
        builder.addInteger(columnInfo.activityTypeIconIndex, realmObjectSource.realmGet$activityTypeIcon());
        builder.addFloat(columnInfo.plannedDurationIndex, realmObjectSource.realmGet$plannedDuration());
        builder.addFloat(columnInfo.plannedAmountIndex, realmObjectSource.realmGet$plannedAmount());
        builder.addFloat(columnInfo.plannedAmountNormalizedIndex, realmObjectSource.realmGet$plannedAmountNormalized());
        builder.addString(columnInfo.plannedAmountTypeIndex, realmObjectSource.realmGet$plannedAmountType());
        builder.addBoolean(columnInfo.mineIndex, realmObjectSource.realmGet$mine());
        builder.addBoolean(columnInfo.hasStructuredWorkoutIndex, realmObjectSource.realmGet$hasStructuredWorkout());
        builder.addBoolean(columnInfo.hasAttachmentsIndex, realmObjectSource.realmGet$hasAttachments());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        WorkoutBuilder structuredWorkoutObj = realmObjectSource.realmGet$structuredWorkout();
        // A null link is stored as an explicit null through the managed setter.
        if (structuredWorkoutObj == null) {
            realmObjectCopy.realmSet$structuredWorkout(null);
        } else {
            // The target may already have been copied, as happens in a cycle. Otherwise the
            // WorkoutBuilder proxy copies or updates it with the same update flag and cache, and
            // the result is linked.
            WorkoutBuilder cachedstructuredWorkout = (WorkoutBuilder) cache.get(structuredWorkoutObj);
            if (cachedstructuredWorkout != null) {
                realmObjectCopy.realmSet$structuredWorkout(cachedstructuredWorkout);
            } else {
                realmObjectCopy.realmSet$structuredWorkout(com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.WorkoutBuilderColumnInfo) realm.getSchema().getColumnInfo(WorkoutBuilder.class), structuredWorkoutObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table with native calls, without building a proxy, and
     * returns its row index. An object already managed in this Realm file returns its own row
     * index. A stored row with the same key raises the duplicate-key exception instead of being
     * overwritten.
     */
    public static long insert(Realm realm, WorkoutLibraryWorkout object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(WorkoutLibraryWorkout.class);
        // The native table pointer is fetched once and used by the static Table.native* setters
        // below.
        long tableNativePtr = table.getNativePtr();
        WorkoutLibraryWorkoutColumnInfo columnInfo = (WorkoutLibraryWorkoutColumnInfo) realm.getSchema().getColumnInfo(WorkoutLibraryWorkout.class);
        long pkColumnIndex = columnInfo.keyIndex;
        com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface = (com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) object;
        String primaryKeyValue = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$key();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // createRowWithPrimaryKey makes the row with its key already in place. A found row means
        // the key is taken, so throwDuplicatePrimaryKeyException is called.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the link is followed, so if the WorkoutBuilder side reaches this object
        // again, its row index is found in the cache instead of being inserted twice.
        cache.put(object, rowIndex);
        String realmGet$wlibKey = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$wlibKey();
        // Only non-null values are written here. The row was just created, so a null source field
        // leaves the column as it was created.
        if (realmGet$wlibKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wlibKeyIndex, rowIndex, realmGet$wlibKey, false);
        }
        Date realmGet$lastModified = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$lastModified();
        if (realmGet$lastModified != null) {
            // Dates are stored as millisecond timestamps from getTime(); for example, new
            // Date(1500) is stored as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, realmGet$lastModified.getTime(), false);
        }
        String realmGet$name = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$code = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        }
        String realmGet$description = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$activityTypeKey = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activityTypeKey();
        if (realmGet$activityTypeKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityTypeKeyIndex, rowIndex, realmGet$activityTypeKey, false);
        }
        String realmGet$activityTypeName = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activityTypeName();
        if (realmGet$activityTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityTypeNameIndex, rowIndex, realmGet$activityTypeName, false);
        }
        String realmGet$activitySubTypeKey = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activitySubTypeKey();
        if (realmGet$activitySubTypeKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activitySubTypeKeyIndex, rowIndex, realmGet$activitySubTypeKey, false);
        }
        String realmGet$activitySubTypeNam = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activitySubTypeNam();
        if (realmGet$activitySubTypeNam != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activitySubTypeNamIndex, rowIndex, realmGet$activitySubTypeNam, false);
        }
        Integer realmGet$activityTypeIcon = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activityTypeIcon();
        if (realmGet$activityTypeIcon != null) {
            // The Integer is widened with longValue() for the integer column.
            Table.nativeSetLong(tableNativePtr, columnInfo.activityTypeIconIndex, rowIndex, realmGet$activityTypeIcon.longValue(), false);
        }
        Float realmGet$plannedDuration = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedDuration();
        if (realmGet$plannedDuration != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.plannedDurationIndex, rowIndex, realmGet$plannedDuration, false);
        }
        Float realmGet$plannedAmount = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedAmount();
        if (realmGet$plannedAmount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.plannedAmountIndex, rowIndex, realmGet$plannedAmount, false);
        }
        Float realmGet$plannedAmountNormalized = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedAmountNormalized();
        if (realmGet$plannedAmountNormalized != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.plannedAmountNormalizedIndex, rowIndex, realmGet$plannedAmountNormalized, false);
        }
        String realmGet$plannedAmountType = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedAmountType();
        if (realmGet$plannedAmountType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plannedAmountTypeIndex, rowIndex, realmGet$plannedAmountType, false);
        }
        Boolean realmGet$mine = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$mine();
        if (realmGet$mine != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mineIndex, rowIndex, realmGet$mine, false);
        }
        Boolean realmGet$hasStructuredWorkout = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$hasStructuredWorkout();
        if (realmGet$hasStructuredWorkout != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasStructuredWorkoutIndex, rowIndex, realmGet$hasStructuredWorkout, false);
        }

        // The link target's row index comes from the cache if it was already inserted in this
        // call. Otherwise WorkoutBuilder's insert writes it and returns the index.
        WorkoutBuilder structuredWorkoutObj = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$structuredWorkout();
        if (structuredWorkoutObj != null) {
            Long cachestructuredWorkout = cache.get(structuredWorkoutObj);
            if (cachestructuredWorkout == null) {
                cachestructuredWorkout = com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.insert(realm, structuredWorkoutObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.structuredWorkoutIndex, rowIndex, cachestructuredWorkout, false);
        }
        Boolean realmGet$hasAttachments = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$hasAttachments();
        if (realmGet$hasAttachments != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasAttachmentsIndex, rowIndex, realmGet$hasAttachments, false);
        }
        // Returning the index lets the caller refer to the new row, for example when this object
        // is itself a link target.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, pointer and column info are fetched once, then each object
     * from the iterator goes through the same create-or-throw steps as the single-object version.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(WorkoutLibraryWorkout.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutLibraryWorkoutColumnInfo columnInfo = (WorkoutLibraryWorkoutColumnInfo) realm.getSchema().getColumnInfo(WorkoutLibraryWorkout.class);
        long pkColumnIndex = columnInfo.keyIndex;
        WorkoutLibraryWorkout object = null;
        while (objects.hasNext()) {
            object = (WorkoutLibraryWorkout) objects.next();
            // Objects already in the cache, whether seen earlier in the iterator or reached as a
            // link, are skipped, so a repeated object does not trigger the duplicate-key error.
            if(!cache.containsKey(object)) {
                // An object already managed in this file only has its row index recorded, for
                // links that point at it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface = (com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) object;
                String primaryKeyValue = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$key();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$wlibKey = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$wlibKey();
                if (realmGet$wlibKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wlibKeyIndex, rowIndex, realmGet$wlibKey, false);
                }
                Date realmGet$lastModified = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$lastModified();
                if (realmGet$lastModified != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, realmGet$lastModified.getTime(), false);
                }
                String realmGet$name = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$code = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                }
                String realmGet$description = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$activityTypeKey = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activityTypeKey();
                if (realmGet$activityTypeKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activityTypeKeyIndex, rowIndex, realmGet$activityTypeKey, false);
                }
                String realmGet$activityTypeName = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activityTypeName();
                if (realmGet$activityTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activityTypeNameIndex, rowIndex, realmGet$activityTypeName, false);
                }
                String realmGet$activitySubTypeKey = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activitySubTypeKey();
                if (realmGet$activitySubTypeKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activitySubTypeKeyIndex, rowIndex, realmGet$activitySubTypeKey, false);
                }
                String realmGet$activitySubTypeNam = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activitySubTypeNam();
                if (realmGet$activitySubTypeNam != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activitySubTypeNamIndex, rowIndex, realmGet$activitySubTypeNam, false);
                }
                Integer realmGet$activityTypeIcon = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activityTypeIcon();
                if (realmGet$activityTypeIcon != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.activityTypeIconIndex, rowIndex, realmGet$activityTypeIcon.longValue(), false);
                }
                Float realmGet$plannedDuration = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedDuration();
                if (realmGet$plannedDuration != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.plannedDurationIndex, rowIndex, realmGet$plannedDuration, false);
                }
                Float realmGet$plannedAmount = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedAmount();
                if (realmGet$plannedAmount != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.plannedAmountIndex, rowIndex, realmGet$plannedAmount, false);
                }
                Float realmGet$plannedAmountNormalized = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedAmountNormalized();
                if (realmGet$plannedAmountNormalized != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.plannedAmountNormalizedIndex, rowIndex, realmGet$plannedAmountNormalized, false);
                }
                String realmGet$plannedAmountType = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedAmountType();
                if (realmGet$plannedAmountType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plannedAmountTypeIndex, rowIndex, realmGet$plannedAmountType, false);
                }
                Boolean realmGet$mine = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$mine();
                if (realmGet$mine != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.mineIndex, rowIndex, realmGet$mine, false);
                }
                Boolean realmGet$hasStructuredWorkout = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$hasStructuredWorkout();
                if (realmGet$hasStructuredWorkout != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasStructuredWorkoutIndex, rowIndex, realmGet$hasStructuredWorkout, false);
                }

                WorkoutBuilder structuredWorkoutObj = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$structuredWorkout();
                if (structuredWorkoutObj != null) {
                    Long cachestructuredWorkout = cache.get(structuredWorkoutObj);
                    if (cachestructuredWorkout == null) {
                        cachestructuredWorkout = com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.insert(realm, structuredWorkoutObj, cache);
                    }
                    table.setLink(columnInfo.structuredWorkoutIndex, rowIndex, cachestructuredWorkout, false);
                }
                Boolean realmGet$hasAttachments = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$hasAttachments();
                if (realmGet$hasAttachments != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasAttachmentsIndex, rowIndex, realmGet$hasAttachments, false);
                }
            }
        }
    }

    /**
     * Like insert, except that a stored row with the same key is reused and overwritten instead of
     * causing an error. Every non-key column is written, nulls included, because a reused row can
     * still hold earlier values.
     */
    public static long insertOrUpdate(Realm realm, WorkoutLibraryWorkout object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(WorkoutLibraryWorkout.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutLibraryWorkoutColumnInfo columnInfo = (WorkoutLibraryWorkoutColumnInfo) realm.getSchema().getColumnInfo(WorkoutLibraryWorkout.class);
        long pkColumnIndex = columnInfo.keyIndex;
        com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface = (com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) object;
        String primaryKeyValue = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$key();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // If no row holds the key, one is created; otherwise rowIndex already points at the stored
        // row to overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the link is followed, as in insert, so a cycle back to this object
        // resolves to this row.
        cache.put(object, rowIndex);
        String realmGet$wlibKey = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$wlibKey();
        if (realmGet$wlibKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wlibKeyIndex, rowIndex, realmGet$wlibKey, false);
        } else {
            // The explicit null matters here, unlike in insert. For example, a stored row with
            // wlibKey "w1" and a source with a null wlibKey ends up with null.
            Table.nativeSetNull(tableNativePtr, columnInfo.wlibKeyIndex, rowIndex, false);
        }
        Date realmGet$lastModified = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$lastModified();
        if (realmGet$lastModified != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, realmGet$lastModified.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, false);
        }
        String realmGet$name = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$code = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        String realmGet$description = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$activityTypeKey = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activityTypeKey();
        if (realmGet$activityTypeKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityTypeKeyIndex, rowIndex, realmGet$activityTypeKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activityTypeKeyIndex, rowIndex, false);
        }
        String realmGet$activityTypeName = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activityTypeName();
        if (realmGet$activityTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityTypeNameIndex, rowIndex, realmGet$activityTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activityTypeNameIndex, rowIndex, false);
        }
        String realmGet$activitySubTypeKey = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activitySubTypeKey();
        if (realmGet$activitySubTypeKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activitySubTypeKeyIndex, rowIndex, realmGet$activitySubTypeKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activitySubTypeKeyIndex, rowIndex, false);
        }
        String realmGet$activitySubTypeNam = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activitySubTypeNam();
        if (realmGet$activitySubTypeNam != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activitySubTypeNamIndex, rowIndex, realmGet$activitySubTypeNam, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activitySubTypeNamIndex, rowIndex, false);
        }
        Integer realmGet$activityTypeIcon = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activityTypeIcon();
        if (realmGet$activityTypeIcon != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.activityTypeIconIndex, rowIndex, realmGet$activityTypeIcon.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activityTypeIconIndex, rowIndex, false);
        }
        Float realmGet$plannedDuration = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedDuration();
        if (realmGet$plannedDuration != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.plannedDurationIndex, rowIndex, realmGet$plannedDuration, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plannedDurationIndex, rowIndex, false);
        }
        Float realmGet$plannedAmount = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedAmount();
        if (realmGet$plannedAmount != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.plannedAmountIndex, rowIndex, realmGet$plannedAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plannedAmountIndex, rowIndex, false);
        }
        Float realmGet$plannedAmountNormalized = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedAmountNormalized();
        if (realmGet$plannedAmountNormalized != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.plannedAmountNormalizedIndex, rowIndex, realmGet$plannedAmountNormalized, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plannedAmountNormalizedIndex, rowIndex, false);
        }
        String realmGet$plannedAmountType = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedAmountType();
        if (realmGet$plannedAmountType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plannedAmountTypeIndex, rowIndex, realmGet$plannedAmountType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plannedAmountTypeIndex, rowIndex, false);
        }
        Boolean realmGet$mine = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$mine();
        if (realmGet$mine != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mineIndex, rowIndex, realmGet$mine, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mineIndex, rowIndex, false);
        }
        Boolean realmGet$hasStructuredWorkout = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$hasStructuredWorkout();
        if (realmGet$hasStructuredWorkout != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasStructuredWorkoutIndex, rowIndex, realmGet$hasStructuredWorkout, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hasStructuredWorkoutIndex, rowIndex, false);
        }

        WorkoutBuilder structuredWorkoutObj = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$structuredWorkout();
        if (structuredWorkoutObj != null) {
            Long cachestructuredWorkout = cache.get(structuredWorkoutObj);
            if (cachestructuredWorkout == null) {
                // The link target is written with WorkoutBuilder's insertOrUpdate, so update
                // semantics carry through the linked object.
                cachestructuredWorkout = com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.insertOrUpdate(realm, structuredWorkoutObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.structuredWorkoutIndex, rowIndex, cachestructuredWorkout, false);
        } else {
            // A null source link clears any link the reused row may still hold.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.structuredWorkoutIndex, rowIndex);
        }
        Boolean realmGet$hasAttachments = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$hasAttachments();
        if (realmGet$hasAttachments != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasAttachmentsIndex, rowIndex, realmGet$hasAttachments, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hasAttachmentsIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same per-object steps. It skips objects already cached
     * and records managed objects from this file by their row index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(WorkoutLibraryWorkout.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutLibraryWorkoutColumnInfo columnInfo = (WorkoutLibraryWorkoutColumnInfo) realm.getSchema().getColumnInfo(WorkoutLibraryWorkout.class);
        long pkColumnIndex = columnInfo.keyIndex;
        WorkoutLibraryWorkout object = null;
        while (objects.hasNext()) {
            object = (WorkoutLibraryWorkout) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface = (com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) object;
                String primaryKeyValue = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$key();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$wlibKey = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$wlibKey();
                if (realmGet$wlibKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wlibKeyIndex, rowIndex, realmGet$wlibKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wlibKeyIndex, rowIndex, false);
                }
                Date realmGet$lastModified = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$lastModified();
                if (realmGet$lastModified != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, realmGet$lastModified.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, false);
                }
                String realmGet$name = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$code = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
                }
                String realmGet$description = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$activityTypeKey = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activityTypeKey();
                if (realmGet$activityTypeKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activityTypeKeyIndex, rowIndex, realmGet$activityTypeKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activityTypeKeyIndex, rowIndex, false);
                }
                String realmGet$activityTypeName = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activityTypeName();
                if (realmGet$activityTypeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activityTypeNameIndex, rowIndex, realmGet$activityTypeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activityTypeNameIndex, rowIndex, false);
                }
                String realmGet$activitySubTypeKey = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activitySubTypeKey();
                if (realmGet$activitySubTypeKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activitySubTypeKeyIndex, rowIndex, realmGet$activitySubTypeKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activitySubTypeKeyIndex, rowIndex, false);
                }
                String realmGet$activitySubTypeNam = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activitySubTypeNam();
                if (realmGet$activitySubTypeNam != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activitySubTypeNamIndex, rowIndex, realmGet$activitySubTypeNam, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activitySubTypeNamIndex, rowIndex, false);
                }
                Integer realmGet$activityTypeIcon = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$activityTypeIcon();
                if (realmGet$activityTypeIcon != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.activityTypeIconIndex, rowIndex, realmGet$activityTypeIcon.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activityTypeIconIndex, rowIndex, false);
                }
                Float realmGet$plannedDuration = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedDuration();
                if (realmGet$plannedDuration != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.plannedDurationIndex, rowIndex, realmGet$plannedDuration, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.plannedDurationIndex, rowIndex, false);
                }
                Float realmGet$plannedAmount = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedAmount();
                if (realmGet$plannedAmount != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.plannedAmountIndex, rowIndex, realmGet$plannedAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.plannedAmountIndex, rowIndex, false);
                }
                Float realmGet$plannedAmountNormalized = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedAmountNormalized();
                if (realmGet$plannedAmountNormalized != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.plannedAmountNormalizedIndex, rowIndex, realmGet$plannedAmountNormalized, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.plannedAmountNormalizedIndex, rowIndex, false);
                }
                String realmGet$plannedAmountType = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$plannedAmountType();
                if (realmGet$plannedAmountType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plannedAmountTypeIndex, rowIndex, realmGet$plannedAmountType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.plannedAmountTypeIndex, rowIndex, false);
                }
                Boolean realmGet$mine = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$mine();
                if (realmGet$mine != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.mineIndex, rowIndex, realmGet$mine, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mineIndex, rowIndex, false);
                }
                Boolean realmGet$hasStructuredWorkout = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$hasStructuredWorkout();
                if (realmGet$hasStructuredWorkout != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasStructuredWorkoutIndex, rowIndex, realmGet$hasStructuredWorkout, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hasStructuredWorkoutIndex, rowIndex, false);
                }

                WorkoutBuilder structuredWorkoutObj = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$structuredWorkout();
                if (structuredWorkoutObj != null) {
                    Long cachestructuredWorkout = cache.get(structuredWorkoutObj);
                    if (cachestructuredWorkout == null) {
                        cachestructuredWorkout = com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.insertOrUpdate(realm, structuredWorkoutObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.structuredWorkoutIndex, rowIndex, cachestructuredWorkout, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.structuredWorkoutIndex, rowIndex);
                }
                Boolean realmGet$hasAttachments = object_finalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface.realmGet$hasAttachments();
                if (realmGet$hasAttachments != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasAttachmentsIndex, rowIndex, realmGet$hasAttachments, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hasAttachmentsIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged WorkoutLibraryWorkout, following the link down
     * to maxDepth levels. The cache maps each source to its copy and the smallest depth at which
     * it was copied. For example, with maxDepth 0 the scalar fields are copied, and
     * structuredWorkout is requested at depth 1, which exceeds 0, so the copy's link is null.
     */
    public static WorkoutLibraryWorkout createDetachedCopy(WorkoutLibraryWorkout realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source also returns null, which is how a null link becomes a null field in the
        // parent copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WorkoutLibraryWorkout unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new WorkoutLibraryWorkout();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the object was already copied at this depth or a shallower one, the earlier copy
            // is reused as is. If it is now reached at a shallower depth, the same instance is
            // filled again and minDepth is lowered, so its link can reach one level further. For
            // example, with maxDepth 2, an object first met at depth 2 has its link cut off; met
            // again at depth 1, its link is copied at depth 2.
            if (currentDepth >= cachedObject.minDepth) {
                return (WorkoutLibraryWorkout)cachedObject.object;
            }
            unmanagedObject = (WorkoutLibraryWorkout)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Both sides are accessed through the realmGet$/realmSet$ interface. The copy's setters
        // fill plain fields, while the source's getters read the row.
        com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface unmanagedCopy = (com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) unmanagedObject;
        com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface realmSource = (com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$key(realmSource.realmGet$key());
        unmanagedCopy.realmSet$wlibKey(realmSource.realmGet$wlibKey());
        unmanagedCopy.realmSet$lastModified(realmSource.realmGet$lastModified());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$code(realmSource.realmGet$code());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$activityTypeKey(realmSource.realmGet$activityTypeKey());
        unmanagedCopy.realmSet$activityTypeName(realmSource.realmGet$activityTypeName());
        unmanagedCopy.realmSet$activitySubTypeKey(realmSource.realmGet$activitySubTypeKey());
        unmanagedCopy.realmSet$activitySubTypeNam(realmSource.realmGet$activitySubTypeNam());
        unmanagedCopy.realmSet$activityTypeIcon(realmSource.realmGet$activityTypeIcon());
        unmanagedCopy.realmSet$plannedDuration(realmSource.realmGet$plannedDuration());
        unmanagedCopy.realmSet$plannedAmount(realmSource.realmGet$plannedAmount());
        unmanagedCopy.realmSet$plannedAmountNormalized(realmSource.realmGet$plannedAmountNormalized());
        unmanagedCopy.realmSet$plannedAmountType(realmSource.realmGet$plannedAmountType());
        unmanagedCopy.realmSet$mine(realmSource.realmGet$mine());
        unmanagedCopy.realmSet$hasStructuredWorkout(realmSource.realmGet$hasStructuredWorkout());

        // Deep copy of structuredWorkout
        unmanagedCopy.realmSet$structuredWorkout(com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.createDetachedCopy(realmSource.realmGet$structuredWorkout(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$hasAttachments(realmSource.realmGet$hasAttachments());

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject, the key included, via
     * OsObjectBuilder.updateExistingObject, and returns realmObject. copyOrUpdate calls it after
     * finding the row by key and caching the proxy.
     */
    static WorkoutLibraryWorkout update(Realm realm, WorkoutLibraryWorkoutColumnInfo columnInfo, WorkoutLibraryWorkout realmObject, WorkoutLibraryWorkout newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface realmObjectTarget = (com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) realmObject;
        com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface) newObject;
        Table table = realm.getTable(WorkoutLibraryWorkout.class);
        // Sized by maxColumnIndexValue as in copy(). The builder only collects values until
        // updateExistingObject writes them.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key is added again with the source's value. copyOrUpdate found this row by that same
        // key, so the stored key stays the same.
        builder.addString(columnInfo.keyIndex, realmObjectSource.realmGet$key());
        builder.addString(columnInfo.wlibKeyIndex, realmObjectSource.realmGet$wlibKey());
        builder.addDate(columnInfo.lastModifiedIndex, realmObjectSource.realmGet$lastModified());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.codeIndex, realmObjectSource.realmGet$code());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addString(columnInfo.activityTypeKeyIndex, realmObjectSource.realmGet$activityTypeKey());
        builder.addString(columnInfo.activityTypeNameIndex, realmObjectSource.realmGet$activityTypeName());
        builder.addString(columnInfo.activitySubTypeKeyIndex, realmObjectSource.realmGet$activitySubTypeKey());
        builder.addString(columnInfo.activitySubTypeNamIndex, realmObjectSource.realmGet$activitySubTypeNam());
        builder.addInteger(columnInfo.activityTypeIconIndex, realmObjectSource.realmGet$activityTypeIcon());
        builder.addFloat(columnInfo.plannedDurationIndex, realmObjectSource.realmGet$plannedDuration());
        builder.addFloat(columnInfo.plannedAmountIndex, realmObjectSource.realmGet$plannedAmount());
        builder.addFloat(columnInfo.plannedAmountNormalizedIndex, realmObjectSource.realmGet$plannedAmountNormalized());
        builder.addString(columnInfo.plannedAmountTypeIndex, realmObjectSource.realmGet$plannedAmountType());
        builder.addBoolean(columnInfo.mineIndex, realmObjectSource.realmGet$mine());
        builder.addBoolean(columnInfo.hasStructuredWorkoutIndex, realmObjectSource.realmGet$hasStructuredWorkout());

        WorkoutBuilder structuredWorkoutObj = realmObjectSource.realmGet$structuredWorkout();
        // A null source link is written as null, which clears any stored link.
        if (structuredWorkoutObj == null) {
            builder.addNull(columnInfo.structuredWorkoutIndex);
        } else {
            WorkoutBuilder cachestructuredWorkout = (WorkoutBuilder) cache.get(structuredWorkoutObj);
            if (cachestructuredWorkout != null) {
                builder.addObject(columnInfo.structuredWorkoutIndex, cachestructuredWorkout);
            } else {
                // update is passed as true, so the linked WorkoutBuilder is updated in place when
                // its row exists.
                builder.addObject(columnInfo.structuredWorkoutIndex, com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.WorkoutBuilderColumnInfo) realm.getSchema().getColumnInfo(WorkoutBuilder.class), structuredWorkoutObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.hasAttachmentsIndex, realmObjectSource.realmGet$hasAttachments());
        // The values gathered above are written to the existing row in one step; this row's
        // columns are not changed before this call.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Describes the row as "{name:value}" pairs inside "WorkoutLibraryWorkout = proxy[...]". The
     * link shows only "WorkoutBuilder" or "null", so printing does not walk the linked object.
     */
    @Override
    public String toString() {
        // A proxy whose row or Realm is no longer valid prints this text instead of reading
        // columns, which would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WorkoutLibraryWorkout = proxy[");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wlibKey:");
        stringBuilder.append(realmGet$wlibKey() != null ? realmGet$wlibKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModified:");
        stringBuilder.append(realmGet$lastModified() != null ? realmGet$lastModified() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityTypeKey:");
        stringBuilder.append(realmGet$activityTypeKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityTypeName:");
        stringBuilder.append(realmGet$activityTypeName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activitySubTypeKey:");
        stringBuilder.append(realmGet$activitySubTypeKey() != null ? realmGet$activitySubTypeKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activitySubTypeNam:");
        stringBuilder.append(realmGet$activitySubTypeNam() != null ? realmGet$activitySubTypeNam() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityTypeIcon:");
        stringBuilder.append(realmGet$activityTypeIcon() != null ? realmGet$activityTypeIcon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plannedDuration:");
        stringBuilder.append(realmGet$plannedDuration() != null ? realmGet$plannedDuration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plannedAmount:");
        stringBuilder.append(realmGet$plannedAmount() != null ? realmGet$plannedAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plannedAmountNormalized:");
        stringBuilder.append(realmGet$plannedAmountNormalized() != null ? realmGet$plannedAmountNormalized() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plannedAmountType:");
        stringBuilder.append(realmGet$plannedAmountType() != null ? realmGet$plannedAmountType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mine:");
        stringBuilder.append(realmGet$mine() != null ? realmGet$mine() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasStructuredWorkout:");
        stringBuilder.append(realmGet$hasStructuredWorkout() != null ? realmGet$hasStructuredWorkout() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{structuredWorkout:");
        stringBuilder.append(realmGet$structuredWorkout() != null ? "WorkoutBuilder" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasAttachments:");
        stringBuilder.append(realmGet$hasAttachments() != null ? realmGet$hasAttachments() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding, so the static helpers here and in other proxies can read this object's
     * Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from the Realm path, table name and row index, matching equals: two proxies for
     * the same row hash alike even though they are different Java objects.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index folds its high and low 32 bits together. For example, index 5 contributes
        // 5, and index 2^32 + 5 contributes 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they sit on the same row index of the same table in the same
     * Realm file.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass must match, an unmanaged WorkoutLibraryWorkout is never equal to a
        // proxy, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy aWorkoutLibraryWorkout = (com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aWorkoutLibraryWorkout.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWorkoutLibraryWorkout.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getIndex() == aWorkoutLibraryWorkout.proxyState.getRow$realm().getIndex();
    }
}
