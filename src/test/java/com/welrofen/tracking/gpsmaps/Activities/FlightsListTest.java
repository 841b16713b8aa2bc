package com.welrofen.tracking.gpsmaps.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.R;
import com.welrofen.tracking.gpsmaps.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlightsListTest {

    @Test
    public void listsTheLiveFlightsAndATapOpensThemOnTheMap() {
        StandIn.serve(StandIn.SAMPLE);
        AllFlightsFragment.flights = null;
        FlightsList screen = Robolectric.buildActivity(FlightsList.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        StandIn.waitFor(() -> list.getAdapter() != null);

        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("117", ((TextView) row.itemView.findViewById(R.id.number)).getText().toString());

        row.itemView.performClick();
        assertEquals(MapsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, AllFlightsFragment.flights.size());
    }
}
