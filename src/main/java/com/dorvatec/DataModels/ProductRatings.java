/*
 * Carries eleven rating figures for a product as Gson reads them from JSON: five under Rating
 * keys, five under AverageRating keys and one TotalRating. The class only stores and returns these
 * values. None is computed from the others here, so any relation between the figures and the total
 * is whatever the JSON supplies. It serves as the ProductRatings part of ProductDetails.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductRatings {

    /**
     * All eleven are boxed Double, so a key absent from the JSON leaves null, and unboxing one,
     * for example to sum them, throws NullPointerException unless checked first.
     */
    @Expose
    @SerializedName("Rating1")
    private Double rating1;
    @Expose
    @SerializedName("Rating2")
    private Double rating2;
    @Expose
    @SerializedName("Rating3")
    private Double rating3;
    @Expose
    @SerializedName("Rating4")
    private Double rating4;
    @Expose
    @SerializedName("Rating5")
    private Double rating5;
    /**
     * The AverageRating values are separate JSON keys, not averages derived in this class from the
     * Rating fields above.
     */
    @Expose
    @SerializedName("AverageRating1")
    private Double averageRating1;
    @Expose
    @SerializedName("AverageRating2")
    private Double averageRating2;
    @Expose
    @SerializedName("AverageRating3")
    private Double averageRating3;
    @Expose
    @SerializedName("AverageRating4")
    private Double averageRating4;
    @Expose
    @SerializedName("AverageRating5")
    private Double averageRating5;
    @Expose
    @SerializedName("TotalRating")
    private Double totalRating;

    /**
     * Each Double prints through its own toString, so a value of 4 prints as 4.0 and a missing one
     * as null.
     */
    @Override
    public String toString() {
        return "ProductRatings{" +
                "rating1=" + rating1 +
                ", rating2=" + rating2 +
                ", rating3=" + rating3 +
                ", rating4=" + rating4 +
                ", rating5=" + rating5 +
                ", averageRating1=" + averageRating1 +
                ", averageRating2=" + averageRating2 +
                ", averageRating3=" + averageRating3 +
                ", averageRating4=" + averageRating4 +
                ", averageRating5=" + averageRating5 +
                ", totalRating=" + totalRating +
                '}';
    }

    /**
     * Takes all eleven values in declaration order: ratings 1 to 5, then averages 1 to 5, then the
     * total. Since every parameter is Double, swapping two compiles silently. With no
     * zero-argument constructor, Gson fills instances without calling this one.
     */
    public ProductRatings(Double rating1, Double rating2, Double rating3, Double rating4, Double rating5, Double averageRating1, Double averageRating2, Double averageRating3, Double averageRating4, Double averageRating5, Double totalRating) {
        this.rating1 = rating1;
        this.rating2 = rating2;
        this.rating3 = rating3;
        this.rating4 = rating4;
        this.rating5 = rating5;
        this.averageRating1 = averageRating1;
        this.averageRating2 = averageRating2;
        this.averageRating3 = averageRating3;
        this.averageRating4 = averageRating4;
        this.averageRating5 = averageRating5;
        this.totalRating = totalRating;
    }

    public Double getRating1() {
        return rating1;
    }

    public void setRating1(Double rating1) {
        this.rating1 = rating1;
    }

    public Double getRating2() {
        return rating2;
    }

    public void setRating2(Double rating2) {
        this.rating2 = rating2;
    }

    public Double getRating3() {
        return rating3;
    }

    public void setRating3(Double rating3) {
        this.rating3 = rating3;
    }

    public Double getRating4() {
        return rating4;
    }

    public void setRating4(Double rating4) {
        this.rating4 = rating4;
    }

    public Double getRating5() {
        return rating5;
    }

    public void setRating5(Double rating5) {
        this.rating5 = rating5;
    }

    public Double getAverageRating1() {
        return averageRating1;
    }

    public void setAverageRating1(Double averageRating1) {
        this.averageRating1 = averageRating1;
    }

    public Double getAverageRating2() {
        return averageRating2;
    }

    public void setAverageRating2(Double averageRating2) {
        this.averageRating2 = averageRating2;
    }

    public Double getAverageRating3() {
        return averageRating3;
    }

    public void setAverageRating3(Double averageRating3) {
        this.averageRating3 = averageRating3;
    }

    public Double getAverageRating4() {
        return averageRating4;
    }

    public void setAverageRating4(Double averageRating4) {
        this.averageRating4 = averageRating4;
    }

    public Double getAverageRating5() {
        return averageRating5;
    }

    public void setAverageRating5(Double averageRating5) {
        this.averageRating5 = averageRating5;
    }

    /**
     * Returned exactly as received; it does not change when a setter changes one of the other ten
     * values.
     */
    public Double getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(Double totalRating) {
        this.totalRating = totalRating;
    }
}
