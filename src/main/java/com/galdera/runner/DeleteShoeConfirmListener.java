/*
 * Deletes the ShoesItem activity's shoe record when deletion is confirmed, closes the database,
 * and finishes the activity so the screen before it returns.
 */
package com.galdera.runner;

import android.content.DialogInterface;

@SuppressWarnings("deprecation")
class DeleteShoeConfirmListener implements DialogInterface.OnClickListener {
	final ShoesItem activity;

	DeleteShoeConfirmListener(ShoesItem activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		RecordsDatabase db = new RecordsDatabase(activity.getApplicationContext());
		db.deleteRecord(activity.shoe);
		db.close();
		//Return to previous activity
		activity.finish();
	}
}
