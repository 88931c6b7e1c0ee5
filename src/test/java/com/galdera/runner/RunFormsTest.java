/*
 * Robolectric tests that drive Create and EditRun through their picker dialogs as a user would,
 * then check the saved record, the screen opened next and the refusal of runs without a time or
 * distance. Helpers search views depth-first, idle the main looper so dialogs appear, and press
 * the latest dialog's positive button. fill enters a fixed date, time and distance; pickShoe takes
 * the first entry of the shoe list.
 */
package com.galdera.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RunFormsTest {

	/** Every view of the given kind below root, in layout order. */
	static <T extends View> List<T> find(View root, Class<T> kind) {
		List<T> found = new ArrayList<T>();
		// The root comes before its descendants, so get(0) is the outermost match.
		if (kind.isInstance(root))
			found.add(kind.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(find(((ViewGroup) root).getChildAt(i), kind));
		return found;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a field and returns the root of the dialog it opens. */
	static View tap(Activity form, int field) {
		form.findViewById(field).performClick();
		idle();
		// Reads whichever dialog came last, so a field that opens none would return an earlier
		// one.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	static void ok() {
		RunScreensTest.press(DialogInterface.BUTTON_POSITIVE);
	}

	/** Enters a date, 0:42:15 and a distance through the pickers. */
	static void fill(Activity form, String distance) {
		// DatePicker months start at 0, so 2 is March and the field shows 3/5/2015.
		find(tap(form, R.id.dateInp), DatePicker.class).get(0).updateDate(2015, 2, 5);
		ok();
		List<NumberPicker> wheels = find(tap(form, R.id.timeInp), NumberPicker.class);
		// The three wheels are hours, minutes and seconds in layout order: 0:42:15 is 42.25
		// minutes.
		wheels.get(0).setValue(0);
		wheels.get(1).setValue(42);
		wheels.get(2).setValue(15);
		ok();
		find(tap(form, R.id.distInp), EditText.class).get(0).setText(distance);
		ok();
	}

	static void pickShoe(Activity form, int button) {
		form.findViewById(button).performClick();
		idle();
		ListView shoes = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
		// Item 0 is the first listed shoe; each test stores a single shoe record, so it is that
		// one.
		shadowOf(shoes).performItemClick(0);
		ok();
	}

	@Test
	public void createLogsARunThroughThePickers() {
		// Gives the shoe list an entry for pickShoe to choose.
		RunScreensTest.store(new RunRecord("", 0, 0, "", "10/10/10", "", "Pegasus", 5, 0));
		Create form = Robolectric.buildActivity(Create.class).setup().get();
		assertTrue(((RadioButton) form.findViewById(R.id.radiomiles)).isChecked());

		fill(form, "5");
		assertEquals("3/5/2015", RunScreensTest.text(form, R.id.dateInp));
		assertEquals("00:42:15", RunScreensTest.text(form, R.id.timeInp));
		assertEquals("5.0", RunScreensTest.text(form, R.id.distInp));
		// 42.25 minutes over 5 miles is 8.45 min, shown as 08:27.
		assertEquals("00:08:27", RunScreensTest.text(form, R.id.paceOut));

		((EditText) form.findViewById(R.id.runInp)).setText("Tempo");
		((Spinner) form.findViewById(R.id.spinner)).setSelection(3);
		SeekBar effort = (SeekBar) form.findViewById(R.id.seekBar3);
		// Progress 1 draws the orange square and saves as feel 2, one above the progress.
		effort.setProgress(1);
		assertEquals(R.drawable.orange_square, shadowOf((BitmapDrawable) effort.getBackground()).getCreatedFromResId());
		pickShoe(form, R.id.editShoe);
		assertEquals("Pegasus", RunScreensTest.text(form, R.id.shoeInp));

		form.findViewById(R.id.save).performClick();
		RunRecord run = (RunRecord) RunScreensTest.db().getLatestRecords().get(0);
		assertEquals("Tempo", run.getName());
		assertEquals("3/5/2015", run.getDate());
		assertEquals(42.25f, run.getTime(), 0.001);
		assertEquals(5f, run.getMiles(), 0.001);
		assertEquals("Tempo", run.getRunType());
		assertEquals("Pegasus", run.getShoeName());
		assertEquals(2, run.getFeel());
		assertEquals(0, run.getUnit());
		// Saving shows a toast and opens ListItem on the new record's id.
		assertNotNull(ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(ListItem.class.getName(), next.getComponent().getClassName());
		assertEquals(String.valueOf(run.getDbId()), next.getStringExtra("dbid"));
	}

	@Test
	public void aRunWithoutTimeOrDistanceIsNotStoredOnAFreeDay() {
		Create form = RunScreensTest.open(Create.class, "date", "3/7/2015");
		assertEquals("3/7/2015", RunScreensTest.text(form, R.id.dateInp));
		form.findViewById(R.id.save).performClick();
		assertEquals(0, RunScreensTest.db().getAllRecords().size());
		// A blank run is refused with a dialog: nothing is stored and nothing opens.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void editRunOpensFilledAndSavesTheReplacement() {
		RunScreensTest.store(new RunRecord("", 0, 0, "", "10/10/10", "", "Ghost", 5, 0));
		// Feel 3 loads as progress 2, and unit 1 checks the km button.
		int id = RunScreensTest.store(new RunRecord("Long", 8, 75.5f, "hilly", "3/1/2015", "Long", "Pegasus", 3, 1));
		EditRun form = RunScreensTest.open(EditRun.class, "dbid", String.valueOf(id));
		assertEquals("Long", RunScreensTest.text(form, R.id.runInp));
		assertEquals("01:15:30", RunScreensTest.text(form, R.id.timeInp));
		assertEquals("8.0", RunScreensTest.text(form, R.id.distInp));
		assertTrue(((RadioButton) form.findViewById(R.id.radiokm)).isChecked());
		assertEquals(2, ((SeekBar) form.findViewById(R.id.seekBar4)).getProgress());
		assertEquals("Long", ((Spinner) form.findViewById(R.id.spinner)).getSelectedItem());

		((EditText) form.findViewById(R.id.timeInp)).setText("");
		form.findViewById(R.id.save).performClick();
		// The refused save leaves the original record in place.
		assertEquals("A run must have at least a distance and a time.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertNotNull(RunScreensTest.db().findRecordById(id));

		fill(form, "10");
		pickShoe(form, R.id.editShoe);
		form.findViewById(R.id.save).performClick();

		// Saving replaces the record: the old id is gone, and the new one keeps the notes and unit
		// and takes Ghost, the only shoe record, from item 0.
		assertNull(RunScreensTest.db().findRecordById(id));
		RunRecord run = (RunRecord) RunScreensTest.db().getLatestRecords().get(0);
		assertEquals("3/5/2015", run.getDate());
		assertEquals(42.25f, run.getTime(), 0.001);
		assertEquals(10f, run.getMiles(), 0.001);
		assertEquals("Ghost", run.getShoeName());
		assertEquals("hilly", run.getNotes());
		assertEquals(1, run.getUnit());
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(String.valueOf(run.getDbId()), next.getStringExtra("dbid"));
		// The edit screen closes and ListItem opens with CLEAR_TOP, which drops screens above an
		// existing ListItem on the stack.
		assertTrue(form.isFinishing());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}
}
