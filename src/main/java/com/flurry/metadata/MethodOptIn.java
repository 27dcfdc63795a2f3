/*
 * Runtime-visible method annotation with one boolean switch, enabled, which is true whenever it is
 * left out.
 */
package com.flurry.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MarkerAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodOptIn {

	boolean enabled() default true;
	
}
