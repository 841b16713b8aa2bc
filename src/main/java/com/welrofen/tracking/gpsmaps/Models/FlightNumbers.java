package com.welrofen.tracking.gpsmaps.Models;

/**
 * One flight number as shown in the searchable flight lists.
 */
public class FlightNumbers {
    String flightNumber;

    public FlightNumbers(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getFlightNumber() {
        return flightNumber;
    }
}
