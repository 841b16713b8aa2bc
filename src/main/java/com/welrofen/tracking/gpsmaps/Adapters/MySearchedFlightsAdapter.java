/*
 * Supplies a filterable ListView of flight numbers, one TextView per row. The constructor keeps
 * the caller's list as the visible list and copies its entries into a private snapshot. filter
 * then clears the visible list and refills it from the snapshot with the entries that match the
 * query. getView reuses recycled rows through a ViewHolder kept in each view's tag.
 */
package com.welrofen.tracking.gpsmaps.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Models.FlightNumbers;
import com.welrofen.tracking.gpsmaps.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MySearchedFlightsAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    private List<FlightNumbers> flightNumberList = null;
    /**
     * Snapshot of the unfiltered entries. filter reads only from it, so repeated or narrowing
     * searches always start from the full set.
     */
    private ArrayList<FlightNumbers> arraylist;

    public MySearchedFlightsAdapter(Context context, List<FlightNumbers> flightNumberList) {
        mContext = context;
        this.flightNumberList = flightNumberList;
        inflater = LayoutInflater.from(this.mContext);
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(flightNumberList);
    }

    public class ViewHolder {
        TextView name;
    }

    @Override
    public int getCount() {
        return flightNumberList.size();
    }

    @Override
    public FlightNumbers getItem(int position) {
        return flightNumberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across filter calls.
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so its root layout params from the XML are not
            // applied.
            view = inflater.inflate(R.layout.list_view_items, null);

            holder.name = view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(flightNumberList.get(position).getFlightNumber());
        return view;
    }

    /**
     * Lowercases the query and each flight number with the default locale, then keeps entries that
     * contain the query. For example, "12" keeps "XY123" and "A12" but not "A1B2". An empty string
     * brings back all entries in their original order. notifyDataSetChanged then makes the
     * ListView read the new count and rows.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        flightNumberList.clear();
        if (charText.length() == 0) {
            flightNumberList.addAll(arraylist);
        } else {
            for (FlightNumbers flightNumber : arraylist) {
                if (flightNumber.getFlightNumber().toLowerCase(Locale.getDefault()).contains(charText)) {
                    flightNumberList.add(flightNumber);
                }
            }
        }
        notifyDataSetChanged();
    }
}
