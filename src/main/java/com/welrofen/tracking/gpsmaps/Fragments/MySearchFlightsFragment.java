/*
 * Shows two lists of flight numbers: the ones saved earlier in Realm, and every live flight in the
 * shared AllFlightsFragment.flights list, which the SearchView filters. Tapping a live row saves
 * its number to Realm, adds it to the saved list on screen and opens MapsFlightActivity with that
 * flight's index in the shared list and type "all". Tapping a saved row looks up the same index
 * and opens the activity with type "saved", or shows a toast when the number is no longer live.
 * onCreateView needs AllFlightsFragment.flights to be filled beforehand, because both list
 * builders and both click handlers read it directly.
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
import com.welrofen.tracking.gpsmaps.Adapters.MySearchedFlightsAdapter;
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

public  class MySearchFlightsFragment extends Fragment implements SearchView.OnQueryTextListener{
    View mView;
    Context mContext;
    Realm realm;
    /**
     * Realm query result of every saved flight; it is public and static so other classes can read
     * it, and a save reassigns it.
     */
    public static RealmResults<MySearchedFlights> mySearchedFlights;
    ListViewAdapter allFlightsAdapter;
    MySearchedFlightsAdapter myFlightsAdapter;
    ListView list,myflights_list;
    SearchView editsearch;
    String[] allFlights,myFlights;
    /**
     * Backing list for the live-flight adapter, which filters it as the query text changes.
     */
    ArrayList<FlightNumbers> arraylist = new ArrayList<FlightNumbers>();
    /**
     * Backing list for the saved-flight adapter; a save appends to it so the list updates without
     * being rebuilt.
     */
    ArrayList<FlightNumbers> myflights_arraylist = new ArrayList<FlightNumbers>();
    /**
     * callMapsActivity does nothing unless this is true.
     */
    boolean istrigger=false;
    /**
     * Set by the getFlightsData callback once a response arrives.
     */
    boolean isloaded=false;
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.fragment_my_search_flights,container,false);
        mContext=mView.getContext();

        // Realm has to be initialised before getDefaultInstance can hand out an instance.
        Realm.init(mContext);
        realm = Realm.getDefaultInstance();

        mySearchedFlights = realm.where(MySearchedFlights.class).findAll();

        // Loading the interstitial when the view is created gives it time to be ready before
        // callMapsActivity checks isLoaded.
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(AdsUtilityFAG.Interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        if(mySearchedFlights!=null){
            myFlightsImp();
        }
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
        // allFlightsAdapter exists by now, because searchImplementation creates it before it
        // registers this listener.
        allFlightsAdapter.filter(newText);
        return false;
    }

    void myFlightsImp(){
        myflights_list=mView.findViewById(R.id.myflights_list);

        // Copies the saved numbers into a plain array before they are wrapped for the adapter.
        myFlights = new String[mySearchedFlights.size()];
        for(int i=0;i<mySearchedFlights.size();i++){
            myFlights[i] = mySearchedFlights.get(i).getFlight_number();
        }
        for (int i = 0; i < myFlights.length; i++) {
            try {
                FlightNumbers flightNumber = new FlightNumbers(myFlights[i]);
                // Empty numbers are skipped, and an exception while wrapping or reading one drops
                // only that entry; for example, saved numbers "BA12" and "" give a one-row list.
                if(flightNumber.getFlightNumber().length()>0) {
                    // Binds all strings into an array
                    myflights_arraylist.add(flightNumber);
                }
            }catch (Exception e){

            }
        }
        myFlightsAdapter=new MySearchedFlightsAdapter(mContext,myflights_arraylist);
        myflights_list.setAdapter(myFlightsAdapter);
        myflights_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The saved list has no filter, so the row position indexes myflights_arraylist
                // directly.
                String number=myflights_arraylist.get(position).getFlightNumber();
                // Stays -1 when the saved flight is no longer live.
                int mypos=-1;
                // Looks for the saved number in the current live list; for example, with live
                // numbers AA1, BA2, AA1, tapping AA1 gives mypos 2.
                for(int i=0;i<AllFlightsFragment.flights.size();i++){
                    try {
                        // The loop keeps going, so the last flight with this very number wins.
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
                Intent intent = new Intent(mContext,MapsFlightActivity.class);
                // The index refers to AllFlightsFragment.flights, so MapsFlightActivity has to
                // read that same list.
                intent.putExtra("position",mypos);
                // Tells MapsFlightActivity that the tap came from the saved list rather than the
                // live one.
                intent.putExtra("type", "saved");
                startActivity(intent);
            }
        });
    }

    void searchImplementation(){
        list = mView.findViewById(R.id.listview);
        allFlights = new String[AllFlightsFragment.flights.size()];
        for(int i=0;i<AllFlightsFragment.flights.size();i++){
            allFlights[i] = AllFlightsFragment.flights.get(i).getFlight().getNumber();
        }
        for (int i = 0; i < allFlights.length; i++) {
            try {
                FlightNumbers flightNumber = new FlightNumbers(allFlights[i]);
                if(flightNumber.getFlightNumber().length()>0) {
                    // Binds all strings into an array
                    arraylist.add(flightNumber);
                }
            }catch (Exception e){

            }
        }
        allFlightsAdapter = new ListViewAdapter(mContext, arraylist);
        list.setAdapter(allFlightsAdapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the number of the tapped row, since skipped numbers and filtering change
                // the row positions.
                String number=allFlightsAdapter.getItem(position).getFlightNumber();
                int mypos=-1;
                // Same scan as the saved list; mypos ends on the last flight whose number equals
                // the clicked one.
                for(int i=0;i<AllFlightsFragment.flights.size();i++){
                    try {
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
                // Each tap writes a new row with no check for duplicates, so tapping the same
                // flight twice saves it twice.
                realm.beginTransaction();
                MySearchedFlights mySearchedFlight = realm.createObject(MySearchedFlights.class);
                mySearchedFlight.setFlight_number(number);
                realm.commitTransaction();

                // Queries again so the static field includes the row that was just written.
                mySearchedFlights=realm.where(MySearchedFlights.class).findAll();
                // Keeps the saved list on screen in step with Realm without rebuilding its
                // adapter.
                myflights_arraylist.add(new FlightNumbers(number));
                myFlightsAdapter.notifyDataSetChanged();

                Intent intent = new Intent(mContext,MapsFlightActivity.class);
                intent.putExtra("position",mypos);
                intent.putExtra("type", "all");
                startActivity(intent);
            }
        });

        editsearch = mView.findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
    }
    /**
     * Fetches all flights asynchronously into AllFlightsFragment.flights and sets isloaded only on a
     * response, whatever its status code.
     */
    void getFlightsData(){
        // Uses 60-second connect, read and write timeouts for the flight list request.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(AviationEdgeApi.BASE_URL).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        AviationEdgeApi aviationEdgeApi = retrofit.create(AviationEdgeApi.class);
        Call<ArrayList<FlightTracker>> arrayListCall = aviationEdgeApi.getAllFlights();
        // enqueue runs the request in the background; Retrofit on Android delivers the callback on
        // the main thread, where the toast can be shown.
        arrayListCall.enqueue(new Callback<ArrayList<FlightTracker>>() {
            @Override
            public void onResponse(Call<ArrayList<FlightTracker>> call, Response<ArrayList<FlightTracker>> response) {
                // body() is null on an error response, so AllFlightsFragment.flights can become null
                // here.
                AllFlightsFragment.flights = response.body();
                isloaded=true;
            }

            @Override
            public void onFailure(Call<ArrayList<FlightTracker>> call, Throwable t) {
                // A network or parsing failure only shows the exception message; isloaded and the
                // shared list stay as they were.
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
