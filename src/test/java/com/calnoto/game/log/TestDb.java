/*
 * Gives each test a fresh database on the server named in src/main/resources/gamelog.properties.
 * settings drops and recreates that database and writes a temporary properties file pointing at
 * it, and query reads rows back from it as string maps.
 */
package com.calnoto.game.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The tests' databases, on the server that the shipped gamelog.properties names.
 */
public class TestDb {

	private static Properties shipped() throws Exception {
		Properties properties = new Properties();
		try (InputStream is = new FileInputStream("src/main/resources/gamelog.properties")) {
			properties.load(is);
		}
		return properties;
	}

	private static Connection connect(String database) throws Exception {
		Properties properties = shipped();
		// Keeps the url up to and including its last '/' and appends the database name; an empty
		// name connects to the server without choosing a database, which DROP and CREATE DATABASE
		// need.
		String url = properties.getProperty("url");
		return DriverManager.getConnection(url.substring(0, url.lastIndexOf('/') + 1) + database,
				properties.getProperty("user"), properties.getProperty("password"));
	}

	/** Makes the database anew and returns the path of a settings file that points at it. */
	public static String settings(String database) throws Exception {
		try (Connection conn = connect(""); Statement st = conn.createStatement()) {
			st.execute("DROP DATABASE IF EXISTS " + database);
			st.execute("CREATE DATABASE " + database);
		}
		Properties properties = shipped();
		String url = properties.getProperty("url");
		properties.setProperty("url", url.substring(0, url.lastIndexOf('/') + 1) + database);
		File file = File.createTempFile(database, ".properties");
		// The file is removed when the JVM exits, not when the test ends.
		file.deleteOnExit();
		try (OutputStream os = new FileOutputStream(file)) {
			properties.store(os, null);
		}
		return file.getPath();
	}

	public static List<Map<String, String>> query(String database, String sql) throws Exception {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		try (Connection conn = connect(database); Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				Map<String, String> row = new HashMap<String, String>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					// Keys are column labels, and every value is read as a string, with null for
					// SQL NULL.
					row.put(rs.getMetaData().getColumnLabel(i), rs.getString(i));
				}
				rows.add(row);
			}
		}
		return rows;
	}
}
