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
 * Subclass of the model that backs managed objects: its realmGet$ and realmSet$ overrides send
 * every field access to the table row in proxyState instead of Java fields. The static helpers
 * cast both these proxies and plain WorkoutStatistics instances to the same proxy interface to
 * reach those accessors.
 */
@SuppressWarnings("all")
public  class com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy extends com.bradetia.FinalSurge.models.WorkoutStatistics
    implements RealmObjectProxy, com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface {

    /**
     * Keeps the table column index of each persisted field, looked up once by name from the object
     * schema, so the accessors and helpers can address cells by number instead of searching by
     * name on every call.
     */
    static final class WorkoutStatisticsColumnInfo extends ColumnInfo {
        long trackpointsUrlIndex;
        long pointsIndex;
        long zoneHeartrateIndex;
        long zonePaceIndex;
        long zonePowerIndex;
        /**
         * Highest column index reported by the object schema; copy() passes it to OsObjectBuilder
         * along with the table when it builds a new row.
         */
        long maxColumnIndexValue;

        WorkoutStatisticsColumnInfo(OsSchemaInfo schemaInfo) {
            // The base is sized for five columns, the same count as the addColumnDetails calls
            // below and the property count declared in createExpectedObjectSchemaInfo; adding a
            // field means changing all three.
            super(5);
            // Looks the class up under the internal name "WorkoutStatistics", the same string used
            // by the schema builder, getSimpleClassName and ClassNameHelper, so renaming one of
            // them alone would break the lookup.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WorkoutStatistics");
            // addColumnDetails takes the Java field name and the internal column name, which are
            // identical for every field here, and returns the index that is stored in the matching
            // field.
            this.trackpointsUrlIndex = addColumnDetails("trackpointsUrl", "trackpointsUrl", objectSchemaInfo);
            this.pointsIndex = addColumnDetails("points", "points", objectSchemaInfo);
            this.zoneHeartrateIndex = addColumnDetails("zoneHeartrate", "zoneHeartrate", objectSchemaInfo);
            this.zonePaceIndex = addColumnDetails("zonePace", "zonePace", objectSchemaInfo);
            this.zonePowerIndex = addColumnDetails("zonePower", "zonePower", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean) to make a mutable or immutable snapshot; the base
         * constructor handles its own state, and copy(src, this) then moves over the five indices
         * and maxColumnIndexValue that only this subclass knows.
         */
        WorkoutStatisticsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WorkoutStatisticsColumnInfo(this, mutable);
        }

        /**
         * Copies every index field one by one; a column added to this class but not copied here
         * would keep the default value 0 in copies and so point at the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WorkoutStatisticsColumnInfo src = (WorkoutStatisticsColumnInfo) rawSrc;
            final WorkoutStatisticsColumnInfo dst = (WorkoutStatisticsColumnInfo) rawDst;
            dst.trackpointsUrlIndex = src.trackpointsUrlIndex;
            dst.pointsIndex = src.pointsIndex;
            dst.zoneHeartrateIndex = src.zoneHeartrateIndex;
            dst.zonePaceIndex = src.zonePaceIndex;
            dst.zonePowerIndex = src.zonePowerIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Column indices for the schema this proxy belongs to; stays null until
     * realm$injectObjectContext runs, and every accessor depends on it.
     */
    private WorkoutStatisticsColumnInfo columnInfo;
    /**
     * Realm, row and construction flags of this proxy; it is null before injection, and that null
     * check is what makes realm$injectObjectContext run only once.
     */
    private ProxyState<com.bradetia.FinalSurge.models.WorkoutStatistics> proxyState;
    /**
     * Lazily created wrappers for the four link-list columns, built on the first getter call and
     * reused afterwards; the setters do not replace them and instead write through a fresh OsList
     * on the same column.
     */
    private RealmList<com.bradetia.FinalSurge.models.DevicePoint> pointsRealmList;
    private RealmList<com.bradetia.FinalSurge.models.Zone> zoneHeartrateRealmList;
    private RealmList<com.bradetia.FinalSurge.models.Zone> zonePaceRealmList;
    private RealmList<com.bradetia.FinalSurge.models.Zone> zonePowerRealmList;

    /**
     * Package-private, and newProxyInstance is its caller here. The body dereferences proxyState,
     * so the object context must already have been injected when it runs. Once construction is
     * marked finished, the setters stop taking their under-construction branch and write through
     * the normal row path.
     */
    com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Fills columnInfo and proxyState from the thread-local object context, which newProxyInstance
     * sets just before it constructs a proxy; if proxyState is already set, a later call leaves
     * the existing binding alone.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WorkoutStatisticsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.bradetia.FinalSurge.models.WorkoutStatistics>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Stored flag that the setters read while the object is under construction; if it is
        // false, a setter call made during construction returns without writing, and
        // newProxyInstance passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Field names that the list setters skip while under construction;
        // createOrUpdateUsingJsonObject fills this with the list keys found in the JSON so those
        // lists are filled afterwards from the JSON alone.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the nullable string cell directly from the row on every call, with no caching.
     * checkIfValid runs first, so a proxy whose Realm cannot currently be used fails before the
     * row is touched.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$trackpointsUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.trackpointsUrlIndex);
    }

    /**
     * Writes trackpointsUrl, with two paths depending on whether the object is still under
     * construction.
     */
    public void realmSet$trackpointsUrl(java.lang.String value) {
        // Under construction the value goes through the row's Table with the final flag set to
        // true, marking it as a default-value write; it returns early so the regular row setters
        // below are not also called.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null argument clears the cell instead of storing a string; the column is declared
            // optional in createExpectedObjectSchemaInfo, so null is a legal value.
            if (value == null) {
                row.getTable().setNull(columnInfo.trackpointsUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.trackpointsUrlIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Regular path for a finished proxy: validate the Realm, then set the cell or null it
        // through the Row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.trackpointsUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.trackpointsUrlIndex, value);
        }
    }

    /**
     * The first call wraps the row's link list for points in a RealmList of DevicePoint bound to
     * this proxy's Realm and caches it, so later calls return the same instance.
     */
    @SuppressWarnings("cast")
    public RealmList<com.bradetia.FinalSurge.models.DevicePoint> realmGet$points() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (pointsRealmList != null) {
            return pointsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pointsIndex);
            pointsRealmList = new RealmList<com.bradetia.FinalSurge.models.DevicePoint>(com.bradetia.FinalSurge.models.DevicePoint.class, osList, proxyState.getRealm$realm());
            return pointsRealmList;
        }
    }

    /**
     * Replaces the contents of the points link list. While under construction it first honours
     * acceptDefaultValue and the excludeFields entry "points", then turns an unmanaged list into
     * one whose items are managed. In every case it ends by writing row indices into the native
     * OsList.
     */
    public void realmSet$points(RealmList<com.bradetia.FinalSurge.models.DevicePoint> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("points")) {
                return;
            }
            // The native list can only hold rows, so each unmanaged item is copied into the Realm
            // first while null or already-managed items are kept as they are. Example: an
            // unmanaged list [a unmanaged, b managed] becomes [copyToRealm(a), b] before any links
            // are written.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.bradetia.FinalSurge.models.DevicePoint> original = value;
                value = new RealmList<com.bradetia.FinalSurge.models.DevicePoint>();
                for (com.bradetia.FinalSurge.models.DevicePoint item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pointsIndex);
        // If the sizes match, each slot is overwritten in place with setRow; otherwise the list is
        // emptied and rebuilt with addRow. Example: with 3 stored links, a new 3-item list gives
        // three setRow calls, a 2-item list gives removeAll and two addRow calls, and null gives
        // removeAll with nothing added.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.DevicePoint linkedObject = value.get(i);
                // Validates each item against this proxy's Realm before the cast to
                // RealmObjectProxy and the read of its row index, so an item that is not an object
                // of this Realm is rejected here.
                proxyState.checkValidObject(linkedObject);
                // Stores only the linked object's row index; the link list refers to rows of the
                // DevicePoint table and never holds Java objects.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.DevicePoint linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Works like realmGet$points but for the zoneHeartrate column. The three Zone lists target the
     * same Zone table yet keep separate columns and separate cached wrappers.
     */
    @SuppressWarnings("cast")
    public RealmList<com.bradetia.FinalSurge.models.Zone> realmGet$zoneHeartrate() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (zoneHeartrateRealmList != null) {
            return zoneHeartrateRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.zoneHeartrateIndex);
            zoneHeartrateRealmList = new RealmList<com.bradetia.FinalSurge.models.Zone>(com.bradetia.FinalSurge.models.Zone.class, osList, proxyState.getRealm$realm());
            return zoneHeartrateRealmList;
        }
    }

    /**
     * Same two-phase logic as realmSet$points, applied to the zoneHeartrate column; the
     * excluded-field name checked during construction is "zoneHeartrate".
     */
    public void realmSet$zoneHeartrate(RealmList<com.bradetia.FinalSurge.models.Zone> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("zoneHeartrate")) {
                return;
            }
            // An unmanaged list is rebuilt with each unmanaged Zone copied into the Realm, since
            // only managed rows can be linked; null and managed entries pass through unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.bradetia.FinalSurge.models.Zone> original = value;
                value = new RealmList<com.bradetia.FinalSurge.models.Zone>();
                for (com.bradetia.FinalSurge.models.Zone item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.zoneHeartrateIndex);
        // Equal lengths take the in-place setRow path; a different length, or null, clears the
        // stored links first, and null then leaves the list empty.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.Zone linkedObject = value.get(i);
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
                com.bradetia.FinalSurge.models.Zone linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Works like the other list getters but for the zonePace column: it wraps that column's OsList
     * on first use and caches it in zonePaceRealmList.
     */
    @SuppressWarnings("cast")
    public RealmList<com.bradetia.FinalSurge.models.Zone> realmGet$zonePace() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (zonePaceRealmList != null) {
            return zonePaceRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.zonePaceIndex);
            zonePaceRealmList = new RealmList<com.bradetia.FinalSurge.models.Zone>(com.bradetia.FinalSurge.models.Zone.class, osList, proxyState.getRealm$realm());
            return zonePaceRealmList;
        }
    }

    /**
     * Same two-phase logic as realmSet$points for the zonePace column; under construction it
     * returns early if "zonePace" is in the excluded fields.
     */
    public void realmSet$zonePace(RealmList<com.bradetia.FinalSurge.models.Zone> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("zonePace")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.bradetia.FinalSurge.models.Zone> original = value;
                value = new RealmList<com.bradetia.FinalSurge.models.Zone>();
                for (com.bradetia.FinalSurge.models.Zone item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.zonePaceIndex);
        // Example: 4 stored pace zones and a new list of 4 gives four setRow calls; a new list of
        // 5 gives removeAll followed by five addRow calls in list order.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.Zone linkedObject = value.get(i);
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
                com.bradetia.FinalSurge.models.Zone linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Lazily wraps and caches the zonePower link list, exactly as the other three list getters do
     * for their columns.
     */
    @SuppressWarnings("cast")
    public RealmList<com.bradetia.FinalSurge.models.Zone> realmGet$zonePower() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (zonePowerRealmList != null) {
            return zonePowerRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.zonePowerIndex);
            zonePowerRealmList = new RealmList<com.bradetia.FinalSurge.models.Zone>(com.bradetia.FinalSurge.models.Zone.class, osList, proxyState.getRealm$realm());
            return zonePowerRealmList;
        }
    }

    /**
     * Same two-phase logic as realmSet$points for the zonePower column, with "zonePower" as the
     * excluded-field name during construction.
     */
    public void realmSet$zonePower(RealmList<com.bradetia.FinalSurge.models.Zone> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("zonePower")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.bradetia.FinalSurge.models.Zone> original = value;
                value = new RealmList<com.bradetia.FinalSurge.models.Zone>();
                for (com.bradetia.FinalSurge.models.Zone item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.zonePowerIndex);
        // Links are written by row index; the in-place branch keeps the list's existing slots
        // while the rebuild branch empties it, so the resulting order always follows the given
        // list.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.Zone linkedObject = value.get(i);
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
                com.bradetia.FinalSurge.models.Zone linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the table layout this class expects: five persisted properties and no computed
     * ones, which is what the 5 and 0 passed to the builder mean.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("WorkoutStatistics", 5, 0);
        // The three false flags leave trackpointsUrl without a primary key or index and not
        // required, which is why the setters and insertOrUpdate may store null in it.
        builder.addPersistedProperty("trackpointsUrl", RealmFieldType.STRING, false, false, false);
        // Link lists name their target tables by internal class name; all three zone lists point
        // at the single "Zone" table.
        builder.addPersistedLinkProperty("points", RealmFieldType.LIST, "DevicePoint");
        builder.addPersistedLinkProperty("zoneHeartrate", RealmFieldType.LIST, "Zone");
        builder.addPersistedLinkProperty("zonePace", RealmFieldType.LIST, "Zone");
        builder.addPersistedLinkProperty("zonePower", RealmFieldType.LIST, "Zone");
        return builder.build();
    }

    /**
     * Returns the schema built once during class initialization and does not rebuild it on each
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column-index holder by looking up the "WorkoutStatistics" object schema in
     * the given schema info.
     */
    public static WorkoutStatisticsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WorkoutStatisticsColumnInfo(schemaInfo);
    }

    /**
     * Creates a managed object through createObjectInternal, with no lookup of an existing row,
     * and then copies the keys present in the JSON into it. A missing key leaves that field as
     * creation set it, while an explicit JSON null stores null. The update flag is only forwarded
     * to the nested DevicePoint and Zone calls.
     */
    @SuppressWarnings("cast")
    public static com.bradetia.FinalSurge.models.WorkoutStatistics createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity of four matches the four list fields that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(4);
        // Each list key present in the JSON, including an explicit null, is excluded so that
        // creating the object does not set that list; the later branches then fill or null it from
        // the JSON alone.
        if (json.has("points")) {
            excludeFields.add("points");
        }
        if (json.has("zoneHeartrate")) {
            excludeFields.add("zoneHeartrate");
        }
        if (json.has("zonePace")) {
            excludeFields.add("zonePace");
        }
        if (json.has("zonePower")) {
            excludeFields.add("zonePower");
        }
        com.bradetia.FinalSurge.models.WorkoutStatistics obj = realm.createObjectInternal(com.bradetia.FinalSurge.models.WorkoutStatistics.class, true, excludeFields);

        final com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface) obj;
        // has() tells an absent key from one that is present, and isNull() then tells an explicit
        // null from a value, giving three cases: leave unchanged, store null, or store the string.
        if (json.has("trackpointsUrl")) {
            if (json.isNull("trackpointsUrl")) {
                objProxy.realmSet$trackpointsUrl(null);
            } else {
                objProxy.realmSet$trackpointsUrl((String) json.getString("trackpointsUrl"));
            }
        }
        if (json.has("points")) {
            if (json.isNull("points")) {
                // On a managed object a null list goes through the setter's rebuild branch, which
                // removes all stored links and adds none.
                objProxy.realmSet$points(null);
            } else {
                // The list is cleared and then appended to, so the result holds exactly the JSON
                // elements in order; for example "points": [{...},{...}] yields two links to
                // DevicePoint objects built by the DevicePoint proxy.
                objProxy.realmGet$points().clear();
                JSONArray array = json.getJSONArray("points");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException if an array element is not a JSON object,
                    // which ends the whole call with that exception.
                    com.bradetia.FinalSurge.models.DevicePoint item = com_bradetia_FinalSurge_models_DevicePointRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$points().add(item);
                }
            }
        }
        if (json.has("zoneHeartrate")) {
            if (json.isNull("zoneHeartrate")) {
                objProxy.realmSet$zoneHeartrate(null);
            } else {
                // Same clear-then-append rule for heart-rate zones, with each element built
                // through the Zone proxy using the same Realm and update flag.
                objProxy.realmGet$zoneHeartrate().clear();
                JSONArray array = json.getJSONArray("zoneHeartrate");
                for (int i = 0; i < array.length(); i++) {
                    com.bradetia.FinalSurge.models.Zone item = com_bradetia_FinalSurge_models_ZoneRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$zoneHeartrate().add(item);
                }
            }
        }
        if (json.has("zonePace")) {
            if (json.isNull("zonePace")) {
                objProxy.realmSet$zonePace(null);
            } else {
                // Pace zones follow the same clear-then-append rule; repeated realmGet$zonePace
                // calls return the one cached wrapper, so every add goes to the same list.
                objProxy.realmGet$zonePace().clear();
                JSONArray array = json.getJSONArray("zonePace");
                for (int i = 0; i < array.length(); i++) {
                    com.bradetia.FinalSurge.models.Zone item = com_bradetia_FinalSurge_models_ZoneRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$zonePace().add(item);
                }
            }
        }
        if (json.has("zonePower")) {
            if (json.isNull("zonePower")) {
                objProxy.realmSet$zonePower(null);
            } else {
                // Power zones follow the same clear-then-append rule as the other lists, each
                // element built through the Zone proxy.
                objProxy.realmGet$zonePower().clear();
                JSONArray array = json.getJSONArray("zonePower");
                for (int i = 0; i < array.length(); i++) {
                    com.bradetia.FinalSurge.models.Zone item = com_bradetia_FinalSurge_models_ZoneRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$zonePower().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain WorkoutStatistics instance and only at
     * the end copies the whole graph into the Realm. Nothing reaches the Realm before the object
     * has been read completely. Keys are handled in whatever order the stream gives them.
     */
    @SuppressWarnings("cast")
    public static com.bradetia.FinalSurge.models.WorkoutStatistics createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final com.bradetia.FinalSurge.models.WorkoutStatistics obj = new com.bradetia.FinalSurge.models.WorkoutStatistics();
        final com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("trackpointsUrl")) {
                // peek() checks for a null token without consuming it; in the null branch
                // skipValue() consumes the token so the reader moves on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$trackpointsUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$trackpointsUrl(null);
                }
            } else if (name.equals("points")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$points(null);
                } else {
                    // A non-null array starts a fresh RealmList, and each element is read by the
                    // DevicePoint stream reader and appended in order before the array is closed.
                    objProxy.realmSet$points(new RealmList<com.bradetia.FinalSurge.models.DevicePoint>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.bradetia.FinalSurge.models.DevicePoint item = com_bradetia_FinalSurge_models_DevicePointRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$points().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("zoneHeartrate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$zoneHeartrate(null);
                } else {
                    // Heart-rate zones are read the same way, each element passed to the Zone
                    // stream reader, which consumes exactly one object from the shared reader.
                    objProxy.realmSet$zoneHeartrate(new RealmList<com.bradetia.FinalSurge.models.Zone>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.bradetia.FinalSurge.models.Zone item = com_bradetia_FinalSurge_models_ZoneRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$zoneHeartrate().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("zonePace")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$zonePace(null);
                } else {
                    // Pace zones are read the same way; beginArray and endArray must match so the
                    // reader ends up back at the enclosing object's next name.
                    objProxy.realmSet$zonePace(new RealmList<com.bradetia.FinalSurge.models.Zone>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.bradetia.FinalSurge.models.Zone item = com_bradetia_FinalSurge_models_ZoneRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$zonePace().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("zonePower")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$zonePower(null);
                } else {
                    // Power zones are read the same way as the other zone arrays.
                    objProxy.realmSet$zonePower(new RealmList<com.bradetia.FinalSurge.models.Zone>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.bradetia.FinalSurge.models.Zone item = com_bradetia_FinalSurge_models_ZoneRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$zonePower().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys have their value skipped whatever its shape, so extra JSON fields
                // do not make the parse fail.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Copies the filled plain object, with its string and four lists, into the Realm and
        // returns the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Constructs a proxy bound to the given row. The thread-local context is filled first because
     * the constructor's injection reads realm, row and column info from it, and it is cleared
     * straight afterwards so a later construction on this thread cannot pick up this row by
     * mistake.
     */
    private static com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        // Default values are not accepted while building the proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.WorkoutStatistics.class), false, Collections.<String>emptyList());
        com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy obj = new com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged if it is already managed by a Realm at the same path. It throws
     * if the object is managed by a Realm on another thread, returns the copy already made during
     * this operation if there is one, and otherwise calls copy. An object managed by a different
     * Realm file on the same thread is copied.
     */
    public static com.bradetia.FinalSurge.models.WorkoutStatistics copyOrUpdate(Realm realm, WorkoutStatisticsColumnInfo columnInfo, com.bradetia.FinalSurge.models.WorkoutStatistics object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Compares thread ids of the two Realm instances: an object from another thread's
                // instance is rejected before any row is created.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already created in this copy operation, so
        // an object reached twice maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.bradetia.FinalSurge.models.WorkoutStatistics) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates one new row for the source object. It sets the string column through
     * OsObjectBuilder, wraps the row in a proxy and caches it, and only then fills the four link
     * lists. Each list item is taken from the cache if it is there and otherwise passed to the
     * child proxy's copyOrUpdate with the same cache and flags.
     */
    public static com.bradetia.FinalSurge.models.WorkoutStatistics copy(Realm realm, WorkoutStatisticsColumnInfo columnInfo, com.bradetia.FinalSurge.models.WorkoutStatistics newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.bradetia.FinalSurge.models.WorkoutStatistics) cachedRealmObject;
        } else {
            com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface) newObject;
            Table table = realm.getTable(com.bradetia.FinalSurge.models.WorkoutStatistics.class);
            // The builder collects the scalar values for the table and writes them when
            // createNewObject runs; the flags are handed to the builder here and to every child
            // copyOrUpdate call below.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.trackpointsUrlIndex, realmObjectSource.realmGet$trackpointsUrl());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            RealmList<com.bradetia.FinalSurge.models.DevicePoint> pointsList = realmObjectSource.realmGet$points();
            // A null source list leaves the new row's list as the row was created; a non-null list
            // is cleared and then filled in source order.
            if (pointsList != null) {
                RealmList<com.bradetia.FinalSurge.models.DevicePoint> pointsRealmList = realmObjectCopy.realmGet$points();
                pointsRealmList.clear();
                for (int i = 0; i < pointsList.size(); i++) {
                    com.bradetia.FinalSurge.models.DevicePoint pointsItem = pointsList.get(i);
                    // Because the cache is shared across all four lists and nested calls, a Zone
                    // object that appears in both zonePace and zonePower becomes one managed row
                    // linked from both lists.
                    com.bradetia.FinalSurge.models.DevicePoint cachepoints = (com.bradetia.FinalSurge.models.DevicePoint) cache.get(pointsItem);
                    if (cachepoints != null) {
                        pointsRealmList.add(cachepoints);
                    } else {
                        // The DevicePoint column info is fetched from this Realm's schema on each
                        // uncached item; the recursive call also records the new child in the
                        // cache.
                        pointsRealmList.add(com_bradetia_FinalSurge_models_DevicePointRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_DevicePointRealmProxy.DevicePointColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.DevicePoint.class), pointsItem, update, cache, flags));
                    }
                }
            }

            RealmList<com.bradetia.FinalSurge.models.Zone> zoneHeartrateList = realmObjectSource.realmGet$zoneHeartrate();
            if (zoneHeartrateList != null) {
                RealmList<com.bradetia.FinalSurge.models.Zone> zoneHeartrateRealmList = realmObjectCopy.realmGet$zoneHeartrate();
                zoneHeartrateRealmList.clear();
                for (int i = 0; i < zoneHeartrateList.size(); i++) {
                    com.bradetia.FinalSurge.models.Zone zoneHeartrateItem = zoneHeartrateList.get(i);
                    com.bradetia.FinalSurge.models.Zone cachezoneHeartrate = (com.bradetia.FinalSurge.models.Zone) cache.get(zoneHeartrateItem);
                    if (cachezoneHeartrate != null) {
                        zoneHeartrateRealmList.add(cachezoneHeartrate);
                    } else {
                        // Heart-rate zones are copied the same way, through the Zone proxy's
                        // copyOrUpdate with the Zone column info from this Realm's schema.
                        zoneHeartrateRealmList.add(com_bradetia_FinalSurge_models_ZoneRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneRealmProxy.ZoneColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.Zone.class), zoneHeartrateItem, update, cache, flags));
                    }
                }
            }

            RealmList<com.bradetia.FinalSurge.models.Zone> zonePaceList = realmObjectSource.realmGet$zonePace();
            if (zonePaceList != null) {
                RealmList<com.bradetia.FinalSurge.models.Zone> zonePaceRealmList = realmObjectCopy.realmGet$zonePace();
                zonePaceRealmList.clear();
                for (int i = 0; i < zonePaceList.size(); i++) {
                    com.bradetia.FinalSurge.models.Zone zonePaceItem = zonePaceList.get(i);
                    com.bradetia.FinalSurge.models.Zone cachezonePace = (com.bradetia.FinalSurge.models.Zone) cache.get(zonePaceItem);
                    if (cachezonePace != null) {
                        zonePaceRealmList.add(cachezonePace);
                    } else {
                        // Pace zones are copied the same way; a Zone already copied for the
                        // heart-rate list is reused from the cache.
                        zonePaceRealmList.add(com_bradetia_FinalSurge_models_ZoneRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneRealmProxy.ZoneColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.Zone.class), zonePaceItem, update, cache, flags));
                    }
                }
            }

            RealmList<com.bradetia.FinalSurge.models.Zone> zonePowerList = realmObjectSource.realmGet$zonePower();
            if (zonePowerList != null) {
                RealmList<com.bradetia.FinalSurge.models.Zone> zonePowerRealmList = realmObjectCopy.realmGet$zonePower();
                zonePowerRealmList.clear();
                for (int i = 0; i < zonePowerList.size(); i++) {
                    com.bradetia.FinalSurge.models.Zone zonePowerItem = zonePowerList.get(i);
                    com.bradetia.FinalSurge.models.Zone cachezonePower = (com.bradetia.FinalSurge.models.Zone) cache.get(zonePowerItem);
                    if (cachezonePower != null) {
                        zonePowerRealmList.add(cachezonePower);
                    } else {
                        // Power zones are copied the same way as the other zone lists.
                        zonePowerRealmList.add(com_bradetia_FinalSurge_models_ZoneRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneRealmProxy.ZoneColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.Zone.class), zonePowerItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Writes the object as a new row and returns its row index. An object already managed in a
     * Realm with the same path returns its existing index and nothing is written. The string is
     * written only when non-null, and each non-null list gets one link per item, with children
     * inserted through their own proxy's insert or found in the cache.
     */
    public static long insert(Realm realm, com.bradetia.FinalSurge.models.WorkoutStatistics object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.bradetia.FinalSurge.models.WorkoutStatistics.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutStatisticsColumnInfo columnInfo = (WorkoutStatisticsColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.WorkoutStatistics.class);
        // The row is created and its index cached before any list is written, so a child that
        // links back to this object finds the index instead of inserting it again.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface) object;
        String realmGet$trackpointsUrl = objProxy.realmGet$trackpointsUrl();
        if (realmGet$trackpointsUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trackpointsUrlIndex, rowIndex, realmGet$trackpointsUrl, false);
        }

        RealmList<com.bradetia.FinalSurge.models.DevicePoint> pointsList = objProxy.realmGet$points();
        if (pointsList != null) {
            // Opens the row's points link list by column index; addRow appends after whatever
            // links the list holds.
            OsList pointsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pointsIndex);
            for (com.bradetia.FinalSurge.models.DevicePoint pointsItem : pointsList) {
                // The cache maps objects to row indices; an item seen before is linked again
                // without a second insert. Example: the same DevicePoint listed twice gives one
                // row and two links to it.
                Long cachepoints = cache.get(pointsItem);
                if (cachepoints == null) {
                    cachepoints = com_bradetia_FinalSurge_models_DevicePointRealmProxy.insert(realm, pointsItem, cache);
                }
                pointsOsList.addRow(cachepoints);
            }
        }

        RealmList<com.bradetia.FinalSurge.models.Zone> zoneHeartrateList = objProxy.realmGet$zoneHeartrate();
        if (zoneHeartrateList != null) {
            OsList zoneHeartrateOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zoneHeartrateIndex);
            for (com.bradetia.FinalSurge.models.Zone zoneHeartrateItem : zoneHeartrateList) {
                // Heart-rate zones are linked the same way, inserting a Zone through the Zone
                // proxy only when it has no cached row index.
                Long cachezoneHeartrate = cache.get(zoneHeartrateItem);
                if (cachezoneHeartrate == null) {
                    cachezoneHeartrate = com_bradetia_FinalSurge_models_ZoneRealmProxy.insert(realm, zoneHeartrateItem, cache);
                }
                zoneHeartrateOsList.addRow(cachezoneHeartrate);
            }
        }

        RealmList<com.bradetia.FinalSurge.models.Zone> zonePaceList = objProxy.realmGet$zonePace();
        if (zonePaceList != null) {
            OsList zonePaceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zonePaceIndex);
            for (com.bradetia.FinalSurge.models.Zone zonePaceItem : zonePaceList) {
                // Pace zones are linked the same way, and a Zone already inserted for another list
                // reuses its cached index.
                Long cachezonePace = cache.get(zonePaceItem);
                if (cachezonePace == null) {
                    cachezonePace = com_bradetia_FinalSurge_models_ZoneRealmProxy.insert(realm, zonePaceItem, cache);
                }
                zonePaceOsList.addRow(cachezonePace);
            }
        }

        RealmList<com.bradetia.FinalSurge.models.Zone> zonePowerList = objProxy.realmGet$zonePower();
        if (zonePowerList != null) {
            OsList zonePowerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zonePowerIndex);
            for (com.bradetia.FinalSurge.models.Zone zonePowerItem : zonePowerList) {
                // Power zones are linked the same way as the other zone lists.
                Long cachezonePower = cache.get(zonePowerItem);
                if (cachezonePower == null) {
                    cachezonePower = com_bradetia_FinalSurge_models_ZoneRealmProxy.insert(realm, zonePowerItem, cache);
                }
                zonePowerOsList.addRow(cachezonePower);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert that looks up the table, native pointer and column info once for all
     * objects. Objects already in the cache are skipped, so a duplicate in the iterator produces
     * one row. An object already managed in this Realm file is only recorded with its existing row
     * index. Results are left in the cache because the method returns nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.bradetia.FinalSurge.models.WorkoutStatistics.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutStatisticsColumnInfo columnInfo = (WorkoutStatisticsColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.WorkoutStatistics.class);
        com.bradetia.FinalSurge.models.WorkoutStatistics object = null;
        while (objects.hasNext()) {
            object = (com.bradetia.FinalSurge.models.WorkoutStatistics) objects.next();
            // The containsKey check happens before any write, so objects inserted earlier in this
            // batch, or as children of earlier objects, are not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    // New row for an unmanaged or foreign object; its index is cached before the
                    // string and lists are written so that cyclic links resolve to it.
                    long rowIndex = OsObject.createRow(table);
                    cache.put(object, rowIndex);
                    com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface) object;
                    String realmGet$trackpointsUrl = objProxy.realmGet$trackpointsUrl();
                    if (realmGet$trackpointsUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.trackpointsUrlIndex, rowIndex, realmGet$trackpointsUrl, false);
                    }

                    // Each non-null list is written by appending one link per item, using cached
                    // indices where they exist and the child proxy's insert otherwise.
                    RealmList<com.bradetia.FinalSurge.models.DevicePoint> pointsList = objProxy.realmGet$points();
                    if (pointsList != null) {
                        OsList pointsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pointsIndex);
                        for (com.bradetia.FinalSurge.models.DevicePoint pointsItem : pointsList) {
                            Long cachepoints = cache.get(pointsItem);
                            if (cachepoints == null) {
                                cachepoints = com_bradetia_FinalSurge_models_DevicePointRealmProxy.insert(realm, pointsItem, cache);
                            }
                            pointsOsList.addRow(cachepoints);
                        }
                    }

                    RealmList<com.bradetia.FinalSurge.models.Zone> zoneHeartrateList = objProxy.realmGet$zoneHeartrate();
                    if (zoneHeartrateList != null) {
                        OsList zoneHeartrateOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zoneHeartrateIndex);
                        for (com.bradetia.FinalSurge.models.Zone zoneHeartrateItem : zoneHeartrateList) {
                            Long cachezoneHeartrate = cache.get(zoneHeartrateItem);
                            if (cachezoneHeartrate == null) {
                                cachezoneHeartrate = com_bradetia_FinalSurge_models_ZoneRealmProxy.insert(realm, zoneHeartrateItem, cache);
                            }
                            zoneHeartrateOsList.addRow(cachezoneHeartrate);
                        }
                    }

                    RealmList<com.bradetia.FinalSurge.models.Zone> zonePaceList = objProxy.realmGet$zonePace();
                    if (zonePaceList != null) {
                        OsList zonePaceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zonePaceIndex);
                        for (com.bradetia.FinalSurge.models.Zone zonePaceItem : zonePaceList) {
                            Long cachezonePace = cache.get(zonePaceItem);
                            if (cachezonePace == null) {
                                cachezonePace = com_bradetia_FinalSurge_models_ZoneRealmProxy.insert(realm, zonePaceItem, cache);
                            }
                            zonePaceOsList.addRow(cachezonePace);
                        }
                    }

                    RealmList<com.bradetia.FinalSurge.models.Zone> zonePowerList = objProxy.realmGet$zonePower();
                    if (zonePowerList != null) {
                        OsList zonePowerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zonePowerIndex);
                        for (com.bradetia.FinalSurge.models.Zone zonePowerItem : zonePowerList) {
                            Long cachezonePower = cache.get(zonePowerItem);
                            if (cachezonePower == null) {
                                cachezonePower = com_bradetia_FinalSurge_models_ZoneRealmProxy.insert(realm, zonePowerItem, cache);
                            }
                            zonePowerOsList.addRow(cachezonePower);
                        }
                    }
                }
            }
        }
    }

    /**
     * Like insert, but it also writes an explicit null for a null string and rewrites each list
     * instead of only appending. The list rules match the setters: equal lengths are overwritten
     * slot by slot, other lengths are emptied and refilled, and a null list ends up empty.
     * Children go through their proxy's insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, com.bradetia.FinalSurge.models.WorkoutStatistics object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.bradetia.FinalSurge.models.WorkoutStatistics.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutStatisticsColumnInfo columnInfo = (WorkoutStatisticsColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.WorkoutStatistics.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface) object;
        String realmGet$trackpointsUrl = objProxy.realmGet$trackpointsUrl();
        if (realmGet$trackpointsUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.trackpointsUrlIndex, rowIndex, realmGet$trackpointsUrl, false);
        } else {
            // The trailing false on nativeSetNull and nativeSetString marks these as normal writes
            // rather than default-value writes.
            Table.nativeSetNull(tableNativePtr, columnInfo.trackpointsUrlIndex, rowIndex, false);
        }

        // The OsList is opened before the source list is read so that the two sizes can be
        // compared. Example: 3 source items against a stored list of size 0 gives removeAll and
        // three addRow calls, while a stored list of size 3 gives three setRow calls.
        OsList pointsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pointsIndex);
        RealmList<com.bradetia.FinalSurge.models.DevicePoint> pointsList = objProxy.realmGet$points();
        if (pointsList != null && pointsList.size() == pointsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = pointsList.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.DevicePoint pointsItem = pointsList.get(i);
                Long cachepoints = cache.get(pointsItem);
                if (cachepoints == null) {
                    cachepoints = com_bradetia_FinalSurge_models_DevicePointRealmProxy.insertOrUpdate(realm, pointsItem, cache);
                }
                pointsOsList.setRow(i, cachepoints);
            }
        } else {
            // removeAll runs even when the source list is null, so a null list ends up with no
            // links instead of keeping the old ones.
            pointsOsList.removeAll();
            if (pointsList != null) {
                for (com.bradetia.FinalSurge.models.DevicePoint pointsItem : pointsList) {
                    Long cachepoints = cache.get(pointsItem);
                    if (cachepoints == null) {
                        cachepoints = com_bradetia_FinalSurge_models_DevicePointRealmProxy.insertOrUpdate(realm, pointsItem, cache);
                    }
                    pointsOsList.addRow(cachepoints);
                }
            }
        }

        OsList zoneHeartrateOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zoneHeartrateIndex);
        RealmList<com.bradetia.FinalSurge.models.Zone> zoneHeartrateList = objProxy.realmGet$zoneHeartrate();
        // Heart-rate zones follow the same compare-then-overwrite-or-rebuild rule, with children
        // passed to the Zone proxy's insertOrUpdate.
        if (zoneHeartrateList != null && zoneHeartrateList.size() == zoneHeartrateOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = zoneHeartrateList.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.Zone zoneHeartrateItem = zoneHeartrateList.get(i);
                Long cachezoneHeartrate = cache.get(zoneHeartrateItem);
                if (cachezoneHeartrate == null) {
                    cachezoneHeartrate = com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, zoneHeartrateItem, cache);
                }
                zoneHeartrateOsList.setRow(i, cachezoneHeartrate);
            }
        } else {
            zoneHeartrateOsList.removeAll();
            if (zoneHeartrateList != null) {
                for (com.bradetia.FinalSurge.models.Zone zoneHeartrateItem : zoneHeartrateList) {
                    Long cachezoneHeartrate = cache.get(zoneHeartrateItem);
                    if (cachezoneHeartrate == null) {
                        cachezoneHeartrate = com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, zoneHeartrateItem, cache);
                    }
                    zoneHeartrateOsList.addRow(cachezoneHeartrate);
                }
            }
        }

        OsList zonePaceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zonePaceIndex);
        RealmList<com.bradetia.FinalSurge.models.Zone> zonePaceList = objProxy.realmGet$zonePace();
        // Pace zones follow the same rule; setRow keeps the existing slots and replaces each row
        // index in order.
        if (zonePaceList != null && zonePaceList.size() == zonePaceOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = zonePaceList.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.Zone zonePaceItem = zonePaceList.get(i);
                Long cachezonePace = cache.get(zonePaceItem);
                if (cachezonePace == null) {
                    cachezonePace = com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, zonePaceItem, cache);
                }
                zonePaceOsList.setRow(i, cachezonePace);
            }
        } else {
            zonePaceOsList.removeAll();
            if (zonePaceList != null) {
                for (com.bradetia.FinalSurge.models.Zone zonePaceItem : zonePaceList) {
                    Long cachezonePace = cache.get(zonePaceItem);
                    if (cachezonePace == null) {
                        cachezonePace = com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, zonePaceItem, cache);
                    }
                    zonePaceOsList.addRow(cachezonePace);
                }
            }
        }

        OsList zonePowerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zonePowerIndex);
        RealmList<com.bradetia.FinalSurge.models.Zone> zonePowerList = objProxy.realmGet$zonePower();
        // Power zones follow the same rule as the other lists.
        if (zonePowerList != null && zonePowerList.size() == zonePowerOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = zonePowerList.size();
            for (int i = 0; i < objects; i++) {
                com.bradetia.FinalSurge.models.Zone zonePowerItem = zonePowerList.get(i);
                Long cachezonePower = cache.get(zonePowerItem);
                if (cachezonePower == null) {
                    cachezonePower = com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, zonePowerItem, cache);
                }
                zonePowerOsList.setRow(i, cachezonePower);
            }
        } else {
            zonePowerOsList.removeAll();
            if (zonePowerList != null) {
                for (com.bradetia.FinalSurge.models.Zone zonePowerItem : zonePowerList) {
                    Long cachezonePower = cache.get(zonePowerItem);
                    if (cachezonePower == null) {
                        cachezonePower = com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, zonePowerItem, cache);
                    }
                    zonePowerOsList.addRow(cachezonePower);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object behaviour: an object already in the
     * cache is skipped, an object managed in this Realm file is only recorded, and any other
     * object gets a new row with its string and list columns written.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.bradetia.FinalSurge.models.WorkoutStatistics.class);
        long tableNativePtr = table.getNativePtr();
        WorkoutStatisticsColumnInfo columnInfo = (WorkoutStatisticsColumnInfo) realm.getSchema().getColumnInfo(com.bradetia.FinalSurge.models.WorkoutStatistics.class);
        com.bradetia.FinalSurge.models.WorkoutStatistics object = null;
        while (objects.hasNext()) {
            object = (com.bradetia.FinalSurge.models.WorkoutStatistics) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = OsObject.createRow(table);
                    cache.put(object, rowIndex);
                    com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface) object;
                    String realmGet$trackpointsUrl = objProxy.realmGet$trackpointsUrl();
                    if (realmGet$trackpointsUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.trackpointsUrlIndex, rowIndex, realmGet$trackpointsUrl, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.trackpointsUrlIndex, rowIndex, false);
                    }

                    OsList pointsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pointsIndex);
                    RealmList<com.bradetia.FinalSurge.models.DevicePoint> pointsList = objProxy.realmGet$points();
                    // objectsSize is named so because the name objects already holds the iterator
                    // parameter; the comparison rule matches the single-object insertOrUpdate.
                    if (pointsList != null && pointsList.size() == pointsOsList.size()) {
                        // For lists of equal lengths, set each element directly
                        int objectsSize = pointsList.size();
                        for (int i = 0; i < objectsSize; i++) {
                            com.bradetia.FinalSurge.models.DevicePoint pointsItem = pointsList.get(i);
                            Long cachepoints = cache.get(pointsItem);
                            if (cachepoints == null) {
                                cachepoints = com_bradetia_FinalSurge_models_DevicePointRealmProxy.insertOrUpdate(realm, pointsItem, cache);
                            }
                            pointsOsList.setRow(i, cachepoints);
                        }
                    } else {
                        pointsOsList.removeAll();
                        if (pointsList != null) {
                            for (com.bradetia.FinalSurge.models.DevicePoint pointsItem : pointsList) {
                                Long cachepoints = cache.get(pointsItem);
                                if (cachepoints == null) {
                                    cachepoints = com_bradetia_FinalSurge_models_DevicePointRealmProxy.insertOrUpdate(realm, pointsItem, cache);
                                }
                                pointsOsList.addRow(cachepoints);
                            }
                        }
                    }

                    OsList zoneHeartrateOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zoneHeartrateIndex);
                    RealmList<com.bradetia.FinalSurge.models.Zone> zoneHeartrateList = objProxy.realmGet$zoneHeartrate();
                    // Heart-rate zones follow the same overwrite-or-rebuild rule for each object
                    // in the batch.
                    if (zoneHeartrateList != null && zoneHeartrateList.size() == zoneHeartrateOsList.size()) {
                        // For lists of equal lengths, set each element directly
                        int objectsSize = zoneHeartrateList.size();
                        for (int i = 0; i < objectsSize; i++) {
                            com.bradetia.FinalSurge.models.Zone zoneHeartrateItem = zoneHeartrateList.get(i);
                            Long cachezoneHeartrate = cache.get(zoneHeartrateItem);
                            if (cachezoneHeartrate == null) {
                                cachezoneHeartrate = com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, zoneHeartrateItem, cache);
                            }
                            zoneHeartrateOsList.setRow(i, cachezoneHeartrate);
                        }
                    } else {
                        zoneHeartrateOsList.removeAll();
                        if (zoneHeartrateList != null) {
                            for (com.bradetia.FinalSurge.models.Zone zoneHeartrateItem : zoneHeartrateList) {
                                Long cachezoneHeartrate = cache.get(zoneHeartrateItem);
                                if (cachezoneHeartrate == null) {
                                    cachezoneHeartrate = com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, zoneHeartrateItem, cache);
                                }
                                zoneHeartrateOsList.addRow(cachezoneHeartrate);
                            }
                        }
                    }

                    OsList zonePaceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zonePaceIndex);
                    RealmList<com.bradetia.FinalSurge.models.Zone> zonePaceList = objProxy.realmGet$zonePace();
                    // Pace zones follow the same overwrite-or-rebuild rule for each object in the
                    // batch.
                    if (zonePaceList != null && zonePaceList.size() == zonePaceOsList.size()) {
                        // For lists of equal lengths, set each element directly
                        int objectsSize = zonePaceList.size();
                        for (int i = 0; i < objectsSize; i++) {
                            com.bradetia.FinalSurge.models.Zone zonePaceItem = zonePaceList.get(i);
                            Long cachezonePace = cache.get(zonePaceItem);
                            if (cachezonePace == null) {
                                cachezonePace = com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, zonePaceItem, cache);
                            }
                            zonePaceOsList.setRow(i, cachezonePace);
                        }
                    } else {
                        zonePaceOsList.removeAll();
                        if (zonePaceList != null) {
                            for (com.bradetia.FinalSurge.models.Zone zonePaceItem : zonePaceList) {
                                Long cachezonePace = cache.get(zonePaceItem);
                                if (cachezonePace == null) {
                                    cachezonePace = com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, zonePaceItem, cache);
                                }
                                zonePaceOsList.addRow(cachezonePace);
                            }
                        }
                    }

                    OsList zonePowerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zonePowerIndex);
                    RealmList<com.bradetia.FinalSurge.models.Zone> zonePowerList = objProxy.realmGet$zonePower();
                    // Power zones follow the same overwrite-or-rebuild rule for each object in the
                    // batch.
                    if (zonePowerList != null && zonePowerList.size() == zonePowerOsList.size()) {
                        // For lists of equal lengths, set each element directly
                        int objectsSize = zonePowerList.size();
                        for (int i = 0; i < objectsSize; i++) {
                            com.bradetia.FinalSurge.models.Zone zonePowerItem = zonePowerList.get(i);
                            Long cachezonePower = cache.get(zonePowerItem);
                            if (cachezonePower == null) {
                                cachezonePower = com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, zonePowerItem, cache);
                            }
                            zonePowerOsList.setRow(i, cachezonePower);
                        }
                    } else {
                        zonePowerOsList.removeAll();
                        if (zonePowerList != null) {
                            for (com.bradetia.FinalSurge.models.Zone zonePowerItem : zonePowerList) {
                                Long cachezonePower = cache.get(zonePowerItem);
                                if (cachezonePower == null) {
                                    cachezonePower = com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, zonePowerItem, cache);
                                }
                                zonePowerOsList.addRow(cachezonePower);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy, returning null for a null input or when currentDepth exceeds
     * maxDepth. The string is always copied; at currentDepth equal to maxDepth the four lists are
     * set to null instead of being followed. Example: maxDepth 0 copies only trackpointsUrl, while
     * maxDepth 1 fills the lists with children copied at depth 1.
     */
    public static com.bradetia.FinalSurge.models.WorkoutStatistics createDetachedCopy(com.bradetia.FinalSurge.models.WorkoutStatistics realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache remembers, per managed object, its unmanaged copy and the shallowest depth at
        // which it was copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.bradetia.FinalSurge.models.WorkoutStatistics unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.bradetia.FinalSurge.models.WorkoutStatistics) cachedObject.object;
            }
            unmanagedObject = (com.bradetia.FinalSurge.models.WorkoutStatistics) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.bradetia.FinalSurge.models.WorkoutStatistics();
            // The copy is cached before its lists are walked, so a cycle back to this object
            // returns this instance instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface unmanagedCopy = (com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface) unmanagedObject;
        com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface realmSource = (com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$trackpointsUrl(realmSource.realmGet$trackpointsUrl());

        // Deep copy of points
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not to an empty list, which marks that
            // it was not copied rather than that it is empty.
            unmanagedCopy.realmSet$points(null);
        } else {
            RealmList<com.bradetia.FinalSurge.models.DevicePoint> managedpointsList = realmSource.realmGet$points();
            RealmList<com.bradetia.FinalSurge.models.DevicePoint> unmanagedpointsList = new RealmList<com.bradetia.FinalSurge.models.DevicePoint>();
            // The new list is attached to the copy first and then filled; each child is copied at
            // nextDepth with the same cache, so an object reached twice maps to one unmanaged
            // instance.
            unmanagedCopy.realmSet$points(unmanagedpointsList);
            int nextDepth = currentDepth + 1;
            int size = managedpointsList.size();
            for (int i = 0; i < size; i++) {
                com.bradetia.FinalSurge.models.DevicePoint item = com_bradetia_FinalSurge_models_DevicePointRealmProxy.createDetachedCopy(managedpointsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpointsList.add(item);
            }
        }

        // Deep copy of zoneHeartrate
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$zoneHeartrate(null);
        } else {
            RealmList<com.bradetia.FinalSurge.models.Zone> managedzoneHeartrateList = realmSource.realmGet$zoneHeartrate();
            RealmList<com.bradetia.FinalSurge.models.Zone> unmanagedzoneHeartrateList = new RealmList<com.bradetia.FinalSurge.models.Zone>();
            // Heart-rate zones are copied the same way through the Zone proxy's
            // createDetachedCopy, one level deeper.
            unmanagedCopy.realmSet$zoneHeartrate(unmanagedzoneHeartrateList);
            int nextDepth = currentDepth + 1;
            int size = managedzoneHeartrateList.size();
            for (int i = 0; i < size; i++) {
                com.bradetia.FinalSurge.models.Zone item = com_bradetia_FinalSurge_models_ZoneRealmProxy.createDetachedCopy(managedzoneHeartrateList.get(i), nextDepth, maxDepth, cache);
                unmanagedzoneHeartrateList.add(item);
            }
        }

        // Deep copy of zonePace
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$zonePace(null);
        } else {
            RealmList<com.bradetia.FinalSurge.models.Zone> managedzonePaceList = realmSource.realmGet$zonePace();
            RealmList<com.bradetia.FinalSurge.models.Zone> unmanagedzonePaceList = new RealmList<com.bradetia.FinalSurge.models.Zone>();
            // Pace zones are copied the same way, one level deeper, sharing the cache with the
            // other lists.
            unmanagedCopy.realmSet$zonePace(unmanagedzonePaceList);
            int nextDepth = currentDepth + 1;
            int size = managedzonePaceList.size();
            for (int i = 0; i < size; i++) {
                com.bradetia.FinalSurge.models.Zone item = com_bradetia_FinalSurge_models_ZoneRealmProxy.createDetachedCopy(managedzonePaceList.get(i), nextDepth, maxDepth, cache);
                unmanagedzonePaceList.add(item);
            }
        }

        // Deep copy of zonePower
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$zonePower(null);
        } else {
            RealmList<com.bradetia.FinalSurge.models.Zone> managedzonePowerList = realmSource.realmGet$zonePower();
            RealmList<com.bradetia.FinalSurge.models.Zone> unmanagedzonePowerList = new RealmList<com.bradetia.FinalSurge.models.Zone>();
            // Power zones are copied the same way, one level deeper, sharing the cache with the
            // other lists.
            unmanagedCopy.realmSet$zonePower(unmanagedzonePowerList);
            int nextDepth = currentDepth + 1;
            int size = managedzonePowerList.size();
            for (int i = 0; i < size; i++) {
                com.bradetia.FinalSurge.models.Zone item = com_bradetia_FinalSurge_models_ZoneRealmProxy.createDetachedCopy(managedzonePowerList.get(i), nextDepth, maxDepth, cache);
                unmanagedzonePowerList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Lists are shown only by their size, not their contents. Example: a row with no URL and two
     * points gives "WorkoutStatistics =
     * proxy[{trackpointsUrl:null},{points:RealmList<DevicePoint>[2]},{zoneHeartrate:RealmList<Zone>[0]},...]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // The validity check comes first, so a proxy that RealmObject.isValid rejects prints a
        // fixed text instead of reaching getters that would fail on it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("WorkoutStatistics = proxy[");
        stringBuilder.append("{trackpointsUrl:");
        stringBuilder.append(realmGet$trackpointsUrl() != null ? realmGet$trackpointsUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append("RealmList<DevicePoint>[").append(realmGet$points().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zoneHeartrate:");
        stringBuilder.append("RealmList<Zone>[").append(realmGet$zoneHeartrate().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zonePace:");
        stringBuilder.append("RealmList<Zone>[").append(realmGet$zonePace().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zonePower:");
        stringBuilder.append("RealmList<Zone>[").append(realmGet$zonePower().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets the static helpers and other proxies reach this object's Realm and row, for example to
     * read its row index when it is linked.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash depends only on Realm path, table name and row index, so two proxies for the same
     * row hash alike whatever their field values. The 64-bit index is folded into an int by XOR of
     * its high and low halves; for example index 5 adds 5.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same runtime class, so a plain WorkoutStatistics instance never
        // equals a proxy even if its fields match.
        if (o == null || getClass() != o.getClass()) return false;

        com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy aWorkoutStatistics = (com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aWorkoutStatistics.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, and a single null path counts as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWorkoutStatistics.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means different objects, matching the
        // fields hashed in hashCode.
        if (proxyState.getRow$realm().getIndex() != aWorkoutStatistics.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the internal class name, the same string as ClassNameHelper.INTERNAL_CLASS_NAME and
     * the schema lookup name.
     */
    public static String getSimpleClassName() {
        return "WorkoutStatistics";
    }

    /**
     * Makes the internal table name available as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WorkoutStatistics";
    }

    /**
     * Built once when the class initializes and returned by getExpectedObjectSchemaInfo; no other
     * static field of this class reads it, so its place at the end does not affect the order of
     * initialization.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
}
