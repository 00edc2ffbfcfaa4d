/*
 * One ticker row read by Gson: id, name, a price and a text price status, each returned unchanged
 * by its getter; ResponseTicker holds a list of these.
 */
package com.dorvatec.DataModels.Version3.HomeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ticker {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed Double, so JSON 12 and 12.5 both read, and a missing "price" gives null rather than
     * 0.0.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("price_status")
    @Expose
    private String priceStatus;

    @Override
    public String toString() {
        return "Ticker{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", priceStatus='" + priceStatus + '\'' +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public String getPriceStatus() {
        return priceStatus;
    }
}
