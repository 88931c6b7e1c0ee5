/*
 * Array adapter that lets the base class build each two-line row, then overwrites both lines with
 * the name and date of the RunRecord at that position.
 */
package com.galdera.runner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class RecordListAdapter extends ArrayAdapter {
	final MultiListItem activity;
	final List records;
	
	RecordListAdapter(MultiListItem activity, Context context, int one, int two, List drawables, List records) {
		super(context, one, two, drawables);
		this.activity = activity;
		this.records = records;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// The row layout passed to the constructor must contain android.R.id.text1 and text2.
		TextView text1 = (TextView) v.findViewById(android.R.id.text1);
		TextView text2 = (TextView) v.findViewById(android.R.id.text2);
		// Row count follows the list given to the base class, so records must keep its order and
		// length.
		text1.setText(((RunRecord) records.get(position)).getName());
		text2.setText(((RunRecord) records.get(position)).getDate());
        return v;
    }
}
