/*
 * Computes and shows running totals for a chosen timeframe. onItemSelected matches the spinner
 * label against "This Week", "This Month", "All Time" or "Between Dates" and dispatches to
 * loadStatsForRange, showAllTimeStats, or a two-date entry handled by a that ends in
 * showStatsBetween. Each path reads runs from RecordsDatabase, totals distance in miles, and then
 * shows distance, pace, farthest run, total time, run count and an estimated kcal in miles or km
 * according to "run_unit". Each path also appends its figures to shareLog, which onItemSelected
 * resets and the share menu item sends.
 */
package com.galdera.runner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.doomonafireball.betterpickers.calendardatepicker.b;
import com.doomonafireball.betterpickers.calendardatepicker.e;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class Stats extends FragmentActivity implements AdapterView.OnItemSelectedListener, e {
	
	private TextView milesView;
	private TextView runCountView;
	private Spinner rangeSpinner;
	private TextView totalTimeView;
	private TextView paceView;
	private TextView timeframeView;
	private TextView farthestView;
	private TextView kcalView;
	private Button graphButton;
	
	/**
	 * Text sent by the share menu item. It is reset to this heading on each spinner selection and
	 * extended by appendLog.
	 */
	private String shareLog = "Elite Running Log:\n";
	/**
	 * Stays empty until the first date arrives in a; a non-empty value makes the next date the end
	 * of the range.
	 */
	private String startDateInput = "";
	private String endDateInput = "";
	/**
	 * Package-visible bounds of the shown timeframe: "MM/dd/yyyy" strings for ranges, the picked
	 * strings for Between Dates, or "Then" and "Now" for all time. Every path that fills the stats
	 * sets them.
	 */
	String startLabel;
	String endLabel;
	
	/**
	 * onItemSelected passes only 1, for the current week, or 2, for the current month. Runs in
	 * that span are summed in miles and then shown in the preferred unit.
	 */
	private void loadStatsForRange(int range) {
		LocalDate today = new LocalDate();
		LocalDate startDate = null;
		LocalDate endDate = null;
		
		if (range == 1) {
			// Joda's dayOfWeek runs from Monday to Sunday, so the span is Monday through Sunday of
			// today's week.
			startDate = today.dayOfWeek().withMinimumValue();
			endDate = today.dayOfWeek().withMaximumValue();
			appendLog("Timeframe: ", "Runs This Week");
		}
		if (range == 2) {
			// From the first to the last day of today's month, for example day 1 to day 30 in a
			// 30-day month.
			startDate = today.dayOfMonth().withMinimumValue();
			endDate = today.dayOfMonth().withMaximumValue();
			appendLog("Timeframe: ", "Runs This Month");
		}
		
		// The zero-padded "MM/dd/yyyy" strings serve both as the on-screen label and as the query
		// bounds for getRecordsBetweenDates.
		DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
		String startingDate = formatter.format(startDate.toDate());
		String endingDate = formatter.format(endDate.toDate());
		
		startLabel = formatter.format(startDate.toDate());
		endLabel = formatter.format(endDate.toDate());
    	timeframeView.setText(startingDate + "  \u2192  " + endingDate);
		RecordsDatabase recordsDb = new RecordsDatabase(Stats.this);
		List<RunRecord> rs = recordsDb.getRecordsBetweenDates(startingDate, endingDate);
		Log.d("query", rs.toString());
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Stats.this);
		String runUnit = prefs.getString("run_unit", "0");
		
		float milesTotal = 0;
		float timeTotal = 0;
		int runs = 0;
		Units units = new Units();
		float farthest = 0;
		
		// A record with unit 0 is taken as stored in miles. Any other record holds km and is
		// converted, so every total sums in miles.
		for (RunRecord r: rs) {
			// If imperial record
			if (r.getUnit() == 0) {
				milesTotal += r.getMiles();
			}
			// Assume metric
			else {
				// kmToMiles returns text. Any comma is turned into a dot because Float.parseFloat
				// accepts only a dot, so a result of "6,21" parses as 6.21.
				if ((units.kmToMiles(r.getMiles()).contains(","))) {
					milesTotal += Float.parseFloat(units.kmToMiles(r.getMiles()).replace(",", "."));
				}
				else {
					milesTotal += Float.parseFloat(units.kmToMiles(r.getMiles()));
				}
			}
			// Time adds up as stored, whatever the record's unit, and each record counts as one
			// run.
			timeTotal += r.getTime();
			runs++;
			
			// farthest keeps the largest single-run distance in miles. Metric records go through
			// the same conversion as the total above before the comparison and again for the
			// assignment.
			if (farthest < (r.getUnit() == 0 ? r.getMiles() :
							units.kmToMiles(r.getMiles()).contains(",") ? Float.parseFloat(units.kmToMiles(r.getMiles()).replace(",", ".")) : 
							Float.parseFloat(units.kmToMiles(r.getMiles())))) {
					
				if (r.getUnit() == 0) {
					farthest = r.getMiles();
				}
				else {
					if (units.kmToMiles(r.getMiles()).contains(",")) {
						farthest = Float.parseFloat(units.kmToMiles(r.getMiles()).replace(",", "."));
					}
					else {
						farthest = Float.parseFloat(units.kmToMiles(r.getMiles()));
					}
				}
			}
		}
		// Two fixed decimals for every distance shown, so 12.5 prints as "12.50".
		DecimalFormat decFormat = new DecimalFormat("0.00");
		
		// In the miles setting the totals print directly, and pace is total time divided by total
		// miles, rendered by formatTime.
		if (runUnit.equals("0")) {
			milesView.setText(decFormat.format(milesTotal) + " mi.");
			String distPace = units.formatTime(timeTotal/milesTotal);
			paceView.setText(distPace + " / mi.");
			farthestView.setText(decFormat.format(farthest) + " mi.");
		}
		else {
			// In the km setting milesToKm converts the mile totals back. Its text gets the same
			// comma-to-dot step before parsing, and pace becomes time per km.
			milesView.setText(decFormat.format(Float.parseFloat(units.milesToKm(milesTotal).replace(",", "."))) + " km");
			String distPace = units.formatTime(timeTotal/Float.parseFloat(units.milesToKm(milesTotal).replace(",", ".")));
			paceView.setText(distPace + " / km");
			float farthestKm = Float.parseFloat(units.milesToKm(farthest).replace(",", "."));
			farthestView.setText(decFormat.format(farthestKm) + " km");
		}
		
		totalTimeView.setText(units.formatTime(timeTotal));
		runCountView.setText(String.valueOf(runs));
		// Weight defaults to "160" and weight_unit "0" means pounds; here the weight must parse as
		// a whole number.
		String weight = prefs.getString("weight", "160");
		String weightUnit = prefs.getString("weight_unit", "0");
		float kcal = 0;

		if (weightUnit.equals("0")) {
			int pound = Integer.parseInt(weight);
			// kcal is pounds times timeTotal/60 times 5.4; a weight of 160 and a timeTotal of 60
			// give 864.
			kcal = (float)(pound * (timeTotal/60) * 5.4);
		}
		else {
			// Kilograms are turned into pounds by multiplying by 2.2, so 70 becomes 154 before the
			// same formula.
			double kg = Integer.parseInt(weight) * 2.2;
			kcal = (float)(kg * ((timeTotal/60)) * 5.4);
		}
		
		kcal = Math.round(kcal);
		// Math.round gives a whole value kept in a float, so 864 prints as "864.0", and dropping
		// the last two characters leaves "864".
		kcalView.setText(String.valueOf(kcal).substring(0,String.valueOf(kcal).length() - 2));
		
		// The share lines copy the view text, so they carry the same units and formatting as the
		// screen.
		appendLog("Distance: ", milesView.getText().toString());
		appendLog("Total Time: ", totalTimeView.getText().toString());
		appendLog("Runs: ", runCountView.getText().toString());
		appendLog("Average Pace: ", paceView.getText().toString());
		appendLog("Farthest Run: ", farthestView.getText().toString());
		appendLog("Approx kCal Burned: ", kcalView.getText().toString());
		
		recordsDb.close();
	}
	
	/**
	 * Wraps the text in a text/plain ACTION_SEND intent and lets the user pick the receiving app
	 * from a chooser titled "Share via".
	 */
	private void shareViaIntent(String text) {
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(share, "Share via"));
	}
	
	/**
	 * Label and data are joined directly. The labels end in ": ", so "Runs: " and "4" give "Runs:
	 * 4".
	 */
	private void appendLog(String label, String data) {
		shareLog = shareLog + label + data + "\n";
	}
	
	/**
	 * Handles each date it is given. The first becomes startDateInput and a second request goes
	 * out through b.a. The second becomes endDateInput, and stats are shown only if it falls after
	 * the start.
	 */
	@Override
	public void a(b dialog, int year, int monthOfYear, int dayOfMonth) {
		if (startDateInput.equals("")) {
			// monthOfYear is raised by one when written, so 0 is written as month 1; the string is
			// not zero-padded.
			startDateInput = (monthOfYear+1) + "/" + dayOfMonth + "/" + year;
			
			FragmentManager fm = getSupportFragmentManager();
			DateTime today = DateTime.now();
			Toast.makeText(Stats.this, "To", Toast.LENGTH_SHORT).show();
			// The second request starts from today and passes getMonthOfYear()-1, matching the
			// offset this method undoes with +1.
			b.a(Stats.this, today.getYear(), today.getMonthOfYear()-1, today.getDayOfMonth()).a(fm, "fragment_date_picker_name");
		}
		else {
			endDateInput = (monthOfYear+1) + "/" + dayOfMonth + "/" + year;
			
			// Both strings are parsed only for the order check; showStatsBetween receives the
			// unpadded strings themselves.
			LocalDate startDay = LocalDate.parse(startDateInput, DateTimeFormat.forPattern("MM/dd/yyyy"));
			LocalDate endDay = LocalDate.parse(endDateInput, DateTimeFormat.forPattern("MM/dd/yyyy"));
			
			// A start on the same day as the end, or later, shows "Invalid timeframe" and leaves
			// the previous figures on screen.
			if (startDay.isBefore(endDay)) {
				showStatsBetween(startDateInput, endDateInput);
			}
			else {
				Toast.makeText(Stats.this, "Invalid timeframe", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Shows totals between two date strings once Units.isWithinRange accepts the span; otherwise
	 * every figure becomes a dash and a notice appears.
	 */
	public void showStatsBetween(String start, String end) {
    	// The label and bounds are set before the range check, so they change even when the span
    	// is refused.
    	timeframeView.setText(start + "  \u2192  " + end);
    	startLabel = start;
    	endLabel = end;
    	
    	boolean withinRange = Units.isWithinRange(start, end);
    	
    	if (withinRange) {
    		RecordsDatabase recordsDb = new RecordsDatabase(Stats.this);
    		List<RunRecord> rs = recordsDb.getRecordsBetweenDates(start, end);
        
        	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Stats.this);
        	String runUnit = prefs.getString("run_unit", "0");
        	float milesTotal = 0;
        	float timeTotal = 0;
        	float farthest = 0;
        	Units units = new Units();
        	int numRuns = 0;
        	
        	for (RunRecord r: rs) {
        		if (r.getUnit() == 0) {
        			milesTotal += r.getMiles();
        		}
        		else {
        			// The comma-to-dot replace runs every time here; text without a comma is
        			// unchanged, so the sum matches loadStatsForRange.
        			milesTotal += Float.parseFloat(units.kmToMiles(r.getMiles()).replace(",", "."));
        		}
        		
        		timeTotal += r.getTime();
        		numRuns++;
        		
        		// The nested conditionals convert each run to miles and replace farthest only when
        		// that distance exceeds it.
        		farthest = farthest < (r.getUnit() == 0 ? 
        				r.getMiles() : Float.parseFloat(units.kmToMiles(r.getMiles()).replace(",", "."))) ?
        						r.getUnit() == 0 ? r.getMiles() : Float.parseFloat(units.kmToMiles(r.getMiles()).replace(",", ".")) : 
        						farthest;
        	}
        	// Display, pace and kcal steps match loadStatsForRange, including the same weight
        	// formula and the two-character trim.
        	DecimalFormat decFormat = new DecimalFormat("0.00");
    		
    		if (runUnit.equals("0")) {
    			milesView.setText(decFormat.format(milesTotal) + " mi.");
    			String distPace = units.formatTime(timeTotal/milesTotal);
    			paceView.setText(distPace + " / mi.");
    			farthestView.setText(decFormat.format(farthest) + " mi.");
    		}
    		else {
    			milesView.setText(decFormat.format(Float.parseFloat(units.milesToKm(milesTotal).replace(",", "."))) + " km");
    			String distPace = units.formatTime(timeTotal/Float.parseFloat(units.milesToKm(milesTotal).replace(",", ".")));
    			paceView.setText(distPace + " / km");
    			float farthestKm = Float.parseFloat(units.milesToKm(farthest).replace(",", "."));
    			farthestView.setText(decFormat.format(farthestKm) + " km");
    		}
        	
            totalTimeView.setText(units.formatTime(timeTotal));
            runCountView.setText(String.valueOf(numRuns));
            String weight = prefs.getString("weight", "160");
            String weightUnit = prefs.getString("weight_unit", "0");
            float kcal = 0;

            if (weightUnit.equals("0")) {
            	int pound = Integer.parseInt(weight);
            	kcal = (float)(pound * (timeTotal/60) * 5.4);
            }
            else {
            	double kg = Integer.parseInt(weight) * 2.2;
            	kcal = (float)(kg * ((timeTotal/60)) * 5.4);
            }
            
            kcal = Math.round(kcal);
            kcalView.setText(String.valueOf(kcal).substring(0,String.valueOf(kcal).length() - 2));
            
            appendLog("Distance: ", milesView.getText().toString());
    		appendLog("Total Time: ", totalTimeView.getText().toString());
    		appendLog("Runs: ", runCountView.getText().toString());
    		appendLog("Average Pace: ", paceView.getText().toString());
    		appendLog("Farthest Run: ", farthestView.getText().toString());
    		appendLog("Approx kCal Burned: ", kcalView.getText().toString());

            // The database is opened and closed only on the accepted branch.
            recordsDb.close();
    	}
    	else {
    		// The dashes still go into the share text. The Graph button stays disabled until the
    		// next spinner selection.
    		milesView.setText("-");
            totalTimeView.setText("-");
            runCountView.setText("-");
            paceView.setText("-");
            farthestView.setText("-");
            kcalView.setText("-");
            appendLog("Distance: ", milesView.getText().toString());
    		appendLog("Total Time: ", totalTimeView.getText().toString());
    		appendLog("Runs: ", runCountView.getText().toString());
    		appendLog("Average Pace: ", paceView.getText().toString());
    		appendLog("Farthest Run: ", farthestView.getText().toString());
    		appendLog("Approx kCal Burned: ", kcalView.getText().toString());
    		graphButton.setEnabled(false);
    		graphButton.setAlpha(0.5f);
    		Units.showHeadsUp("Due to a system limitation more than 1000 days of data cannot be calculated.", Stats.this);
    	}
	}
	
	/**
	 * Uses whole-database aggregates instead of iterating runs: total miles, total time, run count
	 * and the per-unit maxima all come from RecordsDatabase calls.
	 */
	public void showAllTimeStats() {
		appendLog("Timeframe: ", "All Time Runs");
		timeframeView.setText("Then  \u2192  Now");
    	RecordsDatabase recordsDb = new RecordsDatabase(Stats.this);
		
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Stats.this);
		String runUnit = prefs.getString("run_unit", "0");
		Units units = new Units();
		DecimalFormat decFormat = new DecimalFormat("0.00");
		// The farthest run compares the largest imperial value with the largest metric value after
		// kmToMiles, keeping whichever is greater.
		float farthestImp = recordsDb.getMaxMilesImperial();
		String farthestMetric = units.kmToMiles(recordsDb.getMaxMilesMetric());
		if (farthestMetric.contains(",")) {
			farthestMetric = farthestMetric.replace(",", ".");
		}
		float farthestMet = Float.parseFloat(farthestMetric);
		float farthest = farthestImp > farthestMet ? farthestImp : farthestMet;
		
		String distPace;
		
		if (runUnit.equals("0")) {
			milesView.setText(decFormat.format(recordsDb.getTotalMiles()) + " mi.");
			// Pace divides getTotalTime by getTotalMiles, and both are queried again for each use.
			distPace = units.formatTime(recordsDb.getTotalTime()/recordsDb.getTotalMiles()) + " / mi.";
			farthestView.setText(decFormat.format(farthest) + " mi.");
		}
		else {
			milesView.setText(decFormat.format(Double.parseDouble(units.milesToKm(recordsDb.getTotalMiles()).replace(",", "."))) + " km");
			// In the km setting the total miles go through milesToKm, so pace becomes time per km.
			distPace = units.formatTime(recordsDb.getTotalTime()/Float.parseFloat(units.milesToKm(recordsDb.getTotalMiles()).replace(",", "."))) + " / km";
			double farthestKm = Double.parseDouble(units.milesToKm(farthest).replace(",", "."));
			farthestView.setText(decFormat.format(farthestKm) + " km");
		}
		
		totalTimeView.setText(units.formatTime(recordsDb.getTotalTime())); // format the time
        runCountView.setText(String.valueOf(recordsDb.countRuns()));
        paceView.setText(distPace);
        String weight = prefs.getString("weight", "160");
        String weightUnit = prefs.getString("weight_unit", "0");
        float kcal = 0;

        if (weightUnit.equals("0")) {
        	// A weight that is not a whole number is caught and leaves kcal at 0, which displays
        	// as "0" after the trim.
        	try {
        		float pound = Integer.parseInt(weight);
        		kcal = (float)(recordsDb.getTotalTime()/60.0f * pound * 5.4);
        	}
        	catch (Exception e) {
        		// Nothing - kcal = 0
        	}
        }
        else {
        	try {
        		double kg = Integer.parseInt(weight) * 2.2;
        		kcal = (float)(recordsDb.getTotalTime()/60.0f * kg * 5.4);
        	}
        	catch (Exception e) {
        		// Nothing - kcal = 0
        	}
        }
        
        kcal = Math.round(kcal);
        kcalView.setText(String.valueOf(kcal).substring(0,String.valueOf(kcal).length() - 2));
        
        appendLog("Distance: ", milesView.getText().toString());
		appendLog("Total Time: ", totalTimeView.getText().toString());
		appendLog("Runs: ", runCountView.getText().toString());
		appendLog("Average Pace: ", paceView.getText().toString());
		appendLog("Farthest Run: ", farthestView.getText().toString());
		appendLog("Approx kCal Burned: ", kcalView.getText().toString());

        recordsDb.close();
        // No dates exist for this range, so the bounds take the same words as the timeframe label.
        startLabel = "Then";
        endLabel = "Now";
	}
	
	/**
	 * The spinner listener is attached before the views below are found. onItemSelected uses
	 * graphButton and every text view, so all of them must be assigned before the spinner reports
	 * a selection.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.stats_layout);
        
        rangeSpinner = (Spinner) findViewById(R.id.statSpin);
        rangeSpinner.setOnItemSelectedListener(this);
        rangeSpinner.setSelection(0);
        
        ArrayAdapter<CharSequence> rangeOptions = ArrayAdapter.createFromResource(this, R.array.stat_type_array, android.R.layout.simple_spinner_item);
        rangeOptions.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter supplies the labels from stat_type_array, and onItemSelected compares those
        // labels as exact strings.
        rangeSpinner.setAdapter(rangeOptions);
        
        graphButton = (Button) findViewById(R.id.sh);
        milesView = (TextView) findViewById(R.id.milesO);
        runCountView = (TextView) findViewById(R.id.numRuns);
        totalTimeView = (TextView) findViewById(R.id.totalT);
        timeframeView = (TextView) findViewById(R.id.timeframe);
        paceView = (TextView) findViewById(R.id.pace);
        farthestView = (TextView) findViewById(R.id.far);
        kcalView = (TextView) findViewById(R.id.kcal);
        
        graphButton.setOnClickListener(new StatsGraphClickListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
	    menuInflater.inflate(R.menu.share_menu, menu);
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// Re-enables the graph button, which a refused date span disables.
		graphButton.setEnabled(true);
		graphButton.setAlpha(1f);
		String selection = parent.getItemAtPosition(pos).toString();
		// Resetting here means each selection starts a fresh share text and a fresh two-date
		// entry.
		shareLog = "Elite Running Log:\n";
		startDateInput = "";
		endDateInput = "";
		
		// Labels must match exactly; a label matching none of the four leaves the figures
		// unchanged.
		if (selection.equals("This Week")) {
			loadStatsForRange(1);
		}
		if (selection.equals("This Month")) {
			loadStatsForRange(2);
		}
		if (selection.equals("All Time")) {
			showAllTimeStats();
		}
		// Shows "From" and calls b.a with today's values; the figures change only later, once a
		// has received two dates.
		if (selection.equals("Between Dates")) {
			Toast.makeText(Stats.this, "From", Toast.LENGTH_SHORT).show();
			FragmentManager fm = getSupportFragmentManager();
			DateTime today = DateTime.now();
			b.a(Stats.this, today.getYear(), today.getMonthOfYear()-1, today.getDayOfMonth()).a(fm, "fragment_date_picker_name");
		}
	}

	/**
	 * An empty selection changes nothing, and the last figures stay on screen.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	/**
	 * Only the share item is handled here, sending the current shareLog; any other item goes to
	 * the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnVal = true; 
		switch (item.getItemId()) {
		case R.id.action_share:
			shareViaIntent(shareLog);
			break;
        default:
            returnVal = super.onOptionsItemSelected(item);
		}
		return returnVal;
	}
	
}
