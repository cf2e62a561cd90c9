/*
 * Holds the calendar filter state: one FilterEventData per family member plus a flag for showing
 * important events. The bulk getter and setter read and change the member entries in place, so a
 * change is seen by every holder of the same list, copies included. equals and hashCode compare
 * the list and the flag by value.
 */
package app.calendar.filter;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilterData {

    public final List<FilterEventData> familyMember;

    public boolean isImportantEventEnable;

    public FilterData(List<FilterEventData> list, boolean z) {
        Intrinsics.checkNotNullParameter(list, "familyMember");
        this.familyMember = list;
        this.isImportantEventEnable = z;
    }

    /**
     * When bit 2 of the mask is set the flag becomes true whatever z is, so passing false with
     * mask 2 still enables important events.
     */
    public FilterData(List list, boolean z, int i2, DefaultConstructorMarker fVar) {
        this(list, (i2 & 2) != 0 ? true : z);
    }

    /**
     * Bit 1 keeps the current list and bit 2 the current flag; mask 3 gives a copy equal to the
     * original that shares its list.
     */
    public static /* synthetic */ FilterData copy$default(FilterData filterData, List<FilterEventData> list, boolean z, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            list = filterData.familyMember;
        }
        if ((i2 & 2) != 0) {
            z = filterData.isImportantEventEnable;
        }
        return filterData.copy(list, z);
    }

    public final FilterData copy(List<FilterEventData> list, boolean z) {
        Intrinsics.checkNotNullParameter(list, "familyMember");
        return new FilterData(list, z);
    }

    public final List<FilterEventData> getFamilyMember() {
        return this.familyMember;
    }

    /**
     * True for an empty list, otherwise true only if every entry is enabled, e.g. [on, off] gives
     * false; the loop never stops early.
     */
    public final boolean isAllFamilyEnabled() {
        boolean res = true;
        for (FilterEventData filterEventData : familyMember) {
            res &= filterEventData.isEnabled();
        }
        return res;
    }

    public final boolean isImportantEventEnable() {
        return this.isImportantEventEnable;
    }

    public final void setAllFamilyEnabled(boolean enable) {
        // Changes the shared entries themselves, so copies holding the same list change too.
        for (FilterEventData filterEventData : familyMember) {
            filterEventData.setEnabled(enable);
        }
    }

    public final void setImportantEventEnable(boolean importantEventEnable) {
        this.isImportantEventEnable = importantEventEnable;
    }

    public String toString() {
        return "FilterData(familyMember=" + this.familyMember + ", isImportantEventEnable=" + this.isImportantEventEnable + ")";
    }

    public int hashCode() {
        List<FilterEventData> list = this.familyMember;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        boolean z = this.isImportantEventEnable;
        if (z) {
            z = true;
        }
        return hashCode + (z ? 1 : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FilterData) {
                FilterData filterData = (FilterData)obj;
                // List equality falls to each FilterEventData's equals, which includes its enabled
                // flag.
                if (Intrinsics.areEqual(this.familyMember, filterData.familyMember) && this.isImportantEventEnable == filterData.isImportantEventEnable) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
