/*
 * Drives the Start screen's buttons around the flights download that fills
 * AllFlightsFragment.flights. Each test first clears or sets that static field. It then checks
 * whether a press opens its screen at once, waits behind the loading view until the download ends,
 * or shows a toast on a failed download and goes on only if flights were loaded before. The search
 * test carries on into SearchFlights and then into MapsFlightActivity.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.google.gson.Gson;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.R;
import com.welrofen.tracking.gpsmaps.StandIn;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each call consumes the next started activity, so repeated calls see each one once, and the
     * result is null when nothing was started.
     */
    private static String opened(Start start) {
        Intent next = shadowOf(start).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void searchPressedBeforeDownloadWaitsThenOpensSearchWhoseTapOpensThatFlight() {
        StandIn.serve(StandIn.sampleWith("flights", new Gson().toJson(StandIn.flightsWithNumberInside())));
        AllFlightsFragment.flights = null;
        // create() runs no main-looper task, so the download cannot have arrived yet.
        Start start = Robolectric.buildActivity(Start.class).create().get();
        // Nearby airports opens at once, even while the download is pending.
        start.findViewById(R.id.nearby_airports).performClick();
        assertEquals(NearbyMapsActivity.class.getName(), opened(start));
        // Pressing search with no flights yet shows the loading view, hides the buttons and opens
        // nothing until the download ends.
        start.findViewById(R.id.search_btn).performClick();
        assertEquals(View.VISIBLE, start.findViewById(R.id.loading_container).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.container_btns).getVisibility());
        assertNull(opened(start));

        // peek leaves the intent in place for the read on the next line.
        StandIn.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent search = shadowOf(start).getNextStartedActivity();
        assertEquals(SearchFlights.class.getName(), search.getComponent().getClassName());

        SearchFlights screen = Robolectric.buildActivity(SearchFlights.class, search).setup().get();
        ((SearchView) screen.findViewById(R.id.search)).setQuery("49", false);
        ListView list = screen.findViewById(R.id.listview);
        // Of the served flights only 494 and 49 contain 49, which gives two rows, and row 0 opens
        // SQ494.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent flight = shadowOf(screen).getNextStartedActivity();
        MapsFlightActivity maps = Robolectric.buildActivity(MapsFlightActivity.class, flight).setup().get();
        assertEquals("494", maps.current_flight.getFlight().getNumber());
        // SQ494 has landed since the list was shown: the tap opens no other flight.
        AllFlightsFragment.flights = new ArrayList<>(StandIn.sampleFlights().subList(0, 2));
        // With SQ494 gone from the live list, the same row shows a toast and opens nothing.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("Flight is Already Landed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Going back from search starts Start again.
        screen.onBackPressed();
        assertEquals(Start.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buttonsPressedAfterDownloadOpenAtOnceAndComeBackWithTheScreen() {
        StandIn.serve(StandIn.SAMPLE);
        AllFlightsFragment.flights = null;
        ActivityController<Start> controller = Robolectric.buildActivity(Start.class).setup();
        Start start = controller.get();
        // setup runs the download, and the test waits for the shared list before pressing.
        StandIn.waitFor(() -> AllFlightsFragment.flights != null);
        start.findViewById(R.id.allflights_btn).performClick();
        assertEquals(MapsActivity.class.getName(), opened(start));
        // After a full trip to the background, the buttons show and the loading view stays hidden.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, start.findViewById(R.id.container_btns).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.loading_container).getVisibility());
        start.findViewById(R.id.myflights).performClick();
        assertEquals(MyFlightsActivity.class.getName(), opened(start));
    }

    @Test
    public void failedDownloadToastsAndGoesOnOnlyWithFlightsLoadedBeforeElseThePressAfterRetries() {
        // An error object in place of the flight array makes the download fail.
        File failing = StandIn.sampleWith("flights", "{\"error\":\"x\"}");
        StandIn.serve(failing);
        AllFlightsFragment.flights = null;
        Start first = Robolectric.buildActivity(Start.class).create().get();
        first.findViewById(R.id.search_btn).performClick();
        // One toast, no screen and the buttons restored: with no flights loaded, the press leads
        // nowhere.
        StandIn.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertNull(opened(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.container_btns).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.loading_container).getVisibility());
        StandIn.serve(StandIn.SAMPLE);
        // The next press downloads again, now from the sample data, and opens search once the data
        // arrives.
        first.findViewById(R.id.search_btn).performClick();
        StandIn.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertEquals(SearchFlights.class.getName(), opened(first));

        StandIn.serve(failing);
        // With flights loaded before, the same failure still shows a toast, the second toast of
        // this test, and search opens on the old list.
        AllFlightsFragment.flights = StandIn.sampleFlights();
        Start second = Robolectric.buildActivity(Start.class).create().get();
        second.findViewById(R.id.search_btn).performClick();
        StandIn.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(SearchFlights.class.getName(), opened(second));
    }
}
