/*
 * Turns a float into text with Units.formatTime, the same formatting Stats uses for total time.
 */
package com.galdera.runner;

public class GraphPaceFormatter implements com.github.mikephil.charting.h.i {
	final Graph graph;
	private Units converter;
	
	public GraphPaceFormatter(Graph graph) {
		this.graph = graph;
		converter = new Units();
	}

	@Override
	public String a(float value) {
		return converter.formatTime(value);
	}
}
