/*
 * Gathers family housework statistics: three per-member rankings (reward points, minutes spent and
 * energy), three matching totals and a list of overall scores, each filled from the JSON key in
 * its @SerializedName. The rankings are kept as received; nothing here sorts them or checks that a
 * total equals the sum of its ranking entries. equals and hashCode treat all seven fields as the
 * value, comparing the lists element by element in order.
 */
package app.data.family;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HouseworkStatistics {
    @SerializedName("reward_points_ranking")
    public final List<StatisticRewardMember> rewardRanking;
    /**
     * The minutes ranking is stored as costTime, and the matching total reads
     * "total_duration_in_minutes" into totalCostTime.
     */
    @SerializedName("duration_in_minutes_ranking")
    public final List<StatisticCostTimeMember> costTimeRanking;
    /**
     * The "energy" keys feed calorie-named fields, as they do in HouseworkDetail and
     * StatisticCalorieMember.
     */
    @SerializedName("energy_ranking")
    public final List<StatisticCalorieMember> calorieRanking;
    @SerializedName("total_reward_points")
    public final int totalRewardPoints;
    @SerializedName("total_duration_in_minutes")
    public final int totalCostTime;
    @SerializedName("total_energy")
    public final int totalCalorie;
    @SerializedName("housework_overall_scores")
    public final List<StatisticScoreMember> overallScores;

    public List<StatisticCalorieMember> getCalorieRanking() { return calorieRanking; }

    public List<StatisticCostTimeMember> getCostTimeRanking() { return costTimeRanking; }

    public List<StatisticRewardMember> getRewardRanking() { return rewardRanking; }

    /**
     * Although it is named getScores, this returns overallScores, which is read from
     * "housework_overall_scores".
     */
    public List<StatisticScoreMember> getScores() { return overallScores; }

    public int getTotalCostTime() { return totalCostTime; }

    /**
     * Sets every total to zero and every list to empty. Each list is a separate new ArrayList, so
     * adding to one leaves the others unchanged.
     */
    public HouseworkStatistics() {
        this(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 0, 0, 0, new ArrayList<>());
    }

    /**
     * Keeps the given list references without copying, so the caller and this object share the
     * same lists.
     */
    public HouseworkStatistics(@NonNull List<StatisticRewardMember> rewardRanking,
                               @NonNull List<StatisticCostTimeMember> costTimeRanking,
                               @NonNull List<StatisticCalorieMember> calorieRanking,
                               int totalRewardPoints, int totalCostTime, int totalCalorie,
                               @NonNull List<StatisticScoreMember> scores) {
        this.rewardRanking = rewardRanking;
        this.costTimeRanking = costTimeRanking;
        this.calorieRanking = calorieRanking;
        this.totalRewardPoints = totalRewardPoints;
        this.totalCostTime = totalCostTime;
        this.totalCalorie = totalCalorie;
        this.overallScores = scores;
    }

    @Override
    public String toString() {
        return "GetHouseworkStatisticsResp(rewardRanking=" + rewardRanking +
                ", costTimeRanking=" + costTimeRanking +
                ", calorieRanking=" + calorieRanking +
                ", totalRewardPoint=" + totalRewardPoints +
                ", totalCostTime=" + totalCostTime +
                ", totalCalorie=" + totalCalorie +
                ", scores=" + overallScores + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof HouseworkStatistics) {
            HouseworkStatistics o = (HouseworkStatistics) other;
            return Objects.equals(rewardRanking, o.rewardRanking) && Objects.equals(costTimeRanking, o.costTimeRanking) &&
                    Objects.equals(calorieRanking, o.calorieRanking) && totalRewardPoints == o.totalRewardPoints &&
                    totalCostTime == o.totalCostTime && totalCalorie == o.totalCalorie && Objects.equals(overallScores, o.overallScores);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: with every list empty, each list contributes 1, because an empty List hashes to
        // 1. The fold then runs 1, 1*31+1 = 32 and 32*31+1 = 993 before the totals are added.
        int result = Objects.hashCode(rewardRanking);
        result = result * 31 + Objects.hashCode(costTimeRanking);
        result = result * 31 + Objects.hashCode(calorieRanking);
        result = result * 31 + totalRewardPoints;
        result = result * 31 + totalCostTime;
        result = result * 31 + totalCalorie;
        result = result * 31 + Objects.hashCode(overallScores);
        return result;
    }

}
