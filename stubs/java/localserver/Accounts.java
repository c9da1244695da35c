// Stand-in of the app's backend server: accounts, settings, profile, reference data, maintenance status.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static localserver.LocalServer.*;

final class Accounts {

    static void register(LocalServer s) {
        // sign-up, sign-in, sign-out, passwords
        s.open("POST", "/RegisterUser", r -> {
            JsonObject b = r.json();
            String email = str(b, "email"), password = str(b, "password");
            if (email == null || !email.contains("@") || password == null || password.isEmpty()) return fail("An email and a password are required");
            if (s.userKey(email) != null) return fail("An account with this email already exists");
            String uk = s.key();
            JsonObject tz = s.refFind("time_zones", "key", str(b, "time_zone"));
            JsonObject user = merge(obj("user_key", uk, "email", email, "first_name", str(b, "first_name"), "last_name", str(b, "last_name"),
                    "time_zone", tz == null ? null : str(tz, "key"), "time_zone_display", tz == null ? null : str(tz, "name")),
                    s.ref.getAsJsonObject("new_account"));
            s.t("account", "*").put(uk, user);
            s.passwords.put(uk, password);
            s.t("profile", "*").put(uk, obj("email", email, "first_name", str(b, "first_name"), "last_name", str(b, "last_name")));
            String lib = s.key();
            s.t("library", "*").put(lib, obj("key", lib, "name", str(s.ref, "default_library_name"), "owner_user_key", uk, "order_by", 0, "last_modified", now()));
            for (JsonElement z : s.ref.getAsJsonArray("default_zones")) {
                String zk = s.key();
                s.t("zones", uk).put(zk, with(z.getAsJsonObject().deepCopy(), "zone_key", zk));
            }
            return ok();
        });
        s.open("POST", "/login", r -> {
            String uk = s.userKey(String.valueOf(str(r.json(), "email")));
            if (uk == null || !s.passwords.get(uk).equals(str(r.json(), "password"))) return fail("The email or password is not correct");
            String token = s.key();
            s.tokens.put(token, uk);
            return ok(with(settings(s, uk), "token", token));
        });
        s.user("POST", "/Logout", r -> {
            s.tokens.remove(r.q.get("token"));
            return obj("isSuccess", true, "data", "");
        });
        s.open("POST", "/PasswordReset", r -> s.userKey(String.valueOf(r.q.get("email"))) == null
                ? fail("No account uses this email") : ok());
        s.user("POST", "/PasswordChange", r -> {
            if (!s.passwords.get(r.me).equals(str(r.json(), "old_password"))) return fail("The current password is not correct");
            s.passwords.put(r.me, str(r.json(), "new_password"));
            return ok();
        });
        s.user("POST", "/EmailChange", r -> {
            String email = str(r.json(), "new_email");
            if (!s.passwords.get(r.me).equals(str(r.json(), "password"))) return fail("The password is not correct");
            if (email == null || !email.contains("@") || s.userKey(email) != null) return fail("This email cannot be used");
            s.account(r.me).addProperty("email", email);
            s.profile(r.me).addProperty("email", email);
            return ok();
        });
        s.user("GET", "/GDPRAccept", r -> {
            s.account(r.me).addProperty("gdpr_accepted", true);
            return ok();
        });

        // settings and profile
        s.user("GET", "/Settings", r -> ok(settings(s, r.me)));
        s.user("POST", "/Settings", r -> {
            merge(s.account(r.me), r.json(), "user_key", "email", "is_coach", "subscription_end_date", "subscription_is_unlimited",
                    "coaches", "is_club_member", "club_name", "club_url", "club_subscription_expires");
            return ok(settings(s, r.me));
        });
        s.user("GET", "/Profile", r -> {
            JsonObject p = s.profile(r.q("user_key") == null ? r.me : r.q("user_key"));
            return p == null ? fail("No such user") : ok(p);
        });
        s.user("POST", "/Profile", r -> {
            JsonObject b = r.json();
            merge(s.profile(r.me), b, "email", "profile_pic_url");
            merge(s.account(r.me), obj("first_name", str(b, "first_name"), "last_name", str(b, "last_name")));
            return ok();
        });
        s.user("POST", "/app/ProfilePicUpload", r -> {
            byte[] image = null;
            for (Map.Entry<String, byte[]> p : r.parts.entrySet()) if (!p.getKey().equals("extension")) image = p.getValue();
            if (image == null || image.length == 0) return fail("No picture was sent");
            String url = s.saveFile(image);
            s.account(r.me).addProperty("profile_pic_url", url);
            s.profile(r.me).addProperty("profile_pic_url", url);
            return ok();
        });
        s.user("POST", "/app/ProfilePicDelete", r -> {
            s.account(r.me).remove("profile_pic_url");
            s.profile(r.me).remove("profile_pic_url");
            return ok();
        });
        s.user("POST", "/SendSupportRequest", r -> {
            JsonObject b = r.json();
            if (str(b, "subject") == null || str(b, "text") == null) return fail("A subject and a text are required");
            String k = s.key();
            s.t("support", r.me).put(k, merge(obj("key", k, "sent", now()), b));
            return ok();
        });

        // reference data
        s.open("GET", "/TimeZone", r -> obj("data", s.ref.get("time_zones")));
        s.open("GET", "/Language", r -> ok(s.ref.get("languages")));
        s.open("GET", "/MobileCarrier", r -> ok(s.ref.get("mobile_carriers")));
        s.user("GET", "/CountryList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : s.ref.getAsJsonArray("countries")) out.add(obj("key", str(c.getAsJsonObject(), "key"), "name", str(c.getAsJsonObject(), "name")));
            return ok(out);
        });
        s.user("GET", "/StateList", r -> {
            JsonObject c = s.refFind("countries", "key", r.q("country_key"));
            return ok(c == null || !c.has("states") ? new JsonArray() : c.get("states"));
        });
        s.open("GET", "/LanguageFile", r -> {
            String file = resource("lang-" + r.q("languageCode") + ".json");
            return file == null ? Integer.valueOf(404) : file.getBytes(StandardCharsets.UTF_8);
        });
        s.open("GET", "/OpenGraphQuery", r -> {
            try { return ok(openGraph(r.q("url"))); } catch (Exception e) { return fail("The page could not be read"); }
        });
        s.open("GET", "/status-android.json", r -> s.maintenanceStatus());
        // the one-time login token the app's web pages open with (WebViewHelper)
        s.open("POST", "/mobileapi//GetLoginToken.ashx", r -> s.tokens.containsKey(String.valueOf(r.q.get("authtoken")))
                ? obj("Results", obj("LoginToken", s.key())) : Integer.valueOf(401));
        s.user("GET", "/CoachStatusCheck", r -> s.coachStatus(r.me));
    }

    /** The account as the app's User model reads it, with what is computed from other records. */
    static JsonObject settings(LocalServer s, String uk) {
        JsonObject u = s.account(uk).deepCopy();
        JsonObject lang = s.refFind("languages", "key", str(u, "primary_language"));
        if (lang != null) merge(u, obj("primary_language_abbreviation", str(lang, "abbreviation"),
                "primary_language_display", str(lang, "name"), "primary_language_modified", str(lang, "last_modified")));
        JsonObject tz = s.refFind("time_zones", "key", str(u, "time_zone"));
        if (tz != null) u.addProperty("time_zone_display", str(tz, "name"));
        JsonArray walls = new JsonArray();
        for (JsonElement w : s.ref.getAsJsonArray("social_walls")) {
            JsonObject wall = w.getAsJsonObject();
            walls.add(obj("id", wall.get("id"), "name", str(wall, "name"), "highlight_color", str(wall, "highlight_color")));
        }
        List<JsonObject> coaches = new ArrayList<>();
        for (JsonObject l : s.links(uk, false)) coaches.add(People.coach(s, l));
        return with(with(with(u, "social_walls", walls), "coaches", coaches), "subscription_end_date", s.paidUntil(uk));
    }
}
