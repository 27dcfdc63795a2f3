/*
 * Runtime annotation for fields and methods holding an alias string, which is "defaultReference"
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
public @interface ReferenceAlias {

	String alias() default "defaultReference";
	
}
