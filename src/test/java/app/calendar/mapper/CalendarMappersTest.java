/*
 * Checks, without a device, that the calendar mappers put each server field into the app model
 * getter it belongs in. Values are chosen so that a field copied into the wrong getter fails an
 * assertion.
 */
package app.calendar.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.calendar.model.CalendarAttendee;
import app.calendar.model.CalendarDate;
import app.calendar.model.CalendarDetailEvent;
import app.calendar.model.CalendarEventCollection;
import app.calendar.model.CalendarEventInstance;
import app.housework.template.GetHouseworkTemplateResp;
import app.model.EventDetails;
import app.model.HouseworkTemplate;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CalendarMappersTest {
    @Test
    public void detailEventKeepsEachFieldInItsPlace() {
        CalendarDate start = new CalendarDate("2024-05-01", null);
        CalendarDate end = new CalendarDate("2024-05-02", null);
        // The detail event holds this instance both in its instance list and as its current
        // instance.
        CalendarEventInstance instance = new CalendarEventInstance("7_100", "Dinner", 2, true, "with friends", "home", false, start, end, 7, 3);
        CalendarEventCollection collection = new CalendarEventCollection(7, true, 5, Arrays.asList(new CalendarAttendee(5), new CalendarAttendee(9)), 3, null);

        // The two extra arguments come out as getCount (40) and getPriority (4). The name is the
        // instance id, and getDays lists the attendee ids in their order.
        EventDetails event = CalendarMappersKt.toCalendarEvent(new CalendarDetailEvent(collection, Collections.singletonList(instance), instance), 40, 4);

        assertEquals("7_100", event.getName());
        assertEquals(40, event.getCount());
        assertEquals(4, event.getPriority());
        assertEquals("Dinner", event.getTitle());
        assertEquals(2, event.getIndex());
        assertTrue(event.isEnabled());
        assertEquals("with friends", event.getNote());
        assertEquals("home", event.getLabel());
        assertFalse(event.isActive());
        assertEquals(start, event.getRange());
        assertEquals(end, event.getEnd());
        assertEquals(7, event.getOrder());
        assertEquals(3, event.getDuration());
        assertEquals(Arrays.asList(5, 9), event.getDays());
        assertEquals(5, event.getWeight());
    }

    @Test
    public void templateIdIsTheLevelAndEnergyThePoints() {
        // The response's first value, 11, becomes the level and its last, 80, the points. The
        // extra argument 4 becomes the sort order.
        HouseworkTemplate template = CalendarMappersKt.toHouseworkTemplate(new GetHouseworkTemplateResp(11, null, "Dishes", 30, 5, 80), 4);

        assertEquals(11, template.getLevel());
        assertEquals(80, template.getPoints());
        assertEquals(30, template.getFrequency());
        assertEquals(5, template.getInterval());
        assertEquals(4, template.getSortOrder());
    }
}
