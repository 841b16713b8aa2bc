/*
 * Holds one benchmark row in Realm through plain setters and getters, every value as text. No
 * field is a primary key, so storing the same entry twice gives two rows.
 */
package com.welrofen.tracking.gpsmaps.Models;

import io.realm.RealmObject;

/**
 * Realm model for one entry of the city benchmark. Popularity is kept as the text received.
 */
public class CityBenchmark extends RealmObject {
    String benchmarkCitiesId;
    String nameCity;
    String codeIataCity;
    String nameCountry;
    String codeIso2Country;
    /**
     * Sorting on this text field orders it lexically, so "9" comes after "10"; parse it to a
     * number before ranking.
     */
    String popularity;

    /**
     * On a managed object, this setter and each of the others must run inside a Realm write
     * transaction.
     */
    public void setBenchmarkCitiesId(String benchmarkCitiesId) {
        this.benchmarkCitiesId = benchmarkCitiesId;
    }

    public void setNameCity(String nameCity) {
        this.nameCity = nameCity;
    }

    public void setCodeIataCity(String codeIataCity) {
        this.codeIataCity = codeIataCity;
    }

    public void setNameCountry(String nameCountry) {
        this.nameCountry = nameCountry;
    }

    public void setCodeIso2Country(String codeIso2Country) {
        this.codeIso2Country = codeIso2Country;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getBenchmarkCitiesId() {
        return benchmarkCitiesId;
    }

    public String getNameCity() {
        return nameCity;
    }

    public String getCodeIataCity() {
        return codeIataCity;
    }

    public String getNameCountry() {
        return nameCountry;
    }

    public String getCodeIso2Country() {
        return codeIso2Country;
    }

    public String getPopularity() {
        return popularity;
    }
}
