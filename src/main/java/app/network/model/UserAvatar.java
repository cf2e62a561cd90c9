/*
 * Describes a user's avatar by its url and etag, the two values that decide equality and hashing,
 * and can wrap itself in an AvatarCacheKey. It is Serializable, so both strings travel with it
 * when it is serialized.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

import app.media.AvatarCacheKey;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserAvatar implements Serializable {
    @SerializedName("url")
    public String url;
    @SerializedName("etag")
    public String eTag;

    public UserAvatar(String url, String eTag) {
        this.url = url;
        this.eTag = eTag;
    }

    /** Kotlin default-argument form: mask bit 1 takes the default url, bit 2 the default eTag. */
    public UserAvatar(String url, String eTag, int mask, DefaultConstructorMarker marker) {
        // Example: mask 3 gives ("empty_url", ""), and mask 2 keeps the given url but blanks the
        // eTag; these defaults match the no-argument constructor.
        this((mask & 1) != 0 ? "empty_url" : url, (mask & 2) != 0 ? "" : eTag);
    }

    public UserAvatar() {
        this("empty_url", "");
    }


    public final String getETag() {
        return this.eTag;
    }

    @NotNull
    public final AvatarCacheKey toAvatarHolder() {
        // Builds a new AvatarCacheKey from this avatar on every call.
        return new AvatarCacheKey(this);
    }

    public final String getUrl() {
        return this.url;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserAvatar) {
                UserAvatar avatar = (UserAvatar) other;
                if (Intrinsics.areEqual(this.url, avatar.url) && Intrinsics.areEqual(this.eTag, avatar.eTag)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String text = this.url;
        // url is weighted by 31 before eTag is added, so swapping the two strings normally changes
        // the hash; a null counts as 0.
        int hash = (text != null ? text.hashCode() : 0) * 31;
        text = this.eTag;
        return hash + (text != null ? text.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "UserAvatarModel(url=" + this.url + ", eTag=" + this.eTag + ")";
    }
}
