/*
 * Wraps a list of FacetHit entries together with an exhaustive-count flag and a processing time,
 * which Gson reads from the keys facetHits, exhaustiveFacetsCount and processingTimeMS. The
 * constructor and setters store the list reference as given, so later changes to that list show
 * through getFacetHits.
 */
package com.dorvatec.DataModels.Algolia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelFacets {

    /**
     * The explicit null equals Java's default, and if the JSON has no facetHits key the field
     * stays null, so callers must check it before looping.
     */
    @SerializedName("facetHits")
    @Expose
    private List<FacetHit> facetHits = null;
    @SerializedName("exhaustiveFacetsCount")
    @Expose
    private Boolean exhaustiveFacetsCount;
    @SerializedName("processingTimeMS")
    @Expose
    private Integer processingTimeMS;


    public ModelFacets(List<FacetHit> facetHits, Boolean exhaustiveFacetsCount, Integer processingTimeMS) {
        this.facetHits = facetHits;
        this.exhaustiveFacetsCount = exhaustiveFacetsCount;
        this.processingTimeMS = processingTimeMS;
    }

    @Override
    public String toString() {
        // The list prints through List.toString, which calls each FacetHit's own toString in turn.
        return "ModelFacets{" +
                "facetHits=" + facetHits +
                ", exhaustiveFacetsCount=" + exhaustiveFacetsCount +
                ", processingTimeMS=" + processingTimeMS +
                '}';
    }

    public List<FacetHit> getFacetHits() {
        return facetHits;
    }

    public void setFacetHits(List<FacetHit> facetHits) {
        this.facetHits = facetHits;
    }

    public Boolean getExhaustiveFacetsCount() {
        return exhaustiveFacetsCount;
    }

    public void setExhaustiveFacetsCount(Boolean exhaustiveFacetsCount) {
        this.exhaustiveFacetsCount = exhaustiveFacetsCount;
    }

    public Integer getProcessingTimeMS() {
        return processingTimeMS;
    }

    public void setProcessingTimeMS(Integer processingTimeMS) {
        this.processingTimeMS = processingTimeMS;
    }
}
