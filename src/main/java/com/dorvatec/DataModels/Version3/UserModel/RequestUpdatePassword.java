/*
 * Body for a password change: the user id with the current and new password, fixed at construction
 * and written by Gson; nothing here compares or checks the two passwords, so callers must validate
 * them first.
 */
package com.dorvatec.DataModels.Version3.UserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestUpdatePassword {

    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("currentPassword")
    @Expose
    private String currentPassword;
    @SerializedName("newPassword")
    @Expose
    private String newPassword;

    public RequestUpdatePassword(Integer userId, String currentPassword, String newPassword) {
        this.userId = userId;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    @Override
    public String toString() {
        return "RequestUpdatePassword{" +
                "userId=" + userId +
                ", currentPassword='" + currentPassword + '\'' +
                ", newPassword='" + newPassword + '\'' +
                '}';
    }
}
