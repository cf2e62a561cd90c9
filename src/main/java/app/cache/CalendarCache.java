/*
 * Indexes EventDetails by calendar day so that events overlapping a date range can be found
 * without scanning all events. addEvent stores each event under its name and links that name both
 * ways: day to names in dayToEvents, and name to days in eventToDays. getEventsBetween reads the
 * day index, removeEvent unlinks one name, and removeEventsBetween drops whole days and evicts
 * events left with no day. Each method that walks days moves a Calendar cursor from
 * DateUtils.startOfDay of the first date, one DAY_OF_YEAR at a time, until it passes
 * DateUtils.endOfDay of the last.
 */
package app.cache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.model.EventDetails;
import app.util.DateUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarCache {
    // day key -> event names, event name -> day keys, event name -> event
    public final HashMap<String, HashSet<String>> dayToEvents = new HashMap<>();
    public final HashMap<String, HashSet<String>> eventToDays = new HashMap<>();
    public final HashMap<String, EventDetails> events = new HashMap<>();
    /**
     * Keys carry year, month and day only, so all instants in one local day share a key, formatted
     * in the default locale and time zone.
     */
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy MM dd", Locale.getDefault());

    public final void clear() {
        this.dayToEvents.clear();
        this.events.clear();
    }

    /**
     * Collects events from every day key between the two dates inclusive. An event linked to
     * several of those days is added once per day, so the list can hold duplicates, and a
     * startDate on a later day than endDate gives an empty list.
     */
    public final List<EventDetails> getEventsBetween(Date startDate, Date endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        List<EventDetails> result = new ArrayList();
        Calendar startOfDay = Calendar.getInstance();
        DateUtils dateUtils = DateUtils.INSTANCE;
        startOfDay.setTimeInMillis(dateUtils.startOfDay(startDate.getTime()));
        Calendar endOfDay = Calendar.getInstance();
        endOfDay.setTimeInMillis(dateUtils.endOfDay(endDate.getTime()));
        while (true) {
            Intrinsics.checkNotNullExpressionValue(startOfDay, "start");
            long timeInMillis = startOfDay.getTimeInMillis();
            Intrinsics.checkNotNullExpressionValue(endOfDay, "end");
            if (timeInMillis > endOfDay.getTimeInMillis()) {
                return result;
            }
            // Example: a startDate one evening and an endDate the next morning give two passes,
            // one per day key, whatever the hours.
            String dayKey = this.dayFormat.format(startOfDay.getTime());
            HashSet<String> dayEvents = this.dayToEvents.get(dayKey);
            if (dayEvents != null) {
                for (String eventKey : dayEvents) {
                    EventDetails eventDetails = this.events.get(eventKey);
                    // The null check keeps nulls out of the list if a name in a day set has no
                    // entry in events.
                    if (eventDetails != null) {
                        result.add(eventDetails);
                    }
                }
            }
            startOfDay.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    /**
     * Stores the event by name, replacing any event with that name, unlinks the name from its
     * earlier days, then links it to each day from getRange() through getEnd().
     */
    public final void addEvent(EventDetails eventDetails) {
        Intrinsics.checkNotNullParameter(eventDetails, "value");
        this.events.put(eventDetails.getName(), eventDetails);
        HashSet<String> oldDays = this.eventToDays.get(eventDetails.getName());
        if (oldDays != null) {
            Intrinsics.checkNotNullExpressionValue(oldDays, "eventKey2DaySet");
            for (String oldDayKey : oldDays) {
                HashSet<String> oldDayEvents = this.dayToEvents.get(oldDayKey);
                if (oldDayEvents != null) {
                    oldDayEvents.remove(eventDetails.getName());
                }
            }
            // The emptied set stays in eventToDays and is refilled below, so a re-added event ends
            // up linked only to its new days; day sets emptied by the loop above stay in
            // dayToEvents.
            oldDays.clear();
        }
        Calendar startOfDay = Calendar.getInstance();
        DateUtils dateUtils = DateUtils.INSTANCE;
        startOfDay.setTimeInMillis(dateUtils.startOfDay(eventDetails.getRange().toDate().getTime()));
        Calendar endOfDay = Calendar.getInstance();
        // Example: a range at 22:00 on one day and an end at 01:00 two days later link three day
        // keys. An end on an earlier day than range links none, yet the event stays in events.
        endOfDay.setTimeInMillis(dateUtils.endOfDay(eventDetails.getEnd().toDate().getTime()));
        while (true) {
            Intrinsics.checkNotNullExpressionValue(startOfDay, "start");
            long timeInMillis = startOfDay.getTimeInMillis();
            Intrinsics.checkNotNullExpressionValue(endOfDay, "end");
            if (timeInMillis > endOfDay.getTimeInMillis()) {
                return;
            }
            String dayKey = this.dayFormat.format(startOfDay.getTime());
            HashSet<String> dayEvents = this.dayToEvents.get(dayKey);
            if (dayEvents != null) {
                dayEvents.add(eventDetails.getName());
            } else {
                Map<String, HashSet<String>> dayIndex = this.dayToEvents;
                Intrinsics.checkNotNullExpressionValue(dayKey, "dateKey");
                HashSet<String> newDayEvents = new HashSet<>();
                newDayEvents.add(eventDetails.getName());
                dayIndex.put(dayKey, newDayEvents);
            }
            // Keyed by the name read now, so renaming the event afterwards leaves it indexed under
            // the old name.
            HashSet<String> eventDays = this.eventToDays.get(eventDetails.getName());
            if (eventDays != null) {
                eventDays.add(dayKey);
            } else {
                Map<String, HashSet<String>> eventIndex = this.eventToDays;
                String name = eventDetails.getName();
                HashSet<String> newEventDays = new HashSet<>();
                newEventDays.add(dayKey);
                eventIndex.put(name, newEventDays);
            }
            startOfDay.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    // Unlinks the event from its days; the event itself stays in the cache
    public final EventDetails removeEvent(String calendarEventId) {
        Intrinsics.checkNotNullParameter(calendarEventId, "calendarEventID");
        EventDetails eventDetails = this.events.get(calendarEventId);
        if (eventDetails != null) {
            // This name keeps its eventToDays set, so a later addEvent with the same name walks
            // these days first.
            HashSet<String> eventDays = this.eventToDays.get(calendarEventId);
            if (eventDays != null) {
                Intrinsics.checkNotNullExpressionValue(eventDays, "eventKey2DaySet");
                for (String dayKey : eventDays) {
                    HashSet<String> dayEvents = this.dayToEvents.get(dayKey);
                    if (dayEvents != null) {
                        dayEvents.remove(calendarEventId);
                    }
                }
            }
        } else {
            eventDetails = null;
        }
        // Returns the cached event, or null when no event has that name, in which case no map
        // changes.
        return eventDetails;
    }

    /**
     * Removes every day key from startDate's day through endDate's day and takes those days out of
     * each affected event's day set.
     */
    public final void removeEventsBetween(Date startDate, Date endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Calendar startOfDay = Calendar.getInstance();
        DateUtils dateUtils = DateUtils.INSTANCE;
        startOfDay.setTimeInMillis(dateUtils.startOfDay(startDate.getTime()));
        Calendar endOfDay = Calendar.getInstance();
        endOfDay.setTimeInMillis(dateUtils.endOfDay(endDate.getTime()));
        while (true) {
            Intrinsics.checkNotNullExpressionValue(startOfDay, "start");
            long timeInMillis = startOfDay.getTimeInMillis();
            Intrinsics.checkNotNullExpressionValue(endOfDay, "end");
            if (timeInMillis > endOfDay.getTimeInMillis()) {
                return;
            }
            String dayKey = this.dayFormat.format(startOfDay.getTime());
            // Example: an event linked to days 1, 2 and 3, with days 1 and 2 removed, keeps day 3
            // and stays in events, so a lookup over day 3 still returns it.
            HashSet<String> removedEvents = this.dayToEvents.remove(dayKey);
            if (removedEvents != null) {
                Intrinsics.checkNotNullExpressionValue(removedEvents, "dayKey2EventSet");
                for (String eventKey : removedEvents) {
                    HashSet<String> eventDays = this.eventToDays.get(eventKey);
                    if (eventDays != null) {
                        eventDays.remove(dayKey);
                        // drop the event once no cached day refers to it
                        if (eventDays.isEmpty()) {
                            this.eventToDays.remove(eventKey);
                            this.events.remove(eventKey);
                        }
                    }
                }
            }
            startOfDay.add(Calendar.DAY_OF_YEAR, 1);
        }
    }
}
