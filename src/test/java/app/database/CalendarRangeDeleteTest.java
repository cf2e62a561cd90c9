/*
 * Saves two events a month apart through the app's local calendar data source, deletes the May
 * range, then reads the consistency table straight from the database to check that only the June
 * event is left. The database, its DAO and the data source all come from the app's dependency
 * modules, and the raw query runs on that same database. Each data-source call reports back
 * through a CompletionCallback, so run() turns it into a blocking step: the delete can only start
 * once the save has completed.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import app.callback.CompletionCallback;
import app.calendar.model.CalendarDate;
import app.di.provider.DataModule;
import app.di.provider.DatabaseModule;
import app.family.local.LocalCalendarDataSource;
import app.model.EventDetails;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.data.db.AppDataBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The local calendar drops the stored events of a month before it stores that month again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarRangeDeleteTest {
    @Test
    public void deletesOnlyTheEventsInsideTheRange() {
        DatabaseModule databaseModule = new DatabaseModule();
        // One database instance feeds both the DAO and the raw query below, so the query sees
        // exactly what the data source wrote.
        AppDataBase db = databaseModule.provideAppDatabase(RuntimeEnvironment.getApplication());
        LocalCalendarDataSource local = new DataModule().provideLocalCalendarDataSource(databaseModule.provideCalendarEventDao(db));

        // Both events carry count 40 and priority 4, matching the first two arguments of the
        // delete, so only the dates decide which one goes.
        run(done -> local.saveCalendarEvents(Arrays.asList(event("may", "2024-05-10"), event("june", "2024-06-10")), done));
        // GregorianCalendar months are zero-based: (2024, 4, 1) is 1 May and (2024, 5, 1) is 1
        // June. The event on 10 May falls inside that span and the one on 10 June falls after it.
        run(done -> local.deleteCalendarEvents(40, 4, new GregorianCalendar(2024, 4, 1).getTime(), new GregorianCalendar(2024, 5, 1).getTime(), done));

        List<String> left = new ArrayList<>();
        // The assertion expects this column to hold the names given by setName in event().
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT calendar_event_id FROM calendar_event_consistency")) {
            while (cursor.moveToNext()) {
                left.add(cursor.getString(0));
            }
        }
        // Closed before the assertion, so the database is closed whether or not the check passes.
        db.close();
        assertEquals(Arrays.asList("june"), left);
    }

    private static EventDetails event(String id, String day) {
        EventDetails event = new EventDetails();
        event.setName(id);
        event.setCount(40);
        event.setPriority(4);
        // Range and end are both set to the same day, so each event lies wholly inside one month.
        event.setRange(new CalendarDate(day, null));
        event.setEnd(new CalendarDate(day, null));
        return event;
    }

    private static void run(java.util.function.Consumer<CompletionCallback> call) {
        // A one-element array, so the anonymous callback can set the flag the waiting lambda
        // reads.
        boolean[] done = {false};
        call.accept(new CompletionCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }

            @Override
            public void onError(Throwable throwable) {
                // An error fails the test at once instead of leaving waitUntil to wait for a
                // completion that never comes.
                throw new AssertionError(throwable);
            }
        });
        AppTestRunner.waitUntil(() -> done[0]);
    }
}
