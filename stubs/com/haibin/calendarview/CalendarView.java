// Stand-in for CalendarView (com.haibin:calendarview), which Maven Central does not serve: hosts the
// WeekView set by setWeekView, keeps the selected day (today at first) and the scheme marks, and
// tells the OnCalendarSelectListener of each selection.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private final java.util.Calendar selected = java.util.Calendar.getInstance();
    private Map<String, Calendar> schemes = new HashMap<>();
    private WeekView weekView;
    private OnCalendarSelectListener listener;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** cls is a WeekView subclass with a (Context) constructor. */
    public void setWeekView(Class<?> cls) {
        try {
            weekView = (WeekView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create week view " + cls, e);
        }
        weekView.mHost = this;
        removeAllViews();
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    /** The listener hears the current selection at once (isClick false), then every later one. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onCalendarSelect(getSelectedCalendar(), false);
        }
    }

    /** Keys are each Calendar's toString(); a day is marked when its entry has a scheme. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates;
        refresh();
    }

    public Calendar getSelectedCalendar() {
        return day(selected);
    }

    void select(Calendar calendar, boolean isClick) {
        selected.clear();
        selected.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        refresh();
        if (listener != null) {
            listener.onCalendarSelect(getSelectedCalendar(), isClick);
        }
    }

    /** Selects the same weekday weeks later (negative: earlier). */
    void moveWeek(int weeks) {
        java.util.Calendar date = (java.util.Calendar) selected.clone();
        date.add(java.util.Calendar.DAY_OF_MONTH, 7 * weeks);
        select(day(date), false);
    }

    private Calendar day(java.util.Calendar date) {
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        Calendar marked = schemes.get(calendar.toString());
        if (marked != null) {
            calendar.setScheme(marked.getScheme());
        }
        return calendar;
    }

    private void refresh() {
        if (weekView == null) {
            return;
        }
        java.util.Calendar date = (java.util.Calendar) selected.clone();
        date.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - date.get(java.util.Calendar.DAY_OF_WEEK));
        weekView.mItems.clear();
        for (int i = 0; i < 7; i++) {
            weekView.mItems.add(day(date));
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        weekView.mCurrentItem = selected.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        weekView.invalidate();
    }

    public interface OnCalendarSelectListener {
        /** Never called here: the stand-in sets no date range. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
