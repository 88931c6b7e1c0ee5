/*
 * Shows the shoes, kept as placeholder run records, and brings each shoe's mileage up to date when
 * the screen is created. onCreate first rewrites each placeholder's miles from
 * getTotalMilesForShoe, then reads the placeholders again so the list shows the new totals.
 * onResume, which runs after onCreate and on each return, rereads them into a ShoeAdapter that
 * replaces the ShoeListAdapter set in onCreate.
 */
package com.galdera.runner;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

/**
 * Shows the shoe records in a list.
 * 
 */
public class Shoes extends FragmentActivity { 
	ListView shoeList; 
	EditText shoeInput; 
	private Button saveButton; 
	ArrayAdapter adapter;
	
  @Override
  public void onCreate(Bundle savedInstanceState) 
  {
	  super.onCreate(savedInstanceState); 
	  setContentView(R.layout.shoe_picker);

	  RecordsDatabase db = new RecordsDatabase(this);
	  List shoeRecords = db.getPlaceholderRecords();

	  // Updates miles of each shoe when viewing shoe list.
	  
	  for (int i = 0; i < shoeRecords.size(); i++) {
		  RunRecord item = (RunRecord) shoeRecords.get(i);
		  // The record updated is the one found by shoe name, not item itself; its miles are
		  // replaced by the total from getTotalMilesForShoe.
		  RunRecord placeholder = db.findPlaceholderForShoe(item.getShoeName());

		  placeholder.setMiles(db.getTotalMilesForShoe(placeholder.getShoeName())); 
		  db.updateRecord(placeholder);
	  }
		  
      // Set custom adapter onto the ListView
      shoeList = (ListView) findViewById(R.id.shoeview); 
      shoeList.setOnItemClickListener(new ShoeItemClickListener(this));

      // Read again after the loop so the adapter gets the updated miles.
      List shoeItems = db.getPlaceholderRecords();
      adapter = new ShoeListAdapter(this, this, android.R.layout.simple_list_item_2, android.R.id.text1, shoeItems, shoeItems);
      shoeList.setAdapter(adapter);
      
      // Closed only after all the reads and updates above, since both the loop and the list use
      // it.
      db.close(); 
      
      saveButton = (Button) findViewById(R.id.savesh);
      saveButton.setOnClickListener(new AddShoeClickListener(this)); 

  } 
  
  @Override
  public void onResume() {
	super.onResume(); 
	RecordsDatabase db = new RecordsDatabase(this);
	
    List shoeItems = db.getPlaceholderRecords();
    adapter = new ShoeAdapter(this, this, android.R.layout.simple_list_item_2, android.R.id.text1, shoeItems, shoeItems);
    shoeList.setAdapter(adapter);
    db.close(); 

  }
  
}
