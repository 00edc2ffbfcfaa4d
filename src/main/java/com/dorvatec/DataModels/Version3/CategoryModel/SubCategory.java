/*
 * Leaf entry under a Category: display name, image URL and category path, each mapped from a
 * snake_case key.
 */
package com.dorvatec.DataModels.Version3.CategoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategory {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    /**
     * Kept as the raw category_path string; nothing here splits or parses it.
     */
    @SerializedName("category_path")
    @Expose
    private String categoryPath;

    @Override
    public String toString() {
        return "SubCategory{" +
                "name='" + name + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", categoryPath='" + categoryPath + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCategoryPath() {
        return categoryPath;
    }
}
