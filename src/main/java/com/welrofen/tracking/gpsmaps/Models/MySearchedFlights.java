package com.welrofen.tracking.gpsmaps.Models;

import io.realm.RealmObject;

/**
 * Realm model for a flight number the user searched for, kept to list it again later.
 */
public class MySearchedFlights extends RealmObject {
    String flight_number;

    public void setFlight_number(String flight_number) {
        this.flight_number = flight_number;
    }

    public String getFlight_number() {
        return flight_number;
    }
}
