/*
 * One row of the minutes ranking in HouseworkStatistics: a SimpleUserInfo and the
 * "duration_in_minutes" value stored as costTime. Two rows are equal only when both parts match.
 */
package app.data.family;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.data.common.SimpleUserInfo;
import java.util.Objects;

public final class StatisticCostTimeMember {
    @SerializedName("user")
    public final SimpleUserInfo user;
    @SerializedName("duration_in_minutes")
    public final int costTime;

    public int getCostTime() { return costTime; }

    public SimpleUserInfo getUser() { return user; }

    /**
     * Starts with a new SimpleUserInfo and zero minutes.
     */
    public StatisticCostTimeMember() {
        this(new SimpleUserInfo(), 0);
    }

    public StatisticCostTimeMember(@NonNull SimpleUserInfo user, int costTime) {
        this.user = user;
        this.costTime = costTime;
    }

    @Override
    public String toString() {
        return "StatisticCostTimeMember(user=" + user + ", costTime=" + costTime + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof StatisticCostTimeMember) {
            StatisticCostTimeMember o = (StatisticCostTimeMember) other;
            return Objects.equals(user, o.user) && costTime == o.costTime;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: with a null user the hash is just costTime, so 45 minutes hash to 45. A
        // non-null user adds its own hash times 31.
        return Objects.hashCode(user) * 31 + costTime;
    }

}
