/*
 * Backs a ListView of flight numbers that can be narrowed by a search string. getView recycles row
 * views and keeps each row's TextView in a ViewHolder stored as the view's tag. filter rebuilds
 * the shown list from a snapshot copied at construction and then tells the ListView to redraw. The
 * shown list is the caller's own list, so filtering changes that list's contents too.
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

public class ListViewAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    private List<FlightNumbers> flightNumberList = null;
    /**
     * Copy of the original entries, taken once in the constructor. filter always rebuilds from it,
     * so clearing the shown list loses nothing.
     */
    private ArrayList<FlightNumbers> arraylist;

    public ListViewAdapter(Context context, List<FlightNumbers> flightNumberList) {
        mContext = context;
        this.flightNumberList = flightNumberList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<FlightNumbers>();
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
        // Ids are plain positions, so after a filter the same id can refer to a different flight.
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means no row is available to recycle. A new row is inflated and its
        // ViewHolder attached as a tag; otherwise the tag from the recycled row is reused.
        if (view == null) {
            holder = new ViewHolder();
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
     * Matching is a case-insensitive substring test using the default locale. For example, the
     * query "BA" becomes "ba", which keeps "BA123" but drops "AB12". An empty query restores every
     * original entry, and entries keep their original order. A null query throws before the list
     * is cleared.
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
