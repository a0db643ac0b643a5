/*
 * Runtime marker on a getter declaring it a table column; BaseUpdate reads its fieldType and
 * remark into a MetaData entry when it builds a class's column list.
 */
package com.calnoto.game.log.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
	public String fieldType();

	public String remark();
}
