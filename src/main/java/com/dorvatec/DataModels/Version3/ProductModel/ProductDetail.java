/*
 * Gson target for the full product record inside ResponseProductDetails: base fields such as
 * title, prices, store and ratings, plus nested lists for other stores, variance groups, chosen
 * variances, specifications and price history. Every field comes from deserialization and each
 * getter returns it as read, with no copying or defaulting. Lists stay null when their key is
 * missing, and boxed numbers and booleans stay null rather than zero or false.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetail {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * JSON array of plain strings, kept in the order sent.
     */
    @SerializedName("img_urls")
    @Expose
    private List<String> imgUrls = null;
    /**
     * price and listPrice are separate boxed Doubles; either may be null, so a difference such as
     * listPrice 120.0 minus price 90.0 giving 30.0 must check both first.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("list_price")
    @Expose
    private Double listPrice;
    /**
     * store is the store name as text, while storeId and storeImgUrl describe the store
     * separately; this class does not tie the three together.
     */
    @SerializedName("store")
    @Expose
    private String store;
    @SerializedName("store_id")
    @Expose
    private Integer storeId;
    @SerializedName("store_img_url")
    @Expose
    private String storeImgUrl;
    /**
     * Two product URLs are read side by side from "product_url" and "product_url_v2"; nothing here
     * picks between them.
     */
    @SerializedName("product_url")
    @Expose
    private String productUrl;
    @SerializedName("product_url_v2")
    @Expose
    private String productUrlV2;
    /**
     * Integer, so a JSON value with a fraction such as 4.5 cannot be read into it and Gson fails
     * the whole reply.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("rating_count")
    @Expose
    private Integer ratingCount;
    @SerializedName("price_changed")
    @Expose
    private String priceChanged;
    /**
     * Read from "is_live_update_required"; the getter drops the "is" and is named
     * getLiveUpdateRequired. Boxed Boolean, so a missing key gives null, which throws if unboxed
     * directly in a condition.
     */
    @SerializedName("is_live_update_required")
    @Expose
    private Boolean isLiveUpdateRequired;
    @SerializedName("base_sku")
    @Expose
    private String baseSku;
    @SerializedName("product_status")
    @Expose
    private Integer productStatus;
    /**
     * Uses the Store class of this ProductModel package, the same one ResponseStore imports, not
     * the HomeModel Store.
     */
    @SerializedName("stores")
    @Expose
    private List<Store> stores = null;
    /**
     * variances holds option groups with their possible values (Variance), while productVariances
     * holds single keyvalue strings (ProductVariance); the two lists are kept apart with no link
     * between them here.
     */
    @SerializedName("variances")
    @Expose
    private List<Variance> variances = null;
    @SerializedName("product_variances")
    @Expose
    private List<ProductVariance> productVariances = null;
    @SerializedName("specificaiton")
    @Expose
    private List<Specificaiton> specificaiton = null;
    @SerializedName("price_history")
    @Expose
    private List<PriceHistory> priceHistory = null;

    /**
     * Joins every field, with nested lists written through their elements' own toString, so
     * products with many variances or history points give long text.
     */
    @Override
    public String toString() {
        return "ProductDetail{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", brand='" + brand + '\'' +
                ", description='" + description + '\'' +
                ", imgUrls=" + imgUrls +
                ", price=" + price +
                ", listPrice=" + listPrice +
                ", store='" + store + '\'' +
                ", storeId=" + storeId +
                ", storeImgUrl='" + storeImgUrl + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", productUrlV2='" + productUrlV2 + '\'' +
                ", rating=" + rating +
                ", ratingCount=" + ratingCount +
                ", priceChanged='" + priceChanged + '\'' +
                ", isLiveUpdateRequired=" + isLiveUpdateRequired +
                ", baseSku='" + baseSku + '\'' +
                ", productStatus=" + productStatus +
                ", stores=" + stores +
                ", variances=" + variances +
                ", productVariances=" + productVariances +
                ", specificaiton=" + specificaiton +
                ", priceHistory=" + priceHistory +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrand() {
        return brand;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public Double getPrice() {
        return price;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public String getStore() {
        return store;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public String getStoreImgUrl() {
        return storeImgUrl;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductUrlV2() {
        return productUrlV2;
    }

    public Integer getRating() {
        return rating;
    }

    public Integer getRatingCount() {
        return ratingCount;
    }

    public String getPriceChanged() {
        return priceChanged;
    }

    public Boolean getLiveUpdateRequired() {
        return isLiveUpdateRequired;
    }

    public String getBaseSku() {
        return baseSku;
    }

    public Integer getProductStatus() {
        return productStatus;
    }

    public List<Store> getStores() {
        return stores;
    }

    public List<Variance> getVariances() {
        return variances;
    }

    public List<ProductVariance> getProductVariances() {
        return productVariances;
    }

    public List<Specificaiton> getSpecificaiton() {
        return specificaiton;
    }

    public List<PriceHistory> getPriceHistory() {
        return priceHistory;
    }
}
