/*
 * Holds the numeric id of a family calendar read from a JSON "id" key, with equality and hashing
 * based on that id alone.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class FamilyCalendar {

    @SerializedName("id") public final int id;

    public FamilyCalendar(int id) {
        this.id = id;
    }

    /** Kotlin default-argument form: mask bit 1 takes the default id 0. */
    public FamilyCalendar(int id, int mask, DefaultConstructorMarker marker) {
        // Example: (7, 1, null) yields id 0, while (7, 0, null) keeps 7; other mask bits are
        // ignored.
        this((mask & 1) != 0 ? 0 : id);
    }

    public FamilyCalendar() {
        this(0);
    }

    public final int getId() {
        return this.id;
    }

    public boolean equals(Object other) {

        if (this != other) {
            if (other instanceof FamilyCalendar) {
                FamilyCalendar calendar = (FamilyCalendar) other;
                if (this.id == calendar.id) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Returning the id itself keeps hashing consistent with equals, which compares only the id.
     */
    public int hashCode() {
        return this.id;
    }

    @NotNull
    public String toString() {
        return "FamilyCalendar(id=" + this.id + ")";
    }
}
