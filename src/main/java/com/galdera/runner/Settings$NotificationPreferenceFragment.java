package com.galdera.runner;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.preference.PreferenceFragment;

@TargetApi(11)
public class Settings$NotificationPreferenceFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.addPreferencesFromResource(R.xml.pref_notification);
        // Only the ringtone summary is bound; the simple screen binds none from this file.
        Settings.bindPreferenceSummaryToValue(this.findPreference("notifications_new_message_ringtone"));
    }
}
