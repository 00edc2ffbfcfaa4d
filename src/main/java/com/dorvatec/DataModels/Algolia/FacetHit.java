/*
 * Holds one facet entry as a plain value object. Gson fills the three fields from the JSON keys
 * value, highlighted and count, and the constructor and setters let code build or change one
 * directly. No field is checked or derived.
 */
package com.dorvatec.DataModels.Algolia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacetHit {
    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("highlighted")
    @Expose
    private String highlighted;

    /**
     * Boxed, so a missing count key leaves null, and unboxing that null into an int throws
     * NullPointerException.
     */
    @SerializedName("count")
    @Expose
    private Integer count;


    public FacetHit(String value, String highlighted, Integer count) {
        this.value = value;
        this.highlighted = highlighted;
        this.count = count;
    }


    @Override
    public String toString() {
        return "FacetHit{" +
                "value='" + value + '\'' +
                ", highlighted='" + highlighted + '\'' +
                ", count=" + count +
                '}';
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHighlighted() {
        return highlighted;
    }

    public void setHighlighted(String highlighted) {
        this.highlighted = highlighted;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
