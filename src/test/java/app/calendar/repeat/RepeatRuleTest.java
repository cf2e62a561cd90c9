/*
 * Checks RepeatRule in both directions. One direction builds the server's CalendarRecurrentRule
 * from a unit or from the custom screen. The other reads a rule back into a unit and a display
 * label. The rule helper fixes the three list fields empty, so only frequency, interval, count and
 * end vary between cases.
 */
package app.calendar.repeat;

import android.widget.EditText;

import app.calendar.model.CalendarRecurrentRule;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.calendar.repeat.CustomRepeatActivity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Repeat rules to and from the server's recurrence rule, and their labels. */
@RunWith(AppTestRunner.class)
public class RepeatRuleTest {
    private static CalendarRecurrentRule rule(String freq, Integer interval, Integer count, Date until) {
        return new CalendarRecurrentRule(freq, until, count, interval, Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }

    @Test
    public void presetsSendOnePeriodAndReadBackAsThemselves() {
        // The None unit sends no rule at all.
        assertNull(new RepeatRule(RepeatUnit.None).toRecurrenceRule());
        RepeatUnit[] units = {RepeatUnit.Day, RepeatUnit.Week, RepeatUnit.Month, RepeatUnit.Year};
        // Frequencies and labels line up with the units by index. Each preset must send interval 1
        // with no count and no end.
        String[] freqs = {"DAILY", "WEEKLY", "MONTHLY", "YEAR"};
        String[] labels = {"Every day", "Every week", "Every month", "Every year"};
        for (int i = 0; i < units.length; i++) {
            CalendarRecurrentRule sent = new RepeatRule(units[i]).toRecurrenceRule();
            assertEquals(rule(freqs[i], 1, null, null), sent);
            RepeatRule read = new RepeatRule(sent);
            assertEquals(units[i], read.type);
            assertEquals(labels[i], read.getDisplayText());
        }
        // A frequency the app does not know reads back as None rather than failing.
        assertEquals(RepeatUnit.None, new RepeatRule(rule("HOURLY", 1, null, null)).type);
    }

    @Test
    public void anIntervalCountOrEndMakesACustomRuleThatKeepsThem() throws Exception {
        // Parsed in the default locale and time zone, so the label shows midnight of that day.
        Date until = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("2027-03-01");
        // Interval 2 alone is enough to make the rule Custom. Count and end date are added to the
        // label after the unit.
        RepeatRule everyOtherWeek = new RepeatRule(rule("WEEKLY", 2, null, null));
        RepeatRule fiveDays = new RepeatRule(rule("DAILY", 1, 5, null));
        RepeatRule monthlyUntil = new RepeatRule(rule("MONTHLY", 1, null, until));

        assertEquals(RepeatUnit.Custom, everyOtherWeek.type);
        assertEquals("Every 2 weeks", everyOtherWeek.getDisplayText());
        assertEquals("Every day, 5 times", fiveDays.getDisplayText());
        assertEquals("Every month, until 2027-03-01 00:00:00", monthlyUntil.getDisplayText());
        assertEquals(rule("WEEKLY", 2, null, null), everyOtherWeek.toRecurrenceRule());
        assertEquals(rule("DAILY", 1, 5, null), fiveDays.toRecurrenceRule());
        assertEquals(rule("MONTHLY", 1, null, until), monthlyUntil.toRecurrenceRule());
    }

    @Test
    public void theCustomScreenCountsAnEmptyIntervalAsOneAndAnEmptyCountAsNoLimit() {
        // Opened with no incoming intent extras, then switched to monthly.
        CustomRepeatActivity custom = Robolectric.buildActivity(CustomRepeatActivity.class).setup().get();
        custom.findViewById(R.id.rbMonthly).performClick();
        ((EditText) custom.findViewById(R.id.etInterval)).setText("");
        ((EditText) custom.findViewById(R.id.etCount)).setText("");

        // An empty interval reads as 1 and an empty count as no limit. The rule therefore carries
        // the monthly preset's fields, yet it is typed Custom because it came from this screen.
        RepeatRule rule = custom.buildRule();
        assertEquals(RepeatUnit.Custom, rule.type);
        assertEquals(rule("MONTHLY", 1, null, null), rule.toRecurrenceRule());
        assertEquals("Every month", rule.getDisplayText());
    }
}
