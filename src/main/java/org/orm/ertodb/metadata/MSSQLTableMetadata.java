/*
 * Adds to the base table metadata whether the table has a full-text index. After the base
 * constructor has read the table's name and schema, one extra query counts the table's rows in
 * sys.fulltext_indexes.
 */
package org.orm.ertodb.metadata;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.hibernate.dialect.Dialect;

/**
 * Table metadata of SQL Server, which also knows whether the table has a full text index
 */
public class MSSQLTableMetadata extends TableMetadata {
	private boolean _fullTextIndex;

	public MSSQLTableMetadata(ResultSet rs, DatabaseMetaData meta, Connection connection, Dialect dialect) throws SQLException {
		super(rs, meta, connection, dialect);
		PreparedStatement statement = connection.prepareStatement("select count(*) from sys.fulltext_indexes where object_id = object_id(?)");
		try {
			// The name is written in brackets: schema dbo and table orders give [dbo].[orders],
			// and with no schema just [orders]. It is bound as a parameter to object_id.
			statement.setString(1, (getSchema() == null ? "" : "[" + getSchema() + "].") + "[" + getName() + "]");
			ResultSet count = statement.executeQuery();
			// count(*) always yields one row, so the result of next() is not checked.
			count.next();
			_fullTextIndex = count.getInt(1) > 0;
		} finally {
			statement.close();
		}
	}

	public boolean hasFullTextIndex() {
		return _fullTextIndex;
	}
}
