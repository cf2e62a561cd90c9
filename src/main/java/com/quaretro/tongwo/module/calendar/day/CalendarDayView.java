/*
 * Shows a vertically scrolling list of calendar days, one row per day from a start date to an end
 * date, and each row holds a nested list of that day's selected events. Row positions and dates
 * convert both ways through the start date: dayIndex counts whole days from it, and dayToMillis
 * adds days to it. The repositories and the callback are set from outside and read while rows
 * bind, so the repositories must be set before rows bind. Scrolling reports the top day through
 * DayCallback, and the attend icon of in-day events sends attend or cancel requests through the
 * same callback.
 */
package com.quaretro.tongwo.module.calendar.day;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.CalendarViewModel2;
import app.cache.FamilyViewModel2;
import app.cache.UserRepository;
import app.calendar.day.CalendarDayBaseView;
import app.calendar.mapper.CalendarMappersKt;
import app.housework.sheet.HouseworkColors;
import app.inject.StyleableIds;
import app.model.EventBundle;
import app.model.EventDetails;
import app.network.model.FamilyMember;
import app.util.DateUtils;
import app.util.ViewUtils;

import com.quaretro.tongwo.R;
import com.quaretro.tongwo.common.view.CalendarAttendeesView;
import com.quaretro.tongwo.module.calendar.detail.CalendarEventDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class CalendarDayView extends CalendarDayBaseView {

    /**
     * Source of events and of the selection filter; read in every DayViewHolder.bind, where a null
     * value would throw.
     */
    private CalendarViewModel2 calendarRepository;

    /**
     * Supplies the selected family, whose member order picks the tint of event backgrounds.
     */
    private FamilyViewModel2 familyRepository;

    /**
     * Supplies the current user id, which is compared with an event's getDays list and its
     * getWeight value.
     */
    private UserRepository userRepository;

    /**
     * May stay null; each call site checks it before use.
     */
    private DayCallback callback;

    /**
     * Start and end of the date range, with months and days 1-based; the constructor can replace
     * these defaults with XML attributes.
     */
    private int startYear = 1971;
    private int endYear = 2055;
    private int startMonth = 1;
    private int endMonth = 12;
    private int startDay = 1;
    /**
     * Field initializers run in order, so endYear and endMonth already hold 2055 and 12 here, and
     * this gives 31.
     */
    private int endDay = monthDays(endYear, endMonth);

    /**
     * Number of days shown, from the start date to the end date.
     */
    private int dayCount = 0;

    /**
     * Scrolls to a date smoothly only when it is fewer than this many days away.
     */
    private int scrollThreshold = 20;

    /**
     * Layout manager whose smooth scroll snaps the target day to the top.
     */
    private final Lazy<LinearLayoutManager> innerLayoutManager = LazyKt.lazy(() ->
            new LinearLayoutManager(CalendarDayView.this.getContext()) {
                // RecyclerView.smoothScrollToPosition delegates to this method; the scroller below
                // makes the target row stop at the top edge instead of wherever the default
                // scroller would leave it.
                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView,
                                                   RecyclerView.State state,
                                                   int position) {
                    RecyclerView.SmoothScroller smoothScroller =
                            new LinearSmoothScroller(CalendarDayView.this.getContext()) {
                                @Override
                                public int getVerticalSnapPreference() {
                                    return SNAP_TO_START;
                                }
                            };
                    smoothScroller.setTargetPosition(position);
                    startSmoothScroll(smoothScroller);
                }
            });

    /**
     * Lazy, so the adapter, which reads dayCount, is created on first use inside initialize().
     */
    private final Lazy<DayAdapter> innerAdapter = LazyKt.lazy(() -> new DayAdapter());

    public CalendarDayView(Context context) {
        this(context, null);
    }

    public CalendarDayView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * dayCount is computed here from the defaults, then computed again in initialize() after the
     * XML attributes may have changed the range.
     */
    public CalendarDayView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        dayCount = dayIndex(endYear, endMonth, endDay);

        // Date range and scroll threshold may be overridden from XML
        if (attributeSet != null) {
            // The attribute indices follow the order of StyleableIds.styleableAttrs; each getInt
            // falls back to the current field value when the attribute is absent.
            TypedArray ta = context.obtainStyledAttributes(attributeSet, StyleableIds.styleableAttrs);

            startYear = ta.getInt(3, startYear);
            endYear = ta.getInt(0, endYear);

            startMonth = ta.getInt(5, startMonth);
            endMonth = ta.getInt(2, endMonth);

            startDay = ta.getInt(4, startDay);
            endDay = ta.getInt(1, endDay);

            scrollThreshold = ta.getInt(6, scrollThreshold);

            // The TypedArray must be recycled once read; nothing reads ta after this.
            ta.recycle();
        }

        initialize();
    }

    private DayAdapter getInnerAdapter() {
        return innerAdapter.getValue();
    }

    private LinearLayoutManager getInnerLayoutManager() {
        return innerLayoutManager.getValue();
    }

    public CalendarViewModel2 getCalendarRepository() {
        return calendarRepository;
    }

    public FamilyViewModel2 getFamilyRepository() {
        return familyRepository;
    }

    public UserRepository getUserRepository() {
        return userRepository;
    }

    /**
     * Number of whole days from the start date to the given date.
     */
    private int dayIndex(int year, int month, int day) {
        // The start is taken at 00:00:00 and the target at 23:59:59, so the difference carries
        // almost a full extra day and the truncating division lands on the target's count.
        // Example: start 1971-01-01 and target 1971-01-03 give 2 days plus 86399 seconds, so 2. A
        // target one day before the start gives -1 second, which truncates to 0.
        Calendar earlyDate = Calendar.getInstance();
        earlyDate.set(startYear, startMonth - 1, startDay, 0, 0, 0);

        Calendar targetDate = Calendar.getInstance();
        targetDate.set(year, month - 1, day, 23, 59, 59);
        return (int) ((targetDate.getTimeInMillis() - earlyDate.getTimeInMillis()) / 86400000);
    }

    /**
     * Number of days in the given month (1-based).
     */
    private static int monthDays(int year, int month) {
        // Setting day 1 keeps the date inside the requested month, whatever day getInstance()
        // returned; getActualMaximum then gives 28 to 31, for example 29 for month 2 of 2024.
        Calendar date = Calendar.getInstance();
        date.set(year, month - 1, 1);
        return date.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Start-of-day millis of the day at the given index.
     */
    private long dayToMillis(int index) {
        // Example: with the default start of 1971-01-01, index 31 gives 1971-02-01.
        Calendar date = Calendar.getInstance();
        // set() leaves the millisecond field from getInstance(), so the result can fall up to a
        // second past midnight; bind() compares only after startOfDay. Adding DAY_OF_YEAR
        // rolls over month and year ends.
        date.set(startYear, startMonth - 1, startDay, 0, 0, 0);
        date.add(Calendar.DAY_OF_YEAR, index);
        return date.getTimeInMillis();
    }

    /**
     * Reads the local year, month and day of millis and counts from the start date, so any time
     * within one day maps to the same index.
     */
    private int millisToDayIndex(long millis) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(millis);
        return dayIndex(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * dayCount is set before the adapter is attached, so getItemCount reflects any range read from
     * XML. The last call places the list on today without animation.
     */
    private void initialize() {
        dayCount = dayIndex(endYear, endMonth, endDay);

        setLayoutManager(getInnerLayoutManager());
        setAdapter(getInnerAdapter());

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Adapter position of the top visible row, which is also its day index; this local
                // is separate from the startDay field.
                int startDay = getInnerLayoutManager().findFirstVisibleItemPosition();
                if (startDay != RecyclerView.NO_POSITION) {
                    if (callback != null) {
                        // Fires on every scroll step, not only when the top day changes, so the
                        // callback can receive the same day many times in a row.
                        callback.onDayChanged(dayToMillis(startDay));
                    }
                }
            }
        });

        scrollToToday(false);
    }

    /**
     * Rebinding each visible day makes bind() query the calendar repository again, so changed
     * events show up.
     */
    public void refresh() {
        getInnerAdapter().notifyDataSetChanged();
    }

    /**
     * Smooth scrolling goes through the layout manager override and snaps the row to the top; far
     * targets jump directly instead of animating through many rows. Example with threshold 20:
     * index 105 while row 100 is on top gives offset 5 and a smooth scroll; index 140 gives 40 and
     * a jump with offset 0, which also puts the row at the top. If no row is visible yet, the
     * first position is -1 and the offset is index + 1.
     */
    private void scrollToDate(boolean smooth, long millis) {
        int index = millisToDayIndex(millis);
        int offset = index - getInnerLayoutManager().findFirstVisibleItemPosition();

        if (smooth && Math.abs(offset) < scrollThreshold) {
            smoothScrollToPosition(index);
        } else {
            getInnerLayoutManager().scrollToPositionWithOffset(index, 0);
        }
    }

    /**
     * Uses the device clock; the index comes from the local calendar date of that moment.
     */
    public void scrollToToday(boolean smooth) {
        scrollToDate(smooth, System.currentTimeMillis());
    }

    /**
     * Must be set before rows bind, because DayViewHolder.bind calls methods on it without a null
     * check.
     */
    public void setCalendarRepository(CalendarViewModel2 calendarRepository) {
        this.calendarRepository = calendarRepository;
    }

    public void setCallback(DayCallback callback) {
        this.callback = callback;
    }

    /**
     * Read only when an event row's container background is a GradientDrawable.
     */
    public void setFamilyRepository(FamilyViewModel2 familyRepository) {
        this.familyRepository = familyRepository;
    }

    /**
     * Read on every in-day event bind and on every attend icon tap.
     */
    public void setUserRepository(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * onAttend and onCancelAttend come from the attend icon of an in-day event, chosen by whether
     * the user id is in the event's getDays list; onDayChanged gets the millis of the top visible
     * day while scrolling.
     */
    public interface DayCallback {
        void onAttend(EventDetails eventDetails);

        void onCancelAttend(EventDetails eventDetails);

        void onDayChanged(long dayMillis);
    }

    /**
     * The values double as view types in EventAdapter, which maps each one to its own layout and
     * holder.
     */
    public enum EventType {
        Important(0),

        CrossDay(1),

        InDay(2);

        private final int value;

        EventType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * One item per day index; each bind gets the date for its position from dayToMillis.
     */
    public final class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return dayCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DayViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_calendar_day_simple_event,
                            parent,
                            false
                    )
            );
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only ever creates DayViewHolder, so this check always matches.
            if (holder instanceof DayViewHolder) {
                ((DayViewHolder) holder).bind(dayToMillis(position), position);
            }
        }
    }

    /**
     * Row for one day: the date number, a weekday label, a separator and a dot that mark today,
     * and a nested list of events.
     */
    public final class DayViewHolder extends RecyclerView.ViewHolder {
        public final TextView dayText;
        public final TextView weekDayText;
        public final RecyclerView eventsRecycler;
        public final View separator;
        public final View dotView;

        public DayViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tvDay);
            weekDayText = itemView.findViewById(R.id.tvWeekDay);
            eventsRecycler = itemView.findViewById(R.id.rvEvents);
            separator = itemView.findViewById(R.id.vSeparate);
            dotView = itemView.findViewById(R.id.vDot);
        }

        /**
         * Shows the date, the weekday and the selected events of one day. dayMillis is compared
         * only after startOfDay, so any time within the day gives the same result.
         */
        public void bind(long dayMillis, int index) {
            // Today is highlighted
            if (DateUtils.INSTANCE.getCurrentDayMillis() == DateUtils.INSTANCE.startOfDay(dayMillis)) {
                // Today gets the primary color on both texts and the separator, plus a visible
                // dot; the else branch resets each of these, which recycled rows need.
                dayText.setTextColor(
                        ContextCompat.getColor(getContext(), R.color.primary_color)
                );
                weekDayText.setTextColor(
                        ContextCompat.getColor(getContext(), R.color.primary_color)
                );
                separator.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.primary_color)
                );

                dotView.setVisibility(View.VISIBLE);
            } else {
                dayText.setTextColor(Color.BLACK);
                weekDayText.setTextColor(Color.BLACK);
                separator.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.primary_color_disable)
                );

                // INVISIBLE keeps the dot's space in the layout, unlike GONE.
                dotView.setVisibility(View.INVISIBLE);
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dayMillis);
            dayText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            int weekDayRes;
            // Calendar.SUNDAY goes to the default branch, which covers the one remaining value.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    weekDayRes = R.string.monday;
                    break;
                case Calendar.TUESDAY:
                    weekDayRes = R.string.tuesday;
                    break;
                case Calendar.WEDNESDAY:
                    weekDayRes = R.string.wednesday;
                    break;
                case Calendar.THURSDAY:
                    weekDayRes = R.string.thursday;
                    break;
                case Calendar.FRIDAY:
                    weekDayRes = R.string.friday;
                    break;
                case Calendar.SATURDAY:
                    weekDayRes = R.string.saturday;
                    break;
                default:
                    weekDayRes = R.string.sunday;
                    break;
            }
            weekDayText.setText(weekDayRes);

            // Selected events of this day
            Date start = new Date(DateUtils.INSTANCE.startOfDay(dayMillis));
            Date end = new Date(DateUtils.INSTANCE.endOfDay(dayMillis));
            List<EventDetails> events = new ArrayList<>();
            // Events come from this day's full range and are kept only if the repository marks
            // them as selected.
            for (EventDetails event : getCalendarRepository().getEventsBetween(start, end)) {
                if (getCalendarRepository().isEventSelected(event)) {
                    events.add(event);
                }
            }

            // The nested adapter and its layout manager are created once per row; later binds of a
            // recycled row only replace the event list.
            RecyclerView.Adapter<?> currentAdapter = eventsRecycler.getAdapter();
            EventAdapter adapter = currentAdapter instanceof EventAdapter ? (EventAdapter) currentAdapter : null;
            if (adapter == null) {
                EventAdapter newAdapter = new EventAdapter();
                newAdapter.setEvents(events, dayMillis);
                eventsRecycler.setAdapter(newAdapter);
                eventsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                adapter.setEvents(events, dayMillis);
            }
        }
    }

    /**
     * Holds its own copy of one day's events and that day's millis, which cross-day rows need for
     * their day number.
     */
    public final class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<EventDetails> events = new ArrayList<>();
        private long dayMillis = 0;

        /**
         * Clears and refills its own list, so later additions or removals on the passed list do
         * not reach it, then redraws every row.
         */
        public void setEvents(List<EventDetails> list, long dayMillis) {
            events.clear();
            events.addAll(list);
            this.dayMillis = dayMillis;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Important days come first; other events are InDay only when not isActive and when
            // getRange and getEnd fall on the same local day. Example: getRange at 09:00 and
            // getEnd at 17:00 on one date gives InDay; getEnd on the next date gives CrossDay; any
            // isActive event is CrossDay.
            EventDetails event = events.get(position);
            if (CalendarMappersKt.isImportantDay(event)) {
                return EventType.Important.getValue();
            } else if (!event.isActive()) {
                // Starts and ends on the same day
                if (DateUtils.INSTANCE.startOfDay(event.getRange().toDate().getTime())
                        == DateUtils.INSTANCE.startOfDay(event.getEnd().toDate().getTime())) {
                    return EventType.InDay.getValue();
                } else {
                    return EventType.CrossDay.getValue();
                }
            } else {
                return EventType.CrossDay.getValue();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any other value falls through to the cross-day layout.
            if (viewType == EventType.Important.getValue()) {
                return new ImportantEventHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_calendar_important_event,
                                parent,
                                false
                        )
                );
            } else if (viewType == EventType.InDay.getValue()) {
                return new InDayEventHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_calendar_in_day_event,
                                parent,
                                false
                        )
                );
            } else {
                return new CrossDayEventHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.item_calendar_cross_day_event,
                                parent,
                                false
                        )
                );
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each holder type is a separate class, so only one of the three checks matches.
            if (holder instanceof ImportantEventHolder) {
                ((ImportantEventHolder) holder).bind(events.get(position));
            }

            if (holder instanceof CrossDayEventHolder) {
                ((CrossDayEventHolder) holder).bind(events.get(position), dayMillis);
            }

            if (holder instanceof InDayEventHolder) {
                ((InDayEventHolder) holder).bind(events.get(position));
            }
        }
    }

    public final class ImportantEventHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public ImportantEventHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
        }

        /**
         * A click opens the detail screen with the event's getName value under the args_event_id
         * extra; the lambda returns Unit.INSTANCE because it implements a Kotlin function type.
         */
        public void bind(EventDetails event) {
            titleText.setText(event.getTitle());

            ViewUtils.INSTANCE.setThrottledClickAction(itemView, it -> {
                Intent intent = new Intent(getContext(), CalendarEventDetailActivity.class);
                intent.putExtra("args_event_id", event.getName());
                getContext().startActivity(intent);
                return Unit.INSTANCE;
            });
        }
    }

    public final class CrossDayEventHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;
        public final TextView titleText;
        public final TextView descText;

        public CrossDayEventHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.clContent);
            titleText = itemView.findViewById(R.id.tvTitle);
            descText = itemView.findViewById(R.id.tvDesc);
        }

        /**
         * dayMillis is the row's own day, used to number this day within a multi-day event.
         */
        public void bind(EventDetails event, long dayMillis) {
            // Background tinted with the creator's member color
            Drawable background = container.getBackground();
            if (background instanceof GradientDrawable) {
                EventBundle family = getFamilyRepository().getSelectedFamily();
                // Stays -1 when no family is selected, when it has no member list, or when no
                // member id equals the event's getWeight; the index goes to getUserLightColor
                // unchanged.
                int memberIndex = -1;
                if (family != null) {
                    List<FamilyMember> members = family.getItems();
                    if (members != null) {
                        int i = 0;
                        for (FamilyMember member : members) {
                            if (member.getId() == event.getWeight()) {
                                memberIndex = i;
                                break;
                            }
                            i++;
                        }
                    }
                }
                ((GradientDrawable) background).setColor(
                        ContextCompat.getColor(getContext(), HouseworkColors.INSTANCE.getUserLightColor(memberIndex))
                );
            }

            titleText.setText(event.getTitle());
            // isActive events show the all-day text instead of a day number.
            if (event.isActive()) {
                descText.setText(R.string.calendar_all_day);
            } else {
                // 1-based day number of this day within the event
                long day = (DateUtils.INSTANCE.startOfDay(dayMillis)
                        - DateUtils.INSTANCE.startOfDay(event.getRange().toDate().getTime())) / 86400000 + 1L;
                // Example: for an event whose getRange falls on the 3rd, the row for the 5th has 2
                // days of difference, plus 1, so day 3.
                descText.setText(getContext().getString(R.string.calendar_day_format, day));
            }

            // Same detail-screen navigation as for important events, keyed by getName.
            ViewUtils.INSTANCE.setThrottledClickAction(itemView, it -> {
                Intent intent = new Intent(getContext(), CalendarEventDetailActivity.class);
                intent.putExtra("args_event_id", event.getName());
                getContext().startActivity(intent);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Row for an event within one day: its time span, an optional label and note, the attendees,
     * and an attend toggle icon.
     */
    public final class InDayEventHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;
        public final TextView titleText;
        public final TextView contentText;
        public final ImageView attendIcon;
        public final CalendarAttendeesView attendeesView;

        public InDayEventHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.clContent);
            titleText = itemView.findViewById(R.id.tvTitle);
            contentText = itemView.findViewById(R.id.tvContent);
            attendIcon = itemView.findViewById(R.id.ivAttend);
            attendeesView = itemView.findViewById(R.id.vAttendees);
        }

        public void bind(EventDetails event) {
            // Background tinted with the creator's member color
            Drawable background = container.getBackground();
            if (background instanceof GradientDrawable) {
                EventBundle family = getFamilyRepository().getSelectedFamily();
                // Same member lookup as in CrossDayEventHolder; -1 reaches getUserLightColor when
                // no member matches.
                int memberIndex = -1;
                if (family != null) {
                    List<FamilyMember> members = family.getItems();
                    if (members != null) {
                        int i = 0;
                        for (FamilyMember member : members) {
                            if (member.getId() == event.getWeight()) {
                                memberIndex = i;
                                break;
                            }
                            i++;
                        }
                    }
                }
                ((GradientDrawable) background).setColor(
                        ContextCompat.getColor(getContext(), HouseworkColors.INSTANCE.getUserLightColor(memberIndex))
                );
            }

            titleText.setText(event.getTitle());

            // A 24-hour pattern in the default locale, so the content reads like 09:00 - 17:00,
            // followed by the label and the note, each on its own line, when non-empty.
            String pattern = "HH:mm";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            String contentStr =
                    sdf.format(event.getRange().toDate()) + " - " + sdf.format(event.getEnd().toDate());
            StringBuilder contentBuilder = new StringBuilder(contentStr);
            if (event.getLabel().length() > 0) {
                contentBuilder.append("\n" + event.getLabel());
            }
            if (event.getNote().length() > 0) {
                contentBuilder.append("\n" + event.getNote());
            }
            contentText.setText(contentBuilder.toString());

            // The icon shows cancel when the current user id is already in getDays, and attend
            // otherwise.
            if (event.getDays().contains(getUserRepository().getUserId())) {
                attendIcon.setImageResource(R.mipmap.ic_calendar_cancel_attend);
            } else {
                attendIcon.setImageResource(R.mipmap.ic_calendar_attend);
            }
            // The creator cannot attend or leave their own event
            if (event.getWeight() == getUserRepository().getUserId()) {
                // GONE takes the icon out of the layout; the else branch brings it back for
                // recycled rows.
                attendIcon.setVisibility(View.GONE);
            } else {
                attendIcon.setVisibility(View.VISIBLE);
            }

            // The attendee view gets the same getDays list that decided the icon.
            attendeesView.setAttendees(event.getDays());

            // Membership is checked again at tap time on the captured event, so the request sent
            // matches the list as it is at the tap, not at bind; with no callback the tap does
            // nothing.
            ViewUtils.INSTANCE.setThrottledClickAction(attendIcon, it -> {
                if (event.getDays().contains(getUserRepository().getUserId())) {
                    if (callback != null) {
                        callback.onCancelAttend(event);
                    }
                } else {
                    if (callback != null) {
                        callback.onAttend(event);
                    }
                }
                return Unit.INSTANCE;
            });

            // A tap elsewhere in the row opens the detail screen, keyed by getName.
            ViewUtils.INSTANCE.setThrottledClickAction(itemView, it -> {
                Intent intent = new Intent(getContext(), CalendarEventDetailActivity.class);
                intent.putExtra("args_event_id", event.getName());
                getContext().startActivity(intent);
                return Unit.INSTANCE;
            });
        }
    }
}
