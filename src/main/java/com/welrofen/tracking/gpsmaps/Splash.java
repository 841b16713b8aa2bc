/*
 * Splash activity that fills a local Realm database with airports, airplanes and airlines from the
 * AviationEdgeApi service, then fetches live flights and opens MainMenuActivity. onCreate
 * configures and opens Realm, queries each stored table and starts a chain of asynchronous calls:
 * each step downloads only when its table is empty, and moves on to the next step whether it
 * succeeds or fails. The flight list is handed to AllFlightsFragment, and callStartActivity then
 * either asks for fine location permission, with onRequestPermissionsResult continuing, or goes
 * straight on. Before the menu opens, an interstitial ad is shown if it has loaded in time. The
 * realm field and the three query results are state shared by all the steps.
 */
package com.welrofen.tracking.gpsmaps;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.Models.Airlines;
import com.welrofen.tracking.gpsmaps.Models.Airplanes;
import com.welrofen.tracking.gpsmaps.Models.Airports;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Splash extends AppCompatActivity {

    /**
     * Default Realm opened in onCreate; every insert method writes through this one instance, so
     * onCreate must have run before any download callback uses it.
     */
    Realm realm;
    /**
     * Query result whose size alone decides whether airlines are downloaded; the other two result
     * fields play the same role for airplanes and airports.
     */
    RealmResults<Airlines> airlinesdb;

    RealmResults<Airplanes> airplanesdb;

    RealmResults<Airports> airportsdb;

    /**
     * Requested in onCreate; whether it has finished loading when navigation starts decides if the
     * ad is shown before the menu.
     */
    private InterstitialAd mInterstitialAd;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before Realm.getDefaultInstance below, so the instance opened there uses this
        // configuration.
        setUpRealmConfig();
        setContentView(R.layout.activity_splash);

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(AdsUtilityFAG.Interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        Realm.init(this);
        realm=Realm.getDefaultInstance();
        // Each findAll result is checked with size() < 1 in the matching get method; any stored
        // row, even a single one, skips that download.
        airportsdb=realm.where(Airports.class).findAll();
        airplanesdb=realm.where(Airplanes.class).findAll();
        airlinesdb=realm.where(Airlines.class).findAll();

        // Starts the load chain; the activity waits on this chain rather than a fixed timer.
        getAirportsData();
    }

    /**
     * With deleteRealmIfMigrationNeeded, a schema change in the model classes wipes the stored
     * file instead of failing to open it. The tables are then empty, so the next start downloads
     * everything again.
     */
    private void setUpRealmConfig(){
        Realm.init(getApplicationContext());
        RealmConfiguration config= new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);

    }




    /**
     * Third step of the chain. When the download succeeds or fails, and also when airlines are
     * already stored, it continues with getFlightsData. A failed download therefore only costs the
     * airline data, not the rest of the startup.
     */
    void getAirlinesData() {

        if (airlinesdb.size()<1) {

            // Connect, read and write timeouts are 60 seconds each for this request.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AviationEdgeApi.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            AviationEdgeApi api = retrofit.create(AviationEdgeApi.class);
            Call<List<Airlines>> call = api.getAllAirlines();
            call.enqueue(new Callback<List<Airlines>>() {
                @Override
                public void onResponse(Call<List<Airlines>> call, Response<List<Airlines>> response) {

                    // body() is null for a non-success status; insertAirlinesDB returns at once on
                    // null, and the chain still continues.
                    List<Airlines> airlines = response.body();
                   insertAirlinesDB(airlines);
                    getFlightsData();
                }

                @Override
                public void onFailure(Call<List<Airlines>> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();

                    getFlightsData();
                }


            });
        }

        else
        {
            getFlightsData();
        }
    }

    /**
     * Copies each downloaded airline field by field into a new Realm-managed object. Unlike the
     * airplane and airport inserts, there is no catch here, so an exception thrown inside ends the
     * loop and reaches the response callback before getFlightsData is called.
     */
    void insertAirlinesDB(List<Airlines> airlines)
    {
        if (airlines == null) {
            return;
        }
        for (int i=0;i<airlines.size();i++)
        {
            // One transaction per record, so records committed before a later one fails stay
            // stored; 1,000 airlines mean 1,000 separate commits.
            realm.beginTransaction();
            Airlines a=realm.createObject(Airlines.class);
            a.setAirlineId(airlines.get(i).getAirlineId());
            a.setActive(airlines.get(i).getActive());
            a.setAgeFleet(airlines.get(i).getAgeFleet());
            a.setCallsign(airlines.get(i).getCallsign());
            a.setCodeHub(airlines.get(i).getCodeHub());
            a.setCodeIataAirline(airlines.get(i).getCodeIataAirline());
            a.setCodeIcaoAirline(airlines.get(i).getCodeIcaoAirline());
            a.setCodeIso2Country(airlines.get(i).getCodeIso2Country());
            a.setFounding(airlines.get(i).getFounding());
            a.setIataPrefixAccounting(airlines.get(i).getIataPrefixAccounting());
            a.setNameAirline(airlines.get(i).getNameAirline());
            a.setNameCountry(airlines.get(i).getNameCountry());
            a.setSizeAirline(airlines.get(i).getSizeAirline());
            a.setStatusAirline(airlines.get(i).getStatusAirline());
            a.setType(airlines.get(i).getType());
            realm.commitTransaction();

        }
    }

    /**
     * Second step of the chain. The airplane request is configured with timeouts of 60 minutes
     * rather than 60 seconds, and it then continues with getAirlinesData whatever the outcome.
     */
    void getAirplanes() {
        if (airplanesdb.size() < 1) {
            // TimeUnit.MINUTES gives this client 60-minute connect, read and write timeouts, far
            // longer than the other requests.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.MINUTES)
                    .readTimeout(60, TimeUnit.MINUTES)
                    .writeTimeout(60, TimeUnit.MINUTES)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AviationEdgeApi.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            AviationEdgeApi api = retrofit.create(AviationEdgeApi.class);
            Call<List<Airplanes>> call = api.getAllAirplanes();
            call.enqueue(new Callback<List<Airplanes>>() {
                @Override
                public void onResponse(Call<List<Airplanes>> call, Response<List<Airplanes>> response) {
                    List<Airplanes> airplanes = response.body();
                    // The insert runs before getAirlinesData, so the airplane rows are committed
                    // before the next request starts.
                    insertAirplanesDB(airplanes);
                    getAirlinesData();

                }

                @Override
                public void onFailure(Call<List<Airplanes>> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                    getAirlinesData();
                }
            });
        } else {
            getAirlinesData();

        }
    }


        /**
         * Per-record transaction guarded by a catch. If record 5 of 10 throws, records 0–4 stay
         * committed, record 5's transaction is cancelled and records 6–9 are still inserted.
         */
        void insertAirplanesDB(List<Airplanes> airplanes) {

            if (airplanes == null) {
                return;
            }
            for (int i = 0; i < airplanes.size(); i++) {
                realm.beginTransaction();

                try {

                    Airplanes a = realm.createObject(Airplanes.class);
                    a.setAirplaneId(airplanes.get(i).getAirplaneId());
                    a.setAirplaneIataType(airplanes.get(i).getAirplaneIataType());
                    a.setCodeIataAirline(airplanes.get(i).getCodeIataAirline());
                    a.setCodeIataPlaneLong(airplanes.get(i).getCodeIataPlaneLong());
                    a.setCodeIataPlaneShort(airplanes.get(i).getCodeIataPlaneShort());
                    a.setCodeIcaoAirline(airplanes.get(i).getCodeIcaoAirline());
                    a.setConstructionNumber(airplanes.get(i).getConstructionNumber());
                    a.setDeliveryDate(airplanes.get(i).getDeliveryDate());
                    a.setEnginesCount(airplanes.get(i).getEnginesCount());
                    a.setEnginesType(airplanes.get(i).getEnginesType());
                    a.setFirstFlight(airplanes.get(i).getFirstFlight());
                    a.setHexIcaoAirplane(airplanes.get(i).getHexIcaoAirplane());
                    a.setLineNumber(airplanes.get(i).getLineNumber());
                    a.setNumberRegistration(airplanes.get(i).getNumberRegistration());
                    a.setNumberTestRgistration(airplanes.get(i).getNumberTestRgistration());
                    a.setModelCode(airplanes.get(i).getModelCode());
                    a.setPlaneAge(airplanes.get(i).getPlaneAge());
                    a.setPlaneModel(airplanes.get(i).getPlaneModel());
                    a.setPlaneOwner(airplanes.get(i).getPlaneOwner());
                    a.setPlaneSeries(airplanes.get(i).getPlaneSeries());
                    a.setPlaneStatus(airplanes.get(i).getPlaneStatus());
                    a.setProductionLine(airplanes.get(i).getProductionLine());
                    a.setRolloutDate(airplanes.get(i).getRolloutDate());
                    a.setRegistrationDate(airplanes.get(i).getRegistrationDate());

                    realm.commitTransaction();
                } catch (Exception ex) {
                    // skip the faulty record so the next one can open its own transaction
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                }

            }

        }


        /**
         * Returns the loop counter, which ends at airports.size() whatever the failures: with 3
         * records of which one throws, it still returns 3. A null list returns 0, and the caller
         * in getAirportsData ignores the value.
         */
        int insertAirportsDB(List<Airports> airports)

        {
            if (airports == null) {
                return 0;
            }
            int i;
            for (i = 0; i < airports.size(); i++) {
                try {


                    // beginTransaction sits inside the try, so if it throws, the catch checks
                    // isInTransaction before cancelling anything.
                    realm.beginTransaction();


                    Airports a = realm.createObject(Airports.class);

                    a.setAirportId(airports.get(i).getAirportId());
                    a.setCodeIataAirport(airports.get(i).getCodeIataAirport());
                    a.setCodeIataCity(airports.get(i).getCodeIataCity());
                    a.setCodeIcaoAirport(airports.get(i).getCodeIcaoAirport());
                    a.setCodeIso2Country(airports.get(i).getCodeIso2Country());
                    a.setGeonameId(airports.get(i).getGeonameId());
                    a.setGMT(airports.get(i).getGMT());
                    a.setLatitudeAirport(airports.get(i).getLatitudeAirport());
                    a.setLongitudeAirport(airports.get(i).getLongitudeAirport());
                    a.setNameAirport(airports.get(i).getNameAirport());
                    a.setNameCountry(airports.get(i).getNameCountry());
                    a.setTimezone(airports.get(i).getTimezone());
                    realm.commitTransaction();
                }

                catch (Exception ex)
                {
                    // The stack trace is printed and the loop moves on to the next airport.
                    ex.printStackTrace();
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                }
            }



            return i;
        }

        // Loads reference data in sequence: airports, airplanes, airlines, then live flights
        void getAirportsData() {

            // First step of the chain: airports are downloaded only when none are stored, then
            // getAirplanes runs on success, on failure, or when no download is needed.
            if (airportsdb.size() < 1) {
                OkHttpClient client = new OkHttpClient().newBuilder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(AviationEdgeApi.BASE_URL)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                AviationEdgeApi api = retrofit.create(AviationEdgeApi.class);
                Call<List<Airports>> call = api.getAllAirports();
                call.enqueue(new Callback<List<Airports>>() {
                    @Override
                    public void onResponse(Call<List<Airports>> call, Response<List<Airports>> response) {
                        // Null for a non-success status; insertAirportsDB then returns 0 and
                        // nothing is stored.
                        List<Airports> airports = response.body();

                        insertAirportsDB(airports);
                        getAirplanes();
                    }

                    @Override
                    public void onFailure(Call<List<Airports>> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                        getAirplanes();
                    }
                });

            } else {
                getAirplanes();
            }
        }


        /**
         * Posts callStartActivity to run after 3000 ms (3 s) through a Handler bound to the looper
         * of the thread that calls this method.
         */
        void delay() {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callStartActivity();
                }
            }, 3000);
        }

        /**
         * Final step, with no local check: the flights are always requested. Unlike the earlier
         * steps, reaching the menu depends on this call succeeding.
         */
        void getFlightsData() {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            // A lenient Gson lets the converter accept loosely formed JSON that the default strict
            // parser would reject.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AviationEdgeApi.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            //Defining retrofit api service
            AviationEdgeApi service = retrofit.create(AviationEdgeApi.class);

            //defining the call


            Call<ArrayList<FlightTracker>> call = service.getAllFlights();
            //calling the api
            call.enqueue(new Callback<ArrayList<FlightTracker>>() {
                @Override
                public void onResponse(Call<ArrayList<FlightTracker>> call, Response<ArrayList<FlightTracker>> response) {
                    // A non-success status has no body: like a failed request, it leaves the splash
                    // up, since the menu's tabs read the flights at once.
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The result is handed over through a static field on AllFlightsFragment.
                    AllFlightsFragment.flights = response.body();
                    // Navigation starts only after the static field is set, so the fragment finds
                    // the list when the menu opens.
                    callStartActivity();
                }

                @Override
                public void onFailure(Call<ArrayList<FlightTracker>> call, Throwable t) {
                    // No retry and no navigation happen here; the splash stays on screen with the
                    // error message.
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }

        /**
         * Devices above API 22 (LOLLIPOP_MR1), that is API 23 and up, grant location at run time.
         * They are asked for ACCESS_FINE_LOCATION with request code 1, and navigation continues in
         * onRequestPermissionsResult. Older devices skip the request and go on directly.
         */
        void callStartActivity() {
            if (Build.VERSION_CODES.LOLLIPOP_MR1 < Build.VERSION.SDK_INT) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                // A loaded ad is shown, and the listener set below opens the menu when it closes;
                // otherwise the menu opens at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else
                {
                    Intent mainActivity = new Intent(Splash.this, MainMenuActivity.class);
                    startActivity(mainActivity);
                    // finish removes the splash from the back stack, so pressing back in the menu
                    // does not return here.
                    finish();
                }

                // Only onAdClosed navigates; onAdLoaded is empty, so an ad that finishes loading
                // later does not open the menu.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed(){


                        Intent intent = new Intent(Splash.this, MainMenuActivity.class);
                        startActivity(intent);

                        finish();


                    }
                    @Override
                    public void onAdLoaded(){

                    }
                });


            }


        }

        /**
         * Handles the answer to the request made in callStartActivity. Request code 1 matches that
         * call, and any other code is passed to the superclass.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

            switch (requestCode) {
                case 1: {
                    // flag stays true only if every entry is PERMISSION_GRANTED. An empty
                    // grantResults array, as happens when the request is interrupted, also leaves
                    // it true.
                    boolean flag = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (!(grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
                            flag = false;
                        }
                    }

                    if (flag) {
                        // Same ad-or-menu choice as in callStartActivity, now reached after the
                        // permission is granted.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        else
                        {
                            Intent mainActivity = new Intent(Splash.this, MainMenuActivity.class);
                            startActivity(mainActivity);
                            finish();
                        }

                        mInterstitialAd.setAdListener(new AdListener(){
                            @Override
                            public void onAdClosed(){
                                super.onAdClosed();

                                Intent intent = new Intent(Splash.this, MainMenuActivity.class);
                                startActivity(intent);

                                finish();


                            }
                        });



                    }
                    else {
                        // With the permission denied, the splash closes without starting the menu,
                        // which ends the app's startup.
                        finish();
                    }

                }
                break;

                default: {
                    // Codes other than 1 are not raised by this activity and go to the default
                    // handling.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }

            }
        }

    }
