/*
 * Pairs a family id with its name, as held in a user's families list, and compares and hashes on
 * both fields.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class FamilyModel {

    @SerializedName("id") public int id;
    @SerializedName("name") public String name;

    public FamilyModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public FamilyModel() {
        // Used when Gson builds the object, so absent keys leave id 0 and name "" rather than
        // null.
        this(0, "");
    }

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FamilyModel) {
                FamilyModel family = (FamilyModel) other;
                if (this.id == family.id && Intrinsics.areEqual(this.name, family.name)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // For example, id 3 with a null name gives 3*31 + 0 = 93. A name of "" also gives 93,
        // though equals tells those two apart.
        int idHash = this.id * 31;
        String familyName = this.name;
        return idHash + (familyName != null ? familyName.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "FamilyModel(id=" + this.id + ", name=" + this.name + ")";
    }
}
