/*
 * Carries a day in two forms read from JSON: a date string under the key date and a Date under the
 * key datetime, and either may be null. toDate() resolves them to one Date. It tries the string
 * first in yyyy-MM-dd form, then the stored Date, and finally the current time, so callers always
 * get a non-null result. Equality and hashing cover both fields.
 */
package app.calendar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarDate implements Serializable {
    @SerializedName("date")
    public final String date;
    @SerializedName("datetime")
    public final Date datetime;

    public CalendarDate() {
        // Mask 3 sets bits 1 and 2, so both fields default to null.
        this(null, null, 3, null);
    }

    public CalendarDate(String date, Date datetime) {
        this.date = date;
        this.datetime = datetime;
    }

    // Default-arguments constructor: bits set in mask select the default value
    public CalendarDate(String date, Date datetime, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : date, (mask & 2) != 0 ? null : datetime);
    }

    // Parses the day string, falling back to the datetime and then to the current time
    public final Date toDate() {
        Date parsed;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String day = this.date;
            if (day == null) {
                // A null string is swapped for an empty one so parse is never handed null. Text
                // that cannot be parsed lands in the catch and leaves parsed null, which sends
                // control to the datetime fallback.
                day = "";
            }
            parsed = simpleDateFormat.parse(day);
        } catch (ParseException ignored) {
            parsed = null;
        }
        if (parsed == null) {
            parsed = this.datetime;
            if (parsed == null) {
                return new Date();
            }
        }
        return parsed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CalendarDate) || !Intrinsics.areEqual(this.date, ((CalendarDate) obj).date) || !Intrinsics.areEqual(this.datetime, ((CalendarDate) obj).datetime)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String date = this.date;
        int datetimeHash = 0;
        // Combines hash(date) * 31 + hash(datetime), counting a null field as 0, so an instance
        // with both parts null hashes to 0.
        int result = (date != null ? date.hashCode() : 0) * 31;
        Date datetime = this.datetime;
        if (datetime != null) {
            datetimeHash = datetime.hashCode();
        }
        return result + datetimeHash;
    }

    @Override
    public String toString() {
        return "CalendarDate(date=" + this.date + ", datetime=" + this.datetime + ")";
    }
}
