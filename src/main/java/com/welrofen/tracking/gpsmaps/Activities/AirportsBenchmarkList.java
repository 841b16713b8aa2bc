/*
 * Shows airport benchmark records, cached in Realm. If the AirportBenchmark table is empty, the
 * list is downloaded with Retrofit from AviationEdgeApi, stored, and shown. Otherwise the stored
 * rows are shown and no request is made. Once any row is stored, later launches never download
 * again.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.Adapters.AirportsBenchmarkListAdapter;
import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.Models.AirportBenchmark;
import com.welrofen.tracking.gpsmaps.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AirportsBenchmarkList extends AppCompatActivity {

    private RecyclerView recyclerView;
    AirportsBenchmarkListAdapter adapter;
    /**
     * Default Realm instance; inserts from the callback use it on the main thread.
     */
    Realm realm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airports_benchmark);
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        // The row count alone decides between downloading and showing the cache.
        RealmResults<AirportBenchmark> airportBenchmarks = realm.where(AirportBenchmark.class).findAll();
        recyclerView = findViewById(R.id.my_recycler_view);
        if(airportBenchmarks.size()<1) {
            // Connect, read and write may each wait up to 60 seconds.
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AviationEdgeApi.BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create()).build();
            AviationEdgeApi aviationEdgeApi = retrofit.create(AviationEdgeApi.class);
            Call<List<AirportBenchmark>> call = aviationEdgeApi.getAllBenchmarkAirports();
            // The request runs off the main thread; Retrofit on Android delivers these callbacks
            // back on the main thread.
            call.enqueue(new Callback<List<AirportBenchmark>>() {
                @Override
                public void onResponse(Call<List<AirportBenchmark>> call, Response<List<AirportBenchmark>> response) {
                    List<AirportBenchmark> airports = response.body();
                    // A non-success status has no body: it is reported like a failed download.
                    if (airports == null) {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Stored first, then displayed from the downloaded list rather than the Realm
                    // copies.
                    insertAirportsBenchmarkDB(airports);
                    loadAdapter(airports);
                }

                @Override
                public void onFailure(Call<List<AirportBenchmark>> call, Throwable t) {
                    // On failure nothing is written, so the next launch downloads again.
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }else{
            // The cached RealmResults is passed straight to the adapter as a List.
            loadAdapter(airportBenchmarks);

        }
    }
    /**
     * Stores AirportBenchmark rows, one transaction per row, with no check for duplicates.
     */
    void insertAirportsBenchmarkDB(List<AirportBenchmark> airportBenchmarks){
        // Each downloaded object is plain, so its seven fields are copied onto a new managed
        // object. An empty list stores nothing.
        for(int i=0;i<airportBenchmarks.size();i++){

            realm.beginTransaction();
            AirportBenchmark airportBenchmark = realm.createObject(AirportBenchmark.class);
            airportBenchmark.setBenchmarkAirportsId(airportBenchmarks.get(i).getBenchmarkAirportsId());
            airportBenchmark.setCodeIso2Country(airportBenchmarks.get(i).getCodeIso2Country());
            airportBenchmark.setPopularity(airportBenchmarks.get(i).getPopularity());
            airportBenchmark.setCodeIataAirport(airportBenchmarks.get(i).getCodeIataAirport());
            airportBenchmark.setNameAirport(airportBenchmarks.get(i).getNameAirport());
            airportBenchmark.setNameCountry(airportBenchmarks.get(i).getNameCountry());
            airportBenchmark.setWebsite(airportBenchmarks.get(i).getWebsite());

            realm.commitTransaction();
        }
    }
    /**
     * Builds a new adapter and layout manager each call, for either the downloaded list or the
     * cached results.
     */
    void loadAdapter(List<AirportBenchmark> airportBenchmarks){
        adapter = new AirportsBenchmarkListAdapter(airportBenchmarks);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

}
