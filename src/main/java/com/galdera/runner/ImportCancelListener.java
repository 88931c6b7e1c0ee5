/*
 * Cancel button of the import warning built by ImportClickListener; it only closes the dialog, so
 * no file chooser opens and nothing is imported.
 */
package com.galdera.runner;

import android.content.DialogInterface;

@SuppressWarnings("deprecation")
class ImportCancelListener implements DialogInterface.OnClickListener {
	final ImportClickListener importListener;

	ImportCancelListener(ImportClickListener importListener) {
		this.importListener = importListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		//Just dismiss
	}
}
