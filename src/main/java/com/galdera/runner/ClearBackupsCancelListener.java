/*
 * Cancel button of the clear-backups confirmation built by ClearBackupsClickListener; pressing it
 * only closes the dialog and leaves every backup file in place.
 */
package com.galdera.runner;

import android.content.DialogInterface;

@SuppressWarnings("deprecation")
class ClearBackupsCancelListener implements DialogInterface.OnClickListener {
	final ClearBackupsClickListener owner;

	ClearBackupsCancelListener(ClearBackupsClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		//Just dismiss
	}
}
