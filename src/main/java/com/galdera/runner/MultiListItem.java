/*
 * Lists every run on the date from the "date" extra with the day's total distance and time, and
 * pushes its class onto CalMain.dayStack so ListItem's up action can come back here. onCreate
 * fills the list with RecordListAdapterAlt and unconverted sums. onResume, which follows onCreate
 * and each return to this screen, rebuilds the list with RecordListAdapter and totals in the
 * "run_unit" unit, replacing what onCreate set. When the date has no runs left, onResume closes
 * the screen.
 */
package com.galdera.runner;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Manages detailed views of when multiple runs were posted to the same day.
 * 
 */
public class MultiListItem extends FragmentActivity {
	private String date = "";
	private TextView dailyMilesView;
	private TextView dailyTimeView;
	ListView runsList;
	/**
	 * Used only for formatting time totals.
	 */
	private Units converter = new Units();
	private ArrayAdapter adapter;
	
  @Override
  public void onCreate(Bundle savedInstanceState) 
  {
	  super.onCreate(savedInstanceState); 
	  setContentView(R.layout.multi_view_logs);

	  // Push activity to back stack for easier activity management from list item.
	  
	  CalMain.dayStack.push(MultiListItem.class); 
	  RecordsDatabase db = new RecordsDatabase(this);

	  Bundle extras = getIntent().getExtras();  
	  date = extras.getString("date");
      dailyMilesView = (TextView) findViewById(R.id.dailyMiles); 
      dailyTimeView = (TextView) findViewById(R.id.dailyTime);
      
      // Set custom adapter onto the ListView
	  runsList = (ListView) findViewById(R.id.runsview); 
	  runsList.setOnItemClickListener(new MultiListItemClickListener(this));

	  // The same list is passed twice to the adapter; the sums below add stored distances without
	  // unit conversion, and onResume overwrites them right away.
	  List runsFromDate = db.searchByDate(date);
	  adapter = new RecordListAdapterAlt(this, this, android.R.layout.simple_list_item_2, android.R.id.text1, runsFromDate, runsFromDate);
	  runsList.setAdapter(adapter);
	  
	  float totalMiles = 0;
	  float totalTime = 0;
	  
	  for (RunRecord item : (List<RunRecord>) runsFromDate) {
		  totalMiles += item.getMiles(); 
		  totalTime += item.getTime();
	  }
	  
      dailyMilesView.setText(String.valueOf(totalMiles));
      dailyTimeView.setText(String.valueOf(converter.formatTime(totalTime)));
      
      db.close();
  } 
  
	@Override
    public void onResume() {
	    super.onResume(); 
	    float totalMiles = 0; 
	    float totalTime = 0;
		RecordsDatabase db = new RecordsDatabase(this);
		List runsFromDateX = db.searchByDate(date); 
		adapter = new RecordListAdapter(this, this, android.R.layout.simple_list_item_2, android.R.id.text1, runsFromDateX, runsFromDateX);
	    runsList.setAdapter(adapter);	 
	    
		String unit = PreferenceManager.getDefaultSharedPreferences(this).getString("run_unit", "0");
		Units conv = new Units();  
	    
		for (RunRecord item : (List<RunRecord>) runsFromDateX) {

			// Every km run is turned into miles so the sum is in a single unit; the total is
			// converted to km only once, at the end, when km are shown.
			if (!(item.getUnit() == 0)) {
				totalMiles += Float.parseFloat(conv.kmToMiles(item.getMiles()).replace(",", "."));
			}
			
			else {
				totalMiles += item.getMiles();
			}

			totalTime += item.getTime(); 
		}
	    
		if (unit.equals("0")) {
			dailyMilesView.setText(String.valueOf(totalMiles) + " mi.");
		}
		
		else {
			dailyMilesView.setText(conv.milesToKm(totalMiles) + " km");
		}
		
      dailyTimeView.setText(String.valueOf(converter.formatTime(totalTime)));
      db.close();
      
 	  // Checked after the views are filled, so a date with no runs closes the screen instead of
 	  // leaving it open with zero totals.
 	  if (runsFromDateX.size() == 0) {
 		  finish();
 	  }
	}
}
