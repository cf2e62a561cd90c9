/*
 * Immutable, Java-serialisable voucher holding a name, a title and content text, each mapped by
 * Gson to the JSON key of the same name. The main constructor refuses null for all three strings,
 * and the no-argument constructor gives three empty strings instead. Equality and hashing depend
 * on all three strings.
 */
package app.reward;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HouseworkVoucher implements Serializable {

    @SerializedName("name")
    public final String name;
    @SerializedName("title")
    public final String title;
    @SerializedName("content")
    public final String content;

    public HouseworkVoucher() {
        // Mask 7 sets bits 1, 2 and 4, so name, title and content all become "".
        this(null, null, null, 7, null);
    }

    public HouseworkVoucher(String name, String title, String content) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        this.name = name;
        this.title = title;
        this.content = content;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HouseworkVoucher(String name, String title, String content, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is name, 2 is title and 4 is content, each defaulting to "".
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : content);
    }

    public boolean equals(Object other) {
        if (!(this == other)) {
            if (other instanceof HouseworkVoucher) {
                HouseworkVoucher that = (HouseworkVoucher) other;
                if (Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.content, that.content)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The hash is name * 961 + title * 31 + content. A default instance hashes to 0, since
     * "".hashCode() is 0.
     */
    public int hashCode() {
        String name = this.name;
        int result = (name != null ? name.hashCode() : 0) * 31;
        String title = this.title;
        int result2 = (result + (title != null ? title.hashCode() : 0)) * 31;
        String content = this.content;
        return result2 + (content != null ? content.hashCode() : 0);
    }

    public String toString() {
        return "HouseworkVoucher(name=" + this.name + ", title=" + this.title + ", content=" + this.content + ")";
    }

    /**
     * Only name and content have getters; title is read through its public field.
     */
    public final String getContent() {
        return this.content;
    }

    public final String getName() {
        return this.name;
    }
}
