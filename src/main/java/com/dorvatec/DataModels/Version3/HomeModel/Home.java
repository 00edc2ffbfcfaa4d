/*
 * Root of the home reply. Its one field holds the HomeModel Results, not the CategoryModel class
 * of the same name.
 */
package com.dorvatec.DataModels.Version3.HomeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Home {

    /**
     * Null when the reply has no results key.
     */
    @SerializedName("results")
    @Expose
    private Results results;

    @Override
    public String toString() {
        return "Home{" +
                "results=" + results +
                '}';
    }

    public Results getResults() {
        return results;
    }
}
