/*
 * Picks the TableMetadata subclass for one getTables row by the dialect's database-type code from
 * DialectDBTypeMapper, falling back to the generic TableMetadata for any other code.
 */
package org.orm.ertodb.metadata;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.hibernate.dialect.Dialect;
import org.orm.ertodb.DialectDBTypeMapper;

public class MetadataFactory {
	public static TableMetadata createTableMetadata(ResultSet resultSet, DatabaseMetaData metaData, Connection connection, Dialect dialect) throws SQLException {				
		// Codes 1048576, 2097152 and 16777216 are absent from the mapper's dialect table, so this
		// one-argument call yields them only through mapVersion substitutions.
		int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());		
		if (dbType == 2 ||
		    dbType == 1048576 ||
		    dbType == 16777216) {
			return new MySQLTableMetadata(resultSet, metaData, connection, dialect);
		} else if (dbType == 16) {
			return new OracleTableMetadata(resultSet, metaData, connection, dialect);
		} else if (dbType == 1024) {
			return new DB2TableMetadata(resultSet, metaData, connection, dialect);
		} else if (dbType == 8 || dbType == 2097152) {
			return new MSSQLTableMetadata(resultSet, metaData, connection, dialect);
		} else {
			return new TableMetadata(resultSet, metaData, connection, dialect);
		}
	}
}
