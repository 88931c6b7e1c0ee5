/*
 * Decides which directory entries FileChooser lists. Unreadable entries are dropped, and in
 * directories-only mode only directories pass. Otherwise directories always pass, while files need
 * the chooser's lower-case extensionFilter as a name suffix if a filter is set.
 */
package com.galdera.runner;

import java.io.File;
import java.io.FilenameFilter;

class BackupFileFilter implements FilenameFilter {
	final FileChooser chooser;
	
	BackupFileFilter(FileChooser chooser) {
		this.chooser = chooser;
	}
	
	@Override
	public boolean accept(File dir, String name) {
		boolean result = false;
		File candidate = new File(dir, name);
		if (candidate.canRead()) {
			if (chooser.directoriesOnly) {
				result = candidate.isDirectory();
			} else {
				boolean extensionOkay = true;
				boolean isDirectory = candidate.isDirectory();
				if (chooser.extensionFilter != null) {
					String lcName = name.toLowerCase();
					extensionOkay = lcName.endsWith(chooser.extensionFilter);
				}
				result = extensionOkay || isDirectory;
			}
		}
		return result;
	}
	
}
