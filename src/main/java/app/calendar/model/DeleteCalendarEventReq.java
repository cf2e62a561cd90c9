/*
 * Holds the two integers a client sends to delete a calendar event: the event collection version
 * number and a delete option, mapped by Gson to event_collection_version_number and delete_option.
 * Both fields are final, and equals and hashCode use exactly these two values.
 */
package app.calendar.model;

import com.google.gson.annotations.SerializedName;

/** Delete calendar event request. */
public final class DeleteCalendarEventReq {
    /** Related event collection version number. */
    @SerializedName(value = "event_collection_version_number")
    public final int eventCollectionVersionNumber;

    /** Delete option. */
    @SerializedName(value = "delete_option") public final int deleteOption;

    /**
     * Constructor.
     *
     * @param eventCollectionVersionNumber Related event collection version number.
     * @param deleteOption Delete option.
     */
    public DeleteCalendarEventReq(final int eventCollectionVersionNumber, final int deleteOption) {
        // Any int is accepted, negatives and zero included; no range is checked here.
        this.eventCollectionVersionNumber = eventCollectionVersionNumber;
        this.deleteOption = deleteOption;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeleteCalendarEventReq) {
                DeleteCalendarEventReq otherReq = (DeleteCalendarEventReq)other;
                // Both fields are primitives, so == compares their values directly.
                if (eventCollectionVersionNumber == otherReq.eventCollectionVersionNumber
                        && deleteOption == otherReq.deleteOption) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Hash is version * 31 + option; version 3 and option 2 give 95. Pairs such as (0, 31) and
        // (1, 0) both give 31, so distinct requests can share a hash.
        final int result = eventCollectionVersionNumber;
        return result * 31 + deleteOption;
    }

    @Override
    public String toString() {
        return "DeleteCalendarEventReq(eventCollectionVersionNumber="
                + this.eventCollectionVersionNumber
                + ", deleteOption="
                + this.deleteOption
                + ")";
    }
}
