package com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One live flight as the Aviation Edge "flights" endpoint returns it. Gson fills each part from
 * the JSON object of the same key; a part missing from the JSON stays null.
 */
public class FlightTracker implements Serializable {

    @SerializedName("geography")
    @Expose
    private Geography geography;
    @SerializedName("speed")
    @Expose
    private Speed speed;
    @SerializedName("departure")
    @Expose
    private Codes departure;
    @SerializedName("arrival")
    @Expose
    private Codes arrival;
    @SerializedName("aircraft")
    @Expose
    private Aircraft aircraft;
    @SerializedName("airline")
    @Expose
    private Codes airline;
    @SerializedName("flight")
    @Expose
    private Flight flight;
    @SerializedName("system")
    @Expose
    private SystemInfo system;
    @SerializedName("status")
    @Expose
    private String status;

    public Geography getGeography() {
        return geography;
    }

    public Speed getSpeed() {
        return speed;
    }

    public Codes getDeparture() {
        return departure;
    }

    public Codes getArrival() {
        return arrival;
    }

    public Aircraft getAircraft() {
        return aircraft;
    }

    public Codes getAirline() {
        return airline;
    }

    public Flight getFlight() {
        return flight;
    }

    public SystemInfo getSystem() {
        return system;
    }

    public String getStatus() {
        return status;
    }

}
