package com.dorvatec.Utils;

import java.util.ArrayList;

/**
 * App-wide state shared between screens for the running process.
 */
public class Constants {

    public static String COUNTRY;
    public static String LANGUAGE;
    public static String TOKEN_FIREBASE;
    public static String SEARCH_STRING;
    public static String COUPON_ID = "";
    // 1 = grid, 2 = list
    public static int VIEW_LIST_GRID = 1;
    // 1 = top categories of the home feed, 2 = the category list
    public static int VIEW_TYPE;
    public static ArrayList<String> FILTER_CATEGORIES = new ArrayList<>();
    public static ArrayList<String> FILTER_STORES = new ArrayList<>();
    public static ArrayList<String> filterValues = new ArrayList<>();
    public static ArrayList<String> filterString = new ArrayList<>();
}
