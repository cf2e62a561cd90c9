/*
 * Holds one reward entry, a name plus the points needed to claim it, with equals and hashCode
 * based on both fields.
 */
package app.data.family;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class HouseworkRewardItem {
    @SerializedName("name")
    public final String name;
    @SerializedName("required_points")
    public final int requiredPoints;

    public String getName() { return name; }

    public int getRequiredPoints() { return requiredPoints; }

    /**
     * Builds a placeholder with an empty name and zero required points.
     */
    public HouseworkRewardItem() {
        this("", 0);
    }

    public HouseworkRewardItem(@NonNull String name, int requiredPoint) {
        this.name = name;
        this.requiredPoints = requiredPoint;
    }

    @Override
    public String toString() {
        return "HouseworkRewardItem(name=" +
                name + ", requiredPoint=" + requiredPoints + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof HouseworkRewardItem) {
            HouseworkRewardItem o = (HouseworkRewardItem) other;
            return Objects.equals(name, o.name) && requiredPoints == o.requiredPoints;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a null name hashes to 0, so 50 required points give 0*31+50 = 50.
        return Objects.hashCode(name) * 31 + requiredPoints;
    }

}
