/*
 * A dialog click listener whose onClick does nothing, leaving the ListItem record untouched.
 */
package com.galdera.runner;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final ListItem listItem;
	
	DeleteCancelListener(ListItem listItem) {
		this.listItem = listItem;
	}
	
	public void onClick(DialogInterface dialogInterface, int thisId) {}

}
