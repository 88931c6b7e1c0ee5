/*
 * Handles a tap on a chooser entry. A directory, including "..", becomes the new listing and the
 * dialog is closed and rebuilt, while a file goes to the selection listeners.
 */
package com.galdera.runner;

import android.content.DialogInterface;

import java.io.File;

class FileChooserItemListener implements DialogInterface.OnClickListener {
	final FileChooser chooser;
	
	FileChooserItemListener(FileChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		String newSelection = chooser.items[id];
		File newFile = chooser.resolveChild(newSelection);
		if (newFile.isDirectory()) {
			chooser.setDirectory(newFile);
			dialog.cancel();
			dialog.dismiss();
			chooser.show();
		} else {
			chooser.notifyFileSelected(newFile);
		}
	}

}
