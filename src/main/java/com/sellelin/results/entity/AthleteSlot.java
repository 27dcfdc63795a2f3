/*
 * Holds one Athlete with an int kind flag so a single list can mix athlete rows and team rows.
 */
package com.sellelin.results.entity;

//pairs an athlete with its kind: athlete or team
public class AthleteSlot {
	public static final int KIND_ATHLETE = 0;
	public static final int KIND_TEAM = 1;
	
	/**
	 * Expected to be KIND_ATHLETE or KIND_TEAM, but setKind accepts any int; the no-arg
	 * constructor leaves it 0, which equals KIND_ATHLETE.
	 */
	private int kind;
	private Athlete athlete;
	
	public AthleteSlot() {}
	
	public AthleteSlot(Athlete athlete, int kind) {
		this.athlete = athlete; this.kind = kind;
	}
	
	public int getKind() {
		return kind;
	}
	
	public void setKind(int k) {
		kind = k;
	}
	
	public void setAthlete(Athlete a) {
		athlete = a;
	}
	
	public Athlete getAthlete() {
		return athlete;
	}
}
