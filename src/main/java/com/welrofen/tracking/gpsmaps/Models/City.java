package com.welrofen.tracking.gpsmaps.Models;

import io.realm.RealmObject;

/**
 * Realm model for a city from the city database. Coordinates and the offset are stored as text and
 * are not parsed.
 */
public class City extends RealmObject {
    String cityId;
    String nameCity;
    String codeIataCity;
    String codeIso2Country;
    String latitudeCity;
    String longitudeCity;
    String timezone;
    /**
     * The uppercase name gives the accessor names setGMT and getGMT, and Gson reads it from the
     * "GMT" key.
     */
    String GMT;
    String geonameId;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setNameCity(String nameCity) {
        this.nameCity = nameCity;
    }

    public void setCodeIataCity(String codeIataCity) {
        this.codeIataCity = codeIataCity;
    }

    public void setCodeIso2Country(String codeIso2Country) {
        this.codeIso2Country = codeIso2Country;
    }

    public void setLatitudeCity(String latitudeCity) {
        this.latitudeCity = latitudeCity;
    }

    public void setLongitudeCity(String longitudeCity) {
        this.longitudeCity = longitudeCity;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setGMT(String GMT) {
        this.GMT = GMT;
    }

    public void setGeonameId(String geonameId) {
        this.geonameId = geonameId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getNameCity() {
        return nameCity;
    }

    public String getCodeIataCity() {
        return codeIataCity;
    }

    public String getCodeIso2Country() {
        return codeIso2Country;
    }

    public String getLatitudeCity() {
        return latitudeCity;
    }

    public String getLongitudeCity() {
        return longitudeCity;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getGMT() {
        return GMT;
    }

    public String getGeonameId() {
        return geonameId;
    }
}
