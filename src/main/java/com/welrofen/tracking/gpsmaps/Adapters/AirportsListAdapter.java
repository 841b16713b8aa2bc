/*
 * Shows airport records in a RecyclerView, one row per Airports object, each row filling twelve
 * text views from the matching getters. The RecyclerView calls onCreateViewHolder to inflate a row
 * and look up its views once, then onBindViewHolder whenever a row comes into view to copy one
 * record's values into those cached views. getItemCount bounds the positions it asks for. The
 * constructor stores the caller's list by reference, so changes made to it elsewhere show up once
 * the owner notifies the adapter.
 */
package com.welrofen.tracking.gpsmaps.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Models.Airports;
import com.welrofen.tracking.gpsmaps.R;

import java.util.List;

public class AirportsListAdapter extends RecyclerView.Adapter<AirportsListAdapter.ViewHolder> {

    /**
     * Caches the row's text views, found once per inflated row so that rebinding a recycled row
     * needs no view lookups. Each field needs a view with the same id in row_item_airportlist;
     * findViewById returns null for a missing id, and binding that field would then throw.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView airportId, nameAirport, codeIataAirport, codeIcaoAirport, latitudeAirport, longitudeAirport, geonameId, timezone, GMT, nameCountry, codeIso2Country, codeIataCity;
        public ViewHolder(View v) {
            super(v);
            airportId = v.findViewById(R.id.airportId);
            nameAirport = v.findViewById(R.id.nameAirport);
            codeIataAirport = v.findViewById(R.id.codeIataAirport);
            codeIcaoAirport = v.findViewById(R.id.codeIcaoAirport);
            latitudeAirport = v.findViewById(R.id.latitudeAirport);
            longitudeAirport = v.findViewById(R.id.longitudeAirport);
            geonameId= v.findViewById(R.id.geonameId);
            timezone= v.findViewById(R.id.timezone);
            GMT= v.findViewById(R.id.GMT);
            nameCountry= v.findViewById(R.id.nameCountry);
            codeIso2Country= v.findViewById(R.id.codeIso2Country);
            codeIataCity= v.findViewById(R.id.codeIataCity);

        }
    }

    private List<Airports> airportsDataSet;

    public AirportsListAdapter(List<Airports> mDataset) {
        airportsDataSet = mDataset;
    }

    @Override
    public AirportsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                       int viewType) {
        // Passing false for attachToRoot gives the row the parent's layout params but leaves
        // attaching it to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_airportlist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The RecyclerView asks only for positions from 0 to getItemCount() - 1. Every field is
        // rewritten here, so a recycled row keeps no text from the record it showed before.
        Airports airport =  airportsDataSet.get(position);

        holder.airportId.setText(airport.getAirportId());
        holder.nameAirport.setText(airport.getNameAirport());
        holder.codeIataAirport.setText(airport.getCodeIataAirport());
        holder.codeIcaoAirport.setText(airport.getCodeIcaoAirport());
        holder.latitudeAirport.setText(airport.getLatitudeAirport());
        holder.longitudeAirport.setText(airport.getLongitudeAirport());
        holder.geonameId.setText(airport.getGeonameId());
        holder.timezone.setText(airport.getTimezone());
        holder.GMT.setText(airport.getGMT());
        holder.nameCountry.setText(airport.getNameCountry());
        holder.codeIso2Country.setText(airport.getCodeIso2Country());
        holder.codeIataCity.setText(airport.getCodeIataCity());

    }

    @Override
    public int getItemCount() {
        // Read on each layout pass, so a resized list is picked up only after the owner calls a
        // notify method.
        return airportsDataSet.size();
    }
}
