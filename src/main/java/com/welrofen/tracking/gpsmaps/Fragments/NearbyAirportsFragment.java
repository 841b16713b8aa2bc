/*
 * Shows a map of airports near the device. After the view is created the MapView is started by
 * hand and loads asynchronously into onMapReady, which builds a GoogleApiClient once location
 * permission is held. When that client connects, onConnected requests fused location updates once
 * a minute. Each update clears the map and passes the map and a Places nearby-search URL for the
 * airport type to GetNearbyPlacesData. onDestroyView stops the updates and disconnects, so the
 * updates last only as long as the view that shows them.
 */
package com.welrofen.tracking.gpsmaps.Fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrofen.tracking.gpsmaps.AdsUtilityFAG;
import com.welrofen.tracking.gpsmaps.R;
import com.welrofen.tracking.gpsmaps.UtilityClasses.GetNearbyPlacesData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

public class NearbyAirportsFragment extends Fragment  implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    private GoogleMap mMap;
    View mView;
    Context mContext;
    GoogleApiClient mGoogleApiClient;
    Location mLastLocation;
    LocationRequest mLocationRequest;
    double latitude,longitude;
    /**
     * Search radius in metres for the Places request, which here is 20 km around the device.
     */
    private int PROXIMITY_RADIUS = 20000;

    private MapView mMapView;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    public NearbyAirportsFragment() {
        // Required empty public constructor
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_nearby_airports, container,false);
        mContext = mView.getContext();

        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(AdsUtilityFAG.Interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapView = mView.findViewById(R.id.map);
        if (mMapView != null) {
            // The MapView needs its lifecycle calls forwarded, so onCreate and onResume are called
            // here before the map is requested.
            mMapView.onCreate(null);
            mMapView.onResume();
            // onMapReady is called back once the map has loaded.
            mMapView.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // From Android M on, location permission is granted at run time and has to be checked; on
        // older versions it is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                buildGoogleApiClient();
                // Shows the device's own position and the my-location button on the map.
                mMap.setMyLocationEnabled(true);
            }
        }
        else
        {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }
    }
    protected synchronized void buildGoogleApiClient()
    {
        // The client reports back to this fragment through onConnected, or through
        // onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
            .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // connect returns at once, and the location request waits for onConnected.
        mGoogleApiClient.connect();
    }
    /**
     * Builds the Places nearby-search URL for the given point, radius and place type; the system
     * property places.url points it at another server.
     */
    private String getUrl(double lati, double longi, String typedata)
    {
        StringBuilder googlePlacesUrl = new StringBuilder(System.getProperty("places.url", "https://maps.googleapis.com/maps/api/place/nearbysearch/json?"));
        // For example, latitude 51.5 and longitude -0.12 with type airport give
        // "location=51.5,-0.12&radius=20000&type=airport&sensor=true" after the base URL.
        googlePlacesUrl.append("location=" + lati + "," + longi);
        googlePlacesUrl.append("&radius=" + PROXIMITY_RADIUS);
        googlePlacesUrl.append("&type=" + typedata);
        googlePlacesUrl.append("&sensor=true");

        // Logged before the key is appended so the key never reaches the log
        Log.d("getUrl", googlePlacesUrl.toString());
        googlePlacesUrl.append("&key=" + "YOUR_GOOGLE_PLACES_API_KEY");
        return googlePlacesUrl.toString();
    }
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mLocationRequest = new LocationRequest();
        // Asks for a fix once a minute, and never more often, at balanced power accuracy.
        mLocationRequest.setInterval(60000);
        mLocationRequest.setFastestInterval(60000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // requestLocationUpdates needs the permission, so nothing is requested without it and the
        // map then gets no airports.
        if (ContextCompat.checkSelfPermission(mContext,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    /**
     * A suspended or failed connection is ignored, so no location updates and no airport search
     * follow.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        mLastLocation=location;
        latitude = mLastLocation.getLatitude();
        longitude = mLastLocation.getLongitude();
        // Clearing first stops the markers from earlier updates from building up on the map.
        mMap.clear();

        // Packs the map first and the URL second as the parameters passed to GetNearbyPlacesData.
        Object dataTransfer[] = new Object[2];
        String url = getUrl(latitude, longitude, "airport");
        dataTransfer[0] = mMap;
        dataTransfer[1] = url;

        GetNearbyPlacesData getNearbyPlacesData = new GetNearbyPlacesData();
        getNearbyPlacesData.execute(dataTransfer);
    }

    @Override
    public void onDestroyView() {
        // The removeLocationUpdates call is made only while the client is connected, while
        // disconnect is called whenever a client was built.
        super.onDestroyView();
        // The location updates feed this view's map: they end with it, and a new view connects
        // again.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
    }
}
