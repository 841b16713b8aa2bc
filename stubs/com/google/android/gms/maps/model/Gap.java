/*
 * Stand-in for a gap of a Google Maps line pattern.
 */
package com.google.android.gms.maps.model;

public class Gap extends PatternItem {

    public Gap(float length) {
        super(length);
    }
}
