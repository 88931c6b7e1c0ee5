/*
 * Plots the user's runs on a line chart for a date range passed in the intent extras "from" and
 * "to", where a "from" of "Then" means every run that is not a placeholder. onCreate loads and
 * sorts the runs once into the runs field, sets up the chart and axes, and draws distance. The
 * spinner callback then redraws the same runs as distance, time or pace. Each show method turns a
 * run's date into an x label and builds y values, converting between miles and km when the stored
 * unit differs from the "run_unit" preference, then swaps the chart's data. The show methods use
 * chart and leftAxis, so they can only run after onCreate has set them.
 */
package com.galdera.runner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Graph extends Activity implements AdapterView.OnItemSelectedListener {
	private Spinner unitSpinner; 
	private TextView datesView;
	String startDate, endDate;
	/**
	 * Loaded once in onCreate and reused by every spinner redraw; nothing in this class reloads it
	 * from the database.
	 */
	private List runs;

	private com.github.mikephil.charting.c.l leftAxis; 
	private com.github.mikephil.charting.c.j xAxis;
	private LineChart chart;	
	
	// Load all runs, sorted
	public List loadAllRuns() {
		// The database is opened for this one read; the list is sorted before close and is then
		// returned and read after the database is closed.
		RecordsDatabase my_run_db = new RecordsDatabase(this);
		List runs = my_run_db.getRecordsExcludingPlaceholders();
		Collections.sort(runs, new GraphRunDateComparator2(this));
		my_run_db.close();
		return runs;
	}
	
	// Load runs from start to end date
	public List loadRunsBetween(String startDate, String endDate) {
		RecordsDatabase my_run_db = new RecordsDatabase(this);
		// Only the "Then" path goes through loadAllRuns; any other start date comes here, and the
		// list is sorted with GraphRunDateComparator rather than the comparator loadAllRuns uses.
		List runs = my_run_db.getRecordsBetweenDates(startDate, endDate);
		Collections.sort(runs, new GraphRunDateComparator(this));
		my_run_db.close();
		return runs;
	}
	
	/**
	 * getUnit() marks the stored unit (0 miles, 1 km) and "run_unit" the shown unit ("0" miles,
	 * "1" km); a stored value is converted only when the two differ.
	 */
	public void showDistance(List runs) {
		ArrayList<String> XVals = new ArrayList<String>();
		ArrayList<com.github.mikephil.charting.d.h> YVals = new ArrayList<com.github.mikephil.charting.d.h>();
		// Read on every redraw, so a unit change in settings shows on the next spinner selection
		// or the next time the screen opens.
		String unit = PreferenceManager.getDefaultSharedPreferences(this).getString("run_unit", "0");
		Units conv = new Units();
		
		// iE counts only the points added, so a run whose unit is neither 0 nor 1 adds a
		// label but no point.
		int iE = 0;
		for (RunRecord item : (List<RunRecord>) runs) {
			// The label drops everything from the last "/" on, e.g. "3/14/2015" becomes "3/14"; a
			// date with no "/" makes substring throw, because lastIndexOf returns -1.
			XVals.add(item.getDate().substring(0, item.getDate().lastIndexOf("/")));
			if (unit.equals("0") && item.getUnit() == 0) {
				com.github.mikephil.charting.d.h entry = new com.github.mikephil.charting.d.h(item.getMiles(), iE);
				YVals.add(entry);
				iE++;
			}
			
			if (unit.equals("0") && item.getUnit() == 1) {
				// Units returns a string; commas become dots so Float.parseFloat also accepts
				// output written with a decimal comma, e.g. "3,11" becomes "3.11".
				String result = conv.kmToMiles(item.getMiles()).replace(",", ".");
				float converted = Float.parseFloat(result);
				com.github.mikephil.charting.d.h entry = new com.github.mikephil.charting.d.h(converted, iE);                        
				YVals.add(entry);
				iE++;
			}
			
			if (unit.equals("1") && item.getUnit() == 0) {
				String result = conv.milesToKm(item.getMiles()).replace(",", "."); 
				float converted = Float.parseFloat(result);
				com.github.mikephil.charting.d.h entry = new com.github.mikephil.charting.d.h(converted, iE);		
				YVals.add(entry);
				iE++;
			}
			
			if (unit.equals("1") && item.getUnit() == 1) {
				com.github.mikephil.charting.d.h entry = new com.github.mikephil.charting.d.h(item.getMiles(), iE);                       
				YVals.add(entry);
				iE++;
			}
		}
		
		com.github.mikephil.charting.d.j l1 = new com.github.mikephil.charting.d.j(YVals, "Distance");
		
		l1.c(false);
		l1.b(0.1f);
		l1.b(true);
		l1.d(4.0f);
		l1.c(4.0f);
		l1.a(Color.rgb(255, 204, 0));
		l1.d(Color.rgb(255, 204, 0));
		l1.h(Color.rgb(255, 204, 0));
		l1.g(Color.rgb(0, 0, 0));
		
		com.github.mikephil.charting.d.i data = new com.github.mikephil.charting.d.i(XVals, l1);
		data.a(9f);	
		data.a(true);
		// showTime and showPace put GraphPaceFormatter on this same axis, so the value formatter
		// must be set again here or a distance chart drawn after them would keep pace-style axis
		// labels.
		leftAxis.a(new GraphValueFormatter(this));
		chart.setData(data);
		
		//animate chart
		chart.a(2000, 2000);    
		chart.invalidate(); 
	}
	
	public void showTime(List runs) {
		ArrayList<String> XVals = new ArrayList<String>();
		ArrayList<com.github.mikephil.charting.d.h> YVals = new ArrayList<com.github.mikephil.charting.d.h>();
		
		int iE = 0;
		for (RunRecord item : (List<RunRecord>) runs) {
			XVals.add(item.getDate().substring(0, item.getDate().lastIndexOf("/")));
			// Time needs no unit conversion, so every run adds exactly one point and iE always
			// matches the number of labels.
			com.github.mikephil.charting.d.h entry = new com.github.mikephil.charting.d.h(item.getTime(), iE);                        
			YVals.add(entry);
			iE++;
		}
		
		com.github.mikephil.charting.d.j l1 = new com.github.mikephil.charting.d.j(YVals, "Time"); 
		// The same pace formatter goes on the line's values and on the left axis, so both show
		// time alike until showDistance puts its own formatter back on the axis.
		l1.a(new GraphPaceFormatter(this));		
		leftAxis.a(new GraphPaceFormatter(this));
	
		l1.c(false);
		l1.b(0.1f);
		l1.b(true);
		l1.d(4.0f);
		l1.c(4.0f);
		l1.a(Color.rgb(255, 204, 0));
		l1.d(Color.rgb(255, 204, 0));
		l1.h(Color.rgb(255, 204, 0));
		l1.g(Color.rgb(0, 0, 0));

		com.github.mikephil.charting.d.i data = new com.github.mikephil.charting.d.i(XVals, l1);
		data.a(9f);	
		data.a(true);
		chart.setData(data);
		
		//animate chart
		chart.a(2000, 2000);
    	chart.invalidate(); 
    }	
	
	public void showPace(List runs) {
		ArrayList<String> XValsA = new ArrayList<String>();
		ArrayList<com.github.mikephil.charting.d.h> YValsA = new ArrayList<com.github.mikephil.charting.d.h>();
		Units conv = new Units();
		
		int iE = 0;
		for (RunRecord item : (List<RunRecord>) runs) {
			XValsA.add(item.getDate().substring(0, item.getDate().lastIndexOf("/")));
			String unit = PreferenceManager.getDefaultSharedPreferences(this).getString("run_unit", "0");
			
			if (unit.equals("0") && item.getUnit() == 0) {
				// Pace is time divided by distance in the shown unit, e.g. a time of 30 over 3
				// miles gives 10.0.
				float runPace = item.getTime() / item.getMiles();
				com.github.mikephil.charting.d.h entry = new com.github.mikephil.charting.d.h(runPace, iE);
				YValsA.add(entry);
				iE++;
			}
			
			if (unit.equals("0") && item.getUnit() == 1) {
				String result = conv.kmToMiles(item.getMiles()).replace(",", ".");
				float converted = Float.parseFloat(result);
				// Time is divided by the converted distance, so the pace is per shown unit rather
				// than per stored unit.
				float runPace = item.getTime() / converted;
				com.github.mikephil.charting.d.h entry = new com.github.mikephil.charting.d.h(runPace, iE);                        
				YValsA.add(entry);
				iE++;
			}
			
			if (unit.equals("1") && item.getUnit() == 0) {
				String result = conv.milesToKm(item.getMiles()).replace(",", ".");
				float converted = Float.parseFloat(result);
				float runPace = item.getTime() / converted;
				com.github.mikephil.charting.d.h entry = new com.github.mikephil.charting.d.h(runPace, iE);     				
				YValsA.add(entry);
				iE++;
			}
			
			if (unit.equals("1") && item.getUnit() == 1) {
				float runPace = item.getTime() / item.getMiles();
				com.github.mikephil.charting.d.h entry = new com.github.mikephil.charting.d.h(runPace, iE);                        
				YValsA.add(entry);
				iE++;
			}
			
		}
		
		com.github.mikephil.charting.d.j l1 = new com.github.mikephil.charting.d.j(YValsA, "Pace"); 
		l1.a(new GraphPaceFormatter(this));		
		leftAxis.a(new GraphPaceFormatter(this));
		
		l1.c(false);
		l1.b(0.1f);
		l1.b(true);
		l1.d(4.0f);
		l1.c(4.0f);
		l1.a(Color.rgb(255, 204, 0));
		l1.d(Color.rgb(255, 204, 0));
		l1.h(Color.rgb(255, 204, 0));
		l1.g(Color.rgb(0, 0, 0));
		
		com.github.mikephil.charting.d.i data = new com.github.mikephil.charting.d.i(XValsA, l1);
		data.a(9f);	
		data.a(true);
		chart.setData(data);
		
		//animate chart
		chart.a(2000, 2000);
    	chart.invalidate(); 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.graph_layout);

		// Both "from" and "to" are expected here; getExtras returns null when the intent carries
		// no extras, and a missing "from" makes the startDate.equals check below throw.
		Bundle extras = getIntent().getExtras();
		startDate = extras.getString("from"); 
		endDate = extras.getString("to"); 

		datesView = (TextView) findViewById(R.id.dates);  
		datesView.setText(startDate + " → " + endDate);
		
		// Graph type spinner
        unitSpinner = (Spinner) findViewById(R.id.statSpin);
        // The listener is set before the adapter and the chart; Spinner delivers its selection
        // callback later, during layout, once onCreate has filled runs and chart.
        unitSpinner.setOnItemSelectedListener(this);
        unitSpinner.setSelection(0); 
        // The entries of graph_type_array must read exactly "Distance", "Time" and "Pace" for
        // onItemSelected to match them.
        ArrayAdapter<CharSequence> statAdapter = ArrayAdapter.createFromResource(this, R.array.graph_type_array, android.R.layout.simple_spinner_item);
        statAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(statAdapter); 
        
        chart = (LineChart) findViewById(R.id.chart1);
        chart.setDescription("");
        chart.setNoDataTextDescription("Try adding some runs before you chart any data.");  
        chart.setHighlightEnabled(true);  
        chart.setTouchEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true); 
        chart.setDrawGridBackground(true); 
        chart.setDrawBorders(true); 
        
        xAxis = chart.getXAxis();
        xAxis.b(true); 
        xAxis.a(com.github.mikephil.charting.c.k.BOTTOM);
        xAxis.b(9f);
        xAxis.a(true);
        xAxis.c(true);
        xAxis.a(100f);
        // Kept in a field because every show method sets a formatter on it when it redraws.
        leftAxis = chart.getAxisLeft();
        leftAxis.b(true); 
        leftAxis.a(new GraphValueFormatter(this)); 
        chart.getAxisRight().b(false); 
        
        // "Then" stands for no lower bound; in this branch endDate is ignored and every run that
        // is not a placeholder is loaded.
        if (startDate.equals("Then")) {
        	runs = loadAllRuns(); // All runs
        	xAxis.a(runs.size() - 2);
        }

        else {
        	runs = loadRunsBetween(startDate, endDate); // Runs between supplied dates 
        }
        
        // Drawn directly so the chart has data before any spinner callback arrives.
        showDistance(runs);

        chart.getLegend().b(true);
        chart.getLegend().b(10f); 

		chart.invalidate();
        
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) { 
		// Matches on the item's text, not its position; any other text leaves the current chart as
		// it is.
		String selected = parent.getItemAtPosition(pos).toString();

		if (selected.equals("Distance")) {
			 showDistance(runs);
		}
		if (selected.equals("Time")) {
			 showTime(runs);
		}
		if (selected.equals("Pace")) {
			 showPace(runs);
		}

	} 

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
