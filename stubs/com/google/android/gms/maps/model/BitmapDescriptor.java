/*
 * Stand-in for a Google Maps marker icon; nothing is drawn, so it keeps nothing.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
