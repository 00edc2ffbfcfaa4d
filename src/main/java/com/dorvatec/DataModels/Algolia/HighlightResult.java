/*
 * Groups three nested highlight objects that Gson reads from the JSON keys ProductName, BrandName
 * and CategoryName, whose capitalised spelling must match the payload exactly. Each field is only
 * stored and handed back; nothing here builds or checks them.
 */
package com.dorvatec.DataModels.Algolia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HighlightResult {
    @SerializedName("ProductName")
    @Expose
    private ProductName productName;
    @SerializedName("BrandName")
    @Expose
    private BrandName brandName;
    @SerializedName("CategoryName")
    @Expose
    private CategoryName categoryName;

    /**
     * Takes the three parts in the same order as the fields, and any of them may be null.
     */
    public HighlightResult(ProductName productName, BrandName brandName, CategoryName categoryName) {
        this.productName = productName;
        this.brandName = brandName;
        this.categoryName = categoryName;
    }

    /**
     * Relies on each nested type's own toString; a field left null prints as the word null instead
     * of failing.
     */
    @Override
    public String toString() {
        return "HighlightResult{" +
                "productName=" + productName +
                ", brandName=" + brandName +
                ", categoryName=" + categoryName +
                '}';
    }

    public ProductName getProductName() {
        return productName;
    }

    public void setProductName(ProductName productName) {
        this.productName = productName;
    }

    public BrandName getBrandName() {
        return brandName;
    }

    public void setBrandName(BrandName brandName) {
        this.brandName = brandName;
    }

    public CategoryName getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(CategoryName categoryName) {
        this.categoryName = categoryName;
    }
}
