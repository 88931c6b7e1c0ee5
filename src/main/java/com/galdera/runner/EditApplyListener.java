package com.galdera.runner;

import android.content.DialogInterface;

/**
 * Dialog button that puts EditRun's pickedShoe into the shoe input field.
 */
class EditApplyListener implements DialogInterface.OnClickListener {
	final EditRun editRun;
	
	EditApplyListener(EditRun editRun) {
		this.editRun = editRun;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		editRun.shoeInput.setText(editRun.pickedShoe);
	}

}
