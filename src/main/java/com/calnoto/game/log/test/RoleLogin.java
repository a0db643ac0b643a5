/*
 * Player log record built on LogTemplate4Player that adds no columns and reports TableType.DAY.
 * Its main method does nothing.
 */
package com.calnoto.game.log.test;

import com.calnoto.game.log.template.LogTemplate4Player;
import com.calnoto.game.log.util.TableType;

public class RoleLogin extends LogTemplate4Player {

	public static void main(String[] args) {
		
	}

	@Override
	public TableType getTableType() {
		return TableType.DAY;
	}

}
