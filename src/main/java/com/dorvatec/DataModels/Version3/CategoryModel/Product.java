/*
 * Named item with an image URL, read by Gson from the snake_case name and img_url keys, with
 * getters only.
 */
package com.dorvatec.DataModels.Version3.CategoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as the raw URL string; loading the image is left to the caller.
     */
    @SerializedName("img_url")
    @Expose
    private String imgUrl;

    @Override
    public String toString() {
        return "Product{" +
                "name='" + name + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
