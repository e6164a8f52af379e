/*
 * Reads table, view and sequence metadata from a JDBC connection and caches table and view
 * results. The constructor takes the connection's DatabaseMetaData and eagerly loads sequence
 * names through the dialect's sequence query, so isSequence answers from memory. getTableMetadata
 * and getViewMetadata first check one cache keyed by upper-cased names, then call getTables and
 * hand the matching row to MetadataFactory. getAllTables always queries and does not use the
 * cache. getCatalog supplies the catalog argument of every getTables call.
 */
package org.orm.ertodb.metadata;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.MySQLDialect;
import org.hibernate.dialect.RedshiftDialect;
import org.hibernate.dialect.SnowflakeDialect;
import org.orm.ertodb.DialectDBTypeMapper;
import org.orm.ertodb.SQLReservedWordChecker;

/**
 * Metadata about jdbc database.
 */
public class DatabaseMetadata {
	/**
	 * Shared by table and view lookups with upper-cased keys, "SCHEMA.TABLE" or just "TABLE"; an
	 * unqualified table and a view of the same name share one key, so whichever is found first is
	 * returned by both.
	 */
	private final Map tables = new HashMap();
	/**
	 * Trimmed, upper-cased sequence names, filled once by the constructor.
	 */
	private final Set sequences = new HashSet();
	private DatabaseMetaData meta;
	private final Dialect _dialect;
	private final Connection _connection;

	public DatabaseMetadata(Connection connection, Dialect dialect) throws SQLException {
		_connection = connection;
		_dialect = dialect;
		meta = connection.getMetaData();
		// Runs a query during construction, so a failing sequence query makes the constructor
		// throw.
		initSequences(connection, dialect);
	}

	/**
	 * Returns null for every other dialect, which getTables takes as not narrowing by catalog;
	 * MySQL with a driver below major version 8, or whose getCatalog throws, also ends with null.
	 */
	private String getCatalog() throws SQLException {
		
		// MySQL
		if(_dialect instanceof MySQLDialect) {
			//first try the getCatalog
			if( _connection.getMetaData().getDriverMajorVersion() >= 8 ) {
				try{
					return _connection.getCatalog() ;
				}
				catch( SQLException e ) {
					e.printStackTrace();
				}
			}
			
		}
		
		// Unlike the MySQL branch, an SQLException here propagates to the caller.
		if (_dialect instanceof SnowflakeDialect) {
			return _connection.getCatalog();
		}
		
		
		return null;
	}

	/**
	 * Get metadata of the table.
	 *
	 * @param schema schema of the table, may be null
	 * @param tableName name of the table
	 * @param exactName if true, the table name is looked up without case conversion
	 * @return a {@link TableMetadata}
	 * @throws SQLException
	 */
	public TableMetadata getTableMetadata(String schema, String tableName, boolean exactName) throws SQLException {
		TableMetadata metadata = null;
		if (tableName != null) {
			// Example: schema "app" and table "Orders" give the key "APP.ORDERS"; a null schema
			// gives "ORDERS".
			metadata = (TableMetadata) tables.get((schema == null ? "" : schema.toUpperCase() + ".")
					+ tableName.toUpperCase());
			if (metadata == null) {
				String[] tableTypes = { "TABLE" };
				ResultSet resultSet = null;
				try {
					String schemaPattern = schema;
					// The schema pattern is converted to the case the database stores identifiers
					// in so getTables can match it; mixed-case stores keep it as given.
					if (meta.storesUpperCaseIdentifiers()) {
						schemaPattern = (schema == null ? null : schema.toUpperCase());
					} else if (storesLowerCaseIdentifiers()) {
						schemaPattern = (schema == null ? null : schema.toLowerCase());
					}
					// Reserved words and exactName requests skip case conversion and pass the
					// table name as given.
					if (!SQLReservedWordChecker.getInstance().isReservedWord(tableName) && !exactName) {
						if (meta.storesUpperCaseIdentifiers()) {
							resultSet = meta.getTables(getCatalog(), schemaPattern, (tableName == null ? null : tableName.toUpperCase()), tableTypes);							
						} else if (storesLowerCaseIdentifiers()) {
							resultSet = meta.getTables(getCatalog(), schemaPattern, (tableName == null ? null : tableName.toLowerCase()), tableTypes);
						} else {
							resultSet = meta.getTables(getCatalog(), schemaPattern, tableName, tableTypes);
						}
					} else {												
						resultSet = meta.getTables(getCatalog(), schemaPattern, tableName, tableTypes);
						
					}
					// getTables treats the name as a pattern in which underscore and percent are
					// wildcards, so rows are filtered again case-insensitively and the first match
					// is built and cached.
					while (resultSet.next()) {
						if (tableName.equalsIgnoreCase(resultSet.getString("TABLE_NAME"))) {
							metadata = MetadataFactory.createTableMetadata(resultSet, meta, _connection, _dialect);
							// Only hits are cached; a table that is not found is queried again on
							// every call.
							tables.put((schema == null ? "" : schema.toUpperCase() + ".") + tableName.toUpperCase(),
									metadata);
							break;
						}
					}
				} finally {
					if (resultSet != null)
						resultSet.close();
				}
			}
		}
		return metadata;
	}

	/**
	 * Redshift is treated as lower-case regardless of what the driver reports.
	 */
	private boolean storesLowerCaseIdentifiers() throws SQLException {
		if (_dialect instanceof RedshiftDialect) {
			return true;
		}
		return meta.storesLowerCaseIdentifiers();
	}
	
	public TableMetadata getViewMetadata(String viewName) throws SQLException {
		TableMetadata metadata = null;

		if (viewName != null) {
			metadata = (TableMetadata) tables.get(viewName.toUpperCase());

			if (metadata == null) {
				String[] viewTypes = { "VIEW" };
				ResultSet resultSet = null;

				try {
					// Fetches views of all schemas and names, then filters by name here, taking
					// the first case-insensitive match whatever its schema.
					resultSet = meta.getTables(getCatalog(), null, null, viewTypes);

					while (resultSet.next()) {
						if (viewName.equalsIgnoreCase(resultSet.getString("TABLE_NAME"))) {
							metadata = MetadataFactory.createTableMetadata(resultSet, meta, _connection, _dialect);
							tables.put(viewName.toUpperCase(), metadata);
							break;
						}
					}
				} finally {
					if (resultSet != null) {
						resultSet.close();
					}
				}
			}
		}

		return metadata;
	}

	private void initSequences(Connection connection, Dialect dialect) throws SQLException {
		String querySequencesString = dialect.getQuerySequencesString();
		// Dialects without a sequence query leave the set empty, so isSequence then returns false
		// for every name.
		if (querySequencesString == null) {
			return;
		}
		Statement statement = null;
		ResultSet resultSet = null;
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery(querySequencesString);
			while (resultSet.next()) {
				// Upper-casing here matches the upper-casing in isSequence, making that check
				// case-insensitive.
				sequences.add(resultSet.getString(1).trim().toUpperCase());
			}
		} finally {
			if (resultSet != null)
				resultSet.close();
			if (statement != null)
				statement.close();
		}
	}

	public boolean isSequence(Object name) {
		// Any non-String argument, including null, gives false.
		return (name instanceof String) && sequences.contains(((String) name).toUpperCase());
	}

	public boolean isTable(Object name) throws SQLException {
		// Looks up with case conversion and no schema, and caches a hit.
		return (name instanceof String) && (getTableMetadata(null, (String) name, false) != null);
	}

	public TableMetadata[] getAllTables() throws SQLException {
		return getAllTables(null);
	}

	public TableMetadata[] getAllTables(String schema) throws SQLException {
		List tableList = new ArrayList();
		try (ResultSet rs = meta.getTables(getCatalog(), schema, null, new String[] { "TABLE" })) {
			// Uses the one-argument lookup, so mapVersion substitutions apply and an unlisted
			// dialect throws HibernateException.
			int dbType = DialectDBTypeMapper.instance().getDBType(_dialect.getClass().getName());
			while (rs.next()) {
				// skip system tables of the "sys" schema for these database types
				if (!((dbType == 8 || dbType == 2097152) && "sys".equals(rs.getString("TABLE_SCHEM")))) {
					// Codes 8 and 2097152 are the ones MetadataFactory sends to
					// MSSQLTableMetadata; 2097152 arises only through a mapVersion substitution.
					tableList.add(MetadataFactory.createTableMetadata(rs, meta, _connection, _dialect));
				}
			}
		}

		return (TableMetadata[]) tableList.toArray(new TableMetadata[tableList.size()]);
	}

	public DatabaseMetaData getMeta() {
		return meta;
	}
}
