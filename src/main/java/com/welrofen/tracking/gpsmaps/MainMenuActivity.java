/*
 * Hosts five tab fragments in the R.id.content frame under a bottom navigation bar. The selection
 * listener swaps in a new fragment for the tapped tab and records its index in the static
 * selectedTab. onBackPressed reads that index to step one tab to the left, or to open the exit
 * screen from the first tab. onCreate must register the listener and show the first fragment
 * itself. The nested helper turns off the bar's shifting animation by reflection.
 */
package com.welrofen.tracking.gpsmaps;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.welrofen.tracking.gpsmaps.ExitScreen.ExitScreen;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.Fragments.MoreFragment;
import com.welrofen.tracking.gpsmaps.Fragments.MySearchFlightsFragment;
import com.welrofen.tracking.gpsmaps.Fragments.NearbyAirportsFragment;
import com.welrofen.tracking.gpsmaps.Fragments.SearchFlightsFragment;

import java.lang.reflect.Field;

public class MainMenuActivity extends AppCompatActivity {

    /**
     * Bound in onCreate and used again in onBackPressed to move the highlight, so it must be set
     * before any back press.
     */
    BottomNavigationView navigation;
    /**
     * Index of the shown tab, from 0 to 4, matching the order of the menu items. It is static, so
     * its value is shared by all instances; onCreate sets it to the starting tab.
     */
    static int selectedTab;
    /**
     * Fragments are placed by the R.id.content ID, not through this field.
     */
    FrameLayout content;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            FragmentTransaction fragmentTransaction;
            // Each tap starts its own transaction. Replace removes whatever fragment is in
            // R.id.content and adds a new instance, so a tab keeps no fragment state between
            // visits. The tag is the class name, so findFragmentByTag can find the current
            // fragment.
            fragmentTransaction = getSupportFragmentManager().beginTransaction();

            // Each case sets selectedTab to the tab's menu position so that onBackPressed can step
            // back to the previous tab.
            switch (item.getItemId()) {
                case R.id.navigation_search_flights:
                    selectedTab = 0;
                    fragmentTransaction.replace(R.id.content, new SearchFlightsFragment(), SearchFlightsFragment.class.getName());
                    break;
                case R.id.navigation_all_flights:
                    selectedTab = 1;
                    fragmentTransaction.replace(R.id.content, new AllFlightsFragment(), AllFlightsFragment.class.getName());
                    break;
                case R.id.navigation_nearby:
                    selectedTab = 2;
                    fragmentTransaction.replace(R.id.content, new NearbyAirportsFragment(), NearbyAirportsFragment.class.getName());
                    break;
                case R.id.navigation_my_flights:
                    selectedTab = 3;
                    fragmentTransaction.replace(R.id.content, new MySearchFlightsFragment(), MySearchFlightsFragment.class.getName());
                    break;
                case R.id.navigation_more:
                    selectedTab = 4;
                    fragmentTransaction.replace(R.id.content, new MoreFragment(), MoreFragment.class.getName());
                    break;
            }
            fragmentTransaction.commit();
            fragmentTransaction.addToBackStack(null);
            // Returning true makes the bar show the tapped item as selected.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        content = findViewById(R.id.content);
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The helper reads the bar's first child, so it has to run after setContentView has
        // inflated the bar.
        BottomNavigationViewHelper.removeShiftMode(navigation);

        // This is the starting tab, so selectedTab starts at its index whatever an earlier
        // instance left.
        selectedTab = 0;
        // The first fragment is placed directly instead of through the listener, so the listener's
        // index update does not run here.
        SearchFlightsFragment fragment = new SearchFlightsFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment, SearchFlightsFragment.class.getName());
        fragmentTransaction.commit();
    }


    @Override
    public void onBackPressed() {
        // The first case adds no operation to this transaction, so only the Intent takes effect on
        // that path.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Back moves one tab to the left and ends on the exit screen from tab 0. The menu index
        // passed to getItem must stay equal to the new selectedTab value, or the highlighted tab
        // will not match the fragment shown.
        switch (selectedTab) {
            // The exit screen is started on top, and this activity is not finished here.
            case 0:
                Intent intent = new Intent(MainMenuActivity.this, ExitScreen.class);
                startActivity(intent);
                break;
            case 1:
                selectedTab = 0;
                fragmentTransaction.replace(R.id.content, new SearchFlightsFragment(), SearchFlightsFragment.class.getName());
                navigation.getMenu().getItem(0).setChecked(true);
                break;
            case 2:
                selectedTab = 1;
                fragmentTransaction.replace(R.id.content, new AllFlightsFragment(), AllFlightsFragment.class.getName());
                navigation.getMenu().getItem(1).setChecked(true);
                break;
            case 3:
                selectedTab = 2;
                fragmentTransaction.replace(R.id.content, new NearbyAirportsFragment(), NearbyAirportsFragment.class.getName());
                navigation.getMenu().getItem(2).setChecked(true);
                break;
            case 4:
                selectedTab = 3;
                fragmentTransaction.replace(R.id.content, new MySearchFlightsFragment(), MySearchFlightsFragment.class.getName());
                navigation.getMenu().getItem(3).setChecked(true);
                break;
            // Any index outside 0 to 4 is reset to the first tab and handled like case 0.
            default:
                selectedTab = 0;
                Intent intent2 = new Intent(MainMenuActivity.this, ExitScreen.class);
                startActivity(intent2);
                break;
        }

        fragmentTransaction.commit();
        fragmentTransaction.addToBackStack(null);
    }

    /**
     * Holds only a static method and no state, so it can be called with any BottomNavigationView.
     */
    public static class BottomNavigationViewHelper {
        @SuppressLint("RestrictedApi")
        public static void removeShiftMode(BottomNavigationView view) {
            // Assumes the bar's first child is a BottomNavigationMenuView. Any other child type
            // throws ClassCastException, which the catch blocks below do not handle.
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
            try {
                // getDeclaredField searches only the runtime class, not its superclasses. If the
                // field is missing, the item loop below is skipped too, because it sits in the
                // same try block.
                Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
                shiftingMode.setAccessible(true);
                shiftingMode.setBoolean(menuView, false);
                // Access is switched back off once the value is written. The value already set
                // stays in place.
                shiftingMode.setAccessible(false);
                // Each item also has its own shifting flag, so turning it off on the menu view
                // alone is not enough.
                for (int i = 0; i < menuView.getChildCount(); i++) {
                    BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                    //noinspection RestrictedApi
                    item.setShiftingMode(false);
                    // set once again checked value, so view will be updated
                    //noinspection RestrictedApi
                    item.setChecked(item.getItemData().isChecked());
                }
            } catch (NoSuchFieldException e) {
                // Both failures are only logged, so the bar keeps its default shifting behaviour
                // and the activity goes on.
                Log.e("ERROR NO SUCH FIELD", "Unable to get shift mode field");
            } catch (IllegalAccessException e) {
                Log.e("ERROR ILLEGAL ALG", "Unable to change value of shift mode");
            }
        }
    }

}
