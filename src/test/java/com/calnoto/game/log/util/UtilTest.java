/*
 * Checks how Condition renders a comparison as SQL text, that date literals stay whole when
 * threads format them at once, and how Config.getId packs a server id, seconds and a counter into
 * one long.
 */
package com.calnoto.game.log.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import com.calnoto.game.log.test.RoleInfo;

import org.junit.Test;

public class UtilTest {

	@Test
	public void conditionQuotesTheValueOnly() throws Exception {
		// Only the value is quoted: a single quote and a backslash are doubled, a number is
		// quoted, null is bare, and a date drops its milliseconds.
		assertEquals("name = 'O''Brien'", Condition.eq("name", "O'Brien"));
		assertEquals("path like 'C:\\\\game%'", Condition.like("path", "C:\\game%"));
		assertEquals("level >= '3'", Condition.ge("level", 3));
		assertEquals("account < null", Condition.lt("account", null));
		Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse("2026-03-05 10:20:30.450");
		assertEquals("time > '2026-03-05 10:20:30'", Condition.gt("time", date));
	}

	@Test
	public void datesStayWholeWhenThreadsFormatThemAtOnce() throws Exception {
		RoleInfo record = new RoleInfo();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Boolean>> checks = new ArrayList<Future<Boolean>>();
		for (int i = 0; i < 20000; i++) {
			// Steps of 3600123 ms change both the hour and the milliseconds; since
			// SimpleDateFormat is not thread-safe, a formatter shared unsafely across the four
			// threads would show up as a mismatch.
			Date date = new Date(1700000000000L + i * 3600123L);
			String literal = "'" + format.format(date) + "'";
			checks.add(pool.submit(() -> Condition.eq("time", date).equals("time = " + literal)
					&& record.dealValue(date).equals(literal)));
		}
		for (Future<Boolean> check : checks) {
			assertTrue(check.get());
		}
		pool.shutdown();
	}

	@Test
	public void configIdKeepsTheServerAboveACounter() {
		long first = Config.getId(5);
		long second = Config.getId(5);
		// The server id sits above bit 45 and keeps only 18 bits (0x7FFFF comes back as 0x3FFFF);
		// bits 15 to 44 hold seconds, and the low bits a counter that grows by one per call.
		assertEquals(5, first >>> 45);
		assertEquals(first + 1, second);
		assertEquals(0x3FFFF, Config.getId(0x7FFFF) >>> 45);
		long seconds = (System.currentTimeMillis() / 1000) & 0x3FFFFFFF;
		assertEquals(seconds, (first & ((1L << 45) - 1)) >> 15, 5);
	}
}
