package com.galdera.runner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Helper over the single "records" table. Each method opens the database itself, and rows are
 * mapped to RunRecord by column position, not by name.
 */
public class RecordsDatabase extends SQLiteOpenHelper {
	
	/**
	 * Order must match the index reads in getRecord: 0 is id, through 9, which is isMetric.
	 */
	private static final String[] columns = { "id", "name", "miles", "time", "notes", "date", "type", "shoe", "feel", "isMetric" };
	
	public RecordsDatabase(Context context) {
		// Schema version 5. Raising it makes the helper call onUpgrade with the old version.
		super(context, "RecordsDB", null, 5);
	}
	
	/**
	 * All rows, placeholders included, in ascending id order. Returns an empty list when the table
	 * is empty.
	 */
	public List getAllRecords() {
		List records = new LinkedList();
		String query = "SELECT * FROM records ORDER BY id";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		
		if (cursor.moveToFirst())
			do {
				RunRecord record = new RunRecord();
				// SELECT * returns columns in table order, so index 8 is feel and 9 is isMetric.
				// The ALTERs in onUpgrade append both at the end, which keeps the same positions
				// on upgraded databases.
				record.setDbId(Integer.parseInt(cursor.getString(0)));
				record.setName(cursor.getString(1));
				record.setMiles(Float.parseFloat(cursor.getString(2)));
				record.setTime(Float.parseFloat(cursor.getString(3)));
				record.setNotes(cursor.getString(4));
				record.setDate(cursor.getString(5));
				record.setRunType(cursor.getString(6));
				record.setShoeName(cursor.getString(7));
				
				//feel and isMetric are both nullable, so check to avoid the default of 0
				if(cursor.getString(8)==null)
					record.setFeel(5);
				else
					record.setFeel(Integer.parseInt(cursor.getString(8)));
				// The isMetric column is stored on the record as its unit. A null gives 0,
				// just as a null feel above gives 5.
				if(cursor.getString(9)==null)
					record.setUnit(0); //isMetric will be 0 or 1
				else
					record.setUnit(Integer.parseInt(cursor.getString(9)));
				records.add(record);
			} while (cursor.moveToNext());
			
		cursor.close();
		return records;
	}
	
	/**
	 * Method which returns all run records excluding placeholders
	 */
	public List getRecordsExcludingPlaceholders() {
		List records = new LinkedList();
		// Dates containing "10/10/10" mark placeholder rows. The shoe totals, counts, maxima and
		// getTotalMiles filter them out with the same pattern.
		String query = "SELECT * FROM records WHERE date NOT LIKE '%10/10/10%' ORDER BY date ASC";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		
		if (cursor.moveToFirst())
			do {
				RunRecord record = new RunRecord();
				record.setDbId(Integer.parseInt(cursor.getString(0)));
				record.setName(cursor.getString(1));
				record.setMiles(Float.parseFloat(cursor.getString(2)));
				record.setTime(Float.parseFloat(cursor.getString(3)));
				record.setNotes(cursor.getString(4));
				record.setDate(cursor.getString(5));
				record.setRunType(cursor.getString(6));
				record.setShoeName(cursor.getString(7));
				
				//feel and isMetric are both nullable, so check to avoid the default of 0
				if(cursor.getString(8)==null)
					record.setFeel(5);
				else
					record.setFeel(Integer.parseInt(cursor.getString(8)));
				if(cursor.getString(9)==null)
					record.setUnit(0); //isMetric will be 0 or 1
				else
					record.setUnit(Integer.parseInt(cursor.getString(9)));
				records.add(record);
			} while (cursor.moveToNext());
			
		cursor.close();
		return records;
	}
	
	/**
	 * Matches the whole stored date, so "1/5/2015" finds no "11/5/2015" run, newest id first. The
	 * value is bound as a parameter, so quotes in it need no escaping.
	 */
	public List searchByDate(String date) {
		List records = new LinkedList();
		String query = "SELECT * FROM records WHERE date like ? ORDER BY id DESC";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { date });
		
		if (cursor.moveToFirst())
			do {
				RunRecord record = new RunRecord();
				record.setDbId(Integer.parseInt(cursor.getString(0)));
				record.setName(cursor.getString(1));
				record.setMiles(Float.parseFloat(cursor.getString(2)));
				record.setTime(Float.parseFloat(cursor.getString(3)));
				record.setNotes(cursor.getString(4));
				record.setDate(cursor.getString(5));
				record.setRunType(cursor.getString(6));
				record.setShoeName(cursor.getString(7));
				
				//feel and isMetric are both nullable, so check to avoid the default of 0
				if(cursor.getString(8)==null)
					record.setFeel(5);
				else
					record.setFeel(Integer.parseInt(cursor.getString(8)));
				if(cursor.getString(9)==null)
					record.setUnit(0); //isMetric will be 0 or 1
				else
					record.setUnit(Integer.parseInt(cursor.getString(9)));
				records.add(record);
			} while (cursor.moveToNext());
			
		cursor.close();
		return records;
	}
	
	//method which gets all run records between two dates selected by the user
	public List getRecordsBetweenDates(String from, String to) {
		List records = new LinkedList();
		
		//convert the MM/dd/yyyy input dates to yyyy-MM-dd
		DateFormat storedFormat = new SimpleDateFormat("MM/dd/yyyy");
		// storedFormat parses the caller's MM/dd/yyyy input and later formats each day back for the
		// LIKE terms; isoFormat produces the text handed to org.joda.time.LocalDate.parse.
		DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date fromDate = null;
		Date toDate = null;
		String startDate = "";
		String endDate = "";
		// If either date fails to parse, the stack trace is printed and startDate and endDate keep
		// their initial values.
		try {
			fromDate = storedFormat.parse(from);
			toDate = storedFormat.parse(to);
			startDate = isoFormat.format(fromDate);
			endDate = isoFormat.format(toDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		//parse the reformatted dates
		org.joda.time.LocalDate localStartDate = org.joda.time.LocalDate.parse(startDate);
		org.joda.time.LocalDate localEndDate = org.joda.time.LocalDate.parse(endDate);
		
		//list of every day from the start date to the end date
		List days = new ArrayList();
		for(org.joda.time.LocalDate currentDate = localStartDate; !currentDate.isAfter(localEndDate); currentDate = currentDate.plusDays(1)) {
			days.add(currentDate);
		}
		
		//build one query matching every day in the range
		String query = "SELECT * FROM records WHERE ";
		// Each entry of days adds one LIKE term. The branch at the end of the loop either appends
		// OR or closes the query with ORDER BY.
		for(int i = 0; i < days.size(); i++) {
			// The cleanup strips leading zeros to match stored dates. "03/05/2015" becomes
			// "3/05/2015", then "3/5/2015". "10/05/2015" keeps its "10" and becomes "10/5/2015",
			// while "10/10/2015" is left unchanged.
			org.joda.time.LocalDate currentDate = (org.joda.time.LocalDate) days.get(i);
			//convert back to MM/dd/yyyy to match database date format
			String currentDateString = storedFormat.format(currentDate.toDate());
			
			//clean check on single digit months
			if(currentDateString.substring(0, 1).equals("0"))
				currentDateString = currentDateString.substring(1, currentDateString.length());
			//clean single digit days in single digit months
			if(currentDateString.substring(0, 3).contains("0") && !currentDateString.substring(0, 2).equals("10"))
				currentDateString = currentDateString.replaceFirst("0", "");
			//clean Octobers
			if(currentDateString.substring(0, 2).equals("10") && currentDateString.substring(2, 4).contains("0"))
				currentDateString = "10" + currentDateString.substring(2, currentDateString.length()).replaceFirst("0", "");
			//clean Novembers
			if(currentDateString.substring(0, 2).equals("11") && currentDateString.substring(2, 4).contains("0"))
				currentDateString = "11" + currentDateString.substring(2, currentDateString.length()).replaceFirst("0", "");
			//clean Decembers
			if(currentDateString.substring(0, 2).equals("12") && currentDateString.substring(2, 4).contains("0"))
				currentDateString = "12" + currentDateString.substring(2, currentDateString.length()).replaceFirst("0", "");
			
			//add to query
			//make sure we are not on last day of range
			if(!currentDate.isEqual(localEndDate))
				query+= "date LIKE '" + currentDateString + "' OR ";
			else
				query+= "date LIKE '" + currentDateString + "' ORDER BY date ASC";
		}
		
		Log.d("Query", query);
		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		
		if (cursor.moveToFirst())
			do {
				RunRecord record = new RunRecord();
				record.setDbId(Integer.parseInt(cursor.getString(0)));
				record.setName(cursor.getString(1));
				record.setMiles(Float.parseFloat(cursor.getString(2)));
				record.setTime(Float.parseFloat(cursor.getString(3)));
				record.setNotes(cursor.getString(4));
				record.setDate(cursor.getString(5));
				record.setRunType(cursor.getString(6));
				record.setShoeName(cursor.getString(7));
				
				//feel and isMetric are both nullable, so check to avoid the default of 0
				if(cursor.getString(8)==null)
					record.setFeel(5);
				else
					record.setFeel(Integer.parseInt(cursor.getString(8)));
				if(cursor.getString(9)==null)
					record.setUnit(0); //isMetric will be 0 or 1
				else
					record.setUnit(Integer.parseInt(cursor.getString(9)));
				records.add(record);
			} while (cursor.moveToNext());
			
		cursor.close();
		return records;
	}
	
	/**
	 * Uses the columns projection, so the positions read here follow that array rather than the
	 * table order.
	 */
	public RunRecord getRecord(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("records", columns, " id = ?", new String[] { String.valueOf(id) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();
		RunRecord record = new RunRecord();
		
		record.setDbId(Integer.parseInt(cursor.getString(0)));
		record.setName(cursor.getString(1));
		record.setMiles(Float.parseFloat(cursor.getString(2)));
		record.setTime(Float.parseFloat(cursor.getString(3)));
		record.setNotes(cursor.getString(4));
		record.setDate(cursor.getString(5));
		record.setRunType(cursor.getString(6));
		record.setShoeName(cursor.getString(7));
		
		//feel and isMetric are both nullable, so check to avoid the default of 0
		if(cursor.getString(8)==null)
			record.setFeel(5);
		else
			record.setFeel(Integer.parseInt(cursor.getString(8)));
		if(cursor.getString(9)==null)
			record.setUnit(0); //isMetric will be 0 or 1
		else
			record.setUnit(Integer.parseInt(cursor.getString(9)));
		
		cursor.close();
		return record;
	}
	
	/**
	 * id is left out so that AUTOINCREMENT assigns it, and the record's dbId is not used. The
	 * database is closed afterwards; later calls reopen it through the helper.
	 */
	public void insertRecord(RunRecord record) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", record.getName());
		values.put("miles", record.getMiles());
		values.put("time", record.getTime());
		values.put("notes", record.getNotes());
		values.put("date", record.getDate());
		values.put("type", record.getRunType());
		values.put("shoe", record.getShoeName());
		values.put("feel", record.getFeel());
		values.put("isMetric", record.getUnit());
		db.insert("records", null, values);
		db.close();
	}
	
	//gets the total miles on shoes matching the given name
	public float getTotalMilesForShoe(String shoe) {
		float totalQuant = 0;
		//replace allows quotes to be accepted into search query
		String query = "SELECT miles,isMetric FROM records WHERE shoe LIKE '%" + shoe.replace("'", "''") + "%' AND date NOT LIKE '%10/10/10%'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		
		Units units = new Units();

		if (cursor.moveToFirst()) {
			// isMetric 0 means miles holds miles; any other value means kilometres, converted with
			// kmToMiles. Its String result has commas swapped for dots, since Float.parseFloat
			// accepts only a dot as the decimal separator.
			do {
				//if value is zero, it is in miles, else it is in km
				if(Integer.parseInt(cursor.getString(1))==0) //literal 0
					totalQuant += Float.parseFloat(cursor.getString(0).replace(",", "."));
				else
					totalQuant += Float.parseFloat(units.kmToMiles(Float.parseFloat(cursor.getString(0))).replace(",", ".")); //km
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return totalQuant;
	}
	
	/**
	 * Overwrites every column of the row whose id equals the record's dbId. Returns the number of
	 * rows changed, which is 0 when no row has that id.
	 */
	public int updateRecord(RunRecord record) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", record.getName());
		values.put("miles", record.getMiles());
		values.put("time", record.getTime());
		values.put("notes", record.getNotes());
		values.put("date", record.getDate());
		values.put("type", record.getRunType());
		values.put("shoe", record.getShoeName());
		values.put("feel", record.getFeel());
		values.put("isMetric", record.getUnit());
		int i = db.update("records", values, "id = ?", new String[] { String.valueOf(record.getDbId()) });
		db.close();
		return i;
	}
	
	//finds record by ID
	public RunRecord findRecordById(int id) {
		// id is the primary key, so at most one row matches. Returns null when none does.
		String query = "SELECT * FROM records WHERE ID=" + id;
		RunRecord record = null;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst())
			do {
				record = new RunRecord();
				record.setDbId(Integer.parseInt(cursor.getString(0)));
				record.setName(cursor.getString(1));
				record.setMiles(Float.parseFloat(cursor.getString(2)));
				record.setTime(Float.parseFloat(cursor.getString(3)));
				record.setNotes(cursor.getString(4));
				record.setDate(cursor.getString(5));
				record.setRunType(cursor.getString(6));
				record.setShoeName(cursor.getString(7));
				
				//feel and isMetric are both nullable, so check to avoid the default of 0
				if(cursor.getString(8)==null)
					record.setFeel(5);
				else
					record.setFeel(Integer.parseInt(cursor.getString(8)));
				if(cursor.getString(9)==null)
					record.setUnit(0); //isMetric will be 0 or 1
				else
					record.setUnit(Integer.parseInt(cursor.getString(9)));
			} while (cursor.moveToNext());
		cursor.close();
		return record;
	}
	
	/**
	 * Only rows whose date contains "10/10/10", the complement of getRecordsExcludingPlaceholders.
	 * No ORDER BY is given.
	 */
	public List getPlaceholderRecords() {
		List records = new LinkedList();
		String query = "SELECT * FROM records WHERE date LIKE '%10/10/10%'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst())
			do {
				RunRecord record = new RunRecord();
				record.setDbId(Integer.parseInt(cursor.getString(0)));
				record.setName(cursor.getString(1));
				record.setMiles(Float.parseFloat(cursor.getString(2)));
				record.setTime(Float.parseFloat(cursor.getString(3)));
				record.setNotes(cursor.getString(4));
				record.setDate(cursor.getString(5));
				record.setRunType(cursor.getString(6));
				record.setShoeName(cursor.getString(7));
				
				//feel and isMetric are both nullable, so check to avoid the default of 0
				if(cursor.getString(8)==null)
					record.setFeel(5);
				else
					record.setFeel(Integer.parseInt(cursor.getString(8)));
				if(cursor.getString(9)==null)
					record.setUnit(0); //isMetric will be 0 or 1
				else
					record.setUnit(Integer.parseInt(cursor.getString(9)));
				records.add(record);
			} while (cursor.moveToNext());
		
		cursor.close();
		return records;
	}
	
	/**
	 * Method which returns all records for certain month/year
	 */
	public List getRecordsByMonthAndYear(String month, String year) {
		List records = new LinkedList();
		String query = "SELECT * FROM records WHERE date LIKE ? ORDER BY id DESC";
		String pattern = "";
		// Month "1" gets a slash so it cannot match months 10 to 12. Year "2015" gives "1/%2015",
		// while month "3" gives "3%2015" and month "10" gives "10%2015". This relies on stored
		// dates starting with the month without a leading zero.
		if(month.equals("1"))
			pattern = "1/%" + year;
		else
			pattern = month + "%" + year;
		
		Log.d("Query",query);
		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, new String[] { pattern });
		
		if (cursor.moveToFirst())
			do {
				RunRecord record = new RunRecord();
				record.setDbId(Integer.parseInt(cursor.getString(0)));
				record.setName(cursor.getString(1));
				record.setMiles(Float.parseFloat(cursor.getString(2)));
				record.setTime(Float.parseFloat(cursor.getString(3)));
				record.setNotes(cursor.getString(4));
				record.setDate(cursor.getString(5));
				record.setRunType(cursor.getString(6));
				record.setShoeName(cursor.getString(7));
				
				//feel and isMetric are both nullable, so check to avoid the default of 0
				if(cursor.getString(8)==null)
					record.setFeel(5);
				else
					record.setFeel(Integer.parseInt(cursor.getString(8)));
				if(cursor.getString(9)==null)
					record.setUnit(0); //isMetric will be 0 or 1
				else
					record.setUnit(Integer.parseInt(cursor.getString(9)));
				records.add(record);
			} while (cursor.moveToNext());
			
		cursor.close();
		return records;
	}
	
	/**
	 * Sums time as stored, with no unit conversion, over the same shoe and placeholder filter as
	 * getTotalMilesForShoe. Returns 0 when nothing matches.
	 */
	public float getTotalTimeForShoe(String shoe) {
		float totalTime = 0;
		String query = "SELECT time FROM records WHERE shoe LIKE '%" + shoe.replace("'", "''") + "%' AND date NOT LIKE '%10/10/10%'";
		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);		
		if (cursor.moveToFirst()) {
			do {
				totalTime += Float.parseFloat(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return totalTime;
	}
	
	//deletes a record
	public void deleteRecord(RunRecord record) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("records", "id = ?", new String[] { String.valueOf(record.getDbId()) });
		db.close();
	}
	
	/**
	 * Applies the same unit rule as getTotalMilesForShoe across all non-placeholder runs, giving a
	 * total in miles.
	 */
	public float getTotalMiles() {
		float totalQuant = 0;
		//doesn't include placeholder records
		String query = "SELECT miles,isMetric FROM records WHERE date NOT LIKE '%10/10/10%'";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		
		Units units = new Units();

		if (cursor.moveToFirst()) {
			do {
				//if value is zero, it is in miles, else it is in km
				if(Integer.parseInt(cursor.getString(1))==0) //literal 0
					totalQuant += Float.parseFloat(cursor.getString(0));
				else {
					// The comma branch swaps a decimal comma for a dot before parsing. The other
					// branch parses the kmToMiles text as it is.
					if(units.kmToMiles(Float.parseFloat(cursor.getString(0))).contains(","))
						totalQuant += Float.parseFloat(units.kmToMiles(Float.parseFloat(cursor.getString(0))).replace(",", "."));
					else
						totalQuant += Float.parseFloat(units.kmToMiles(Float.parseFloat(cursor.getString(0))));
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return totalQuant;
	}
	
	public long countRunsForShoe(String shoe) {
		// replaceAll with a plain quote acts like replace here, doubling each quote. Counts
		// non-placeholder rows whose shoe contains the text.
		String query = "SELECT COUNT(*) FROM records WHERE shoe LIKE '%" + shoe.replaceAll("'", "''") + "%' AND date NOT LIKE '%10/10/10%'";
		SQLiteDatabase db = this.getWritableDatabase();
		SQLiteStatement statement = db.compileStatement(query);
		long count = statement.simpleQueryForLong();
		statement.close();
		return count;
	}
	
	public long countRuns() {
		String query = "SELECT Count(*) FROM records WHERE date NOT LIKE '%10/10/10%'";
		SQLiteDatabase db = this.getWritableDatabase();
		SQLiteStatement statement = db.compileStatement(query);
		long count = statement.simpleQueryForLong();
		statement.close();
		return count;
	}
	
	//finds the placeholder record for a shoe, the last match wins
	public RunRecord findPlaceholderForShoe(String shoe) {
		String query = "SELECT * FROM records WHERE shoe LIKE '%" + shoe.replace("'", "''") + "%' AND date LIKE '%10/10/10%'";
		RunRecord record = null;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		// Returns null when nothing matches. With no ORDER BY, SQLite decides which matching row
		// comes last.
		if (cursor.moveToFirst())
			do {
				record = new RunRecord();
				record.setDbId(Integer.parseInt(cursor.getString(0)));
				record.setName(cursor.getString(1));
				record.setMiles(Float.parseFloat(cursor.getString(2)));
				record.setTime(Float.parseFloat(cursor.getString(3)));
				record.setNotes(cursor.getString(4));
				record.setDate(cursor.getString(5));
				record.setRunType(cursor.getString(6));
				record.setShoeName(cursor.getString(7));
				
				//feel and isMetric are both nullable, so check to avoid the default of 0
				if(cursor.getString(8)==null)
					record.setFeel(5);
				else
					record.setFeel(Integer.parseInt(cursor.getString(8)));
				if(cursor.getString(9)==null)
					record.setUnit(0); //isMetric will be 0 or 1
				else
					record.setUnit(Integer.parseInt(cursor.getString(9)));
			} while (cursor.moveToNext());
		cursor.close();
		return record;
	}
	
	/**
	 * Returns the largest stored miles value among rows with isMetric 0, with no unit conversion.
	 */
	public float getMaxMilesImperial() {
		float maxDistance = 0;
		String query = "SELECT MAX(miles) FROM records WHERE date NOT LIKE '%10/10/10%' AND isMetric = 0";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		
		if (cursor.moveToFirst()) {
			do {
				try {
					// MAX over no rows yields NULL, and Float.parseFloat(null) throws a
					// NullPointerException, which this catch turns into 0.
					maxDistance = Float.parseFloat(cursor.getString(0));
				} catch (NullPointerException e) {
					maxDistance = 0;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return maxDistance;
	}
	
	/**
	 * Same as getMaxMilesImperial, but for rows with isMetric 1. The value stays in the stored
	 * unit and is not converted to miles.
	 */
	public float getMaxMilesMetric() {
		float maxDistance = 0;
		String query = "SELECT MAX(miles) FROM records WHERE date NOT LIKE '%10/10/10%' AND isMetric = 1";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		
		if (cursor.moveToFirst()) {
			do {
				try {
					maxDistance = Float.parseFloat(cursor.getString(0));
				} catch (NullPointerException e) {
					maxDistance = 0;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return maxDistance;
	}
	
	public float getTotalTime() {
		float totalQuant = 0;
		// Sums time over every row, placeholders included, unlike getTotalTimeForShoe. An empty
		// table gives NULL, which the catch below maps to 0.
		String query = "SELECT SUM(time) FROM records";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		
		if (cursor.moveToFirst()) {
			do {
				try {
					totalQuant = Float.parseFloat(cursor.getString(0));
				} catch (NullPointerException e) {
					totalQuant = 0;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return totalQuant;
	}
	
	public List getLatestRecords() {
		List records = new LinkedList();
		// Returns a list of at most one record, the one with the highest id. The list is empty
		// when the table is empty.
		String query = "SELECT * FROM records ORDER BY id DESC LIMIT 1"; //only select latest record
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		
		if (cursor.moveToFirst())
			do {
				RunRecord record = new RunRecord();
				record.setDbId(Integer.parseInt(cursor.getString(0)));
				record.setName(cursor.getString(1));
				record.setMiles(Float.parseFloat(cursor.getString(2)));
				record.setTime(Float.parseFloat(cursor.getString(3)));
				record.setNotes(cursor.getString(4));
				record.setDate(cursor.getString(5));
				record.setRunType(cursor.getString(6));
				record.setShoeName(cursor.getString(7));
				
				if(cursor.getString(8)==null)
					record.setFeel(5);
				else
					record.setFeel(Integer.parseInt(cursor.getString(8)));
				if(cursor.getString(9)==null)
					record.setUnit(0);
				else
					record.setUnit(Integer.parseInt(cursor.getString(9)));
				records.add(record);
			} while (cursor.moveToNext());
			
		cursor.close();
		return records;
	}
	
	public void onCreate(SQLiteDatabase db) {
		// Column order here fixes the positions the readers use: 8 is feel and 9 is isMetric.
		db.execSQL("CREATE TABLE records ( id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, miles REAL, time REAL, notes TEXT, date TEXT, type TEXT, shoe TEXT, feel INTEGER, isMetric INTEGER )");
	}
	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each ALTER runs alone and its failure is swallowed, so a column that already exists does
		// not stop the other from being added. Databases created at version 5 get both columns
		// from onCreate instead.
		if (oldVersion < 5) {
			try {
				// Added on version#5
				db.execSQL("ALTER TABLE records ADD COLUMN feel INTEGER");
			} catch (Exception localException) {}
			try {
				// Added on version#5
				db.execSQL("ALTER TABLE records ADD COLUMN isMetric INTEGER");
			} catch (Exception localException) {}
			// Older runs were all logged in miles; the totals parse isMetric and need a value.
			db.execSQL("UPDATE records SET isMetric = ? WHERE isMetric IS NULL", new Object[] { 0 });
		}
	}
	
}
