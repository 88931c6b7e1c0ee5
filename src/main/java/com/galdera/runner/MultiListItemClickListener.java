/*
 * When a row of the MultiListItem runs list is tapped, opens the ListItem screen for that row's
 * RunRecord.
 */
package com.galdera.runner;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MultiListItemClickListener implements AdapterView.OnItemClickListener {
	final MultiListItem activity;
	
	MultiListItemClickListener(MultiListItem activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView a, View v, int position, long id) {
		RunRecord record = (RunRecord) activity.runsList.getItemAtPosition(position);

		Intent next = new Intent(activity, ListItem.class);
		// The database id travels as a String extra under "dbid", so the receiving screen must
		// read it as a String.
		next.putExtra("dbid", String.valueOf(record.getDbId()));
		activity.startActivity(next);
	}

}
