package app.feedback;

import com.google.gson.annotations.SerializedName;

import k.a0.c.h_2;

/**
 * Request body for sending feedback. Gson writes each field under the key in its SerializedName,
 * so renaming a Java field does not change the JSON.
 */
public final class SendFeedbackReq {

    @SerializedName("category")
    public final String category;
    @SerializedName("content")
    public final String content;

    public SendFeedbackReq(String category, String content) {
        h_2.e(category, "category");
        h_2.e(content, "content");
        this.category = category;
        this.content = content;
    }

    public boolean equals(Object other) {
        if (!(this == other)) {
            if (other instanceof SendFeedbackReq) {
                SendFeedbackReq that = (SendFeedbackReq) other;
                if (h_2.a(this.category, that.category) && h_2.a(this.content, that.content)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes category hash * 31 + content hash, with a null field counted as 0. It covers the
     * same two fields equals compares.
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
