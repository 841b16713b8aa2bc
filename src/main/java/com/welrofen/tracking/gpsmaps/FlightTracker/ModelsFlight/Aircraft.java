/*
 * A plain Gson holder with no setters, so each field keeps what the JSON gave, or null for a
 * missing key. Being Serializable, it can travel with its FlightTracker in an Intent.
 */
package com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "aircraft" part of a live flight: type code, registration and transponder address.
 */
public class Aircraft implements Serializable {

    @SerializedName("icaoCode")
    @Expose
    private String icaoCode;
    @SerializedName("regNumber")
    @Expose
    private String regNumber;
    @SerializedName("icao24")
    @Expose
    private String icao24;

    public String getIcaoCode() {
        return icaoCode;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public String getIcao24() {
        return icao24;
    }

}
