/*
 * Stand-in for the Google Maps UI settings; nothing is drawn, so the zoom controls are not shown.
 */
package com.google.android.gms.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
