/*
 * Lists the flight numbers from the shared AllFlightsFragment.flights list in a ListView that the
 * SearchView filters as the user types. Tapping a row opens MapsFlightActivity with a list index.
 * The shared list must be loaded before this screen opens. A separate path refetches all flights,
 * stores them in the shared list and opens MapsActivity only when istrigger is set, showing the
 * interstitial first if it is ready.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.Adapters.ListViewAdapter;
import com.welrofen.tracking.gpsmaps.AdsUtilityFAG;
import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.Models.Airlines;
import com.welrofen.tracking.gpsmaps.Models.FlightNumbers;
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

public class SearchFlights extends AppCompatActivity implements SearchView.OnQueryTextListener{
    Realm realm;
    /**
     * Holds one flight number per entry of AllFlightsFragment.flights, at the same index.
     */
    String flightNumbers[];
    RealmResults<Airlines> airlinesdb;
    ListView list;
    ListViewAdapter adapter;
    SearchView editsearch;
    /**
     * Holds only non-empty numbers, so its positions can differ from indexes in the shared list.
     */
    ArrayList<FlightNumbers> arraylist = new   ArrayList<FlightNumbers>();
    /**
     * isloaded turns true after getFlightsData succeeds; callMapsActivity acts only when
     * istrigger is true.
     */
    boolean istrigger=false,isloaded=false;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_flights);


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdsUtilityFAG.Interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        searchImplementation();
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        // Re-filters on every keystroke; returning false leaves the SearchView's own handling in
        // place.
        adapter.filter(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    void searchImplementation(){

        flightNumbers=new String[AllFlightsFragment.flights.size()];

        for(int i=0;i<AllFlightsFragment.flights.size();i++) {
            flightNumbers[i]=AllFlightsFragment.flights.get(i).getFlight().getNumber();
        }
        list = findViewById(R.id.listview);

        // Entries whose number is null or empty are left out; a failure building an entry is
        // caught and skipped.
        for (int i = 0; i < flightNumbers.length; i++) {
            try {
                FlightNumbers flightNumber = new FlightNumbers(flightNumbers[i]);
               if(flightNumber.getFlightNumber().length() >0) arraylist.add(flightNumber);
            }catch (Exception ex){

            }
        }

        adapter = new ListViewAdapter(this, arraylist);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the number from the row's text instead of using the row position, because
                // filtering changes positions.
                TextView flight_num = view.findViewById(R.id.name);
                String text=flight_num.getText().toString();
                // Uses the last flight whose number equals the row text.
                position = -1;
                for(int i=0;i<AllFlightsFragment.flights.size();i++) {
                    try {
                        if (text.equals(AllFlightsFragment.flights.get(i).getFlight().getNumber())) {
                            position = i;
                        }
                    }catch (Exception e){

                    }
                }
                // A flight no longer in the live list has landed: nothing is opened.
                if (position < 0) {
                    Toast.makeText(SearchFlights.this, "Flight is Already Landed", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(SearchFlights.this, MapsFlightActivity.class);
                // MapsFlightActivity reads this index from AllFlightsFragment.flights.
                intent.putExtra("position", position);
                startActivity(intent);


            }
        });

        // Locate the SearchView in the layout
        editsearch = findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
    }

    /**
     * Refetches all flights with 60 s timeouts. On success it replaces the shared list and hands
     * over to callMapsActivity; on failure it only shows a toast.
     */
    void getFlightsData() {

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
        Call<ArrayList<FlightTracker>> flights = api.getAllFlights();
        flights.enqueue(new Callback<ArrayList<FlightTracker>>() {
            @Override
            public void onResponse(Call<ArrayList<FlightTracker>> call, Response<ArrayList<FlightTracker>> response) {
                AllFlightsFragment.flights = response.body();
                isloaded = true;
                callMapsActivity();
            }

            @Override
            public void onFailure(Call<ArrayList<FlightTracker>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Does nothing unless istrigger is true. Otherwise MapsActivity opens either directly or after
     * the interstitial closes.
     */
    void callMapsActivity() {

        if(istrigger) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                startActivity(new Intent(SearchFlights.this, MapsActivity.class));
            }
            // Opens MapsActivity once the shown interstitial is dismissed.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(SearchFlights.this, MapsActivity.class);
                    startActivity(intent);

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The ad or the Start screen follows, with finish() on either path.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {

            startActivity(new Intent(this, Start.class));
            finish();
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {


                // After the interstitial is dismissed, returns to the Start screen and closes this
                // one.
                Intent intent = new Intent(SearchFlights.this, Start.class);
                startActivity(intent);
                finish();

            }
        });
    }
}
