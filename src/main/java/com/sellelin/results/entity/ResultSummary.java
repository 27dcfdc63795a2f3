/*
 * Mutable bean for one result summary: label, detail and note text, three integer counters and a
 * finished flag, starting as null, 0 and false.
 */
package com.sellelin.results.entity;

public class ResultSummary {

	private String label;
	private String detail;
	private String note;
	private int first;
	private int second;
	private int third;
	/**
	 * Changed only through setFinished; nothing in this class derives it from the counters or the
	 * text fields.
	 */
	private boolean finished;
	
	public String getLabel() {
		return label;
	}
	public void setFirst(int first) {
		this.first = first;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setFinished(boolean f) {
		finished = f;
	}
	
	public String getDetail() {
		return detail;
	}
	public void setSecond(int second) {
		this.second = second;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getNote() {
		return note;
	}
	public void setThird(int third) {
		this.third = third;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public int getFirst() {
		return first;
	}
	public int getSecond() {
		return second;
	}
	public int getThird() {
		return third;
	}
	
	public boolean isFinished() {
		return finished;
	}
}
