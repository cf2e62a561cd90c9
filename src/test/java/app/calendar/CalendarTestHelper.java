/*
 * Gives the calendar tests a shared set of static steps. They sign in and create data by calling
 * the app's service interfaces through blocking coroutine calls, then drive the UI and find views
 * by their text. Dates are counted from the start of today in local time, so at, event and
 * serverEvents agree on which day is day 0. The UI helpers poll with AppTestRunner.waitUntil until
 * views are shown.
 */
package app.calendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.calendar.model.CalendarDate;
import app.calendar.model.CalendarDetailEvent;
import app.calendar.model.CalendarRecurrentRule;
import app.calendar.model.CalendarSimpleEvent;
import app.calendar.model.CreateCalendarEventReq;
import app.data.family.CreateFamilyReq;
import app.data.family.CreateFamilyResp;
import app.network.model.UserInfoResp;
import app.util.DateUtils;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.TWApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared setup of the calendar tests: users, a family and its events through the app's own API. */
public final class CalendarTestHelper {
    public static TWApp app() {
        // Casts the Robolectric application to TWApp to reach its apiModule and view models.
        return (TWApp) RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T call(Function1<Continuation, Object> request) throws Exception {
        // Passes runBlocking's continuation into the request, so a suspend service method runs as
        // a plain blocking call. The raw Continuation type lets a lambda over any service call
        // fit.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> request.invoke(cont));
    }

    /** Signs the phone in and returns its user id. */
    public static int signIn(String phone) throws Exception {
        AppTestRunner.signIn(phone);
        UserInfoResp user = call(c -> app().apiModule.userService.getUser(c));
        return user.id;
    }

    /** A family of the signed-in user and the given users; returns its calendar id. */
    public static int family(Integer... userIds) throws Exception {
        // The created family includes the given user ids. Its calendar id, not the family id, is
        // returned because events are created per calendar.
        CreateFamilyResp family = call(c -> app().apiModule.familyService.createFamily(new CreateFamilyReq("Home", Arrays.asList(userIds)), c));
        return family.getFamilyCalendar().getId();
    }

    /** Millis of today plus days, at the hour (local time). */
    public static Date at(int days, int hour) {
        // For example, at(1, 8) is midnight today plus 86,400,000 ms plus 28,800,000 ms, which is
        // 08:00 tomorrow. Negative days step back the same way. The L suffix keeps the products in
        // long arithmetic.
        return new Date(DateUtils.INSTANCE.startOfDay(System.currentTimeMillis()) + days * 86400000L + hour * 3600000L);
    }

    public static CalendarRecurrentRule weekly() {
        // Weekly with interval 1, no end date, no count and empty selection lists.
        return new CalendarRecurrentRule("WEEKLY", null, null, 1, Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }

    public static CalendarDetailEvent event(int calendarId, String title, int category, boolean allDay, Date start, Date end,
                                            CalendarRecurrentRule rule) throws Exception {
        // All-day ends are sent as a date string formatted by %tF (yyyy-MM-dd) with a null time.
        // Timed ends send the Date with a null date string.
        CalendarDate from = allDay ? new CalendarDate(String.format("%tF", start), null) : new CalendarDate(null, start);
        CalendarDate to = allDay ? new CalendarDate(String.format("%tF", end), null) : new CalendarDate(null, end);
        // The recurring flag is true exactly when a rule is given.
        CreateCalendarEventReq req = new CreateCalendarEventReq(title, category, rule != null, "", "Home", allDay, from, to, rule);
        return call(c -> app().apiModule.calendarService.createEvent(calendarId, req, c));
    }

    /** "day:title" of each event the server's calendar view lists from the day to the day (from today). */
    public static List<String> serverEvents(int calendarId, int from, int to) throws Exception {
        List<CalendarSimpleEvent> events = call(c -> app().apiModule.calendarService.getEventsView(calendarId,
                String.format("%tF", at(from, 0)), String.format("%tF", at(to, 0)), TimeZone.getDefault().getID(), c));
        List<String> days = new ArrayList<>();
        for (CalendarSimpleEvent event : events) {
            // floorDiv rounds toward minus infinity, so events before today get negative days. An
            // event yesterday at 18:00 is 21,600,000 ms before today's midnight, and floorDiv
            // gives -1, so it reads as -1:title.
            days.add(Math.floorDiv(event.getStart().toDate().getTime() - at(0, 0).getTime(), 86400000L) + ":" + event.getTitle());
        }
        return days;
    }

    /** Starts MainActivity and taps the Calendar tab at once; returns once the family tip is gone. */
    public static ActivityController<MainActivity> openCalendar() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab is tapped right after setup, with no wait in between.
        controller.get().findViewById(R.id.rlCalendar).performClick();
        // Ready once the Calendar fragment is visible and the no-family tip is not shown.
        AppTestRunner.waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("Calendar").isVisible()
                && !controller.get().findViewById(R.id.vEmptyFamilyTip).isShown());
        return controller;
    }

    /** Clicks what shows the text in the dialog on top (a menu sheet or a picker). */
    public static void clickInDialog(String text) {
        // Waits until the latest dialog exists and shows a view with the text.
        AppTestRunner.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        View view = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // The matching text view may have no listener itself, so parents are climbed until one has
        // a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppTestRunner.waitUntil(() -> true);
    }

    /** The shown view whose text is the given one, or null. */
    public static TextView findText(View view, String text) {
        // A view that is not shown, together with its whole subtree, never matches.
        if (!view.isShown()) {
            return null;
        }
        // Needs an exact match of the whole text. The search is depth-first and returns the first
        // match in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView waitForText(Activity activity, String text) {
        // The search runs once to wait and again to return the view it found.
        AppTestRunner.waitUntil(() -> findText(activity.getWindow().getDecorView(), text) != null);
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** Builds the activity the app started last, as Android would. */
    public static <T extends Activity> T follow(Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so each started activity is
        // followed once. The class check fails the test if the app opened a different screen.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the returned activity is in the resumed state.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The events row (the item of a day's list) that shows the title. */
    public static View eventRow(Activity activity, String title) {
        View view = waitForText(activity, title);
        // Climbs from the title to the direct child of a RecyclerView, which is the row for that
        // event.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
