/*
 * Checks the statistics and graph screens against the rows from storeMileAndKmRuns: three runs,
 * two in miles and one in kilometres, plus one shoe row; SettingsTest reuses the same rows.
 * choose() opens a new Stats and picks a range in its spinner. For Between Dates the screen then
 * asks for two dates, which pick() sets in the latest dialog's DatePicker and confirms. The graph
 * test starts Graph with the Intent the stats screen sends and reads the plotted values back
 * through charted().
 */
package com.galdera.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.DatePicker;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.d.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

	static void storeMileAndKmRuns() {
		// Last argument 1 stores this run in kilometres; the next two are in miles, the third in a
		// later month, and the last row is a shoe with no run name and no distance.
		RunScreensTest.store(new RunRecord("km", 5, 30, "", "3/20/2015", "Easy", "", 5, 1));
		RunScreensTest.store(new RunRecord("mile", 3, 30, "", "3/5/2015", "Easy", "", 5, 0));
		RunScreensTest.store(new RunRecord("later", 9, 90, "", "4/1/2015", "Easy", "", 5, 0));
		RunScreensTest.store(new RunRecord("", 0, 0, "", "10/10/10", "", "Pegasus", 5, 0));
	}

	/**
	 * Builds a fresh Stats on every call, so each range check starts from a new screen; a label
	 * that is not in the spinner selects nothing.
	 */
	static Stats choose(String range) {
		Stats stats = Robolectric.buildActivity(Stats.class).setup().get();
		Spinner spinner = (Spinner) stats.findViewById(R.id.statSpin);
		for (int i = 0; i < spinner.getCount(); i++)
			if (spinner.getItemAtPosition(i).equals(range))
				spinner.setSelection(i);
		RunFormsTest.idle();
		return stats;
	}

	/**
	 * month0 counts from 0 as DatePicker does, so 2 is the third month; the date goes into the
	 * newest dialog's picker, and RunFormsTest.ok() confirms it.
	 */
	static void pick(int year, int month0, int day) {
		RunFormsTest.idle();
		RunFormsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class).get(0).updateDate(year, month0, day);
		RunFormsTest.ok();
	}

	@Test
	public void betweenDatesAsksFromAndToAndTotalsTheRange() {
		storeMileAndKmRuns();
		Stats stats = choose("Between Dates");
		assertEquals("From", ShadowToast.getTextOfLatestToast());
		// A From date after the To date is refused with a toast.
		pick(2015, 2, 31);
		assertEquals("To", ShadowToast.getTextOfLatestToast());
		pick(2015, 2, 1);
		assertEquals("Invalid timeframe", ShadowToast.getTextOfLatestToast());

		stats = choose("Between Dates");
		pick(2015, 2, 1);
		pick(2015, 2, 31);
		assertEquals("3/1/2015  \u2192  3/31/2015", RunScreensTest.text(stats, R.id.timeframe));
		// In range: 3 mi + 5 km ≈ 3 + 3.11 = 6.11 mi over 30 + 30 min; pace 60 / 6.11 ≈ 9.82 min,
		// or 9 min 49 s per mile; the longest run is the km one at 3.11 mi; with the default
		// weight, 160 lb × 1 h × 5.4 = 864 kcal.
		assertEquals("6.11 mi.", RunScreensTest.text(stats, R.id.milesO));
		assertEquals("2", RunScreensTest.text(stats, R.id.numRuns));
		assertEquals("01:00:00", RunScreensTest.text(stats, R.id.totalT));
		assertEquals("00:09:49 / mi.", RunScreensTest.text(stats, R.id.pace));
		assertEquals("3.11 mi.", RunScreensTest.text(stats, R.id.far));
		assertEquals("864", RunScreensTest.text(stats, R.id.kcal));
		shadowOf(stats).clickMenuItem(R.id.action_share);
		assertTrue(RunScreensTest.shared(stats).contains("Distance: 6.11 mi."));

		stats = choose("Between Dates");
		pick(2010, 0, 1);
		pick(2015, 2, 31);
		// With this range the distance shows "-", the graph button is disabled and a dialog stays
		// showing.
		assertEquals("-", RunScreensTest.text(stats, R.id.milesO));
		assertFalse(stats.findViewById(R.id.sh).isEnabled());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	static float[] charted(Graph graph) {
		// Reads getValue() of each entry in the chart's data set, in order.
		List<h> entries = ((LineChart) graph.findViewById(R.id.chart1)).getData().getDataSet().getEntries();
		float[] values = new float[entries.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = entries.get(i).getValue();
		return values;
	}

	@Test
	public void theGraphChartsTheRangeInTheShownUnit() {
		storeMileAndKmRuns();
		Stats stats = choose("All Time");
		stats.findViewById(R.id.sh).performClick();
		Intent open = shadowOf(stats).getNextStartedActivity();
		// All Time passes "Then" as the start of the range.
		assertEquals("Then", open.getStringExtra("from"));
		Graph graph = Robolectric.buildActivity(Graph.class, open).setup().get();
		// Distances in miles by date: 3, then 5 km as 3.11, then 9; the shoe row is not plotted.
		assertArrayEquals(new float[] { 3f, 3.11f, 9f }, charted(graph), 0.001f);

		Spinner type = (Spinner) graph.findViewById(R.id.statSpin);
		type.setSelection(2);
		RunFormsTest.idle();
		// Index 2 plots pace in minutes per mile (30/3 = 10, 30/3.11, 90/9 = 10); index 1 plots
		// time in minutes.
		assertArrayEquals(new float[] { 10f, 30f / 3.11f, 10f }, charted(graph), 0.001f);
		type.setSelection(1);
		RunFormsTest.idle();
		assertArrayEquals(new float[] { 30f, 30f, 90f }, charted(graph), 0.001f);
		type.setSelection(0);
		RunFormsTest.idle();
		// The left axis labels its values with two decimals.
		assertEquals("4.50", ((LineChart) graph.findViewById(R.id.chart1)).getAxisLeft().label(4.5f));

		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("run_unit", "1").commit();
		open = new Intent(open).putExtra("from", "03/01/2015").putExtra("to", "03/31/2015");
		graph = Robolectric.buildActivity(Graph.class, open).setup().get();
		// With kilometres shown and the range limited to one month, only the two runs in that
		// month are plotted: 3 mi × 1.609 ≈ 4.83 km, then 5 km.
		assertArrayEquals(new float[] { 4.83f, 5f }, charted(graph), 0.001f);
	}
}
