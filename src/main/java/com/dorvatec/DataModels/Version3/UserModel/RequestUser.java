/*
 * Carries a single account string under the JSON key "account" as a request body. It is set by the
 * constructor or setter, and toString quotes it for logs.
 */
package com.dorvatec.DataModels.Version3.UserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestUser {

    @SerializedName("account")
    @Expose
    private String account;

    public RequestUser(String account) {
        this.account=account;
    }

    @Override
    public String toString() {
        return "RequestUser{" +
                "account='" + account + '\'' +
                '}';
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

}
