/*
 * Runtime annotation with no elements, allowed on methods and constructors, so only its presence
 * can be detected.
 */
package com.flurry.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MarkerAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface CreatorMarker {

}
