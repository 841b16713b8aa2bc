/*
 * Holds one airport entry with its name, IATA code, country, ISO-2 country code, popularity and
 * website as a Realm-persisted object, all as Strings. Values are set through the 7-argument
 * constructor or setters and read back through getters, with no parsing or checks.
 */
package com.welrofen.tracking.gpsmaps.Models;

import io.realm.RealmObject;

public class AirportBenchmark extends RealmObject {
    String benchmarkAirportsId;
    String nameAirport;
    String codeIataAirport;
    String nameCountry;
    String codeIso2Country;
    /**
     * Popularity is text, so sorting by it in a query is lexical, and any ranking must parse it to
     * a number first.
     */
    String popularity;
    String website;

    /**
     * The seven String parameters must stay in the same order as the assignments, since a swap
     * compiles without error.
     */
    public AirportBenchmark(String benchmarkAirportsId, String nameAirport, String codeIataAirport, String nameCountry, String codeIso2Country, String popularity, String website) {
        this.benchmarkAirportsId = benchmarkAirportsId;
        this.nameAirport = nameAirport;
        this.codeIataAirport = codeIataAirport;
        this.nameCountry = nameCountry;
        this.codeIso2Country = codeIso2Country;
        this.popularity = popularity;
        this.website = website;
    }

    /**
     * Needed by Realm to instantiate managed rows.
     */
    public AirportBenchmark() {
    }

    public void setBenchmarkAirportsId(String benchmarkAirportsId) {
        this.benchmarkAirportsId = benchmarkAirportsId;
    }

    public void setNameAirport(String nameAirport) {
        this.nameAirport = nameAirport;
    }

    public void setCodeIataAirport(String codeIataAirport) {
        this.codeIataAirport = codeIataAirport;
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

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getBenchmarkAirportsId() {
        return benchmarkAirportsId;
    }

    public String getNameAirport() {
        return nameAirport;
    }

    public String getCodeIataAirport() {
        return codeIataAirport;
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

    public String getWebsite() {
        return website;
    }
}
