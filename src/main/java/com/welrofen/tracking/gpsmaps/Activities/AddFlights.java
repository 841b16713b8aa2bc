/*
 * Lets the user pick a live flight and save a snapshot of it to Realm. Flight numbers are read
 * from the static AllFlightsFragment.flights list into FlightNumbers rows for a ListViewAdapter.
 * Each change in the SearchView text is passed to the adapter's filter. A click matches the row's
 * number back to an entry in that shared list and opens a confirm dialog. On Add, insertFlightDB
 * copies the entry's nested fields into a new MyFlights row. A banner ad loads on start, and an
 * interstitial may be shown on back.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.Adapters.ListViewAdapter;
import com.welrofen.tracking.gpsmaps.AdsUtilityFAG;
import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.Models.FlightNumbers;
import com.welrofen.tracking.gpsmaps.Models.MyFlights;
import com.welrofen.tracking.gpsmaps.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import io.realm.Realm;

import java.util.ArrayList;

public class AddFlights extends AppCompatActivity implements SearchView.OnQueryTextListener{
    /**
     * Default Realm instance opened in onCreate; insertFlightDB writes through it from the UI
     * thread.
     */
    Realm realm ;

    //ListView
    String       [] flightNumbers;
    ListViewAdapter adapter;
    SearchView editsearch;
    /**
     * Backing data handed to the adapter; filled once in searchImplementation.
     */
    ArrayList<FlightNumbers> arraylist = new ArrayList<>();
    ListView list ;

    //Ads
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_flights);
        // Realm must be initialised before getDefaultInstance can be called.
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdsUtilityFAG.Interstitial);
        // The load runs in the background; onBackPressed checks isLoaded later and falls back to a
        // normal back if it is not ready.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //searchImplemenation
        searchImplementation();

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; the list is already filtered
        // on each keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Filter Data
        adapter.filter(newText);
        // Returning false lets the SearchView apply its default handling as well.
        return false;
    }
    void searchImplementation(){

        // The array is sized from the shared AllFlightsFragment.flights list, so this screen only shows
        // flights that list already holds when the activity is created.
        flightNumbers = new String[AllFlightsFragment.flights.size()];
        for(int k =0;k<AllFlightsFragment.flights.size();k++){

            flightNumbers[k] = AllFlightsFragment.flights.get(k).getFlight().getNumber();

        }

        list = findViewById(R.id.listview);


        // Binds all strings into an array
        for (int i = 0; i < flightNumbers.length; i++) {
            // A flight whose number cannot be read is skipped by the empty catch, so arraylist can
            // be shorter than AllFlightsFragment.flights and list positions no longer line up with it.
            try {
                FlightNumbers flightNumber = new FlightNumbers(flightNumbers[i]);

                // Only non-empty numbers become rows. For numbers "A1", "" and "B2", arraylist
                // ends with two entries.
                if(flightNumber.getFlightNumber().length()>0){
                    arraylist.add(flightNumber);
                }
            }catch (Exception e){}

        }

        // Pass results to ListViewAdapter Class
        adapter = new ListViewAdapter(this, arraylist);

        // Binds the Adapter to the ListView
        list.setAdapter(adapter);

        // Capture ListView item click
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked row's text is used instead of the click position, because after
                // filtering or skipping, the position does not index AllFlightsFragment.flights.
                TextView textView = view.findViewById(R.id.name);
                String number = textView.getText().toString();


                // The position parameter is reused as the search result; -1 means no match was
                // found.
                position = -1;
                for(int i=0;i<AllFlightsFragment.flights.size();i++) {
                    // An entry whose flight data throws is skipped, and the scan goes on.
                    try {
                        // The last flight with this very number wins.
                        if(number.equals(AllFlightsFragment.flights.get(i).getFlight().getNumber())){
                            position =i;
                        }
                    } catch (Exception e) {
                    }

                }
                // A flight no longer in the live list has landed: nothing is offered to add.
                if (position < 0) {
                    Toast.makeText(AddFlights.this, "Flight is Already Landed", Toast.LENGTH_LONG).show();
                    return;
                }
                // Passes an index into AllFlightsFragment.flights, not into the adapter.
                open(position);
            }
        });

        // Locate the SearchView
        editsearch = findViewById(R.id.search);
        // Each keystroke now calls onQueryTextChange on this activity.
        editsearch.setOnQueryTextListener(this);
    }
    @Override
    public void onBackPressed()
    {
        // If the interstitial has loaded it is shown in place of leaving. The listener set below
        // then finishes the activity when the ad closes.
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();}
        else{
            super.onBackPressed();
        }
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                finish();
            }
        });
    }

    //Dialog
    public void open(final int pos){
        // The flight is fetched from the shared list by pos only when Add is pressed, not when the
        // dialog opens.
        AlertDialog.Builder builder = new AlertDialog.Builder(AddFlights.this);
        builder.setMessage("Add to my flights");
        builder.setPositiveButton("Add", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                insertFlightDB(AllFlightsFragment.flights.get(pos));
            }
        });
        // Cancel has no action of its own; the button click just dismisses the dialog.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Flattens the nested geography, speed, flight, aircraft, airline and system parts into one
     * MyFlights row. Nothing is checked first, so adding the same flight twice stores two rows.
     */
    void insertFlightDB(FlightTracker element){

        // createObject and the setters on a managed object are allowed only inside a write
        // transaction.
        realm.beginTransaction();
        MyFlights myFlight = realm.createObject(MyFlights.class);

        myFlight.setAltitude(element.getGeography().getAltitude());
        myFlight.setDirection(element.getGeography().getDirection());
        myFlight.setLatitude(element.getGeography().getLatitude());
        myFlight.setLongitude(element.getGeography().getLongitude());
        myFlight.setHorizontal(element.getSpeed().getHorizontal());
        myFlight.setIsGround(element.getSpeed().getIsGround());
        myFlight.setVertical(element.getSpeed().getVertical());
        myFlight.setIataNumber(element.getFlight().getIataNumber());
        myFlight.setIcaoNumber(element.getFlight().getIcaoNumber());
        myFlight.setNumber(element.getFlight().getNumber());
        myFlight.setIcao24(element.getAircraft().getIcao24());
        myFlight.setIcaoCode(element.getAircraft().getIcaoCode());
        myFlight.setRegNumber(element.getAircraft().getRegNumber());
        myFlight.setIataCode(element.getAirline().getIataCode());
        myFlight.setSquawk(element.getSystem().getSquawk());
        myFlight.setUpdated(element.getSystem().getUpdated());
        myFlight.setStatus(element.getStatus());

        realm.commitTransaction();

    }


}
