/*
 * Declares the Retrofit interface for the Aviation Edge REST service. Each method maps a relative
 * GET path to a Call that the caller runs with execute or enqueue. The converter on the Retrofit
 * instance built from BASE_URL turns the JSON reply into the declared model type. The eight
 * database and benchmark methods take no arguments and fetch whole collections, while getRoute
 * narrows its query with parameters.
 */
package com.welrofen.tracking.gpsmaps;

import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.Models.AirlineBenchmark;
import com.welrofen.tracking.gpsmaps.Models.Airlines;
import com.welrofen.tracking.gpsmaps.Models.Airplanes;
import com.welrofen.tracking.gpsmaps.Models.AirportBenchmark;
import com.welrofen.tracking.gpsmaps.Models.Airports;
import com.welrofen.tracking.gpsmaps.Models.City;
import com.welrofen.tracking.gpsmaps.Models.CityBenchmark;
import com.welrofen.tracking.gpsmaps.Models.Country;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AviationEdgeApi {
    /**
     * Retrofit resolves the relative paths below against this URL, so it must keep its trailing
     * slash. The system property aviationedge.url points the app at another server.
     */
    String BASE_URL = System.getProperty("aviationedge.url", "https://aviation-edge.com/api/public/");


    @GET("airportDatabase?key=YOUR_API_KEY")
    Call<List<Airports>> getAllAirports();

    @GET("airlineDatabase?key=YOUR_API_KEY")
    Call<List<Airlines>> getAllAirlines();

    @GET("airplaneDatabase?key=YOUR_API_KEY")
    Call<List<Airplanes>> getAllAirplanes();

    @GET("cityDatabase?key=YOUR_API_KEY")
    Call<List<City>> getAllCities();

    @GET("countryDatabase?key=YOUR_API_KEY")
    Call<List<Country>> getAllCountries();

    @GET("benchmarkAirports?key=YOUR_API_KEY")
    Call<List<AirportBenchmark>> getAllBenchmarkAirports();

    @GET("benchmarkAirlines?key=YOUR_API_KEY")
    Call<List<AirlineBenchmark>> getAllBenchmarkAirlines();

    @GET("benchmarkCities?key=YOUR_API_KEY")
    Call<List<CityBenchmark>> getAllBenchmarkCities();



    /**
     * The declared type is ArrayList rather than List, so the converter must build that concrete
     * class for the body.
     */
    @GET("flights?key=YOUR_API_KEY")
    Call<ArrayList<FlightTracker>> getAllFlights();

    @GET("routes?key=YOUR_API_KEY")
    Call<Object> getRoute(@Query("departureIata") String departureIata,
                          @Query("departureIcao") String departureIcao,
                          @Query("airlineIata") String airlineIata,
                          @Query("airlineIcao") String airlineIcao,
                          @Query("flightNumber") String flightNumber);
}
