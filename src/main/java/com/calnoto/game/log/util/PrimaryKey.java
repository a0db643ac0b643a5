/*
 * Bean holding a key column's name and whether its values are auto-incremented, with getters and
 * setters only.
 */
package com.calnoto.game.log.util;

public class PrimaryKey {
	private String name;
	private boolean autoIncrement;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isAutoIncrement() {
		return autoIncrement;
	}

	public void setAutoIncrement(boolean autoIncrement) {
		this.autoIncrement = autoIncrement;
	}
}
