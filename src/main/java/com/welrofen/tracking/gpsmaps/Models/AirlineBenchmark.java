/*
 * Holds one airline's benchmark record as fourteen String columns persisted through Realm. The
 * public getters and setters never touch the fields directly; each one forwards to the matching
 * realmGet$ or realmSet$ method of the proxy interface. The bodies of those methods here read or
 * write the plain fields. When Realm hands back a managed instance, its generated RealmObjectProxy
 * subclass can override that realmGet$/realmSet$ pair, so the same public calls then reach stored
 * data instead of these fields. Both constructors check for the proxy case before they assign
 * anything.
 */
package com.welrofen.tracking.gpsmaps.Models;

import io.realm.RealmObject;
import io.realm.com_welrofen_tracking_gpsmaps_Models_AirlineBenchmarkRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AirlineBenchmark
		extends RealmObject
		implements com_welrofen_tracking_gpsmaps_Models_AirlineBenchmarkRealmProxyInterface
{
	/**
	 * Every column is a String with no default, so each stays null until it is set. Values that
	 * look numeric, such as fleet age or founding year, are kept as text, and callers must parse
	 * them. Package-private access lets code in this package read a field directly, which bypasses
	 * the realmGet$ accessors that a proxy subclass overrides.
	 */
	String facebook;
	String website;
	String benchmarkAirlinesId;
	String twitter;
	String nameAirline;
	String codeIso2Country;
	String statusAirline;
	String nameCountry;
	String type;
	String codeIcaoAirline;
	String founding;
	String ageFleet;
	String codeIataAirline;
	String sizeAirline;

	/**
	 * Setters do no validation or trimming, so null and empty strings are stored as given. Going
	 * through realmSet$ rather than assigning the field is what lets a managed proxy capture the
	 * write.
	 */
	public void setBenchmarkAirlinesId(final String benchmarkAirlinesId)
	{
		realmSet$benchmarkAirlinesId(benchmarkAirlinesId);
	}

	public void setNameAirline(final String nameAirline)
	{
		realmSet$nameAirline(nameAirline);
	}

	public void setCodeIataAirline(final String codeIataAirline)
	{
		realmSet$codeIataAirline(codeIataAirline);
	}

	public void setCodeIcaoAirline(final String codeIcaoAirline)
	{
		realmSet$codeIcaoAirline(codeIcaoAirline);
	}

	public void setNameCountry(final String nameCountry)
	{
		realmSet$nameCountry(nameCountry);
	}

	public void setCodeIso2Country(final String codeIso2Country)
	{
		realmSet$codeIso2Country(codeIso2Country);
	}

	public void setStatusAirline(final String statusAirline)
	{
		realmSet$statusAirline(statusAirline);
	}

	public void setType(final String type)
	{
		realmSet$type(type);
	}

	public void setFounding(final String founding)
	{
		realmSet$founding(founding);
	}

	public void setAgeFleet(final String ageFleet)
	{
		realmSet$ageFleet(ageFleet);
	}

	public void setSizeAirline(final String sizeAirline)
	{
		realmSet$sizeAirline(sizeAirline);
	}

	public void setWebsite(final String website)
	{
		realmSet$website(website);
	}

	public void setTwitter(final String twitter)
	{
		realmSet$twitter(twitter);
	}

	public void setFacebook(final String facebook)
	{
		realmSet$facebook(facebook);
	}

	/**
	 * Getters return whatever realmSet$ last stored, including null, with no fallback value.
	 */
	public String getBenchmarkAirlinesId()
	{
		return realmGet$benchmarkAirlinesId();
	}

	public String getNameAirline()
	{
		return realmGet$nameAirline();
	}

	public String getCodeIataAirline()
	{
		return realmGet$codeIataAirline();
	}

	public String getCodeIcaoAirline()
	{
		return realmGet$codeIcaoAirline();
	}

	public String getNameCountry()
	{
		return realmGet$nameCountry();
	}

	public String getCodeIso2Country()
	{
		return realmGet$codeIso2Country();
	}

	public String getStatusAirline()
	{
		return realmGet$statusAirline();
	}

	public String getType()
	{
		return realmGet$type();
	}

	public String getFounding()
	{
		return realmGet$founding();
	}

	public String getAgeFleet()
	{
		return realmGet$ageFleet();
	}

	public String getSizeAirline()
	{
		return realmGet$sizeAirline();
	}

	public String getWebsite()
	{
		return realmGet$website();
	}

	public String getTwitter()
	{
		return realmGet$twitter();
	}

	public String getFacebook()
	{
		return realmGet$facebook();
	}

	/**
	 * Realm requires model classes to have a public no-argument constructor. This one leaves all
	 * fourteen columns null until the setters fill them.
	 */
	public AirlineBenchmark()
	{
		// Realm-generated proxies need their object context set up on construction
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * All arguments are positional Strings, so the compiler cannot catch swapped values. The order
	 * is id, name, IATA, ICAO, country name, ISO2, status, type, founding, fleet age, size,
	 * website, twitter, facebook. That differs from the field declaration order, so match this
	 * list and not the fields.
	 */
	public AirlineBenchmark(
			String airlinesBenchmarkId,
			String nameAirline,
			String codeIataAirline,
			String codeIcaoAirline,
			String nameCountry,
			String codeIso2Country,
			String statusAirline,
			String type,
			String founding,
			String ageFleet,
			String sizeAirline,
			String website,
			String twitter,
			String facebook)
	{
		// Realm-generated proxies need their object context set up on construction
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}

		// The parameter airlinesBenchmarkId lands in the benchmarkAirlinesId column. The writes
		// run after the proxy check above and go through realmSet$, so on a proxied instance they
		// follow the overridden setters rather than the plain fields.
		realmSet$benchmarkAirlinesId(airlinesBenchmarkId);
		realmSet$nameAirline(nameAirline);
		realmSet$codeIataAirline(codeIataAirline);
		realmSet$codeIcaoAirline(codeIcaoAirline);
		realmSet$nameCountry(nameCountry);
		realmSet$codeIso2Country(codeIso2Country);
		realmSet$statusAirline(statusAirline);
		realmSet$type(type);
		realmSet$founding(founding);
		realmSet$ageFleet(ageFleet);
		realmSet$sizeAirline(sizeAirline);
		realmSet$website(website);
		realmSet$twitter(twitter);
		realmSet$facebook(facebook);
	}

	/**
	 * These are the interface accessor bodies. On an unmanaged object each one returns its backing
	 * field unchanged.
	 */
	@Override
	public String realmGet$ageFleet()
	{
		return ageFleet;
	}

	@Override
	public String realmGet$benchmarkAirlinesId()
	{
		return benchmarkAirlinesId;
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
	public String realmGet$facebook()
	{
		return facebook;
	}

	@Override
	public String realmGet$founding()
	{
		return founding;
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
	public String realmGet$twitter()
	{
		return twitter;
	}

	@Override
	public String realmGet$type()
	{
		return type;
	}

	@Override
	public String realmGet$website()
	{
		return website;
	}

	/**
	 * These are the interface mutator bodies. On an unmanaged object each one overwrites its field
	 * with no checks, so the last write wins.
	 */
	@Override
	public void realmSet$ageFleet(String value)
	{
		this.ageFleet = value;
	}

	@Override
	public void realmSet$benchmarkAirlinesId(String value)
	{
		this.benchmarkAirlinesId = value;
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
	public void realmSet$facebook(String value)
	{
		this.facebook = value;
	}

	@Override
	public void realmSet$founding(String value)
	{
		this.founding = value;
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
	public void realmSet$twitter(String value)
	{
		this.twitter = value;
	}

	@Override
	public void realmSet$type(String value)
	{
		this.type = value;
	}

	@Override
	public void realmSet$website(String value)
	{
		this.website = value;
	}
}
