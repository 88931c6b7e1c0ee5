package com.galdera.runner;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.Preference;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import au.com.bytecode.opencsv.CSVWriter;

/**
 * Builds the same CSV backup as the backup option, then offers it to other apps.
 */
@SuppressWarnings("deprecation")
class ShareBackupListener implements Preference.OnPreferenceClickListener {
	final Settings settings;

	ShareBackupListener(Settings settings) {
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
		// since shared storage refuses colons in file names. The same name is reused as
		// the share subject.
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

		// The file is passed as a file URI in EXTRA_STREAM, so the receiving app reads it from
		// external storage.
		final Uri U = Uri.fromFile(f);

		Intent i = new Intent(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_SUBJECT, backupName);
        i.putExtra(Intent.EXTRA_STREAM, U);
        i.setType("text/csv");
        settings.startActivity(Intent.createChooser(i, "Save data to..."));

		return true;

	}
}
