/*
 * Runtime annotation for types, methods and fields, itself marked deprecated, with an enabled
 * switch that is true unless set to false.
 */
package com.flurry.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MarkerAnnotation
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD})
public @interface DeprecatedMemberFlag {

	boolean enabled() default true;
	
}
