/*
 * Holds the applicant shown in a pending family application: id, nickname and avatar, with the
 * avatar read from the image JSON key. The no-argument constructor gives id 0, an empty nickname
 * and a new UserAvatar. equals and hashCode compare the three fields by value.
 */
package app.data.family;

import com.google.gson.annotations.SerializedName;

import app.network.model.UserAvatar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FamilyPendingApplyUser {
    @SerializedName("id")
    public final int id;
    @SerializedName("nickname")
    public final String nickname;
    @SerializedName("image")
    public final UserAvatar avatar;

    public FamilyPendingApplyUser() {
        // Mask 7 is binary 111, so all three arguments take their defaults.
        this(0, null, null, 7, null);
    }

    public FamilyPendingApplyUser(int id, String nickname, UserAvatar avatar) {
        this.id = id;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    // Arguments whose bit is set in mask are replaced by their default values.
    public FamilyPendingApplyUser(int id, String nickname, UserAvatar avatar, int mask, DefaultConstructorMarker marker) {
        // Each bit picks one argument: 1 for id, 2 for nickname, 4 for avatar. Mask 6, for
        // example, keeps the passed id and defaults the other two.
        this((mask & 1) != 0 ? 0 : id,
                (mask & 2) != 0 ? "" : nickname,
                (mask & 4) != 0 ? new UserAvatar(null, null, 3, null) : avatar);
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final UserAvatar getAvatar() {
        return this.avatar;
    }

    public int hashCode() {
        // For id 2, nickname "" and a null avatar, the hash is (2*31 + 0)*31 + 0 = 1922.
        int result = this.id * 31;

        String text = this.nickname;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        UserAvatar avatarValue = this.avatar;
        return result + (avatarValue != null ? avatarValue.hashCode() : 0);
    }

    public String toString() {
        return "FamilyPendingApplyUser(id=" + this.id + ", nickname=" + this.nickname + ", avatar=" + this.avatar + ")";
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof FamilyPendingApplyUser) {
                FamilyPendingApplyUser that = (FamilyPendingApplyUser) other;
                if (this.id == that.id && Intrinsics.areEqual(this.nickname, that.nickname) && Intrinsics.areEqual(this.avatar, that.avatar)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
