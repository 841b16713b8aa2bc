/*
 * Displays City records in a RecyclerView with nine text views per row, covering id, name, codes,
 * coordinates, time zone and geoname id. Rows are inflated from row_item_citieslist in
 * onCreateViewHolder, their views are cached in ViewHolder, and onBindViewHolder fills them from
 * the list entry at the requested position. The adapter keeps the caller's list rather than a
 * copy, so the list's owner must notify the adapter after changing it.
 */
package com.welrofen.tracking.gpsmaps.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Models.City;
import com.welrofen.tracking.gpsmaps.R;

import java.util.List;

public class CitiesListAdapter extends RecyclerView.Adapter<CitiesListAdapter.ViewHolder> {

    /**
     * The ids looked up here must exist in row_item_citieslist; a missing id leaves its field
     * null, and the matching setText call in onBindViewHolder would then fail.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView cityId, nameCity, codeIataCity, codeIso2Country, latitudeCity, longitudeCity, timezone, GMT, geonameId;
        public ViewHolder(View v) {
            super(v);
            cityId = v.findViewById(R.id.cityId);
            nameCity = v.findViewById(R.id.nameCity);
            codeIataCity = v.findViewById(R.id.codeIataCity);
            codeIso2Country = v.findViewById(R.id.codeIso2Country);
            latitudeCity = v.findViewById(R.id.latitudeCity);
            longitudeCity = v.findViewById(R.id.longitudeCity);
            timezone = v.findViewById(R.id.timezone);
            GMT = v.findViewById(R.id.GMT);
            geonameId= v.findViewById(R.id.geonameId);
        }
    }

    private List<City> citiesDataSet;

    public CitiesListAdapter(List<City> myDataset) {
        citiesDataSet = myDataset;
    }

    @Override
    public CitiesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_citieslist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Overwrites all nine views, so a recycled row never mixes values from two cities.
        City city =  citiesDataSet.get(position);

        holder.cityId.setText(city.getCityId());
        holder.nameCity.setText(city.getNameCity());
        holder.codeIataCity.setText(city.getCodeIataCity());
        holder.codeIso2Country.setText(city.getCodeIso2Country());
        holder.latitudeCity.setText(city.getLatitudeCity());
        holder.longitudeCity.setText(city.getLongitudeCity());
        holder.timezone.setText(city.getTimezone());
        holder.GMT.setText(city.getGMT());
        holder.geonameId.setText(city.getGeonameId());

    }

    @Override
    public int getItemCount() {
        return citiesDataSet.size();
    }
}
