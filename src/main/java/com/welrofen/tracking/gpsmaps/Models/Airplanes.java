/*
 * Holds one aircraft record as a Realm-persisted object. Every attribute is kept as a String:
 * identifiers, registration and IATA/ICAO codes, build and delivery dates, owner, engines, age and
 * status. Values go in either all at once through the 24-argument constructor or one at a time
 * through setters, and come back out through matching getters. Nothing is parsed or checked here,
 * so dates, counts and ages stay exactly as the text they were given, and null is stored as null.
 */
package com.welrofen.tracking.gpsmaps.Models;

import io.realm.RealmObject;

public class Airplanes extends RealmObject {
    /**
     * Stored as text like every other field, so Realm queries compare and sort it as a string, for
     * example "10" sorts before "9".
     */
    String airplaneId;
    String numberRegistration;
    String productionLine;
    String airplaneIataType;
    String planeModel;
    String modelCode;
    String hexIcaoAirplane;
    /*
    * Код IATA
    * */
    String codeIataPlaneShort;
    /*
    * Код IATA
    * */
    String codeIataPlaneLong;
    String constructionNumber;
    String numberTestRgistration;
    /**
     * The date fields below are plain strings with no format enforced here; code that compares or
     * orders dates must parse them first rather than compare the raw text.
     */
    String rolloutDate;
    String firstFlight;
    String deliveryDate;
    /*
    * время регистрации в реестре
    * */
    String registrationDate;
    /*
    * номер серийного производства
    * */
    String lineNumber;
    String planeSeries;
    String codeIataAirline;
    String codeIcaoAirline;
    String planeOwner;
    /**
     * A count held as text, so any arithmetic needs Integer.parseInt, which throws
     * NumberFormatException on null, empty or non-numeric values such as "2.0".
     */
    String enginesCount;

    /*
    * тип двигателя
    * */
    String enginesType;
    /**
     * Age is text as well, so it must be parsed before any numeric use, under the same rules as
     * enginesCount.
     */
    String planeAge;
    String planeStatus;

    /**
     * All 24 parameters are Strings, so swapping two arguments still compiles and silently fills
     * the wrong columns. The parameter order must match the assignments one for one. The object
     * built here is unmanaged and is not saved until it is copied into a Realm.
     */
    public Airplanes(String airplaneId, String numberRegistration, String productionLine, String airplaneIataType, String planeModel, String modelCode, String hexIcaoAirplane, String codeIataPlaneShort, String codeIataPlaneLong, String constructionNumber, String numberTestRgistration, String rolloutDate, String firstFlight, String deliveryDate, String registrationDate, String lineNumber, String planeSeries, String codeIataAirline, String codeIcaoAirline, String planeOwner, String enginesCount, String enginesType, String planeAge, String planeStatus) {
        this.airplaneId = airplaneId;
        this.numberRegistration = numberRegistration;
        this.productionLine = productionLine;
        this.airplaneIataType = airplaneIataType;
        this.planeModel = planeModel;
        this.modelCode = modelCode;
        this.hexIcaoAirplane = hexIcaoAirplane;
        this.codeIataPlaneShort = codeIataPlaneShort;
        this.codeIataPlaneLong = codeIataPlaneLong;
        this.constructionNumber = constructionNumber;
        this.numberTestRgistration = numberTestRgistration;
        this.rolloutDate = rolloutDate;
        this.firstFlight = firstFlight;
        this.deliveryDate = deliveryDate;
        this.registrationDate = registrationDate;
        this.lineNumber = lineNumber;
        this.planeSeries = planeSeries;
        this.codeIataAirline = codeIataAirline;
        this.codeIcaoAirline = codeIcaoAirline;
        this.planeOwner = planeOwner;
        this.enginesCount = enginesCount;
        this.enginesType = enginesType;
        this.planeAge = planeAge;
        this.planeStatus = planeStatus;
    }

    /**
     * Realm requires a public no-argument constructor to create managed instances when reading
     * rows back. Removing it breaks Realm's generated proxy class for this model.
     */
    public Airplanes() {
    }

    /**
     * On a managed instance, Realm's proxy turns each setter into a database write, which must run
     * inside a write transaction or Realm throws IllegalStateException. On an unmanaged instance
     * the setters only change the field.
     */
    public void setAirplaneId(String airplaneId) {
        this.airplaneId = airplaneId;
    }

    public void setNumberRegistration(String numberRegistration) {
        this.numberRegistration = numberRegistration;
    }

    public void setProductionLine(String productionLine) {
        this.productionLine = productionLine;
    }

    public void setAirplaneIataType(String airplaneIataType) {
        this.airplaneIataType = airplaneIataType;
    }

    public void setPlaneModel(String planeModel) {
        this.planeModel = planeModel;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setHexIcaoAirplane(String hexIcaoAirplane) {
        this.hexIcaoAirplane = hexIcaoAirplane;
    }

    public void setCodeIataPlaneShort(String codeIataPlaneShort) {
        this.codeIataPlaneShort = codeIataPlaneShort;
    }

    public void setCodeIataPlaneLong(String codeIataPlaneLong) {
        this.codeIataPlaneLong = codeIataPlaneLong;
    }

    public void setConstructionNumber(String constructionNumber) {
        this.constructionNumber = constructionNumber;
    }

    public void setNumberTestRgistration(String numberTestRgistration) {
        this.numberTestRgistration = numberTestRgistration;
    }

    public void setRolloutDate(String rolloutDate) {
        this.rolloutDate = rolloutDate;
    }

    public void setFirstFlight(String firstFlight) {
        this.firstFlight = firstFlight;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setPlaneSeries(String planeSeries) {
        this.planeSeries = planeSeries;
    }

    public void setCodeIataAirline(String codeIataAirline) {
        this.codeIataAirline = codeIataAirline;
    }

    public void setCodeIcaoAirline(String codeIcaoAirline) {
        this.codeIcaoAirline = codeIcaoAirline;
    }

    public void setPlaneOwner(String planeOwner) {
        this.planeOwner = planeOwner;
    }

    public void setEnginesCount(String enginesCount) {
        this.enginesCount = enginesCount;
    }

    public void setEnginesType(String enginesType) {
        this.enginesType = enginesType;
    }

    public void setPlaneAge(String planeAge) {
        this.planeAge = planeAge;
    }

    public void setPlaneStatus(String planeStatus) {
        this.planeStatus = planeStatus;
    }

    /**
     * On a managed instance, Realm's proxy serves each getter from the stored row, and the object
     * may only be read on the thread whose Realm it came from; other threads get
     * IllegalStateException.
     */
    public String getAirplaneId() {
        return airplaneId;
    }

    public String getNumberRegistration() {
        return numberRegistration;
    }

    public String getProductionLine() {
        return productionLine;
    }

    public String getAirplaneIataType() {
        return airplaneIataType;
    }

    public String getPlaneModel() {
        return planeModel;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getHexIcaoAirplane() {
        return hexIcaoAirplane;
    }

    public String getCodeIataPlaneShort() {
        return codeIataPlaneShort;
    }

    public String getCodeIataPlaneLong() {
        return codeIataPlaneLong;
    }

    public String getConstructionNumber() {
        return constructionNumber;
    }

    public String getNumberTestRgistration() {
        return numberTestRgistration;
    }

    public String getRolloutDate() {
        return rolloutDate;
    }

    public String getFirstFlight() {
        return firstFlight;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public String getPlaneSeries() {
        return planeSeries;
    }

    public String getCodeIataAirline() {
        return codeIataAirline;
    }

    public String getCodeIcaoAirline() {
        return codeIcaoAirline;
    }

    public String getPlaneOwner() {
        return planeOwner;
    }

    public String getEnginesCount() {
        return enginesCount;
    }

    public String getEnginesType() {
        return enginesType;
    }

    public String getPlaneAge() {
        return planeAge;
    }

    /**
     * Returns whatever status text was stored; no fixed set of values is enforced here, so callers
     * must handle unexpected strings and null.
     */
    public String getPlaneStatus() {
        return planeStatus;
    }
}
