/*
 * Describes an event series as parsed from JSON: its id, owner, attendee list, version number, a
 * recurrence flag and an optional recurrence rule. Only the attendee list is checked for null at
 * construction, so the rule may be null, and the no-argument defaults produce exactly that.
 * Equality compares all six fields. The hash folds the same six fields in constructor order using
 * the 31 multiplier.
 */
package app.calendar.model;

import kotlin.collections.CollectionsKt;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarEventCollection implements Serializable {
    @SerializedName("attendees")
    public final List<CalendarAttendee> attendees;
    @SerializedName("id")
    public final int id;
    @SerializedName("is_recurrent")
    public final boolean isRecurrent;
    @SerializedName("owner_user_id")
    public final int ownerUserId;
    @SerializedName("recurrence_rule")
    public final CalendarRecurrentRule recurrenceRule;
    @SerializedName("version_number")
    public final int versionNumber;

    public CalendarEventCollection() {
        // Mask 63 sets all six bits, so every argument passed here is replaced by its default.
        this(0, false, 0, null, 0, null, 63, null);
    }

    public CalendarEventCollection(int id, boolean isRecurrent, int ownerUserId, List<CalendarAttendee> attendees, int versionNumber, CalendarRecurrentRule recurrenceRule) {
        // recurrenceRule gets no such check, so null is a legal rule and readers of
        // getRecurrenceRule must allow for it.
        Intrinsics.checkNotNullParameter(attendees, "attendees");
        this.id = id;
        this.isRecurrent = isRecurrent;
        this.ownerUserId = ownerUserId;
        this.attendees = attendees;
        this.versionNumber = versionNumber;
        this.recurrenceRule = recurrenceRule;
    }

    // Default-arguments constructor: bits set in mask select the default value
    public CalendarEventCollection(int id, boolean isRecurrent, int ownerUserId, List attendees, int versionNumber, CalendarRecurrentRule recurrenceRule, int mask, DefaultConstructorMarker marker) {
        // The defaults are id 0, isRecurrent false, owner 0, attendees from CollectionsKt.emptyList(), version 0 and
        // a null rule. The versionNumber test is written with == 0, but the effect matches the
        // others: bit 16 set yields 0.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? false : isRecurrent, (mask & 4) != 0 ? 0 : ownerUserId, (mask & 8) != 0 ? CollectionsKt.emptyList() : attendees, (mask & 16) == 0 ? versionNumber : 0, (mask & 32) != 0 ? null : recurrenceRule);
    }

    public final List<CalendarAttendee> getAttendees() {
        return this.attendees;
    }

    public final int getOwnerUserId() {
        return this.ownerUserId;
    }

    public final CalendarRecurrentRule getRecurrenceRule() {
        return this.recurrenceRule;
    }

    public final int getVersionNumber() {
        return this.versionNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CalendarEventCollection) || this.id != ((CalendarEventCollection) obj).id || this.isRecurrent != ((CalendarEventCollection) obj).isRecurrent || this.ownerUserId != ((CalendarEventCollection) obj).ownerUserId || !Intrinsics.areEqual(this.attendees, ((CalendarEventCollection) obj).attendees) || this.versionNumber != ((CalendarEventCollection) obj).versionNumber || !Intrinsics.areEqual(this.recurrenceRule, ((CalendarEventCollection) obj).recurrenceRule)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With id 5 and isRecurrent true, this gives (5 * 31 + 1) * 31 = 4836 before ownerUserId
        // is added.
        int result = ((this.id * 31) + (this.isRecurrent ? 1 : 0)) * 31;
        int ownerUserId = this.ownerUserId;
        List<CalendarAttendee> attendees = this.attendees;
        int ruleHash = 0;
        int attendeesHash = attendees != null ? attendees.hashCode() : 0;
        int versionNumber = this.versionNumber;
        CalendarRecurrentRule recurrenceRule = this.recurrenceRule;
        if (recurrenceRule != null) {
            ruleHash = recurrenceRule.hashCode();
        }
        // Continues the same fold: each step adds the next field's hash and multiplies the running
        // value by 31. It ends with the rule's hash, or 0 for a null rule, and int overflow simply
        // wraps.
        return ((((((result + ownerUserId) * 31) + attendeesHash) * 31) + versionNumber) * 31) + ruleHash;
    }

    @Override
    public String toString() {
        // Two labels differ from the field names, ownerUserID and recurrentRule, so log searches
        // should use these spellings.
        return "CalendarEventCollection(id=" + this.id + ", isRecurrent=" + this.isRecurrent + ", ownerUserID=" + this.ownerUserId + ", attendees=" + this.attendees + ", versionNumber=" + this.versionNumber + ", recurrentRule=" + this.recurrenceRule + ")";
    }
}
