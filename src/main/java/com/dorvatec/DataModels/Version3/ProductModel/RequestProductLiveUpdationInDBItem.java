/*
 * Carries an id, a price_changed string and a validation_str string for Gson, and is the element
 * type of the list held by RequestProductLiveUpdatesInDB.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestProductLiveUpdationInDBItem {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("price_changed")
    @Expose
    private String priceChanged;
    @SerializedName("validation_str")
    @Expose
    private String validationStr;

    /**
     * Stores the three values unchecked; both strings are opaque to this class, so any format they
     * follow is set by the code that builds them.
     */
    public RequestProductLiveUpdationInDBItem(Integer id, String priceChanged, String validationStr) {
        this.id = id;
        this.priceChanged = priceChanged;
        this.validationStr = validationStr;
    }

    @Override
    public String toString() {
        // id prints bare, while the two strings print in single quotes, with null shown as 'null'.
        return "RequestProductLiveUpdationInDBItem{" +
                "id=" + id +
                ", priceChanged='" + priceChanged + '\'' +
                ", validationStr='" + validationStr + '\'' +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPriceChanged() {
        return priceChanged;
    }

    public void setPriceChanged(String priceChanged) {
        this.priceChanged = priceChanged;
    }

    public String getValidationStr() {
        return validationStr;
    }

    public void setValidationStr(String validationStr) {
        this.validationStr = validationStr;
    }

}
