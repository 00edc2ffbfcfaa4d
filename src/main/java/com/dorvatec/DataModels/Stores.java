/*
 * Wraps a response holding a list of store entries plus two untyped values, all filled by Gson
 * from JSON keys and reached through plain getters and setters.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Stores {

    /**
     * Starts null and stays null when the StoreModel key is missing, so callers must check before
     * iterating.
     */
    @Expose
    @SerializedName("StoreModel")
    private List<StoreModel> storeModel = null;
    /**
     * Typed Object, so Gson gives a Map for a JSON object, a List for an array, or null.
     */
    @Expose
    @SerializedName("BrandModel")
    private Object brandModel;
    @Expose
    @SerializedName("CatalogModel")
    private Object catalogModel;

    public Stores(List<StoreModel> storeModel, Object brandModel, Object catalogModel) {
        this.storeModel = storeModel;
        this.brandModel = brandModel;
        this.catalogModel = catalogModel;
    }

    @Override
    public String toString() {
        return "Stores{" +
                "storeModel=" + storeModel +
                ", brandModel=" + brandModel +
                ", catalogModel=" + catalogModel +
                '}';
    }

    public List<StoreModel> getStoreModel() {
        return storeModel;
    }

    public void setStoreModel(List<StoreModel> storeModel) {
        this.storeModel = storeModel;
    }

    public Object getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(Object brandModel) {
        this.brandModel = brandModel;
    }

    public Object getCatalogModel() {
        return catalogModel;
    }

    public void setCatalogModel(Object catalogModel) {
        this.catalogModel = catalogModel;
    }

}
