package com.welrofen.tracking.gpsmaps.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welrofen.tracking.gpsmaps.R;

/**
 * The Start screen's map of nearby airports; its layout hosts NearbyAirportsFragment.
 */
public class NearbyMapsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_maps);
    }
}
