/*
 * One column of a log table; its toString is the column definition used in the CREATE TABLE text.
 */
package com.calnoto.game.log.util;

/**
 * 表的一列：字段名、字段类型和备注，字符串形式即建表语句中的列定义
 */
public class MetaData {
	private String fieldName;
	private String fieldType;
	private String remark;

	public MetaData(String fieldName, String fieldType, String remark) {
		this.fieldName = fieldName;
		this.fieldType = fieldType;
		this.remark = remark;
	}

	public String getFieldName() {
		return fieldName;
	}

	@Override
	public String toString() {
		// For example, ("level", "int", "等级") gives `level` int COMMENT '等级'.
		return "`" + fieldName + "` " + fieldType + " COMMENT '" + remark + "'";
	}
}
