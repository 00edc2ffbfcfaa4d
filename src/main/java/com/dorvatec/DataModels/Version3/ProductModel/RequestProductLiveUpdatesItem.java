/*
 * Describes one item for Gson with prices, a primitive availability flag, store name, links and a
 * price_changed string, and is the element type of RequestProductLiveUpdates' items list. Two
 * Integer fields, storeID and storeId, are bound to the distinct JSON keys storeId and store_id,
 * so each key is read and written on its own.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestProductLiveUpdatesItem {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * available is a primitive boolean, so a missing key reads as false and it can never be
         * null, unlike the boxed fields; its getter is named getAvailable rather than isAvailable.
         */
        @SerializedName("available")
        @Expose
        private boolean available;
        @SerializedName("sales_price")
        @Expose
        private Double salesPrice;
        @SerializedName("list_price")
        @Expose
        private Double listPrice;
        @SerializedName("store")
        @Expose
        private String store;
    @SerializedName("url")
    @Expose
    private String url;

    @Override
    public String toString() {
        // Both store ids are printed, storeID first and then storeId, so a log line shows which
        // JSON key carried a value.
        return "RequestProductLiveUpdatesItem{" +
                "id=" + id +
                ", available='" + available + '\'' +
                ", salesPrice=" + salesPrice +
                ", listPrice=" + listPrice +
                ", store='" + store + '\'' +
                ", url='" + url + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", storeID=" + storeID +
                ", storeId=" + storeId +
                ", priceChanged='" + priceChanged + '\'' +
                '}';
    }

    /**
     * Arguments are assigned in order with no checks; storeID and storeId are adjacent Integer
     * parameters, so swapping them compiles but sends each value under the other JSON key.
     */
    public RequestProductLiveUpdatesItem(Integer id, boolean available, Double salesPrice, Double listPrice, String store, String url, String imgUrl, Integer storeID, Integer storeId, String priceChanged) {
        this.id = id;
        this.available = available;
        this.salesPrice = salesPrice;
        this.listPrice = listPrice;
        this.store = store;
        this.url = url;
        this.imgUrl = imgUrl;
        this.storeID = storeID;
        this.storeId = storeId;
        this.priceChanged = priceChanged;
    }

    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    /**
     * The field storeID is serialized under the JSON key storeId, while the field storeId below
     * uses store_id; renaming either field leaves the JSON as it is, but editing an annotation
     * moves the value to another key.
     */
    @SerializedName("storeId")
    @Expose
    private Integer storeID;
    @SerializedName("store_id")
    @Expose
    private Integer storeId;
    @SerializedName("price_changed")
    @Expose
    private String priceChanged;

    public Integer getStoreID() {
        return storeID;
    }

    public void setStoreID(Integer storeID) {
        this.storeID = storeID;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getPriceChanged() {
        return priceChanged;
    }

    public void setPriceChanged(String priceChanged) {
        this.priceChanged = priceChanged;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean getAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public Double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(Double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
