/*
 * Plugs the airline table into StoredRowsFilter: the airline name labels each row, and a tapped
 * row goes to the host activity's listener.
 */
package com.welrofen.tracking.gpsmaps.Filters;

import com.welrofen.tracking.gpsmaps.Models.Airlines;

/**
 * Lists the stored airlines by name.
 */
public class AirlineFilter extends StoredRowsFilter<Airlines> {

    public AirlineFilter() {
        super(Airlines.class);
    }

    @Override
    String label(Airlines row) {
        return row.getNameAirline();
    }

    @Override
    void picked(Airlines row) {
        ((OnListAirlineFragmentInteractionListener) getActivity()).OnListAirlineFragmentInteractionListener(row);
    }

    /**
     * A host activity without this interface makes picked throw ClassCastException on the first
     * tap.
     */
    public interface OnListAirlineFragmentInteractionListener {
        void OnListAirlineFragmentInteractionListener(Airlines item);
    }
}
