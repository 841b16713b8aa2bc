/*
 * Keeps a live map of flights from a shared list, narrowed by saved filter settings. A refresh
 * downloads all flights into the static list. A background task then rebuilds marker options from
 * the filtered list, and the UI thread clears the map and adds them. Filters are read from
 * preferences as six positional strings and turned into codes through Realm lookups; the flag set
 * during that step decides whether an empty result falls back to every flight. A marker tap finds
 * the matching flight by its airport codes, draws its route, fills the panel and requests its
 * times, ignoring late replies for older taps.
 */
package com.welrofen.tracking.gpsmaps.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.AdsUtilityFAG;
import com.welrofen.tracking.gpsmaps.AviationEdgeApi;
import com.welrofen.tracking.gpsmaps.Filters.FiltersActivity;
import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.Models.Airlines;
import com.welrofen.tracking.gpsmaps.Models.Airplanes;
import com.welrofen.tracking.gpsmaps.Models.Airports;
import com.welrofen.tracking.gpsmaps.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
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
 * Shows every tracked flight as a rotated airplane marker. Tapping one draws a dashed departure,
 * current position and arrival route, fills the info panel and fetches schedule times. Refreshes
 * itself every 60 seconds while its view lasts.
 */
public class AllFlightsFragment extends Fragment implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback, GoogleMap.OnPolylineClickListener {

    Context mContext;
    View mView;
    private GoogleMap mMap;
    private MapView mMapView;
    TextView msg;
    /**
     * True once a route is on the map, so the next tap first removes the old polyline and its two
     * endpoint markers.
     */
    boolean isroute = false;
    /**
     * The departure and arrival markers of the route currently drawn.
     */
    Marker marker1, marker2;
    ImageView share, filters;
    Polyline polyline;
    LinearLayout containerInfo;
    private InterstitialAd mInterstitialAd;
    TextView info_from, info_to, info_departure, info_arrival, info_airplane, info_airline, info_airline_codes, info_altitude,
            info_speed, info_reg;
    /**
     * The flight shown in the info panel; RouteInfo sets it, and its reply callback compares
     * against it.
     */
    FlightTracker current_flight;
    SeekBar info_seekbar;
    ImageView info_img;
    /**
     * Realm matches for the tapped flight's airport codes; loadinfo reads the first of each.
     */
    RealmResults<Airports> departure, arrival;
    /**
     * Static, so shared by every instance; replaced on each successful refresh and read by
     * filtering, tap lookup and plotting.
     */
    public static ArrayList<FlightTracker> flights;
    /**
     * Filled by the background task and drained onto the map in onPostExecute; cleared at the
     * start of each rebuild.
     */
    ArrayList<MarkerOptions> markers = new ArrayList<>();
    /**
     * Position of the last tapped flight marker; 0 in both means nothing is chosen yet, which the
     * share button checks.
     */
    double lat = 0, lng = 0;
    boolean isfilter = false;
    /**
     * Preference file and keys for the six filters; getSharedPref reads them in this order, which
     * fixes their list positions 0 to 5.
     */
    public static final String MY_PREFS_NAME = "filters",
            AIRINE_VIEW = "airline_view",
            AIRCRAFT_VIEW = "aircraft_view",
            AIRPORT_VIEW = "airport_view",
            REG_VIEW = "reg_view",
            ALTITUDE_VIEW = "altitude_view",
            SPEED_VIEW = "speed_view";
    /**
     * Set by getFiltersValue when any filter is set; while it is true, an empty filter result
     * plots nothing instead of falling back to all flights.
     */
    boolean isvaluelist = false;
    /**
     * The running refresh cycle, cancelled in onDestroyView.
     */
    CountDownTimer timer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_all_flights,container,false);
        mContext = mView.getContext();
        msg = mView.findViewById(R.id.msg);
        share = mView.findViewById(R.id.share);
        filters = mView.findViewById(R.id.filters);
        msg.setVisibility(View.VISIBLE);
        // The first refresh fires one minute after the view is created. Each refresh restarts the
        // timer, giving a repeating 60 s cycle.
        countTimer();
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(AdsUtilityFAG.Interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        containerInfo = mView.findViewById(R.id.container);
        initInfo();
        // Hides the info panel at start; slideDown shows it on the first marker tap.
        slideUp(containerInfo);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the tapped flight's marker position, not its route; for example lat 51.47
                // and lng -0.45 give a query of 51.47,-0.45.
                if (lat != 0 && lng!=0){
                    String map = "http://maps.google.com/maps?q="+ lat+","+lng;
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");

                   String shareSub = "Here is my location";

                   intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                   intent.putExtra(Intent.EXTRA_TEXT, map);

                    startActivity(Intent.createChooser(intent, "Share via"));
                }else{
                    Toast.makeText(mContext,"Select a flight on map.",Toast.LENGTH_LONG).show();
                }
            }
        });
        filters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 111 is not checked: onActivityResult replots for any returning
                // result.
                Intent intent = new Intent(mContext,FiltersActivity.class);
                startActivityForResult(intent,111);
                getActivity().overridePendingTransition(R.anim.slide_up,R.anim.no_change);
            }
        });

        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapView = mView.findViewById(R.id.map);
        if (mMapView != null) {
            // The MapView needs its lifecycle calls forwarded; it is created and resumed here
            // once, and the map arrives asynchronously in onMapReady.
            mMapView.onCreate(null);
            mMapView.onResume();
            mMapView.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMarkerClickListener(this);
        mMap.setOnPolylineClickListener(this);

        msg.setVisibility(View.VISIBLE);
        // Plots whatever the static list holds now, filtered; a fresh download only comes with the
        // first timer cycle.
        new PlotFlightsOnMap().execute();
    }

    /**
     * Splits filtering from drawing: doInBackground reads filters and fills markers off the UI
     * thread, and onPostExecute, on the UI thread, replaces everything on the map with them.
     */
    public class PlotFlightsOnMap extends AsyncTask<String,Void,String>{

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            // Reset before reading filters, which set it again if any is present.
            isvaluelist = false;
            ArrayList<String> a = getFiltersValue();
            PlotFlightsOnMap(getFilterAbleValues(a));
            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            msg.setText("Ploting flights on map..");
            if (mMap !=null){
                // Clearing removes every marker, including a drawn route and its endpoints, before
                // the rebuilt markers are added.
                mMap.clear();
            }
            for (int i=0;i<markers.size();i++){
                mMap.addMarker(markers.get(i));
            }
            msg.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Renders a drawable resource at its intrinsic size into an ARGB bitmap for use as a marker
     * icon; called once per plotted flight.
     */
    private Bitmap getBitmap(int drawableRes) {
        Drawable drawable = getResources().getDrawable(drawableRes);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returning false keeps the map's default tap behaviour, so the marker's info window still
     * opens and the camera centres on it.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            // Route markers carry a tag; only untagged flight markers open the route
            if (marker.getTag() == null) {
                String text = marker.getSnippet();
                // The snippet is "DEP,ARR" as set in PlotFlightsOnMap; for example "LHR,JFK" gives
                // s[0] "LHR" and s[1] "JFK".
                String[] s = text.split(",");
                // RouteInfo runs first so current_flight is set before loadinfo reads it below.
                RouteInfo(s);
                Realm.init(mContext);
                Realm realm = Realm.getDefaultInstance();
                // contains matches substrings and the first result is taken; any exception in this
                // lookup lands in the catch below and is shown as a toast.
                departure = realm.where(Airports.class).contains("codeIataAirport", s[0]).findAll();
                LatLng source = new LatLng(Double.parseDouble(departure.get(0).getLatitudeAirport()),
                        Double.parseDouble(departure.get(0).getLongitudeAirport()));

                arrival = realm.where(Airports.class).contains("codeIataAirport", s[1]).findAll();
                // The airports are parsed straight into the route points; lat and lng take only the
                // marker position, which is what the share button sends.
                LatLng destitaion = new LatLng(Double.parseDouble(arrival.get(0).getLatitudeAirport()),
                        Double.parseDouble(arrival.get(0).getLongitudeAirport()));

                LatLng latLng = marker.getPosition();
                lat = latLng.latitude;
                lng = latLng.longitude;

                // Removes the previous route before drawing, so only one is shown at a time.
                if (isroute) {
                    polyline.remove();
                    marker1.remove();
                    marker2.remove();
                }
                DrawFlightRoute(source, latLng, destitaion);
                slideDown(containerInfo);
                loadinfo();
            }
        }catch (Exception e){
            Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Falls back to the whole list only when the filter step produced nothing and no filter was
     * set: with all six filters unset, checkable is empty, getFilterAbleValues returns an empty
     * list, and every flight is plotted.
     */
    void PlotFlightsOnMap(ArrayList<FlightTracker> flightTrackers) {
       if (flightTrackers.size() < 1 && !(isvaluelist)){
           flightTrackers = flights;
       }
       markers.clear();
        for (int i = 0; i < flightTrackers.size(); i++) {
            // Any missing field or unparsable number skips just that flight.
            try {
                String title = flightTrackers.get(i).getSpeed().getHorizontal() + "\n" + flightTrackers.get(i).getAirline().getIataCode();
                double lat = Double.parseDouble(flightTrackers.get(i).getGeography().getLatitude());
                double lng = Double.parseDouble(flightTrackers.get(i).getGeography().getLongitude());
                LatLng latLng = new LatLng(lat, lng);
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_airplane2));
                // The centred anchor lets the rotation, taken as the heading in degrees, turn the
                // icon about the plane's position; the snippet is what onMarkerClick splits.
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                        .snippet(flightTrackers.get(i).getDeparture().getIataCode() + "," + flightTrackers.get(i).getArrival().getIataCode())
                        .title(flightTrackers.get(i).getStatus() + "\n" + title)
                        .rotation(Float.parseFloat(flightTrackers.get(i).getGeography().getDirection()))
                        .icon(descriptor);
                markers.add(markerOptions);
            } catch (Exception e) {

            }
        }

    }

    /**
     * lt1, lt2 and lt3 are departure, current position and arrival, joined in that order by one
     * dashed line.
     */
    void DrawFlightRoute(LatLng lt1, LatLng lt2, LatLng lt3) {
        mMap.getUiSettings().setZoomControlsEnabled(true);
        marker1 = mMap.addMarker(new MarkerOptions()
                .position(lt1)
                .title("Departure"));
        // The tag marks route endpoints so onMarkerClick ignores taps on them.
        marker1.setTag("route");
        marker2 = mMap.addMarker(new MarkerOptions()
                .position(lt3)
                .title("Arrival"));
        marker2.setTag("route");


        // The pattern repeats a 10 px dash, then a 5 px gap.
        PatternItem GAP = new Gap(5);
        PatternItem DASH = new Dash(10);

        List<PatternItem> pattern = Arrays.asList(DASH, GAP);

        PolylineOptions polylineOptions = new PolylineOptions()
                .add(lt1)
                .add(lt2)
                .add(lt3)
                .width(10)
                .color(Color.MAGENTA)
                .pattern(pattern)
                .clickable(true);
        polyline = mMap.addPolyline(polylineOptions);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(marker1.getPosition());
        builder.include(marker2.getPosition());
        builder.build();
        // Replaces the fragment's own polyline listener set in onMapReady, so route taps show the
        // line's points, z-index, tag and colour in a toast.
        mMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {
                Toast.makeText(mContext, "LatLng :" + polyline.getPoints() + "\nZIndex: " + polyline.getZIndex() + "\nTag: " + polyline.getTag() + "\nColor: " + polyline.getColor(), Toast.LENGTH_LONG).show();
            }
        });

        isroute = true;
    }

    @Override
    public void onPolylineClick(Polyline polyline) {

    }

    /**
     * Shows v, then moves it from one height above its spot down into place over 500 ms; fillAfter
     * keeps it at the end position.
     */
    public void slideDown(View v) {
        v.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                -v.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        v.startAnimation(animate);
    }

    /**
     * Starts a 500 ms move up by its own height but sets GONE at once; with fillAfter false, it
     * returns to its layout position when shown again.
     */
    public void slideUp(View v) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                -v.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(false);
        v.startAnimation(animate);
        v.setVisibility(View.GONE);
    }

    /**
     * Binds the panel's views once per view creation; the seek bar is display-only and disabled
     * for input.
     */
    void initInfo() {
        info_from = mView.findViewById(R.id.info_from);
        info_to = mView.findViewById(R.id.info_to);
        info_departure = mView.findViewById(R.id.info_departuretm);
        info_arrival = mView.findViewById(R.id.info_arrivaltm);
        info_airplane = mView.findViewById(R.id.info_airplane);
        info_airline = mView.findViewById(R.id.info_airline);
        info_airline_codes = mView.findViewById(R.id.info_airline_codes);
        info_altitude = mView.findViewById(R.id.info_altitude);
        info_speed = mView.findViewById(R.id.info_speed);
        info_reg = mView.findViewById(R.id.info_reg);
        info_img = mView.findViewById(R.id.info_img);
        info_seekbar = mView.findViewById(R.id.info_seekbar);
        info_seekbar.setEnabled(false);

    }

    /**
     * Needs departure, arrival and current_flight from the same tap; onMarkerClick sets all three
     * before calling this.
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
     * Picks the tapped flight, then asks the API for its schedule by departure codes, airline
     * codes and flight number; each tap builds a fresh client with 60 s timeouts.
     */
    void RouteInfo(String[] codes) {
        current_flight = flights.get(getmarkedflightindex(codes));
        // The times shown belong to the flight tapped before: they go until this one's times arrive.
        info_departure.setText("");
        info_arrival.setText("");
        final FlightTracker asked = current_flight;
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
        Call call = api.getRoute(
                current_flight.getDeparture().getIataCode(),
                current_flight.getDeparture().getIcaoCode(),
                current_flight.getAirline().getIataCode(),
                current_flight.getAirline().getIcaoCode(),
                current_flight.getFlight().getNumber());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A reply for a flight tapped before the current one is dropped.
                if (asked != current_flight) return;
                Gson gson = new Gson();
                // The body is turned back into JSON text and read as an array; only the first
                // entry's departureTime and arrivalTime are shown, and an empty or differently
                // shaped reply leaves both fields blank.
                String s = gson.toJson(response.body());

                try {
                    JSONArray jsonArray = new JSONArray(s);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    info_departure.setText(jsonObject.getString("departureTime"));
                    info_arrival.setText(jsonObject.getString("arrivalTime"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure keeps the times blank and shows the error.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the first flight whose departure and arrival IATA codes contain the given codes; if
     * none matches, 0 is returned and the first flight in the list is used. Flights with missing
     * fields are skipped by the catch.
     */
    int getmarkedflightindex(String[] codes) {
        int r = 0;
        for (int i = 0; i < flights.size(); i++) {
            try {
                if (flights.get(i).getDeparture().getIataCode().contains(codes[0]) && flights.get(i).getArrival().getIataCode().contains(codes[1])) {
                    r = i;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return r;
    }

    /**
     * Each outcome keeps the cycle going: success replots and restarts the timer, and failure
     * restarts it after a toast.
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
        Call<ArrayList<FlightTracker>> call = api.getAllFlights();
        call.enqueue(new Callback<ArrayList<FlightTracker>>() {
            @Override
            public void onResponse(Call<ArrayList<FlightTracker>> call, Response<ArrayList<FlightTracker>> response) {
                // A view destroyed meanwhile refreshes nothing.
                if (getView() == null) return;
                // A non-success status has no body: like a failed request, it keeps the flights
                // shown, and the next cycle tries again.
                if (response.body() == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                // The new list replaces the static one for all later filtering and tap lookups.
                flights = response.body();

                mMap.clear();
                msg.setText("Updating flights please wait..");
                msg.setVisibility(View.VISIBLE);
                new PlotFlightsOnMap().execute();
                countTimer();
            }

            @Override
            public void onFailure(Call<ArrayList<FlightTracker>> call, Throwable t) {
                if (getView() == null) return;
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                // A failed request does not end the automatic refreshing.
                countTimer();
            }
        });
    }

    /**
     * Each call makes a new one-shot 60 s timer and stores it in timer, so onDestroyView cancels
     * the latest; ticks do nothing, and onFinish starts the download.
     */
    void countTimer() {
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Toast.makeText(mContext, "Updating flights.. Please wait!", Toast.LENGTH_LONG).show();
                getFlightsData();
            }
        };
        timer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The refresh cycle belongs to this view; a new view starts its own.
        timer.cancel();
    }

    /**
     * Uses only filters whose value is longer than one character, so empty strings and the "0"
     * defaults are skipped. With none set, met and checkable are both 0 and the list comes back
     * empty.
     */
    ArrayList<FlightTracker> getFilterAbleValues(ArrayList<String> codes) {
        ArrayList<Integer> checkable = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            if (codes.get(i).length() > 1) {
                checkable.add(i);
            }
        }

        ArrayList<FlightTracker> s = new ArrayList<>();
        // A flight whose check throws, such as one with an unparsable altitude, is left out by the
        // catch.
        for (int i = 0; i < flights.size(); i++) {
            try {
                // A flight is kept once, when it meets every set filter.
                int met = 0;
                for (int c = 0; c < checkable.size(); c++) {
                    // For example, with airline "BA" and altitude "10000" set, checkable is {0,4},
                    // and a flight passes only when both checks return true, making met 2.
                    if (filterChecks(checkable.get(c), i, codes)) {
                        met++;
                    }
                }
                if (met > 0 && met == checkable.size()) {
                    s.add(flights.get(i));
                }
            } catch (Exception e) {

            }
        }
        return s;
    }

    /**
     * switchcase is the filter position: 0 airline IATA, 1 aircraft ICAO, 2 arrival or departure
     * IATA, 3 registration, 4 altitude, 5 horizontal speed. Text filters pass when the filter text
     * contains the flight's code.
     */
    boolean filterChecks(int switchcase, int position, ArrayList<String> codes) {
        switch (switchcase) {
            case 0:
                if (codes.get(0).contains(flights.get(position).getAirline().getIataCode())) {
                    return true;
                }
                break;
            case 1:
                if (codes.get(1).contains(flights.get(position).getAircraft().getIcaoCode())) {
                    return true;
                }
                break;
            case 2:
                if (codes.get(2).contains(flights.get(position).getArrival().getIataCode()) || codes.get(2).contains(flights.get(position).getDeparture().getIataCode())) {
                    return true;
                }
                break;
            case 3:
                if (codes.get(3).contains(flights.get(position).getAircraft().getRegNumber())) {
                    return true;
                }
                break;
            case 4:
                // Keeps flights strictly below the limit: filter "10000" passes altitude "9500"
                // and rejects "10000". Non-integer text throws, and the caller's catch drops that
                // flight.
                if (Integer.parseInt(codes.get(4)) > Integer.parseInt(flights.get(position).getGeography().getAltitude())) {
                    return true;
                }
                break;
            case 5:
                if (Integer.parseInt(codes.get(5)) > Integer.parseInt(flights.get(position).getSpeed().getHorizontal())) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Runs when FiltersActivity returns, whatever the result, so newly saved filters are applied
     * to the current list without a new download.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new PlotFlightsOnMap().execute();
    }

    /**
     * Returns the six saved values in positions 0 to 5; text filters default to empty, and
     * altitude and speed to "0".
     */
    ArrayList<String> getSharedPref(){
        SharedPreferences prefs = mContext.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        ArrayList<String> a = new ArrayList<>();
        if (prefs != null) {
           a.add(prefs.getString(AIRINE_VIEW,""));
           a.add(prefs.getString(AIRCRAFT_VIEW,""));
           a.add(prefs.getString(AIRPORT_VIEW,""));
           a.add(prefs.getString(REG_VIEW,""));
           a.add(prefs.getString(ALTITUDE_VIEW,"0"));
           a.add(prefs.getString(SPEED_VIEW,"0"));
        } else {
          return null;
        }
      return a;
    }

    /**
     * Turns saved names into codes. An airline name becomes its IATA code, an aircraft production
     * line its long IATA plane code and an airport name its IATA code, each taken from the first
     * Realm row whose field contains the saved text. Registration, altitude and speed pass through
     * unchanged.
     */
    ArrayList<String> getFiltersValue(){
        ArrayList<String> a = getSharedPref();
        ArrayList<String> b = new ArrayList<>();
        Realm.init(getContext());
        Realm realm = Realm.getDefaultInstance();
        // A value of one character or less counts as unset, so a single-character filter is
        // ignored.
        if (a.get(0).length() > 1){
            RealmResults<Airlines> airlins = realm.where(Airlines.class).contains("nameAirline",a.get(0)).findAll();
            b.add(airlins.get(0).getCodeIataAirline());
            isvaluelist = true;
        }else {
            b.add("");
        }
        if (a.get(1).length() > 1){
            RealmResults<Airplanes> ap = realm.where(Airplanes.class).contains("productionLine",a.get(1)).findAll();
            b.add(ap.get(0).getCodeIataPlaneLong());
            isvaluelist = true;
        }else {
            b.add("");
        }
        if (a.get(2).length() > 1){
            RealmResults<Airports> ap = realm.where(Airports.class).contains("nameAirport",a.get(2)).findAll();
            b.add(ap.get(0).getCodeIataAirport());
            isvaluelist = true;
        }else {
            b.add("");
        }
        if (a.get(3).length() > 1){
            b.add(a.get(3));
            isvaluelist = true;
        }else {
            b.add("");
        }
        if (a.get(4).length() > 1){
            b.add(a.get(4));
            isvaluelist = true;
        }else {
            // "0" keeps the position filled; being one character long, getFilterAbleValues skips
            // it as unset.
            b.add("0");
        }
        if (a.get(5).length() > 1){
            b.add(a.get(5));
            isvaluelist = true;
        }else {
            b.add("0");
        }
       return  b;
    }
}
