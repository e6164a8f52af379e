package org.orm.ertodb.metadata;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.hibernate.dialect.Dialect;

/**
 * Table metadata of DB2, read through the DB2 JDBC driver like any other table
 */
public class DB2TableMetadata extends TableMetadata {

	/**
	 * Adds no behaviour. All reading is done by the TableMetadata constructor on the current row
	 * of rs.
	 */
	public DB2TableMetadata(ResultSet rs, DatabaseMetaData meta, Connection connection, Dialect dialect) throws SQLException {
		super(rs, meta, connection, dialect);
	}
}
