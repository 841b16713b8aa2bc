package com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "system" part of a live flight: when the position was updated (epoch seconds, as text) and
 * the squawk code.
 */
public class SystemInfo implements Serializable {

    @SerializedName("updated")
    @Expose
    private String updated;
    @SerializedName("squawk")
    @Expose
    private String squawk;

    public String getUpdated() {
        return updated;
    }

    public String getSquawk() {
        return squawk;
    }

}
