/*
 * Drives MapsFlightActivity, the single-flight map opened with a "position" extra that indexes the
 * static AllFlightsFragment.flights list. The first test starts from a bare aircraft marker and
 * moves through a tap that needs stored airports. It then checks the dashed route, the filled info
 * panel and the share chooser that carries the aircraft's coordinates. The second test advances
 * the main looper a minute at a time to drive the refetch. It shows the screen keeps following its
 * flight after the list is reordered, keeps it through an error, clears it once the flight is
 * gone, and stops after destroy.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;
import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.Models.Airports;
import com.welrofen.tracking.gpsmaps.R;
import com.welrofen.tracking.gpsmaps.StandIn;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapsFlightActivityTest {

    /**
     * The map comes back from getMapAsync through a one-element array, and waitFor runs until the
     * callback has filled it.
     */
    private static GoogleMap map(MapsFlightActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        StandIn.waitFor(() -> map[0] != null);
        return map[0];
    }

    private static String text(MapsFlightActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void markerTapDrawsRouteFillsPanelAndShareSendsAircraftPosition() {
        StandIn.serve(StandIn.SAMPLE);
        AllFlightsFragment.flights = StandIn.sampleFlights();
        // Position 1 in the sample list is EK29, whose marker snippet reads DXB,LHR.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsFlightActivity.class).putExtra("position", 1);
        MapsFlightActivity activity = Robolectric.buildActivity(MapsFlightActivity.class, intent).setup().get();
        GoogleMap map = map(activity);

        assertEquals(1, map.getMarkers().size());
        Marker plane = map.getMarkers().get(0);
        assertEquals("DXB,LHR", plane.getSnippet());
        assertEquals(305f, plane.getRotation(), 0);
        assertEquals(41.0, plane.getPosition().latitude, 0);
        // The camera is centred on the aircraft, at the same latitude as its marker.
        assertEquals(41.0, map.getCameraTarget().latitude, 0);
        // With no flight selected yet, share only shows a toast.
        activity.findViewById(R.id.share).performClick();
        assertEquals("Select a flight on map.", ShadowToast.getTextOfLatestToast());

        // No airports stored yet: the tap toasts and draws no route.
        map.tapMarker(plane);
        // Two toasts in all: the share toast above and this tap's.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(1, map.getMarkers().size());
        assertEquals(0, map.getPolylines().size());

        // With airports in the store, the same tap adds a Departure marker and an Arrival marker,
        // both tagged "route", to the aircraft marker, three in all.
        StandIn.store(AirportsList.class, Airports.class);
        map.tapMarker(plane);
        assertEquals(3, map.getMarkers().size());
        Marker departure = map.getMarkers().get(1);
        Marker arrival = map.getMarkers().get(2);
        assertEquals("Departure", departure.getTitle());
        assertEquals("route", departure.getTag());
        assertEquals("Arrival", arrival.getTitle());
        assertEquals("route", arrival.getTag());
        assertEquals(1, map.getPolylines().size());
        Polyline route = map.getPolylines().get(0);
        // The line runs from the departure airport through the aircraft to the arrival airport and
        // is drawn magenta, clickable and dashed.
        assertEquals(Arrays.asList(new LatLng(25.252778, 55.364444), plane.getPosition(), new LatLng(51.4775, -0.461389)).toString(),
                route.getPoints().toString());
        assertEquals(Color.MAGENTA, route.getColor());
        assertTrue(route.isClickable());
        assertTrue(route.getPattern().get(0) instanceof Dash);
        assertTrue(route.getPattern().get(1) instanceof Gap);

        assertEquals("United Arab Emirates", text(activity, R.id.info_from));
        assertEquals("United Kingdom", text(activity, R.id.info_to));
        // The airline field joins two codes with a slash.
        assertEquals("EK/UAE", text(activity, R.id.info_airline));
        assertEquals("29", text(activity, R.id.info_reg));
        // The times appear after the tap, so the test waits for them.
        StandIn.waitFor(() -> text(activity, R.id.info_departuretm).equals("07:45:00"));
        assertEquals("11:35:00", text(activity, R.id.info_arrivaltm));

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is a maps link built from the aircraft position, 41.0 and 30.5, wrapped
        // in a chooser intent.
        assertEquals("http://maps.google.com/maps?q=41.0,30.5", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Lets the refresh cycle run a minute, then the main looper until the condition holds. */
    private static void aMinuteLater(java.util.function.BooleanSupplier until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        StandIn.waitFor(until);
    }

    @Test
    public void everyMinuteTheFlightIsFetchedAgainAndReplottedAtItsNewIndex() {
        // The served list is the sample reversed, so SQ494 is at index 2 when the screen opens and
        // at index 0 after the refetch.
        List<FlightTracker> reordered = StandIn.sampleFlights();
        Collections.reverse(reordered);
        StandIn.serve(StandIn.sampleWith("flights", new Gson().toJson(reordered)));
        AllFlightsFragment.flights = StandIn.sampleFlights();
        // This is kept by reference, so the wait below ends when the refetch assigns a new list to
        // the shared field.
        List<FlightTracker> before = AllFlightsFragment.flights;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsFlightActivity.class).putExtra("position", 2);
        ActivityController<MapsFlightActivity> controller = Robolectric.buildActivity(MapsFlightActivity.class, intent).setup();
        GoogleMap map = map(controller.get());
        assertEquals("SIN,DXB", map.getMarkers().get(0).getSnippet());
        aMinuteLater(() -> AllFlightsFragment.flights != before);
        assertEquals(1, map.getMarkers().size());
        // The marker still reads SIN,DXB, so the screen found its flight again in the reordered
        // list and did not read index 2, which now holds BA117.
        assertEquals("SIN,DXB", map.getMarkers().get(0).getSnippet());

        // An error status keeps the flight and the shared list; the next minute fetches again.
        List<FlightTracker> reversed = AllFlightsFragment.flights;
        File noFlights = StandIn.sampleWith();
        assertTrue(new File(noFlights, "flights.json").delete());
        StandIn.serve(noFlights);
        aMinuteLater(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(reversed, AllFlightsFragment.flights);
        assertEquals("SIN,DXB", map.getMarkers().get(0).getSnippet());

        // SQ494 has landed: no other flight takes its place.
        StandIn.serve(StandIn.sampleWith("flights", new Gson().toJson(StandIn.sampleFlights().subList(0, 2))));
        aMinuteLater(() -> "Flight is Already Landed".equals(ShadowToast.getTextOfLatestToast()));
        // Only BA117 and EK29 are served, so the landed toast appears and the map is left with no
        // marker.
        assertTrue(map.getMarkers().isEmpty());

        // Closed, the screen fetches no more.
        controller.pause().stop().destroy();
        // The toast count taken after destroy must not grow over the next two minutes of looper
        // time.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
