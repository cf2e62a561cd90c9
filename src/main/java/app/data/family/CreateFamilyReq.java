/*
 * Request body for creating a family: a name and a list of user ids, which Gson serializes under
 * the name and user_ids keys. There are no defaults, and equals and hashCode compare both fields
 * by value.
 */
package app.data.family;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CreateFamilyReq {
    @SerializedName("name")
    public final String name;
    @SerializedName("user_ids")
    public final List<Integer> userIds;

    /**
     * The list reference is stored as given, so later changes to the caller's list show up in this
     * request.
     */
    public CreateFamilyReq(String familyName, List<Integer> userIDs) {
        this.name = familyName;
        this.userIds = userIDs;
    }

    public String toString() {
        // The labels here read familyName and userIDs, while the JSON keys are name and user_ids.
        return "CreateFamilyReq(familyName=" + this.name + ", userIDs=" + this.userIds + ")";
    }

    public int hashCode() {
        String text = this.name;
        int result = (text != null ? text.hashCode() : 0) * 31;
        List<Integer> ids = this.userIds;
        return result + (ids != null ? ids.hashCode() : 0);
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof CreateFamilyReq) {
                CreateFamilyReq that = (CreateFamilyReq) other;
                if (Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.userIds, that.userIds)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
