/*
 * Formats a float with exactly two decimals through the "0.00" pattern, so 5 becomes "5.00" and
 * 3.456 becomes "3.46".
 */
package com.galdera.runner;

import java.text.DecimalFormat;

public class GraphValueFormatter implements com.github.mikephil.charting.h.i { 
	final Graph graph;
	private DecimalFormat formatter;
	
	public GraphValueFormatter(Graph graph) {
		this.graph = graph;
		this.formatter = new DecimalFormat("0.00"); 
	} 
	
	@Override
	public String a(float value) { 
		return formatter.format(value); 
	}
	
}
