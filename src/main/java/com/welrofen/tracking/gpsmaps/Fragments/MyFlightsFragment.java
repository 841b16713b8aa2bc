/*
 * Inflates the my-flights layout and keeps the resulting view and its context in fields; no
 * listeners or data are set up, so the screen shows only what the layout itself defines.
 */
package com.welrofen.tracking.gpsmaps.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrofen.tracking.gpsmaps.R;

public class MyFlightsFragment extends Fragment {
    Context mContext;
    View mView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_my_flights,container,false);
        mContext = mView.getContext();

        return mView;
    }
}
