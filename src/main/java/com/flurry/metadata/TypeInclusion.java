/*
 * Runtime class annotation shaped like TypeNameList: a names array, empty by default, and a strict
 * switch that is off by default.
 */
package com.flurry.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MarkerAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeInclusion {

	String[] names() default {};

	boolean strict() default false;
	
}
