/*
 * Models one family member as returned in JSON, mapping API keys such as "us_phone_number" and
 * "nickname" to the fields phone and name. The first five fields are final, while the six profile
 * strings stay mutable. equals, hashCode and toString cover all eleven fields in declaration
 * order. The avatar takes part through UserAvatar's own equals and hashCode.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Family member model.
 * */
public final class FamilyMember {

    @SerializedName("id") public final int id;
    /**
     * email and phone have no getters, so callers read these public fields directly.
     */
    @SerializedName("email") public final String email;
    @SerializedName("us_phone_number") public final String phone;
    @SerializedName("nickname") public final String name;
    @SerializedName("avatar") public final UserAvatar avatar;
    /**
     * The six profile fields from here down are not final and can be reassigned after
     * construction, which changes the results of equals and hashCode. A member held as a map key
     * or set element must not be edited while it is stored.
     */
    @SerializedName("family_character") public String familyCharacter;
    @SerializedName("birthday") public String birthday;
    @SerializedName("constellation") public String constellation;
    @SerializedName("monthly_plan") public String monthlyPlan;
    @SerializedName("yearly_plan") public String yearlyPlan;
    @SerializedName("current_status") public String currentStatus;

    public FamilyMember(int id, String email, String phone, String name, UserAvatar avatar, String familyCharacter, String birthday, String constellation, String monthlyPlan, String yearlyPlan, String currentStatus) {
        this.id = id;
        this.email = email;
        this.phone = phone;
        this.name = name;
        this.avatar = avatar;
        this.familyCharacter = familyCharacter;
        this.birthday = birthday;
        this.constellation = constellation;
        this.monthlyPlan = monthlyPlan;
        this.yearlyPlan = yearlyPlan;
        this.currentStatus = currentStatus;
    }

    /**
     * Every string defaults to "" and the avatar to a fresh UserAvatar, so a member built here, or
     * from JSON lacking those keys, starts with non-null values.
     */
    public FamilyMember() {
        this(0, "", "", "", new UserAvatar(), "", "", "", "", "", "");
    }

    /**
     * Member user avatar.
     */
    public final UserAvatar getAvatar() {
        return this.avatar;
    }

    /**
     * Member user birthday.
     */
    @NotNull
    public final String getBirthday() {
        return this.birthday;
    }

    /**
     * Member user constellation.
     */
    @NotNull
    public final String getConstellation() {
        return this.constellation;
    }

    @NotNull
    public final String getCurrentStatus() {
        return this.currentStatus;
    }

    /**
     * Member user family character.
     */
    @NotNull
    public final String getFamilyCharacter() {
        return this.familyCharacter;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FamilyMember) {
                FamilyMember member = (FamilyMember) other;
                // Fields are compared with Intrinsics.areEqual, which treats two nulls as equal
                // and otherwise calls equals, so a null and an empty string differ.
                if (this.id == member.id && Intrinsics.areEqual(this.email, member.email) && Intrinsics.areEqual(this.phone, member.phone) && Intrinsics.areEqual(this.name, member.name) && Intrinsics.areEqual(this.avatar, member.avatar) && Intrinsics.areEqual(this.familyCharacter, member.familyCharacter) && Intrinsics.areEqual(this.birthday, member.birthday) && Intrinsics.areEqual(this.constellation, member.constellation) && Intrinsics.areEqual(this.monthlyPlan, member.monthlyPlan) && Intrinsics.areEqual(this.yearlyPlan, member.yearlyPlan) && Intrinsics.areEqual(this.currentStatus, member.currentStatus)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Member user id.
     */
    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getMonthlyPlan() {
        return this.monthlyPlan;
    }

    /**
     * Member user name.
     */
    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getYearlyPlan() {
        return this.yearlyPlan;
    }

    /**
     * Folds the eleven fields in declaration order, multiplying by 31 before each next field and
     * letting int overflow wrap; null fields contribute 0.
     */
    public int hashCode() {
        int partial = this.id * 31;
        String text = this.email;
        // Holds the 0 used for a null currentStatus, the same value the other fields use inline.
        int emptyHash = 0;
        int hash = (partial + (text != null ? text.hashCode() : 0)) * 31;
        text = this.phone;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.name;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;

        int withAvatar;
        UserAvatar userAvatar;
        // Worked example: for the no-argument member, id is 0 and every string is "" with hash 0.
        // The result is then the avatar's hash times 31 to the sixth power, wrapped to int.
        partial = (userAvatar = this.avatar) != null ? userAvatar.hashCode() : 0;
        withAvatar = (hash + partial) * 31;
        text = this.familyCharacter;
        hash = (withAvatar + (text != null ? text.hashCode() : 0)) * 31;
        text = this.birthday;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.constellation;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.monthlyPlan;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.yearlyPlan;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.currentStatus;
        return hash + (text != null ? text.hashCode() : emptyHash);
    }

    @NotNull
    public String toString() {
        // Prints every field, including email and phone, so logging a member writes out those
        // values.
        return "FamilyMember(id=" + this.id + ", email=" + this.email + ", phone=" + this.phone + ", name=" + this.name + ", avatar=" + this.avatar + ", familyCharacter=" + this.familyCharacter + ", birthday=" + this.birthday + ", constellation=" + this.constellation + ", monthlyPlan=" + this.monthlyPlan + ", yearlyPlan=" + this.yearlyPlan + ", currentStatus=" + this.currentStatus + ")";
    }
}
