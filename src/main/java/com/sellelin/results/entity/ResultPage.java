/*
 * Accumulates ResultSection rows across loaded pages: append adopts the newest total and adds the
 * rows, reset clears both, and hasMore stays true while fewer rows than the total are held, for
 * example 10 rows of 25.
 */
package com.sellelin.results.entity;

import java.util.ArrayList;
import java.util.List;

public class ResultPage {

	private int total = 0;
	
	private List<ResultSection> rows = new ArrayList<ResultSection>();
	
	public List<ResultSection> getRows() {
		return rows;
	}

	public void setTotal(int total) {
		this.total = total;
	}
	
	public void append(ResultPage page) {
		total = page.total;
		rows.addAll(page.getRows());
	}
	
	public void reset() {
		total = 0;
		rows.clear();
	}

	public boolean hasMore() {
		return rows.size() < total;
	}
}
