/*
 * Shows one run, looked up by the "dbid" extra, with distance and pace in the unit chosen by the
 * "run_unit" preference, a background colour from its feel rating and a calorie estimate from the
 * "weight" preferences. onCreate fills the views and then, from their final text, builds the
 * shareText field that the share menu item sends; onDestroy empties it. The menu can open Create
 * for the same date, or go up, returning to the day list through CalMain.dayStack when the date
 * holds more than one run.
 */
package com.galdera.runner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.EmptyStackException;
import java.util.List;

public class ListItem extends Activity {
	RunRecord run;
	private Button editButton;
	private String runId;
	/**
	 * Starts with a header line and gains one line for each appendShareLine call in onCreate; the
	 * share action sends whatever it holds at that moment.
	 */
	private String shareText = "Elite Running Log:\n"; 
	
	/**
	 * Pulls up an edit activity for the run.
	 */
	final void openEditor() 
    {
    	Intent intent = new Intent(getApplicationContext(), EditRun.class);
    	// The id travels as a string under "dbid", the same form in which onCreate here reads it
    	// back.
    	intent.putExtra("dbid", String.valueOf(run.getDbId())); 
    	startActivity(intent);
    }  

	// Share text helper
	private void shareText(String text) {
	Intent shareIntent = new Intent();
	shareIntent.setAction(Intent.ACTION_SEND);
	shareIntent.setType("text/plain");
	shareIntent.putExtra(Intent.EXTRA_TEXT, text);
	startActivity(Intent.createChooser(shareIntent, "Share via"));
	}

	// Share text append value, newline
    private void appendShareLine(String key, String value) {
    	// The keys passed in already end in ": ", so each line comes out as key, two spaces,
    	// value, then a newline.
    	shareText += (key + " " + value + "\n");
    }
  
	public void delete(View view) {
		AlertDialog.Builder build = new AlertDialog.Builder(this);

		// Nothing is deleted here; each button hands off to its own listener, built with this
		// activity.
		build.setTitle("Delete Run").setMessage("Are you sure you want to delete this?")
		.setNegativeButton("Cancel", new DeleteCancelListener(this))
		.setPositiveButton("Delete", new DeleteConfirmListener(this)); 

		AlertDialog ad = build.create();
		ad.show();
	}
	
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.items_layout);
      
      editButton = (Button) findViewById(R.id.edit);
        
      Bundle extras = getIntent().getExtras();
      // Parsed as an int just below, so a missing or non-numeric "dbid" fails before any view is
      // filled.
      runId = extras.getString("dbid"); // From previous activity
      RecordsDatabase db = new RecordsDatabase(ListItem.this);
      run = db.getRecord(Integer.parseInt(runId));
      db.close();
      
      TextView runOut = (TextView) findViewById(R.id.out);
      TextView milesView = (TextView) findViewById(R.id.miles);
      TextView minView = (TextView) findViewById(R.id.minutes); 
      TextView paceView = (TextView) findViewById(R.id.pace);
      TextView shoeView = (TextView) findViewById(R.id.shoe);
      TextView runTypeView = (TextView) findViewById(R.id.runtype);
      TextView notesView = (TextView) findViewById(R.id.notes);
      TextView calView = (TextView) findViewById(R.id.kcal);
      
      int feel = run.getFeel();
      
      // Background color reflects how the run felt
      switch (feel) {
	      case 1:
	    	  runOut.setBackground(getResources().getDrawable(R.drawable.red_square_full)); 
	    	  break;
	      case 2:
	    	  runOut.setBackground(getResources().getDrawable(R.drawable.orange_square_full)); 
	    	  break;
	      case 3:
	    	  runOut.setBackground(getResources().getDrawable(R.drawable.yellow_square_full)); 
	    	  break;
	      case 4:
	    	  runOut.setBackground(getResources().getDrawable(R.drawable.green_square_full)); 
	    	  break;
	      case 5:
	    	  runOut.setBackground(getResources().getDrawable(R.drawable.blue_square_full)); 
	    	  break;
	      // Ratings outside 1 to 5, including 0, fall back to the same blue used for 5.
	      default:
	    	  runOut.setBackground(getResources().getDrawable(R.drawable.blue_square_full)); 
	    	  break;
      }

      runOut.setText(run.toString()); 
      // The four branches below cover each pair of shown unit ("0" miles, "1" km) and stored unit
      // (0, 1); any other value leaves milesView and paceView holding their layout text.
      String unit = PreferenceManager.getDefaultSharedPreferences(this).getString("run_unit", "0"); 

      if (unit.equals("0") && run.getUnit() == 0) {
    	  milesView.setText(String.valueOf(run.getMiles()) + " mi.");
      }	
      else if (unit.equals("1") && run.getUnit() == 0) {
    	  // Dividing by 0.6214 turns miles into km, e.g. 5 mi shows as "8.05 km", and multiplying
    	  // turns km into miles, so 5 km shows as "3.11 mi."; String.format uses the default
    	  // locale, so the decimal mark may be a comma.
    	  milesView.setText(String.format("%.02f", run.getMiles() / 0.6214) + " km");
      }
      else if (unit.equals("0") && run.getUnit() == 1) {
    	  milesView.setText(String.format("%.02f", run.getMiles() * 0.6214) + " mi."); 
      }
      else if (unit.equals("1") && run.getUnit() == 1) {
    	  milesView.setText(run.getMiles() + " km");
      }

      minView.setText(String.valueOf(run.formatTime())); 
      
      // Pace
      if (unit.equals("0") && run.getUnit() == 0) {
    	  // Pace is time over distance in the shown unit, formatted by Units.formatTime; e.g. a
    	  // time of 30 over 3 gives 10.0 before formatting.
    	  float timeF = run.getTime();
    	  float milesF = run.getMiles();
    	  float paceF = timeF / milesF;
    	  Units converter = new Units(); 
    	  paceView.setText(converter.formatTime(paceF) + " / mi.");

      }
      else if (unit.equals("1") && run.getUnit() == 0) {
    	  // 3.1 mi is 4.99 km, so 30 minutes gives about 6.01 per km.
    	  double kmF = run.getMiles() / 0.6214;
    	  double paceF = run.getTime() / kmF;
    	  Units converter = new Units();
    	  paceView.setText(converter.formatTime(paceF) + " / km"); 
      }
      else if (unit.equals("0") && run.getUnit() == 1) {
    	  // Stored km are turned into miles first, e.g. 5 km is 3.107 mi, so a time of 25 gives
    	  // about 8.05 per mile.
    	  double milesF = run.getMiles() * 0.6214;
    	  double paceF = run.getTime() / milesF;
    	  Units converter = new Units();
    	  paceView.setText(converter.formatTime(paceF) + " / mi."); 
      }
      else if (unit.equals("1") && run.getUnit() == 1) {
    	  float timeF = run.getTime();
    	  float milesF = run.getMiles();
    	  float paceF = timeF / milesF;
    	  Units converter = new Units();
    	  paceView.setText(converter.formatTime(paceF) + " / km"); 
      }

      
      shoeView.setText(String.valueOf(run.getShoeName()));
      runTypeView.setText(String.valueOf(run.getRunType())); 
      notesView.setText(String.valueOf(run.getNotes())); 
      
      // Approximate calories from body weight and run duration
      
      SharedPreferences weightPrefs = PreferenceManager.getDefaultSharedPreferences(this);
      
      // Both preferences are strings; the weight must parse as a whole number, so an entry such as
      // "160.5" throws NumberFormatException.
      String weightEntered = weightPrefs.getString("weight", "160"); 
      String weightUnit = weightPrefs.getString("weight_unit", "0"); 
      
      // Treats getTime() as minutes, so 45 becomes 0.75 hours.
      float durationHours = run.getTime() / 60.0F;
      float calories = 0;
      double weight;

      // With weight unit "0" the weight is used as entered, e.g. 160 for one hour gives 160 × 1 ×
      // 5.4 = 864; any other unit multiplies it by 2.2 first, so 70 for one hour gives 154 × 5.4 =
      // 831.6.
      if (weightUnit.equals("0")) {
    	  calories = (float) (Integer.parseInt(weightEntered) * durationHours * 5.4);
      } else {
    	  weight = ((Integer.parseInt(weightEntered)) * 2.2);
          calories = (float) (weight * durationHours * 5.4);
      }
          
      calories = Math.round(calories);
	  // Math.round gives a whole number, but it is stored back in a float, so String.valueOf
	  // yields e.g. "864.0"; cutting the last two characters leaves "864".
	  calView.setText(String.valueOf(calories).substring(0, String.valueOf(calories).length() - 2));
      
      // These lines read the views' final text, so they must come after the views are filled, and
      // they repeat whatever unit the screen shows.
      appendShareLine("Run: ", run.toString()); 
      appendShareLine("Distance: ", milesView.getText().toString()); 
      appendShareLine("Time: ", String.valueOf(run.formatTime())); 
      appendShareLine("Pace: ", paceView.getText().toString()); 
      appendShareLine("Shoes: ", String.valueOf(run.getShoeName())); 
      appendShareLine("Run Type: ", String.valueOf(run.getRunType())); 
      appendShareLine("Approx. kCal Burned: ", calView.getText().toString()); 
      appendShareLine("Notes: ", String.valueOf(run.getNotes())); 
      appendShareLine("Feel: ", String.valueOf(feel) + "/5"); 
      
      editButton.setOnClickListener(new ListItemViewClickListener(this));
    
     
    }  
        
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu items to the action bar
	    MenuInflater menuInflater = getMenuInflater();
	    menuInflater.inflate(R.menu.list_item_menu, menu);
	    return super.onCreateOptionsMenu(menu);
	}
    
    @Override
    public void onDestroy()
    {
      super.onDestroy();

      // Clear the share text
      
      shareText = ""; 
      
    }  
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {

        case R.id.action_add_run:
        	Intent intent = new Intent(ListItem.this, Create.class);
        	intent.putExtra("date", String.valueOf(run.getDate()));
        	intent.putExtra("fromList", true); 
        	intent.putExtra("dbid", runId); 
        	startActivity(intent);
        	return true;
        	

        case R.id.action_share:
        	shareText(shareText); return true; 
        	
        case android.R.id.home:
			// Up navigation starts first; each path below then closes the database and finishes
			// this activity, after starting a different target when the date has several runs.
			android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
			
			// If multiple runs on one day, go back to the activity on top of the day stack
			RecordsDatabase db = new RecordsDatabase(ListItem.this);
			
			try {
		        List todayRuns = db.searchByDate(run.getDate());

		        if (todayRuns.size() > 1) {
		        	// pop removes the entry, so each such return uses up one push; an empty stack
		        	// throws EmptyStackException, which is caught below and only closes and
		        	// finishes.
		        	Intent multiGo = new Intent(this, (Class) CalMain.dayStack.pop());
		        	multiGo.putExtra("date", run.getDate());
		        	db.close(); 
		        	// CLEAR_TOP reuses an instance of that activity already in the task and closes
		        	// the activities above it.
		        	multiGo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(multiGo);
		        	finish();
		        	
		        }
		        
		        else {
		        	db.close();
		        	finish();
		        }
		        
			} catch (EmptyStackException e) {
				db.close();
				finish();
			} 
			return true;

        default:
        	return super.onOptionsItemSelected(item);
		}
    }  
}
