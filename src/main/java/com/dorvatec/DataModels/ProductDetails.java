/*
 * Groups the parts of one product response: the Product itself, a specification string, a ratings
 * object, and lists of reviews, images and related products. Gson fills each from its JSON key.
 * Nothing here combines or checks the parts; callers reach each through its getter.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetails {

    /**
     * Review elements are untyped, so Gson turns each JSON object in the array into a Map and
     * callers must cast accordingly.
     */
    @Expose
    @SerializedName("ProductReviews")
    private List<Object> productReviews = null;
    /**
     * A list whose key is absent from the JSON stays null, so callers must check before iterating.
     */
    @Expose
    @SerializedName("ProductImages")
    private List<ProductImage> productImages = null;
    @Expose
    @SerializedName("GetRelatedProductByProductName")
    private List<GetRelatedProductByProductName> getRelatedProductByProductName = null;
    @Expose
    @SerializedName("Product")
    private Product product;
    @Expose
    @SerializedName("FullSpecification")
    private String fullSpecification;
    @Expose
    @SerializedName("ProductRatings")
    private ProductRatings productRatings;

    /**
     * Parameter order differs from field order: product and fullSpecification come first, and
     * ratings sit between images and related products.
     */
    public ProductDetails(Product product, String fullSpecification, List<Object> productReviews, List<ProductImage> productImages, ProductRatings productRatings, List<GetRelatedProductByProductName> getRelatedProductByProductName) {
        this.product = product;
        this.fullSpecification = fullSpecification;
        this.productReviews = productReviews;
        this.productImages = productImages;
        this.productRatings = productRatings;
        this.getRelatedProductByProductName = getRelatedProductByProductName;
    }

    @Override
    public String toString() {
        return "ProductDetails{" +
                "product=" + product +
                ", fullSpecification='" + fullSpecification + '\'' +
                ", productReviews=" + productReviews +
                ", productImages=" + productImages +
                ", productRatings=" + productRatings +
                ", getRelatedProductByProductName=" + getRelatedProductByProductName +
                '}';
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getFullSpecification() {
        return fullSpecification;
    }

    public void setFullSpecification(String fullSpecification) {
        this.fullSpecification = fullSpecification;
    }

    public List<Object> getProductReviews() {
        return productReviews;
    }

    public void setProductReviews(List<Object> productReviews) {
        this.productReviews = productReviews;
    }

    public List<ProductImage> getProductImages() {
        return productImages;
    }

    public void setProductImages(List<ProductImage> productImages) {
        this.productImages = productImages;
    }

    public ProductRatings getProductRatings() {
        return productRatings;
    }

    public void setProductRatings(ProductRatings productRatings) {
        this.productRatings = productRatings;
    }

    /**
     * The doubled Get in this accessor name comes from prefixing the field name, which mirrors the
     * JSON key.
     */
    public List<GetRelatedProductByProductName> getGetRelatedProductByProductName() {
        return getRelatedProductByProductName;
    }

    public void setGetRelatedProductByProductName(List<GetRelatedProductByProductName> getRelatedProductByProductName) {
        this.getRelatedProductByProductName = getRelatedProductByProductName;
    }

}
