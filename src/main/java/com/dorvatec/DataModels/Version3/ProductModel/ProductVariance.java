/*
 * Holds one "keyvalue" string for a product variance, read by Gson; ProductDetail keeps a list of
 * these.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductVariance {

    @SerializedName("keyvalue")
    @Expose
    private String keyvalue;

    @Override
    public String toString() {
        return "ProductVariance{" +
                "keyvalue='" + keyvalue + '\'' +
                '}';
    }

    public String getKeyvalue() {
        return keyvalue;
    }
}
