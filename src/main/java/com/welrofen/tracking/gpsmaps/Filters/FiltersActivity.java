/*
 * Lets the user set filters for airline, aircraft, airport, registration, altitude and speed, and
 * saves each one as a string in the "filters" shared preferences. Tapping a filter opens a list
 * fragment in the frame container; the pick comes back through a listener method, which shows it,
 * saves it and pops the fragment, while airports are reached through a country list first.
 * Registration comes from a text dialog, and the seek bars save when released. Every change ends
 * in enable or checkFiltersState, which keep the Apply and Clear buttons in step with whether any
 * filter is set.
 */
package com.welrofen.tracking.gpsmaps.Filters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Filters.dummy.Country;
import com.welrofen.tracking.gpsmaps.Models.Airlines;
import com.welrofen.tracking.gpsmaps.Models.Airplanes;
import com.welrofen.tracking.gpsmaps.Models.Airports;
import com.welrofen.tracking.gpsmaps.R;

import java.util.ArrayList;

public class FiltersActivity extends Activity implements View.OnClickListener, AirlineFilter.OnListAirlineFragmentInteractionListener, AirportFilter.OnListAirportFragmentInteractionListener, AircraftFilter.OnListAircraftFragmentInteractionListener, CountryFilter.OnListCountryFragmentInteractionListener {

    FrameLayout frameContainer;
    TextView airline, airline_view, aircraft, aircraft_view, airport, airport_view, reg, reg_view;
    TextView altitude_view, speed_view;
    ImageView clear_airline, clear_aircraft, clear_airport, clear_reg;
    SeekBar altitude_seekbar, speed_seekbar;
    Button apply_filter, clear_filter;
    View view;


    /**
     * Name of the preferences file that holds all six filter values; every read and write here
     * opens it in private mode.
     */
    public static final String MY_PREFS_NAME = "filters";

    /**
     * Keys for the saved filters; altitude and speed hold the seek bar progress as decimal text,
     * the others hold the text shown in the matching view.
     */
    public static final String AIRINE_VIEW = "airline_view";
    public static final String AIRCRAFT_VIEW = "aircraft_view";
    public static final String AIRPORT_VIEW = "airport_view";
    public static final String REG_VIEW = "reg_view";
    public static final String ALTITUDE_VIEW = "altitude_view";
    public static final String SPEED_VIEW = "speed_view";


    Animation slide_down, slide_up;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);

        slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);

        slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);

        // filtersInit has to run first, because setFilterOnStart writes into the views and seek
        // bars that filtersInit looks up.
        filtersInit();
        setFilterOnStart();
    }

    /**
     * Replaces the frame's content with the given fragment and records the step on the back stack,
     * so a later popBackStack or Back brings the previous content back.
     */
    void loadFragment(Fragment fragment) {
        frameContainer = findViewById(R.id.frameContainer);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameContainer, fragment);
        fragmentTransaction.addToBackStack(fragment.toString());
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }


    /**
     * Looks up every view and sends all taps to onClick; the fields stay null until this runs, so
     * it must come before any other method here.
     */
    void filtersInit() {
        airline = findViewById(R.id.airline);
        airline_view = findViewById(R.id.airline_view);

        aircraft = findViewById(R.id.aircraft);
        aircraft_view = findViewById(R.id.aircraft_view);

        airport = findViewById(R.id.airport);
        airport_view = findViewById(R.id.airport_view);

        reg = findViewById(R.id.reg);
        reg_view = findViewById(R.id.reg_view);

        altitude_view = findViewById(R.id.altitude_view);
        speed_view = findViewById(R.id.speed_view);

        clear_airline = findViewById(R.id.clear_airline);
        clear_aircraft = findViewById(R.id.clear_aircraft);
        clear_airport = findViewById(R.id.clear_airport);
        clear_reg = findViewById(R.id.clear_reg);

        altitude_seekbar = findViewById(R.id.altitude_seekbar);
        speed_seekbar = findViewById(R.id.speed_seekbar);

        apply_filter = findViewById(R.id.apply_filter);
        clear_filter = findViewById(R.id.clear_filter);

        view = findViewById(R.id.emptyspace);

        airline.setOnClickListener(this);
        airline_view.setOnClickListener(this);

        aircraft.setOnClickListener(this);
        aircraft_view.setOnClickListener(this);

        airport.setOnClickListener(this);
        airport_view.setOnClickListener(this);

        reg.setOnClickListener(this);
        reg_view.setOnClickListener(this);

        altitude_view.setOnClickListener(this);
        speed_view.setOnClickListener(this);

        clear_airline.setOnClickListener(this);
        clear_aircraft.setOnClickListener(this);
        clear_airport.setOnClickListener(this);
        clear_reg.setOnClickListener(this);

        apply_filter.setOnClickListener(this);
        clear_filter.setOnClickListener(this);

        view.setOnClickListener(this);


        // Only the release of the thumb is handled, so the value is saved once per drag instead of
        // at every step.
        altitude_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                altitude_view.setText(seekBar.getProgress() + "");
                setSharedPref(ALTITUDE_VIEW, seekBar.getProgress() + "");

                // enable runs first, then checkFiltersState; if the bar was dragged back to 0 and
                // nothing else is set, checkFiltersState calls clearAll, so the buttons end up
                // disabled.
                enable();
                checkFiltersState();
            }
        });

        speed_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                speed_view.setText(seekBar.getProgress() + "");
                setSharedPref(SPEED_VIEW, seekBar.getProgress() + "");

                enable();
                checkFiltersState();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each filter's label and value view open the same thing; the airport pair opens the
        // country list, because airports are picked per country.
        switch (v.getId()) {
            case R.id.airline:
                loadFragment(new AirlineFilter());
                break;
            case R.id.airline_view:
                loadFragment(new AirlineFilter());
                break;
            case R.id.aircraft:
                loadFragment(new AircraftFilter());
                break;
            case R.id.aircraft_view:
                loadFragment(new AircraftFilter());
                break;
            case R.id.airport:
                loadFragment(new CountryFilter());
                break;
            case R.id.airport_view:
                loadFragment(new CountryFilter());
                break;
            case R.id.reg:
                regDialogue();
                break;
            case R.id.reg_view:
                regDialogue();
                break;
            // Each clear icon empties its view, saves an empty string rather than removing the
            // key, and hides itself; checkFiltersState then runs clearAll if this was the last
            // filter set.
            case R.id.clear_airline:
                airline_view.setText("");
                setSharedPref(AIRINE_VIEW, "");
                clear_airline.setVisibility(View.GONE);
                checkFiltersState();
                break;
            case R.id.clear_aircraft:
                aircraft_view.setText("");
                setSharedPref(AIRCRAFT_VIEW, "");
                clear_aircraft.setVisibility(View.GONE);
                checkFiltersState();
                break;
            case R.id.clear_airport:
                airport_view.setText("");
                setSharedPref(AIRPORT_VIEW, "");
                clear_airport.setVisibility(View.GONE);
                checkFiltersState();
                break;
            case R.id.clear_reg:
                reg_view.setText("");
                setSharedPref(REG_VIEW, "");
                clear_reg.setVisibility(View.GONE);
                checkFiltersState();
                break;
            case R.id.apply_filter:
                // applyFilters writes every key again from the current views before the screen
                // closes.
                applyFilters();

                Intent returnIntent = new Intent();
                returnIntent.putExtra("editTextValue", "value_here");
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.clear_filter:
                clearAll();
                break;

            // Tapping the empty area closes the screen with the same result as Apply but skips
            // applyFilters; values saved as they were picked stay saved.
            case R.id.emptyspace:
                Intent i = new Intent();
                i.putExtra("editTextValue", "value_here");
                setResult(Activity.RESULT_OK, i);
                finish();
                break;
            default:
                break;
        }
    }


    //OnListAirlineFragmentInteractionListener
    @Override
    public void OnListAirlineFragmentInteractionListener(Airlines item) {
        // The pick paths call enable directly instead of checkFiltersState, so the buttons turn on
        // even if the picked name is empty. popBackStack removes the list fragment that made this
        // call.
        airline_view.setText(item.getNameAirline());
        setSharedPref(AIRINE_VIEW, item.getNameAirline());
        clear_airline.setVisibility(View.VISIBLE);

        enable();
        getFragmentManager().popBackStack();
    }


    //OnListAircraftFragmentInteractionListener
    @Override
    public void OnListAircraftFragmentInteractionListener(Airplanes item) {
        // Saves the aircraft's production line value as the filter, then closes the list in the
        // same way as an airline pick.
        aircraft_view.setText(item.getProductionLine());
        setSharedPref(AIRCRAFT_VIEW, item.getProductionLine());
        clear_aircraft.setVisibility(View.VISIBLE);

        enable();
        getFragmentManager().popBackStack();

    }

    @Override
    //OnListCountryFragmentInteractionListener
    public void OnListCountryFragmentInteractionListener(Country item) {
        // Pop the country list first so AirportFilter replaces it; Back from the airport list then
        // returns to the main filter screen, not to the country list. The airport list shows the
        // chosen country's airports.
        getFragmentManager().popBackStack();
        // The chosen country's code goes into the AirportFilter's arguments under
        // "codeIso2Country", which is the only link between the two lists.
        AirportFilter airports = new AirportFilter();
        Bundle country = new Bundle();
        country.putString("codeIso2Country", item.getCode());
        airports.setArguments(country);
        loadFragment(airports);
    }

    @Override
    //OnListAirportFragmentInteractionListener
    public void OnListAirportFragmentInteractionListener(Airports item) {
        // The country list was popped already, so the single pop below leaves no filter fragment
        // showing.
        airport_view.setText(item.getNameAirport());
        setSharedPref(AIRPORT_VIEW, item.getNameAirport());
        clear_airport.setVisibility(View.VISIBLE);

        enable();
        getFragmentManager().popBackStack();
    }


    /**
     * Turns both buttons on and gives them the active color; disable turns them off and uses a
     * second color, so the two methods must stay paired.
     */
    void enable() {
        apply_filter.setEnabled(true);
        clear_filter.setEnabled(true);

        apply_filter.setBackgroundColor(Color.parseColor("#1cc116"));
        clear_filter.setTextColor(Color.parseColor("#1cc116"));
    }

    void disable() {
        apply_filter.setEnabled(false);
        clear_filter.setEnabled(false);

        apply_filter.setBackgroundColor(Color.parseColor("#6e706e"));
        clear_filter.setTextColor(Color.parseColor("#6e706e"));
    }


    /**
     * Returns every view to its empty state, with altitude and speed at "0", then removes all
     * keys. After that getSharedPref returns its defaults "" and "0", which match these views on
     * the next launch.
     */
    void clearAll() {
        airline_view.setText("");
        aircraft_view.setText("");
        airport_view.setText("");
        reg_view.setText("");
        altitude_view.setText("0");
        speed_view.setText("0");

        clear_airline.setVisibility(View.GONE);
        clear_aircraft.setVisibility(View.GONE);
        clear_airport.setVisibility(View.GONE);
        clear_reg.setVisibility(View.GONE);

        // setProgress only reaches onProgressChanged, which is empty, so these calls neither save
        // values nor run checkFiltersState again.
        altitude_seekbar.setProgress(0);
        speed_seekbar.setProgress(0);

        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        // commit writes to disk before returning, unlike the apply used in setSharedPref.
        editor.clear().commit();


        disable();
    }

    //Save Shared Prefrences
    void setSharedPref(String key, String value) {
        //Used to Save, Edit and Get Shared Prefs
        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        // Only the six known keys are written; any other key falls through the switch, and apply
        // then saves nothing new.
        switch (key) {
            case AIRINE_VIEW:
                editor.putString(AIRINE_VIEW, value);
                break;

            case AIRCRAFT_VIEW:
                editor.putString(AIRCRAFT_VIEW, value);
                break;

            case AIRPORT_VIEW:
                editor.putString(AIRPORT_VIEW, value);
                break;

            case REG_VIEW:
                editor.putString(REG_VIEW, value);
                break;

            case ALTITUDE_VIEW:
                editor.putString(ALTITUDE_VIEW, value);
                break;

            case SPEED_VIEW:
                editor.putString(SPEED_VIEW, value);
                break;
        }
        // apply updates the in-memory values at once and writes to disk in the background, so
        // getSharedPref sees the new value right away.
        editor.apply();
    }

    // Get Shared Prefrences
    ArrayList<String> getSharedPref() {
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        ArrayList<String> shared_value = new ArrayList<>();

        if (prefs != null) {
            shared_value.add(prefs.getString(AIRINE_VIEW, ""));
            shared_value.add(prefs.getString(AIRCRAFT_VIEW, ""));
            shared_value.add(prefs.getString(AIRPORT_VIEW, ""));
            shared_value.add(prefs.getString(REG_VIEW, ""));
            shared_value.add(prefs.getString(ALTITUDE_VIEW, "0"));
            shared_value.add(prefs.getString(SPEED_VIEW, "0"));

            return shared_value;
        }
        return null;
    }


    // Shows Dialog Message and Gets reg Value
    void regDialogue() {
        // The box does not show the current registration, so pressing OK with it empty clears the
        // filter.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText edittext = new EditText(this);
        edittext.setHint("e.g. 9VSWM");

        builder.setTitle("Enter Registration");

        builder.setView(edittext);

        // Set up the buttons
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String reg = edittext.getText().toString();
                // An empty entry sets no filter: it shows no clear icon, and the buttons follow the
                // other filters.
                reg_view.setText(reg);
                setSharedPref(REG_VIEW, reg);
                clear_reg.setVisibility(reg.length() > 0 ? View.VISIBLE : View.GONE);

                // When the entry is empty and nothing else is set, checkFiltersState runs
                // clearAll, which also wipes the preferences file.
                checkFiltersState();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }


    // Load All Saved Prefs on Launch
    void setFilterOnStart() {
        // The views are filled first, because each clear icon below is shown only if its view
        // holds text.
        ArrayList<String> shared_filters = getSharedPref();
        if (shared_filters != null) {
            airline_view.setText(shared_filters.get(0));
            aircraft_view.setText(shared_filters.get(1));
            airport_view.setText(shared_filters.get(2));
            reg_view.setText(shared_filters.get(3));
            altitude_view.setText(shared_filters.get(4));
            speed_view.setText(shared_filters.get(5));

            // Altitude and speed are only saved as the text of a progress integer, so parseInt
            // gets a number; a saved "250" sets progress 250, and SeekBar limits it to the bar's
            // maximum.
            altitude_seekbar.setProgress(Integer.parseInt(shared_filters.get(4)));
            speed_seekbar.setProgress(Integer.parseInt(shared_filters.get(5)));

            // If every saved value is empty or 0, this runs clearAll and the screen opens with the
            // buttons disabled; otherwise they open enabled.
            checkFiltersState();
        }
        if (airline_view.getText().length() > 0) {
            clear_airline.setVisibility(View.VISIBLE);
        }
        if (aircraft_view.getText().length() > 0) {
            clear_aircraft.setVisibility(View.VISIBLE);
        }
        if (airport_view.getText().length() > 0) {
            clear_airport.setVisibility(View.VISIBLE);
        }
        if (reg_view.getText().length() > 0) {
            clear_reg.setVisibility(View.VISIBLE);
        }
    }

    //Resets everything when all filters are empty, otherwise enables the buttons
    void checkFiltersState() {
        // A filter counts as set if its text is non-empty or its bar is above 0. Altitude and
        // speed are read from the bars, not from their text views.
        if (airline_view.getText().length() < 1 &&
                aircraft_view.getText().length() < 1 &&
                airport_view.getText().length() < 1 &&
                reg_view.getText().length() < 1 &&
                altitude_seekbar.getProgress() < 1 &&
                speed_seekbar.getProgress() < 1) {
            clearAll();
        } else {
            enable();
        }
    }

    /**
     * Copies the current view texts and bar progress into the preferences, one apply per key
     * through setSharedPref, so altitude and speed follow the bars even if their labels say
     * something else.
     */
    void applyFilters() {
        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        setSharedPref(AIRINE_VIEW, airline_view.getText().toString());
        setSharedPref(AIRCRAFT_VIEW, aircraft_view.getText().toString());
        setSharedPref(AIRPORT_VIEW, airport_view.getText().toString());
        setSharedPref(REG_VIEW, reg_view.getText().toString());
        setSharedPref(ALTITUDE_VIEW, altitude_seekbar.getProgress() + "");
        setSharedPref(SPEED_VIEW, speed_seekbar.getProgress() + "");
        editor.apply();
    }


    @Override
    public void onBackPressed() {
        // The result is set first, because the base class may finish the screen, which sends the
        // result it holds. super.onBackPressed() pops any open filter fragment, but finish() then
        // closes the whole activity anyway.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("editTextValue", "value_here");
        setResult(Activity.RESULT_OK, returnIntent);
        // Back closes the screen with RESULT_OK even when a filter fragment is open, because
        // finish follows the pop.
        super.onBackPressed();
        finish();
    }
}
