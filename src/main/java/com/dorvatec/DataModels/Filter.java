/*
 * Holds a Gson-mapped filter result: a product count and the list of Product objects returned for
 * a filter. The count and the list are separate JSON fields, so nothing here keeps them consistent
 * with each other.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Filter {

    /**
     * Boxed Integer, null when the key is missing; unboxing it into an int would throw a
     * NullPointerException.
     */
    @SerializedName("ProductCount")
    @Expose
    private Integer productCount;
    @SerializedName("FilterProductList")
    @Expose
    private List<com.dorvatec.DataModels.Product> filterProductList = null;

    public Filter(Integer productCount, List<com.dorvatec.DataModels.Product> filterProductList) {
        super();
        this.productCount = productCount;
        this.filterProductList = filterProductList;
    }

    @Override
    public String toString() {
        return "Filter{" +
                "productCount=" + productCount +
                ", filterProductList=" + filterProductList +
                '}';
    }

    public List<com.dorvatec.DataModels.Product> getFilterProductList() {
        return filterProductList;
    }

    public void setFilterProductList(List<com.dorvatec.DataModels.Product> filterProductList) {
        this.filterProductList = filterProductList;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

}
