/*
 * Holds one column's description, copied from the current row of a DatabaseMetaData.getColumns
 * result. Every value is read in the constructor, so the object stays valid after the cursor moves
 * or closes. Only code in this package can create it.
 */
package org.orm.ertodb.metadata;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Metadata of a column, read from a row of DatabaseMetaData.getColumns()
 */
public class ColumnMetadata {
	private final String _name;
	private final String _typeName;
	private final int _columnSize;
	private final int _decimalDigits;
	private final String _defaultValue;
	private final String _nullable;
	private final String _remarks;

	/**
	 * The caller must already have positioned rs on a row with next().
	 */
	ColumnMetadata(ResultSet rs) throws SQLException {
		_name = rs.getString("COLUMN_NAME");
		_typeName = rs.getString("TYPE_NAME");
		// JDBC getInt returns 0 for SQL NULL, so an unreported size or digit count reads as 0.
		_columnSize = rs.getInt("COLUMN_SIZE");
		_decimalDigits = rs.getInt("DECIMAL_DIGITS");
		_defaultValue = rs.getString("COLUMN_DEF");
		String nullable = rs.getString("IS_NULLABLE");
		// A null IS_NULLABLE is stored as "", so getNullable never returns null.
		_nullable = nullable == null ? "" : nullable;
		_remarks = rs.getString("REMARKS");
	}

	public String getName() {
		return _name;
	}

	public String getTypeName() {
		return _typeName;
	}

	public int getColumnSize() {
		return _columnSize;
	}

	public int getDecimalDigits() {
		return _decimalDigits;
	}

	public String getDefaultValue() {
		return _defaultValue;
	}

	/**
	 * @return "YES", "NO", or "" when unknown
	 */
	public String getNullable() {
		return _nullable;
	}

	public boolean isNullable() {
		// Only an exact "YES" counts as nullable; "NO" and an unknown "" both give false.
		return "YES".equals(_nullable);
	}

	public String getRemarks() {
		return _remarks;
	}
}
