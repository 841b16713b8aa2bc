/*
 * Inflates the More layout and registers itself as the click listener of three entries, then maps
 * each entry's id to the screen it starts. The context comes from the inflated view, so clicks
 * work only after onCreateView has run.
 */
package com.welrofen.tracking.gpsmaps.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrofen.tracking.gpsmaps.Activities.FlightsList;
import com.welrofen.tracking.gpsmaps.Activities.PrivacyPolicy;
import com.welrofen.tracking.gpsmaps.DataBaseUI;
import com.welrofen.tracking.gpsmaps.R;

/**
 * The fifth tab: opens the database menu, the privacy policy and the live flights list.
 */
public class MoreFragment extends Fragment implements View.OnClickListener {
    Context mContext;
    View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_more, container, false);
        mContext = mView.getContext();
        mView.findViewById(R.id.more_database).setOnClickListener(this);
        mView.findViewById(R.id.more_privacy_policy).setOnClickListener(this);
        mView.findViewById(R.id.more_flights_list).setOnClickListener(this);
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered above reach here; any other view id falls through and
        // starts nothing.
        switch (v.getId()) {
            case R.id.more_database:
                // Each case starts its screen on top of the tab host, so Back returns to this tab.
                startActivity(new Intent(mContext, DataBaseUI.class));
                break;
            case R.id.more_privacy_policy:
                startActivity(new Intent(mContext, PrivacyPolicy.class));
                break;
            case R.id.more_flights_list:
                startActivity(new Intent(mContext, FlightsList.class));
                break;
        }
    }
}
