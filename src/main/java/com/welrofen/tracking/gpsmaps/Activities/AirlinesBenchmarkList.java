/*
 * Shows airline benchmark records and caches them in Realm. If the AirlineBenchmark table is
 * empty, it downloads the list with Retrofit from AviationEdgeApi, stores each record, then shows
 * the downloaded list. Otherwise it shows the stored rows and makes no request. Once any row
 * exists, later launches read only from Realm.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.Adapters.AirlinesBenchmarkListAdapter;
import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.Models.AirlineBenchmark;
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

public class AirlinesBenchmarkList extends AppCompatActivity {

    private RecyclerView recyclerView;
    AirlinesBenchmarkListAdapter adapter;
    /**
     * Default Realm instance; it serves both the cache check and the inserts from the callback.
     */
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airlines_benchmark);
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        // Any stored row, even one, counts as a full cache and skips the download.
        RealmResults<AirlineBenchmark> airlineBenchmarks = realm.where(AirlineBenchmark.class).findAll();

        recyclerView = findViewById(R.id.my_recycler_view);

        if(airlineBenchmarks.size()<1) {
            // Each phase of the request (connect, read, write) may take up to 60 seconds before
            // onFailure is called.
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            // The Gson converter turns the JSON array in the response into a List of
            // AirlineBenchmark.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AviationEdgeApi.BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create()).build();
            AviationEdgeApi aviationEdgeApi = retrofit.create(AviationEdgeApi.class);
            Call<List<AirlineBenchmark>> call = aviationEdgeApi.getAllBenchmarkAirlines();
            // Runs off the main thread. On Android, Retrofit delivers the callbacks on the main
            // thread, so they can use the Realm instance opened in onCreate.
            call.enqueue(new Callback<List<AirlineBenchmark>>() {
                @Override
                public void onResponse(Call<List<AirlineBenchmark>> call, Response<List<AirlineBenchmark>> response) {
                    List<AirlineBenchmark> airlines = response.body();
                    // A non-success status has no body: it is reported like a failed download.
                    if (airlines == null) {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Rows are stored before the view is built. The adapter gets the downloaded
                    // objects, not the Realm copies.
                    insertAirlinesBenchmarkDB(airlines);
                    loadAdapter(airlines);
                }

                @Override
                public void onFailure(Call<List<AirlineBenchmark>> call, Throwable t) {
                    // On a network or parsing error nothing is stored, so the next launch tries
                    // the download again.
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }else{
            // RealmResults implements List, so the cached query result goes straight to the
            // adapter.
            loadAdapter(airlineBenchmarks);
        }
    }
    /**
     * The downloaded objects are not managed by Realm, so each one is copied field by field into a
     * new managed object. Each row gets its own transaction, and an empty list stores nothing.
     */
    void insertAirlinesBenchmarkDB(List<AirlineBenchmark> airlineBenchmarks){

        for(int i=0;i<airlineBenchmarks.size();i++){

            realm.beginTransaction();
            AirlineBenchmark airlineBenchmark = realm.createObject(AirlineBenchmark.class);

            airlineBenchmark.setCodeIso2Country(airlineBenchmarks.get(i).getCodeIso2Country());
            airlineBenchmark.setNameCountry(airlineBenchmarks.get(i).getNameCountry());
            airlineBenchmark.setWebsite(airlineBenchmarks.get(i).getWebsite());
            airlineBenchmark.setAgeFleet(airlineBenchmarks.get(i).getAgeFleet());
            airlineBenchmark.setBenchmarkAirlinesId(airlineBenchmarks.get(i).getBenchmarkAirlinesId());
            airlineBenchmark.setCodeIataAirline(airlineBenchmarks.get(i).getCodeIataAirline());
            airlineBenchmark.setCodeIcaoAirline(airlineBenchmarks.get(i).getCodeIcaoAirline());
            airlineBenchmark.setFacebook(airlineBenchmarks.get(i).getFacebook());
            airlineBenchmark.setFounding(airlineBenchmarks.get(i).getFounding());
            airlineBenchmark.setNameAirline(airlineBenchmarks.get(i).getNameAirline());
            airlineBenchmark.setSizeAirline(airlineBenchmarks.get(i).getSizeAirline());
            airlineBenchmark.setStatusAirline(airlineBenchmarks.get(i).getStatusAirline());
            airlineBenchmark.setTwitter(airlineBenchmarks.get(i).getTwitter());
            airlineBenchmark.setType(airlineBenchmarks.get(i).getType());

            realm.commitTransaction();
        }
    }
    /**
     * Called with either the downloaded list or the Realm results, and builds a fresh layout
     * manager and adapter each time.
     */
    void loadAdapter(List<AirlineBenchmark> airlineBenchmarks){

        adapter = new AirlinesBenchmarkListAdapter(airlineBenchmarks);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

}
