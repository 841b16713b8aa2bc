package com.welrofen.tracking.gpsmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.Models.Airlines;
import com.welrofen.tracking.gpsmaps.Models.Airplanes;
import com.welrofen.tracking.gpsmaps.Models.Airports;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void startUpLoadStoresTablesFetchesFlightsAndOpensTheMenu() {
        StandIn.serve(StandIn.SAMPLE);
        AllFlightsFragment.flights = null;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        StandIn.waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);

        Realm realm = Realm.getDefaultInstance();
        assertEquals(4, realm.where(Airports.class).findAll().size());
        assertEquals(3, realm.where(Airplanes.class).findAll().size());
        assertEquals(3, realm.where(Airlines.class).findAll().size());
        assertEquals(3, AllFlightsFragment.flights.size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
