/*
 * Describes one pending application to a family as read from JSON: its id, the applying user, a
 * message, and creation and update times. The no-argument constructor gives every field a default,
 * including a nested FamilyPendingApplyUser with its own defaults. equals and hashCode compare all
 * five fields by value.
 */
package app.data.family;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FamilyPendingApply {
    @SerializedName("id")
    public final int id;
    /**
     * Read from the user key; the nested type reads its avatar from its own image key.
     */
    @SerializedName("user")
    public final FamilyPendingApplyUser user;
    @SerializedName("message")
    public final String message;
    @SerializedName("created_at")
    public final Date createTime;
    @SerializedName("updated_at")
    public final Date updateTime;

    public FamilyPendingApply() {
        // Mask 31 sets all five bits: id 0, a defaulted FamilyPendingApplyUser, an empty message
        // and two new Date objects.
        this(0, null, null, null, null, 31, null);
    }

    public FamilyPendingApply(int id, FamilyPendingApplyUser user, String message, Date createTime, Date updateTime) {
        this.id = id;
        this.user = user;
        this.message = message;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    // Arguments whose bit is set in mask are replaced by their default values.
    public FamilyPendingApply(int id, FamilyPendingApplyUser user, String message, Date createTime, Date updateTime, int mask, DefaultConstructorMarker marker) {
        // Mask 7 on the nested user sets its three bits, giving it id 0, an empty nickname and a
        // new avatar. new Date() reads the clock at construction, so two instances defaulted a
        // moment apart can differ in createTime and updateTime. They are then not equal even when
        // every other field matches.
        this((mask & 1) != 0 ? 0 : id,
                (mask & 2) != 0 ? new FamilyPendingApplyUser(0, null, null, 7, null) : user,
                (mask & 4) != 0 ? "" : message,
                (mask & 8) != 0 ? new Date() : createTime,
                (mask & 16) != 0 ? new Date() : updateTime);
    }

    public final int getId() {
        return this.id;
    }

    public final FamilyPendingApplyUser getUser() {
        return this.user;
    }

    public final Date getUpdateTime() {
        return this.updateTime;
    }

    public int hashCode() {
        // Folds in the order id, user, message, createTime, updateTime, with each null adding 0.
        int result = this.id * 31;

        FamilyPendingApplyUser applyUser = this.user;
        result = (result + (applyUser != null ? applyUser.hashCode() : 0)) * 31;
        String text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Date date = this.createTime;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        date = this.updateTime;
        return result + (date != null ? date.hashCode() : 0);
    }

    public String toString() {
        return "FamilyPendingApply(id=" + this.id + ", user=" + this.user + ", message=" + this.message + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ")";
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof FamilyPendingApply) {
                FamilyPendingApply that = (FamilyPendingApply) other;
                if (this.id == that.id && Intrinsics.areEqual(this.user, that.user) && Intrinsics.areEqual(this.message, that.message) && Intrinsics.areEqual(this.createTime, that.createTime) && Intrinsics.areEqual(this.updateTime, that.updateTime)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
