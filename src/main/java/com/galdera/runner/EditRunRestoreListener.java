package com.galdera.runner;

import android.content.DialogInterface;

/**
 * Dialog button that puts EditRun's unusedNote back into the shoe input field.
 */
class EditRunRestoreListener implements DialogInterface.OnClickListener {
	final EditRun editRun;
	
	EditRunRestoreListener(EditRun editRun) {
		this.editRun = editRun;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		String restoredNote = editRun.unusedNote;
		editRun.shoeInput.setText(restoredNote);
	}

}
