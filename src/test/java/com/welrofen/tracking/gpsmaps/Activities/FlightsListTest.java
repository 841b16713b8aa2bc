/*
 * Drives FlightsList through Robolectric against the served sample data. One test checks the rows,
 * the rebinding of a reused row and the tap that opens the map. The other removes the flights file
 * and expects a toast and no list. Each test waits for the asynchronous load before asserting.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.R;
import com.welrofen.tracking.gpsmaps.StandIn;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlightsListTest {

    @Test
    public void listsTheLiveFlightsAndATapOpensThemOnTheMap() {
        // The sample's three flights and, last, one with nothing but its number.
        String flights = new Gson().toJson(StandIn.sampleFlights());
        // Gson's array ends in "]". Cutting that character and appending the object plus "]" adds
        // the fourth element.
        StandIn.serve(StandIn.sampleWith("flights", flights.substring(0, flights.length() - 1) + ",{\"flight\":{\"number\":\"7\"}}]"));
        // Reset so the final size check sees only the flights of this run.
        AllFlightsFragment.flights = null;
        FlightsList screen = Robolectric.buildActivity(FlightsList.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        StandIn.waitFor(() -> list.getAdapter() != null);

        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(4, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("117", ((TextView) row.itemView.findViewById(R.id.number)).getText().toString());
        // The row, recycled for the flight with only a number, keeps nothing of BA117.
        adapter.bindViewHolder(row, 3);
        assertEquals("7", ((TextView) row.itemView.findViewById(R.id.number)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.latitude)).getText().toString());

        row.itemView.performClick();
        // The tap must start MapsActivity and leave all four flights in
        // AllFlightsFragment.flights.
        assertEquals(MapsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, AllFlightsFragment.flights.size());
    }

    @Test
    public void errorStatusToastsAndListsNothing() {
        File data = StandIn.sampleWith();
        // With the sample's flights file deleted, the screen must show "Not Found" as a toast and
        // never set an adapter.
        assertTrue(new File(data, "flights.json").delete());
        StandIn.serve(data);
        FlightsList screen = Robolectric.buildActivity(FlightsList.class).setup().get();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) screen.findViewById(R.id.my_recycler_view)).getAdapter());
    }
}
