/*
 * Saves a new shoe when the add-shoe dialog is confirmed, then rebuilds the Shoes list. An empty
 * name shows a toast and saves nothing. Otherwise a placeholder record is stored, the placeholder
 * records are reloaded, and a new NewShoeAdapter is set on the list.
 */
package com.galdera.runner;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.List;

@SuppressWarnings("deprecation")
class AddShoeConfirmListener implements DialogInterface.OnClickListener {
	final AddShoeClickListener owner;

	AddShoeConfirmListener(AddShoeClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Only the exact empty string is refused; a name of only spaces is saved.
		if(owner.activity.shoeInput.getText().toString().equals("")){
			Toast.makeText(owner.activity, "Name cannot be empty!", Toast.LENGTH_SHORT).show();
		}else{
			RecordsDatabase db = new RecordsDatabase(owner.activity);
			// A shoe is stored as a RunRecord whose date is the marker "10/10/10", which
			// RunRecord.toString and the import count treat as a shoe; the typed name goes in the
			// shoe-name field.
			db.insertRecord(new RunRecord("", 0, 0, "", "10/10/10", "", owner.activity.shoeInput.getText().toString(), 5, 0));
			List items = db.getPlaceholderRecords();
			owner.activity.adapter = new NewShoeAdapter(this, owner.activity, android.R.layout.simple_list_item_2, android.R.id.text1, items, items);
			owner.activity.shoeList.setAdapter(owner.activity.adapter);
			db.close();
		}
	}
}
