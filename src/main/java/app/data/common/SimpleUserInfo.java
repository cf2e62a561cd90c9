/*
 * Carries a user's id, nickname, email, phone, avatar and mood note as read from JSON, with the
 * phone taken from the us_phone_number key. Gson creates instances through the no-argument
 * constructor, which fills every field with a default, so any key the JSON lacks keeps that
 * default. equals and hashCode compare all six fields by value and treat two nulls as equal.
 */
package app.data.common;

import com.google.gson.annotations.SerializedName;

import app.network.model.UserAvatar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleUserInfo {
    @SerializedName("id")
    public final int id;
    @SerializedName("nickname")
    public final String nickname;
    @SerializedName("email")
    public final String email;
    @SerializedName("us_phone_number")
    public final String phone;
    @SerializedName("avatar")
    public final UserAvatar avatar;
    @SerializedName("mood_note")
    public final String moodNote;

    public SimpleUserInfo() {
        // Mask 63 is binary 111111 and sets all six bits: id 0, empty strings for nickname, email
        // and phone, a new UserAvatar, and an empty mood note.
        this(0, null, null, null, null, null, 63, null);
    }

    public SimpleUserInfo(final int id, final String nickname, final String email, final String phone, final UserAvatar avatar, final String moodNote) {
        this.id = id;
        this.nickname = nickname;
        this.email = email;
        this.phone = phone;
        this.avatar = avatar;
        this.moodNote = moodNote;
    }

    // Arguments whose bit is set in mask are replaced by their default values.
    public SimpleUserInfo(int id, String nickname, String email, String phone, UserAvatar avatar, String moodNote, int mask, DefaultConstructorMarker marker) {
        // Each bit picks one argument in order, from 1 for id up to 32 for moodNote. Mask 10 (8 +
        // 2), for instance, replaces only nickname and phone with empty strings and keeps the
        // other arguments as passed.
        this((mask & 1) != 0 ? 0 : id,
                (mask & 2) != 0 ? "" : nickname,
                (mask & 4) != 0 ? "" : email,
                (mask & 8) != 0 ? "" : phone,
                (mask & 16) != 0 ? new UserAvatar(null, null, 3, null) : avatar,
                (mask & 32) != 0 ? "" : moodNote);
    }

    public final int getId() {
        return this.id;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final UserAvatar getAvatar() {
        return this.avatar;
    }

    public final String getMoodNote() {
        return this.moodNote;
    }

    public String toString() {
        return "SimpleUserInfo(id=" + this.id + ", nickname=" + this.nickname + ", email=" + this.email + ", phone=" + this.phone + ", avatar=" + this.avatar + ", moodNote=" + this.moodNote + ")";
    }

    public int hashCode() {
        // Each field is folded in as result * 31 plus its hash, with null counting as 0, so the
        // order of the fields here fixes the value. Reordering changes every hash but still agrees
        // with equals.
        int result = this.id * 31;

        String text = this.nickname;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.email;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.phone;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        UserAvatar avatarValue = this.avatar;
        result = (result + (avatarValue != null ? avatarValue.hashCode() : 0)) * 31;
        text = this.moodNote;
        return result + (text != null ? text.hashCode() : 0);
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof SimpleUserInfo) {
                SimpleUserInfo that = (SimpleUserInfo) other;
                if (this.id == that.id && Intrinsics.areEqual(this.nickname, that.nickname) && Intrinsics.areEqual(this.email, that.email) && Intrinsics.areEqual(this.phone, that.phone) && Intrinsics.areEqual(this.avatar, that.avatar) && Intrinsics.areEqual(this.moodNote, that.moodNote)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
