/*
 * Root of the version 3 category reply: one results object, which in turn holds the category list.
 */
package com.dorvatec.DataModels.Version3.CategoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseCategory {

    /**
     * Null if the reply has no results key, so getResults() may return null.
     */
    @SerializedName("results")
    @Expose
    private Results results;

    @Override
    public String toString() {
        return "ResponseCategory{" +
                "results=" + results +
                '}';
    }

    public Results getResults() {
        return results;
    }
}
