/*
 * Request body for creating a housework entry, which Gson serializes under the snake_case keys in
 * each SerializedName. All ten fields are final, are set only by the one constructor with no
 * defaults, and each has a getter. equals compares every field, and hashCode folds all ten in
 * declaration order with the multiplier 31.
 */
package app.data.family;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class CreateHouseworkReq {
    /**
     * This is a boxed Integer, so among the numeric fields it alone can be null. equals treats two
     * nulls as equal, and hashCode counts null as 0.
     */
    @SerializedName("housework_template_id")
    public final Integer templateId;
    @SerializedName("name")
    public final String name;
    @SerializedName("body")
    public final String body;
    @SerializedName("finished")
    public final boolean finished;
    @SerializedName("schedule_datetime")
    public final Date scheduledTime;
    @SerializedName("finish_datetime")
    public final Date finishedTime;
    @SerializedName("duration_in_minutes")
    public final int durationMinutes;
    /**
     * toString labels this field rewardPoint, in the singular.
     */
    @SerializedName("reward_points")
    public final int rewardPoints;
    /**
     * Serialized under the energy key, but toString labels this field calorie.
     */
    @SerializedName("energy")
    public final int energy;
    @SerializedName("assignee_user_id")
    public final int assigneeUserId;

    /**
     * Every argument is stored as passed; the constructor checks none of the counts, ids or dates.
     */
    public CreateHouseworkReq(final Integer templateId, final String name, final String body, final boolean finished, final Date scheduledTime, final Date finishedTime, final int durationMinutes, final int rewardPoints, final int energy, final int assigneeUserId) {
        this.templateId = templateId;
        this.name = name;
        this.body = body;
        this.finished = finished;
        this.scheduledTime = scheduledTime;
        this.finishedTime = finishedTime;
        this.durationMinutes = durationMinutes;
        this.rewardPoints = rewardPoints;
        this.energy = energy;
        this.assigneeUserId = assigneeUserId;
    }

    public final Integer getTemplateId() {
        return this.templateId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getBody() {
        return this.body;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final Date getScheduledTime() {
        return this.scheduledTime;
    }

    public final Date getFinishedTime() {
        return this.finishedTime;
    }

    public final int getDurationMinutes() {
        return this.durationMinutes;
    }

    public final int getRewardPoints() {
        return this.rewardPoints;
    }

    public final int getEnergy() {
        return this.energy;
    }

    public final int getAssigneeUserId() {
        return this.assigneeUserId;
    }

    public int hashCode() {
        int result = this.templateId != null ? this.templateId.hashCode() : 0;
        result *= 31;

        String text = this.name;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.body;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        // The boolean enters the hash as 1 for true and 0 for false.
        int finishedHash = this.finished ? 1 : 0;

        result = (result + finishedHash) * 31;
        Date date = this.scheduledTime;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        date = this.finishedTime;
        // The last four ints are added raw after each multiply. For example, if everything before
        // this line is 0, then durationMinutes 30, rewardPoints 5, energy 2 and assigneeUserId 7
        // give ((30*31+5)*31+2)*31+7 = 898604.
        result = ((((result + (date != null ? date.hashCode() : 0)) * 31 + this.durationMinutes) * 31 + this.rewardPoints) * 31 + this.energy) * 31 + this.assigneeUserId;
        return result;
    }

    public String toString() {
        return "CreateHouseworkReq(templateID=" + this.templateId + ", name=" + this.name + ", body=" + this.body + ", finished=" + this.finished + ", scheduledTime=" + this.scheduledTime + ", finishedTime=" + this.finishedTime + ", durationMinutes=" + this.durationMinutes + ", rewardPoint=" + this.rewardPoints + ", calorie=" + this.energy + ", assigneeUserID=" + this.assigneeUserId + ")";
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof CreateHouseworkReq) {
                CreateHouseworkReq that = (CreateHouseworkReq) other;
                // Dates are compared with Date.equals, so two times that differ by a single
                // millisecond make the requests unequal.
                if (Intrinsics.areEqual(this.templateId, that.templateId) && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.body, that.body) && this.finished == that.finished && Intrinsics.areEqual(this.scheduledTime, that.scheduledTime) && Intrinsics.areEqual(this.finishedTime, that.finishedTime) && this.durationMinutes == that.durationMinutes && this.rewardPoints == that.rewardPoints && this.energy == that.energy && this.assigneeUserId == that.assigneeUserId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
