/*
 * Resolves the package's launcher intent as a launcher would, builds that activity with it and
 * prints the month title, the days with runs, the two button labels, the options menu titles and
 * whether the banner is visible. The cast to CalMain fails if the launcher activity is another
 * class.
 */
package com.galdera.runner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host as Android's launcher would and prints the main screen. Not a test:
 * run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchCalMain {

	@Test
	public void launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.galdera.runner");
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		CalMain main = (CalMain) Robolectric.buildActivity(screen, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The calendar's first child is its header bar, whose second child holds the month title.
		ViewGroup bar = (ViewGroup) main.calendarView.getChildAt(0);
		System.out.println("Started " + screen.getName());
		System.out.println("Month: " + ((TextView) bar.getChildAt(1)).getText());
		StringBuilder marked = new StringBuilder();
		// Reuses the tests' view search and mark check, so a day is listed exactly when
		// CalMainTest would count it as marked.
		for (View day : RunFormsTest.find(main.calendarView, Button.class))
			if (CalMainTest.marked((Button) day))
				marked.append(" ").append(((Button) day).getText());
		System.out.println("Days with runs:" + (marked.length() == 0 ? " none" : marked));
		System.out.println("Buttons: " + ((Button) main.findViewById(R.id.recent)).getText() + ", " + ((Button) main.findViewById(R.id.create)).getText());
		Menu menu = shadowOf(main).getOptionsMenu();
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < menu.size(); i++)
			items.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
		System.out.println("Menu: " + items);
		System.out.println("Ad banner shown: " + (CalMain.AdFragment.adView.getVisibility() == View.VISIBLE));
	}
}
