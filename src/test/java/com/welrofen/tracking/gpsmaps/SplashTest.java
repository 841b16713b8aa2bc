package com.welrofen.tracking.gpsmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.Models.Airlines;
import com.welrofen.tracking.gpsmaps.Models.Airplanes;
import com.welrofen.tracking.gpsmaps.Models.Airports;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void noFlightsYet() {
        // The static list outlives a test, so it is reset to show that each test's own start-up
        // fills it.
        AllFlightsFragment.flights = null;
    }

    /** Starts Splash and waits until it asks for the location permission. */
    private static Splash loaded() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The permission request ends the load chain, so the tables and flights are read after it.
        StandIn.waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        return splash;
    }

    private static int rows(Class<? extends io.realm.RealmObject> table) {
        return Realm.getDefaultInstance().where(table).findAll().size();
    }

    @Test
    public void startUpLoadStoresTablesOnceFetchesFlightsAndOpensTheMenu() {
        StandIn.serve(StandIn.SAMPLE);
        Splash splash = loaded();
        // These counts are the sample's rows in stubs/data.
        assertEquals(4, rows(Airports.class));
        assertEquals(3, rows(Airplanes.class));
        assertEquals(3, rows(Airlines.class));
        assertEquals(3, AllFlightsFragment.flights.size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Calls the result handler directly, as the system would after the dialog.
        splash.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second start finds the tables filled and downloads none of them again.
        loaded();
        assertEquals(4, rows(Airports.class));
        assertEquals(3, rows(Airplanes.class));
        assertEquals(3, rows(Airlines.class));
    }

    @Test
    public void faultyRecordIsSkippedAndRefusedDownloadToastsWhileTheChainGoesOn() {
        // Name and JSON pairs replace airportDatabase.json and airplaneDatabase.json in a copy of
        // the sample.
        StandIn.serve(StandIn.sampleWith(
                "airportDatabase", "[{\"codeIataAirport\":\"JFK\"}, null, {\"codeIataAirport\":\"LHR\"}]",
                "airplaneDatabase", "{\"error\":\"No Record Found\"}"));
        loaded();
        // The null entry among the three airport records is skipped, leaving 2.
        assertEquals(2, rows(Airports.class));
        assertEquals(0, rows(Airplanes.class));
        // The error object gives a toast and no airplane rows, yet the airlines and flights below
        // still load.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(Airlines.class));
        assertEquals(3, AllFlightsFragment.flights.size());
    }

    @Test
    public void failedFlightsFetchStaysAndDeniedPermissionCloses() {
        StandIn.serve(StandIn.sampleWith("flights", "{\"error\":\"No Record Found\"}"));
        Splash stuck = Robolectric.buildActivity(Splash.class).setup().get();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A failed flights fetch stops the chain before the permission request, so the splash
        // stays open.
        assertNull(shadowOf(stuck).getLastRequestedPermission());
        assertFalse(stuck.isFinishing());
        // An error status, with no flights at all, leaves the splash up too.
        File noFlights = StandIn.sampleWith();
        // With flights.json gone, the test expects the toast "Not Found" and the flights list left
        // null.
        assertTrue(new File(noFlights, "flights.json").delete());
        StandIn.serve(noFlights);
        Splash refused = Robolectric.buildActivity(Splash.class).setup().get();
        StandIn.waitFor(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(refused).getLastRequestedPermission());
        assertNull(AllFlightsFragment.flights);

        StandIn.serve(StandIn.SAMPLE);
        Splash splash = loaded();
        // A denial finishes the splash without opening the menu.
        splash.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity().getComponent());
    }
}
