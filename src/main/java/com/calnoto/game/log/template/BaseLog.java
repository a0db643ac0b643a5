/*
 * Base for log records that builds a table schema, an insert statement and its parameters by
 * reflection over the subclass's bean getters. Columns are getters that carry @Column, either on
 * the method or on a same-named declaration in a superclass, and each class's column list is
 * cached. The table name is the simple class name plus a day, month or year suffix chosen by
 * getTableType. GameLogService calls checkNecessaryFields before queueing, then calls
 * buildTableName, buildCreateTableSql, buildInsertSql and getParam with one timestamp when
 * writing.
 */
package com.calnoto.game.log.template;

import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.annotation.Template;
import com.calnoto.game.log.util.MetaData;
import com.calnoto.game.log.util.TableType;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * 所有日志模板的基类：列取自带 @Column 的 getter（含父类声明的和抽象的），表名取自类名和时间
 */
public abstract class BaseLog {
	private static final Logger logger = Logger.getLogger(BaseLog.class);
	/**
	 * Column lists cached for each concrete class for the life of the process, filled on first use
	 * by getMetadata.
	 */
	private static ConcurrentHashMap<Class<? extends BaseLog>, List<MetaData>> metadataMap = new ConcurrentHashMap<Class<? extends BaseLog>, List<MetaData>>();

	public abstract void logToFile();

	public abstract TableType getTableType();

	/**
	 * The suffix formats the given time in the default time zone; for example, MONTH gives the
	 * class name, an underscore and yyyyMM, and any other table type keeps the bare class name.
	 */
	public String buildTableName(long time) {
		String tableName = getClass().getSimpleName();
		switch (getTableType()) {
		case DAY:
			return tableName + "_" + new SimpleDateFormat("yyyyMMdd").format(new Date(time));
		case MONTH:
			return tableName + "_" + new SimpleDateFormat("yyyyMM").format(new Date(time));
		case YEAR:
			return tableName + "_" + new SimpleDateFormat("yyyy").format(new Date(time));
		default:
			return tableName;
		}
	}

	public String buildCreateTableSql(long time) {
		StringBuffer DDL = new StringBuffer();
		DDL.append("CREATE TABLE IF NOT EXISTS `").append(buildTableName(time))
				.append("` (\n`id` int(11) NOT NULL AUTO_INCREMENT,\n");
		// MetaData.toString supplies each column definition; the auto-increment id column comes
		// first and is not part of the metadata.
		for (MetaData metaData : getMetadata()) {
			DDL.append(metaData).append(",\n");
		}
		DDL.append("PRIMARY KEY (`id`)) ENGINE=MyISAM AUTO_INCREMENT=1 DEFAULT CHARSET=utf8");
		return DDL.toString();
	}

	public String buildInsertSql(long time) {
		StringBuffer fields = new StringBuffer();
		StringBuffer values = new StringBuffer();
		// Column names and placeholders follow the same metadata order as getParam; for example,
		// columns a and b give (`a`,`b`) values (?,?).
		for (MetaData metaData : getMetadata()) {
			fields.append(fields.length() == 0 ? "" : ",").append("`").append(metaData.getFieldName()).append("`");
			values.append(values.length() == 0 ? "?" : ",?");
		}
		return "insert into `" + buildTableName(time) + "` (" + fields + ") values (" + values + ")";
	}

	// 按列的顺序取值；不是 JDBC 基本类型的值（列表等）以文本写入
	public List<Object> getParam() throws Exception {
		Map<String, Method> readMethods = getReadMethods();
		List<Object> param = new ArrayList<Object>();
		for (MetaData metaData : getMetadata()) {
			// Every metadata name came from getReadMethods on the same class, so this lookup finds
			// its getter.
			Object value = readMethods.get(metaData.getFieldName()).invoke(this);
			if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
					|| value instanceof Date) {
				param.add(value);
			} else {
				// For example, a List holding 7 and 8 is stored as the text [7, 8].
				param.add(value.toString());
			}
		}
		return param;
	}

	// 必要字段为空（null 或空串）时记录错误并返回 false，此日志不写入
	public boolean checkNecessaryFields() throws Exception {
		Template template = null;
		// The nearest @Template up the class chain applies; a class chain with none passes every
		// record.
		for (Class<?> type = getClass(); template == null && type != null; type = type.getSuperclass()) {
			template = type.getAnnotation(Template.class);
		}
		if (template != null) {
			Map<String, Method> readMethods = getReadMethods();
			for (String field : template.necessaryFields().split(",")) {
				// Names are trimmed, so a list such as "a, b" works; a name with no getter counts
				// as an empty field and rejects the record.
				Method method = readMethods.get(field.trim());
				Object value = method == null ? null : method.invoke(this);
				// Any value whose toString is empty, such as an empty string, counts as missing.
				if (value == null || "".equals(value.toString())) {
					logger.error("日志 " + getClass().getSimpleName() + " 缺少必要字段：" + field);
					return false;
				}
			}
		}
		return true;
	}

	public List<MetaData> getMetadata() {
		// Two threads may build the list at once; putIfAbsent keeps the first one stored, and each
		// caller returns the list it built itself, which has the same content.
		List<MetaData> metadata = metadataMap.get(getClass());
		if (metadata == null) {
			metadata = new ArrayList<MetaData>();
			try {
				// The class property from getClass appears here but carries no @Column, so it is
				// skipped.
				for (Map.Entry<String, Method> entry : getReadMethods().entrySet()) {
					Column column = findColumn(entry.getValue());
					if (column != null) {
						metadata.add(new MetaData(entry.getKey(), column.fieldType(), column.remark()));
					}
				}
			} catch (IntrospectionException e) {
				logger.error("日志 " + getClass().getSimpleName() + " 读取列失败：", e);
			}
			metadataMap.putIfAbsent(getClass(), metadata);
		}
		return metadata;
	}

	private Map<String, Method> getReadMethods() throws IntrospectionException {
		Map<String, Method> readMethods = new LinkedHashMap<String, Method>();
		// Only properties with a getter are kept, in the order the descriptors come back; that
		// order becomes the column order.
		for (PropertyDescriptor pd : Introspector.getBeanInfo(getClass()).getPropertyDescriptors()) {
			if (pd.getReadMethod() != null) {
				readMethods.put(pd.getName(), pd.getReadMethod());
			}
		}
		return readMethods;
	}

	// 子类覆盖的 getter 不带注解，到声明它的父类中找 @Column
	private Column findColumn(Method method) {
		// Walks from the runtime class up to Object and returns the first @Column found; a class
		// that does not declare the no-argument method throws NoSuchMethodException, which just
		// moves the walk on.
		for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
			try {
				Column column = type.getDeclaredMethod(method.getName()).getAnnotation(Column.class);
				if (column != null) {
					return column;
				}
			} catch (NoSuchMethodException e) {
			}
		}
		return null;
	}
}
