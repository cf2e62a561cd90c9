/*
 * One row of the reward-points ranking in HouseworkStatistics, pairing a SimpleUserInfo with the
 * value read from "reward_points".
 */
package app.data.family;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.data.common.SimpleUserInfo;
import java.util.Objects;

public final class StatisticRewardMember {
    @SerializedName("user")
    public final SimpleUserInfo user;
    @SerializedName("reward_points")
    public final int rewardPoints;

    public int getRewardPoints() { return rewardPoints; }

    public SimpleUserInfo getUser() { return user; }

    /**
     * Builds a default row with a new SimpleUserInfo and zero points.
     */
    public StatisticRewardMember() {
        this(new SimpleUserInfo(), 0);
    }

    public StatisticRewardMember(@NonNull SimpleUserInfo user, int rewardPoint) {
        this.user = user;
        this.rewardPoints = rewardPoint;
    }

    @Override
    public String toString() {
        return "StatisticRewardMember(user=" + user + ", rewardPoint=" + rewardPoints + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof StatisticRewardMember) {
            StatisticRewardMember o = (StatisticRewardMember) other;
            // The user comparison relies on SimpleUserInfo's equals, and points must match
            // exactly.
            return Objects.equals(user, o.user) && rewardPoints == o.rewardPoints;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a user hash of 2 and 10 points give 2*31+10 = 72.
        return Objects.hashCode(user) * 31 + rewardPoints;
    }

}
