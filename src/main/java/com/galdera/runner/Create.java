/*
 * Collects the fields of a new run in a form and stores it as a RunRecord through RecordsDatabase.
 * Picker callbacks write the date, distance and hh:mm:ss duration text, keep totalMinutes in step
 * with the duration, and refresh the pace field once both time and distance are present. onCreate
 * hands the save button, shoe button and pickers to helper listener classes. It also fills the
 * date from the launching intent or from today, and ticks the unit radio from the run_unit
 * preference. create() validates the form, inserts the run, opens ListItem on the new row and
 * finishes.
 */
package com.galdera.runner;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Date;
import java.util.List;

/**
 * This class represents the creation of a run record
 */

public class Create extends android.support.v4.app.FragmentActivity implements AdapterView.OnItemSelectedListener,
        com.doomonafireball.betterpickers.datepicker.h, com.doomonafireball.betterpickers.hmspicker.g,
        com.doomonafireball.betterpickers.numberpicker.g {

    private Button editShoeButton;

    private RadioButton milesRadio;
    private RadioButton kmRadio;

    private EditText dateInput;
    private EditText runInput;
    private EditText timeInput;
    private EditText distanceInput;
    private EditText commentInput;
    private EditText paceOutput;
    EditText shoeInput;
    private Spinner runTypeSpinner;
    
    /**
     * Duration in minutes, written by the duration callback b. create() stores this value rather
     * than the time text, and pace is this value divided by the distance. It stays 0 until a
     * duration is picked.
     */
    private float totalMinutes;
    private String runType;
    SeekBar effortSeekBar = null;
    String pickedShoe = "";
    String date = "";
    /**
     * Set from the fromList extra. When true, Up opens ListItem with dbId instead of navigating to
     * the parent task.
     */
    private boolean launchedFromList = false;
    private String dbId = "";

    /**
     * Seek bar position from 0 to 4, saved as effortLevel + 1, so the starting value 4 is stored
     * as feel 5.
     */
    int effortLevel = 4;
    
    /**
     * Picks one of the four phrases uniformly. Math.random() is below 1, so the index runs from 0
     * to 3; for example 0.6 * 4 = 2.4 truncates to 2, which gives "Right on!".
     */
    private String randomPraise() {
    	String[] praise = { "Nice!", "Way to go!", "Keep it up!", "Right on!" };
    	int number = (int) (Math.random() * praise.length);
    	return praise[number];
    }

    /**
     * The input is in minutes and the output reads hh:mm:ss. For example, 8.3333 gives "00:08:20".
     */
    public String formatDuration(float minutes) {
        return new Units().formatTime(minutes);
    }

    /**
     * Distance callback: shows the picked full value and, when the time field is filled,
     * recomputes pace as minutes per distance unit. For example, totalMinutes 50 over 6.2 gives
     * about 8.06, which is then formatted by formatDuration.
     */
    @Override
    public void a(int reference, int number, double decimal, boolean isNegative, double fullNumber) {
        distanceInput.setText(fullNumber + "");
        // The hh:mm:ss text written by b is eight characters, so a picked duration passes this
        // length check.
        if(timeInput.getText().toString().length() > 1) {
            float pace = totalMinutes/Float.parseFloat(distanceInput.getText().toString());
            paceOutput.setText(formatDuration(pace));
        }
    }

    /**
     * Date callback: monthOfYear arrives zero-based, hence the + 1; monthOfYear 2 with dayOfMonth
     * 14 is written as "3/14/" followed by the year.
     */
    @Override
    public void a(int reference, int year, int monthOfYear, int dayOfMonth) {
        EditText dateIn = (EditText) findViewById(R.id.dateInp);
        dateIn.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
    }
    /**
     * Duration picker callback. It writes hh:mm:ss text and updates totalMinutes, then recomputes
     * the pace if a distance is present.
     */
    @Override
    public void b(int reference, int hourOfDay, int minuteOfHour, int secondOfHour) {
        timeInput.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minuteOfHour) + ":" + String.format("%02d", secondOfHour));
        // For example, 1h 5m 30s gives 60 + 5 + 30/60 = 65.5. The float cast keeps the seconds
        // from being truncated to 0 by integer division.
        totalMinutes = (60*hourOfDay)+minuteOfHour+((float)secondOfHour/60);

        // The distance callback writes fullNumber + "", and a double's text always contains a
        // decimal point, so a picked distance always passes this check.
        if(distanceInput.getText().toString().length() > 1) {
            float pace = totalMinutes/Float.parseFloat(distanceInput.getText().toString());
            paceOutput.setText(formatDuration(pace));
        }

    }

    /**
     * Shows reason in a dialog that back or an outside tap cannot dismiss; the OK button only
     * closes it.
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
	 * Save handler: rejects the run when the time or distance text is empty. Otherwise it stores
	 * the run, toasts a random praise, opens ListItem on the stored row and finishes, so back does
	 * not return to the form. The database is closed on both paths.
	 */
	public void create(View view) {
		RecordsDatabase runDb = new RecordsDatabase(this);

        String name = runInput.getText().toString();
        String time = timeInput.getText().toString();
        String dist = distanceInput.getText().toString();
        String notes = commentInput.getText().toString();
        String date = dateInput.getText().toString();
        String shoeName = shoeInput.getText().toString();
        
		if(time.length() < 1 || dist.length() < 1){
			showRunError();
            runDb.close();
		} else {
            // Unit code stored with the run: 0 for miles and 1 otherwise, matching the "0"
            // preference value that onCreate reads as miles.
            int runUnit = 1;
            if (milesRadio.isChecked())
                runUnit = 0;
            // The time comes from totalMinutes, not from the text field, so it reflects the last
            // picker result.
            runDb.insertRecord(new RunRecord(name, Float.parseFloat(dist), totalMinutes, notes, date, runType, shoeName, effortLevel + 1, runUnit));

            // Now just send them back to List View
            Toast.makeText(this, this.randomPraise(), Toast.LENGTH_SHORT).show();

            // Takes the first entry of getLatestRecords() as the row just inserted, and passes its
            // id on as the dbid string extra.
            RunRecord r = (RunRecord) runDb.getLatestRecords().get(0);

            runDb.close();

            Intent calintent = new Intent(this, ListItem.class);
            calintent.putExtra("dbid", String.valueOf(r.getDbId()));
            startActivity(calintent);

            finish();
		}
	}
	
	/**
	 * Opens a single-choice list of saved shoes from getPlaceholderRecords(). The click listener
	 * receives the same list so it can map a position to a shoe. The database is closed before the
	 * dialog appears because the adapter already holds the list. With no shoes, a message is shown
	 * instead of an empty dialog.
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
		
		lv.setOnItemClickListener(new CreateItemClickListener(this, values));
		
		db.close();

		alt_bld.setTitle("Saved Shoes");
		alt_bld.setPositiveButton("Select", new CreateApplyListener(this))
			.setNegativeButton("Cancel", new CreateClearShoeListener(this))
			.setView(textEntryView);

		AlertDialog alert = alt_bld.create();
		
		if (values.size() != 0)
			alert.show();
		
		else {
			showMessage("You don't have any shoes saved, head back to the calendar and add" +
					" shoes from the menu.");
		}
		
	}
	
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
	 * Reads optional extras, then wires the seek bar, unit radios, form fields, run type spinner
	 * and click listeners, and finally fills the date field.
	 */
	@Override
	@TargetApi(16)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_record);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Without extras, getExtras() returns null and the first getString throws. The catch then
        // leaves date, launchedFromList and dbId at their defaults.
        try {
            Bundle extras = getIntent().getExtras();
            this.date = extras.getString("date");
            this.launchedFromList = extras.getBoolean("fromList");
            this.dbId = extras.getString("dbid");
        } catch (NullPointerException e){
            //Do Nothing
        }
		
		effortSeekBar = (SeekBar) findViewById(R.id.seekBar3);
        effortSeekBar.setBackground(getResources().getDrawable(R.drawable.blue_square));
		effortSeekBar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
		effortSeekBar.setOnSeekBarChangeListener(new CreateSeekBarListener(this));
		
		milesRadio = (RadioButton) findViewById(R.id.radiomiles);
		kmRadio = (RadioButton) findViewById(R.id.radiokm);
		
		SharedPreferences prefs = 
		        PreferenceManager.getDefaultSharedPreferences(this);
		// A missing preference counts as "0", so miles is the default unit.
		String run_unit = prefs.getString("run_unit", "0");

		if(run_unit.equals("0"))
			milesRadio.toggle();
		else
			kmRadio.toggle();
		
        Button   saveButton   = (Button) findViewById(R.id.save);

        dateInput      = (EditText) findViewById(R.id.dateInp);
        runInput       = (EditText) findViewById(R.id.runInp);
        timeInput      = (EditText) findViewById(R.id.timeInp);
        distanceInput  = (EditText) findViewById(R.id.distInp);
        shoeInput      = (EditText) findViewById(R.id.shoeInp);
        commentInput   = (EditText) findViewById(R.id.commInp);
        paceOutput	   = (EditText) findViewById(R.id.paceOut);
        runTypeSpinner = (Spinner) findViewById(R.id.spinner);

        runTypeSpinner.setOnItemSelectedListener(this);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.run_type_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        runTypeSpinner.setAdapter(adapter);

        editShoeButton = (Button) findViewById(R.id.editShoe);
        
        // Date's deprecated getters give the year minus 1900 and a zero-based month, hence the +
        // 1900 here and month + 1 when the date text is built.
        Date d = new Date();
        int year = d.getYear()+1900;
        int month = d.getMonth();
        int day_of_month = d.getDate();
        
        editShoeButton.setOnClickListener(new EditShoesClickListener(this));
        saveButton.setOnClickListener(new CreateButtonClickListener(this));
        timeInput.setOnClickListener(new CreateTimePickerListener(this));
        distanceInput.setOnClickListener(new CreateNumberPickerListener(this));

        // Set the date properly depending on what the user clicked

        if(this.date == null || this.date.equals(""))
            dateInput.setText((month+1) + "/" + day_of_month + "/" + year);
        else
            dateInput.setText(this.date);

        dateInput.setOnClickListener(new CreateDatePickerListener(this));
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
     * Up opens ListItem on the passed dbId when the form was launched from a list. Any other menu
     * item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;

        switch (item.getItemId()) {
            case android.R.id.home:
            {
                if (launchedFromList){
                    Intent intent = new Intent(this,ListItem.class);
                    intent.putExtra("dbid", this.dbId);
                    startActivity(intent);
                } else {
                    // Any other launch hands Up navigation to NavUtils.navigateUpFromSameTask.
                    android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
                }
                retVal = true;
                break;
            }
            default: retVal =  super.onOptionsItemSelected(item);
        }

        return retVal;
    }
}
