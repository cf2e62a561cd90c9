/*
 * Pairs a family member with an integer id and a mutable enabled flag, forming one entry of the
 * filter's member list. The flag is the only field that changes after construction. equals and
 * hashCode both include it, so toggling an entry changes its hash and its equality with other
 * entries.
 */
package app.calendar.filter;

import app.network.model.FamilyMember;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilterEventData {

	public final int id;

	public final FamilyMember familyMember;

	public boolean isEnable;

	public FilterEventData(int i2, FamilyMember familyMember, boolean z) {
		Intrinsics.checkNotNullParameter(familyMember, "familyMember");
		this.id = i2;
		this.familyMember = familyMember;
		this.isEnable = z;
	}

	/**
	 * When bit 4 of the mask is set the entry starts enabled regardless of z.
	 */
	public FilterEventData(int i2, FamilyMember familyMember, boolean z, int i3, DefaultConstructorMarker fVar) {
		this(i2, familyMember, (i3 & 4) != 0 ? true : z);
	}

	public final FamilyMember getFamilyMember() {
		return this.familyMember;
	}

	public final int getId() {
		return this.id;
	}

	public final boolean isEnabled() {
		return this.isEnable;
	}

	public final void setEnabled(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public String toString() {
		return "FilterEventData(id=" + this.id + ", familyMember=" + this.familyMember + ", isEnable=" + this.isEnable + ")";
	}

	public int hashCode() {
		// Combines id, member and flag with multiplier 31; a set flag adds 1 to the result.
		int id = this.id * 31;
		FamilyMember familyMember = this.familyMember;
		int hashCode = (id + (familyMember != null ? familyMember.hashCode() : 0 )) * 31;
		boolean z = this.isEnable;
		if (z) {
			z = true;
		}
		return hashCode + (z ? 1 : 0);
	}

	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof FilterEventData) {
				FilterEventData filterEventData = (FilterEventData)obj;
				// Any one differing field, including the flag alone, makes two entries unequal.
				if (this.id != filterEventData.id || !Intrinsics.areEqual(this.familyMember, filterEventData.familyMember) || this.isEnable != filterEventData.isEnable)  {
					return false;
				}
				return true;
			}
			return false;
		}
		return true;
	}
}
