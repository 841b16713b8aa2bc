package com.welrofen.tracking.gpsmaps.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrofen.tracking.gpsmaps.Adapters.MyFlightsAdapter;
import com.welrofen.tracking.gpsmaps.Models.MyFlights;
import com.welrofen.tracking.gpsmaps.R;

import io.realm.Realm;

/**
 * Shows the saved MyFlights snapshots as cards; taps and long presses are handled by the adapter,
 * and the add button opens AddFlights.
 */
public class MyFlightsActivity extends AppCompatActivity {

    MyFlightsAdapter adapter;

    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_flights);

        Realm.init(this);
        realm = Realm.getDefaultInstance();

        // The live results follow rows added or deleted later, so a refresh is all a change needs.
        adapter = new MyFlightsAdapter(realm.where(MyFlights.class).findAll(), this);
        RecyclerView recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.add_flight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyFlightsActivity.this, AddFlights.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the flights added on AddFlights when coming back.
        adapter.notifyDataSetChanged();
    }
}
