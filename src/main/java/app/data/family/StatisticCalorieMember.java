/*
 * One entry of the calorie ranking in HouseworkStatistics, pairing a SimpleUserInfo with the
 * "energy" value, which is stored as calorie.
 */
package app.data.family;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.data.common.SimpleUserInfo;
import java.util.Objects;

public final class StatisticCalorieMember {
    @SerializedName("user")
    public final SimpleUserInfo user;
    @SerializedName("energy")
    public final int calorie;

    public int getCalorie() { return calorie; }

    public SimpleUserInfo getUser() { return user; }

    /**
     * Builds a default entry with a fresh SimpleUserInfo and zero calories.
     */
    public StatisticCalorieMember() {
        this(new SimpleUserInfo(), 0);
    }

    public StatisticCalorieMember(@NonNull SimpleUserInfo user, int calorie) {
        this.user = user;
        this.calorie = calorie;
    }

    @Override
    public String toString() {
        return "StatisticCalorieMember(user=" + user + ", calorie=" + calorie + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof StatisticCalorieMember) {
            StatisticCalorieMember o = (StatisticCalorieMember) other;
            // The user comparison defers to SimpleUserInfo's own equals.
            return Objects.equals(user, o.user) && calorie == o.calorie;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a null user hashes to 0, so a calorie value of 120 gives 0*31+120 = 120.
        return Objects.hashCode(user) * 31 + calorie;
    }

}
