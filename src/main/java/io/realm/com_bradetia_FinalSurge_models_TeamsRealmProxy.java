/*
 * Maps the Teams model onto a Realm table with four columns: teamKey as the primary key, plus
 * teamName, isShared and athleteCount. An instance of the proxy class is a managed object, and its
 * getters and setters read and write the row held in proxyState, using column indexes cached in
 * TeamsColumnInfo that come from the live schema. Static helpers turn outside data into rows: JSON
 * objects and streams, unmanaged Teams instances through copyOrUpdate, copy and update, and insert
 * and insertOrUpdate, which write through native table calls. Each proxy built here follows the
 * same steps: the caller puts realm, row and column info into the thread-local
 * BaseRealm.objectContext, constructs the proxy, then clears the context. createDetachedCopy works
 * the other way, copying a managed row back into a plain Teams.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.bradetia.FinalSurge.models.Teams;

import io.realm.exceptions.RealmException;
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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses Teams, so a managed row can be handed out wherever a Teams is expected, with every
 * field access redirected to the database row.
 */
@SuppressWarnings("all")
public class com_bradetia_FinalSurge_models_TeamsRealmProxy extends com.bradetia.FinalSurge.models.Teams
    implements RealmObjectProxy, com_bradetia_FinalSurge_models_TeamsRealmProxyInterface {

    /**
     * Caches the column index of each persisted field so accessors need no name lookup per call.
     * The indexes are read from the schema actually opened, so they stay correct even when the
     * columns sit in a different order in the file.
     */
    static final class TeamsColumnInfo extends ColumnInfo {
        long teamKeyIndex;
        long teamNameIndex;
        long isSharedIndex;
        long athleteCountIndex;
        /**
         * Highest column index in the table. The builders in copy and update use it to size their
         * value buffers.
         */
        long maxColumnIndexValue;

        TeamsColumnInfo(OsSchemaInfo osSchemaInfo) {
            // The 4 here is the number of persisted fields registered below, and it must change
            // whenever a field is added or removed.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.getObjectSchemaInfo("Teams");
            this.teamKeyIndex = addColumnDetails("teamKey", "teamKey", objectSchemaInfo);
            this.teamNameIndex = addColumnDetails("teamName", "teamName", objectSchemaInfo);
            this.isSharedIndex = addColumnDetails("isShared", "isShared", objectSchemaInfo);
            this.athleteCountIndex = addColumnDetails("athleteCount", "athleteCount", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). It duplicates every index from src through
         * copy(src, this), so the new instance resolves the same columns.
         */
        TeamsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TeamsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TeamsColumnInfo src = (TeamsColumnInfo) rawSrc;
            final TeamsColumnInfo dst = (TeamsColumnInfo) rawDst;
            dst.teamKeyIndex = src.teamKeyIndex;
            dst.teamNameIndex = src.teamNameIndex;
            dst.isSharedIndex = src.isSharedIndex;
            dst.athleteCountIndex = src.athleteCountIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class initialises and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor dereferences them
     * without a null check.
     */
    private TeamsColumnInfo columnInfo;
    private ProxyState<com.bradetia.FinalSurge.models.Teams> proxyState;

    /**
     * Callers in this class fill BaseRealm.objectContext before invoking this constructor and
     * clear it afterwards. realm$injectObjectContext reads that context to create proxyState,
     * which this body then marks as finished, ending the under-construction phase the setters test
     * for.
     */
    com_bradetia_FinalSurge_models_TeamsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls realm, row, column info, the default-value flag and the excluded fields from the
     * thread-local context into a fresh ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes a second call a no-op, so a proxyState that is already bound is never replaced by
        // whatever context happens to be current.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so it only holds this proxy's data if the caller set it on
        // the same thread just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TeamsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.bradetia.FinalSurge.models.Teams>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$teamKey() {
        // Throws if the owning Realm has been closed or is otherwise invalid, before the row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.teamKeyIndex);
    }

    /**
     * The primary key cannot be reassigned on a managed object. During construction the call
     * returns silently, because the key was already supplied when the row was created; after
     * construction any call throws, whatever the value.
     */
    public void realmSet$teamKey(String value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is written when the row is created.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'teamKey' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$teamName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.teamNameIndex);
    }

    /**
     * Works in two modes. During construction it writes through the table only when default values
     * are accepted. Otherwise it validates the Realm and writes through the row, storing null for
     * a null argument because the column is nullable.
     */
    public void realmSet$teamName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.teamNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.teamNameIndex, row.getIndex(), value, true);
            return;
        }

        // The normal path for a finished object, which needs a valid Realm and, in Realm, an open
        // write transaction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.teamNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.teamNameIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$isShared() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, so a stored null is reported as a null Boolean rather than
        // unboxed.
        if (proxyState.getRow$realm().isNull(columnInfo.isSharedIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSharedIndex);
    }

    /**
     * Same two-mode rule as realmSet$teamName. A null value becomes a stored null and a non-null
     * value is unboxed into setBoolean.
     */
    public void realmSet$isShared(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isSharedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isSharedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isSharedIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isSharedIndex, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$athleteCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.athleteCountIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.athleteCountIndex);
    }

    /**
     * Same two-mode rule as the other nullable setters. The Integer is widened to long for
     * storage, so every int value fits.
     */
    public void realmSet$athleteCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.athleteCountIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.athleteCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.athleteCountIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.athleteCountIndex, value);
    }

    /**
     * Declares "Teams" with 4 persisted properties and no computed ones. In each
     * addPersistedProperty call the three flags are primary key, indexed and required, so only
     * teamKey is the primary key and indexed, and no column is required, which is why a null
     * teamKey is searched for with findFirstNull elsewhere.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Teams", 4, 0);
        builder.addPersistedProperty("teamKey", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("teamName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isShared", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("athleteCount", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Reads the column indexes from the schema of an opened Realm, unlike
     * getExpectedObjectSchemaInfo, which describes the shape the code expects.
     */
    public static TeamsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TeamsColumnInfo(schemaInfo);
    }

    /**
     * With update true, first looks for an existing row whose teamKey equals the JSON value and
     * binds a proxy to it. Otherwise, or when no row matches, creates a new row keyed by teamKey
     * and throws IllegalArgumentException if the key is missing. Afterwards only the fields
     * present in the JSON are written.
     */
    public static com.bradetia.FinalSurge.models.Teams createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.bradetia.FinalSurge.models.Teams obj = null;
        if (update) {
            Table table = realm.getTable(com.bradetia.FinalSurge.models.Teams.class);
            final TeamsColumnInfo columnInfo = (TeamsColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.Teams.class);
            long pkColumnIndex = columnInfo.teamKeyIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key, or an absent one, which isNull also reports, is matched against a
            // row whose primary key is null.
            if (json.isNull("teamKey")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("teamKey"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The finally clear ensures a failed construction does not leave this row in
                    // the thread-local context for the next proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.Teams.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_bradetia_FinalSurge_models_TeamsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // An absent key with update false, or with no matching row, ends here with an
            // exception. An explicit JSON null creates a row with a null primary key.
            if (json.has("teamKey")) {
                if (json.isNull("teamKey")) {
                    obj = (io.realm.com_bradetia_FinalSurge_models_TeamsRealmProxy) realm.createObjectInternal(com.bradetia.FinalSurge.models.Teams.class, null, true, Collections.<String>emptyList());
                } else {
                    obj = (io.realm.com_bradetia_FinalSurge_models_TeamsRealmProxy) realm.createObjectInternal(com.bradetia.FinalSurge.models.Teams.class, json.getString("teamKey"), true, Collections.<String>emptyList());
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'teamKey'.");
            }
        }
        // Fields missing from the JSON are left untouched, while a JSON null clears them. For
        // example, {"teamKey":"A","athleteCount":null} with update true and an existing row A
        // keeps its teamName and isShared and sets athleteCount to null.
        final com_bradetia_FinalSurge_models_TeamsRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_TeamsRealmProxyInterface) obj;
        if (json.has("teamName")) {
            if (json.isNull("teamName")) {
                objProxy.realmSet$teamName(null);
            } else {
                objProxy.realmSet$teamName((String) json.getString("teamName"));
            }
        }
        if (json.has("isShared")) {
            if (json.isNull("isShared")) {
                objProxy.realmSet$isShared(null);
            } else {
                objProxy.realmSet$isShared((boolean) json.getBoolean("isShared"));
            }
        }
        if (json.has("athleteCount")) {
            if (json.isNull("athleteCount")) {
                objProxy.realmSet$athleteCount(null);
            } else {
                // Under org.json's getInt a numeric value such as 3.7 is truncated to 3, and a
                // non-numeric value throws JSONException.
                objProxy.realmSet$athleteCount((int) json.getInt("athleteCount"));
            }
        }
        return obj;
    }

    /**
     * Reads a single JSON object from the stream into a plain, unmanaged Teams and then copies it
     * into the Realm. It does not look up existing rows. Unknown names are skipped, and the object
     * must contain teamKey, even if only as null.
     */
    public static com.bradetia.FinalSurge.models.Teams createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final com.bradetia.FinalSurge.models.Teams obj = new com.bradetia.FinalSurge.models.Teams();
        final com_bradetia_FinalSurge_models_TeamsRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_TeamsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("teamKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    // obj is a plain Teams, so this and the other setter calls in the loop assign
                    // fields on the unmanaged instance rather than a row.
                    objProxy.realmSet$teamKey((String) reader.nextString());
                } else {
                    // A null token must still be consumed before moving to the next name, or the
                    // reader would be left positioned on the value.
                    reader.skipValue();
                    objProxy.realmSet$teamKey(null);
                }
                // Set whether the key was a string or null, so {"teamKey":null} passes the check
                // below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("teamName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$teamName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$teamName(null);
                }
            } else if (name.equals("isShared")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isShared((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isShared(null);
                }
            } else if (name.equals("athleteCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$athleteCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$athleteCount(null);
                }
            } else {
                // Consumes the whole value, including any nested object or array, so an unknown
                // name cannot throw the reader out of step.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the full object has been read from the stream before
        // the exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'teamKey'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row by setting the thread-local context just for the
     * constructor call and clearing it straight afterwards.
     */
    private static com_bradetia_FinalSurge_models_TeamsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.Teams.class), false, Collections.<String>emptyList());
        io.realm.com_bradetia_FinalSurge_models_TeamsRealmProxy obj = new io.realm.com_bradetia_FinalSurge_models_TeamsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Teams for object. Objects already managed by a Realm at the same path come
     * back unchanged, objects seen earlier in this operation come back from cache, and with update
     * true a row with the same teamKey is overwritten. Everything else is copied into a new row.
     */
    public static com.bradetia.FinalSurge.models.Teams copyOrUpdate(Realm realm, TeamsColumnInfo columnInfo, com.bradetia.FinalSurge.models.Teams object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // Managed objects are confined to their thread, so an object from another thread's
                // Realm is rejected before any of its fields are read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file means the object already lives here, so nothing is
                // copied. A managed object from a different file falls through and is copied like
                // an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts, so a source object that
        // appears several times in one operation yields one row rather than several.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.bradetia.FinalSurge.models.Teams) cachedRealmObject;
        }

        com.bradetia.FinalSurge.models.Teams realmObject = null;
        boolean canUpdate = update;
        // The existing row is found by primary key, a null key matching a null-keyed row. The new
        // proxy is cached before update runs so later references to the same source reuse it.
        if (canUpdate) {
            Table table = realm.getTable(com.bradetia.FinalSurge.models.Teams.class);
            long pkColumnIndex = columnInfo.teamKeyIndex;
            String value = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface) object).realmGet$teamKey();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_bradetia_FinalSurge_models_TeamsRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this key, so the object is inserted through copy even though the
                // caller asked for an update.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a brand-new row holding all four values, primary key included, and returns a proxy
     * bound to it. A cached result for the same source is returned instead when present.
     */
    public static com.bradetia.FinalSurge.models.Teams copy(Realm realm, TeamsColumnInfo columnInfo, com.bradetia.FinalSurge.models.Teams newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.bradetia.FinalSurge.models.Teams) cachedRealmObject;
        }

        com_bradetia_FinalSurge_models_TeamsRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_TeamsRealmProxyInterface) newObject;
        Table table = realm.getTable(com.bradetia.FinalSurge.models.Teams.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addString(columnInfo.teamKeyIndex, realmObjectSource.realmGet$teamKey());
        builder.addString(columnInfo.teamNameIndex, realmObjectSource.realmGet$teamName());
        builder.addBoolean(columnInfo.isSharedIndex, realmObjectSource.realmGet$isShared());
        builder.addInteger(columnInfo.athleteCountIndex, realmObjectSource.realmGet$athleteCount());

        // The row is created from the builder's buffered values in one step, so it is never
        // visible in a half-filled state with only the key set.
        Row row = builder.createNewObject();
        io.realm.com_bradetia_FinalSurge_models_TeamsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Registered after the row exists, so a later lookup during the same operation finds this
        // copy instead of inserting again.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table and returns its row index without building a
     * proxy. An object already managed by a Realm at this path just returns its own index. If a
     * row with the same teamKey already exists, throwDuplicatePrimaryKeyException is called
     * instead of overwriting it.
     */
    public static long insert(Realm realm, com.bradetia.FinalSurge.models.Teams object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.bradetia.FinalSurge.models.Teams.class);
        long tableNativePtr = table.getNativePtr();
        TeamsColumnInfo columnInfo = (TeamsColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.Teams.class);
        long pkColumnIndex = columnInfo.teamKeyIndex;
        String value = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface) object).realmGet$teamKey();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with only the primary key set. The other columns are filled below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // Recorded before the field writes, so the caller's cache maps this object to its row
        // index as soon as the row exists.
        cache.put(object, rowIndex);
        String realmGet$teamName = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface)object).realmGet$teamName();
        // A null field is skipped, leaving the new row's column at the table's default rather than
        // writing an explicit null.
        if (realmGet$teamName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.teamNameIndex, rowIndex, realmGet$teamName, false);
        }
        Boolean realmGet$isShared = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface)object).realmGet$isShared();
        if (realmGet$isShared != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedIndex, rowIndex, realmGet$isShared, false);
        }
        Number realmGet$athleteCount = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface)object).realmGet$athleteCount();
        if (realmGet$athleteCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.athleteCountIndex, rowIndex, realmGet$athleteCount.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert that shares one table lookup and one column-info lookup across all
     * objects. Objects already in cache are skipped, so the same instance appearing twice is
     * written once, and the duplicate-key rule applies to each remaining object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.bradetia.FinalSurge.models.Teams.class);
        long tableNativePtr = table.getNativePtr();
        TeamsColumnInfo columnInfo = (TeamsColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.Teams.class);
        long pkColumnIndex = columnInfo.teamKeyIndex;
        com.bradetia.FinalSurge.models.Teams object = null;
        while (objects.hasNext()) {
            object = (com.bradetia.FinalSurge.models.Teams) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects from this Realm are recorded with their existing row index
                    // and never rewritten.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String value = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface) object).realmGet$teamKey();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                } else {
                    Table.throwDuplicatePrimaryKeyException(value);
                }
                cache.put(object, rowIndex);
                String realmGet$teamName = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface)object).realmGet$teamName();
                if (realmGet$teamName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.teamNameIndex, rowIndex, realmGet$teamName, false);
                }
                Boolean realmGet$isShared = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface)object).realmGet$isShared();
                if (realmGet$isShared != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedIndex, rowIndex, realmGet$isShared, false);
                }
                Number realmGet$athleteCount = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface)object).realmGet$athleteCount();
                if (realmGet$athleteCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.athleteCountIndex, rowIndex, realmGet$athleteCount.longValue(), false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with a matching teamKey is reused and overwritten instead of raising
     * an error. Every non-key column is written, so null fields become stored nulls; for example,
     * inserting {teamKey "A", teamName null} over an existing row A whose teamName is "Red" leaves
     * teamName null.
     */
    public static long insertOrUpdate(Realm realm, com.bradetia.FinalSurge.models.Teams object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.bradetia.FinalSurge.models.Teams.class);
        long tableNativePtr = table.getNativePtr();
        TeamsColumnInfo columnInfo = (TeamsColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.Teams.class);
        long pkColumnIndex = columnInfo.teamKeyIndex;
        String value = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface) object).realmGet$teamKey();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        // Only a missing key creates a new row. Otherwise the existing index is kept and its
        // columns are replaced below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        cache.put(object, rowIndex);
        String realmGet$teamName = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface)object).realmGet$teamName();
        if (realmGet$teamName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.teamNameIndex, rowIndex, realmGet$teamName, false);
        } else {
            // Unlike insert, nulls are written explicitly, because the row may already hold an
            // older non-null value that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.teamNameIndex, rowIndex, false);
        }
        Boolean realmGet$isShared = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface)object).realmGet$isShared();
        if (realmGet$isShared != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedIndex, rowIndex, realmGet$isShared, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isSharedIndex, rowIndex, false);
        }
        Number realmGet$athleteCount = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface)object).realmGet$athleteCount();
        if (realmGet$athleteCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.athleteCountIndex, rowIndex, realmGet$athleteCount.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.athleteCountIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same per-object rules. Objects already present in cache
     * are skipped, so a repeated instance is written only once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.bradetia.FinalSurge.models.Teams.class);
        long tableNativePtr = table.getNativePtr();
        TeamsColumnInfo columnInfo = (TeamsColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.Teams.class);
        long pkColumnIndex = columnInfo.teamKeyIndex;
        com.bradetia.FinalSurge.models.Teams object = null;
        while (objects.hasNext()) {
            object = (com.bradetia.FinalSurge.models.Teams) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String value = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface) object).realmGet$teamKey();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                }
                cache.put(object, rowIndex);
                String realmGet$teamName = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface)object).realmGet$teamName();
                if (realmGet$teamName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.teamNameIndex, rowIndex, realmGet$teamName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.teamNameIndex, rowIndex, false);
                }
                Boolean realmGet$isShared = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface)object).realmGet$isShared();
                if (realmGet$isShared != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedIndex, rowIndex, realmGet$isShared, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isSharedIndex, rowIndex, false);
                }
                Number realmGet$athleteCount = ((com_bradetia_FinalSurge_models_TeamsRealmProxyInterface)object).realmGet$athleteCount();
                if (realmGet$athleteCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.athleteCountIndex, rowIndex, realmGet$athleteCount.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.athleteCountIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Teams holding the row's current values, returning null when realmObject
     * is null or currentDepth exceeds maxDepth. For example, with maxDepth 0 a call at depth 0
     * copies, and a call at depth 1 returns null. cache ensures each source maps to a single copy.
     */
    public static com.bradetia.FinalSurge.models.Teams createDetachedCopy(com.bradetia.FinalSurge.models.Teams realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.bradetia.FinalSurge.models.Teams unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.bradetia.FinalSurge.models.Teams();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.bradetia.FinalSurge.models.Teams)cachedObject.object;
            }
            unmanagedObject = (com.bradetia.FinalSurge.models.Teams)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_bradetia_FinalSurge_models_TeamsRealmProxyInterface unmanagedCopy = (com_bradetia_FinalSurge_models_TeamsRealmProxyInterface) unmanagedObject;
        com_bradetia_FinalSurge_models_TeamsRealmProxyInterface realmSource = (com_bradetia_FinalSurge_models_TeamsRealmProxyInterface) realmObject;
        // The setters run on a plain Teams instance, so they assign ordinary fields and never
        // touch the database.
        unmanagedCopy.realmSet$teamKey(realmSource.realmGet$teamKey());
        unmanagedCopy.realmSet$teamName(realmSource.realmGet$teamName());
        unmanagedCopy.realmSet$isShared(realmSource.realmGet$isShared());
        unmanagedCopy.realmSet$athleteCount(realmSource.realmGet$athleteCount());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the managed row behind realmObject with the values from
     * newObject, and returns realmObject itself. The primary key is written too, and since the row
     * was found by that same key, the stored value does not change.
     */
    static com.bradetia.FinalSurge.models.Teams update(Realm realm, TeamsColumnInfo columnInfo, com.bradetia.FinalSurge.models.Teams realmObject, com.bradetia.FinalSurge.models.Teams newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_bradetia_FinalSurge_models_TeamsRealmProxyInterface realmObjectTarget = (com_bradetia_FinalSurge_models_TeamsRealmProxyInterface) realmObject;
        com_bradetia_FinalSurge_models_TeamsRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_TeamsRealmProxyInterface) newObject;
        Table table = realm.getTable(com.bradetia.FinalSurge.models.Teams.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.teamKeyIndex, realmObjectSource.realmGet$teamKey());
        builder.addString(columnInfo.teamNameIndex, realmObjectSource.realmGet$teamName());
        builder.addBoolean(columnInfo.isSharedIndex, realmObjectSource.realmGet$isShared());
        builder.addInteger(columnInfo.athleteCountIndex, realmObjectSource.realmGet$athleteCount());
        // Applies all buffered values to the row that already has this primary key instead of
        // inserting a new one.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derives the hash from where the row lives rather than from field values, so any two proxies
     * for the same row agree. The 64-bit row index is folded by XOR-ing its high and low halves;
     * for an index of 5 the high half is 0 and the term is 5.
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
     * Two proxies are equal when they point at the same row: same Realm path, same table and same
     * row index. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain Teams instance is never equal to a managed
        // proxy, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        com_bradetia_FinalSurge_models_TeamsRealmProxy aTeams = (com_bradetia_FinalSurge_models_TeamsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTeams.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTeams.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aTeams.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the model name used in the schema, the same "Teams" passed to the schema builder and
     * the column info.
     */
    public static String getSimpleClassName() {
        return "Teams";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Teams";
    }
}
