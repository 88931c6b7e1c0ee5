/*
 * Shared helpers: a static one-button notice dialog, a static check of the span between two dates,
 * and instance methods that format minutes as hh:mm:ss and convert between miles and kilometres
 * with the factor 0.6214. The converters return text with two decimals in the default locale.
 */
package com.galdera.runner;

import android.app.AlertDialog;
import android.content.Context;

import org.joda.time.DateTime;

public class Units {
	
	public static void showHeadsUp(String message, Context c){
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		// The notice cannot be cancelled, so it closes only through OK.
		builder.setTitle("Heads up!").setMessage(message).setCancelable(false).setPositiveButton("OK", new DismissListener());
		AlertDialog headsUp = builder.create();
		headsUp.show();
	}
	
	/**
	 * True when endDate is earlier than 999 days after startDate, both given as MM/dd/yyyy; for
	 * example, 01/01/2014 to 01/01/2016 is 730 days, so the result is true. Text in any other
	 * format makes parseDateTime throw.
	 */
	public static boolean isWithinRange(String startDate, String endDate){
		DateTime d1, d2;
		org.joda.time.format.DateTimeFormatter format = org.joda.time.format.DateTimeFormat.forPattern("MM/dd/yyyy");
		d1 = format.parseDateTime(startDate);
		d2 = format.parseDateTime(endDate);
		return d1.plusDays(999).isAfter(d2);
	}
	
	public String formatTime(double time){
		// Rounded to whole seconds first, so 8.999 gives "00:09:00" rather than "00:08:60".
		time = Math.round(time * 60) / 60.0;

		int hours = (int) (time/60);
		int minutes = (int) (time - hours*60);
		double sec = (time - (hours*60 + minutes))*60;
		int seconds = (int) Math.round(sec);

		return String.format("%02d", hours)+":"+String.format("%02d", minutes)+":"+String.format("%02d", seconds);

	}
	
	/**
	 * Same steps in float; for example, 125.25 minutes gives "02:05:15".
	 */
	public String formatTime(float time){
		time = Math.round(time * 60) / 60f;

		int hours = (int) (time/60);
		int minutes = (int) (time - hours*60);
		float sec = (time - (hours*60 + minutes))*60;
		int seconds = Math.round(sec);

		return String.format("%02d", hours)+":"+String.format("%02d", minutes)+":"+String.format("%02d", seconds);

	}
	
	public String milesToKm(float miles){
		
		// Dividing by 0.6214 turns miles into kilometres; for example, 10 miles gives "16.09".
		return String.format("%.02f", miles / .6214);
		
	}

	public String kmToMiles(float km){
		
		return String.format("%.02f", km * .6214);
		
	}
	
}
