package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeTopSearchedProducts {

    @SerializedName("ProductId")
    @Expose
    private String productId;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("RegularPrice")
    @Expose
    private Double regularPrice;
    @SerializedName("MainImage")
    @Expose
    private String mainImage;
    @SerializedName("VendorName")
    @Expose
    private String vendorName;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    @Override
    public String toString() {
        return "HomeTopSearchedProducts{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", regularPrice=" + regularPrice +
                ", mainImage='" + mainImage + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", imagePath='" + imagePath + '\'' +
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

    public String getVendorName() {
        return vendorName;
    }

    public String getImagePath() {
        return imagePath;
    }
}
