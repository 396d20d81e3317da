/*
 * Carries a device token and a Firebase token under the JSON keys deviceToken and firebaseToken.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenRequest {

    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;

    @SerializedName("firebaseToken")
    @Expose
    private String firebaseToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }
}
