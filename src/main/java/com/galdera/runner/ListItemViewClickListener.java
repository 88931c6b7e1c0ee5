/*
 * Turns a click on the view it is attached to into ListItem.openEditor.
 */
package com.galdera.runner;

import android.view.View;

class ListItemViewClickListener implements View.OnClickListener {
	final ListItem listItem;
	
	ListItemViewClickListener(ListItem listItem) {
		this.listItem = listItem;
	}
	
	public void onClick(View v) {
		listItem.openEditor();
	}

}
