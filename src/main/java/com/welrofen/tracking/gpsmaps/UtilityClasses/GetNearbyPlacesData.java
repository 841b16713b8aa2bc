/*
 * Works in two phases. doInBackground reads the whole response as one string off the main thread.
 * onPostExecute then parses it and adds the markers, since map calls must run on the main thread.
 * A null result marks a failed download and adds nothing.
 */
package com.welrofen.tracking.gpsmaps.UtilityClasses;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Downloads a Places nearby-search result in the background and, on the main thread, puts a
 * marker on the map for each place found. Takes {GoogleMap, url}.
 */
public class GetNearbyPlacesData extends AsyncTask<Object, String, String> {

    GoogleMap mMap;

    @Override
    protected String doInBackground(Object... objects) {
        mMap = (GoogleMap) objects[0];
        String url = (String) objects[1];
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only the start of the input, so the first token is the
            // whole stream. An empty body gives "", which then fails JSON parsing and is logged.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            Log.e("GetNearbyPlacesData", "Download failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null) {
            return;
        }
        try {
            JSONArray places = new JSONObject(result).getJSONArray("results");
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                JSONObject location = place.getJSONObject("geometry").getJSONObject("location");
                // A place without geometry or coordinates throws and ends the loop, and the
                // markers already added stay. A missing vicinity gives a title such as "Name : ".
                mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(location.getDouble("lat"), location.getDouble("lng")))
                        .title(place.getString("name") + " : " + place.optString("vicinity")));
            }
        } catch (JSONException e) {
            Log.e("GetNearbyPlacesData", "Unreadable places", e);
        }
    }
}
