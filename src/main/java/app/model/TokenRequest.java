package app.model;

public class TokenRequest {

    @i.b.d.w.c("deviceToken")
    @i.b.d.w.a
    private String deviceToken;

    @i.b.d.w.c("firebaseToken")
    @i.b.d.w.a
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
