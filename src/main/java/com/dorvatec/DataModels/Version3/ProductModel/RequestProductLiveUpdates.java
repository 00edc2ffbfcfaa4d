/*
 * Wraps a country string and a list of RequestProductLiveUpdatesItem so that Gson writes them as
 * one JSON object with the keys country and items.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestProductLiveUpdates {

    @SerializedName("country")
    @Expose
    private String country;
    /**
     * The constructor and setter keep the caller's list reference itself, so later changes to that
     * list show up here and in any JSON produced afterwards; the = null initializer only restates
     * the default.
     */
    @SerializedName("items")
    @Expose
    private List<RequestProductLiveUpdatesItem> items = null;

    public RequestProductLiveUpdates(String country, List<RequestProductLiveUpdatesItem> items) {
        this.country = country;
        this.items = items;
    }

    @Override
    public String toString() {
        return "RequestProductLiveUpdates{" +
                "country='" + country + '\'' +
                ", items=" + items +
                '}';
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<RequestProductLiveUpdatesItem> getItems() {
        return items;
    }

    public void setItems(List<RequestProductLiveUpdatesItem> items) {
        this.items = items;
    }

}
