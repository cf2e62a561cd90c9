/*
 * Checks when each event form enables save: creating or editing, each for important or normal
 * events. Forms are built straight from intents with the `args_is_important_event` extra and, for
 * edits, `args_event_id`. Fields are changed through `type`, which idles the looper so the save
 * state is up to date. A last test checks that all-day dates are formatted in ASCII digits under
 * an Arabic locale.
 */
package com.quaretro.tongwo.module.calendar.edit;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.model.EventBundle;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.R;

import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static app.calendar.CalendarTestHelper.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** When each of the four event forms lets the user save. */
@RunWith(AppTestRunner.class)
public class CalendarEventFormsTest {
    private static CreateCalendarEventActivity create(boolean important) {
        Intent intent = new Intent(app(), CreateCalendarEventActivity.class).putExtra("args_is_important_event", important);
        return Robolectric.buildActivity(CreateCalendarEventActivity.class, intent).setup().get();
    }

    /**
     * Idles once after setting the text, so that work posted from the text change has run before
     * the caller reads the save button.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        AppTestRunner.waitUntil(() -> true);
    }

    @Test
    public void anImportantDayNeedsANameAndADate() {
        CreateCalendarEventActivity form = create(true);
        View save = form.findViewById(R.id.tvSave);
        type(form, R.id.etName, "Anniversary");
        assertFalse(save.isEnabled());
        form.findViewById(R.id.tvDateSelect).performClick();
        // Clicking this dialog button sets a date; save becoming enabled afterwards confirms that.
        clickInDialog("确定");
        assertTrue(save.isEnabled());
        // Clearing the name disables save again even with the date set, so the check runs on every
        // change.
        type(form, R.id.etName, "");
        assertFalse(save.isEnabled());
    }

    @Test
    public void aNormalEventNeedsANameALocationAndBothDatesButNoDetail() {
        CreateCalendarEventActivity form = create(false);
        View save = form.findViewById(R.id.tvSave);
        type(form, R.id.etName, "Dentist");
        form.findViewById(R.id.tvStartDateSelect).performClick();
        clickInDialog("确定");
        form.findViewById(R.id.tvEndDateSelect).performClick();
        clickInDialog("确定");
        // Name and both dates are set but save stays disabled, so the location is required.
        assertFalse(save.isEnabled());
        type(form, R.id.etLocation, "Clinic");
        assertTrue(save.isEnabled());
        // An empty detail leaves save enabled, so detail is optional.
        type(form, R.id.etDetail, "");
        assertTrue(save.isEnabled());
        type(form, R.id.etName, "");
        assertFalse(save.isEnabled());
    }

    @Test
    public void theEditFormsNeedANameAndTheNormalOneALocation() throws Exception {
        signIn("+12025551671");
        EventBundle home = new EventBundle();
        home.setTitle("Home");
        // The events need a calendar; creating a family makes one, and the selected family's span
        // ID is used as the calendar ID.
        app().familyViewModel.createFamily(home, null);
        AppTestRunner.waitUntil(() -> app().familyViewModel.getSelectedFamily() != null);
        int calendarId = app().familyViewModel.getSelectedFamily().getSpan().getId();
        String gym = event(calendarId, "Gym", 0, false, at(0, 18), at(0, 19), null).getCurrentInstance().getId();
        // Created as important (`true`), it opens the important edit form.
        String birthday = event(calendarId, "Birthday", 1, true, at(0, 0), at(0, 0), null).getCurrentInstance().getId();

        EditCalendarEventActivity normal = edit(gym, false, "Gym");
        type(normal, R.id.etLocation, "");
        assertFalse(normal.findViewById(R.id.tvSave).isEnabled());
        type(normal, R.id.etLocation, "Pool");
        assertTrue(normal.findViewById(R.id.tvSave).isEnabled());
        type(normal, R.id.etName, "");
        assertFalse(normal.findViewById(R.id.tvSave).isEnabled());

        EditCalendarEventActivity important = edit(birthday, true, "Birthday");
        type(important, R.id.etName, "");
        assertFalse(important.findViewById(R.id.tvSave).isEnabled());
    }

    private static EditCalendarEventActivity edit(String eventId, boolean important, String title) {
        Intent intent = new Intent(app(), EditCalendarEventActivity.class).putExtra("args_event_id", eventId)
                .putExtra("args_is_important_event", important);
        EditCalendarEventActivity edit = Robolectric.buildActivity(EditCalendarEventActivity.class, intent).setup().get();
        // Save turns enabled only once the loaded event has filled the form. The name check then
        // shows that it was filled with the right event.
        AppTestRunner.waitUntil(() -> edit.findViewById(R.id.tvSave).isEnabled());
        assertTrue(title.equals(((EditText) edit.findViewById(R.id.etName)).getText().toString()));
        return edit;
    }

    @Test
    public void anAllDayDateIsSentInAsciiDigitsWhateverTheDeviceLanguage() {
        Locale device = Locale.getDefault();
        // Arabic for Egypt with Arabic-Indic digits makes locale-aware formatting print non-ASCII
        // digits.
        Locale.setDefault(Locale.forLanguageTag("ar-EG-u-nu-arab"));
        try {
            // Java's `\d` matches only ASCII 0 to 9, so any localized digit in the date fails the
            // pattern.
            assertTrue(CreateCalendarEventViewModel.toCalendarDate(new Date(0), true).date.matches("\\d{4}-\\d{2}-\\d{2}"));
        } finally {
            // Restored in `finally` so a failure does not leave later tests in the Arabic locale.
            Locale.setDefault(device);
        }
    }
}
