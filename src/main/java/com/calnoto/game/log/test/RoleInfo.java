package com.calnoto.game.log.test;

import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.annotation.Id;
import com.calnoto.game.log.template.BaseUpdate;

/**
 * Updatable record: one row a role, keyed by roleId (not auto-increment, so it is a column too).
 * BaseUpdate reads its public fields.
 */
public class RoleInfo extends BaseUpdate {
	public long roleId;			//角色ID
	public String roleName;		//角色名
	public int level;			//等级
	public int gold;			//元宝

	@Id
	@Column(fieldType = "bigint", remark = "角色ID")
	public long getRoleId() {
		return roleId;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	@Column(fieldType = "varchar(50)", remark = "角色名")
	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	@Column(fieldType = "int", remark = "等级")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(fieldType = "int", remark = "元宝")
	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}
}
