/*
 * One store entry of the home payload, with a numeric id, an image URL and a display name; Gson
 * fills it and each getter returns the value as read.
 */
package com.dorvatec.DataModels.Version3.HomeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Store {

    /**
     * Boxed Integer, so an entry without "id" gives null, and unboxing that to int would throw.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("store_name")
    @Expose
    private String storeName;

    @Override
    public String toString() {
        return "Store{" +
                "id=" + id +
                ", imgUrl='" + imgUrl + '\'' +
                ", storeName='" + storeName + '\'' +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getStoreName() {
        return storeName;
    }
}
