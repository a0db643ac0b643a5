/*
 * Runnable that calls logToFile on one BaseLog, so an executor can do the write.
 */
package com.calnoto.game.log.task;

import com.calnoto.game.log.template.BaseLog;

public class FileLogTask implements Runnable {
	BaseLog log;

	public FileLogTask(BaseLog log) {
		this.log = log;
	}

	@Override
	public void run() {
		this.log.logToFile();
	}
}
