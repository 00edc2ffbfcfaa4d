package com.dorvatec.DataModels;

/**
 * A ticker row built in the app, not read from JSON.
 */
public class StockListModel {

    private String shortName;

    @Override
    public String toString() {
        return "StockListModel{" +
                "shortName='" + shortName + '\'' +
                '}';
    }

    public String getShortName() {
        return shortName;
    }
}
