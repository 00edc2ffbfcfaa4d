/*
 * Reply to a password change: only the Message text, read by Gson and returned by getMessage().
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseResetPassword {

    /**
     * Null when the reply has no Message key.
     */
    @SerializedName("Message")
    @Expose
    private String message;

    @Override
    public String toString() {
        return "ResponseResetPassword{" +
                "message='" + message + '\'' +
                '}';
    }

    public String getMessage() {
        return message;
    }
}
