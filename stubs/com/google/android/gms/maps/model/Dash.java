/*
 * Stand-in for a dash of a Google Maps line pattern.
 */
package com.google.android.gms.maps.model;

public class Dash extends PatternItem {

    public Dash(float length) {
        super(length);
    }
}
