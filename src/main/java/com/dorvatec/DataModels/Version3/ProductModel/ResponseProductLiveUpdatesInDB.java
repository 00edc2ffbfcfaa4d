/*
 * The UserModel subclasses add no members, so Gson reads their replies through these two inherited
 * fields, and the getters return code and message as sent.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status reply {code, message} shared by several v3 calls.
 */
public class ResponseProductLiveUpdatesInDB {

    /**
     * Boxed Integer, so a reply without "code" gives null; comparing it with == against an int
     * literal unboxes it and would throw.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;

    @Override
    public String toString() {
        return "ResponseProductLiveUpdatesInDB{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
