/*
 * Backs HealthAppConnection objects with rows of a Realm table that holds five columns: two
 * strings, a date, a boolean and an integer. HealthAppConnectionColumnInfo looks up each column's
 * index from the schema once, and every getter and setter uses those indexes to read or write the
 * proxy's row. Rows are created in three ways: from JSON (a parsed object or a stream), by copying
 * an unmanaged object through copyOrUpdate and copy, and by the bulk insert and insertOrUpdate
 * methods that write straight to the native table. createDetachedCopy works in the other
 * direction, filling a plain HealthAppConnection from a managed one. A proxy takes its Realm, row
 * and column info from the shared object context, which newProxyInstance sets just before
 * construction and clears right after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.bradetia.FinalSurge.models.HealthAppConnection;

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
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the model's accessors so that each read and write goes to a database row rather than
 * to inherited fields. equals and hashCode follow the row's identity, not the field values.
 */
public class com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy extends HealthAppConnection
        implements RealmObjectProxy, com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface {

    /**
     * Holds the column index of each persisted property. Index lookups by name happen once here
     * rather than on every field access.
     */
    static final class HealthAppConnectionColumnInfo extends ColumnInfo {
        long userKeyIndex;
        long healthAppIndex;
        long lastUpdatedIndex;
        long connectedIndex;
        long errorIndex;
        /**
         * Highest column index in the table. copy passes it to OsObjectBuilder as the builder's
         * size.
         */
        long maxColumnIndexValue;

        HealthAppConnectionColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for five columns, one per addColumnDetails call below. It must change
            // whenever a property is added or removed.
            super(5);
            // Looks up the schema under the internal name "HealthAppConnection", the same string
            // that getSimpleClassName and ClassNameHelper return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HealthAppConnection");
            this.userKeyIndex = addColumnDetails("userKey", "userKey", objectSchemaInfo);
            this.healthAppIndex = addColumnDetails("healthApp", "healthApp", objectSchemaInfo);
            this.lastUpdatedIndex = addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
            this.connectedIndex = addColumnDetails("connected", "connected", objectSchemaInfo);
            this.errorIndex = addColumnDetails("error", "error", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another column info. copy(src, this) then moves every index across, so
         * both objects point at the same columns.
         */
        HealthAppConnectionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new HealthAppConnectionColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be HealthAppConnectionColumnInfo. Any other ColumnInfo subclass
            // fails here with a ClassCastException.
            HealthAppConnectionColumnInfo srcInfo = (HealthAppConnectionColumnInfo) src;
            HealthAppConnectionColumnInfo dstInfo = (HealthAppConnectionColumnInfo) dst;
            dstInfo.userKeyIndex = srcInfo.userKeyIndex;
            dstInfo.healthAppIndex = srcInfo.healthAppIndex;
            dstInfo.lastUpdatedIndex = srcInfo.lastUpdatedIndex;
            dstInfo.connectedIndex = srcInfo.connectedIndex;
            dstInfo.errorIndex = srcInfo.errorIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo returns this same instance
     * every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 5 matches the five addPersistedProperty calls below. Each field type must agree with
        // the accessor that reads it: STRING for userKey and healthApp, DATE, BOOLEAN and INTEGER
        // for the others.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HealthAppConnection", 5, 0);
        builder.addPersistedProperty("userKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("healthApp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastUpdated", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("connected", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("error", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private HealthAppConnectionColumnInfo columnInfo;
    private ProxyState<HealthAppConnection> proxyState;

    /**
     * Marks construction as finished. From then on, setters skip the under-construction branch and
     * write through the live row after a validity check.
     */
    com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when state is already set, so a second call cannot replace the Realm, row
        // or column info of an existing proxy.
        if (this.proxyState != null) {
            return;
        }

        // Reads the Realm, row, column info and flags that newProxyInstance placed in the shared
        // context before constructing this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (HealthAppConnectionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made while the proxy is still under construction
        // are written to the row or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$userKey() {
        // Checks that the owning Realm is still usable before the row is touched. Every getter and
        // every managed-path setter makes this check first.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userKeyIndex);
    }

    @Override
    public void realmSet$userKey(String value) {
        // While under construction, a setter either drops the value (when defaults are not
        // accepted) or writes it through the table at this row's index. The managed path below is
        // skipped either way.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is stored as a real null in the column rather than as an empty string.
                row.getTable().setNull(columnInfo.userKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userKeyIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Normal managed write. A null argument clears the column, and any other value replaces
        // it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userKeyIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$healthApp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.healthAppIndex);
    }

    @Override
    public void realmSet$healthApp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.healthAppIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.healthAppIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.healthAppIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.healthAppIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$lastUpdated() {
        proxyState.getRealm$realm().checkIfValid();
        // The null check comes first, so a null stored date is returned as null rather than being
        // read as a date.
        if (proxyState.getRow$realm().isNull(columnInfo.lastUpdatedIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastUpdatedIndex);
    }

    @Override
    public void realmSet$lastUpdated(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastUpdatedIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.lastUpdatedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastUpdatedIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.lastUpdatedIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$connected() {
        proxyState.getRealm$realm().checkIfValid();
        // getBoolean returns a primitive, so the isNull check is what lets a stored null come back
        // as a null Boolean.
        if (proxyState.getRow$realm().isNull(columnInfo.connectedIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.connectedIndex);
    }

    @Override
    public void realmSet$connected(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.connectedIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.connectedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.connectedIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.connectedIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$error() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.errorIndex)) {
            return null;
        }
        // The column is stored as a long and narrowed to int here. Values written by
        // realmSet$error always come from intValue, so they already fit.
        return (int) proxyState.getRow$realm().getLong(columnInfo.errorIndex);
    }

    @Override
    public void realmSet$error(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.errorIndex, row.getIndex(), true);
            } else {
                // intValue unboxes the Integer; the int is then widened to the long the column
                // stores.
                row.getTable().setLong(columnInfo.errorIndex, row.getIndex(), value.intValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.errorIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.errorIndex, value.intValue());
        }
    }

    public static String getSimpleClassName() {
        return "HealthAppConnection";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "HealthAppConnection";
    }

    public static HealthAppConnectionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HealthAppConnectionColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static HealthAppConnection createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // An empty exclude list means none of the object's fields are left out when it is created.
        List<String> excludeFields = Collections.<String> emptyList();
        // The managed object is created first, and then only the keys that appear in the JSON are
        // applied. A missing key leaves that column as it was created, while an explicit JSON null
        // sets the column to null.
        HealthAppConnection obj = realm.createObjectInternal(HealthAppConnection.class, true, excludeFields);
        final com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) obj;
        if (json.has("userKey")) {
            if (json.isNull("userKey")) {
                objProxy.realmSet$userKey(null);
            } else {
                objProxy.realmSet$userKey((String) json.getString("userKey"));
            }
        }
        if (json.has("healthApp")) {
            if (json.isNull("healthApp")) {
                objProxy.realmSet$healthApp(null);
            } else {
                objProxy.realmSet$healthApp((String) json.getString("healthApp"));
            }
        }
        if (json.has("lastUpdated")) {
            if (json.isNull("lastUpdated")) {
                objProxy.realmSet$lastUpdated(null);
            } else {
                // A string timestamp is parsed by JsonUtils.stringToDate. Any other value is read
                // as epoch milliseconds; for example 1000 becomes one second after the epoch.
                Object timestamp = json.get("lastUpdated");
                if (timestamp instanceof String) {
                    objProxy.realmSet$lastUpdated(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$lastUpdated(new Date(json.getLong("lastUpdated")));
                }
            }
        }
        if (json.has("connected")) {
            if (json.isNull("connected")) {
                objProxy.realmSet$connected(null);
            } else {
                // JSONObject.getBoolean throws JSONException when the value cannot be read as a
                // boolean, and that exception leaves this method.
                objProxy.realmSet$connected(json.getBoolean("connected"));
            }
        }
        if (json.has("error")) {
            if (json.isNull("error")) {
                objProxy.realmSet$error(null);
            } else {
                // getInt throws JSONException when the value cannot be read as an int.
                objProxy.realmSet$error(json.getInt("error"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static HealthAppConnection createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Fields are read into a plain, unmanaged object first. If the reader throws partway
        // through, nothing has yet been written to the Realm.
        HealthAppConnection obj = new HealthAppConnection();
        final com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userKey")) {
                // On a JSON null, skipValue consumes the null token so that the next nextName call
                // lines up with the following key.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userKey(null);
                }
            } else if (name.equals("healthApp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$healthApp((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$healthApp(null);
                }
            } else if (name.equals("lastUpdated")) {
                // A date is accepted in three forms: JSON null, a number of epoch milliseconds, or
                // a string handed to JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastUpdated(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Negative numbers such as -1 are read and then ignored, so the field keeps
                    // whatever the new object already held.
                    if (timestamp > -1) {
                        objProxy.realmSet$lastUpdated(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$lastUpdated(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("connected")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$connected((Boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$connected(null);
                }
            } else if (name.equals("error")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$error((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$error(null);
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // fields in the input do no harm.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only now is the filled object copied in. The managed copy is returned, not the local
        // object.
        return realm.copyToRealm(obj);
    }

    private static com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy newProxyInstance(BaseRealm realm,
            Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Sets the shared context that the proxy's constructor reads. Passing false for accepting
        // defaults makes setter calls during construction leave the newly built row alone.
        context.set(realm, row, realm.getSchema().getColumnInfo(HealthAppConnection.class), false, Collections.<String>emptyList());
        com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy obj = new com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy();
        // Clears the context once the proxy exists, so a later construction cannot pick up this
        // Realm and row by mistake.
        context.clear();
        return obj;
    }

    public static HealthAppConnection copyOrUpdate(Realm realm, HealthAppConnectionColumnInfo columnInfo,
            HealthAppConnection object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Managed objects get special handling. An object already owned by a Realm on the same
        // thread and at the same path is returned unchanged instead of being copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            ProxyState proxyState = proxy.realmGet$proxyState();
            if (proxyState.getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Objects from a Realm on a different thread are rejected with
                // IllegalArgumentException before any copying starts.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException(
                            "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();

        // The cache maps source objects to their managed copies, so an object seen earlier in the
        // same operation is reused rather than copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (HealthAppConnection) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static HealthAppConnection copy(Realm realm, HealthAppConnectionColumnInfo columnInfo,
            HealthAppConnection newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // copy checks the cache as well, so it is safe to call directly and not only through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HealthAppConnection) cachedRealmObject;
        } else {
            final com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) newObject;
            Table table = realm.getTable(HealthAppConnection.class);
            // All five fields are gathered into the builder, and createNewObject then writes the
            // row with these values in one step.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            builder.addString(columnInfo.userKeyIndex, realmObjectSource.realmGet$userKey());
            builder.addString(columnInfo.healthAppIndex, realmObjectSource.realmGet$healthApp());
            builder.addDate(columnInfo.lastUpdatedIndex, realmObjectSource.realmGet$lastUpdated());
            builder.addBoolean(columnInfo.connectedIndex, realmObjectSource.realmGet$connected());
            builder.addInteger(columnInfo.errorIndex, realmObjectSource.realmGet$error());

            // Wraps the new row in a proxy through newProxyInstance, which sets and clears the
            // shared object context around construction.
            com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy realmObjectCopy = newProxyInstance(realm,
                    builder.createNewObject());
            // Records the copy before returning, so later references to the same source object map
            // to this one row.
            cache.put(newObject, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    public static long insert(Realm realm, HealthAppConnection object,
                              Map<RealmModel, Long> cache) {
        // An object already managed by this same Realm path gets no new row. Its existing row
        // index is returned instead, and the cache is not updated.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HealthAppConnection.class);
        long tableNativePtr = table.getNativePtr();
        HealthAppConnectionColumnInfo columnInfo = (HealthAppConnectionColumnInfo) realm.getSchema().getColumnInfo(HealthAppConnection.class);
        // The row is created and cached before its fields are written, so later lookups of this
        // object find the row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$userKey = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$userKey();
        // A null field is skipped, leaving the column at whatever value the newly created row
        // starts with.
        if (realmGet$userKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userKeyIndex, rowIndex, realmGet$userKey, false);
        }

        String realmGet$healthApp = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$healthApp();
        if (realmGet$healthApp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.healthAppIndex, rowIndex, realmGet$healthApp, false);
        }

        java.util.Date realmGet$lastUpdated = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$lastUpdated();
        if (realmGet$lastUpdated != null) {
            // Stored as epoch milliseconds taken from Date.getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedIndex, rowIndex, realmGet$lastUpdated.getTime(), false);
        }

        Boolean realmGet$connected = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$connected();
        if (realmGet$connected != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.connectedIndex, rowIndex, realmGet$connected, false);
        }

        Integer realmGet$error = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$error();
        if (realmGet$error != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.errorIndex, rowIndex, realmGet$error.longValue(), false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
                              Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column info are resolved once, before the loop,
        // and shared by every object in the batch.
        Table table = realm.getTable(HealthAppConnection.class);
        long tableNativePtr = table.getNativePtr();
        HealthAppConnectionColumnInfo columnInfo = (HealthAppConnectionColumnInfo) realm.getSchema().getColumnInfo(HealthAppConnection.class);
        HealthAppConnection object = null;
        while (objects.hasNext()) {
            object = (HealthAppConnection) objects.next();
            // Objects already in the cache are skipped, so if the same instance appears twice in
            // the iterator only one row is created.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already in this Realm are cached under their existing row index, and
                    // no new row is made for them.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each object that is not yet cached or managed gets its own new row.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$userKey = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$userKey();
                if (realmGet$userKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userKeyIndex, rowIndex, realmGet$userKey, false);
                }
                String realmGet$healthApp = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$healthApp();
                if (realmGet$healthApp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.healthAppIndex, rowIndex, realmGet$healthApp, false);
                }

                java.util.Date realmGet$lastUpdated = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$lastUpdated();
                if (realmGet$lastUpdated != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedIndex, rowIndex, realmGet$lastUpdated.getTime(), false);
                }

                Boolean realmGet$connected = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$connected();
                if (realmGet$connected != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.connectedIndex, rowIndex, realmGet$connected, false);
                }

                Integer realmGet$error = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$error();
                if (realmGet$error != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.errorIndex, rowIndex, realmGet$error.longValue(), false);
                }
            }
        }
    }

    /**
     * Unlike insert, every null field is written as an explicit null. Because this class has no
     * primary key, a new row is still created for each object that is not already managed here.
     */
    public static long insertOrUpdate(Realm realm, HealthAppConnection object,
                                      Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HealthAppConnection.class);
        long tableNativePtr = table.getNativePtr();
        HealthAppConnectionColumnInfo columnInfo = (HealthAppConnectionColumnInfo) realm.getSchema().getColumnInfo(HealthAppConnection.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$userKey = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$userKey();
        if (realmGet$userKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userKeyIndex, rowIndex, realmGet$userKey, false);
        } else {
            // An explicit null is written instead of skipping the column, which is what sets this
            // path apart from insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.userKeyIndex, rowIndex, false);
        }

        String realmGet$healthApp = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$healthApp();
        if (realmGet$healthApp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.healthAppIndex, rowIndex, realmGet$healthApp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.healthAppIndex, rowIndex, false);
        }

        java.util.Date realmGet$lastUpdated = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$lastUpdated();
        if (realmGet$lastUpdated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedIndex, rowIndex, realmGet$lastUpdated.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdatedIndex, rowIndex, false);
        }

        Boolean realmGet$connected = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$connected();
        if (realmGet$connected != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.connectedIndex, rowIndex, realmGet$connected, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.connectedIndex, rowIndex, false);
        }

        Integer realmGet$error = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$error();
        if (realmGet$error != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.errorIndex, rowIndex, realmGet$error.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.errorIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
                                      Map<RealmModel, Long> cache) {
        // The table and column info are resolved once, before the loop, and shared by every object
        // in the batch.
        Table table = realm.getTable(HealthAppConnection.class);
        long tableNativePtr = table.getNativePtr();
        HealthAppConnectionColumnInfo columnInfo = (HealthAppConnectionColumnInfo) realm.getSchema().getColumnInfo(HealthAppConnection.class);
        HealthAppConnection object = null;
        while (objects.hasNext()) {
            object = (HealthAppConnection) objects.next();
            // The duplicate and already-managed handling here works the same way as in the bulk
            // insert above.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object gets a new row, and all five columns are then written,
                // using explicit nulls for null fields.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$userKey = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$userKey();
                if (realmGet$userKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userKeyIndex, rowIndex, realmGet$userKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userKeyIndex, rowIndex, false);
                }
                String realmGet$healthApp = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$healthApp();
                if (realmGet$healthApp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.healthAppIndex, rowIndex, realmGet$healthApp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.healthAppIndex, rowIndex, false);
                }

                java.util.Date realmGet$lastUpdated = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$lastUpdated();
                if (realmGet$lastUpdated != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdatedIndex, rowIndex, realmGet$lastUpdated.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdatedIndex, rowIndex, false);
                }

                Boolean realmGet$connected = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$connected();
                if (realmGet$connected != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.connectedIndex, rowIndex, realmGet$connected, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.connectedIndex, rowIndex, false);
                }

                Integer realmGet$error = ((com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) object).realmGet$error();
                if (realmGet$error != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.errorIndex, rowIndex, realmGet$error.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.errorIndex, rowIndex, false);
                }
            }
        }
    }

    public static HealthAppConnection createDetachedCopy(HealthAppConnection realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null input. For example, with maxDepth 0 only depth
        // 0 is copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        HealthAppConnection unmanagedObject;
        // The first time an object is met, a fresh unmanaged instance is cached together with the
        // depth at which it was found.
        if (cachedObject == null) {
            unmanagedObject = new HealthAppConnection();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy is reused if it was made at the same or a shallower depth. Suppose it
            // was cached at depth 2: a visit at depth 3 returns it as is, while a visit at depth 1
            // refills it and lowers minDepth to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (HealthAppConnection) cachedObject.object;
            }
            unmanagedObject = (HealthAppConnection) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface unmanagedCopy = (com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) unmanagedObject;
        final com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface realmSource = (com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxyInterface) realmObject;
        // Each getter reads from the managed source, so the unmanaged copy receives plain values
        // with no tie to any row.
        unmanagedCopy.realmSet$userKey(realmSource.realmGet$userKey());
        unmanagedCopy.realmSet$healthApp(realmSource.realmGet$healthApp());
        unmanagedCopy.realmSet$lastUpdated(realmSource.realmGet$lastUpdated());
        unmanagedCopy.realmSet$connected(realmSource.realmGet$connected());
        unmanagedCopy.realmSet$error(realmSource.realmGet$error());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints as "Invalid object" rather than throwing from a
        // getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like HealthAppConnection = proxy[{userKey:abc},{healthApp:null},...], with
        // the literal text null shown for null fields.
        StringBuilder stringBuilder = new StringBuilder("HealthAppConnection = proxy[");
        stringBuilder.append("{userKey:");
        stringBuilder.append(realmGet$userKey() != null ? realmGet$userKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{healthApp:");
        stringBuilder.append(realmGet$healthApp() != null ? realmGet$healthApp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdated:");
        // The cast to Object makes both branches one type, so StringBuilder.append(Object) is used
        // for the Date.
        stringBuilder.append(realmGet$lastUpdated() != null ? (Object) realmGet$lastUpdated() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{connected:");
        stringBuilder.append(realmGet$connected() != null ? (Object) realmGet$connected() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{error:");
        stringBuilder.append(realmGet$error() != null ? (Object) realmGet$error() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the Realm path, the table name and the row index, the same three
        // things equals compares, so equal proxies produce equal hashes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its high half into its low half. For
        // example, index 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal. A plain unmanaged HealthAppConnection
        // is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy otherConnection = (com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherConnection.proxyState.getRealm$realm().getPath();
        // Two proxies are equal when they share a Realm path, a table name and a row index, even
        // if they are separate Java instances.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherConnection.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // When the path and table match, the row index alone decides equality.
        if (proxyState.getRow$realm().getIndex() != otherConnection.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
