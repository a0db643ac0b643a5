/*
 * Timer task that logs the length of the pending queue: for every registered per-server instance
 * when any exist, otherwise for the single-server instance if one is set.
 */
package com.calnoto.game.log.task;

import com.calnoto.game.log.service.GameLogService;

import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class MonitorTask extends TimerTask {
	private final static Logger logger = Logger.getLogger(MonitorTask.class);

	@Override
	public void run() {
		if (GameLogService.isMulti()) {
			Map<Integer, GameLogService> instanceMap = GameLogService.getInstanceMap();
			Set<Integer> serverKeySet = instanceMap.keySet();
			for (Integer serverKey : serverKeySet) {
				// Checked again because shutdown may remove the server between reading the key set
				// and this lookup.
				if (GameLogService.getMultiInstance(serverKey) != null) {
					logger.info("server " + serverKey + " log queue length :"
							+ GameLogService.getMultiInstance(serverKey).getDbqueue().size());
				}
			}
		} else if (GameLogService.getInstance() != null)
			logger.info("log queue length :" + GameLogService.getInstance().getDbqueue().size());
	}
}
