/*
 * Mutable, Java-serialisable set of three onboarding flags for a user: survey filled, initial name
 * set and initial avatar set, mapped by Gson to has_* keys. copy always builds a new instance, and
 * copy$default can keep chosen flags from a source instance. Because equals and hashCode read the
 * mutable fields, changing a flag on an instance already stored in a hash-based collection leaves
 * it filed under a stale hash.
 */
package app.user.state;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserOperationalModel implements Serializable {

    @SerializedName("has_filled_onboarding_survey")
    public boolean hasFilledOnboardingSurvey;
    @SerializedName("has_setup_initial_name")
    public boolean hasSetupInitialName;
    @SerializedName("has_setup_initial_avatar")
    public boolean hasSetupInitialAvatar;

    public UserOperationalModel(boolean surveyState, boolean initialNameState, boolean initialAvatarState) {
        this.hasFilledOnboardingSurvey = surveyState;
        this.hasSetupInitialName = initialNameState;
        this.hasSetupInitialAvatar = initialAvatarState;
    }

    public UserOperationalModel() {
        // Mask 7 sets all three bits, so the false arguments are discarded and a default instance
        // has every flag true, not false.
        this(false, false, false, 7, null);
    }

    // Each set bit in mask replaces the matching argument with its default value (true).
    public UserOperationalModel(boolean surveyState, boolean initialNameState, boolean initialAvatarState, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is the survey flag, 2 is the name flag and 4 is the avatar flag.
        this((mask & 1) != 0 ? true : surveyState, (mask & 2) != 0 ? true : initialNameState, (mask & 4) != 0 ? true : initialAvatarState);
    }

    // Each set bit in mask keeps the source's current value instead of the given argument.
    public static UserOperationalModel copy$default(UserOperationalModel source, boolean surveyState, boolean initialNameState, boolean initialAvatarState, int mask, Object unused) {
        // For example, copy$default(m, false, true, false, 5, null) keeps m's survey and avatar
        // flags (bits 1 and 4) and sets the name flag to true. The last parameter is not read.
        return source.copy((mask & 1) != 0 ? source.hasFilledOnboardingSurvey : surveyState, (mask & 2) != 0 ? source.hasSetupInitialName : initialNameState, (mask & 4) != 0 ? source.hasSetupInitialAvatar : initialAvatarState);
    }

    /**
     * Returns a new instance built only from the arguments; the receiver's flags are not read, so
     * all three must be passed.
     */
    public final UserOperationalModel copy(boolean surveyState, boolean initialNameState, boolean initialAvatarState) {
        return new UserOperationalModel(surveyState, initialNameState, initialAvatarState);
    }

    public final boolean getHasSetupInitialAvatar() {
        return this.hasSetupInitialAvatar;
    }

    public final boolean getHasSetupInitialName() {
        return this.hasSetupInitialName;
    }

    /**
     * The setters mutate in place and so change the results of equals and hashCode. Only the name
     * and avatar flags have setters; the survey flag can only be changed through its public field.
     */
    public final void setHasSetupInitialAvatar(boolean hasSetupInitialAvatar) {
        this.hasSetupInitialAvatar = hasSetupInitialAvatar;
    }

    public final void setHasSetupInitialName(boolean hasSetupInitialName) {
        this.hasSetupInitialName = hasSetupInitialName;
    }

    public boolean equals(Object other) {
        if (!(this == other)) {
            if (other instanceof UserOperationalModel) {
                UserOperationalModel that = (UserOperationalModel) other;
                if (this.hasFilledOnboardingSurvey == that.hasFilledOnboardingSurvey && this.hasSetupInitialName == that.hasSetupInitialName && this.hasSetupInitialAvatar == that.hasSetupInitialAvatar) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int surveyHash = this.hasFilledOnboardingSurvey ? 1 : 0;
        int nameHash = this.hasSetupInitialName ? 1 : 0;
        int avatarHash = this.hasSetupInitialAvatar ? 1 : 0;
        // Each flag adds 961, 31 or 1, so the eight combinations hash to distinct values from 0
        // (all false) to 993 (all true).
        return ((surveyHash * 31) + nameHash) * 31 + avatarHash;
    }

    public String toString() {
        return "UserOperationalModel(surveyState=" + this.hasFilledOnboardingSurvey + ", initialNameState=" + this.hasSetupInitialName + ", initialAvatarState=" + this.hasSetupInitialAvatar + ")";
    }

}
