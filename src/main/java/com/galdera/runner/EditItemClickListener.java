package com.galdera.runner;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class EditItemClickListener implements AdapterView.OnItemClickListener {

    final EditRun activity;
    final List<RunRecord> items;

    EditItemClickListener(EditRun activity, List<RunRecord> items) {
        this.activity = activity;
        this.items = items;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Copies the tapped record's shoe name into pickedShoe; position indexes items directly,
        // so items must match the adapter's rows.
        activity.pickedShoe = items.get(position).getShoeName();
    }
}
