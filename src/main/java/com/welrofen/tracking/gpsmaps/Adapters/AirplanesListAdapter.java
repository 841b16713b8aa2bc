/*
 * Shows a list of Airplanes records in a RecyclerView, each row holding twenty-four text fields.
 * The ViewHolder finds those views once when a row is inflated. onBindViewHolder copies each
 * record's values into them when RecyclerView shows or recycles the row at a position.
 * getItemCount reports the size of the list given to the constructor, which sets how many rows
 * exist.
 */
package com.welrofen.tracking.gpsmaps.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrofen.tracking.gpsmaps.Models.Airplanes;
import com.welrofen.tracking.gpsmaps.R;

import java.util.List;

public class AirplanesListAdapter extends RecyclerView.Adapter<AirplanesListAdapter.ViewHolder>{

    /**
     * Caches all twenty-four TextViews of one inflated row, so rebinding a recycled row only sets
     * text and never searches the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Each field takes the view whose id has the same name as the field.
         */
        public TextView airplaneId;
        public TextView numberRegistration;
        public TextView productionLine;
        public TextView airplaneIataType;
        public TextView planeModel;
        public TextView modelCode;
        public TextView hexIcaoAirplane;
        public TextView codeIataPlaneShort;
        public TextView codeIataPlaneLong;
        public TextView constructionNumber;
        public TextView numberTestRgistration;
        public TextView rolloutDate;
        public TextView firstFlight;
        public TextView deliveryDate;
        public TextView registrationDate;
        public TextView lineNumber;
        public TextView planeSeries;
        public TextView codeIataAirline;
        public TextView codeIcaoAirline;
        public TextView planeOwner;
        public TextView enginesCount;
        public TextView enginesType;
        public TextView planeAge;
        public TextView planeStatus;

        public ViewHolder(View itemView){
            super(itemView);

            this.airplaneId = itemView.findViewById(R.id.airplaneId);
            this.numberRegistration = itemView.findViewById(R.id.numberRegistration);
            this.productionLine = itemView.findViewById(R.id.productionLine);
            this.airplaneIataType = itemView.findViewById(R.id.airplaneIataType);
            this.planeModel = itemView.findViewById(R.id.planeModel);
            this.modelCode = itemView.findViewById(R.id.modelCode);
            this.hexIcaoAirplane = itemView.findViewById(R.id.hexIcaoAirplane);
            this.codeIataPlaneShort = itemView.findViewById(R.id.codeIataPlaneShort);
            this.codeIataPlaneLong = itemView.findViewById(R.id.codeIataPlaneLong);
            this.constructionNumber = itemView.findViewById(R.id.constructionNumber);
            // The field and the view id share the spelling numberTestRgistration, so a rename must
            // change both.
            this.numberTestRgistration = itemView.findViewById(R.id.numberTestRgistration);
            this.rolloutDate = itemView.findViewById(R.id.rolloutDate);
            this.firstFlight = itemView.findViewById(R.id.firstFlight);
            this.deliveryDate = itemView.findViewById(R.id.deliveryDate);
            this.registrationDate = itemView.findViewById(R.id.registrationDate);
            this.lineNumber = itemView.findViewById(R.id.lineNumber);
            this.planeSeries = itemView.findViewById(R.id.planeSeries);
            this.codeIataAirline = itemView.findViewById(R.id.codeIataAirline);
            this.codeIcaoAirline = itemView.findViewById(R.id.codeIcaoAirline);
            this.planeOwner = itemView.findViewById(R.id.planeOwner);
            this.enginesCount = itemView.findViewById(R.id.enginesCount);
            this.enginesType = itemView.findViewById(R.id.enginesType);
            this.planeAge = itemView.findViewById(R.id.planeAge);
            this.planeStatus = itemView.findViewById(R.id.planeStatus);
        }
    }

    /**
     * Stored as passed to the constructor and not copied; it must not be null, since getItemCount
     * reads its size.
     */
    private List<Airplanes> airplanesDataSet;

    public AirplanesListAdapter(List<Airplanes> airplanesDataSet) {
        this.airplanesDataSet = airplanesDataSet;
    }

    @Override
    public AirplanesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with the parent but without attaching gives the row the parent's layout
        // parameters while leaving attachment to RecyclerView.
        View rowView = inflater.inflate(R.layout.row_item_airplaneslist, parent, false);
        return new AirplanesListAdapter.ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(AirplanesListAdapter.ViewHolder holder, int position) {

        // RecyclerView passes positions from 0 to getItemCount() minus one, so this get stays
        // within bounds.
        Airplanes airplane = airplanesDataSet.get(position);

        // Each of the twenty-four views is written on every bind. A field left out would keep
        // showing the value from whatever record the recycled row held before.
        holder.airplaneId.setText(airplane.getAirplaneId());
        holder.numberRegistration.setText(airplane.getNumberRegistration());
        holder.productionLine.setText(airplane.getProductionLine());
        holder.airplaneIataType.setText(airplane.getAirplaneIataType());
        holder.planeModel.setText(airplane.getPlaneModel());
        holder.modelCode.setText(airplane.getModelCode());
        holder.hexIcaoAirplane.setText(airplane.getHexIcaoAirplane());
        holder.codeIataPlaneShort.setText(airplane.getCodeIataPlaneShort());
        holder.codeIataPlaneLong.setText(airplane.getCodeIataPlaneLong());
        holder.constructionNumber.setText(airplane.getConstructionNumber());
        holder.numberTestRgistration.setText(airplane.getNumberTestRgistration());
        holder.rolloutDate.setText(airplane.getRolloutDate());
        holder.firstFlight.setText(airplane.getFirstFlight());
        holder.deliveryDate.setText(airplane.getDeliveryDate());
        holder.registrationDate.setText(airplane.getRegistrationDate());
        holder.lineNumber.setText(airplane.getLineNumber());
        holder.planeSeries.setText(airplane.getPlaneSeries());
        holder.codeIataAirline.setText(airplane.getCodeIataAirline());
        holder.codeIcaoAirline.setText(airplane.getCodeIcaoAirline());
        holder.planeOwner.setText(airplane.getPlaneOwner());
        holder.enginesCount.setText(airplane.getEnginesCount());
        holder.enginesType.setText(airplane.getEnginesType());
        holder.planeAge.setText(airplane.getPlaneAge());
        // The last binding; the views are set in the same order as they are declared in the
        // holder.
        holder.planeStatus.setText(airplane.getPlaneStatus());

    }

    @Override
    public int getItemCount() {
        // The count is read from the list each time RecyclerView asks, so it follows the list's
        // current size.
        return airplanesDataSet.size();
    }

}
