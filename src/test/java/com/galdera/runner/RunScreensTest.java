/*
 * Drives the single-run, single-day and shoe screens under Robolectric against the real
 * RecordsDatabase: each test stores RunRecord rows with store(), opens a screen with a row id or
 * date as an Intent extra, then checks shown text, shared text, started Intents and what dialog
 * buttons do to the database. SettingsTest and StatsTest reuse the static helpers. Started Intents
 * are read in the order the screen started them, because each getNextStartedActivity call takes
 * the oldest one off the queue.
 */
package com.galdera.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RunScreensTest {

	/**
	 * Opens a new RecordsDatabase on the test application on each call, so tests can read the
	 * database between steps without keeping one open.
	 */
	static RecordsDatabase db() {
		return new RecordsDatabase(RuntimeEnvironment.getApplication());
	}

	/**
	 * The id is read from the first of getLatestRecords(), so this relies on the row just inserted
	 * coming first in that list.
	 */
	static int store(RunRecord record) {
		db().insertRecord(record);
		return ((RunRecord) db().getLatestRecords().get(0)).getDbId();
	}

	/**
	 * setup() runs onCreate, onStart and onResume before the caller reads any view; the single
	 * string extra is how the screens opened here learn which row or day to show.
	 */
	static <T extends Activity> T open(Class<T> screen, String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE on the newest dialog, then calls
	 * RunFormsTest.idle() before the caller checks the result.
	 */
	static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		RunFormsTest.idle();
	}

	/**
	 * Takes the next started Intent, which must be a chooser, and returns the text of the Intent
	 * it wraps; the share click must be the last thing started before this call, or an earlier
	 * Intent would be taken instead.
	 */
	static String shared(Activity screen) {
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void aRunShowsInTheShownUnitSharesAndIsDeletedAfterAsking() {
		// run_unit "1" shows kilometres, as SettingsTest confirms; the run itself is stored in
		// miles (last constructor argument 0).
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("run_unit", "1").putString("weight", "70").putString("weight_unit", "1").commit();
		int id = store(new RunRecord("Tempo", 5, 30, "windy", "3/5/2015", "Tempo", "Pegasus", 2, 0));
		ListItem item = open(ListItem.class, "dbid", String.valueOf(id));

		assertEquals("Tempo\n3/5/2015", text(item, R.id.out));
		// 5 mi × 1.609 = 8.045, shown rounded as 8.05 km.
		assertEquals("8.05 km", text(item, R.id.miles));
		assertEquals("00:30:00", text(item, R.id.minutes));
		// 30 min / 8.045 km ≈ 3.73 min, which is 3 min 44 s per km.
		assertEquals("00:03:44 / km", text(item, R.id.pace));
		assertEquals("416", text(item, R.id.kcal)); // 70 kg is 154 lb: 154 x 0.5 h x 5.4
		assertEquals("Pegasus", text(item, R.id.shoe));

		// The shared text uses the shown unit too.
		shadowOf(item).clickMenuItem(R.id.action_share);
		assertTrue(shared(item).contains("Distance:  8.05 km"));

		// Adding a run from here passes this run's date on to Create.
		shadowOf(item).clickMenuItem(R.id.action_add_run);
		Intent add = shadowOf(item).getNextStartedActivity();
		assertEquals(Create.class.getName(), add.getComponent().getClassName());
		assertEquals("3/5/2015", add.getStringExtra("date"));

		item.findViewById(R.id.edit).performClick();
		Intent edit = shadowOf(item).getNextStartedActivity();
		assertEquals(EditRun.class.getName(), edit.getComponent().getClassName());

		// Cancelling the confirmation keeps the row; only the positive button deletes it and
		// closes the screen.
		item.findViewById(R.id.delete).performClick();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertNotNull(db().findRecordById(id));
		item.findViewById(R.id.delete).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertNull(db().findRecordById(id));
		assertTrue(item.isFinishing());
	}

	@Test
	public void aDayWithSeveralRunsListsThemTotalsThemAndClosesWhenEmpty() {
		// One run in miles (0) and one in kilometres (1): the day total converts, 2 mi + 5 km ≈ 2
		// + 3.11 = 5.11 mi, and the times add to 20 + 30 = 50 min.
		int first = store(new RunRecord("a", 2, 20, "", "3/5/2015", "Easy", "", 5, 0));
		int second = store(new RunRecord("b", 5, 30, "", "3/5/2015", "Easy", "", 5, 1));
		MultiListItem day = open(MultiListItem.class, "date", "3/5/2015");

		assertEquals(2, day.runsList.getAdapter().getCount());
		assertEquals(5.11f, Float.parseFloat(text(day, R.id.dailyMiles).replace(" mi.", "")), 0.001);
		assertEquals("00:50:00", text(day, R.id.dailyTime));
		// While it is open, the day screen is on top of CalMain.dayStack.
		assertEquals(MultiListItem.class, CalMain.dayStack.peek());

		// Row 0 holds the run stored second, so the list puts the newest run of the day first.
		shadowOf(day.runsList).performItemClick(0);
		assertEquals(String.valueOf(second), shadowOf(day).getNextStartedActivity().getStringExtra("dbid"));
		ListItem item = open(ListItem.class, "dbid", String.valueOf(second));
		// Going up from one of the day's runs starts the day screen again for that run's date.
		shadowOf(item).clickMenuItem(android.R.id.home);
		Intent back = shadowOf(item).getNextStartedActivity();
		assertEquals(MultiListItem.class.getName(), back.getComponent().getClassName());
		assertEquals("3/5/2015", back.getStringExtra("date"));

		// Once the day has no runs left, resuming the day screen finishes it.
		db().deleteRecord(db().findRecordById(first));
		db().deleteRecord(db().findRecordById(second));
		day.onResume();
		assertTrue(day.isFinishing());
	}

	@Test
	public void shoesShowTheirMileageAndAreAdded() {
		// A row with an empty name, no distance or time and only a shoe name holds the shoe;
		// getPlaceholderRecords() returns such rows.
		store(new RunRecord("", 0, 0, "", "10/10/10", "", "Pegasus", 5, 0));
		store(new RunRecord("a", 3, 30, "", "3/5/2015", "Easy", "Pegasus", 5, 0));
		store(new RunRecord("b", 5, 30, "", "3/6/2015", "Easy", "Pegasus", 5, 1));
		Shoes shoes = Robolectric.buildActivity(Shoes.class).setup().get();

		ListView list = shoes.shoeList;
		// Only the shoe row is listed, carrying its runs' mileage: 3 mi + 5 km ≈ 3 + 3.11 = 6.11.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(6.11f, ((RunRecord) list.getAdapter().getItem(0)).getMiles(), 0.001);

		// With the name field left empty, OK shows a toast and adds no shoe.
		shoes.findViewById(R.id.savesh).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Name cannot be empty!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, db().getPlaceholderRecords().size());

		shoes.findViewById(R.id.savesh).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.runInp)).setText("Ghost");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, shoes.shoeList.getAdapter().getCount());

		shadowOf(shoes.shoeList).performItemClick(0);
		assertEquals(ShoesItem.class.getName(), shadowOf(shoes).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aShoeShowsItsTotalsSharesAndIsDeleted() {
		// The shoe row is stored with distance 6.5, equal to its runs' 3 + 3.5 mi, so either
		// source gives the 6.5 mi asserted below.
		int id = store(new RunRecord("", 6.5f, 0, "", "10/10/10", "", "Pegasus", 5, 0));
		store(new RunRecord("a", 3, 30, "", "3/5/2015", "Easy", "Pegasus", 5, 0));
		store(new RunRecord("b", 3.5f, 45.5f, "", "3/6/2015", "Easy", "Pegasus", 5, 0));
		ShoesItem shoe = open(ShoesItem.class, "dbid", String.valueOf(id));

		assertEquals("Pegasus", text(shoe, R.id.out));
		assertEquals("6.5 mi.", text(shoe, R.id.miles));
		// 30 + 45.5 = 75.5 min, shown as 01:15:30; the run count of 2 leaves out the shoe row.
		assertEquals("01:15:30", text(shoe, R.id.minutes));
		assertEquals("2", text(shoe, R.id.runs));
		shadowOf(shoe).clickMenuItem(R.id.action_share);
		assertTrue(shared(shoe).contains("Runs:  2"));

		// Confirming removes the shoe row and closes the screen.
		shoe.findViewById(R.id.delete).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, db().getPlaceholderRecords().size());
		assertTrue(shoe.isFinishing());
	}
}
