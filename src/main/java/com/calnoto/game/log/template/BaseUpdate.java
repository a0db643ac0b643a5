/*
 * Base class for table records that turns a subclass's annotated getters into MySQL create, insert
 * and update statements. The constructor scans the concrete class once and caches its columns and
 * single primary key in static maps keyed by class. Every builder reads those caches through
 * getMetadata and getPrimaryKey, and reads values through the getters by reflection. Updates set
 * either all columns or only the names given to addUpdateField, and choose rows by primary key or
 * by raw conditions from addQueryCondition. dealValue renders every value as a literal.
 */
package com.calnoto.game.log.template;

import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.annotation.Id;
import com.calnoto.game.log.util.MetaData;
import com.calnoto.game.log.util.PrimaryKey;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BaseUpdate {
	/**
	 * Column list per concrete class, stored only by a construction that passes key validation;
	 * all instances of that class share it.
	 */
	private static ConcurrentHashMap<Class<? extends BaseUpdate>, List<MetaData>> metadataMap = new ConcurrentHashMap<Class<? extends BaseUpdate>, List<MetaData>>();
	private static ConcurrentHashMap<Class<? extends BaseUpdate>, PrimaryKey> primaryKeyMap = new ConcurrentHashMap<Class<? extends BaseUpdate>, PrimaryKey>();
	private static SimpleDateFormat YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Null means update every column; otherwise only these column names.
	 */
	private List<String> updateFields = null;
	/**
	 * Raw SQL conditions that buildUpdateSqlByCondition joins with "and".
	 */
	private List<String> queryCondition = null;

	public BaseUpdate() {

		// The scan runs once per class; if validation fails, nothing is stored in metadataMap, so
		// the scan repeats on the next construction.
		if (!metadataMap.containsKey(getClass())) {
			List<MetaData> metadata = new ArrayList<MetaData>();
			int idNum = 0;
			// getFields returns only public fields, inherited ones included; a field without both
			// a getter and a setter throws IntrospectionException and is skipped.
			Field[] fields = getClass().getFields();
			for (Field field : fields) {
				try {
					PropertyDescriptor pd = new PropertyDescriptor(field.getName(), getClass());
					Method method = pd.getReadMethod();
					if (method != null) {
						Id id = method.getAnnotation(Id.class);
						if (id != null) {
							if (id.autoIncrement()) {
								PrimaryKey primaryKey = new PrimaryKey();
								primaryKey.setName(field.getName());
								primaryKey.setAutoIncrement(id.autoIncrement());
								primaryKeyMap.put(getClass(), primaryKey);
								idNum++;
							} else {
								// a non auto-increment key must also be a declared column
								Column column = method.getAnnotation(Column.class);
								if (column == null) {
									// -1 marks an invalid key definition and stops the scan at
									// once.
									idNum = -1;
									break;
								}
								PrimaryKey primaryKey = new PrimaryKey();
								primaryKey.setName(field.getName());
								primaryKey.setAutoIncrement(id.autoIncrement());
								primaryKeyMap.put(getClass(), primaryKey);
								idNum++;
							}
						}
						Column column = method.getAnnotation(Column.class);
						if (column != null) {
							metadata.add(new MetaData(field.getName(), column.fieldType(), column.remark()));
						} else {
							// Falls back to the superclass getter, so a column annotated on a
							// parent getter still counts when the subclass getter has no @Column.
							pd = new PropertyDescriptor(field.getName(), getClass().getSuperclass());
							method = pd.getReadMethod();
							if (method != null) {
								column = method.getAnnotation(Column.class);
								if (column != null) {
									metadata.add(new MetaData(field.getName(), column.fieldType(), column.remark()));
								}
							}
						}
					}
				} catch (IntrospectionException e) {
				}
			}

			// idNum counts @Id getters; exactly one is required, and any other count prints the
			// error and leaves this class out of metadataMap.
			try {
				if (idNum == -1)
					throw new Exception("更新表 " + getClass().getSimpleName() + "主键定义错误");
				if (idNum == 0)
					throw new Exception("更新表 " + getClass().getSimpleName() + "没有定义主键");
				if (idNum > 1) {
					primaryKeyMap.remove(getClass());
					throw new Exception("更新表 " + getClass().getSimpleName() + "定义了多个主键");
				}
				metadataMap.putIfAbsent(getClass(), metadata);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns an empty string when the class has no primary key.
	 */
	public String buildCreateTableSql() {
		PrimaryKey primaryKey = getPrimaryKey();
		StringBuffer DDL = new StringBuffer();
		if (primaryKey != null)
			if (primaryKey.isAutoIncrement()) {
				// An auto-increment key needs no @Column, so it is declared here, e.g. key id
				// gives "`id` int(11) NOT NULL AUTO_INCREMENT".
				DDL.append("CREATE TABLE IF NOT EXISTS `").append(getTableName())
						.append("` (\n" + "`" + primaryKey.getName() + "` int(11) NOT NULL AUTO_INCREMENT,\n");
				for (MetaData metaData : metadataMap.get(getClass())) {
					DDL.append(metaData).append(",\n");
				}
				DDL.append(
						"PRIMARY KEY (`" + primaryKey.getName() + "`)) ENGINE=MyISAM AUTO_INCREMENT=1 DEFAULT CHARSET=utf8");
			} else {
				// A non auto-increment key is already in the column list, because the constructor
				// requires @Column on it.
				DDL.append("CREATE TABLE IF NOT EXISTS `").append(getTableName()).append("` (\n");
				for (MetaData metaData : metadataMap.get(getClass())) {
					DDL.append(metaData).append(",\n");
				}
				DDL.append(
						"PRIMARY KEY (`" + primaryKey.getName() + "`)) ENGINE=MyISAM AUTO_INCREMENT=1 DEFAULT CHARSET=utf8");
			}
		return DDL.toString();
	}

	/**
	 * Calls every column's getter and keeps null results too, keyed by field name.
	 */
	public HashMap<String, Object> getParam() {
		HashMap<String, Object> param = new HashMap<String, Object>();

		for (MetaData metaData : getMetadata())
			try {
				PropertyDescriptor pd = new PropertyDescriptor(metaData.getFieldName(), getClass());
				Method method = pd.getReadMethod();
				if (method != null) {
					Object value = method.invoke(this);
					param.put(metaData.getFieldName(), value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		return param;
	}

	public HashMap<String, Object> getUpdateParam() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		List<String> updateField = getUpdateFields();
		// A null list means every column; otherwise only listed names that are also columns are
		// used, and unknown names are ignored.
		if (updateField == null) {
			for (MetaData metaData : getMetadata())
				try {
					PropertyDescriptor pd = new PropertyDescriptor(metaData.getFieldName(), getClass());
					Method method = pd.getReadMethod();
					if (method != null) {
						Object value = method.invoke(this);
						param.put(metaData.getFieldName(), value);
					}
				} catch (IntrospectionException e) {
				} catch (Exception e) {
					e.printStackTrace();
				}
		} else {
			for (MetaData metaData : getMetadata()) {
				if (updateField.contains(metaData.getFieldName()))
					try {
						PropertyDescriptor pd = new PropertyDescriptor(metaData.getFieldName(), getClass());
						Method method = pd.getReadMethod();
						if (method != null) {
							Object value = method.invoke(this);
							param.put(metaData.getFieldName(), value);
						}
					} catch (IntrospectionException e) {
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		}
		return param;
	}

	/**
	 * Numbers are quoted as well, so 5 gives '5', O'Brien gives 'O''Brien', and null gives an
	 * unquoted null.
	 */
	public String dealValue(Object object) {
		if (object instanceof Date) {
			// the formatter is shared, so one thread at a time
			synchronized (YYYY_MM_DD_HH_MM_SS) {
				return "'" + YYYY_MM_DD_HH_MM_SS.format(object) + "'";
			}
		}
		// escape backslashes and quotes so the value stays inside its literal
		return object == null ? "null" : "'" + object.toString().replace("\\", "\\\\").replace("'", "''") + "'";
	}

	public String buildInsertSql() {
		String tableName = getTableName();
		String fields = "(";
		String values = "(";
		HashMap<String, Object> param = getParam();
		// One pass over the same map fills both lists, so names and values line up; e.g. {lv=3} on
		// table T gives insert into `T` (lv)values('3').
		for (String key : param.keySet()) {
			fields = fields + key + ",";
			values = values + dealValue(param.get(key)) + ",";
		}
		// The length checks keep the "(" when there are no columns, which gives ().
		if (fields.length() > 1) {
			fields = fields.substring(0, fields.length() - 1);
		}
		if (values.length() > 1) {
			values = values.substring(0, values.length() - 1);
		}
		fields = fields + ")";
		values = values + ")";
		StringBuffer buffer = new StringBuffer("insert into `" + tableName + "` ").append(fields).append("values")
				.append(values);
		return buffer.toString();
	}

	public String buildUpdateSqlById() {
		PrimaryKey primaryKey = getPrimaryKey();
		Object primaryKeyValue = null;
		StringBuffer sb = new StringBuffer();
		if (primaryKey != null)
			try {
				PropertyDescriptor pd = new PropertyDescriptor(primaryKey.getName(), getClass());
				Method method = pd.getReadMethod();
				if (method != null) {
					primaryKeyValue = method.invoke(this);
				}
			} catch (IntrospectionException e) {
			} catch (Exception e) {
				e.printStackTrace();
			}
		// With no primary key, or a null key value, the result is an empty string.
		if (primaryKeyValue != null) {
			String tableName = getTableName();
			sb.append("update ").append(tableName).append(" set ");
			HashMap<String, Object> param = getUpdateParam();
			for (String key : param.keySet()) {
				String value = dealValue(param.get(key));
				sb.append(key).append("=").append(value).append(",");
			}
			// Drops the last comma; e.g. lv 3 and id 7 give update T set lv='3' where id='7'.
			sb.deleteCharAt(sb.length() - 1).append(" where ");
			sb.append(primaryKey.getName()).append("=").append(dealValue(primaryKeyValue));
		}
		return sb.toString();
	}

	public String buildUpdateSqlByCondition() {
		StringBuffer sb = new StringBuffer();
		try {
			// With no conditions, the exception is printed and an empty string is returned.
			if (queryCondition == null) {
				throw new Exception("按条件更新，条件为空");
			}
			String tableName = getTableName();
			sb.append("update ").append(tableName).append(" set ");
			HashMap<String, Object> param = getUpdateParam();
			for (String key : param.keySet()) {
				String value = dealValue(param.get(key));
				sb.append(key).append("=").append(value).append(",");
			}
			sb.deleteCharAt(sb.length() - 1).append(" where ");
			for (String condition : queryCondition) {
				sb.append(condition).append(" and ");
			}
			// The closing 1 keeps the trailing "and" valid: conditions lv>3 and vip=1 give where
			// lv>3 and vip=1 and 1.
			sb.append("1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Creates the list on first use; each condition goes into the SQL exactly as given.
	 */
	public void addQueryCondition(String condition) {
		if (queryCondition == null) {
			queryCondition = new ArrayList<String>();
		}
		queryCondition.add(condition);
	}

	public List<String> getQueryCondition() {
		return queryCondition;
	}

	public void setQueryCondition(List<String> queryCondition) {
		this.queryCondition = queryCondition;
	}

	public void addUpdateField(String field) {
		if (updateFields == null) {
			updateFields = new ArrayList<String>();
		}
		updateFields.add(field);
	}

	public List<String> getUpdateFields() {
		return updateFields;
	}

	/**
	 * Passing null makes updates set every column again.
	 */
	public void setUpdateFields(List<String> updateFields) {
		this.updateFields = updateFields;
	}

	/**
	 * The simple class name, case unchanged, serves as the table name.
	 */
	public String getTableName() {
		return getClass().getSimpleName();
	}

	/**
	 * Null until a construction of this class passes key validation.
	 */
	public List<MetaData> getMetadata() {
		return metadataMap.get(getClass());
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKeyMap.get(getClass());
	}
}
