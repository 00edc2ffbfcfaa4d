/*
 * One variance option group: keyname names the option and keyvalues lists its allowed values in
 * the order sent, each returned unchanged by a getter.
 */
package com.dorvatec.DataModels.Version3.ProductModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Variance {

    @SerializedName("keyname")
    @Expose
    private String keyname;
    /**
     * Null, not empty, when "keyvalues" is missing, so callers must check before taking its size.
     */
    @SerializedName("keyvalues")
    @Expose
    private List<String> keyvalues = null;

    @Override
    public String toString() {
        return "Variance{" +
                "keyname='" + keyname + '\'' +
                ", keyvalues=" + keyvalues +
                '}';
    }

    public String getKeyname() {
        return keyname;
    }

    public List<String> getKeyvalues() {
        return keyvalues;
    }
}
