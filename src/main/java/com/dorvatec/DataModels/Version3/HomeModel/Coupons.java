/*
 * Home-screen coupon block: a banner image URL plus the Coupon items listed under coupon_list.
 */
package com.dorvatec.DataModels.Version3.HomeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Coupons {

    @SerializedName("banner_url")
    @Expose
    private String bannerUrl;
    @SerializedName("coupon_list")
    @Expose
    private List<Coupon> couponList = null;

    @Override
    public String toString() {
        return "Coupons{" +
                "bannerUrl='" + bannerUrl + '\'' +
                ", couponList=" + couponList +
                '}';
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }
}
