/*
 * Carries one product record decoded by Gson, mapping each capitalised JSON key to a field through
 * @SerializedName. Gson fills the fields by reflection rather than through the constructor or
 * setters. A key absent from the JSON leaves its field null, and wrapper types such as Double and
 * Integer let that null survive instead of collapsing to 0. The class has the same shape as the
 * other home-listing models in this package and adds no behaviour beyond accessors and toString.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopMobilesHome {

    @SerializedName("ProductCode")
    @Expose
    private String productCode;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("RegularPrice")
    @Expose
    private Double regularPrice;
    @SerializedName("MainImage")
    @Expose
    private String mainImage;
    /**
     * Typed as Object, so the decoded value keeps its JSON shape: text becomes a String, a number
     * such as 3 becomes the Double 3.0, an object becomes a map. The two catalogue fields that
     * follow behave the same way, so a cast needs a type check first.
     */
    @SerializedName("CatalogueCode")
    @Expose
    private Object catalogueCode;
    @SerializedName("CatalogueName")
    @Expose
    private Object catalogueName;
    @SerializedName("CatalogueDescription")
    @Expose
    private Object catalogueDescription;
    /**
     * Independent of regularPrice; no ordering or presence between the two prices is enforced
     * here.
     */
    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;
    /**
     * Raw integer from the JSON, not converted to a boolean in this class.
     */
    @SerializedName("IsWishlist")
    @Expose
    private Integer isWishlist;
    @SerializedName("VendorCode")
    @Expose
    private String vendorCode;
    @SerializedName("VendorName")
    @Expose
    private String vendorName;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    @Override
    public String toString() {
        // Quotes only the String fields, so a null productName prints as productName='null' while
        // a null regularPrice or catalogueCode prints as a bare null.
        return "TopMobilesHome{" +
                "productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", regularPrice=" + regularPrice +
                ", mainImage='" + mainImage + '\'' +
                ", catalogueCode=" + catalogueCode +
                ", catalogueName=" + catalogueName +
                ", catalogueDescription=" + catalogueDescription +
                ", offerPrice=" + offerPrice +
                ", isWishlist=" + isWishlist +
                ", vendorCode='" + vendorCode + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", imagePath='" + imagePath + '\'' +
                '}';
    }

    /**
     * Assigns every argument unchanged in field order; no argument is validated or copied.
     */
    public TopMobilesHome(String productCode, String productName, Double regularPrice, String mainImage, Object catalogueCode, Object catalogueName, Object catalogueDescription, Double offerPrice, Integer isWishlist, String vendorCode, String vendorName, String imagePath) {
        this.productCode = productCode;
        this.productName = productName;
        this.regularPrice = regularPrice;
        this.mainImage = mainImage;
        this.catalogueCode = catalogueCode;
        this.catalogueName = catalogueName;
        this.catalogueDescription = catalogueDescription;
        this.offerPrice = offerPrice;
        this.isWishlist = isWishlist;
        this.vendorCode = vendorCode;
        this.vendorName = vendorName;
        this.imagePath = imagePath;
    }

    public String getProductCode() {
        return productCode;
    }

    /**
     * All setters in this class assign directly and accept null.
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Double getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(Double regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public Object getCatalogueCode() {
        return catalogueCode;
    }

    public void setCatalogueCode(Object catalogueCode) {
        this.catalogueCode = catalogueCode;
    }

    public Object getCatalogueName() {
        return catalogueName;
    }

    public void setCatalogueName(Object catalogueName) {
        this.catalogueName = catalogueName;
    }

    public Object getCatalogueDescription() {
        return catalogueDescription;
    }

    public void setCatalogueDescription(Object catalogueDescription) {
        this.catalogueDescription = catalogueDescription;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public Integer getIsWishlist() {
        return isWishlist;
    }

    public void setIsWishlist(Integer isWishlist) {
        this.isWishlist = isWishlist;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Last of the setters; the value is stored as given, with no check against mainImage.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
