/*
 * Product summary deserialized by Gson from the ProductId, ProductName, RegularPrice and MainImage
 * keys, with getters only. HomeTopSearchedProducts extends it with a vendor name and an image
 * path.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendedProducts {

    @SerializedName("ProductId")
    @Expose
    private String productId;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    /**
     * Double rather than double, so a missing or null price stays null instead of 0.0. Callers
     * that unbox it must check for null first.
     */
    @SerializedName("RegularPrice")
    @Expose
    private Double regularPrice;
    @SerializedName("MainImage")
    @Expose
    private String mainImage;

    @Override
    public String toString() {
        return "RecommendedProducts{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", regularPrice=" + regularPrice +
                ", mainImage='" + mainImage + '\'' +
                '}';
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Double getRegularPrice() {
        return regularPrice;
    }

    public String getMainImage() {
        return mainImage;
    }
}
