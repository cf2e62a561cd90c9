/*
 * Describes a user attached to a housework item as its assignee or creator, and implements
 * Serializable. The eight-argument constructor resolves Kotlin-style default arguments from a bit
 * mask and then delegates to the six-argument constructor, which is the only one that assigns
 * fields. equals and hashCode cover all six fields.
 */
package app.data.family;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import app.network.model.UserAvatar;
import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HouseworkUserInfo implements Serializable {
    @SerializedName("id")
    public final int userId;
    @SerializedName("nickname")
    public final String nickname;
    @SerializedName("email")
    public final String email;
    @SerializedName("us_phone_number")
    public final String phoneNumber;
    @SerializedName("avatar")
    public final UserAvatar avatar;
    @SerializedName("mood_note")
    public final String moodNote;

    public UserAvatar getAvatar() { return avatar; }

    public int getUserId() { return userId; }

    public String getNickname() { return nickname; }

    /**
     * Sets every field to its default: id 0, empty strings and a new UserAvatar.
     */
    public HouseworkUserInfo() {
        this(0, "", "", "",
                new UserAvatar(), "");
    }

    /**
     * Kotlin default-argument form: mask bits 1, 2, 4, 8, 16 and 32 take the defaults of the
     * no-arg constructor for id, nickname, email, phone, avatar and mood note.
     */
    public HouseworkUserInfo(int userId, String nickname, String email, String phone, UserAvatar avatar,
                             String moodNote, int mask, DefaultConstructorMarker marker) {
        // Each set mask bit replaces one argument with its default before delegating. Example:
        // mask 18 = 2 + 16 keeps the given id, email, phone and mood note but replaces the
        // nickname with "" and the avatar with a new UserAvatar.
        this((mask & 1) != 0 ? 0 : userId, (mask & 2) != 0 ? "" : nickname, (mask & 4) != 0 ? "" : email,
                (mask & 8) != 0 ? "" : phone, (mask & 16) != 0 ? new UserAvatar() : avatar,
                (mask & 32) != 0 ? "" : moodNote);
    }

    public HouseworkUserInfo(int userId, @NonNull String nickname, @NonNull String email,
                             @NonNull String phone, @Nullable UserAvatar avatar, @NonNull String moodNote) {
        this.userId = userId;
        this.nickname = nickname;
        this.email = email;
        this.phoneNumber = phone;
        this.avatar = avatar;
        this.moodNote = moodNote;
    }

    @Override
    public String toString() {
        return "HouseworkUserInfo(id=" + userId +
                ", nickname=" + nickname +
                ", email=" + email +
                ", phone=" + phoneNumber +
                ", avatar=" + avatar +
                ", moodNote=" + moodNote + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof HouseworkUserInfo) {
            HouseworkUserInfo o = (HouseworkUserInfo) other;
            return userId == o.userId && Objects.equals(nickname, o.nickname) && Objects.equals(email, o.email) &&
                    Objects.equals(phoneNumber, o.phoneNumber) && Objects.equals(avatar, o.avatar) && Objects.equals(moodNote, o.moodNote);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The fold starts from userId itself. Example: userId 4 with a null nickname gives 4*31+0
        // = 124 after the second step.
        int result = userId;
        result = result * 31 + Objects.hashCode(nickname);
        result = result * 31 + Objects.hashCode(email);
        result = result * 31 + Objects.hashCode(phoneNumber);
        result = result * 31 + Objects.hashCode(avatar);
        result = result * 31 + Objects.hashCode(moodNote);
        return result;
    }

}
