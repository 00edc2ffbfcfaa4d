/*
 * Wraps a list of RequestProductLiveUpdationInDBItem under the JSON key liveUpdatesProducts for
 * Gson, with two constructors that both keep the given list reference as it is.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequestProductLiveUpdatesInDB {

    @SerializedName("liveUpdatesProducts")
    @Expose
        private List<RequestProductLiveUpdationInDBItem> liveUpdatesProducts = null;

    /**
     * An ArrayList argument, or a bare null, selects this overload as the more specific one; it
     * stores the reference exactly as the List overload does, so the choice does not change the
     * result.
     */
    public RequestProductLiveUpdatesInDB(ArrayList<RequestProductLiveUpdationInDBItem> liveUpdatesProducts) {
        this.liveUpdatesProducts = liveUpdatesProducts;
    }

    public RequestProductLiveUpdatesInDB(List<RequestProductLiveUpdationInDBItem> liveUpdatesProducts) {
        this.liveUpdatesProducts = liveUpdatesProducts;
    }

    @Override
    public String toString() {
        return "RequestProductLiveUpdatesInDB{" +
                "liveUpdatesProducts=" + liveUpdatesProducts +
                '}';
    }

    public List<RequestProductLiveUpdationInDBItem> getLiveUpdatesProducts() {
        return liveUpdatesProducts;
    }

    public void setLiveUpdatesProducts(List<RequestProductLiveUpdationInDBItem> liveUpdatesProducts) {
        this.liveUpdatesProducts = liveUpdatesProducts;
    }

}
