/*
 * Wraps a single code string as a request body that Gson writes under the key code. The
 * constructor throws on null. Equality and hashing depend on that string alone.
 */
package app.login.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class WeChatLoginReq {
    @SerializedName("code")
    public final String code;

    public WeChatLoginReq(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof WeChatLoginReq) || !Intrinsics.areEqual(this.code, ((WeChatLoginReq) obj).code)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String code = this.code;
        // Reuses the string's own hash, so requests built from equal codes hash alike and compare
        // equal.
        if (code != null) {
            return code.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "WeChatLoginReq(code=" + this.code + ")";
    }
}
