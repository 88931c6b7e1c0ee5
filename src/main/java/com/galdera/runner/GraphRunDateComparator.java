/*
 * Orders RunRecord objects by comparing their parseDate results. The stored graph is never read,
 * and non-RunRecord arguments fail the cast in compare.
 */
package com.galdera.runner;

import java.util.Comparator;

class GraphRunDateComparator implements Comparator {
	final Graph graph;
	
	GraphRunDateComparator(Graph graph) {
		this.graph = graph;
	}

	public int compareByDate(RunRecord one, RunRecord two) {
		int compareVal = 0;
    	
    	compareVal = one.parseDate().compareTo(two.parseDate());
    	
    	return compareVal;
    }

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByDate((RunRecord)arg0, (RunRecord)arg1);
	}
}
