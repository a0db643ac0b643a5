package com.calnoto.game.log.util;

import java.util.concurrent.atomic.AtomicLong;

public class Config {

	private static Object obj = new Object();
	/**
	 * Seconds keep 30 bits; shifted by 15, the counter fills bits 0 to 44.
	 */
	private static AtomicLong count = new AtomicLong(((System.currentTimeMillis() / 1000) & 0x3FFFFFFF) << 15);

	// Id layout: server id in the bits from 45 up, below it a counter seeded from the start time in seconds
	public static long getId(long server_id) {
		return ((server_id & 0x3FFFF) << 45) | count.getAndIncrement();
	}
}
