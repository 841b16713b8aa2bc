/*
 * Shows benchmark cities in a list, using the copy in the local Realm database when one exists.
 * onCreate queries every stored CityBenchmark. An empty result starts a Retrofit download whose
 * body insertCitiesBenchmarkDB stores and loadAdapter then displays, while a non-empty result is
 * displayed as is. A failed or bodiless download only shows a toast, so nothing is stored and the
 * next launch tries again.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.Adapters.CitiesBenchmarkListAdapter;
import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.Models.CityBenchmark;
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

public class CitiesBenchmarkList extends AppCompatActivity {
    private RecyclerView recyclerView;

    CitiesBenchmarkListAdapter adapter;

    /**
     * Opened once in onCreate and reused by insertCitiesBenchmarkDB from the response callback,
     * which Retrofit on Android delivers on that same main thread.
     */
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities);

        Realm.init(this);

        realm = Realm.getDefaultInstance();

        RealmResults<CityBenchmark> results = realm.where(CityBenchmark.class).findAll();

        recyclerView = findViewById(R.id.my_recycler_view);

        // A single stored city is enough to skip the download: 0 rows fetch, while 1 row shows the
        // stored list.
        if(results.size()<1) {
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            // Gson turns the JSON body into the CityBenchmark list that the call declares.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AviationEdgeApi.BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            AviationEdgeApi aviationEdgeApi = retrofit.create(AviationEdgeApi.class);

            Call<List<CityBenchmark>> call = aviationEdgeApi.getAllBenchmarkCities();

            // enqueue returns at once, so onCreate finishes with a RecyclerView that has no
            // adapter until a callback fills it.
            call.enqueue(new Callback<List<CityBenchmark>>() {
                @Override
                public void onResponse(Call<List<CityBenchmark>> call, Response<List<CityBenchmark>> response) {
                    List<CityBenchmark> cities = response.body();
                    // A non-success status has no body: it is reported like a failed download.
                    if (cities == null) {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        return;
                    }

                    insertCitiesBenchmarkDB(cities);

                    loadAdapter(cities);
                }

                @Override
                public void onFailure(Call<List<CityBenchmark>> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }else{
            loadAdapter(results);
        }
    }

    /**
     * Writes each downloaded city as a new Realm object inside its own transaction. An empty list
     * commits nothing and the table stays empty, so the next launch downloads again.
     */
    void insertCitiesBenchmarkDB(List<CityBenchmark> cities){
        for(int i = 0; i<cities.size();i++){

            realm.beginTransaction();
            CityBenchmark city = realm.createObject(CityBenchmark.class);

            city.setBenchmarkCitiesId(cities.get(i).getBenchmarkCitiesId());

            city.setCodeIso2Country(cities.get(i).getCodeIso2Country());
            city.setNameCountry(cities.get(i).getNameCountry());
            city.setNameCity(cities.get(i).getNameCity());
            city.setCodeIataCity(cities.get(i).getCodeIataCity());
            city.setPopularity(cities.get(i).getPopularity());

            realm.commitTransaction();
        }
    }

    /**
     * Replaces any previous adapter and layout manager; cities may be the freshly parsed list or
     * the live Realm results.
     */
    void loadAdapter(List<CityBenchmark> cities){
        adapter = new CitiesBenchmarkListAdapter(cities);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
}
