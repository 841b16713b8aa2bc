/*
 * Holds one airport record as a Realm-persisted object: identifiers, IATA and ICAO codes,
 * coordinates, geoname id, timezone and GMT value, country and city codes. Every value is a
 * String. Records are filled through the 12-argument constructor or setters and read through
 * getters. No conversion or validation takes place, so coordinates stay as the text supplied.
 */
package com.welrofen.tracking.gpsmaps.Models;

import io.realm.RealmObject;

public class Airports extends RealmObject {
    String airportId;
    String nameAirport;
    String codeIataAirport;
    String codeIcaoAirport;
    /**
     * Latitude and longitude are text, so placing a marker or measuring distance needs
     * Double.parseDouble, which throws NumberFormatException on empty or malformed values and
     * NullPointerException on null.
     */
    String latitudeAirport;
    String longitudeAirport;
    String geonameId;
    String timezone;
    /**
     * Kept apart from timezone and stored as text, so any offset arithmetic must parse it first.
     */
    String GMT;
    String nameCountry;
    String codeIso2Country;
    String codeIataCity;

    /**
     * All twelve parameters are Strings and are assigned in declaration order; passing latitude
     * and longitude the wrong way round compiles and stores swapped coordinates.
     */
    public Airports(String airportId, String nameAirport, String codeIataAirport, String codeIcaoAirport, String latitudeAirport, String longitudeAirport, String geonameId, String timezone, String GMT, String nameCountry, String codeIso2Country, String codeIataCity) {
        this.airportId = airportId;
        this.nameAirport = nameAirport;
        this.codeIataAirport = codeIataAirport;
        this.codeIcaoAirport = codeIcaoAirport;
        this.latitudeAirport = latitudeAirport;
        this.longitudeAirport = longitudeAirport;
        this.geonameId = geonameId;
        this.timezone = timezone;
        this.GMT = GMT;
        this.nameCountry = nameCountry;
        this.codeIso2Country = codeIso2Country;
        this.codeIataCity = codeIataCity;
    }

    /**
     * Realm needs this public no-argument constructor to build managed instances from stored rows.
     */
    public Airports() {
    }

    public void setAirportId(String airportId) {
        this.airportId = airportId;
    }

    public void setNameAirport(String nameAirport) {
        this.nameAirport = nameAirport;
    }

    public void setCodeIataAirport(String codeIataAirport) {
        this.codeIataAirport = codeIataAirport;
    }

    public void setCodeIcaoAirport(String codeIcaoAirport) {
        this.codeIcaoAirport = codeIcaoAirport;
    }

    public void setLatitudeAirport(String latitudeAirport) {
        this.latitudeAirport = latitudeAirport;
    }

    public void setLongitudeAirport(String longitudeAirport) {
        this.longitudeAirport = longitudeAirport;
    }

    public void setGeonameId(String geonameId) {
        this.geonameId = geonameId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Like every setter here, on a managed object this must run inside a Realm write transaction
     * or Realm throws IllegalStateException.
     */
    public void setGMT(String GMT) {
        this.GMT = GMT;
    }

    public void setNameCountry(String nameCountry) {
        this.nameCountry = nameCountry;
    }

    public void setCodeIso2Country(String codeIso2Country) {
        this.codeIso2Country = codeIso2Country;
    }

    public void setCodeIataCity(String codeIataCity) {
        this.codeIataCity = codeIataCity;
    }

    public String getAirportId() {
        return airportId;
    }

    public String getNameAirport() {
        return nameAirport;
    }

    public String getCodeIataAirport() {
        return codeIataAirport;
    }

    public String getCodeIcaoAirport() {
        return codeIcaoAirport;
    }

    /**
     * Returns the stored text unchanged, possibly null or empty, so callers parse and check it
     * before use.
     */
    public String getLatitudeAirport() {
        return latitudeAirport;
    }

    public String getLongitudeAirport() {
        return longitudeAirport;
    }

    public String getGeonameId() {
        return geonameId;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getGMT() {
        return GMT;
    }

    public String getNameCountry() {
        return nameCountry;
    }

    public String getCodeIso2Country() {
        return codeIso2Country;
    }

    public String getCodeIataCity() {
        return codeIataCity;
    }
}
