/*
 * Serializable, mutable description of one housework template, the object
 * HouseworkStore.deleteTemplate takes. Its int fields start at 0 and take any value. name starts
 * empty and rejects null through its setter, and memberId is the one field whose setter accepts
 * null.
 */
package app.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class HouseworkTemplate implements Serializable {
    public int points;
    public int frequency;
    public int level;
    public int sortOrder;
    public int interval;
    /**
     * Starts null, and unboxing getMemberId() into an int throws NullPointerException while it is
     * null, so check it first.
     */
    public Integer memberId;
    public String name = "";

    public final int getPoints() {
        return this.points;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final String getName() {
        return this.name;
    }

    public final int getInterval() {
        return this.interval;
    }

    public final Integer getMemberId() {
        return this.memberId;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public final void setPoints(int points) {
        this.points = points;
    }
}
