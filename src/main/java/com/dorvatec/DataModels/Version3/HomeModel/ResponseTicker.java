/*
 * Gson target for a reply whose "tickers" array becomes a list of Ticker objects, handed back
 * unchanged by getTickers.
 */
package com.dorvatec.DataModels.Version3.HomeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseTicker {

    /**
     * Stays null when the reply has no "tickers" key, so callers must check before iterating.
     */
    @SerializedName("tickers")
    @Expose
    private List<Ticker> tickers = null;

    @Override
    public String toString() {
        return "ResponseTicker{" +
                "tickers=" + tickers +
                '}';
    }

    public List<Ticker> getTickers() {
        return tickers;
    }
}
