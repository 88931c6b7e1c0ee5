package com.galdera.runner;

import android.content.DialogInterface;

/**
 * Empty handler: AlertDialog dismisses itself after any button press.
 */
class EditRunNoOpListener implements DialogInterface.OnClickListener {
	final EditRun editRun;
	
	EditRunNoOpListener(EditRun editRun) {
		this.editRun = editRun;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Do nothing. We just needed to dismiss the dialog.
	}

}
