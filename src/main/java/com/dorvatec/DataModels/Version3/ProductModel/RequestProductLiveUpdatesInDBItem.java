/*
 * Holds one row of price and availability values for Gson, with snake_case keys for prices and
 * price_changed and the camelCase key storeId. The price_changed field is declared after the
 * constructor, but Gson binds fields by annotation, so where a field sits does not change the
 * JSON. Every field is boxed or String, so any of them may be null.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestProductLiveUpdatesInDBItem {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * available is a String here, while RequestProductLiveUpdatesItem and
         * ResponseProductLiveUpdatesItem declare it as boolean, so moving a value between these
         * classes needs an explicit conversion.
         */
        @SerializedName("available")
        @Expose
        private String available;
        /**
         * Four Double fields pair a current and an old_ value for both the sales and list prices;
         * a key missing from the JSON leaves null, so comparing them needs null checks before
         * unboxing.
         */
        @SerializedName("sales_price")
        @Expose
        private Double salesPrice;
        @SerializedName("old_sales_price")
        @Expose
        private Double oldSalesPrice;
        @SerializedName("list_price")
        @Expose
        private Double listPrice;
        @SerializedName("old_list_price")
        @Expose
        private Double oldListPrice;
        @SerializedName("storeId")
        @Expose
        private Integer storeId;
        @SerializedName("status")
        @Expose
        private Integer status;

    @Override
    public String toString() {
        // priceChanged prints last even though its field is declared after the constructor; id and
        // the other numbers print bare, and null strings show as 'null'.
        return "RequestProductLiveUpdatesInDBItem{" +
                "id=" + id +
                ", available='" + available + '\'' +
                ", salesPrice=" + salesPrice +
                ", oldSalesPrice=" + oldSalesPrice +
                ", listPrice=" + listPrice +
                ", oldListPrice=" + oldListPrice +
                ", storeId=" + storeId +
                ", status=" + status +
                ", priceChanged='" + priceChanged + '\'' +
                '}';
    }

    /**
     * Assigns the values as given, with no null or range checks, so any validation has to happen
     * in the calling code.
     */
    public RequestProductLiveUpdatesInDBItem(Integer id, String available, Double salesPrice, Double oldSalesPrice, ResponseProductLiveUpdatesItem item, Double listPrice, Double oldListPrice, Integer storeId, Integer status, String priceChanged) {
        this.id = id;
        this.available = available;
        this.salesPrice = salesPrice;
        this.oldSalesPrice = oldSalesPrice;
        this.listPrice = listPrice;
        this.oldListPrice = oldListPrice;
        this.storeId = storeId;
        this.status = status;
        this.priceChanged = priceChanged;
    }

    /**
     * Java lets the constructor above assign this field even though it is declared later, because
     * declaration order only matters for field initializers.
     */
    @SerializedName("price_changed")
        @Expose
        private String priceChanged;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public Double getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(Double salesPrice) {
            this.salesPrice = salesPrice;
        }

        public Double getOldSalesPrice() {
            return oldSalesPrice;
        }

        public void setOldSalesPrice(Double oldSalesPrice) {
            this.oldSalesPrice = oldSalesPrice;
        }

        public Double getListPrice() {
            return listPrice;
        }

        public void setListPrice(Double listPrice) {
            this.listPrice = listPrice;
        }

        public Double getOldListPrice() {
            return oldListPrice;
        }

        public void setOldListPrice(Double oldListPrice) {
            this.oldListPrice = oldListPrice;
        }

        public Integer getStoreId() {
            return storeId;
        }

        public void setStoreId(Integer storeId) {
            this.storeId = storeId;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getPriceChanged() {
            return priceChanged;
        }

        public void setPriceChanged(String priceChanged) {
            this.priceChanged = priceChanged;
        }

}
