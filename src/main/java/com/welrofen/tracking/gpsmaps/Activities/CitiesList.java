/*
 * Lists cities from the local Realm database, filling it from the network the first time. With no
 * City rows stored, onCreate requests all cities through Retrofit and hands a non-null body to
 * insertCitiesDB to persist, then to loadAdapter to display. With rows stored, it displays them
 * without any request. Errors on the download path end in a toast and leave the table empty.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.Adapters.CitiesListAdapter;
import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.Models.City;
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

public class CitiesList extends AppCompatActivity {

    private RecyclerView recyclerView;

    CitiesListAdapter adapter;

    /**
     * Default Realm instance, kept open for the activity so that insertCitiesDB can write after
     * the asynchronous download returns.
     */
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities);

        // Initialises Realm with this context; getDefaultInstance below depends on it.
        Realm.init(this);

        realm = Realm.getDefaultInstance();

        RealmResults<City> results = realm.where(City.class).findAll();

        recyclerView = findViewById(R.id.my_recycler_view);

        // A size below 1 means the table is empty; cached rows, however few, are shown without
        // refreshing.
        if(results.size()<1) {
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            // BASE_URL is the root that the endpoint paths of AviationEdgeApi resolve against, and
            // GsonConverterFactory parses the JSON array into City objects.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AviationEdgeApi.BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            AviationEdgeApi aviationEdgeApi = retrofit.create(AviationEdgeApi.class);

            Call<List<City>> call = aviationEdgeApi.getAllCities();

            call.enqueue(new Callback<List<City>>() {
                @Override
                public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                    List<City> cities = response.body();
                    // A non-success status has no body: it is reported like a failed download.
                    if (cities == null) {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        return;
                    }

                    insertCitiesDB(cities);

                    loadAdapter(cities);
                }

                @Override
                public void onFailure(Call<List<City>> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }else{
            loadAdapter(results);
        }
    }

    /**
     * Copies the listed fields of each city into a fresh Realm object, committing after each one;
     * with 1000 cities that is 1000 transactions on the main thread.
     */
    void insertCitiesDB(List<City> cities){
        for(int i = 0; i<cities.size();i++){

            realm.beginTransaction();
            City city = realm.createObject(City.class);

            city.setCityId(cities.get(i).getCityId());

            city.setTimezone(cities.get(i).getTimezone());
            city.setGMT(cities.get(i).getGMT());
            city.setCodeIataCity(cities.get(i).getCodeIataCity());
            city.setCodeIso2Country(cities.get(i).getCodeIso2Country());
            city.setLatitudeCity(cities.get(i).getLatitudeCity());

            city.setLongitudeCity(cities.get(i).getLongitudeCity());
            city.setNameCity(cities.get(i).getNameCity());
            city.setGeonameId(cities.get(i).getGeonameId());

            realm.commitTransaction();
        }
    }

    /**
     * Each call creates a fresh adapter and vertical LinearLayoutManager and swaps them into the
     * RecyclerView found in onCreate, so recyclerView must be set before this runs.
     */
    void loadAdapter(List<City> cities){
        adapter = new CitiesListAdapter(cities);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
}
