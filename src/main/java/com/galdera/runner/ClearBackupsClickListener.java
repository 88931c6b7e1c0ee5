/*
 * Asks for confirmation before local backups are deleted, when its preference is clicked. Delete
 * goes to ClearBackupsConfirmListener, which removes the files, and Cancel goes to
 * ClearBackupsCancelListener. Returning true marks the click as handled.
 */
package com.galdera.runner;

import android.app.AlertDialog;
import android.preference.Preference;

@SuppressWarnings("deprecation")
class ClearBackupsClickListener implements Preference.OnPreferenceClickListener {
	final Settings settings;

	ClearBackupsClickListener(Settings settings) {
		this.settings = settings;
	}

	public boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder clearBackupsConfirmBuilder = new AlertDialog.Builder(settings);
		clearBackupsConfirmBuilder.setTitle("Clear Backups")
		.setMessage("Are you sure you want to delete all of your local backups?")
		.setNegativeButton("Cancel", new ClearBackupsCancelListener(this))
		.setPositiveButton("Delete", new ClearBackupsConfirmListener(this));
		AlertDialog clearBackupsConfirm = clearBackupsConfirmBuilder.create();
		clearBackupsConfirm.show();
		return true;
	}
}
