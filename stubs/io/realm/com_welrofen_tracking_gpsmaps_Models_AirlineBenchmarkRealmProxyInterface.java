/*
 * Stand-in for the interface that Realm's annotation processor generates for the model
 * com.welrofen.tracking.gpsmaps.Models.AirlineBenchmark: one realmGet$/realmSet$ pair per field.
 */
package io.realm;

public interface com_welrofen_tracking_gpsmaps_Models_AirlineBenchmarkRealmProxyInterface {
    String realmGet$ageFleet();
    void realmSet$ageFleet(String value);
    String realmGet$benchmarkAirlinesId();
    void realmSet$benchmarkAirlinesId(String value);
    String realmGet$codeIataAirline();
    void realmSet$codeIataAirline(String value);
    String realmGet$codeIcaoAirline();
    void realmSet$codeIcaoAirline(String value);
    String realmGet$codeIso2Country();
    void realmSet$codeIso2Country(String value);
    String realmGet$facebook();
    void realmSet$facebook(String value);
    String realmGet$founding();
    void realmSet$founding(String value);
    String realmGet$nameAirline();
    void realmSet$nameAirline(String value);
    String realmGet$nameCountry();
    void realmSet$nameCountry(String value);
    String realmGet$sizeAirline();
    void realmSet$sizeAirline(String value);
    String realmGet$statusAirline();
    void realmSet$statusAirline(String value);
    String realmGet$twitter();
    void realmSet$twitter(String value);
    String realmGet$type();
    void realmSet$type(String value);
    String realmGet$website();
    void realmSet$website(String value);
}
