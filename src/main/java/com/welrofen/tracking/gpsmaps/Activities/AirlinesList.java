/*
 * Shows the airline list, cached in Realm. If no Airlines rows are stored, it downloads them with
 * Retrofit from AviationEdgeApi, saves them in one transaction, and shows the downloaded list.
 * Otherwise it shows the stored rows and makes no request. Any stored row counts as a full cache.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.Adapters.AirlinesListAdapter;
import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.Models.Airlines;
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

public class AirlinesList extends AppCompatActivity {

    private RecyclerView recyclerView;
    AirlinesListAdapter adapter;
    /**
     * Default Realm instance, opened in onCreate and used later by insertAirlinesDB on the main
     * thread.
     */
    Realm realm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airlines);
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        // Only the row count of this query decides whether a download is needed.
        RealmResults<Airlines> airlines = realm.where(Airlines.class).findAll();
        recyclerView = findViewById(R.id.my_recycler_view);

        if(airlines.size()<1){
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
            Call<List<Airlines>> call = aviationEdgeApi.getAllAirlines();
            // The callbacks run on the main thread, where this activity's Realm instance was
            // opened.
            call.enqueue(new Callback<List<Airlines>>() {
                @Override
                public void onResponse(Call<List<Airlines>> call, Response<List<Airlines>> response) {
                    List<Airlines> airlines = response.body();
                    // A non-success status has no body: it is reported like a failed download.
                    if (airlines == null) {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        return;
                    }
                        // Stored first, then shown from the downloaded objects rather than from
                        // the Realm copies.
                        insertAirlinesDB(airlines);
                        loadAdapter(airlines);
                }

                @Override
                public void onFailure(Call<List<Airlines>> call, Throwable t) {
                    // Nothing is stored on failure, so the next launch requests again.
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }else{
            // The cached RealmResults is passed to the adapter as a List.
            loadAdapter(airlines);
        }
    }
    /**
     * Copies each downloaded airline into a new managed Airlines object. All rows share one
     * transaction, so they are committed together.
     */
    void insertAirlinesDB(List<Airlines> airlines){
        realm.beginTransaction();
        for(int i=0;i<airlines.size();i++){

            Airlines airline = realm.createObject(Airlines.class);

            airline.setAirlineId(airlines.get(i).getAirlineId());
            airline.setActive(airlines.get(i).getActive());
            airline.setAgeFleet(airlines.get(i).getAgeFleet());
            airline.setCallsign(airlines.get(i).getCallsign());
            airline.setCodeHub(airlines.get(i).getCodeHub());
            airline.setCodeIataAirline(airlines.get(i).getCodeIataAirline());
            airline.setCodeIcaoAirline(airlines.get(i).getCodeIcaoAirline());
            airline.setCodeIso2Country(airlines.get(i).getCodeIso2Country());
            airline.setFounding(airlines.get(i).getFounding());
            airline.setIataPrefixAccounting(airlines.get(i).getIataPrefixAccounting());
            airline.setNameAirline(airlines.get(i).getNameAirline());
            airline.setNameCountry(airlines.get(i).getNameCountry());
            airline.setSizeAirline(airlines.get(i).getSizeAirline());
            airline.setStatusAirline(airlines.get(i).getStatusAirline());
            airline.setType(airlines.get(i).getType());

        }
        realm.commitTransaction();

    }
    /**
     * Builds a fresh adapter and LinearLayoutManager for whichever list it is given.
     */
    void loadAdapter(List<Airlines> airlines){

        adapter = new AirlinesListAdapter(airlines);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

}
