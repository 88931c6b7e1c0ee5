/*
 * Opens the Graph screen on click, passing the Stats activity's startLabel and endLabel as the
 * "from" and "to" extras; the labels are read at click time.
 */
package com.galdera.runner;

import android.content.Intent;
import android.view.View;

class StatsGraphClickListener implements View.OnClickListener {
	final Stats activity;

	StatsGraphClickListener(Stats activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.getApplicationContext(), Graph.class);
		i.putExtra("from", activity.startLabel);
		i.putExtra("to", activity.endLabel);
		activity.startActivity(i);
	}
}
