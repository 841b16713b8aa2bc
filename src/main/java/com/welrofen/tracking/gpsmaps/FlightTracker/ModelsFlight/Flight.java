package com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "flight" part of a live flight: its number alone and with the airline's IATA or ICAO prefix.
 */
public class Flight implements Serializable {

    @SerializedName("iataNumber")
    @Expose
    private String iataNumber;
    @SerializedName("icaoNumber")
    @Expose
    private String icaoNumber;
    @SerializedName("number")
    @Expose
    private String number;

    public String getIataNumber() {
        return iataNumber;
    }

    public String getIcaoNumber() {
        return icaoNumber;
    }

    public String getNumber() {
        return number;
    }

}
