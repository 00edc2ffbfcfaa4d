/*
 * Coupons reply: a list that reuses the HomeModel Coupon type, so this call and the home reply
 * share one coupon model.
 */
package com.dorvatec.DataModels.Version3.CouponsModel;

import com.dorvatec.DataModels.Version3.HomeModel.Coupon;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseCoupons {

    /**
     * Null, not empty, when the coupons key is missing.
     */
    @SerializedName("coupons")
    @Expose
    private List<Coupon> coupons = null;

    @Override
    public String toString() {
        return "ResponseCoupons{" +
                "coupons=" + coupons +
                '}';
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }
}
