/*
 * Carries the fields a client sends to create a calendar event, with Gson's SerializedName
 * annotations mapping each field to a snake_case JSON key such as category_id or recurrence_rule.
 * The constructor stores every argument as given, with no checks or copies, so null strings, dates
 * or a null rule pass straight through. equals, hashCode and toString read the same nine fields in
 * the same order, so requests with equal field values compare equal and hash alike.
 */
package app.calendar.model;

import com.google.gson.annotations.SerializedName;

/** Create calendar event request. */
public final class CreateCalendarEventReq {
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
     */
    public CreateCalendarEventReq(
            final String title,
            final int categoryId,
            final boolean isRecurrent,
            final String description,
            final String location,
            final boolean isAllDay,
            final CalendarDate start,
            final CalendarDate end,
            final CalendarRecurrentRule recurrentRule
    ) {
        // Fields are stored unchecked, so a start after the end, or isRecurrent false alongside a
        // non-null recurrentRule, is kept exactly as passed.
        this.title = title;
        this.categoryId = categoryId;
        this.isRecurrent = isRecurrent;
        this.description = description;
        this.location = location;
        this.isAllDay = isAllDay;
        this.start = start;
        this.end = end;
        this.recurrentRule = recurrentRule;
    }

    @Override
    public boolean equals(Object other) {
        // Same reference means equal at once, skipping every field comparison.
        if (this != other) {
            // instanceof is false for null, so equals(null) falls through to the false return
            // below; the class is final, so no subclass can break symmetry.
            if (other instanceof CreateCalendarEventReq) {
                CreateCalendarEventReq otherReq = (CreateCalendarEventReq)other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
                // first value, so reference fields compare null-safely while primitives use ==;
                // the chain stops at the first differing field.
                if (kotlin.jvm.internal.Intrinsics.areEqual(title, otherReq.title)
                        && categoryId == otherReq.categoryId
                        && isRecurrent == otherReq.isRecurrent
                        && kotlin.jvm.internal.Intrinsics.areEqual(description, otherReq.description)
                        && kotlin.jvm.internal.Intrinsics.areEqual(location, otherReq.location)
                        && isAllDay == otherReq.isAllDay
                        && kotlin.jvm.internal.Intrinsics.areEqual(start, otherReq.start)
                        && kotlin.jvm.internal.Intrinsics.areEqual(end, otherReq.end)
                        && kotlin.jvm.internal.Intrinsics.areEqual(recurrentRule, otherReq.recurrentRule)) {
                    return true;
                }
            }

            // Reached when other is another type or any one field differs.
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Starts from the title hash, or 0 for a null title, then folds in each field by
        // multiplying by 31 and adding; booleans add 1 or 0. Example: null title and categoryId 5
        // give 0 * 31 + 5 = 5 before the flags are added. Int overflow wraps silently.
        int result = this.title != null ? this.title.hashCode() : 0;
        result = result * 31 + this.categoryId;
        result = result * 31 + (this.isRecurrent ? 1 : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.location != null ? this.location.hashCode() : 0);
        result = result * 31 + (this.isAllDay ? 1 : 0);
        result = result * 31 + (this.start != null ? this.start.hashCode() : 0);
        result = result * 31 + (this.end != null ? this.end.hashCode() : 0);
        result = result * 31 + (this.recurrentRule != null ? this.recurrentRule.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as "null" through string concatenation; the labels categoryID differ
        // from the field name.
        return "CreateCalendarEventReq(title="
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
                + ")";
    }
}
