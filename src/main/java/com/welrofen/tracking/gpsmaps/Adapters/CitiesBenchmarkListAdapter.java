/*
 * Lists benchmark city records in a RecyclerView, one row per CityBenchmark with six text views.
 * onCreateViewHolder inflates row_item_citiesbenchmark_list and caches its views in a ViewHolder.
 * onBindViewHolder then copies the record at a position into them. The list passed to the
 * constructor is used directly, so its current size and contents decide what is shown.
 */
package com.welrofen.tracking.gpsmaps.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Models.CityBenchmark;
import com.welrofen.tracking.gpsmaps.R;

import java.util.List;

public class CitiesBenchmarkListAdapter extends RecyclerView.Adapter<CitiesBenchmarkListAdapter.ViewHolder> {

    /**
     * Looks up each text view once when the row is inflated, so recycled rows reuse these
     * references instead of searching the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView benchmarkCitiesId, nameCity, codeIataCity, nameCountry, codeIso2Country, popularity;
        public ViewHolder(View v) {
            super(v);
            benchmarkCitiesId = v.findViewById(R.id.benchmarkCitiesId);
            nameCity = v.findViewById(R.id.nameCity);
            codeIataCity = v.findViewById(R.id.codeIataCity);
            nameCountry = v.findViewById(R.id.nameCountry);
            codeIso2Country = v.findViewById(R.id.codeIso2Country);
            popularity = v.findViewById(R.id.popularity);
        }
    }

    private List<CityBenchmark> citiesBenchmarksDataSet;

    public CitiesBenchmarkListAdapter(List<CityBenchmark> mDataset) {
        citiesBenchmarksDataSet = mDataset;
    }

    @Override
    public CitiesBenchmarkListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                    int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_citiesbenchmark_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every field of the holder is reset from this record, so nothing from the row's previous
        // use stays on screen.
        CityBenchmark cityBenchmark =  citiesBenchmarksDataSet.get(position);

        holder.benchmarkCitiesId.setText(cityBenchmark.getBenchmarkCitiesId());
        holder.nameCity.setText(cityBenchmark.getNameCity());
        holder.codeIataCity.setText(cityBenchmark.getCodeIataCity());
        holder.nameCountry.setText(cityBenchmark.getNameCountry());
        holder.codeIso2Country.setText(cityBenchmark.getCodeIso2Country());
        holder.popularity.setText(cityBenchmark.getPopularity());

    }

    @Override
    public int getItemCount() {
        return citiesBenchmarksDataSet.size();
    }
}
