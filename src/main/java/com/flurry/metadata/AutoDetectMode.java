/*
 * Enumerates member kinds, plus NONE and ALL, used by VisibilityConfig.autoDetectModes.
 */
package com.flurry.metadata;

public enum AutoDetectMode {

	GETTER,
	
	SETTER,
	
	CREATOR,
	
	FIELD,
	
	IS_GETTER,
	
	NONE,
	
	ALL;
	
}
