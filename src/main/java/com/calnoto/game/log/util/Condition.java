package com.calnoto.game.log.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds SQL comparison fragments as plain strings; the property name goes in unchanged and only
 * the value is quoted.
 */
public class Condition {

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static String eq(String propertyName, Object value) {
		return propertyName + " = " + dealValue(value);
	}
	/**
	 * No wildcards are added here; the caller puts any % into the value.
	 */
	public static String like(String propertyName, Object value) {
		return propertyName + " like " + dealValue(value);
	}
	public static String gt(String propertyName, Object value) {
		return propertyName + " > " + dealValue(value);
	}
	public static String lt(String propertyName, Object value) {
		return propertyName + " < " + dealValue(value);
	}
	public static String le(String propertyName, Object value) {
		return propertyName + " <= " + dealValue(value);
	}
	public static String ge(String propertyName, Object value) {
		return propertyName + " >= " + dealValue(value);
	}

	// Renders a value as a quoted SQL literal; backslashes inside the value are escaped and single quotes doubled
	private static String dealValue(Object object) {
		if (object instanceof Date) {
			// Dates are written to the second, so milliseconds are dropped; the formatter is shared, so one thread at a time.
			synchronized (dateFormat) {
				return "'" + dateFormat.format(object) + "'";
			}
		} else {
			return object == null ? "null" : "'" + object.toString().replace("\\", "\\\\").replace("'", "''") + "'";
		}
	}
}
