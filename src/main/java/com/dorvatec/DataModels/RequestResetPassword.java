/*
 * Password change request holding the email, old password, new password and user id. All are set
 * once in the constructor and written by Gson under capitalized keys.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestResetPassword {

    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("OldPassword")
    @Expose
    private String oldPassword;
    @SerializedName("NewPassword")
    @Expose
    private String newPassword;
    /**
     * A String here, while Register and User read UserId as an Integer, so Gson writes it as a
     * JSON string.
     */
    @SerializedName("UserId")
    @Expose
    private String userId;

    /**
     * Four String parameters in the order email, oldPassword, newPassword, userId; the compiler
     * cannot catch a swapped pair.
     */
    public RequestResetPassword(String email, String oldPassword, String newPassword, String userId) {
        this.email = email;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "RequestResetPassword{" +
                "email='" + email + '\'' +
                ", oldPassword='" + oldPassword + '\'' +
                ", newPassword='" + newPassword + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
