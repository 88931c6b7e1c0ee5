/*
 * Cancel button of the add-shoe dialog built by AddShoeClickListener; any dialog button closes the
 * dialog by itself, so onClick does nothing.
 */
package com.galdera.runner;

import android.content.DialogInterface;

@SuppressWarnings("deprecation")
class AddShoeCancelListener implements DialogInterface.OnClickListener {
	final AddShoeClickListener owner;

	AddShoeCancelListener(AddShoeClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		//Just dismiss
	}
}
