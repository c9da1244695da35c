/*
 * Maps the AthleteConstants model onto a Realm table with five nullable float columns and two
 * nullable string columns, and lets a managed instance read and write its fields directly from the
 * stored row. AthleteConstantsColumnInfo resolves each column's index once from the schema, and
 * every accessor, copy and insert routine addresses the row through those indexes. In this class a
 * managed proxy is made by newProxyInstance, which fills the shared object context so that
 * realm$injectObjectContext can pick up the Realm, row and column info before the constructor body
 * runs. Objects enter the database through JSON (object or stream), through copy/copyOrUpdate with
 * an OsObjectBuilder, or through insert/insertOrUpdate, which write native columns and return row
 * indexes. createDetachedCopy goes the other way and produces an unmanaged model.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.bradetia.FinalSurge.models.AthleteConstants;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy class for {@link com.bradetia.FinalSurge.models.AthleteConstants}.
 */
@SuppressWarnings("all")
public class com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy extends AthleteConstants
        implements RealmObjectProxy, com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface {

    /**
     * Built once when the class is initialised, so getExpectedObjectSchemaInfo hands back the same
     * schema description on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Caches the native column index of each property so accessors need no name lookups; the copy
     * methods below must list every index field, or a copied instance would hold zero for the
     * missing one.
     */
    static final class AthleteConstantsColumnInfo extends ColumnInfo {
        long hr_thresholdIndex;
        long hr_maxIndex;
        long power_thresholdIndex;
        long speed_thresholdIndex;
        long speed_threshold_typeIndex;
        long default_track_lengthIndex;
        long default_track_length_typeIndex;
        /**
         * Largest column index in the table, handed to OsObjectBuilder in copy so the builder can
         * size itself for every column.
         */
        long maxColumnIndexValue;

        /**
         * Resolves indexes against the live schema, so the values follow whatever column order the
         * opened Realm file actually has.
         */
        AthleteConstantsColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven matches the seven addColumnDetails calls below and the seven persisted
            // properties declared in createExpectedObjectSchemaInfo.
            super(7);
            // Looks the class up by its internal name, which must equal the name given to the
            // schema builder and to ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AthleteConstants");
            // Each call pairs the Java field name with the stored column name; here the two are
            // identical for all seven properties.
            this.hr_thresholdIndex = addColumnDetails("hr_threshold", "hr_threshold", objectSchemaInfo);
            this.hr_maxIndex = addColumnDetails("hr_max", "hr_max", objectSchemaInfo);
            this.power_thresholdIndex = addColumnDetails("power_threshold", "power_threshold", objectSchemaInfo);
            this.speed_thresholdIndex = addColumnDetails("speed_threshold", "speed_threshold", objectSchemaInfo);
            this.speed_threshold_typeIndex = addColumnDetails("speed_threshold_type", "speed_threshold_type", objectSchemaInfo);
            this.default_track_lengthIndex = addColumnDetails("default_track_length", "default_track_length", objectSchemaInfo);
            this.default_track_length_typeIndex = addColumnDetails("default_track_length_type", "default_track_length_type", objectSchemaInfo);
            // Read after every column is registered, so the stored maximum reflects the complete
            // table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor: the superclass records the mutability flag, then copy(src, this) fills
         * in the index fields.
         */
        AthleteConstantsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Used when a ColumnInfo snapshot is needed; the result carries the same indexes with the
         * requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AthleteConstantsColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this type, so passing any other ColumnInfo subclass fails
         * with a ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AthleteConstantsColumnInfo src = (AthleteConstantsColumnInfo) rawSrc;
            final AthleteConstantsColumnInfo dst = (AthleteConstantsColumnInfo) rawDst;
            dst.hr_thresholdIndex = src.hr_thresholdIndex;
            dst.hr_maxIndex = src.hr_maxIndex;
            dst.power_thresholdIndex = src.power_thresholdIndex;
            dst.speed_thresholdIndex = src.speed_thresholdIndex;
            dst.speed_threshold_typeIndex = src.speed_threshold_typeIndex;
            dst.default_track_lengthIndex = src.default_track_lengthIndex;
            dst.default_track_length_typeIndex = src.default_track_length_typeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Set only by realm$injectObjectContext; every accessor dereferences it, so a proxy used
     * before injection fails.
     */
    private AthleteConstantsColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields for this managed instance; also
     * returned by realmGet$proxyState for copy and insert checks.
     */
    private ProxyState<AthleteConstants> proxyState;

    /**
     * proxyState must already be set when this body runs, otherwise the call below throws a
     * NullPointerException; newProxyInstance arranges this by filling the object context first.
     */
    com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy() {
        // After this call the setters stop taking the under-construction path and write through
        // the normal row setters.
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row and column info from the context that newProxyInstance set on this
     * thread and wraps them in a new ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        // Guards against a second injection replacing the state of an already bound proxy.
        if (this.proxyState != null) {
            return;
        }

        // The cast assumes the context holds column info for AthleteConstants, which
        // newProxyInstance guarantees by looking it up by this class.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AthleteConstantsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AthleteConstants>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copies the flag that decides whether setters called during construction reach the row;
        // newProxyInstance passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the Realm is still usable before reading, then maps a stored null to a Java null
     * instead of a 0.0 float.
     */
    @SuppressWarnings("cast")
    public Float realmGet$hr_threshold() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hr_thresholdIndex)) {
            return null;
        }
        // The cast only satisfies the Float return type; the stored value is returned unchanged,
        // e.g. 165.0 stays 165.0.
        return (float) proxyState.getRow$realm().getFloat(columnInfo.hr_thresholdIndex);
    }

    /**
     * Writes to the row in two modes: while the proxy is under construction, and afterwards with a
     * validity check; a null value clears the column.
     */
    public void realmSet$hr_threshold(Float value) {
        // During construction the model's own field initialisers may call this setter, so it is
        // gated by the default-value flag.
        if (proxyState.isUnderConstruction()) {
            // With the flag false, as newProxyInstance sets it, values assigned by the model's
            // constructor are dropped so they cannot overwrite data already in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The construction path writes through the Table with the row index and a trailing
            // true, marking the value as a default rather than a user change.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hr_thresholdIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.hr_thresholdIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Outside construction the Realm must still be valid on this thread before the row is
        // modified.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hr_thresholdIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.hr_thresholdIndex, value);
        }
    }

    /**
     * Same null-to-null mapping as hr_threshold; an unset hr_max reads as null, never as 0.
     */
    @SuppressWarnings("cast")
    public Float realmGet$hr_max() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hr_maxIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.hr_maxIndex);
    }

    /**
     * Follows the same construction gate as realmSet$hr_threshold; only the column index differs.
     */
    public void realmSet$hr_max(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hr_maxIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.hr_maxIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hr_maxIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.hr_maxIndex, value);
        }
    }

    /**
     * Returns null when power_threshold has never been written or was cleared.
     */
    @SuppressWarnings("cast")
    public Float realmGet$power_threshold() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.power_thresholdIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.power_thresholdIndex);
    }

    /**
     * Same two-mode write as the other float setters; passing null clears power_threshold.
     */
    public void realmSet$power_threshold(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.power_thresholdIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.power_thresholdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.power_thresholdIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.power_thresholdIndex, value);
        }
    }

    /**
     * Returns null when speed_threshold is unset.
     */
    @SuppressWarnings("cast")
    public Float realmGet$speed_threshold() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.speed_thresholdIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.speed_thresholdIndex);
    }

    /**
     * Same two-mode write as the other float setters, targeting speed_threshold.
     */
    public void realmSet$speed_threshold(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.speed_thresholdIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.speed_thresholdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.speed_thresholdIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.speed_thresholdIndex, value);
        }
    }

    /**
     * String columns need no explicit null check; getString already yields null for an empty cell.
     */
    public String realmGet$speed_threshold_type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.speed_threshold_typeIndex);
    }

    /**
     * Strings follow the same construction gate as the floats, but are stored with setString.
     */
    public void realmSet$speed_threshold_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.speed_threshold_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.speed_threshold_typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.speed_threshold_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.speed_threshold_typeIndex, value);
        }
    }

    /**
     * Returns null when default_track_length is unset.
     */
    @SuppressWarnings("cast")
    public Float realmGet$default_track_length() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.default_track_lengthIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.default_track_lengthIndex);
    }

    /**
     * Same two-mode write as the other float setters, targeting default_track_length.
     */
    public void realmSet$default_track_length(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.default_track_lengthIndex, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.default_track_lengthIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.default_track_lengthIndex);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.default_track_lengthIndex, value);
        }
    }

    /**
     * Like the other string getter, a missing value comes back as null.
     */
    public String realmGet$default_track_length_type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.default_track_length_typeIndex);
    }

    /**
     * Last setter; like the others it is silently ignored during construction when defaults are
     * not accepted.
     */
    public void realmSet$default_track_length_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.default_track_length_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.default_track_length_typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.default_track_length_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.default_track_length_typeIndex, value);
        }
    }

    /**
     * Describes the schema this class expects the Realm file to have; the order of
     * addPersistedProperty calls here is the declared property order.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Seven persisted properties and zero computed ones, matching the seven calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AthleteConstants", 7, 0);
        // The three false flags mark the column as not a primary key, not indexed and not
        // required, which is why every accessor and insert path handles null.
        builder.addPersistedProperty("hr_threshold", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("hr_max", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("power_threshold", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("speed_threshold", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("speed_threshold_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("default_track_length", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("default_track_length_type", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built during class initialisation rather than rebuilding it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info bound to the indexes of the given schema.
     */
    public static AthleteConstantsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AthleteConstantsColumnInfo(schemaInfo);
    }

    /**
     * Same name used for the table, the schema builder and ClassNameHelper; all must agree.
     */
    public static String getSimpleClassName() {
        return "AthleteConstants";
    }

    /**
     * Exposes the internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AthleteConstants";
    }

    /**
     * The update flag is not read, since the model has no primary key to match on; each call
     * creates a new object.
     */
    public static AthleteConstants createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty list means no fields are excluded from default-value handling.
        final List<String> excludeFields = Collections.<String> emptyList();
        // Passing true accepts default values, so fields set by the model's constructor are kept
        // unless the JSON overrides them.
        AthleteConstants obj = realm.createObjectInternal(AthleteConstants.class, true, excludeFields);
        final com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface) obj;
        // A key that is absent leaves the field untouched, while an explicit JSON null clears it;
        // both cases are handled separately.
        if (json.has("hr_threshold")) {
            if (json.isNull("hr_threshold")) {
                objProxy.realmSet$hr_threshold(null);
            } else {
                // Numbers are read as double and narrowed to float, so 0.1 becomes the nearest
                // float (about 0.100000001) and very large values lose precision.
                objProxy.realmSet$hr_threshold((float) json.getDouble("hr_threshold"));
            }
        }
        if (json.has("hr_max")) {
            if (json.isNull("hr_max")) {
                objProxy.realmSet$hr_max(null);
            } else {
                objProxy.realmSet$hr_max((float) json.getDouble("hr_max"));
            }
        }
        if (json.has("power_threshold")) {
            if (json.isNull("power_threshold")) {
                objProxy.realmSet$power_threshold(null);
            } else {
                objProxy.realmSet$power_threshold((float) json.getDouble("power_threshold"));
            }
        }
        if (json.has("speed_threshold")) {
            if (json.isNull("speed_threshold")) {
                objProxy.realmSet$speed_threshold(null);
            } else {
                objProxy.realmSet$speed_threshold((float) json.getDouble("speed_threshold"));
            }
        }
        if (json.has("speed_threshold_type")) {
            if (json.isNull("speed_threshold_type")) {
                objProxy.realmSet$speed_threshold_type(null);
            } else {
                // Uses getString on the value as given; only the JSON null case maps to a null
                // column.
                objProxy.realmSet$speed_threshold_type((String) json.getString("speed_threshold_type"));
            }
        }
        if (json.has("default_track_length")) {
            if (json.isNull("default_track_length")) {
                objProxy.realmSet$default_track_length(null);
            } else {
                objProxy.realmSet$default_track_length((float) json.getDouble("default_track_length"));
            }
        }
        if (json.has("default_track_length_type")) {
            if (json.isNull("default_track_length_type")) {
                objProxy.realmSet$default_track_length_type(null);
            } else {
                objProxy.realmSet$default_track_length_type((String) json.getString("default_track_length_type"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged instance first, then copies it into
     * the Realm.
     */
    public static AthleteConstants createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // An unmanaged model is filled first, so setters here write to plain fields, not to a row.
        final AthleteConstants obj = new AthleteConstants();
        final com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("hr_threshold")) {
                // A JSON null must still be consumed with skipValue before moving on, or the
                // reader would be positioned wrongly for the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$hr_threshold((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$hr_threshold(null);
                }
            } else if (name.equals("hr_max")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$hr_max((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$hr_max(null);
                }
            } else if (name.equals("power_threshold")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$power_threshold((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$power_threshold(null);
                }
            } else if (name.equals("speed_threshold")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$speed_threshold((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$speed_threshold(null);
                }
            } else if (name.equals("speed_threshold_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$speed_threshold_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$speed_threshold_type(null);
                }
            } else if (name.equals("default_track_length")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$default_track_length((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$default_track_length(null);
                }
            } else if (name.equals("default_track_length_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$default_track_length_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$default_track_length_type(null);
                }
            } else {
                // Unknown keys are skipped with their whole value, so extra JSON properties are
                // ignored without error.
                reader.skipValue();
            }
        }
        // Must match beginObject above; the reader is left after the closing brace.
        reader.endObject();
        // The returned object is the managed copy, not the unmanaged one built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object as is when it already belongs to a Realm at the same path, otherwise
     * returns a cached copy or makes a new one.
     */
    public static AthleteConstants copyOrUpdate(Realm realm, AthleteConstantsColumnInfo columnInfo, AthleteConstants object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only managed proxies have a Realm; unmanaged models skip straight to the cache
            // lookup.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread is rejected with an
                // IllegalArgumentException rather than copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored here, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made during this operation, so the same source
        // is never copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AthleteConstants) cachedRealmObject;
        }
        // Cache miss: build a new row from the object's values.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates one new row holding all seven values from the source object and returns a managed
     * proxy bound to it.
     */
    public static AthleteConstants copy(Realm realm, AthleteConstantsColumnInfo columnInfo, AthleteConstants newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeated here so direct callers also get the one-copy-per-source guarantee.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AthleteConstants) cachedRealmObject;
        }

        com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface) newObject;

        // The builder writes into the AthleteConstants table; maxColumnIndexValue lets it hold one
        // value per column.
        Table table = realm.getTable(AthleteConstants.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addFloat(columnInfo.hr_thresholdIndex, realmObjectSource.realmGet$hr_threshold());
        // Null values are passed to the builder as they are, so a null field yields a null column.
        builder.addFloat(columnInfo.hr_maxIndex, realmObjectSource.realmGet$hr_max());
        builder.addFloat(columnInfo.power_thresholdIndex, realmObjectSource.realmGet$power_threshold());
        builder.addFloat(columnInfo.speed_thresholdIndex, realmObjectSource.realmGet$speed_threshold());
        builder.addString(columnInfo.speed_threshold_typeIndex, realmObjectSource.realmGet$speed_threshold_type());
        builder.addFloat(columnInfo.default_track_lengthIndex, realmObjectSource.realmGet$default_track_length());
        builder.addString(columnInfo.default_track_length_typeIndex, realmObjectSource.realmGet$default_track_length_type());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Binds a proxy to the freshly created row through the object context.
        com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recorded after creation so later references to the same source resolve to this copy.
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object into a new row through native setters and returns its row index; null
     * fields are not written, leaving the new row's initial value.
     */
    public static long insert(Realm realm, AthleteConstants object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm at this path is not inserted again; its existing
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AthleteConstants.class);
        long tableNativePtr = table.getNativePtr();
        // Column indexes come from the schema of this Realm, so they match the opened file.
        AthleteConstantsColumnInfo columnInfo = (AthleteConstantsColumnInfo) realm.getSchema().getColumnInfo(AthleteConstants.class);
        // The row is created before any values are set, and its index is cached right away so
        // other objects can refer to it.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface objectSource = (com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface) object;
        Float realmGet$hr_threshold = objectSource.realmGet$hr_threshold();
        // Each value is written only when non-null; the trailing false marks it as an ordinary
        // write, not a default.
        if (realmGet$hr_threshold != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.hr_thresholdIndex, rowIndex, realmGet$hr_threshold, false);
        }
        Float realmGet$hr_max = objectSource.realmGet$hr_max();
        if (realmGet$hr_max != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.hr_maxIndex, rowIndex, realmGet$hr_max, false);
        }
        Float realmGet$power_threshold = objectSource.realmGet$power_threshold();
        if (realmGet$power_threshold != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.power_thresholdIndex, rowIndex, realmGet$power_threshold, false);
        }
        Float realmGet$speed_threshold = objectSource.realmGet$speed_threshold();
        if (realmGet$speed_threshold != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.speed_thresholdIndex, rowIndex, realmGet$speed_threshold, false);
        }
        String realmGet$speed_threshold_type = objectSource.realmGet$speed_threshold_type();
        if (realmGet$speed_threshold_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.speed_threshold_typeIndex, rowIndex, realmGet$speed_threshold_type, false);
        }
        Float realmGet$default_track_length = objectSource.realmGet$default_track_length();
        if (realmGet$default_track_length != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.default_track_lengthIndex, rowIndex, realmGet$default_track_length, false);
        }
        String realmGet$default_track_length_type = objectSource.realmGet$default_track_length_type();
        if (realmGet$default_track_length_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.default_track_length_typeIndex, rowIndex, realmGet$default_track_length_type, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: table, native pointer and column info are looked up once and reused
     * for every object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AthleteConstants.class);
        long tableNativePtr = table.getNativePtr();
        AthleteConstantsColumnInfo columnInfo = (AthleteConstantsColumnInfo) realm.getSchema().getColumnInfo(AthleteConstants.class);
        AthleteConstants object = null;
        while (objects.hasNext()) {
            object = (AthleteConstants) objects.next();
            // Objects already in the cache were handled earlier in this batch, so each object
            // produces at most one row.
            if(!cache.containsKey(object)) {
                // Managed objects from the same path only record their existing row index and are
                // not re-written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Same per-field writes as the single insert, including leaving null fields
                // unwritten.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface objectSource = (com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface) object;
                Float realmGet$hr_threshold = objectSource.realmGet$hr_threshold();
                if (realmGet$hr_threshold != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.hr_thresholdIndex, rowIndex, realmGet$hr_threshold, false);
                }
                Float realmGet$hr_max = objectSource.realmGet$hr_max();
                if (realmGet$hr_max != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.hr_maxIndex, rowIndex, realmGet$hr_max, false);
                }
                Float realmGet$power_threshold = objectSource.realmGet$power_threshold();
                if (realmGet$power_threshold != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.power_thresholdIndex, rowIndex, realmGet$power_threshold, false);
                }
                Float realmGet$speed_threshold = objectSource.realmGet$speed_threshold();
                if (realmGet$speed_threshold != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.speed_thresholdIndex, rowIndex, realmGet$speed_threshold, false);
                }
                String realmGet$speed_threshold_type = objectSource.realmGet$speed_threshold_type();
                if (realmGet$speed_threshold_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.speed_threshold_typeIndex, rowIndex, realmGet$speed_threshold_type, false);
                }
                Float realmGet$default_track_length = objectSource.realmGet$default_track_length();
                if (realmGet$default_track_length != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.default_track_lengthIndex, rowIndex, realmGet$default_track_length, false);
                }
                String realmGet$default_track_length_type = objectSource.realmGet$default_track_length_type();
                if (realmGet$default_track_length_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.default_track_length_typeIndex, rowIndex, realmGet$default_track_length_type, false);
                }
            }
        }
    }

    /**
     * Like insert, but every field is written, with an explicit null where the object has none; a
     * new row is still created, as there is no key to find an existing one.
     */
    public static long insertOrUpdate(Realm realm, AthleteConstants object, Map<RealmModel,Long> cache) {
        // Objects already stored at this path return their current row index unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AthleteConstants.class);
        long tableNativePtr = table.getNativePtr();
        AthleteConstantsColumnInfo columnInfo = (AthleteConstantsColumnInfo) realm.getSchema().getColumnInfo(AthleteConstants.class);
        // Cached before the writes so the object maps to this row for the rest of the operation.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface objectSource = (com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface) object;
        Float realmGet$hr_threshold = objectSource.realmGet$hr_threshold();
        if (realmGet$hr_threshold != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.hr_thresholdIndex, rowIndex, realmGet$hr_threshold, false);
        } else {
            // Unlike insert, a null field is written as an explicit null rather than left
            // untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.hr_thresholdIndex, rowIndex, false);
        }
        Float realmGet$hr_max = objectSource.realmGet$hr_max();
        if (realmGet$hr_max != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.hr_maxIndex, rowIndex, realmGet$hr_max, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hr_maxIndex, rowIndex, false);
        }
        Float realmGet$power_threshold = objectSource.realmGet$power_threshold();
        if (realmGet$power_threshold != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.power_thresholdIndex, rowIndex, realmGet$power_threshold, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.power_thresholdIndex, rowIndex, false);
        }
        Float realmGet$speed_threshold = objectSource.realmGet$speed_threshold();
        if (realmGet$speed_threshold != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.speed_thresholdIndex, rowIndex, realmGet$speed_threshold, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.speed_thresholdIndex, rowIndex, false);
        }
        String realmGet$speed_threshold_type = objectSource.realmGet$speed_threshold_type();
        if (realmGet$speed_threshold_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.speed_threshold_typeIndex, rowIndex, realmGet$speed_threshold_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.speed_threshold_typeIndex, rowIndex, false);
        }
        Float realmGet$default_track_length = objectSource.realmGet$default_track_length();
        if (realmGet$default_track_length != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.default_track_lengthIndex, rowIndex, realmGet$default_track_length, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.default_track_lengthIndex, rowIndex, false);
        }
        String realmGet$default_track_length_type = objectSource.realmGet$default_track_length_type();
        if (realmGet$default_track_length_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.default_track_length_typeIndex, rowIndex, realmGet$default_track_length_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.default_track_length_typeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert and explicit nulls
     * for absent values.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AthleteConstants.class);
        long tableNativePtr = table.getNativePtr();
        AthleteConstantsColumnInfo columnInfo = (AthleteConstantsColumnInfo) realm.getSchema().getColumnInfo(AthleteConstants.class);
        AthleteConstants object = null;
        while (objects.hasNext()) {
            object = (AthleteConstants) objects.next();
            // Duplicates within the batch are written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // The new row's index is cached before its columns are filled.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface objectSource = (com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface) object;
                Float realmGet$hr_threshold = objectSource.realmGet$hr_threshold();
                if (realmGet$hr_threshold != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.hr_thresholdIndex, rowIndex, realmGet$hr_threshold, false);
                } else {
                    // Explicit null keeps the column consistent with the object's null field.
                    Table.nativeSetNull(tableNativePtr, columnInfo.hr_thresholdIndex, rowIndex, false);
                }
                Float realmGet$hr_max = objectSource.realmGet$hr_max();
                if (realmGet$hr_max != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.hr_maxIndex, rowIndex, realmGet$hr_max, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hr_maxIndex, rowIndex, false);
                }
                Float realmGet$power_threshold = objectSource.realmGet$power_threshold();
                if (realmGet$power_threshold != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.power_thresholdIndex, rowIndex, realmGet$power_threshold, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.power_thresholdIndex, rowIndex, false);
                }
                Float realmGet$speed_threshold = objectSource.realmGet$speed_threshold();
                if (realmGet$speed_threshold != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.speed_thresholdIndex, rowIndex, realmGet$speed_threshold, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.speed_thresholdIndex, rowIndex, false);
                }
                String realmGet$speed_threshold_type = objectSource.realmGet$speed_threshold_type();
                if (realmGet$speed_threshold_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.speed_threshold_typeIndex, rowIndex, realmGet$speed_threshold_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.speed_threshold_typeIndex, rowIndex, false);
                }
                Float realmGet$default_track_length = objectSource.realmGet$default_track_length();
                if (realmGet$default_track_length != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.default_track_lengthIndex, rowIndex, realmGet$default_track_length, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.default_track_lengthIndex, rowIndex, false);
                }
                String realmGet$default_track_length_type = objectSource.realmGet$default_track_length_type();
                if (realmGet$default_track_length_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.default_track_length_typeIndex, rowIndex, realmGet$default_track_length_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.default_track_length_typeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds or refreshes an unmanaged copy, reusing entries in the cache to keep one copy per
     * source within the depth limit.
     */
    public static AthleteConstants createDetachedCopy(AthleteConstants realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond the depth limit nothing is copied: with maxDepth 0, depth 0 is copied and depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Cache entries record the smallest depth at which each source was copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AthleteConstants unmanagedObject;
        // First visit: a new unmanaged model is registered together with its depth.
        if (cachedObject == null) {
            unmanagedObject = new AthleteConstants();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen at the same or a smaller depth already, so the existing copy is complete
                // enough; e.g. cached at 1, now at 2, it is returned as is.
                return (AthleteConstants)cachedObject.object;
            }
            // Seen before only at a greater depth, e.g. cached at 3, now at 1: the same object is
            // refilled and its depth lowered.
            unmanagedObject = (AthleteConstants)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // All seven fields are plain values, so they are copied directly with no further
        // recursion.
        com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface unmanagedCopy = (com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface) unmanagedObject;
        com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface realmSource = (com_bradetia_FinalSurge_models_AthleteConstantsRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$hr_threshold(realmSource.realmGet$hr_threshold());
        unmanagedCopy.realmSet$hr_max(realmSource.realmGet$hr_max());
        unmanagedCopy.realmSet$power_threshold(realmSource.realmGet$power_threshold());
        unmanagedCopy.realmSet$speed_threshold(realmSource.realmGet$speed_threshold());
        unmanagedCopy.realmSet$speed_threshold_type(realmSource.realmGet$speed_threshold_type());
        unmanagedCopy.realmSet$default_track_length(realmSource.realmGet$default_track_length());
        unmanagedCopy.realmSet$default_track_length_type(realmSource.realmGet$default_track_length_type());

        return unmanagedObject;
    }

    /**
     * The context must be set before construction, because the proxy reads it while being built,
     * and cleared afterwards so a later construction on this thread does not see this row.
     */
    private static com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false for default values means field assignments made by the model's constructor
        // are not written to the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AthleteConstants.class), false, Collections.<String>emptyList());
        // Constructing the proxy triggers realm$injectObjectContext, which reads the values just
        // set.
        com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy obj = new com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy();
        // Clearing right after construction keeps the context from leaking into the next object
        // made on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Exposes the proxy state used by the copy and insert routines to test whether an object is
     * managed and where it lives.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derives the hash from Realm path, table name and row index, so two proxies for the same row
     * hash alike, matching equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits, e.g. row 5 contributes 5, and row 2^32 + 5
        // contributes 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and point at the same row of the
     * same table in the same Realm file; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so an unmanaged AthleteConstants never equals a proxy even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy aAthleteConstants = (com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAthleteConstants.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAthleteConstants.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means a different stored object.
        if (proxyState.getRow$realm().getIndex() != aAthleteConstants.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Renders every field in declaration order, e.g. AthleteConstants =
     * proxy[{hr_threshold:150.0},{hr_max:null},...].
     */
    @Override
    public String toString() {
        // Checked first, since reading fields of a deleted or closed object would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AthleteConstants = proxy[");
        stringBuilder.append("{hr_threshold:");
        // Each getter is called twice, once for the null test and once for the value; absent
        // values print as the text null.
        stringBuilder.append(realmGet$hr_threshold() != null ? realmGet$hr_threshold() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hr_max:");
        stringBuilder.append(realmGet$hr_max() != null ? realmGet$hr_max() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{power_threshold:");
        stringBuilder.append(realmGet$power_threshold() != null ? realmGet$power_threshold() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speed_threshold:");
        stringBuilder.append(realmGet$speed_threshold() != null ? realmGet$speed_threshold() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speed_threshold_type:");
        stringBuilder.append(realmGet$speed_threshold_type() != null ? realmGet$speed_threshold_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{default_track_length:");
        stringBuilder.append(realmGet$default_track_length() != null ? realmGet$default_track_length() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{default_track_length_type:");
        stringBuilder.append(realmGet$default_track_length_type() != null ? realmGet$default_track_length_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
