/*
 * Launch screen that downloads all tracked flights as soon as it is created and holds the user's
 * choice of screen until that download ends. Each of the maps, search and my-flights buttons sets
 * istrigger plus an optional target flag and swaps the buttons for a loading view. Whichever comes
 * second, the press or the download callback, does the navigation. Every navigation and the back
 * press first show the interstitial ad if one is loaded, and otherwise act at once; an ad listener
 * repeats the action when the ad closes. reset and onResume clear the press flags so a return here
 * shows the buttons again.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.AdsUtilityFAG;
import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.Models.Airlines;
import com.welrofen.tracking.gpsmaps.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Start extends AppCompatActivity {

    ImageView allflights_btn, search_btn, nearby_airports,myflights;
    RelativeLayout loading_container, containter_btn;
    /**
     * istrigger records a button press and isloaded a finished download; the screen only navigates
     * when both are true. issearch and isMyFlights pick the target, and the maps screen is the
     * default when neither is set. isfailed marks a download that failed with no flights to fall
     * back on, so the next press downloads again.
     */
    boolean istrigger = false, isloaded = false,issearch = false,isMyFlights = false,isfailed = false;
    private AdView mAdView;
    /**
     * Loaded once in onCreate. It holds a single listener, which each navigation method and
     * onBackPressed replace, so only the latest action runs when the ad closes.
     */
    private InterstitialAd mInterstitialAd;

    Realm realm;
    /**
     * Live query of every locally stored Airlines row, run once in onCreate.
     */
    RealmResults<Airlines> airlinesdb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        //initialize ads
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdsUtilityFAG.Interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //get controls
        loading_container = findViewById(R.id.loading_container);
        containter_btn = findViewById(R.id.container_btns);
        allflights_btn = findViewById(R.id.allflights_btn);
        search_btn = findViewById(R.id.search_btn);
        nearby_airports = findViewById(R.id.nearby_airports);
        myflights = findViewById(R.id.myflights);

        //reset all varialbles
        reset();

        //load all airlinesdb
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        airlinesdb = realm.where(Airlines.class).findAll();
        // The download starts before any press, so a user who waits before tapping finds the
        // flights in memory and navigates at once.
        getFlightsData();

        //call maps activity
        allflights_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // istrigger is set before isloaded is checked, so a download that ends after this
                // press still navigates from its callback.
                istrigger = true;
                containter_btn.setVisibility(View.GONE);
                loading_container.setVisibility(View.VISIBLE);
                if (isloaded){
                    callMapsActivity();
                } else if (isfailed) {
                    // If neither isloaded nor isfailed is set, the request is still running and
                    // its callback will navigate. Only after a failure with no earlier flights
                    // does a press start the download again.
                    getFlightsData();
                }
            }
        });

        //Call flight search activity
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                istrigger = true;
                // If both issearch and isMyFlights are set, the callbacks check issearch first, so
                // search wins.
                issearch = true;
                containter_btn.setVisibility(View.GONE);
                loading_container.setVisibility(View.VISIBLE);
                if (isloaded){
                    callSearchActivity();
                } else if (isfailed) {
                    getFlightsData();
                }
            }
        });

        //Call nearby airports activity
        nearby_airports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen needs no flight data, so it opens without touching the flags or
                // waiting for the download.
                callNearbyAirportsActivity();
            }
        });
        //Call my flights activity
        myflights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                istrigger = true;
                isMyFlights = true;
                containter_btn.setVisibility(View.GONE);
                loading_container.setVisibility(View.VISIBLE);
                if (isloaded){
                    callMyFlightsActivity();
                } else if (isfailed) {
                    getFlightsData();
                }
            }
        });

    }

    /**
     * Downloads all tracked flights into the static AllFlightsFragment.flights. Each callback opens the
     * screen chosen by the flags, but only if a button was already pressed.
     */
    void getFlightsData(){
        // Cleared first so that a press while this retry is running waits for it instead of
        // starting a second request.
        isfailed = false;
        // Connect, read and write are each limited to 20 seconds; a timeout lands in onFailure.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(20,TimeUnit.SECONDS)
                .readTimeout(20,TimeUnit.SECONDS)
                .writeTimeout(20,TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AviationEdgeApi.BASE_URL).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        AviationEdgeApi aviationEdgeApi = retrofit.create(AviationEdgeApi.class);
        Call<ArrayList<FlightTracker>> call = aviationEdgeApi.getAllFlights();
        // enqueue returns at once. Retrofit on Android runs the callbacks on the main thread, the
        // same thread as the click listeners, so the flags are only touched from that thread.
        call.enqueue(new Callback<ArrayList<FlightTracker>>() {
            @Override
            public void onResponse(Call<ArrayList<FlightTracker>> call, Response<ArrayList<FlightTracker>> response) {
                // A non-success status has no body: it is handled like a failed request.
                if (response.body() == null) {
                    // A direct call to onFailure reuses its fallback to earlier data; the toast
                    // shows the HTTP status message.
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // This static field outlives this activity, which lets a later failed download
                // fall back to these flights.
                AllFlightsFragment.flights = response.body();
                isloaded = true;
                // Search is checked first, then my flights, and the maps screen is the default
                // when neither flag is set.
                if (issearch){
                    callSearchActivity();
                }else if (isMyFlights){
                    callMyFlightsActivity();
                }
                else {
                    callMapsActivity();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FlightTracker>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                // When the request fails, navigation only goes ahead if an earlier run left flight
                // data in the static field. Otherwise the buttons come back, and the next press
                // downloads again.
                if (AllFlightsFragment.flights != null){
                    isloaded = true;
                    if (issearch){
                        callSearchActivity();
                    }else if (isMyFlights){
                        callMyFlightsActivity();
                    }
                    else {
                        callMapsActivity();
                    }
                } else {
                    // reset leaves isfailed untouched, so setting it afterwards survives. The next
                    // button press sees it and calls getFlightsData again.
                    reset();
                    isfailed = true;
                }
            }
        });
    }

    void callMapsActivity(){
        // Without a press this does nothing, so a download that ends in the background never opens
        // a screen on its own.
        if (istrigger){
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                startActivity(new Intent(Start.this, MapsActivity.class));
            }

            // The listener is set in both branches. It fires only when a shown ad is closed, so
            // setting it right after show() still catches that close.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    Intent intent = new Intent(Start.this, MapsActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
    void callSearchActivity(){
        if (istrigger){
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

            } else {
                // finish() removes this screen from the back stack, so back from search does not
                // return here. The maps and nearby screens do not finish it, and there onResume
                // restores the buttons.
                finish();
                startActivity(new Intent(Start.this, SearchFlights.class));
            }

            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    Start.this.finish();
                    Intent intent = new Intent(Start.this, SearchFlights.class);
                    startActivity(intent);
                }
            });
        }
    }
    void callMyFlightsActivity(){
        if (istrigger){
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

            } else {
                finish();
                startActivity(new Intent(Start.this, MyFlightsActivity.class));
            }

            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    Start.this.finish();
                    Intent intent = new Intent(Start.this, MyFlightsActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Unlike the other three navigation methods, this one has no istrigger check.
     */
    void callNearbyAirportsActivity(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            startActivity(new Intent(Start.this, NearbyMapsActivity.class));
        }

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                Intent intent = new Intent(Start.this, NearbyMapsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Back from a screen this one opened, the buttons return and the earlier press is forgotten;
     * flights already loaded stay loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        // isloaded is saved because reset clears it. After a return from the maps screen with
        // flights already loaded, the next press navigates at once instead of waiting for a
        // callback that has already run.
        boolean loaded = isloaded;
        reset();
        isloaded = loaded;
    }

    @Override
    public void onBackPressed() {
        // With an ad loaded, back shows it, and this activity finishes only when the ad closes.
        // Without one, the default back handling runs.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            super.onBackPressed();
        }

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                Start.this.finish();
            }
        });
    }

    /**
     * The two containers must already be found, which is why onCreate calls this only after
     * findViewById. isfailed is left as it is.
     */
    void reset(){
        isMyFlights = false;
        isloaded = false;
        istrigger = false;
        issearch = false;
        containter_btn.setVisibility(View.VISIBLE);
        loading_container.setVisibility(View.GONE);
    }

}
