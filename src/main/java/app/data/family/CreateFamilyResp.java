/*
 * Holds the family returned after creation: its id, name, calendar and member list, which Gson
 * reads from the id, name, calendar and users keys. The fields are public and not final, so they
 * can be reassigned after parsing. The no-argument constructor fills defaults through the mask
 * constructor, and equals and hashCode compare all four fields by value.
 */
package app.data.family;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.network.model.FamilyCalendar;
import app.network.model.FamilyMember;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateFamilyResp {
    @SerializedName("id")
    public int familyId;
    @SerializedName("name")
    public String familyName;
    @SerializedName("calendar")
    public FamilyCalendar familyCalendar;
    @SerializedName("users")
    public List<FamilyMember> familyMembers;

    public CreateFamilyResp() {
        // Mask 15 is binary 1111, giving id 0, an empty name, a new FamilyCalendar and a new empty
        // ArrayList of members.
        this(0, null, null, null, 15, null);
    }

    public CreateFamilyResp(int familyId, String familyName, FamilyCalendar familyCalendar, List<FamilyMember> familyMembers) {
        this.familyId = familyId;
        this.familyName = familyName;
        this.familyCalendar = familyCalendar;
        this.familyMembers = familyMembers;
    }

    // Arguments whose bit is set in mask are replaced by their default values.
    public CreateFamilyResp(int familyId, String familyName, FamilyCalendar familyCalendar, List familyMembers, int mask, DefaultConstructorMarker marker) {
        // Each default object is created on every call, so two defaulted instances never share a
        // calendar or member list.
        this((mask & 1) != 0 ? 0 : familyId,
                (mask & 2) != 0 ? "" : familyName,
                (mask & 4) != 0 ? new FamilyCalendar(0, 1, null) : familyCalendar,
                (mask & 8) != 0 ? (List) (new ArrayList()) : familyMembers);
    }

    public final FamilyCalendar getFamilyCalendar() {
        return this.familyCalendar;
    }

    public final int getFamilyId() {
        return this.familyId;
    }

    public final List<FamilyMember> getFamilyMembers() {
        return this.familyMembers;
    }

    public final String getFamilyName() {
        return this.familyName;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in the order id, name, calendar, members, with each
        // null adding 0.
        int result = this.familyId * 31;

        String text = this.familyName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        FamilyCalendar calendar = this.familyCalendar;
        result = (result + (calendar != null ? calendar.hashCode() : 0)) * 31;
        List<FamilyMember> members = this.familyMembers;
        return result + (members != null ? members.hashCode() : 0);
    }

    public String toString() {
        // The labels familyID, familyName, familyCalendar and familyMembers differ from the JSON
        // keys id, name, calendar and users.
        return "CreateFamilyResp(familyID=" + this.familyId + ", familyName=" + this.familyName + ", familyCalendar=" + this.familyCalendar + ", familyMembers=" + this.familyMembers + ")";
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof CreateFamilyResp) {
                CreateFamilyResp that = (CreateFamilyResp) other;
                if (this.familyId == that.familyId && Intrinsics.areEqual(this.familyName, that.familyName) && Intrinsics.areEqual(this.familyCalendar, that.familyCalendar) && Intrinsics.areEqual(this.familyMembers, that.familyMembers)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
