/*
 * Holds three mutable flags that steer DDL generation (comments, splitting large output, and an
 * ALTER TABLE for column user types), and derives a default name for unnamed indexes.
 */
package org.orm.ertodb;

public class DDLOptions {
	
	/**
	 * <p>
	 * 是否生成注释
	 * </p>
	 */
	private boolean _generateCommment;
	
	/**
	 * 是否将大的 DDL 文件分隔成片段。
	 */
	private boolean _splitDDL;
	
	/**
	 * 为修改列操作生成一个 ALTER TABLE 来设置列用户类型。
	 */
	private boolean _alterColumnUserType;
	
	
	public DDLOptions(boolean generateCommment, boolean splitDDL,
			boolean alterColumnUserType) {
		_generateCommment = generateCommment;
		_splitDDL = splitDDL;
		_alterColumnUserType = alterColumnUserType;
	}


	/**
	 * Leaves the column user-type flag off, the same as passing false as the third argument.
	 */
	public DDLOptions(boolean generateCommment, boolean splitDDL) {
		this(generateCommment, splitDDL, false);
	}

	public boolean isGenerateCommment() {
		return _generateCommment;
	}

	public void setGenerateCommment(boolean generateCommment) {
		this._generateCommment = generateCommment;
	}

	public boolean isSplitDDL() {
		return _splitDDL;
	}

	public void setSplitDDL(boolean splitDDL) {
		this._splitDDL = splitDDL;
	}

	public boolean isAlterColumnUserType() {
		return _alterColumnUserType;
	}

	public void setAlterColumnUserType(boolean alterColumnUserType) {
		this._alterColumnUserType = alterColumnUserType;
	}
	
	/**
	 * Joins the table and column names with an underscore, so "orders" and "id" give "orders_id".
	 * No flag affects the result.
	 */
	public String getUnnamedIndexName(String tableName, String columnName) {
		return tableName + "_" + columnName;
	}
	
}
