/*
 * Token reply read by Gson: access token, its type and an expiry count. Only the access token has
 * a getter; LogInFragment stores the whole object as JSON and prefixes getAccessToken with "Bearer
 * " for later calls.
 */
package com.dorvatec.DataModels.Version3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseToken {

    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("token_type")
    @Expose
    private String tokenType;
    @SerializedName("expires_in")
    @Expose
    private Integer expiresIn;

    @Override
    public String toString() {
        return "ResponseToken{" +
                "accessToken='" + accessToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", expiresIn=" + expiresIn +
                '}';
    }

    public String getAccessToken() {
        return accessToken;
    }
}
