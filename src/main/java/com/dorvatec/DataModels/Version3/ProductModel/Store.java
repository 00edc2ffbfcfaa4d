/*
 * Holds one store's offer for a product as Gson reads it from JSON. Each field is bound by
 * @SerializedName to a snake_case key, and @Expose marks it for use when the Gson instance handles
 * only exposed fields. All fields are boxed types, so a key missing from the JSON leaves its field
 * null rather than false or zero, and callers must check before unboxing. Values come in through
 * the JSON parser or the all-fields constructor and go out through getters. toString joins them
 * into one line for logs.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Store {

    /**
     * Read by both getBestStore and getIsBestStore, and written by either setter pair, so all four
     * work on this one field.
     */
    @SerializedName("is_best_store")
    @Expose
    private Boolean isBestStore;
    /**
     * Shared the same way by the two isDefaultedStore accessor pairs.
     */
    @SerializedName("is_defaulted_store")
    @Expose
    private Boolean isDefaultedStore;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("list_price")
    @Expose
    private Double listPrice;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds. A JSON object becomes a map,
     * an array becomes a list, and any number becomes a Double. Otherwise it holds a String, a
     * Boolean or null.
     */
    @SerializedName("price_detail")
    @Expose
    private Object priceDetail;
    @SerializedName("product_url")
    @Expose
    private String productUrl;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * An Integer field, so a fractional JSON value such as 4.5 makes Gson fail the whole parse
     * instead of rounding. The Double fields price and listPrice accept such values.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("rating_count")
    @Expose
    private Integer ratingCount;
    @SerializedName("discount_detail")
    @Expose
    private String discountDetail;
    /**
     * Kept as a String, and Gson also reads a JSON number or boolean under this key as its text.
     */
    @SerializedName("price_changed")
    @Expose
    private String priceChanged;
    @SerializedName("is_live_update_required")
    @Expose
    private Boolean isLiveUpdateRequired;
    @SerializedName("base_sku")
    @Expose
    private String baseSku;
    @SerializedName("product_status")
    @Expose
    private Integer productStatus;
    @SerializedName("product_url_v2")
    @Expose
    private String productUrlV2;

    /**
     * Only String fields are wrapped in single quotes. A null name prints as 'null' while a null
     * price prints as null. priceDetail prints through its own toString; a parsed map, for
     * example, shows as {key=value}.
     */
    @Override
    public String toString() {
        return "Store{" +
                "isBestStore=" + isBestStore +
                ", isDefaultedStore=" + isDefaultedStore +
                ", id=" + id +
                ", productId=" + productId +
                ", imgUrl='" + imgUrl + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", listPrice=" + listPrice +
                ", priceDetail=" + priceDetail +
                ", productUrl='" + productUrl + '\'' +
                ", description='" + description + '\'' +
                ", rating=" + rating +
                ", ratingCount=" + ratingCount +
                ", discountDetail='" + discountDetail + '\'' +
                ", priceChanged='" + priceChanged + '\'' +
                ", isLiveUpdateRequired=" + isLiveUpdateRequired +
                ", baseSku='" + baseSku + '\'' +
                ", productStatus=" + productStatus +
                ", productUrlV2='" + productUrlV2 + '\'' +
                '}';
    }

    /**
     * Takes values in the order of the field declarations and stores each as given, with no
     * checks, so nulls pass through. Gson does not need this constructor to build instances from
     * JSON.
     */
    public Store(Boolean isBestStore, Boolean isDefaultedStore, Integer id, Integer productId, String imgUrl, String name, Double price, Double listPrice, Object priceDetail, String productUrl, String description, Integer rating, Integer ratingCount, String discountDetail, String priceChanged, Boolean isLiveUpdateRequired, String baseSku, Integer productStatus, String productUrlV2) {
        this.isBestStore = isBestStore;
        this.isDefaultedStore = isDefaultedStore;
        this.id = id;
        this.productId = productId;
        this.imgUrl = imgUrl;
        this.name = name;
        this.price = price;
        this.listPrice = listPrice;
        this.priceDetail = priceDetail;
        this.productUrl = productUrl;
        this.description = description;
        this.rating = rating;
        this.ratingCount = ratingCount;
        this.discountDetail = discountDetail;
        this.priceChanged = priceChanged;
        this.isLiveUpdateRequired = isLiveUpdateRequired;
        this.baseSku = baseSku;
        this.productStatus = productStatus;
        this.productUrlV2 = productUrlV2;
    }

    /**
     * getBestStore/setBestStore and getIsBestStore/setIsBestStore are two names for the same
     * field, so a change through either pair shows in the other.
     */
    public Boolean getBestStore() {
        return isBestStore;
    }

    public void setBestStore(Boolean bestStore) {
        isBestStore = bestStore;
    }

    /**
     * Same pairing as above: these and getIsDefaultedStore/setIsDefaultedStore share
     * isDefaultedStore.
     */
    public Boolean getDefaultedStore() {
        return isDefaultedStore;
    }

    public void setDefaultedStore(Boolean defaultedStore) {
        isDefaultedStore = defaultedStore;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public String getPriceChanged() {
        return priceChanged;
    }

    public void setPriceChanged(String priceChanged) {
        this.priceChanged = priceChanged;
    }

    /**
     * Returns the raw Boolean, so a reply without is_live_update_required gives null here, not
     * false.
     */
    public Boolean getLiveUpdateRequired() {
        return isLiveUpdateRequired;
    }

    public void setLiveUpdateRequired(Boolean liveUpdateRequired) {
        isLiveUpdateRequired = liveUpdateRequired;
    }

    public String getBaseSku() {
        return baseSku;
    }

    public void setBaseSku(String baseSku) {
        this.baseSku = baseSku;
    }

    public Integer getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(Integer productStatus) {
        this.productStatus = productStatus;
    }

    public String getProductUrlV2() {
        return productUrlV2;
    }

    public void setProductUrlV2(String productUrlV2) {
        this.productUrlV2 = productUrlV2;
    }

    public Boolean getIsBestStore() {
        return isBestStore;
    }

    public void setIsBestStore(Boolean isBestStore) {
        this.isBestStore = isBestStore;
    }

    public Boolean getIsDefaultedStore() {
        return isDefaultedStore;
    }

    public void setIsDefaultedStore(Boolean isDefaultedStore) {
        this.isDefaultedStore = isDefaultedStore;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Object getPriceDetail() {
        return priceDetail;
    }

    public void setPriceDetail(Object priceDetail) {
        this.priceDetail = priceDetail;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(Integer ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getDiscountDetail() {
        return discountDetail;
    }

    public void setDiscountDetail(String discountDetail) {
        this.discountDetail = discountDetail;
    }

}
