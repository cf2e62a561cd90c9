/*
 * Holds one attendee's numeric user id as an immutable Serializable value, which Gson maps to the
 * JSON key attendee_user_id. The no-argument constructor goes through the mask constructor with
 * bit 1 set, so the id defaults to 0. Equality and hashing rest on the id alone.
 */
package app.calendar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CalendarAttendee implements Serializable {
    @SerializedName("attendee_user_id")
    public final int attendeeUserId;

    public CalendarAttendee() {
        this(0, 1, null);
    }

    public CalendarAttendee(int attendeeUserId) {
        this.attendeeUserId = attendeeUserId;
    }

    // Default-arguments constructor: bits set in mask select the default value
    public CalendarAttendee(int attendeeUserId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : attendeeUserId);
    }

    public final int getAttendeeUserId() {
        return this.attendeeUserId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CalendarAttendee) || this.attendeeUserId != ((CalendarAttendee) obj).attendeeUserId) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, so attendees with equal ids hash alike, as equals requires.
        return this.attendeeUserId;
    }

    @Override
    public String toString() {
        return "CalendarAttendee(attendeeUserID=" + this.attendeeUserId + ")";
    }
}
