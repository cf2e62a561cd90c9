/*
 * Models the family-detail JSON response: the family id and name, its FamilyCalendar and a list of
 * FamilyMember entries, each bound by @SerializedName. Equality, hashing and toString combine all
 * four fields and delegate to the nested types' own methods. Two responses therefore match only
 * when the calendar ids match and every member matches field by field, in list order.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FamilyDetailResp {

    @SerializedName("id") public int familyId;
    @SerializedName("name") public String familyName;
    @SerializedName("calendar") public FamilyCalendar familyCalendar;
    /**
     * Gson fills this list with FamilyMember objects from the "users" array; the getter hands back
     * this same list object.
     */
    @SerializedName("users") public List<FamilyMember> familyMembers;

    /**
     * @param familyId id of the family
     * @param familyName name of the family
     * @param familyCalendar calendar of the family
     * @param familyMembers list of user info who belong to this family.
     * */
    public FamilyDetailResp(int familyId, String familyName, FamilyCalendar familyCalendar, List<FamilyMember> familyMembers) {
        this.familyId = familyId;
        this.familyName = familyName;
        this.familyCalendar = familyCalendar;
        this.familyMembers = familyMembers;
    }

    public FamilyDetailResp() {
        // Keys missing from the JSON keep these defaults when Gson builds the object through this
        // no-argument constructor.
        this(0, "", new FamilyCalendar(0), new ArrayList<>());
    }

    @NotNull
    public final FamilyCalendar getFamilyCalendar() {
        return this.familyCalendar;
    }

    public final int getFamilyId() {
        return this.familyId;
    }

    @NotNull
    public final List<FamilyMember> getFamilyMembers() {
        return this.familyMembers;
    }

    @NotNull
    public final String getFamilyName() {
        return this.familyName;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FamilyDetailResp) {
                FamilyDetailResp detail = (FamilyDetailResp) other;
                if (this.familyId == detail.familyId && Intrinsics.areEqual(this.familyName, detail.familyName) && Intrinsics.areEqual(this.familyCalendar, detail.familyCalendar) && Intrinsics.areEqual(this.familyMembers, detail.familyMembers)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Folds the fields with a 31 multiplier in the order id, name, calendar, members, and a
        // null field adds 0. For example, id 1, name "", calendar id 2 and an empty list give
        // ((31+0)*31+2)*31+1 = 29854, since an empty list hashes to 1.
        int partial = this.familyId * 31;
        String name = this.familyName;
        int hash = (partial + (name != null ? name.hashCode() : 0)) * 31;
        FamilyCalendar calendar = this.familyCalendar;
        partial = (hash + (calendar != null ? calendar.hashCode() : 0)) * 31;
        List<FamilyMember> members = this.familyMembers;
        return partial + (members != null ? members.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        // The label reads GetFamilyDetailResp and familyID rather than the class and field names,
        // so searches in logs must use these strings.
        return "GetFamilyDetailResp(familyID=" + this.familyId + ", familyName=" + this.familyName + ", familyCalendar=" + this.familyCalendar + ", familyMembers=" + this.familyMembers + ")";
    }
}
