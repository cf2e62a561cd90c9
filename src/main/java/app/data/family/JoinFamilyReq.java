/*
 * Request body carrying a single message, serialized under the key "message"; equality and hash
 * depend only on that text.
 */
package app.data.family;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class JoinFamilyReq {
    @SerializedName("message")
    public final String message;

    /**
     * There is no no-arg constructor, so every instance must be created with an explicit message.
     */
    public JoinFamilyReq(@NonNull String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "JoinFamilyReq(message=" + message + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other instanceof JoinFamilyReq) {
            JoinFamilyReq o = (JoinFamilyReq) other;
            return Objects.equals(message, o.message);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(message);
    }

}
