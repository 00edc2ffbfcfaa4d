/*
 * Holds one home-page payload as Gson maps it from JSON. Each field is bound to a fixed JSON key:
 * six are typed lists of product records and the other eleven are left as raw Object values. A
 * caller fills it either through Gson or through the positional constructor, then reads or
 * replaces sections through the getters and setters. Nothing here checks, copies or links the
 * sections to one another, so any of them may be null.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no no-arg constructor, so with default settings Gson allocates instances without
 * running the constructor below; every key absent from the JSON then leaves its field null.
 */
public class Home {
        @Expose
        @SerializedName("TopLaptops")
        private List<TopLaptop> topLaptops = null;
        @Expose
        @SerializedName("TopWatches")
        private List<TopWatch> topWatches = null;
        @Expose
        @SerializedName("TopMobiles")
        private List<TopMobile> topMobiles = null;
        @Expose
        @SerializedName("TopLaptopsHome")
        private List<TopLaptopsHome> topLaptopsHome = null;
        /**
         * The Java name ends in Homes while the JSON key ends in Home. Only the key string has to
         * match the payload, so renaming the field does not affect parsing, but the key must stay
         * as written.
         */
        @Expose
        @SerializedName("TopMobilesHome")
        private List<TopMobilesHome> topMobilesHomes = null;
        @Expose
        @SerializedName("TopWatchesHome")
        private List<TopWatchesHome> topWatchesHomes = null;

        /**
         * Object-typed sections are not mapped to model classes. Under Gson's default handling a
         * JSON object becomes a LinkedTreeMap, an array an ArrayList and a number a Double, so
         * TopDeals sent as [{"ProductCode":"X"}] comes back as a one-element ArrayList holding a
         * map, not as HomeTopDeals instances.
         */
        @Expose
        @SerializedName("TopCatalogs")
        private Object topCatalogs;
        @Expose
        @SerializedName("ProductCategory")
        private Object productCategory;
        @Expose
        @SerializedName("TopDeals")
        private Object topDeals;
        @Expose
        @SerializedName("RecommendedProducts")
        private Object recommendedProducts;
        @Expose
        @SerializedName("TopSearchedProducts")
        private Object topSearchedProducts;
        @Expose
        @SerializedName("TopLaptopsWeb")
        private Object topLaptopsWeb;
        @Expose
        @SerializedName("TopWatchesWeb")
        private Object topWatchesWeb;
        @Expose
        @SerializedName("TopMobilesWeb")
        private Object topMobilesWeb;
        @Expose
        @SerializedName("TopBeautyFragrance")
        private Object topBeautyFragrance;
        @Expose
        @SerializedName("StoreModel")
        private Object storeModel;
        @Expose
        @SerializedName("BannerModel")
        private Object bannerModel;

        /**
         * Parameters follow a different order from the field declarations: five Object sections,
         * the three plain lists, six more Object sections, then the three Home lists. Any two
         * Object parameters can be swapped without a compile error, so match positions carefully;
         * each argument is stored by reference.
         */
        public Home(Object topCatalogs, Object productCategory, Object topDeals, Object recommendedProducts, Object topSearchedProducts, List<TopLaptop> topLaptops, List<TopWatch> topWatches, List<TopMobile> topMobiles, Object topLaptopsWeb, Object topWatchesWeb, Object topMobilesWeb, Object topBeautyFragrance, Object storeModel, Object bannerModel, List<TopLaptopsHome> topLaptopsHome, List<TopMobilesHome> topMobilesHomes, List<TopWatchesHome> topWatchesHomes) {
            this.topCatalogs = topCatalogs;
            this.productCategory = productCategory;
            this.topDeals = topDeals;
            this.recommendedProducts = recommendedProducts;
            this.topSearchedProducts = topSearchedProducts;
            this.topLaptops = topLaptops;
            this.topWatches = topWatches;
            this.topMobiles = topMobiles;
            this.topLaptopsWeb = topLaptopsWeb;
            this.topWatchesWeb = topWatchesWeb;
            this.topMobilesWeb = topMobilesWeb;
            this.topBeautyFragrance = topBeautyFragrance;
            this.storeModel = storeModel;
            this.bannerModel = bannerModel;
            this.topLaptopsHome = topLaptopsHome;
            this.topMobilesHomes = topMobilesHomes;
            this.topWatchesHomes = topWatchesHomes;
        }

    /**
     * Builds the text in constructor-parameter order rather than declaration order; each list and
     * Object value is rendered by its own toString, and a null section appears as the word null.
     */
    @Override
    public String toString() {
        return "Home{" +
                "topCatalogs=" + topCatalogs +
                ", productCategory=" + productCategory +
                ", topDeals=" + topDeals +
                ", recommendedProducts=" + recommendedProducts +
                ", topSearchedProducts=" + topSearchedProducts +
                ", topLaptops=" + topLaptops +
                ", topWatches=" + topWatches +
                ", topMobiles=" + topMobiles +
                ", topLaptopsWeb=" + topLaptopsWeb +
                ", topWatchesWeb=" + topWatchesWeb +
                ", topMobilesWeb=" + topMobilesWeb +
                ", topBeautyFragrance=" + topBeautyFragrance +
                ", storeModel=" + storeModel +
                ", bannerModel=" + bannerModel +
                ", topLaptopsHome=" + topLaptopsHome +
                ", topMobilesHomes=" + topMobilesHomes +
                ", topWatchesHomes=" + topWatchesHomes +
                '}';
    }

    public List<TopWatch> getTopWatches() {
        return topWatches;
    }

    /**
     * Like every setter here, it stores the caller's list itself and accepts null, so later
     * changes made through the caller's reference show up through getTopWatches.
     */
    public void setTopWatches(List<TopWatch> topWatches) {
        this.topWatches = topWatches;
    }

    public List<TopMobile> getTopMobiles() {
        return topMobiles;
    }

    public void setTopMobiles(List<TopMobile> topMobiles) {
        this.topMobiles = topMobiles;
    }

    public List<TopLaptop> getTopLaptops() {
        return topLaptops;
    }

    public void setTopLaptops(List<TopLaptop> topLaptops) {
        this.topLaptops = topLaptops;
    }


    /**
     * These accessor names keep the plural Homes of the field, unlike getTopLaptopsHome further
     * down, so callers must use each name exactly as written.
     */
    public List<TopMobilesHome> getTopMobilesHomes() {
        return topMobilesHomes;
    }

    public void setTopMobilesHomes(List<TopMobilesHome> topMobilesHomes) {
        this.topMobilesHomes = topMobilesHomes;
    }

    public List<TopWatchesHome> getTopWatchesHomes() {
        return topWatchesHomes;
    }

    public void setTopWatchesHomes(List<TopWatchesHome> topWatchesHomes) {
        this.topWatchesHomes = topWatchesHomes;
    }

    /**
     * Returns the raw value Gson built, so callers must check its runtime type, for example List
     * or Map, before casting; a wrong cast throws ClassCastException where the cast is made, not
     * here.
     */
    public Object getTopCatalogs() {
        return topCatalogs;
    }

    public void setTopCatalogs(Object topCatalogs) {
        this.topCatalogs = topCatalogs;
    }

    public Object getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(Object productCategory) {
        this.productCategory = productCategory;
    }

    public Object getTopDeals() {
        return topDeals;
    }

    public void setTopDeals(Object topDeals) {
        this.topDeals = topDeals;
    }

    public Object getRecommendedProducts() {
        return recommendedProducts;
    }

    public void setRecommendedProducts(Object recommendedProducts) {
        this.recommendedProducts = recommendedProducts;
    }

    public Object getTopSearchedProducts() {
        return topSearchedProducts;
    }

    public void setTopSearchedProducts(Object topSearchedProducts) {
        this.topSearchedProducts = topSearchedProducts;
    }

    public Object getTopLaptopsWeb() {
        return topLaptopsWeb;
    }

    public void setTopLaptopsWeb(Object topLaptopsWeb) {
        this.topLaptopsWeb = topLaptopsWeb;
    }

    public Object getTopWatchesWeb() {
        return topWatchesWeb;
    }

    public void setTopWatchesWeb(Object topWatchesWeb) {
        this.topWatchesWeb = topWatchesWeb;
    }

    public Object getTopMobilesWeb() {
        return topMobilesWeb;
    }

    public void setTopMobilesWeb(Object topMobilesWeb) {
        this.topMobilesWeb = topMobilesWeb;
    }

    public Object getTopBeautyFragrance() {
        return topBeautyFragrance;
    }

    public void setTopBeautyFragrance(Object topBeautyFragrance) {
        this.topBeautyFragrance = topBeautyFragrance;
    }

    public Object getStoreModel() {
        return storeModel;
    }

    public void setStoreModel(Object storeModel) {
        this.storeModel = storeModel;
    }

    public Object getBannerModel() {
        return bannerModel;
    }

    public void setBannerModel(Object bannerModel) {
        this.bannerModel = bannerModel;
    }

    public List<TopLaptopsHome> getTopLaptopsHome() {
        return topLaptopsHome;
    }

    public void setTopLaptopsHome(List<TopLaptopsHome> topLaptopsHome) {
        this.topLaptopsHome = topLaptopsHome;
    }
}
