/*
 * Runtime annotation for fields, methods and parameters, holding an enabled switch that is true
 * unless set otherwise.
 */
package com.flurry.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MarkerAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ElementFlag {

	boolean enabled() default true;
	
}
