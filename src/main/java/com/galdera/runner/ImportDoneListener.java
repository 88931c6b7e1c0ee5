/*
 * OK button of the "Data Imported" dialog from ImportFileListener; that dialog cannot be
 * cancelled, so this button closes it, and onClick adds nothing.
 */
package com.galdera.runner;

import android.content.DialogInterface;

@SuppressWarnings("deprecation")
class ImportDoneListener implements DialogInterface.OnClickListener {
	final ImportFileListener importFileListener;

	ImportDoneListener(ImportFileListener importFileListener) {
		this.importFileListener = importFileListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		//Just dismiss
	}
}
