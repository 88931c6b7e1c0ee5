/*
 * Robolectric tests of the main calendar screen: which days get marked, what tapping a day or
 * Recent opens, and how owning no_ads decides whether the banner stays. Helpers store runs through
 * RunScreensTest, build dates in the current month, find day buttons by exact label and read their
 * mark colour. The main looper is idled after each start because CalMain's onCreate posts its
 * setup to a Handler and billing answers through posted callbacks; the static billing flag and
 * owned products are reset so they don't leak into other tests.
 */
package com.galdera.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.android.vending.billing.InAppBillingService;
import com.disegnator.robotocalendar.RobotoCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalMainTest {

	/**
	 * Stores a 30-minute easy run and returns the id that CalMain is expected to pass as the dbid
	 * extra.
	 */
	static int store(String date, float miles, int unit) {
		return RunScreensTest.store(new RunRecord("run", miles, 30, "", date, "Easy", "", 5, unit));
	}

	static String today(int day) {
		Calendar c = Calendar.getInstance();
		// Builds the same unpadded month/day/year text as onDateSelected, so month 3 and day 7
		// give "3/7/" followed by the year.
		return (c.get(Calendar.MONTH) + 1) + "/" + day + "/" + c.get(Calendar.YEAR);
	}

	static CalMain start() {
		CalMain main = Robolectric.buildActivity(CalMain.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	static Button day(CalMain main, Object label) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText finds every button containing the text, so "3" also finds 13, 23, 30
		// and 31; the loop keeps only the exact label.
		main.calendarView.findViewsWithText(found, String.valueOf(label), View.FIND_VIEWS_WITH_TEXT);
		for (View v : found)
			if (v instanceof Button && ((Button) v).getText().toString().equals(String.valueOf(label)))
				return (Button) v;
		return null;
	}

	static boolean marked(Button day) {
		return day.getBackground() instanceof ColorDrawable
				&& ((ColorDrawable) day.getBackground()).getColor() == RobotoCalendarView.MARKED_COLOR;
	}

	@Test
	public void mainScreenMarksTheMonthsRunsAndMovesBetweenMonths() {
		store(today(3), 3, 0);
		ActivityController<CalMain> controller = Robolectric.buildActivity(CalMain.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		CalMain main = controller.get();
		assertNotNull(main.calendarView);
		assertTrue(marked(day(main, 3)));
		assertFalse(marked(day(main, 4)));

		day(main, ">").performClick();
		assertFalse(marked(day(main, 3)));
		day(main, "<").performClick();
		assertTrue(marked(day(main, 3)));

		store(today(4), 3, 0);
		// onResume reloads the shown month, so a run stored while paused is marked without moving
		// months.
		controller.pause().resume();
		assertTrue(marked(day(main, 4)));
	}

	@Test
	public void tappingADayOpensCreateTheRunOrTheDaysList() {
		int one = store(today(5), 3, 0);
		store(today(7), 3, 0);
		store(today(7), 4, 0);
		store("1" + today(5), 2, 0); // its text holds the text of day 5, but it is another day
		CalMain main = start();

		day(main, 4).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Create.class.getName(), next.getComponent().getClassName());
		assertEquals(today(4), next.getStringExtra("date"));

		day(main, 5).performClick();
		next = shadowOf(main).getNextStartedActivity();
		assertEquals(ListItem.class.getName(), next.getComponent().getClassName());
		assertEquals(String.valueOf(one), next.getStringExtra("dbid"));

		day(main, 7).performClick();
		next = shadowOf(main).getNextStartedActivity();
		assertEquals(MultiListItem.class.getName(), next.getComponent().getClassName());
		assertEquals(today(7), next.getStringExtra("date"));
	}

	@Test
	public void recentOpensTheNewestRunAndNotAShoe() {
		CalMain main = start();
		main.findViewById(R.id.recent).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		store("3/5/2015", 3, 0);
		// Recent picks the highest id, not the latest date: this run is dated earlier but stored
		// later, and the shoe record inserted after it is skipped.
		int newest = store("1/2/2015", 3, 0);
		new RecordsDatabase(main).insertRecord(new RunRecord("", 0, 0, "", "10/10/10", "", "Pegasus", 5, 0));
		main.findViewById(R.id.recent).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ListItem.class.getName(), next.getComponent().getClassName());
		assertEquals(String.valueOf(newest), next.getStringExtra("dbid"));
	}

	@Test
	public void removeAdsFailsUnpaidAndTheBannerStays() {
		// billingFailed is static, so a value left by another test is cleared first; an unpaid
		// purchase must leave it false and the banner visible.
		CalMain.billingFailed = false;
		CalMain main = start();
		shadowOf(main).clickMenuItem(R.id.action_remove_ads);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, CalMain.AdFragment.adView.getVisibility());
		assertFalse(CalMain.billingFailed);
	}

	@Test
	public void anOwnedNoAdsHidesTheBannerAtStart() {
		InAppBillingService.markOwned("no_ads");
		try {
			start();
			assertEquals(View.GONE, CalMain.AdFragment.adView.getVisibility());
			assertTrue(CalMain.billingFailed);
		} finally {
			InAppBillingService.clear();
			CalMain.billingFailed = false;
		}
	}
}
