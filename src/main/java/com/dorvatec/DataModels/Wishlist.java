/*
 * Holds one wishlist entry decoded by Gson, linking a user id to a product with its prices,
 * rating, stock value and image and link strings. @SerializedName binds each field to a
 * capitalised JSON key, and Gson writes the fields by reflection without calling the constructor
 * or setters. Keys absent from the JSON leave fields null, and every numeric field uses a wrapper
 * type so that absence stays null instead of 0. The JSON key "URL" is bound to the field uRL,
 * whose accessors are getURL and setURL, so renaming the field does not change the JSON key.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wishlist {

    @SerializedName("WishlistId")
    @Expose
    private Integer wishlistId;
    /**
     * Integer wrapper, so a JSON record without this key leaves it null rather than 0.
     */
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("ProductCode")
    @Expose
    private String productCode;
    /**
     * The JSON key is spelled exactly as here; the annotation must match the incoming key
     * character for character or the field stays null.
     */
    @SerializedName("StockAvailablity")
    @Expose
    private Integer stockAvailablity;
    @SerializedName("MainImage")
    @Expose
    private String mainImage;
    /**
     * Decoded as a Double, so an integer value such as 4 in the JSON arrives as 4.0.
     */
    @SerializedName("RatingValue")
    @Expose
    private Double ratingValue;
    @SerializedName("RegularPrice")
    @Expose
    private Double regularPrice;
    @SerializedName("CategoryCode")
    @Expose
    private String categoryCode;
    /**
     * Nothing relates offerPrice to regularPrice; either can be null independently.
     */
    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;
    @SerializedName("VendorCode")
    @Expose
    private String vendorCode;
    @SerializedName("VendorName")
    @Expose
    private String vendorName;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    /**
     * The annotation fixes the JSON key as "URL", whatever the field is named.
     */
    @SerializedName("URL")
    @Expose
    private String uRL;

    @Override
    public String toString() {
        // String fields are single-quoted and numbers are not, so a null uRL prints uRL='null' and
        // a null ratingValue prints ratingValue=null.
        return "Wishlist{" +
                "wishlistId=" + wishlistId +
                ", userId=" + userId +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", stockAvailablity=" + stockAvailablity +
                ", mainImage='" + mainImage + '\'' +
                ", ratingValue=" + ratingValue +
                ", regularPrice=" + regularPrice +
                ", categoryCode='" + categoryCode + '\'' +
                ", offerPrice=" + offerPrice +
                ", vendorCode='" + vendorCode + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", uRL='" + uRL + '\'' +
                '}';
    }

    /**
     * Takes fourteen arguments in field order, with userId second and uRL last, and stores each
     * unchanged without validation.
     */
    public Wishlist(Integer wishlistId, Integer userId, String productName, String productCode, Integer stockAvailablity, String mainImage, Double ratingValue, Double regularPrice, String categoryCode, Double offerPrice, String vendorCode, String vendorName, String imagePath, String uRL) {
        this.wishlistId = wishlistId;
        this.userId = userId;
        this.productName = productName;
        this.productCode = productCode;
        this.stockAvailablity = stockAvailablity;
        this.mainImage = mainImage;
        this.ratingValue = ratingValue;
        this.regularPrice = regularPrice;
        this.categoryCode = categoryCode;
        this.offerPrice = offerPrice;
        this.vendorCode = vendorCode;
        this.vendorName = vendorName;
        this.imagePath = imagePath;
        this.uRL = uRL;
    }

    public Integer getWishlistId() {
        return wishlistId;
    }

    /**
     * Every setter in this class assigns directly, and null clears the field.
     */
    public void setWishlistId(Integer wishlistId) {
        this.wishlistId = wishlistId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Integer getStockAvailablity() {
        return stockAvailablity;
    }

    public void setStockAvailablity(Integer stockAvailablity) {
        this.stockAvailablity = stockAvailablity;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public Double getRatingValue() {
        return ratingValue;
    }

    public void setRatingValue(Double ratingValue) {
        this.ratingValue = ratingValue;
    }

    public Double getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(Double regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Double offerPrice) {
        this.offerPrice = offerPrice;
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

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getURL() {
        return uRL;
    }

    /**
     * Sets the field bound to the JSON key "URL"; the value is stored without any check of its
     * form.
     */
    public void setURL(String uRL) {
        this.uRL = uRL;
    }
}
