/*
 * Loads an existing RunRecord by the dbid extra, fills the same kind of run form with its values
 * and saves the edits back through RecordsDatabase. onCreate sets run, totalMinutes and the text
 * fields, and the picker callbacks then update the text, totalMinutes and pace from those values.
 * The stored feel drives both the seek bar colour and effortLevel. The stored unit and run type
 * preselect the radio buttons and the spinner. Saving validates time and distance, replaces the
 * stored row and reopens ListItem on the result.
 */
package com.galdera.runner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.util.List;

/**
 * This class represents the edit of a run record
 */

public class EditRun  extends android.support.v4.app.FragmentActivity implements AdapterView.OnItemSelectedListener,
        com.doomonafireball.betterpickers.datepicker.h, com.doomonafireball.betterpickers.hmspicker.g,
        com.doomonafireball.betterpickers.numberpicker.g {

    private Spinner runTypeSpinner;

    private RadioButton milesRadio;
    private RadioButton kmRadio;

    private EditText dateInput;
    private EditText runInput;
    private EditText timeInput;
    private EditText distanceInput;
    private EditText commentInput;
    private EditText paceOutput;
    EditText shoeInput;
	/**
	 * Formats the stored minutes into the time field when the record is loaded.
	 */
	private Units timeFormatter;
	/**
	 * Record loaded in onCreate; create() deletes it before inserting the edited copy.
	 */
	private RunRecord run;
	private String runType;
	private String runId = "";

    /**
     * Starts as the stored time, so saving without picking a new duration keeps it; the duration
     * callback b overwrites it.
     */
    private float totalMinutes;
    SeekBar effortSeekBar = null;
    String pickedShoe = "";
    /**
     * Date of the record as loaded, kept apart from the date field, which the user may change.
     */
    private String originalDate;
    /**
     * Seek bar progress from 0 to 4. It is set from the stored feel minus one and saved back
     * as effortLevel + 1.
     */
    int effortLevel = 4;

    /**
     * Delegates to a new Units. For example, a pace from 42.25 minutes over a distance of 5
     * reaches this method as 8.45.
     */
    public String formatDuration(float minutes) {
        return new Units().formatTime(minutes);
    }

    /**
     * Distance callback: writes the full value and, when the time field has more than one
     * character, refreshes pace as totalMinutes divided by the distance. For example, 30 minutes
     * over 4.0 gives 7.5.
     */
    @Override
    public void a(int reference, int number, double decimal, boolean isNegative, double fullNumber) {
        distanceInput.setText(fullNumber + "");
        if(timeInput.getText().toString().length() > 1) {
            float pace = totalMinutes/Float.parseFloat(distanceInput.getText().toString());
            paceOutput.setText(formatDuration(pace));
        }
    }

    /**
     * Date callback: monthOfYear is zero-based, so 11 with day 2 is written as "12/2/" followed by
     * the year.
     */
    @Override
    public void a(int reference, int year, int monthOfYear, int dayOfMonth) {
        EditText dateIn = (EditText) findViewById(R.id.dateInp);
        dateIn.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
    }
    /**
     * Duration picker callback. For example, 0h 42m 15s gives totalMinutes = 42.25.
     */
    @Override
    public void b(int reference, int hourOfDay, int minuteOfHour, int secondOfHour) {
        timeInput.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minuteOfHour) + ":" + String.format("%02d", secondOfHour));
        // Adds the seconds as a float fraction; the cast keeps 15 seconds as 0.25 rather than 0.
        totalMinutes = (60*hourOfDay)+minuteOfHour+((float)secondOfHour/60);

        // A picked distance is written as a double's text, which always contains a decimal point,
        // so it always passes this length check.
        if(distanceInput.getText().toString().length() > 1) {
            float pace = totalMinutes/Float.parseFloat(distanceInput.getText().toString());
            paceOutput.setText(formatDuration(pace));
        }

    }

    /**
     * Shows reason in a dialog that cannot be cancelled; the OK button only closes it.
     */
    public void showMessage(String reason) {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setTitle("Heads up!")
                .setMessage(reason)
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                return;
                            }
                        });
        AlertDialog alert = alt_bld.create();
        alert.show();
    }

	/**
	 * Saving replaces the record by deleting the old row and inserting a new one. The edited run
	 * therefore gets a new database id, and ListItem is opened with that id. The form finishes, as
	 * Create does, and CLEAR_TOP also closes the ListItem below it that still shows the old id.
	 */
	public void create(View view) {
		RecordsDatabase runDb = new RecordsDatabase(this);

        String name = runInput.getText().toString();
        String time = timeInput.getText().toString();
        String dist = distanceInput.getText().toString();
        String notes = commentInput.getText().toString();
        String date = dateInput.getText().toString();
        String shoeName = shoeInput.getText().toString();

        // When time or distance is empty, the stored record is left untouched and only the error
        // is shown; the database is still closed.
        if(time.length() < 1 || dist.length() < 1){
            showRunError();
            runDb.close();
        } else {
            // Unit code: 0 for miles and 1 otherwise, the same values onCreate reads back to tick
            // the radios.
            int runUnit = 1;
            if (milesRadio.isChecked())
                runUnit = 0;

            // Receives the RunRecord loaded in onCreate; the insert below does not reuse its id.
            runDb.deleteRecord(run);

            // effortLevel + 1 turns seek bar progress 0 to 4 back into feel 1 to 5. The duration
            // comes from totalMinutes, not from the time text.
            runDb.insertRecord(new RunRecord(name, Float.parseFloat(dist), totalMinutes, notes, date, runType, shoeName, effortLevel + 1, runUnit));

            // Takes the first entry of getLatestRecords() as the row just inserted, and passes its
            // id on as the dbid string extra.
            RunRecord r = (RunRecord) runDb.getLatestRecords().get(0);

            runDb.close();

            Intent calintent = new Intent(this, ListItem.class);
            calintent.putExtra("dbid", String.valueOf(r.getDbId()));
            calintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(calintent);
            finish();
        }
	}
	
	/**
	 * Opens the saved-shoe choice list. The click listener receives the same list so it can map a
	 * tapped position to a shoe, and Select and Cancel go to EditApplyListener and
	 * EditClearListener. With no shoes, a message is shown instead of an empty dialog.
	 */
	public void editShoes(View view) {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

		LayoutInflater factory = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View textEntryView = factory.inflate(R.layout.shoe_picker_no_add, null);
		ListView lv = (ListView) textEntryView.findViewById(R.id.shoeview);
		RecordsDatabase db = new RecordsDatabase(this);
		List values = db.getPlaceholderRecords();

		ArrayAdapter adapter = new ArrayAdapter(this,
		        android.R.layout.simple_list_item_single_choice,
		        android.R.id.text1, values);
		
		lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new EditItemClickListener(this, values));
		
		db.close();

		alt_bld.setTitle("Saved Shoes");
		alt_bld.setPositiveButton("Select", new EditApplyListener(this))
			.setNegativeButton("Cancel", new EditClearListener(this))
			.setView(textEntryView);

		AlertDialog alert = alt_bld.create();
		
		if (values.size() != 0)
			alert.show();
		
		else 
		    showMessage("You don't have any shoes saved! Head back to the calendar and add" +
                    " shoes from the menu.");
	}

	/**
	 * Warning that cannot be cancelled, shown by create() when the time or distance text is empty.
	 */
	public void showRunError() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

		alt_bld.setTitle("Heads up!")
			.setMessage("A run must have at least a distance and a time.")
			.setCancelable(false)
			.setPositiveButton("OK", 
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, 
						int id) {
					return;
				}
			});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	/**
	 * Expects a dbid extra holding an integer string, and a record that findRecordById returns for
	 * it, because extras and run are used without null checks.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.edit_layout);

	Bundle extras             = getIntent().getExtras();
	RecordsDatabase db            = new RecordsDatabase(this);

	this.runId                = extras.getString("dbid");
	this.run                  = db.findRecordById(Integer.parseInt(this.runId));

	this.timeFormatter        = new Units();

        this.dateInput            = (EditText) findViewById(R.id.dateInp);
        this.runInput             = (EditText) findViewById(R.id.runInp);
        this.timeInput            = (EditText) findViewById(R.id.timeInp);
        this.distanceInput        = (EditText) findViewById(R.id.distInp);
        this.shoeInput            = (EditText) findViewById(R.id.shoeInp);
        this.commentInput         = (EditText) findViewById(R.id.commInp);
        this.paceOutput	   	  = (EditText) findViewById(R.id.paceOut);
        	
    	// Feel 1 to 5 maps to progress 0 to 4 and a colour. Any other value shows blue at
    	// progress 4, while effortLevel still becomes feel - 1.
    	int feel = run.getFeel();
    	effortLevel = feel - 1;
    	effortSeekBar= (SeekBar) findViewById(R.id.seekBar4);
	 
	switch( feel ) {
	    case 1:
	        effortSeekBar.setBackground(getResources().getDrawable(R.drawable.red_square));
	        effortSeekBar.setProgress(0);
	        break;
	    case 2:
	        effortSeekBar.setBackground(getResources().getDrawable(R.drawable.orange_square));
	        effortSeekBar.setProgress(1);
	        break;
	    case 3: 
	        effortSeekBar.setBackground(getResources().getDrawable(R.drawable.yellow_square));
	        effortSeekBar.setProgress(2);
	        break;
	    case 4: 
	        effortSeekBar.setBackground(getResources().getDrawable(R.drawable.green_square));
	        effortSeekBar.setProgress(3);
	        break;
	    case 5:
	        effortSeekBar.setBackground(getResources().getDrawable(R.drawable.blue_square));
	        effortSeekBar.setProgress(4);
	        break;
	    default:
	        effortSeekBar.setBackground(getResources().getDrawable(R.drawable.blue_square));
		effortSeekBar.setProgress(4);
	        break;
	}

	// Multiplying the thumb colours by black turns the thumb black, whatever background was chosen
	// above.
	effortSeekBar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
	effortSeekBar.setOnSeekBarChangeListener(new EditSeekBarListener(this));
	
	this.milesRadio = (RadioButton) findViewById(R.id.radiomiles);
	this.kmRadio = (RadioButton) findViewById(R.id.radiokm);
	
	// Unit 0 ticks miles; any other stored value ticks kilometres.
	if(run.getUnit() == 0)
		milesRadio.toggle();
	else
		kmRadio.toggle();
    
	this.dateInput.setText(run.getDate());
	this.originalDate = run.getDate();
	this.runInput.setText(run.getName());
	this.timeInput.setText(timeFormatter.formatTime(run.getTime()));
	this.distanceInput.setText(String.valueOf(run.getMiles()));
	this.shoeInput.setText(run.getShoeName());
	this.commentInput.setText(run.getNotes());
	// Kept in step with the time field, so the pace below and a save without a new duration both
	// use the stored minutes.
	this.totalMinutes = run.getTime();
	// Pace is computed once from the loaded values; for example, 45 stored minutes over 5.0 gives
	// 9.0 minutes per unit.
	float pace = run.getTime()/Float.parseFloat(distanceInput.getText().toString());
	paceOutput.setText(formatDuration(pace));

    this.runTypeSpinner = (Spinner) findViewById(R.id.spinner);
    this.runTypeSpinner.setOnItemSelectedListener(this);

    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.run_type_array, android.R.layout.simple_spinner_item);
    // The stored run type is looked up in the run type array so the spinner opens on it.
    int spinnerPosition = adapter.getPosition(run.getRunType());
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    this.runTypeSpinner.setAdapter(adapter);
    // Set after the adapter is attached, so the position found above refers to that adapter.
    this.runTypeSpinner.setSelection(spinnerPosition);

    // Closed once loading is done; create() and editShoes each open their own instance.
    db.close();
	
    timeInput.setOnClickListener(new EditTimePickerListener(this));
    distanceInput.setOnClickListener(new EditNumberPickerListener(this));
    dateInput.setOnClickListener(new EditDatePickerListener(this));
	}

    /**
     * Stores the chosen spinner label as runType, the string that create() saves.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        this.runType = parent.getItemAtPosition(pos).toString();
    }

    /**
     * Falls back to "Cruise" when the spinner reports that nothing is selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        this.runType = "Cruise";
    }

    /**
     * Other menu items are passed to the superclass. The starting value of retVal is replaced on
     * every path.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
            {
                // Up navigation is handed to NavUtils.navigateUpFromSameTask.
                android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
                retVal = true;
                break;
            }
            default: retVal =  super.onOptionsItemSelected(item);
        }

        return retVal;
    }
}
