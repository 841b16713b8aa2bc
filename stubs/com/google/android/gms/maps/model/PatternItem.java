/*
 * Stand-in for one element of a Google Maps line pattern.
 */
package com.google.android.gms.maps.model;

public abstract class PatternItem {

    /** Length in pixels. */
    public final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
