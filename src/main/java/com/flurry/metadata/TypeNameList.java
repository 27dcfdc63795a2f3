/*
 * Runtime class annotation listing names, empty by default, with a strict switch that defaults to
 * false.
 */
package com.flurry.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MarkerAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeNameList {

	String[] names() default {};
	
	boolean strict() default false;
	
}
