/*
 * Same ordering as GraphRunDateComparator: compare casts both objects to RunRecord and compares
 * what parseDate returns for each.
 */
package com.galdera.runner;

import java.util.Comparator;

class GraphRunDateComparator2 implements Comparator {
	final Graph graph;
	
	GraphRunDateComparator2(Graph graph) {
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
