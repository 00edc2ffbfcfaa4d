/*
 * Reply for one product: unlike ResponseProduct, its "results" key holds a single object, read as
 * a ProductDetail.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseProductDetails {

    @SerializedName("results")
    @Expose
    private ProductDetail results;

    @Override
    public String toString() {
        return "ResponseProductDetails{" +
                "results=" + results +
                '}';
    }

    public ProductDetail getResults() {
        return results;
    }
}
