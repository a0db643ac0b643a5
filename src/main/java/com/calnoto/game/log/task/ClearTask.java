/*
 * Timer job that prunes GameLogService's maps from futures to stored start times in milliseconds.
 * In multi mode it goes over every server's instance, otherwise only the single instance. It drops
 * futures that have finished and cancels any that are still running more than 60000 ms after their
 * stored time. Failures are logged, not thrown.
 */
package com.calnoto.game.log.task;

import com.calnoto.game.log.service.GameLogService;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

public class ClearTask extends TimerTask {
	private final static Logger logger = Logger.getLogger(ClearTask.class);

	@SuppressWarnings("rawtypes")
	@Override
	public void run() {
		// Catching everything keeps the Timer alive, because an exception that escapes run stops
		// the Timer thread and all of its tasks.
		try {
			if (GameLogService.isMulti()) {
				Map<Integer, GameLogService> instanceMap = GameLogService.getInstanceMap();
				Set<Integer> serverKeySet = instanceMap.keySet();
				for (Integer serverKey : serverKeySet) {
					// Skips keys whose instance lookup returns null.
					if (GameLogService.getMultiInstance(serverKey) != null) {
						Map<Future, Long> futureMap = GameLogService.getMultiInstance(serverKey).getFutureMap();
						logger.info("server " + serverKey + " futureMap size :" + futureMap.keySet().size());
						for (Iterator<Map.Entry<Future, Long>> it = futureMap.entrySet().iterator(); it.hasNext();) {
							Map.Entry<Future, Long> entry = it.next();
							Future future = entry.getKey();
							if (future.isDone()) {
								// Removal goes through the iterator, so the loop can continue over
								// the same map.
								it.remove();
							} else {
								// cancel tasks running longer than a minute
								if (System.currentTimeMillis() - futureMap.get(future) > 60000L) {
									// The entry is removed before cancel, so a cancelled future is
									// not checked on the next run.
									it.remove();
									future.cancel(true);
									logger.info("强制结束日志任务：" + future + "," + entry.getValue());
								}
							}
						}
					}
				}
			} else if (GameLogService.getInstance() != null) {
				Map<Future, Long> futureMap = GameLogService.getInstance().getFutureMap();
				logger.info(" futureMap size :" + futureMap.keySet().size());
				for (Iterator<Map.Entry<Future, Long>> it = futureMap.entrySet().iterator(); it.hasNext();) {
					Map.Entry<Future, Long> entry = it.next();
					Future future = entry.getKey();
					if (future.isDone()) {
						it.remove();
					} else {
						if (System.currentTimeMillis() - futureMap.get(future) > 60000L) {
							it.remove();
							future.cancel(true);
							logger.info("强制结束日志任务：" + future + "," + entry.getValue());
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("线程清理任务错误：", e);
		}
	}
}
