/*
 * Wraps a phone number as a one-field request body, which Gson serializes under the key phone. The
 * constructor throws on a null number. Equality and hashing follow that string alone.
 */
package app.login.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GetAuthCodeReq {

    @SerializedName("phone")
    public final String phone;

    public GetAuthCodeReq(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.phone = phone;
    }

    public final String getPhone() {
        return this.phone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof GetAuthCodeReq) || !Intrinsics.areEqual(this.phone, ((GetAuthCodeReq) obj).phone)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to String.hashCode, so equal phone strings give equal hashes, as equals
        // requires.
        String phone = this.phone;
        if (phone != null) {
            return phone.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "GetAuthCodeReq(phone=" + this.phone + ")";
    }
}
