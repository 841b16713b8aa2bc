/*
 * Lists the flight numbers of every live flight in the shared AllFlightsFragment.flights list and
 * filters them through the SearchView as the user types. Tapping a row finds that number's index
 * in the shared list, writes the number to Realm as a searched flight and opens MapsFlightActivity
 * with the index. If the number is no longer live, a toast is shown instead. The shared list has
 * to be filled before onCreateView, because searchImplementation sizes its array from it.
 * getFlightsData refills that list through the AviationEdgeApi interface, and callMapsActivity
 * opens MapsActivity behind an interstitial ad once istrigger is set.
 */
package com.welrofen.tracking.gpsmaps.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.Activities.MapsActivity;
import com.welrofen.tracking.gpsmaps.Activities.MapsFlightActivity;
import com.welrofen.tracking.gpsmaps.Adapters.ListViewAdapter;
import com.welrofen.tracking.gpsmaps.AdsUtilityFAG;
import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.Models.FlightNumbers;
import com.welrofen.tracking.gpsmaps.Models.MySearchedFlights;
import com.welrofen.tracking.gpsmaps.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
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

public  class SearchFlightsFragment extends Fragment implements SearchView.OnQueryTextListener{
    View mView;
    Context mContext;
    Realm realm;
    RealmResults<MySearchedFlights> myFlights;
    /**
     * Filters arraylist in place as the query text changes, and its getItem gives the tapped row's
     * number.
     */
    ListViewAdapter adapter;
    ListView list;
    SearchView editsearch;
    String[] flightNumbers;
    ArrayList<FlightNumbers> arraylist = new ArrayList<FlightNumbers>();
    boolean istrigger=false;
    /**
     * Set to true by the getFlightsData callback once any response arrives.
     */
    boolean isloaded=false;
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.fragment_search_flights,container,false);
        mContext=mView.getContext();

        // Realm has to be initialised before getDefaultInstance can hand out an instance.
        Realm.init(mContext);
        realm = Realm.getDefaultInstance();

        // Loading the interstitial when the view is created gives it time to be ready before
        // callMapsActivity checks isLoaded.
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(AdsUtilityFAG.Interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The adapter and the query listener are both set up here, so onQueryTextChange never runs
        // before the adapter exists.
        searchImplementation();
        return mView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling; filtering
        // happens as the text changes instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return false;
    }

    /**
     * Lists the live flight numbers, skipping empty numbers and any whose lookup throws, so list
     * positions can drift from flight indexes; a tap is resolved by the row's own number.
     */
    void searchImplementation(){
        // The array has one slot per live flight, including the ones whose numbers are later
        // skipped.
        flightNumbers = new String[AllFlightsFragment.flights.size()];
        for(int i=0;i<AllFlightsFragment.flights.size();i++){
            flightNumbers[i] = AllFlightsFragment.flights.get(i).getFlight().getNumber();
        }
        list = mView.findViewById(R.id.listview);
        for (int i = 0; i < flightNumbers.length; i++) {
            try {
                FlightNumbers flightNumber = new FlightNumbers(flightNumbers[i]);
                if(flightNumber.getFlightNumber().length()>0) {
                    // Binds all strings into an array
                    arraylist.add(flightNumber);
                }
            }catch (Exception e){

            }
        }
        adapter = new ListViewAdapter(mContext, arraylist);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the number of the tapped row, since filtering changes the row positions.
                String number=adapter.getItem(position).getFlightNumber();
                // Stays -1 when the flight is no longer live.
                int mypos=-1;
                // For example, with live numbers AA1, BA2, AA1, tapping AA1 gives mypos 2, and a
                // number no longer in the list leaves it at -1.
                for(int i=0;i<AllFlightsFragment.flights.size();i++){
                    try {
                        // The loop keeps the last index whose number equals the clicked one.
                        if (number.equals(AllFlightsFragment.flights.get(i).getFlight().getNumber())){
                            mypos=i;
                        }
                    }catch (Exception e){

                    }
                }
                if (mypos < 0) {
                    Toast.makeText(mContext, "Flight is Already Landed", Toast.LENGTH_LONG).show();
                    return;
                }

                // Each tap writes a new row with no check for duplicates, so the same flight
                // tapped twice is saved twice.
                realm.beginTransaction();
                MySearchedFlights mySearchedFlight = realm.createObject(MySearchedFlights.class);
                mySearchedFlight.setFlight_number(number);
                realm.commitTransaction();

                Intent intent = new Intent(mContext,MapsFlightActivity.class);
                // Only the position is passed and no "type" extra, so MapsFlightActivity gets the
                // index into AllFlightsFragment.flights alone.
                intent.putExtra("position",mypos);
                startActivity(intent);
            }
        });

        editsearch = mView.findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
    }
    /**
     * Loads all flights in the background into AllFlightsFragment.flights, with 60-second connect, read
     * and write timeouts.
     */
    void getFlightsData(){
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(AviationEdgeApi.BASE_URL).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        AviationEdgeApi aviationEdgeApi = retrofit.create(AviationEdgeApi.class);
        Call<ArrayList<FlightTracker>> arrayListCall = aviationEdgeApi.getAllFlights();
        arrayListCall.enqueue(new Callback<ArrayList<FlightTracker>>() {
            @Override
            public void onResponse(Call<ArrayList<FlightTracker>> call, Response<ArrayList<FlightTracker>> response) {
                // On a response with an error status, body() is null and that null replaces the
                // shared list.
                AllFlightsFragment.flights = response.body();
                isloaded=true;
            }

            @Override
            public void onFailure(Call<ArrayList<FlightTracker>> call, Throwable t) {
                // A network or parsing failure only shows the exception message, and the shared
                // list is left as it was.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * If the interstitial has loaded it is shown, and MapsActivity opens from onAdClosed once the
     * ad is dismissed; otherwise MapsActivity starts at once.
     */
    void callMapsActivity(){
        if(istrigger) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                startActivity(new Intent(mContext,MapsActivity.class));
            }

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent intent=new Intent(mContext,MapsActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
}
