/*
 * One product summary in a listing reply: id, title, product and image URLs, old and current
 * price, and the store image URL, filled by Gson and returned unchanged by getters.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("product_url")
    @Expose
    private String productUrl;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    /**
     * oldPrice and price are separate boxed Doubles with no rule tying them; for oldPrice 50.0 and
     * price 40.0 a caller gets a 10.0 drop, but either may be null when its key is missing.
     */
    @SerializedName("old_price")
    @Expose
    private Double oldPrice;
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("store_img_url")
    @Expose
    private String storeImgUrl;

    /**
     * String fields are wrapped in single quotes and numbers are not, so a null string prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "Result{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", oldPrice=" + oldPrice +
                ", price=" + price +
                ", storeImgUrl='" + storeImgUrl + '\'' +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Double getOldPrice() {
        return oldPrice;
    }

    public Double getPrice() {
        return price;
    }

    public String getStoreImgUrl() {
        return storeImgUrl;
    }
}
