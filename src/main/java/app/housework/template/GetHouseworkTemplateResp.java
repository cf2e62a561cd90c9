/*
 * Immutable model of one housework template as received: an id, an optional system template id, a
 * name, a duration, reward points and energy, filled by Gson from snake_case keys.
 * systemHouseworkTemplateId is a boxed Integer so it can hold null, while the int fields cannot.
 * When Gson builds the object through the no-argument constructor, keys missing from the JSON keep
 * that constructor's defaults. Equality, hashing and printing cover all six fields.
 */
package app.housework.template;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetHouseworkTemplateResp {

    @SerializedName("id")
    public final int id;
    @SerializedName("system_housework_template_id")
    public final Integer systemHouseworkTemplateId;
    @SerializedName("name")
    public final String name;
    @SerializedName("duration_in_minutes")
    public final int durationInMinutes;
    @SerializedName("reward_points")
    public final int rewardPoints;
    @SerializedName("energy")
    public final int energy;

    public GetHouseworkTemplateResp() {
        // Mask 63 sets all six bits: id 0, system template id null, name "", and 0 for duration,
        // reward points and energy.
        this(0, null, null, 0, 0, 0, 63, null);
    }

    public GetHouseworkTemplateResp(int id, Integer systemHouseworkTemplateId, String name, int durationInMinutes, int rewardPoints, int energy) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.systemHouseworkTemplateId = systemHouseworkTemplateId;
        this.name = name;
        this.durationInMinutes = durationInMinutes;
        this.rewardPoints = rewardPoints;
        this.energy = energy;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public GetHouseworkTemplateResp(int id, Integer systemHouseworkTemplateId, String name, int durationInMinutes, int rewardPoints, int energy, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is id, 2 is systemHouseworkTemplateId (default null), 4 is name (default ""), 8 is
        // duration, 16 is reward points and 32 is energy; the int defaults are 0.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : systemHouseworkTemplateId, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? 0 : durationInMinutes, (mask & 16) != 0 ? 0 : rewardPoints, (mask & 32) != 0 ? 0 : energy);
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

    public final Integer getSystemHouseworkTemplateId() {
        return this.systemHouseworkTemplateId;
    }

    public final int getId() {
        return this.id;
    }

    public boolean equals(Object other) {
        if (!(this == other)) {
            if (other instanceof GetHouseworkTemplateResp) {
                GetHouseworkTemplateResp that = (GetHouseworkTemplateResp) other;
                // Compares id first, then the nullable system template id with null-safe equality.
                // Two templates that both lack it are therefore equal if the rest matches.
                if (this.id == that.id && Intrinsics.areEqual(this.systemHouseworkTemplateId, that.systemHouseworkTemplateId) && Intrinsics.areEqual(this.name, that.name) && this.durationInMinutes == that.durationInMinutes && this.rewardPoints == that.rewardPoints && this.energy == that.energy) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * id is weighted by 31^5, and a null system template id adds 0. For example, id 2 with every
     * other term zero hashes to 2 * 28629151 = 57258302.
     */
    public int hashCode() {
        int id = this.id;
        Integer templateId = this.systemHouseworkTemplateId;
        int result = ((id * 31) + (templateId != null ? templateId.hashCode() : 0)) * 31;
        String name = this.name;
        return ((((((result + (name != null ? name.hashCode() : 0)) * 31) + this.durationInMinutes) * 31) + this.rewardPoints) * 31) + this.energy;
    }

    public String toString() {
        // Prints id as templateID and energy as calorie, not under the field names.
        return "GetHouseworkTemplateResp(templateID=" + this.id + ", systemHouseworkTemplateID=" + this.systemHouseworkTemplateId + ", name=" + this.name + ", durationMinutes=" + this.durationInMinutes + ", reward=" + this.rewardPoints + ", calorie=" + this.energy + ")";
    }

}
