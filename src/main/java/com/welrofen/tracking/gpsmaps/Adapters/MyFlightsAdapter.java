/*
 * Shows saved flights in a RecyclerView of clickable cards and lets the user open a flight on a
 * map or delete it. Each card's click searches the static AllFlightsFragment.flights list for the
 * card's flight number and starts MapsFlightActivity with that index, or shows a toast when no
 * match is found. A long press calls open, which asks for confirmation and deletes the stored
 * MyFlights record at that position inside a Realm transaction. The realm field is set in
 * onCreateViewHolder, so open depends on at least one row having been created first.
 */
package com.welrofen.tracking.gpsmaps.Adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welrofen.tracking.gpsmaps.Activities.MapsFlightActivity;
import com.welrofen.tracking.gpsmaps.Fragments.AllFlightsFragment;
import com.welrofen.tracking.gpsmaps.Models.MyFlights;
import com.welrofen.tracking.gpsmaps.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class MyFlightsAdapter extends RecyclerView.Adapter<MyFlightsAdapter.ViewHolder> {

    /**
     * Default Realm instance, reassigned each time a row is created and shared by every delete
     * dialog.
     */
    Realm realm;
    /**
     * Activity used for toasts, starting MapsFlightActivity and building the confirmation dialog.
     */
    Activity inst;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView number, iataCode, regNumber, icaoCode, updated, horizontal, latitude, longitude, direction;
        public CardView cardView;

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
            cardView = v.findViewById(R.id.card_view);
        }

    }

    private List<MyFlights> myFlightsDataSet;

    public MyFlightsAdapter(List<MyFlights> myDataset, Activity inst) {
        this.inst = inst;
        myFlightsDataSet = myDataset;
    }

    @Override
    public MyFlightsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_flightslist, parent, false);
        // Realm.init runs for every new row, before getDefaultInstance, which needs an initialised
        // Realm.
        Realm.init(v.getContext());
        realm = Realm.getDefaultInstance();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception while binding is printed and dropped, which can leave the row partly
        // filled or without its listeners.
        try {
            MyFlights myFlight = myFlightsDataSet.get(position);

            // The number field shows the flight number, which the click handler matches against
            // the live flights.
            holder.number.setText(myFlight.getNumber());
            holder.iataCode.setText(myFlight.getIataCode());
            holder.regNumber.setText(myFlight.getRegNumber());
            holder.icaoCode.setText(myFlight.getIcaoCode());
            holder.updated.setText(myFlight.getUpdated());
            holder.horizontal.setText(myFlight.getHorizontal());
            holder.latitude.setText(myFlight.getLatitude());
            holder.longitude.setText(myFlight.getLongitude());
            holder.direction.setText(myFlight.getDirection());
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = holder.number.getText().toString();
                    // Find the last live flight whose number is this entry's
                    int index = -1;
                    // No break, so if several live flights share the number, the highest index
                    // wins. An entry whose lookup throws is skipped.
                    for (int i = 0; i < AllFlightsFragment.flights.size(); i++) {
                        try {
                            if (name.equals(AllFlightsFragment.flights.get(i).getFlight().getNumber())) index = i;
                        } catch (Exception e) {}
                    }
                    if (index < 0) {
                        Toast.makeText(inst, "Flight is Already Landed", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent intent = new Intent(inst, MapsFlightActivity.class);
                    // Passes an index into AllFlightsFragment.flights; it is only valid while that list
                    // keeps the same order.
                    intent.putExtra("position", index);
                    inst.startActivity(intent);
                }
            });
            holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Passes the position captured when this row was bound, not one read at the
                    // time of the press.
                    open(position);
                    // Consumed, so releasing the long press does not also fire the click.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return myFlightsDataSet.size();
    }

    /**
     * Shows a Yes/Cancel dialog. Yes deletes, in one transaction, the record at the given index of
     * all stored MyFlights, then redraws the list. The index comes from the adapter, so it removes
     * the matching card only while the adapter's list and the query result keep the same order.
     * Cancel closes the dialog without any change.
     */
    public void open(final int position) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(inst);
            builder.setMessage("Do you want delete this flight");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    realm.beginTransaction();
                    RealmResults<MyFlights> myFlights = realm.where(MyFlights.class).findAll();
                    myFlights.deleteFromRealm(position);
                    realm.commitTransaction();
                    notifyDataSetChanged();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
