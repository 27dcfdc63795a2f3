/*
 * Runtime annotation for methods and fields holding one enabled switch, which is true unless it is
 * set to false.
 */
package com.flurry.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MarkerAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface ElementToggle {

	boolean enabled() default true;
	
}
