/*
 * Body for registering a device: platform, device id, user id, a token string and language are set
 * once in the constructor and written by Gson under these camelCase keys. There are no getters, so
 * the values cannot be read back from the object.
 */
package com.dorvatec.DataModels.Version3.UserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestAddDeviceV2 {

    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    /**
     * Token string sent under "fcmToken" exactly as the caller passes it.
     */
    @SerializedName("fcmToken")
    @Expose
    private String fcmToken;
    @SerializedName("language")
    @Expose
    private String language;

    /**
     * userId is boxed, so a caller may pass null; the other four are Strings, and the order of
     * parameters must match the fields they fill.
     */
    public RequestAddDeviceV2(String platform, String deviceId, Integer userId, String fcmToken, String language) {
        this.platform = platform;
        this.deviceId = deviceId;
        this.userId = userId;
        this.fcmToken = fcmToken;
        this.language = language;
    }

    @Override
    public String toString() {
        return "RequestAddDeviceV2{" +
                "platform='" + platform + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", userId=" + userId +
                ", fcmToken='" + fcmToken + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
