/*
 * Holds one row of the records database: either a run log, or a shoe when its date is the marker
 * "10/10/10", with the shoe's name in shoeName. Fields are filled by the nine-value constructor or
 * by the setters, and the database id is set only through setDbId. toString gives the list text,
 * and parseDate and formatTime turn the stored date and time into a Date or an hh:mm:ss string.
 */
package com.galdera.runner;

import android.app.Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RunRecord extends Activity{

	private String name = null;
	private float miles;
	private float time;
	private String notes;
	private String date;
	private String runType;
	private String shoeName;
	private int id;
	private int feel;
	/**
	 * The no-argument constructor leaves the strings null and the numbers at zero.
	 */
	private int unit = 0;

	public RunRecord(){
		
	}
	
	public RunRecord(String name, float miles, float time, String notes, String date, String runType, String shoeName, int feel, int unit){
		this.name = name;
		this.miles = miles;
		this.time = time;
		this.notes = notes;
		this.date = date;
		this.runType = runType;
		this.shoeName = shoeName;
		this.feel = feel;
		this.unit = unit;
	}
	
	public float getTime() {
		return time;
	}

	public void setTime(float time) {
		this.time = time;
	}
	
	public void setDbId(int id){
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getMiles() {
		float miles = this.miles;
		if(String.valueOf(this.miles).contains(",")){
			miles = Float.parseFloat(String.valueOf(this.miles).replace(",", "."));
		}
		return miles;
	}

	public void setMiles(float miles) {
		this.miles = miles;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setFeel(int feel){
		this.feel = feel;
	}
	
	public String getName() {
		return name;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setUnit(int unit){
		this.unit = unit;
	}
	
	public int getDbId(){
		return id;
	}
	
	public void setRunType(String runType){
		this.runType = runType;
	}
	
	public String getNotes() {
		return notes;
	}

	public void setShoeName(String name){
		this.shoeName = name;
	}
	
	public String getDate() {
		return date;
	}
	
	/**
	 * Parses date with the pattern MM/dd/yyyy; a date that fails to parse is logged and null is
	 * returned, so callers must check for null.
	 */
	public Date parseDate(){
		
		SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy");
		Date newDate = null;
		
		try {
			newDate = fmt.parse(date);
		} catch ( ParseException e) {
			e.printStackTrace();
		}	
		
		return newDate;
		
	}

	public String getRunType(){
		return runType;
	}
	
	public String getShoeName(){
		return shoeName;
	}
	
	public int getFeel(){
		return feel;
	}

	public int getUnit(){
		return unit;
	}
	
	/**
	 * Uses the float overload of Units.formatTime, so time is read as minutes; for example, 90.5
	 * gives "01:30:30".
	 */
	public String formatTime(){
		return new Units().formatTime(getTime());
	}
	
	@Override
	public String toString(){
		
		String record = "";

		if(date.equals("10/10/10")){//Fake log for shoes
			
			record = shoeName;
			
		}else{
		
			// An empty name is replaced by "#" in the field itself, so later getName calls also
			// return "#".
			if(name.length() < 1){
				name = "#";
			}

			record = name +"\n"+date;

		}
		
		return record;
		
	}
	
}
