/*
 * Immutable request body for creating a housework template from a name, a duration in minutes,
 * reward points and an energy value; Gson serialises it under snake_case keys. The no-argument
 * constructor routes through the mask constructor, which gives an empty name and zeros. Equality
 * and hashing cover all four fields.
 */
package app.housework.template;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateHouseworkTemplateReq {

    @SerializedName("name")
    public final String name;
    @SerializedName("duration_in_minutes")
    public final int durationInMinutes;
    @SerializedName("reward_points")
    public final int rewardPoints;
    @SerializedName("energy")
    public final int energy;

    /**
     * Mask 15 sets all four bits, so the null name becomes "" and the three ints become 0 before
     * the null check in the main constructor runs.
     */
    public CreateHouseworkTemplateReq() {
        this(null, 0, 0, 0, 15, null);
    }

    public CreateHouseworkTemplateReq(String name, int durationInMinutes, int rewardPoints, int energy) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.durationInMinutes = durationInMinutes;
        this.rewardPoints = rewardPoints;
        this.energy = energy;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CreateHouseworkTemplateReq(String name, int durationInMinutes, int rewardPoints, int energy, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is name (default ""); bits 2, 4 and 8 are duration, reward points and energy (each
        // default 0). For example, mask 6 keeps name and energy but zeroes duration and reward
        // points.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? 0 : durationInMinutes, (mask & 4) != 0 ? 0 : rewardPoints, (mask & 8) != 0 ? 0 : energy);
    }

    public final int getEnergy() {
        return this.energy;
    }

    public final int getDurationInMinutes() {
        return this.durationInMinutes;
    }

    public final String getName() {
        return this.name;
    }

    public final int getRewardPoints() {
        return this.rewardPoints;
    }

    /**
     * Equal only when the name matches by value and all three ints are identical.
     */
    public boolean equals(Object other) {
        if (!(this == other)) {
            if (other instanceof CreateHouseworkTemplateReq) {
                CreateHouseworkTemplateReq that = (CreateHouseworkTemplateReq) other;
                if (Intrinsics.areEqual(this.name, that.name) && this.durationInMinutes == that.durationInMinutes && this.rewardPoints == that.rewardPoints && this.energy == that.energy) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Weights are name 31^3, duration 31^2, reward points 31 and energy 1. A default instance
     * hashes to 0, because "".hashCode() is 0.
     */
    public int hashCode() {
        String name = this.name;
        return ((((((name != null ? name.hashCode() : 0) * 31) + this.durationInMinutes) * 31) + this.rewardPoints) * 31) + this.energy;
    }

    public String toString() {
        return "CreateHouseworkTemplateReq(name=" + this.name + ", durationMinutes=" + this.durationInMinutes + ", reward=" + this.rewardPoints + ", calorie=" + this.energy + ")";
    }

}
