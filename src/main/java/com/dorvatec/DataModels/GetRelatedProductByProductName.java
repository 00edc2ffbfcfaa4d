/*
 * Holds a related product mapped from JSON by Gson, and is also Parcelable so instances can be
 * passed through a Bundle or Intent. It has seventeen fields, but the parcel carries only ten: the
 * eight String fields and the two Double prices. The seven Object-typed fields are not written, so
 * they come back null after a parcel round trip. writeToParcel and the protected Parcel
 * constructor must process fields in the same order, and the CREATOR field connects the
 * constructor to Android's unmarshalling.
 */
package com.dorvatec.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRelatedProductByProductName implements Parcelable {

    @SerializedName("ProductCode")
    @Expose
    private String productCode;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("ProductDesc")
    @Expose
    private String productDesc;
    /**
     * Object-typed, so Gson stores whatever the JSON holds; this field and the other Object fields
     * are not written to the parcel.
     */
    @SerializedName("ProductCategory")
    @Expose
    private Object productCategory;
    @SerializedName("CategoryName")
    @Expose
    private Object categoryName;
    @SerializedName("CatalogueCode")
    @Expose
    private Object catalogueCode;
    @SerializedName("CatalogueName")
    @Expose
    private Object catalogueName;
    @SerializedName("MainImage")
    @Expose
    private String mainImage;
    @SerializedName("RegularPrice")
    @Expose
    private Double regularPrice;
    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;
    @SerializedName("VendorCode")
    @Expose
    private String vendorCode;
    @SerializedName("VendorName")
    @Expose
    private String vendorName;
    @SerializedName("ImagePath")
    @Expose
    private String imagePath;
    /**
     * The field is spelled uRL and is reached through getURL and setURL.
     */
    @SerializedName("URL")
    @Expose
    private String uRL;
    @SerializedName("BrandName")
    @Expose
    private Object brandName;
    @SerializedName("ModelName")
    @Expose
    private Object modelName;
    /**
     * Unlike the Double prices, nowPrice is an Object; it is neither parceled nor converted to a
     * number.
     */
    @SerializedName("NowPrice")
    @Expose
    private Object nowPrice;

    /**
     * Positional constructor; the Object parameters accept any value, so argument order is not
     * checked by the compiler.
     */
    public GetRelatedProductByProductName(String productCode, String productName, String productDesc, Object productCategory, Object categoryName, Object catalogueCode, Object catalogueName, String mainImage, Double regularPrice, Double offerPrice, String vendorCode, String vendorName, String imagePath, String uRL, Object brandName, Object modelName, Object nowPrice) {
        super();
        this.productCode = productCode;
        this.productName = productName;
        this.productDesc = productDesc;
        this.productCategory = productCategory;
        this.categoryName = categoryName;
        this.catalogueCode = catalogueCode;
        this.catalogueName = catalogueName;
        this.mainImage = mainImage;
        this.regularPrice = regularPrice;
        this.offerPrice = offerPrice;
        this.vendorCode = vendorCode;
        this.vendorName = vendorName;
        this.imagePath = imagePath;
        this.uRL = uRL;
        this.brandName = brandName;
        this.modelName = modelName;
        this.nowPrice = nowPrice;
    }

    /**
     * Reads four strings, then a presence byte and optional double for each price, then four
     * strings. For example, a null regular price and an offer price of 12.5 come back from the
     * bytes 0, then 1 followed by 12.5.
     */
    protected GetRelatedProductByProductName(Parcel in) {
        productCode = in.readString();
        productName = in.readString();
        productDesc = in.readString();
        mainImage = in.readString();
        // A presence byte of 0 means the price was null; any other byte means a double follows and
        // must be read to keep the later strings aligned.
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
        vendorCode = in.readString();
        vendorName = in.readString();
        imagePath = in.readString();
        uRL = in.readString();
    }

    @Override
    public String toString() {
        return "GetRelatedProductByProductName{" +
                "productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", productCategory=" + productCategory +
                ", categoryName=" + categoryName +
                ", catalogueCode=" + catalogueCode +
                ", catalogueName=" + catalogueName +
                ", mainImage='" + mainImage + '\'' +
                ", regularPrice=" + regularPrice +
                ", offerPrice=" + offerPrice +
                ", vendorCode='" + vendorCode + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", uRL='" + uRL + '\'' +
                ", brandName=" + brandName +
                ", modelName=" + modelName +
                ", nowPrice=" + nowPrice +
                '}';
    }

    /**
     * Android finds this public static field by its name, CREATOR, when rebuilding instances;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<GetRelatedProductByProductName> CREATOR = new Creator<GetRelatedProductByProductName>() {
        @Override
        public GetRelatedProductByProductName createFromParcel(Parcel in) {
            return new GetRelatedProductByProductName(in);
        }

        @Override
        public GetRelatedProductByProductName[] newArray(int size) {
            // Returns an array of the requested size whose entries are all null.
            return new GetRelatedProductByProductName[size];
        }
    };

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

    public Object getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(Object productCategory) {
        this.productCategory = productCategory;
    }

    public Object getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(Object categoryName) {
        this.categoryName = categoryName;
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

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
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

    public String getURL() {
        return uRL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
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

    public Object getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(Object nowPrice) {
        this.nowPrice = nowPrice;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads back; adding or moving
        // a field requires the same change in both places.
        dest.writeString(productCode);
        dest.writeString(productName);
        dest.writeString(productDesc);
        dest.writeString(mainImage);
        // writeDouble takes a primitive, so unboxing a null price would throw; the byte flag
        // records null as 0 and a present value as 1 followed by the double.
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
        // These last four strings are read back in this order after the two prices.
        dest.writeString(vendorCode);
        dest.writeString(vendorName);
        dest.writeString(imagePath);
        dest.writeString(uRL);
    }
}
