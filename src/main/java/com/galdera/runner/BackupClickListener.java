package com.galdera.runner;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.preference.Preference;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import au.com.bytecode.opencsv.CSVWriter;

/**
 * Writes every database record to a new CSV file in the ERL folder on external storage.
 */
@SuppressWarnings("deprecation")
class BackupClickListener implements Preference.OnPreferenceClickListener {
	final Settings settings;

	BackupClickListener(Settings settings) {
		this.settings = settings;
	}

	public boolean onPreferenceClick(Preference preference) {

		ProgressDialog backingDialog = new ProgressDialog(settings);
		backingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		backingDialog.setMessage("Backing up. Please wait...");
		backingDialog.setIndeterminate(true);
		backingDialog.setCanceledOnTouchOutside(false);
		backingDialog.show();

		CSVWriter backupWriter = null;

		final String EXPORT_PATH = "ERL";

		File exportDir = new File(Environment.getExternalStorageDirectory(), EXPORT_PATH);
		if (!exportDir.exists()) {
			exportDir.mkdirs();
		}

		String filePath = null;
		final String BACKUPS_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+EXPORT_PATH;

		// The current time in the name gives each backup its own file. Its colons become dashes,
		// since shared storage refuses colons in file names.
		String backupName = "ERLData-"+Calendar.getInstance().getTime().toString().replace(':', '-')+".csv";
		filePath = BACKUPS_FOLDER + File.separator + backupName;

		File f = new File(filePath);

		FileWriter fw = null;

		// If a file with this name already exists, rows are appended to it instead of replacing
		// it.
		if (f.exists() && !f.isDirectory()){

			try {
				fw = new FileWriter(filePath , true);
				backupWriter = new CSVWriter(fw);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				backupWriter = new CSVWriter(new FileWriter(filePath));
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// A file that cannot be opened, such as on storage that is not writable, ends the backup.
		if (backupWriter == null) {
			backingDialog.dismiss();
			Units.showHeadsUp("The backup file could not be created.", settings);
			return true;
		}

		RecordsDatabase recordsDB = new RecordsDatabase(settings);
		List<RunRecord> allRows = recordsDB.getAllRecords();
		String[] rowOfData;

		for (RunRecord rr : allRows) {
			// The column order must match what the import reads: name, miles, time, notes, date,
			// run type, shoe, feel, unit.
			rowOfData = (new String[]{rr.getName(),String.valueOf(rr.getMiles()),String.valueOf(rr.getTime()),rr.getNotes(),rr.getDate(),rr.getRunType(),rr.getShoeName(),String.valueOf(rr.getFeel()),String.valueOf(rr.getUnit())});
			backupWriter.writeNext(rowOfData);
		}

		recordsDB.close();

		try {
			backupWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		//Dismiss progress bar
		backingDialog.dismiss();

		// The dialog cannot be cancelled, so only OK closes it.
		AlertDialog.Builder backupDone = new AlertDialog.Builder(settings);
		backupDone.setTitle("Backup Created")
		.setMessage("A backup has been created with your latest log and shoe data.")
		.setCancelable(false)
		.setPositiveButton("OK", new BackupDoneListener(this));
		AlertDialog backupDoneDialog = backupDone.create();
		backupDoneDialog.show();

		return true;

	}
}
