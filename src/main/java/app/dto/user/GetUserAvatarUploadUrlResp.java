/*
 * Gson-mapped holder for the avatar_put_url value, with equals, hashCode and toString all based on
 * that one field. The no-argument constructor routes through the masked constructor, so a new
 * instance starts with an empty string rather than null.
 */
package app.dto.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetUserAvatarUploadUrlResp {

    @SerializedName("avatar_put_url")
    public final String avatarPutUrl;

    public GetUserAvatarUploadUrlResp() {
        this(null, 1, null);
    }

    public GetUserAvatarUploadUrlResp(String avatarPutUrl) {
        this.avatarPutUrl = avatarPutUrl;
    }

    // Default-argument constructor: bit 1 of the mask substitutes an empty URL.
    public GetUserAvatarUploadUrlResp(String str, int mask, DefaultConstructorMarker marker) {
        // Mask 1 ignores str, so the null that the no-argument form passes becomes ""; mask 0
        // keeps str as given, including null.
        this((mask & 1) != 0 ? "" : str);
    }

    public final String getAvatarPutUrl() {
        return this.avatarPutUrl;
    }

    /**
     * Compares the URLs with null-safe equality, so two instances holding null are equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof GetUserAvatarUploadUrlResp) && Intrinsics.areEqual(this.avatarPutUrl, ((GetUserAvatarUploadUrlResp) obj).avatarPutUrl);
        }
        return true;
    }

    /**
     * A null URL hashes to 0, which keeps hashCode consistent with equals.
     */
    public int hashCode() {
        String str = this.avatarPutUrl;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "GetUserAvatarUploadUrlResp(avatarPutUrl=" + this.avatarPutUrl + ")";
    }
}
