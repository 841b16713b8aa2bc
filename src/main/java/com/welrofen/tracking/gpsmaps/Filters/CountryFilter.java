/*
 * Builds the country list from the platform's ISO codes, not from a stored table, and shows it in
 * a RecyclerView. Each change in the search box goes to the adapter's filter. The host activity
 * must implement the listener below, because the cast runs as soon as the view is created.
 */
package com.welrofen.tracking.gpsmaps.Filters;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import com.welrofen.tracking.gpsmaps.Filters.dummy.Country;
import com.welrofen.tracking.gpsmaps.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the world's countries with their ISO-2 codes; the search box narrows them by code.
 */
public class CountryFilter extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Set in onCreateView before the query listener is registered, so onQueryTextChange finds it
     * in place.
     */
    CountryRecyclerViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country_filter, container, false);
        ArrayList<Country> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            // The empty language leaves only the region, and the name comes out in the device's
            // language: "DE" reads "Germany" under an English locale.
            countries.add(new Country(new Locale("", code).getDisplayCountry(), code));
        }
        adapter = new CountryRecyclerViewAdapter(countries, (OnListCountryFragmentInteractionListener) getActivity());
        RecyclerView list = view.findViewById(R.id.country_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        ((SearchView) view.findViewById(R.id.country_search)).setOnQueryTextListener(this);
        return view;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling, since filtering
        // already follows each keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return false;
    }

    public interface OnListCountryFragmentInteractionListener {
        void OnListCountryFragmentInteractionListener(Country item);
    }
}
