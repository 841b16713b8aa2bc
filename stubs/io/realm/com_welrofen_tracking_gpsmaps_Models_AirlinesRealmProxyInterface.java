/*
 * Stand-in for the interface that Realm's annotation processor generates for the model
 * com.welrofen.tracking.gpsmaps.Models.Airlines: one realmGet$/realmSet$ pair per field.
 */
package io.realm;

public interface com_welrofen_tracking_gpsmaps_Models_AirlinesRealmProxyInterface {
    String realmGet$active();
    void realmSet$active(String value);
    String realmGet$ageFleet();
    void realmSet$ageFleet(String value);
    String realmGet$airlineId();
    void realmSet$airlineId(String value);
    String realmGet$callsign();
    void realmSet$callsign(String value);
    String realmGet$codeHub();
    void realmSet$codeHub(String value);
    String realmGet$codeIataAirline();
    void realmSet$codeIataAirline(String value);
    String realmGet$codeIcaoAirline();
    void realmSet$codeIcaoAirline(String value);
    String realmGet$codeIso2Country();
    void realmSet$codeIso2Country(String value);
    String realmGet$founding();
    void realmSet$founding(String value);
    String realmGet$iataPrefixAccounting();
    void realmSet$iataPrefixAccounting(String value);
    String realmGet$nameAirline();
    void realmSet$nameAirline(String value);
    String realmGet$nameCountry();
    void realmSet$nameCountry(String value);
    String realmGet$sizeAirline();
    void realmSet$sizeAirline(String value);
    String realmGet$statusAirline();
    void realmSet$statusAirline(String value);
    String realmGet$type();
    void realmSet$type(String value);
}
