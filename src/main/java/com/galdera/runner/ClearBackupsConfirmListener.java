/*
 * Deletes the files in the ERL folder on external storage, where BackupClickListener writes its
 * backups, then shows a done dialog whose OK goes to ClearBackupsDoneListener. The done dialog
 * appears even when the folder does not exist or a file cannot be deleted.
 */
package com.galdera.runner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

@SuppressWarnings("deprecation")
class ClearBackupsConfirmListener implements DialogInterface.OnClickListener {
	final ClearBackupsClickListener clearBackupsClickListener;

	ClearBackupsConfirmListener(ClearBackupsClickListener clearBackupsClickListener) {
		this.clearBackupsClickListener = clearBackupsClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		final String BACKUPS_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ERL";
		File backupsFolder = new File(BACKUPS_FOLDER);
		if(backupsFolder.isDirectory()) {
			String[] backups = backupsFolder.list();
			// File.list returns null when the folder cannot be read, and the null check then ends
			// the loop before any index is used.
			for(int i=0;backups!=null && i<backups.length;i++) {
				// Subfolders are not entered, so a subfolder that still holds files stays in
				// place.
				new File(backupsFolder, backups[i]).delete();
			}
		}

		AlertDialog.Builder clearBackupsDone = new AlertDialog.Builder(clearBackupsClickListener.settings);
		clearBackupsDone.setTitle("Backups Deleted")
		.setMessage("Your backup folder has been cleared.")
		.setCancelable(false)
		.setPositiveButton("OK", new ClearBackupsDoneListener(this));
		AlertDialog clearBackupsDoneDialog = clearBackupsDone.create();
		clearBackupsDoneDialog.show();
	}
}
