// Stand-in of the app's backend server: social walls (posts, comments, likes, images) and message boards.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static localserver.LocalServer.*;

final class Walls {

    static void register(LocalServer s) {
        // walls and posts
        s.user("GET", "/SocialWallManageList", r -> {
            List<JsonObject> out = new ArrayList<>();
            if (bool(s.account(r.me), "is_coach")) for (JsonElement w : s.ref.getAsJsonArray("social_walls")) {
                JsonObject wall = w.getAsJsonObject();
                List<JsonObject> teams = s.t("teams", r.me).values().stream().map(t -> obj("key", str(t, "team_key"), "name", str(t, "team_name"))).collect(Collectors.toList());
                out.add(with(wall.deepCopy(), "teams", teams));
            }
            return ok(out);
        });
        s.user("POST", "/SocialWallPostCreateTransaction", r -> {
            JsonObject b = r.json();
            if (s.refFind("social_walls", "id", str(b, "social_wall_id")) == null) return fail("This wall was not found");
            int id = s.id();
            JsonObject post = obj("id", id, "wall", str(b, "social_wall_id"), "post_date", now(), "text", str(b, "text"), "user", r.me,
                    "attachment_title", str(b, "attachment_title"), "attachment_description", str(b, "attachment_description"),
                    "attachment_link_url", str(b, "attachment_link_url"), "shared_workout", b.get("shared_workout"), "is_pinned", false,
                    "pending", true, "likes", new JsonArray(), "attachments", new JsonArray());
            s.t("posts", str(b, "social_wall_id")).put(String.valueOf(id), post);
            return with(ok(), "social_wall_post_id", id);
        });
        s.user("POST", "/SocialWallPostUploadImage", r -> {
            JsonObject post = post(s, r);
            if (post == null) return fail("This post was not found");
            JsonArray added = new JsonArray();
            for (int i = 1; r.parts.containsKey("Image" + i) || r.parts.containsKey("Image" + i + "Url"); i++) {
                byte[] image = r.parts.get("Image" + i);
                String url = image != null ? s.saveFile(image) : new String(r.parts.get("Image" + i + "Url"), StandardCharsets.UTF_8);
                byte[] gps = r.parts.get("Image" + i + "GpsMap"), config = r.parts.get("Image" + i + "JSON");
                JsonObject a = obj("image_url_mini", url, "image_url_low", url, "image_url_high", url, "index", post.getAsJsonArray("attachments").size(),
                        "is_gps_map", gps != null && "true".equals(new String(gps, StandardCharsets.UTF_8)),
                        "config_json", config == null ? null : new String(config, StandardCharsets.UTF_8));
                post.getAsJsonArray("attachments").add(a);
                added.add(a);
            }
            return ok(added);
        });
        s.user("GET", "/SocialWallPostCreateFinished", r -> {
            JsonObject post = post(s, r);
            if (post == null) return fail("This post was not found");
            post.addProperty("pending", false);
            return ok();
        });
        s.user("POST", "/SocialWallPostUpdate", r -> {
            JsonObject b = r.json(), post = s.t("posts", str(b, "social_wall_id")).get(str(b, "social_wall_post_id"));
            if (post == null) post = findPost(s, str(b, "social_wall_post_id"));
            if (post == null || !r.me.equals(str(post, "user"))) return fail("This post cannot be changed");
            merge(post, b, "social_wall_id", "social_wall_post_id", "attachment_delete", "attachment_configs");
            JsonArray kept = new JsonArray();
            for (JsonElement a : post.getAsJsonArray("attachments"))
                if (!b.has("attachment_delete") || !b.getAsJsonArray("attachment_delete").contains(a.getAsJsonObject().get("index"))) kept.add(a);
            post.add("attachments", kept);
            if (b.has("attachment_configs")) for (JsonElement c : b.getAsJsonArray("attachment_configs"))
                for (JsonElement a : kept) if (a.getAsJsonObject().get("index").equals(c.getAsJsonObject().get("index")))
                    a.getAsJsonObject().add("config_json", c.getAsJsonObject().get("config"));
            post.addProperty("post_modify_date", now());
            return ok();
        });
        s.user("GET", "/SocialWallPostList", r -> {
            Instant after = time(r.q("AfterTime"));
            return ok(s.t("posts", r.q("SocialWallID")).values().stream()
                    .filter(p -> !bool(p, "pending") && (r.q("PostingUserKey") == null || r.q("PostingUserKey").equals(str(p, "user"))))
                    .filter(p -> after == null || Instant.parse(str(p, "post_date")).isBefore(after))
                    .sorted(Comparator.comparing((JsonObject p) -> bool(p, "is_pinned")).thenComparing(p -> (int) num(p, "id")).reversed())
                    .map(p -> postView(s, p, r.me)).collect(Collectors.toList()));
        });
        s.user("GET", "/SocialWallPostDetails", r -> {
            JsonObject post = post(s, r);
            return post == null ? fail("This post was not found") : ok(postView(s, post, r.me));
        });
        s.user("GET", "/SocialWallPostDelete", r -> {
            JsonObject post = post(s, r);
            if (post == null || !r.me.equals(str(post, "user"))) return fail("This post cannot be deleted");
            s.t("posts", r.q("SocialWallID")).remove(r.q("SocialWallPostID"));
            return ok();
        });
        s.user("GET", "/SocialWallPostPin", r -> flag(post(s, r), "is_pinned", true));
        s.user("GET", "/SocialWallPostUnPin", r -> flag(post(s, r), "is_pinned", false));
        s.user("GET", "/SocialWallPostReport", r -> flag(post(s, r), "reported", true));
        s.user("GET", "/SocialWallPostLikeCreate", r -> like(s, post(s, r), r.me, true, 21));
        s.user("GET", "/SocialWallPostLikeDelete", r -> like(s, post(s, r), r.me, false, 21));
        s.user("GET", "/SocialWallPostLikeList", r -> {
            JsonObject post = post(s, r);
            return post == null ? fail("This post was not found") : ok(people(s, post.getAsJsonArray("likes")));
        });

        // comments
        s.user("POST", "/SocialWallPostCommentCreate", r -> {
            JsonObject b = r.json();
            JsonObject post = s.t("posts", str(b, "social_wall_id")).get(str(b, "social_wall_post_id"));
            if (post == null || str(b, "text") == null) return fail("The comment could not be saved");
            int id = s.id();
            Map<String, JsonObject> comments = s.t("wallcomments", str(post, "id"));
            comments.put(String.valueOf(id), obj("id", id, "post_id", post.get("id"), "post_date", now(), "text", str(b, "text"), "user", r.me, "likes", new JsonArray()));
            s.notify(str(post, "user"), 22, str(post, "id"), s.name(r.me) + " commented on your post", r.me, extra(post));
            Instant after = time(str(b, "after_time"));
            List<JsonObject> fresh = comments.values().stream().filter(c -> after == null || !Instant.parse(str(c, "post_date")).isBefore(after))
                    .map(c -> commentView(s, c, r.me)).collect(Collectors.toList());
            return with(with(ok(), "social_wall_post_comment_id", id), "NewComments", fresh);
        });
        s.user("GET", "/SocialWallPostCommentList", r -> {
            JsonObject post = post(s, r);
            return post == null ? fail("This post was not found")
                    : ok(s.t("wallcomments", str(post, "id")).values().stream().map(c -> commentView(s, c, r.me)).collect(Collectors.toList()));
        });
        s.user("POST", "/SocialWallPostCommentUpdate", r -> {
            JsonObject b = r.json(), c = s.t("wallcomments", str(b, "social_wall_post_id")).get(str(b, "social_wall_post_comment_id"));
            if (c == null || !r.me.equals(str(c, "user"))) return fail("This comment cannot be changed");
            c.addProperty("text", str(b, "text"));
            return ok();
        });
        s.user("GET", "/SocialWallPostCommentDelete", r -> {
            Map<String, JsonObject> comments = s.t("wallcomments", r.q("SocialWallPostID"));
            JsonObject c = comments.get(r.q("SocialWallPostCommentID"));
            if (c == null || !r.me.equals(str(c, "user"))) return fail("This comment cannot be deleted");
            comments.remove(r.q("SocialWallPostCommentID"));
            return with(ok(), "new_comment_count", comments.size());
        });
        s.user("GET", "/SocialWallPostCommentReport", r -> flag(comment(s, r), "reported", true));
        s.user("GET", "/SocialWallPostCommentLikeCreate", r -> like(s, comment(s, r), r.me, true, 23));
        s.user("GET", "/SocialWallPostCommentLikeDelete", r -> like(s, comment(s, r), r.me, false, 23));
        s.user("GET", "/SocialWallPostCommentLikeList", r -> {
            JsonObject c = comment(s, r);
            return c == null ? fail("This comment was not found") : ok(people(s, c.getAsJsonArray("likes")));
        });

        // message boards
        s.user("GET", "/MessageBoardList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement b : s.ref.getAsJsonArray("message_boards"))
                out.add(with(b.getAsJsonObject().deepCopy(), "is_subscribed", s.t("board_subs", r.me).containsKey(str(b.getAsJsonObject(), "key"))));
            return ok(out);
        });
        s.user("GET", "/MessageBoardSubscribe", r -> {
            if (s.refFind("message_boards", "key", r.q("board_key")) == null) return fail("This board was not found");
            s.t("board_subs", r.me).put(r.q("board_key"), new JsonObject());
            return ok();
        });
        s.user("GET", "/MessageBoardUnSubscribe", r -> s.t("board_subs", r.me).remove(r.q("board_key")) == null ? fail("Not subscribed") : ok());
        s.user("GET", "/MessageBoardTopicList", r -> ok(page(topics(s, r, null), r)));
        s.user("GET", "/MessageBoardTopicSearch", r -> ok(page(topics(s, r, r.q("search")), r)));
        s.user("POST", "/MessageBoardTopicCreate", r -> {
            JsonObject b = r.json();
            if (s.refFind("message_boards", "key", str(b, "board_key")) == null || str(b, "subject") == null) return fail("The topic could not be created");
            String k = s.key();
            s.t("topics", str(b, "board_key")).put(k, obj("key", k, "post_date", nowLocal(), "subject", str(b, "subject"), "text", str(b, "text"),
                    "user", r.me, "is_pinned", false, "reports", new JsonArray(), "subscribers", bool(b, "subscribe") ? Collections.singletonList(r.me) : new ArrayList<>()));
            return ok();
        });
        s.user("POST", "/MessageBoardTopicUpdate", r -> {
            JsonObject b = r.json(), t = s.t("topics", str(b, "board_key")).get(str(b, "topic_key")), rt = replyTopic(s, str(b, "board_key"), str(b, "topic_key"));
            if (rt != null) {
                JsonObject p = s.t("replies", str(rt, "key")).get(str(b, "topic_key"));
                if (!r.me.equals(str(p, "user"))) return fail("This reply cannot be changed");
                p.addProperty("text", str(b, "text"));
                return ok(topicView(s, rt, r.me));
            }
            if (t == null || !r.me.equals(str(t, "user"))) return fail("This topic cannot be changed");
            merge(t, obj("subject", str(b, "subject"), "text", str(b, "text")));
            subscribe(t, r.me, bool(b, "subscribe"));
            return ok(topicView(s, t, r.me));
        });
        s.user("GET", "/MessageBoardTopicDelete", r -> {
            JsonObject t = s.t("topics", r.q("board_key")).get(r.q("topic_key")), rt = replyTopic(s, r.q("board_key"), r.q("topic_key"));
            if (rt != null) {
                Map<String, JsonObject> replies = s.t("replies", str(rt, "key"));
                if (!r.me.equals(str(replies.get(r.q("topic_key")), "user"))) return fail("This reply cannot be deleted");
                replies.remove(r.q("topic_key"));
                return ok();
            }
            if (t == null || !r.me.equals(str(t, "user"))) return fail("This topic cannot be deleted");
            s.t("topics", r.q("board_key")).remove(r.q("topic_key"));
            return ok();
        });
        s.user("GET", "/MessageBoardTopicDetails", r -> topicAction(s, r, t -> { }));
        s.user("GET", "/MessageBoardTopicReport", r -> {
            JsonObject rt = replyTopic(s, r.q("board_key"), r.q("topic_key"));
            if (rt == null) return topicAction(s, r, t -> { if (!has(t, "reports", r.me)) t.getAsJsonArray("reports").add(r.me); });
            JsonObject p = s.t("replies", str(rt, "key")).get(r.q("topic_key"));
            if (!has(p, "reports", r.me)) p.getAsJsonArray("reports").add(r.me);
            return ok(topicView(s, rt, r.me));
        });
        s.user("GET", "/MessageBoardTopicSetPinned", r -> topicAction(s, r, t -> t.addProperty("is_pinned", r.flag("pinned"))));
        s.user("GET", "/MessageBoardTopicSubscribe", r -> topicAction(s, r, t -> subscribe(t, r.me, true)));
        s.user("GET", "/MessageBoardTopicUnSubscribe", r -> topicAction(s, r, t -> subscribe(t, r.me, false)));
        s.user("POST", "/MessageBoardTopicReply", r -> {
            JsonObject b = r.json(), t = s.t("topics", str(b, "board_key")).get(str(b, "topic_key"));
            if (t == null || str(b, "text") == null) return fail("The reply could not be saved");
            String k = s.key();
            s.t("replies", str(t, "key")).put(k, obj("key", k, "post_date", nowLocal(), "text", str(b, "text"), "user", r.me, "reports", new JsonArray()));
            return ok();
        });
        s.user("GET", "/MessageBoardTopicReplies", r -> {
            JsonObject t = s.t("topics", r.q("board_key")).get(r.q("topic_key"));
            if (t == null) return fail("This topic was not found");
            List<JsonObject> replies = s.t("replies", str(t, "key")).values().stream().map(p -> obj("key", str(p, "key"), "post_date", str(p, "post_date"),
                    "text", str(p, "text"), "post_user", topicUser(s, str(p, "user")), "can_edit", r.me.equals(str(p, "user")),
                    "can_delete", r.me.equals(str(p, "user")), "can_report", !r.me.equals(str(p, "user")))).collect(Collectors.toList());
            if (r.num("order_by") != 1) Collections.reverse(replies);
            return ok(page(replies, r));
        });
    }

    interface TopicChange { void apply(JsonObject topic); }

    /** Whether a list of user keys kept in a record holds this user. */
    static boolean has(JsonObject o, String field, String uk) { return o.getAsJsonArray(field).contains(new JsonPrimitive(uk)); }

    /** The board's topic that holds the reply with this key, or null: replies are edited, deleted and reported by their key in place of a topic's. */
    static JsonObject replyTopic(LocalServer s, String board, String key) {
        for (JsonObject t : s.t("topics", board).values()) if (s.t("replies", str(t, "key")).containsKey(key)) return t;
        return null;
    }

    static Object topicAction(LocalServer s, Req r, TopicChange change) {
        JsonObject t = s.t("topics", r.q("board_key")).get(r.q("topic_key"));
        if (t == null) return fail("This topic was not found");
        change.apply(t);
        return ok(topicView(s, t, r.me));
    }

    static void subscribe(JsonObject t, String me, boolean on) {
        JsonArray subs = t.getAsJsonArray("subscribers");
        subs.remove(new JsonPrimitive(me));
        if (on) subs.add(me);
    }

    static List<JsonObject> topics(LocalServer s, Req r, String search) {
        Comparator<JsonObject> byDate = Comparator.comparing((JsonObject t) -> lastDate(s, t));
        Comparator<JsonObject> order = r.num("order_by") == 0 ? Comparator.comparing((JsonObject t) -> bool(t, "is_pinned")).thenComparing(byDate).reversed()
                : Comparator.comparing((JsonObject t) -> str(t, "post_date")).reversed();
        return s.t("topics", r.q("board_key")).values().stream()
                .filter(t -> search == null || (str(t, "subject") + " " + str(t, "text")).toLowerCase().contains(search.toLowerCase()))
                .sorted(order).map(t -> topicView(s, t, r.me)).collect(Collectors.toList());
    }

    static String lastDate(LocalServer s, JsonObject t) {
        String last = str(t, "post_date");
        for (JsonObject p : s.t("replies", str(t, "key")).values()) if (str(p, "post_date").compareTo(last) > 0) last = str(p, "post_date");
        return last;
    }

    /** One page of a list as MessageBoardTopicsResponse / MessageBoardTopicRepliesResponse. */
    static JsonObject page(List<JsonObject> items, Req r) {
        int per = r.num("number_per_page") > 0 ? r.num("number_per_page") : 50, page = Math.max(1, r.num("page"));
        List<JsonObject> slice = items.subList(Math.min(items.size(), (page - 1) * per), Math.min(items.size(), page * per));
        return obj("data", slice, "count", items.size(), "page", page, "total_pages", (items.size() + per - 1) / per);
    }

    static JsonObject topicUser(LocalServer s, String uk) {
        JsonObject p = s.person(uk);
        return obj("user_key", uk, "first_name", str(p, "first_name"), "last_name", str(p, "last_name"), "profile_pic_url", str(p, "profile_pic_url"), "is_coach", bool(p, "is_coach"));
    }

    static JsonObject topicView(LocalServer s, JsonObject t, String me) {
        Collection<JsonObject> replies = s.t("replies", str(t, "key")).values();
        JsonObject last = null;
        for (JsonObject p : replies) last = p;
        LinkedHashSet<String> voices = new LinkedHashSet<>(Collections.singletonList(str(t, "user")));
        for (JsonObject p : replies) voices.add(str(p, "user"));
        boolean mine = me.equals(str(t, "user"));
        return obj("key", str(t, "key"), "post_date", str(t, "post_date"), "subject", str(t, "subject"), "text", str(t, "text"),
                "voice_count", voices.size(), "post_count", replies.size(), "post_user", topicUser(s, str(t, "user")),
                "last_post", last == null ? null : obj("post_key", str(last, "key"), "post_date", str(last, "post_date"), "post_user", topicUser(s, str(last, "user")), "post_text", str(last, "text")),
                "can_edit", mine, "can_delete", mine, "can_subscribe", true, "is_subscribed", has(t, "subscribers", me),
                "can_pin", bool(s.account(me), "is_coach"), "is_pinned", bool(t, "is_pinned"), "can_report", !mine,
                "is_reported", has(t, "reports", me), "report_count", t.getAsJsonArray("reports").size(), "can_mod", false);
    }

    static JsonObject post(LocalServer s, Req r) { return s.t("posts", r.q("SocialWallID")).get(r.q("SocialWallPostID")); }

    static JsonObject findPost(LocalServer s, String id) {
        for (Map<String, JsonObject> t : s.area("posts").values()) if (t.containsKey(id)) return t.get(id);
        return null;
    }

    static JsonObject comment(LocalServer s, Req r) { return s.t("wallcomments", r.q("SocialWallPostID")).get(r.q("SocialWallPostCommentID")); }

    static JsonObject extra(JsonObject post) { return obj("social_wall_id", Integer.parseInt(str(post, "wall")), "social_wall_post_id", post.get("id")); }

    static Object flag(JsonObject o, String field, boolean on) {
        if (o == null) return fail("This item was not found");
        o.addProperty(field, on);
        return ok();
    }

    /** Likes or unlikes a post or comment and answers the new like count. */
    static Object like(LocalServer s, JsonObject o, String me, boolean on, int type) {
        if (o == null) return fail("This item was not found");
        JsonArray likes = o.getAsJsonArray("likes");
        likes.remove(new JsonPrimitive(me));
        if (on) {
            likes.add(me);
            JsonObject post = o.has("wall") ? o : findPost(s, str(o, "post_id"));
            s.notify(str(o, "user"), type, str(post, "id"), s.name(me) + (type == 21 ? " liked your post" : " liked your comment"), me, extra(post));
        }
        return ok(likes.size());
    }

    static List<JsonObject> people(LocalServer s, JsonArray keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement k : keys) out.add(wallUser(s, k.getAsString()));
        return out;
    }

    static JsonObject wallUser(LocalServer s, String uk) {
        JsonObject p = s.person(uk);
        return obj("key", uk, "first_name", str(p, "first_name"), "last_name", str(p, "last_name"), "has_profile_image", bool(p, "has_profile_image"), "profile_url", str(p, "profile_url"));
    }

    static JsonObject postView(LocalServer s, JsonObject p, String me) {
        Map<String, JsonObject> comments = s.t("wallcomments", str(p, "id"));
        JsonObject latest = null;
        for (JsonObject c : comments.values()) latest = c;
        JsonArray likes = p.getAsJsonArray("likes");
        List<JsonObject> recent = people(s, likes);
        return obj("id", p.get("id"), "post_date", str(p, "post_date"), "post_modify_date", str(p, "post_modify_date"), "text", str(p, "text"),
                "has_user_liked", likes.contains(new JsonPrimitive(me)), "like_count", likes.size(), "comment_count", comments.size(),
                "can_user_edit", me.equals(str(p, "user")), "posting_user", wallUser(s, str(p, "user")),
                "attachment_title", str(p, "attachment_title"), "attachment_description", str(p, "attachment_description"),
                "attachment_link_url", str(p, "attachment_link_url"), "recent_likes", recent.subList(Math.max(0, recent.size() - 3), recent.size()),
                "attachments", p.get("attachments"), "latest_comment", latest == null ? null : commentView(s, latest, me),
                "shared_workout", p.get("shared_workout"), "is_pinned", bool(p, "is_pinned"));
    }

    static JsonObject commentView(LocalServer s, JsonObject c, String me) {
        JsonArray likes = c.getAsJsonArray("likes");
        return obj("id", c.get("id"), "post_id", c.get("post_id"), "post_date", str(c, "post_date"), "text", str(c, "text"), "text_html", str(c, "text"),
                "can_user_edit", me.equals(str(c, "user")), "has_user_liked", likes.contains(new JsonPrimitive(me)), "highlighted", false,
                "posting_user", wallUser(s, str(c, "user")), "like_count", likes.size());
    }
}
