/*
 * Enumerates four inclusion modes; the constants have no fields or behaviour of their own.
 */
package com.flurry.metadata;

public enum InclusionMode {

	PROPERTY,
	
	WRAPPER_OBJECT,
	
	WRAPPER_ARRAY,
	
	EXTERNAL_PROPERTY;
	
}
