// Stand-in of the app's backend server: workouts, library, history, zones, vitals and pain records.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static localserver.LocalServer.*;

final class Workouts {

    static void register(LocalServer s) {
        // calendar
        s.user("GET", "/WorkoutList", r -> {
            String from = r.q("startdate"), to = r.q("enddate");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : sorted(s.t("workouts", r.q("scopekey")).values())) {
                String day = day(w);
                if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)
                        && (!r.flag("completedonly") || completed(w))) out.add(view(s, w, r.me));
            }
            return ok(out);
        });
        s.user("GET", "/WorkoutDots", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : sorted(s.t("workouts", r.q("scopekey")).values())) {
                String day = day(w);
                if (day.compareTo(r.q("startdate")) >= 0 && day.compareTo(r.q("enddate")) <= 0) {
                    JsonObject v = view(s, w, r.me);
                    out.add(obj("workout_date", str(v, "workout_date"), "workout_status_color", str(v, "workout_status_color"), "workout_status_indicator", 1));
                }
            }
            return ok(out);
        });
        s.user("POST", "/WorkoutSave", r -> {
            JsonObject b = r.json();
            String scopeKey = r.q("scope_key");
            Map<String, JsonObject> table = s.t("workouts", scopeKey);
            JsonObject old = str(b, "key") == null ? null : table.get(str(b, "key"));
            JsonObject w = old != null ? old : obj("key", s.key(), "user_key", scopeKey, "is_team_workout", "TEAM".equals(r.q("scope")),
                    "order", sameDay(table, str(b, "workout_date")).size() + 1, "created_by", r.me);
            merge(w, b, "Activity", "save_to_library", "save_to_library_key", "location_save_for_later", "location_postalcode", "key", "order");
            if (b.has("location_postalcode")) w.add("location_zip", b.get("location_postalcode"));
            JsonObject activity = b.has("Activity") ? b.getAsJsonObject("Activity") : new JsonObject();
            w.add("Activities", list(Arrays.asList(activityOf(s, activity))));
            table.put(str(w, "key"), w);
            if (bool(b, "location_save_for_later") && str(b, "location_name") != null) {
                String lk = s.key();
                s.t("locations", r.me).put(lk, obj("location_key", lk, "location_name", str(b, "location_name"), "location_city", str(b, "location_city"),
                        "location_country", str(b, "location_country"), "location_state", str(b, "location_state"),
                        "location_street", str(b, "location_street"), "location_postal_code", str(b, "location_postalcode")));
            }
            String libWorkout = null;
            if (bool(b, "save_to_library") && s.t("library", "*").containsKey(str(b, "save_to_library_key")))
                libWorkout = saveLibraryWorkout(s, obj("wlib_key", str(b, "save_to_library_key"), "name", str(w, "name"), "description", str(w, "description"),
                        "activity_type_key", str(activity, "activity_type_key"), "activity_sub_type_key", str(activity, "activity_sub_type_key"),
                        "planned_duration", activity.get("planned_duration"), "planned_amount", activity.get("planned_amount"),
                        "planned_amount_type", str(activity, "planned_amount_type")));
            notifyOther(s, r.me, scopeKey, 2, str(w, "key"), name(s, r.me) + (old == null ? " added a workout" : " updated a workout"));
            return with(with(ok(), "new_workout_key", str(w, "key")), "new_wlib_workout_key", libWorkout);
        });
        s.user("GET", "/WorkoutPlannedCompleted", r -> {
            JsonObject w = s.t("workouts", r.q("scopeKey")).get(r.q("key"));
            return w == null ? fail("The workout was not found") : ok(view(s, w, r.me));
        });
        s.user("GET", "/WorkoutCopy", r -> {
            JsonObject w = s.t("workouts", r.q("scopekey")).get(r.q("workout_key"));
            if (w == null) return fail("The workout was not found");
            JsonObject copy = w.deepCopy();
            copy.addProperty("key", s.key());
            moveTo(s.t("workouts", r.q("scopekey")), copy, r.q("new_date"));
            s.t("workouts", r.q("scopekey")).put(str(copy, "key"), copy);
            return ok();
        });
        s.user("GET", "/WorkoutMove", r -> {
            JsonObject w = s.t("workouts", r.q("scopekey")).get(r.q("workout_key"));
            if (w == null) return fail("The workout was not found");
            moveTo(s.t("workouts", r.q("scopekey")), w, r.q("new_date"));
            return ok();
        });
        s.user("GET", "/WorkoutDelete", r -> s.t("workouts", r.q("scopekey")).remove(r.q("workout_key")) == null
                ? fail("The workout was not found") : ok());
        s.user("POST", "/WorkoutUpdateDayOrder", r -> {
            int order = 1;
            for (String k : csv(r.q("workout_keys"))) {
                JsonObject w = s.t("workouts", r.q("scopekey")).get(k);
                if (w != null && day(w).equals(r.q("the_date"))) w.addProperty("order", order++);
            }
            return ok();
        });
        s.user("GET", "/WorkoutSplit", r -> {
            Map<String, JsonObject> table = s.t("workouts", r.q("scopekey"));
            JsonObject w = table.get(r.q("workout_key"));
            if (w == null || !completed(w) || !planned(w)) return fail("Only a workout with planned and completed data can be split");
            JsonObject done = w.deepCopy();
            done.addProperty("key", s.key());
            done.addProperty("order", (int) num(w, "order") + 1);
            for (String k : PLANNED) { activity(w).remove(k.replace("planned_", "")); activity(done).remove(k); }
            table.put(str(done, "key"), done);
            return with(ok(), "new_workout_key", str(done, "key"));
        });
        s.user("GET", "/WorkoutMerge", r -> {
            Map<String, JsonObject> table = s.t("workouts", r.q("scopekey"));
            JsonObject source = table.get(r.q("merge_source_key")), target = table.get(r.q("merge_target_key"));
            if (source == null || target == null || !completed(source) || completed(target)) return fail("These workouts cannot be merged");
            JsonObject planned = activity(target);
            JsonObject merged = merge(activity(source).deepCopy(), planned);
            merge(target, source, "key", "workout_date", "order", "Activities", "name", "description", "coach_user_key", "wcal_key");
            target.add("Activities", list(Arrays.asList(merged)));
            table.remove(str(source, "key"));
            return with(ok(), "new_workout_key", str(target, "key"));
        });
        s.user("POST", "/WorkoutCompletion", r -> {
            JsonObject b = r.json(), w = find(s, str(b, "workout_key"));
            if (w == null) return fail("The workout was not found");
            merge(w, obj("felt", b.get("felt"), "effort", b.get("effort"), "post_workout_notes", b.get("post_workout_notes")));
            merge(activity(w), obj("duration", b.get("time_actual"), "amount", b.get("amount_actual"), "amount_type", b.get("amount_actual_unit")));
            return with(ok(), "new_workout_key", str(w, "key"));
        });
        s.user("GET", "/GarminSyncWorkouts", r -> {
            JsonObject w = find(s, r.q("workout_key"));
            if (w == null) return fail("The workout was not found");
            w.addProperty("garmin_sync_time", nowLocal());
            return ok();
        });

        // details: comments, attachments, statistics, structured builder
        s.user("GET", "/WorkoutComment", r -> ok(s.t("comments", r.q("key")).values()));
        s.user("POST", "/WorkoutCommentSave", r -> {
            JsonObject b = r.json(), w = find(s, str(b, "key"));
            if (w == null || str(b, "comment_text") == null) return fail("The comment could not be saved");
            JsonObject p = s.person(r.me);
            String k = s.key();
            s.t("comments", str(b, "key")).put(k, obj("key", k, "text", str(b, "comment_text"), "timestamp", now(), "first_name", str(p, "first_name"),
                    "last_name", str(p, "last_name"), "is_athlete", !s.coachesOf(str(w, "user_key")).contains(r.me), "profile_pic_url", str(p, "profile_pic_url"), "user_key", r.me));
            notifyOther(s, r.me, str(w, "user_key"), 3, str(w, "key"), name(s, r.me) + " commented on a workout");
            return ok();
        });
        s.user("GET", "/AttachmentListWorkout", r -> {
            JsonObject w = s.t("workouts", r.q("scopeKey")).get(r.q("key"));
            return w == null ? fail("The workout was not found") : ok(w.has("attachments") ? w.get("attachments") : new JsonArray());
        });
        s.user("POST", "/WorkoutSetAttachments", r -> {
            JsonObject w = s.t("workouts", r.q("ScopeKey")).get(r.q("key"));
            if (w == null) return fail("The workout was not found");
            w.add("attachments", attachments(r.array()));
            return ok();
        });
        s.user("GET", "/WorkoutStatistics", r -> {
            JsonObject w = s.t("workouts", r.q("scopekey")).get(r.q("key"));
            if (w == null) return fail("The workout was not found");
            JsonObject a = activity(w), track = s.t("tracks", "*").get(str(w, "key"));
            return ok(obj("zone_heartrate", zoneTimes(s, str(w, "user_key"), "H", a.getAsJsonObject("hr_zone_info")),
                    "zone_power", zoneTimes(s, str(w, "user_key"), "W", a.getAsJsonObject("power_zone_info")), "zone_pace", new JsonArray(),
                    "points", track != null && r.flag("includejson") ? track.get("points") : null));
        });
        s.user("GET", "/WorkoutBuilderGet", r -> {
            JsonObject builder = s.t("builder", "*").get(r.q("workout_key"));
            return ok(builder != null ? builder : obj("target_options", new JsonArray()));
        });
        s.user("POST", "/WorkoutBuilderSave", r -> {
            if (find(s, r.q("workout_key")) == null) return fail("The workout was not found");
            s.t("builder", "*").put(r.q("workout_key"), r.json());
            return ok();
        });

        // choices on the workout form
        s.user("GET", "/ActivityTypeList", r -> ok(s.ref.get("activity_types")));
        s.user("GET", "/EquipmentList", r -> ok(s.t("equipment", r.q("user_key")).values()));
        s.user("GET", "/RouteList", r -> ok(s.t("routes", r.q("user_key")).values()));
        s.user("GET", "/SavedLocationList", r -> ok(s.t("locations", r.me).values()));

        // structured-workout thresholds and targets
        s.user("GET", "/AthleteBuilderSettings", r -> ok(builderSettings(s, r.q("user_key")).values()));
        s.user("GET", "/AthleteBuilderSettingsUpdate", r -> {
            JsonObject sport = builderSettings(s, r.q("user_key")).get(r.q("sport"));
            if (sport == null) return fail("Unknown sport");
            JsonObject c = sport.getAsJsonObject("settings");
            for (String k : new String[]{"hr_threshold", "hr_max", "speed_threshold", "power_threshold", "default_track_length"})
                if (r.q(k) != null) c.addProperty(k, Double.parseDouble(r.q(k)));
            for (String k : new String[]{"speed_threshold_type", "default_track_length_type"}) if (r.q(k) != null) c.addProperty(k, r.q(k));
            return ok();
        });
        s.user("POST", "/ActivityTargetPreferenceUpdate", r -> {
            JsonObject sport = builderSettings(s, r.q("user_key")).get(r.q("sport"));
            if (sport == null) return fail("Unknown sport");
            sport.add("target_preferences", obj("targets", r.json().get("targets")));
            return ok();
        });

        // library
        s.user("GET", "/WorkoutLibraryListEx", r -> {
            List<String> owners = new ArrayList<>(Arrays.asList(r.me));
            if (!r.flag("mine_only")) owners.addAll(s.coachesOf(r.me));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject lib : s.t("library", "*").values()) {
                String owner = str(lib, "owner_user_key");
                if (!owners.contains(owner)) continue;
                boolean mine = owner.equals(r.me);
                JsonObject p = s.person(owner);
                out.add(merge(obj("workout_count", libraryWorkouts(s, str(lib, "key")).size(), "is_mine", mine, "can_edit", mine,
                        "can_edit_library", mine, "can_delete_library", false, "owner_first_name", str(p, "first_name"),
                        "owner_Last_name", str(p, "last_name"), "owner_profile_pic_url", str(p, "profile_pic_url")), lib));
            }
            return ok(out);
        });
        s.user("GET", "/WorkoutLibraryWorkoutList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject lib : s.t("library", "*").values())
                if (r.me.equals(str(lib, "owner_user_key")))
                    for (JsonObject w : libraryWorkouts(s, str(lib, "key")))
                        out.add(with(w.deepCopy(), "is_mine", r.me.equals(str(lib, "owner_user_key"))));
            return ok(out);
        });
        s.user("POST", "/WorkoutLibraryWorkoutAdd", r -> {
            // A copy is sent with the key of the workout it was made from; an add always makes a new one.
            r.json().remove("key");
            return saveLibrary(s, r);
        });
        s.user("POST", "/WorkoutLibraryWorkoutUpdate", r -> saveLibrary(s, r));
        s.user("GET", "/WorkoutLibraryWorkoutDelete", r -> s.t("libworkouts", "*").remove(r.q("WLib_Workout_key")) == null
                ? fail("The library workout was not found") : ok());
        s.user("GET", "/AttachmentListWorkoutLibraryWorkout", r -> {
            JsonObject w = s.t("libworkouts", "*").get(r.q("wlib_workout_key"));
            return w == null ? fail("The library workout was not found") : ok(w.has("attachments") ? w.get("attachments") : new JsonArray());
        });
        s.user("POST", "/WorkoutLibraryWorkoutSetAttachments", r -> {
            JsonObject w = s.t("libworkouts", "*").get(r.q("wLib_workout_key"));
            if (w == null) return fail("The library workout was not found");
            w.add("attachments", attachments(r.array()));
            w.addProperty("has_attachments", r.array().size() > 0);
            return ok();
        });
        s.user("POST", "/WorkoutLibraryBuilderSave", r -> {
            JsonObject w = s.t("libworkouts", "*").get(r.q("wlib_workout_key"));
            if (w == null) return fail("The library workout was not found");
            if (r.body == null) w.remove("structured_workout"); else w.add("structured_workout", r.json());
            w.addProperty("has_structured_workout", r.body != null);
            w.addProperty("last_modified", now());
            return ok();
        });
        s.user("GET", "/WorkoutSaveFromLibrary", r -> {
            JsonObject lw = s.t("libworkouts", "*").get(r.q("wlib_workout_key"));
            if (lw == null) return fail("The library workout was not found");
            Map<String, JsonObject> table = s.t("workouts", r.q("scope_key"));
            String date = r.q("workout_date").substring(0, 10) + "T00:00:00";
            JsonObject a = activityOf(s, obj("activity_type_key", str(lw, "activity_type_key"), "activity_sub_type_key", str(lw, "activity_sub_type_key"),
                    "planned_duration", lw.get("planned_duration"), "planned_amount", lw.get("planned_amount"), "planned_amount_type", lw.get("planned_amount_type")));
            String k = s.key();
            table.put(k, obj("key", k, "user_key", r.q("scope_key"), "is_team_workout", "TEAM".equals(r.q("scope")), "workout_date", date,
                    "order", sameDay(table, date).size() + 1, "name", str(lw, "name"), "description", str(lw, "description"),
                    "Activities", list(Arrays.asList(a)), "attachments", lw.has("attachments") ? lw.get("attachments") : new JsonArray(), "created_by", r.me));
            if (lw.has("structured_workout")) s.t("builder", "*").put(k, lw.getAsJsonObject("structured_workout").deepCopy());
            return with(ok(), "new_workout_key", k);
        });

        // history and zones
        s.user("GET", "/WorkoutHistory", r -> {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject w : sorted(s.t("workouts", r.q("userkey")).values())) {
                String day = day(w);
                if (!completed(w) || day.compareTo(r.q("startdate")) < 0 || day.compareTo(r.q("enddate")) > 0) continue;
                JsonObject a = activity(w);
                JsonObject h = days.computeIfAbsent(day, d -> obj("workout_date", d + "T00:00:00", "total_amount", 0, "total_duration", 0,
                        "total_calories", 0, "count", 0, "type_data", new JsonArray()));
                JsonObject type = null;
                for (JsonElement e : h.getAsJsonArray("type_data"))
                    if (String.valueOf(str(a, "activity_type_key")).equals(str(e.getAsJsonObject(), "activity_type_key"))) type = e.getAsJsonObject();
                if (type == null) {
                    type = obj("activity_type_key", str(a, "activity_type_key"), "activity_type_name", str(a, "activity_type_name"),
                            "activity_type_icon", a.get("activity_type_icon"), "count", 0, "total_calories", 0, "total_amount", 0, "total_duration", 0);
                    h.getAsJsonArray("type_data").add(type);
                }
                for (JsonObject o : Arrays.asList(h, type)) {
                    o.addProperty("count", (int) num(o, "count") + 1);
                    o.addProperty("total_amount", num(o, "total_amount") + meters(num(a, "amount"), str(a, "amount_type")));
                    o.addProperty("total_duration", num(o, "total_duration") + num(a, "duration"));
                    o.addProperty("total_calories", (int) (num(o, "total_calories") + num(a, "calories")));
                }
            }
            return ok(days.values());
        });
        s.user("GET", "/ZoneList", r -> ok(s.t("zones", r.q("user_key")).values().stream()
                .filter(z -> r.q("activity_type_key") == null || r.q("activity_type_key").equals(str(z, "activity_type_key")))
                .collect(Collectors.toList())));
        s.user("GET", "/ZoneHistory", r -> {
            JsonObject zone = s.t("zones", r.q("userkey")).get(r.q("zonekey"));
            if (zone == null) return fail("The zone was not found");
            String info = "W".equals(str(zone, "zone_type")) ? "power_zone_info" : "hr_zone_info";
            double[] times = new double[11];
            for (JsonObject w : s.t("workouts", r.q("userkey")).values()) {
                JsonObject z = activity(w).getAsJsonObject(info);
                if (z == null || !r.q("zonekey").equals(str(z, "zone_key")) || day(w).compareTo(r.q("startdate")) < 0 || day(w).compareTo(r.q("enddate")) > 0) continue;
                for (int i = 1; i <= 10; i++) times[i] += num(z, "zone_" + i + "_time");
            }
            JsonArray data = new JsonArray();
            double total = 0;
            for (int i = 1; i <= 10 && str(zone, "zone_" + i + "_name") != null; i++) {
                total += times[i];
                data.add(obj("zone_name", str(zone, "zone_" + i + "_name"), "zone_low", zone.get("zone_" + i + "_low"),
                        "zone_high", zone.get("zone_" + i + "_high"), "zone_time", times[i]));
            }
            if (total == 0) return ok(); // no time recorded in this zone set over the period
            return ok(obj("activity_type_key", str(zone, "activity_type_key"), "activity_type_name", str(zone, "activity_type_name"),
                    "zone_key", str(zone, "zone_key"), "zone_type", str(zone, "zone_type"), "zone_label", str(zone, "zone_amount_label"),
                    "total_time", total, "zone_data", data));
        });

        // vitals and pain
        s.user("GET", "/DailyVitalsList", r -> ok(s.t("vitals", r.q("user_key")).values().stream()
                .filter(v -> str(v, "date").substring(0, 10).compareTo(r.q("startdate")) >= 0 && str(v, "date").substring(0, 10).compareTo(r.q("enddate")) <= 0)
                .sorted(Comparator.comparing(v -> str(v, "date"))).collect(Collectors.toList())));
        s.user("POST", "/DailyVitalsUpdate", r -> {
            String date = str(r.json(), "date");
            if (date == null) return fail("A date is required");
            s.t("vitals", r.q("user_key")).put(date.substring(0, 10), r.json());
            return ok();
        });
        s.user("GET", "/PainPointList", r -> ok(s.ref.get("pain_points")));
        s.user("POST", "/PainRecordBulkSave", r -> {
            JsonObject b = r.json();
            Map<String, JsonObject> table = s.t("pain", r.me);
            if (b.has("delete_points")) for (JsonElement k : b.getAsJsonArray("delete_points")) table.remove(k.getAsString());
            List<JsonObject> saved = new ArrayList<>();
            if (b.has("save_points")) for (JsonElement e : b.getAsJsonArray("save_points")) {
                JsonObject p = e.getAsJsonObject();
                boolean isNew = str(p, "key") == null || !table.containsKey(str(p, "key"));
                String k = isNew ? s.key() : str(p, "key");
                JsonObject rec = merge(obj("key", k, "workout_key", str(b, "workout_key")), p, "key", "user_key", "pain_point_id");
                rec.add("user", s.person(r.me));
                rec.add("pain_point", s.refFind("pain_points", "id", str(p, "pain_point_id")));
                table.put(k, rec);
                saved.add(rec);
                for (String coach : s.coachesOf(r.me)) s.notify(coach, isNew ? 10 : 11, str(b, "workout_key"), name(s, r.me) + " reported pain", r.me, null);
            }
            return ok(saved);
        });
    }

    static final String[] PLANNED = {"planned_duration", "planned_amount", "planned_amount_type"};

    static String name(LocalServer s, String uk) { return s.name(uk); }

    static String day(JsonObject w) { String d = str(w, "workout_date"); return d == null ? "" : d.substring(0, 10); }

    static JsonObject activity(JsonObject w) {
        JsonArray a = w.getAsJsonArray("Activities");
        return a == null || a.size() == 0 ? new JsonObject() : a.get(0).getAsJsonObject();
    }

    static boolean completed(JsonObject w) { return num(activity(w), "duration") > 0 || num(activity(w), "amount") > 0; }

    static boolean planned(JsonObject w) { return num(activity(w), "planned_duration") > 0 || num(activity(w), "planned_amount") > 0; }

    static List<JsonObject> sorted(java.util.Collection<JsonObject> ws) {
        return ws.stream().sorted(Comparator.comparing(Workouts::day).thenComparing(w -> num(w, "order"))).collect(Collectors.toList());
    }

    static List<JsonObject> sameDay(Map<String, JsonObject> table, String date) {
        String d = date == null ? today() : date.substring(0, 10);
        return table.values().stream().filter(w -> day(w).equals(d)).collect(Collectors.toList());
    }

    static void moveTo(Map<String, JsonObject> table, JsonObject w, String date) {
        w.addProperty("order", sameDay(table, date).size() + 1);
        w.addProperty("workout_date", date.substring(0, 10) + "T00:00:00");
    }

    static JsonObject find(LocalServer s, String key) {
        for (Map<String, JsonObject> t : s.area("workouts").values()) if (key != null && t.containsKey(key)) return t.get(key);
        return null;
    }

    /** The app's Activity from the one it saved, with the names and icon of its activity type. */
    static JsonObject activityOf(LocalServer s, JsonObject saved) {
        JsonObject a = saved.deepCopy();
        JsonObject type = s.refFind("activity_types", "key", str(saved, "activity_type_key"));
        if (type != null) {
            merge(a, obj("activity_type_name", str(type, "name"), "activity_type_icon", type.get("icon")));
            for (JsonElement st : type.getAsJsonArray("sub_types"))
                if (String.valueOf(str(saved, "activity_sub_type_key")).equals(str(st.getAsJsonObject(), "key"))) a.addProperty("activity_sub_type_name", str(st.getAsJsonObject(), "name"));
        }
        if (num(a, "amount") > 0) a.addProperty("amount_normalized", meters(num(a, "amount"), str(a, "amount_type")));
        if (num(a, "planned_amount") > 0) a.addProperty("planned_amount_normalized", meters(num(a, "planned_amount"), str(a, "planned_amount_type")));
        return a;
    }

    static double meters(double amount, String type) {
        if (type == null) return amount;
        switch (type) {
            case "mi": case "miles": return amount * 1609.344;
            case "km": return amount * 1000;
            case "yd": return amount * 0.9144;
            case "ft": return amount * 0.3048;
            default: return amount;
        }
    }

    /** A stored workout with what is computed: status, paces, counts, flags and its owner. */
    static JsonObject view(LocalServer s, JsonObject w, String me) {
        JsonObject v = w.deepCopy();
        boolean done = completed(w), plan = planned(w);
        String owner = str(w, "user_key");
        JsonObject p = s.profile(owner);
        List<JsonObject> pain = s.t("pain", owner).values().stream().filter(x -> str(w, "key").equals(str(x, "workout_key"))).collect(Collectors.toList());
        long comments = s.t("comments", str(w, "key")).size();
        boolean missed = !done && day(w).compareTo(today()) < 0;
        boolean metric = "Metric".equalsIgnoreCase(str(s.account(owner), "units"));
        JsonObject a = activity(v);
        int icon = (int) num(a, "activity_type_icon");
        pace(a, "", icon, metric);
        pace(a, "planned_", icon, metric);
        if (a.has("Laps")) for (JsonElement lap : a.getAsJsonArray("Laps")) pace(lap.getAsJsonObject(), "", icon, metric);
        return merge(v, obj("workout_completion", done ? 1 : 0, "has_actual_data", done,
                "workout_status_color", done ? "4CAF50" : missed ? "F44336" : "2196F3",
                "workout_status_text", done ? "Completed" : missed ? "Missed" : "Planned", "workout_status_indicator", 1,
                "CommentCount", comments, "CommentCountNew", s.t("comments", str(w, "key")).values().stream().filter(c -> !me.equals(str(c, "user_key"))).count(),
                "has_attachments", w.has("attachments") && w.getAsJsonArray("attachments").size() > 0,
                "pain_point_records", pain, "has_pain_point_records", !pain.isEmpty(),
                "has_structured_workout", s.t("builder", "*").containsKey(str(w, "key")),
                "can_delete", true, "can_move", true, "can_split", done && plan,
                "garmin_sync_available", plan && !done && day(w).compareTo(today()) >= 0,
                "valid_merge_target", !done, "valid_merge_source", done && !plan,
                "coach_assigned", !owner.equals(str(w, "created_by")) && s.coachesOf(owner).contains(str(w, "created_by")),
                "user_name", s.account(owner) == null ? null : s.name(owner), "gender", p == null ? null : str(p, "gender"),
                "user_profile_pic_url", p == null ? null : str(p, "profile_pic_url")));
    }

    /**
     * The pace of a distance over a time (prefix "" for the completed one, "planned_" for the planned one): a speed for a
     * bike, per 100 m or 100 yd (by the distance's unit) for a swim, else per mile or km by the owner's units. The value is
     * in seconds per unit (a speed in units an hour), the text as the app's Measurements.formattedPace writes it.
     */
    static void pace(JsonObject o, String p, int icon, boolean metric) {
        String amountType = str(o, p + "amount_type");
        double m = meters(num(o, p + "amount"), amountType), t = num(o, p + "duration");
        if (m <= 0 || t <= 0) return;
        String type = icon == 2 ? (metric ? "kph" : "mph") : icon == 3 ? ("km".equalsIgnoreCase(amountType) || "m".equalsIgnoreCase(amountType) ? "min/100m" : "min/100y")
                : metric ? "min/km" : "min/mi";
        double unit = type.endsWith("100m") ? 100 : type.endsWith("100y") ? 91.44 : type.contains("k") ? 1000 : 1609.344;
        double pace = icon == 2 ? m / unit / (t / 3600) : t / (m / unit);
        int sec = (int) pace;
        String text = icon == 2 ? String.format("%.2f", pace)
                : sec >= 3600 ? String.format("%d:%02d:%02d", sec / 3600, sec % 3600 / 60, sec % 60) : String.format("%d:%02d", sec / 60, sec % 60);
        if (p.isEmpty()) merge(o, obj("pace", pace, "pace_type", type));
        merge(o, obj(p + "pace_display", text, p + "pace_display_type", type));
    }

    /** The attachment list set from WorkoutAttachmentInput items (key and order). */
    static JsonArray attachments(JsonArray input) {
        JsonArray out = new JsonArray();
        for (JsonElement e : input) out.add(obj("key", str(e.getAsJsonObject(), "key"), "order_by", e.getAsJsonObject().get("order")));
        return out;
    }

    /** Time per zone of a saved zone info, named after the user's zones of that type. */
    static JsonArray zoneTimes(LocalServer s, String uk, String type, JsonObject info) {
        JsonArray out = new JsonArray();
        if (info == null) return out;
        JsonObject zone = s.t("zones", uk).get(str(info, "zone_key"));
        for (int i = 1; i <= 10; i++) {
            if (!info.has("zone_" + i + "_time")) continue;
            out.add(obj("number", i, "time", num(info, "zone_" + i + "_time"), "name", zone == null ? "Zone " + i : str(zone, "zone_" + i + "_name"),
                    "unit_low", zone == null ? null : zone.get("zone_" + i + "_low"), "unit_high", zone == null ? null : zone.get("zone_" + i + "_high"),
                    "unity_label", zone == null ? null : str(zone, "zone_amount_label")));
        }
        return out;
    }

    /** Per-sport thresholds and targets of a user, made on first use from the reference sports. */
    static Map<String, JsonObject> builderSettings(LocalServer s, String uk) {
        Map<String, JsonObject> t = s.t("builder_settings", uk);
        if (t.isEmpty()) for (JsonElement sport : s.ref.getAsJsonArray("builder_sports"))
            t.put(sport.getAsString(), obj("sport", sport.getAsString(), "settings", new JsonObject(), "zones", new JsonArray(),
                    "target_preferences", obj("targets", new JsonArray())));
        return t;
    }

    static List<JsonObject> libraryWorkouts(LocalServer s, String lib) {
        return s.t("libworkouts", "*").values().stream().filter(w -> lib.equals(str(w, "wlib_key"))).collect(Collectors.toList());
    }

    static Object saveLibrary(LocalServer s, Req r) {
        JsonObject b = r.json();
        JsonObject lib = s.t("library", "*").get(str(b, "wlib_key"));
        if (lib == null || !r.me.equals(str(lib, "owner_user_key"))) return fail("The library cannot be changed");
        JsonObject w = s.t("libworkouts", "*").get(saveLibraryWorkout(s, b));
        return ok(obj("key", str(w, "key"), "last_modified", str(w, "last_modified"), "activity_type_icon", w.get("activity_type_icon")));
    }

    static String saveLibraryWorkout(LocalServer s, JsonObject b) {
        Map<String, JsonObject> t = s.t("libworkouts", "*");
        String k = str(b, "key") != null && t.containsKey(str(b, "key")) ? str(b, "key") : s.key();
        JsonObject w = merge(t.containsKey(k) ? t.get(k) : obj("key", k, "has_attachments", false, "has_structured_workout", false), b, "key", "is_mine");
        JsonObject a = activityOf(s, b);
        merge(w, obj("activity_type_name", str(a, "activity_type_name"), "activity_sub_type_name", str(a, "activity_sub_type_name"),
                "activity_type_icon", a.get("activity_type_icon"), "planned_amount_normalized", a.get("planned_amount_normalized"), "last_modified", now()));
        t.put(k, w);
        JsonObject lib = s.t("library", "*").get(str(w, "wlib_key"));
        if (lib != null) lib.addProperty("last_modified", now());
        return k;
    }

    /** Tells the other side of a coaching link: the owner when someone else acted, else the owner's coaches. */
    static void notifyOther(LocalServer s, String actor, String owner, int type, String workoutKey, String text) {
        if (!actor.equals(owner)) s.notify(owner, type, workoutKey, text, actor, null);
        else for (String coach : s.coachesOf(owner)) s.notify(coach, type, workoutKey, text, actor, null);
    }
}
