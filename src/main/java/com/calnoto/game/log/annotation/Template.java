/*
 * Runtime class-level annotation that holds one necessaryFields string for the annotated type.
 */
package com.calnoto.game.log.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Template {
	public String necessaryFields();
}
