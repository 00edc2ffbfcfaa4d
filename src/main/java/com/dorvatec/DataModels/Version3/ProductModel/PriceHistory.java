/*
 * One point of a product's price history; only the price is read, so a list of these carries
 * values with nothing else attached to each.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceHistory {

    @SerializedName("price")
    @Expose
    private Double price;

    @Override
    public String toString() {
        return "PriceHistory{" +
                "price=" + price +
                '}';
    }

    public Double getPrice() {
        return price;
    }
}
