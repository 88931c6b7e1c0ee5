/*
 * Button listener with an empty onClick, for buttons that should only close their dialog, as in
 * Units.showHeadsUp.
 */
package com.galdera.runner;

import android.content.DialogInterface;

@SuppressWarnings("deprecation")
final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Just dismiss
	}
}
