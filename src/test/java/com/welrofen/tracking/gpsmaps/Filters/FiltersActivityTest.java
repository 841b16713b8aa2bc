/*
 * Drives the filters screen end to end under Robolectric, through the airline and aircraft pick
 * lists, the country search that leads to airports, the registration dialog and the altitude and
 * speed seek bars. Each pick is written at once to the "filters" shared preferences, keyed by the
 * resource entry name of the view that shows it. A reopened screen reads the entries back into the
 * same views, clear buttons and seek bar. Clearing one field or all fields changes the stored
 * entries. The apply button is enabled while a value is set and disabled when none is. Each exit
 * tried here (apply, the empty space and back) finishes the screen with RESULT_OK.
 */
package com.welrofen.tracking.gpsmaps.Filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Activities.AirlinesList;
import com.welrofen.tracking.gpsmaps.Activities.AirplanesList;
import com.welrofen.tracking.gpsmaps.Activities.AirportsList;
import com.welrofen.tracking.gpsmaps.Models.Airlines;
import com.welrofen.tracking.gpsmaps.Models.Airplanes;
import com.welrofen.tracking.gpsmaps.Models.Airports;
import com.welrofen.tracking.gpsmaps.R;
import com.welrofen.tracking.gpsmaps.StandIn;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FiltersActivityTest {

    /**
     * These text views hold the saved values, so a reopened screen can be checked against the
     * saved map through resource entry names: R.id.airline_view looks up key "airline_view".
     */
    private static final int[] VIEWS = {R.id.airline_view, R.id.aircraft_view, R.id.airport_view, R.id.reg_view, R.id.altitude_view, R.id.speed_view};
    /**
     * Clear buttons exist for the four picked text values; the two seek bar values have no entry
     * in this array.
     */
    private static final int[] CLEARS = {R.id.clear_airline, R.id.clear_aircraft, R.id.clear_airport, R.id.clear_reg};

    /**
     * This is the same preferences file the screen writes, read directly to check what was stored
     * after each step.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("filters", Context.MODE_PRIVATE);

    private static FiltersActivity open() {
        return Robolectric.buildActivity(FiltersActivity.class).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row of the open stored-rows list. */
    private static void tapRow(FiltersActivity screen, int position) {
        // Pending transactions are run first so the list fragment's view exists before the list is
        // looked up.
        screen.getFragmentManager().executePendingTransactions();
        ListView list = screen.findViewById(R.id.filter_list);
        // The row view is built from the adapter because no layout pass has run, and the position
        // is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Running pending transactions again lets the pop caused by the pick complete before the
        // caller checks the back stack.
        screen.getFragmentManager().executePendingTransactions();
    }

    /**
     * Sets the bar, then calls the listener's onStopTrackingTouch as a finished drag would, so
     * code that reacts when a drag ends sees the new progress.
     */
    private static void drag(SeekBar bar, int to) {
        bar.setProgress(to);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /**
     * An exit passes only if it both sets RESULT_OK and finishes; the all flights tab replots on
     * that result.
     */
    private static void assertOk(Activity screen) {
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void picksShowAreSavedAndComeBackWhenTheScreenReopens() {
        // The airline, aircraft and airport tables are stored first, because the rows tapped by
        // position come from them.
        StandIn.store(AirlinesList.class, Airlines.class);
        StandIn.store(AirplanesList.class, Airplanes.class);
        StandIn.store(AirportsList.class, Airports.class);
        FiltersActivity screen = open();
        assertFalse(screen.findViewById(R.id.apply_filter).isEnabled());

        screen.findViewById(R.id.airline).performClick();
        // Row 1 of the stored airlines is shown as "Emirates".
        tapRow(screen, 1);
        assertEquals("Emirates", text(screen, R.id.airline_view));
        // The pick pops the list fragment, which leaves nothing on the back stack.
        assertEquals(0, screen.getFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clear_airline).getVisibility());
        assertTrue(screen.findViewById(R.id.apply_filter).isEnabled());
        screen.findViewById(R.id.aircraft).performClick();
        // Row 1 of the aircraft list is saved as "Airbus A380", as the saved map below expects.
        tapRow(screen, 1);

        // Picking an airport goes through CountryFilter first: it lists over 200 countries, and
        // the query "sg" narrows it to one.
        screen.findViewById(R.id.airport).performClick();
        screen.getFragmentManager().executePendingTransactions();
        CountryFilter countries = (CountryFilter) screen.getFragmentManager().findFragmentById(R.id.frameContainer);
        assertTrue(countries.adapter.getItemCount() > 200);
        ((SearchView) countries.getView().findViewById(R.id.country_search)).setQuery("sg", false);
        assertEquals(1, countries.adapter.getItemCount());
        RecyclerView list = countries.getView().findViewById(R.id.country_list);
        // The RecyclerView has no child views until it is measured and laid out, so a 320 by 470
        // pass creates row 0 to click. That click leads to an airport list whose row 0 is
        // "Singapore Changi".
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        list.getChildAt(0).performClick();
        tapRow(screen, 0);
        assertEquals("Singapore Changi", text(screen, R.id.airport_view));

        screen.findViewById(R.id.reg).performClick();
        // The registration is typed into the custom EditText of the latest AlertDialog and saved
        // with its positive button; idling the main looper runs any work posted by that click.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("9VSWA");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drag((SeekBar) screen.findViewById(R.id.altitude_seekbar), 11500);
        drag((SeekBar) screen.findViewById(R.id.speed_seekbar), 875);
        // Only the altitude text is read here; the speed is checked through the saved map and
        // through the reopened bar's progress.
        assertEquals("11500", text(screen, R.id.altitude_view));

        // Expected preferences after all six picks: every value is a string, including the seek
        // bar numbers, keyed by the entry name of the view showing it. Map equality ignores entry
        // order.
        Map<String, ?> saved = Map.of("airline_view", "Emirates", "aircraft_view", "Airbus A380",
                "airport_view", "Singapore Changi", "reg_view", "9VSWA", "altitude_view", "11500", "speed_view", "875");
        assertEquals(saved, prefs.getAll());
        screen.findViewById(R.id.apply_filter).performClick();
        assertOk(screen);

        // A fresh screen must restore every text view and clear button, put the speed bar back at
        // 875, and keep apply enabled.
        FiltersActivity again = open();
        for (int id : VIEWS) {
            assertEquals(saved.get(again.getResources().getResourceEntryName(id)), text(again, id));
        }
        for (int id : CLEARS) {
            assertEquals(View.VISIBLE, again.findViewById(id).getVisibility());
        }
        assertEquals(875, ((SeekBar) again.findViewById(R.id.speed_seekbar)).getProgress());
        assertTrue(again.findViewById(R.id.apply_filter).isEnabled());
    }

    @Test
    public void clearingResetsTheScreenAndEveryExitReturnsOk() {
        // Clearing the airline keeps its key with an empty string. Apply stays enabled because the
        // registration is still set.
        prefs.edit().putString("airline_view", "Emirates").putString("reg_view", "9VSWA").commit();
        FiltersActivity screen = open();
        screen.findViewById(R.id.clear_airline).performClick();
        assertEquals("", text(screen, R.id.airline_view));
        assertEquals("", prefs.getString("airline_view", null));
        assertEquals(View.GONE, screen.findViewById(R.id.clear_airline).getVisibility());
        assertTrue(screen.findViewById(R.id.apply_filter).isEnabled());
        screen.findViewById(R.id.clear_reg).performClick();
        // After the last set value is cleared, the preferences hold no entries at all, including
        // the empty airline string, and both apply and clear-all are disabled.
        assertTrue(prefs.getAll().isEmpty());
        assertFalse(screen.findViewById(R.id.apply_filter).isEnabled());
        assertFalse(screen.findViewById(R.id.clear_filter).isEnabled());
        screen.findViewById(R.id.emptyspace).performClick();
        assertOk(screen);

        // Clear-all also resets the altitude bar from 300 to progress 0 and empties the
        // preferences; back then returns OK.
        prefs.edit().putString("aircraft_view", "Airbus A380").putString("altitude_view", "300").commit();
        screen = open();
        screen.findViewById(R.id.clear_filter).performClick();
        assertEquals("", text(screen, R.id.aircraft_view));
        assertEquals(0, ((SeekBar) screen.findViewById(R.id.altitude_seekbar)).getProgress());
        assertTrue(prefs.getAll().isEmpty());
        assertFalse(screen.findViewById(R.id.apply_filter).isEnabled());
        screen.onBackPressed();
        assertOk(screen);
    }
}
