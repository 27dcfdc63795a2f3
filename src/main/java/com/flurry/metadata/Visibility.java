/*
 * Ranks member access levels and tests a reflected member's modifiers against the level chosen.
 */
package com.flurry.metadata;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public enum Visibility {

	ANY,
		
	NON_PRIVATE,
	
	PROTECTED_AND_PUBLIC,
	
	PUBLIC_ONLY,
	
	NONE,
	
	DEFAULT;

	/**
	 * Package-private members pass NON_PRIVATE but fail PROTECTED_AND_PUBLIC and PUBLIC_ONLY; NONE
	 * and DEFAULT always return false.
	 */
	public boolean isVisible(Member member) {
		switch (this) {
		case ANY:
			return true;
		case NON_PRIVATE:
			return !Modifier.isPrivate(member.getModifiers());
		case PROTECTED_AND_PUBLIC:
			if (Modifier.isProtected(member.getModifiers())) {
				return true;
			}
			return Modifier.isPublic(member.getModifiers());
		case PUBLIC_ONLY:
			return Modifier.isPublic(member.getModifiers());
		case NONE:
		default:
			return false;
		}
	}
	
}
