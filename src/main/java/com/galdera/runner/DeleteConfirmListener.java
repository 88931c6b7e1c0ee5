/*
 * On a dialog button click, deletes the ListItem screen's run from RecordsDatabase, closes that
 * helper, then finishes the screen.
 */
package com.galdera.runner;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final ListItem listItem;
	
	DeleteConfirmListener(ListItem listItem) {
		this.listItem = listItem;
	}
	
	public void onClick(DialogInterface dialogInterface, int thisId) {
		RecordsDatabase db = new RecordsDatabase(listItem.getApplicationContext());
		db.deleteRecord(listItem.run);
		db.close();
		listItem.finish();
	}

}
