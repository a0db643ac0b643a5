/*
 * Runs the two periodic tasks against a live service: ClearTask on the service's map of futures
 * and their start times, and MonitorTask on the per-server queue report it writes to log4j. Both
 * tasks are built with no arguments yet act on the service set up by init, so init must come
 * first, with shutdown in finally.
 */
package com.calnoto.game.log.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnoto.game.log.LogLines;
import com.calnoto.game.log.TestDb;
import com.calnoto.game.log.service.GameLogService;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;
import org.junit.Test;

public class TimerTaskTest {

	@SuppressWarnings("rawtypes")
	@Test
	public void clearTaskRemovesDoneTasksAndCancelsOnesOverAMinute() throws Exception {
		GameLogService service = GameLogService.init(TestDb.settings("gamelog_test_clear"));
		try {
			Map<Future, Long> futureMap = service.getFutureMap();
			CompletableFuture<Void> done = CompletableFuture.completedFuture(null);
			CompletableFuture<Void> old = new CompletableFuture<Void>();
			CompletableFuture<Void> recent = new CompletableFuture<Void>();
			futureMap.put(done, System.currentTimeMillis());
			// At 61 seconds this future is past the one-minute limit, so it is cancelled and
			// dropped; the one-second future stays, and the completed one is dropped although it
			// is fresh.
			futureMap.put(old, System.currentTimeMillis() - 61000L);
			futureMap.put(recent, System.currentTimeMillis() - 1000L);
			new ClearTask().run();
			assertFalse(futureMap.containsKey(done));
			assertFalse(futureMap.containsKey(old));
			assertTrue(old.isCancelled());
			assertTrue(futureMap.containsKey(recent));
			assertFalse(recent.isCancelled());
		} finally {
			service.shutdown();
		}
	}

	@Test
	public void monitorTaskReportsEachServersQueue() throws Exception {
		LogLines appender = new LogLines();
		Logger.getLogger(MonitorTask.class).addAppender(appender);
		// Server id 7 is the number the report must name; nothing was inserted, so its queue
		// length is 0.
		GameLogService service = GameLogService.init(7, TestDb.settings("gamelog_test_monitor"));
		try {
			new MonitorTask().run();
		} finally {
			service.shutdown();
			Logger.getLogger(MonitorTask.class).removeAppender(appender);
		}
		assertTrue(appender.lines.toString(), appender.lines.contains("server 7 log queue length :0"));
	}
}
