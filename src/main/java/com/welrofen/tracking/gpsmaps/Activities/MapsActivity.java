/*
 * Shows live flights from the shared AllFlightsFragment.flights list on a map, one rotated airplane marker per
 * flight, and lets the user tap a marker to see that flight's route and details. A tap splits the
 * marker snippet into departure and arrival IATA codes, picks the matching flight, and looks both
 * airports up in Realm. It then draws a dashed line through departure, current position and
 * arrival, and slides down an info panel. A network call fills in the departure and arrival times
 * later. A 60-second CountDownTimer refetches all flights, clears the map, replots them and
 * restarts itself, so updates keep repeating until the screen is destroyed.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.AdsUtilityFAG;
import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.Models.Airports;
import com.welrofen.tracking.gpsmaps.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MapsActivity extends FragmentActivity implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback, GoogleMap.OnPolylineClickListener {
    /**
     * Set only in onMapReady; PlotFlightsOnMap and the refresh callback both depend on it, so they
     * need the map to be ready first.
     */
    private GoogleMap mMap;
    LinearLayout container;
    /**
     * Realm results for the last tapped flight's airports; loadinfo reads element 0 of each.
     */
    RealmResults<Airports> departure,arrival;
    /**
     * True once a route has been drawn, telling the next marker tap that polyline, marker1 and
     * marker2 exist and must be removed first.
     */
    boolean isroute=false;
    Polyline polyline;
    ImageView info_img;
    TextView info_from,info_reg,info_airline_codes,info_speed,info_altitude,info_airplane,info_airline,info_to,info_departure,info_arrival;
    /**
     * Departure and arrival markers of the current route, tagged "route" so that onMarkerClick
     * ignores taps on them.
     */
    Marker marker1,marker2;
    SeekBar info_seekbar;
    /**
     * Chosen by RouteInfo from the tapped marker's codes and read by loadinfo right afterwards.
     */
    FlightTracker current_flight;
    /**
     * Unused: this screen and every other read the shared list AllFlightsFragment.flights, which
     * must hold flights before the map becomes ready; each refresh replaces it.
     */
    public static ArrayList<FlightTracker> flights;
    /**
     * The running refresh cycle, cancelled in onDestroy.
     */
    CountDownTimer timer;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // The layout's Share row works on the flight map only; this screen has no share.
        ((View) findViewById(R.id.share).getParent()).setVisibility(View.GONE);
        // Starts the first refresh cycle, which fires 60 seconds after creation.
        countTimer();
        mAdView=findViewById(R.id.adView);
        AdRequest ad=new AdRequest.Builder().build();
        mAdView.loadAd(ad);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdsUtilityFAG.Interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        container=findViewById(R.id.container);
        // Must run before any marker tap, because loadinfo and RouteInfo's callback write into
        // these views.
        initInfo();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Hides the info panel at start; only slideDown after a flight marker tap shows it again.
        slideUp(container);


    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        PlotFlightsOnMap();
    }
    /**
     * Rasterises a drawable resource into an ARGB_8888 bitmap at its intrinsic size, so that
     * BitmapDescriptorFactory.fromBitmap can turn it into a marker icon.
     */
    private Bitmap getBitmap(int image) {
        Drawable drawable = getResources().getDrawable(image);
        Canvas canvas = new Canvas();
        Bitmap mutableBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(mutableBitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return mutableBitmap;
    }

    /**
     * The snippet has the form "DEP,ARR". For example, "JFK,LHR" splits into codes[0]="JFK" and
     * codes[1]="LHR", which drive both the flight lookup and the airport lookups.
     */
    public boolean onMarkerClick(final Marker marker) {
        try {
            if(marker.getTag()==null){   //only for airplane markers, not route markers
                String airports_codes=marker.getSnippet(); //departure and arrival airport codes of the flight
                String codes[]=airports_codes.split(",");
                // Runs first because it sets current_flight, which loadinfo reads at the end of
                // this block.
                RouteInfo(codes);
                Realm.init(this);
                Realm realm = Realm.getDefaultInstance();
                // Matches codeIataAirport with contains, not equality, and takes the first hit; an
                // empty result makes get(0) throw, which the catch below turns into a toast.
                departure=realm.where(Airports.class).contains("codeIataAirport",codes[0]).findAll();
                double departure_lat=Double.parseDouble(departure.get(0).getLatitudeAirport());
                double departure_lng=Double.parseDouble(departure.get(0).getLongitudeAirport());
                LatLng latlng_departure = new LatLng(departure_lat,departure_lng);
                arrival=realm.where(Airports.class).contains("codeIataAirport",codes[1]).findAll();
                double arrival_lat=Double.parseDouble(arrival.get(0).getLatitudeAirport());
                double arrival_lng=Double.parseDouble(arrival.get(0).getLongitudeAirport());
                LatLng latlng_arrival = new LatLng(arrival_lat, arrival_lng);
                // The tapped airplane's position becomes the middle point of the route line.
                LatLng latlng_flight = marker.getPosition();

                //remove the previously drawn route
                if(isroute) {
                    polyline.remove();
                    marker1.remove();
                    marker2.remove();
                }
                //Draw Route Between the flight
                DrawFlightRoute(latlng_departure,latlng_flight,latlng_arrival);
                // Reached only if every lookup and parse above succeeded; otherwise the panel and
                // its text stay unchanged.
                slideDown(container);
                loadinfo();
            }

        }catch (Exception e){
            // Any failure here, such as an unknown airport, an unparsable coordinate or a snippet
            // without a comma, is shown as a toast instead of ending the activity.
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }

        // Returning false also lets the map apply its default marker behaviour for the tap.
        return false;
    }

    /**
     * Each marker's title holds status, horizontal speed and airline IATA code. Its snippet holds
     * "departureIATA,arrivalIATA" for onMarkerClick, and its rotation comes from the flight's
     * direction string.
     */
    void PlotFlightsOnMap() {
        for (int j = 0; j < AllFlightsFragment.flights.size(); j++) {
            // A flight with missing fields or unparsable numbers throws and is skipped by the
            // empty catch, so one bad entry does not stop the others.
            try {
                // plotting on map  here
                String title = AllFlightsFragment.flights.get(j).getSpeed().getHorizontal() + "\n" + AllFlightsFragment.flights.get(j).getAirline().getIataCode();
                double lat = Double.parseDouble(AllFlightsFragment.flights.get(j).getGeography().getLatitude());
                double lng = Double.parseDouble(AllFlightsFragment.flights.get(j).getGeography().getLongitude());
                final LatLng marker_airplane = new LatLng(lat,lng);
                // The icon bitmap is rebuilt for every flight.
                BitmapDescriptor icon_airplane = BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_airplane2));//change icon here
                mMap.addMarker(new MarkerOptions().position(marker_airplane)
                        .anchor(0.5f, 0.5f).snippet(AllFlightsFragment.flights.get(j).getDeparture().getIataCode() + "," + AllFlightsFragment.flights.get(j).getArrival().getIataCode())
                        .title(AllFlightsFragment.flights.get(j).getStatus() + "\n" + title).rotation(Float.parseFloat(AllFlightsFragment.flights.get(j).getGeography().getDirection()))
                        .icon(icon_airplane));
                // Runs for every marker, so the camera ends up centred on the last flight that
                // plotted successfully.
                mMap.moveCamera(CameraUpdateFactory.newLatLng(marker_airplane));
                // Registered inside the loop; setting the same listeners again each time has no
                // further effect.
                mMap.setOnMarkerClickListener(this);
                mMap.setOnPolylineClickListener(this);
            }catch (Exception e){}
        }
    }
    /**
     * Adds the two route markers and a clickable dashed magenta polyline running departure, then
     * current position, then arrival, and sets isroute so the next tap removes them.
     */
    void DrawFlightRoute(LatLng departure,LatLng flight,LatLng arrival){
        mMap.getUiSettings().setZoomControlsEnabled(true);
        marker1 = mMap.addMarker(new MarkerOptions().position(departure).title("Departure"));
        marker1.setTag("route");
        marker2 = mMap.addMarker(new MarkerOptions().position(arrival).title("Arrival"));
        marker2.setTag("route");
        // Repeats a 10-pixel dash followed by a 5-pixel gap along the line.
        List<PatternItem> pattern = Arrays.asList(new Dash(10), new Gap(5));
        PolylineOptions options = new PolylineOptions().add(departure).
                add(flight).
                add(arrival).
                width(10).
                color(Color.MAGENTA).    //route color here
                pattern(pattern).
                clickable(true);
        polyline=mMap.addPolyline(options);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(marker1.getPosition());
        builder.include(marker2.getPosition());
        LatLngBounds bounds = builder.build();
        // Replaces the activity's own empty polyline listener, which PlotFlightsOnMap registered,
        // with one that toasts the clicked line's points, z-index, tag and colour.
        mMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {
                Toast.makeText(getApplicationContext(),"LatLng :" + polyline.getPoints()+"\n" +
                        "ZIndex: " + polyline.getZIndex()+"\n"
                        + "Tag: " + polyline.getTag()+"\n"
                        + "Color: " + polyline.getColor(),Toast.LENGTH_LONG).show();
            }

        });
        isroute=true;
    }
    /**
     * Makes the view visible, then moves it from one view-height above its place down into
     * position over 500 ms; fillAfter keeps it at the end position.
     */
    public void slideDown(View view){
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                -view.getHeight(),  // fromYDelta
                0);                // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }
    /**
     * Starts a 500 ms upward move by the view's height and sets the view GONE right after starting
     * it.
     */
    public void slideUp(View view){

        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                0,                 // fromYDelta
                -view.getHeight()); // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(false);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);

    }

    /**
     * Looks up the info panel views once so that loadinfo and the route callback can reuse them.
     */
    void initInfo(){
        info_from=findViewById(R.id.info_from);
        info_to=findViewById(R.id.info_to);
        info_departure=findViewById(R.id.info_departuretm);
        info_arrival=findViewById(R.id.info_arrivaltm);
        info_airplane=findViewById(R.id.info_airplane);
        info_airline=findViewById(R.id.info_airline);
        info_airline_codes=findViewById(R.id.info_airline_codes);
        info_altitude=findViewById(R.id.info_altitude);
        info_speed=findViewById(R.id.info_speed);
        info_reg=findViewById(R.id.info_reg);
        info_img=findViewById(R.id.info_img);
        info_seekbar=findViewById(R.id.info_seekbar);
        // Disabled so the seek bar only displays and ignores user input.
        info_seekbar.setEnabled(false);

    }
    /**
     * Depends on onMarkerClick having filled departure and arrival and on RouteInfo having set
     * current_flight; it shows the airports' country names and the flight's fields.
     */
    void loadinfo(){
        info_from.setText(departure.get(0).getNameCountry());
        info_to.setText(arrival.get(0).getNameCountry());
        info_airplane.setText(current_flight.getAircraft().getIcaoCode());
        info_airline.setText(current_flight.getAirline().getIataCode()+"/"+current_flight.getAirline().getIcaoCode());
        // info_airline_codes receives the flight status, not airline codes.
        info_airline_codes.setText(current_flight.getStatus());
        info_altitude.setText(current_flight.getGeography().getAltitude());
        info_speed.setText(current_flight.getSpeed().getHorizontal());
        info_reg.setText(current_flight.getFlight().getNumber());
    }
    @Override
    public void onPolylineClick(Polyline polyline) {

    }
    /**
     * Selects the flight that matches the codes, then requests its route by departure IATA and
     * ICAO codes, airline IATA and ICAO codes and flight number; the times arrive later on the
     * callback.
     */
    void RouteInfo(String[] airports_codes){
        current_flight=AllFlightsFragment.flights.get(getmarkedflightindex(airports_codes));
        // The times shown belong to the flight tapped before: they go until this one's times arrive.
        info_departure.setText("");
        info_arrival.setText("");
        final FlightTracker asked = current_flight;
        // Connect, read and write timeouts are each 60 seconds.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AviationEdgeApi.BASE_URL).client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();
        Call call = retrofit.create(AviationEdgeApi.class).getRoute(current_flight.getDeparture().getIataCode(),current_flight.getDeparture().getIcaoCode(),current_flight.getAirline().getIataCode(),current_flight.getAirline().getIcaoCode(),current_flight.getFlight().getNumber());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A reply for a flight tapped before the current one is dropped.
                if (asked != current_flight) return;
                // Serialises the parsed body back to JSON text so it can be read as a JSONArray,
                // of which only the first element is used.
                String data = new Gson().toJson(response.body()); //convert to string here
                try {
                    JSONArray jsonArray=new JSONArray(data);
                    JSONObject flight_info=jsonArray.getJSONObject(0);
                    info_departure.setText(flight_info.getString("departureTime"));
                    info_arrival.setText(flight_info.getString("arrivalTime"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(Call call, Throwable t) {
                // Network errors are shown as a toast, and the time views stay empty.
                Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Linear scan that returns the first flight whose departure and arrival IATA codes contain the
     * given codes. If nothing matches it returns 0, so flight 0 is used. Entries that throw are
     * logged and skipped.
     */
    int getmarkedflightindex(String[] airports_codes){

        int index=0;
        for(int c=0;c<AllFlightsFragment.flights.size();c++){
            try {
                String departire = AllFlightsFragment.flights.get(c).getDeparture().getIataCode();
               if(departire.contains(airports_codes[0]) && AllFlightsFragment.flights.get(c).getArrival().getIataCode().contains(airports_codes[1])) {
                   index = c;
                   break;
               }
            }catch (Exception e){e.printStackTrace();}
        }
        return index;
    }
    /**
     * Replaces the static flights list, clears all markers and any route from the map, replots,
     * and restarts the timer, which is what keeps the 60-second cycle going.
     */
    void getFlightsData(){
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AviationEdgeApi.BASE_URL).client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build();
        Call<ArrayList<FlightTracker>> call = retrofit.create(AviationEdgeApi.class).getAllFlights();
        call.enqueue(new Callback<ArrayList<FlightTracker>>() {
            @Override
            public void onResponse(Call<ArrayList<FlightTracker>> call, Response<ArrayList<FlightTracker>> response) {
                // A screen destroyed meanwhile refreshes nothing.
                if (isDestroyed()) return;
                // A non-success status has no body: like a failed request, it keeps the flights
                // shown, and the next cycle tries again.
                if (response.body() == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // From here on, marker snippets and getmarkedflightindex refer to the new list.
                AllFlightsFragment.flights=response.body();
                mMap.clear();  //clears all your markers and start new updated markers of airplanes to screen
                PlotFlightsOnMap();
                countTimer();
            }

            @Override
            public void onFailure(Call<ArrayList<FlightTracker>> call, Throwable t) {
                if (isDestroyed()) return;
                Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_LONG).show();
                // A failed request does not end the automatic updates.
                countTimer();
            }
        });

    }
    void countTimer(){
        // Runs for 60000 ms with 1000 ms ticks; onTick does nothing, so only onFinish matters.
        timer = new CountDownTimer(60000,1000){
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                Toast.makeText(getApplicationContext(),"Updating flights.. Please wait!",Toast.LENGTH_LONG).show();
                // Each fetch started here restarts this timer when it ends.
                getFlightsData();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen keeps no refresh cycle going.
        timer.cancel();
    }

    /**
     * If an interstitial has loaded, it is shown instead of going back, and the listener set
     * afterwards finishes the activity when it is closed; otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
