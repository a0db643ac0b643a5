/*
 * Tests GameLogService against a live database, giving each test a freshly made database from
 * TestDb. Every test initialises a service, queues records, calls shutdown to wait for the writes,
 * and then queries the tables that the service created. Because shutdown clears the registered
 * instance, the next init in the same JVM builds a new service from the new settings.
 */
package com.calnoto.game.log.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calnoto.game.log.TestDb;
import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.template.IPlayerTemplate;
import com.calnoto.game.log.template.LogTemplate4GoldConsume;
import com.calnoto.game.log.template.v2.ServerLogTemplate;
import com.calnoto.game.log.test.RoleLogin;
import com.calnoto.game.log.test.StallRecordLog;
import com.calnoto.game.log.test.TaskLog_yh;
import com.calnoto.game.log.test.User;
import com.calnoto.game.log.util.TableType;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class GameLogServiceTest {

	/**
	 * Fixed player values shared by the tests and passed to fullByPlayer.
	 */
	static final IPlayerTemplate PLAYER = new IPlayerTemplate() {
		public String getRoleId4Log() { return "20001"; }
		public String getRoleName4Log() { return "role"; }
		public String getAccountId4Log() { return "10001"; }
		public String getAccount4Log() { return "account"; }
		public String getActionId4Log() { return null; }
		public Integer getCreateServerId4Log() { return 1; }
		public Integer getCurrentServerId4Log() { return 1; }
		public Integer getLevel4Log() { return 12; }
	};

	/**
	 * Single-table type, so buildTableName gives the bare name GoldLog with no date suffix.
	 */
	public static class GoldLog extends LogTemplate4GoldConsume {
		public TableType getTableType() { return TableType.SINGLE; }
		public void logToFile() {}
	}

	/**
	 * Its column type cannot be created, so every database write fails; the static counter records
	 * logToFile calls across instances.
	 */
	public static class BrokenLog extends ServerLogTemplate {
		/**
		 * Static, so the test resets it before use.
		 */
		static AtomicInteger toFile = new AtomicInteger();
		@Column(fieldType = "no_such_type", remark = "broken")
		public String getBroken() { return "x"; }
		public TableType getTableType() { return TableType.SINGLE; }
		public void logToFile() { toFile.incrementAndGet(); }
	}

	/**
	 * The current month in the same yyyyMM form that buildTableName uses for MONTH tables.
	 */
	static String month() {
		return new SimpleDateFormat("yyyyMM").format(new Date());
	}

	static RoleLogin login(String account) {
		RoleLogin login = new RoleLogin();
		login.fullByPlayer(PLAYER, "login");
		login.setAccount(account);
		return login;
	}

	static StallRecordLog stall(int serverId) {
		StallRecordLog stall = new StallRecordLog();
		stall.setCreateServerId(serverId);
		stall.setMoney(300);
		return stall;
	}

	@Test
	public void logsLandInTablesNamedAfterTheLogAndTheDate() throws Exception {
		GameLogService service = GameLogService.init(TestDb.settings("gamelog_test_log"));
		assertSame(service, GameLogService.getInstance());
		TaskLog_yh task = new TaskLog_yh();
		task.fullByPlayer(PLAYER, "task");
		task.setTaskName("task name");
		task.getGetItemIds().add(7);
		task.getGetItemIds().add(8);
		RoleLogin login = login("account");
		login.setObjString1(new User());
		service.log(task);
		service.log(stall(1));
		service.log(login);
		service.shutdown();
		assertNull(GameLogService.getInstance());

		// The test expects task and stall logs in monthly tables, role logins in a daily table,
		// and the item list stored as its toString text.
		Map<String, String> row = TestDb.query("gamelog_test_log", "select * from TaskLog_yh_" + month()).get(0);
		assertEquals("10001", row.get("accountId"));
		assertEquals("task name", row.get("taskName"));
		assertEquals("[7, 8]", row.get("getItemIds"));
		row = TestDb.query("gamelog_test_log", "select * from StallRecordLog_" + month()).get(0);
		assertEquals("300", row.get("money"));
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		row = TestDb.query("gamelog_test_log", "select * from RoleLogin_" + day).get(0);
		// The test expects objString1 to hold this JSON text for the User object.
		assertEquals("{\"@type\":\"com.calnoto.game.log.test.User\"}", row.get("objString1"));
	}

	@Test
	public void logLackingANecessaryFieldIsNotWritten() throws Exception {
		GameLogService service = GameLogService.init(TestDb.settings("gamelog_test_refused"));
		// A null account and an empty account both fail the necessary-field check and never reach
		// the queue, so only the third login is written.
		service.log(login(null));
		service.log(login(""));
		service.log(login("account"));
		service.shutdown();
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		List<Map<String, String>> rows = TestDb.query("gamelog_test_refused", "select account from RoleLogin_" + day);
		assertEquals(1, rows.size());
		assertEquals("account", rows.get(0).get("account"));
	}

	@Test
	public void goldTemplateKeepsItsOwnKey() throws Exception {
		GameLogService service = GameLogService.init(TestDb.settings("gamelog_test_gold"));
		GoldLog gold = new GoldLog();
		gold.fullByPlayer(PLAYER, "gold");
		gold.setGoldNum(50);
		service.log(gold);
		service.shutdown();
		Map<String, String> row = TestDb.query("gamelog_test_gold", "select * from GoldLog").get(0);
		// The stored id must equal the template's own getId value, and id must still be the
		// table's primary key.
		assertEquals(gold.getId(), row.get("id"));
		assertEquals("50", row.get("goldNum"));
		row = TestDb.query("gamelog_test_gold", "show keys from GoldLog where Key_name = 'PRIMARY'").get(0);
		assertEquals("id", row.get("Column_name"));
	}

	@Test
	public void failedWriteReachesLogToFile() throws Exception {
		// Reset because the counter is static and keeps its value from earlier runs in the same
		// JVM.
		BrokenLog.toFile.set(0);
		// the table cannot be made
		GameLogService service = GameLogService.init(TestDb.settings("gamelog_test_broken"));
		BrokenLog broken = new BrokenLog();
		broken.setCreateServerId(1);
		// CREATE TABLE fails on the unknown column type; write catches the error and passes the
		// record to a FileLogTask, and shutdown waits for that task before the assert.
		service.log(broken);
		service.shutdown();
		assertEquals(1, BrokenLog.toFile.get());

		// the database refuses the connection
		Properties properties = new Properties();
		String path = TestDb.settings("gamelog_test_refused_login");
		try (InputStream is = new FileInputStream(path)) {
			properties.load(is);
		}
		// Same database with a wrong password: getConnection throws, the whole batch goes to file,
		// and the test expects the count to reach 2.
		properties.setProperty("password", "wrong");
		try (OutputStream os = new FileOutputStream(path)) {
			properties.store(os, null);
		}
		// Returns a new instance only because the previous shutdown cleared the registered one.
		service = GameLogService.init(path);
		service.log(broken);
		service.shutdown();
		assertEquals(2, BrokenLog.toFile.get());
	}

	@Test
	public void twoServersWriteToTheirOwnDatabases() throws Exception {
		GameLogService first = GameLogService.init(1, TestDb.settings("gamelog_test_server1"));
		GameLogService second = GameLogService.init(2, TestDb.settings("gamelog_test_server2"));
		// Per-server instances make isMulti true, and each one writes only to the database in its
		// own settings.
		assertTrue(GameLogService.isMulti());
		assertSame(second, GameLogService.getMultiInstance(2));
		first.log(stall(1));
		second.log(stall(2));
		first.shutdown();
		second.shutdown();
		List<Map<String, String>> rows = TestDb.query("gamelog_test_server1", "select * from StallRecordLog_" + month());
		assertEquals(1, rows.size());
		assertEquals("1", rows.get(0).get("createServerId"));
		rows = TestDb.query("gamelog_test_server2", "select * from StallRecordLog_" + month());
		assertEquals(1, rows.size());
		assertEquals("2", rows.get(0).get("createServerId"));
	}
}
