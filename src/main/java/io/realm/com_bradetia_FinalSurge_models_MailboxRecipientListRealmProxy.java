/*
 * Connects the MailboxRecipientList model to a Realm database row that holds three link-list
 * columns: teams, clubs and coaches. Instance methods read and write those lists through the row
 * that proxyState points at, and that state is filled from a thread-local context when
 * realm$injectObjectContext runs. The static methods bring objects in and out of a Realm:
 * copyOrUpdate and copy build managed copies, insert and insertOrUpdate write rows directly, the
 * JSON methods parse input, and createDetachedCopy builds unmanaged copies. Each of these passes a
 * shared identity cache through its recursive calls, so an element that appears twice, or a cycle,
 * maps to a single row or object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.bradetia.FinalSurge.models.MailboxRecipientClub;
import com.bradetia.FinalSurge.models.MailboxRecipientList;
import com.bradetia.FinalSurge.models.MailboxRecipientUser;
import com.bradetia.FinalSurge.models.MailboxTeam;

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

@SuppressWarnings("all")
public class com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy extends MailboxRecipientList
    implements RealmObjectProxy, com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface {

    /**
     * Holds the column keys of the three list columns, found by name in the MailboxRecipientList
     * object schema. maxColumnIndexValue is kept as well because copy uses it to size its
     * OsObjectBuilder.
     */
    static final class MailboxRecipientListColumnInfo extends ColumnInfo {
        long teamsIndex;
        long clubsIndex;
        long coachesIndex;
        long maxColumnIndexValue;

        MailboxRecipientListColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 3 matches the three addColumnDetails calls below. A new persisted
            // field needs another call here, a larger count, and a matching line in
            // copy(ColumnInfo, ColumnInfo).
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MailboxRecipientList");
            this.teamsIndex = addColumnDetails("teams", "teams", objectSchemaInfo);
            this.clubsIndex = addColumnDetails("clubs", "clubs", objectSchemaInfo);
            this.coachesIndex = addColumnDetails("coaches", "coaches", objectSchemaInfo);
            // This is read once from the schema, not computed from the three indices, so it stays
            // correct even if the schema holds columns that this class does not name.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a mutable or frozen duplicate of an existing column info. copy(src, this) then
         * moves the four values across, because the superclass constructor does not know about
         * these subclass fields.
         */
        MailboxRecipientListColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MailboxRecipientListColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MailboxRecipientListColumnInfo src = (MailboxRecipientListColumnInfo) rawSrc;
            final MailboxRecipientListColumnInfo dst = (MailboxRecipientListColumnInfo) rawDst;
            dst.teamsIndex = src.teamsIndex;
            dst.clubsIndex = src.clubsIndex;
            dst.coachesIndex = src.coachesIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * The expected schema is built once, when the class loads, and the same instance is returned
     * from every call to getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs. Each RealmList
     * field caches the managed wrapper for one column, so it is created lazily on the first get.
     */
    private MailboxRecipientListColumnInfo columnInfo;
    private ProxyState<MailboxRecipientList> proxyState;
    private RealmList<MailboxTeam> teamsRealmList;
    private RealmList<MailboxRecipientClub> clubsRealmList;
    private RealmList<MailboxRecipientUser> coachesRealmList;

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext must already have filled it
     * from the context that newProxyInstance sets. Without that, this line throws a
     * NullPointerException.
     */
    com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection idempotent. A second call leaves the existing row
        // binding and the cached lists in place instead of rebuilding them.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local. It only holds this object's Realm, row and column info
        // between objectContext.set and objectContext.clear in newProxyInstance, so injection must
        // happen inside that window on the same thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MailboxRecipientListColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MailboxRecipientList>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values matter only while construction is unfinished. The realmSet$ methods
        // check them to decide whether assignments from the model's own constructor are applied or
        // dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public RealmList<MailboxTeam> realmGet$teams() {
        // Fails before any native access if the Realm instance can no longer be used from here, so
        // a stale proxy never reads a row through a dead handle.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (teamsRealmList != null) {
            return teamsRealmList;
        } else {
            // The first call wraps the native list stored at teamsIndex in a RealmList bound to
            // this Realm and caches it. Later calls return the same live wrapper, so changes made
            // through it show up on the row at once.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.teamsIndex);
            teamsRealmList = new RealmList<MailboxTeam>(MailboxTeam.class, osList, proxyState.getRealm$realm());
            return teamsRealmList;
        }
    }

    public void realmSet$teams(RealmList<MailboxTeam> value) {
        // This path only runs for assignments made while the proxy is still being constructed,
        // which means field defaults that come from the model class.
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance passes false here, so default list values from the model's
            // constructor never overwrite data already stored in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field that the JSON input supplies is excluded, so its default does not get
            // written first and then replaced by createOrUpdateUsingJsonObject.
            if (proxyState.getExcludeFields$realm().contains("teams")) {
                return;
            }
            // An unmanaged default list is rebuilt element by element. Nulls and already-managed
            // objects are kept as they are, and every other element is stored with copyToRealm, so
            // the list below only holds managed rows. The cast assumes the proxy belongs to a
            // typed Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MailboxTeam> original = value;
                value = new RealmList<MailboxTeam>();
                for (MailboxTeam item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.teamsIndex);
        // When the sizes match, each slot is overwritten in place. For example, 3 stored and 3 new
        // give three setRow calls and no removals. Any other size, or null, clears the native list
        // and appends.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element must be a valid managed object of this Realm before its row index
                // is read. That check also makes the RealmObjectProxy cast on the next line hold.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing comes before the null check, so assigning null leaves an empty stored list;
            // the column itself never becomes null.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<MailboxRecipientClub> realmGet$clubs() {
        // Works as realmGet$teams does, but for the clubs column and its own cached wrapper.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (clubsRealmList != null) {
            return clubsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.clubsIndex);
            clubsRealmList = new RealmList<MailboxRecipientClub>(MailboxRecipientClub.class, osList, proxyState.getRealm$realm());
            return clubsRealmList;
        }
    }

    public void realmSet$clubs(RealmList<MailboxRecipientClub> value) {
        // Same construction-time rules as realmSet$teams. The field name "clubs" is checked
        // against the exclusion list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("clubs")) {
                return;
            }
            // Unmanaged elements are copied into the Realm one by one. Null and managed elements
            // are kept, so the writes below only see row indices from this Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MailboxRecipientClub> original = value;
                value = new RealmList<MailboxRecipientClub>();
                for (MailboxRecipientClub item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.clubsIndex);
        // Overwrites in place when the sizes match, and otherwise clears and appends. A null value
        // ends with an empty list.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<MailboxRecipientUser> realmGet$coaches() {
        // Works as realmGet$teams does, but reads the coaches column and caches that wrapper
        // separately.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (coachesRealmList != null) {
            return coachesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.coachesIndex);
            coachesRealmList = new RealmList<MailboxRecipientUser>(MailboxRecipientUser.class, osList, proxyState.getRealm$realm());
            return coachesRealmList;
        }
    }

    public void realmSet$coaches(RealmList<MailboxRecipientUser> value) {
        // Same construction-time gate as the other setters. "coaches" is the name looked up in the
        // exclusion list.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("coaches")) {
                return;
            }
            // An unmanaged default list of coaches is copied into the Realm element by element
            // before the row indices are written.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MailboxRecipientUser> original = value;
                value = new RealmList<MailboxRecipientUser>();
                for (MailboxRecipientUser item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.coachesIndex);
        // Uses the same in-place or rebuild choice as the other list setters. For example, 2
        // stored and 5 new coaches lead to removeAll and then five addRow calls.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is given 3 persisted properties and 0 computed ones. Each property is a LIST
        // link to the named target class, and these names must match the ones ColumnInfo looks up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MailboxRecipientList", 3, 0);
        builder.addPersistedLinkProperty("teams", RealmFieldType.LIST, "MailboxTeam");
        builder.addPersistedLinkProperty("clubs", RealmFieldType.LIST, "MailboxRecipientClub");
        builder.addPersistedLinkProperty("coaches", RealmFieldType.LIST, "MailboxRecipientUser");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column info is built from the schema of an open Realm, so the indices come from the actual
     * file and not from the expected schema.
     */
    public static MailboxRecipientListColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MailboxRecipientListColumnInfo(schemaInfo);
    }

    /**
     * Keys present in the JSON are collected first and passed as excluded fields, so their
     * defaults are skipped. For each present key, null empties the list, and an array clears it
     * and appends one element per entry, each built by that element type's proxy with the same
     * update flag. For example, {"teams":[{},{}],"coaches":null} gives two teams and no coaches,
     * and clubs keeps its default.
     */
    public static MailboxRecipientList createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("teams")) {
            excludeFields.add("teams");
        }
        if (json.has("clubs")) {
            excludeFields.add("clubs");
        }
        if (json.has("coaches")) {
            excludeFields.add("coaches");
        }
        // The second argument accepts default values, so any list whose key is missing from the
        // JSON keeps what the model's constructor assigned.
        MailboxRecipientList obj = realm.createObjectInternal(MailboxRecipientList.class, true, excludeFields);

        final com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface) obj;
        if (json.has("teams")) {
            if (json.isNull("teams")) {
                objProxy.realmSet$teams(null);
            } else {
                // The list is cleared before being filled, so an array replaces the stored content
                // instead of adding to it.
                objProxy.realmGet$teams().clear();
                JSONArray array = json.getJSONArray("teams");
                for (int i = 0; i < array.length(); i++) {
                    // Every array entry must be a JSON object; getJSONObject throws JSONException
                    // for any other value, and the method stops there.
                    MailboxTeam item = com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$teams().add(item);
                }
            }
        }
        if (json.has("clubs")) {
            if (json.isNull("clubs")) {
                objProxy.realmSet$clubs(null);
            } else {
                objProxy.realmGet$clubs().clear();
                JSONArray array = json.getJSONArray("clubs");
                for (int i = 0; i < array.length(); i++) {
                    // Club entries are built recursively by the club proxy, which receives the
                    // same update flag.
                    MailboxRecipientClub item = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$clubs().add(item);
                }
            }
        }
        if (json.has("coaches")) {
            if (json.isNull("coaches")) {
                objProxy.realmSet$coaches(null);
            } else {
                objProxy.realmGet$coaches().clear();
                JSONArray array = json.getJSONArray("coaches");
                for (int i = 0; i < array.length(); i++) {
                    // Coach entries are built the same way, by the user proxy.
                    MailboxRecipientUser item = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$coaches().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged MailboxRecipientList and only
     * stores it at the end. Each list key is either null or an array of objects parsed by the
     * element proxies, and any key not listed here is skipped.
     */
    @SuppressWarnings("cast")
    public static MailboxRecipientList createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MailboxRecipientList obj = new MailboxRecipientList();
        final com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("teams")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$teams(null);
                } else {
                    // A fresh list is attached before the array is read, so each realmGet$teams
                    // call inside the loop returns that list to append to.
                    objProxy.realmSet$teams(new RealmList<MailboxTeam>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MailboxTeam item = com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$teams().add(item);
                    }
                    // endArray must match beginArray. Leaving it out would put the reader out of
                    // step for the next name in this object.
                    reader.endArray();
                }
            } else if (name.equals("clubs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$clubs(null);
                } else {
                    objProxy.realmSet$clubs(new RealmList<MailboxRecipientClub>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MailboxRecipientClub item = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$clubs().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("coaches")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$coaches(null);
                } else {
                    objProxy.realmSet$coaches(new RealmList<MailboxRecipientUser>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MailboxRecipientUser item = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$coaches().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // skipValue consumes the whole value of an unknown key, nested arrays and objects
                // included, so parsing goes on with the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // This object is written to the Realm only here, after the whole JSON object has been
        // read, and copyToRealm copies the list elements along with it.
        return realm.copyToRealm(obj);
    }

    /**
     * Fills the thread-local context for this Realm and row, with defaults refused and no excluded
     * fields, builds the proxy, and then clears the context. The clear stops a later construction
     * on this thread from picking up this row.
     */
    private static com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MailboxRecipientList.class), false, Collections.<String> emptyList());
        com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy obj = new com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * A managed object from another thread is rejected. One already stored in the same Realm file
     * is returned unchanged. Any other object is taken from the cache if it was copied earlier in
     * this operation, and is otherwise passed to copy.
     */
    public static MailboxRecipientList copyOrUpdate(Realm realm, MailboxRecipientListColumnInfo columnInfo, MailboxRecipientList object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from another thread
                // is rejected even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MailboxRecipientList) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row and its proxy, and puts the pair into the cache before any links are set,
     * so an element that refers back to this source resolves to the new copy instead of recursing
     * without end. Each non-null source list is then rebuilt from cached copies or from
     * copyOrUpdate on the element.
     */
    public static MailboxRecipientList copy(Realm realm, MailboxRecipientListColumnInfo columnInfo, MailboxRecipientList newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MailboxRecipientList) cachedRealmObject;
        } else {
            com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface) newObject;
            Table table = realm.getTable(MailboxRecipientList.class);
            // No scalar values are added to the builder, because this type only has link lists.
            // createNewObject therefore makes a row whose three lists start empty.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            RealmList<MailboxTeam> teamsList = realmObjectSource.realmGet$teams();
            // A null source list leaves the new row's list empty, and nothing is copied for it.
            if (teamsList != null) {
                RealmList<MailboxTeam> teamsManagedCopy = realmObjectCopy.realmGet$teams();
                teamsManagedCopy.clear();
                for (int i = 0; i < teamsList.size(); i++) {
                    MailboxTeam teamsItem = teamsList.get(i);
                    // Looking the element up in the shared cache means a source element that
                    // appears twice, or that was reached through another path, links to one
                    // managed copy.
                    MailboxTeam cachedteams = (MailboxTeam) cache.get(teamsItem);
                    if (cachedteams != null) {
                        teamsManagedCopy.add(cachedteams);
                    } else {
                        teamsManagedCopy.add(com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.MailboxTeamColumnInfo) realm.getSchema().getColumnInfo(MailboxTeam.class), teamsItem, update, cache, flags));
                    }
                }
            }

            RealmList<MailboxRecipientClub> clubsList = realmObjectSource.realmGet$clubs();
            if (clubsList != null) {
                RealmList<MailboxRecipientClub> clubsManagedCopy = realmObjectCopy.realmGet$clubs();
                clubsManagedCopy.clear();
                for (int i = 0; i < clubsList.size(); i++) {
                    MailboxRecipientClub clubsItem = clubsList.get(i);
                    MailboxRecipientClub cachedclubs = (MailboxRecipientClub) cache.get(clubsItem);
                    if (cachedclubs != null) {
                        clubsManagedCopy.add(cachedclubs);
                    } else {
                        clubsManagedCopy.add(com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.MailboxRecipientClubColumnInfo) realm.getSchema().getColumnInfo(MailboxRecipientClub.class), clubsItem, update, cache, flags));
                    }
                }
            }

            RealmList<MailboxRecipientUser> coachesList = realmObjectSource.realmGet$coaches();
            if (coachesList != null) {
                RealmList<MailboxRecipientUser> coachesManagedCopy = realmObjectCopy.realmGet$coaches();
                coachesManagedCopy.clear();
                for (int i = 0; i < coachesList.size(); i++) {
                    MailboxRecipientUser coachesItem = coachesList.get(i);
                    MailboxRecipientUser cachedcoaches = (MailboxRecipientUser) cache.get(coachesItem);
                    if (cachedcoaches != null) {
                        coachesManagedCopy.add(cachedcoaches);
                    } else {
                        coachesManagedCopy.add(com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.MailboxRecipientUserColumnInfo) realm.getSchema().getColumnInfo(MailboxRecipientUser.class), coachesItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Returns the existing row index when the object is already stored in this Realm file.
     * Otherwise it creates a row, records its key in the cache, and appends the row index of each
     * list element, inserting elements that are not yet in the cache. No proxy is created; the
     * caller gets the row key.
     */
    public static long insert(Realm realm, MailboxRecipientList object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailboxRecipientList.class);
        table.getNativePtr();
        MailboxRecipientListColumnInfo columnInfo = (MailboxRecipientListColumnInfo) realm.getSchema().getColumnInfo(MailboxRecipientList.class);
        long objKey = OsObject.createRow(table);
        // The key is cached before the elements are inserted, so a cycle back to this object
        // reuses the key instead of making a second row.
        cache.put(object, objKey);
        com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface) object;

        RealmList<MailboxTeam> teamsList = objProxy.realmGet$teams();
        if (teamsList != null) {
            // Lists on a row that was just created start empty, so appending alone gives the right
            // order. For example, two teams end up as rows 0 and 1 of the list.
            OsList teamsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.teamsIndex);
            for (MailboxTeam teamsItem : teamsList) {
                Long cacheItemIndexteams = cache.get(teamsItem);
                if (cacheItemIndexteams == null) {
                    cacheItemIndexteams = com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.insert(realm, teamsItem, cache);
                }
                teamsOsList.addRow(cacheItemIndexteams);
            }
        }

        RealmList<MailboxRecipientClub> clubsList = objProxy.realmGet$clubs();
        if (clubsList != null) {
            OsList clubsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.clubsIndex);
            for (MailboxRecipientClub clubsItem : clubsList) {
                Long cacheItemIndexclubs = cache.get(clubsItem);
                if (cacheItemIndexclubs == null) {
                    cacheItemIndexclubs = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insert(realm, clubsItem, cache);
                }
                clubsOsList.addRow(cacheItemIndexclubs);
            }
        }

        RealmList<MailboxRecipientUser> coachesList = objProxy.realmGet$coaches();
        if (coachesList != null) {
            OsList coachesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.coachesIndex);
            for (MailboxRecipientUser coachesItem : coachesList) {
                Long cacheItemIndexcoaches = cache.get(coachesItem);
                if (cacheItemIndexcoaches == null) {
                    cacheItemIndexcoaches = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insert(realm, coachesItem, cache);
                }
                coachesOsList.addRow(cacheItemIndexcoaches);
            }
        }

        return objKey;
    }

    /**
     * Table and column info are looked up once for the whole iterator. Objects already in the
     * cache are skipped, objects already stored in this file only have their existing index
     * recorded, and every other object is written as the single-object insert does.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MailboxRecipientList.class);
        table.getNativePtr();
        MailboxRecipientListColumnInfo columnInfo = (MailboxRecipientListColumnInfo) realm.getSchema().getColumnInfo(MailboxRecipientList.class);
        MailboxRecipientList object = null;
        while (objects.hasNext()) {
            object = (MailboxRecipientList) objects.next();
            // A repeated object in the iterator, or one already written as another object's
            // element, is not inserted a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface) object;

                RealmList<MailboxTeam> teamsList = objProxy.realmGet$teams();
                if (teamsList != null) {
                    OsList teamsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.teamsIndex);
                    for (MailboxTeam teamsItem : teamsList) {
                        Long cacheItemIndexteams = cache.get(teamsItem);
                        if (cacheItemIndexteams == null) {
                            cacheItemIndexteams = com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.insert(realm, teamsItem, cache);
                        }
                        teamsOsList.addRow(cacheItemIndexteams);
                    }
                }

                RealmList<MailboxRecipientClub> clubsList = objProxy.realmGet$clubs();
                if (clubsList != null) {
                    OsList clubsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.clubsIndex);
                    for (MailboxRecipientClub clubsItem : clubsList) {
                        Long cacheItemIndexclubs = cache.get(clubsItem);
                        if (cacheItemIndexclubs == null) {
                            cacheItemIndexclubs = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insert(realm, clubsItem, cache);
                        }
                        clubsOsList.addRow(cacheItemIndexclubs);
                    }
                }

                RealmList<MailboxRecipientUser> coachesList = objProxy.realmGet$coaches();
                if (coachesList != null) {
                    OsList coachesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.coachesIndex);
                    for (MailboxRecipientUser coachesItem : coachesList) {
                        Long cacheItemIndexcoaches = cache.get(coachesItem);
                        if (cacheItemIndexcoaches == null) {
                            cacheItemIndexcoaches = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insert(realm, coachesItem, cache);
                        }
                        coachesOsList.addRow(cacheItemIndexcoaches);
                    }
                }

            }
        }
    }

    /**
     * Works like insert, but uses the set-or-rebuild rule for lists and insertOrUpdate for
     * elements. On the new row each native list has size 0, so an empty source list takes the set
     * branch with no iterations, and a non-empty one clears and appends.
     */
    public static long insertOrUpdate(Realm realm, MailboxRecipientList object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MailboxRecipientList.class);
        table.getNativePtr();
        MailboxRecipientListColumnInfo columnInfo = (MailboxRecipientListColumnInfo) realm.getSchema().getColumnInfo(MailboxRecipientList.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);

        // The native list handle is needed before the source list is read, because its size
        // decides which of the two branches runs.
        OsList teamsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.teamsIndex);
        com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface) object;
        RealmList<MailboxTeam> teamsList = objProxy.realmGet$teams();
        // Example: with a source list of 2 teams and a native list of 0, the sizes differ, so
        // removeAll runs and the two row keys are appended.
        if (teamsList != null && teamsList.size() == teamsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = teamsList.size();
            for (int i = 0; i < objects; i++) {
                MailboxTeam teamsItem = teamsList.get(i);
                Long cacheItemIndexteams = cache.get(teamsItem);
                if (cacheItemIndexteams == null) {
                    cacheItemIndexteams = com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.insertOrUpdate(realm, teamsItem, cache);
                }
                teamsOsList.setRow(i, cacheItemIndexteams);
            }
        } else {
            teamsOsList.removeAll();
            if (teamsList != null) {
                for (MailboxTeam teamsItem : teamsList) {
                    Long cacheItemIndexteams = cache.get(teamsItem);
                    if (cacheItemIndexteams == null) {
                        cacheItemIndexteams = com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.insertOrUpdate(realm, teamsItem, cache);
                    }
                    teamsOsList.addRow(cacheItemIndexteams);
                }
            }
        }

        OsList clubsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.clubsIndex);
        RealmList<MailboxRecipientClub> clubsList = objProxy.realmGet$clubs();
        // Same set-or-rebuild rule for clubs. Elements missing from the cache are written through
        // the club proxy's insertOrUpdate.
        if (clubsList != null && clubsList.size() == clubsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = clubsList.size();
            for (int i = 0; i < objects; i++) {
                MailboxRecipientClub clubsItem = clubsList.get(i);
                Long cacheItemIndexclubs = cache.get(clubsItem);
                if (cacheItemIndexclubs == null) {
                    cacheItemIndexclubs = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insertOrUpdate(realm, clubsItem, cache);
                }
                clubsOsList.setRow(i, cacheItemIndexclubs);
            }
        } else {
            clubsOsList.removeAll();
            if (clubsList != null) {
                for (MailboxRecipientClub clubsItem : clubsList) {
                    Long cacheItemIndexclubs = cache.get(clubsItem);
                    if (cacheItemIndexclubs == null) {
                        cacheItemIndexclubs = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insertOrUpdate(realm, clubsItem, cache);
                    }
                    clubsOsList.addRow(cacheItemIndexclubs);
                }
            }
        }

        OsList coachesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.coachesIndex);
        RealmList<MailboxRecipientUser> coachesList = objProxy.realmGet$coaches();
        // Same rule for coaches. A null list falls through to removeAll and leaves the list empty.
        if (coachesList != null && coachesList.size() == coachesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = coachesList.size();
            for (int i = 0; i < objects; i++) {
                MailboxRecipientUser coachesItem = coachesList.get(i);
                Long cacheItemIndexcoaches = cache.get(coachesItem);
                if (cacheItemIndexcoaches == null) {
                    cacheItemIndexcoaches = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, coachesItem, cache);
                }
                coachesOsList.setRow(i, cacheItemIndexcoaches);
            }
        } else {
            coachesOsList.removeAll();
            if (coachesList != null) {
                for (MailboxRecipientUser coachesItem : coachesList) {
                    Long cacheItemIndexcoaches = cache.get(coachesItem);
                    if (cacheItemIndexcoaches == null) {
                        cacheItemIndexcoaches = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, coachesItem, cache);
                    }
                    coachesOsList.addRow(cacheItemIndexcoaches);
                }
            }
        }

        return objKey;
    }

    /**
     * Handles each new object in the iterator as the single-object insertOrUpdate does. It skips
     * cached objects and records the existing index of objects already stored in this file.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MailboxRecipientList.class);
        table.getNativePtr();
        MailboxRecipientListColumnInfo columnInfo = (MailboxRecipientListColumnInfo) realm.getSchema().getColumnInfo(MailboxRecipientList.class);
        MailboxRecipientList object = null;
        while (objects.hasNext()) {
            object = (MailboxRecipientList) objects.next();
            // The containsKey check means an object reached earlier, either here or as another
            // object's element, is processed only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                OsList teamsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.teamsIndex);
                com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface) object;
                RealmList<MailboxTeam> teamsList = objProxy.realmGet$teams();
                // Rows here are new as well, so this compares against an empty native list: only
                // an empty or null source gives equal sizes.
                if (teamsList != null && teamsList.size() == teamsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly
                    int objectCount = teamsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        MailboxTeam teamsItem = teamsList.get(i);
                        Long cacheItemIndexteams = cache.get(teamsItem);
                        if (cacheItemIndexteams == null) {
                            cacheItemIndexteams = com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.insertOrUpdate(realm, teamsItem, cache);
                        }
                        teamsOsList.setRow(i, cacheItemIndexteams);
                    }
                } else {
                    teamsOsList.removeAll();
                    if (teamsList != null) {
                        for (MailboxTeam teamsItem : teamsList) {
                            Long cacheItemIndexteams = cache.get(teamsItem);
                            if (cacheItemIndexteams == null) {
                                cacheItemIndexteams = com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.insertOrUpdate(realm, teamsItem, cache);
                            }
                            teamsOsList.addRow(cacheItemIndexteams);
                        }
                    }
                }

                OsList clubsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.clubsIndex);
                RealmList<MailboxRecipientClub> clubsList = objProxy.realmGet$clubs();
                // Clubs of each new row follow the same in-place or rebuild choice.
                if (clubsList != null && clubsList.size() == clubsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly
                    int objectCount = clubsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        MailboxRecipientClub clubsItem = clubsList.get(i);
                        Long cacheItemIndexclubs = cache.get(clubsItem);
                        if (cacheItemIndexclubs == null) {
                            cacheItemIndexclubs = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insertOrUpdate(realm, clubsItem, cache);
                        }
                        clubsOsList.setRow(i, cacheItemIndexclubs);
                    }
                } else {
                    clubsOsList.removeAll();
                    if (clubsList != null) {
                        for (MailboxRecipientClub clubsItem : clubsList) {
                            Long cacheItemIndexclubs = cache.get(clubsItem);
                            if (cacheItemIndexclubs == null) {
                                cacheItemIndexclubs = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insertOrUpdate(realm, clubsItem, cache);
                            }
                            clubsOsList.addRow(cacheItemIndexclubs);
                        }
                    }
                }

                OsList coachesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.coachesIndex);
                RealmList<MailboxRecipientUser> coachesList = objProxy.realmGet$coaches();
                // Coaches of each new row follow the same choice, with missing elements written
                // through the user proxy.
                if (coachesList != null && coachesList.size() == coachesOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly
                    int objectCount = coachesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        MailboxRecipientUser coachesItem = coachesList.get(i);
                        Long cacheItemIndexcoaches = cache.get(coachesItem);
                        if (cacheItemIndexcoaches == null) {
                            cacheItemIndexcoaches = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, coachesItem, cache);
                        }
                        coachesOsList.setRow(i, cacheItemIndexcoaches);
                    }
                } else {
                    coachesOsList.removeAll();
                    if (coachesList != null) {
                        for (MailboxRecipientUser coachesItem : coachesList) {
                            Long cacheItemIndexcoaches = cache.get(coachesItem);
                            if (cacheItemIndexcoaches == null) {
                                cacheItemIndexcoaches = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, coachesItem, cache);
                            }
                            coachesOsList.addRow(cacheItemIndexcoaches);
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns null past maxDepth or for null input. The cache keeps each unmanaged copy together
     * with the smallest depth at which it was filled. A copy reached again at that depth or deeper
     * is returned as it is. One reached shallower is filled again, because it may now hold more
     * levels. Example: with maxDepth 1, a depth-0 call fills its lists with depth-1 copies, and
     * those copies get null lists.
     */
    public static MailboxRecipientList createDetachedCopy(MailboxRecipientList realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        MailboxRecipientList unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MailboxRecipientList();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MailboxRecipientList)cachedObject.object;
            }
            unmanagedObject = (MailboxRecipientList)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface unmanagedCopy = (com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface) unmanagedObject;
        com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface realmSource = (com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxyInterface) realmObject;
        // At the depth limit the lists are set to null instead of being copied, which ends the
        // recursion for this branch.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$teams(null);
        } else {
            RealmList<MailboxTeam> managedteamsList = realmSource.realmGet$teams();
            RealmList<MailboxTeam> unmanagedteamsList = new RealmList<MailboxTeam>();
            // The new list is attached before it is filled, so a cycle that leads back to this
            // object finds the same unmanaged instance in the cache.
            unmanagedCopy.realmSet$teams(unmanagedteamsList);
            int nextDepth = currentDepth + 1;
            int size = managedteamsList.size();
            for (int i = 0; i < size; i++) {
                MailboxTeam item = com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.createDetachedCopy(managedteamsList.get(i), nextDepth, maxDepth, cache);
                unmanagedteamsList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$clubs(null);
        } else {
            RealmList<MailboxRecipientClub> managedclubsList = realmSource.realmGet$clubs();
            RealmList<MailboxRecipientClub> unmanagedclubsList = new RealmList<MailboxRecipientClub>();
            // Club copies are made at the next depth level, so each level of nesting uses up one
            // step of maxDepth.
            unmanagedCopy.realmSet$clubs(unmanagedclubsList);
            int nextDepth = currentDepth + 1;
            int size = managedclubsList.size();
            for (int i = 0; i < size; i++) {
                MailboxRecipientClub item = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.createDetachedCopy(managedclubsList.get(i), nextDepth, maxDepth, cache);
                unmanagedclubsList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$coaches(null);
        } else {
            RealmList<MailboxRecipientUser> managedcoachesList = realmSource.realmGet$coaches();
            RealmList<MailboxRecipientUser> unmanagedcoachesList = new RealmList<MailboxRecipientUser>();
            // Coach copies follow the same depth rule. A coach that was already copied elsewhere
            // in the graph comes from the shared cache.
            unmanagedCopy.realmSet$coaches(unmanagedcoachesList);
            int nextDepth = currentDepth + 1;
            int size = managedcoachesList.size();
            for (int i = 0; i < size; i++) {
                MailboxRecipientUser item = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.createDetachedCopy(managedcoachesList.get(i), nextDepth, maxDepth, cache);
                unmanagedcoachesList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object is reported as text, so its lists are never read. Otherwise
        // only list sizes are printed, for example "MailboxRecipientList =
        // proxy[{teams:RealmList<MailboxTeam>[2]},{clubs:RealmList<MailboxRecipientClub>[0]},{coaches:RealmList<MailboxRecipientUser>[1]}]".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MailboxRecipientList = proxy[");
        stringBuilder.append("{teams:");
        stringBuilder.append("RealmList<MailboxTeam>[").append(realmGet$teams().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clubs:");
        stringBuilder.append("RealmList<MailboxRecipientClub>[").append(realmGet$clubs().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coaches:");
        stringBuilder.append("RealmList<MailboxRecipientUser>[").append(realmGet$coaches().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is built from the same three values equals compares: file path, table name and row
     * index. The 64-bit index is folded by XOR-ing its high half into its low half. For row 5 the
     * high half is 0, so the index adds 5 to 31 times the running result.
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
     * Two proxies are equal when they have the same class and point at the same row of the same
     * table in the same file. List contents are never compared, so two distinct rows with
     * identical lists are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy aMailboxRecipientList = (com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMailboxRecipientList.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMailboxRecipientList.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMailboxRecipientList.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * This name matches the one used in the schema and in ColumnInfo. All three have to change
     * together.
     */
    public static String getSimpleClassName() {
        return "MailboxRecipientList";
    }

    /**
     * Holds the internal class name as a compile-time constant, with the same value that
     * getSimpleClassName returns.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MailboxRecipientList";
    }

}
