/*
 * Binds the AthleteTargetPreferences model, whose only persisted field is a string list named
 * targets, to a Realm table row. The nested column-info class looks up the column index of targets
 * from the schema. Each proxy instance gets its realm, row and column info through
 * realm$injectObjectContext, which reads a thread-local context that newProxyInstance fills just
 * before construction and clears right after. The static methods build rows from a JSON object or
 * stream, copy unmanaged objects into a realm, insert objects singly or in bulk against a shared
 * cache map, and make detached unmanaged copies.
 */
package io.realm;

import android.util.JsonReader;

import com.bradetia.FinalSurge.models.AthleteTargetPreferences;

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

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy extends AthleteTargetPreferences
    implements RealmObjectProxy, com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface {

    /**
     * Keeps two numbers per schema: where the targets column sits, and the table's highest column
     * index. The copying constructor hands both to copy(src, this), and copy(boolean) builds a new
     * instance through that constructor.
     */
    static final class AthleteTargetPreferencesColumnInfo extends ColumnInfo {
        long targetsIndex;
        long maxColumnIndexValue;

        AthleteTargetPreferencesColumnInfo(OsSchemaInfo schemaInfo) {
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AthleteTargetPreferences");
            this.targetsIndex = addColumnDetails("targets", "targets", objectSchemaInfo);
            // This value sizes the OsObjectBuilder in copy, so it must be read from the same
            // schema as targetsIndex.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        AthleteTargetPreferencesColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AthleteTargetPreferencesColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AthleteTargetPreferencesColumnInfo src = (AthleteTargetPreferencesColumnInfo) rawSrc;
            final AthleteTargetPreferencesColumnInfo dst = (AthleteTargetPreferencesColumnInfo) rawDst;
            dst.targetsIndex = src.targetsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState have no field initializers, so values assigned while the
     * superclass constructor runs are not overwritten afterwards.
     */
    private AthleteTargetPreferencesColumnInfo columnInfo;
    private ProxyState<AthleteTargetPreferences> proxyState;
    /**
     * Lazily created wrapper over the row's string list; once built, later realmGet$targets calls
     * on this proxy return the same instance.
     */
    private RealmList<String> targetsRealmList;

    com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy() {
        // Relies on proxyState already being set when this body runs, because nothing in this
        // constructor assigns it; if it is unset, this call throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    /**
     * Runs its body only once per instance, returning early if proxyState already exists. It
     * copies the realm, row, column info, default-value flag and excluded field names from the
     * thread-local context that newProxyInstance prepares.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AthleteTargetPreferencesColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AthleteTargetPreferences>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public RealmList<String> realmGet$targets() {
        // The realm is checked before the row is touched, so a read on an unusable realm fails
        // here rather than inside the list lookup.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (targetsRealmList != null) {
            return targetsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.targetsIndex, RealmFieldType.STRING_LIST);
            targetsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return targetsRealmList;
        }
    }

    /**
     * While the object is still under construction, the write is dropped if default values are
     * refused or if targets is in excludeFields. This lets createOrUpdateUsingJsonObject leave
     * targets for the JSON to fill.
     */
    public void realmSet$targets(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("targets")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.targetsIndex, RealmFieldType.STRING_LIST);
        // The call replaces the list rather than appending to it. The stored list is emptied
        // first, so passing null leaves an empty list, not a missing one.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String item : (List<String>) value) {
            // Null items are kept as null entries in the stored list, so item positions match the
            // input.
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AthleteTargetPreferences", 1, 0);
        builder.addPersistedValueListProperty("targets", RealmFieldType.STRING_LIST, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static AthleteTargetPreferencesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AthleteTargetPreferencesColumnInfo(schemaInfo);
    }

    /**
     * When the JSON has a targets key, that key is added to excludeFields, so object creation
     * skips any default for it; the list is then filled from the JSON.
     */
    @SuppressWarnings("cast")
    public static AthleteTargetPreferences createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("targets")) {
            excludeFields.add("targets");
        }
        AthleteTargetPreferences obj = realm.createObjectInternal(AthleteTargetPreferences.class, true, excludeFields);

        final com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface) obj;
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$targets(), json, "targets");
        return obj;
    }

    /**
     * Builds an unmanaged object from the stream, reads only the targets key and skips every other
     * value, then copies the object into the realm. The caller gets the managed copy, not obj.
     */
    @SuppressWarnings("cast")
    public static AthleteTargetPreferences createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        AthleteTargetPreferences obj = new AthleteTargetPreferences();
        final com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("targets")) {
                objProxy.realmSet$targets(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Fills the thread-local context with acceptDefaultValue false and no excluded fields, so
     * realm$injectObjectContext can read it during construction. The context is cleared afterwards
     * so that it cannot leak into a later construction on the same thread.
     */
    private static com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AthleteTargetPreferences.class), false, Collections.<String> emptyList());
        com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy obj = new com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Checks the thread before the path: an object managed by a realm on another thread throws,
     * even if the paths match. An object already in a realm at the same path is returned as is.
     * Otherwise the cached copy is returned if there is one, and copy is called if not.
     */
    public static AthleteTargetPreferences copyOrUpdate(Realm realm, AthleteTargetPreferencesColumnInfo columnInfo, AthleteTargetPreferences object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            //noinspection ConstantConditions
            final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
            //noinspection ConstantConditions
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                        + " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AthleteTargetPreferences) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * The cache maps each source object to its managed copy, so a source that has already been
     * copied in the same operation returns the existing proxy instead of creating a second row.
     */
    public static AthleteTargetPreferences copy(Realm realm, AthleteTargetPreferencesColumnInfo columnInfo, AthleteTargetPreferences newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AthleteTargetPreferences) cachedRealmObject;
        }

        com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface) newObject;

        Table table = realm.getTable(AthleteTargetPreferences.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addStringList(columnInfo.targetsIndex, realmObjectSource.realmGet$targets());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The copy is cached under the source object only after the row exists, so a later lookup
        // for the same source finds this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * For an object already managed by a realm at the same path, returns its existing row index
     * and writes nothing. Otherwise creates a new row, records its index in the cache, and appends
     * each target string, storing nulls as null entries.
     */
    public static long insert(Realm realm, AthleteTargetPreferences object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(AthleteTargetPreferences.class);
        table.getNativePtr();
        AthleteTargetPreferencesColumnInfo columnInfo = (AthleteTargetPreferencesColumnInfo) realm.getSchema().getColumnInfo(AthleteTargetPreferences.class);
        long rowIndex = OsObject.createRow(table);
        // The index is cached before the list is filled, so the object maps to its row even while
        // its items are still being written.
        cache.put(object, rowIndex);
        RealmList<String> targetsList = ((com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface) object).realmGet$targets();
        // If the object's list is null, the new row keeps an empty targets list.
        if (targetsList != null) {
            OsList targetsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.targetsIndex);
            for (String targetsItem : targetsList) {
                if (targetsItem == null) {
                    targetsOsList.addNull();
                } else {
                    targetsOsList.addString(targetsItem);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Looks up the table and column info once for the whole iterator. Objects already in the cache
     * are skipped, so an object that appears twice gets one row. Managed objects from a realm at
     * the same path are recorded with their existing index and are not written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AthleteTargetPreferences.class);
        table.getNativePtr();
        AthleteTargetPreferencesColumnInfo columnInfo = (AthleteTargetPreferencesColumnInfo) realm.getSchema().getColumnInfo(AthleteTargetPreferences.class);
        AthleteTargetPreferences object = null;
        while (objects.hasNext()) {
            object = (AthleteTargetPreferences) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                RealmList<String> targetsList = ((com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface) object).realmGet$targets();
                if (targetsList != null) {
                    OsList targetsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.targetsIndex);
                    for (String targetsItem : targetsList) {
                        if (targetsItem == null) {
                            targetsOsList.addNull();
                        } else {
                            targetsOsList.addString(targetsItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * The code never looks for an existing row to update. An object that is not already managed at
     * the same path always gets a new row from createRow, and its targets are then written in
     * order.
     */
    public static long insertOrUpdate(Realm realm, AthleteTargetPreferences object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(AthleteTargetPreferences.class);
        table.getNativePtr();
        AthleteTargetPreferencesColumnInfo columnInfo = (AthleteTargetPreferencesColumnInfo) realm.getSchema().getColumnInfo(AthleteTargetPreferences.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        OsList targetsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.targetsIndex);
        targetsOsList.removeAll();
        RealmList<String> targetsList = ((com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface) object).realmGet$targets();
        if (targetsList != null) {
            for (String targetsItem : targetsList) {
                if (targetsItem == null) {
                    targetsOsList.addNull();
                } else {
                    targetsOsList.addString(targetsItem);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Follows the same skip and cache rules as the bulk insert. The only difference is that each
     * new row's targets list is emptied before the items are appended.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AthleteTargetPreferences.class);
        table.getNativePtr();
        AthleteTargetPreferencesColumnInfo columnInfo = (AthleteTargetPreferencesColumnInfo) realm.getSchema().getColumnInfo(AthleteTargetPreferences.class);
        AthleteTargetPreferences object = null;
        while (objects.hasNext()) {
            object = (AthleteTargetPreferences) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                OsList targetsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.targetsIndex);
                targetsOsList.removeAll();
                RealmList<String> targetsList = ((com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface) object).realmGet$targets();
                if (targetsList != null) {
                    for (String targetsItem : targetsList) {
                        if (targetsItem == null) {
                            targetsOsList.addNull();
                        } else {
                            targetsOsList.addString(targetsItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null past maxDepth or for null input. The cache keeps the shallowest depth at which
     * each source was copied. For example, an object first copied at depth 2 and met again at
     * depth 2 or 3 is returned as is; met at depth 1, the same unmanaged instance is refilled and
     * its minDepth becomes 1.
     */
    public static AthleteTargetPreferences createDetachedCopy(AthleteTargetPreferences realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AthleteTargetPreferences unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AthleteTargetPreferences();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AthleteTargetPreferences) cachedObject.object;
            }
            unmanagedObject = (AthleteTargetPreferences) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface unmanagedCopy = (com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface) unmanagedObject;
        com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface realmSource = (com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface) realmObject;

        // A fresh unmanaged RealmList is set before addAll copies the strings, so the detached
        // object holds its own list instead of the managed one.
        unmanagedCopy.realmSet$targets(new RealmList<String>());
        unmanagedCopy.realmGet$targets().addAll(realmSource.realmGet$targets());

        return unmanagedObject;
    }

    /**
     * Prints only the list size, not its contents: a row with three targets gives
     * "AthleteTargetPreferences = proxy[{targets:RealmList<String>[3]}]". An invalid object prints
     * "Invalid object" instead.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AthleteTargetPreferences = proxy[");
        stringBuilder.append("{targets:");
        stringBuilder.append("RealmList<String>[").append(realmGet$targets().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derives the hash from the same three values that equals compares: realm path, table name and
     * row index. Each step multiplies by 31, and the long row index is folded by XORing its high
     * and low 32 bits.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Identity is the stored row, not the field values. Two distinct proxy instances for the same
     * row index, table and realm path are equal. Proxies of any other class are never equal
     * because getClass must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy aAthleteTargetPreferences = (com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAthleteTargetPreferences.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAthleteTargetPreferences.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aAthleteTargetPreferences.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the same name that the schema builder and ClassNameHelper use.
     */
    public static String getSimpleClassName() {
        return "AthleteTargetPreferences";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AthleteTargetPreferences";
    }
}
