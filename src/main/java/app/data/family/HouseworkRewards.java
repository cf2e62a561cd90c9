/*
 * Wraps a list of HouseworkRewardItem together with a float progress value. List equality compares
 * items pairwise and in order through HouseworkRewardItem.equals, so the same rewards in a
 * different order make two instances unequal.
 */
package app.data.family;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HouseworkRewards {
    @SerializedName("rewards")
    public final List<HouseworkRewardItem> rewardsList;
    @SerializedName("current_reward_progress")
    public final float currentRewardProgress;

    public float getCurrentRewardProgress() {
        return currentRewardProgress;
    }

    /**
     * Returns the stored list itself. Changes made through it show up in this object and alter its
     * equals and hashCode results.
     */
    public List<HouseworkRewardItem> getRewardsList() { return rewardsList; }

    public HouseworkRewards() {
        this(new ArrayList<>(), 0.0f);
    }

    public HouseworkRewards(@NonNull List<HouseworkRewardItem> rewardsList, float currentRewardProgress) {
        this.rewardsList = rewardsList;
        this.currentRewardProgress = currentRewardProgress;
    }

    @Override
    public String toString() {
        return "GetHouseworkRewardsResp(rewardsList=" +
                rewardsList +
                ", currentRewardProgress=" + currentRewardProgress + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof HouseworkRewards) {
            HouseworkRewards o = (HouseworkRewards) other;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This
            // matches the bit patterns that floatToIntBits feeds into hashCode, so equal objects
            // always hash alike.
            return Objects.equals(rewardsList, o.rewardsList) && Float.compare(currentRewardProgress, o.currentRewardProgress) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(rewardsList) * 31 + Float.floatToIntBits(currentRewardProgress);
    }

}
