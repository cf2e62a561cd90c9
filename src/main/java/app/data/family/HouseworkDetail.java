/*
 * Holds one housework item read from JSON. Gson maps each snake_case key named in @SerializedName
 * onto a public final field, and the getters return the same values. The no-arg constructor fills
 * every field with a placeholder, so an instance built without arguments has no null name, body,
 * schedule or user; only finishedTime starts null. equals and hashCode cover all thirteen fields
 * in the same order, so instances whose fields match compare equal and hash alike.
 */
package app.data.family;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

public final class HouseworkDetail {
    /**
     * The JSON key "id" fills houseworkId. The template id and the separate system template id
     * below are stored side by side, and nothing here checks one against the other.
     */
    @SerializedName("id")
    public final int houseworkId;
    @SerializedName("housework_template_id")
    public final int houseworkTemplateId;
    @SerializedName("system_housework_template_id")
    public final int systemHouseworkTemplateId;
    @SerializedName("name")
    public final String houseworkName;
    @SerializedName("body")
    public final String body;
    @SerializedName("finished")
    public final boolean finished;
    @SerializedName("schedule_datetime")
    public final Date scheduledTime;
    @SerializedName("finish_datetime")
    public final Date finishedTime;
    /* Time cost of housework */
    @SerializedName("duration_in_minutes")
    public final int durationMinutes;
    /* Reward point of housework */
    @SerializedName("reward_points")
    public final int rewardPoints;
    /**
     * The JSON key is "energy", but this class keeps and reports the value as calorie everywhere,
     * including in toString.
     */
    @SerializedName("energy")
    public final int calorie;
    /* Indicate which user responsible for doing this housework */
    @SerializedName("assignee")
    public final HouseworkUserInfo assignee;
    /* Indicate which user assign this housework to the assignee */
    @SerializedName("creator")
    public final HouseworkUserInfo creator;

    public int getHouseworkId() { return houseworkId; }

    public int getHouseworkTemplateId() { return houseworkTemplateId; }

    public int getSystemHouseworkTemplateId() { return systemHouseworkTemplateId; }

    public String getHouseworkName() { return houseworkName; }

    public String getBody() { return body; }

    public boolean isFinished() { return finished; }

    public Date getScheduledTime() { return scheduledTime; }

    public Date getFinishedTime() { return finishedTime; }

    public int getDurationMinutes() { return durationMinutes; }

    public int getRewardPoints() { return rewardPoints; }

    public int getCalorie() { return calorie; }

    public HouseworkUserInfo getAssignee() { return assignee; }

    public HouseworkUserInfo getCreator() { return creator; }

    /**
     * Builds a placeholder with zero ids and numbers, empty text, finished set to true,
     * scheduledTime set to the moment of construction, finishedTime null, and a fresh
     * argument-less HouseworkUserInfo for each user. Because scheduledTime comes from new Date(),
     * two instances built this way a millisecond apart are not equal.
     */
    public HouseworkDetail() {
        this(0, 0, 0, "",
                "", true, new Date(),
                null, 0, 0, 0,
                new HouseworkUserInfo(), new HouseworkUserInfo());
    }

    /**
     * Stores every argument as given, with no copying or validation. The Date and
     * HouseworkUserInfo references are shared with the caller, so mutating a passed Date later
     * changes this object's time and its hashCode.
     */
    public HouseworkDetail(int houseworkId, int houseworkTemplateId, int systemHouseworkTemplateId,
                           @NonNull String name, @NonNull String body, boolean finished,
                           @NonNull Date scheduledTime, @Nullable Date finishedTime,
                           int durationMinutes, int rewardPoints, int calorie,
                           @NonNull HouseworkUserInfo assignee, @NonNull HouseworkUserInfo creator) {
        this.houseworkId = houseworkId;
        this.houseworkTemplateId = houseworkTemplateId;
        this.systemHouseworkTemplateId = systemHouseworkTemplateId;
        this.houseworkName = name;
        this.body = body;
        this.finished = finished;
        this.scheduledTime = scheduledTime;
        this.finishedTime = finishedTime;
        this.durationMinutes = durationMinutes;
        this.rewardPoints = rewardPoints;
        this.calorie = calorie;
        this.assignee = assignee;
        this.creator = creator;
    }

    /**
     * Output starts with the label GetHouseworkResp and prints both users through
     * HouseworkUserInfo.toString.
     */
    @Override
    public String toString() {
        return "GetHouseworkResp(id=" + houseworkId +
                ", houseworkTemplateID=" + houseworkTemplateId +
                ", systemHouseworkTemplateID=" + systemHouseworkTemplateId +
                ", name=" + houseworkName +
                ", body=" + body +
                ", finished=" + finished +
                ", scheduledTime=" + scheduledTime +
                ", finishedTime=" + finishedTime +
                ", durationMinutes=" + durationMinutes +
                ", rewardPoint=" + rewardPoints +
                ", calorie=" + calorie +
                ", assignee=" + assignee +
                ", creator=" + creator + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // The class is final, so instanceof accepts only HouseworkDetail itself and equals stays
        // symmetric. Objects.equals lets a null finishedTime on both sides count as equal.
        if (other instanceof HouseworkDetail) {
            HouseworkDetail o = (HouseworkDetail) other;
            return houseworkId == o.houseworkId && houseworkTemplateId == o.houseworkTemplateId &&
                    systemHouseworkTemplateId == o.systemHouseworkTemplateId && Objects.equals(houseworkName, o.houseworkName) &&
                    Objects.equals(body, o.body) && finished == o.finished && Objects.equals(scheduledTime, o.scheduledTime) &&
                    Objects.equals(finishedTime, o.finishedTime) && durationMinutes == o.durationMinutes &&
                    rewardPoints == o.rewardPoints && calorie == o.calorie && Objects.equals(assignee, o.assignee) && Objects.equals(creator, o.creator);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals checks, in the same order, multiplying by 31 at each
        // step; int overflow simply wraps. Example: houseworkId 2 and houseworkTemplateId 3 give
        // 2*31+3 = 65, and a systemHouseworkTemplateId of 1 then gives 65*31+1 = 2016.
        int result = houseworkId * 31 + houseworkTemplateId;
        result = result * 31 + systemHouseworkTemplateId;
        result = result * 31 + Objects.hashCode(houseworkName);
        result = result * 31 + Objects.hashCode(body);
        // A boolean adds 1 or 0, and a null reference adds 0 through Objects.hashCode.
        result = result * 31 + (finished ? 1 : 0);
        result = result * 31 + Objects.hashCode(scheduledTime);
        result = result * 31 + Objects.hashCode(finishedTime);
        result = result * 31 + durationMinutes;
        result = result * 31 + rewardPoints;
        result = result * 31 + calorie;
        result = result * 31 + Objects.hashCode(assignee);
        result = result * 31 + Objects.hashCode(creator);
        return result;
    }
}
