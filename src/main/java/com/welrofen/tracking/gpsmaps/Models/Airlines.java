/*
 * Stores one airline's reference data, including callsign, hub code and accounting prefix, as
 * fifteen String columns persisted through Realm. Reads and writes follow the same two-step path
 * as the benchmark model: each public getX/setX forwards to realmGet$/realmSet$ from the proxy
 * interface. The bodies of those methods here use the plain fields. A Realm-managed instance is a
 * RealmObjectProxy subclass that can override that pair, so callers use the public accessors
 * either way. Several columns overlap with the benchmark model by name, but nothing here links or
 * copies between the two.
 */
package com.welrofen.tracking.gpsmaps.Models;

import io.realm.RealmObject;
import io.realm.com_welrofen_tracking_gpsmaps_Models_AirlinesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Airlines
		extends RealmObject
		implements com_welrofen_tracking_gpsmaps_Models_AirlinesRealmProxyInterface
{

	/**
	 * All fifteen columns are nullable Strings with no defaults, and none is converted to a number
	 * or boolean here. Code in the same package that reads these fields directly skips the
	 * realmGet$ methods that a managed proxy overrides.
	 */
	String founding;
	String codeHub;
	String nameCountry;
	String codeIso2Country;
	String active;
	String iataPrefixAccounting;
	String sizeAirline;
	String airlineId;
	String nameAirline;
	String statusAirline;
	String ageFleet;
	String codeIataAirline;
	String callsign;
	String type;
	String codeIcaoAirline;

	/**
	 * Each setter stores its argument as given, null included, by calling the matching realmSet$.
	 * That keeps writes on the path a proxy can intercept.
	 */
	public void setAirlineId(final String airlineId)
	{
		realmSet$airlineId(airlineId);
	}

	public void setNameAirline(final String nameAirline)
	{
		realmSet$nameAirline(nameAirline);
	}

	public void setCodeIataAirline(final String codeIataAirline)
	{
		realmSet$codeIataAirline(codeIataAirline);
	}

	/**
	 * Because the accounting prefix is kept as a String, leading zeros survive. For example, "014"
	 * stays "014", whereas parsing it to an int would turn it into 14.
	 */
	public void setIataPrefixAccounting(final String iataPrefixAccounting)
	{
		realmSet$iataPrefixAccounting(iataPrefixAccounting);
	}

	public void setCodeIcaoAirline(final String codeIcaoAirline)
	{
		realmSet$codeIcaoAirline(codeIcaoAirline);
	}

	public void setCallsign(final String callsign)
	{
		realmSet$callsign(callsign);
	}

	public void setType(final String type)
	{
		realmSet$type(type);
	}

	public void setStatusAirline(final String statusAirline)
	{
		realmSet$statusAirline(statusAirline);
	}

	/**
	 * The active flag is text, not a boolean. A caller testing it must compare strings and allow
	 * for null, since nothing in this class converts it.
	 */
	public void setActive(final String active)
	{
		realmSet$active(active);
	}

	public void setSizeAirline(final String sizeAirline)
	{
		realmSet$sizeAirline(sizeAirline);
	}

	public void setAgeFleet(final String ageFleet)
	{
		realmSet$ageFleet(ageFleet);
	}

	public void setFounding(final String founding)
	{
		realmSet$founding(founding);
	}

	public void setCodeHub(final String codeHub)
	{
		realmSet$codeHub(codeHub);
	}

	public void setNameCountry(final String nameCountry)
	{
		realmSet$nameCountry(nameCountry);
	}

	public void setCodeIso2Country(final String codeIso2Country)
	{
		realmSet$codeIso2Country(codeIso2Country);
	}

	/**
	 * Getters return the value most recently passed to realmSet$, or null if it was never set.
	 * They apply no defaults or formatting.
	 */
	public String getAirlineId()
	{
		return realmGet$airlineId();
	}

	public String getNameAirline()
	{
		return realmGet$nameAirline();
	}

	public String getCodeIataAirline()
	{
		return realmGet$codeIataAirline();
	}

	public String getIataPrefixAccounting()
	{
		return realmGet$iataPrefixAccounting();
	}

	public String getCodeIcaoAirline()
	{
		return realmGet$codeIcaoAirline();
	}

	public String getCallsign()
	{
		return realmGet$callsign();
	}

	public String getType()
	{
		return realmGet$type();
	}

	public String getStatusAirline()
	{
		return realmGet$statusAirline();
	}

	public String getActive()
	{
		return realmGet$active();
	}

	public String getSizeAirline()
	{
		return realmGet$sizeAirline();
	}

	public String getAgeFleet()
	{
		return realmGet$ageFleet();
	}

	public String getFounding()
	{
		return realmGet$founding();
	}

	public String getCodeHub()
	{
		return realmGet$codeHub();
	}

	public String getNameCountry()
	{
		return realmGet$nameCountry();
	}

	public String getCodeIso2Country()
	{
		return realmGet$codeIso2Country();
	}

	/**
	 * This is the public no-argument constructor Realm needs for model classes. It leaves every
	 * column null for later setters.
	 */
	public Airlines()
	{
		// Realm-generated proxies need their object context set up on construction
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * The fifteen Strings are positional. The order is id, name, IATA, accounting prefix, ICAO,
	 * callsign, type, status, active, size, fleet age, founding, hub, country name, ISO2. It
	 * differs from the field declaration order and from the benchmark constructor, where status
	 * precedes type. Code that builds one model from the other must reorder the arguments.
	 */
	public Airlines(
			String airlineId,
			String nameAirline,
			String codeIataAirline,
			String iataPrefixAccounting,
			String codeIcaoAirline,
			String callsign,
			String type,
			String statusAirline,
			String active,
			String sizeAirline,
			String ageFleet,
			String founding,
			String codeHub,
			String nameCountry,
			String codeIso2Country)
	{

		// Realm-generated proxies need their object context set up on construction
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}

		// Every column is written through realmSet$ after the proxy context check. On a proxied
		// instance, then, the assignments take the overridden path rather than landing only in the
		// plain fields.
		realmSet$airlineId(airlineId);
		realmSet$nameAirline(nameAirline);
		realmSet$codeIataAirline(codeIataAirline);
		realmSet$iataPrefixAccounting(iataPrefixAccounting);
		realmSet$codeIcaoAirline(codeIcaoAirline);
		realmSet$callsign(callsign);
		realmSet$type(type);
		realmSet$statusAirline(statusAirline);
		realmSet$active(active);
		realmSet$sizeAirline(sizeAirline);
		realmSet$ageFleet(ageFleet);
		realmSet$founding(founding);
		realmSet$codeHub(codeHub);
		realmSet$nameCountry(nameCountry);
		realmSet$codeIso2Country(codeIso2Country);
	}

	/**
	 * These are the interface accessor bodies used when no proxy overrides them. Each returns its
	 * backing field as is.
	 */
	@Override
	public String realmGet$active()
	{
		return active;
	}

	@Override
	public String realmGet$ageFleet()
	{
		return ageFleet;
	}

	@Override
	public String realmGet$airlineId()
	{
		return airlineId;
	}

	@Override
	public String realmGet$callsign()
	{
		return callsign;
	}

	@Override
	public String realmGet$codeHub()
	{
		return codeHub;
	}

	@Override
	public String realmGet$codeIataAirline()
	{
		return codeIataAirline;
	}

	@Override
	public String realmGet$codeIcaoAirline()
	{
		return codeIcaoAirline;
	}

	@Override
	public String realmGet$codeIso2Country()
	{
		return codeIso2Country;
	}

	@Override
	public String realmGet$founding()
	{
		return founding;
	}

	@Override
	public String realmGet$iataPrefixAccounting()
	{
		return iataPrefixAccounting;
	}

	@Override
	public String realmGet$nameAirline()
	{
		return nameAirline;
	}

	@Override
	public String realmGet$nameCountry()
	{
		return nameCountry;
	}

	@Override
	public String realmGet$sizeAirline()
	{
		return sizeAirline;
	}

	@Override
	public String realmGet$statusAirline()
	{
		return statusAirline;
	}

	@Override
	public String realmGet$type()
	{
		return type;
	}

	/**
	 * These are the interface mutator bodies. On an unmanaged object each one replaces its field
	 * with no validation, so repeated calls keep only the last value.
	 */
	@Override
	public void realmSet$active(String value)
	{
		this.active = value;
	}

	@Override
	public void realmSet$ageFleet(String value)
	{
		this.ageFleet = value;
	}

	@Override
	public void realmSet$airlineId(String value)
	{
		this.airlineId = value;
	}

	@Override
	public void realmSet$callsign(String value)
	{
		this.callsign = value;
	}

	@Override
	public void realmSet$codeHub(String value)
	{
		this.codeHub = value;
	}

	@Override
	public void realmSet$codeIataAirline(String value)
	{
		this.codeIataAirline = value;
	}

	@Override
	public void realmSet$codeIcaoAirline(String value)
	{
		this.codeIcaoAirline = value;
	}

	@Override
	public void realmSet$codeIso2Country(String value)
	{
		this.codeIso2Country = value;
	}

	@Override
	public void realmSet$founding(String value)
	{
		this.founding = value;
	}

	@Override
	public void realmSet$iataPrefixAccounting(String value)
	{
		this.iataPrefixAccounting = value;
	}

	@Override
	public void realmSet$nameAirline(String value)
	{
		this.nameAirline = value;
	}

	@Override
	public void realmSet$nameCountry(String value)
	{
		this.nameCountry = value;
	}

	@Override
	public void realmSet$sizeAirline(String value)
	{
		this.sizeAirline = value;
	}

	@Override
	public void realmSet$statusAirline(String value)
	{
		this.statusAirline = value;
	}

	@Override
	public void realmSet$type(String value)
	{
		this.type = value;
	}
}
