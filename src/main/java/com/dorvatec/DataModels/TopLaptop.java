/*
 * Product summary for a home listing, read by Gson from seven capitalized keys, each with a getter
 * only. TopMobile and TopWatch reuse it unchanged by subclassing, so any field added here appears
 * in all three.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopLaptop {

    @SerializedName("ProductId")
    @Expose
    private String productId;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("VendorName")
    @Expose
    private String vendorName;
    /**
     * A Double, so a missing price stays null; unboxing it to double without a check throws
     * NullPointerException.
     */
    @SerializedName("RegularPrice")
    @Expose
    private Double regularPrice;
    /**
     * mainImage and imagePath come from separate keys; nothing here combines them into one URL.
     */
    @SerializedName("MainImage")
    @Expose
    private String mainImage;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    @SerializedName("CategoryId")
    @Expose
    private String categoryId;

    /**
     * Lists every field in declaration order.
     */
    @Override
    public String toString() {
        return "TopLaptop{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", regularPrice=" + regularPrice +
                ", mainImage='" + mainImage + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", categoryId='" + categoryId + '\'' +
                '}';
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public Double getRegularPrice() {
        return regularPrice;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
