/*
 * Shows one flight from the shared AllFlightsFragment.flights list, picked by the "position"
 * extra, as a rotated airplane marker on a Google map, with banner and interstitial ads. Tapping
 * that marker looks up the departure and arrival airports by IATA code in the local Realm store.
 * It then draws a dashed route from departure through the aircraft to arrival, slides down the
 * info panel and requests scheduled times from the remote API. The lat and lng fields are shared
 * between the marker handler and the share button. A self-restarting 60-second timer reloads all
 * flights, replaces the shared list, clears the map and plots the same flight at its new index; it
 * stops when the screen is destroyed.
 */
package com.welrofen.tracking.gpsmaps.Activities;

import android.content.Intent;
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

/**
 * Acts as its own marker and polyline listener. Route state lives in fields so that a later marker
 * tap can remove the previous route before drawing a new one.
 */
public class MapsFlightActivity extends FragmentActivity implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback,
        GoogleMap.OnPolylineClickListener {
    /**
     * Null until onMapReady runs; plotting, route drawing and the refresh callback all call into
     * it.
     */
    private GoogleMap mMap;
    /**
     * Becomes true once DrawFlightRoute has created the polyline and both route markers, so
     * onMarkerClick knows there are objects to remove.
     */
    boolean isroute = false;
    LinearLayout container;
    /**
     * Index into AllFlightsFragment.flights taken from the intent, 0 if absent; each refresh
     * moves it to the flight with current_flight's number, or to -1 when that flight is gone.
     */
    int position = 0;
    ImageView share;
    String type = "";

    /**
     * Overlay objects from the most recent DrawFlightRoute call, replaced on every airplane-marker
     * tap.
     */
    Polyline polyline;
    Marker marker1, marker2;
    TextView info_from, info_to, info_arrival, info_departure, info_airplane, info_airline, info_airline_codes, info_altitude, info_speed, info_reg;
    SeekBar info_seekbar;
    ImageView info_img;
    /**
     * Realm query results from the last marker tap; loadinfo reads only element 0 of each.
     */
    RealmResults<Airports> departure, arrival;
    /**
     * Fixed in onCreate and read by loadinfo and RouteInfo; refreshes replace the list but not
     * this reference.
     */
    FlightTracker current_flight;

    /**
     * Zero means no marker has been tapped yet. After a tap these hold the aircraft position,
     * which the share button sends.
     */
    double lat = 0.0, lng = 0;

    /**
     * The running refresh cycle, cancelled in onDestroy.
     */
    CountDownTimer timer;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Starts the first refresh cycle; the cycle restarts itself after each reload.
        countTimer();


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdsUtilityFAG.Interstitial);
        // Loaded up front so onBackPressed can show it if it has finished loading by then.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        container = findViewById(R.id.container);

        position = getIntent().getIntExtra("position", 0);

        // The shared list must already be filled and hold this index, or the lookup throws here.
        current_flight = AllFlightsFragment.flights.get(position);
        // Views must be bound before loadinfo or the RouteInfo callback write to them.
        initInfo();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady; nothing is plotted before then.
        mapFragment.getMapAsync(this);
        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any zero coordinate is treated as "nothing selected yet".
                if (lat != 0 && lng != 0) {
                    // Builds a map query link from the aircraft position, e.g. lat 48.85 and lng
                    // 2.35 become "q=48.85,2.35".
                    String Data = "http://maps.google.com/maps?q=" + lat + "," + lng;
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Here is my location");
                    share.putExtra(Intent.EXTRA_TEXT, Data);
                    startActivity(Intent.createChooser(share, "Share via"));
                } else {
                    Toast.makeText(getApplicationContext(),"Select a flight on map.",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Hides the info panel (it ends GONE) until a marker tap slides it back down.
        slideUp(container);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        PlotFlightsOnMap();

    }
    /**
     * Rasterizes a drawable resource at its intrinsic size onto an ARGB_8888 bitmap, because the
     * marker icon is built with BitmapDescriptorFactory.fromBitmap.
     */
    private Bitmap getBitmap(int drawableRes) {
        Drawable drawable = getResources().getDrawable(drawableRes);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Only the untagged airplane marker is handled. Route markers carry the "route" tag, so
     * tapping them changes nothing.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            if (marker.getTag() == null) {
                // The snippet was written by PlotFlightsOnMap as "DEP,ARR", e.g. "JFK,LHR" gives
                // ["JFK","LHR"].
                String[] locations = marker.getSnippet().split(",");
                // Fires an asynchronous request; its result fills the time fields later,
                // independently of the route drawn below.
                RouteInfo(locations);
                // Realm must be initialised before the default instance can be obtained.
                Realm.init(this);
                Realm realm = Realm.getDefaultInstance();
                // Matches on a substring of codeIataAirport and takes the first hit. An empty
                // result makes get(0) throw, which ends in the toast below.
                departure = realm.where(Airports.class)
                        .contains("codeIataAirport", locations[0])
                        .findAll();
                // Coordinates are stored as strings. They are parsed straight into the route
                // points, so a failed lookup leaves lat and lng as the share button had them.
                final LatLng departurePosition = new LatLng(Double.parseDouble(departure.get(0).getLatitudeAirport()),
                        Double.parseDouble(departure.get(0).getLongitudeAirport()));

                arrival = realm.where(Airports.class)
                        .contains("codeIataAirport", locations[1])
                        .findAll();
                final LatLng arrivalPosition = new LatLng(Double.parseDouble(arrival.get(0).getLatitudeAirport()),
                        Double.parseDouble(arrival.get(0).getLongitudeAirport()));
                // The tapped marker's own position is the live aircraft location and is what lat
                // and lng keep.
                final LatLng flightPosition = marker.getPosition();
                lat = flightPosition.latitude;
                lng = flightPosition.longitude ;
                // Removes the previous route so that only one is ever on the map.
                if (isroute) {
                    polyline.remove();
                    marker1.remove();
                    marker2.remove();
                }
                // Point order departure, aircraft, arrival gives a two-segment line bending at the
                // aircraft.
                DrawFlightRoute(departurePosition, flightPosition, arrivalPosition);
                slideDown(container);
                // Depends on departure and arrival having just been queried.
                loadinfo();

            }
        } catch (Exception e) {
            // A missing airport, an unparsable coordinate or a null snippet lands here; no route
            // is drawn and the panel stays as it was.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Returning false keeps the map's default marker behaviour of showing the info window and
        // centring the camera.
        return false;
    }

    /**
     * Adds a single marker for the flight at position and centres the camera on it. The snippet
     * holds the departure and arrival codes that onMarkerClick reads back.
     */
    void PlotFlightsOnMap() {
        try {


            // Title lines are status, horizontal speed and airline IATA code.
            String title = AllFlightsFragment.flights.get(position).getSpeed().getHorizontal() + "\n" +
                    AllFlightsFragment.flights.get(position).getAirline().getIataCode();
            // These locals shadow the lat and lng fields, so plotting leaves the share position
            // untouched.
            final double lat = Double.parseDouble(AllFlightsFragment.flights.get(position).getGeography().getLatitude());
            final double lng = Double.parseDouble(AllFlightsFragment.flights.get(position).getGeography().getLongitude());
            final LatLng flightPosition = new LatLng(lat, lng);
            // The centre anchor makes the icon rotate about its middle by the heading parsed from
            // the direction string.
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_airplane2));
            mMap.addMarker(new MarkerOptions().position(flightPosition).anchor(0.5f, 0.5f)
                    .snippet(AllFlightsFragment.flights.get(position).getDeparture().getIataCode() + "," + AllFlightsFragment.flights.get(position).getArrival().getIataCode())
                    .title(AllFlightsFragment.flights.get(position).getStatus() + "\n" + title)
                    .rotation(Float.parseFloat(AllFlightsFragment.flights.get(position).getGeography().getDirection()))

                    .icon(descriptor));

            // Moves the camera without changing the zoom.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(flightPosition));
            // Listeners are registered again on every plot, including after each refresh.
            mMap.setOnMarkerClickListener(this);
            mMap.setOnPolylineClickListener(this);
        } catch (Exception e) {
            // Any null part or bad number leaves the map without a marker and is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Adds Departure and Arrival markers plus a clickable magenta dashed line, 10 px wide with 10
     * px dashes and 5 px gaps, through the three points.
     */
    void DrawFlightRoute(LatLng departurePosition, LatLng flightPosition, LatLng arrivalPosition) {
        mMap.getUiSettings().setZoomControlsEnabled(true);
        marker1 = mMap.addMarker(new MarkerOptions()
                .position(departurePosition)
                .title("Departure"));
        // The tag is how onMarkerClick tells these markers apart from the airplane marker.
        marker1.setTag("route");
        marker2 = mMap.addMarker(new MarkerOptions()
                .position(arrivalPosition)
                .title("Arrival"));
        marker2.setTag("route");
        List<PatternItem> pattern = Arrays.asList(
                new Dash(10), new Gap(5));

        PolylineOptions options = new PolylineOptions()
                .add(departurePosition)
                .add(flightPosition)
                .add(arrivalPosition)
                .width(10)
                .color(Color.MAGENTA)
                .pattern(pattern)
                .clickable(true);


        polyline = mMap.addPolyline(options);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

//the include method will calculate the min and max bound.
        builder.include(marker1.getPosition());
        builder.include(marker2.getPosition());

        LatLngBounds bounds = builder.build();
        // Replaces the activity listener set in PlotFlightsOnMap with one that toasts the line's
        // points, z-index, tag and colour.
        mMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {

            @Override
            public void onPolylineClick(Polyline polyline) {
                Toast.makeText(getApplicationContext(), "LatLng :" + polyline.getPoints() + "\nZIndex: " + polyline.getZIndex() +
                        "\nTag: " + polyline.getTag() + "\nColor: " + polyline.getColor(), Toast.LENGTH_LONG).show();

            }

        });
        // Lets the next airplane tap know that these three overlays exist to be removed.
        isroute = true;



    }

    /**
     * Makes the view visible and animates it down from one view height above its slot over 500 ms.
     * fillAfter keeps it at the end position.
     */
    public void slideDown(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                -view.getHeight(), // fromYDelta
                0);                // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);

    }

    @Override
    public void onPolylineClick(Polyline polyline) {

    }

    /**
     * Animates the view up by its own height over 500 ms. The view is set to GONE right after the
     * animation starts.
     */
    public void slideUp(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                0,                 // fromYDelta
                -view.getHeight());                // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(false);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);
    }

    /**
     * The seek bar is disabled so it only displays and cannot be dragged.
     */
    void initInfo() {
        info_from = findViewById(R.id.info_from);
        info_to = findViewById(R.id.info_to);
        info_departure = findViewById(R.id.info_departuretm);
        info_arrival = findViewById(R.id.info_arrivaltm);
        info_airplane = findViewById(R.id.info_airplane);
        info_airline = findViewById(R.id.info_airline);
        info_airline_codes = findViewById(R.id.info_airline_codes);
        info_altitude = findViewById(R.id.info_altitude);
        info_speed = findViewById(R.id.info_speed);
        info_reg = findViewById(R.id.info_reg);
        info_img = findViewById(R.id.info_img);
        info_seekbar = findViewById(R.id.info_seekbar);
        info_seekbar.setEnabled(false);
    }

    /**
     * Fills the panel from the first airport matches and current_flight. From/to show country
     * names, and the airline field shows "IATA/ICAO", e.g. "BA/BAW".
     */
    void loadinfo() {
        info_from.setText(departure.get(0).getNameCountry());
        info_to.setText(arrival.get(0).getNameCountry());

        info_airplane.setText(current_flight.getAircraft().getIcaoCode());
        info_airline.setText(current_flight.getAirline().getIataCode() + "/" + current_flight.getAirline().getIcaoCode());
        info_airline_codes.setText(current_flight.getStatus());
        info_altitude.setText(current_flight.getGeography().getAltitude());
        info_speed.setText(current_flight.getSpeed().getHorizontal());
        info_reg.setText(current_flight.getFlight().getNumber());
    }

    /**
     * Builds a client with 60 s connect, read and write timeouts and queries the route by
     * departure codes, airline codes and flight number of current_flight.
     */
    void RouteInfo(String[] locations) {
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
        Call route = api.getRoute(current_flight.getDeparture().getIataCode(), current_flight.getDeparture().getIcaoCode(), current_flight.getAirline().getIataCode(), current_flight.getAirline().getIcaoCode()
                , current_flight.getFlight().getNumber());
        route.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The raw Call leaves the body type to the Gson converter, so the body is
                // serialised back to JSON text before being parsed as an array.
                String jsonarray = new Gson().toJson(response.body());
                try {
                    JSONArray array = new JSONArray(jsonarray);
                    // An empty array throws JSONException here; it is only logged and the time
                    // fields keep their previous text.
                    JSONObject obj = array.getJSONObject(0);

                    info_departure.setText(obj.getString("departureTime"));
                    info_arrival.setText(obj.getString("arrivalTime"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network failures only show a toast; the route and panel already drawn stay as
                // they are.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the first index in AllFlightsFragment.flights whose departure and arrival codes contain
     * the given codes. It returns 0 when nothing matches, which looks the same as a match at index
     * 0.
     */
    int getmarkedflightindex(String[] locations) {
        for (int i = 0; i < AllFlightsFragment.flights.size(); i++) {
            try {
                if (AllFlightsFragment.flights.get(i).getDeparture().getIataCode().contains(locations[0]) && AllFlightsFragment.flights.get(i).getArrival().getIataCode().contains(locations[1])) {
                    return i;
                }
            } catch (Exception e) {
                // An entry with missing parts is skipped and the scan goes on.
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Refetches every flight with the same client settings as RouteInfo.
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
                // A screen destroyed meanwhile refreshes nothing.
                if (isDestroyed()) return;

                ArrayList<FlightTracker> newlist = response.body();
                // A non-success status has no body: like a failed request, it keeps the flight
                // shown and the shared list, and the next cycle tries again.
                if (newlist == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // Clearing removes the airplane marker, the route markers and the polyline
                // together.
                mMap.clear();
                // Replaces the list that other screens share, then plots the opened flight at
                // its index in the new list.
                AllFlightsFragment.flights = newlist;
                position = -1;
                for (int i = 0; i < newlist.size(); i++) {
                    try {
                        if (current_flight.getFlight().getNumber().equals(newlist.get(i).getFlight().getNumber())) {
                            position = i;
                        }
                    } catch (Exception e) {
                    }
                }
                // Gone from the new list, the opened flight has landed: no other flight is shown
                // in its place.
                if (position < 0) {
                    Toast.makeText(getApplicationContext(), "Flight is Already Landed", Toast.LENGTH_LONG).show();
                } else {
                    PlotFlightsOnMap();
                }
                countTimer();
            }

            @Override
            public void onFailure(Call<ArrayList<FlightTracker>> call, Throwable t) {
                if (isDestroyed()) return;
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                // A failed request does not end the periodic updates.
                countTimer();
            }
        });

    }
    /**
     * onFinish fires after 60,000 ms, once a minute. The 1 s ticks do nothing, and each reload
     * starts the next timer.
     */
    void countTimer() {
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Toast.makeText(getApplicationContext(), "Updating flight.. Please wait!", Toast.LENGTH_SHORT).show();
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

    @Override
    public void onBackPressed() {
        // If the ad is not ready yet, the default back behaviour runs.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
        }
        // Attached after show() but before the user can close the ad, so closing it finishes the
        // activity.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                finish();
            }
        });

    }
}
