/*
 * Request body for patching the user's email, nickname and mood note, with the mood note sent
 * under mood_note. All three fields take part in equals, hashCode and toString.
 */
package app.dto.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateUserInfoReq {

    @SerializedName("email")
    public final String email;

    @SerializedName("nickname")
    public final String nickname;

    @SerializedName("mood_note")
    public final String moodNote;

    /**
     * Nothing is validated or trimmed. A null field is left out of the JSON under Gson's default
     * settings, so a caller can send only the fields it sets.
     */
    public UpdateUserInfoReq(String email, String nickname, String moodNote) {
        this.email = email;
        this.nickname = nickname;
        this.moodNote = moodNote;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UpdateUserInfoReq) {
                UpdateUserInfoReq updateUserInfoReq = (UpdateUserInfoReq) obj;
                // Uses null-safe equality on each field, so two requests with the same nulls
                // compare equal.
                if (Intrinsics.areEqual(this.email, updateUserInfoReq.email) && Intrinsics.areEqual(this.nickname, updateUserInfoReq.nickname) && Intrinsics.areEqual(this.moodNote, updateUserInfoReq.moodNote)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.email;
        // The hash is (email * 31 + nickname) * 31 + moodNote, with each null counted as 0. For
        // example, setting only the nickname gives nickname.hashCode() * 31.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.nickname;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.moodNote;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    public String toString() {
        return "UpdateUserInfoReq(email=" + this.email + ", nickname=" + this.nickname + ", moodNote=" + this.moodNote + ")";
    }
}
