/*
 * Maps the ZoneList model onto one row of a Realm table. Each realmGet$/realmSet$ accessor reads
 * or writes one column of that row through ProxyState, using column indices resolved once per
 * schema into ZoneListColumnInfo. Static helpers declare the expected schema and create managed
 * rows from a JSONObject, from a JsonReader stream or from an unmanaged instance
 * (copyOrUpdate/copy). Other helpers bulk-write rows (insert, insertOrUpdate) or build detached
 * unmanaged copies down to a depth limit. The single link field, zones, is always written after
 * the scalar columns and hands each element to the ZoneItem proxy's matching helper. The identity
 * maps passed through these helpers are shared across a whole object graph, so an object reached
 * twice maps to the same row or copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the ZoneList model whose accessors are overridden to go to a database row instead of
 * Java fields. Instances are only meaningful once proxyState has been injected, which
 * newProxyInstance arranges by setting the thread's object context just before construction. It
 * also implements RealmObjectProxy and the proxy interface so that the static helpers can cast
 * plain or managed ZoneList objects and call the same realmGet$/realmSet$ methods on either.
 */
@SuppressWarnings("all")
public class com_bradetia_FinalSurge_models_ZoneListRealmProxy extends com.bradetia.FinalSurge.models.ZoneList
    implements RealmObjectProxy, com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface {

    /**
     * Holds the table column index of every ZoneList property, resolved against one schema.
     * Accessors and the static writers read these longs instead of looking columns up by name, so
     * each field here must be set by both constructors and by copy(src, dst); a field added in one
     * place and not the others would leave the index at 0 and read or write the wrong column.
     */
    static final class ZoneListColumnInfo extends ColumnInfo {
        /**
         * Highest column index reported by the object schema. copy passes it to OsObjectBuilder,
         * so it must be assigned after all addColumnDetails calls and copied along with the other
         * indices.
         */
        long maxColumnIndexValue;
        /**
         * Each Index field holds the column number that addColumnDetails returned for the property
         * of the same name; a value of 0 here would silently point at the first column, which is
         * why every field is assigned in both constructors.
         */
        long keyIndex;
        long activityTypeKeyIndex;
        long activityTypeNameIndex;
        long typeIndex;
        long lastModifiedIndex;
        long metricTypeIndex;
        long metricLabelIndex;
        long zone01NameIndex;
        long zone01LowIndex;
        long zone01HighIndex;
        long zone02NameIndex;
        long zone02LowIndex;
        long zone02HighIndex;
        long zone03NameIndex;
        long zone03LowIndex;
        long zone03HighIndex;
        long zone04NameIndex;
        long zone04LowIndex;
        long zone04HighIndex;
        long zone05NameIndex;
        long zone05LowIndex;
        long zone05HighIndex;
        long zone06NameIndex;
        long zone06LowIndex;
        long zone06HighIndex;
        long zone07NameIndex;
        long zone07LowIndex;
        long zone07HighIndex;
        long zone08NameIndex;
        long zone08LowIndex;
        long zone08HighIndex;
        long zone09NameIndex;
        long zone09LowIndex;
        long zone09HighIndex;
        long zone10NameIndex;
        long zone10LowIndex;
        long zone10HighIndex;
        /**
         * Column of the zones link list; it is read to obtain an OsList for the row rather than a
         * scalar value.
         */
        long zonesIndex;

        /**
         * Resolves all indices from the live schema. super(38) sizes the base class for 38 column
         * entries, which matches the 38 properties registered below: 7 general columns, 10 zones
         * of 3 columns each, and the zones list.
         */
        ZoneListColumnInfo(OsSchemaInfo schemaInfo) {
            super(38);
            // The lookup name must match the name used in createExpectedObjectSchemaInfo and
            // ClassNameHelper; otherwise no object schema is found for this class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ZoneList");
            // addColumnDetails takes the Java field name and the internal column name; they are
            // identical for every property of this class, so no renaming is in effect.
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.activityTypeKeyIndex = addColumnDetails("activityTypeKey", "activityTypeKey", objectSchemaInfo);
            this.activityTypeNameIndex = addColumnDetails("activityTypeName", "activityTypeName", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.lastModifiedIndex = addColumnDetails("lastModified", "lastModified", objectSchemaInfo);
            this.metricTypeIndex = addColumnDetails("metricType", "metricType", objectSchemaInfo);
            this.metricLabelIndex = addColumnDetails("metricLabel", "metricLabel", objectSchemaInfo);
            // The ten zone groups follow one pattern of a name column, a low column and a high
            // column, registered in zone order 01 to 10.
            this.zone01NameIndex = addColumnDetails("zone01Name", "zone01Name", objectSchemaInfo);
            this.zone01LowIndex = addColumnDetails("zone01Low", "zone01Low", objectSchemaInfo);
            this.zone01HighIndex = addColumnDetails("zone01High", "zone01High", objectSchemaInfo);
            this.zone02NameIndex = addColumnDetails("zone02Name", "zone02Name", objectSchemaInfo);
            this.zone02LowIndex = addColumnDetails("zone02Low", "zone02Low", objectSchemaInfo);
            this.zone02HighIndex = addColumnDetails("zone02High", "zone02High", objectSchemaInfo);
            this.zone03NameIndex = addColumnDetails("zone03Name", "zone03Name", objectSchemaInfo);
            this.zone03LowIndex = addColumnDetails("zone03Low", "zone03Low", objectSchemaInfo);
            this.zone03HighIndex = addColumnDetails("zone03High", "zone03High", objectSchemaInfo);
            this.zone04NameIndex = addColumnDetails("zone04Name", "zone04Name", objectSchemaInfo);
            this.zone04LowIndex = addColumnDetails("zone04Low", "zone04Low", objectSchemaInfo);
            this.zone04HighIndex = addColumnDetails("zone04High", "zone04High", objectSchemaInfo);
            this.zone05NameIndex = addColumnDetails("zone05Name", "zone05Name", objectSchemaInfo);
            this.zone05LowIndex = addColumnDetails("zone05Low", "zone05Low", objectSchemaInfo);
            this.zone05HighIndex = addColumnDetails("zone05High", "zone05High", objectSchemaInfo);
            this.zone06NameIndex = addColumnDetails("zone06Name", "zone06Name", objectSchemaInfo);
            this.zone06LowIndex = addColumnDetails("zone06Low", "zone06Low", objectSchemaInfo);
            this.zone06HighIndex = addColumnDetails("zone06High", "zone06High", objectSchemaInfo);
            this.zone07NameIndex = addColumnDetails("zone07Name", "zone07Name", objectSchemaInfo);
            this.zone07LowIndex = addColumnDetails("zone07Low", "zone07Low", objectSchemaInfo);
            this.zone07HighIndex = addColumnDetails("zone07High", "zone07High", objectSchemaInfo);
            this.zone08NameIndex = addColumnDetails("zone08Name", "zone08Name", objectSchemaInfo);
            this.zone08LowIndex = addColumnDetails("zone08Low", "zone08Low", objectSchemaInfo);
            this.zone08HighIndex = addColumnDetails("zone08High", "zone08High", objectSchemaInfo);
            this.zone09NameIndex = addColumnDetails("zone09Name", "zone09Name", objectSchemaInfo);
            this.zone09LowIndex = addColumnDetails("zone09Low", "zone09Low", objectSchemaInfo);
            this.zone09HighIndex = addColumnDetails("zone09High", "zone09High", objectSchemaInfo);
            this.zone10NameIndex = addColumnDetails("zone10Name", "zone10Name", objectSchemaInfo);
            this.zone10LowIndex = addColumnDetails("zone10Low", "zone10Low", objectSchemaInfo);
            this.zone10HighIndex = addColumnDetails("zone10High", "zone10High", objectSchemaInfo);
            // zones is registered like the scalar columns, but its column holds links to ZoneItem
            // rows rather than a value.
            this.zonesIndex = addColumnDetails("zones", "zones", objectSchemaInfo);
            // Read last so that it reflects the schema after all columns above have been resolved.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean): the base constructor takes the shared state and
         * the mutable flag, then copy(src, this) transfers every index field so the snapshot
         * points at the same columns as src.
         */
        ZoneListColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a new ZoneListColumnInfo holding the same indices, with the requested
         * mutability; the base class relies on this to take copies without knowing the concrete
         * type.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ZoneListColumnInfo(this, mutable);
        }

        /**
         * Transfers every index from src to dst. Both arguments are cast to ZoneListColumnInfo, so
         * passing column info of another model class throws ClassCastException. A column added to
         * the class must also be added to this list, or copies will keep a stale index for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ZoneListColumnInfo src = (ZoneListColumnInfo) rawSrc;
            final ZoneListColumnInfo dst = (ZoneListColumnInfo) rawDst;
            dst.keyIndex = src.keyIndex;
            dst.activityTypeKeyIndex = src.activityTypeKeyIndex;
            dst.activityTypeNameIndex = src.activityTypeNameIndex;
            dst.typeIndex = src.typeIndex;
            dst.lastModifiedIndex = src.lastModifiedIndex;
            dst.metricTypeIndex = src.metricTypeIndex;
            dst.metricLabelIndex = src.metricLabelIndex;
            dst.zone01NameIndex = src.zone01NameIndex;
            dst.zone01LowIndex = src.zone01LowIndex;
            dst.zone01HighIndex = src.zone01HighIndex;
            dst.zone02NameIndex = src.zone02NameIndex;
            dst.zone02LowIndex = src.zone02LowIndex;
            dst.zone02HighIndex = src.zone02HighIndex;
            dst.zone03NameIndex = src.zone03NameIndex;
            dst.zone03LowIndex = src.zone03LowIndex;
            dst.zone03HighIndex = src.zone03HighIndex;
            dst.zone04NameIndex = src.zone04NameIndex;
            dst.zone04LowIndex = src.zone04LowIndex;
            dst.zone04HighIndex = src.zone04HighIndex;
            dst.zone05NameIndex = src.zone05NameIndex;
            dst.zone05LowIndex = src.zone05LowIndex;
            dst.zone05HighIndex = src.zone05HighIndex;
            dst.zone06NameIndex = src.zone06NameIndex;
            dst.zone06LowIndex = src.zone06LowIndex;
            dst.zone06HighIndex = src.zone06HighIndex;
            dst.zone07NameIndex = src.zone07NameIndex;
            dst.zone07LowIndex = src.zone07LowIndex;
            dst.zone07HighIndex = src.zone07HighIndex;
            dst.zone08NameIndex = src.zone08NameIndex;
            dst.zone08LowIndex = src.zone08LowIndex;
            dst.zone08HighIndex = src.zone08HighIndex;
            dst.zone09NameIndex = src.zone09NameIndex;
            dst.zone09LowIndex = src.zone09LowIndex;
            dst.zone09HighIndex = src.zone09HighIndex;
            dst.zone10NameIndex = src.zone10NameIndex;
            dst.zone10LowIndex = src.zone10LowIndex;
            dst.zone10HighIndex = src.zone10HighIndex;
            dst.zonesIndex = src.zonesIndex;
            // maxColumnIndexValue is copied too, because copy() builds OsObjectBuilder from it on
            // any copy of this info.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised and returned by getExpectedObjectSchemaInfo, so
     * every caller sees the same schema object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled by realm$injectObjectContext from the thread's object context; every accessor reads
     * its column indices from here.
     */
    private ZoneListColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; all accessors dereference it, so no accessor may
     * be called before injection has happened.
     */
    private ProxyState<com.bradetia.FinalSurge.models.ZoneList> proxyState;
    /**
     * Lazily created by realmGet$zones and then reused, so repeated calls on one proxy return the
     * same RealmList instance over the same OsList.
     */
    private RealmList<com.bradetia.FinalSurge.models.ZoneItem> zonesRealmList;

    /**
     * Relies on proxyState already being filled by realm$injectObjectContext when this body runs;
     * marking construction finished switches every setter from the under-construction path to the
     * checked, row-level write path.
     */
    com_bradetia_FinalSurge_models_ZoneListRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Reads the realm, row, column info, default-value flag and excluded fields from the thread's
     * object context. The early return makes it idempotent, so a second call cannot replace the
     * state of a proxy that is already bound to a row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is a per-thread slot; newProxyInstance and createObjectInternal set it just
        // before constructing the proxy, which is why construction and injection must happen on
        // the same thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ZoneListColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.bradetia.FinalSurge.models.ZoneList>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called while the object is under construction write to
        // the row or are ignored.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The exclude list is consulted only by realmSet$zones during construction, so a caller
        // can stop the initial zones value from being written.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the key column of the backing row. checkIfValid runs first, so reading a proxy whose
     * Realm is no longer usable fails here rather than touching the row. Unlike the Date and Float
     * getters, there is no isNull check; the string is returned exactly as getString gives it.
     */
    @SuppressWarnings("cast")
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    /**
     * Writes the key column by one of three paths: while the proxy is under construction the value
     * is written only if default values are accepted, otherwise it is dropped; after construction
     * the Realm is checked and the row is updated directly. A null value becomes a null cell,
     * which the schema allows because key is not marked required.
     */
    public void realmSet$key(String value) {
        // Construction is in progress between injection and setConstructionFinished; values set in
        // that window are treated as defaults, not as ordinary updates.
        if (proxyState.isUnderConstruction()) {
            // When the context was set with acceptDefaultValue false, as newProxyInstance does,
            // any value assigned during construction is ignored so it cannot overwrite data
            // already in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the row's table by row index, with a
            // trailing true argument, instead of through the Row setters used after construction.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.keyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.keyIndex, row.getIndex(), value, true);
            // Returning here skips checkIfValid and the post-construction write, so a default
            // value is written exactly once.
            return;
        }

        // Every post-construction write confirms the Realm is still usable before changing the
        // row.
        proxyState.getRealm$realm().checkIfValid();
        // Null is written as an explicit null cell rather than an empty string; a later
        // realmGet$key returns it as read from the row.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
    }

    /**
     * Reads activityTypeKey in the same way as realmGet$key: validity check first, then the string
     * as stored, with null passed through unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$activityTypeKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.activityTypeKeyIndex);
    }

    /**
     * Same three-path write as realmSet$key for the activityTypeKey column: ignored during
     * construction without default values, written through the table during construction with
     * them, and written through the row after construction, with null stored as a null cell.
     */
    public void realmSet$activityTypeKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activityTypeKeyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.activityTypeKeyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activityTypeKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.activityTypeKeyIndex, value);
    }

    /**
     * Returns the activityTypeName column of the bound row after the validity check; a null cell
     * comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$activityTypeName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.activityTypeNameIndex);
    }

    /**
     * Writes activityTypeName; during construction the acceptDefaultValue flag decides whether the
     * value is kept at all. For example, with the flag false a value assigned during construction
     * leaves the column untouched.
     */
    public void realmSet$activityTypeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activityTypeNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.activityTypeNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activityTypeNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.activityTypeNameIndex, value);
    }

    /**
     * Returns the type column as stored, after confirming the Realm is usable.
     */
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Writes the type column using the same construction and post-construction rules as the other
     * string setters; no value is checked or normalised, so an empty string and null are stored as
     * two different values.
     */
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
    }

    /**
     * Reads lastModified as a Date. The isNull check must come first because the column is
     * nullable and getDate is only asked for a value when one is present; a null cell therefore
     * yields null instead of a Date.
     */
    @SuppressWarnings("cast")
    public java.util.Date realmGet$lastModified() {
        proxyState.getRealm$realm().checkIfValid();
        // Without this test a null timestamp would be handed to getDate instead of being reported
        // as absent.
        if (proxyState.getRow$realm().isNull(columnInfo.lastModifiedIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastModifiedIndex);
    }

    /**
     * Writes lastModified through the date setters, either at construction time or afterwards;
     * null clears the cell. The Date is passed as given, so its millisecond value is what the row
     * receives.
     */
    public void realmSet$lastModified(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastModifiedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.lastModifiedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastModifiedIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.lastModifiedIndex, value);
    }

    /**
     * Returns metricType from the bound row after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$metricType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.metricTypeIndex);
    }

    /**
     * Writes metricType; after construction each call checks validity and then sets either a null
     * cell or the string.
     */
    public void realmSet$metricType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.metricTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.metricTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.metricTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.metricTypeIndex, value);
    }

    /**
     * Returns metricLabel as stored in the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$metricLabel() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.metricLabelIndex);
    }

    /**
     * Writes metricLabel following the same three paths as the other string setters; a value set
     * during construction is kept only when default values are accepted.
     */
    public void realmSet$metricLabel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.metricLabelIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.metricLabelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.metricLabelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.metricLabelIndex, value);
    }

    /**
     * Returns the name of zone 01 after the validity check; null comes back unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$zone01Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zone01NameIndex);
    }

    /**
     * Writes the zone 01 name. No link exists between this column and the zone's low and high
     * bounds, so a name can be set without bounds and the reverse.
     */
    public void realmSet$zone01Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone01NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.zone01NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone01NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zone01NameIndex, value);
    }

    /**
     * Reads zone 01's lower bound. Row.getFloat yields a primitive float, which cannot represent a
     * missing value, so the isNull test comes first and returns null for an empty cell; only a
     * present value is boxed into Float.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone01Low() {
        proxyState.getRealm$realm().checkIfValid();
        // Checking for null first is what lets callers tell an unset bound from a stored 0.0.
        if (proxyState.getRow$realm().isNull(columnInfo.zone01LowIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone01LowIndex);
    }

    /**
     * Writes zone 01's lower bound. The Float is unboxed by the float setters, so null must be
     * handled before those calls; it is routed to setNull instead. No range check is made, so any
     * float, including negative values or NaN, is stored as given.
     */
    public void realmSet$zone01Low(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone01LowIndex, row.getIndex(), true);
                return;
            }
            // Only reached for a non-null value, so unboxing value here cannot fail.
            row.getTable().setFloat(columnInfo.zone01LowIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone01LowIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone01LowIndex, value);
    }

    /**
     * Reads zone 01's upper bound, returning null for an empty cell and the boxed float otherwise.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone01High() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone01HighIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone01HighIndex);
    }

    /**
     * Writes zone 01's upper bound. Low and high are stored independently, so a low of 160 with a
     * high of 140 is accepted and kept exactly as written.
     */
    public void realmSet$zone01High(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone01HighIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone01HighIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone01HighIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone01HighIndex, value);
    }

    /**
     * Returns the zone 02 name as stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$zone02Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zone02NameIndex);
    }

    /**
     * Writes the zone 02 name through the construction or post-construction path; null clears the
     * cell.
     */
    public void realmSet$zone02Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone02NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.zone02NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone02NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zone02NameIndex, value);
    }

    /**
     * Reads zone 02's lower bound, reporting an empty cell as null rather than 0.0.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone02Low() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone02LowIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone02LowIndex);
    }

    /**
     * Writes zone 02's lower bound; null becomes a null cell and any other value is unboxed into
     * the float column.
     */
    public void realmSet$zone02Low(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone02LowIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone02LowIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone02LowIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone02LowIndex, value);
    }

    /**
     * Reads zone 02's upper bound with the same null handling as the other bound getters.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone02High() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone02HighIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone02HighIndex);
    }

    /**
     * Writes zone 02's upper bound; no comparison with zone 02's lower bound or with neighbouring
     * zones is made here.
     */
    public void realmSet$zone02High(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone02HighIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone02HighIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone02HighIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone02HighIndex, value);
    }

    /**
     * Returns the zone 03 name from the row after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$zone03Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zone03NameIndex);
    }

    /**
     * Writes the zone 03 name; during construction the value is dropped unless default values are
     * accepted.
     */
    public void realmSet$zone03Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone03NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.zone03NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone03NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zone03NameIndex, value);
    }

    /**
     * Reads zone 03's lower bound; the isNull test keeps an unset bound distinct from 0.0.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone03Low() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone03LowIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone03LowIndex);
    }

    /**
     * Writes zone 03's lower bound; null clears the cell, any other value is stored without range
     * checks.
     */
    public void realmSet$zone03Low(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone03LowIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone03LowIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone03LowIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone03LowIndex, value);
    }

    /**
     * Reads zone 03's upper bound, null when the cell is empty.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone03High() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone03HighIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone03HighIndex);
    }

    /**
     * Writes zone 03's upper bound through the same three paths as the other Float setters.
     */
    public void realmSet$zone03High(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone03HighIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone03HighIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone03HighIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone03HighIndex, value);
    }

    /**
     * Returns the zone 04 name as stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$zone04Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zone04NameIndex);
    }

    /**
     * Writes the zone 04 name; after construction the Realm is checked before the row changes.
     */
    public void realmSet$zone04Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone04NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.zone04NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone04NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zone04NameIndex, value);
    }

    /**
     * Reads zone 04's lower bound, returning null for a missing value.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone04Low() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone04LowIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone04LowIndex);
    }

    /**
     * Writes zone 04's lower bound; a null argument never reaches the unboxing float setter.
     */
    public void realmSet$zone04Low(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone04LowIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone04LowIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone04LowIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone04LowIndex, value);
    }

    /**
     * Reads zone 04's upper bound with the same null guard.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone04High() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone04HighIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone04HighIndex);
    }

    /**
     * Writes zone 04's upper bound; stored independently of every other zone column.
     */
    public void realmSet$zone04High(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone04HighIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone04HighIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone04HighIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone04HighIndex, value);
    }

    /**
     * Returns the zone 05 name after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$zone05Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zone05NameIndex);
    }

    /**
     * Writes the zone 05 name, null as a null cell.
     */
    public void realmSet$zone05Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone05NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.zone05NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone05NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zone05NameIndex, value);
    }

    /**
     * Reads zone 05's lower bound; an empty cell yields null.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone05Low() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone05LowIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone05LowIndex);
    }

    /**
     * Writes zone 05's lower bound; for example 150.5f is stored as given, and null clears the
     * cell.
     */
    public void realmSet$zone05Low(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone05LowIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone05LowIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone05LowIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone05LowIndex, value);
    }

    /**
     * Reads zone 05's upper bound, boxing the primitive only when a value is present.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone05High() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone05HighIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone05HighIndex);
    }

    /**
     * Writes zone 05's upper bound by the usual construction or post-construction path.
     */
    public void realmSet$zone05High(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone05HighIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone05HighIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone05HighIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone05HighIndex, value);
    }

    /**
     * Returns the zone 06 name as stored in the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$zone06Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zone06NameIndex);
    }

    /**
     * Writes the zone 06 name; a construction-time value is ignored unless default values are
     * accepted.
     */
    public void realmSet$zone06Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone06NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.zone06NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone06NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zone06NameIndex, value);
    }

    /**
     * Reads zone 06's lower bound with the null check before getFloat.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone06Low() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone06LowIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone06LowIndex);
    }

    /**
     * Writes zone 06's lower bound; null is stored as null, not as 0.
     */
    public void realmSet$zone06Low(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone06LowIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone06LowIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone06LowIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone06LowIndex, value);
    }

    /**
     * Reads zone 06's upper bound, null for an empty cell.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone06High() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone06HighIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone06HighIndex);
    }

    /**
     * Writes zone 06's upper bound without comparing it to the lower bound.
     */
    public void realmSet$zone06High(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone06HighIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone06HighIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone06HighIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone06HighIndex, value);
    }

    /**
     * Returns the zone 07 name after confirming the Realm is usable.
     */
    @SuppressWarnings("cast")
    public String realmGet$zone07Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zone07NameIndex);
    }

    /**
     * Writes the zone 07 name following the same rules as the other zone names.
     */
    public void realmSet$zone07Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone07NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.zone07NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone07NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zone07NameIndex, value);
    }

    /**
     * Reads zone 07's lower bound; null means no value was stored.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone07Low() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone07LowIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone07LowIndex);
    }

    /**
     * Writes zone 07's lower bound; null clears the cell and anything else is stored as a float.
     */
    public void realmSet$zone07Low(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone07LowIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone07LowIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone07LowIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone07LowIndex, value);
    }

    /**
     * Reads zone 07's upper bound with the null guard.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone07High() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone07HighIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone07HighIndex);
    }

    /**
     * Writes zone 07's upper bound through the table during construction or the row afterwards.
     */
    public void realmSet$zone07High(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone07HighIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone07HighIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone07HighIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone07HighIndex, value);
    }

    /**
     * Returns the zone 08 name as stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$zone08Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zone08NameIndex);
    }

    /**
     * Writes the zone 08 name; null is stored as a null cell.
     */
    public void realmSet$zone08Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone08NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.zone08NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone08NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zone08NameIndex, value);
    }

    /**
     * Reads zone 08's lower bound, returning null for an empty cell.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone08Low() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone08LowIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone08LowIndex);
    }

    /**
     * Writes zone 08's lower bound; the null branch runs before any unboxing.
     */
    public void realmSet$zone08Low(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone08LowIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone08LowIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone08LowIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone08LowIndex, value);
    }

    /**
     * Reads zone 08's upper bound, null when absent.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone08High() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone08HighIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone08HighIndex);
    }

    /**
     * Writes zone 08's upper bound, independent of all other columns.
     */
    public void realmSet$zone08High(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone08HighIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone08HighIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone08HighIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone08HighIndex, value);
    }

    /**
     * Returns the zone 09 name after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$zone09Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zone09NameIndex);
    }

    /**
     * Writes the zone 09 name by the same three paths as every string setter.
     */
    public void realmSet$zone09Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone09NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.zone09NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone09NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zone09NameIndex, value);
    }

    /**
     * Reads zone 09's lower bound; the isNull test separates unset from 0.0.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone09Low() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone09LowIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone09LowIndex);
    }

    /**
     * Writes zone 09's lower bound; null becomes a null cell.
     */
    public void realmSet$zone09Low(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone09LowIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone09LowIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone09LowIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone09LowIndex, value);
    }

    /**
     * Reads zone 09's upper bound with null handling.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone09High() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone09HighIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone09HighIndex);
    }

    /**
     * Writes zone 09's upper bound; no range or order check is applied.
     */
    public void realmSet$zone09High(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone09HighIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone09HighIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone09HighIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone09HighIndex, value);
    }

    /**
     * Returns the zone 10 name, the last of the ten zone names.
     */
    @SuppressWarnings("cast")
    public String realmGet$zone10Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zone10NameIndex);
    }

    /**
     * Writes the zone 10 name; during construction it is kept only when default values are
     * accepted.
     */
    public void realmSet$zone10Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone10NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.zone10NameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone10NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zone10NameIndex, value);
    }

    /**
     * Reads zone 10's lower bound, null for an empty cell.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone10Low() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone10LowIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone10LowIndex);
    }

    /**
     * Writes zone 10's lower bound; null clears the cell and other values are stored unchanged.
     */
    public void realmSet$zone10Low(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone10LowIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone10LowIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone10LowIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone10LowIndex, value);
    }

    /**
     * Reads zone 10's upper bound, the last scalar column, with the same null guard.
     */
    @SuppressWarnings("cast")
    public Float realmGet$zone10High() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.zone10HighIndex)) {
            return null;
        }
        return (java.lang.Float) proxyState.getRow$realm().getFloat(columnInfo.zone10HighIndex);
    }

    /**
     * Writes zone 10's upper bound through the usual construction or post-construction path.
     */
    public void realmSet$zone10High(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zone10HighIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.zone10HighIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zone10HighIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.zone10HighIndex, value);
    }

    /**
     * Returns a RealmList backed by the row's zones link list. The first call wraps the OsList for
     * zonesIndex and stores it in zonesRealmList; later calls return that same instance, so
     * changes made through one reference are visible through the other.
     */
    public RealmList<com.bradetia.FinalSurge.models.ZoneItem> realmGet$zones() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (zonesRealmList != null) {
            return zonesRealmList;
        } else {
            // getModelList gives the native list of links stored in this row's zones column; the
            // RealmList wraps it for the ZoneItem class.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.zonesIndex);
            zonesRealmList = new RealmList<com.bradetia.FinalSurge.models.ZoneItem>(com.bradetia.FinalSurge.models.ZoneItem.class, osList, proxyState.getRealm$realm());
            return zonesRealmList;
        }
    }

    /**
     * Replaces the contents of the zones link list. During construction it may first turn an
     * unmanaged list into one whose elements are all managed; after that the native list is
     * overwritten in place, either slot by slot or by clearing and re-adding.
     */
    public void realmSet$zones(RealmList<com.bradetia.FinalSurge.models.ZoneItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds "zones" to the exclude list when the JSON carries
            // that key, so a construction-time value is skipped and the JSON list is applied
            // afterwards instead.
            if (proxyState.getExcludeFields$realm().contains("zones")) {
                return;
            }
            // Only an unmanaged list is rebuilt; a managed list is used as it is. In the rebuilt
            // list, null entries and already managed items are kept as they are, while each
            // unmanaged item is copied into the Realm with copyToRealm, so the row can link to it.
            if (value != null && !value.isManaged()) {
                // The cast requires the owning Realm to be a Realm instance, since copyToRealm is
                // called on it.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.bradetia.FinalSurge.models.ZoneItem> original = value;
                value = new RealmList<com.bradetia.FinalSurge.models.ZoneItem>();
                for (com.bradetia.FinalSurge.models.ZoneItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.zonesIndex);
        // For lists of equal lengths, set each element directly.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.ZoneItem linkedObject = value.get(i);
                // Each element is vetted before its row index is read; the cast that follows needs
                // the element to be a RealmObjectProxy bound to a row.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing first means a null value leaves an empty link list, and a list of a
            // different size is rebuilt from scratch in the given order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.ZoneItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the schema this class expects: 38 persisted properties and 0 computed ones, in the
     * same order the column info resolves them. The three false flags on each property mean it is
     * not a primary key, not indexed and not required, which is why every scalar setter accepts
     * null. zones is declared as a LIST link to the ZoneItem class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ZoneList", 38, 0);
        builder.addPersistedProperty("key", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("activityTypeKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("activityTypeName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastModified", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("metricType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("metricLabel", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zone01Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zone01Low", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone01High", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone02Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zone02Low", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone02High", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone03Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zone03Low", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone03High", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone04Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zone04Low", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone04High", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone05Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zone05Low", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone05High", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone06Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zone06Low", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone06High", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone07Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zone07Low", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone07High", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone08Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zone08Low", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone08High", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone09Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zone09Low", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone09High", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone10Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zone10Low", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("zone10High", RealmFieldType.FLOAT, false, false, false);
        // The target class name must match the name ZoneItem is registered under, or the link
        // column cannot be resolved.
        builder.addPersistedLinkProperty("zones", RealmFieldType.LIST, "ZoneItem");
        return builder.build();
    }

    /**
     * Returns the single schema instance built when the class was initialised.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info for the given schema; each call resolves the indices again through
     * the schema constructor.
     */
    public static ZoneListColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ZoneListColumnInfo(schemaInfo);
    }

    /**
     * Creates a managed ZoneList from a JSONObject. Only keys present in the JSON are written; a
     * key present with a JSON null writes null, and an absent key leaves the column as it was at
     * creation. The update flag does not change how the ZoneList row is created here; it is only
     * forwarded to the ZoneItem helper for each element of zones.
     */
    @SuppressWarnings("cast")
    public static com.bradetia.FinalSurge.models.ZoneList createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The exclude list tells object creation not to write zones during construction when the
        // JSON will supply it, so the JSON value is the only one applied.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("zones")) {
            excludeFields.add("zones");
        }
        // The true argument asks for default values to be accepted during construction; the object
        // returned is already managed, so every setter below writes straight to its row.
        com.bradetia.FinalSurge.models.ZoneList obj = realm.createObjectInternal(com.bradetia.FinalSurge.models.ZoneList.class, true, excludeFields);

        final com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) obj;
        // has() and isNull() are checked separately: a missing key is left alone, while an
        // explicit null clears the column.
        if (json.has("key")) {
            if (json.isNull("key")) {
                objProxy.realmSet$key(null);
            } else {
                // getString is used for the key value; the cast is a no-op since getString already
                // returns a String.
                objProxy.realmSet$key((String) json.getString("key"));
            }
        }
        if (json.has("activityTypeKey")) {
            if (json.isNull("activityTypeKey")) {
                objProxy.realmSet$activityTypeKey(null);
            } else {
                objProxy.realmSet$activityTypeKey((String) json.getString("activityTypeKey"));
            }
        }
        if (json.has("activityTypeName")) {
            if (json.isNull("activityTypeName")) {
                objProxy.realmSet$activityTypeName(null);
            } else {
                objProxy.realmSet$activityTypeName((String) json.getString("activityTypeName"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        // lastModified accepts two JSON forms: a string, parsed with JsonUtils.stringToDate, or a
        // number read as milliseconds since the epoch. For example 0 becomes the epoch instant and
        // 86400000 one day later.
        if (json.has("lastModified")) {
            if (json.isNull("lastModified")) {
                objProxy.realmSet$lastModified(null);
            } else {
                Object timestamp = json.get("lastModified");
                if (timestamp instanceof String) {
                    objProxy.realmSet$lastModified(JsonUtils.stringToDate((String) timestamp));
                } else {
                    // Any non-string value falls here and goes through getLong, so a value that is
                    // neither a string nor a number makes getLong throw JSONException.
                    objProxy.realmSet$lastModified(new Date(json.getLong("lastModified")));
                }
            }
        }
        if (json.has("metricType")) {
            if (json.isNull("metricType")) {
                objProxy.realmSet$metricType(null);
            } else {
                objProxy.realmSet$metricType((String) json.getString("metricType"));
            }
        }
        if (json.has("metricLabel")) {
            if (json.isNull("metricLabel")) {
                objProxy.realmSet$metricLabel(null);
            } else {
                objProxy.realmSet$metricLabel((String) json.getString("metricLabel"));
            }
        }
        if (json.has("zone01Name")) {
            if (json.isNull("zone01Name")) {
                objProxy.realmSet$zone01Name(null);
            } else {
                objProxy.realmSet$zone01Name((String) json.getString("zone01Name"));
            }
        }
        // Float columns are read with getDouble and narrowed to float, so precision can be lost:
        // 0.1 is stored as about 0.100000001. A key that is present but not numeric makes
        // getDouble throw JSONException.
        if (json.has("zone01Low")) {
            if (json.isNull("zone01Low")) {
                objProxy.realmSet$zone01Low(null);
            } else {
                // The cast yields a primitive float, which is boxed into Float for the setter.
                objProxy.realmSet$zone01Low((float) json.getDouble("zone01Low"));
            }
        }
        if (json.has("zone01High")) {
            if (json.isNull("zone01High")) {
                objProxy.realmSet$zone01High(null);
            } else {
                // Same narrowing as the lower bound; the pair is written as given, with no check
                // that the high value exceeds the low one.
                objProxy.realmSet$zone01High((float) json.getDouble("zone01High"));
            }
        }
        if (json.has("zone02Name")) {
            if (json.isNull("zone02Name")) {
                objProxy.realmSet$zone02Name(null);
            } else {
                // Zone names are plain strings; JSON null clears the cell, an absent key leaves it
                // alone.
                objProxy.realmSet$zone02Name((String) json.getString("zone02Name"));
            }
        }
        if (json.has("zone02Low")) {
            if (json.isNull("zone02Low")) {
                objProxy.realmSet$zone02Low(null);
            } else {
                objProxy.realmSet$zone02Low((float) json.getDouble("zone02Low"));
            }
        }
        if (json.has("zone02High")) {
            if (json.isNull("zone02High")) {
                objProxy.realmSet$zone02High(null);
            } else {
                objProxy.realmSet$zone02High((float) json.getDouble("zone02High"));
            }
        }
        if (json.has("zone03Name")) {
            if (json.isNull("zone03Name")) {
                objProxy.realmSet$zone03Name(null);
            } else {
                objProxy.realmSet$zone03Name((String) json.getString("zone03Name"));
            }
        }
        if (json.has("zone03Low")) {
            if (json.isNull("zone03Low")) {
                objProxy.realmSet$zone03Low(null);
            } else {
                // For example a JSON value of 152 for zone03Low becomes 152.0f.
                objProxy.realmSet$zone03Low((float) json.getDouble("zone03Low"));
            }
        }
        if (json.has("zone03High")) {
            if (json.isNull("zone03High")) {
                objProxy.realmSet$zone03High(null);
            } else {
                objProxy.realmSet$zone03High((float) json.getDouble("zone03High"));
            }
        }
        if (json.has("zone04Name")) {
            if (json.isNull("zone04Name")) {
                objProxy.realmSet$zone04Name(null);
            } else {
                objProxy.realmSet$zone04Name((String) json.getString("zone04Name"));
            }
        }
        if (json.has("zone04Low")) {
            if (json.isNull("zone04Low")) {
                objProxy.realmSet$zone04Low(null);
            } else {
                // Each zone bound is read independently; a JSON object holding only zone04High
                // changes that one column and no other.
                objProxy.realmSet$zone04Low((float) json.getDouble("zone04Low"));
            }
        }
        if (json.has("zone04High")) {
            if (json.isNull("zone04High")) {
                objProxy.realmSet$zone04High(null);
            } else {
                objProxy.realmSet$zone04High((float) json.getDouble("zone04High"));
            }
        }
        if (json.has("zone05Name")) {
            if (json.isNull("zone05Name")) {
                objProxy.realmSet$zone05Name(null);
            } else {
                objProxy.realmSet$zone05Name((String) json.getString("zone05Name"));
            }
        }
        if (json.has("zone05Low")) {
            if (json.isNull("zone05Low")) {
                objProxy.realmSet$zone05Low(null);
            } else {
                objProxy.realmSet$zone05Low((float) json.getDouble("zone05Low"));
            }
        }
        if (json.has("zone05High")) {
            if (json.isNull("zone05High")) {
                objProxy.realmSet$zone05High(null);
            } else {
                // Every bound goes through the managed setter, so each write first confirms the
                // Realm is still usable.
                objProxy.realmSet$zone05High((float) json.getDouble("zone05High"));
            }
        }
        if (json.has("zone06Name")) {
            if (json.isNull("zone06Name")) {
                objProxy.realmSet$zone06Name(null);
            } else {
                objProxy.realmSet$zone06Name((String) json.getString("zone06Name"));
            }
        }
        if (json.has("zone06Low")) {
            if (json.isNull("zone06Low")) {
                objProxy.realmSet$zone06Low(null);
            } else {
                objProxy.realmSet$zone06Low((float) json.getDouble("zone06Low"));
            }
        }
        if (json.has("zone06High")) {
            if (json.isNull("zone06High")) {
                objProxy.realmSet$zone06High(null);
            } else {
                objProxy.realmSet$zone06High((float) json.getDouble("zone06High"));
            }
        }
        if (json.has("zone07Name")) {
            if (json.isNull("zone07Name")) {
                objProxy.realmSet$zone07Name(null);
            } else {
                objProxy.realmSet$zone07Name((String) json.getString("zone07Name"));
            }
        }
        if (json.has("zone07Low")) {
            if (json.isNull("zone07Low")) {
                objProxy.realmSet$zone07Low(null);
            } else {
                objProxy.realmSet$zone07Low((float) json.getDouble("zone07Low"));
            }
        }
        if (json.has("zone07High")) {
            if (json.isNull("zone07High")) {
                objProxy.realmSet$zone07High(null);
            } else {
                // The same getDouble-then-narrow conversion applies to every zone bound up to zone
                // 10.
                objProxy.realmSet$zone07High((float) json.getDouble("zone07High"));
            }
        }
        if (json.has("zone08Name")) {
            if (json.isNull("zone08Name")) {
                objProxy.realmSet$zone08Name(null);
            } else {
                objProxy.realmSet$zone08Name((String) json.getString("zone08Name"));
            }
        }
        if (json.has("zone08Low")) {
            if (json.isNull("zone08Low")) {
                objProxy.realmSet$zone08Low(null);
            } else {
                objProxy.realmSet$zone08Low((float) json.getDouble("zone08Low"));
            }
        }
        if (json.has("zone08High")) {
            if (json.isNull("zone08High")) {
                objProxy.realmSet$zone08High(null);
            } else {
                objProxy.realmSet$zone08High((float) json.getDouble("zone08High"));
            }
        }
        if (json.has("zone09Name")) {
            if (json.isNull("zone09Name")) {
                objProxy.realmSet$zone09Name(null);
            } else {
                objProxy.realmSet$zone09Name((String) json.getString("zone09Name"));
            }
        }
        if (json.has("zone09Low")) {
            if (json.isNull("zone09Low")) {
                objProxy.realmSet$zone09Low(null);
            } else {
                objProxy.realmSet$zone09Low((float) json.getDouble("zone09Low"));
            }
        }
        if (json.has("zone09High")) {
            if (json.isNull("zone09High")) {
                objProxy.realmSet$zone09High(null);
            } else {
                objProxy.realmSet$zone09High((float) json.getDouble("zone09High"));
            }
        }
        if (json.has("zone10Name")) {
            if (json.isNull("zone10Name")) {
                objProxy.realmSet$zone10Name(null);
            } else {
                // The zone 10 name follows the same present, null or absent rule as every other
                // string key.
                objProxy.realmSet$zone10Name((String) json.getString("zone10Name"));
            }
        }
        if (json.has("zone10Low")) {
            if (json.isNull("zone10Low")) {
                objProxy.realmSet$zone10Low(null);
            } else {
                objProxy.realmSet$zone10Low((float) json.getDouble("zone10Low"));
            }
        }
        if (json.has("zone10High")) {
            if (json.isNull("zone10High")) {
                objProxy.realmSet$zone10High(null);
            } else {
                objProxy.realmSet$zone10High((float) json.getDouble("zone10High"));
            }
        }
        // zones is handled last. JSON null clears the link list through realmSet$zones(null); an
        // array replaces the list with one ZoneItem per element, in array order.
        if (json.has("zones")) {
            if (json.isNull("zones")) {
                objProxy.realmSet$zones(null);
            } else {
                // Clearing first means the result holds exactly the array's items, whatever the
                // list held after creation.
                objProxy.realmGet$zones().clear();
                JSONArray array = json.getJSONArray("zones");
                // Each element must itself be a JSON object; getJSONObject throws JSONException
                // for any other element type. An empty array leaves the list empty.
                for (int i = 0; i < array.length(); i++) {
                    // The ZoneItem helper creates the managed item, receiving the same update
                    // flag; realmGet$zones is called on each pass but returns the cached list.
                    com.bradetia.FinalSurge.models.ZoneItem item = com_bradetia_FinalSurge_models_ZoneItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$zones().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Builds a ZoneList from a streamed JSON object and copies it into the Realm at the end.
     * Values are first set on a plain, unmanaged ZoneList through its own accessors, so nothing is
     * written to the database until copyToRealm; keys that are not recognised are skipped.
     */
    @SuppressWarnings("cast")
    public static com.bradetia.FinalSurge.models.ZoneList createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.bradetia.FinalSurge.models.ZoneList obj = new com.bradetia.FinalSurge.models.ZoneList();
        final com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject throws
        // IOException-family errors otherwise, and endObject must be reached before the copy.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                // Every null token must still be consumed with skipValue; otherwise the reader
                // would remain on the null and the next nextName call would fail.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$key((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$key(null);
                }
            } else if (name.equals("activityTypeKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$activityTypeKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$activityTypeKey(null);
                }
            } else if (name.equals("activityTypeName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$activityTypeName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$activityTypeName(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                }
            } else if (name.equals("lastModified")) {
                // lastModified accepts null, a number of milliseconds, or a date string for
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastModified(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps above -1 are applied: 0 becomes the epoch instant, while -1
                    // or any smaller number leaves lastModified as it was on the new object.
                    if (timestamp > -1) {
                        objProxy.realmSet$lastModified(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string, so a token that is neither null, number
                    // nor string makes nextString throw.
                    objProxy.realmSet$lastModified(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("metricType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$metricType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$metricType(null);
                }
            } else if (name.equals("metricLabel")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$metricLabel((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$metricLabel(null);
                }
            } else if (name.equals("zone01Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone01Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone01Name(null);
                }
            } else if (name.equals("zone01Low")) {
                // nextDouble reads the number and the cast narrows it to float, as in the
                // JSONObject path.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone01Low((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone01Low(null);
                }
            } else if (name.equals("zone01High")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone01High((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone01High(null);
                }
            } else if (name.equals("zone02Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone02Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone02Name(null);
                }
            } else if (name.equals("zone02Low")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone02Low((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone02Low(null);
                }
            } else if (name.equals("zone02High")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone02High((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone02High(null);
                }
            } else if (name.equals("zone03Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone03Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone03Name(null);
                }
            } else if (name.equals("zone03Low")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone03Low((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone03Low(null);
                }
            } else if (name.equals("zone03High")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone03High((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone03High(null);
                }
            } else if (name.equals("zone04Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone04Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone04Name(null);
                }
            } else if (name.equals("zone04Low")) {
                // Zone bounds arrive as separate keys in any order; each branch only touches its
                // own column.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone04Low((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone04Low(null);
                }
            } else if (name.equals("zone04High")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone04High((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone04High(null);
                }
            } else if (name.equals("zone05Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone05Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone05Name(null);
                }
            } else if (name.equals("zone05Low")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone05Low((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone05Low(null);
                }
            } else if (name.equals("zone05High")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone05High((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone05High(null);
                }
            } else if (name.equals("zone06Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone06Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone06Name(null);
                }
            } else if (name.equals("zone06Low")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone06Low((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone06Low(null);
                }
            } else if (name.equals("zone06High")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone06High((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone06High(null);
                }
            } else if (name.equals("zone07Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone07Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone07Name(null);
                }
            } else if (name.equals("zone07Low")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone07Low((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone07Low(null);
                }
            } else if (name.equals("zone07High")) {
                // As for all bounds, no ordering between low and high is enforced when reading the
                // stream.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone07High((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone07High(null);
                }
            } else if (name.equals("zone08Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone08Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone08Name(null);
                }
            } else if (name.equals("zone08Low")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone08Low((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone08Low(null);
                }
            } else if (name.equals("zone08High")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone08High((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone08High(null);
                }
            } else if (name.equals("zone09Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone09Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone09Name(null);
                }
            } else if (name.equals("zone09Low")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone09Low((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone09Low(null);
                }
            } else if (name.equals("zone09High")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone09High((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone09High(null);
                }
            } else if (name.equals("zone10Name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone10Name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone10Name(null);
                }
            } else if (name.equals("zone10Low")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone10Low((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone10Low(null);
                }
            } else if (name.equals("zone10High")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$zone10High((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$zone10High(null);
                }
            } else if (name.equals("zones")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$zones(null);
                } else {
                    // Setting a fresh list before the loop means items are appended to an empty
                    // list rather than one left by an earlier "zones" key.
                    objProxy.realmSet$zones(new RealmList<com.bradetia.FinalSurge.models.ZoneItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each call consumes one complete array element from the reader, so the
                        // loop stays aligned with the stream until hasNext is false.
                        com.bradetia.FinalSurge.models.ZoneItem item = com_bradetia_FinalSurge_models_ZoneItemRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$zones().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // An unknown key has its whole value skipped, including nested objects or arrays,
                // so parsing resumes at the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The unmanaged object, with its zones list, is copied into the Realm and the managed copy
        // is returned; the plain instance built above is not itself managed.
        return realm.copyToRealm(obj);
    }

    /**
     * Constructs a proxy bound to an existing row. The context is filled with the row, the column
     * info for ZoneList, acceptDefaultValue false and no excluded fields; construction then
     * injects from it. Clearing the context afterwards prevents a later construction on this
     * thread from picking up this row.
     */
    private static com_bradetia_FinalSurge_models_ZoneListRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.ZoneList.class), false, Collections.<String>emptyList());
        com_bradetia_FinalSurge_models_ZoneListRealmProxy obj = new com_bradetia_FinalSurge_models_ZoneListRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed ZoneList for object. A proxy of a Realm on another thread is rejected with
     * IllegalArgumentException; a proxy already in a Realm with the same path is returned
     * unchanged. Otherwise an entry in cache, keyed by the source object, is reused, and only when
     * none exists is a new row created by copy.
     */
    public static com.bradetia.FinalSurge.models.ZoneList copyOrUpdate(Realm realm, ZoneListColumnInfo columnInfo, com.bradetia.FinalSurge.models.ZoneList object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Thread check comes before the path check, so an object from another thread is
                // rejected even if it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this Realm, so no copy is made and
                // the object itself is returned.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed copies made during this operation, so an
        // object referenced twice in a graph yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.bradetia.FinalSurge.models.ZoneList) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject in a fixed order: scalar columns through OsObjectBuilder,
     * then the row and its proxy, then the cache entry, and finally the zones links. The source
     * may be managed or unmanaged; it is read only through its realmGet$ accessors.
     */
    public static com.bradetia.FinalSurge.models.ZoneList copy(Realm realm, ZoneListColumnInfo columnInfo, com.bradetia.FinalSurge.models.ZoneList newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy can be called directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.bradetia.FinalSurge.models.ZoneList) cachedRealmObject;
        }

        com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) newObject;

        Table table = realm.getTable(com.bradetia.FinalSurge.models.ZoneList.class);
        // The builder is sized from maxColumnIndexValue and receives the import flags; the values
        // below are collected in it and written when createNewObject runs.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.keyIndex, realmObjectSource.realmGet$key());
        builder.addString(columnInfo.activityTypeKeyIndex, realmObjectSource.realmGet$activityTypeKey());
        builder.addString(columnInfo.activityTypeNameIndex, realmObjectSource.realmGet$activityTypeName());
        builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addDate(columnInfo.lastModifiedIndex, realmObjectSource.realmGet$lastModified());
        builder.addString(columnInfo.metricTypeIndex, realmObjectSource.realmGet$metricType());
        builder.addString(columnInfo.metricLabelIndex, realmObjectSource.realmGet$metricLabel());
        builder.addString(columnInfo.zone01NameIndex, realmObjectSource.realmGet$zone01Name());
        // Float and Date values are passed as objects, so a null bound or a null lastModified
        // reaches the builder as null.
        builder.addFloat(columnInfo.zone01LowIndex, realmObjectSource.realmGet$zone01Low());
        builder.addFloat(columnInfo.zone01HighIndex, realmObjectSource.realmGet$zone01High());
        builder.addString(columnInfo.zone02NameIndex, realmObjectSource.realmGet$zone02Name());
        builder.addFloat(columnInfo.zone02LowIndex, realmObjectSource.realmGet$zone02Low());
        builder.addFloat(columnInfo.zone02HighIndex, realmObjectSource.realmGet$zone02High());
        builder.addString(columnInfo.zone03NameIndex, realmObjectSource.realmGet$zone03Name());
        builder.addFloat(columnInfo.zone03LowIndex, realmObjectSource.realmGet$zone03Low());
        builder.addFloat(columnInfo.zone03HighIndex, realmObjectSource.realmGet$zone03High());
        builder.addString(columnInfo.zone04NameIndex, realmObjectSource.realmGet$zone04Name());
        builder.addFloat(columnInfo.zone04LowIndex, realmObjectSource.realmGet$zone04Low());
        builder.addFloat(columnInfo.zone04HighIndex, realmObjectSource.realmGet$zone04High());
        builder.addString(columnInfo.zone05NameIndex, realmObjectSource.realmGet$zone05Name());
        builder.addFloat(columnInfo.zone05LowIndex, realmObjectSource.realmGet$zone05Low());
        builder.addFloat(columnInfo.zone05HighIndex, realmObjectSource.realmGet$zone05High());
        builder.addString(columnInfo.zone06NameIndex, realmObjectSource.realmGet$zone06Name());
        builder.addFloat(columnInfo.zone06LowIndex, realmObjectSource.realmGet$zone06Low());
        builder.addFloat(columnInfo.zone06HighIndex, realmObjectSource.realmGet$zone06High());
        builder.addString(columnInfo.zone07NameIndex, realmObjectSource.realmGet$zone07Name());
        builder.addFloat(columnInfo.zone07LowIndex, realmObjectSource.realmGet$zone07Low());
        builder.addFloat(columnInfo.zone07HighIndex, realmObjectSource.realmGet$zone07High());
        builder.addString(columnInfo.zone08NameIndex, realmObjectSource.realmGet$zone08Name());
        builder.addFloat(columnInfo.zone08LowIndex, realmObjectSource.realmGet$zone08Low());
        builder.addFloat(columnInfo.zone08HighIndex, realmObjectSource.realmGet$zone08High());
        builder.addString(columnInfo.zone09NameIndex, realmObjectSource.realmGet$zone09Name());
        builder.addFloat(columnInfo.zone09LowIndex, realmObjectSource.realmGet$zone09Low());
        builder.addFloat(columnInfo.zone09HighIndex, realmObjectSource.realmGet$zone09High());
        builder.addString(columnInfo.zone10NameIndex, realmObjectSource.realmGet$zone10Name());
        builder.addFloat(columnInfo.zone10LowIndex, realmObjectSource.realmGet$zone10Low());
        builder.addFloat(columnInfo.zone10HighIndex, realmObjectSource.realmGet$zone10High());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is bound to the new row with default values ignored, so its construction
        // leaves the values written by the builder untouched.
        com_bradetia_FinalSurge_models_ZoneListRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.bradetia.FinalSurge.models.ZoneItem> zonesList = realmObjectSource.realmGet$zones();
        // A null source list leaves the new row's zones empty; a non-null list is copied element
        // by element in order.
        if (zonesList != null) {
            RealmList<com.bradetia.FinalSurge.models.ZoneItem> zonesRealmList = realmObjectCopy.realmGet$zones();
            // Cleared before filling so the managed list holds exactly the source's items.
            zonesRealmList.clear();
            for (int i = 0; i < zonesList.size(); i++) {
                com.bradetia.FinalSurge.models.ZoneItem zonesItem = zonesList.get(i);
                // A cached ZoneItem is reused, so an item appearing twice in the source links
                // twice to the same row rather than producing two rows.
                com.bradetia.FinalSurge.models.ZoneItem cachezones = (com.bradetia.FinalSurge.models.ZoneItem) cache.get(zonesItem);
                if (cachezones != null) {
                    zonesRealmList.add(cachezones);
                } else {
                    // Uncached items go through the ZoneItem proxy's copyOrUpdate with its own
                    // column info, the same update flag, cache and import flags.
                    zonesRealmList.add(com_bradetia_FinalSurge_models_ZoneItemRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneItemRealmProxy.ZoneItemColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.ZoneItem.class), zonesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one ZoneList as a new row without creating a proxy and returns the row index. A proxy
     * already in a Realm with the same path is not written again; its existing index is returned.
     * Null scalar values are skipped, so those columns keep whatever the new row starts with.
     */
    public static long insert(Realm realm, com.bradetia.FinalSurge.models.ZoneList object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only the path is compared here; no thread check is made in this method.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(com.bradetia.FinalSurge.models.ZoneList.class);
        long tableNativePtr = table.getNativePtr();
        ZoneListColumnInfo columnInfo = (ZoneListColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.ZoneList.class);
        // The row is created and cached before any links are written, so a graph that leads back
        // to this object can find its index in the cache.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$key = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$key();
        if (realmGet$key != null) {
            // The final false argument is passed to every native setter in this method.
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        }
        String realmGet$activityTypeKey = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$activityTypeKey();
        if (realmGet$activityTypeKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityTypeKeyIndex, rowIndex, realmGet$activityTypeKey, false);
        }
        String realmGet$activityTypeName = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$activityTypeName();
        if (realmGet$activityTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityTypeNameIndex, rowIndex, realmGet$activityTypeName, false);
        }
        String realmGet$type = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        java.util.Date realmGet$lastModified = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$lastModified();
        if (realmGet$lastModified != null) {
            // The Date is converted to milliseconds with getTime before being stored as a
            // timestamp; for example a Date at the epoch is written as 0.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, realmGet$lastModified.getTime(), false);
        }
        String realmGet$metricType = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$metricType();
        if (realmGet$metricType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.metricTypeIndex, rowIndex, realmGet$metricType, false);
        }
        String realmGet$metricLabel = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$metricLabel();
        if (realmGet$metricLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.metricLabelIndex, rowIndex, realmGet$metricLabel, false);
        }
        String realmGet$zone01Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone01Name();
        if (realmGet$zone01Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone01NameIndex, rowIndex, realmGet$zone01Name, false);
        }
        Float realmGet$zone01Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone01Low();
        if (realmGet$zone01Low != null) {
            // The Float is unboxed here; the null test above is what keeps that from failing.
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone01LowIndex, rowIndex, realmGet$zone01Low, false);
        }
        Float realmGet$zone01High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone01High();
        if (realmGet$zone01High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone01HighIndex, rowIndex, realmGet$zone01High, false);
        }
        String realmGet$zone02Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone02Name();
        if (realmGet$zone02Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone02NameIndex, rowIndex, realmGet$zone02Name, false);
        }
        Float realmGet$zone02Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone02Low();
        if (realmGet$zone02Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone02LowIndex, rowIndex, realmGet$zone02Low, false);
        }
        Float realmGet$zone02High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone02High();
        if (realmGet$zone02High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone02HighIndex, rowIndex, realmGet$zone02High, false);
        }
        String realmGet$zone03Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone03Name();
        if (realmGet$zone03Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone03NameIndex, rowIndex, realmGet$zone03Name, false);
        }
        Float realmGet$zone03Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone03Low();
        if (realmGet$zone03Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone03LowIndex, rowIndex, realmGet$zone03Low, false);
        }
        Float realmGet$zone03High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone03High();
        if (realmGet$zone03High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone03HighIndex, rowIndex, realmGet$zone03High, false);
        }
        String realmGet$zone04Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone04Name();
        if (realmGet$zone04Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone04NameIndex, rowIndex, realmGet$zone04Name, false);
        }
        Float realmGet$zone04Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone04Low();
        if (realmGet$zone04Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone04LowIndex, rowIndex, realmGet$zone04Low, false);
        }
        Float realmGet$zone04High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone04High();
        if (realmGet$zone04High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone04HighIndex, rowIndex, realmGet$zone04High, false);
        }
        String realmGet$zone05Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone05Name();
        if (realmGet$zone05Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone05NameIndex, rowIndex, realmGet$zone05Name, false);
        }
        Float realmGet$zone05Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone05Low();
        if (realmGet$zone05Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone05LowIndex, rowIndex, realmGet$zone05Low, false);
        }
        Float realmGet$zone05High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone05High();
        if (realmGet$zone05High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone05HighIndex, rowIndex, realmGet$zone05High, false);
        }
        String realmGet$zone06Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone06Name();
        if (realmGet$zone06Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone06NameIndex, rowIndex, realmGet$zone06Name, false);
        }
        Float realmGet$zone06Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone06Low();
        if (realmGet$zone06Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone06LowIndex, rowIndex, realmGet$zone06Low, false);
        }
        Float realmGet$zone06High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone06High();
        if (realmGet$zone06High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone06HighIndex, rowIndex, realmGet$zone06High, false);
        }
        String realmGet$zone07Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone07Name();
        if (realmGet$zone07Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone07NameIndex, rowIndex, realmGet$zone07Name, false);
        }
        Float realmGet$zone07Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone07Low();
        if (realmGet$zone07Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone07LowIndex, rowIndex, realmGet$zone07Low, false);
        }
        Float realmGet$zone07High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone07High();
        if (realmGet$zone07High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone07HighIndex, rowIndex, realmGet$zone07High, false);
        }
        String realmGet$zone08Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone08Name();
        if (realmGet$zone08Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone08NameIndex, rowIndex, realmGet$zone08Name, false);
        }
        Float realmGet$zone08Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone08Low();
        if (realmGet$zone08Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone08LowIndex, rowIndex, realmGet$zone08Low, false);
        }
        Float realmGet$zone08High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone08High();
        if (realmGet$zone08High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone08HighIndex, rowIndex, realmGet$zone08High, false);
        }
        String realmGet$zone09Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone09Name();
        if (realmGet$zone09Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone09NameIndex, rowIndex, realmGet$zone09Name, false);
        }
        Float realmGet$zone09Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone09Low();
        if (realmGet$zone09Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone09LowIndex, rowIndex, realmGet$zone09Low, false);
        }
        Float realmGet$zone09High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone09High();
        if (realmGet$zone09High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone09HighIndex, rowIndex, realmGet$zone09High, false);
        }
        String realmGet$zone10Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone10Name();
        if (realmGet$zone10Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone10NameIndex, rowIndex, realmGet$zone10Name, false);
        }
        Float realmGet$zone10Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone10Low();
        if (realmGet$zone10Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone10LowIndex, rowIndex, realmGet$zone10Low, false);
        }
        Float realmGet$zone10High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone10High();
        if (realmGet$zone10High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone10HighIndex, rowIndex, realmGet$zone10High, false);
        }

        // Links are added after all scalars; a null zones list leaves the link list as created.
        RealmList<com.bradetia.FinalSurge.models.ZoneItem> zonesList = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zones();
        if (zonesList != null) {
            // The OsList is opened directly on the new row by index, so links are appended without
            // going through a proxy.
            OsList zonesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zonesIndex);
            for (com.bradetia.FinalSurge.models.ZoneItem zonesItem : zonesList) {
                // Each ZoneItem is resolved to a row index: from the cache if already written in
                // this operation, otherwise by inserting it through the ZoneItem proxy with the
                // same cache.
                Long cacheItemIndexzones = cache.get(zonesItem);
                if (cacheItemIndexzones == null) {
                    cacheItemIndexzones = com_bradetia_FinalSurge_models_ZoneItemRealmProxy.insert(realm, zonesItem, cache);
                }
                // addRow appends in the source list's order, so a list [A, B] yields links to A's
                // row then B's row.
                zonesOsList.addRow(cacheItemIndexzones);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert. The table, its native pointer and the column info are looked up once
     * for the whole iterator, then each ZoneList is written as in the single-object insert.
     * Nothing is returned; the indices of written rows are recorded in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.bradetia.FinalSurge.models.ZoneList.class);
        long tableNativePtr = table.getNativePtr();
        ZoneListColumnInfo columnInfo = (ZoneListColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.ZoneList.class);
        com.bradetia.FinalSurge.models.ZoneList object = null;
        while (objects.hasNext()) {
            object = (com.bradetia.FinalSurge.models.ZoneList) objects.next();
            // An object already in the cache was written earlier in this batch or graph, so it is
            // skipped rather than written as a second row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A proxy already in a Realm with the same path is recorded with its existing
                    // index, so later links to it reuse that row.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            // Caching before the fields are written mirrors the single insert and lets links back
            // to this object resolve.
            cache.put(object, rowIndex);
            String realmGet$key = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$key();
            if (realmGet$key != null) {
                // As in the single insert, a null key simply leaves the column untouched.
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
            }
            String realmGet$activityTypeKey = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$activityTypeKey();
            if (realmGet$activityTypeKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.activityTypeKeyIndex, rowIndex, realmGet$activityTypeKey, false);
            }
            String realmGet$activityTypeName = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$activityTypeName();
            if (realmGet$activityTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.activityTypeNameIndex, rowIndex, realmGet$activityTypeName, false);
            }
            String realmGet$type = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            }
            java.util.Date realmGet$lastModified = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$lastModified();
            if (realmGet$lastModified != null) {
                // Dates are stored as getTime milliseconds in every path of this batch.
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, realmGet$lastModified.getTime(), false);
            }
            String realmGet$metricType = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$metricType();
            if (realmGet$metricType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.metricTypeIndex, rowIndex, realmGet$metricType, false);
            }
            String realmGet$metricLabel = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$metricLabel();
            if (realmGet$metricLabel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.metricLabelIndex, rowIndex, realmGet$metricLabel, false);
            }
            String realmGet$zone01Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone01Name();
            if (realmGet$zone01Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone01NameIndex, rowIndex, realmGet$zone01Name, false);
            }
            Float realmGet$zone01Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone01Low();
            if (realmGet$zone01Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone01LowIndex, rowIndex, realmGet$zone01Low, false);
            }
            Float realmGet$zone01High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone01High();
            if (realmGet$zone01High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone01HighIndex, rowIndex, realmGet$zone01High, false);
            }
            String realmGet$zone02Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone02Name();
            if (realmGet$zone02Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone02NameIndex, rowIndex, realmGet$zone02Name, false);
            }
            Float realmGet$zone02Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone02Low();
            if (realmGet$zone02Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone02LowIndex, rowIndex, realmGet$zone02Low, false);
            }
            Float realmGet$zone02High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone02High();
            if (realmGet$zone02High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone02HighIndex, rowIndex, realmGet$zone02High, false);
            }
            String realmGet$zone03Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone03Name();
            if (realmGet$zone03Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone03NameIndex, rowIndex, realmGet$zone03Name, false);
            }
            Float realmGet$zone03Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone03Low();
            if (realmGet$zone03Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone03LowIndex, rowIndex, realmGet$zone03Low, false);
            }
            Float realmGet$zone03High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone03High();
            if (realmGet$zone03High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone03HighIndex, rowIndex, realmGet$zone03High, false);
            }
            String realmGet$zone04Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone04Name();
            if (realmGet$zone04Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone04NameIndex, rowIndex, realmGet$zone04Name, false);
            }
            Float realmGet$zone04Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone04Low();
            if (realmGet$zone04Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone04LowIndex, rowIndex, realmGet$zone04Low, false);
            }
            Float realmGet$zone04High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone04High();
            if (realmGet$zone04High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone04HighIndex, rowIndex, realmGet$zone04High, false);
            }
            String realmGet$zone05Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone05Name();
            if (realmGet$zone05Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone05NameIndex, rowIndex, realmGet$zone05Name, false);
            }
            Float realmGet$zone05Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone05Low();
            if (realmGet$zone05Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone05LowIndex, rowIndex, realmGet$zone05Low, false);
            }
            Float realmGet$zone05High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone05High();
            if (realmGet$zone05High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone05HighIndex, rowIndex, realmGet$zone05High, false);
            }
            String realmGet$zone06Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone06Name();
            if (realmGet$zone06Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone06NameIndex, rowIndex, realmGet$zone06Name, false);
            }
            Float realmGet$zone06Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone06Low();
            if (realmGet$zone06Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone06LowIndex, rowIndex, realmGet$zone06Low, false);
            }
            Float realmGet$zone06High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone06High();
            if (realmGet$zone06High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone06HighIndex, rowIndex, realmGet$zone06High, false);
            }
            String realmGet$zone07Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone07Name();
            if (realmGet$zone07Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone07NameIndex, rowIndex, realmGet$zone07Name, false);
            }
            Float realmGet$zone07Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone07Low();
            if (realmGet$zone07Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone07LowIndex, rowIndex, realmGet$zone07Low, false);
            }
            Float realmGet$zone07High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone07High();
            if (realmGet$zone07High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone07HighIndex, rowIndex, realmGet$zone07High, false);
            }
            String realmGet$zone08Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone08Name();
            if (realmGet$zone08Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone08NameIndex, rowIndex, realmGet$zone08Name, false);
            }
            Float realmGet$zone08Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone08Low();
            if (realmGet$zone08Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone08LowIndex, rowIndex, realmGet$zone08Low, false);
            }
            Float realmGet$zone08High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone08High();
            if (realmGet$zone08High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone08HighIndex, rowIndex, realmGet$zone08High, false);
            }
            String realmGet$zone09Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone09Name();
            if (realmGet$zone09Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone09NameIndex, rowIndex, realmGet$zone09Name, false);
            }
            Float realmGet$zone09Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone09Low();
            if (realmGet$zone09Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone09LowIndex, rowIndex, realmGet$zone09Low, false);
            }
            Float realmGet$zone09High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone09High();
            if (realmGet$zone09High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone09HighIndex, rowIndex, realmGet$zone09High, false);
            }
            String realmGet$zone10Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone10Name();
            if (realmGet$zone10Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone10NameIndex, rowIndex, realmGet$zone10Name, false);
            }
            Float realmGet$zone10Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone10Low();
            if (realmGet$zone10Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone10LowIndex, rowIndex, realmGet$zone10Low, false);
            }
            Float realmGet$zone10High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone10High();
            if (realmGet$zone10High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone10HighIndex, rowIndex, realmGet$zone10High, false);
            }

            // Each object's links are written right after its own scalars, before the iterator
            // moves on.
            RealmList<com.bradetia.FinalSurge.models.ZoneItem> zonesList = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zones();
            if (zonesList != null) {
                OsList zonesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zonesIndex);
                for (com.bradetia.FinalSurge.models.ZoneItem zonesItem : zonesList) {
                    Long cacheItemIndexzones = cache.get(zonesItem);
                    if (cacheItemIndexzones == null) {
                        // Elements not yet cached are inserted through the ZoneItem proxy, which
                        // records them in the same cache.
                        cacheItemIndexzones = com_bradetia_FinalSurge_models_ZoneItemRealmProxy.insert(realm, zonesItem, cache);
                    }
                    zonesOsList.addRow(cacheItemIndexzones);
                }
            }

        }
    }

    /**
     * Like insert, but every scalar column is written even when null, using nativeSetNull, and the
     * zones list is overwritten rather than only appended to. Because ZoneList declares no primary
     * key, no existing row is looked up; a new row is created just as in insert. A proxy already
     * in a Realm with the same path is returned by index without being written.
     */
    public static long insertOrUpdate(Realm realm, com.bradetia.FinalSurge.models.ZoneList object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(com.bradetia.FinalSurge.models.ZoneList.class);
        long tableNativePtr = table.getNativePtr();
        ZoneListColumnInfo columnInfo = (ZoneListColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.ZoneList.class);
        // The row exists and is cached before its values and links are written.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$key = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        } else {
            // Writing an explicit null here differs from insert, which leaves null columns
            // untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }
        String realmGet$activityTypeKey = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$activityTypeKey();
        if (realmGet$activityTypeKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityTypeKeyIndex, rowIndex, realmGet$activityTypeKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activityTypeKeyIndex, rowIndex, false);
        }
        String realmGet$activityTypeName = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$activityTypeName();
        if (realmGet$activityTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activityTypeNameIndex, rowIndex, realmGet$activityTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activityTypeNameIndex, rowIndex, false);
        }
        String realmGet$type = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        java.util.Date realmGet$lastModified = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$lastModified();
        if (realmGet$lastModified != null) {
            // Non-null dates are stored as milliseconds; null clears the column.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, realmGet$lastModified.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, false);
        }
        String realmGet$metricType = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$metricType();
        if (realmGet$metricType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.metricTypeIndex, rowIndex, realmGet$metricType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.metricTypeIndex, rowIndex, false);
        }
        String realmGet$metricLabel = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$metricLabel();
        if (realmGet$metricLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.metricLabelIndex, rowIndex, realmGet$metricLabel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.metricLabelIndex, rowIndex, false);
        }
        String realmGet$zone01Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone01Name();
        if (realmGet$zone01Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone01NameIndex, rowIndex, realmGet$zone01Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone01NameIndex, rowIndex, false);
        }
        Float realmGet$zone01Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone01Low();
        if (realmGet$zone01Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone01LowIndex, rowIndex, realmGet$zone01Low, false);
        } else {
            // Null float bounds are cleared explicitly rather than skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.zone01LowIndex, rowIndex, false);
        }
        Float realmGet$zone01High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone01High();
        if (realmGet$zone01High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone01HighIndex, rowIndex, realmGet$zone01High, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone01HighIndex, rowIndex, false);
        }
        String realmGet$zone02Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone02Name();
        if (realmGet$zone02Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone02NameIndex, rowIndex, realmGet$zone02Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone02NameIndex, rowIndex, false);
        }
        Float realmGet$zone02Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone02Low();
        if (realmGet$zone02Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone02LowIndex, rowIndex, realmGet$zone02Low, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone02LowIndex, rowIndex, false);
        }
        Float realmGet$zone02High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone02High();
        if (realmGet$zone02High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone02HighIndex, rowIndex, realmGet$zone02High, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone02HighIndex, rowIndex, false);
        }
        String realmGet$zone03Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone03Name();
        if (realmGet$zone03Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone03NameIndex, rowIndex, realmGet$zone03Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone03NameIndex, rowIndex, false);
        }
        Float realmGet$zone03Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone03Low();
        if (realmGet$zone03Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone03LowIndex, rowIndex, realmGet$zone03Low, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone03LowIndex, rowIndex, false);
        }
        Float realmGet$zone03High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone03High();
        if (realmGet$zone03High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone03HighIndex, rowIndex, realmGet$zone03High, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone03HighIndex, rowIndex, false);
        }
        String realmGet$zone04Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone04Name();
        if (realmGet$zone04Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone04NameIndex, rowIndex, realmGet$zone04Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone04NameIndex, rowIndex, false);
        }
        Float realmGet$zone04Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone04Low();
        if (realmGet$zone04Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone04LowIndex, rowIndex, realmGet$zone04Low, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone04LowIndex, rowIndex, false);
        }
        Float realmGet$zone04High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone04High();
        if (realmGet$zone04High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone04HighIndex, rowIndex, realmGet$zone04High, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone04HighIndex, rowIndex, false);
        }
        String realmGet$zone05Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone05Name();
        if (realmGet$zone05Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone05NameIndex, rowIndex, realmGet$zone05Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone05NameIndex, rowIndex, false);
        }
        Float realmGet$zone05Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone05Low();
        if (realmGet$zone05Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone05LowIndex, rowIndex, realmGet$zone05Low, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone05LowIndex, rowIndex, false);
        }
        Float realmGet$zone05High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone05High();
        if (realmGet$zone05High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone05HighIndex, rowIndex, realmGet$zone05High, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone05HighIndex, rowIndex, false);
        }
        String realmGet$zone06Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone06Name();
        if (realmGet$zone06Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone06NameIndex, rowIndex, realmGet$zone06Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone06NameIndex, rowIndex, false);
        }
        Float realmGet$zone06Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone06Low();
        if (realmGet$zone06Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone06LowIndex, rowIndex, realmGet$zone06Low, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone06LowIndex, rowIndex, false);
        }
        Float realmGet$zone06High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone06High();
        if (realmGet$zone06High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone06HighIndex, rowIndex, realmGet$zone06High, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone06HighIndex, rowIndex, false);
        }
        String realmGet$zone07Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone07Name();
        if (realmGet$zone07Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone07NameIndex, rowIndex, realmGet$zone07Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone07NameIndex, rowIndex, false);
        }
        Float realmGet$zone07Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone07Low();
        if (realmGet$zone07Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone07LowIndex, rowIndex, realmGet$zone07Low, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone07LowIndex, rowIndex, false);
        }
        Float realmGet$zone07High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone07High();
        if (realmGet$zone07High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone07HighIndex, rowIndex, realmGet$zone07High, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone07HighIndex, rowIndex, false);
        }
        String realmGet$zone08Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone08Name();
        if (realmGet$zone08Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone08NameIndex, rowIndex, realmGet$zone08Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone08NameIndex, rowIndex, false);
        }
        Float realmGet$zone08Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone08Low();
        if (realmGet$zone08Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone08LowIndex, rowIndex, realmGet$zone08Low, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone08LowIndex, rowIndex, false);
        }
        Float realmGet$zone08High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone08High();
        if (realmGet$zone08High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone08HighIndex, rowIndex, realmGet$zone08High, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone08HighIndex, rowIndex, false);
        }
        String realmGet$zone09Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone09Name();
        if (realmGet$zone09Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone09NameIndex, rowIndex, realmGet$zone09Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone09NameIndex, rowIndex, false);
        }
        Float realmGet$zone09Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone09Low();
        if (realmGet$zone09Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone09LowIndex, rowIndex, realmGet$zone09Low, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone09LowIndex, rowIndex, false);
        }
        Float realmGet$zone09High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone09High();
        if (realmGet$zone09High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone09HighIndex, rowIndex, realmGet$zone09High, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone09HighIndex, rowIndex, false);
        }
        String realmGet$zone10Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone10Name();
        if (realmGet$zone10Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zone10NameIndex, rowIndex, realmGet$zone10Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone10NameIndex, rowIndex, false);
        }
        Float realmGet$zone10Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone10Low();
        if (realmGet$zone10Low != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone10LowIndex, rowIndex, realmGet$zone10Low, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone10LowIndex, rowIndex, false);
        }
        Float realmGet$zone10High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone10High();
        if (realmGet$zone10High != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.zone10HighIndex, rowIndex, realmGet$zone10High, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zone10HighIndex, rowIndex, false);
        }

        // The link list is opened before the source list is read so that its current size can be
        // compared with the source's.
        OsList zonesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zonesIndex);
        RealmList<com.bradetia.FinalSurge.models.ZoneItem> zonesList = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zones();
        // With equal sizes each slot is overwritten with setRow; for example, with both sizes 0
        // the loop runs zero times. Any other case clears the list first.
        if (zonesList != null && zonesList.size() == zonesOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = zonesList.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.ZoneItem zonesItem = zonesList.get(i);
                Long cacheItemIndexzones = cache.get(zonesItem);
                if (cacheItemIndexzones == null) {
                    // Unlike insert, elements are written through the ZoneItem proxy's
                    // insertOrUpdate, sharing the same cache.
                    cacheItemIndexzones = com_bradetia_FinalSurge_models_ZoneItemRealmProxy.insertOrUpdate(realm, zonesItem, cache);
                }
                zonesOsList.setRow(i, cacheItemIndexzones);
            }
        } else {
            // Clearing first means a null source list leaves no links, and any other size is
            // rebuilt in source order.
            zonesOsList.removeAll();
            if (zonesList != null) {
                for (com.bradetia.FinalSurge.models.ZoneItem zonesItem : zonesList) {
                    Long cacheItemIndexzones = cache.get(zonesItem);
                    if (cacheItemIndexzones == null) {
                        cacheItemIndexzones = com_bradetia_FinalSurge_models_ZoneItemRealmProxy.insertOrUpdate(realm, zonesItem, cache);
                    }
                    zonesOsList.addRow(cacheItemIndexzones);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table and column info are looked up once, objects already
     * cached are skipped, same-path proxies are cached with their existing index, and every other
     * object gets a new row whose scalars, including nulls, and links are written as in the
     * single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.bradetia.FinalSurge.models.ZoneList.class);
        long tableNativePtr = table.getNativePtr();
        ZoneListColumnInfo columnInfo = (ZoneListColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.ZoneList.class);
        com.bradetia.FinalSurge.models.ZoneList object = null;
        while (objects.hasNext()) {
            object = (com.bradetia.FinalSurge.models.ZoneList) objects.next();
            // Skipping cached objects keeps a ZoneList listed twice in the iterator from producing
            // two rows.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // The existing index is cached so that links elsewhere in the batch resolve to
                    // this row.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$key = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
            } else {
                // Null values are cleared explicitly, as in the single insertOrUpdate.
                Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
            }
            String realmGet$activityTypeKey = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$activityTypeKey();
            if (realmGet$activityTypeKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.activityTypeKeyIndex, rowIndex, realmGet$activityTypeKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.activityTypeKeyIndex, rowIndex, false);
            }
            String realmGet$activityTypeName = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$activityTypeName();
            if (realmGet$activityTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.activityTypeNameIndex, rowIndex, realmGet$activityTypeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.activityTypeNameIndex, rowIndex, false);
            }
            String realmGet$type = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
            }
            java.util.Date realmGet$lastModified = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$lastModified();
            if (realmGet$lastModified != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, realmGet$lastModified.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, false);
            }
            String realmGet$metricType = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$metricType();
            if (realmGet$metricType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.metricTypeIndex, rowIndex, realmGet$metricType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.metricTypeIndex, rowIndex, false);
            }
            String realmGet$metricLabel = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$metricLabel();
            if (realmGet$metricLabel != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.metricLabelIndex, rowIndex, realmGet$metricLabel, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.metricLabelIndex, rowIndex, false);
            }
            String realmGet$zone01Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone01Name();
            if (realmGet$zone01Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone01NameIndex, rowIndex, realmGet$zone01Name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone01NameIndex, rowIndex, false);
            }
            Float realmGet$zone01Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone01Low();
            if (realmGet$zone01Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone01LowIndex, rowIndex, realmGet$zone01Low, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone01LowIndex, rowIndex, false);
            }
            Float realmGet$zone01High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone01High();
            if (realmGet$zone01High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone01HighIndex, rowIndex, realmGet$zone01High, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone01HighIndex, rowIndex, false);
            }
            String realmGet$zone02Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone02Name();
            if (realmGet$zone02Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone02NameIndex, rowIndex, realmGet$zone02Name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone02NameIndex, rowIndex, false);
            }
            Float realmGet$zone02Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone02Low();
            if (realmGet$zone02Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone02LowIndex, rowIndex, realmGet$zone02Low, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone02LowIndex, rowIndex, false);
            }
            Float realmGet$zone02High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone02High();
            if (realmGet$zone02High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone02HighIndex, rowIndex, realmGet$zone02High, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone02HighIndex, rowIndex, false);
            }
            String realmGet$zone03Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone03Name();
            if (realmGet$zone03Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone03NameIndex, rowIndex, realmGet$zone03Name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone03NameIndex, rowIndex, false);
            }
            Float realmGet$zone03Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone03Low();
            if (realmGet$zone03Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone03LowIndex, rowIndex, realmGet$zone03Low, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone03LowIndex, rowIndex, false);
            }
            Float realmGet$zone03High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone03High();
            if (realmGet$zone03High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone03HighIndex, rowIndex, realmGet$zone03High, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone03HighIndex, rowIndex, false);
            }
            String realmGet$zone04Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone04Name();
            if (realmGet$zone04Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone04NameIndex, rowIndex, realmGet$zone04Name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone04NameIndex, rowIndex, false);
            }
            Float realmGet$zone04Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone04Low();
            if (realmGet$zone04Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone04LowIndex, rowIndex, realmGet$zone04Low, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone04LowIndex, rowIndex, false);
            }
            Float realmGet$zone04High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone04High();
            if (realmGet$zone04High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone04HighIndex, rowIndex, realmGet$zone04High, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone04HighIndex, rowIndex, false);
            }
            String realmGet$zone05Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone05Name();
            if (realmGet$zone05Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone05NameIndex, rowIndex, realmGet$zone05Name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone05NameIndex, rowIndex, false);
            }
            Float realmGet$zone05Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone05Low();
            if (realmGet$zone05Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone05LowIndex, rowIndex, realmGet$zone05Low, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone05LowIndex, rowIndex, false);
            }
            Float realmGet$zone05High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone05High();
            if (realmGet$zone05High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone05HighIndex, rowIndex, realmGet$zone05High, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone05HighIndex, rowIndex, false);
            }
            String realmGet$zone06Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone06Name();
            if (realmGet$zone06Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone06NameIndex, rowIndex, realmGet$zone06Name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone06NameIndex, rowIndex, false);
            }
            Float realmGet$zone06Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone06Low();
            if (realmGet$zone06Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone06LowIndex, rowIndex, realmGet$zone06Low, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone06LowIndex, rowIndex, false);
            }
            Float realmGet$zone06High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone06High();
            if (realmGet$zone06High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone06HighIndex, rowIndex, realmGet$zone06High, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone06HighIndex, rowIndex, false);
            }
            String realmGet$zone07Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone07Name();
            if (realmGet$zone07Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone07NameIndex, rowIndex, realmGet$zone07Name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone07NameIndex, rowIndex, false);
            }
            Float realmGet$zone07Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone07Low();
            if (realmGet$zone07Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone07LowIndex, rowIndex, realmGet$zone07Low, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone07LowIndex, rowIndex, false);
            }
            Float realmGet$zone07High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone07High();
            if (realmGet$zone07High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone07HighIndex, rowIndex, realmGet$zone07High, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone07HighIndex, rowIndex, false);
            }
            String realmGet$zone08Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone08Name();
            if (realmGet$zone08Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone08NameIndex, rowIndex, realmGet$zone08Name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone08NameIndex, rowIndex, false);
            }
            Float realmGet$zone08Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone08Low();
            if (realmGet$zone08Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone08LowIndex, rowIndex, realmGet$zone08Low, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone08LowIndex, rowIndex, false);
            }
            Float realmGet$zone08High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone08High();
            if (realmGet$zone08High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone08HighIndex, rowIndex, realmGet$zone08High, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone08HighIndex, rowIndex, false);
            }
            String realmGet$zone09Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone09Name();
            if (realmGet$zone09Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone09NameIndex, rowIndex, realmGet$zone09Name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone09NameIndex, rowIndex, false);
            }
            Float realmGet$zone09Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone09Low();
            if (realmGet$zone09Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone09LowIndex, rowIndex, realmGet$zone09Low, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone09LowIndex, rowIndex, false);
            }
            Float realmGet$zone09High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone09High();
            if (realmGet$zone09High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone09HighIndex, rowIndex, realmGet$zone09High, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone09HighIndex, rowIndex, false);
            }
            String realmGet$zone10Name = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone10Name();
            if (realmGet$zone10Name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zone10NameIndex, rowIndex, realmGet$zone10Name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone10NameIndex, rowIndex, false);
            }
            Float realmGet$zone10Low = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone10Low();
            if (realmGet$zone10Low != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone10LowIndex, rowIndex, realmGet$zone10Low, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone10LowIndex, rowIndex, false);
            }
            Float realmGet$zone10High = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zone10High();
            if (realmGet$zone10High != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.zone10HighIndex, rowIndex, realmGet$zone10High, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zone10HighIndex, rowIndex, false);
            }

            // The link list of the new row is compared by size with the source list to choose
            // between overwriting slots and rebuilding.
            OsList zonesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zonesIndex);
            RealmList<com.bradetia.FinalSurge.models.ZoneItem> zonesList = ((com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) object).realmGet$zones();
            // Equal sizes overwrite slot by slot; for example, an empty source list against an
            // empty link list does nothing.
            if (zonesList != null && zonesList.size() == zonesOsList.size()) {
                // For lists of equal lengths, set each element directly.
                int objectCount = zonesList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.bradetia.FinalSurge.models.ZoneItem zonesItem = zonesList.get(i);
                    Long cacheItemIndexzones = cache.get(zonesItem);
                    if (cacheItemIndexzones == null) {
                        cacheItemIndexzones = com_bradetia_FinalSurge_models_ZoneItemRealmProxy.insertOrUpdate(realm, zonesItem, cache);
                    }
                    zonesOsList.setRow(i, cacheItemIndexzones);
                }
            } else {
                // Rebuilt from scratch for any other size or a null source.
                zonesOsList.removeAll();
                if (zonesList != null) {
                    for (com.bradetia.FinalSurge.models.ZoneItem zonesItem : zonesList) {
                        Long cacheItemIndexzones = cache.get(zonesItem);
                        if (cacheItemIndexzones == null) {
                            cacheItemIndexzones = com_bradetia_FinalSurge_models_ZoneItemRealmProxy.insertOrUpdate(realm, zonesItem, cache);
                        }
                        zonesOsList.addRow(cacheItemIndexzones);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following zones down to maxDepth. Returns null for
     * a null input or once currentDepth exceeds maxDepth. The cache keeps one copy per source
     * object together with the smallest depth it was reached at, so shared or cyclic references
     * produce one copy each.
     */
    public static com.bradetia.FinalSurge.models.ZoneList createDetachedCopy(com.bradetia.FinalSurge.models.ZoneList realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.bradetia.FinalSurge.models.ZoneList unmanagedObject;
        // First visit: a new unmanaged ZoneList is created and cached at the current depth before
        // its fields are filled, so a cycle back to this object finds it.
        if (cachedObject == null) {
            unmanagedObject = new com.bradetia.FinalSurge.models.ZoneList();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at this depth or shallower is returned as it is. If it is
            // reached again at a shallower depth, for example first at depth 2 and now at depth 1,
            // the same copy is filled again and minDepth becomes 1, so more of its links fit
            // within maxDepth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.bradetia.FinalSurge.models.ZoneList) cachedObject.object;
            }
            unmanagedObject = (com.bradetia.FinalSurge.models.ZoneList) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface unmanagedCopy = (com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) unmanagedObject;
        com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface realmSource = (com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface) realmObject;
        // Scalars are copied by value through the accessors; the managed getters check validity,
        // so the source Realm must still be usable.
        unmanagedCopy.realmSet$key(realmSource.realmGet$key());
        unmanagedCopy.realmSet$activityTypeKey(realmSource.realmGet$activityTypeKey());
        unmanagedCopy.realmSet$activityTypeName(realmSource.realmGet$activityTypeName());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$lastModified(realmSource.realmGet$lastModified());
        unmanagedCopy.realmSet$metricType(realmSource.realmGet$metricType());
        unmanagedCopy.realmSet$metricLabel(realmSource.realmGet$metricLabel());
        unmanagedCopy.realmSet$zone01Name(realmSource.realmGet$zone01Name());
        unmanagedCopy.realmSet$zone01Low(realmSource.realmGet$zone01Low());
        unmanagedCopy.realmSet$zone01High(realmSource.realmGet$zone01High());
        unmanagedCopy.realmSet$zone02Name(realmSource.realmGet$zone02Name());
        unmanagedCopy.realmSet$zone02Low(realmSource.realmGet$zone02Low());
        unmanagedCopy.realmSet$zone02High(realmSource.realmGet$zone02High());
        unmanagedCopy.realmSet$zone03Name(realmSource.realmGet$zone03Name());
        unmanagedCopy.realmSet$zone03Low(realmSource.realmGet$zone03Low());
        unmanagedCopy.realmSet$zone03High(realmSource.realmGet$zone03High());
        unmanagedCopy.realmSet$zone04Name(realmSource.realmGet$zone04Name());
        unmanagedCopy.realmSet$zone04Low(realmSource.realmGet$zone04Low());
        unmanagedCopy.realmSet$zone04High(realmSource.realmGet$zone04High());
        unmanagedCopy.realmSet$zone05Name(realmSource.realmGet$zone05Name());
        unmanagedCopy.realmSet$zone05Low(realmSource.realmGet$zone05Low());
        unmanagedCopy.realmSet$zone05High(realmSource.realmGet$zone05High());
        unmanagedCopy.realmSet$zone06Name(realmSource.realmGet$zone06Name());
        unmanagedCopy.realmSet$zone06Low(realmSource.realmGet$zone06Low());
        unmanagedCopy.realmSet$zone06High(realmSource.realmGet$zone06High());
        unmanagedCopy.realmSet$zone07Name(realmSource.realmGet$zone07Name());
        unmanagedCopy.realmSet$zone07Low(realmSource.realmGet$zone07Low());
        unmanagedCopy.realmSet$zone07High(realmSource.realmGet$zone07High());
        unmanagedCopy.realmSet$zone08Name(realmSource.realmGet$zone08Name());
        unmanagedCopy.realmSet$zone08Low(realmSource.realmGet$zone08Low());
        unmanagedCopy.realmSet$zone08High(realmSource.realmGet$zone08High());
        unmanagedCopy.realmSet$zone09Name(realmSource.realmGet$zone09Name());
        unmanagedCopy.realmSet$zone09Low(realmSource.realmGet$zone09Low());
        unmanagedCopy.realmSet$zone09High(realmSource.realmGet$zone09High());
        unmanagedCopy.realmSet$zone10Name(realmSource.realmGet$zone10Name());
        unmanagedCopy.realmSet$zone10Low(realmSource.realmGet$zone10Low());
        unmanagedCopy.realmSet$zone10High(realmSource.realmGet$zone10High());

        // Deep copy of zones
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$zones(null);
        } else {
            RealmList<com.bradetia.FinalSurge.models.ZoneItem> managedzonesList = realmSource.realmGet$zones();
            RealmList<com.bradetia.FinalSurge.models.ZoneItem> unmanagedzonesList = new RealmList<com.bradetia.FinalSurge.models.ZoneItem>();
            // The new list is attached before it is filled, so the copy holds it even while items
            // are being copied.
            unmanagedCopy.realmSet$zones(unmanagedzonesList);
            // Items are copied one level deeper; with maxDepth 1 each ZoneItem is copied at depth
            // 1 and its own links are cut there.
            int nextDepth = currentDepth + 1;
            int size = managedzonesList.size();
            for (int i = 0; i < size; i++) {
                com.bradetia.FinalSurge.models.ZoneItem item = com_bradetia_FinalSurge_models_ZoneItemRealmProxy.createDetachedCopy(managedzonesList.get(i), nextDepth, maxDepth, cache);
                unmanagedzonesList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ZoneList = proxy[");
        stringBuilder.append("{key:");
        // Each getter runs twice, once for the null test and once for the value, so every field is
        // read from the row twice.
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityTypeKey:");
        stringBuilder.append(realmGet$activityTypeKey() != null ? realmGet$activityTypeKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityTypeName:");
        stringBuilder.append(realmGet$activityTypeName() != null ? realmGet$activityTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModified:");
        // A Date is appended through its own toString form.
        stringBuilder.append(realmGet$lastModified() != null ? realmGet$lastModified() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{metricType:");
        stringBuilder.append(realmGet$metricType() != null ? realmGet$metricType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{metricLabel:");
        stringBuilder.append(realmGet$metricLabel() != null ? realmGet$metricLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone01Name:");
        stringBuilder.append(realmGet$zone01Name() != null ? realmGet$zone01Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone01Low:");
        stringBuilder.append(realmGet$zone01Low() != null ? realmGet$zone01Low() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone01High:");
        stringBuilder.append(realmGet$zone01High() != null ? realmGet$zone01High() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone02Name:");
        stringBuilder.append(realmGet$zone02Name() != null ? realmGet$zone02Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone02Low:");
        stringBuilder.append(realmGet$zone02Low() != null ? realmGet$zone02Low() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone02High:");
        stringBuilder.append(realmGet$zone02High() != null ? realmGet$zone02High() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone03Name:");
        stringBuilder.append(realmGet$zone03Name() != null ? realmGet$zone03Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone03Low:");
        stringBuilder.append(realmGet$zone03Low() != null ? realmGet$zone03Low() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone03High:");
        stringBuilder.append(realmGet$zone03High() != null ? realmGet$zone03High() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone04Name:");
        stringBuilder.append(realmGet$zone04Name() != null ? realmGet$zone04Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone04Low:");
        stringBuilder.append(realmGet$zone04Low() != null ? realmGet$zone04Low() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone04High:");
        stringBuilder.append(realmGet$zone04High() != null ? realmGet$zone04High() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone05Name:");
        stringBuilder.append(realmGet$zone05Name() != null ? realmGet$zone05Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone05Low:");
        stringBuilder.append(realmGet$zone05Low() != null ? realmGet$zone05Low() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone05High:");
        stringBuilder.append(realmGet$zone05High() != null ? realmGet$zone05High() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone06Name:");
        stringBuilder.append(realmGet$zone06Name() != null ? realmGet$zone06Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone06Low:");
        stringBuilder.append(realmGet$zone06Low() != null ? realmGet$zone06Low() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone06High:");
        stringBuilder.append(realmGet$zone06High() != null ? realmGet$zone06High() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone07Name:");
        stringBuilder.append(realmGet$zone07Name() != null ? realmGet$zone07Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone07Low:");
        stringBuilder.append(realmGet$zone07Low() != null ? realmGet$zone07Low() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone07High:");
        stringBuilder.append(realmGet$zone07High() != null ? realmGet$zone07High() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone08Name:");
        stringBuilder.append(realmGet$zone08Name() != null ? realmGet$zone08Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone08Low:");
        stringBuilder.append(realmGet$zone08Low() != null ? realmGet$zone08Low() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone08High:");
        stringBuilder.append(realmGet$zone08High() != null ? realmGet$zone08High() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone09Name:");
        stringBuilder.append(realmGet$zone09Name() != null ? realmGet$zone09Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone09Low:");
        stringBuilder.append(realmGet$zone09Low() != null ? realmGet$zone09Low() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone09High:");
        stringBuilder.append(realmGet$zone09High() != null ? realmGet$zone09High() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone10Name:");
        stringBuilder.append(realmGet$zone10Name() != null ? realmGet$zone10Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone10Low:");
        stringBuilder.append(realmGet$zone10Low() != null ? realmGet$zone10Low() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zone10High:");
        stringBuilder.append(realmGet$zone10High() != null ? realmGet$zone10High() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zones:");
        // Only the list size is printed, so the items' own fields are never read here.
        stringBuilder.append("RealmList<ZoneItem>[").append(realmGet$zones().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state set during injection so other proxies and the static helpers can reach the
     * Realm and row behind this object.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity: the Realm path, the table name and the row index, combined with
     * multiplier 31 from 17. The index is folded to 32 bits by XOR with its high half; for example
     * index 5 contributes 5, and index 4294967297 folds to 0. Two proxies that are equal by equals
     * produce the same value, since they share all three inputs.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm path, same table name and
     * same row index. Field values are not compared, and an unmanaged ZoneList never equals a
     * proxy because the classes differ. For example, two separately fetched proxies for row 7 of
     * the same file are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_bradetia_FinalSurge_models_ZoneListRealmProxy aZoneList = (com_bradetia_FinalSurge_models_ZoneListRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aZoneList.proxyState.getRealm$realm().getPath();
        // Null paths are handled so that two null paths count as equal and a null path never
        // equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aZoneList.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aZoneList.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the internal class name, which must agree with the name used in the schema builder
     * and the column info lookup.
     */
    public static String getSimpleClassName() {
        return "ZoneList";
    }

    /**
     * Holds the internal name as a constant so it can be referenced without calling a method; it
     * must stay equal to the name passed to the schema lookups.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ZoneList";

    }
}
