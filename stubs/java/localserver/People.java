// Stand-in of the app's backend server: coaches, athletes and teams, notifications, mailbox.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static localserver.LocalServer.*;

final class People {

    static void register(LocalServer s) {
        Map<String, JsonObject> links = s.t("coaching", "*");

        // coach and athletes
        s.user("POST", "/CoachInvite", r -> {
            JsonObject b = r.json();
            List<String> emails = csv(str(b, "invite_email_csv"));
            if (emails.isEmpty()) return fail("Enter at least one email");
            for (String email : emails) {
                String athlete = s.userKey(email), k = s.key();
                String team = str(b, "initial_team_key");
                JsonObject l = obj("coach_athlete_key", k, "coach_user_key", r.me, "athlete_user_key", athlete, "email", email,
                        "confirmed", false, "inactive", false, "team_keys", team == null || team.isEmpty() ? Collections.emptyList() : Collections.singletonList(team),
                        "message", str(b, "invite_message"));
                links.put(k, l);
                s.notify(athlete, 4, r.me, s.name(r.me) + " invited you to be coached", r.me, null);
            }
            return ok();
        });
        s.user("GET", "/CoachAccept", r -> answerInvite(s, r.me, r.q("coach_user_key"), true));
        s.user("GET", "/CoachReject", r -> answerInvite(s, r.me, r.q("coach_user_key"), false));
        s.user("GET", "/CoachRemove", r -> {
            JsonObject l = link(s, r.q("coach_user_key"), r.me);
            if (l == null) return fail("This coach was not found");
            links.remove(str(l, "coach_athlete_key"));
            s.notify(r.q("coach_user_key"), 7, r.me, s.name(r.me) + " removed you as coach", r.me, null);
            return ok();
        });
        s.user("GET", "/CoachDetails", r -> {
            JsonObject l = link(s, r.q("coach_user_key"), r.me);
            return l == null ? fail("This coach was not found") : ok(coach(s, l));
        });
        s.user("GET", "/AthleteList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : s.links(r.me, true)) {
                if (r.q("team_key") != null && !contains(l.getAsJsonArray("team_keys"), r.q("team_key"))) continue;
                String a = str(l, "athlete_user_key");
                JsonObject p = a == null ? new JsonObject() : s.person(a);
                List<JsonObject> teams = new ArrayList<>();
                for (JsonElement t : l.getAsJsonArray("team_keys")) if (s.t("teams", r.me).containsKey(t.getAsString())) teams.add(team(s, r.me, t.getAsString()));
                out.add(obj("user_key", a, "coach_athlete_key", str(l, "coach_athlete_key"), "first_name", str(p, "first_name"),
                        "last_name", str(p, "last_name"), "email", str(l, "email"), "profile_pic_url", str(p, "profile_pic_url"),
                        "is_active_now", a != null && s.tokens.containsValue(a), "updated_workout_count", a == null ? 0 : s.t("workouts", a).size(),
                        "status", !bool(l, "confirmed") ? "Invite" : bool(l, "inactive") ? "Inactive" : "Active",
                        "can_edit", true, "team_locked", false, "teamsName", teams));
            }
            return ok(out);
        });
        s.user("POST", "/CoachAthleteSave", r -> {
            JsonObject b = r.json(), l = links.get(str(b, "coach_athlete_key"));
            if (l == null || !r.me.equals(str(l, "coach_user_key"))) return fail("This athlete was not found");
            if (b.has("inactive") && !b.get("inactive").isJsonNull()) l.add("inactive", b.get("inactive"));
            if (str(b, "team_key") != null && !str(b, "team_key").isEmpty()) l.add("team_keys", list(Collections.singletonList(str(b, "team_key"))));
            return ok();
        });
        s.user("POST", "/CoachAthleteDelete", r -> {
            JsonObject l = links.get(str(r.json(), "coach_athlete_key"));
            if (l == null || !r.me.equals(str(l, "coach_user_key"))) return fail("This athlete was not found");
            links.remove(str(l, "coach_athlete_key"));
            return ok();
        });

        // teams and their calendars
        s.user("GET", "/TeamList", r -> ok(s.t("teams", r.me).keySet().stream().map(k -> team(s, r.me, k)).collect(Collectors.toList())));
        s.user("POST", "/TeamSave", r -> {
            JsonObject b = r.json();
            if (str(b, "team_name") == null || str(b, "team_name").trim().isEmpty()) return fail("Enter a team name");
            String k = str(b, "team_key") != null && s.t("teams", r.me).containsKey(str(b, "team_key")) ? str(b, "team_key") : s.key();
            s.t("teams", r.me).put(k, obj("team_key", k, "team_name", str(b, "team_name"), "is_shared", bool(b, "is_shared")));
            return ok(team(s, r.me, k));
        });
        s.user("POST", "/TeamDelete", r -> {
            JsonObject gone = s.t("teams", r.me).remove(str(r.json(), "team_key"));
            return gone == null ? fail("This team was not found") : ok(gone);
        });
        s.user("GET", "/WorkoutCalendarList", r -> ok(s.t("teams", r.me).values().stream().map(t -> obj("wcal_key", str(t, "team_key"),
                "wcal_name", str(t, "team_name"), "team_name", str(t, "team_name"), "is_shared", bool(t, "is_shared"))).collect(Collectors.toList())));

        // notifications
        s.user("GET", "/NotificationList", r -> {
            List<JsonObject> out = new ArrayList<>(s.t("notifications", r.me).values());
            Collections.reverse(out);
            return ok(out);
        });
        s.user("GET", "/NotificationUnReadCount", r -> ok(s.t("notifications", r.me).values().stream().filter(n -> !bool(n, "seen")).count()));
        s.user("POST", "/NotificationRead", r -> {
            JsonObject n = s.t("notifications", r.me).get(r.q("notification_key"));
            if (n == null) return fail("This notification was not found");
            n.addProperty("seen", true);
            return ok();
        });
        s.user("POST", "/NotificationAllRead", r -> {
            for (JsonObject n : s.t("notifications", r.me).values()) n.addProperty("seen", true);
            return ok();
        });
        s.user("GET", "/NotificationAthletePushSetting", r -> {
            JsonObject l = link(s, r.me, r.q("athlete_key"));
            if (l == null) return fail("This athlete was not found");
            for (String k : new String[]{"workout_save_notifications", "workout_comment_notifications", "workout_gps_import_notifications"})
                if (r.q(k) != null) l.addProperty(k, r.q(k));
            return ok();
        });

        // mailbox
        Map<String, JsonObject> mail = s.t("mail", "*");
        s.user("POST", "/MailboxMessageSend", r -> {
            JsonObject b = r.json();
            List<String> to = csv(str(b, "to_user_keys"));
            to.removeIf(k -> s.account(k) == null);
            if (to.isEmpty() || str(b, "subject") == null) return fail("Choose a recipient and a subject");
            send(s, r.me, to, str(b, "subject"), str(b, "body"), null);
            return ok();
        });
        s.user("POST", "/MailboxMessageReply", r -> {
            JsonObject b = r.json(), m = mail.get(str(b, "reply_to_message_key"));
            if (m == null) return fail("This message was not found");
            String subject = str(m, "subject");
            send(s, r.me, Collections.singletonList(str(m, "from_key")), subject.startsWith("Re: ") ? subject : "Re: " + subject, str(b, "body"), str(m, "key"));
            return ok();
        });
        s.user("GET", "/MailboxMessageList", r -> ok(mailbox(s, r, null)));
        s.user("GET", "/MailboxMessageSearch", r -> ok(mailbox(s, r, r.q("SearchTerm"))));
        s.user("GET", "/MailboxMessageDetails", r -> {
            JsonObject m = mail.get(r.q("MessageKey"));
            if (m == null || !visible(m, r.me, r.flag("SentItems"))) return fail("This message was not found");
            JsonObject reply = mail.get(str(m, "reply_to")), details = message(s, m, r.me);
            // A message in the asker's inbox comes without recipients, as the app tells inbox from sent by them.
            if (!r.flag("SentItems")) details.add("to", new JsonArray());
            return ok(obj("message_details", details, "in_reply_to", reply == null ? null : message(s, reply, r.me)));
        });
        s.user("POST", "/MailboxMessageRead", r -> {
            for (String k : csv(str(r.json(), "message_keys"))) if (mail.containsKey(k)) {
                JsonArray read = mail.get(k).getAsJsonArray("read_by");
                if (bool(r.json(), "read")) { if (!contains(read, r.me)) read.add(r.me); }
                else read.remove(new com.google.gson.JsonPrimitive(r.me));
            }
            return ok();
        });
        s.user("POST", "/MailboxMessageDelete", r -> {
            for (String k : csv(str(r.json(), "message_keys"))) if (mail.containsKey(k)) mail.get(k).getAsJsonArray("deleted_by").add(r.me);
            return ok();
        });
        s.user("GET", "/MailboxMessageUnReadCount", r -> ok(mail.values().stream()
                .filter(m -> visible(m, r.me, false) && !contains(m.getAsJsonArray("read_by"), r.me)).count()));
        s.user("GET", "/MailboxRecipientList", r -> {
            List<JsonObject> teams = new ArrayList<>();
            for (String t : s.t("teams", r.me).keySet()) {
                List<JsonObject> athletes = new ArrayList<>();
                for (JsonObject l : s.links(r.me, true))
                    if (bool(l, "confirmed") && contains(l.getAsJsonArray("team_keys"), t)) athletes.add(recipient(s, str(l, "athlete_user_key")));
                teams.add(obj("key", t, "name", str(s.t("teams", r.me).get(t), "team_name"), "groups", new JsonArray(),
                        "coaches", Collections.singletonList(recipient(s, r.me)), "athletes", athletes));
            }
            List<JsonObject> coaches = s.coachesOf(r.me).stream().map(c -> recipient(s, c)).collect(Collectors.toList());
            return ok(obj("teams", teams, "clubs", new JsonArray(), "coaches", coaches));
        });
    }

    static boolean contains(JsonArray a, String v) {
        if (a != null) for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    static JsonObject link(LocalServer s, String coach, String athlete) {
        for (JsonObject l : s.links(athlete, false)) if (String.valueOf(coach).equals(str(l, "coach_user_key"))) return l;
        return null;
    }

    static Object answerInvite(LocalServer s, String me, String coach, boolean accept) {
        JsonObject l = link(s, coach, me);
        if (l == null) return fail("This invitation was not found");
        if (accept) l.addProperty("confirmed", true); else s.t("coaching", "*").remove(str(l, "coach_athlete_key"));
        s.notify(coach, accept ? 6 : 5, me, s.name(me) + (accept ? " accepted your invitation" : " declined your invitation"), me, null);
        return ok();
    }

    /** A coaching link as the app's Coach model. */
    static JsonObject coach(LocalServer s, JsonObject l) {
        String c = str(l, "coach_user_key");
        JsonObject p = s.person(c);
        return obj("user_key", c, "first_name", str(p, "first_name"), "last_name", str(p, "last_name"), "profile_pic_url", str(p, "profile_pic_url"),
                "email", str(s.account(c), "email"), "phone", str(s.profile(c), "phone"), "company_name", str(s.profile(c), "company_name"),
                "is_confirmed", bool(l, "confirmed"));
    }

    static JsonObject team(LocalServer s, String coach, String key) {
        JsonObject t = s.t("teams", coach).get(key);
        long count = s.links(coach, true).stream().filter(l -> contains(l.getAsJsonArray("team_keys"), key)).count();
        return with(t.deepCopy(), "athlete_count", count);
    }

    static JsonObject recipient(LocalServer s, String uk) {
        JsonObject p = s.person(uk);
        return obj("key", uk, "name", s.name(uk), "is_athlete", !bool(s.account(uk), "is_coach"), "profile_url", str(p, "profile_url"));
    }

    static void send(LocalServer s, String from, List<String> to, String subject, String body, String replyTo) {
        String k = s.key();
        s.t("mail", "*").put(k, obj("key", k, "from_key", from, "to_keys", to, "subject", subject, "text", body, "timestamp", now(),
                "reply_to", replyTo, "read_by", Collections.singletonList(from), "deleted_by", new JsonArray()));
        for (String t : to) s.notify(t, replyTo == null ? 8 : 9, k, s.name(from) + ": " + subject, from, null);
    }

    static boolean visible(JsonObject m, String me, boolean sent) {
        return !contains(m.getAsJsonArray("deleted_by"), me) && (sent ? me.equals(str(m, "from_key")) : contains(m.getAsJsonArray("to_keys"), me));
    }

    static JsonObject message(LocalServer s, JsonObject m, String me) {
        List<JsonObject> to = new ArrayList<>();
        for (JsonElement t : m.getAsJsonArray("to_keys")) to.add(recipient(s, t.getAsString()));
        return obj("key", str(m, "key"), "from", recipient(s, str(m, "from_key")), "to", to, "subject", str(m, "subject"), "text", str(m, "text"),
                "read", contains(m.getAsJsonArray("read_by"), me), "timestamp", str(m, "timestamp"));
    }

    /** Inbox or sent items, newest first, before AfterTime (the last one shown). */
    static List<JsonObject> mailbox(LocalServer s, Req r, String term) {
        boolean sent = r.flag("SentItems");
        Instant after = time(r.q("AfterTime"));
        return s.t("mail", "*").values().stream()
                .filter(m -> visible(m, r.me, sent))
                .filter(m -> after == null || Instant.parse(str(m, "timestamp")).isBefore(after))
                .filter(m -> r.q("SearchUserKey") == null || r.q("SearchUserKey").equals(str(m, "from_key")) || contains(m.getAsJsonArray("to_keys"), r.q("SearchUserKey")))
                .filter(m -> term == null || (str(m, "subject") + " " + str(m, "text") + " " + s.name(str(m, "from_key"))).toLowerCase().contains(term.toLowerCase()))
                .sorted(Comparator.comparing((JsonObject m) -> str(m, "timestamp")).reversed())
                .map(m -> message(s, m, r.me)).collect(Collectors.toList());
    }
}
