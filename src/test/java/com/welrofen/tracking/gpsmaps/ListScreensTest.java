/*
 * Runs the same two checks against eight database list screens, each paired with the sample JSON
 * file it is served and the Realm table it fills. When the file is present, the table ends up with
 * one object per JSON record, and the RecyclerView adapter shows the same count. The first row's
 * text views must also show the first record's fields, matched by resource entry name. When the
 * file is deleted, the screen toasts "Not Found", stores nothing and never sets an adapter.
 */
package com.welrofen.tracking.gpsmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrofen.tracking.gpsmaps.Activities.AirlinesBenchmarkList;
import com.welrofen.tracking.gpsmaps.Activities.AirlinesList;
import com.welrofen.tracking.gpsmaps.Activities.AirplanesList;
import com.welrofen.tracking.gpsmaps.Activities.AirportsBenchmarkList;
import com.welrofen.tracking.gpsmaps.Activities.AirportsList;
import com.welrofen.tracking.gpsmaps.Activities.CitiesBenchmarkList;
import com.welrofen.tracking.gpsmaps.Activities.CitiesList;
import com.welrofen.tracking.gpsmaps.Activities.CountriesList;
import com.welrofen.tracking.gpsmaps.Models.AirlineBenchmark;
import com.welrofen.tracking.gpsmaps.Models.Airlines;
import com.welrofen.tracking.gpsmaps.Models.Airplanes;
import com.welrofen.tracking.gpsmaps.Models.AirportBenchmark;
import com.welrofen.tracking.gpsmaps.Models.Airports;
import com.welrofen.tracking.gpsmaps.Models.City;
import com.welrofen.tracking.gpsmaps.Models.CityBenchmark;
import com.welrofen.tracking.gpsmaps.Models.Country;

import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.Collection;

import io.realm.Realm;
import io.realm.RealmObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

/** Each database list screen, on an empty table: downloads, stores and shows every row, or toasts an error status. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * The name "{0}" labels each run with its endpoint; each array gives the endpoint, the
     * activity and the Realm table, in the constructor's order.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {"airportDatabase", AirportsList.class, Airports.class},
                {"airlineDatabase", AirlinesList.class, Airlines.class},
                {"airplaneDatabase", AirplanesList.class, Airplanes.class},
                {"cityDatabase", CitiesList.class, City.class},
                {"countryDatabase", CountriesList.class, Country.class},
                {"benchmarkAirlines", AirlinesBenchmarkList.class, AirlineBenchmark.class},
                {"benchmarkAirports", AirportsBenchmarkList.class, AirportBenchmark.class},
                {"benchmarkCities", CitiesBenchmarkList.class, CityBenchmark.class},
        });
    }

    /**
     * The endpoint also names the sample file, endpoint + ".json", in the sample folder and in the
     * copy used by the error test.
     */
    private final String endpoint;
    private final Class<? extends Activity> screen;
    private final Class<? extends RealmObject> table;

    public ListScreensTest(String endpoint, Class<? extends Activity> screen, Class<? extends RealmObject> table) {
        this.endpoint = endpoint;
        this.screen = screen;
        this.table = table;
    }

    @Test
    public void emptyTableDownloadsStoresAndShowsEveryRow() throws Exception {
        // Expected records are read from the same file that is served, so the counts follow the
        // sample data rather than fixed numbers.
        JsonArray sample = JsonParser.parseReader(new FileReader(new File(StandIn.SAMPLE, endpoint + ".json"))).getAsJsonArray();
        StandIn.serve(StandIn.SAMPLE);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // The adapter is still null until the list is filled, so its appearance is what the test
        // waits for.
        StandIn.waitFor(() -> list.getAdapter() != null);

        assertEquals(sample.size(), Realm.getDefaultInstance().where(table).findAll().size());
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(sample.size(), adapter.getItemCount());
        // createViewHolder and bindViewHolder bind row 0 directly, with no layout pass.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // Every text field of the row shows the record's field of the same name (empty when none).
        JsonObject record = sample.get(0).getAsJsonObject();
        ViewGroup fields = (ViewGroup) row.itemView;
        // Every child of the row root is cast to TextView, and its id's entry name must be a key
        // of the record. A view named after a key the record lacks must show "".
        for (int i = 0; i < fields.getChildCount(); i++) {
            TextView field = (TextView) fields.getChildAt(i);
            String name = activity.getResources().getResourceEntryName(field.getId());
            assertEquals(name, record.has(name) ? record.get(name).getAsString() : "", field.getText().toString());
        }
    }

    @Test
    public void errorStatusToastsAndShowsNothing() {
        // This copy of the sample data lacks this screen's file, so the fetch gets a "Not Found"
        // status.
        File data = StandIn.sampleWith();
        assertTrue(new File(data, endpoint + ".json").delete());
        StandIn.serve(data);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // The wait ends on any toast, and the toast text is then checked exactly.
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Realm.getDefaultInstance().where(table).findAll().size());
        assertNull(((RecyclerView) activity.findViewById(R.id.my_recycler_view)).getAdapter());
    }
}
