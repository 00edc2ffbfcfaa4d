/*
 * Reply for a user profile; its "results" object is read as the Results class of this UserModel
 * package, not the HomeModel class of the same name.
 */
package com.dorvatec.DataModels.Version3.UserModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseUser {

    @SerializedName("results")
    @Expose
    private Results results;

    @Override
    public String toString() {
        return "ResponseUser{" +
                "results=" + results +
                '}';
    }

    public Results getResults() {
        return results;
    }
}
