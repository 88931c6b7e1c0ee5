/*
 * Builds the app's settings screen in one of two layouts. Before API 11, or on any screen smaller
 * than xlarge, it is a single list assembled in onPostCreate from the general, notification and
 * data-sync XML files; otherwise headers from pref_headers each open one of the three nested
 * fragments. bindPreferenceSummaryToValue attaches one shared listener to a preference and fires
 * it at once with the stored value, so the summary shows from the start. isSimplePreferences picks
 * the layout and is checked by onBuildHeaders, onIsMultiPane and setupSimplePreferencesScreen
 * alike.
 */
package com.galdera.runner;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import java.util.List;

public class Settings extends PreferenceActivity {

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		// TargetApi only quiets lint, so this runtime check is what keeps getActionBar from being
		// called below API 11.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	private static boolean isXLargeTablet(Context context) {
		// Masks out the size bits of screenLayout; only SCREENLAYOUT_SIZE_XLARGE or larger counts.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	private static boolean isSimplePreferences(Context context) {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
				|| !isXLargeTablet(context);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onBuildHeaders(List target) {
		// In simple mode the header list stays empty, and the activity shows the single list built
		// in setupSimplePreferencesScreen instead.
		if (!isSimplePreferences(this)) {
			loadHeadersFromResource(R.xml.pref_headers, target);
		}
	}

	/**
	 * A single static listener serves every bound preference, both in the single list and in the
	 * fragments.
	 */
	private static Preference.OnPreferenceChangeListener sBindSummaryListener = new SummaryChangeListener();

	/**
	 * The stored value is read with getString, with "" when absent, so only preferences saved as
	 * strings can be bound; a stored boolean would make getString throw ClassCastException.
	 */
	static void bindPreferenceSummaryToValue(Preference preference) {
		// Set the listener to watch for value changes.
		preference.setOnPreferenceChangeListener(sBindSummaryListener);

		// Trigger the listener immediately with the preference's
		// current value.
		sBindSummaryListener.onPreferenceChange(preference, PreferenceManager
				.getDefaultSharedPreferences(preference.getContext()).getString(
						preference.getKey(), ""));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();
	}

	@Override
	public boolean onIsMultiPane() {
		// isSimplePreferences is already true on any screen below xlarge, so this holds only on
		// xlarge screens from API 11 on.
		return isXLargeTablet(this) && !isSimplePreferences(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setupSimplePreferencesScreen();
	}

	@SuppressWarnings("deprecation")
	private void setupSimplePreferencesScreen() {
		if (!isSimplePreferences(this)) {
			return;
		}

		// Order matters: each file is appended to the same screen, and a category added just
		// before a file serves as its heading, titled with the string a header uses in the
		// multi-pane layout.
		addPreferencesFromResource(R.xml.pref_general);

		PreferenceCategory fakeHeader = new PreferenceCategory(this);
		fakeHeader.setTitle(R.string.pref_header_notifications);
		getPreferenceScreen().addPreference(fakeHeader);
		addPreferencesFromResource(R.xml.pref_notification);

		fakeHeader = new PreferenceCategory(this);
		fakeHeader.setTitle(R.string.pref_header_data_sync);
		getPreferenceScreen().addPreference(fakeHeader);
		addPreferencesFromResource(R.xml.pref_data_sync);

		// The key lookups come after all three files are added; the import, export, share and
		// delete-backups click listeners are attached only in this single-list layout, and no
		// fragment attaches them.
		bindPreferenceSummaryToValue(findPreference("run_unit"));
		bindPreferenceSummaryToValue(findPreference("weight"));
		bindPreferenceSummaryToValue(findPreference("weight_unit"));
		findPreference("import").setOnPreferenceClickListener(new ImportClickListener(this));
		findPreference("export").setOnPreferenceClickListener(new BackupClickListener(this));
		findPreference("export_send").setOnPreferenceClickListener(new ShareBackupListener(this));
		findPreference("delete_backups").setOnPreferenceClickListener(new ClearBackupsClickListener(this));
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class GeneralPreferenceFragment extends PreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			this.addPreferencesFromResource(R.xml.pref_general);
			Settings.bindPreferenceSummaryToValue(this.findPreference("run_unit"));
			Settings.bindPreferenceSummaryToValue(this.findPreference("weight"));
			Settings.bindPreferenceSummaryToValue(this.findPreference("weight_unit"));
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class NotificationPreferenceFragment extends PreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			this.addPreferencesFromResource(R.xml.pref_notification);
			// Only this fragment binds the ringtone summary; the single list leaves that
			// preference unbound.
			Settings.bindPreferenceSummaryToValue(this.findPreference("notifications_new_message_ringtone"));
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class DataSyncPreferenceFragment extends PreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			// No summaries are bound for the data-sync preferences, in this fragment or in the
			// single list.
			this.addPreferencesFromResource(R.xml.pref_data_sync);
		}
	}
}
