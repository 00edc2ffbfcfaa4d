/*
 * Gson target for the home-page payload: banners, top categories, categories, one Coupons object
 * and stores, each read from its snake_case key and returned unchanged by its getter. No field is
 * set anywhere else, so every value comes from deserialization.
 */
package com.dorvatec.DataModels.Version3.HomeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Results {

    /**
     * A key absent from the JSON leaves its list null rather than empty.
     */
    @SerializedName("top_banners")
    @Expose
    private List<TopBanner> topBanners = null;
    @SerializedName("top_categories")
    @Expose
    private List<TopCategory> topCategories = null;
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("coupons")
    @Expose
    private Coupons coupons;
    @SerializedName("stores")
    @Expose
    private List<Store> stores = null;

    /**
     * Each list is written through its elements' own toString, so the text grows with every entry.
     */
    @Override
    public String toString() {
        return "Results{" +
                "topBanners=" + topBanners +
                ", topCategories=" + topCategories +
                ", categories=" + categories +
                ", coupons=" + coupons +
                ", stores=" + stores +
                '}';
    }

    public List<TopBanner> getTopBanners() {
        return topBanners;
    }

    public List<TopCategory> getTopCategories() {
        return topCategories;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public Coupons getCoupons() {
        return coupons;
    }

    public List<Store> getStores() {
        return stores;
    }
}
