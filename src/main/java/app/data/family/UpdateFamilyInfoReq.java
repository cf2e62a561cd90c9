/*
 * Carries a new family name as its only field, serialized under "name"; equality and hash depend
 * on that name alone.
 */
package app.data.family;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Data class to track family update information for network API requests
 */
public final class UpdateFamilyInfoReq {
    @SerializedName("name")
    public final String familyName;

    /**
     * The name is required, because there is no no-arg constructor.
     */
    public UpdateFamilyInfoReq(@NonNull String familyName) {
        this.familyName = familyName;
    }

    @Override
    public String toString() {
        return "UpdateFamilyInfoReq(familyName=" + familyName + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof UpdateFamilyInfoReq) {
            UpdateFamilyInfoReq o = (UpdateFamilyInfoReq) other;
            return Objects.equals(familyName, o.familyName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal names always give equal hashes, because equals and hashCode both use only
        // familyName.
        return Objects.hashCode(familyName);
    }

}
