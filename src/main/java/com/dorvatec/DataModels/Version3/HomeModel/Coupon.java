/*
 * Describes one coupon as a flat data object that Gson maps from snake_case JSON keys such as
 * img_url and valid_to onto camelCase fields. The all-arguments constructor, getters and setters
 * only copy values in and out; no field is validated, parsed or derived. Three fields are typed
 * Object, so their runtime type depends on what the JSON holds, and callers must check that type
 * before use.
 */
package com.dorvatec.DataModels.Version3.HomeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Coupon {
    /**
     * Declared first but passed as the eleventh constructor argument; Gson matches by key, not
     * position, so only direct callers must mind the order.
     */
    @SerializedName("categories")
    @Expose
    private List<String> categories = null;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("img_url_round")
    @Expose
    private String imgUrlRound;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Typed Object, so Gson picks the type from the JSON value: a string becomes String, a number
     * becomes Double, a nested object becomes a map, and JSON null stays null.
     */
    @SerializedName("detailed_description")
    @Expose
    private Object detailedDescription;
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Uses the same Object typing as detailedDescription, so a date arrives as whatever the JSON
     * holds, for example a String, and is not parsed into a date type here.
     */
    @SerializedName("valid_from")
    @Expose
    private Object validFrom;
    @SerializedName("valid_to")
    @Expose
    private Object validTo;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("store_name")
    @Expose
    private String storeName;
    /**
     * Boxed, so an absent success_rate key leaves null; no range is enforced, so any integer the
     * JSON holds is kept.
     */
    @SerializedName("success_rate")
    @Expose
    private Integer successRate;
    @SerializedName("coupon_banner_url")
    @Expose
    private String couponBannerUrl;
    @SerializedName("highlight_text")
    @Expose
    private String highlightText;

    /**
     * The arguments follow a different order from the field declarations, with categories placed
     * between url and storeName. Swapping two String arguments compiles silently and puts the
     * values in the wrong fields.
     */
    public Coupon(Integer id, String name, String imgUrl, String imgUrlRound, String description, Object detailedDescription, String code, Object validFrom, Object validTo, String url, List<String> categories, String storeName, Integer successRate, String couponBannerUrl, String highlightText) {
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
        this.imgUrlRound = imgUrlRound;
        this.description = description;
        this.detailedDescription = detailedDescription;
        this.code = code;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.url = url;
        this.categories = categories;
        this.storeName = storeName;
        this.successRate = successRate;
        this.couponBannerUrl = couponBannerUrl;
        this.highlightText = highlightText;
    }

    @Override
    public String toString() {
        // Most String fields are wrapped in single quotes, while couponBannerUrl and highlightText
        // are printed bare, as are the Object fields, which use their own toString.
        return "Coupon{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", imgUrlRound='" + imgUrlRound + '\'' +
                ", description='" + description + '\'' +
                ", detailedDescription=" + detailedDescription +
                ", code='" + code + '\'' +
                ", validFrom=" + validFrom +
                ", validTo=" + validTo +
                ", url='" + url + '\'' +
                ", categories=" + categories +
                ", storeName='" + storeName + '\'' +
                ", successRate=" + successRate +
                ", couponBannerUrl=" + couponBannerUrl +
                ", highlightText=" + highlightText +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlRound() {
        return imgUrlRound;
    }

    public void setImgUrlRound(String imgUrlRound) {
        this.imgUrlRound = imgUrlRound;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getDetailedDescription() {
        return detailedDescription;
    }

    public void setDetailedDescription(Object detailedDescription) {
        this.detailedDescription = detailedDescription;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Object validFrom) {
        this.validFrom = validFrom;
    }

    public Object getValidTo() {
        return validTo;
    }

    public void setValidTo(Object validTo) {
        this.validTo = validTo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this coupon.
     */
    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Integer getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(Integer successRate) {
        this.successRate = successRate;
    }

    public String getCouponBannerUrl() {
        return couponBannerUrl;
    }

    public void setCouponBannerUrl(String couponBannerUrl) {
        this.couponBannerUrl = couponBannerUrl;
    }

    public String getHighlightText() {
        return highlightText;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }
}
