/*
 * Serializable, mutable record of one housework task with int counters, two text fields, two
 * dates, a done flag and two HouseworkUserInfo values. The constructor stamps created with the
 * current time and gives meta and extra fresh HouseworkUserInfo objects, so only deadline starts
 * null. Setters for the Strings, created, meta and extra throw at once on null; setDeadline and
 * the primitive setters accept anything.
 */
package app.model;

import app.data.family.HouseworkUserInfo;

import java.io.Serializable;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writing a record with ObjectOutputStream also serializes meta and extra, so HouseworkUserInfo
 * must be Serializable for that to succeed.
 */
public final class TaskRecord implements Serializable {
    public int rank;
    public int position;
    public int repeat;
    public int cost;
    public Date deadline;
    public Date created;
    /**
     * minutes and the other int fields take any value, negatives included, with no range check.
     */
    public int minutes;
    public HouseworkUserInfo meta;
    public HouseworkUserInfo extra;
    public String tag = "";
    public int sequence;
    public String kind = "";
    public int slot;
    /**
     * Starts true, so a new record counts as done until setDone(false) is called.
     */
    public boolean done = true;

    public TaskRecord() {
        // created is the construction instant. getCreated hands out this same mutable Date, so
        // calling setTime on the returned value changes the record.
        Date date = new Date();
        this.created = date;
        this.meta = new HouseworkUserInfo(0, null, null, null, null, null, 63, null);
        this.extra = new HouseworkUserInfo(0, null, null, null, null, null, 63, null);
    }

    public final void setCreated(Date created) {
        Intrinsics.checkNotNullParameter(created, "<set-?>");
        this.created = created;
    }

    public final void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public final HouseworkUserInfo getMeta() {
        return this.meta;
    }

    public final String getKind() {
        return this.kind;
    }

    public final int getSlot() {
        return this.slot;
    }

    public final HouseworkUserInfo getExtra() {
        return this.extra;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getRepeat() {
        return this.repeat;
    }

    public final boolean isDone() {
        return this.done;
    }

    /**
     * Returns null until setDeadline is called with a date.
     */
    public final Date getDeadline() {
        return this.deadline;
    }

    public final int getRank() {
        return this.rank;
    }

    public final int getCost() {
        return this.cost;
    }

    public final String getTag() {
        return this.tag;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final Date getCreated() {
        return this.created;
    }

    public final int getMinutes() {
        return this.minutes;
    }

    public final void setMeta(HouseworkUserInfo houseworkUserInfo) {
        Intrinsics.checkNotNullParameter(houseworkUserInfo, "<set-?>");
        this.meta = houseworkUserInfo;
    }

    public final void setKind(String kind) {
        Intrinsics.checkNotNullParameter(kind, "<set-?>");
        this.kind = kind;
    }

    public final void setSlot(int slot) {
        this.slot = slot;
    }

    public final void setExtra(HouseworkUserInfo houseworkUserInfo) {
        Intrinsics.checkNotNullParameter(houseworkUserInfo, "<set-?>");
        this.extra = houseworkUserInfo;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public final void setDone(boolean done) {
        this.done = done;
    }

    /**
     * Accepts null, which returns the deadline to its starting state.
     */
    public final void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setCost(int cost) {
        this.cost = cost;
    }

    public final void setTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "<set-?>");
        this.tag = tag;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
