package app.calendar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Simplified calendar event. */
public final class CalendarSimpleEvent {
    /** Event ID. */
    @SerializedName(value = "id") public final String eventId;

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

    /** Related event collection ID. */
    @SerializedName(value = "event_collection_id") public final int eventCollectionId;

    /** Event version number. */
    @SerializedName(value = "version_number") public final int versionNumber;

    /** Event attendees' user IDs. */
    @SerializedName(value = "attendee_user_ids") public final List<Integer> attendeeUserIds;

    /** Event owner user ID. */
    @SerializedName(value = "owner_user_id") public final int ownerUserId;

    /**
     * Constructor.
     *
     * @param eventId Event ID.
     * @param title Event title.
     * @param categoryId Category ID.
     * @param isRecurrent Whether the event is recurrent event or not.
     * @param description Event description.
     * @param location Event location.
     * @param isAllDay Whether the event is all-day event or not.
     * @param start Event start time.
     * @param end Event end time.
     * @param eventCollectionId Related event collection ID.
     * @param versionNumber Event version number.
     * @param attendeeUserIds Event attendees' user IDs.
     * @param ownerUserId Event owner user ID.
     */
    public CalendarSimpleEvent(
            final String eventId,
            final String title,
            final int categoryId,
            final boolean isRecurrent,
            final String description,
            final String location,
            final boolean isAllDay,
            final CalendarDate start,
            final CalendarDate end,
            final int eventCollectionId,
            final int versionNumber,
            final List<Integer> attendeeUserIds,
            final int ownerUserId
    ) {
        // Every argument is stored as given, with no null or range checks. The attendee list is
        // kept by reference, not copied, so later changes to the caller's list show through this
        // event, its equals and its hashCode.
        this.eventId = eventId;
        this.title = title;
        this.categoryId = categoryId;
        this.isRecurrent = isRecurrent;
        this.description = description;
        this.location = location;
        this.isAllDay = isAllDay;
        this.start = start;
        this.end = end;
        this.eventCollectionId = eventCollectionId;
        this.versionNumber = versionNumber;
        this.attendeeUserIds = attendeeUserIds;
        this.ownerUserId = ownerUserId;
    }

    /**
     * Constructor with default values.
     */
    public CalendarSimpleEvent() {
        // Defaults are empty strings, zero for every ID and the version number, and false for both
        // flags, so an event built this way is neither recurrent nor all-day. Gson uses a
        // no-argument constructor when one exists, so JSON that leaves out a key keeps the default
        // set here.
        this(
                "",
                "",
                0,
                false,
                "",
                "",
                false,
                new CalendarDate(),
                new CalendarDate(),
                0,
                0,
                kotlin.collections.CollectionsKt.emptyList(),
                0);
    }

    /** Getter for the attendee user IDs. */
    public final List<Integer> getAttendeeUserIds() {
        // Returns the stored list itself, so callers can change the event's attendees through it.
        return attendeeUserIds;
    }

    /** Getter for the category ID. */
    public final int getCategoryId() {
        return categoryId;
    }

    /** Getter for the description. */
    public final String getDescription() {
        return description;
    }

    /** Getter for the end time. */
    public final CalendarDate getEnd() {
        return end;
    }

    /** Getter for the related event collection ID.  */
    public final int getEventCollectionId() {
        return eventCollectionId;
    }

    /** Getter for the event ID. */
    public final String getEventId() {
        return eventId;
    }

    /** Getter for the location. */
    public final String getLocation() {
        return location;
    }

    /** Getter for the owner user ID. */
    public final int getOwnerUserId() {
        return ownerUserId;
    }

    /** Getter for the start time. */
    public final CalendarDate getStart() {
        return start;
    }

    /** Getter for the event title. */
    public final String getTitle() {
        return title;
    }

    /** Getter for the version number. */
    public final int getVersionNumber() {
        return versionNumber;
    }

    /** Getter for whether or not the event is all-day event. */
    public final boolean isAllDay() {
        return isAllDay;
    }

    /** Getter for whether or not the event is recurrent event. */
    public final boolean isRecurrent() {
        return isRecurrent;
    }

    /**
     * Compares all thirteen fields. Keep this list in step with hashCode: a field hashed but not
     * compared would let equal events hash differently.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once, without any field checks.
        if (this != other) {
            if (other instanceof CalendarSimpleEvent) {
                CalendarSimpleEvent otherEvent = (CalendarSimpleEvent)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(eventId, otherEvent.eventId)
                        && kotlin.jvm.internal.Intrinsics.areEqual(title, otherEvent.title)
                        && categoryId == otherEvent.categoryId
                        && isRecurrent == otherEvent.isRecurrent
                        && kotlin.jvm.internal.Intrinsics.areEqual(description, otherEvent.description)
                        && kotlin.jvm.internal.Intrinsics.areEqual(location, otherEvent.location)
                        && isAllDay == otherEvent.isAllDay
                        && kotlin.jvm.internal.Intrinsics.areEqual(start, otherEvent.start)
                        && kotlin.jvm.internal.Intrinsics.areEqual(end, otherEvent.end)
                        && eventCollectionId == otherEvent.eventCollectionId
                        && versionNumber == otherEvent.versionNumber
                        && kotlin.jvm.internal.Intrinsics.areEqual(attendeeUserIds, otherEvent.attendeeUserIds)
                        && ownerUserId == otherEvent.ownerUserId) {
                    return true;
                }
            }

            // Null and other types end here, since instanceof is false for null.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields in declaration order with multiplier 31. A null reference adds 0, a true
     * flag adds 1 and a false one 0. Int overflow wraps silently, so negative results are normal.
     */
    @Override
    public int hashCode() {
        // Reordering these lines changes every hash value but keeps it consistent with equals.
        int result = this.eventId != null ? this.eventId.hashCode() : 0;
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + this.categoryId;
        result = result * 31 + (this.isRecurrent ? 1 : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.location != null ? this.location.hashCode() : 0);
        result = result * 31 + (this.isAllDay ? 1 : 0);
        result = result * 31 + (this.start != null ? this.start.hashCode() : 0);
        result = result * 31 + (this.end != null ? this.end.hashCode() : 0);
        result = result * 31 + this.eventCollectionId;
        result = result * 31 + this.versionNumber;
        result = result * 31 + (this.attendeeUserIds != null ? this.attendeeUserIds.hashCode() : 0);
        result = result * 31 + this.ownerUserId;
        return result;
    }

    @Override
    public String toString() {
        // The labels match neither the JSON keys nor all field names ("id", "categoryID",
        // "attendeeUserIDs"), so this text is not the wire format. Strings print without quotes,
        // and null prints as "null".
        return "CalendarSimpleEvent(id="
                + this.eventId
                + ", title="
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
                + ", eventCollectionID="
                + this.eventCollectionId
                + ", versionNumber="
                + this.versionNumber
                + ", attendeeUserIDs="
                + this.attendeeUserIds
                + ", ownerUserID="
                + this.ownerUserId
                + ")";
    }
}
