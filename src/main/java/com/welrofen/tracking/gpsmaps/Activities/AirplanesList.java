/*
 * Shows the airplane list, cached in Realm. If no Airplanes rows are stored, it downloads them
 * with Retrofit from AviationEdgeApi, copies each into Realm, and shows the downloaded list.
 * Otherwise it shows the stored rows without a request. The screen reuses the activity_airports
 * layout. Its HTTP timeouts are five minutes, against 60 seconds in the sibling list screens.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.Adapters.AirplanesListAdapter;
import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.Models.Airplanes;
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

public class AirplanesList extends AppCompatActivity {

    private RecyclerView recyclerView;
    AirplanesListAdapter adapter;
    /**
     * Default Realm instance shared by the cache check and the per-row inserts in the callback.
     */
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airports);
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        // Query over all stored airplanes; a size of zero triggers the download.
        RealmResults<Airplanes> airplanes = realm.where(Airplanes.class).findAll();
        recyclerView = findViewById(R.id.my_recycler_view);

        if(airplanes.size()<1){
            // Each of connect, read and write may take up to five minutes before onFailure runs.
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(5,TimeUnit.MINUTES)
                    .readTimeout(5,TimeUnit.MINUTES)
                    .writeTimeout(5,TimeUnit.MINUTES)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AviationEdgeApi.BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create()).build();
            // Retrofit builds the AviationEdgeApi implementation; getAllAirplanes returns a Call
            // that is not yet running.
            AviationEdgeApi aviationEdgeApi = retrofit.create(AviationEdgeApi.class);
            Call<List<Airplanes>> call = aviationEdgeApi.getAllAirplanes();
            // Asynchronous; on Android the callbacks come back on the main thread, where the Realm
            // instance was opened.
            call.enqueue(new Callback<List<Airplanes>>() {
                @Override
                public void onResponse(Call<List<Airplanes>> call, Response<List<Airplanes>> response) {
                    List<Airplanes> airplanes = response.body();
                    // A non-success status has no body: it is reported like a failed download.
                    if (airplanes == null) {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Insert runs before display; the adapter gets the downloaded objects, not the
                    // Realm copies.
                    insertAirplanesDB(airplanes);
                    loadAdapter(airplanes);
                }

                @Override
                public void onFailure(Call<List<Airplanes>> call, Throwable t) {
                    // No rows are written on failure, so the table stays empty and the next launch
                    // retries.
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }else{
            // RealmResults is a List and is handed to the adapter as is.
            loadAdapter(airplanes);
        }
    }
    /**
     * Each row is committed separately, so a crash partway through leaves a partial table, and
     * later launches treat that as a complete cache.
     */
    void insertAirplanesDB(List<Airplanes> airplanes){

        // Copies field by field, because createObject returns a new managed object and the
        // downloaded ones are plain Java objects.
        for(int i=0;i<airplanes.size();i++){
            realm.beginTransaction();
            Airplanes airplane = realm.createObject(Airplanes.class);
            airplane.setAirplaneId(airplanes.get(i).getAirplaneId());
            airplane.setAirplaneIataType(airplanes.get(i).getAirplaneIataType());
            airplane.setCodeIataAirline(airplanes.get(i).getCodeIataAirline());
            airplane.setCodeIataPlaneLong(airplanes.get(i).getCodeIataPlaneLong());
            airplane.setCodeIataPlaneShort(airplanes.get(i).getCodeIataPlaneShort());
            airplane.setCodeIcaoAirline(airplanes.get(i).getCodeIcaoAirline());
            airplane.setConstructionNumber(airplanes.get(i).getConstructionNumber());
            airplane.setDeliveryDate(airplanes.get(i).getDeliveryDate());
            airplane.setEnginesCount(airplanes.get(i).getEnginesCount());
            airplane.setEnginesType(airplanes.get(i).getEnginesType());
            airplane.setFirstFlight(airplanes.get(i).getFirstFlight());
            airplane.setHexIcaoAirplane(airplanes.get(i).getHexIcaoAirplane());
            airplane.setLineNumber(airplanes.get(i).getLineNumber());
            airplane.setNumberRegistration(airplanes.get(i).getNumberRegistration());
            airplane.setNumberTestRgistration(airplanes.get(i).getNumberTestRgistration());
            airplane.setModelCode(airplanes.get(i).getModelCode());
            airplane.setPlaneAge(airplanes.get(i).getPlaneAge());
            airplane.setPlaneModel(airplanes.get(i).getPlaneModel());
            airplane.setPlaneOwner(airplanes.get(i).getPlaneOwner());
            airplane.setPlaneSeries(airplanes.get(i).getPlaneSeries());
            airplane.setPlaneStatus(airplanes.get(i).getPlaneStatus());
            airplane.setProductionLine(airplanes.get(i).getProductionLine());
            airplane.setRolloutDate(airplanes.get(i).getRolloutDate());
            airplane.setRegistrationDate(airplanes.get(i).getRegistrationDate());
            realm.commitTransaction();
        }
    }
    /**
     * Builds a fresh adapter and LinearLayoutManager for whichever list it is given, downloaded or
     * cached.
     */
    void loadAdapter(List<Airplanes> airplanes){

        adapter = new AirplanesListAdapter(airplanes);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

}
