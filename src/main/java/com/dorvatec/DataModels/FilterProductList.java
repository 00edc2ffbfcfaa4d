/*
 * Holds one product entry as Gson maps it from JSON: identifying strings, image strings, three
 * prices, a rating, a wishlist flag and vendor details. There is no logic beyond the positional
 * constructor, plain getters and setters, and a toString for logging. Numeric fields are boxed, so
 * any of them may be null when the server leaves the key out.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterProductList {

    @SerializedName("ProductCode")
    @Expose
    private String productCode;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("MainImage")
    @Expose
    private String mainImage;
    /**
     * Boxed Double, null when "OfferPrice" is absent; Gson accepts any JSON number here, including
     * whole numbers.
     */
    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;
    @SerializedName("RegularPrice")
    @Expose
    private Double regularPrice;
    @SerializedName("Rating")
    @Expose
    private Double rating;
    @SerializedName("CatalogueName")
    @Expose
    private String catalogueName;
    /**
     * The JSON key "IsWhislist" must match the server's spelling exactly; the Java field name can
     * change safely, but editing the annotation string breaks the mapping.
     */
    @SerializedName("IsWhislist")
    @Expose
    private Integer isWhislist;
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
     * Nullable like the other prices; it takes part in no calculation here.
     */
    @SerializedName("NowPrice")
    @Expose
    private Double nowPrice;

    /**
     * String fields are wrapped in single quotes and numbers are not, so a null string prints as
     * 'null' and a null price as null.
     */
    @Override
    public String toString() {
        return "FilterProductList{" +
                "productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", mainImage='" + mainImage + '\'' +
                ", offerPrice=" + offerPrice +
                ", regularPrice=" + regularPrice +
                ", rating=" + rating +
                ", catalogueName='" + catalogueName + '\'' +
                ", isWhislist=" + isWhislist +
                ", vendorCode='" + vendorCode + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", nowPrice=" + nowPrice +
                '}';
    }

    /**
     * Arguments are positional, and offerPrice, regularPrice, rating and nowPrice are all Double,
     * so passing two of them in the wrong order still compiles; for example, swapping 80.0 and
     * 100.0 would store the regular price as the offer price.
     */
    public FilterProductList(String productCode, String productName, String mainImage, Double offerPrice, Double regularPrice, Double rating, String catalogueName, Integer isWhislist, String vendorCode, String vendorName, String imagePath, Double nowPrice) {
        super();
        this.productCode = productCode;
        this.productName = productName;
        this.mainImage = mainImage;
        this.offerPrice = offerPrice;
        this.regularPrice = regularPrice;
        this.rating = rating;
        this.catalogueName = catalogueName;
        this.isWhislist = isWhislist;
        this.vendorCode = vendorCode;
        this.vendorName = vendorName;
        this.imagePath = imagePath;
        this.nowPrice = nowPrice;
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

    public Double getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(Double regularPrice) {
        this.regularPrice = regularPrice;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public String getCatalogueName() {
        return catalogueName;
    }

    public void setCatalogueName(String catalogueName) {
        this.catalogueName = catalogueName;
    }

    /**
     * Returns the boxed value as stored, which may be null; comparing it with == to an int unboxes
     * it and throws on null.
     */
    public Integer getIsWhislist() {
        return isWhislist;
    }

    public void setIsWhislist(Integer isWhislist) {
        this.isWhislist = isWhislist;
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

    public Double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(Double nowPrice) {
        this.nowPrice = nowPrice;
    }

}
