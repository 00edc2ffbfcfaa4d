package com.dorvatec.DataModels.Version3.CouponsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestSubscribeCoupon {
    @SerializedName("email")
    @Expose
    private String email;

    @Override
    public String toString() {
        return "RequestSubscribeCoupon{" +
                "email='" + email + '\'' +
                '}';
    }

    public RequestSubscribeCoupon(String email) {
        this.email = email;
    }

    /**
     * These accessors are named for an account but read and write the "email" field. Gson ignores
     * accessor names.
     */
    public String getAccount() {
        return email;
    }

    public void setAccount(String email) {
        this.email = email;
    }

}
