/*
 * Holds one entertainment item from JSON as a category string and a content string, both empty by
 * default when built through the no-argument constructor. Only content has a getter. equals and
 * hashCode compare both strings, with null equal to null and hashing to 0.
 */
package app.data.entertainment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetEntertainmentResp {
    @SerializedName("category")
    public final String category;
    @SerializedName("content")
    public final String content;

    public GetEntertainmentResp() {
        // Mask 3 sets both bits, so category and content start as empty strings rather than null.
        this(null, null, 3, null);
    }

    public GetEntertainmentResp(String category, String content) {
        this.category = category;
        this.content = content;
    }

    // Arguments whose bit is set in mask are replaced by their default values.
    public GetEntertainmentResp(String category, String content, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : category,
                (mask & 2) != 0 ? "" : content);
    }

    public final String getContent() {
        return this.content;
    }

    public String toString() {
        return "GetEntertainmentResp(category=" + this.category + ", content=" + this.content + ")";
    }

    public int hashCode() {
        String text = this.category;
        // The hash is the category hash times 31 plus the content hash. For example, category "a"
        // (97) and content "" (0) give 3007.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.content;
        return result + (text != null ? text.hashCode() : 0);
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof GetEntertainmentResp) {
                GetEntertainmentResp that = (GetEntertainmentResp) other;
                if (Intrinsics.areEqual(this.category, that.category) && Intrinsics.areEqual(this.content, that.content)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
