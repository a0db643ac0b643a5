/*
 * Declares an enum of four constants with no fields or methods.
 */
package com.calnoto.game.log.util;

public enum TableType {

	DAY, MONTH, YEAR, SINGLE
}
