/*
 * Backs the WorkoutBuilder model with a Realm row that holds a nullable string column,
 * targetOverride, and a list of links to WorkoutBuilderObject rows, targetOptions. Managed
 * instances read and write through proxyState, which realm$injectObjectContext fills from a
 * thread-local context that newProxyInstance prepares before construction and clears afterwards.
 * Static helpers move data into and out of the Realm: JSON objects and streams build rows, copy
 * and copyOrUpdate turn unmanaged graphs into managed ones, insert and insertOrUpdate write rows
 * without returning proxies, and createDetachedCopy builds unmanaged copies down to a depth limit.
 * Every graph walk shares a cache keyed by source object, so repeated or circular references
 * resolve to one row or one copy, and each WorkoutBuilderObject link is handed to that model's own
 * proxy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.bradetia.FinalSurge.models.WorkoutBuilder;
import com.bradetia.FinalSurge.models.WorkoutBuilderObject;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so that its realmGet$/realmSet$ accessors hit the database row instead of
 * plain fields; an instance is meaningful only once proxyState is set.
 */
public class com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy extends com.bradetia.FinalSurge.models.WorkoutBuilder
    implements RealmObjectProxy, com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface {

    /**
     * Holds the column keys of the two persisted fields, resolved against the live schema, so the
     * accessors and static helpers can address row cells without looking names up on each access.
     */
    static final class WorkoutBuilderColumnInfo extends ColumnInfo {
        long targetOverrideIndex;
        long targetOptionsIndex;
        /**
         * Highest column index in the object schema, passed to OsObjectBuilder in copy so the
         * builder can size its value buffer.
         */
        long maxColumnIndexValue;

        /**
         * Resolves both columns by name from the "WorkoutBuilder" object schema; the same string
         * is used as the internal name and the public name of each column.
         */
        WorkoutBuilderColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WorkoutBuilder");
            this.targetOverrideIndex = addColumnDetails("targetOverride", "targetOverride", objectSchemaInfo);
            this.targetOptionsIndex = addColumnDetails("targetOptions", "targetOptions", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); the superclass takes the mutability flag and
         * copy(src, this) then transfers the three index fields.
         */
        WorkoutBuilderColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WorkoutBuilderColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WorkoutBuilderColumnInfo src = (WorkoutBuilderColumnInfo) rawSrc;
            final WorkoutBuilderColumnInfo dst = (WorkoutBuilderColumnInfo) rawDst;
            dst.targetOverrideIndex = src.targetOverrideIndex;
            dst.targetOptionsIndex = src.targetOptionsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised and shared by all callers of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Stays null until realm$injectObjectContext runs; every accessor dereferences it, so a proxy
     * used before injection throws NullPointerException.
     */
    private WorkoutBuilderColumnInfo columnInfo;
    private ProxyState<WorkoutBuilder> proxyState;
    /**
     * Lazily created wrapper around the row's native link list, kept so that repeated
     * realmGet$targetOptions calls hand back the same RealmList.
     */
    private RealmList<WorkoutBuilderObject> targetOptionsRealmList;

    /**
     * proxyState must already be non-null here, since the body dereferences it; newProxyInstance
     * prepares the thread-local context that realm$injectObjectContext reads to set it. Marking
     * construction finished switches the setters from their default-value path to normal writes.
     */
    com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection idempotent, so a second call cannot replace the realm,
        // row or column info of a proxy already bound to a row.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local, so it only holds data when newProxyInstance, or similar
        // code, has set it on this thread just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WorkoutBuilderColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<WorkoutBuilder>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Whether field defaults may be written during construction, and which fields to skip, are
        // both taken from the context; newProxyInstance passes false and an empty list.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$targetOverride() {
        // The Realm is validated before the row is read, so a read never goes through a Realm that
        // fails that check.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.targetOverrideIndex);
    }

    @Override
    public void realmSet$targetOverride(String value) {
        // While the model's constructor is still running, field initialisers call this setter;
        // they are ignored unless the context allows default values, and otherwise they are
        // written straight to the table with the default flag set to true.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The column is nullable, so null is stored as a null cell rather than being rejected.
            if (value == null) {
                row.getTable().setNull(columnInfo.targetOverrideIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.targetOverrideIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, every write validates the Realm first and then sets the cell through
        // the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.targetOverrideIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.targetOverrideIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<WorkoutBuilderObject> realmGet$targetOptions() {
        // Only the first call builds a RealmList over the native OsList; later calls return the
        // cached wrapper, which stays bound to this row's list column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (targetOptionsRealmList != null) {
            return targetOptionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.targetOptionsIndex);
            targetOptionsRealmList = new RealmList<WorkoutBuilderObject>(WorkoutBuilderObject.class, osList, proxyState.getRealm$realm());
            return targetOptionsRealmList;
        }
    }

    @Override
    public void realmSet$targetOptions(RealmList<WorkoutBuilderObject> value) {
        // During construction a default list is dropped when defaults are not accepted or when the
        // field is excluded; createOrUpdateUsingJsonObject excludes targetOptions when the JSON
        // carries it, so the JSON value wins.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("targetOptions")) {
                return;
            }
            // An unmanaged list cannot be linked as is: each unmanaged element is copied into the
            // Realm with copyToRealm, while null and already managed elements are carried over
            // unchanged, and the order is kept.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<WorkoutBuilderObject> original = value;
                value = new RealmList<WorkoutBuilderObject>();
                for (WorkoutBuilderObject item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.targetOptionsIndex);
        // Example: replacing a 3-element list with another 3-element list overwrites slots 0 to 2
        // in place with setRow; a 2-element value against a 3-element list goes to the else
        // branch, clears it and appends twice.
        if (value != null && value.size() == osList.size())  {
            // For lists of equal lengths, set each element directly instead of clearing the receiver list.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                WorkoutBuilderObject linkedObject = value.get(i);
                // Each element must pass checkValidObject before its row index is read; the cast
                // to RealmObjectProxy then relies on the element being a managed proxy.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // The list is cleared before the null check, so passing null empties the stored list
            // rather than leaving it untouched.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                WorkoutBuilderObject linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares targetOverride as a nullable string with no primary key or index, and targetOptions
     * as a list of links to the WorkoutBuilderObject table; with no primary key, rows can only be
     * added, never matched for update.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("WorkoutBuilder", 2, 0);
        builder.addPersistedProperty("targetOverride", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("targetOptions", RealmFieldType.LIST, "WorkoutBuilderObject");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static WorkoutBuilderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WorkoutBuilderColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "WorkoutBuilder";
    }

    /**
     * Exposes the internal table name as a constant; it matches getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WorkoutBuilder";
    }

    /**
     * The update flag is only forwarded to the WorkoutBuilderObject proxy for the list items; a
     * new WorkoutBuilder row is always created, because the table has no primary key to match on.
     */
    public static com.bradetia.FinalSurge.models.WorkoutBuilder createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // targetOptions is excluded from defaults when the JSON has that key, so a default list
        // from the model's initialiser is not written and then overwritten.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("targetOptions")) {
            excludeFields.add("targetOptions");
        }
        com.bradetia.FinalSurge.models.WorkoutBuilder obj = realm.createObjectInternal(com.bradetia.FinalSurge.models.WorkoutBuilder.class, true, excludeFields);

        final com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface) obj;
        // Keys that are absent leave the field at whatever the new row already holds; a key that
        // is present with JSON null explicitly stores null.
        if (json.has("targetOverride")) {
            if (json.isNull("targetOverride")) {
                objProxy.realmSet$targetOverride(null);
            } else {
                objProxy.realmSet$targetOverride((String) json.getString("targetOverride"));
            }
        }
        if (json.has("targetOptions")) {
            if (json.isNull("targetOptions")) {
                objProxy.realmSet$targetOptions(null);
            } else {
                // The list is cleared before filling, so the stored list ends up with exactly the
                // JSON array's elements in order; each element becomes a managed
                // WorkoutBuilderObject created by that model's proxy.
                objProxy.realmGet$targetOptions().clear();
                JSONArray array = json.getJSONArray("targetOptions");
                for (int i = 0; i < array.length(); i++) {
                    com.bradetia.FinalSurge.models.WorkoutBuilderObject item = com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$targetOptions().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged instance and only then copies it
     * into the Realm, so the row is written in one step after parsing ends.
     */
    public static com.bradetia.FinalSurge.models.WorkoutBuilder createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final com.bradetia.FinalSurge.models.WorkoutBuilder obj = new com.bradetia.FinalSurge.models.WorkoutBuilder();
        final com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface) obj;
        reader.beginObject();
        // Unknown keys are skipped with skipValue, so extra properties in the JSON do not stop
        // parsing.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("targetOverride")) {
                // A JSON null token still has to be consumed with skipValue before storing null,
                // or the reader would stay positioned on it.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$targetOverride((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$targetOverride(null);
                }
            } else if (name.equals("targetOptions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$targetOptions(null);
                } else {
                    // A fresh unmanaged list is set first, and each parsed item is appended
                    // through the getter; an empty JSON array therefore yields an empty list, not
                    // null.
                    objProxy.realmSet$targetOptions(new RealmList<com.bradetia.FinalSurge.models.WorkoutBuilderObject>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.bradetia.FinalSurge.models.WorkoutBuilderObject item = com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$targetOptions().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm makes the managed copy, including the unmanaged WorkoutBuilderObject items
        // gathered above, and returns that managed instance rather than obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to an existing row. The thread-local context is filled right before
     * construction so realm$injectObjectContext can read it, and is cleared right after so a later
     * construction on this thread does not pick up a stale row.
     */
    private static com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted for the new proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.WorkoutBuilder.class), false, Collections.<String> emptyList());
        com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy obj = new com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it already belongs to a Realm with the same path, rejects
     * objects managed by a Realm on another thread, returns a cached managed copy if one exists,
     * and otherwise delegates to copy.
     */
    public static com.bradetia.FinalSurge.models.WorkoutBuilder copyOrUpdate(Realm realm, WorkoutBuilderColumnInfo columnInfo, com.bradetia.FinalSurge.models.WorkoutBuilder object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so even an object from the same
                // file is refused when its Realm instance lives on a different thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.bradetia.FinalSurge.models.WorkoutBuilder) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new managed row from an unmanaged source; the cache maps each source object to its
     * managed proxy for the whole copy operation, so a second visit returns the same proxy.
     */
    public static com.bradetia.FinalSurge.models.WorkoutBuilder copy(Realm realm, WorkoutBuilderColumnInfo columnInfo, com.bradetia.FinalSurge.models.WorkoutBuilder newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.bradetia.FinalSurge.models.WorkoutBuilder) cachedRealmObject;
        }

        com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface) newObject;

        Table table = realm.getTable(com.bradetia.FinalSurge.models.WorkoutBuilder.class);
        // The builder collects scalar values first and writes them all when createNewObject is
        // called.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.targetOverrideIndex, realmObjectSource.realmGet$targetOverride());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The copy is cached before any list is filled, so if a WorkoutBuilderObject links back to
        // this source object, the recursive copy finds this proxy instead of copying it again.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<WorkoutBuilderObject> targetOptionsList = realmObjectSource.realmGet$targetOptions();
        // A null source list leaves the new row's list empty; a non-null one is cleared and then
        // rebuilt element by element in source order.
        if (targetOptionsList != null) {
            RealmList<WorkoutBuilderObject> targetOptionsManagedCopy = realmObjectCopy.realmGet$targetOptions();
            targetOptionsManagedCopy.clear();
            for (int i = 0; i < targetOptionsList.size(); i++) {
                WorkoutBuilderObject targetOptionsItem = targetOptionsList.get(i);
                // Items already copied earlier in this operation reuse their cached managed copy;
                // the others are copied through the WorkoutBuilderObject proxy with the same
                // cache, update flag and import flags.
                WorkoutBuilderObject cachetargetOptions = (WorkoutBuilderObject) cache.get(targetOptionsItem);
                if (cachetargetOptions != null) {
                    targetOptionsManagedCopy.add(cachetargetOptions);
                } else {
                    targetOptionsManagedCopy.add(com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.WorkoutBuilderObjectColumnInfo) realm.getSchema().getColumnInfo(WorkoutBuilderObject.class), targetOptionsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes an object straight into the table and returns its row index without creating a proxy.
     * An object already managed by a Realm with the same path is not written again, and its
     * existing row index is returned.
     */
    public static long insert(Realm realm, com.bradetia.FinalSurge.models.WorkoutBuilder object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(com.bradetia.FinalSurge.models.WorkoutBuilder.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutBuilderColumnInfo columnInfo = (WorkoutBuilderColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.WorkoutBuilder.class);
        long rowIndex = OsObject.createRow(table);
        // The row index is cached before the list is walked, so cyclic references from
        // WorkoutBuilderObject items back to this object resolve to this row.
        cache.put(object, rowIndex);
        com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface objectInterface = (com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface) object;
        String realmGet$targetOverride = objectInterface.realmGet$targetOverride();
        // A null targetOverride is not written at all, leaving the cell at the value the new row
        // was created with.
        if (realmGet$targetOverride != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetOverrideIndex, rowIndex, realmGet$targetOverride, false);
        }

        RealmList<WorkoutBuilderObject> targetOptionsList = objectInterface.realmGet$targetOptions();
        if (targetOptionsList != null) {
            // The OsList is only opened when the source list is non-null; each item either reuses
            // a row index from the cache or is inserted through the WorkoutBuilderObject proxy,
            // and its row is then appended to the link list.
            OsList targetOptionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.targetOptionsIndex);
            for (WorkoutBuilderObject targetOptionsItem : targetOptionsList) {
                Long cacheItemIndextargetOptions = cache.get(targetOptionsItem);
                if (cacheItemIndextargetOptions == null) {
                    cacheItemIndextargetOptions = com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.insert(realm, targetOptionsItem, cache);
                }
                targetOptionsOsList.addRow(cacheItemIndextargetOptions);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are looked up once for all
     * objects, and the cache is shared across the whole iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.bradetia.FinalSurge.models.WorkoutBuilder.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutBuilderColumnInfo columnInfo = (WorkoutBuilderColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.WorkoutBuilder.class);
        com.bradetia.FinalSurge.models.WorkoutBuilder object = null;
        while (objects.hasNext()) {
            object = (com.bradetia.FinalSurge.models.WorkoutBuilder) objects.next();
            // Objects already in the cache, whether seen earlier in this batch or reached as a
            // link, are skipped entirely, so each source object is written at most once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from the same Realm path is only recorded with its
                        // existing row index; no new row is created for it.
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface objectInterface = (com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface) object;
                String realmGet$targetOverride = objectInterface.realmGet$targetOverride();
                if (realmGet$targetOverride != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetOverrideIndex, rowIndex, realmGet$targetOverride, false);
                }

                RealmList<WorkoutBuilderObject> targetOptionsList = objectInterface.realmGet$targetOptions();
                if (targetOptionsList != null) {
                    OsList targetOptionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.targetOptionsIndex);
                    for (WorkoutBuilderObject targetOptionsItem : targetOptionsList) {
                        Long cacheItemIndextargetOptions = cache.get(targetOptionsItem);
                        if (cacheItemIndextargetOptions == null) {
                            cacheItemIndextargetOptions = com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.insert(realm, targetOptionsItem, cache);
                        }
                        targetOptionsOsList.addRow(cacheItemIndextargetOptions);
                    }
                }

            }
        }
    }

    /**
     * Because the table has no primary key, this always creates a new row just like insert; it
     * differs in writing null explicitly and in using insertOrUpdate for the linked
     * WorkoutBuilderObject items.
     */
    public static long insertOrUpdate(Realm realm, com.bradetia.FinalSurge.models.WorkoutBuilder object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(com.bradetia.FinalSurge.models.WorkoutBuilder.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutBuilderColumnInfo columnInfo = (WorkoutBuilderColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.WorkoutBuilder.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface objectInterface = (com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface) object;
        String realmGet$targetOverride = objectInterface.realmGet$targetOverride();
        if (realmGet$targetOverride != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetOverrideIndex, rowIndex, realmGet$targetOverride, false);
        } else {
            // Unlike insert, a null targetOverride is written as an explicit null cell.
            Table.nativeSetNull(tableNativePtr, columnInfo.targetOverrideIndex, rowIndex, false);
        }

        // The list is read from a row created just above, so it starts empty. Example: a source
        // list of size 0 matches that size and the setRow loop runs zero times; a source list of
        // size 3 takes the else branch, removeAll finds nothing to remove, and three rows are
        // appended.
        OsList targetOptionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.targetOptionsIndex);
        RealmList<WorkoutBuilderObject> targetOptionsList = objectInterface.realmGet$targetOptions();
        // In the equal-size branch each slot is overwritten with setRow, using a cached row index
        // when the item has one and otherwise inserting or updating the item first.
        if (targetOptionsList != null && targetOptionsList.size() == targetOptionsOsList.size()) {
            // For lists of equal lengths, set each element directly instead of clearing the receiver list.
            int objectCount = targetOptionsList.size();
            for (int i = 0; i < objectCount; i++) {
                WorkoutBuilderObject targetOptionsItem = targetOptionsList.get(i);
                Long cacheItemIndextargetOptions = cache.get(targetOptionsItem);
                if (cacheItemIndextargetOptions == null) {
                    cacheItemIndextargetOptions = com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.insertOrUpdate(realm, targetOptionsItem, cache);
                }
                targetOptionsOsList.setRow(i, cacheItemIndextargetOptions);
            }
        } else {
            // A null source list leaves the link list cleared; a non-null one is appended in
            // source order.
            targetOptionsOsList.removeAll();
            if (targetOptionsList != null) {
                for (WorkoutBuilderObject targetOptionsItem : targetOptionsList) {
                    Long cacheItemIndextargetOptions = cache.get(targetOptionsItem);
                    if (cacheItemIndextargetOptions == null) {
                        cacheItemIndextargetOptions = com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.insertOrUpdate(realm, targetOptionsItem, cache);
                    }
                    targetOptionsOsList.addRow(cacheItemIndextargetOptions);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same caching and same-Realm short cut as the batch
     * insert; per object it writes null explicitly and rebuilds the link list the same way as the
     * single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.bradetia.FinalSurge.models.WorkoutBuilder.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutBuilderColumnInfo columnInfo = (WorkoutBuilderColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.WorkoutBuilder.class);
        com.bradetia.FinalSurge.models.WorkoutBuilder object = null;
        while (objects.hasNext()) {
            object = (com.bradetia.FinalSurge.models.WorkoutBuilder) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // The row index is cached before links are followed, so a WorkoutBuilderObject
                // pointing back to this object reuses the row instead of recursing forever.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface objectInterface = (com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface) object;
                String realmGet$targetOverride = objectInterface.realmGet$targetOverride();
                if (realmGet$targetOverride != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.targetOverrideIndex, rowIndex, realmGet$targetOverride, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.targetOverrideIndex, rowIndex, false);
                }

                OsList targetOptionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.targetOptionsIndex);
                RealmList<WorkoutBuilderObject> targetOptionsList = objectInterface.realmGet$targetOptions();
                // The row was created just above, so its list is empty, and the equal-size branch
                // only runs when the source list is empty too.
                if (targetOptionsList != null && targetOptionsList.size() == targetOptionsOsList.size()) {
                    int objectCount =  targetOptionsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        WorkoutBuilderObject targetOptionsItem = targetOptionsList.get(i);
                        Long cacheItemIndextargetOptions = cache.get(targetOptionsItem);
                        if (cacheItemIndextargetOptions == null) {
                            cacheItemIndextargetOptions = com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.insertOrUpdate(realm, targetOptionsItem, cache);
                        }
                        targetOptionsOsList.setRow(i, cacheItemIndextargetOptions);
                    }
                } else {
                    targetOptionsOsList.removeAll();
                    if (targetOptionsList != null) {
                        for (WorkoutBuilderObject targetOptionsItem : targetOptionsList) {
                            Long cacheItemIndextargetOptions = cache.get(targetOptionsItem);
                            if (cacheItemIndextargetOptions == null) {
                                cacheItemIndextargetOptions = com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.insertOrUpdate(realm, targetOptionsItem, cache);
                            }
                            targetOptionsOsList.addRow(cacheItemIndextargetOptions);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object graph, following links down to maxDepth.
     * Returns null past maxDepth or for a null input; the cache maps each managed object to its
     * copy and the shallowest depth at which it was copied.
     */
    public static com.bradetia.FinalSurge.models.WorkoutBuilder createDetachedCopy(com.bradetia.FinalSurge.models.WorkoutBuilder realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.bradetia.FinalSurge.models.WorkoutBuilder unmanagedObject;
        // A first visit creates a new unmanaged object and records it with the current depth
        // before copying fields, so cycles return that object rather than recursing.
        if (cachedObject == null) {
            unmanagedObject = new com.bradetia.FinalSurge.models.WorkoutBuilder();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.bradetia.FinalSurge.models.WorkoutBuilder) cachedObject.object;
            }
            unmanagedObject = (com.bradetia.FinalSurge.models.WorkoutBuilder) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface unmanagedCopy = (com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface) unmanagedObject;
        com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface realmSource = (com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$targetOverride(realmSource.realmGet$targetOverride());

        // Deep copy of targetOptions
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$targetOptions(null);
        } else {
            RealmList<WorkoutBuilderObject> managedtargetOptionsList = realmSource.realmGet$targetOptions();
            RealmList<WorkoutBuilderObject> unmanagedtargetOptionsList = new RealmList<WorkoutBuilderObject>();
            // The unmanaged list is attached to the copy before it is filled; items are then added
            // in order, each copied one level deeper with the same cache.
            unmanagedCopy.realmSet$targetOptions(unmanagedtargetOptionsList);
            int nextDepth = currentDepth + 1;
            int size = managedtargetOptionsList.size();
            for (int i = 0; i < size; i++) {
                WorkoutBuilderObject item = com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.createDetachedCopy(managedtargetOptionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtargetOptionsList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A proxy whose object is no longer valid prints "Invalid object" instead of reading the
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Prints the string value and only the size of the list, for example WorkoutBuilder =
        // proxy[{targetOverride:null},{targetOptions:RealmList<WorkoutBuilderObject>[3]}].
        StringBuilder stringBuilder = new StringBuilder("WorkoutBuilder = proxy[");
        stringBuilder.append("{targetOverride:");
        stringBuilder.append(realmGet$targetOverride() != null ? realmGet$targetOverride() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetOptions:");
        stringBuilder.append("RealmList<WorkoutBuilderObject>[").append(realmGet$targetOptions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding state that copy, insert and the list setters read to find this object's
     * realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row, not its contents: Realm path, table name and row index,
     * matching equals. Example: with row index 5, (int) (5 ^ (5 >>> 32)) adds 5 in the last step.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // Each step multiplies by 31 before adding the next part, and a null path or table name
        // adds 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy aWorkoutBuilder = (com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aWorkoutBuilder.proxyState.getRealm$realm().getPath();
        // Path comparison is null-safe: two null paths count as equal, and a null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWorkoutBuilder.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the path and table checks have passed.
        if (proxyState.getRow$realm().getIndex() != aWorkoutBuilder.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
