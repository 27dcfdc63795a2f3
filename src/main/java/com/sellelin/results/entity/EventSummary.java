/*
 * A plain mutable record of an event's text fields and three flags, with its status defaulting to
 * FUTURE.
 */
package com.sellelin.results.entity;

public class EventSummary {
	public String code, name, location, venue, type, date, sport;
	public boolean flagged = false, archived = false, featured = false;
	public EventStatus status = EventStatus.FUTURE;
}
