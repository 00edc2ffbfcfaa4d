// Replacement for the reviewratings library (not served): only the members this app calls.
package com.taufiqrahman.reviewratings;

public class BarLabels {
    public static final String[] STYPE1 = {"5", "4", "3", "2", "1"};
}
