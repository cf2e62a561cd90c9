/*
 * Immutable request body for updating a member's info in a family. It maps the role, birthday,
 * monthly and yearly goals and current status to their JSON keys. equals, hashCode and toString
 * use all five fields in declaration order.
 */
package app.dto.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateFamilyMemberInfoReq {

    /**
     * The Java name differs from the JSON key: role is sent as family_character, and likewise
     * monthGoal and yearGoal go out as monthly_plan and yearly_plan.
     */
    @SerializedName("family_character")
    public final String role;

    @SerializedName("birthday")
    public final String birthday;

    @SerializedName("monthly_plan")
    public final String monthGoal;

    @SerializedName("yearly_plan")
    public final String yearGoal;

    @SerializedName("current_status")
    public final String status;

    /**
     * No field is checked, so any of them may be null; Gson by default leaves null fields out of
     * the JSON unless it is set to serialize nulls.
     */
    public UpdateFamilyMemberInfoReq(String role, String birthday, String monthGoal, String yearGoal, String status) {
        this.role = role;
        this.birthday = birthday;
        this.monthGoal = monthGoal;
        this.yearGoal = yearGoal;
        this.status = status;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UpdateFamilyMemberInfoReq) {
                UpdateFamilyMemberInfoReq updateFamilyMemberInfoReq = (UpdateFamilyMemberInfoReq) obj;
                // Fields are compared with null-safe equality in declaration order, and the
                // comparison stops at the first mismatch.
                if (Intrinsics.areEqual(this.role, updateFamilyMemberInfoReq.role) && Intrinsics.areEqual(this.birthday, updateFamilyMemberInfoReq.birthday) && Intrinsics.areEqual(this.monthGoal, updateFamilyMemberInfoReq.monthGoal) && Intrinsics.areEqual(this.yearGoal, updateFamilyMemberInfoReq.yearGoal) && Intrinsics.areEqual(this.status, updateFamilyMemberInfoReq.status)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.role;
        // Each step multiplies the running hash by 31 before adding the next field, with null
        // counting as 0 and overflow wrapping silently. For example, all fields null gives 0, and
        // only status set gives status.hashCode().
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.birthday;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.monthGoal;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.yearGoal;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.status;
        return hashCode4 + (str5 != null ? str5.hashCode() : 0);
    }

    public String toString() {
        return "UpdateFamilyMemberInfoReq(role=" + this.role + ", birthday=" + this.birthday + ", monthGoal=" + this.monthGoal + ", yearGoal=" + this.yearGoal + ", status=" + this.status + ")";
    }
}
