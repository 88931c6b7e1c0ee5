/*
 * Shows the totals for one shoe record. onCreate loads the record named by the "dbid" extra and
 * asks RecordsDatabase for total time and run count under that shoe's name. It then fills four
 * text views, giving distance in miles or km according to the "run_unit" preference. The same
 * figures are appended to shareText, which the share menu item sends as plain text. delete asks
 * for confirmation through listeners built around this activity.
 */
package com.galdera.runner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class ShoesItem extends Activity {
	
	RunRecord shoe;
	private String shoeId;
	/**
	 * Starts with a heading line; onCreate appends one line per figure, and onDestroy empties it.
	 */
	private String shareText = "Elite Running Log:\n";
	
	private void shareViaIntent(String text) {
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(share, "Share via"));
	}
	
	/**
	 * Each entry is the label, one space, the data and a newline. The labels passed in already end
	 * with ": ", so "Runs: " and "3" give "Runs:  3".
	 */
	private void appendLog(String label, String data) {
		shareText = shareText + label + " " + data + "\n";
	}
	
	/**
	 * Only builds and shows the confirmation; what Cancel and Delete do is left to the two
	 * listeners, which receive this activity.
	 */
	public void delete(View v) {
		AlertDialog.Builder builder = new 
	    		AlertDialog.Builder(this);
		builder.setTitle("Delete Shoe")
	           .setMessage("Are you sure you want to delete this?")
	           .setNegativeButton("Cancel", new DeleteShoeCancelListener(this))
	           .setPositiveButton("Delete", new DeleteShoeConfirmListener(this));
	    builder.create().show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.shoe_item);
	    Bundle extras = getIntent().getExtras();
	    // getExtras is used without a null check, so the launching intent must carry a "dbid"
	    // string.
	    shoeId = extras.getString("dbid");
	    
	    RecordsDatabase rd = new RecordsDatabase(ShoesItem.this);
	    // A non-numeric id or a lookup that throws is caught, and a placeholder record is shown
	    // instead. The placeholder's shoe name still drives the totals queried next.
	    try {
	    	shoe = rd.getRecord(Integer.parseInt(shoeId));
	    }
	    catch(Exception e) {
	    	shoe = new RunRecord("Error", 0, 0, "Please notify the developer of this issue.", "10/10/10", "", "", 5, 0);
	    }
	    float totalTime = rd.getTotalTimeForShoe(shoe.getShoeName());
	    long runCount = rd.countRunsForShoe(shoe.getShoeName());
	    // Closed only after both shoe queries, since they share this one rd instance.
	    rd.close();
	    
	    TextView shoeName = (TextView) findViewById(R.id.out); 
	    TextView miles = (TextView) findViewById(R.id.miles);
	    TextView minutes = (TextView) findViewById(R.id.minutes);
	    TextView runs = (TextView) findViewById(R.id.runs);
	    Units units = new Units();
	    
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ShoesItem.this);
		String runUnit = prefs.getString("run_unit", "0");
		
		// Preference value "0" means miles; any other value shows the stored distance converted
		// with milesToKm. The label set here is copied into the share text below.
		if (runUnit.equals("0")) {
			miles.setText(String.valueOf(shoe.getMiles()) + " mi.");
		}
		else {
			miles.setText(String.valueOf(units.milesToKm(shoe.getMiles())) + " km");
		}
	    
	    shoeName.setText(shoe.getShoeName());
	    minutes.setText(String.valueOf(units.formatTime(totalTime)));
	    runs.setText(String.valueOf(runCount));
	    
	    // The share lines are built after the views are filled, so the distance entry carries the
	    // same unit suffix as the screen.
	    appendLog("Shoes: ", shoe.getShoeName());
	    appendLog("Total Distance: ", miles.getText().toString());
	    appendLog("Total Time: ", String.valueOf(units.formatTime(totalTime)));
	    appendLog("Runs: ", String.valueOf(runCount));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater menuInflater = getMenuInflater();
	    menuInflater.inflate(R.menu.share_menu, menu);
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Empties the share text of this instance once it is destroyed.
		shareText = "";
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Share and Up are handled here and report true; any other item is left to the superclass.
	    boolean returnVal = true;
	    switch (item.getItemId()) {
	    case R.id.action_share:
	        shareViaIntent(shareText);
	        break;
	    case android.R.id.home:
	    	// navigateUpFromSameTask returns to the parent activity declared for this one.
	    	NavUtils.navigateUpFromSameTask(this);
	    	break;
	    default:
	        returnVal = super.onOptionsItemSelected(item);
	    }
	    return returnVal;
	}
	
}
