/*
 * Opens the ShoesItem screen for a tapped shoe, passing the record's database id as a string extra
 * named "dbid"; every item in the list must be a RunRecord, or the cast fails.
 */
package com.galdera.runner;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShoeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final Shoes activity;

	ShoeItemClickListener(Shoes activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

    	RunRecord record = (RunRecord) activity.shoeList.getItemAtPosition(position);

		Intent i = new Intent(activity, ShoesItem.class);
		i.putExtra("dbid", String.valueOf(record.getDbId()));
		activity.startActivity(i);

	}
}
