/*
 * Checks the settings screen under Robolectric: preference summaries and saving, the header layout
 * on an xlarge screen, and the backup actions that write, send, delete and import CSV files in the
 * ERL folder of external storage. Each test builds Settings through open(), which first empties
 * that folder. It then taps preferences by key with click() and dialog list entries by text with
 * choose(); both call RunFormsTest.idle() before the next step reads dialog(). Database rows come
 * from StatsTest.storeMileAndKmRuns and are compared through rows().
 */
package com.galdera.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The folder the backup actions write to and read from; assertions count and name its files.
	 */
	static File erl() {
		return new File(Environment.getExternalStorageDirectory(), "ERL");
	}

	static Settings open() {
		// Removes leftover backups so counts such as one file after export hold; listFiles()
		// returns null when the folder does not exist, which the loop condition allows for.
		File[] old = erl().listFiles();
		for (int i = 0; old != null && i < old.length; i++)
			old[i].delete();
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	/** Taps the preference with that key in the settings list. */
	static void click(Settings settings, String key) {
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		// Every item whose key matches is clicked; a key that is not in the list clicks nothing
		// and raises no error here.
		for (int i = 0; i < adapter.getCount(); i++)
			if (key.equals(((Preference) adapter.getItem(i)).getKey()))
				shadowOf(list).performItemClick(i);
		RunFormsTest.idle();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Taps the entry with that text in the latest dialog's list. */
	static void choose(String entry) {
		ListView list = dialog().getListView();
		// Matches by toString(), so the file names that import offers can be chosen as plain
		// strings.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (entry.equals(list.getAdapter().getItem(i).toString()))
				shadowOf(list).performItemClick(i);
		RunFormsTest.idle();
	}

	static List<String> rows() {
		List<String> rows = new ArrayList<String>();
		// One line per record, its toString() followed by miles, time and unit, so an import can
		// be compared with the rows held before export, order included.
		for (Object r : RunScreensTest.db().getAllRecords())
			rows.add(r + " " + ((RunRecord) r).getMiles() + " " + ((RunRecord) r).getTime() + " " + ((RunRecord) r).getUnit());
		return rows;
	}

	@Test
	public void settingsShowTheirValuesAndSaveAChange() {
		Settings settings = open();
		// The values shown when nothing has been saved: miles, 160 and pounds.
		assertEquals("Miles", settings.findPreference("run_unit").getSummary());
		assertEquals("160", settings.findPreference("weight").getSummary());
		assertEquals("Pounds", settings.findPreference("weight_unit").getSummary());

		click(settings, "run_unit");
		choose("Kilometers");
		assertEquals("Kilometers", settings.findPreference("run_unit").getSummary());
		// Choosing Kilometers stores "1" under run_unit, the value the other tests set to show
		// kilometres.
		assertEquals("1", settings.findPreference("run_unit").getSharedPreferences().getString("run_unit", ""));
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void anXlargeScreenShowsHeadersThatOpenTheirFragments() {
		Settings settings = open();
		RunFormsTest.idle();
		// The xlarge qualifier makes the screen two-pane with three headers; the third (index 2)
		// opens DataSyncPreferenceFragment, which holds the import preference.
		assertTrue(settings.onIsMultiPane());
		assertEquals(3, settings.getListView().getAdapter().getCount());
		shadowOf(settings.getListView()).performItemClick(2);
		RunFormsTest.idle();
		PreferenceFragment shown = null;
		// Keeps the last fragment the manager lists, which the next assertion requires to be the
		// one just opened.
		for (Fragment f : settings.getFragmentManager().getFragments())
			shown = (PreferenceFragment) f;
		assertTrue(shown instanceof Settings.DataSyncPreferenceFragment);
		assertNotNull(shown.findPreference("import"));
	}

	@Test
	public void backupWritesEveryRowShareSendsOneAndClearEmptiesTheFolder() {
		// Four rows: three runs and one shoe row.
		StatsTest.storeMileAndKmRuns();
		Settings settings = open();
		click(settings, "export");
		assertEquals(1, erl().list().length);
		assertFalse(erl().list()[0].contains(":"));
		assertTrue(dialog().isShowing());
		// Exporting leaves the database unchanged.
		assertEquals(4, RunScreensTest.db().getAllRecords().size());

		click(settings, "export_send");
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Send attaches the backup through EXTRA_STREAM, and its path must point at a file with
		// content.
		assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

		click(settings, "delete_backups");
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		RunFormsTest.idle();
		// After confirming, delete_backups leaves the folder empty.
		assertEquals(0, erl().list().length);
	}

	@Test
	public void aBackupThatCannotBeWrittenSaysSo() throws IOException {
		StatsTest.storeMileAndKmRuns();
		Settings settings = open();
		// When nothing named ERL exists yet, this creates it as an ordinary file, so no backup can
		// be written inside it; both export actions must then show the error and start no Intent.
		erl().createNewFile();
		for (String key : new String[] { "export", "export_send" }) {
			click(settings, key);
			assertEquals("The backup file could not be created.", shadowOf(dialog()).getMessage().toString());
			assertNull(shadowOf(settings).getNextStartedActivity());
		}
	}

	@Test
	public void importReadsABackupBackIntoAnEmptyDatabase() {
		StatsTest.storeMileAndKmRuns();
		// Snapshot taken before export; the import must rebuild exactly these rows.
		List<String> before = rows();
		Settings settings = open();
		click(settings, "export");
		String backup = erl().list()[0];
		for (Object r : RunScreensTest.db().getAllRecords())
			RunScreensTest.db().deleteRecord((RunRecord) r);

		click(settings, "import");
		// The positive button of the first dialog leads to the list of backup files, and the
		// exported file is then chosen by name.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		RunFormsTest.idle();
		choose(backup);
		assertEquals(before, rows());
		// 3 logs and 1 shoes are the three runs and the shoe row from storeMileAndKmRuns.
		assertEquals("Your data was successfully imported.  We found 3 logs and 1 shoes.",
				shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void importStopsAtABadRowAndKeepsTheRowsBeforeIt() throws IOException {
		Settings settings = open();
		erl().mkdirs();
		FileWriter csv = new FileWriter(new File(erl(), "bad.csv"));
		// Each row has nine quoted fields, in the order of the RunRecord constructor arguments
		// used in these tests; the second row's distance "three" is not a number.
		csv.write("\"a\",\"3.0\",\"30.0\",\"\",\"3/5/2015\",\"Easy\",\"\",\"5\",\"0\"\n\"b\",\"three\",\"30.0\",\"\",\"3/6/2015\",\"Easy\",\"\",\"5\",\"0\"\n");
		csv.close();
		// A file that is not .csv sits in the folder beside the backup while the offered list is
		// checked.
		new File(erl(), "notes.txt").createNewFile();
		click(settings, "import");
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		RunFormsTest.idle();
		ListAdapter offered = dialog().getListView().getAdapter();
		assertEquals(2, offered.getCount());
		assertEquals("bad.csv", offered.getItem(1));
		choose("bad.csv");
		// The row read before the bad one stays in the database after the import stops.
		assertEquals(1, RunScreensTest.db().getAllRecords().size());
		assertEquals("The import stopped at a row it could not read. 1 logs and 0 shoes before it were imported.",
				shadowOf(dialog()).getMessage().toString());
		// No progress dialog may still be showing once the import has stopped.
		for (Dialog shown : ShadowDialog.getShownDialogs())
			assertFalse(shown instanceof ProgressDialog && shown.isShowing());
	}
}
