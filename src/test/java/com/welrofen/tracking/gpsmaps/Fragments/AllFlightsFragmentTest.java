/*
 * Exercises the all flights tab of the main menu under Robolectric. The tab plots the static
 * AllFlightsFragment.flights list on a Google map, turns a tapped marker into a route and an info
 * panel, shares a map link, and replots when the filters screen returns OK. It also covers
 * filterChecks for each filter kind, how getFiltersValue turns saved names into codes and
 * getFilterAbleValues decides which filters apply, and the one-minute refresh cycle. That cycle
 * keeps the shown flights through failures, replots on new data and is checked again after another
 * tab is selected. openTab sets the shared static flights and stored tables before building the
 * menu; the filterChecks test sets only the flights.
 */
package com.welrofen.tracking.gpsmaps.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.welrofen.tracking.gpsmaps.Activities.AirlinesList;
import com.welrofen.tracking.gpsmaps.Activities.AirplanesList;
import com.welrofen.tracking.gpsmaps.Activities.AirportsList;
import com.welrofen.tracking.gpsmaps.Activities.MapsActivityTest;
import com.welrofen.tracking.gpsmaps.Filters.FiltersActivity;
import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.MainMenuActivity;
import com.welrofen.tracking.gpsmaps.Models.Airlines;
import com.welrofen.tracking.gpsmaps.Models.Airplanes;
import com.welrofen.tracking.gpsmaps.Models.Airports;
import com.welrofen.tracking.gpsmaps.R;
import com.welrofen.tracking.gpsmaps.StandIn;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllFlightsFragmentTest {

    /**
     * These three fields are set by openTab; the filterChecks test builds its own fragment and
     * uses none of them.
     */
    private MainMenuActivity menu;
    private AllFlightsFragment tab;
    private GoogleMap map;

    /**
     * Stored tables, the sample flights (BA117 LHR>JFK, EK29 DXB>LHR, SQ494 SIN>DXB) plus a
     * grounded one with no position, and the all flights tab once its map is plotted.
     */
    private void openTab() {
        // The tables are stored before the menu is built; saved names such as "Emirates" are
        // turned into codes such as "EK" for filtering.
        StandIn.store(AirportsList.class, Airports.class);
        StandIn.store(AirlinesList.class, Airlines.class);
        StandIn.store(AirplanesList.class, Airplanes.class);
        AllFlightsFragment.flights = StandIn.sampleFlights();
        // This flight has a number and altitude 0 but no geography position, so it gets no marker:
        // four flights, three markers.
        AllFlightsFragment.flights.add(new Gson().fromJson("{\"flight\":{\"number\":\"7\"},\"geography\":{\"altitude\":\"0\"}}", FlightTracker.class));
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_all_flights);
        shadowOf(Looper.getMainLooper()).idle();
        tab = (AllFlightsFragment) menu.getSupportFragmentManager().findFragmentById(R.id.content);
        // getMapAsync hands the map to a callback, so a one-slot array carries it out of the
        // lambda. The wait ends once the map is ready and the tab's msg view is gone.
        GoogleMap[] ready = new GoogleMap[1];
        ((MapView) tab.getView().findViewById(R.id.map)).getMapAsync(m -> ready[0] = m);
        StandIn.waitFor(() -> ready[0] != null && tab.msg.getVisibility() == View.GONE);
        map = ready[0];
    }

    /**
     * The marker is found by its snippet, which holds departure and arrival codes such as
     * "DXB,LHR". A miss throws AssertionError so the failure names the snippet.
     */
    private Marker marker(String snippet) {
        for (Marker m : map.getMarkers()) {
            if (snippet.equals(m.getSnippet())) {
                return m;
            }
        }
        throw new AssertionError("no marker " + snippet);
    }

    private String text(int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    private static ArrayList<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    @Test
    public void tabPlotsFlightsShowsATappedRouteSharesAndReplotsUnderSavedFilters() {
        openTab();
        assertEquals(3, map.getMarkers().size());
        tab.getView().findViewById(R.id.share).performClick();
        // Sharing with no flight selected only shows a toast.
        assertEquals("Select a flight on map.", ShadowToast.getTextOfLatestToast());

        // Tapping EK29 raises the marker count from 3 to 5, draws a polyline of 3 points and shows
        // the info panel with both countries and the flight number "29".
        map.tapMarker(marker("DXB,LHR"));
        assertEquals(5, map.getMarkers().size());
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.container).getVisibility());
        assertEquals("United Arab Emirates", text(R.id.info_from));
        assertEquals("United Kingdom", text(R.id.info_to));
        assertEquals("29", text(R.id.info_reg));
        // The departure time is filled in after the rest of the panel, so the test waits for it
        // before reading the arrival time.
        StandIn.waitFor(() -> "07:45:00".equals(text(R.id.info_departuretm)));
        assertEquals("11:35:00", text(R.id.info_arrivaltm));
        tab.getView().findViewById(R.id.share).performClick();
        // Sharing starts a chooser; the intent it wraps carries a Google Maps link with the tapped
        // flight's position, 41.0,30.5 here.
        Intent share = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://maps.google.com/maps?q=41.0,30.5", share.getStringExtra(Intent.EXTRA_TEXT));

        tab.getView().findViewById(R.id.filters).performClick();
        Intent filters = shadowOf(menu).getNextStartedActivity();
        assertEquals(FiltersActivity.class.getName(), filters.getComponent().getClassName());
        // The filter is saved the way the filters screen saves it, then the OK result is
        // delivered, and the tab replots with only the Emirates flight left.
        menu.getSharedPreferences("filters", Context.MODE_PRIVATE).edit().putString("airline_view", "Emirates").commit();
        shadowOf(menu).receiveResult(filters, Activity.RESULT_OK, new Intent());
        StandIn.waitFor(() -> map.getMarkers().size() == 1);
        assertEquals("DXB,LHR", map.getMarkers().get(0).getSnippet());
    }

    @Test
    public void filterChecksMatchEachKindOnItsFlightField() {
        // Only the static flights are needed, because filterChecks reads flights by index; no menu
        // or map is built.
        AllFlightsFragment.flights = StandIn.sampleFlights();
        // There is one code per kind, in kind order 0 to 5: airline, aircraft, airport,
        // registration, altitude, speed.
        ArrayList<String> codes = list("EK", "A388", "DXB", "9VSWA", "11500", "875");
        // Columns are BA117, EK29 and SQ494. The altitude and speed kinds match a flight below the
        // limit, so only BA117 at 11277 is under 11500.
        boolean[][] matches = {
                {false, true, false},  // airline EK
                {false, true, false},  // aircraft A388
                {false, true, true},   // DXB: departure of EK29, arrival of SQ494
                {false, false, true},  // registration 9VSWA
                {true, false, false},  // below altitude 11500: BA117 at 11277
                {false, false, true}}; // below speed 875: SQ494 at 870
        AllFlightsFragment fragment = new AllFlightsFragment();
        for (int kind = 0; kind < 6; kind++) {
            for (int flight = 0; flight < 3; flight++) {
                assertEquals("kind " + kind + " flight " + flight, matches[kind][flight], fragment.filterChecks(kind, flight, codes));
            }
        }
    }

    @Test
    public void savedNamesBecomeCodesAndOnlyActiveFiltersNarrowTheMap() {
        openTab();
        SharedPreferences prefs = menu.getSharedPreferences("filters", Context.MODE_PRIVATE);
        prefs.edit().putString("airline_view", "Emirates").putString("aircraft_view", "Airbus A380")
                .putString("airport_view", "Singapore Changi").putString("reg_view", "9VSWA")
                .putString("altitude_view", "11500").putString("speed_view", "8").commit();
        // Names become codes ("Emirates" to "EK", "Airbus A380" to "A388", "Singapore Changi" to
        // "SIN"), the registration and altitude stay as typed, and the speed "8" comes back as
        // "0".
        assertEquals(list("EK", "A388", "SIN", "9VSWA", "11500", "0"), tab.getFiltersValue());

        // One character is unset: the grounded flight is below "50" but "5" does not filter.
        assertTrue(tab.getFilterAbleValues(list("", "", "", "", "5", "0")).isEmpty());
        assertEquals(1, tab.getFilterAbleValues(list("", "", "", "", "50", "0")).size());

        // A registration that no flight has leaves the tab's markers list empty; tab.markers is
        // checked here instead of the map's markers.
        prefs.edit().clear().putString("reg_view", "ZZZZZ").commit();
        tab.isvaluelist = false;
        tab.PlotFlightsOnMap(tab.getFilterAbleValues(tab.getFiltersValue()));
        assertTrue(tab.markers.isEmpty());
        // With no saved filters, all three flights that have a position are plotted again.
        prefs.edit().clear().commit();
        tab.isvaluelist = false;
        tab.PlotFlightsOnMap(tab.getFilterAbleValues(tab.getFiltersValue()));
        assertEquals(3, tab.markers.size());
    }

    @Test
    public void everyMinuteTheFlightsAreFetchedAgainAndReplottedWhileTheTabShows() {
        openTab();
        // An error status, then a failed download, keep the flights shown; each next minute
        // fetches again.
        File noFlights = StandIn.sampleWith();
        assertTrue(new File(noFlights, "flights.json").delete());
        StandIn.serve(noFlights);
        // Sixty seconds of main looper time reaches the next fetch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        StandIn.waitFor(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, map.getMarkers().size());
        // With a body that has an "error" field, the shown toast count rises by two and the three
        // markers still stay.
        StandIn.serve(StandIn.sampleWith("flights", "{\"error\":\"x\"}"));
        int toasts = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        StandIn.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals(3, map.getMarkers().size());
        // MapsActivityTest.MOVED replaces the flights, leaving one marker at latitude 10.
        StandIn.serve(StandIn.sampleWith("flights", MapsActivityTest.MOVED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        StandIn.waitFor(() -> map.getMarkers().size() == 1 && tab.msg.getVisibility() == View.GONE);
        assertEquals(10, map.getMarkers().get(0).getPosition().latitude, 0);

        // Another tab shown, this one's cycle stops.
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_more);
        shadowOf(Looper.getMainLooper()).idle();
        int shown = ShadowToast.shownToastCount();
        // The toast count is compared across two further minutes of looper time after the tab
        // change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
