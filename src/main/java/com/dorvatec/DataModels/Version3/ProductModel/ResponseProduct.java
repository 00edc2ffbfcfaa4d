/*
 * Reply for a product listing; the "results" array becomes a list of Result summaries, and stays
 * null when the key is absent.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseProduct {

    @SerializedName("results")
    @Expose
    private List<Result> results = null;

    @Override
    public String toString() {
        return "ResponseProduct{" +
                "results=" + results +
                '}';
    }

    public List<Result> getResults() {
        return results;
    }
}
