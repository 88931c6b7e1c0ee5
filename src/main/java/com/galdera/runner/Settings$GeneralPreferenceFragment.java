package com.galdera.runner;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.preference.PreferenceFragment;

@TargetApi(11)
public class Settings$GeneralPreferenceFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.addPreferencesFromResource(R.xml.pref_general);
        // Binds the same three summaries as the simple screen, so both layouts show current
        // values.
        Settings.bindPreferenceSummaryToValue(this.findPreference("run_unit"));
        Settings.bindPreferenceSummaryToValue(this.findPreference("weight"));
        Settings.bindPreferenceSummaryToValue(this.findPreference("weight_unit"));
    }
}
