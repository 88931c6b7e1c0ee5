/*
 * Shows a warning before importing, when its preference is clicked, because imported rows are
 * added beside existing ones and repeats become duplicates. OK passes control to
 * ImportConfirmListener, which opens the file chooser, and Cancel goes to ImportCancelListener.
 * Returning true marks the click handled.
 */
package com.galdera.runner;

import android.app.AlertDialog;
import android.preference.Preference;

@SuppressWarnings("deprecation")
class ImportClickListener implements Preference.OnPreferenceClickListener {
	final Settings settings;

	ImportClickListener(Settings settings) {
		this.settings = settings;
	}

	public boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder importConfirmBuilder = new AlertDialog.Builder(settings);
		importConfirmBuilder.setTitle("Import Data")
		.setMessage("Importing will not overwrite anything, if you import data that you already have you will create duplicates!")
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setNegativeButton("Cancel", new ImportCancelListener(this))
		.setPositiveButton("OK", new ImportConfirmListener(this));
		AlertDialog importConfirm = importConfirmBuilder.create();
		importConfirm.show();
		return true;
	}
}
