/*
 * Holds the values a saved flight card shows, each written through its own setter. Some fields
 * have getters and some are only written. No key field exists, so saving the same flight twice
 * gives two cards. Setters on a managed row need an open write transaction.
 */
package com.welrofen.tracking.gpsmaps.Models;

import io.realm.RealmObject;

/**
 * Realm snapshot of one live flight the user saved: position, speed, flight and aircraft codes, the
 * airline's IATA code and the update time, copied as text when the flight was added and never
 * refreshed.
 */
public class MyFlights extends RealmObject {
    String altitude;
    String direction;
    /**
     * Latitude and longitude stay text, so a map marker needs Double.parseDouble first, which
     * throws on null or empty text.
     */
    String latitude;
    String longitude;
    String horizontal;
    /**
     * Kept as text, so a check on it compares strings rather than reading a boolean.
     */
    String isGround;
    String vertical;
    /**
     * Three forms of one flight number, matching Flight's iataNumber, icaoNumber and number.
     */
    String iataNumber;
    String icaoNumber;
    String number;
    String icao24;
    /**
     * The aircraft's type code, not the airline's.
     */
    String icaoCode;
    String regNumber;
    /**
     * The airline's IATA code.
     */
    String iataCode;
    String squawk;
    /**
     * Epoch seconds as text. Multiplying by 1000 gives the milliseconds Java dates take, so "60"
     * becomes 60000 ms.
     */
    String updated;
    String status;

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setHorizontal(String horizontal) {
        this.horizontal = horizontal;
    }

    public void setIsGround(String isGround) {
        this.isGround = isGround;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    public void setIataNumber(String iataNumber) {
        this.iataNumber = iataNumber;
    }

    public void setIcaoNumber(String icaoNumber) {
        this.icaoNumber = icaoNumber;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setIcao24(String icao24) {
        this.icao24 = icao24;
    }

    public void setIcaoCode(String icaoCode) {
        this.icaoCode = icaoCode;
    }

    public void setRegNumber(String regNumber) {
        this.regNumber = regNumber;
    }

    public void setIataCode(String iataCode) {
        this.iataCode = iataCode;
    }

    public void setSquawk(String squawk) {
        this.squawk = squawk;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public String getIataCode() {
        return iataCode;
    }

    public String getIcaoCode() {
        return icaoCode;
    }

    public String getUpdated() {
        return updated;
    }

    public String getHorizontal() {
        return horizontal;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDirection() {
        return direction;
    }

    public String getNumber() {
        return number;
    }
}
