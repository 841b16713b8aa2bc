/*
 * Walks the saved-flights flow: MyFlightsActivity opens AddFlights, each confirmed row there
 * becomes a card, and each card opens the live flight, shows a toast when the flight has landed,
 * or is deleted after a long press. The static AllFlightsFragment.flights list is swapped between
 * steps, so taps and additions are checked against whichever flights are live at that moment. The
 * controller is paused and stopped while AddFlights runs, then restarted so the cards are rebuilt
 * from what was added.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Adapters.MyFlightsAdapter;
import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.R;
import com.welrofen.tracking.gpsmaps.StandIn;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFlightsTest {

    /**
     * RecyclerView binds no view holders until it has been measured and laid out, so the view is
     * sized to 480 by 2000 pixels before the holder at that adapter position is looked up.
     */
    private static MyFlightsAdapter.ViewHolder card(MyFlightsActivity screen, int position) {
        RecyclerView cards = screen.findViewById(R.id.my_recycler_view);
        cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 480, 2000);
        return (MyFlightsAdapter.ViewHolder) cards.findViewHolderForAdapterPosition(position);
    }

    /** Answers the latest dialog with its positive button, returning its message. */
    private static String confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the button click finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void addedFlightsShowAsCardsThatOpenTheLiveFlightToastWhenLandedAndDelete() {
        StandIn.serve(StandIn.SAMPLE);
        AllFlightsFragment.flights = StandIn.flightsWithNumberInside();
        ActivityController<MyFlightsActivity> controller = Robolectric.buildActivity(MyFlightsActivity.class).setup();
        MyFlightsActivity screen = controller.get();
        screen.findViewById(R.id.add_flight).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        controller.pause().stop();

        AddFlights addFlights = Robolectric.buildActivity(AddFlights.class, add).setup().get();
        ListView list = addFlights.findViewById(R.id.listview);
        // Rows 2, 1 and 0 are SQ494, EK29 and BA117, so the cards below come out in that order of
        // adding: 494, 29, 117.
        for (int row : new int[]{2, 1, 0}) {
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            assertEquals("Add to my flights", confirm());
        }
        // SQ494 has landed since the list was shown: it is not offered.
        AllFlightsFragment.flights = new ArrayList<>(StandIn.sampleFlights().subList(0, 2));
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertEquals("Flight is Already Landed", ShadowToast.getTextOfLatestToast());
        // Restarting brings MyFlightsActivity back to the front with the three saved flights.
        controller.restart().start().resume();

        assertEquals("494", card(screen, 0).number.getText().toString());
        assertEquals("29", card(screen, 1).number.getText().toString());
        assertEquals("117", card(screen, 2).number.getText().toString());

        // BA117 has landed: the live list now holds EK29, SQ494 and "49" only.
        ArrayList<FlightTracker> live = StandIn.flightsWithNumberInside();
        live.remove(0);
        AllFlightsFragment.flights = live;
        card(screen, 0).cardView.performClick();
        Intent flight = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapsFlightActivity.class.getName(), flight.getComponent().getClassName());
        // Card 0 is SQ494, which now sits at index 1 of the live list, so the extra carries 1 and
        // not the card position 0.
        assertEquals(1, flight.getIntExtra("position", -1));
        // Card 2 is BA117, which is no longer live, so the tap shows a toast and starts no
        // activity.
        card(screen, 2).cardView.performClick();
        assertEquals("Flight is Already Landed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The long press is consumed, so its release fires no click.
        assertTrue(card(screen, 1).cardView.performLongClick());
        assertEquals("Do you want delete this flight", confirm());
        // Deleting card 1, EK29, leaves two cards, with the other two moving up.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        assertEquals("494", card(screen, 0).number.getText().toString());
        assertEquals("117", card(screen, 1).number.getText().toString());
    }
}
