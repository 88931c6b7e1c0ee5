/*
 * Opens the add-shoe dialog when its view is clicked. It inflates the add_shoe_popup layout, hands
 * the layout's text field to the Shoes activity, and wires Save to AddShoeConfirmListener and
 * Cancel to AddShoeCancelListener. Each click builds a fresh dialog.
 */
package com.galdera.runner;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

class AddShoeClickListener implements View.OnClickListener {
	final Shoes activity;

	AddShoeClickListener(Shoes activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.add_shoe_popup, null);
        // AddShoeConfirmListener reads the name from activity.shoeInput, so this must be set
        // before Save can be pressed.
        activity.shoeInput = (EditText)layout.findViewById(R.id.runInp);        		
        builder.setTitle("Add Shoe").setPositiveButton("Save", new AddShoeConfirmListener(this))
        .setNegativeButton("Cancel",new AddShoeCancelListener(this)).setView(layout);
        AlertDialog shoeDialog = builder.create();
        shoeDialog.show();
	}
}
