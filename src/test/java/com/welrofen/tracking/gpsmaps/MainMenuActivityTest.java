/*
 * Checks the main menu's bottom navigation and its More tab under Robolectric. openMenu serves the
 * sample data, sets the static flights and resets the static selectedTab to 0 before each test, so
 * every test starts on the search tab. Selecting each bar item shows its fragment. Back presses
 * then walk down the tabs one at a time, keeping the bar's checked item in step, and one more
 * press on the search tab opens ExitScreen. Each of the More tab's three entries starts its own
 * activity.
 */
package com.welrofen.tracking.gpsmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.welrofen.tracking.gpsmaps.Activities.FlightsList;
import com.welrofen.tracking.gpsmaps.Activities.PrivacyPolicy;
import com.welrofen.tracking.gpsmaps.ExitScreen.ExitScreen;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.Fragments.MoreFragment;
import com.welrofen.tracking.gpsmaps.Fragments.MySearchFlightsFragment;
import com.welrofen.tracking.gpsmaps.Fragments.NearbyAirportsFragment;
import com.welrofen.tracking.gpsmaps.Fragments.SearchFlightsFragment;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    private MainMenuActivity menu;
    private BottomNavigationView navigation;

    @Before
    public void openMenu() {
        StandIn.serve(StandIn.SAMPLE);
        AllFlightsFragment.flights = StandIn.sampleFlights();
        // selectedTab is static and survives between tests, so it is reset before the menu is
        // built.
        MainMenuActivity.selectedTab = 0;
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        navigation = menu.findViewById(R.id.navigation);
    }

    private Fragment shown() {
        // Idling the main looper commits any pending fragment transaction before the content
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return menu.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private String next() {
        // Each call consumes the started intent and returns null when nothing was started.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void barSwitchesTabsKeepsLabelsAndBackStepsLeftToTheExitScreen() throws Exception {
        assertTrue(shown() instanceof SearchFlightsFragment);
        BottomNavigationMenuView bar = (BottomNavigationMenuView) navigation.getChildAt(0);
        // Reads the private mShiftingMode field of BottomNavigationMenuView by reflection; it must
        // be false. Nothing may be logged under the tag "ERROR NO SUCH FIELD".
        Field shifting = BottomNavigationMenuView.class.getDeclaredField("mShiftingMode");
        shifting.setAccessible(true);
        assertFalse(shifting.getBoolean(bar));
        assertTrue(ShadowLog.getLogsForTag("ERROR NO SUCH FIELD").isEmpty());

        int[] items = {R.id.navigation_all_flights, R.id.navigation_nearby, R.id.navigation_my_flights, R.id.navigation_more};
        Class<?>[] tabs = {AllFlightsFragment.class, NearbyAirportsFragment.class, MySearchFlightsFragment.class, MoreFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            assertTrue(tabs[i].isInstance(shown()));
        }
        // left[i] is the fragment for bar item i, so four presses from More show items 3, 2, 1 and
        // 0, with that item checked each time.
        Class<?>[] left = {SearchFlightsFragment.class, AllFlightsFragment.class, NearbyAirportsFragment.class, MySearchFlightsFragment.class};
        for (int tab = 3; tab >= 0; tab--) {
            menu.onBackPressed();
            assertTrue(left[tab].isInstance(shown()));
            assertTrue(navigation.getMenu().getItem(tab).isChecked());
        }
        // No activity has been started yet; only the fifth press, made on the search tab, opens
        // ExitScreen.
        assertNull(next());
        menu.onBackPressed();
        assertEquals(ExitScreen.class.getName(), next());
    }

    @Test
    public void moreTabOpensDatabaseMenuPrivacyPolicyAndLiveFlights() {
        navigation.setSelectedItemId(R.id.navigation_more);
        shown().getView().findViewById(R.id.more_database).performClick();
        assertEquals(DataBaseUI.class.getName(), next());
        shown().getView().findViewById(R.id.more_privacy_policy).performClick();
        assertEquals(PrivacyPolicy.class.getName(), next());
        shown().getView().findViewById(R.id.more_flights_list).performClick();
        assertEquals(FlightsList.class.getName(), next());
    }
}
