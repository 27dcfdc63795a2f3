/*
 * Runtime annotation for fields and methods holding a name string, which is "defaultReference"
 * when not given.
 */
package com.flurry.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MarkerAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ReferenceName {

	String name() default "defaultReference";
	
}
