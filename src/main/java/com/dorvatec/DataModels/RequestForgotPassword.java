package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of both the v1 "ForgetPassword" and the v3 "account/forgotpassword" calls.
 */
public class RequestForgotPassword {

    @SerializedName("email")
    @Expose
    private String email;

    public RequestForgotPassword(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "RequestForgotPassword{" +
                "email='" + email + '\'' +
                '}';
    }
}
