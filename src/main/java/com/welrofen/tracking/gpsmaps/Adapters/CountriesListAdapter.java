/*
 * Binds Country records to RecyclerView rows, twelve text views per row covering identifiers, ISO
 * and FIPS codes, population, capital, continent, currency and phone prefix. onCreateViewHolder
 * inflates a row and ViewHolder looks up its views once. onBindViewHolder then copies one
 * country's values into those views each time the row is shown. The list given to the constructor
 * is stored as is, so its size drives getItemCount.
 */
package com.welrofen.tracking.gpsmaps.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Models.Country;
import com.welrofen.tracking.gpsmaps.R;

import java.util.List;

public class CountriesListAdapter extends RecyclerView.Adapter<CountriesListAdapter.ViewHolder> {

    /**
     * Each id looked up here must exist in the layout inflated by onCreateViewHolder. Otherwise
     * findViewById returns null for that field, and onBindViewHolder throws when it sets the text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView countryId, nameCountry, codeIso2Country, codeIso3Country, numericIso, population, capital, continent, nameCurrency, codeCurrency, codeFips, phonePrefix;
        public ViewHolder(View v) {
            super(v);
            countryId = v.findViewById(R.id.countryId);
            nameCountry = v.findViewById(R.id.nameCountry);
            codeIso2Country = v.findViewById(R.id.codeIso2Country);
            codeIso3Country = v.findViewById(R.id.codeIso3Country);
            numericIso = v.findViewById(R.id.numericIso);
            population = v.findViewById(R.id.population);
            capital = v.findViewById(R.id.capital);
            continent = v.findViewById(R.id.continent);
            nameCurrency = v.findViewById(R.id.nameCurrency);
            codeCurrency = v.findViewById(R.id.codeCurrency);
            codeFips = v.findViewById(R.id.codeFips);
            phonePrefix= v.findViewById(R.id.phonePrefix);
        }
    }

    private List<Country> countriesDataSet;

    public CountriesListAdapter(List<Country> mDataset) {
        countriesDataSet = mDataset;
    }

    @Override
    public CountriesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                     int viewType) {
        // The parent is used only for layout params; attachToRoot is false because the
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_citieslist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All twelve views are reassigned from this one record, so a recycled row shows no stale
        // values.
        Country country =  countriesDataSet.get(position);

        holder.countryId.setText(country.getCountryId());
        holder.nameCountry.setText(country.getNameCountry());
        holder.codeIso2Country.setText(country.getCodeIso2Country());
        holder.codeIso3Country.setText(country.getCodeIso3Country());
        holder.numericIso.setText(country.getNumericIso());
        holder.population.setText(country.getPopulation());
        holder.capital.setText(country.getCapital());
        holder.continent.setText(country.getContinent());
        holder.nameCurrency.setText(country.getNameCurrency());
        holder.codeCurrency.setText(country.getCodeCurrency());
        holder.codeFips.setText(country.getCodeFips());
        holder.phonePrefix.setText(country.getPhonePrefix());

    }

    @Override
    public int getItemCount() {
        return countriesDataSet.size();
    }
}
