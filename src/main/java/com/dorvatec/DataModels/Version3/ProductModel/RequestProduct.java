/*
 * Request body for a paged product listing: category id, store id, page and page size are fixed in
 * the constructor and written by Gson under these camelCase keys. There are no setters, so each
 * page needs a new object.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestProduct {

    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("storeId")
    @Expose
    private Integer storeId;
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("limit")
    @Expose
    private Integer limit;

    public RequestProduct(Integer categoryId, Integer storeId, Integer page, Integer limit) {
        this.categoryId = categoryId;
        this.storeId = storeId;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public String toString() {
        return "RequestProduct{" +
                "categoryId=" + categoryId +
                ", storeId=" + storeId +
                ", page=" + page +
                ", limit=" + limit +
                '}';
    }
}
