/*
 * Supplies StoredRowsFilter with the airplane table, the production line as each row's label, and
 * the hand-off of a tapped row to the host activity.
 */
package com.welrofen.tracking.gpsmaps.Filters;

import com.welrofen.tracking.gpsmaps.Models.Airplanes;

/**
 * Lists the stored airplanes by production line.
 */
public class AircraftFilter extends StoredRowsFilter<Airplanes> {

    public AircraftFilter() {
        super(Airplanes.class);
    }

    @Override
    String label(Airplanes row) {
        return row.getProductionLine();
    }

    @Override
    void picked(Airplanes row) {
        ((OnListAircraftFragmentInteractionListener) getActivity()).OnListAircraftFragmentInteractionListener(row);
    }

    /**
     * The host activity must implement this, because picked casts getActivity() to it on the first
     * tap.
     */
    public interface OnListAircraftFragmentInteractionListener {
        void OnListAircraftFragmentInteractionListener(Airplanes item);
    }
}
