/*
 * Holds one mogul jump's code, difficulty and two judge scores, each defaulting to "-".
 */
package com.sellelin.results.fragments.freestyle.statistics;

class JumpResult
{
	public String jumpCode = "-";
	public String difficulty = "-";
	public String firstScore = "-";
	public String secondScore = "-";
}
