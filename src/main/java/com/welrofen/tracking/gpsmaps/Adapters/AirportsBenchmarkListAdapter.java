/*
 * A RecyclerView adapter for AirportBenchmark records, with seven text fields per row. Rows are
 * inflated and their views cached once in onCreateViewHolder. onBindViewHolder then fills them
 * from the record at each position. The list passed to the constructor sets the row count.
 */
package com.welrofen.tracking.gpsmaps.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Models.AirportBenchmark;
import com.welrofen.tracking.gpsmaps.R;

import java.util.List;

/**
 * Binds AirportBenchmark records to rows in a RecyclerView.
 */
public class AirportsBenchmarkListAdapter extends RecyclerView.Adapter<AirportsBenchmarkListAdapter.ViewHolder>{

    /**
     * Finds the seven TextViews once per inflated row, so each later bind only sets their text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView benchmarkAirportsId;
        public TextView nameAirport;
        public TextView codeIataAirport;
        public TextView nameCountry;
        public TextView codeIso2Country;
        public TextView popularity;
        public TextView website;

        public ViewHolder(View itemView){
            super(itemView);

            this.benchmarkAirportsId = itemView.findViewById(R.id.benchmarkAirportsId);
            this.nameAirport = itemView.findViewById(R.id.nameAirport);
            this.codeIataAirport = itemView.findViewById(R.id.codeIataAirport);
            this.nameCountry = itemView.findViewById(R.id.nameCountry);
            this.codeIso2Country = itemView.findViewById(R.id.codeIso2Country);
            this.popularity = itemView.findViewById(R.id.popularity);
            this.website = itemView.findViewById(R.id.website);
        }
    }

    /**
     * Kept exactly as passed in and not copied; it must not be null, because getItemCount reads
     * its size.
     */
    private List<AirportBenchmark> airportBenchmarksDataSet;

    public AirportsBenchmarkListAdapter(List<AirportBenchmark> airportBenchmarksDataSet) {
        this.airportBenchmarksDataSet = airportBenchmarksDataSet;
    }

    @Override
    public AirportsBenchmarkListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with the parent for layout parameters but not attached; RecyclerView adds the
        // row itself.
        View rowView = inflater.inflate(R.layout.row_item_airportbenchmark_list, parent, false);
        return new AirportsBenchmarkListAdapter.ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(AirportsBenchmarkListAdapter.ViewHolder holder, int position) {

        // RecyclerView keeps the position between 0 and getItemCount() minus one, so this get
        // stays in range.
        AirportBenchmark airportBenchmark = airportBenchmarksDataSet.get(position);

        // All seven views are rewritten on each bind so a recycled row shows none of its previous
        // record.
        holder.benchmarkAirportsId.setText(airportBenchmark.getBenchmarkAirportsId());
        holder.nameAirport.setText(airportBenchmark.getNameAirport());
        holder.codeIataAirport.setText(airportBenchmark.getCodeIataAirport());
        holder.nameCountry.setText(airportBenchmark.getNameCountry());
        holder.codeIso2Country.setText(airportBenchmark.getCodeIso2Country());
        holder.popularity.setText(airportBenchmark.getPopularity());
        holder.website.setText(airportBenchmark.getWebsite());
    }

    @Override
    public int getItemCount() {
        // Re-read on every layout pass, so the row count follows the list's current size.
        return airportBenchmarksDataSet.size();
    }

}
