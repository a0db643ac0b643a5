/*
 * Accepts game logs and updatable-table statements from any thread, queues them, and writes them
 * to a JDBC database on a dispatcher thread that each instance owns. init creates either the
 * single-server instance or one instance per server id, and the first instance of either kind also
 * starts a shared timer for the monitor and clear tasks. log, insert and update only validate or
 * build SQL and enqueue. dispatch takes batches off the queue and runs write on the executor, one
 * batch at a time; write opens a connection, creates each table on first use and passes failed
 * logs to file tasks. shutdown deregisters the instance and then drains the queue up to a STOP
 * marker.
 */
package com.calnoto.game.log.service;

import com.calnoto.game.log.task.ClearTask;
import com.calnoto.game.log.task.FileLogTask;
import com.calnoto.game.log.task.MonitorTask;
import com.calnoto.game.log.template.BaseLog;
import com.calnoto.game.log.template.BaseUpdate;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.apache.log4j.Logger;

/**
 * 日志服务：日志先进队列，再由服务的线程写入数据库。单服模式整个进程一个实例，多服模式每个服一个实例。
 * 配置文件给出 url、user、password（JDBC）。
 */
public class GameLogService {
	private static Logger logger = Logger.getLogger(GameLogService.class);
	/**
	 * Marker that tells the dispatcher to finish; batch.remove matches it by equals, which for a
	 * plain Object is identity.
	 */
	private static final Object STOP = new Object();
	/**
	 * Single-server instance, set by init(path) and cleared by shutdown.
	 */
	private static GameLogService instance = null;
	/**
	 * Per-server instances keyed by server id; whenever this map is not empty, isMulti is true.
	 */
	private static Map<Integer, GameLogService> instanceMap = new ConcurrentHashMap<Integer, GameLogService>();
	/**
	 * Created by the first init of either kind and kept for the life of the process; its thread is
	 * a daemon, so it does not keep the JVM running.
	 */
	private static Timer timer = null;

	/**
	 * Read once from the properties file; a missing key leaves the field null, and null is then
	 * passed to DriverManager.
	 */
	private String url;
	private String user;
	private String password;
	// 等待写入的日志，以及更新表记录的 {表名, 建表语句, 语句}
	private BlockingQueue<Object> dbqueue = new LinkedBlockingQueue<Object>();
	@SuppressWarnings("rawtypes")
	private Map<Future, Long> futureMap = new ConcurrentHashMap<Future, Long>();
	/**
	 * Tables this instance has already created, so each table's creation SQL runs at most once per
	 * instance while it succeeds.
	 */
	private Set<String> tables = ConcurrentHashMap.newKeySet();
	/**
	 * Runs the batch writes and also the FileLogTask fallbacks, adding threads as needed.
	 */
	private ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * Started in the constructor, so every instance begins draining its queue as soon as it
	 * exists.
	 */
	private Thread dispatcher = new Thread(this::dispatch, "GameLogDispatcher");

	private GameLogService(String path) throws IOException {
		Properties properties = new Properties();
		try (InputStream is = new FileInputStream(path)) {
			properties.load(is);
		}
		url = properties.getProperty("url");
		user = properties.getProperty("user");
		password = properties.getProperty("password");
		// Daemon, so a process that never calls shutdown can still exit; any records still queued
		// at that moment are not written.
		dispatcher.setDaemon(true);
		dispatcher.start();
	}

	/**
	 * Once an instance is set, later calls return it and ignore their path until shutdown clears
	 * it.
	 */
	public static synchronized GameLogService init(String path) throws IOException {
		if (instance == null) {
			instance = new GameLogService(path);
			startTimer();
		}
		return instance;
	}

	/**
	 * Works like init(path) for each server id: a call for an id already present returns that
	 * instance and ignores the path.
	 */
	public static synchronized GameLogService init(int serverId, String path) throws IOException {
		if (!instanceMap.containsKey(serverId)) {
			instanceMap.put(serverId, new GameLogService(path));
			startTimer();
		}
		return instanceMap.get(serverId);
	}

	// 定时任务在第一个实例设好后启动，整个进程一个
	private static void startTimer() {
		// Only the first call schedules the tasks: MonitorTask runs at once and then every 60 s,
		// and ClearTask runs first after 10 s and then every 10 s.
		if (timer == null) {
			timer = new Timer("GameLogTimer", true);
			timer.schedule(new MonitorTask(), 0, 60000L);
			timer.schedule(new ClearTask(), 10000L, 10000L);
		}
	}

	/**
	 * True while any per-server instance is registered, even if a single-server instance also
	 * exists.
	 */
	public static boolean isMulti() {
		return !instanceMap.isEmpty();
	}

	public static GameLogService getInstance() {
		return instance;
	}

	public static Map<Integer, GameLogService> getInstanceMap() {
		return instanceMap;
	}

	public static GameLogService getMultiInstance(int serverId) {
		return instanceMap.get(serverId);
	}

	@SuppressWarnings("rawtypes")
	public Map<Future, Long> getFutureMap() {
		return futureMap;
	}

	public BlockingQueue<Object> getDbqueue() {
		return dbqueue;
	}

	/**
	 * Runs on the caller's thread: a log that fails its necessary-field check is dropped, and an
	 * exception thrown by the check is logged without queueing the record.
	 */
	public void log(BaseLog log) {
		try {
			if (log.checkNecessaryFields()) {
				dbqueue.add(log);
			}
		} catch (Exception e) {
			logger.error("日志 " + log.getClass().getSimpleName() + " 检查失败：", e);
		}
	}

	public void insert(BaseUpdate record) {
		carry(record, true);
	}

	// 有查询条件时按条件更新，否则按主键更新
	public void update(BaseUpdate record) {
		carry(record, false);
	}

	// 语句在交给服务时生成，写入的是此刻的值
	private void carry(BaseUpdate record, boolean insert) {
		try {
			String sql = insert ? record.buildInsertSql()
					: record.getQueryCondition() != null ? record.buildUpdateSqlByCondition() : record.buildUpdateSqlById();
			// The creation SQL is built here as well, so write needs no reference back to the
			// record and reads only {table, creation SQL, statement}.
			dbqueue.add(new String[] { record.getTableName(), record.buildCreateTableSql(), sql });
		} catch (Exception e) {
			logger.error("更新表 " + record.getTableName() + " 生成语句失败：", e);
		}
	}

	// 写完队列中已有的日志后停止本实例
	public void shutdown() throws InterruptedException {
		// Deregisters first, under the same lock that init uses, so any later init builds a fresh
		// instance instead of returning this stopping one.
		synchronized (GameLogService.class) {
			if (instance == this) {
				instance = null;
			}
			instanceMap.values().remove(this);
		}
		// The marker goes in behind every record already queued, so the dispatcher writes all of
		// those before it returns.
		dbqueue.put(STOP);
		// Waits for the last batch write; executor shutdown then lets file tasks already submitted
		// finish, waiting up to one minute.
		dispatcher.join();
		executor.shutdown();
		executor.awaitTermination(1, TimeUnit.MINUTES);
	}

	// 一次取出队列中的一批交给写入任务，等它完成（或被 ClearTask 取消）再取下一批，写入顺序与交入顺序一致
	private void dispatch() {
		try {
			while (true) {
				// Worked example: with 1500 records queued, take gets one and drainTo up to 1000
				// more, so the first batch holds 1001 and the next one 499.
				List<Object> batch = new ArrayList<Object>();
				batch.add(dbqueue.take());
				dbqueue.drainTo(batch, 1000);
				// Records drained after STOP into the same batch are still written before the loop
				// ends.
				boolean stop = batch.remove(STOP);
				if (!batch.isEmpty()) {
					Future<?> future = executor.submit(() -> write(batch));
					futureMap.put(future, System.currentTimeMillis());
					try {
						// A cancelled or failing task is only logged, and the dispatcher goes on
						// to the next batch.
						future.get();
					} catch (CancellationException | ExecutionException e) {
						logger.error("日志任务未完成：", e);
					}
				}
				if (stop) {
					return;
				}
			}
		} catch (InterruptedException e) {
			// An interrupt ends the dispatcher, and records left in the queue are not written
			// after that.
			logger.error("日志分发线程中断：", e);
		}
	}

	private void write(List<Object> batch) {
		// Logs are reported to the compass service before the database write, and only if that
		// service has been initialised; update arrays are never reported.
		if (TXCompassService.getInstance().isInit()) {
			for (Object record : batch) {
				if (record instanceof BaseLog) {
					TXCompassService.getInstance().report((BaseLog) record);
				}
			}
		}
		Iterator<Object> it = batch.iterator();
		// One connection per batch, closed once the batch is done.
		try (Connection conn = DriverManager.getConnection(url, user, password)) {
			while (it.hasNext()) {
				Object record = it.next();
				// Each record's failure is caught here, so one bad record does not stop the rest
				// of the batch; only BaseLog records have a file fallback, and a failed update is
				// just logged.
				try {
					if (record instanceof BaseLog) {
						writeLog(conn, (BaseLog) record);
					} else {
						String[] update = (String[]) record;
						// update[1] was already built in carry, so the supplier only returns the
						// stored text.
						createTable(conn, update[0], () -> update[1]);
						try (Statement st = conn.createStatement()) {
							st.executeUpdate(update[2]);
						}
					}
				} catch (Exception e) {
					logger.error("写入数据库失败：" + (record instanceof BaseLog ? record.getClass().getSimpleName()
							: ((String[]) record)[2]), e);
					toFile(record);
				}
			}
		} catch (SQLException e) {
			// Per-record errors are caught inside the loop, so this catch sees only failures to
			// open or close the connection. The shared iterator sends exactly the records not yet
			// reached to file, which is the whole batch when the connection never opened.
			logger.error("连接日志数据库失败：", e);
			while (it.hasNext()) {
				toFile(it.next());
			}
		}
	}

	private void writeLog(Connection conn, BaseLog log) throws Exception {
		// One timestamp serves both the table name and the insert, so a record written across
		// midnight or a month end still goes into the table that was just created for it.
		long time = System.currentTimeMillis();
		createTable(conn, log.buildTableName(time), () -> log.buildCreateTableSql(time));
		try (PreparedStatement ps = conn.prepareStatement(log.buildInsertSql(time))) {
			List<Object> param = log.getParam();
			// Placeholders are numbered from 1 and filled in metadata order, the same order
			// buildInsertSql used for the column list.
			for (int i = 0; i < param.size(); i++) {
				ps.setObject(i + 1, param.get(i));
			}
			ps.executeUpdate();
		}
	}

	// 本次运行中第一次遇到的表先建表，建表语句只在此时生成
	private void createTable(Connection conn, String tableName, Supplier<String> sql) throws SQLException {
		if (!tables.contains(tableName)) {
			try (Statement st = conn.createStatement()) {
				st.execute(sql.get());
			}
			// Added only after execute returns, so a creation that throws leaves the name out and
			// is tried again for the next record of that table.
			tables.add(tableName);
		}
	}

	/**
	 * Update arrays have no file fallback and are dropped here.
	 */
	private void toFile(Object record) {
		if (record instanceof BaseLog) {
			executor.execute(new FileLogTask((BaseLog) record));
		}
	}
}
