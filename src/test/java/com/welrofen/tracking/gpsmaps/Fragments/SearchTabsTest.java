/*
 * Covers the search tab and the my flights tab of the main menu, which both list flight numbers
 * from the static AllFlightsFragment.flights. Tapping a number that is in that list starts
 * MapsFlightActivity with the flight's index as the "position" extra and stores the number in
 * Realm as a MySearchedFlights object. Tapping a number that is no longer in the list toasts
 * "Flight is Already Landed" and starts nothing. The my flights tab shows the stored numbers above
 * the full list. Picking 494 again from the full list adds a second stored row rather than being
 * skipped.
 */
package com.welrofen.tracking.gpsmaps.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.welrofen.tracking.gpsmaps.Activities.MapsFlightActivity;
import com.welrofen.tracking.gpsmaps.MainMenuActivity;
import com.welrofen.tracking.gpsmaps.Models.FlightNumbers;
import com.welrofen.tracking.gpsmaps.Models.MySearchedFlights;
import com.welrofen.tracking.gpsmaps.R;
import com.welrofen.tracking.gpsmaps.StandIn;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTabsTest {

    /**
     * The row view is built from the adapter because the list has had no layout pass.
     */
    private static void tap(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static String number(ListView list, int row) {
        return ((FlightNumbers) list.getAdapter().getItem(row)).getFlightNumber();
    }

    /**
     * Takes the next started activity, checks that it is MapsFlightActivity, and returns its
     * "position" extra, or -1 when the extra is missing.
     */
    private static int opened(MainMenuActivity menu) {
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MapsFlightActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("position", -1);
    }

    /**
     * The static mySearchedFlights list outlives a single test, so it is set to null before each
     * menu is built.
     */
    private static MainMenuActivity menu() {
        StandIn.serve(StandIn.SAMPLE);
        AllFlightsFragment.flights = StandIn.flightsWithNumberInside();
        MySearchFlightsFragment.mySearchedFlights = null;
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    @Test
    public void searchTabFilterThenTapStoresAndOpensTheTappedFlight() {
        MainMenuActivity menu = menu();
        View tab = menu.getSupportFragmentManager().findFragmentByTag(SearchFlightsFragment.class.getName()).getView();
        ListView list = tab.findViewById(R.id.listview);
        // There are four rows with 494 at row 2, so a tap on 494 must send position 2.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("117", number(list, 0));
        assertEquals("494", number(list, 2));

        ((SearchView) tab.findViewById(R.id.search)).setQuery("49", false);
        assertEquals(2, list.getAdapter().getCount());
        tap(list, 0);
        assertEquals(2, opened(menu));
        // Realm is initialised before getDefaultInstance is used to read what the tap stored.
        Realm.init(RuntimeEnvironment.getApplication());
        assertEquals("494", Realm.getDefaultInstance().where(MySearchedFlights.class).findAll().get(0).getFlight_number());

        // SQ494 has landed since the list was shown: the tap opens no other flight.
        AllFlightsFragment.flights = StandIn.sampleFlights();
        // Removing index 2 drops SQ494, the flight the filtered row points at.
        AllFlightsFragment.flights.remove(2);
        tap(list, 0);
        assertEquals("Flight is Already Landed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void myFlightsTabShowsStoredNumbersAndStoresTappedLiveOne() {
        // Two numbers are stored before the menu is built; "11" matches none of the flights.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.createObject(MySearchedFlights.class).setFlight_number("494");
        realm.createObject(MySearchedFlights.class).setFlight_number("11");
        realm.commitTransaction();
        MainMenuActivity menu = menu();
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my_flights);
        shadowOf(Looper.getMainLooper()).idle();
        View tab = menu.getSupportFragmentManager().findFragmentByTag(MySearchFlightsFragment.class.getName()).getView();
        ListView stored = tab.findViewById(R.id.myflights_list);
        ListView all = tab.findViewById(R.id.listview);
        assertEquals(2, stored.getAdapter().getCount());
        assertEquals("494", number(stored, 0));
        assertEquals(4, all.getAdapter().getCount());

        tap(stored, 0);
        assertEquals(2, opened(menu));
        // "11" is no longer live: nothing opens.
        tap(stored, 1);
        assertEquals("Flight is Already Landed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        ((SearchView) tab.findViewById(R.id.search)).setQuery("49", false);
        // Tapping 494 in the full list stores it again: the stored list grows to three with the
        // new row last, and Realm holds three objects.
        tap(all, 0);
        assertEquals(2, opened(menu));
        assertEquals(3, stored.getAdapter().getCount());
        assertEquals("494", number(stored, 2));
        assertEquals(3, realm.where(MySearchedFlights.class).findAll().size());
    }
}
