/*
 * Bundles a phone number and a passcode into a request body under the keys phone and passcode.
 * Both values are required at construction. Neither has a getter, so the fields are read directly
 * or through serialization. Equality holds only when both strings match.
 */
package app.login.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LoginReq {

    @SerializedName("phone")
    public final String phone;

    @SerializedName("passcode")
    public final String passCode;

    public LoginReq(String phone, String passCode) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(passCode, "passCode");
        this.phone = phone;
        this.passCode = passCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LoginReq) || !Intrinsics.areEqual(this.phone, ((LoginReq) obj).phone) || !Intrinsics.areEqual(this.passCode, ((LoginReq) obj).passCode)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String phone = this.phone;
        int passCodeHash = 0;
        // Computes hash(phone) * 31 + hash(passCode), with 0 standing in for a null string.
        int result = (phone != null ? phone.hashCode() : 0) * 31;
        String passCode = this.passCode;
        if (passCode != null) {
            passCodeHash = passCode.hashCode();
        }
        return result + passCodeHash;
    }

    @Override
    public String toString() {
        return "LoginReq(phone=" + this.phone + ", passCode=" + this.passCode + ")";
    }
}
