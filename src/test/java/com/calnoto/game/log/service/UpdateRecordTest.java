/*
 * Inserts RoleInfo rows through the service, updates them, and reads the table back to check the
 * result. One test rewrites a row from its own changed object, then rewrites another row chosen by
 * a condition with only one named field written. The other test feeds in three classes whose key
 * declarations are wrong, expects each to be refused with an error line, and checks that a later
 * valid insert still lands. Each test uses its own database and shuts the service down before
 * reading.
 */
package com.calnoto.game.log.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnoto.game.log.TestDb;
import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.annotation.Id;
import com.calnoto.game.log.template.BaseUpdate;
import com.calnoto.game.log.test.RoleInfo;
import com.calnoto.game.log.util.Condition;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class UpdateRecordTest {

	public static class NoKey extends BaseUpdate {
		public String name;
		@Column(fieldType = "varchar(50)", remark = "name")
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
	}

	public static class TwoKeys extends BaseUpdate {
		public int first;
		public int second;
		@Id(autoIncrement = true)
		public int getFirst() { return first; }
		public void setFirst(int first) { this.first = first; }
		@Id(autoIncrement = true)
		public int getSecond() { return second; }
		public void setSecond(int second) { this.second = second; }
	}

	public static class KeyWithoutColumn extends BaseUpdate {
		public int key;
		@Id
		public int getKey() { return key; }
		public void setKey(int key) { this.key = key; }
	}

	static RoleInfo role(long roleId, String roleName, int level, int gold) {
		RoleInfo role = new RoleInfo();
		role.setRoleId(roleId);
		role.setRoleName(roleName);
		role.setLevel(level);
		role.setGold(gold);
		return role;
	}

	@Test
	public void recordsAreInsertedThenUpdatedByKeyAndByCondition() throws Exception {
		GameLogService service = GameLogService.init(TestDb.settings("gamelog_test_update"));
		RoleInfo first = role(1, "first", 10, 100);
		service.insert(first);
		service.insert(role(2, "C:\\second", 20, 200));
		first.setLevel(11);
		first.setGold(101);
		service.update(first);
		// roleId 0 and the name "changed" never reach the table: addUpdateField limits the write
		// to gold, and the row is picked by the roleName condition, so row 2 ends with level 20,
		// its old name and gold 999.
		RoleInfo change = role(0, "changed", 99, 999);
		change.addUpdateField("gold");
		// The backslash in the condition value must survive quoting to match the name stored by
		// the earlier insert.
		change.addQueryCondition(Condition.eq("roleName", "C:\\second"));
		service.update(change);
		service.shutdown();

		List<Map<String, String>> rows = TestDb.query("gamelog_test_update", "select * from RoleInfo order by roleId");
		assertEquals(2, rows.size());
		assertEquals("first", rows.get(0).get("roleName"));
		assertEquals("11", rows.get(0).get("level"));
		assertEquals("101", rows.get(0).get("gold"));
		assertEquals("C:\\second", rows.get(1).get("roleName"));
		assertEquals("20", rows.get(1).get("level"));
		assertEquals("999", rows.get(1).get("gold"));
	}

	@Test
	public void wronglyDeclaredKeyIsRefusedAndTheServiceGoesOn() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// stderr goes to a UTF-8 buffer so the refusal lines can be read, and it is restored in
		// finally so later tests print normally.
		System.setErr(new PrintStream(printed, true, "UTF-8"));
		GameLogService service = GameLogService.init(TestDb.settings("gamelog_test_bad_key"));
		try {
			BaseUpdate[] records = { new NoKey(), new TwoKeys(), new KeyWithoutColumn() };
			for (BaseUpdate record : records) {
				// Each malformed class already reports no primary key before insert is tried.
				assertNull(record.getPrimaryKey());
				service.insert(record);
			}
			service.insert(role(1, "good", 1, 1));
		} finally {
			service.shutdown();
			System.setErr(err);
		}
		String lines = printed.toString("UTF-8");
		assertTrue(lines, lines.contains("更新表 NoKey没有定义主键"));
		assertTrue(lines, lines.contains("更新表 TwoKeys定义了多个主键"));
		assertTrue(lines, lines.contains("更新表 KeyWithoutColumn主键定义错误"));
		// Only one table exists afterwards, so none of the refused classes created a table.
		List<Map<String, String>> rows = TestDb.query("gamelog_test_bad_key", "show tables");
		assertEquals(1, rows.size());
		assertEquals("good", TestDb.query("gamelog_test_bad_key", "select roleName from RoleInfo").get(0).get("roleName"));
	}
}
