/*
 * Holds a Gson-mapped response with five parts: two untyped values, a table of string rows, a list
 * of Product and a list of TopRelatedProduct. It has no logic beyond a constructor, accessors and
 * toString. Each field is mapped from the JSON key named in its SerializedName annotation. @Expose
 * only takes effect when Gson is built to exclude fields without that annotation.
 */
package com.dorvatec.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompareProduct {

    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds: null, a String, a Double, a
     * List or a map for an object.
     */
    @SerializedName("Product")
    @Expose
    private Object product;
    @SerializedName("ModelString")
    @Expose
    private Object modelString;
    /**
     * A list of lists of strings, each inner list kept as one row, exactly as received.
     */
    @SerializedName("AdditionalSpecifications")
    @Expose
    private List<List<String>> additionalSpecifications = null;
    @SerializedName("Products")
    @Expose
    private List<Product> products = null;
    @SerializedName("TopRelatedProducts")
    @Expose
    private List<TopRelatedProduct> topRelatedProducts = null;

    /**
     * Only stores its arguments; the lists are kept by reference, not copied.
     */
    public CompareProduct(Object product, Object modelString, List<List<String>> additionalSpecifications, List<Product> products, List<TopRelatedProduct> topRelatedProducts) {
        super();
        this.product = product;
        this.modelString = modelString;
        this.additionalSpecifications = additionalSpecifications;
        this.products = products;
        this.topRelatedProducts = topRelatedProducts;
    }

    @Override
    public String toString() {
        // Nested lists and products are printed through their own toString methods.
        return "CompareProduct{" +
                "product=" + product +
                ", modelString=" + modelString +
                ", additionalSpecifications=" + additionalSpecifications +
                ", products=" + products +
                ", topRelatedProducts=" + topRelatedProducts +
                '}';
    }

    public Object getProduct() {
        return product;
    }

    public void setProduct(Object product) {
        this.product = product;
    }

    public Object getModelString() {
        return modelString;
    }

    public void setModelString(Object modelString) {
        this.modelString = modelString;
    }

    public List<List<String>> getAdditionalSpecifications() {
        return additionalSpecifications;
    }

    public void setAdditionalSpecifications(List<List<String>> additionalSpecifications) {
        this.additionalSpecifications = additionalSpecifications;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<TopRelatedProduct> getTopRelatedProducts() {
        return topRelatedProducts;
    }

    public void setTopRelatedProducts(List<TopRelatedProduct> topRelatedProducts) {
        this.topRelatedProducts = topRelatedProducts;
    }

}
