/*
 * Checks the DataBaseUI menu and the airport list screen that is backed by Realm. The menu test
 * presses each image and reads which list activity was started. The airport tests fill or empty
 * the Realm store and the served data to see where the list gets its rows and what a failed
 * download leaves behind.
 */
package com.welrofen.tracking.gpsmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.welrofen.tracking.gpsmaps.Activities.AirlinesBenchmarkList;
import com.welrofen.tracking.gpsmaps.Activities.AirlinesList;
import com.welrofen.tracking.gpsmaps.Activities.AirplanesList;
import com.welrofen.tracking.gpsmaps.Activities.AirportsBenchmarkList;
import com.welrofen.tracking.gpsmaps.Activities.AirportsList;
import com.welrofen.tracking.gpsmaps.Activities.CitiesBenchmarkList;
import com.welrofen.tracking.gpsmaps.Activities.CitiesList;
import com.welrofen.tracking.gpsmaps.Activities.CountriesList;
import com.welrofen.tracking.gpsmaps.Models.Airports;

import java.io.File;

import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataBaseUITest {

    @Test
    public void eachImageOpensItsList() {
        DataBaseUI menu = Robolectric.buildActivity(DataBaseUI.class).setup().get();
        // The two arrays pair up by index, image i with list i, so both must keep the same order
        // and length.
        int[] images = {R.id.Airports, R.id.Airlines, R.id.Airplanes, R.id.Cities, R.id.Countries,
                R.id.AirlinesBenchmark, R.id.AirportsBenchmark, R.id.CitiesBenchmark};
        Class<?>[] lists = {AirportsList.class, AirlinesList.class, AirplanesList.class, CitiesList.class, CountriesList.class,
                AirlinesBenchmarkList.class, AirportsBenchmarkList.class, CitiesBenchmarkList.class};
        for (int i = 0; i < images.length; i++) {
            menu.findViewById(images[i]).performClick();
            assertEquals(lists[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void storedRowsShowWithoutADownload() {
        // Airports are stored in Realm first, and airportDatabase.json is deleted from the served
        // data, so the rows cannot come from a download.
        StandIn.store(AirportsList.class, Airports.class);
        File noAirports = StandIn.sampleWith();
        assertTrue(new File(noAirports, "airportDatabase.json").delete());
        StandIn.serve(noAirports);

        AirportsList list = Robolectric.buildActivity(AirportsList.class).setup().get();
        // Four rows on screen and four in Realm show that the list displayed the stored airports
        // and left the store at that count.
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        assertEquals(4, Realm.getDefaultInstance().where(Airports.class).findAll().size());
    }

    @Test
    public void failedDownloadToasts() {
        // An error object in place of the airport data makes the download fail.
        StandIn.serve(StandIn.sampleWith("airportDatabase", "{\"error\":\"x\"}"));
        Robolectric.buildActivity(AirportsList.class).setup();
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Nothing reaches Realm after the failure, so the airport count is zero.
        assertEquals(0, Realm.getDefaultInstance().where(Airports.class).findAll().size());
    }
}
