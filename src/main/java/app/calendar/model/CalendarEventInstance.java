/*
 * Represents one dated occurrence of an event as parsed from JSON. It holds string id, title,
 * description and location, int category, collection id and version, all-day and recurrence flags,
 * and start and end as CalendarDate values. The full constructor rejects null for the four strings
 * and both dates. The no-argument path uses mask 2047 to supply empty strings, zeros, false and
 * fresh CalendarDates with both parts null. Equality and hashing cover all eleven fields in
 * constructor order rather than field declaration order.
 */
package app.calendar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarEventInstance implements Serializable {
    @SerializedName("category_id")
    public final int categoryId;
    @SerializedName("description")
    public final String description;
    @SerializedName("end")
    public final CalendarDate end;
    /**
     * Ties this instance to the CalendarEventCollection whose id field holds the same number. Only
     * the number is kept, not a reference to the collection object.
     */
    @SerializedName("event_collection_id")
    public final int eventCollectionId;
    @SerializedName("id")
    public final String id;
    @SerializedName("is_all_day")
    public final boolean isAllDay;
    @SerializedName("is_recurrent")
    public final boolean isRecurrent;
    @SerializedName("location")
    public final String location;
    @SerializedName("start")
    public final CalendarDate start;
    @SerializedName("title")
    public final String title;
    @SerializedName("version_number")
    public final int versionNumber;

    public CalendarEventInstance() {
        // Mask 2047 has eleven set bits, one per parameter, so every value given here is replaced
        // by its default.
        this(null, null, 0, false, null, null, false, null, null, 0, 0, 2047, null);
    }

    public CalendarEventInstance(String id, String title, int categoryId, boolean isRecurrent, String description, String location, boolean isAllDay, CalendarDate start, CalendarDate end, int eventCollectionId, int versionNumber) {
        // The five primitive parameters need no check. Each of the six reference parameters is
        // checked, so this constructor cannot build an instance that has a null string or date.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        this.id = id;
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
    }

    // Default-arguments constructor: bits set in mask select the default value
    public CalendarEventInstance(String id, String title, int categoryId, boolean isRecurrent, String description, String location, boolean isAllDay, CalendarDate start, CalendarDate end, int eventCollectionId, int versionNumber, int mask, DefaultConstructorMarker marker) {
        // Bits map to the parameters in declaration order: 1 id, 2 title, 4 categoryId, 8
        // isRecurrent, 16 description, 32 location, 64 isAllDay, 128 start, 256 end, 512
        // eventCollectionId, 1024 versionNumber. Text fields default to "", and both flags default
        // to false. start and end each get a separate CalendarDate with both parts null, whose
        // toDate() then yields the current time.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? 0 : categoryId, (mask & 8) != 0 ? false : isRecurrent, (mask & 16) != 0 ? "" : description, (mask & 32) != 0 ? "" : location, (mask & 64) != 0 ? false : isAllDay, (mask & 128) != 0 ? new CalendarDate(null, null, 3, null) : start, (mask & 256) != 0 ? new CalendarDate(null, null, 3, null) : end, (mask & 512) != 0 ? 0 : eventCollectionId, (mask & 1024) != 0 ? 0 : versionNumber);
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final CalendarDate getEnd() {
        return this.end;
    }

    public final int getEventCollectionId() {
        return this.eventCollectionId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLocation() {
        return this.location;
    }

    public final CalendarDate getStart() {
        return this.start;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getVersionNumber() {
        return this.versionNumber;
    }

    public final boolean isAllDay() {
        return this.isAllDay;
    }

    public final boolean isRecurrent() {
        return this.isRecurrent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Compares the same eleven fields that hashCode folds. start and end use
            // CalendarDate.equals, so two dates match only when both the string and the Date
            // agree, not merely when their toDate() results coincide.
            if (!(obj instanceof CalendarEventInstance) || !Intrinsics.areEqual(this.id, ((CalendarEventInstance) obj).id) || !Intrinsics.areEqual(this.title, ((CalendarEventInstance) obj).title) || this.categoryId != ((CalendarEventInstance) obj).categoryId || this.isRecurrent != ((CalendarEventInstance) obj).isRecurrent || !Intrinsics.areEqual(this.description, ((CalendarEventInstance) obj).description) || !Intrinsics.areEqual(this.location, ((CalendarEventInstance) obj).location) || this.isAllDay != ((CalendarEventInstance) obj).isAllDay || !Intrinsics.areEqual(this.start, ((CalendarEventInstance) obj).start) || !Intrinsics.areEqual(this.end, ((CalendarEventInstance) obj).end) || this.eventCollectionId != ((CalendarEventInstance) obj).eventCollectionId || this.versionNumber != ((CalendarEventInstance) obj).versionNumber) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int endHash = 0;
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        String title = this.title;
        int titleHash = (((idHash + (title != null ? title.hashCode() : 0)) * 31) + this.categoryId) * 31;
        int recurrentHash = (titleHash + (this.isRecurrent ? 1 : 0)) * 31;
        String description = this.description;
        int descriptionHash = (recurrentHash + (description != null ? description.hashCode() : 0)) * 31;
        String location = this.location;
        int locationHash = (descriptionHash + (location != null ? location.hashCode() : 0)) * 31;
        // Booleans add 1 or 0 and ints add their own value. A flag's contribution is then
        // multiplied by 31 once per later step. For example, isAllDay is multiplied four more
        // times, so two instances differing only in isAllDay differ in hash by 31^4 = 923521,
        // modulo int wrap.
        int allDayHash = (locationHash + (this.isAllDay ? 1 : 0)) * 31;
        CalendarDate start = this.start;
        int startHash = (allDayHash + (start != null ? start.hashCode() : 0)) * 31;
        CalendarDate end = this.end;
        if (end != null) {
            endHash = end.hashCode();
        }
        // versionNumber is added after the last multiply, so it shifts the hash by exactly its own
        // difference. For example, versions 3 and 4 give hashes one apart.
        return ((((startHash + endHash) * 31) + this.eventCollectionId) * 31) + this.versionNumber;
    }

    @Override
    public String toString() {
        // The labels categoryID and eventCollectionID differ in case from the field names.
        return "CalendarEventInstance(id=" + this.id + ", title=" + this.title + ", categoryID=" + this.categoryId + ", isRecurrent=" + this.isRecurrent + ", description=" + this.description + ", location=" + this.location + ", isAllDay=" + this.isAllDay + ", start=" + this.start + ", end=" + this.end + ", eventCollectionID=" + this.eventCollectionId + ", versionNumber=" + this.versionNumber + ")";
    }
}
