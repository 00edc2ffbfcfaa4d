/*
 * Reply whose "stores" array is read as ProductModel Store objects, not HomeModel ones, so it
 * shares that type with ProductDetail's store list; a missing key leaves it null.
 */
package com.dorvatec.DataModels.Version3.StoreModel;

import com.dorvatec.DataModels.Version3.ProductModel.Store;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseStore {

    @SerializedName("stores")
    @Expose
    private List<Store> stores = null;

    @Override
    public String toString() {
        return "ResponseStore{" +
                "stores=" + stores +
                '}';
    }

    public List<Store> getStores() {
        return stores;
    }
}
