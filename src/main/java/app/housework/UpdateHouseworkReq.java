/*
 * Immutable request body describing the new state of one housework item: its text, a finished
 * flag, a scheduled time, a finish time, a duration in minutes, reward points, energy and an
 * assignee user id. Gson writes each field under its snake_case key. Only body and the scheduled
 * time are checked for null, so finishDatetime may be null. equals, hashCode and toString each
 * cover all eight fields.
 */
package app.housework;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateHouseworkReq {

    @SerializedName("body")
    public final String body;
    @SerializedName("finished")
    public final boolean finished;
    @SerializedName("schedule_datetime")
    public final Date scheduleDatetime;
    @SerializedName("finish_datetime")
    public final Date finishDatetime;
    @SerializedName("duration_in_minutes")
    public final int durationInMinutes;
    @SerializedName("reward_points")
    public final int rewardPoints;
    @SerializedName("energy")
    public final int energy;
    @SerializedName("assignee_user_id")
    public final int assigneeUserId;

    /**
     * The parameter cleared fills finished, and scheduledTime and finishedTime fill
     * scheduleDatetime and finishDatetime. A null body or scheduledTime throws before any field is
     * set, while a null finishedTime is stored as it is.
     */
    public UpdateHouseworkReq(String body, boolean cleared, Date scheduledTime, Date finishedTime, int durationInMinutes, int rewardPoints, int energy, int assigneeUserId) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(scheduledTime, "scheduledTime");
        this.body = body;
        this.finished = cleared;
        this.scheduleDatetime = scheduledTime;
        this.finishDatetime = finishedTime;
        this.durationInMinutes = durationInMinutes;
        this.rewardPoints = rewardPoints;
        this.energy = energy;
        this.assigneeUserId = assigneeUserId;
    }

    public final int getAssigneeUserId() {
        return this.assigneeUserId;
    }

    public final String getBody() {
        return this.body;
    }

    public final int getEnergy() {
        return this.energy;
    }

    public final int getDurationInMinutes() {
        return this.durationInMinutes;
    }

    public final boolean getFinished() {
        return this.finished;
    }

    public final Date getFinishDatetime() {
        return this.finishDatetime;
    }

    public final int getRewardPoints() {
        return this.rewardPoints;
    }

    public final Date getScheduleDatetime() {
        return this.scheduleDatetime;
    }

    /**
     * Compares all eight fields. Dates go through Intrinsics.areEqual, which is null-safe
     * Date.equals, so two equal instants match and two null finish times count as equal.
     */
    public boolean equals(Object other) {
        if (!(this == other)) {
            if (other instanceof UpdateHouseworkReq) {
                UpdateHouseworkReq that = (UpdateHouseworkReq) other;
                if (Intrinsics.areEqual(this.body, that.body) && this.finished == that.finished && Intrinsics.areEqual(this.scheduleDatetime, that.scheduleDatetime) && Intrinsics.areEqual(this.finishDatetime, that.finishDatetime) && this.durationInMinutes == that.durationInMinutes && this.rewardPoints == that.rewardPoints && this.energy == that.energy && this.assigneeUserId == that.assigneeUserId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Base-31 polynomial over the fields in declaration order: body is weighted by 31^7, finished
     * by 31^6 (true adds 1, false adds 0), and so on down to assigneeUserId with weight 1. Int
     * overflow wraps silently. If every other term were zero, finished = true alone would give
     * 31^6 = 887503681.
     */
    public int hashCode() {
        String body = this.body;
        int result = (body != null ? body.hashCode() : 0) * 31;
        int finishedHash = this.finished ? 1 : 0;
        Date scheduleDatetime = this.scheduleDatetime;
        int result2 = (((result + finishedHash) * 31) + (scheduleDatetime != null ? scheduleDatetime.hashCode() : 0)) * 31;
        Date date = this.finishDatetime;
        return ((((((((result2 + (date != null ? date.hashCode() : 0)) * 31) + this.durationInMinutes) * 31) + this.rewardPoints) * 31) + this.energy) * 31) + this.assigneeUserId;
    }

    /**
     * The printed labels differ from both the field names and the JSON keys (energy prints as
     * calorie, durationInMinutes as durationMinutes), so log searches must use these labels.
     */
    public String toString() {
        return "UpdateHouseworkReq(body=" + this.body + ", finished=" + this.finished + ", scheduledTime=" + this.scheduleDatetime + ", finishedTime=" + this.finishDatetime + ", durationMinutes=" + this.durationInMinutes + ", rewardPoint=" + this.rewardPoints + ", calorie=" + this.energy + ", assigneeUserID=" + this.assigneeUserId + ")";
    }

}
