/*
 * Adapter for the Shoes list. Each row's first line is the shoe name and its second the stored
 * miles, shown in kilometres when the run_unit preference is not "0". Preferences are read again
 * for every row, so a unit change shows the next time a row is drawn.
 */
package com.galdera.runner;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class ShoeAdapter extends ArrayAdapter {
	final Shoes shoes;
	final List items;
	
	ShoeAdapter(Shoes shoes, Context context, int resource,	int textViewResourceId, List objects, List items) {
		super(context, resource, textViewResourceId, objects);
		this.shoes = shoes;
		this.items = items;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        TextView tv1 = (TextView) row.findViewById(android.R.id.text1);
        TextView tv2 = (TextView) row.findViewById(android.R.id.text2);
        tv1.setText(((RunRecord) items.get(position)).getShoeName());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(shoes);
        String units = prefs.getString("run_unit", "0");
        Units u = new Units();

        // Example: 5.0 stored miles shows "5.0 mi." under unit "0", and "8.05 km" otherwise, since
        // 5 / 0.6214 rounds to 8.05.
        if(units.equals("0")){
        	tv2.setText(String.valueOf(((RunRecord) items.get(position)).getMiles()+" mi."));
        }else{
        	tv2.setText(String.valueOf(u.milesToKm(((RunRecord) items.get(position)).getMiles())+" km"));
        }

        return row;
    }
}
