/*
 * Bean for one result block: title, subtitle, date and venue strings, a URL, and a list of
 * KeyValueItem entries.
 */
package com.sellelin.results.entity;

import java.util.ArrayList;
import java.util.List;

public class ResultSection {

	private String title;
	private String subtitle;
	private String date;
	private String venue;
	private String url;
	/**
	 * Starts as an empty list; setItems swaps in the caller's list by reference, and getImages
	 * returns that same list, so changes made through either reference affect this section.
	 */
	private List<KeyValueItem> items = new ArrayList<KeyValueItem>();
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setItems(List<KeyValueItem> items) {
		this.items = items;	
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getVenue() {
		return venue;
	}
	public void setVenue(String venue) {
		this.venue = venue;
	}
	public List<KeyValueItem> getImages() {
		return items;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
