/*
 * Holds one product record that Gson fills from JSON keys, and lets it pass between Android
 * components as a Parcelable. Values come in through JSON, the all-fields constructor or the
 * setters. They go out through the getters, toString or writeToParcel. The parcel constructor and
 * writeToParcel are a pair that must handle the same values in the same order. Each boxed number
 * is preceded by a one-byte presence flag, so a null survives the round trip, and Android reaches
 * the parcel constructor through CREATOR.
 */
package com.dorvatec.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable {

    @Expose
    @SerializedName("ProductCode")
    private String productCode;
    @Expose
    @SerializedName("ProductName")
    private String productName;
    @Expose
    @SerializedName("ProductDesc")
    private String productDesc;
    /**
     * Prices and the rating are boxed Double, so a missing or null JSON value stays null; unboxing
     * one in arithmetic without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("RegularPrice")
    private Double regularPrice;
    @Expose
    @SerializedName("OfferPrice")
    private Double offerPrice;
    @Expose
    @SerializedName("MainImage")
    private String mainImage;
    @Expose
    @SerializedName("RatingValue")
    private Double ratingValue;
    @Expose
    @SerializedName("CategoryCode")
    private String categoryCode;
    @Expose
    @SerializedName("CategoryName")
    private String categoryName;
    @Expose
    @SerializedName("CatalogueCode")
    private String catalogueCode;
    @Expose
    @SerializedName("CatalogueName")
    private String catalogueName;
    @Expose
    @SerializedName("AdditionalProperty")
    private String additionalProperty;
    /**
     * The field keeps the name uRL, while its accessors are getURL and setURL and its JSON key is
     * URL.
     */
    @Expose
    @SerializedName("URL")
    private String uRL;
    @Expose
    @SerializedName("VendorCode")
    private String vendorCode;
    @Expose
    @SerializedName("VendorName")
    private String vendorName;
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;
    /**
     * Integer rather than int, so an absent key gives null instead of 0; the parcel code keeps
     * that difference with its flag byte.
     */
    @Expose
    @SerializedName("IsWishlist")
    private Integer isWishlist;
    /**
     * Declared as Object, these three take whatever JSON shape arrives: Gson fills them with a
     * String, a Double, a Boolean, a map for an object, a list for an array, or null.
     */
    @Expose
    @SerializedName("BrandName")
    private Object brandName;
    @Expose
    @SerializedName("ModelName")
    private Object modelName;
    @Expose
    @SerializedName("ModelNumber")
    private Object modelNumber;

    /**
     * String fields are wrapped in single quotes and the rest are not; a null field prints as the
     * word null, and Object fields print through their own toString, so a map shows its entries.
     */
    @Override
    public String toString() {
        return "Product{" +
                "productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", regularPrice=" + regularPrice +
                ", offerPrice=" + offerPrice +
                ", mainImage='" + mainImage + '\'' +
                ", ratingValue=" + ratingValue +
                ", categoryCode='" + categoryCode + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", catalogueCode='" + catalogueCode + '\'' +
                ", catalogueName='" + catalogueName + '\'' +
                ", additionalProperty='" + additionalProperty + '\'' +
                ", uRL='" + uRL + '\'' +
                ", vendorCode='" + vendorCode + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", isWishlist=" + isWishlist +
                ", brandName=" + brandName +
                ", modelName=" + modelName +
                ", modelNumber=" + modelNumber +
                '}';
    }

    /**
     * Parameters follow field declaration order, and with twenty arguments of repeating types a
     * swapped pair of Strings or Doubles still compiles, so check positions when adding a field.
     * With no zero-argument constructor, Gson creates instances without running any constructor,
     * and keys absent from the JSON leave fields null.
     */
    public Product(String productCode, String productName, String productDesc, Double regularPrice, Double offerPrice, String mainImage, Double ratingValue, String categoryCode, String categoryName, String catalogueCode, String catalogueName, String additionalProperty, String uRL, String vendorCode, String vendorName, String imagePath, Integer isWishlist, Object brandName, Object modelName, Object modelNumber) {
        this.productCode = productCode;
        this.productName = productName;
        this.productDesc = productDesc;
        this.regularPrice = regularPrice;
        this.offerPrice = offerPrice;
        this.mainImage = mainImage;
        this.ratingValue = ratingValue;
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
        this.catalogueCode = catalogueCode;
        this.catalogueName = catalogueName;
        this.additionalProperty = additionalProperty;
        this.uRL = uRL;
        this.vendorCode = vendorCode;
        this.vendorName = vendorName;
        this.imagePath = imagePath;
        this.isWishlist = isWishlist;
        this.brandName = brandName;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public Double getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(Double regularPrice) {
        this.regularPrice = regularPrice;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public Double getRatingValue() {
        return ratingValue;
    }

    public void setRatingValue(Double ratingValue) {
        this.ratingValue = ratingValue;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCatalogueCode() {
        return catalogueCode;
    }

    public void setCatalogueCode(String catalogueCode) {
        this.catalogueCode = catalogueCode;
    }

    public String getCatalogueName() {
        return catalogueName;
    }

    public void setCatalogueName(String catalogueName) {
        this.catalogueName = catalogueName;
    }

    public String getAdditionalProperty() {
        return additionalProperty;
    }

    public void setAdditionalProperty(String additionalProperty) {
        this.additionalProperty = additionalProperty;
    }

    public String getURL() {
        return uRL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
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

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Integer getIsWishlist() {
        return isWishlist;
    }

    public void setIsWishlist(Integer isWishlist) {
        this.isWishlist = isWishlist;
    }

    public Object getBrandName() {
        return brandName;
    }

    public void setBrandName(Object brandName) {
        this.brandName = brandName;
    }

    public Object getModelName() {
        return modelName;
    }

    public void setModelName(Object modelName) {
        this.modelName = modelName;
    }

    public Object getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(Object modelNumber) {
        this.modelNumber = modelNumber;
    }

    /**
     * Rebuilds a product from a parcel made by writeToParcel, reading values in exactly the order
     * they were written; adding or moving one read without the matching write shifts every later
     * value.
     */
    protected Product(Parcel in) {
        productCode = in.readString();
        productName = in.readString();
        productDesc = in.readString();
        // A zero flag byte means the writer stored null and no double follows. For example, a null
        // regularPrice is written as byte 0 alone, so this branch sets null and the next read is
        // offerPrice's flag.
        if (in.readByte() == 0) {
            regularPrice = null;
        } else {
            regularPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            offerPrice = null;
        } else {
            offerPrice = in.readDouble();
        }
        mainImage = in.readString();
        if (in.readByte() == 0) {
            ratingValue = null;
        } else {
            ratingValue = in.readDouble();
        }
        categoryCode = in.readString();
        categoryName = in.readString();
        catalogueCode = in.readString();
        catalogueName = in.readString();
        additionalProperty = in.readString();
        uRL = in.readString();
        vendorCode = in.readString();
        vendorName = in.readString();
        imagePath = in.readString();
        if (in.readByte() == 0) {
            isWishlist = null;
        } else {
            isWishlist = in.readInt();
        }
    }

    /**
     * Strings are written directly, since writeString accepts null. Each boxed number is written
     * as a flag byte followed by its value. The flags parameter is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productCode);
        dest.writeString(productName);
        dest.writeString(productDesc);
        // writeDouble takes a primitive, so passing a null Double would throw
        // NullPointerException; flag byte 0 records the null instead.
        if (regularPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(regularPrice);
        }
        if (offerPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(offerPrice);
        }
        dest.writeString(mainImage);
        if (ratingValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(ratingValue);
        }
        dest.writeString(categoryCode);
        dest.writeString(categoryName);
        dest.writeString(catalogueCode);
        dest.writeString(catalogueName);
        dest.writeString(additionalProperty);
        dest.writeString(uRL);
        dest.writeString(vendorCode);
        dest.writeString(vendorName);
        dest.writeString(imagePath);
        // Same flag pattern for the Integer, written with writeInt, so the reader must use readInt
        // at this position.
        if (isWishlist == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isWishlist);
        }
    }

    /**
     * Zero signals that the parcel holds no file descriptors; only strings and numbers are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling a Product, so
     * it must keep that name; createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
