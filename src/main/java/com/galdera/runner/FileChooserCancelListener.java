/*
 * Cancel button handler for the chooser dialog: it only dismisses the dialog, so no selection
 * listener hears anything.
 */
package com.galdera.runner;

import android.content.DialogInterface;

class FileChooserCancelListener implements DialogInterface.OnClickListener {
	final FileChooser chooser;
	
	FileChooserCancelListener(FileChooser chooser) {
		this.chooser = chooser;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
