/*
 * Drives MapsActivity under Robolectric against flight data from StandIn, reading the map through
 * getMapAsync and asserting on its markers, polylines and info panel. Both tests fill the static
 * AllFlightsFragment.flights before building the activity, so the screen plots whatever that
 * shared field holds. The first test follows marker taps to the route and the panel. The second
 * advances the main looper clock to drive the once-a-minute refetch, then checks that refetching
 * ends with destroy.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.Models.Airports;
import com.welrofen.tracking.gpsmaps.R;
import com.welrofen.tracking.gpsmaps.StandIn;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    @Test
    public void everySharedFlightIsAMarkerAndATapShowsThatFlightsRoute() {
        StandIn.store(AirportsList.class, Airports.class);
        AllFlightsFragment.flights = StandIn.sampleFlights();
        // The added entry has only a landed status and no position; the three-marker check below
        // shows the three sample flights are plotted and this entry is not.
        AllFlightsFragment.flights.add(new Gson().fromJson("{\"status\":\"landed\"}", FlightTracker.class));
        MapsActivity screen = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // A one-element array lets the callback hand the map back, and waitFor runs until that
        // callback has fired.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        StandIn.waitFor(() -> map[0] != null);
        assertEquals(3, map[0].getMarkers().size());
        // On this all-flights screen the share button's parent stays hidden.
        assertEquals(View.GONE, ((View) screen.findViewById(R.id.share).getParent()).getVisibility());

        // Markers follow the list order, so index 0 is BA117 and index 2 is SQ494.
        Marker sq494 = map[0].getMarkers().get(2);
        assertEquals("SIN,DXB", sq494.getSnippet());
        assertEquals(295f, sq494.getRotation(), 0);
        map[0].tapMarker(sq494);
        // The points run from the departure airport through the aircraft position to the arrival
        // airport, the order MapsFlightActivityTest also checks.
        assertEquals("[lat/lng: (1.350189,103.994433), lat/lng: (15.2,72.8), lat/lng: (25.252778,55.364444)]",
                map[0].getPolylines().get(0).getPoints().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.container).getVisibility());
        assertEquals("Singapore", text(screen, R.id.info_from));
        assertEquals("494", text(screen, R.id.info_reg));
        // The times arrive after the tap, so the test waits for the departure time before reading
        // the arrival time.
        StandIn.waitFor(() -> "20:35:00".equals(text(screen, R.id.info_departuretm)));
        assertEquals("23:55:00", text(screen, R.id.info_arrivaltm));

        // BA117 has no known route: SQ494's times do not stay on its panel.
        StandIn.serve(StandIn.sampleWith("routes", "[]"));
        // After this tap there are five markers, the three aircraft plus BA117's departure and
        // arrival, and still one polyline, so SQ494's route markers and line were cleared rather
        // than kept.
        map[0].tapMarker(map[0].getMarkers().get(0));
        assertEquals(1, map[0].getPolylines().size());
        assertEquals(5, map[0].getMarkers().size());
        assertEquals("117", text(screen, R.id.info_reg));
        assertEquals("", text(screen, R.id.info_departuretm));
        assertEquals("", text(screen, R.id.info_arrivaltm));
    }

    @Test
    public void everyMinuteTheFlightsAreFetchedAgainAndReplottedUntilTheScreenCloses() {
        // This data directory lacks flights.json, so the refetch a minute later gets an error
        // answer, which is toasted as Not Found.
        File noFlights = StandIn.sampleWith();
        assertTrue(new File(noFlights, "flights.json").delete());
        StandIn.serve(noFlights);
        AllFlightsFragment.flights = StandIn.sampleFlights();
        ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        StandIn.waitFor(() -> map[0] != null && map[0].getMarkers().size() == 3);
        // An error status keeps the flights shown; the next minute fetches again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        StandIn.waitFor(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, map[0].getMarkers().size());
        // MOVED holds only BA117, so the next refetch replaces the whole shared list and the map
        // drops to one marker at latitude 10.
        StandIn.serve(StandIn.sampleWith("flights", MOVED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        StandIn.waitFor(() -> map[0].getMarkers().size() == 1);
        assertEquals(10, map[0].getMarkers().get(0).getPosition().latitude, 0);
        assertEquals(1, AllFlightsFragment.flights.size());

        // After destroy, two more minutes of main looper time must bring no new toast.
        controller.pause().stop().destroy();
        int toasts = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** One live flight, BA117, at 10,20: the answer of a later flights download. */
    public static final String MOVED = "[{\"geography\":{\"latitude\":\"10\",\"longitude\":\"20\",\"direction\":\"90\"},\"speed\":{\"horizontal\":\"800\"},"
                + "\"airline\":{\"iataCode\":\"BA\"},\"departure\":{\"iataCode\":\"LHR\"},\"arrival\":{\"iataCode\":\"JFK\"},\"flight\":{\"number\":\"117\"}}]";

    /**
     * The view is cast to TextView, so an id that names another kind of view fails with
     * ClassCastException.
     */
    private static String text(MapsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
