/*
 * Carries an id, a working flag and an address string under the lowercase JSON keys id, isworking
 * and ipaddress. Gson works from these annotated fields, so renaming the getters or setters does
 * not change the JSON.
 */
package com.dorvatec.DataModels.Version3.CouponsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestCouponStatus {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when not set; a plain if on it
     * throws when it is null.
     */
    @SerializedName("isworking")
    @Expose
    private Boolean isworking;
    @SerializedName("ipaddress")
    @Expose
    private String ipaddress;

    public RequestCouponStatus(Integer id, Boolean isworking, String ipaddress) {
        this.id = id;
        this.isworking = isworking;
        this.ipaddress = ipaddress;
    }

    @Override
    public String toString() {
        return "RequestCouponStatus{" +
                "id=" + id +
                ", isworking=" + isworking +
                ", ipaddress='" + ipaddress + '\'' +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getIsworking() {
        return isworking;
    }

    public void setIsworking(Boolean isworking) {
        this.isworking = isworking;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }
}
