/*
 * Shows a list of Airlines records in a RecyclerView, one row per record with fourteen text
 * fields. onCreateViewHolder inflates a new row and caches its views in a ViewHolder;
 * onBindViewHolder later fills them from the record at the given position. The held list's size
 * sets the row count.
 */
package com.welrofen.tracking.gpsmaps.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Models.Airlines;
import com.welrofen.tracking.gpsmaps.R;

import java.util.List;

public class AirlinesListAdapter extends RecyclerView.Adapter<AirlinesListAdapter.ViewHolder>{

    /**
     * Finds the fourteen TextViews once per inflated row, so later binds of that recycled row
     * reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView airlineId;
        public TextView codeIataAirline;
        public TextView nameAirline;
        public TextView iataPrefixAccounting;
        public TextView codeIcaoAirline;
        public TextView callsign;
        public TextView type;
        public TextView statusAirline;
        public TextView sizeAirline;
        public TextView ageFleet;
        public TextView founding;
        public TextView codeHub;
        public TextView nameCountry;
        public TextView codeIso2Country;

        public ViewHolder(View itemView){
            super(itemView);

            this.airlineId = itemView.findViewById(R.id.airlineId);
            this.codeIataAirline = itemView.findViewById(R.id.codeIataAirline);
            this.nameAirline = itemView.findViewById(R.id.nameAirline);
            this.iataPrefixAccounting = itemView.findViewById(R.id.iataPrefixAccounting);
            this.codeIcaoAirline = itemView.findViewById(R.id.codeIcaoAirline);
            this.callsign = itemView.findViewById(R.id.callsign);
            this.type = itemView.findViewById(R.id.type);
            this.statusAirline = itemView.findViewById(R.id.statusAirline);
            this.sizeAirline = itemView.findViewById(R.id.sizeAirline);
            this.ageFleet = itemView.findViewById(R.id.ageFleet);
            this.founding = itemView.findViewById(R.id.founding);
            this.codeHub = itemView.findViewById(R.id.codeHub);
            this.nameCountry = itemView.findViewById(R.id.nameCountry);
            this.codeIso2Country = itemView.findViewById(R.id.codeIso2Country);
        }
    }

    /**
     * Taken as given from the constructor and not copied; a null list would fail in getItemCount.
     */
    private List<Airlines> airlinesDataSet;

    public AirlinesListAdapter(List<Airlines> airlinesDataSet) {
        this.airlinesDataSet = airlinesDataSet;
    }

    @Override
    public AirlinesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The row is inflated against the parent for its layout parameters but not attached,
        // because RecyclerView attaches it.
        View rowView = inflater.inflate(R.layout.row_item_airlineslist, parent, false);
        return new AirlinesListAdapter.ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(AirlinesListAdapter.ViewHolder holder, int position) {

        // The position is always between 0 and getItemCount() minus one, so this lookup stays
        // within the list.
        Airlines airlines = airlinesDataSet.get(position);

        // All fourteen views are set on every bind, because a recycled holder keeps the previous
        // record's text until it is overwritten.
        holder.airlineId.setText(airlines.getAirlineId());
        holder.codeIataAirline.setText(airlines.getCodeIataAirline());
        holder.nameAirline.setText(airlines.getNameAirline());
        holder.iataPrefixAccounting.setText(airlines.getIataPrefixAccounting());
        holder.codeIcaoAirline.setText(airlines.getCodeIcaoAirline());
        holder.callsign.setText(airlines.getCallsign());
        holder.type.setText(airlines.getType());
        holder.statusAirline.setText(airlines.getStatusAirline());
        holder.sizeAirline.setText(airlines.getSizeAirline());
        holder.ageFleet.setText(airlines.getAgeFleet());
        holder.founding.setText(airlines.getFounding());
        holder.codeHub.setText(airlines.getCodeHub());
        holder.nameCountry.setText(airlines.getNameCountry());
        holder.codeIso2Country.setText(airlines.getCodeIso2Country());

    }

    @Override
    public int getItemCount() {
        // Read again on each layout pass, so the row count follows the list's current size.
        return airlinesDataSet.size();
    }

}
