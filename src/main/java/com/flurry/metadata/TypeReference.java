/*
 * Without @Retention it gets CLASS retention, so reflection cannot see it; type has no default.
 */
package com.flurry.metadata;

public @interface TypeReference {

	public String property() default "";
	
	/**
	 * Reference type.
	 */
	public Class<?> type();
	
}
