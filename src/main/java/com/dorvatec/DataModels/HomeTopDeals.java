/*
 * Holds one product record taken from a JSON payload, with each field bound by @SerializedName to
 * a fixed key and read or replaced through plain getters and setters. Codes, names, text and dates
 * are Strings, stock and counts are Integer, prices and ratings are Double, and a few values stay
 * as raw Object. The constructor takes every field positionally in declaration order, while Gson
 * fills instances directly from the keys. Nothing here validates, derives or relates the values,
 * such as comparing the offer price with the regular price.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Without a no-arg constructor, Gson under default settings creates instances without running the
 * constructor, so every key absent from the JSON leaves its field null, including the numeric and
 * Boolean ones.
 */
public class HomeTopDeals {
    @Expose
    @SerializedName("ProductCode")
    private String productCode;
    @Expose
    @SerializedName("ParentCode")
    private Object parentCode;
    @Expose
    @SerializedName("CatalogueCode")
    private String catalogueCode;
    @Expose
    @SerializedName("CategoryCode")
    private String categoryCode;
    @Expose
    @SerializedName("VendorCode")
    private String vendorCode;
    /**
     * Gson binds this field through the SKU key in the annotation, so the Java name sKU has no
     * effect on parsing; its accessors are getSKU and setSKU, and the uRL field follows the same
     * pattern.
     */
    @Expose
    @SerializedName("SKU")
    private String sKU;
    @Expose
    @SerializedName("ProductName")
    private String productName;
    @Expose
    @SerializedName("ProductDesc")
    private String productDesc;
    /**
     * URL, MainImage and ImagePath are separate strings taken as given; nothing here joins a
     * relative path to a base or checks that any of them is present.
     */
    @Expose
    @SerializedName("URL")
    private String uRL;
    @Expose
    @SerializedName("MainImage")
    private String mainImage;
    @Expose
    @SerializedName("CatalogueName")
    private String catalogueName;
    @Expose
    @SerializedName("CategoryName")
    private String categoryName;
    /**
     * BrandCode, SubBrandName and ParentCode are Object. A JSON string arrives as a String, but a
     * number arrives as a Double under Gson's default Object handling; for example, 42 becomes
     * 42.0.
     */
    @Expose
    @SerializedName("BrandCode")
    private Object brandCode;
    @Expose
    @SerializedName("BrandName")
    private String brandName;
    @Expose
    @SerializedName("SubBrandName")
    private Object subBrandName;
    /**
     * The key must match StockAvailablity exactly as spelled. Being Integer, a JSON integer
     * parses, a fractional value such as 2.5 makes Gson's parse fail instead of truncating, and a
     * missing value stays null.
     */
    @Expose
    @SerializedName("StockAvailablity")
    private Integer stockAvailablity;
    /**
     * Prices are boxed Double, so an absent price is null, and unboxing it, for example in
     * regularPrice - offerPrice, throws NullPointerException. A JSON 1299 is stored as 1299.0.
     */
    @Expose
    @SerializedName("OfferPrice")
    private Double offerPrice;
    @Expose
    @SerializedName("RegularPrice")
    private Double regularPrice;
    @Expose
    @SerializedName("ModelName")
    private String modelName;
    @Expose
    @SerializedName("ModelNumber")
    private String modelNumber;
    /**
     * RatingValue and BestRating are stored side by side as independent Doubles; no scale or bound
     * between them is checked, so a rating above BestRating is kept as given.
     */
    @Expose
    @SerializedName("RatingValue")
    private Double ratingValue;
    @Expose
    @SerializedName("BestRating")
    private Double bestRating;
    /**
     * ReviewCount and TotalSearchedCount follow the same Integer rules as StockAvailablity: null
     * when missing, and a parse failure on fractional input.
     */
    @Expose
    @SerializedName("ReviewCount")
    private Integer reviewCount;
    /**
     * Both timestamps are kept as the strings found in the JSON and are not parsed here, so their
     * format is whatever the payload holds.
     */
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    @Expose
    @SerializedName("UpdatedOn")
    private String updatedOn;
    /**
     * IsActive is a Boolean rather than a boolean, so it can be null, and if (deal.getIsActive())
     * throws NullPointerException in that case.
     */
    @Expose
    @SerializedName("IsActive")
    private Boolean isActive;
    @Expose
    @SerializedName("CreatedBy")
    private Object createdBy;
    @Expose
    @SerializedName("UpdatedBy")
    private Object updatedBy;
    @Expose
    @SerializedName("TotalSearchedCount")
    private Integer totalSearchedCount;
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;

    /**
     * Takes thirty positional parameters in declaration order. Many adjacent ones share a type,
     * such as the runs of Strings, the two prices and the two ratings, so a swapped pair still
     * compiles and stores values in the wrong fields.
     */
    public HomeTopDeals(String productCode, Object parentCode, String catalogueCode, String categoryCode, String vendorCode, String sKU, String productName, String productDesc, String uRL, String mainImage, String catalogueName, String categoryName, Object brandCode, String brandName, Object subBrandName, Integer stockAvailablity, Double offerPrice, Double regularPrice, String modelName, String modelNumber, Double ratingValue, Double bestRating, Integer reviewCount, String createdOn, String updatedOn, Boolean isActive, Object createdBy, Object updatedBy, Integer totalSearchedCount, String imagePath) {
        this.productCode = productCode;
        this.parentCode = parentCode;
        this.catalogueCode = catalogueCode;
        this.categoryCode = categoryCode;
        this.vendorCode = vendorCode;
        this.sKU = sKU;
        this.productName = productName;
        this.productDesc = productDesc;
        this.uRL = uRL;
        this.mainImage = mainImage;
        this.catalogueName = catalogueName;
        this.categoryName = categoryName;
        this.brandCode = brandCode;
        this.brandName = brandName;
        this.subBrandName = subBrandName;
        this.stockAvailablity = stockAvailablity;
        this.offerPrice = offerPrice;
        this.regularPrice = regularPrice;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
        this.ratingValue = ratingValue;
        this.bestRating = bestRating;
        this.reviewCount = reviewCount;
        this.createdOn = createdOn;
        this.updatedOn = updatedOn;
        this.isActive = isActive;
        this.createdBy = createdBy;
        this.updatedBy = updatedBy;
        this.totalSearchedCount = totalSearchedCount;
        this.imagePath = imagePath;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Object getParentCode() {
        return parentCode;
    }

    public void setParentCode(Object parentCode) {
        this.parentCode = parentCode;
    }

    public String getCatalogueCode() {
        return catalogueCode;
    }

    public void setCatalogueCode(String catalogueCode) {
        this.catalogueCode = catalogueCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getSKU() {
        return sKU;
    }

    /**
     * Setters store values unchanged, with no trimming, range or null check, so a negative price
     * or an empty code is kept as given.
     */
    public void setSKU(String sKU) {
        this.sKU = sKU;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getURL() {
        return uRL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getCatalogueName() {
        return catalogueName;
    }

    public void setCatalogueName(String catalogueName) {
        this.catalogueName = catalogueName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Object getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(Object brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Object getSubBrandName() {
        return subBrandName;
    }

    public void setSubBrandName(Object subBrandName) {
        this.subBrandName = subBrandName;
    }

    public Integer getStockAvailablity() {
        return stockAvailablity;
    }

    public void setStockAvailablity(Integer stockAvailablity) {
        this.stockAvailablity = stockAvailablity;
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

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public Double getRatingValue() {
        return ratingValue;
    }

    public void setRatingValue(Double ratingValue) {
        this.ratingValue = ratingValue;
    }

    public Double getBestRating() {
        return bestRating;
    }

    public void setBestRating(Double bestRating) {
        this.bestRating = bestRating;
    }

    public Integer getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(Integer reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * CreatedBy and UpdatedBy are Object, so their runtime type follows the JSON value and may
     * differ between the two.
     */
    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Integer getTotalSearchedCount() {
        return totalSearchedCount;
    }

    public void setTotalSearchedCount(Integer totalSearchedCount) {
        this.totalSearchedCount = totalSearchedCount;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes, while numeric, Boolean and Object fields print
        // without them. So an offerPrice of 1299.0 shows as offerPrice=1299.0, a null productName
        // as productName='null', and a null isActive as isActive=null.
        return "HomeTopDeals{" +
                "productCode='" + productCode + '\'' +
                ", parentCode=" + parentCode +
                ", catalogueCode='" + catalogueCode + '\'' +
                ", categoryCode='" + categoryCode + '\'' +
                ", vendorCode='" + vendorCode + '\'' +
                ", sKU='" + sKU + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", uRL='" + uRL + '\'' +
                ", mainImage='" + mainImage + '\'' +
                ", catalogueName='" + catalogueName + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", brandCode=" + brandCode +
                ", brandName='" + brandName + '\'' +
                ", subBrandName=" + subBrandName +
                ", stockAvailablity=" + stockAvailablity +
                ", offerPrice=" + offerPrice +
                ", regularPrice=" + regularPrice +
                ", modelName='" + modelName + '\'' +
                ", modelNumber='" + modelNumber + '\'' +
                ", ratingValue=" + ratingValue +
                ", bestRating=" + bestRating +
                ", reviewCount=" + reviewCount +
                ", createdOn='" + createdOn + '\'' +
                ", updatedOn='" + updatedOn + '\'' +
                ", isActive=" + isActive +
                ", createdBy=" + createdBy +
                ", updatedBy=" + updatedBy +
                ", totalSearchedCount=" + totalSearchedCount +
                ", imagePath='" + imagePath + '\'' +
                '}';
    }
}
