/*
 * Binds the MailboxTeam model to a table row. Every accessor reads or writes the row held in
 * proxyState, using column indexes that MailboxTeamColumnInfo resolves by name from the schema
 * described in createExpectedObjectSchemaInfo. Objects reach the table by several routes: JSON
 * objects or streams, copyOrUpdate, copy and update from other instances, and the native insert
 * and insertOrUpdate paths. Each route handles the four link lists by recursing into the linked
 * classes' proxies. A cache shared for the whole operation maps already handled objects to their
 * managed result or row index, so a repeated or cyclic reference resolves to one row. A proxy is
 * built only while BaseRealm.objectContext holds its realm, row and column info, and that context
 * is cleared right after; createDetachedCopy goes the other way and builds unmanaged copies down
 * to a chosen depth.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * Managed subclass of MailboxTeam whose accessors act on one stored row instead of Java fields.
 * Each instance gets its realm, row and column info from the thread's object context when it is
 * constructed, which the static helpers set and clear around each new proxy.
 */
@SuppressWarnings("all")
public class com_bradetia_FinalSurge_models_MailboxTeamRealmProxy extends com.bradetia.FinalSurge.models.MailboxTeam
    implements RealmObjectProxy, com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface {

    /**
     * Column indexes of the MailboxTeam table, looked up by property name in the live schema so
     * accessors don't depend on column order; super(6) sizes the base class for the six properties
     * registered below.
     */
    static final class MailboxTeamColumnInfo extends ColumnInfo {
        /**
         * Index of the string primary key column, used by the key getter and by every lookup by
         * key in the static helpers.
         */
        long keyIndex;
        /**
         * Index of the optional name string column.
         */
        long nameIndex;
        /**
         * Index of the coaches link list, which like athletes targets MailboxRecipientUser.
         */
        long coachesIndex;
        long groupsIndex;
        long athletesIndex;
        long clubsIndex;
        /**
         * Highest column index in the table, passed to each OsObjectBuilder so it can size its
         * per-column value buffer.
         */
        long maxColumnIndexValue;

        /**
         * Resolves each index from the "MailboxTeam" object schema; every addColumnDetails call
         * maps a Java field name to the stored column name, which are the same here.
         */
        MailboxTeamColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MailboxTeam");
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.coachesIndex = addColumnDetails("coaches", "coaches", objectSchemaInfo);
            this.groupsIndex = addColumnDetails("groups", "groups", objectSchemaInfo);
            this.athletesIndex = addColumnDetails("athletes", "athletes", objectSchemaInfo);
            this.clubsIndex = addColumnDetails("clubs", "clubs", objectSchemaInfo);
            // Read after all columns are registered, so it covers every column the table has, not
            // only the six named here.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copying constructor used for snapshots. The base class copies its shared state with the
         * requested mutability, then copy(src, this) transfers the six indexes and the max index,
         * which the base class does not know about.
         */
        MailboxTeamColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class ask for a mutable or immutable duplicate without knowing this
         * subclass.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MailboxTeamColumnInfo(this, mutable);
        }

        /**
         * Must assign every index field. One left out here would stay 0 in copies and make
         * accessors on those copies hit the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MailboxTeamColumnInfo src = (MailboxTeamColumnInfo) rawSrc;
            final MailboxTeamColumnInfo dst = (MailboxTeamColumnInfo) rawDst;
            dst.keyIndex = src.keyIndex;
            dst.nameIndex = src.nameIndex;
            dst.coachesIndex = src.coachesIndex;
            dst.groupsIndex = src.groupsIndex;
            dst.athletesIndex = src.athletesIndex;
            dst.clubsIndex = src.clubsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned as the same instance by every
     * getExpectedObjectSchemaInfo call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled only by realm$injectObjectContext; every accessor indexes the row through it.
     */
    private MailboxTeamColumnInfo columnInfo;
    /**
     * Holds realm, row, the accept-default flag and excluded fields for this object. It is null
     * until realm$injectObjectContext runs, and after that the method does nothing.
     */
    private ProxyState<com.bradetia.FinalSurge.models.MailboxTeam> proxyState;
    /**
     * Lazily created wrappers around the row's link lists, one per list column, so repeated getter
     * calls return the same RealmList instance.
     */
    private RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> coachesRealmList;
    private RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> groupsRealmList;
    private RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> athletesRealmList;
    private RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> clubsRealmList;

    /**
     * Reads proxyState, so realm$injectObjectContext must already have filled it from the object
     * context before this body runs. Marking construction finished is what makes later setter
     * calls write to the row instead of being treated as initial defaults.
     */
    com_bradetia_FinalSurge_models_MailboxTeamRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the accept-default flag and excluded fields out of the
     * thread's object context into a new ProxyState. The null check makes repeat calls no-ops, so
     * the context is read only once per instance.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Takes whatever the caller placed in the thread-local context. The static helpers set it
        // just before constructing a proxy and clear it right after, so only that window yields
        // the intended row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MailboxTeamColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.bradetia.FinalSurge.models.MailboxTeam>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row on each call; checkIfValid first rejects access
     * through a closed or invalid Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    /**
     * The value is ignored during construction, because every path in this file creates rows with
     * the key already given, through createObjectInternal, OsObjectBuilder or
     * createRowWithPrimaryKey. Any call after construction throws, since a stored primary key
     * cannot change.
     */
    public void realmSet$key(String value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is only set while the object is being constructed
            return;
        }

        // Validity is checked before throwing, so use of a closed Realm reports that state rather
        // than the key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
    }

    /**
     * Returns null when the stored name cell is null; the column is optional.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Outside construction the value goes straight to the row, and null becomes a null cell.
     * During construction it is applied only when the context accepts defaults, and then through
     * the table with a trailing true. Otherwise it is dropped, which newProxyInstance relies on to
     * leave existing rows untouched.
     */
    public void realmSet$name(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
            return;
        }

        // Defaults are accepted only when a caller such as createObjectInternal sets that flag in
        // the object context; newProxyInstance and the lookup paths in this file pass false.
        if (proxyState.getAcceptDefaultValue$realm()) {
            // The write goes through the Table with the row index, not through the Row setter used
            // outside construction.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Validity is checked on every call, even when the cached list is returned, so a closed Realm
     * still fails fast.
     */
    public RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> realmGet$coaches() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (coachesRealmList != null) {
            return coachesRealmList;
        } else {
            // The RealmList is bound to the row's native list, so it reads and writes the stored
            // links directly instead of holding a snapshot; later changes to the links show
            // through the cached wrapper.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.coachesIndex);
            coachesRealmList = new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser>(com.bradetia.FinalSurge.models.MailboxRecipientUser.class, osList, proxyState.getRealm$realm());
            return coachesRealmList;
        }
    }

    /**
     * Replaces the coaches links with the given list. During construction it returns early unless
     * defaults are accepted and "coaches" isn't excluded; JSON import excludes lists it fills
     * itself. An unmanaged list is first rebuilt with each unmanaged item copied in by
     * copyToRealm, keeping null and already managed items. After that every item must be a valid
     * managed object, which checkValidObject enforces per item.
     */
    public void realmSet$coaches(RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("coaches")) {
                return;
            }
            // Only an unmanaged list is rebuilt; a managed list is linked as it is, item by item
            // below.
            if (value != null && !value.isManaged()) {
                // The cast assumes the proxy's realm is a Realm; any other BaseRealm would fail
                // here with ClassCastException.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> original = value;
                value = new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser>();
                for (com.bradetia.FinalSurge.models.MailboxRecipientUser item : original) {
                    // Null items are passed through unchanged here and reach checkValidObject
                    // below like any other item.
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
        // Example: the stored list has 3 links and value has 3 items, so each slot i is
        // overwritten with item i's row index and the length stays 3. With 2 items instead, the
        // list is emptied and 2 rows are appended.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths we are optimistic and first compare the object in the existing list with the given elements
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientUser linkedObject = value.get(i);
                // Rejects an item that is not a valid managed object of this Realm before its
                // proxy state is cast and its row index taken.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // First situation not true so we need to delete everything in the current list and add it from scratch
            osList.removeAll();
            // removeAll has already run, so null leaves the coaches column empty rather than
            // untouched.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientUser linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy caching as coaches, for the groups column linking MailboxTeamGroup rows.
     */
    public RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> realmGet$groups() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (groupsRealmList != null) {
            return groupsRealmList;
        } else {
            // Bound to the native groups list of this row, so reads reflect links written by any
            // path in this file.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.groupsIndex);
            groupsRealmList = new RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup>(com.bradetia.FinalSurge.models.MailboxTeamGroup.class, osList, proxyState.getRealm$realm());
            return groupsRealmList;
        }
    }

    /**
     * Same rules as realmSet$coaches, applied to groups: skipped during construction when defaults
     * are off or "groups" is excluded, unmanaged items copied in first, and the list then
     * overwritten in place or rebuilt.
     */
    public void realmSet$groups(RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("groups")) {
                return;
            }
            // A managed list passed in is used directly; building a new RealmList here only
            // happens for unmanaged input.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> original = value;
                value = new RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup>();
                for (com.bradetia.FinalSurge.models.MailboxTeamGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.groupsIndex);
        // Equal lengths keep the list and overwrite each slot; any other length, or null, empties
        // it first.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths we are optimistic and first compare the object in the existing list with the given elements
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.MailboxTeamGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // First situation not true so we need to delete everything in the current list and add it from scratch
            osList.removeAll();
            // Null empties the groups list and stops here.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.MailboxTeamGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy caching as coaches, for athletes; the two lists are separate columns even though
     * both link MailboxRecipientUser rows, so the same user can appear in both.
     */
    public RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> realmGet$athletes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (athletesRealmList != null) {
            return athletesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.athletesIndex);
            athletesRealmList = new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser>(com.bradetia.FinalSurge.models.MailboxRecipientUser.class, osList, proxyState.getRealm$realm());
            return athletesRealmList;
        }
    }

    /**
     * Same rules as realmSet$coaches, applied to athletes, including skipping when "athletes" is
     * excluded during construction.
     */
    public void realmSet$athletes(RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("athletes")) {
                return;
            }
            // Items already managed keep their identity; only unmanaged ones become new rows via
            // copyToRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> original = value;
                value = new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser>();
                for (com.bradetia.FinalSurge.models.MailboxRecipientUser item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.athletesIndex);
        // A length match is the only condition for the in-place path; the items' contents are not
        // compared before overwriting.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths we are optimistic and first compare the object in the existing list with the given elements
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientUser linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // First situation not true so we need to delete everything in the current list and add it from scratch
            osList.removeAll();
            // Null leaves the athletes list empty after removeAll.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientUser linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy caching as coaches, for the clubs column linking MailboxRecipientClub rows.
     */
    public RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> realmGet$clubs() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (clubsRealmList != null) {
            return clubsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.clubsIndex);
            clubsRealmList = new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub>(com.bradetia.FinalSurge.models.MailboxRecipientClub.class, osList, proxyState.getRealm$realm());
            return clubsRealmList;
        }
    }

    /**
     * Same rules as realmSet$coaches, applied to clubs, including skipping when "clubs" is
     * excluded during construction.
     */
    public void realmSet$clubs(RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("clubs")) {
                return;
            }
            // Unmanaged input is turned into a new list of managed items before any link is
            // written.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> original = value;
                value = new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub>();
                for (com.bradetia.FinalSurge.models.MailboxRecipientClub item : original) {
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
        // Example: stored [X] and value [Y] gives one setRow; stored [X] and value [] gives
        // removeAll and no rows added.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths we are optimistic and first compare the object in the existing list with the given elements
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientClub linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // First situation not true so we need to delete everything in the current list and add it from scratch
            osList.removeAll();
            // Null leaves the clubs list empty after removeAll.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientClub linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares six persisted properties and no computed ones. key is a nullable, indexed string
     * primary key and name a nullable plain string. The four lists link to MailboxRecipientUser
     * (coaches and athletes), MailboxTeamGroup and MailboxRecipientClub.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MailboxTeam", 6, 0);
        // A primary key not marked required means null is a legal key; the lookups throughout this
        // file handle it with findFirstNull.
        builder.addPersistedProperty("key", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("coaches", RealmFieldType.LIST, "MailboxRecipientUser");
        builder.addPersistedLinkProperty("groups", RealmFieldType.LIST, "MailboxTeamGroup");
        builder.addPersistedLinkProperty("athletes", RealmFieldType.LIST, "MailboxRecipientUser");
        builder.addPersistedLinkProperty("clubs", RealmFieldType.LIST, "MailboxRecipientClub");
        return builder.build();
    }

    /**
     * Returns the shared schema description built once at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the actual column indexes for this model from the live schema; each call builds a
     * new MailboxTeamColumnInfo.
     */
    public static MailboxTeamColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MailboxTeamColumnInfo(schemaInfo);
    }

    /**
     * Returns the same "MailboxTeam" name the column info uses to find this object's schema.
     */
    public static String getSimpleClassName() {
        return "MailboxTeam";
    }

    /**
     * Holds the internal class name as a constant, the same "MailboxTeam" name as the schema
     * entry.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MailboxTeam";
    }

    /**
     * Applies a JSON object to the table. With update true it first looks for a row with the same
     * key and, if found, wraps it in a proxy with defaults off. Otherwise it creates a new object
     * through createObjectInternal with the key from the JSON, excluding list fields the JSON
     * supplies so that defaults for them are not applied first. Fields absent from the JSON keep
     * their values; present ones, including explicit nulls, are written.
     */
    @SuppressWarnings("cast")
    public static com.bradetia.FinalSurge.models.MailboxTeam createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 4 matches the four list fields that may be excluded.
        final List<String> excludeFields = new ArrayList<String>(4);
        com.bradetia.FinalSurge.models.MailboxTeam obj = null;
        if (update) {
            Table table = realm.getTable(com.bradetia.FinalSurge.models.MailboxTeam.class);
            MailboxTeamColumnInfo columnInfo = (MailboxTeamColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxTeam.class);
            long pkColumnIndex = columnInfo.keyIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when "key" is missing, so an update without a key
            // looks for the row whose key is null.
            if (json.isNull("key")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("key"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are off and no fields are excluded, so building the proxy writes
                    // nothing to the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxTeam.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_bradetia_FinalSurge_models_MailboxTeamRealmProxy();
                } finally {
                    // Cleared in finally so a failing constructor cannot leave this row in the
                    // thread's context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched the key.
        if (obj == null) {
            if (json.has("coaches")) {
                excludeFields.add("coaches");
            }
            if (json.has("groups")) {
                excludeFields.add("groups");
            }
            if (json.has("athletes")) {
                excludeFields.add("athletes");
            }
            if (json.has("clubs")) {
                excludeFields.add("clubs");
            }
            // Creating a row needs the key field present. An explicit JSON null creates a row with
            // a null key, while a missing field throws; on the update path this also means a
            // missing key with no null-key row ends here.
            if (json.has("key")) {
                if (json.isNull("key")) {
                    obj = (io.realm.com_bradetia_FinalSurge_models_MailboxTeamRealmProxy) realm.createObjectInternal(com.bradetia.FinalSurge.models.MailboxTeam.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_bradetia_FinalSurge_models_MailboxTeamRealmProxy) realm.createObjectInternal(com.bradetia.FinalSurge.models.MailboxTeam.class, json.getString("key"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
            }
        }

        // obj is managed on both paths now, so each setter below writes to the row rather than to
        // a field.
        final com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) obj;
        // name changes only when the JSON has it; an explicit null clears the stored value.
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        // A JSON null clears the links through realmSet$coaches(null). An array replaces them: the
        // list is cleared, then each element is created or updated by the linked class's own JSON
        // import with the same update flag and appended.
        if (json.has("coaches")) {
            if (json.isNull("coaches")) {
                objProxy.realmSet$coaches(null);
            } else {
                // Clearing first makes the result match the array exactly and in order, even when
                // update reuses a row with older links. Example: 3 stored coaches and a 1-element
                // array leave 1 coach.
                objProxy.realmGet$coaches().clear();
                JSONArray array = json.getJSONArray("coaches");
                for (int i = 0; i < array.length(); i++) {
                    com.bradetia.FinalSurge.models.MailboxRecipientUser item = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$coaches().add(item);
                }
            }
        }
        // Handled like coaches, with each element passed to the MailboxTeamGroup proxy's JSON
        // import.
        if (json.has("groups")) {
            if (json.isNull("groups")) {
                objProxy.realmSet$groups(null);
            } else {
                // The getter is called again for every append; it returns the cached wrapper, so
                // this is the same list each time.
                objProxy.realmGet$groups().clear();
                JSONArray array = json.getJSONArray("groups");
                for (int i = 0; i < array.length(); i++) {
                    com.bradetia.FinalSurge.models.MailboxTeamGroup item = com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$groups().add(item);
                }
            }
        }
        // Handled like coaches, with elements created through the MailboxRecipientUser import, so
        // the same user object can end up in both coaches and athletes.
        if (json.has("athletes")) {
            if (json.isNull("athletes")) {
                objProxy.realmSet$athletes(null);
            } else {
                objProxy.realmGet$athletes().clear();
                JSONArray array = json.getJSONArray("athletes");
                for (int i = 0; i < array.length(); i++) {
                    com.bradetia.FinalSurge.models.MailboxRecipientUser item = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$athletes().add(item);
                }
            }
        }
        // Handled like coaches, with elements created through the MailboxRecipientClub proxy's
        // JSON import.
        if (json.has("clubs")) {
            if (json.isNull("clubs")) {
                objProxy.realmSet$clubs(null);
            } else {
                objProxy.realmGet$clubs().clear();
                JSONArray array = json.getJSONArray("clubs");
                for (int i = 0; i < array.length(); i++) {
                    com.bradetia.FinalSurge.models.MailboxRecipientClub item = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$clubs().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Builds a plain MailboxTeam from a streaming reader, then hands it to copyToRealm once the
     * whole object is read. Unlike the JSONObject path, this one never looks up an existing row.
     */
    public static com.bradetia.FinalSurge.models.MailboxTeam createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final com.bradetia.FinalSurge.models.MailboxTeam obj = new com.bradetia.FinalSurge.models.MailboxTeam();
        final com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) obj;
        // Records only that the "key" name appeared, since a null key value is still accepted.
        boolean hasKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                // A null token must still be consumed with skipValue before the next name can be
                // read.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$key((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$key(null);
                }
                hasKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("coaches")) {
                // A null array sets the list to null on the plain object. Otherwise a fresh list
                // is attached and filled with items read by the linked class's own stream reader,
                // one object per call.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$coaches(null);
                } else {
                    // obj is a plain MailboxTeam created with new, so the MailboxTeam itself
                    // reaches the Realm only at the copyToRealm call at the end.
                    objProxy.realmSet$coaches(new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser>());
                    reader.beginArray();
                    // hasNext is false at the array's closing bracket, so an empty array leaves an
                    // empty, non-null list.
                    while (reader.hasNext()) {
                        com.bradetia.FinalSurge.models.MailboxRecipientUser item = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$coaches().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("groups")) {
                // Same null handling and array reading as coaches, for groups.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$groups(null);
                } else {
                    objProxy.realmSet$groups(new RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.bradetia.FinalSurge.models.MailboxTeamGroup item = com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$groups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("athletes")) {
                // Same null handling and array reading as coaches, for athletes.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$athletes(null);
                } else {
                    objProxy.realmSet$athletes(new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.bradetia.FinalSurge.models.MailboxRecipientUser item = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$athletes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("clubs")) {
                // Same null handling and array reading as coaches, for clubs.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$clubs(null);
                } else {
                    objProxy.realmSet$clubs(new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.bradetia.FinalSurge.models.MailboxRecipientClub item = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$clubs().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names have their values skipped, so extra JSON fields don't fail the
                // import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing key is reported after all
        // nested values have been consumed.
        if (!hasKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
        }
        // The copy also carries the four lists gathered above, so the returned object is the
        // managed counterpart, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy for an existing row with defaults off and no excluded fields, so the
     * constructor leaves the row's stored values untouched.
     */
    private static com_bradetia_FinalSurge_models_MailboxTeamRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxTeam.class), false, Collections.<String>emptyList());
        io.realm.com_bradetia_FinalSurge_models_MailboxTeamRealmProxy obj = new io.realm.com_bradetia_FinalSurge_models_MailboxTeamRealmProxy();
        // Cleared right after construction so later proxies on this thread don't pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed MailboxTeam for the given object. A proxy from a Realm on another thread
     * is rejected, and one already in a Realm at the same path comes back unchanged. A result
     * cached earlier in the same operation is reused. With update true and an existing row with
     * the same key, update overwrites that row; otherwise copy creates a new one.
     */
    public static com.bradetia.FinalSurge.models.MailboxTeam copyOrUpdate(Realm realm, MailboxTeamColumnInfo columnInfo, com.bradetia.FinalSurge.models.MailboxTeam object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Checked before the path test, so an object from the same file but another thread
                // still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object from a different Realm file falls through and is copied like an
                // unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache spans one whole copy operation, so an object reached twice through links maps
        // to one managed result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.bradetia.FinalSurge.models.MailboxTeam) cachedRealmObject;
        }

        com.bradetia.FinalSurge.models.MailboxTeam realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.bradetia.FinalSurge.models.MailboxTeam.class);
            long pkColumnIndex = columnInfo.keyIndex;
            com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface proxy = (com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object;
            String value = proxy.realmGet$key();
            long rowIndex = Table.NO_MATCH;
            // A null key is a legal primary key value here, so the lookup uses findFirstNull.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // Uses the column info passed in, not a fresh schema lookup, and disables
                    // defaults so the proxy construction writes nothing.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_bradetia_FinalSurge_models_MailboxTeamRealmProxy();
                    // Cached before update runs, so links that lead back to this object during the
                    // recursive update resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this key, so one is created by copy, while nested objects there still
                // receive the caller's update flag.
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
     * Creates a new row from the source. Scalar fields are collected in an OsObjectBuilder, the
     * row is created and its proxy cached, and only then are list links filled. Each list item
     * comes from the cache or from the linked class's copyOrUpdate with the same update flag.
     */
    public static com.bradetia.FinalSurge.models.MailboxTeam copy(Realm realm, MailboxTeamColumnInfo columnInfo, com.bradetia.FinalSurge.models.MailboxTeam newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.bradetia.FinalSurge.models.MailboxTeam) cachedRealmObject;
        }

        com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) newObject;

        Table table = realm.getTable(com.bradetia.FinalSurge.models.MailboxTeam.class);
        // The builder holds values per column index up to maxColumnIndexValue and writes them all
        // at createNewObject; the flags come from the caller unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.keyIndex, realmObjectSource.realmGet$key());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Wraps the new row with defaults off, so nothing overwrites the values the builder just
        // wrote.
        com_bradetia_FinalSurge_models_MailboxTeamRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, so a cycle that reaches newObject again returns this proxy
        // instead of creating a second row with the same key.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> coachesList = realmObjectSource.realmGet$coaches();
        // A null source list leaves the new row's list untouched; otherwise it is cleared and
        // rebuilt in source order, duplicates included.
        if (coachesList != null) {
            RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> coachesRealmList = realmObjectCopy.realmGet$coaches();
            coachesRealmList.clear();
            for (int i = 0; i < coachesList.size(); i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientUser coachesItem = coachesList.get(i);
                // cache.get returns the managed counterpart when this item was already copied
                // earlier in the operation, for example a user who is listed both as a coach and
                // as an athlete.
                com.bradetia.FinalSurge.models.MailboxRecipientUser cacheitem = (com.bradetia.FinalSurge.models.MailboxRecipientUser) cache.get(coachesItem);
                if (cacheitem != null) {
                    coachesRealmList.add(cacheitem);
                } else {
                    // The linked class's column info is fetched from the schema on every uncached
                    // item.
                    coachesRealmList.add(com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.MailboxRecipientUserColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxRecipientUser.class), coachesItem, update, cache, flags));
                }
            }
        }

        // Same procedure as coaches, for groups, recursing into the MailboxTeamGroup proxy.
        RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> groupsList = realmObjectSource.realmGet$groups();
        if (groupsList != null) {
            RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> groupsRealmList = realmObjectCopy.realmGet$groups();
            groupsRealmList.clear();
            for (int i = 0; i < groupsList.size(); i++) {
                com.bradetia.FinalSurge.models.MailboxTeamGroup groupsItem = groupsList.get(i);
                com.bradetia.FinalSurge.models.MailboxTeamGroup cacheitem = (com.bradetia.FinalSurge.models.MailboxTeamGroup) cache.get(groupsItem);
                if (cacheitem != null) {
                    groupsRealmList.add(cacheitem);
                } else {
                    groupsRealmList.add(com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.MailboxTeamGroupColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxTeamGroup.class), groupsItem, update, cache, flags));
                }
            }
        }

        // Same procedure as coaches, for athletes; users already copied through coaches come from
        // the cache here.
        RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> athletesList = realmObjectSource.realmGet$athletes();
        if (athletesList != null) {
            RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> athletesRealmList = realmObjectCopy.realmGet$athletes();
            athletesRealmList.clear();
            for (int i = 0; i < athletesList.size(); i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientUser athletesItem = athletesList.get(i);
                com.bradetia.FinalSurge.models.MailboxRecipientUser cacheitem = (com.bradetia.FinalSurge.models.MailboxRecipientUser) cache.get(athletesItem);
                if (cacheitem != null) {
                    athletesRealmList.add(cacheitem);
                } else {
                    athletesRealmList.add(com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.MailboxRecipientUserColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxRecipientUser.class), athletesItem, update, cache, flags));
                }
            }
        }

        // Same procedure as coaches, for clubs, recursing into the MailboxRecipientClub proxy.
        RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> clubsList = realmObjectSource.realmGet$clubs();
        if (clubsList != null) {
            RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> clubsRealmList = realmObjectCopy.realmGet$clubs();
            clubsRealmList.clear();
            for (int i = 0; i < clubsList.size(); i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientClub clubsItem = clubsList.get(i);
                com.bradetia.FinalSurge.models.MailboxRecipientClub cacheitem = (com.bradetia.FinalSurge.models.MailboxRecipientClub) cache.get(clubsItem);
                if (cacheitem != null) {
                    clubsRealmList.add(cacheitem);
                } else {
                    clubsRealmList.add(com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.MailboxRecipientClubColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxRecipientClub.class), clubsItem, update, cache, flags));
                }
            }
        }

        // Returns the proxy created above, not the source object.
        return realmObjectCopy;
    }

    /**
     * Writes the object straight to native tables and returns its row index, creating no proxies.
     * An object already managed by a Realm at the same path returns its existing row index.
     * Otherwise a new row is created with the key; if that key is already stored,
     * throwDuplicatePrimaryKeyException raises. name is written only when non-null, and each
     * non-null list gets its items appended, unseen ones inserted through their own class's
     * insert.
     */
    public static long insert(Realm realm, com.bradetia.FinalSurge.models.MailboxTeam object, Map<RealmModel, Long> cache) {
        // Managed objects from another file, or unmanaged ones, go on to be inserted as new rows.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.bradetia.FinalSurge.models.MailboxTeam.class);
        long tableNativePtr = table.getNativePtr();
        MailboxTeamColumnInfo columnInfo = (MailboxTeamColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxTeam.class);
        long pkColumnIndex = columnInfo.keyIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$key();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The key is written as the row is created, so no separate key write follows.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are followed, so a linked item that leads back here gets this row
        // index instead of a duplicate-key failure.
        cache.put(object, rowIndex);
        String realmGet$name = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            // A null name is skipped rather than written, leaving the new row's initial value.
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }

        RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> coachesList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$coaches();
        if (coachesList != null) {
            // The OsList is attached to the row just created, so its links start empty and are
            // only appended.
            OsList coachesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.coachesIndex);
            for (com.bradetia.FinalSurge.models.MailboxRecipientUser coachesItem : coachesList) {
                // An item already in the cache, whether inserted earlier in this batch or reached
                // through another list, is linked by its cached row index.
                Long cacheItemIndexcoaches = cache.get(coachesItem);
                if (cacheItemIndexcoaches == null) {
                    cacheItemIndexcoaches = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insert(realm, coachesItem, cache);
                }
                coachesOsList.addRow(cacheItemIndexcoaches);
            }
        }

        // Same append procedure as coaches, for groups, inserting unseen groups through the
        // MailboxTeamGroup proxy.
        RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> groupsList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$groups();
        if (groupsList != null) {
            OsList groupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupsIndex);
            for (com.bradetia.FinalSurge.models.MailboxTeamGroup groupsItem : groupsList) {
                Long cacheItemIndexgroups = cache.get(groupsItem);
                if (cacheItemIndexgroups == null) {
                    cacheItemIndexgroups = com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.insert(realm, groupsItem, cache);
                }
                groupsOsList.addRow(cacheItemIndexgroups);
            }
        }

        // Same append procedure as coaches, for athletes; a user inserted as a coach just above is
        // linked from the cache.
        RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> athletesList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$athletes();
        if (athletesList != null) {
            OsList athletesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.athletesIndex);
            for (com.bradetia.FinalSurge.models.MailboxRecipientUser athletesItem : athletesList) {
                Long cacheItemIndexathletes = cache.get(athletesItem);
                if (cacheItemIndexathletes == null) {
                    cacheItemIndexathletes = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insert(realm, athletesItem, cache);
                }
                athletesOsList.addRow(cacheItemIndexathletes);
            }
        }

        // Same append procedure as coaches, for clubs.
        RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> clubsList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$clubs();
        if (clubsList != null) {
            OsList clubsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.clubsIndex);
            for (com.bradetia.FinalSurge.models.MailboxRecipientClub clubsItem : clubsList) {
                Long cacheItemIndexclubs = cache.get(clubsItem);
                if (cacheItemIndexclubs == null) {
                    cacheItemIndexclubs = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insert(realm, clubsItem, cache);
                }
                clubsOsList.addRow(cacheItemIndexclubs);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Table, native pointer and column info are looked up once, and then
     * each object goes through the same steps as single insert. Objects already in the cache are
     * skipped. Managed objects at the same path are cached under their row index and not written
     * again. Every key must be new, or the call throws at that object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.bradetia.FinalSurge.models.MailboxTeam.class);
        long tableNativePtr = table.getNativePtr();
        MailboxTeamColumnInfo columnInfo = (MailboxTeamColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxTeam.class);
        long pkColumnIndex = columnInfo.keyIndex;
        com.bradetia.FinalSurge.models.MailboxTeam object = null;
        while (objects.hasNext()) {
            object = (com.bradetia.FinalSurge.models.MailboxTeam) objects.next();
            // Skips objects that an earlier iteration or a linked insert already handled, so an
            // object listed twice is inserted once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // No row is written for an object already stored at this path; only its row
                    // index is recorded for links from later objects.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$key();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // Throws at the first object whose key is already stored; objects before it in
                    // the iterator were processed already in this call.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Recorded before its lists are handled, as in single insert, so cycles through
                // linked items resolve to this row.
                cache.put(object, rowIndex);
                String realmGet$name = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }

                RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> coachesList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$coaches();
                if (coachesList != null) {
                    OsList coachesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.coachesIndex);
                    for (com.bradetia.FinalSurge.models.MailboxRecipientUser coachesItem : coachesList) {
                        Long cacheItemIndexcoaches = cache.get(coachesItem);
                        if (cacheItemIndexcoaches == null) {
                            cacheItemIndexcoaches = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insert(realm, coachesItem, cache);
                        }
                        coachesOsList.addRow(cacheItemIndexcoaches);
                    }
                }

                RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> groupsList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$groups();
                if (groupsList != null) {
                    OsList groupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupsIndex);
                    for (com.bradetia.FinalSurge.models.MailboxTeamGroup groupsItem : groupsList) {
                        Long cacheItemIndexgroups = cache.get(groupsItem);
                        if (cacheItemIndexgroups == null) {
                            cacheItemIndexgroups = com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.insert(realm, groupsItem, cache);
                        }
                        groupsOsList.addRow(cacheItemIndexgroups);
                    }
                }

                RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> athletesList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$athletes();
                if (athletesList != null) {
                    OsList athletesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.athletesIndex);
                    for (com.bradetia.FinalSurge.models.MailboxRecipientUser athletesItem : athletesList) {
                        Long cacheItemIndexathletes = cache.get(athletesItem);
                        if (cacheItemIndexathletes == null) {
                            cacheItemIndexathletes = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insert(realm, athletesItem, cache);
                        }
                        athletesOsList.addRow(cacheItemIndexathletes);
                    }
                }

                RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> clubsList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$clubs();
                if (clubsList != null) {
                    OsList clubsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.clubsIndex);
                    for (com.bradetia.FinalSurge.models.MailboxRecipientClub clubsItem : clubsList) {
                        Long cacheItemIndexclubs = cache.get(clubsItem);
                        if (cacheItemIndexclubs == null) {
                            cacheItemIndexclubs = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insert(realm, clubsItem, cache);
                        }
                        clubsOsList.addRow(cacheItemIndexclubs);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and overwritten instead of
     * failing. name is always written, with null clearing it. Each list is reconciled with the
     * source: equal lengths overwrite in place, otherwise the list is rebuilt, and a null source
     * list leaves the stored list empty.
     */
    public static long insertOrUpdate(Realm realm, com.bradetia.FinalSurge.models.MailboxTeam object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.bradetia.FinalSurge.models.MailboxTeam.class);
        long tableNativePtr = table.getNativePtr();
        MailboxTeamColumnInfo columnInfo = (MailboxTeamColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxTeam.class);
        long pkColumnIndex = columnInfo.keyIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$key();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        // Only a missing key creates a row; a found row is reused without any duplicate check.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // Unlike insert, null is written explicitly because a reused row may still hold an
            // older name.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }

        // Reads the stored list of a possibly reused row, so its current length decides between
        // overwriting in place and rebuilding.
        OsList coachesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.coachesIndex);
        RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> coachesList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$coaches();
        // Example: stored coaches [A, B] and source [B, C] have equal sizes, so slot 0 becomes B
        // and slot 1 becomes C. Source [C] instead empties the list and appends C.
        if (coachesList != null && coachesList.size() == coachesOsList.size()) {
            // For lists of equal lengths we are optimistic and first compare the object in the existing list with the given elements
            int objects = coachesList.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientUser coachesItem = coachesList.get(i);
                Long cacheItemIndexcoaches = cache.get(coachesItem);
                if (cacheItemIndexcoaches == null) {
                    // Linked items also go through insertOrUpdate, so their existing rows are
                    // updated too rather than rejected.
                    cacheItemIndexcoaches = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, coachesItem, cache);
                }
                coachesOsList.setRow(i, cacheItemIndexcoaches);
            }
        } else {
            // First situation not true so we need to delete everything in the current list and add it from scratch
            coachesOsList.removeAll();
            // A null source list ends here with the stored list already emptied by removeAll.
            if (coachesList != null) {
                for (com.bradetia.FinalSurge.models.MailboxRecipientUser coachesItem : coachesList) {
                    Long cacheItemIndexcoaches = cache.get(coachesItem);
                    if (cacheItemIndexcoaches == null) {
                        cacheItemIndexcoaches = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, coachesItem, cache);
                    }
                    coachesOsList.addRow(cacheItemIndexcoaches);
                }
            }
        }

        // Same reconciliation as coaches, for groups, with uncached groups written through the
        // MailboxTeamGroup proxy's insertOrUpdate.
        OsList groupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupsIndex);
        RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> groupsList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$groups();
        if (groupsList != null && groupsList.size() == groupsOsList.size()) {
            // For lists of equal lengths we are optimistic and first compare the object in the existing list with the given elements
            int objects = groupsList.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.MailboxTeamGroup groupsItem = groupsList.get(i);
                Long cacheItemIndexgroups = cache.get(groupsItem);
                if (cacheItemIndexgroups == null) {
                    cacheItemIndexgroups = com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.insertOrUpdate(realm, groupsItem, cache);
                }
                groupsOsList.setRow(i, cacheItemIndexgroups);
            }
        } else {
            // First situation not true so we need to delete everything in the current list and add it from scratch
            groupsOsList.removeAll();
            if (groupsList != null) {
                for (com.bradetia.FinalSurge.models.MailboxTeamGroup groupsItem : groupsList) {
                    Long cacheItemIndexgroups = cache.get(groupsItem);
                    if (cacheItemIndexgroups == null) {
                        cacheItemIndexgroups = com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.insertOrUpdate(realm, groupsItem, cache);
                    }
                    groupsOsList.addRow(cacheItemIndexgroups);
                }
            }
        }

        // Same reconciliation as coaches, for athletes; a user already written through coaches
        // comes from the cache.
        OsList athletesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.athletesIndex);
        RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> athletesList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$athletes();
        if (athletesList != null && athletesList.size() == athletesOsList.size()) {
            // For lists of equal lengths we are optimistic and first compare the object in the existing list with the given elements
            int objects = athletesList.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientUser athletesItem = athletesList.get(i);
                Long cacheItemIndexathletes = cache.get(athletesItem);
                if (cacheItemIndexathletes == null) {
                    cacheItemIndexathletes = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, athletesItem, cache);
                }
                athletesOsList.setRow(i, cacheItemIndexathletes);
            }
        } else {
            // First situation not true so we need to delete everything in the current list and add it from scratch
            athletesOsList.removeAll();
            if (athletesList != null) {
                for (com.bradetia.FinalSurge.models.MailboxRecipientUser athletesItem : athletesList) {
                    Long cacheItemIndexathletes = cache.get(athletesItem);
                    if (cacheItemIndexathletes == null) {
                        cacheItemIndexathletes = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, athletesItem, cache);
                    }
                    athletesOsList.addRow(cacheItemIndexathletes);
                }
            }
        }

        // Same reconciliation as coaches, for clubs.
        OsList clubsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.clubsIndex);
        RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> clubsList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$clubs();
        if (clubsList != null && clubsList.size() == clubsOsList.size()) {
            // For lists of equal lengths we are optimistic and first compare the object in the existing list with the given elements
            int objects = clubsList.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientClub clubsItem = clubsList.get(i);
                Long cacheItemIndexclubs = cache.get(clubsItem);
                if (cacheItemIndexclubs == null) {
                    cacheItemIndexclubs = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insertOrUpdate(realm, clubsItem, cache);
                }
                clubsOsList.setRow(i, cacheItemIndexclubs);
            }
        } else {
            // First situation not true so we need to delete everything in the current list and add it from scratch
            clubsOsList.removeAll();
            if (clubsList != null) {
                for (com.bradetia.FinalSurge.models.MailboxRecipientClub clubsItem : clubsList) {
                    Long cacheItemIndexclubs = cache.get(clubsItem);
                    if (cacheItemIndexclubs == null) {
                        cacheItemIndexclubs = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insertOrUpdate(realm, clubsItem, cache);
                    }
                    clubsOsList.addRow(cacheItemIndexclubs);
                }
            }
        }

        // Returns the reused or new row index, the same value stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Table and column info are looked up once, and then each object
     * not yet in the cache goes through the same key lookup, scalar write and list reconciliation
     * as the single form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.bradetia.FinalSurge.models.MailboxTeam.class);
        long tableNativePtr = table.getNativePtr();
        MailboxTeamColumnInfo columnInfo = (MailboxTeamColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxTeam.class);
        long pkColumnIndex = columnInfo.keyIndex;
        com.bradetia.FinalSurge.models.MailboxTeam object = null;
        while (objects.hasNext()) {
            object = (com.bradetia.FinalSurge.models.MailboxTeam) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object at the same path is only recorded, so its row is not rewritten
                // from itself.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$key();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Cached before lists are handled, so cycles through linked items resolve to this
                // row.
                cache.put(object, rowIndex);
                String realmGet$name = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }

                OsList coachesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.coachesIndex);
                RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> coachesList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$coaches();
                // Equal lengths overwrite slots in place; any mismatch or null source takes the
                // rebuild branch below.
                if (coachesList != null && coachesList.size() == coachesOsList.size()) {
                    int objectsSize = coachesList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        com.bradetia.FinalSurge.models.MailboxRecipientUser coachesItem = coachesList.get(i);
                        Long cacheItemIndexcoaches = cache.get(coachesItem);
                        if (cacheItemIndexcoaches == null) {
                            cacheItemIndexcoaches = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, coachesItem, cache);
                        }
                        coachesOsList.setRow(i, cacheItemIndexcoaches);
                    }
                } else {
                    coachesOsList.removeAll();
                    if (coachesList != null) {
                        for (com.bradetia.FinalSurge.models.MailboxRecipientUser coachesItem : coachesList) {
                            Long cacheItemIndexcoaches = cache.get(coachesItem);
                            if (cacheItemIndexcoaches == null) {
                                cacheItemIndexcoaches = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, coachesItem, cache);
                            }
                            coachesOsList.addRow(cacheItemIndexcoaches);
                        }
                    }
                }

                // Same reconciliation for groups as in the single insertOrUpdate.
                OsList groupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupsIndex);
                RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> groupsList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$groups();
                if (groupsList != null && groupsList.size() == groupsOsList.size()) {
                    int objectsSize = groupsList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        com.bradetia.FinalSurge.models.MailboxTeamGroup groupsItem = groupsList.get(i);
                        Long cacheItemIndexgroups = cache.get(groupsItem);
                        if (cacheItemIndexgroups == null) {
                            cacheItemIndexgroups = com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.insertOrUpdate(realm, groupsItem, cache);
                        }
                        groupsOsList.setRow(i, cacheItemIndexgroups);
                    }
                } else {
                    groupsOsList.removeAll();
                    if (groupsList != null) {
                        for (com.bradetia.FinalSurge.models.MailboxTeamGroup groupsItem : groupsList) {
                            Long cacheItemIndexgroups = cache.get(groupsItem);
                            if (cacheItemIndexgroups == null) {
                                cacheItemIndexgroups = com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.insertOrUpdate(realm, groupsItem, cache);
                            }
                            groupsOsList.addRow(cacheItemIndexgroups);
                        }
                    }
                }

                // Same reconciliation for athletes as in the single insertOrUpdate.
                OsList athletesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.athletesIndex);
                RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> athletesList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$athletes();
                if (athletesList != null && athletesList.size() == athletesOsList.size()) {
                    int objectsSize = athletesList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        com.bradetia.FinalSurge.models.MailboxRecipientUser athletesItem = athletesList.get(i);
                        Long cacheItemIndexathletes = cache.get(athletesItem);
                        if (cacheItemIndexathletes == null) {
                            cacheItemIndexathletes = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, athletesItem, cache);
                        }
                        athletesOsList.setRow(i, cacheItemIndexathletes);
                    }
                } else {
                    athletesOsList.removeAll();
                    if (athletesList != null) {
                        for (com.bradetia.FinalSurge.models.MailboxRecipientUser athletesItem : athletesList) {
                            Long cacheItemIndexathletes = cache.get(athletesItem);
                            if (cacheItemIndexathletes == null) {
                                cacheItemIndexathletes = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, athletesItem, cache);
                            }
                            athletesOsList.addRow(cacheItemIndexathletes);
                        }
                    }
                }

                // Same reconciliation for clubs as in the single insertOrUpdate.
                OsList clubsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.clubsIndex);
                RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> clubsList = ((com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) object).realmGet$clubs();
                if (clubsList != null && clubsList.size() == clubsOsList.size()) {
                    int objectsSize = clubsList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        com.bradetia.FinalSurge.models.MailboxRecipientClub clubsItem = clubsList.get(i);
                        Long cacheItemIndexclubs = cache.get(clubsItem);
                        if (cacheItemIndexclubs == null) {
                            cacheItemIndexclubs = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insertOrUpdate(realm, clubsItem, cache);
                        }
                        clubsOsList.setRow(i, cacheItemIndexclubs);
                    }
                } else {
                    clubsOsList.removeAll();
                    if (clubsList != null) {
                        for (com.bradetia.FinalSurge.models.MailboxRecipientClub clubsItem : clubsList) {
                            Long cacheItemIndexclubs = cache.get(clubsItem);
                            if (cacheItemIndexclubs == null) {
                                cacheItemIndexclubs = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insertOrUpdate(realm, clubsItem, cache);
                            }
                            clubsOsList.addRow(cacheItemIndexclubs);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged MailboxTeam holding a managed object's values and follows its lists down
     * to maxDepth levels. The cache maps each managed object to its copy and the smallest depth at
     * which it was copied, so shared and cyclic references map to one copy. At currentDepth ==
     * maxDepth the lists are set to null rather than to empty lists.
     */
    public static com.bradetia.FinalSurge.models.MailboxTeam createDetachedCopy(com.bradetia.FinalSurge.models.MailboxTeam realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example with maxDepth 1: the team at depth 0 gets its lists, each item copied at depth
        // 1, and those items, being at maxDepth, get null lists. Depth 2 items would come back as
        // null from this check.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.bradetia.FinalSurge.models.MailboxTeam standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new com.bradetia.FinalSurge.models.MailboxTeam();
            // Cached before the lists are followed, so a cycle back to this object returns this
            // copy instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.bradetia.FinalSurge.models.MailboxTeam)cachedObject.object;
            }
            // Example: an object first reached at depth 2 with maxDepth 3 had its lists copied
            // only one level further. Reached again at depth 1, 1 < 2, so the same instance is
            // refilled from here with deeper lists and minDepth becomes 1.
            standaloneObject = (com.bradetia.FinalSurge.models.MailboxTeam)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface standaloneObjectProxy = (com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) standaloneObject;
        com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) realmObject;
        // key and name are copied at every depth, including at maxDepth where the lists are cut
        // off.
        standaloneObjectProxy.realmSet$key(realmObjectSource.realmGet$key());
        standaloneObjectProxy.realmSet$name(realmObjectSource.realmGet$name());

        // Deep copy of coaches
        if (currentDepth == maxDepth) {
            standaloneObjectProxy.realmSet$coaches(null);
        } else {
            RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> managedcoachesList = realmObjectSource.realmGet$coaches();
            RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> standalonecoachesList = new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser>();
            // The new list is attached before it is filled, and items are appended as they are
            // copied, each one level deeper.
            standaloneObjectProxy.realmSet$coaches(standalonecoachesList);
            int nextDepth = currentDepth + 1;
            int size = managedcoachesList.size();
            for (int i = 0; i < size; i++) {
                // The recursion shares the cache, so an item already copied through another list
                // is reused when its recorded depth allows.
                com.bradetia.FinalSurge.models.MailboxRecipientUser item = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.createDetachedCopy(managedcoachesList.get(i), nextDepth, maxDepth, cache);
                standalonecoachesList.add(item);
            }
        }

        // Deep copy of groups
        if (currentDepth == maxDepth) {
            standaloneObjectProxy.realmSet$groups(null);
        } else {
            RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> managedgroupsList = realmObjectSource.realmGet$groups();
            RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> standalonegroupsList = new RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup>();
            // Same depth handling as coaches, for groups, recursing into the MailboxTeamGroup
            // proxy.
            standaloneObjectProxy.realmSet$groups(standalonegroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedgroupsList.size();
            for (int i = 0; i < size; i++) {
                com.bradetia.FinalSurge.models.MailboxTeamGroup item = com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.createDetachedCopy(managedgroupsList.get(i), nextDepth, maxDepth, cache);
                standalonegroupsList.add(item);
            }
        }

        // Deep copy of athletes
        if (currentDepth == maxDepth) {
            standaloneObjectProxy.realmSet$athletes(null);
        } else {
            RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> managedathletesList = realmObjectSource.realmGet$athletes();
            RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> standaloneathletesList = new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser>();
            // Same depth handling as coaches, for athletes; a user copied as a coach at the same
            // depth is returned from the cache.
            standaloneObjectProxy.realmSet$athletes(standaloneathletesList);
            int nextDepth = currentDepth + 1;
            int size = managedathletesList.size();
            for (int i = 0; i < size; i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientUser item = com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.createDetachedCopy(managedathletesList.get(i), nextDepth, maxDepth, cache);
                standaloneathletesList.add(item);
            }
        }

        // Deep copy of clubs
        if (currentDepth == maxDepth) {
            standaloneObjectProxy.realmSet$clubs(null);
        } else {
            RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> managedclubsList = realmObjectSource.realmGet$clubs();
            RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> standaloneclubsList = new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub>();
            // Same depth handling as coaches, for clubs.
            standaloneObjectProxy.realmSet$clubs(standaloneclubsList);
            int nextDepth = currentDepth + 1;
            int size = managedclubsList.size();
            for (int i = 0; i < size; i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientClub item = com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.createDetachedCopy(managedclubsList.get(i), nextDepth, maxDepth, cache);
                standaloneclubsList.add(item);
            }
        }

        return standaloneObject;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject in one OsObjectBuilder
     * pass. Each list is rebuilt from the source, with items taken from the cache or passed to the
     * linked class's copyOrUpdate with update forced to true. A null source list is written as an
     * empty list. Returns realmObject, the managed proxy of that row.
     */
    static com.bradetia.FinalSurge.models.MailboxTeam update(Realm realm, MailboxTeamColumnInfo columnInfo, com.bradetia.FinalSurge.models.MailboxTeam realmObject, com.bradetia.FinalSurge.models.MailboxTeam newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface realmObjectTarget = (com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) realmObject;
        com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_MailboxTeamRealmProxyInterface) newObject;
        Table table = realm.getTable(com.bradetia.FinalSurge.models.MailboxTeam.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // When called from copyOrUpdate, the key written here equals the row's key, since the row
        // was found by this value.
        builder.addString(columnInfo.keyIndex, realmObjectSource.realmGet$key());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());

        RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> coachesList = realmObjectSource.realmGet$coaches();
        if (coachesList != null) {
            // Items are gathered into a fresh list and handed to the builder, rather than written
            // into the row's list one at a time as copy does.
            RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> managedcoachesList = new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser>();
            for (int i = 0; i < coachesList.size(); i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientUser coachesItem = coachesList.get(i);
                com.bradetia.FinalSurge.models.MailboxRecipientUser cachecoaches = (com.bradetia.FinalSurge.models.MailboxRecipientUser) cache.get(coachesItem);
                if (cachecoaches != null) {
                    managedcoachesList.add(cachecoaches);
                } else {
                    // Nested objects are updated by key here no matter what flag reached
                    // copyOrUpdate.
                    managedcoachesList.add(com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.MailboxRecipientUserColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxRecipientUser.class), coachesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.coachesIndex, managedcoachesList);
        } else {
            // Null is stored as an empty list, so the row's previous coaches links are dropped.
            builder.addObjectList(columnInfo.coachesIndex, new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser>());
        }

        // Same gathering as coaches, for groups; a null source clears the stored groups.
        RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> groupsList = realmObjectSource.realmGet$groups();
        if (groupsList != null) {
            RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup> managedgroupsList = new RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup>();
            for (int i = 0; i < groupsList.size(); i++) {
                com.bradetia.FinalSurge.models.MailboxTeamGroup groupsItem = groupsList.get(i);
                com.bradetia.FinalSurge.models.MailboxTeamGroup cachegroups = (com.bradetia.FinalSurge.models.MailboxTeamGroup) cache.get(groupsItem);
                if (cachegroups != null) {
                    managedgroupsList.add(cachegroups);
                } else {
                    managedgroupsList.add(com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.MailboxTeamGroupColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxTeamGroup.class), groupsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.groupsIndex, managedgroupsList);
        } else {
            builder.addObjectList(columnInfo.groupsIndex, new RealmList<com.bradetia.FinalSurge.models.MailboxTeamGroup>());
        }

        // Same gathering as coaches, for athletes; a user resolved for coaches comes from the
        // cache.
        RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> athletesList = realmObjectSource.realmGet$athletes();
        if (athletesList != null) {
            RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser> managedathletesList = new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser>();
            for (int i = 0; i < athletesList.size(); i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientUser athletesItem = athletesList.get(i);
                com.bradetia.FinalSurge.models.MailboxRecipientUser cacheathletes = (com.bradetia.FinalSurge.models.MailboxRecipientUser) cache.get(athletesItem);
                if (cacheathletes != null) {
                    managedathletesList.add(cacheathletes);
                } else {
                    managedathletesList.add(com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.MailboxRecipientUserColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxRecipientUser.class), athletesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.athletesIndex, managedathletesList);
        } else {
            builder.addObjectList(columnInfo.athletesIndex, new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientUser>());
        }

        // Same gathering as coaches, for clubs; a null source clears the stored clubs.
        RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> clubsList = realmObjectSource.realmGet$clubs();
        if (clubsList != null) {
            RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub> managedclubsList = new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub>();
            for (int i = 0; i < clubsList.size(); i++) {
                com.bradetia.FinalSurge.models.MailboxRecipientClub clubsItem = clubsList.get(i);
                com.bradetia.FinalSurge.models.MailboxRecipientClub cacheclubs = (com.bradetia.FinalSurge.models.MailboxRecipientClub) cache.get(clubsItem);
                if (cacheclubs != null) {
                    managedclubsList.add(cacheclubs);
                } else {
                    managedclubsList.add(com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.MailboxRecipientClubColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.MailboxRecipientClub.class), clubsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.clubsIndex, managedclubsList);
        } else {
            builder.addObjectList(columnInfo.clubsIndex, new RealmList<com.bradetia.FinalSurge.models.MailboxRecipientClub>());
        }

        // Writes all collected columns to the existing row at once; until this call the row still
        // holds its old values.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Prints key and name values and only the sizes of the four lists. Example: key "a", name
     * null, 2 coaches and no other links gives MailboxTeam =
     * proxy[{key:a},{name:null},{coaches:RealmList<MailboxRecipientUser>[2]},{groups:RealmList<MailboxTeamGroup>[0]},{athletes:RealmList<MailboxRecipientUser>[0]},{clubs:RealmList<MailboxRecipientClub>[0]}].
     */
    @Override
    public String toString() {
        // An invalid object, such as a deleted one, gets a fixed text instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MailboxTeam = proxy[");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coaches:");
        stringBuilder.append("RealmList<MailboxRecipientUser>[").append(realmGet$coaches().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groups:");
        stringBuilder.append("RealmList<MailboxTeamGroup>[").append(realmGet$groups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{athletes:");
        stringBuilder.append("RealmList<MailboxRecipientUser>[").append(realmGet$athletes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clubs:");
        stringBuilder.append("RealmList<MailboxRecipientClub>[").append(realmGet$clubs().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that the setters and static helpers read to get another proxy's realm and
     * row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity rather than its values: the Realm path, the table name and the row
     * index, mixed with the 17 and 31 scheme. Example: row index 5 adds 5, since its high 32 bits
     * are zero; larger indexes fold their high half in with the xor.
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
     * Two proxies are equal when they point at the same row index of the same table in a Realm at
     * the same path. Field values are not compared, and a plain MailboxTeam never equals a proxy
     * because their classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.com_bradetia_FinalSurge_models_MailboxTeamRealmProxy aMailboxTeam = (io.realm.com_bradetia_FinalSurge_models_MailboxTeamRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMailboxTeam.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal and the check moves on
        // to the table names.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMailboxTeam.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index decides last, after path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aMailboxTeam.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
