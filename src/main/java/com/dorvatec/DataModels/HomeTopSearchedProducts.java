/*
 * Gson fills the two fields here and the four inherited from RecommendedProducts from the same
 * JSON object. The class has no setters, so its values only arrive by deserialization.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A recommended product with its vendor and image path.
 */
public class HomeTopSearchedProducts extends RecommendedProducts {

    @SerializedName("VendorName")
    @Expose
    private String vendorName;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    @Override
    public String toString() {
        // Appends the parent's toString so the inherited fields are printed too.
        return "HomeTopSearchedProducts{" +
                "vendorName='" + vendorName + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", " + super.toString() +
                '}';
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getImagePath() {
        return imagePath;
    }
}
