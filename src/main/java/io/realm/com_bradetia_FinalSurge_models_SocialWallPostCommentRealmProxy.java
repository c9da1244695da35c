/*
 * Backs the comment model with one row of a Realm table: each realmGet$/realmSet$ accessor reads
 * or writes one column of the row held in proxyState, using column indexes resolved once into
 * SocialWallPostCommentColumnInfo. The static members move data between plain model instances,
 * JSON and the table. JSON import goes through the accessors, copy, copyOrUpdate and update go
 * through OsObjectBuilder, and insert and insertOrUpdate write native columns directly and return
 * row indexes. The lookup paths find rows by the integer id primary key and hand the single
 * postingUser link to the matching user proxy's methods, passing their cache map along so an
 * object met twice maps to one row. A proxy may only be constructed while BaseRealm.objectContext
 * holds the realm, row and column info, so each creation site here sets the context, constructs
 * the proxy, then clears the context.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.bradetia.FinalSurge.models.SocialWallPostComment;
import com.bradetia.FinalSurge.models.SocialWallPostUser;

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
 * Extends the model so a managed object can be used wherever the model type is expected. The
 * interface supplies the realmGet$/realmSet$ accessors, and the static helpers call them both on
 * managed proxies and on plain model instances cast to that interface.
 */
public class com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy extends SocialWallPostComment
        implements RealmObjectProxy, com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface {

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo; it
     * describes the twelve persisted properties the table is expected to hold.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for this proxy's table, taken from the thread-local object context in
     * realm$injectObjectContext; every accessor indexes the row through it.
     */
    private SocialWallPostCommentColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the default-value flag and the excluded field names for this
     * instance. It is null until realm$injectObjectContext runs, and its construction flag decides
     * whether setters take the default-value branch or write normally.
     */
    private ProxyState<SocialWallPostComment> proxyState;

    /**
     * Maps each model field to its column index in the schema actually opened, so accessors use a
     * stored index instead of looking a column up by name on every access.
     */
    static final class SocialWallPostCommentColumnInfo extends ColumnInfo {
        long idIndex;
        long postIdIndex;
        long postDateIndex;
        long timeAgoIndex;
        long textIndex;
        long textHtmlIndex;
        long canUserEditIndex;
        long hasUserLikedIndex;
        long highlightedIndex;
        long postingUserIndex;
        long newCommentCountIndex;
        long likeCountIndex;
        /**
         * Largest column index in the schema; copy and update pass it to OsObjectBuilder along
         * with the column values they add.
         */
        long maxColumnIndexValue;

        SocialWallPostCommentColumnInfo(OsSchemaInfo schemaInfo) {
            // Twelve matches the twelve addColumnDetails calls below; keep it in step if fields
            // are added or removed.
            super(12);
            // Indexes depend on the schema of the Realm being opened, so each one is looked up by
            // its property name rather than assumed from declaration order.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SocialWallPostComment");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.postIdIndex = addColumnDetails("postId", "postId", objectSchemaInfo);
            this.postDateIndex = addColumnDetails("postDate", "postDate", objectSchemaInfo);
            this.timeAgoIndex = addColumnDetails("timeAgo", "timeAgo", objectSchemaInfo);
            this.textIndex = addColumnDetails("text", "text", objectSchemaInfo);
            this.textHtmlIndex = addColumnDetails("textHtml", "textHtml", objectSchemaInfo);
            this.canUserEditIndex = addColumnDetails("canUserEdit", "canUserEdit", objectSchemaInfo);
            this.hasUserLikedIndex = addColumnDetails("hasUserLiked", "hasUserLiked", objectSchemaInfo);
            this.highlightedIndex = addColumnDetails("highlighted", "highlighted", objectSchemaInfo);
            this.postingUserIndex = addColumnDetails("postingUser", "postingUser", objectSchemaInfo);
            this.newCommentCountIndex = addColumnDetails("newCommentCount", "newCommentCount", objectSchemaInfo);
            this.likeCountIndex = addColumnDetails("likeCount", "likeCount", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor reached through copy(boolean): the base class receives the mutability
         * flag, and the overridden copy(src, dst) then fills in all thirteen index fields.
         */
        SocialWallPostCommentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SocialWallPostCommentColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SocialWallPostCommentColumnInfo src = (SocialWallPostCommentColumnInfo) rawSrc;
            final SocialWallPostCommentColumnInfo dst = (SocialWallPostCommentColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.postIdIndex = src.postIdIndex;
            dst.postDateIndex = src.postDateIndex;
            dst.timeAgoIndex = src.timeAgoIndex;
            dst.textIndex = src.textIndex;
            dst.textHtmlIndex = src.textHtmlIndex;
            dst.canUserEditIndex = src.canUserEditIndex;
            dst.hasUserLikedIndex = src.hasUserLikedIndex;
            dst.highlightedIndex = src.highlightedIndex;
            dst.postingUserIndex = src.postingUserIndex;
            dst.newCommentCountIndex = src.newCommentCountIndex;
            dst.likeCountIndex = src.likeCountIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * By the time this body runs, proxyState must already have been set by
     * realm$injectObjectContext, or this call would throw a NullPointerException. Marking
     * construction finished moves every setter off its default-value branch and onto normal row
     * writes.
     */
    com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields from the
     * thread-local context into this instance. The early return makes later calls do nothing, so
     * the state taken on the first call is kept.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The caller must have filled this context with objectContext.set just before constructing
        // the proxy; the creation sites in this class clear it straight after construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SocialWallPostCommentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SocialWallPostComment>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key. The column is stored as a long and narrowed to int, so a stored value
     * outside int range wraps; for example 4294967297 reads back as 1.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        // checkIfValid runs before the row is touched, which guards against reading through a
        // closed Realm instance or from the wrong thread.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        // The primary key cannot be changed once the object exists
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid runs first, so on a closed Realm that error surfaces instead of this
        // RealmException.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$postId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.postIdIndex);
    }

    @Override
    public void realmSet$postId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.postIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.postIdIndex, value);
    }

    @Override
    public Date realmGet$postDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.postDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.postDateIndex);
    }

    @Override
    public void realmSet$postDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.postDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.postDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.postDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.postDateIndex, value);
        }
    }

    @Override
    public String realmGet$timeAgo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.timeAgoIndex);
    }

    @Override
    public void realmSet$timeAgo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timeAgo' to null.");
            }
            row.getTable().setString(columnInfo.timeAgoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'timeAgo' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.timeAgoIndex, value);
    }

    @Override
    public String realmGet$text() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textIndex);
    }

    @Override
    public void realmSet$text(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.textIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.textIndex, value);
        }
    }

    @Override
    public String realmGet$textHtml() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textHtmlIndex);
    }

    @Override
    public void realmSet$textHtml(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textHtmlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.textHtmlIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textHtmlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.textHtmlIndex, value);
        }
    }

    @Override
    public Boolean realmGet$canUserEdit() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.canUserEditIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.canUserEditIndex);
    }

    @Override
    public void realmSet$canUserEdit(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.canUserEditIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.canUserEditIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.canUserEditIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.canUserEditIndex, value);
        }
    }

    @Override
    public Boolean realmGet$hasUserLiked() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hasUserLikedIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasUserLikedIndex);
    }

    @Override
    public void realmSet$hasUserLiked(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hasUserLikedIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.hasUserLikedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hasUserLikedIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.hasUserLikedIndex, value);
        }
    }

    @Override
    public Boolean realmGet$highlighted() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.highlightedIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.highlightedIndex);
    }

    @Override
    public void realmSet$highlighted(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.highlightedIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.highlightedIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.highlightedIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.highlightedIndex, value);
        }
    }

    @Override
    public SocialWallPostUser realmGet$postingUser() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.postingUserIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(SocialWallPostUser.class, proxyState.getRow$realm().getLink(columnInfo.postingUserIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$postingUser(SocialWallPostUser value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("postingUser")) {
                return;
            }
            // An unmanaged user is first copied into this Realm, so that the link can point at a
            // real row index.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.postingUserIndex);
                return;
            }
            // checkValidObject checks the user before its row index is stored as the link target.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.postingUserIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null removes the link rather than storing a row index.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.postingUserIndex);
            return;
        }
        // After construction the value must already be managed, because no copyToRealm happens on
        // this branch. The value is cast to RealmObjectProxy to read its row index.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.postingUserIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$newCommentCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.newCommentCountIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.newCommentCountIndex);
    }

    @Override
    public void realmSet$newCommentCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.newCommentCountIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.newCommentCountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.newCommentCountIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.newCommentCountIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$likeCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.likeCountIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.likeCountIndex);
    }

    @Override
    public void realmSet$likeCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.likeCountIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.likeCountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.likeCountIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.likeCountIndex, value);
        }
    }

    /**
     * Lists the properties in the same order SocialWallPostCommentColumnInfo registers them. The
     * three flags mean primary key, indexed and required. So id is the indexed integer key, postId
     * and timeAgo are required, and every other scalar accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SocialWallPostComment", 12, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("postId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("postDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("timeAgo", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("textHtml", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("canUserEdit", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("hasUserLiked", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("highlighted", RealmFieldType.BOOLEAN, false, false, false);
        // postingUser is a single-object link to the SocialWallPostUser class. The setters can
        // clear it, which they do with nullifyLink.
        builder.addPersistedLinkProperty("postingUser", RealmFieldType.OBJECT, "SocialWallPostUser");
        builder.addPersistedProperty("newCommentCount", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("likeCount", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the same instance on every call, so callers share one description.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info against a given Realm's schema; each call creates a new instance.
     */
    public static SocialWallPostCommentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SocialWallPostCommentColumnInfo(schemaInfo);
    }

    /**
     * Same class name that the schema builder and the column info constructor use.
     */
    public static String getSimpleClassName() {
        return "SocialWallPostComment";
    }

    /**
     * Exposes the same internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SocialWallPostComment";
    }

    /**
     * Turns a JSONObject into a managed comment. When update is set and a non-null id matches a
     * row, a proxy is wrapped round that row and the keys present in the JSON overwrite its
     * columns. Otherwise a new row is created with the JSON id. Keys absent from the JSON leave
     * their columns untouched. A JSON null clears a nullable column but throws for postId and
     * timeAgo.
     */
    @SuppressWarnings("cast")
    public static SocialWallPostComment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Holds the names of fields whose default values must not be written while the new row is
        // created; at most postingUser is added.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(SocialWallPostComment.class);
            SocialWallPostCommentColumnInfo columnInfo = (SocialWallPostCommentColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostComment.class);
            long pkColumnIndex = columnInfo.idIndex;
            // The value stays NO_MATCH when id is a JSON null, which sends control to the creation
            // branch below even in update mode.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are refused (false) so the model's default values do not overwrite
                    // the existing row when the proxy is constructed. The finally clause clears
                    // the thread-local context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SocialWallPostComment.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // When the JSON carries postingUser, the link's default value is excluded, so a
            // default user is not created and stored only to be replaced by the JSON value further
            // down.
            if (json.has("postingUser")) {
                excludeFields.add("postingUser");
            }
            // A missing id key is an error even in update mode, but an explicit null id is passed
            // on to createObjectInternal as a null primary key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy) realm.createObjectInternal(SocialWallPostComment.class, null, true, excludeFields);
                } else {
                    // Creation reads the key with getInt; a non-numeric value makes JSONObject
                    // throw JSONException before any row exists.
                    obj = (io.realm.com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy) realm.createObjectInternal(SocialWallPostComment.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) obj;
        // Every block below follows the same rule: a key that is absent is skipped, an explicit
        // null is passed as null, and anything else is converted and set through the proxy.
        if (json.has("postId")) {
            if (json.isNull("postId")) {
                // postId is required, so an explicit null fails here even though the row for a new
                // id already exists at this point.
                throw new IllegalArgumentException("Trying to set non-nullable field 'postId' to null.");
            } else {
                objProxy.realmSet$postId((int) json.getInt("postId"));
            }
        }
        if (json.has("postDate")) {
            if (json.isNull("postDate")) {
                objProxy.realmSet$postDate(null);
            } else {
                // A string postDate is parsed by JsonUtils.stringToDate. Any other value is read
                // as milliseconds since the epoch; for example 1500 gives a Date 1.5 seconds after
                // the epoch.
                Object timestamp = json.get("postDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$postDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$postDate(new Date(json.getLong("postDate")));
                }
            }
        }
        if (json.has("timeAgo")) {
            if (json.isNull("timeAgo")) {
                // Passing null on to realmSet$timeAgo makes the setter throw, because the column
                // is required and the object is already past construction.
                objProxy.realmSet$timeAgo(null);
            } else {
                objProxy.realmSet$timeAgo((String) json.getString("timeAgo"));
            }
        }
        if (json.has("text")) {
            if (json.isNull("text")) {
                objProxy.realmSet$text(null);
            } else {
                objProxy.realmSet$text((String) json.getString("text"));
            }
        }
        if (json.has("textHtml")) {
            if (json.isNull("textHtml")) {
                objProxy.realmSet$textHtml(null);
            } else {
                objProxy.realmSet$textHtml((String) json.getString("textHtml"));
            }
        }
        if (json.has("canUserEdit")) {
            if (json.isNull("canUserEdit")) {
                objProxy.realmSet$canUserEdit(null);
            } else {
                objProxy.realmSet$canUserEdit((boolean) json.getBoolean("canUserEdit"));
            }
        }
        if (json.has("hasUserLiked")) {
            if (json.isNull("hasUserLiked")) {
                objProxy.realmSet$hasUserLiked(null);
            } else {
                objProxy.realmSet$hasUserLiked((boolean) json.getBoolean("hasUserLiked"));
            }
        }
        if (json.has("highlighted")) {
            if (json.isNull("highlighted")) {
                objProxy.realmSet$highlighted(null);
            } else {
                objProxy.realmSet$highlighted((boolean) json.getBoolean("highlighted"));
            }
        }
        if (json.has("postingUser")) {
            if (json.isNull("postingUser")) {
                objProxy.realmSet$postingUser(null);
            } else {
                // The nested user is imported recursively with the same update flag and then
                // linked. Because obj is already constructed, the link goes through the setter's
                // post-construction branch, which requires a managed user.
                SocialWallPostUser postingUserObj = com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("postingUser"), update);
                objProxy.realmSet$postingUser(postingUserObj);
            }
        }
        if (json.has("newCommentCount")) {
            if (json.isNull("newCommentCount")) {
                objProxy.realmSet$newCommentCount(null);
            } else {
                // getInt accepts numbers and numeric strings; other values throw JSONException
                // with the row already created.
                objProxy.realmSet$newCommentCount((int) json.getInt("newCommentCount"));
            }
        }
        if (json.has("likeCount")) {
            if (json.isNull("likeCount")) {
                objProxy.realmSet$likeCount(null);
            } else {
                objProxy.realmSet$likeCount((int) json.getInt("likeCount"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged comment and copies it into the Realm
     * at the end. Unlike the JSONObject path, it has no update mode and does no row lookup of its
     * own. Unknown keys are skipped, and the id key must appear, or the method throws after the
     * whole object has been consumed.
     */
    @SuppressWarnings("cast")
    public static SocialWallPostComment createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy, so no row exists until copyToRealm runs at the end
        // and a failure part way through leaves nothing in the Realm.
        final SocialWallPostComment obj = new SocialWallPostComment();
        com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface objProxy = (com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token first, so the reader is already past it
                    // when the exception propagates.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                // Set only after a successful read, because a null id has already thrown above.
                jsonHasPrimaryKey = true;
            } else if (name.equals("postId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // postId is required, so a null value is consumed and rejected just as a null
                    // id is.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'postId' to null.");
                } else {
                    objProxy.realmSet$postId((int) reader.nextInt());
                }
            } else if (name.equals("postDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$postDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // A numeric timestamp is taken as epoch milliseconds. Values of -1 or lower
                    // are consumed but not stored, which leaves postDate at whatever the model
                    // instance already holds.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$postDate(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate.
                    objProxy.realmSet$postDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("timeAgo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A null timeAgo is passed to the unmanaged instance here; whether it is
                    // rejected is decided by the model's setter and later by copyToRealm, not by
                    // this reader.
                    objProxy.realmSet$timeAgo(null);
                } else {
                    objProxy.realmSet$timeAgo((String) reader.nextString());
                }
            } else if (name.equals("text")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$text(null);
                } else {
                    objProxy.realmSet$text((String) reader.nextString());
                }
            } else if (name.equals("textHtml")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$textHtml(null);
                } else {
                    objProxy.realmSet$textHtml((String) reader.nextString());
                }
            } else if (name.equals("canUserEdit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$canUserEdit(null);
                } else {
                    objProxy.realmSet$canUserEdit((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hasUserLiked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$hasUserLiked(null);
                } else {
                    objProxy.realmSet$hasUserLiked((boolean) reader.nextBoolean());
                }
            } else if (name.equals("highlighted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$highlighted(null);
                } else {
                    objProxy.realmSet$highlighted((boolean) reader.nextBoolean());
                }
            } else if (name.equals("postingUser")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$postingUser(null);
                } else {
                    // The nested object is consumed from the same reader by the user proxy's
                    // stream reader, and the returned user is stored on the unmanaged comment
                    // before moving to the next key.
                    SocialWallPostUser postingUserObj = com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$postingUser(postingUserObj);
                }
            } else if (name.equals("newCommentCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$newCommentCount(null);
                } else {
                    objProxy.realmSet$newCommentCount((int) reader.nextInt());
                }
            } else if (name.equals("likeCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$likeCount(null);
                } else {
                    objProxy.realmSet$likeCount((int) reader.nextInt());
                }
            } else {
                // Unrecognised keys are skipped whole, including any nested object or array, so
                // the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object has been consumed before a missing key
        // is reported.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the filled unmanaged object into a managed one, and that managed
        // object is what gets returned instead of obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by filling the thread-local context, constructing, and
     * clearing the context; copy uses it for the row that OsObjectBuilder has just created.
     */
    private static com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SocialWallPostComment.class), false, Collections.<String> emptyList());
        io.realm.com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy obj = new io.realm.com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for bringing a comment into this Realm. A proxy already managed by a Realm at
     * the same path is returned as is, and one from a Realm on another thread throws. A cache hit
     * returns the copy already made earlier in this call tree. With update set and a row holding
     * the same id, the row is overwritten through update(); otherwise copy() creates a new row.
     */
    public static SocialWallPostComment copyOrUpdate(Realm realm, SocialWallPostCommentColumnInfo columnInfo, SocialWallPostComment object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the same Realm file, so the object is already where it needs to
                // be and needs no copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results for the current call tree, so
        // shared or circular references resolve to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SocialWallPostComment) cachedRealmObject;
        }

        com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy realmObjectCopy = null;
        // Drops back to creating a new row when an update is requested but no row with that id
        // exists.
        boolean updateExisting = update;
        if (update) {
            Table table = realm.getTable(SocialWallPostComment.class);
            long pkColumnIndex = columnInfo.idIndex;
            // realmGet$id is read on the source through the interface, which works for plain model
            // instances and for proxies managed by a different Realm file alike.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                updateExisting = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObjectCopy = new io.realm.com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy();
                    // The proxy is cached before update() runs, so that links leading back to this
                    // same source object reuse the proxy instead of starting another lookup.
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (updateExisting) {
            return update(realm, columnInfo, realmObjectCopy, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an unmanaged or foreign comment. The scalar columns go into one
     * OsObjectBuilder, the resulting proxy is cached, and only then is postingUser resolved,
     * either by reusing a cached user or by copying or updating it with the same update flag and
     * flags.
     */
    public static SocialWallPostComment copy(Realm realm, SocialWallPostCommentColumnInfo columnInfo, SocialWallPostComment newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SocialWallPostComment) cachedRealmObject;
        }

        com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) newObject;

        Table table = realm.getTable(SocialWallPostComment.class);
        // flags are passed to the builder unchanged and affect how it writes the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.postIdIndex, realmObjectSource.realmGet$postId());
        builder.addDate(columnInfo.postDateIndex, realmObjectSource.realmGet$postDate());
        builder.addString(columnInfo.timeAgoIndex, realmObjectSource.realmGet$timeAgo());
        builder.addString(columnInfo.textIndex, realmObjectSource.realmGet$text());
        builder.addString(columnInfo.textHtmlIndex, realmObjectSource.realmGet$textHtml());
        builder.addBoolean(columnInfo.canUserEditIndex, realmObjectSource.realmGet$canUserEdit());
        builder.addBoolean(columnInfo.hasUserLikedIndex, realmObjectSource.realmGet$hasUserLiked());
        builder.addBoolean(columnInfo.highlightedIndex, realmObjectSource.realmGet$highlighted());
        builder.addInteger(columnInfo.newCommentCountIndex, realmObjectSource.realmGet$newCommentCount());
        builder.addInteger(columnInfo.likeCountIndex, realmObjectSource.realmGet$likeCount());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is built over the new row with defaults refused, so the model's default values
        // do not overwrite the columns just written.
        io.realm.com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects
        SocialWallPostUser postingUserObj = realmObjectSource.realmGet$postingUser();
        if (postingUserObj == null) {
            // A null source link is written through the proxy setter, which clears the link on the
            // new row.
            realmObjectCopy.realmSet$postingUser(null);
        } else {
            // A user already copied in this call tree is linked directly, so two comments that
            // share one user end up pointing at one row.
            SocialWallPostUser cachepostingUser = (SocialWallPostUser) cache.get(postingUserObj);
            if (cachepostingUser != null) {
                realmObjectCopy.realmSet$postingUser(cachepostingUser);
            } else {
                com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.SocialWallPostUserColumnInfo columnInfoSocialWallPostUser = (com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.SocialWallPostUserColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostUser.class);
                // An uncached user goes through the user proxy's copyOrUpdate; it may add entries
                // to the same cache map before the link is set.
                realmObjectCopy.realmSet$postingUser(com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.copyOrUpdate(realm, columnInfoSocialWallPostUser, postingUserObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into native columns without creating a proxy and returns its row
     * index. An object already managed by this Realm returns its own row index unchanged. An
     * existing row with the same id throws a duplicate primary key error, so this method only ever
     * creates rows. Null nullable fields are skipped, which leaves the new row's columns at their
     * initial values.
     */
    public static long insert(Realm realm, SocialWallPostComment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SocialWallPostComment.class);
        long tableNativePtr = table.getNativePtr();
        SocialWallPostCommentColumnInfo columnInfo = (SocialWallPostCommentColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostComment.class);
        long pkColumnIndex = columnInfo.idIndex;
        Integer primaryKeyValue = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row and sets id in one step, so id is not
            // written again below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before any link is resolved. The same map goes to the user proxy's insert, so
        // objects already written are found by lookup instead of being inserted again.
        cache.put(object, rowIndex);
        // postId is a required primitive and is always written. The trailing false on each native
        // setter is the default-value flag, so these count as real writes.
        Table.nativeSetLong(tableNativePtr, columnInfo.postIdIndex, rowIndex, (long)((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$postId(), false);
        Date realmGet$postDate = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$postDate();
        if (realmGet$postDate != null) {
            // Dates are stored as their getTime() milliseconds.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.postDateIndex, rowIndex, realmGet$postDate.getTime(), false);
        }
        String realmGet$timeAgo = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$timeAgo();
        if (realmGet$timeAgo != null) {
            // timeAgo is only written when non-null; a null timeAgo is skipped here rather than
            // rejected.
            Table.nativeSetString(tableNativePtr, columnInfo.timeAgoIndex, rowIndex, realmGet$timeAgo, false);
        }
        String realmGet$text = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        }
        String realmGet$textHtml = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$textHtml();
        if (realmGet$textHtml != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textHtmlIndex, rowIndex, realmGet$textHtml, false);
        }
        Boolean realmGet$canUserEdit = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$canUserEdit();
        if (realmGet$canUserEdit != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canUserEditIndex, rowIndex, realmGet$canUserEdit, false);
        }
        Boolean realmGet$hasUserLiked = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$hasUserLiked();
        if (realmGet$hasUserLiked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasUserLikedIndex, rowIndex, realmGet$hasUserLiked, false);
        }
        Boolean realmGet$highlighted = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$highlighted();
        if (realmGet$highlighted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.highlightedIndex, rowIndex, realmGet$highlighted, false);
        }

        SocialWallPostUser postingUserObj = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$postingUser();
        if (postingUserObj != null) {
            // Cache values are row indexes. On a miss, the user is inserted first and the row
            // index it returns becomes the link target.
            Long cacheitem_postingUser = cache.get(postingUserObj);
            if (cacheitem_postingUser == null) {
                cacheitem_postingUser = com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.insert(realm, postingUserObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.postingUserIndex, rowIndex, cacheitem_postingUser, false);
        }

        Number realmGet$newCommentCount = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$newCommentCount();
        if (realmGet$newCommentCount != null) {
            // Number.longValue widens the boxed Integer for the long column.
            Table.nativeSetLong(tableNativePtr, columnInfo.newCommentCountIndex, rowIndex, realmGet$newCommentCount.longValue(), false);
        }
        Number realmGet$likeCount = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$likeCount();
        if (realmGet$likeCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.likeCountIndex, rowIndex, realmGet$likeCount.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Performs the same per-object writes as the single insert, but over an iterator, fetching the
     * table, pointer and column info once for the whole batch. Objects already in the cache are
     * skipped, so a repeat in the iterator is not written twice. Managed objects from this Realm
     * only have their row index recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SocialWallPostComment.class);
        long tableNativePtr = table.getNativePtr();
        SocialWallPostCommentColumnInfo columnInfo = (SocialWallPostCommentColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostComment.class);
        long pkColumnIndex = columnInfo.idIndex;
        SocialWallPostComment object = null;
        while (objects.hasNext()) {
            object = (SocialWallPostComment) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$id());
                } else {
                    // A duplicate id throws here and stops the batch, whether it comes from an
                    // existing row or from an earlier object in this batch.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.postIdIndex, rowIndex, (long)((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$postId(), false);
                Date realmGet$postDate = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$postDate();
                if (realmGet$postDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.postDateIndex, rowIndex, realmGet$postDate.getTime(), false);
                }
                String realmGet$timeAgo = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$timeAgo();
                if (realmGet$timeAgo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeAgoIndex, rowIndex, realmGet$timeAgo, false);
                }
                String realmGet$text = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                }
                String realmGet$textHtml = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$textHtml();
                if (realmGet$textHtml != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textHtmlIndex, rowIndex, realmGet$textHtml, false);
                }
                Boolean realmGet$canUserEdit = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$canUserEdit();
                if (realmGet$canUserEdit != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canUserEditIndex, rowIndex, realmGet$canUserEdit, false);
                }
                Boolean realmGet$hasUserLiked = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$hasUserLiked();
                if (realmGet$hasUserLiked != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasUserLikedIndex, rowIndex, realmGet$hasUserLiked, false);
                }
                Boolean realmGet$highlighted = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$highlighted();
                if (realmGet$highlighted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.highlightedIndex, rowIndex, realmGet$highlighted, false);
                }

                SocialWallPostUser postingUserObj = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$postingUser();
                if (postingUserObj != null) {
                    Long cacheitem_postingUser = cache.get(postingUserObj);
                    if (cacheitem_postingUser == null) {
                        cacheitem_postingUser = com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.insert(realm, postingUserObj, cache);
                    }
                    // Here the link is written through the Table wrapper, with the same column,
                    // row and target index that the single insert passes to nativeSetLink.
                    table.setLink(columnInfo.postingUserIndex, rowIndex, cacheitem_postingUser, false);
                }

                Number realmGet$newCommentCount = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$newCommentCount();
                if (realmGet$newCommentCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.newCommentCountIndex, rowIndex, realmGet$newCommentCount.longValue(), false);
                }
                Number realmGet$likeCount = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$likeCount();
                if (realmGet$likeCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.likeCountIndex, rowIndex, realmGet$likeCount.longValue(), false);
                }
            }
        }
    }

    /**
     * Works like insert, except that a row with the same id is reused instead of throwing, and
     * every nullable column is written, using nativeSetNull or nativeNullifyLink for null values,
     * so old values on a reused row are cleared. For example, if row id 5 holds text "a" and the
     * object's text is null, the text cell becomes null, whereas insert would throw for id 5.
     */
    public static long insertOrUpdate(Realm realm, SocialWallPostComment object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SocialWallPostComment.class);
        long tableNativePtr = table.getNativePtr();
        SocialWallPostCommentColumnInfo columnInfo = (SocialWallPostCommentColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostComment.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$id());
        }
        // Stored before links are resolved, as in insert, so the user proxy can look this comment
        // up by identity.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.postIdIndex, rowIndex, (long)((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$postId(), false);
        Date realmGet$postDate = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$postDate();
        if (realmGet$postDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.postDateIndex, rowIndex, realmGet$postDate.getTime(), false);
        } else {
            // Unlike insert, a null value writes an explicit null, because the row may already
            // hold an earlier date.
            Table.nativeSetNull(tableNativePtr, columnInfo.postDateIndex, rowIndex, false);
        }
        String realmGet$timeAgo = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$timeAgo();
        if (realmGet$timeAgo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeAgoIndex, rowIndex, realmGet$timeAgo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeAgoIndex, rowIndex, false);
        }
        String realmGet$text = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }
        String realmGet$textHtml = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$textHtml();
        if (realmGet$textHtml != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textHtmlIndex, rowIndex, realmGet$textHtml, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textHtmlIndex, rowIndex, false);
        }
        Boolean realmGet$canUserEdit = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$canUserEdit();
        if (realmGet$canUserEdit != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canUserEditIndex, rowIndex, realmGet$canUserEdit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.canUserEditIndex, rowIndex, false);
        }
        Boolean realmGet$hasUserLiked = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$hasUserLiked();
        if (realmGet$hasUserLiked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasUserLikedIndex, rowIndex, realmGet$hasUserLiked, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hasUserLikedIndex, rowIndex, false);
        }
        Boolean realmGet$highlighted = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$highlighted();
        if (realmGet$highlighted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.highlightedIndex, rowIndex, realmGet$highlighted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.highlightedIndex, rowIndex, false);
        }

        SocialWallPostUser postingUserObj = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$postingUser();
        if (postingUserObj != null) {
            Long cacheitem_postingUser = cache.get(postingUserObj);
            if (cacheitem_postingUser == null) {
                // Uses the user proxy's insertOrUpdate, matching this call's mode rather than
                // insert's duplicate check.
                cacheitem_postingUser = com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.insertOrUpdate(realm, postingUserObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.postingUserIndex, rowIndex, cacheitem_postingUser, false);
        } else {
            // A comment without a user removes any link left on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.postingUserIndex, rowIndex);
        }

        Number realmGet$newCommentCount = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$newCommentCount();
        if (realmGet$newCommentCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.newCommentCountIndex, rowIndex, realmGet$newCommentCount.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.newCommentCountIndex, rowIndex, false);
        }
        Number realmGet$likeCount = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$likeCount();
        if (realmGet$likeCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.likeCountIndex, rowIndex, realmGet$likeCount.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.likeCountIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert. When two objects
     * in one batch carry the same id, the later one finds the row written by the earlier one and
     * overwrites its columns.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SocialWallPostComment.class);
        long tableNativePtr = table.getNativePtr();
        SocialWallPostCommentColumnInfo columnInfo = (SocialWallPostCommentColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostComment.class);
        long pkColumnIndex = columnInfo.idIndex;
        SocialWallPostComment object = null;
        while (objects.hasNext()) {
            object = (SocialWallPostComment) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.postIdIndex, rowIndex, (long)((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$postId(), false);
                Date realmGet$postDate = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$postDate();
                if (realmGet$postDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.postDateIndex, rowIndex, realmGet$postDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.postDateIndex, rowIndex, false);
                }
                String realmGet$timeAgo = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$timeAgo();
                if (realmGet$timeAgo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeAgoIndex, rowIndex, realmGet$timeAgo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timeAgoIndex, rowIndex, false);
                }
                String realmGet$text = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
                }
                String realmGet$textHtml = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$textHtml();
                if (realmGet$textHtml != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textHtmlIndex, rowIndex, realmGet$textHtml, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textHtmlIndex, rowIndex, false);
                }
                Boolean realmGet$canUserEdit = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$canUserEdit();
                if (realmGet$canUserEdit != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canUserEditIndex, rowIndex, realmGet$canUserEdit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.canUserEditIndex, rowIndex, false);
                }
                Boolean realmGet$hasUserLiked = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$hasUserLiked();
                if (realmGet$hasUserLiked != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasUserLikedIndex, rowIndex, realmGet$hasUserLiked, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hasUserLikedIndex, rowIndex, false);
                }
                Boolean realmGet$highlighted = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$highlighted();
                if (realmGet$highlighted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.highlightedIndex, rowIndex, realmGet$highlighted, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.highlightedIndex, rowIndex, false);
                }

                SocialWallPostUser postingUserObj = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$postingUser();
                if (postingUserObj != null) {
                    Long cacheitem_postingUser = cache.get(postingUserObj);
                    if (cacheitem_postingUser == null) {
                        cacheitem_postingUser = com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.insertOrUpdate(realm, postingUserObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.postingUserIndex, rowIndex, cacheitem_postingUser, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.postingUserIndex, rowIndex);
                }

                Number realmGet$newCommentCount = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$newCommentCount();
                if (realmGet$newCommentCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.newCommentCountIndex, rowIndex, realmGet$newCommentCount.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.newCommentCountIndex, rowIndex, false);
                }
                Number realmGet$likeCount = ((com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) object).realmGet$likeCount();
                if (realmGet$likeCount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.likeCountIndex, rowIndex, realmGet$likeCount.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.likeCountIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed comment, following postingUser one level deeper each
     * time until maxDepth is reached. For example, with maxDepth 0 the comment's own fields are
     * copied, but the nested call at depth 1 returns null, so postingUser is null in the copy.
     * Returns null for a null input or when currentDepth is already past maxDepth.
     */
    public static SocialWallPostComment createDetachedCopy(SocialWallPostComment realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SocialWallPostComment unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SocialWallPostComment();
            // Recorded with the depth at which this object was first met, so later visits can
            // compare against it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Met again at the same or a greater depth: the earlier copy already reaches at
                // least as far, so it is returned without being filled again.
                return (SocialWallPostComment)cachedObject.object;
            }
            // Met at a shallower depth: the same instance is filled again so its links can reach
            // further, and minDepth records the new, smaller depth.
            unmanagedObject = (SocialWallPostComment)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface unmanagedCopy = (com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) unmanagedObject;
        com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface realmSource = (com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$postId(realmSource.realmGet$postId());
        unmanagedCopy.realmSet$postDate(realmSource.realmGet$postDate());
        unmanagedCopy.realmSet$timeAgo(realmSource.realmGet$timeAgo());
        unmanagedCopy.realmSet$text(realmSource.realmGet$text());
        unmanagedCopy.realmSet$textHtml(realmSource.realmGet$textHtml());
        unmanagedCopy.realmSet$canUserEdit(realmSource.realmGet$canUserEdit());
        unmanagedCopy.realmSet$hasUserLiked(realmSource.realmGet$hasUserLiked());
        unmanagedCopy.realmSet$highlighted(realmSource.realmGet$highlighted());

        // Deep copy of postingUser
        unmanagedCopy.realmSet$postingUser(com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.createDetachedCopy(realmSource.realmGet$postingUser(), currentDepth + 1, maxDepth, cache));

        unmanagedCopy.realmSet$newCommentCount(realmSource.realmGet$newCommentCount());
        unmanagedCopy.realmSet$likeCount(realmSource.realmGet$likeCount());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row from a source object. Every column, including null values and the
     * postingUser link, goes into one builder and is applied by updateExistingObject. The link
     * target is reused from the cache or passed through the user's copyOrUpdate with update forced
     * to true, whatever update flag the caller used. Returns the managed target that was passed
     * in, not the source.
     */
    static SocialWallPostComment update(Realm realm, SocialWallPostCommentColumnInfo columnInfo, SocialWallPostComment realmObject, SocialWallPostComment newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface realmObjectTarget = (com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) realmObject;
        com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface realmObjectSource = (com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxyInterface) newObject;
        Table table = realm.getTable(SocialWallPostComment.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.postIdIndex, realmObjectSource.realmGet$postId());
        builder.addDate(columnInfo.postDateIndex, realmObjectSource.realmGet$postDate());
        builder.addString(columnInfo.timeAgoIndex, realmObjectSource.realmGet$timeAgo());
        builder.addString(columnInfo.textIndex, realmObjectSource.realmGet$text());
        builder.addString(columnInfo.textHtmlIndex, realmObjectSource.realmGet$textHtml());
        builder.addBoolean(columnInfo.canUserEditIndex, realmObjectSource.realmGet$canUserEdit());
        builder.addBoolean(columnInfo.hasUserLikedIndex, realmObjectSource.realmGet$hasUserLiked());
        builder.addBoolean(columnInfo.highlightedIndex, realmObjectSource.realmGet$highlighted());

        SocialWallPostUser postingUserObj = realmObjectSource.realmGet$postingUser();
        if (postingUserObj == null) {
            // addNull clears the link, so a source without a user removes the row's old link.
            builder.addNull(columnInfo.postingUserIndex);
        } else {
            SocialWallPostUser cachepostingUser = (SocialWallPostUser) cache.get(postingUserObj);
            if (cachepostingUser != null) {
                builder.addObject(columnInfo.postingUserIndex, cachepostingUser);
            } else {
                com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.SocialWallPostUserColumnInfo socialWallPostUserColumnInfo = (com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.SocialWallPostUserColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostUser.class);
                builder.addObject(columnInfo.postingUserIndex, com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.copyOrUpdate(realm, socialWallPostUserColumnInfo, postingUserObj, true, cache, flags));
            }
        }

        builder.addInteger(columnInfo.newCommentCountIndex, realmObjectSource.realmGet$newCommentCount());
        builder.addInteger(columnInfo.likeCountIndex, realmObjectSource.realmGet$likeCount());
        // Nothing reaches the row until this call; if an earlier step throws, the existing row is
        // left as it was.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SocialWallPostComment = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postId:");
        stringBuilder.append(realmGet$postId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postDate:");
        stringBuilder.append(realmGet$postDate() != null ? realmGet$postDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeAgo:");
        stringBuilder.append(realmGet$timeAgo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textHtml:");
        stringBuilder.append(realmGet$textHtml() != null ? realmGet$textHtml() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canUserEdit:");
        stringBuilder.append(realmGet$canUserEdit() != null ? realmGet$canUserEdit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasUserLiked:");
        stringBuilder.append(realmGet$hasUserLiked() != null ? realmGet$hasUserLiked() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{highlighted:");
        stringBuilder.append(realmGet$highlighted() != null ? realmGet$highlighted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postingUser:");
        // The linked user is shown only by its class name or null, so printing neither reads the
        // user's row nor recurses into it.
        stringBuilder.append(realmGet$postingUser() != null ? "SocialWallPostUser" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{newCommentCount:");
        stringBuilder.append(realmGet$newCommentCount() != null ? realmGet$newCommentCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{likeCount:");
        stringBuilder.append(realmGet$likeCount() != null ? realmGet$likeCount() : "null");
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
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its two halves. For indexes below 2^32 the
        // high half is 0, so the result is the index itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the row. Two proxies are equal when they share class, Realm path, table name
        // and row index, even if they are distinct Java objects.
        if (this == o) return true;
        // Comparing getClass means a plain model instance never equals a proxy, even when all its
        // field values match.
        if (o == null || getClass() != o.getClass()) return false;

        com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy aSocialWallPostComment = (com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSocialWallPostComment.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSocialWallPostComment.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after path and table, since the same index means a
        // different object in another table or file.
        if (proxyState.getRow$realm().getIndex() != aSocialWallPostComment.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
