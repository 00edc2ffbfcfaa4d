/*
 * A home-screen section: a name, a banner image URL and its products, read by Gson. It is distinct
 * from the CategoryModel Category of the same simple name, so the import decides which one is
 * meant.
 */
package com.dorvatec.DataModels.Version3.HomeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The field keeps the snake_case name banner_url, so its getter is getBanner_url().
     */
    @SerializedName("banner_url")
    @Expose
    private String banner_url;
    /**
     * Null when the products key is absent.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products = null;

    @Override
    public String toString() {
        return "Category{" +
                "name='" + name + '\'' +
                ", banner_url='" + banner_url + '\'' +
                ", products=" + products +
                '}';
    }

    public String getName() {
        return name;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public List<Product> getProducts() {
        return products;
    }
}
