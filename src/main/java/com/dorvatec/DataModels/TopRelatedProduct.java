/*
 * Represents one related-product entry decoded from JSON by Gson, each field bound to its
 * capitalised JSON key through @SerializedName. Gson populates the fields by reflection and
 * bypasses the constructor and setters. Keys the JSON omits leave their fields null. Unlike the
 * home-listing models it has a String categoryCode and no catalogue fields.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopRelatedProduct {

    @SerializedName("ProductCode")
    @Expose
    private String productCode;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    /**
     * A String, so a numeric JSON value is read by Gson as its text form, for example 7 becomes
     * "7".
     */
    @SerializedName("CategoryCode")
    @Expose
    private String categoryCode;
    @SerializedName("RegularPrice")
    @Expose
    private Double regularPrice;
    @SerializedName("MainImage")
    @Expose
    private String mainImage;
    /**
     * Not checked against regularPrice; either price may be null on its own.
     */
    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;
    /**
     * Stays the raw integer decoded from the JSON.
     */
    @SerializedName("IsWishlist")
    @Expose
    private Integer isWishlist;
    @SerializedName("VendorCode")
    @Expose
    private String vendorCode;
    @SerializedName("VendorName")
    @Expose
    private String vendorName;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;


    @Override
    public String toString() {
        // Single quotes surround only String fields, so a null categoryCode prints as
        // categoryCode='null' and a null offerPrice as offerPrice=null.
        return "TopRelatedProduct{" +
                "productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", categoryCode='" + categoryCode + '\'' +
                ", regularPrice=" + regularPrice +
                ", mainImage='" + mainImage + '\'' +
                ", offerPrice=" + offerPrice +
                ", isWishlist=" + isWishlist +
                ", vendorCode='" + vendorCode + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", imagePath='" + imagePath + '\'' +
                '}';
    }

    /**
     * Arguments are taken in field order, with categoryCode third, and stored without validation.
     */
    public TopRelatedProduct(String productCode, String productName, String categoryCode, Double regularPrice, String mainImage, Double offerPrice, Integer isWishlist, String vendorCode, String vendorName, String imagePath) {
        this.productCode = productCode;
        this.productName = productName;
        this.categoryCode = categoryCode;
        this.regularPrice = regularPrice;
        this.mainImage = mainImage;
        this.offerPrice = offerPrice;
        this.isWishlist = isWishlist;
        this.vendorCode = vendorCode;
        this.vendorName = vendorName;
        this.imagePath = imagePath;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    /**
     * Setters here assign directly; null clears the field.
     */
    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public Double getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(Double regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public Integer getIsWishlist() {
        return isWishlist;
    }

    public void setIsWishlist(Integer isWishlist) {
        this.isWishlist = isWishlist;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Stores the path string as given, with no check of its form.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
