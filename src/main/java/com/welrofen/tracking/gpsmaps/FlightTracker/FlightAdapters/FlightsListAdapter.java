/*
 * Shows a list of FlightTracker records in a RecyclerView, one row per flight with its number,
 * airline IATA code, registration, arrival ICAO code, update time, horizontal speed and position.
 * The constructor keeps the given list and also stores it in a static field of AllFlightsFragment,
 * so both work on the same list object. Rows are inflated with a click listener that opens
 * MapsActivity. onBindViewHolder then fills each row from the nested models of the flight at that
 * position.
 */
package com.welrofen.tracking.gpsmaps.FlightTracker.FlightAdapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Activities.MapsActivity;
import com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight.FlightTracker;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.R;

import java.util.ArrayList;

public class FlightsListAdapter extends RecyclerView.Adapter<FlightsListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; getItemCount reads its current size each time it is called.
     */
    private ArrayList<FlightTracker> flightTrackersDataSet;

    /**
     * Looks up the nine TextViews once per inflated row, so binding a recycled row needs no
     * further findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView number;
        public TextView iataCode,
                regNumber,
                icaoCode,
                updated,
                horizontal,
                latitude,
                longitude,
                direction;

        public ViewHolder(View v) {
            super(v);
            number = v.findViewById(R.id.number);
            iataCode = v.findViewById(R.id.iataCode);
            regNumber = v.findViewById(R.id.regNumber);
            icaoCode = v.findViewById(R.id.icaoCode);
            updated = v.findViewById(R.id.updated);
            horizontal = v.findViewById(R.id.horizontal);
            latitude = v.findViewById(R.id.latitude);
            longitude = v.findViewById(R.id.longitude);
            direction = v.findViewById(R.id.direction);

        }
    }

    public FlightsListAdapter(ArrayList<FlightTracker> flights) {
        flightTrackersDataSet = flights;
        // Overwrites the fragment's static list with this one, so creating a new adapter also
        // changes what AllFlightsFragment sees.
        AllFlightsFragment.flights=flights;
    }

    @Override
    public FlightsListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                            int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_flightslist, parent, false);
        // The listener is attached at creation, not at bind time, so it never learns the row's
        // position; every row starts MapsActivity with no extras.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MapsActivity.class);
                // With this flag, startActivity also works when the view's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });
        return new FlightsListAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(FlightsListAdapter.ViewHolder holder, int position) {
        // Any nested getter may return null; the exception is caught so one incomplete flight
        // leaves its row partly filled instead of crashing the list. The fields are emptied
        // first, so a recycled row shows nothing of the flight it held before.
        for (TextView field : new TextView[]{holder.number, holder.iataCode, holder.regNumber, holder.icaoCode,
                holder.updated, holder.horizontal, holder.latitude, holder.longitude, holder.direction}) {
            field.setText("");
        }
        try {
            FlightTracker flight = flightTrackersDataSet.get(position);
                holder.number.setText(flight.getFlight().getNumber());
                holder.iataCode.setText(flight.getAirline().getIataCode());
                holder.regNumber.setText(flight.getAircraft().getRegNumber());
                holder.icaoCode.setText(flight.getArrival().getIcaoCode());
                holder.updated.setText(flight.getSystem().getUpdated());
                // If getSpeed() returns null the exception is thrown here: number, iataCode,
                // regNumber, icaoCode and updated keep their new text, and the last four fields
                // stay empty.
                holder.horizontal.setText(flight.getSpeed().getHorizontal());
                holder.latitude.setText(flight.getGeography().getLatitude());
                holder.longitude.setText(flight.getGeography().getLongitude());
                holder.direction.setText(flight.getGeography().getDirection());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return flightTrackersDataSet.size();
    }
}
