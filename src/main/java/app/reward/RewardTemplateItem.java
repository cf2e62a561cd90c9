/*
 * Immutable reward template: an integer id, a name, and two image URLs (one grayscale, one
 * colour), each read and written by Gson under its snake_case key. All three strings must be
 * non-null at construction, and the no-argument constructor supplies id 0 and empty strings.
 * equals, hashCode and toString cover all four fields. The strings have getters but the id does
 * not and is read from its public field.
 */
package app.reward;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RewardTemplateItem {

    @SerializedName("id")
    public final int id;
    @SerializedName("name")
    public final String name;
    @SerializedName("grayscale_image_url")
    public final String grayscaleImageUrl;
    @SerializedName("color_image_url")
    public final String colorImageUrl;

    public RewardTemplateItem() {
        // Mask 15 applies all four defaults: id 0, and "" for the name and both URLs.
        this(0, null, null, null, 15, null);
    }

    /**
     * grayImage fills grayscaleImageUrl and coloreImage fills colorImageUrl. A null for any of the
     * three strings throws before any field is assigned.
     */
    public RewardTemplateItem(int id, String name, String grayImage, String coloreImage) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(grayImage, "grayImage");
        Intrinsics.checkNotNullParameter(coloreImage, "coloreImage");
        this.id = id;
        this.name = name;
        this.grayscaleImageUrl = grayImage;
        this.colorImageUrl = coloreImage;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public RewardTemplateItem(int id, String name, String grayImage, String coloreImage, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is id (default 0); bits 2, 4 and 8 are name, grayscale URL and colour URL (each
        // default "").
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : grayImage, (mask & 8) != 0 ? "" : coloreImage);
    }

    public boolean equals(Object other) {
        if (!(this == other)) {
            if (other instanceof RewardTemplateItem) {
                RewardTemplateItem that = (RewardTemplateItem) other;
                if (this.id == that.id && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.grayscaleImageUrl, that.grayscaleImageUrl) && Intrinsics.areEqual(this.colorImageUrl, that.colorImageUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Weights are id 31^3, name 31^2, grayscale URL 31 and colour URL 1. For example, id 1 with
     * three empty strings hashes to 29791.
     */
    public int hashCode() {
        int result = this.id * 31;
        String name = this.name;
        int result2 = (result + (name != null ? name.hashCode() : 0)) * 31;
        String grayImage = this.grayscaleImageUrl;
        int result3 = (result2 + (grayImage != null ? grayImage.hashCode() : 0)) * 31;
        String colorImage = this.colorImageUrl;
        return result3 + (colorImage != null ? colorImage.hashCode() : 0);
    }

    public String toString() {
        return "RewardTemplateItem(id=" + this.id + ", name=" + this.name + ", grayImage=" + this.grayscaleImageUrl + ", coloreImage=" + this.colorImageUrl + ")";
    }

    public final String getColorImageUrl() {
        return this.colorImageUrl;
    }

    public final String getGrayscaleImageUrl() {
        return this.grayscaleImageUrl;
    }

    public final String getName() {
        return this.name;
    }
}
