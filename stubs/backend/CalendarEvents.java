/*
 * Part of the stand-in for the app's backend server, which can't be had: the family calendars' events. An event
 * collection holds the fields the app sends and its recurrence rule (freq DAILY, WEEKLY, MONTHLY, YEARLY or the
 * app's "YEAR", interval, count, until, byweekday with 0 = Monday, bymonthday, bysetpos); its instances are
 * expanded on demand in the caller's time zone. An instance id is "<collection id>_<key>", the key being the
 * instance's start in epoch seconds (for events given by date, the start of that day in UTC).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.IntSupplier;

import static backend.BackendServer.Fail;
import static backend.BackendServer.array;
import static backend.BackendServer.found;
import static backend.BackendServer.instant;
import static backend.BackendServer.ints;
import static backend.BackendServer.iso;
import static backend.BackendServer.need;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.str;

final class CalendarEvents {
    /** update_option and delete_option values. */
    static final int THIS_EVENT = 0, THIS_AND_FOLLOWING = 1, ALL_EVENTS = 2;

    private final IntSupplier ids;
    private final Map<Integer, Series> series = new TreeMap<>();

    CalendarEvents(IntSupplier ids) {
        this.ids = ids;
    }

    JsonObject create(int calendarId, int owner, JsonObject b, ZoneId zone) {
        Series s = new Series(ids.getAsInt(), calendarId, owner);
        s.attendees.add(owner);
        set(s, b);
        series.put(s.id, s);
        return detail(s, key(s, s.first(zone), zone), zone);
    }

    JsonObject get(int calendarId, String eventId, ZoneId zone) {
        Series s = find(calendarId, eventId);
        return detail(s, key(eventId), zone);
    }

    JsonObject update(int calendarId, String eventId, JsonObject b, ZoneId zone) {
        Series s = find(calendarId, eventId);
        long key = key(eventId);
        int option = option(s, b, "update_option");
        if (whole(s, key, option, zone)) {
            set(s, b);
            s.version++;
            return detail(s, key(s, s.first(zone), zone), zone);
        }
        Series split = new Series(ids.getAsInt(), calendarId, s.owner);
        split.attendees.addAll(s.attendees);
        set(split, b);
        if (option == THIS_EVENT) {
            split.recurrent = false;
            split.rule = null;
            s.skipped.add(key);
        } else {
            cut(s, key, zone);
        }
        s.version++;
        series.put(split.id, split);
        return detail(split, key(split, split.first(zone), zone), zone);
    }

    void delete(int calendarId, String eventId, JsonObject b, ZoneId zone) {
        Series s = find(calendarId, eventId);
        long key = key(eventId);
        int option = option(s, b, "delete_option");
        if (whole(s, key, option, zone)) {
            series.remove(s.id);
            return;
        }
        if (option == THIS_EVENT) s.skipped.add(key);
        else cut(s, key, zone);
        s.version++;
    }

    /** The instances that overlap [from, to), in start order. */
    JsonArray view(int calendarId, Instant from, Instant to, ZoneId zone) {
        TreeMap<String, JsonObject> out = new TreeMap<>();
        for (Series s : series.values()) {
            if (s.calendarId != calendarId) continue;
            for (LocalDateTime t : s.expand(to, zone)) {
                Instant start = t.atZone(zone).toInstant(), end = s.byDate()
                        ? t.toLocalDate().plusDays(s.days() + 1).atStartOfDay(zone).toInstant() : start.plus(s.length());
                if (s.skipped.contains(key(s, t, zone)) || !start.isBefore(to) || (!end.isAfter(from) && start.isBefore(from))) continue;
                JsonObject o = instance(s, t, zone);
                o.add("attendee_user_ids", array(s.attendees.stream().map(BackendServer::tree)));
                o.addProperty("owner_user_id", s.owner);
                out.put(iso(start) + " " + s.id, o);
            }
        }
        return array(out.values().stream());
    }

    void attend(int calendarId, int collectionId, int user, boolean attends) {
        Series s = found(series.get(collectionId));
        if (s.calendarId != calendarId) throw new Fail(404, "no such event collection");
        if (attends) s.attendees.add(user);
        else s.attendees.remove(user);
    }

    private Series find(int calendarId, String eventId) {
        Series s = series.get(Integer.parseInt(eventId.split("_")[0]));
        if (s == null || s.calendarId != calendarId || s.skipped.contains(key(eventId))) throw new Fail(404, "no such event");
        return s;
    }

    private static long key(String eventId) {
        String[] parts = eventId.split("_");
        if (parts.length != 2) throw new Fail(404, "no such event");
        return Long.parseLong(parts[1]);
    }

    private static long key(Series s, LocalDateTime t, ZoneId zone) {
        return s.byDate() ? t.toLocalDate().toEpochDay() * 86400 : t.atZone(zone).toEpochSecond();
    }

    private static LocalDateTime local(Series s, long key, ZoneId zone) {
        return s.byDate() ? LocalDate.ofEpochDay(key / 86400).atStartOfDay()
                : LocalDateTime.ofInstant(Instant.ofEpochSecond(key), zone);
    }

    private static int option(Series s, JsonObject b, String key) {
        if (num(b, "event_collection_version_number") != s.version) throw new Fail(409, "the event has changed meanwhile");
        int option = num(b, key);
        if (option < THIS_EVENT || option > ALL_EVENTS) throw new Fail(400, "unknown " + key);
        return option;
    }

    /** Whether the option reaches the whole collection: a single event, all events, or all from the first on. */
    private static boolean whole(Series s, long key, int option, ZoneId zone) {
        return s.single() || option == ALL_EVENTS || (option == THIS_AND_FOLLOWING && key <= key(s, s.first(zone), zone));
    }

    /** Ends the collection's recurrence just before the instance with this key. */
    private static void cut(Series s, long key, ZoneId zone) {
        s.rule = s.rule.deepCopy();
        s.rule.addProperty("until", iso(local(s, key, zone).atZone(zone).toInstant().minusSeconds(1)));
    }

    private static void set(Series s, JsonObject b) {
        s.title = str(b, "title");
        s.category = num(b, "category_id");
        s.recurrent = BackendServer.bool(b, "is_recurrent");
        s.description = str(b, "description");
        s.location = str(b, "location");
        s.allDay = BackendServer.bool(b, "is_all_day");
        s.start = b.has("start") && b.get("start").isJsonObject() ? b.getAsJsonObject("start") : null;
        if (str(s.start, "date") == null && str(s.start, "datetime") == null) throw new Fail(400, "start is required");
        s.end = b.has("end") && b.get("end").isJsonObject() ? b.getAsJsonObject("end") : s.start;
        s.rule = b.has("recurrence_rule") && b.get("recurrence_rule").isJsonObject() ? b.getAsJsonObject("recurrence_rule") : null;
        if (s.rule != null) need(s.rule, "freq");
    }

    private static JsonObject instance(Series s, LocalDateTime t, ZoneId zone) {
        JsonObject start, end;
        if (s.byDate()) {
            start = obj("date", t.toLocalDate().toString());
            end = obj("date", t.toLocalDate().plusDays(s.days()).toString());
        } else {
            Instant at = t.atZone(zone).toInstant();
            start = obj("datetime", at);
            end = obj("datetime", at.plus(s.length()));
        }
        return obj("id", s.id + "_" + key(s, t, zone), "title", s.title, "category_id", s.category, "is_recurrent", s.recurrent,
                "description", s.description, "location", s.location, "is_all_day", s.allDay, "start", start, "end", end,
                "event_collection_id", s.id, "version_number", s.version);
    }

    private static JsonObject detail(Series s, long key, ZoneId zone) {
        JsonObject current = instance(s, local(s, key, zone), zone);
        return obj("current_event_instance", current,
                "event_collection", obj("id", s.id, "attendees", array(s.attendees.stream().map(a -> obj("attendee_user_id", a))),
                        "is_recurrent", s.recurrent, "owner_user_id", s.owner, "recurrence_rule", s.rule, "version_number", s.version),
                "event_instances", array(List.of(current).stream()));
    }

    /** One event collection: a single event, or a recurring one with its rule. */
    private static final class Series {
        final int id, calendarId, owner;
        int version = 1, category;
        String title, description, location;
        boolean recurrent, allDay;
        JsonObject start, end, rule;
        final Set<Integer> attendees = new TreeSet<>();
        /** Keys of instances deleted or split off one by one. */
        final Set<Long> skipped = new HashSet<>();

        Series(int id, int calendarId, int owner) {
            this.id = id;
            this.calendarId = calendarId;
            this.owner = owner;
        }

        boolean single() {
            return !recurrent || rule == null;
        }

        /** Events given by a date ("date") rather than a moment ("datetime") recur by date, whatever the zone. */
        boolean byDate() {
            return str(start, "date") != null;
        }

        LocalDateTime first(ZoneId zone) {
            return byDate() ? LocalDate.parse(str(start, "date")).atStartOfDay()
                    : LocalDateTime.ofInstant(instant(str(start, "datetime")), zone);
        }

        long days() {
            String last = str(end, "date");
            return last == null ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(str(start, "date")), LocalDate.parse(last)));
        }

        Duration length() {
            String last = str(end, "datetime");
            Duration d = last == null ? Duration.ZERO : Duration.between(instant(str(start, "datetime")), instant(last));
            return d.isNegative() ? Duration.ZERO : d;
        }

        /** The instance starts from the first one up to the period that begins after `to`, before skipping. */
        List<LocalDateTime> expand(Instant to, ZoneId zone) {
            LocalDateTime first = first(zone);
            List<LocalDateTime> out = new ArrayList<>();
            String freq = single() ? "" : str(rule, "freq");
            ChronoUnit unit = freq.startsWith("DAI") ? ChronoUnit.DAYS : freq.startsWith("WEEK") ? ChronoUnit.WEEKS
                    : freq.startsWith("MONTH") ? ChronoUnit.MONTHS : freq.startsWith("YEAR") ? ChronoUnit.YEARS : null;
            if (unit == null) {
                out.add(first);
                return out;
            }
            int interval = Math.max(1, num(rule, "interval"));
            Integer count = rule.has("count") && !rule.get("count").isJsonNull() ? rule.get("count").getAsInt() : null;
            Instant until = instant(str(rule, "until"));
            List<Integer> weekdays = ints(rule, "byweekday"), monthDays = ints(rule, "bymonthday"), positions = ints(rule, "bysetpos");
            LocalDate day = first.toLocalDate();
            LocalDate period = unit == ChronoUnit.DAYS ? day : unit == ChronoUnit.WEEKS
                    ? day.with(TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY))
                    : unit == ChronoUnit.MONTHS ? day.withDayOfMonth(1) : day.withDayOfYear(1);
            for (long n = 0; !period.plus(n, unit).atStartOfDay(zone).toInstant().isAfter(to); n += interval) {
                LocalDate p = period.plus(n, unit);
                LocalDate a = unit == ChronoUnit.YEARS ? p.withMonth(day.getMonthValue()) : p;
                int size = unit == ChronoUnit.DAYS ? 1 : unit == ChronoUnit.WEEKS ? 7 : a.lengthOfMonth();
                List<LocalDate> candidates = new ArrayList<>();
                for (int k = 0; k < size; k++) {
                    LocalDate d = a.plusDays(k);
                    int dom = d.getDayOfMonth(), dow = d.getDayOfWeek().getValue() - 1;
                    boolean match = weekdays.isEmpty() && monthDays.isEmpty()
                            ? unit == ChronoUnit.DAYS || (unit == ChronoUnit.WEEKS ? d.getDayOfWeek() == day.getDayOfWeek() : dom == day.getDayOfMonth())
                            : (monthDays.isEmpty() || monthDays.contains(dom) || monthDays.contains(dom - d.lengthOfMonth() - 1))
                            && (weekdays.isEmpty() || weekdays.contains(dow));
                    if (match) candidates.add(d);
                }
                if (!positions.isEmpty()) {
                    TreeSet<LocalDate> picked = new TreeSet<>();
                    for (int pos : positions) {
                        int i = pos > 0 ? pos - 1 : candidates.size() + pos;
                        if (i >= 0 && i < candidates.size()) picked.add(candidates.get(i));
                    }
                    candidates = new ArrayList<>(picked);
                }
                for (LocalDate d : candidates) {
                    LocalDateTime t = d.atTime(first.toLocalTime());
                    if (t.isBefore(first)) continue;
                    if ((count != null && out.size() >= count) || (until != null && t.atZone(zone).toInstant().isAfter(until))) return out;
                    out.add(t);
                }
            }
            return out;
        }
    }
}
