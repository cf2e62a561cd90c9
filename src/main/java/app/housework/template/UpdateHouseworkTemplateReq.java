/*
 * Immutable request body holding the replacement name, duration in minutes, reward points and
 * energy for a housework template; Gson writes it under snake_case keys. Its defaults, equality
 * and hashing follow the creation request field by field. The two types never compare equal,
 * though, because equals checks for this exact class.
 */
package app.housework.template;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateHouseworkTemplateReq {

    @SerializedName("name")
    public final String name;
    @SerializedName("duration_in_minutes")
    public final int durationInMinutes;
    @SerializedName("reward_points")
    public final int rewardPoints;
    @SerializedName("energy")
    public final int energy;

    public UpdateHouseworkTemplateReq() {
        // Mask 15 applies every default, yielding name "" and three zeros; the null passed for
        // name never reaches the null check.
        this(null, 0, 0, 0, 15, null);
    }

    public UpdateHouseworkTemplateReq(String name, int durationInMinutes, int rewardPoints, int energy) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.durationInMinutes = durationInMinutes;
        this.rewardPoints = rewardPoints;
        this.energy = energy;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public UpdateHouseworkTemplateReq(String name, int durationInMinutes, int rewardPoints, int energy, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 replaces name with "", and bits 2, 4 and 8 zero duration, reward points and
        // energy. For example, mask 1 with a null name gives "" and keeps the three ints.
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
     * Only another UpdateHouseworkTemplateReq can be equal; name is compared by value and the ints
     * must match exactly.
     */
    public boolean equals(Object other) {
        if (!(this == other)) {
            if (other instanceof UpdateHouseworkTemplateReq) {
                UpdateHouseworkTemplateReq that = (UpdateHouseworkTemplateReq) other;
                if (Intrinsics.areEqual(this.name, that.name) && this.durationInMinutes == that.durationInMinutes && this.rewardPoints == that.rewardPoints && this.energy == that.energy) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Equals name * 29791 + duration * 961 + reward * 31 + energy, with wrap-around. For example,
     * name "", duration 30, reward 5 and energy 10 give 28830 + 155 + 10 = 28995.
     */
    public int hashCode() {
        String name = this.name;
        return ((((((name != null ? name.hashCode() : 0) * 31) + this.durationInMinutes) * 31) + this.rewardPoints) * 31) + this.energy;
    }

    public String toString() {
        return "UpdateHouseworkTemplateReq(name=" + this.name + ", durationMinutes=" + this.durationInMinutes + ", reward=" + this.rewardPoints + ", calorie=" + this.energy + ")";
    }

}
