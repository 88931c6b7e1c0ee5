/*
 * Called with the chosen file whenever FileChooser reports a non-directory selection.
 */
package com.galdera.runner;

import java.io.File;

public interface FileSelectListener {
	public void onFileSelected(File file);
}
