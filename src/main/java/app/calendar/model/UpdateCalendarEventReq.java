/*
 * Carries the fields a client sends to update a calendar event: the nine event fields of the
 * create request plus the event collection version number and an update option, each mapped by
 * Gson's SerializedName to a snake_case JSON key. The constructor stores arguments unchanged,
 * without validation or copying. equals, hashCode and toString each cover all eleven fields in one
 * fixed order, so two requests are equal only when every field matches, the version number and
 * option included.
 */
package app.calendar.model;

import com.google.gson.annotations.SerializedName;

/** Update calendar event request. */
public final class UpdateCalendarEventReq {
    /** Event title. */
    @SerializedName(value = "title") public final String title;

    /** Event category ID. */
    @SerializedName(value = "category_id") public final int categoryId;

    /** Whether the event is recurrent event or not. */
    @SerializedName(value = "is_recurrent") public final boolean isRecurrent;

    /** Event description. */
    @SerializedName(value = "description") public final String description;

    /** Event location. */
    @SerializedName(value = "location") public final String location;

    /** Whether the event is all-day event or not. */
    @SerializedName(value = "is_all_day") public final boolean isAllDay;

    /** Event start time. */
    @SerializedName(value = "start") public final CalendarDate start;

    /** Event end time. */
    @SerializedName(value = "end") public final CalendarDate end;

    /** Event recurrence rule. */
    @SerializedName(value = "recurrence_rule") public final CalendarRecurrentRule recurrentRule;

    /** Related event collection version number. */
    @SerializedName(value = "event_collection_version_number")
    public final int eventCollectionVersionNumber;

    /** Update option. */
    @SerializedName(value = "update_option") public final int updateOption;

    /**
     * Constructor.
     *
     * @param title Event title.
     * @param categoryId Event category ID.
     * @param isRecurrent Event is recurrent or not.
     * @param description Event description.
     * @param location Event location.
     * @param isAllDay Event is all-day or not.
     * @param start Event start time.
     * @param end Event end time.
     * @param recurrentRule Event recurrent rule.
     * @param eventCollectionVersionNumber Related event collection version number.
     * @param updateOption Update option.
     */
    public UpdateCalendarEventReq(
            final String title,
            final int categoryId,
            final boolean isRecurrent,
            final String description,
            final String location,
            final boolean isAllDay,
            final CalendarDate start,
            final CalendarDate end,
            final CalendarRecurrentRule recurrentRule,
            final int eventCollectionVersionNumber,
            final int updateOption
    ) {
        // Nothing is validated, so null strings, dates or rule and any int values are stored as
        // passed.
        this.title = title;
        this.categoryId = categoryId;
        this.isRecurrent = isRecurrent;
        this.description = description;
        this.location = location;
        this.isAllDay = isAllDay;
        this.start = start;
        this.end = end;
        this.recurrentRule = recurrentRule;
        // The two trailing ints are extra to the create request's fields and take part in equals
        // and hashCode like the rest.
        this.eventCollectionVersionNumber = eventCollectionVersionNumber;
        this.updateOption = updateOption;
    }

    @Override
    public boolean equals(Object other) {
        // An identical reference returns true before any field is compared.
        if (this != other) {
            // null and other types fail instanceof and reach the false return; the class is final,
            // so no subclass instance can pass this test.
            if (other instanceof UpdateCalendarEventReq) {
                UpdateCalendarEventReq otherReq = (UpdateCalendarEventReq)other;
                // Reference fields go through Intrinsics.areEqual, which counts two nulls as equal
                // and otherwise calls equals on the first value; primitive fields use ==.
                // Evaluation stops at the first mismatch.
                if (kotlin.jvm.internal.Intrinsics.areEqual(title, otherReq.title)
                        && categoryId == otherReq.categoryId
                        && isRecurrent == otherReq.isRecurrent
                        && kotlin.jvm.internal.Intrinsics.areEqual(description, otherReq.description)
                        && kotlin.jvm.internal.Intrinsics.areEqual(location, otherReq.location)
                        && isAllDay == otherReq.isAllDay
                        && kotlin.jvm.internal.Intrinsics.areEqual(start, otherReq.start)
                        && kotlin.jvm.internal.Intrinsics.areEqual(end, otherReq.end)
                        && kotlin.jvm.internal.Intrinsics.areEqual(recurrentRule, otherReq.recurrentRule)
                        && eventCollectionVersionNumber == otherReq.eventCollectionVersionNumber
                        && updateOption == otherReq.updateOption) {
                    return true;
                }
            }

            // Reached for a different type or when any of the eleven fields differs.
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Seeds with the title hash, or 0 for null, then multiplies by 31 and adds each later
        // field in the same order equals checks them, so equal requests hash alike; booleans
        // contribute 1 or 0. With every reference null, every int 0 and both flags false, the
        // result stays 0 through every step.
        int result = this.title != null ? this.title.hashCode() : 0;
        result = result * 31 + this.categoryId;
        result = result * 31 + (this.isRecurrent ? 1 : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.location != null ? this.location.hashCode() : 0);
        result = result * 31 + (this.isAllDay ? 1 : 0);
        result = result * 31 + (this.start != null ? this.start.hashCode() : 0);
        result = result * 31 + (this.end != null ? this.end.hashCode() : 0);
        result = result * 31 + (this.recurrentRule != null ? this.recurrentRule.hashCode() : 0);
        // If the running value is h here, the final result is (h * 31 +
        // eventCollectionVersionNumber) * 31 + updateOption, wrapping silently on int overflow.
        result = result * 31 + this.eventCollectionVersionNumber;
        result = result * 31 + this.updateOption;
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as "null" by string concatenation; the label categoryID differs from
        // the field name.
        return "UpdateCalendarEventReq(title="
                + this.title
                + ", categoryID="
                + this.categoryId
                + ", isRecurrent="
                + this.isRecurrent
                + ", description="
                + this.description
                + ", location="
                + this.location
                + ", isAllDay="
                + this.isAllDay
                + ", start="
                + this.start
                + ", end="
                + this.end
                + ", recurrentRule="
                + this.recurrentRule
                + ", eventCollectionVersionNumber="
                + this.eventCollectionVersionNumber
                + ", updateOption="
                + this.updateOption
                + ")";
    }
}
