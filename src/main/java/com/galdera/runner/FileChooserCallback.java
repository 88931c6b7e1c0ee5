/*
 * Carries one chosen file through FileChooser's listener list: accept casts each registered
 * listener to FileSelectListener and passes it the file.
 */
package com.galdera.runner;

import java.io.File;

class FileChooserCallback implements ItemCallback {
	final FileChooser chooser;
	final File file;
	
	FileChooserCallback(FileChooser chooser, File file) {
		this.chooser = chooser;
		this.file = file;
	}

	public void deliverTo(FileSelectListener listener) {
		listener.onFileSelected(file);
	}

	@Override
	public void accept(Object value) {
		deliverTo((FileSelectListener) value);
	}
	
}
