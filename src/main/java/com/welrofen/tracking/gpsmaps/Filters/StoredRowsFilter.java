/*
 * Gives each stored-table filter the same list screen. A subclass names its model class, how a row
 * reads and what a tap does. This class queries the table, narrows it by the fragment's arguments
 * and shows one label per row.
 */
package com.welrofen.tracking.gpsmaps.Filters;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrofen.tracking.gpsmaps.R;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * A filter list over one stored table, a row per record shown by its label; a tap hands the
 * record to FiltersActivity.
 */
public abstract class StoredRowsFilter<E extends RealmObject> extends Fragment {

    private final Class<E> rowClass;

    StoredRowsFilter(Class<E> rowClass) {
        this.rowClass = rowClass;
    }

    abstract String label(E row);

    abstract void picked(E row);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_list, container, false);
        // Realm must be initialised before getDefaultInstance, or that call throws.
        Realm.init(view.getContext());
        RealmQuery<E> query = Realm.getDefaultInstance().where(rowClass);
        // Each argument, if any, keeps only the rows whose field of that name holds its value.
        if (getArguments() != null) {
            // Conditions chain, so a row has to pass every argument. With no arguments, the whole
            // table is listed.
            for (String field : getArguments().keySet()) {
                query = query.contains(field, getArguments().getString(field));
            }
        }
        // Final so the click listener can reach it. The labels are built in the same order, so a
        // list position is also the row index.
        final RealmResults<E> rows = query.findAll();
        ArrayList<String> labels = new ArrayList<>();
        for (E row : rows) {
            labels.add(label(row));
        }
        ListView list = view.findViewById(R.id.filter_list);
        list.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                picked(rows.get(position));
            }
        });
        return view;
    }
}
