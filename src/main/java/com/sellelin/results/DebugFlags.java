/*
 * Holds one compile-time constant debug switch, set to false.
 */
package com.sellelin.results;

public final class DebugFlags {
	public static final boolean ENABLED = false;
}
