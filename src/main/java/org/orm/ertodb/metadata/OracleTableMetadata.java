package org.orm.ertodb.metadata;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.hibernate.dialect.Dialect;

/**
 * Table metadata of Oracle, read through the Oracle JDBC driver like any other table
 */
public class OracleTableMetadata extends TableMetadata {

	/**
	 * Reads exactly what TableMetadata reads, with nothing added.
	 */
	public OracleTableMetadata(ResultSet rs, DatabaseMetaData meta, Connection connection, Dialect dialect) throws SQLException {
		super(rs, meta, connection, dialect);
	}
}
