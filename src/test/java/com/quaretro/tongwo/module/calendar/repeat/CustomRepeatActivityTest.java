package com.quaretro.tongwo.module.calendar.repeat;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.model.EventDetails;

import com.quaretro.tongwo.AppTestRunner;
import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.R;
import com.quaretro.tongwo.module.calendar.edit.CreateCalendarEventActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import static app.calendar.CalendarTestHelper.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CustomRepeatActivityTest {
    @Test
    public void anImportantDayRepeatsByAPresetOrByACustomRule() throws Exception {
        signIn("+12025551631");
        family();
        ActivityController<MainActivity> main = openCalendar();
        main.get().findViewById(R.id.ivAddHousework).performClick();
        clickInDialog("Important day");
        CreateCalendarEventActivity create = follow(CreateCalendarEventActivity.class);
        TextView repeat = create.findViewById(R.id.tvRepeat);
        ((EditText) create.findViewById(R.id.etName)).setText("Anniversary");
        create.findViewById(R.id.tvDateSelect).performClick();
        clickInDialog("确定");

        repeat.performClick();
        clickInDialog("Every week");
        assertEquals("Every week", repeat.getText().toString());
        Thread.sleep(600);
        repeat.performClick();
        clickInDialog("Custom");
        Intent request = shadowOf(create).peekNextStartedActivityForResult().intent;
        CustomRepeatActivity custom = follow(CustomRepeatActivity.class);
        custom.findViewById(R.id.rbWeekly).performClick();
        ((EditText) custom.findViewById(R.id.etInterval)).setText("2");
        ((EditText) custom.findViewById(R.id.etCount)).setText("3");
        custom.findViewById(R.id.tvSave).performClick();
        shadowOf(create).receiveResult(request, Activity.RESULT_OK, shadowOf(custom).getResultIntent());
        assertEquals("Every 2 weeks, 3 times", repeat.getText().toString());

        create.findViewById(R.id.tvSave).performClick();
        AppTestRunner.waitUntil(create::isFinishing);
        main.pause().resume();
        AppTestRunner.waitUntil(() -> titles(14).contains("Anniversary"));
        assertEquals(List.of("Anniversary"), titles(0));
        assertEquals(List.of(), titles(7));
        assertEquals(List.of("Anniversary"), titles(28));
        assertEquals(List.of(), titles(42));
    }

    private static List<String> titles(int day) {
        List<String> titles = new ArrayList<>();
        for (EventDetails event : app().calendarViewModel.getEventsBetween(at(day, 0), at(day, 0))) {
            titles.add(event.getTitle());
        }
        return titles;
    }
}
