/*
 * Shows airports in a list, downloading them only while the local Realm database holds none.
 * onCreate counts the stored airports. With none, it fetches all of them through Retrofit, copies
 * each into Realm with insertAirportsDB and shows the download through loadAdapter; otherwise it
 * shows the stored results. Any stored record skips the request, so the list stays as first
 * downloaded.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.Adapters.AirportsListAdapter;
import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.Models.Airports;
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

public class AirportsList  extends AppCompatActivity {

    private RecyclerView recyclerView;

    Realm realm;

    AirportsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airports);

        // Has to run before getDefaultInstance, which needs the library initialised with a
        // context.
        Realm.init(this);

        realm = Realm.getDefaultInstance();

        RealmResults<Airports> results = realm.where(Airports.class).findAll();

        recyclerView = findViewById(R.id.my_recycler_view);

        // Only an empty table goes to the network; with 1 stored airport or 5000, the stored
        // results are shown and nothing is requested.
        if(results.size()<1) {
            // Each timeout is 60 seconds, so a stalled connection or response waits up to a minute
            // before onFailure runs.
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

            Call<List<Airports>> call = aviationEdgeApi.getAllAirports();

            // Retrofit on Android runs these callbacks on the main thread, the thread that opened
            // realm, which lets insertAirportsDB write through it and lets loadAdapter touch the
            // RecyclerView.
            call.enqueue(new Callback<List<Airports>>() {
                @Override
                public void onResponse(Call<List<Airports>> call, Response<List<Airports>> response) {
                    List<Airports> airports = response.body();
                    // A non-success status has no body: it is reported like a failed download.
                    if (airports == null) {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        return;
                    }

                    insertAirportsDB(airports);

                    loadAdapter(airports);
                }

                @Override
                public void onFailure(Call<List<Airports>> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }else{
            loadAdapter(results);
        }
    }

    /**
     * Copies each downloaded airport into a new Realm object, one transaction per airport, so 200
     * airports mean 200 commits. If a copy throws partway, the airports already committed stay
     * stored. Since the count is then above zero, later launches show them instead of downloading.
     */
    void insertAirportsDB(List<Airports> airports){
        for(int i = 0; i<airports.size();i++){

            realm.beginTransaction();
            Airports airport = realm.createObject(Airports.class);

            airport.setAirportId(airports.get(i).getAirportId());
            airport.setCodeIataAirport(airports.get(i).getCodeIataAirport());
            airport.setCodeIataCity(airports.get(i).getCodeIataCity());
            airport.setCodeIcaoAirport(airports.get(i).getCodeIcaoAirport());
            airport.setCodeIso2Country(airports.get(i).getCodeIso2Country());
            airport.setGeonameId(airports.get(i).getGeonameId());
            airport.setGMT(airports.get(i).getGMT());

            airport.setLatitudeAirport(airports.get(i).getLatitudeAirport());
            airport.setLongitudeAirport(airports.get(i).getLongitudeAirport());
            airport.setNameAirport(airports.get(i).getNameAirport());
            airport.setNameCountry(airports.get(i).getNameCountry());
            airport.setTimezone(airports.get(i).getTimezone());

            realm.commitTransaction();
        }
    }

    /**
     * Builds a new adapter over the given list with a vertical linear layout; the downloaded list
     * and the Realm results both arrive here.
     */
    void loadAdapter(List<Airports> airports){
        adapter = new AirportsListAdapter(airports);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }


}
