/*
 * Holds one image URL from the "top_banners" array of the home Results; Gson fills it and
 * getImgUrl returns it.
 */
package com.dorvatec.DataModels.Version3.HomeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopBanner {

    @SerializedName("img_url")
    @Expose
    private String imgUrl;

    @Override
    public String toString() {
        return "TopBanner{" +
                "imgUrl='" + imgUrl + '\'' +
                '}';
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
