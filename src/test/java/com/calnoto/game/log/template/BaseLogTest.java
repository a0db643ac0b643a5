/*
 * Checks how log templates map to tables: the table name built from a time and the table type, the
 * column definitions gathered as MetaData, and the required-field check. Helper subclasses fix the
 * table type or override getters, so each assertion isolates one rule.
 */
package com.calnoto.game.log.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnoto.game.log.template.v2.ServerLogTemplate;
import com.calnoto.game.log.test.StallRecordLog;
import com.calnoto.game.log.test.TaskLog_yh;
import com.calnoto.game.log.util.MetaData;
import com.calnoto.game.log.util.TableType;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BaseLogTest {

	/**
	 * The table type is a plain field, so one instance can be walked through every TableType.
	 */
	public static class TypedLog extends ServerLogTemplate {
		TableType type;
		public TableType getTableType() { return type; }
	}

	public static class ChangeLog extends LogTemplate4PlayerChange {
		public String getBeforeChange() { return "before"; }
		public String getAfterChange() { return "after"; }
		public Integer getChangeNum() { return 3; }
		public String getReason() { return "reason"; }
		public TableType getTableType() { return TableType.DAY; }
	}

	/**
	 * Keys each MetaData by field name; the value is its column definition text, a backtick-quoted
	 * name, SQL type and COMMENT clause.
	 */
	static Map<String, String> columns(BaseLog log) {
		Map<String, String> columns = new HashMap<String, String>();
		for (MetaData metaData : log.getMetadata()) {
			columns.put(metaData.getFieldName(), metaData.toString());
		}
		return columns;
	}

	@Test
	public void tableNameFollowsTheTableType() throws Exception {
		long time = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-03-05 10:00").getTime();
		TypedLog log = new TypedLog();
		log.type = TableType.DAY;
		// DAY appends year, month and day digits to the class name, MONTH year and month, YEAR the
		// year only, SINGLE nothing.
		assertEquals("TypedLog_20260305", log.buildTableName(time));
		log.type = TableType.MONTH;
		assertEquals("TypedLog_202603", log.buildTableName(time));
		log.type = TableType.YEAR;
		assertEquals("TypedLog_2026", log.buildTableName(time));
		log.type = TableType.SINGLE;
		assertEquals("TypedLog", log.buildTableName(time));
	}

	@Test
	public void columnsComeFromPrivateFieldsAbstractAndInheritedGetters() {
		Map<String, String> columns = columns(new TaskLog_yh());
		assertEquals("`taskName` varchar(255) COMMENT '任务名称'", columns.get("taskName"));
		// getItemIds is kept as a column under that exact name, accountId comes from a superclass,
		// and tableType is not a column.
		assertTrue(columns.containsKey("getItemIds"));
		assertTrue(columns.containsKey("accountId"));
		assertFalse(columns.containsKey("tableType"));

		columns = columns(new ChangeLog());
		// ChangeLog's getters carry no annotations, yet changeNum still gets type int and a
		// remark, so the definition comes from the superclass.
		assertEquals("`changeNum` int COMMENT '变化数量'", columns.get("changeNum"));
		assertTrue(columns.containsKey("beforeChange"));
		assertTrue(columns.containsKey("roleName"));

		assertEquals("`createServerId` int COMMENT '创建服ID'", columns(new StallRecordLog()).get("createServerId"));
	}

	@Test
	public void necessaryFieldMissingOrEmptyIsRefused() throws Exception {
		// @Template stands on LogTemplate4PlayerChange, not on ChangeLog
		ChangeLog log = new ChangeLog();
		log.setRoleId("1");
		log.setAccountId("2");
		log.setAccount("3");
		log.setCreateServerId(1);
		// roleName is still unset, so the check fails; the next step shows an empty string counts
		// as missing too.
		assertFalse(log.checkNecessaryFields());
		log.setRoleName("");
		assertFalse(log.checkNecessaryFields());
		log.setRoleName("name");
		assertTrue(log.checkNecessaryFields());
	}
}
