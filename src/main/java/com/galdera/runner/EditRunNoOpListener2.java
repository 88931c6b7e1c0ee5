/*
 * Dialog button handler with an empty body; the stored EditRun reference is never read here.
 */
package com.galdera.runner;

import android.content.DialogInterface;

class EditRunNoOpListener2 implements DialogInterface.OnClickListener {
	final EditRun editRun;
	
	EditRunNoOpListener2(EditRun editRun) {
		this.editRun = editRun;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {	
		// NO CODE - DISMISS DIALOG
	}

}
