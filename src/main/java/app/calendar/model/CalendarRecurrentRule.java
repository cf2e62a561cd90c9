/*
 * Holds a recurrence rule as parsed from JSON under the keys freq, until, count, interval,
 * byweekday, bysetpos and bymonthday. The frequency string and the three by-lists must be non-null
 * at construction. until, count and interval may be null, so an absent value stays distinct from
 * zero. There is no no-argument or mask constructor, so every value must be supplied. Equality and
 * hashing take all seven fields in constructor order.
 */
package app.calendar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarRecurrentRule implements Serializable {
    @SerializedName("bymonthday")
    public final List<Integer> byMonthDay;
    @SerializedName("bysetpos")
    public final List<Integer> bySetPos;
    @SerializedName("byweekday")
    public final List<Integer> byWeekDay;
    /**
     * count and interval are boxed so that they can hold null apart from any number. Unboxing a
     * null Integer throws NullPointerException, so callers must test before using either value as
     * an int.
     */
    @SerializedName("count")
    public final Integer count;
    @SerializedName("freq")
    public final String freq;
    @SerializedName("interval")
    public final Integer interval;
    /**
     * Nullable. When set, Date.equals compares it by millisecond instant.
     */
    @SerializedName("until")
    public final Date until;

    /**
     * A by-list may be empty but not null. List.equals compares elements, so two empty lists match
     * each other but never a list with entries.
     */
    public CalendarRecurrentRule(String freq, Date until, Integer count, Integer interval, List<Integer> byWeekDay, List<Integer> bySetPos, List<Integer> byMonthDay) {
        Intrinsics.checkNotNullParameter(freq, "freq");
        Intrinsics.checkNotNullParameter(byWeekDay, "byWeekDay");
        Intrinsics.checkNotNullParameter(bySetPos, "bySetPos");
        Intrinsics.checkNotNullParameter(byMonthDay, "byMonthDay");
        this.freq = freq;
        this.until = until;
        this.count = count;
        this.interval = interval;
        this.byWeekDay = byWeekDay;
        this.bySetPos = bySetPos;
        this.byMonthDay = byMonthDay;
    }

    public final List<Integer> getByMonthDay() {
        return this.byMonthDay;
    }

    public final List<Integer> getBySetPos() {
        return this.bySetPos;
    }

    public final List<Integer> getByWeekDay() {
        return this.byWeekDay;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final String getFreq() {
        return this.freq;
    }

    public final Integer getInterval() {
        return this.interval;
    }

    public final Date getUntil() {
        return this.until;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CalendarRecurrentRule) || !Intrinsics.areEqual(this.freq, ((CalendarRecurrentRule) obj).freq) || !Intrinsics.areEqual(this.until, ((CalendarRecurrentRule) obj).until) || !Intrinsics.areEqual(this.count, ((CalendarRecurrentRule) obj).count) || !Intrinsics.areEqual(this.interval, ((CalendarRecurrentRule) obj).interval) || !Intrinsics.areEqual(this.byWeekDay, ((CalendarRecurrentRule) obj).byWeekDay) || !Intrinsics.areEqual(this.bySetPos, ((CalendarRecurrentRule) obj).bySetPos) || !Intrinsics.areEqual(this.byMonthDay, ((CalendarRecurrentRule) obj).byMonthDay)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String freq = this.freq;
        int byMonthDayHash = 0;
        // Folds the fields in constructor order, starting with freq. Each step adds a field's
        // hash, or 0 for null, then multiplies by 31. For example, count is multiplied four more
        // times, so counts of 2 and 3 give hashes 923521 apart, modulo int wrap.
        int freqHash = (freq != null ? freq.hashCode() : 0) * 31;
        Date until = this.until;
        int untilHash = (freqHash + (until != null ? until.hashCode() : 0)) * 31;
        Integer count = this.count;
        int countHash = (untilHash + (count != null ? count.hashCode() : 0)) * 31;
        Integer interval = this.interval;
        int intervalHash = (countHash + (interval != null ? interval.hashCode() : 0)) * 31;
        List<Integer> byWeekDay = this.byWeekDay;
        int byWeekDayHash = (intervalHash + (byWeekDay != null ? byWeekDay.hashCode() : 0)) * 31;
        List<Integer> bySetPos = this.bySetPos;
        int bySetPosHash = (byWeekDayHash + (bySetPos != null ? bySetPos.hashCode() : 0)) * 31;
        List<Integer> byMonthDay = this.byMonthDay;
        if (byMonthDay != null) {
            byMonthDayHash = byMonthDay.hashCode();
        }
        // byMonthDay is added after the final multiply, so it enters the hash unscaled.
        return bySetPosHash + byMonthDayHash;
    }

    @Override
    public String toString() {
        return "CalendarRecurrentRule(freq=" + this.freq + ", until=" + this.until + ", count=" + this.count + ", interval=" + this.interval + ", byWeekDay=" + this.byWeekDay + ", bySetPos=" + this.bySetPos + ", byMonthDay=" + this.byMonthDay + ")";
    }
}
