/*
 * Holds four values that Gson writes to or reads from a JSON object whose keys keep the fields'
 * camelCase names, unlike the snake_case keys used in Recommended. The constructor stores each
 * argument as given, and the getters, setters and toString read or replace them with no
 * validation.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestProductDetails {

    /**
     * id is a boxed Integer, so an unset id stays null rather than 0, and Gson leaves a null field
     * out of its output unless serializeNulls is enabled.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("baseSKU")
    @Expose
    private String baseSKU;
    @SerializedName("selectedVariances")
    @Expose
    private String selectedVariances;
    @SerializedName("lastSelectedVariance")
    @Expose
    private String lastSelectedVariance;

    public RequestProductDetails(Integer id, String baseSKU, String selectedVariances, String lastSelectedVariance) {
        this.id = id;
        this.baseSKU = baseSKU;
        this.selectedVariances = selectedVariances;
        this.lastSelectedVariance = lastSelectedVariance;
    }

    @Override
    public String toString() {
        // id prints bare and the three strings in single quotes, so a null string shows as 'null'.
        return "RequestProductDetails{" +
                "id=" + id +
                ", baseSKU='" + baseSKU + '\'' +
                ", selectedVariances='" + selectedVariances + '\'' +
                ", lastSelectedVariance='" + lastSelectedVariance + '\'' +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBaseSKU() {
        return baseSKU;
    }

    public void setBaseSKU(String baseSKU) {
        this.baseSKU = baseSKU;
    }

    public String getSelectedVariances() {
        return selectedVariances;
    }

    public void setSelectedVariances(String selectedVariances) {
        this.selectedVariances = selectedVariances;
    }

    public String getLastSelectedVariance() {
        return lastSelectedVariance;
    }

    public void setLastSelectedVariance(String lastSelectedVariance) {
        this.lastSelectedVariance = lastSelectedVariance;
    }

}
