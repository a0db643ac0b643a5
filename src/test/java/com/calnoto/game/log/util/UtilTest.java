package com.calnoto.game.log.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class UtilTest {

	@Test
	public void conditionQuotesTheValueOnly() throws Exception {
		assertEquals("name = 'O''Brien'", Condition.eq("name", "O'Brien"));
		assertEquals("path like 'C:\\\\game%'", Condition.like("path", "C:\\game%"));
		assertEquals("level >= '3'", Condition.ge("level", 3));
		assertEquals("account < null", Condition.lt("account", null));
		Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse("2026-03-05 10:20:30.450");
		assertEquals("time > '2026-03-05 10:20:30'", Condition.gt("time", date));
	}

	@Test
	public void configIdKeepsTheServerAboveACounter() {
		long first = Config.getId(5);
		long second = Config.getId(5);
		assertEquals(5, first >>> 45);
		assertEquals(first + 1, second);
		assertEquals(0x3FFFF, Config.getId(0x7FFFF) >>> 45);
		long seconds = (System.currentTimeMillis() / 1000) & 0x3FFFFFFF;
		assertEquals(seconds, (first & ((1L << 45) - 1)) >> 15, 5);
	}
}
