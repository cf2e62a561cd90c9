/*
 * Carries the authorization string of a response body, which Gson reads from the key
 * authorization. Direct construction rejects null. The no-argument constructor supplies an empty
 * string through mask bit 1, so either constructor yields a non-null value.
 */
package app.login.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResp {

    @SerializedName("authorization")
    public final String authorization;

    public LoginResp() {
        // The checked constructor never sees the null passed here, because mask 1 replaces it with
        // an empty string first.
        this(null, 1, null);
    }

    public LoginResp(String authorization) {
        Intrinsics.checkNotNullParameter(authorization, "authorization");
        this.authorization = authorization;
    }

    // Default-arguments constructor: bits set in mask select the default value
    public LoginResp(String authorization, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : authorization);
    }

    public final String getAuthorization() {
        return this.authorization;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LoginResp) || !Intrinsics.areEqual(this.authorization, ((LoginResp) obj).authorization)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String authorization = this.authorization;
        if (authorization != null) {
            return authorization.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "LoginResp(authorization=" + this.authorization + ")";
    }
}
