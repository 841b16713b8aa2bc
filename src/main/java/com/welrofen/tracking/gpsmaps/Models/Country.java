/*
 * Keeps a country's twelve values in Realm, each behind a plain setter and getter. There is no
 * primary key, so adding the same country twice stores two rows, and a query returns whichever it
 * finds.
 */
package com.welrofen.tracking.gpsmaps.Models;

import io.realm.RealmObject;

/**
 * Realm model for a country from the country database. Every value, numbers included, is stored as
 * text.
 */
public class Country extends RealmObject {
    String countryId;
    String nameCountry;
    String codeIso2Country;
    String codeIso3Country;
    /**
     * Text keeps leading zeros: a code such as "004" stays "004", which an int field would store
     * as 4.
     */
    String numericIso;
    /**
     * Parse before comparing sizes, since text compares character by character and "900" sorts
     * above "1000".
     */
    String population;
    String capital;
    String continent;
    String nameCurrency;
    String codeCurrency;
    String codeFips;
    /**
     * Text keeps any sign or leading zero of the prefix exactly as given.
     */
    String phonePrefix;

    /**
     * On a managed object, setters need an open write transaction. On an unmanaged one, they only
     * set the field until it is copied into Realm.
     */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setNameCountry(String nameCountry) {
        this.nameCountry = nameCountry;
    }

    public void setCodeIso2Country(String codeIso2Country) {
        this.codeIso2Country = codeIso2Country;
    }

    public void setCodeIso3Country(String codeIso3Country) {
        this.codeIso3Country = codeIso3Country;
    }

    public void setNumericIso(String numericIso) {
        this.numericIso = numericIso;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public void setNameCurrency(String nameCurrency) {
        this.nameCurrency = nameCurrency;
    }

    public void setCodeCurrency(String codeCurrency) {
        this.codeCurrency = codeCurrency;
    }

    public void setCodeFips(String codeFips) {
        this.codeFips = codeFips;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getNameCountry() {
        return nameCountry;
    }

    public String getCodeIso2Country() {
        return codeIso2Country;
    }

    public String getCodeIso3Country() {
        return codeIso3Country;
    }

    public String getNumericIso() {
        return numericIso;
    }

    public String getPopulation() {
        return population;
    }

    public String getCapital() {
        return capital;
    }

    public String getContinent() {
        return continent;
    }

    public String getNameCurrency() {
        return nameCurrency;
    }

    public String getCodeCurrency() {
        return codeCurrency;
    }

    public String getCodeFips() {
        return codeFips;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }
}
