/*
 * Opens a file chooser on the ERL backup folder of external storage once the import warning is
 * accepted. Only .csv files are listed, and the chosen file goes to ImportFileListener. A missing
 * folder is created first, so the chooser has somewhere to start.
 */
package com.galdera.runner;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

@SuppressWarnings("deprecation")
class ImportConfirmListener implements DialogInterface.OnClickListener {
	final ImportClickListener clickHandler;

	ImportConfirmListener(ImportClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}

	public void onClick(DialogInterface dialog, int which) {

		final String EXPORT_PATH = "ERL";	

		File exportDir = new File(Environment.getExternalStorageDirectory(), EXPORT_PATH);
		if (!exportDir.exists()) {
			exportDir.mkdirs();
		}

		final String BACKUPS_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+ EXPORT_PATH;

		File f = (new File(BACKUPS_FOLDER));
		FileChooser fc = new FileChooser(clickHandler.settings, f.getPath());
		fc.setExtensionFilter(".csv");
		fc.addSelectionListener(new ImportFileListener(this));
		fc.show();
	}
}
