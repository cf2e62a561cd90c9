/*
 * One entry of the overall scores list in HouseworkStatistics: a SimpleUserInfo and the integer
 * read from "score".
 */
package app.data.family;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.data.common.SimpleUserInfo;
import java.util.Objects;

public final class StatisticScoreMember {
    @SerializedName("user")
    public final SimpleUserInfo user;
    @SerializedName("score")
    public final int score;

    public int getScore() { return score; }

    public SimpleUserInfo getUser() { return user; }

    /**
     * Builds a default entry with a new SimpleUserInfo and a score of zero.
     */
    public StatisticScoreMember() {
        this(new SimpleUserInfo(), 0);
    }

    public StatisticScoreMember(@NonNull SimpleUserInfo user, int score) {
        this.user = user;
        this.score = score;
    }

    @Override
    public String toString() {
        return "StatisticScoreMember(user=" + user + ", score=" + score + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof StatisticScoreMember) {
            StatisticScoreMember o = (StatisticScoreMember) other;
            // Compares the user through SimpleUserInfo's equals and the score by value.
            return Objects.equals(user, o.user) && score == o.score;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a null user and a score of 8 hash to 0*31+8 = 8.
        return Objects.hashCode(user) * 31 + score;
    }

}
