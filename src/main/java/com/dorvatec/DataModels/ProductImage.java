/*
 * Wraps a single image URL, read by Gson from the MoreURLs key, and carries it between activities
 * as a Parcelable. writeToParcel writes the one string and the Parcel constructor reads it back,
 * so both must change in the same order if a field is added.
 */
package com.dorvatec.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product image URL. Parcelable, because the image list is passed to the full-view screen.
 */
public class ProductImage implements Parcelable {

    @SerializedName("MoreURLs")
    @Expose
    private String moreURLs;

    protected ProductImage(Parcel in) {
        moreURLs = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild items, as when the image
     * list is read back from an intent.
     */
    public static final Creator<ProductImage> CREATOR = new Creator<ProductImage>() {
        @Override
        public ProductImage createFromParcel(Parcel in) {
            return new ProductImage(in);
        }

        @Override
        public ProductImage[] newArray(int size) {
            return new ProductImage[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moreURLs);
    }

    @Override
    public String toString() {
        return "ProductImage{" +
                "moreURLs='" + moreURLs + '\'' +
                '}';
    }

    public String getMoreURLs() {
        return moreURLs;
    }
}
