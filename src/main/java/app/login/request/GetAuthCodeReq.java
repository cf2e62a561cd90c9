package app.login.request;

import com.google.gson.annotations.SerializedName;

import k.a0.c.h_2;

/**
 * Request body carrying only a phone number, written under the JSON key "phone". Equality and
 * hashing depend on that one value.
 */
public final class GetAuthCodeReq {

    @SerializedName("phone")
    public final String phone;

    public GetAuthCodeReq(String phone) {
        h_2.e(phone, "phone");
        this.phone = phone;
    }

    public final String getPhone() {
        return this.phone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof GetAuthCodeReq) || !h_2.a(this.phone, ((GetAuthCodeReq) obj).phone)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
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
