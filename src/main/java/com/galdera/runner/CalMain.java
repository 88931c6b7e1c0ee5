package com.galdera.runner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.disegnator.robotocalendar.RobotoCalendarView;
import com.galdera.runner.billing.BillingHelper;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * The main screen: a month calendar with the days that hold runs marked, the Recent and Create
 * buttons, the menu and the ad banner.
 */
public class CalMain extends FragmentActivity implements RobotoCalendarView.RobotoCalendarListener {
	/**
	 * MultiListItem pushes itself here; ListItem pops it to go back to the day's list.
	 */
	static Stack dayStack = new Stack();
	static boolean billingFailed = false;
	static boolean adsPurchased = false;
	BillingHelper billingHelper;
	RobotoCalendarView calendarView;
	Calendar calendar;
	int monthOffset;
	int currentMonth;
	int currentYear;
	int currentDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cal_main);
		findViewById(R.id.recent).setOnClickListener(new RecentClickListener(this));
		findViewById(R.id.create).setOnClickListener(new CreateClickListener(this));

		Handler handler = new Handler();
		handler.post(new PostRunnable(this, handler));

		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.adContainer, new AdFragment()).commit();

		billingHelper = new BillingHelper(this);
		billingHelper.startSetup(new BillingInitListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs may have been added, edited or deleted while another screen was open.
		if (calendarView != null)
			showMonth();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (billingHelper != null)
			billingHelper.dispose();
		billingHelper = null;
	}

	/**
	 * Shows the month of calendar, marks today and the days that hold runs.
	 */
	private void showMonth() {
		calendarView.a(calendar);
		calendarView.a(new Date());
		loadEventsForMonth(currentMonth + 1);
	}

	/**
	 * month counts from 1; the year is currentYear.
	 */
	void loadEventsForMonth(int month) {
		RecordsDatabase db = new RecordsDatabase(this);
		List runs = db.getRecordsByMonthAndYear(String.valueOf(month), String.valueOf(currentYear));
		db.close();
		for (Object run : runs) {
			Date date = ((RunRecord) run).parseDate();
			if (date != null)
				calendarView.markDay(date);
		}
	}

	private void moveMonth(int by) {
		monthOffset += by;
		calendar = Calendar.getInstance(Locale.getDefault());
		calendar.add(Calendar.MONTH, monthOffset);
		currentMonth = calendar.get(Calendar.MONTH);
		currentYear = calendar.get(Calendar.YEAR);
		showMonth();
	}

	@Override
	public void onLeftButtonClick() {
		moveMonth(-1);
	}

	@Override
	public void onRightButtonClick() {
		moveMonth(1);
	}

	/**
	 * No run that day opens Create on it, one run opens it in ListItem, several the day's list.
	 */
	@Override
	public void onDateSelected(Date date) {
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		String picked = (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH) + "/" + day.get(Calendar.YEAR);
		RecordsDatabase db = new RecordsDatabase(this);
		List found = db.searchByDate(picked);
		db.close();
		Intent intent;
		if (found.isEmpty()) {
			intent = new Intent(this, Create.class);
			intent.putExtra("date", picked);
		} else if (found.size() == 1) {
			intent = new Intent(this, ListItem.class);
			intent.putExtra("dbid", String.valueOf(((RunRecord) found.get(0)).getDbId()));
		} else {
			intent = new Intent(this, MultiListItem.class);
			intent.putExtra("date", picked);
		}
		startActivity(intent);
	}

	/**
	 * Opens the newest run, the one logged last.
	 */
	public void loadRecent(View view) {
		RecordsDatabase db = new RecordsDatabase(this);
		List runs = db.getRecordsExcludingPlaceholders();
		db.close();
		RunRecord newest = null;
		for (Object run : runs) {
			if (newest == null || ((RunRecord) run).getDbId() > newest.getDbId())
				newest = (RunRecord) run;
		}
		if (newest == null) {
			showMessage("You haven't logged any runs yet.");
			return;
		}
		Intent intent = new Intent(this, ListItem.class);
		intent.putExtra("dbid", String.valueOf(newest.getDbId()));
		startActivity(intent);
	}

	public void showMessage(String message) {
		Units.showHeadsUp(message, this);
	}

	void hideAds() {
		if (AdFragment.adView != null)
			AdFragment.adView.a();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.cal_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_shoes:
			startActivity(new Intent(this, Shoes.class));
			return true;
		case R.id.action_stats:
			startActivity(new Intent(this, Stats.class));
			return true;
		case R.id.action_settings:
			startActivity(new Intent(this, Settings.class));
			return true;
		case R.id.action_remove_ads:
			billingHelper.launchPurchaseFlow(this, "no_ads", 10001, new PurchaseListener(this));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Holds the banner; AdListener takes it away when it loads after "no_ads" is owned.
	 */
	public static class AdFragment extends Fragment {
		static AdView adView;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			adView = new AdView(getActivity());
			adView.setAdListener(new AdListener(this));
			adView.loadAd();
			return adView;
		}
	}
}
