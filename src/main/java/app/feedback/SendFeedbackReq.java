/*
 * Immutable request body carrying a feedback category and free-text content, which Gson writes
 * under the JSON keys "category" and "content". The constructor rejects null for either value, and
 * equals, hashCode and toString all use both fields in the same order.
 */
package app.feedback;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SendFeedbackReq {

    @SerializedName("category")
    public final String category;
    @SerializedName("content")
    public final String content;

    public SendFeedbackReq(String category, String content) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(content, "content");
        this.category = category;
        this.content = content;
    }

    /**
     * Two requests are equal only when both category and content match by value; comparing an
     * instance with itself returns true at once.
     */
    public boolean equals(Object other) {
        if (!(this == other)) {
            if (other instanceof SendFeedbackReq) {
                SendFeedbackReq that = (SendFeedbackReq) other;
                if (Intrinsics.areEqual(this.category, that.category) && Intrinsics.areEqual(this.content, that.content)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines as 31 * hash(category) + hash(content), so swapping the two strings usually changes
     * the hash; a null field would add 0.
     */
    public int hashCode() {
        String category = this.category;
        int result = (category != null ? category.hashCode() : 0) * 31;
        String content = this.content;
        return result + (content != null ? content.hashCode() : 0);
    }

    public String toString() {
        return "SendFeedbackReq(category=" + this.category + ", content=" + this.content + ")";
    }
}
