package org.orm.ertodb.metadata;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.hibernate.dialect.Dialect;

/**
 * Table metadata of MySQL and MariaDB, which also knows the auto_increment column
 */
public class MySQLTableMetadata extends TableMetadata {
	private String _autoIncrementColumn;

	public MySQLTableMetadata(ResultSet rs, DatabaseMetaData meta, Connection connection, Dialect dialect) throws SQLException {
		super(rs, meta, connection, dialect);
		// The table name is a pattern here too, so the loop drops rows of other tables whose names
		// match it.
		ResultSet columns = meta.getColumns(rs.getString("TABLE_CAT"), rs.getString("TABLE_SCHEM"), getName(), null);
		try {
			while (columns.next()) {
				// If several columns are flagged, the last one read is kept. The field stays null
				// when none is.
				if (getName().equals(columns.getString("TABLE_NAME")) && "YES".equals(columns.getString("IS_AUTOINCREMENT"))) {
					_autoIncrementColumn = columns.getString("COLUMN_NAME");
				}
			}
		} finally {
			columns.close();
		}
	}

	/**
	 * @return the name of the auto_increment column, or null if the table has none
	 */
	public String getAutoIncrementColumn() {
		return _autoIncrementColumn;
	}
}
