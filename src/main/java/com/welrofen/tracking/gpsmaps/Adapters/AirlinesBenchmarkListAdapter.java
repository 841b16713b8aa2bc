/*
 * Shows a list of AirlineBenchmark records in a RecyclerView, one inflated row per record with
 * fourteen text fields. RecyclerView calls onCreateViewHolder only for new rows and
 * onBindViewHolder each time a row is shown at a position. getItemCount reads the held list's size
 * each time, so the list decides how many rows exist.
 */
package com.welrofen.tracking.gpsmaps.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Models.AirlineBenchmark;
import com.welrofen.tracking.gpsmaps.R;

import java.util.List;

public class AirlinesBenchmarkListAdapter extends RecyclerView.Adapter<AirlinesBenchmarkListAdapter.ViewHolder>{

    /**
     * Looks up each of the row's fourteen TextViews once when the row is created, so binding a
     * recycled row needs no further findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView benchmarkAirlinesId;
        public TextView nameAirline;
        public TextView codeIataAirline;
        public TextView codeIcaoAirline;
        public TextView nameCountry;
        public TextView codeIso2Country;
        public TextView statusAirline;
        public TextView type;
        public TextView founding;
        public TextView ageFleet;
        public TextView sizeAirline;
        public TextView website;
        public TextView twitter;
        public TextView facebook;

        public ViewHolder(View itemView){
            super(itemView);

            this.benchmarkAirlinesId = itemView.findViewById(R.id.benchmarkAirlinesId);
            this.nameAirline = itemView.findViewById(R.id.nameAirline);
            this.codeIataAirline = itemView.findViewById(R.id.codeIataAirline);
            this.codeIcaoAirline = itemView.findViewById(R.id.codeIcaoAirline);
            this.nameCountry = itemView.findViewById(R.id.nameCountry);
            this.codeIso2Country = itemView.findViewById(R.id.codeIso2Country);
            this.statusAirline = itemView.findViewById(R.id.statusAirline);
            this.type = itemView.findViewById(R.id.type);
            this.founding = itemView.findViewById(R.id.founding);
            this.ageFleet = itemView.findViewById(R.id.ageFleet);
            this.sizeAirline = itemView.findViewById(R.id.sizeAirline);
            this.website = itemView.findViewById(R.id.website);
            this.twitter = itemView.findViewById(R.id.twitter);
            this.facebook = itemView.findViewById(R.id.facebook);
        }
    }

    /**
     * Held by reference from the constructor and never copied or replaced here; it must not be
     * null, because getItemCount reads its size.
     */
    private List<AirlineBenchmark> airlinesBenchmarkDataSet;

    public AirlinesBenchmarkListAdapter(List<AirlineBenchmark> airlinesBenchmarkDataSet) {
        this.airlinesBenchmarkDataSet = airlinesBenchmarkDataSet;
    }

    @Override
    public AirlinesBenchmarkListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with false applies the parent's layout parameters without attaching
        // the row; RecyclerView attaches it itself.
        View rowView = inflater.inflate(R.layout.row_item_airlinebenchmark_list, parent, false);
        return new AirlinesBenchmarkListAdapter.ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(AirlinesBenchmarkListAdapter.ViewHolder holder, int position) {

        // RecyclerView passes a position from 0 to getItemCount() minus one, so the get stays
        // within the list.
        AirlineBenchmark airlineBenchmark = airlinesBenchmarkDataSet.get(position);

        // Every field is rewritten on each bind, since a recycled holder still shows the text of
        // the row it last displayed.
        holder.benchmarkAirlinesId.setText(airlineBenchmark.getBenchmarkAirlinesId());
        holder.nameAirline.setText(airlineBenchmark.getNameAirline());
        holder.codeIataAirline.setText(airlineBenchmark.getCodeIataAirline());
        holder.codeIcaoAirline.setText(airlineBenchmark.getCodeIcaoAirline());
        holder.nameCountry.setText(airlineBenchmark.getNameCountry());
        holder.codeIso2Country.setText(airlineBenchmark.getCodeIso2Country());
        holder.statusAirline.setText(airlineBenchmark.getStatusAirline());
        holder.type.setText(airlineBenchmark.getType());
        holder.founding.setText(airlineBenchmark.getFounding());
        holder.ageFleet.setText(airlineBenchmark.getAgeFleet());
        holder.sizeAirline.setText(airlineBenchmark.getSizeAirline());
        holder.website.setText(airlineBenchmark.getWebsite());
        holder.twitter.setText(airlineBenchmark.getTwitter());
        holder.facebook.setText(airlineBenchmark.getFacebook());
    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size, read again on every layout pass.
        return airlinesBenchmarkDataSet.size();
    }

}
