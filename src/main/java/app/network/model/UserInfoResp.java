/*
 * Models a user-info JSON response: id, nickname, contact fields, mood note, avatar and the list
 * of the user's families, each bound to an API key by @SerializedName. All fields are final and
 * exposed both directly and through getters. equals, hashCode and toString span all seven fields
 * and rely on UserAvatar and FamilyModel for the nested values.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoResp {

    @SerializedName("id") public final int id;
    @SerializedName("nickname") public final String nickname;
    @SerializedName("email") public final String email;
    @SerializedName("us_phone_number") public final String phoneNumber;
    @SerializedName("mood_note") public final String moodNote;
    @SerializedName("avatar") public final UserAvatar avatar;
    /**
     * Each element holds only a family id and name. The getter returns this same list object, so
     * changes made through it show up in equals and hashCode.
     */
    @SerializedName("families") public final List<FamilyModel> families;

    /**
     * @param id id of the user
     * @param nickname user nickname
     * @param email user email
     * @param phoneNumber user phone number
     * @param moodNote user mood note
     * @param avatar user avatar
     * @param families list of families that the user belonged to
     * */
    public UserInfoResp(int id, String nickname, String email, String phoneNumber, String moodNote, UserAvatar avatar, List<FamilyModel> families) {
        this.id = id;
        this.nickname = nickname;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.moodNote = moodNote;
        this.avatar = avatar;
        this.families = families;
    }

    public UserInfoResp() {
        // Defaults match FamilyMember's: empty strings, a fresh UserAvatar with url "empty_url",
        // and an empty list, so objects Gson builds with missing keys hold no nulls there.
        this(0, "", "", "", "", new UserAvatar(), new ArrayList());
    }

    public final UserAvatar getAvatar() {
        return this.avatar;
    }

    @NotNull
    public final String getEmail() {
        return this.email;
    }

    @NotNull
    public final List<FamilyModel> getFamilies() {
        return this.families;
    }

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getMoodNote() {
        return this.moodNote;
    }

    @NotNull
    public final String getNickname() {
        return this.nickname;
    }

    @NotNull
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserInfoResp) {
                UserInfoResp info = (UserInfoResp) other;
                // The families lists compare element by element in order via List.equals, so the
                // same families in another order make two responses unequal.
                if (this.id == info.id && Intrinsics.areEqual(this.nickname, info.nickname) && Intrinsics.areEqual(this.email, info.email) && Intrinsics.areEqual(this.phoneNumber, info.phoneNumber) && Intrinsics.areEqual(this.moodNote, info.moodNote) && Intrinsics.areEqual(this.avatar, info.avatar) && Intrinsics.areEqual(this.families, info.families)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Uses the same 31 fold as the other models, in the order id, nickname, email,
        // phoneNumber, moodNote, avatar, families. For example, a default object gives
        // avatarHash*31 + 1, since the empty strings add 0 and an empty list hashes to 1.
        int partial = this.id * 31;
        String text = this.nickname;
        int hash = (partial + (text != null ? text.hashCode() : 0)) * 31;
        text = this.email;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.phoneNumber;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.moodNote;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;

        int withAvatar;
        UserAvatar userAvatar;
        partial = (userAvatar = this.avatar) != null ? userAvatar.hashCode() : 0;
        withAvatar = (hash + partial) * 31;
        List<FamilyModel> familyList = this.families;
        return withAvatar + (familyList != null ? familyList.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        // The label says GetUserInfoResp rather than the class name, so log searches must use that
        // string.
        return "GetUserInfoResp(id=" + this.id + ", nickname=" + this.nickname + ", email=" + this.email + ", phoneNumber=" + this.phoneNumber + ", moodNote=" + this.moodNote + ", avatar=" + this.avatar + ", families=" + this.families + ")";
    }
}
