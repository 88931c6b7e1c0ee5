package com.galdera.runner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog-based browser. It lists the readable entries of one directory, descends into folders on
 * tap, and hands a chosen file to the selection listeners.
 */
class FileChooser {
	
	private final Activity owner;
	private final String className = getClass().getName();
	boolean directoriesOnly;
	String extensionFilter;
	private File currentDir;
	String[] items;
	private CallbackList selectionListeners = new CallbackList();
	private CallbackList navigationListeners = new CallbackList();
	
	public FileChooser(Activity owner, String startDirectory) {
		this.owner = owner;
		setDirectory(new File(startDirectory));
	}
	
	/**
	 * ".." maps to the parent directory. Any other name resolves inside the current directory.
	 */
	File resolveChild(String childFileName) {
		File result;
		if (childFileName.equals("..")) {
			result = currentDir.getParentFile();
		} else {
			result = new File(currentDir, childFileName);
		}
		return result;
	}
	
	void notifyFileSelected(File file) {
		selectionListeners.dispatch(new FileChooserCallback(this, file));
	}
	
	void setDirectory(File dir) {
		this.currentDir = dir;
		List<String> files = new ArrayList<String>();
		// A missing or unreadable directory gives an empty list. ".." is offered only when a parent
		// exists, so a root directory has no way up.
		if (dir.canRead()) {
			if (dir.getParentFile() != null) {
				files.add("..");
			}
			for (String theFile : currentDir.list(new BackupFileFilter(this))) {
				files.add(theFile);
			}
		}
		this.items = files.toArray(new String[0]);
	}

	public Dialog createDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setTitle("Select backup file...");
		builder.setItems(items, new FileChooserItemListener(this));
		builder.setNegativeButton("Cancel", new FileChooserCancelListener(this));
		return builder.show();
	}

	public void addSelectionListener(FileSelectListener listener) {
		selectionListeners.add(listener);
	}
	
	/**
	 * The filter is stored in lower case and compared as a suffix against lower-cased names. For
	 * example, ".db" matches "runs.DB". The current directory is listed again through it.
	 */
	public void setExtensionFilter(String extension) {
		extensionFilter = extension != null ? extension.toLowerCase() : extension;
		setDirectory(currentDir);
	}

	public void show() {
		createDialog().show();
	}
	
}
