/*
 * Downloads the current flights and shows them in a list each time the activity is created, with
 * no local storage. onCreate builds a Retrofit client and enqueues the request. A response with a
 * body goes straight to loadAdapter, while a missing body or a failure shows a toast instead.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.FlightTracker.FlightAdapters.FlightsListAdapter;
import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FlightsList extends AppCompatActivity {

    private RecyclerView recyclerView;

    FlightsListAdapter adapter;

    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flights);

        Realm.init(this);

        realm = Realm.getDefaultInstance();

        // Must be found before the request is enqueued, since loadAdapter in the callback uses it.
        recyclerView = findViewById(R.id.my_recycler_view);

        // Connect, read and write timeouts are each 60 seconds, so a slow server can delay
        // onFailure by up to a minute.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AviationEdgeApi.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        AviationEdgeApi aviationEdgeApi = retrofit.create(AviationEdgeApi.class);

        Call<ArrayList<FlightTracker>> call = aviationEdgeApi.getAllFlights();

        // Nothing is cached, so recreating the activity, for example after rotation, sends a new
        // request and replaces the adapter.
        call.enqueue(new Callback<ArrayList<FlightTracker>>() {
            @Override
            public void onResponse(Call<ArrayList<FlightTracker>> call, Response<ArrayList<FlightTracker>> response) {
                ArrayList<FlightTracker> flightTrackers = response.body();
                // A non-success status has no body: it is reported like a failed download.
                if (flightTrackers == null) {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                    return;
                }

                // The parsed list is not written to Realm; the adapter holds the only copy.
                loadAdapter(flightTrackers);
            }

            @Override
            public void onFailure(Call<ArrayList<FlightTracker>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Takes the ArrayList as parsed by Gson and binds it through a new FlightsListAdapter and a
     * vertical LinearLayoutManager.
     */
    void loadAdapter(ArrayList<FlightTracker> flightTrackers){
        adapter = new FlightsListAdapter(flightTrackers);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
}
