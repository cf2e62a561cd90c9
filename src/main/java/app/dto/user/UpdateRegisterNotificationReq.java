/*
 * Request body that carries the device_identifier which registerNotification posts; it is compared
 * and hashed by that one value.
 */
package app.dto.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateRegisterNotificationReq {

    @SerializedName("device_identifier")
    public final String deviceIdentifier;

    /**
     * The identifier is stored as given, and a null one is left out of the JSON under Gson's
     * default settings.
     */
    public UpdateRegisterNotificationReq(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UpdateRegisterNotificationReq) && Intrinsics.areEqual(this.deviceIdentifier, ((UpdateRegisterNotificationReq) obj).deviceIdentifier);
        }
        return true;
    }

    /**
     * A null identifier hashes to 0, which matches equals treating two null identifiers as equal.
     */
    public int hashCode() {
        String str = this.deviceIdentifier;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "UpdateRegisterNotificationReq(deviceIdentifier=" + this.deviceIdentifier + ")";
    }
}
