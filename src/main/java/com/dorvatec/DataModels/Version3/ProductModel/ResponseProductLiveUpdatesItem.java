/*
 * Holds one item as Gson reads it from JSON: current availability, sales price and list price next
 * to old_ counterparts, plus sku, status, store, links, store_id and validation_str. It carries
 * the same price pairs as RequestProductLiveUpdatesInDBItem and the validation_str kept by
 * RequestProductLiveUpdationInDBItem, so values can be copied across through getters and
 * constructors. Only available is primitive; every other field is boxed or String and is null when
 * its key is absent.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseProductLiveUpdatesItem {

        /**
         * A missing available key reads as false, not null, because the field is primitive;
         * old_available is a String, so comparing current and old availability means converting
         * one type to the other.
         */
        @SerializedName("available")
        @Expose
        private boolean available;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("list_price")
        @Expose
        private Double listPrice;
        @SerializedName("old_available")
        @Expose
        private String oldAvailable;
        @SerializedName("old_list_price")
        @Expose
        private Double oldListPrice;
        @SerializedName("old_sales_price")
        @Expose
        private Double oldSalesPrice;
        @SerializedName("sales_price")
        @Expose
        private Double salesPrice;
        @SerializedName("sku")
        @Expose
        private String sku;
        /**
         * status is a boxed Integer whose codes are not interpreted anywhere in this class, and
         * unboxing a missing status throws NullPointerException.
         */
        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("store")
        @Expose
        private String store;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("img_url")
        @Expose
        private String imgUrl;
        /**
         * Here the store id is read only from store_id; RequestProductLiveUpdatesItem maps both
         * storeId and store_id, while RequestProductLiveUpdatesInDBItem uses storeId alone, so
         * copying between them must pick the matching field.
         */
        @SerializedName("store_id")
        @Expose
        private Integer storeId;
        @SerializedName("validation_str")
        @Expose
        private String validationStr;


    /**
     * Takes fourteen arguments in field order and assigns them unchecked; the adjacent Double
     * parameters oldListPrice, oldSalesPrice and salesPrice can be swapped without a compile
     * error, so call sites must follow this exact order.
     */
    public ResponseProductLiveUpdatesItem(boolean available, Integer id, Double listPrice, String oldAvailable, Double oldListPrice, Double oldSalesPrice, Double salesPrice, String sku, Integer status, String store, String url, String imgUrl, Integer storeId, String validationStr) {
        this.available = available;
        this.id = id;
        this.listPrice = listPrice;
        this.oldAvailable = oldAvailable;
        this.oldListPrice = oldListPrice;
        this.oldSalesPrice = oldSalesPrice;
        this.salesPrice = salesPrice;
        this.sku = sku;
        this.status = status;
        this.store = store;
        this.url = url;
        this.imgUrl = imgUrl;
        this.storeId = storeId;
        this.validationStr = validationStr;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields, with Strings in single quotes and a null String shown as
        // 'null'.
        return "ResponseProductLiveUpdatesItem{" +
                "available=" + available +
                ", id=" + id +
                ", listPrice=" + listPrice +
                ", oldAvailable='" + oldAvailable + '\'' +
                ", oldListPrice=" + oldListPrice +
                ", oldSalesPrice=" + oldSalesPrice +
                ", salesPrice=" + salesPrice +
                ", sku='" + sku + '\'' +
                ", status=" + status +
                ", store='" + store + '\'' +
                ", url='" + url + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", storeId=" + storeId +
                ", validationStr='" + validationStr + '\'' +
                '}';
    }

    /**
     * isAvailable and getAvailable below both return the same field, so callers and bean-style
     * tools get the same value under either naming convention.
     */
    public boolean isAvailable() {
        return available;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getValidationStr() {
        return validationStr;
    }

    public void setValidationStr(String validationStr) {
        this.validationStr = validationStr;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean getAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public String getOldAvailable() {
        return oldAvailable;
    }

    public void setOldAvailable(String oldAvailable) {
        this.oldAvailable = oldAvailable;
    }

    public Double getOldListPrice() {
        return oldListPrice;
    }

    public void setOldListPrice(Double oldListPrice) {
        this.oldListPrice = oldListPrice;
    }

    public Double getOldSalesPrice() {
        return oldSalesPrice;
    }

    public void setOldSalesPrice(Double oldSalesPrice) {
        this.oldSalesPrice = oldSalesPrice;
    }

    public Double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(Double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
