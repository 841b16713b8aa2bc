/*
 * Shows countries in a RecyclerView, each row with the country's name and code, and passes a
 * tapped row's country to a listener. The adapter displays mValues, the list object given to the
 * constructor, and keeps a separate copy of that list's starting contents. filter refills mValues
 * from the copy and then redraws, so the caller's list is changed in place.
 */
package com.welrofen.tracking.gpsmaps.Filters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Filters.dummy.Country;
import com.welrofen.tracking.gpsmaps.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryRecyclerViewAdapter extends RecyclerView.Adapter<CountryRecyclerViewAdapter.ViewHolder> {

    /**
     * This is the same list object the caller passed in, not a copy, so filter's clear and refill
     * also change the caller's list.
     */
    private final List<Country> mValues;
    private final CountryFilter.OnListCountryFragmentInteractionListener mListener;
    // Full, unfiltered copy of the countries, used to rebuild mValues when filtering
    ArrayList<Country> arraylist;

    public CountryRecyclerViewAdapter(List<Country> items, CountryFilter.OnListCountryFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
        // The copy is made once, here, so an empty query brings back exactly this starting set,
        // and countries added to the caller's list later are never matched.
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(mValues);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The bound country is stored on the holder so the click listener below reports whatever
        // item the row shows when tapped, even after the row is reused for another position.
        holder.mItem = mValues.get(position);
        holder.mIdView.setText(mValues.get(position).getName());
        holder.mContentView.setText(mValues.get(position).getCode());

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and taps then do nothing.
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.OnListCountryFragmentInteractionListener(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    // Iterates through the original list and keeps the countries whose code contains the query string
    public void filter(String charText) {
        // Query and code are both lowercased with the default locale, so matching ignores case;
        // for example "de" matches code "DE". A null query throws at this call.
        charText = charText.toLowerCase(Locale.getDefault());
        mValues.clear();
        // An empty query puts every country back in its original order.
        if (charText.length() == 0) {
            mValues.addAll(arraylist);
        } else {
            for (Country country : arraylist) {
                if (country.getCode().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mValues.add(country);
                }
            }
        }
        // Redraws all rows, because filtering can remove or restore any number of items at any
        // positions.
        notifyDataSetChanged();
    }


    /**
     * Holds the row's two text views, looked up once per row, and mItem, which onBindViewHolder
     * replaces on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        public Country mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = view.findViewById(R.id.item_number);
            mContentView = view.findViewById(R.id.content);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}
