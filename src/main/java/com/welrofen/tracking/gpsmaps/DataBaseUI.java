/*
 * Shows a menu of eight image tiles, one for each reference list of airports, airlines, airplanes,
 * cities, countries and the three benchmark sets. onCreate inflates the layout, looks up each tile
 * by ID and gives it a click listener. Each listener starts its list activity with an explicit
 * Intent and passes no extras, so each list screen loads its own data.
 */
package com.welrofen.tracking.gpsmaps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.welrofen.tracking.gpsmaps.Activities.AirlinesBenchmarkList;
import com.welrofen.tracking.gpsmaps.Activities.AirlinesList;
import com.welrofen.tracking.gpsmaps.Activities.AirplanesList;
import com.welrofen.tracking.gpsmaps.Activities.AirportsBenchmarkList;
import com.welrofen.tracking.gpsmaps.Activities.AirportsList;
import com.welrofen.tracking.gpsmaps.Activities.CitiesBenchmarkList;
import com.welrofen.tracking.gpsmaps.Activities.CitiesList;
import com.welrofen.tracking.gpsmaps.Activities.CountriesList;

public class DataBaseUI extends AppCompatActivity {

    /**
     * Tiles for the five plain reference lists, each bound in onCreate to one list activity.
     */
    ImageView airports, airlines, airplanes, cities, countries;
    /**
     * Tiles for the three benchmark lists, handled the same way as the plain ones.
     */
    ImageView airportsbenchmark, airlinesbenchmark, citiesbenchmark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, or they return null and the
        // setOnClickListener calls below throw.
        setContentView(R.layout.database_ui);
        // Every ID looked up here must exist in database_ui, because the listeners are set without
        // null checks.
        airports = findViewById(R.id.Airports);
        airlines = findViewById(R.id.Airlines);
        airplanes = findViewById(R.id.Airplanes);
        cities = findViewById(R.id.Cities);
        countries = findViewById(R.id.Countries);
        airlinesbenchmark = findViewById(R.id.AirlinesBenchmark);
        airportsbenchmark = findViewById(R.id.AirportsBenchmark);
        citiesbenchmark = findViewById(R.id.CitiesBenchmark);

        // Each listener builds an Intent that names its target class and starts that activity on
        // top of this one. Back from the list returns here.
        airports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DataBaseUI.this, AirportsList.class);
                startActivity(intent);
            }
        });
        airlines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DataBaseUI.this, AirlinesList.class);
                startActivity(intent);
            }
        });

        airplanes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DataBaseUI.this, AirplanesList.class);
                startActivity(intent);
            }
        });

        cities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DataBaseUI.this, CitiesList.class);
                startActivity(intent);
            }
        });

        countries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DataBaseUI.this, CountriesList.class);
                startActivity(intent);
            }
        });

        // The layout IDs and the target classes must stay paired correctly: the airlines benchmark
        // tile opens AirlinesBenchmarkList, and swapping two IDs would open the wrong screen with
        // no error.
        airlinesbenchmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DataBaseUI.this, AirlinesBenchmarkList.class);
                startActivity(intent);
            }
        });

        airportsbenchmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DataBaseUI.this, AirportsBenchmarkList.class);
                startActivity(intent);
            }
        });

        citiesbenchmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DataBaseUI.this, CitiesBenchmarkList.class);
                startActivity(intent);
            }
        });
    }
}
