/*
 * Class-level runtime annotation that picks which AutoDetectMode values apply and a Visibility
 * level for each member kind. Every level defaults to Visibility.DEFAULT, which
 * Visibility.isVisible treats as not visible.
 */
package com.flurry.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MarkerAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface VisibilityConfig {

	AutoDetectMode[] autoDetectModes() default AutoDetectMode.ALL;
	
	Visibility getterVisibility() default Visibility.DEFAULT;
	
	Visibility isGetterVisibility() default Visibility.DEFAULT;
	
	Visibility setterVisibility() default Visibility.DEFAULT;
	
	Visibility creatorVisibility() default Visibility.DEFAULT;

	Visibility fieldVisibility() default Visibility.DEFAULT;

}
