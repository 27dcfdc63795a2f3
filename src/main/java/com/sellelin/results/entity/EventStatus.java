/*
 * Event states, parcelled by ordinal elsewhere, so constant order matters.
 */
package com.sellelin.results.entity;

public enum EventStatus {
	CURRENT,
	COMPLETED,
	FUTURE
}
