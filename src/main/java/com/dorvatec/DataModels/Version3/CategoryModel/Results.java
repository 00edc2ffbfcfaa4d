/*
 * The results object of the category reply, holding the categories array that ResponseCategory
 * exposes through getResults().
 */
package com.dorvatec.DataModels.Version3.CategoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Results {

    /**
     * Stays null when the categories key is absent.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    @Override
    public String toString() {
        return "Results{" +
                "categories=" + categories +
                '}';
    }

    public List<Category> getCategories() {
        return categories;
    }
}
