/*
 * Wraps the JSON items array as a list of ResponseProductLiveUpdatesItem for Gson.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseProductLiveUpdates {

    /**
     * If the JSON has no items key, Gson leaves this null rather than an empty list, so callers
     * must check it before iterating.
     */
    @SerializedName("items")
    @Expose
    private List<ResponseProductLiveUpdatesItem> items = null;

    public ResponseProductLiveUpdates(List<ResponseProductLiveUpdatesItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "ResponseProductLiveUpdates{" +
                "items=" + items +
                '}';
    }

    public List<ResponseProductLiveUpdatesItem> getItems() {
        return items;
    }

    public void setItems(List<ResponseProductLiveUpdatesItem> items) {
        this.items = items;
    }

}
