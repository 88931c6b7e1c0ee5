/*
 * Robolectric tests of the rules behind the screens: shoe records stay out of run figures, range
 * and month queries work on unpadded month/day/year text, an older database upgrades in place,
 * times round to whole seconds and distances convert between miles and kilometres. Results are
 * read back as date lists so their order is checked too. The last test covers FileChooser's
 * listing.
 */
package com.galdera.runner;

import static org.junit.Assert.*;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Every run here takes 30 minutes on Pegasus, so shoe totals follow from the run count.
	 */
	static void run(String date, float distance, int unit) {
		RunScreensTest.store(new RunRecord("r", distance, 30, "", date, "Easy", "Pegasus", 5, unit));
	}

	static List<String> dates(List records) {
		List<String> dates = new ArrayList<String>();
		for (Object r : records)
			dates.add(((RunRecord) r).getDate());
		return dates;
	}

	@Test
	public void shoesStayOutOfRunsTotalsCountsAndMaxima() {
		RecordsDatabase db = RunScreensTest.db();
		run("3/5/2015", 3, 0);
		run("3/6/2015", 5, 1);
		// A shoe record: empty name and type, 100 miles; no run figure below may count it.
		RunScreensTest.store(new RunRecord("", 100, 0, "", "10/10/10", "", "Pegasus", 5, 0));

		assertEquals(Arrays.asList("3/5/2015", "3/6/2015"), dates(db.getRecordsExcludingPlaceholders()));
		assertEquals(2, db.countRuns());
		// The km run counts in miles, so 3 plus about 3.11 gives 6.11, while each maximum looks
		// only at runs of its own unit; the shoe's time is two runs of 30 minutes.
		assertEquals(6.11f, db.getTotalMiles(), 0.001);
		assertEquals(3f, db.getMaxMilesImperial(), 0.001);
		assertEquals(5f, db.getMaxMilesMetric(), 0.001);
		assertEquals(6.11f, db.getTotalMilesForShoe("Pegasus"), 0.001);
		assertEquals(60f, db.getTotalTimeForShoe("Pegasus"), 0.001);
		assertEquals(2, db.countRunsForShoe("Pegasus"));
		assertEquals(100f, db.findPlaceholderForShoe("Pegasus").getMiles(), 0.001);
	}

	@Test
	public void rangesCrossMonthEndsAndMatchUnpaddedDatesThroughDecember() {
		RecordsDatabase db = RunScreensTest.db();
		for (String date : new String[] { "3/31/2015", "4/1/2015", "4/3/2015", "10/5/2015", "10/10/2015", "11/5/2015", "12/25/2015", "1/5/2016" })
			run(date, 1, 0);
		// Padded bounds match unpadded stored dates across the month end; 4/3 falls after 04/02
		// and stays out.
		assertEquals(Arrays.asList("3/31/2015", "4/1/2015"), dates(db.getRecordsBetweenDates("03/30/2015", "04/02/2015")));
		// The expected order compares the date texts as strings, so 10/10 precedes 10/5; 1/5/2016
		// lies past the end.
		assertEquals(Arrays.asList("10/10/2015", "10/5/2015", "11/5/2015", "12/25/2015"),
				dates(db.getRecordsBetweenDates("10/01/2015", "12/31/2015")));

		// Month "1" must pick up neither 11 nor 12, nor a run from another year.
		assertEquals(Arrays.asList("1/5/2016"), dates(db.getRecordsByMonthAndYear("1", "2016")));
		run("1/7/2015", 1, 0);
		assertEquals(Arrays.asList("1/7/2015"), dates(db.getRecordsByMonthAndYear("1", "2015")));
		assertEquals(Arrays.asList("1/7/2015"), dates(db.getRecordsBetweenDates("1/1/2015", "1/10/2015")));
		assertEquals(Arrays.asList("11/5/2015"), dates(db.getRecordsByMonthAndYear("11", "2015")));
	}

	@Test
	public void aVersion4DatabaseUpgradesWithMilesAndDefaultFeel() {
		// Builds the file under the name RecordsDatabase opens, with no feel or unit column and
		// version 4; closing it first lets the helper upgrade it on open.
		File file = RuntimeEnvironment.getApplication().getDatabasePath("RecordsDB");
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE records ( id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, miles REAL, time REAL, notes TEXT, date TEXT, type TEXT, shoe TEXT )");
		old.execSQL("INSERT INTO records (name, miles, time, notes, date, type, shoe) VALUES ('a', 3, 30, '', '3/5/2015', 'Easy', 'Pegasus')");
		old.execSQL("INSERT INTO records (name, miles, time, notes, date, type, shoe) VALUES ('b', 4, 40, '', '3/6/2015', 'Easy', 'Pegasus')");
		old.setVersion(4);
		old.close();

		RecordsDatabase upgraded = new RecordsDatabase(RuntimeEnvironment.getApplication());
		RunRecord first = (RunRecord) upgraded.getAllRecords().get(0);
		assertEquals(5, first.getFeel());
		assertEquals(0, first.getUnit());
		// Old rows become mile runs with feel 5, so 3 + 4 gives 7 and the farthest mile run is 4.
		assertEquals(7f, upgraded.getTotalMiles(), 0.001);
		assertEquals(7f, upgraded.getTotalMilesForShoe("Pegasus"), 0.001);
		assertEquals(4f, upgraded.getMaxMilesImperial(), 0.001);
	}

	@Test
	public void timesRoundToWholeSecondsAndRangesStayUnder1000Days() {
		Units units = new Units();
		// Times are minutes: 75.5 is 1 h 15 min 30 s, and 8.9999 is 8 min 59.994 s, which rounds
		// and carries to 09:00; 59.9999 likewise carries into the hour.
		assertEquals("01:15:30", units.formatTime(75.5));
		assertEquals("00:09:00", units.formatTime(8.9999));
		assertEquals("00:09:00", units.formatTime(8.9999f));
		assertEquals("01:00:00", new RunRecord("", 1, 59.9999f, "", "3/5/2015", "", "", 5, 0).formatTime());
		// The first pair is 998 days apart and the second 999, so the limit lies between them.
		assertTrue(Units.isWithinRange("01/01/2015", "09/25/2017"));
		assertFalse(Units.isWithinRange("01/01/2015", "09/26/2017"));
	}

	@Test
	public void recordsNameEmptyRunsAndShoesAndRejectBadDates() {
		RunRecord unnamed = new RunRecord("", 1, 30, "", "3/5/2015", "", "", 5, 0);
		assertEquals("#\n3/5/2015", unnamed.toString());
		assertEquals("#", unnamed.getName());
		assertEquals("Pegasus", new RunRecord("", 0, 0, "", "10/10/10", "", "Pegasus", 5, 0).toString());
		// Unreadable text gives null, and a parsed 3/5 lands in March, so the first field is the
		// month.
		assertNull(new RunRecord("", 1, 30, "", "March 5", "", "", 5, 0).parseDate());
		Calendar parsed = Calendar.getInstance();
		parsed.setTime(unnamed.parseDate());
		assertEquals(Calendar.MARCH, parsed.get(Calendar.MONTH));
	}

	static void units(String run, String weight, String weightUnit) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("run_unit", run).putString("weight", weight).putString("weight_unit", weightUnit).commit();
	}

	@Test
	public void statsConvertMileAndKmRunsToKilometresAndKilograms() {
		Calendar now = Calendar.getInstance();
		String today = (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DAY_OF_MONTH) + "/" + now.get(Calendar.YEAR);
		run(today, 3, 0);
		run(today, 5, 1);
		// Both ranges hold both runs since they are dated today: 3 mi is about 4.83 km, plus 5
		// gives 9.83; 60 minutes over 9.83 km is 6.10 min, shown as 06:06; the 5 km run is the
		// farthest.
		units("1", "70", "1");
		for (String range : new String[] { "This Month", "All Time" }) {
			Stats stats = StatsTest.choose(range);
			assertEquals(range, "9.83 km", RunScreensTest.text(stats, R.id.milesO));
			assertEquals(range, "00:06:06 / km", RunScreensTest.text(stats, R.id.pace));
			assertEquals(range, "5.00 km", RunScreensTest.text(stats, R.id.far));
			assertEquals(range, "832", RunScreensTest.text(stats, R.id.kcal));
		}
	}

	@Test
	public void aKmRunShowsInMilesWithPoundsKcal() {
		units("0", "160", "0");
		// The 5 km run shows as 3.11 mi, and 30 minutes over 3.11 is 9.65 min, shown as 09:39.
		run("3/5/2015", 5, 1);
		Activity item = RunScreensTest.open(ListItem.class, "dbid", String.valueOf(((RunRecord) RunScreensTest.db().getLatestRecords().get(0)).getDbId()));
		assertEquals("3.11 mi.", RunScreensTest.text(item, R.id.miles));
		assertEquals("00:09:39 / mi.", RunScreensTest.text(item, R.id.pace));
		assertEquals("432", RunScreensTest.text(item, R.id.kcal));
	}

	@Test
	public void theChooserKeepsFoldersFiltersFilesAndHasNoWayUpAtARoot() throws Exception {
		Activity owner = Robolectric.buildActivity(Activity.class).setup().get();
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ERL");
		new File(dir, "old").mkdirs();
		new File(dir, "runs.CSV").createNewFile();
		new File(dir, "notes.txt").createNewFile();
		FileChooser chooser = new FileChooser(owner, dir.getPath());
		// The filter keeps runs.CSV despite its case and drops notes.txt, while the folder stays;
		// ".." leads the list and is removed before sorting.
		chooser.setExtensionFilter(".csv");
		List<String> items = new ArrayList<String>(Arrays.asList(chooser.items));
		assertEquals("..", items.remove(0));
		items.sort(null);
		assertEquals(Arrays.asList("old", "runs.CSV"), items);
		assertEquals(dir.getParentFile(), chooser.resolveChild(".."));

		// At the file system root the list has no parent entry.
		chooser.setDirectory(new File("/"));
		assertFalse(Arrays.asList(chooser.items).contains(".."));
	}
}
