/*
 * Models an event's repeat rule both as a preset RepeatUnit and as the fields of a
 * CalendarRecurrentRule: frequency string, interval, count, end date and by-lists. One constructor
 * builds a preset from a unit, the other maps a stored rule back to a unit, and toRecurrenceRule
 * converts the other way. getDisplayText shows a fixed label for presets and composed rule text
 * for Custom. Setters change the fields in place, while type stays as set at construction.
 */
package app.calendar.repeat;

import app.base.App;
import app.calendar.model.CalendarRecurrentRule;
import com.quaretro.tongwo.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RepeatRule implements Serializable {

    /**
     * The preset setters write DAILY, WEEKLY, MONTHLY or YEAR, the same strings the rule
     * constructor and getRuleText recognise; stays empty for None and Custom until set.
     */
    public String frequency = "";

    public int interval = 1;

    /**
     * Null when unset; setCount stores null for zero or less.
     */
    public Integer count;

    public Date until;

    public List<Integer> byMonth;

    public List<Integer> byMonthDay;

    public List<Integer> byWeekday;

    public final RepeatUnit type;

    /**
     * Day, Week, Month and Year start with interval 1 and their frequency string; None and Custom
     * leave frequency empty.
     */
    public RepeatRule(RepeatUnit type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        switch (type) {
            case None:
                break;
            case Day:
                setDaily(1);
                break;
            case Week:
                setWeekly(1);
                break;
            case Month:
                setMonthly(1);
                break;
            case Year:
                setYearly(1);
                break;
            case Custom:
                break;
        }
    }

    public RepeatRule(CalendarRecurrentRule rule) {
        Intrinsics.checkNotNullParameter(rule, "rule");
        RepeatUnit repeatUnit;
        String freq = rule.getFreq();
        this.frequency = freq;
        // Picks the preset from the frequency string; any other string maps to None.
        switch (freq) {
            case "WEEKLY":
                repeatUnit = RepeatUnit.Week;
                break;
            case "MONTHLY":
                repeatUnit = RepeatUnit.Month;
                break;
            case "YEAR":
                repeatUnit = RepeatUnit.Year;
                break;
            case "DAILY":
                repeatUnit = RepeatUnit.Day;
                break;
            default:
                repeatUnit = RepeatUnit.None;

        }
        Number interval = rule.getInterval();
        if (interval != null) {
            this.interval = interval.intValue();
            // Any interval above 1 forces Custom, e.g. WEEKLY with interval 2; an interval of 1
            // keeps the preset.
            if (rule.getInterval().intValue() > 1) {
                repeatUnit = RepeatUnit.Custom;
            }
        }

        Number count = rule.getCount();
        // A count, or the until date checked below, also forces Custom, since presets carry
        // neither; DAILY with count 5 becomes Custom.
        if (count != null) {
            count.intValue();
            repeatUnit = RepeatUnit.Custom;
        }
        this.count = rule.getCount();
        Date until = rule.getUntil();
        repeatUnit = until != null ? RepeatUnit.Custom : repeatUnit;
        this.until = rule.getUntil();
        this.byMonth = rule.getBySetPos();
        this.byMonthDay = rule.getByMonthDay();
        this.byWeekday = rule.getByWeekDay();
        this.type = repeatUnit;
    }

    /**
     * None yields null; every other unit copies the current fields, replacing null by-lists with
     * empty lists.
     */
    public final CalendarRecurrentRule toRecurrenceRule() {
        CalendarRecurrentRule recurrentRule;
        switch (this.type) {
            case None:
                recurrentRule = null;
                break;
            case Day:
            case Week:
            case Month:
            case Year:
            case Custom:
            default:
                String str = this.frequency;
                Date date = this.until;
                Integer num = this.count;
                int i = this.interval;
                List<Integer> list = this.byWeekday;
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                List<Integer> list2 = this.byMonth;
                if (list2 == null) {
                    list2 = CollectionsKt.emptyList();
                }
                List<Integer> list3 = this.byMonthDay;
                if (list3 == null) {
                    list3 = CollectionsKt.emptyList();
                }
                recurrentRule = new CalendarRecurrentRule(str, date, num, i, list, list2, list3);
                break;
        }
        return recurrentRule;
    }

    /**
     * Joins up to three phrases: frequency, using the interval format when interval exceeds 1,
     * then count and until when set. For WEEKLY, interval 2, count 5 it appends the week format
     * with 2, then the count format with 5. An unrecognised frequency adds no frequency phrase.
     */
    public final String getRuleText() {
        StringBuilder stringBuilder = new StringBuilder();
        String str = this.frequency;
        String text;
        switch (str) {
            case "WEEKLY":
                if (this.interval > 1) {
                    text = App.Companion.getInstance().getString(R.string.repeat_by_week_format, this.interval);
                } else {
                    text = App.Companion.getInstance().getString(R.string.repeat_by_week);
                }
                stringBuilder.append(text);
                break;
            case "MONTHLY":
                if (this.interval > 1) {
                    text = App.Companion.getInstance().getString(R.string.repeat_by_month_format, this.interval);
                } else {
                    text = App.Companion.getInstance().getString(R.string.repeat_by_month);
                }
                stringBuilder.append(text);
                break;
            case "YEAR":
                if (this.interval > 1) {
                    text = App.Companion.getInstance().getString(R.string.repeat_by_year_format, this.interval);
                } else {
                    text = App.Companion.getInstance().getString(R.string.repeat_by_year);
                }
                stringBuilder.append(text);
                break;
            case "DAILY":
                if (this.interval > 1) {
                    text = App.Companion.getInstance().getString(R.string.repeat_by_day_format, this.interval);
                } else {
                    text = App.Companion.getInstance().getString(R.string.repeat_by_day);
                }
                stringBuilder.append(text);
                break;
        }

        Number number = count;
        if (number != null) {
            int intValue = number.intValue();
            stringBuilder.append(App.Companion.getInstance().getString(R.string.repeat_count_format, intValue));
        }

        Date date = this.until;
        if (date != null) {
            // Formatted with the default locale and time zone in the pattern yyyy-MM-dd HH:mm:ss.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String untilText = App.Companion.getInstance().getString(R.string.repeat_until_special_date_format, simpleDateFormat.format(date));
            stringBuilder.append(untilText);
        }
        str = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(str, "stringBuilder.toString()");
        return str;
    }

    /**
     * Custom gets a generic label here; getDisplayText shows composed rule text for Custom
     * instead.
     */
    public final int getDescResId() {
        int descResId;
        switch (this.type) {
            case None:
                descResId = R.string.no_repeat;
                break;
            case Day:
                descResId = R.string.repeat_by_day;
                break;
            case Week:
                descResId = R.string.repeat_by_week;
                break;
            case Month:
                descResId = R.string.repeat_by_month;
                break;
            case Year:
                descResId = R.string.repeat_by_year;
                break;
            case Custom:
                descResId = R.string.repeat_custom;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return descResId;
    }

    /**
     * Only Custom shows getRuleText; every other unit shows its fixed label, so the interval,
     * count and until fields never appear for them.
     */
    public final String getDisplayText() {
        String descText;
        switch (this.type) {
            case Custom:
                descText = this.getRuleText();
                break;
            default:
                descText = App.Companion.getInstance().getResources().getString(this.getDescResId());
                Intrinsics.checkNotNullExpressionValue(descText, "App.get().resources.getString(getDescResString())");
        }
        return descText;
    }

    /**
     * The preset setters change frequency and interval only; type keeps its constructed value.
     */
    public final void setDaily(int interval) {
        this.setInterval(interval);
        this.frequency = "DAILY";
    }

    public final void setMonthly(int interval) {
        this.setInterval(interval);
        this.frequency = "MONTHLY";
    }

    public final void setWeekly(int interval) {
        this.setInterval(interval);
        this.frequency = "WEEKLY";
    }

    public final void setYearly(int interval) {
        this.setInterval(interval);
        this.frequency = "YEAR";
    }

    public final void setCount(int count) {
        // Zero or less clears the count, e.g. setCount(0) stores null, and getRuleText then omits
        // the count phrase.
        this.count = count > 0 ? count : null;
    }

    public final void setFrequency(String freq) {
        Intrinsics.checkNotNullParameter(freq, "freq");
        this.frequency = freq;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setUntil(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.until = date;
    }
}
