package com.welrofen.tracking.gpsmaps.Filters;

import com.welrofen.tracking.gpsmaps.Models.Airports;

/**
 * Lists the stored airports by name, those of one country when its code is handed in.
 */
public class AirportFilter extends StoredRowsFilter<Airports> {

    public AirportFilter() {
        super(Airports.class);
    }

    @Override
    String label(Airports row) {
        return row.getNameAirport();
    }

    @Override
    void picked(Airports row) {
        ((OnListAirportFragmentInteractionListener) getActivity()).OnListAirportFragmentInteractionListener(row);
    }

    public interface OnListAirportFragmentInteractionListener {
        void OnListAirportFragmentInteractionListener(Airports item);
    }
}
