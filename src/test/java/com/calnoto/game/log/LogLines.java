package com.calnoto.game.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Keeps the messages that a logger writes, for the tests to read.
 */
public class LogLines extends AppenderSkeleton {
	public final List<String> lines = new CopyOnWriteArrayList<String>();

	@Override
	protected void append(LoggingEvent event) {
		lines.add(event.getRenderedMessage());
	}

	@Override
	public void close() {
	}

	@Override
	public boolean requiresLayout() {
		return false;
	}
}
