/*
 * Stand-in for a Google Maps line: what the app gave it, and removal from its map.
 */
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * getZIndex is fixed at 0 and getTag at null, where Google Maps returns the values set.
 */
public class Polyline {

    private final PolylineOptions options;
    private final List<Polyline> shownOn;

    public Polyline(PolylineOptions options, List<Polyline> shownOn) {
        this.options = options;
        this.shownOn = shownOn;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getColor() {
        return options.getColor();
    }

    public List<PatternItem> getPattern() {
        return options.getPattern();
    }

    public boolean isClickable() {
        return options.isClickable();
    }

    public float getZIndex() {
        return 0;
    }

    public Object getTag() {
        return null;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
