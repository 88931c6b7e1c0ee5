/*
 * Cancel button for deleting a shoe on the ShoesItem screen; the dialog closes and the shoe record
 * stays in the database.
 */
package com.galdera.runner;

import android.content.DialogInterface;

@SuppressWarnings("deprecation")
class DeleteShoeCancelListener implements DialogInterface.OnClickListener {
	final ShoesItem activity;

	DeleteShoeCancelListener(ShoesItem activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		//Just dismiss
	}
}
