/*
 * Holds one category record as Gson maps it from JSON, with no behaviour beyond field access and a
 * readable toString. Only the ID, name, image URL and creation value are typed as String; the
 * other eleven fields are Object and keep whatever JSON shape arrives. Instances come either from
 * Gson, which fills fields directly by key, or from the all-fields constructor. They are then read
 * and changed through plain getters and setters.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductCategory {

    /**
     * The annotation value is the exact JSON key, so renaming the Java field does no harm, but
     * changing the string breaks the mapping.
     */
    @Expose
    @SerializedName("CategoryId")
    private String categoryId;
    /**
     * Typed Object, so Gson fills it with whatever the JSON holds: a String, a Double for any
     * number, a Boolean, a map, a list, or null; callers must check the runtime type before
     * casting.
     */
    @Expose
    @SerializedName("CatalogId")
    private Object catalogId;
    @Expose
    @SerializedName("CategoryName")
    private String categoryName;
    @Expose
    @SerializedName("CategoryDescription")
    private Object categoryDescription;
    @Expose
    @SerializedName("CategoryNameAR")
    private Object categoryNameAR;
    @Expose
    @SerializedName("CategoryDescriptionAR")
    private Object categoryDescriptionAR;
    @Expose
    @SerializedName("ImageURL")
    private String imageURL;
    /**
     * Kept as the raw String from the JSON; nothing here parses it into a date.
     */
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    @Expose
    @SerializedName("CreatedBy")
    private Object createdBy;
    @Expose
    @SerializedName("UpdateOn")
    private Object updateOn;
    @Expose
    @SerializedName("UpdatedBy")
    private Object updatedBy;
    /**
     * A JSON true arrives here as Boolean and a number as Double, so testing it needs an
     * instanceof check rather than a cast to a single type.
     */
    @Expose
    @SerializedName("IsActive")
    private Object isActive;
    /**
     * Products, ProductCatalog and UserSearchHistories hold nested JSON left untyped. A JSON array
     * arrives as a List and an object as a Map, so reading them means casting and walking those
     * structures.
     */
    @Expose
    @SerializedName("Products")
    private Object products;
    @Expose
    @SerializedName("ProductCatalog")
    private Object productCatalog;
    @Expose
    @SerializedName("UserSearchHistories")
    private Object userSearchHistories;

    /**
     * Only the four String fields are quoted; Object fields print through their own toString, so
     * nested maps or lists appear in full and can make the text long.
     */
    @Override
    public String toString() {
        return "ProductCategory{" +
                "categoryId='" + categoryId + '\'' +
                ", catalogId=" + catalogId +
                ", categoryName='" + categoryName + '\'' +
                ", categoryDescription=" + categoryDescription +
                ", categoryNameAR=" + categoryNameAR +
                ", categoryDescriptionAR=" + categoryDescriptionAR +
                ", imageURL='" + imageURL + '\'' +
                ", createdOn='" + createdOn + '\'' +
                ", createdBy=" + createdBy +
                ", updateOn=" + updateOn +
                ", updatedBy=" + updatedBy +
                ", isActive=" + isActive +
                ", products=" + products +
                ", productCatalog=" + productCatalog +
                ", userSearchHistories=" + userSearchHistories +
                '}';
    }

    /**
     * Arguments run in field declaration order, and with eleven Object parameters a misplaced
     * argument still compiles, so match positions carefully. Since no constructor takes zero
     * arguments, Gson creates instances without calling this one.
     */
    public ProductCategory(String categoryId, Object catalogId, String categoryName, Object categoryDescription, Object categoryNameAR, Object categoryDescriptionAR, String imageURL, String createdOn, Object createdBy, Object updateOn, Object updatedBy, Object isActive, Object products, Object productCatalog, Object userSearchHistories) {
        this.categoryId = categoryId;
        this.catalogId = catalogId;
        this.categoryName = categoryName;
        this.categoryDescription = categoryDescription;
        this.categoryNameAR = categoryNameAR;
        this.categoryDescriptionAR = categoryDescriptionAR;
        this.imageURL = imageURL;
        this.createdOn = createdOn;
        this.createdBy = createdBy;
        this.updateOn = updateOn;
        this.updatedBy = updatedBy;
        this.isActive = isActive;
        this.products = products;
        this.productCatalog = productCatalog;
        this.userSearchHistories = userSearchHistories;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Object getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Object catalogId) {
        this.catalogId = catalogId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Object getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(Object categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public Object getCategoryNameAR() {
        return categoryNameAR;
    }

    public void setCategoryNameAR(Object categoryNameAR) {
        this.categoryNameAR = categoryNameAR;
    }

    public Object getCategoryDescriptionAR() {
        return categoryDescriptionAR;
    }

    public void setCategoryDescriptionAR(Object categoryDescriptionAR) {
        this.categoryDescriptionAR = categoryDescriptionAR;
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

    public Object getUpdateOn() {
        return updateOn;
    }

    public void setUpdateOn(Object updateOn) {
        this.updateOn = updateOn;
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

    public Object getProducts() {
        return products;
    }

    public void setProducts(Object products) {
        this.products = products;
    }

    public Object getProductCatalog() {
        return productCatalog;
    }

    public void setProductCatalog(Object productCatalog) {
        this.productCatalog = productCatalog;
    }

    public Object getUserSearchHistories() {
        return userSearchHistories;
    }

    public void setUserSearchHistories(Object userSearchHistories) {
        this.userSearchHistories = userSearchHistories;
    }

}
