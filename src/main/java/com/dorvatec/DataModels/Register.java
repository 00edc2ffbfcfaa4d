/*
 * Registration reply holding only the user id, read by Gson from the UserId key.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Register {

    /**
     * An Integer, so an absent UserId gives null rather than 0.
     */
    @SerializedName("UserId")
    @Expose
    private Integer userId;

    @Override
    public String toString() {
        return "Register{" +
                "userId=" + userId +
                '}';
    }

    public Integer getUserId() {
        return userId;
    }
}
