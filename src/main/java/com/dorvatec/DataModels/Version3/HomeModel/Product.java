/*
 * Describes one product card as a flat data object: Gson maps snake_case JSON keys such as
 * is_price_drop and old_price onto camelCase fields, and the constructor, getters and setters only
 * store and return them. Every field is a boxed type, so each may be null when its key is absent,
 * and unboxing such a null throws NullPointerException. Nothing here compares price with oldPrice
 * or sets isPriceDrop from them; each flag is kept as received.
 */
package com.dorvatec.DataModels.Version3.HomeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("store_img_url")
    @Expose
    private String storeImgUrl;
    @SerializedName("is_price_drop")
    @Expose
    private Boolean isPriceDrop;
    /**
     * Held as Double, so a value like 19.99 is stored in binary floating point and may not be
     * exact, and sums of several prices can show tiny rounding differences.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("old_price")
    @Expose
    private Double oldPrice;
    @SerializedName("other_stores_count")
    @Expose
    private Integer otherStoresCount;
    @SerializedName("is_favourite")
    @Expose
    private Boolean isFavourite;
    @SerializedName("is_added_compare")
    @Expose
    private Boolean isAddedCompare;
    /**
     * A single String rather than a list; no splitting into separate tags is done here.
     */
    @SerializedName("tags")
    @Expose
    private String tags;

    /**
     * The arguments follow the field order, and the three Boolean and two Double parameters are
     * easy to swap because the compiler cannot tell them apart.
     */
    public Product(String title, Integer id, String imgUrl, String storeImgUrl, Boolean isPriceDrop, Double price, Double oldPrice, Integer otherStoresCount, Boolean isFavourite, Boolean isAddedCompare, String tags) {
        this.title = title;
        this.id = id;
        this.imgUrl = imgUrl;
        this.storeImgUrl = storeImgUrl;
        this.isPriceDrop = isPriceDrop;
        this.price = price;
        this.oldPrice = oldPrice;
        this.otherStoresCount = otherStoresCount;
        this.isFavourite = isFavourite;
        this.isAddedCompare = isAddedCompare;
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "Product{" +
                "title='" + title + '\'' +
                ", id=" + id +
                ", imgUrl='" + imgUrl + '\'' +
                ", storeImgUrl='" + storeImgUrl + '\'' +
                ", isPriceDrop=" + isPriceDrop +
                ", price=" + price +
                ", oldPrice=" + oldPrice +
                ", otherStoresCount=" + otherStoresCount +
                ", isFavourite=" + isFavourite +
                ", isAddedCompare=" + isAddedCompare +
                ", tags='" + tags + '\'' +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStoreImgUrl() {
        return storeImgUrl;
    }

    public void setStoreImgUrl(String storeImgUrl) {
        this.storeImgUrl = storeImgUrl;
    }

    /**
     * Named getIsPriceDrop to match the field; Gson reads and writes the field directly, so
     * renaming this getter leaves the JSON unchanged.
     */
    public Boolean getIsPriceDrop() {
        return isPriceDrop;
    }

    public void setIsPriceDrop(Boolean isPriceDrop) {
        this.isPriceDrop = isPriceDrop;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(Double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public Integer getOtherStoresCount() {
        return otherStoresCount;
    }

    public void setOtherStoresCount(Integer otherStoresCount) {
        this.otherStoresCount = otherStoresCount;
    }

    public Boolean getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    /**
     * Returns the stored flag as is; null means the key was absent or never set, not false.
     */
    public Boolean getIsAddedCompare() {
        return isAddedCompare;
    }

    public void setIsAddedCompare(Boolean isAddedCompare) {
        this.isAddedCompare = isAddedCompare;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

}
