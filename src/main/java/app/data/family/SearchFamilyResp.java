/*
 * Result of looking up a family: its id, its name and whether it has reached the maximum member
 * count, each read from the JSON key in @SerializedName. equals compares the three fields one by
 * one.
 */
package app.data.family;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class SearchFamilyResp {
    @SerializedName("id")
    public final int familyId;
    @SerializedName("name")
    public final String familyName;
    @SerializedName("is_reach_max_member_count")
    public final boolean reachMaxMemberCount;

    public int getFamilyId() { return familyId; }

    public String getFamilyName() { return familyName; }

    public boolean isReachMaxMemberCount() { return reachMaxMemberCount; }

    /**
     * Builds a placeholder with id 0, an empty name and the member-limit flag set to false.
     */
    public SearchFamilyResp() {
        this(0, "", false);
    }

    public SearchFamilyResp(int id, @NonNull String name, boolean isReachMaxMemberCount) {
        this.familyId = id;
        this.familyName = name;
        this.reachMaxMemberCount = isReachMaxMemberCount;
    }

    @Override
    public String toString() {
        return "SearchFamilyResp(id=" + familyId +
                ", name=" + familyName +
                ", isReachMaxMemberCount=" + reachMaxMemberCount + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof SearchFamilyResp) {
            SearchFamilyResp o = (SearchFamilyResp) other;
            return familyId == o.familyId && Objects.equals(familyName, o.familyName) && reachMaxMemberCount == o.reachMaxMemberCount;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: familyId 7 with a null name gives 7*31+0 = 217. If the family is full, the flag
        // then adds 1, giving 217*31+1 = 6728.
        int result = familyId;
        result = result * 31 + Objects.hashCode(familyName);
        result = result * 31 + (reachMaxMemberCount ? 1 : 0);
        return result;
    }

}
