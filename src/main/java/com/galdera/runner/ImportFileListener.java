package com.galdera.runner;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.Log;

import java.io.File;
import java.io.FileReader;

import au.com.bytecode.opencsv.CSVReader;

/**
 * Imports a chosen CSV file one row per record.
 */
@SuppressWarnings("deprecation")
class ImportFileListener implements FileSelectListener {
	final ImportConfirmListener confirmListener;

	ImportFileListener(ImportConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public void onFileSelected(File file) {
		Log.d(getClass().getName(), "selected file " + file.toString());

		ProgressDialog importingDialog = new ProgressDialog(confirmListener.clickHandler.settings);
		importingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		importingDialog.setMessage("Importing. Please wait...");
		importingDialog.setIndeterminate(true);
		importingDialog.setCanceledOnTouchOutside(false);
		importingDialog.show();

		int numRuns = 0;
		int numShoes = 0;

		RecordsDatabase db = new RecordsDatabase(confirmListener.clickHandler.settings);

		try {

			// Create a csv reader
			CSVReader reader = new CSVReader(new FileReader(file));
			// Read the file one line at a time
			String[] nextLine;
			// Each row needs at least nine columns, in the order the backup writes them: name,
			// miles, time, notes, date, run type, shoe, feel, unit.
			while ((nextLine = reader.readNext()) != null) {
				// nextLine[] is an array of values from the line
				RunRecord r = new RunRecord(nextLine[0],
						Float.parseFloat(nextLine[1]),
						Float.parseFloat(nextLine[2]),
						nextLine[3],
						nextLine[4],
						nextLine[5],
						nextLine[6],
						Integer.parseInt(nextLine[7]),
						Integer.parseInt(nextLine[8]));

				db.insertRecord(r);
				// Rows dated "10/10/10" count as shoes, all others as runs.
				if(nextLine[4].equals("10/10/10")){
					numShoes++;
				}else{
					numRuns++;
				}
			}

			reader.close();
			db.close();

			//Dismiss progress bar
			importingDialog.dismiss();

			//Show done popup
			AlertDialog.Builder importDone = new AlertDialog.Builder(confirmListener.clickHandler.settings);
			importDone.setTitle("Data Imported")
			.setMessage("Your data was successfully imported.  We found "+numRuns+" logs and "+numShoes+" shoes.")
			.setCancelable(false)
			.setPositiveButton("OK", new ImportDoneListener(this));
			AlertDialog importDoneDialog = importDone.create();
			importDoneDialog.show();

		} catch (Exception e) {
			// A bad number or short row ends the import here. Rows read before it stay in the
			// database, and the notice says how many there were.
			e.printStackTrace();
			Log.e("Error", "Error importing file");
			db.close();
			importingDialog.dismiss();
			Units.showHeadsUp("The import stopped at a row it could not read. "+numRuns+" logs and "+numShoes+" shoes before it were imported.", confirmListener.clickHandler.settings);
		}

	}
}
