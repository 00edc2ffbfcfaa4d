/*
 * Holds one record that Gson reads from or writes to JSON, with each field bound through
 * @SerializedName to a JSON key, most of them snake_case. It offers a constructor that takes every
 * field, plus getters, setters and a toString dump. Every field is a boxed type or String, so a
 * key missing from the JSON leaves the field null rather than 0 or false. Callers that unbox a
 * getter result must therefore check for null first.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Recommended {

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
     * price is a Double while oldPrice below is an Integer, so Gson accepts a fractional price
     * such as 12.5 but needs a whole number for old_price; 12.5 there makes parsing fail, while
     * 12.0 reads as 12.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("old_price")
    @Expose
    private Integer oldPrice;
    @SerializedName("other_stores_count")
    @Expose
    private Integer otherStoresCount;
    @SerializedName("is_favourite")
    @Expose
    private Boolean isFavourite;
    @SerializedName("is_added_compare")
    @Expose
    private Boolean isAddedCompare;
    @SerializedName("tags")
    @Expose
    private String tags;

    /**
     * Assigns each argument to its field in order, with no checks, so nulls are kept as given;
     * several neighbouring parameters share a type (Integer, Boolean, String), so swapping two of
     * them still compiles.
     */
    public Recommended(String title, Integer id, String imgUrl, String storeImgUrl, Boolean isPriceDrop, Double price, Integer oldPrice, Integer otherStoresCount, Boolean isFavourite, Boolean isAddedCompare, String tags) {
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
        // Strings are wrapped in single quotes and other values printed bare, so a null title
        // prints as title='null' and looks the same as the text null.
        return "Recommended{" +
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

    public Integer getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(Integer oldPrice) {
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
