/*
 * OK button of the "Backup Created" dialog shown by BackupClickListener; the button closes the
 * dialog itself, so onClick has nothing to do.
 */
package com.galdera.runner;

import android.content.DialogInterface;

@SuppressWarnings("deprecation")
class BackupDoneListener implements DialogInterface.OnClickListener {
	final BackupClickListener backupListener;

	BackupDoneListener(BackupClickListener backupListener) {
		this.backupListener = backupListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		//Just dismiss
	}
}
