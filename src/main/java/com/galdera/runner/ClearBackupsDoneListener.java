/*
 * OK button of the "Backups Deleted" dialog from ClearBackupsConfirmListener; that dialog cannot
 * be cancelled, so this button is how it closes, and onClick adds nothing.
 */
package com.galdera.runner;

import android.content.DialogInterface;

@SuppressWarnings("deprecation")
class ClearBackupsDoneListener implements DialogInterface.OnClickListener {
	final ClearBackupsConfirmListener clearBackupsConfirmListener;

	ClearBackupsDoneListener(ClearBackupsConfirmListener clearBackupsConfirmListener) {
		this.clearBackupsConfirmListener = clearBackupsConfirmListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		//Just dismiss
	}
}
