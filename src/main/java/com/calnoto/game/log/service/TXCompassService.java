/*
 * Reports log beans as HTTP form posts to endpoints described in a properties file. init loads the
 * file and groups each "<prefix>.table" entry by its table value. It then attaches that prefix's
 * url, fields and values, and drops entries that lack one of them or whose counts differ. report
 * works only after init has succeeded: it finds entries by the bean's lower-cased simple class
 * name, pairs each field with a literal or a bean property that may be converted, and posts the
 * pairs. The one shared instance comes from getInstance, and init must run on it before report.
 */
package com.calnoto.game.log.service;

import com.calnoto.game.log.template.BaseLog;
import com.calnoto.game.log.util.HttpClientUtil;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.log4j.Logger;

public class TXCompassService {
	private static Logger logger = Logger.getLogger(TXCompassService.class);
	private static TXCompassService instance = null;
	private Properties configProperties = new Properties();
	/**
	 * Maps a table name to one entry per properties prefix that names it; each entry holds
	 * tableName and prefix, and after init also url, fields and values.
	 */
	private Map<String, List<Map<String, String>>> configDataMap = new HashMap<String, List<Map<String, String>>>();
	/**
	 * Set only when init finishes without an exception; until then report does nothing.
	 */
	private boolean isSuccess = false;

	/**
	 * Creates the shared instance on the first call; later calls return the same object.
	 */
	public static TXCompassService getInstance() {
		if (instance == null) {
			instance = new TXCompassService();
		}
		return instance;
	}

	public boolean isInit() {
		return isSuccess;
	}

	public void init(String path) {

		try {
			try (InputStream is = new FileInputStream(new File(path))) {
				configProperties.load(is);
			}
			// group every "<prefix>.table" entry by the table it reports
			for (Object key : configProperties.keySet()) {
				if (key.toString().endsWith(".table")) {
					List<Map<String, String>> configList = configDataMap.get(configProperties.get(key.toString()));
					if (configList == null) {
						configList = new ArrayList<Map<String, String>>();
						Map<String, String> tableMap = new HashMap<String, String>();
						tableMap.put("tableName", configProperties.get(key.toString()).toString());
						// The prefix is the key without its last segment, so "a.b.table" gives
						// "a.b", which is then used to find "a.b.url", "a.b.fields" and
						// "a.b.values".
						tableMap.put("prefix", key.toString().substring(0, key.toString().lastIndexOf(".")));
						configList.add(tableMap);
						configDataMap.put(configProperties.get(key.toString()).toString(), configList);
					} else {
						Map<String, String> tableMap = new HashMap<String, String>();
						tableMap.put("tableName", configProperties.get(key.toString()).toString());
						tableMap.put("prefix", key.toString().substring(0, key.toString().lastIndexOf(".")));
						configList.add(tableMap);
					}
				}
			}
			// attach url, fields and values to each entry; drop incomplete ones
			Iterator<Map<String, String>> it;
			for (String key : configDataMap.keySet()) {
				List<Map<String, String>> configList = configDataMap.get(key);
				if (configList != null) {
					it = configList.iterator();
					while (it.hasNext()) {
						Map<String, String> tableMap = it.next();
						if (tableMap != null) {
							String prefix = tableMap.get("prefix");
							String url = configProperties.getProperty(prefix + ".url");
							if (url != null) {
								tableMap.put("url", url);
								String fields = configProperties.getProperty(prefix + ".fields");
								if (fields != null) {
									tableMap.put("fields", fields);
									String values = configProperties.getProperty(prefix + ".values");
									if (values != null) {
										tableMap.put("values", values);
										// report pairs fields and values by position, so the
										// counts must match; for example, fields "a,b" with values
										// "x" drops the entry.
										if (values.split(",").length != fields.split(",").length) {
											logger.error("腾讯罗盘" + key + "初始化失败:values!=fields");
											it.remove();
										}
									} else {
										logger.error("腾讯罗盘" + key + "初始化失败:values");
										it.remove();
									}
								} else {
									logger.error("腾讯罗盘" + key + "初始化失败:fields");
									it.remove();
								}
							} else {
								logger.error("腾讯罗盘" + key + "初始化失败:url");
								it.remove();
							}
						}
					}
				}
			}
			// Reached even when every entry was dropped; a missing or unreadable file skips this
			// line by way of the catch.
			isSuccess = true;
			logger.info("初始化腾讯罗盘服务完成！");
		} catch (Exception e) {
			logger.error("初始化腾讯罗盘服务失败！", e);
		}
	}

	public void report(BaseLog bean) {
		if (isSuccess) {
			// The lookup key is the lower-cased simple class name, so a class LoginLog matches the
			// table value "loginlog".
			String tableName = bean.getClass().getSimpleName().toLowerCase();
			if (configDataMap.containsKey(tableName)) {
				List<Map<String, String>> configList = configDataMap.get(tableName);
				for (Map<String, String> tableMap : configList) {
					if (tableMap != null) {
						// Failures are caught per entry, so a bad field aborts only this entry's
						// post and the other entries still report.
						try {
							List<NameValuePair> parms = new ArrayList<NameValuePair>();
							String url = tableMap.get("url");
							String fields = tableMap.get("fields");
							String values = tableMap.get("values");
							String[] valuesArray = values.split(",");
							String[] fieldArray = fields.split(",");
							for (int i = 0; i < fieldArray.length; i++) {
								String field = fieldArray[i];
								String value = valuesArray[i];
								// "xxx&property" takes the bean's property, optionally converted by the prefix
								if (value.contains("&")) {
									// The second "&"-separated part names the bean property;
									// PropertyDescriptor needs both a getter and a setter for it,
									// or it throws and this entry's post is skipped.
									String fieldName = value.split("&")[1];
									PropertyDescriptor pd = new PropertyDescriptor(fieldName, bean.getClass());
									Method method = pd.getReadMethod();
									if (method != null) {
										Object obj = method.invoke(bean);
										// A null or empty property value adds no pair, so that
										// field is left out of the post.
										if ((obj != null) && (!"".equals(obj.toString()))) {
											String realValue = method.invoke(bean).toString();
											if (value.contains("ip&")) {
												realValue = String.valueOf(ipToLong(realValue));
											} else if (value.contains("time&")) {
												// Integer division by 1000, e.g. 5000 becomes 5.
												realValue = String.valueOf(Long.parseLong(realValue) / 1000L);
											} else if ((value.contains("+&")) && (realValue != null)) {
												// For "100+&level" with level 5 this sends 105; both
												// parts must parse as int, or this entry's post
												// fails.
												String baseNum = value.split("\\+")[0];
												if (baseNum != null) {
													realValue = String
															.valueOf(Integer.parseInt(baseNum)
																	+ Integer.parseInt(realValue));
												}
											}
											parms.add(new BasicNameValuePair(field, realValue));
										}
									}
								} else {
									// A value without "&" is sent as written, unless it is empty.
									if ((value != null) && (!"".equals(value))) {
										parms.add(new BasicNameValuePair(field, value));
									}
								}
							}
							// Logs whatever HttpClientUtil.post returns for this entry's url and
							// pairs.
							logger.info(HttpClientUtil.post(url, parms));
						} catch (Exception e) {
							logger.error("腾讯罗盘数据上报错误：", e);
						}
					}
				}
			}
		}
	}

	/**
	 * Weights the four dot-separated parts by 2^24, 2^16, 2^8 and 1; the input needs three dots
	 * and numeric parts, or it throws.
	 */
	private long ipToLong(String strIp) {
		long[] ip = new long[4];
		int position1 = strIp.indexOf(".");
		int position2 = strIp.indexOf(".", position1 + 1);
		int position3 = strIp.indexOf(".", position2 + 1);
		ip[0] = Long.parseLong(strIp.substring(0, position1));
		ip[1] = Long.parseLong(strIp.substring(position1 + 1, position2));
		ip[2] = Long.parseLong(strIp.substring(position2 + 1, position3));
		ip[3] = Long.parseLong(strIp.substring(position3 + 1));
		return (ip[0] << 24) + (ip[1] << 16) + (ip[2] << 8) + ip[3];
	}
}
