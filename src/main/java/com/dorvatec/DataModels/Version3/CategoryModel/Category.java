/*
 * A top-level category of the version 3 category reply: an id, a name, and its sub-categories
 * taken from a nested JSON array.
 */
package com.dorvatec.DataModels.Version3.CategoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The null default holds whenever the sub_categories key is missing, so callers that iterate
     * the list must check for null first.
     */
    @SerializedName("sub_categories")
    @Expose
    private List<SubCategory> subCategories = null;

    @Override
    public String toString() {
        return "Category{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", subCategories=" + subCategories +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }
}
