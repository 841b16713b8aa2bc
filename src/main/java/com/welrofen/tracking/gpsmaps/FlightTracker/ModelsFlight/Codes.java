package com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An IATA/ICAO code pair; the "airline", "departure" and "arrival" parts of a live flight share
 * this shape.
 */
public class Codes implements Serializable {

    @SerializedName("iataCode")
    @Expose
    private String iataCode;
    @SerializedName("icaoCode")
    @Expose
    private String icaoCode;

    public String getIataCode() {
        return iataCode;
    }

    public String getIcaoCode() {
        return icaoCode;
    }

}
