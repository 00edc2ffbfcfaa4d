/*
 * Holds one catalog entry as Gson maps it from JSON, with each field bound to a fixed key by
 * @SerializedName. Only the id, name, image URL and creation time are typed as String; the rest
 * are raw Object values whose runtime type depends on the JSON that arrived.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Without a no-arg constructor, Gson with default settings allocates instances without calling the
 * constructor, so absent keys simply stay null.
 */
public class HomeTopCatalogs {
    @Expose
    @SerializedName("CatalogId")
    private String catalogId;
    @Expose
    @SerializedName("CatalogName")
    private String catalogName;
    /**
     * Object fields such as CatalogDescription take whatever JSON shape arrives: under Gson's
     * default handling a string stays a String, a boolean becomes a Boolean, a number a Double and
     * an object a LinkedTreeMap.
     */
    @Expose
    @SerializedName("CatalogDescription")
    private Object catalogDescription;
    @Expose
    @SerializedName("ImageURL")
    private String imageURL;
    /**
     * CreatedOn is kept as the raw string from the payload and is not parsed to a date here.
     * UpdatedOn is an Object, so the two timestamps can differ in runtime type.
     */
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    @Expose
    @SerializedName("CreatedBy")
    private Object createdBy;
    @Expose
    @SerializedName("UpdatedOn")
    private Object updatedOn;
    @Expose
    @SerializedName("UpdatedBy")
    private Object updatedBy;
    /**
     * IsActive is an Object, so a JSON true arrives as Boolean.TRUE, while a JSON null or a
     * missing key yields null; casting that null to Boolean and unboxing it throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("IsActive")
    private Object isActive;
    @Expose
    @SerializedName("MobileImages")
    private Object mobileImages;
    @Expose
    @SerializedName("ProductCategories")
    private Object productCategories;

    /**
     * Arguments are stored as given, in declaration order. The Object parameters accept anything,
     * so a swapped argument compiles without complaint.
     */
    public HomeTopCatalogs(String catalogId, String catalogName, Object catalogDescription, String imageURL, String createdOn, Object createdBy, Object updatedOn, Object updatedBy, Object isActive, Object mobileImages, Object productCategories) {
        this.catalogId = catalogId;
        this.catalogName = catalogName;
        this.catalogDescription = catalogDescription;
        this.imageURL = imageURL;
        this.createdOn = createdOn;
        this.createdBy = createdBy;
        this.updatedOn = updatedOn;
        this.updatedBy = updatedBy;
        this.isActive = isActive;
        this.mobileImages = mobileImages;
        this.productCategories = productCategories;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public Object getCatalogDescription() {
        return catalogDescription;
    }

    public void setCatalogDescription(Object catalogDescription) {
        this.catalogDescription = catalogDescription;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Object updatedOn) {
        this.updatedOn = updatedOn;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getIsActive() {
        return isActive;
    }

    public void setIsActive(Object isActive) {
        this.isActive = isActive;
    }

    public Object getMobileImages() {
        return mobileImages;
    }

    public void setMobileImages(Object mobileImages) {
        this.mobileImages = mobileImages;
    }

    public Object getProductCategories() {
        return productCategories;
    }

    public void setProductCategories(Object productCategories) {
        this.productCategories = productCategories;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and Object fields are not, so a null
        // catalogId prints as catalogId='null' while a null createdBy prints as createdBy=null.
        return "HomeTopCatalogs{" +
                "catalogId='" + catalogId + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", catalogDescription=" + catalogDescription +
                ", imageURL='" + imageURL + '\'' +
                ", createdOn='" + createdOn + '\'' +
                ", createdBy=" + createdBy +
                ", updatedOn=" + updatedOn +
                ", updatedBy=" + updatedBy +
                ", isActive=" + isActive +
                ", mobileImages=" + mobileImages +
                ", productCategories=" + productCategories +
                '}';
    }
}
