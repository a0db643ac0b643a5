/*
 * Checks the reporting path. A local HTTP server records each form it receives, and a compass
 * properties file defines one valid report and two invalid ones. One log written through
 * GameLogService must arrive at the valid URL with its values converted, and a log4j appender
 * captures TXCompassService's messages to confirm that init rejected both invalid entries.
 */
package com.calnoto.game.log.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnoto.game.log.LogLines;
import com.calnoto.game.log.TestDb;
import com.calnoto.game.log.template.v2.ServerLogTemplate;
import com.calnoto.game.log.util.TableType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class TXCompassServiceTest {

	public static class ReportLog extends ServerLogTemplate {
		String name;
		Integer count;
		String ip;
		Long time;
		String blank;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public Integer getCount() { return count; }
		public void setCount(Integer count) { this.count = count; }
		public String getIp() { return ip; }
		public void setIp(String ip) { this.ip = ip; }
		public Long getTime() { return time; }
		public void setTime(Long time) { this.time = time; }
		public String getBlank() { return blank; }
		public void setBlank(String blank) { this.blank = blank; }
		public TableType getTableType() { return TableType.SINGLE; }
	}

	@Test
	public void logsAreReportedWithTheirValuesConverted() throws Exception {
		final List<String> received = new ArrayList<String>();
		// Port 0 lets the system pick a free port, which is read back below to build the urls.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			received.add(exchange.getRequestURI().getPath() + " " + URLDecoder.decode(form, StandardCharsets.UTF_8));
			// Replies with the two bytes ok so that the post completes.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("ok".getBytes());
			exchange.close();
		});
		server.start();
		LogLines appender = new LogLines();
		Logger.getLogger(TXCompassService.class).addAppender(appender);
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			Properties properties = new Properties();
			// Each report's keys share a prefix (table, url, fields and values), with values
			// listed in the same order as fields.
			properties.setProperty("all.table", "reportlog");
			properties.setProperty("all.url", url + "/all");
			properties.setProperty("all.fields", "fixed,plain,plus,ip,time,empty");
			properties.setProperty("all.values", "7,&name,10+&count,ip&ip,time&time,&blank");
			// Two fields but only one value, which the test expects init to reject.
			properties.setProperty("uneven.table", "reportlog");
			properties.setProperty("uneven.url", url + "/uneven");
			properties.setProperty("uneven.fields", "a,b");
			properties.setProperty("uneven.values", "1");
			// No url, which the test expects init to reject.
			properties.setProperty("nourl.table", "reportlog");
			properties.setProperty("nourl.fields", "a");
			properties.setProperty("nourl.values", "1");
			File file = File.createTempFile("compass", ".properties");
			file.deleteOnExit();
			try (OutputStream os = new FileOutputStream(file)) {
				properties.store(os, null);
			}
			TXCompassService.getInstance().init(file.getPath());
			assertTrue(TXCompassService.getInstance().isInit());

			GameLogService service = GameLogService.init(TestDb.settings("gamelog_test_report"));
			ReportLog log = new ReportLog();
			log.setCreateServerId(1);
			log.setName("hero");
			log.setCount(5);
			log.setIp("1.2.3.4");
			log.setTime(1700000000123L);
			// Empty string, which the test expects to leave the empty field out of the report.
			log.setBlank("");
			service.log(log);
			service.shutdown();
		} finally {
			server.stop(0);
			Logger.getLogger(TXCompassService.class).removeAppender(appender);
		}
		assertEquals("[/all fixed=7&plain=hero&plus=15&ip=16909060&time=1700000000]", received.toString());
		// Both invalid entries name the same table, so the two failure messages differ only in
		// their reason.
		assertTrue(appender.lines.toString(), appender.lines.contains("腾讯罗盘reportlog初始化失败:values!=fields"));
		assertTrue(appender.lines.toString(), appender.lines.contains("腾讯罗盘reportlog初始化失败:url"));
	}
}
