/*
 * Holds a single email string that Gson writes or reads under the key email; the constructor
 * stores it unchecked, so null or empty values pass through.
 */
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
