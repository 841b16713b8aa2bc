package com.welrofen.tracking.gpsmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.welrofen.tracking.gpsmaps.Activities.NearbyMapsActivity;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.Fragments.NearbyAirportsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class NearbyAirportsTest {

    /**
     * Latitude then longitude in degrees, read by locate as at[0] and at[1].
     */
    private static final double[] JFK = {40.6413, -73.7781};
    private static final double[] LONDON = {51.47, -0.4543};

    @Test
    public void nearbyTabMarksTheAirportsWithin20KmOfTheLocation() {
        StandIn.serve(StandIn.SAMPLE);
        // Fills the static flights list before the menu is built, as the splash screen's download
        // does in SplashTest.
        AllFlightsFragment.flights = StandIn.sampleFlights();
        // Granted before setup, so the screen finds the permission when it starts.
        grant();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_nearby);
        // Runs the work posted by the tab switch, so the nearby fragment is attached before it is
        // looked up by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = mapOf(menu.getSupportFragmentManager().findFragmentByTag(NearbyAirportsFragment.class.getName()));
        // Without this wait, locate could run before any listener is registered and the fix would
        // be lost.
        StandIn.waitFor(() -> !locations().getLocationUpdateListeners().isEmpty());

        locate(JFK, 1);
        StandIn.waitFor(() -> !map.getMarkers().isEmpty());
        List<String> titles = titles(map);
        // Of the sample airports, only JFK and LaGuardia are expected within 20 km of the JFK fix.
        assertEquals(2, titles.size());
        assertTrue(titles.contains("John F. Kennedy International Airport : Queens, NY 11430"));
        assertTrue(titles.contains("LaGuardia Airport : Queens, NY 11371"));
        Marker jfk = map.getMarkers().get(titles.indexOf("John F. Kennedy International Airport : Queens, NY 11430"));
        // The marker sits on the airport's own coordinates, equal to JFK's within 1e-9 degrees.
        assertEquals(40.6413, jfk.getPosition().latitude, 1e-9);
        assertEquals(-73.7781, jfk.getPosition().longitude, 1e-9);
    }

    @Test
    public void nearbyScreenReplacesTheMarkersOnTheNextLocation() {
        StandIn.serve(StandIn.SAMPLE);
        grant();
        ActivityController<NearbyMapsActivity> controller = Robolectric.buildActivity(NearbyMapsActivity.class).setup();
        GoogleMap map = mapOf(controller.get().getSupportFragmentManager().findFragmentById(R.id.nearby_fragment));
        StandIn.waitFor(() -> !locations().getLocationUpdateListeners().isEmpty());

        locate(JFK, 1);
        // Waits for the JFK pair first, so the London check below cannot pass on a first result
        // alone.
        StandIn.waitFor(() -> map.getMarkers().size() == 2);
        // Stamped 119 s after the first fix on both clocks, so a minimum time between updates does
        // not hold it back.
        locate(LONDON, 120);
        StandIn.waitFor(() -> !map.getMarkers().isEmpty());
        // Only Heathrow is left, so the JFK markers were replaced, not added to.
        assertEquals(List.of("Heathrow Airport : Longford TW6"), titles(map));

        // Closed, the screen asks for no more locations.
        controller.pause().stop().destroy();
        assertTrue(locations().getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withoutThePermissionNoLocationIsRequested() {
        StandIn.serve(StandIn.SAMPLE);
        // No grant here, so the permission stays denied.
        NearbyMapsActivity screen = Robolectric.buildActivity(NearbyMapsActivity.class).setup().get();
        GoogleMap map = mapOf(screen.getSupportFragmentManager().findFragmentById(R.id.nearby_fragment));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(locations().getLocationUpdateListeners().isEmpty());
        // With no listener registered, this fix reaches nothing and can make no marker.
        locate(JFK, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getMarkers().isEmpty());
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static ShadowLocationManager locations() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** The map the fragment got. */
    private static GoogleMap mapOf(Fragment fragment) {
        // A one-element array lets the lambda store the map, since a lambda can only capture
        // effectively final locals; the stub MapView holds one map, so this is the map the
        // fragment got.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) fragment.getView().findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        StandIn.waitFor(() -> map[0] != null);
        return map[0];
    }

    private static void locate(double[] at, long seconds) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(at[0]);
        location.setLongitude(at[1]);
        location.setAccuracy(10);
        // The same instant in milliseconds for the wall time and in nanoseconds for the elapsed
        // time.
        location.setTime(seconds * 1000);
        location.setElapsedRealtimeNanos(seconds * 1000000000L);
        locations().simulateLocation(location);
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }
}
