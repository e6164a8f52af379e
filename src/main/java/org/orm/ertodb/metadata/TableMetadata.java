package org.orm.ertodb.metadata;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.dialect.Dialect;

/**
 * Metadata of a table, read from JDBC DatabaseMetaData. Columns, foreign keys, indexes and
 * unique constraints are looked up by name without regard to case.
 */
public class TableMetadata {
	private final String _catalog;
	private final String _schema;
	private final String _name;
	private final String _remarks;
	/**
	 * Keyed by lower-case column name and kept in the order getColumns() returned them. Two
	 * columns differing only in case leave the later one.
	 */
	private final Map _columns = new LinkedHashMap();
	private final List _primaryKeyColumns = new ArrayList();
	private String _pkConstraint;
	private final Map _foreignKeys = new LinkedHashMap();
	private final Map _exportedForeignKeys = new LinkedHashMap();
	private boolean _canGetIndex;
	private final List _indexNames = new ArrayList();
	private final Map _indexes = new LinkedHashMap();
	private final List _uniqueConstraintNames = new ArrayList();
	private final Map _uniqueConstraints = new LinkedHashMap();

	/**
	 * @param rs a row of DatabaseMetaData.getTables()
	 */
	public TableMetadata(ResultSet rs, DatabaseMetaData meta, Connection connection, Dialect dialect) throws SQLException {
		_catalog = rs.getString("TABLE_CAT");
		_schema = rs.getString("TABLE_SCHEM");
		_name = rs.getString("TABLE_NAME");
		_remarks = rs.getString("REMARKS");
		// Columns come first because foreign keys and indexes look their columns up by name. The
		// primary key comes before the indexes so that its unique index is not taken for a unique
		// constraint.
		initColumns(meta);
		initPrimaryKey(meta);
		initForeignKeys(meta, meta.getImportedKeys(_catalog, _schema, _name), _foreignKeys, false);
		initForeignKeys(meta, meta.getExportedKeys(_catalog, _schema, _name), _exportedForeignKeys, true);
		initIndexes(meta);
	}

	private void initColumns(DatabaseMetaData meta) throws SQLException {
		ResultSet rs = meta.getColumns(_catalog, _schema, _name, null);
		try {
			while (rs.next()) {
				// the table name is a pattern, "_" matches other tables too
				if (_name.equals(rs.getString("TABLE_NAME"))) {
					ColumnMetadata column = new ColumnMetadata(rs);
					_columns.put(column.getName().toLowerCase(), column);
				}
			}
		} finally {
			rs.close();
		}
	}

	private void initPrimaryKey(DatabaseMetaData meta) throws SQLException {
		// KEY_SEQ is each column's place in the key, and the TreeMap sorts by it whatever order
		// the rows arrive in. For example, rows (2, b) and (1, a) give [a, b].
		TreeMap columnsBySeq = new TreeMap();
		ResultSet rs = meta.getPrimaryKeys(_catalog, _schema, _name);
		try {
			while (rs.next()) {
				columnsBySeq.put(Integer.valueOf(rs.getInt("KEY_SEQ")), rs.getString("COLUMN_NAME").toLowerCase());
				// Stays null when the table has no primary key rows.
				_pkConstraint = rs.getString("PK_NAME");
			}
		} finally {
			rs.close();
		}
		_primaryKeyColumns.addAll(columnsBySeq.values());
	}

	private void initForeignKeys(DatabaseMetaData meta, ResultSet rs, Map foreignKeys, boolean exported) throws SQLException {
		try {
			while (rs.next()) {
				String fkName = rs.getString("FK_NAME");
				// a key may have no name, and keys of other tables may share one: their tables tell them apart
				String key = ((exported ? rs.getString("FKTABLE_SCHEM") + "." + rs.getString("FKTABLE_NAME") + "." : "") + (fkName != null ? fkName : rs.getString("PKTABLE_NAME"))).toLowerCase();
				ForeignKeyMetadata fk = (ForeignKeyMetadata) foreignKeys.get(key);
				if (fk == null) {
					// Created on the first row of a key; later rows of that key only add columns.
					// The catalog of the referencing table is not kept.
					fk = new ForeignKeyMetadata(fkName, rs.getString("FKTABLE_NAME"), rs.getString("FKTABLE_SCHEM"), rs.getString("PKTABLE_NAME"));
					foreignKeys.put(key, fk);
				}
				// Columns of an imported key come from this table's own map, so they are null if
				// initColumns did not read them.
				String columnName = rs.getString("FKCOLUMN_NAME");
				// the columns of an exported key belong to the referencing table
				fk.addColumn(exported ? readColumn(meta, rs.getString("FKTABLE_CAT"), rs.getString("FKTABLE_SCHEM"), rs.getString("FKTABLE_NAME"), columnName)
						: getColumnMetadata(columnName));
			}
		} finally {
			rs.close();
		}
	}

	/**
	 * Table and column are patterns in which "_" and "%" match more, so only an exact match is
	 * returned. Null is returned when there is none.
	 */
	private ColumnMetadata readColumn(DatabaseMetaData meta, String catalog, String schema, String table, String column) throws SQLException {
		ResultSet rs = meta.getColumns(catalog, schema, table, column);
		try {
			while (rs.next()) {
				if (table.equals(rs.getString("TABLE_NAME")) && column.equals(rs.getString("COLUMN_NAME"))) {
					return new ColumnMetadata(rs);
				}
			}
			return null;
		} finally {
			rs.close();
		}
	}

	private void initIndexes(DatabaseMetaData meta) throws SQLException {
		ResultSet rs;
		try {
			// With unique=false every index is listed, not only the unique ones. With
			// approximate=true the driver may answer from cached statistics.
			rs = meta.getIndexInfo(_catalog, _schema, _name, false, true);
		} catch (SQLException e) {
			// the indexes of this table cannot be read (e.g. no privilege)
			_canGetIndex = false;
			return;
		}
		// Index names in the order first seen. Every index gets a list, even one whose columns are
		// all unknown here.
		Map columnsByIndex = new LinkedHashMap();
		Set uniqueIndexes = new HashSet();
		try {
			while (rs.next()) {
				String indexName = rs.getString("INDEX_NAME");
				if (indexName == null) { // table statistics
					continue;
				}
				List columns = (List) columnsByIndex.get(indexName);
				if (columns == null) {
					columns = new ArrayList();
					columnsByIndex.put(indexName, columns);
				}
				// A null or unknown COLUMN_NAME adds nothing, so an index may list fewer columns
				// than it has, or none.
				ColumnMetadata column = getColumnMetadata(rs.getString("COLUMN_NAME"));
				if (column != null) {
					columns.add(column);
				}
				// One row with NON_UNIQUE false is enough to mark the whole index unique.
				if (!rs.getBoolean("NON_UNIQUE")) {
					uniqueIndexes.add(indexName);
				}
			}
		} finally {
			rs.close();
		}
		// Reached only when getIndexInfo succeeded and every row was read.
		_canGetIndex = true;
		Iterator it = columnsByIndex.keySet().iterator();
		while (it.hasNext()) {
			String indexName = (String) it.next();
			List columns = (List) columnsByIndex.get(indexName);
			ColumnMetadata[] columnArray = (ColumnMetadata[]) columns.toArray(new ColumnMetadata[columns.size()]);
			_indexNames.add(indexName);
			// _indexNames keeps each name's case, while the map key is lower-case so that
			// getIndexMetadata ignores case.
			_indexes.put(indexName.toLowerCase(), new IndexMetadata(columnArray));
			// a unique index other than the primary key's stands for a unique constraint
			if (uniqueIndexes.contains(indexName) && !indexName.equals(_pkConstraint)) {
				_uniqueConstraintNames.add(indexName);
				_uniqueConstraints.put(indexName.toLowerCase(), new UniqueConstraintMetadata(columnArray));
			}
		}
	}

	public String getName() {
		return _name;
	}

	public String getSchema() {
		return _schema;
	}

	public String getRemarks() {
		return _remarks;
	}

	/**
	 * @return the names of the columns, in lower case
	 */
	public String[] getAllColumnsName() {
		// Lower-case names, in the order getColumns() returned them.
		return (String[]) _columns.keySet().toArray(new String[_columns.size()]);
	}

	public ColumnMetadata getColumnMetadata(String columnName) {
		// A null name gives null instead of an exception.
		return columnName == null ? null : (ColumnMetadata) _columns.get(columnName.toLowerCase());
	}

	/**
	 * @return the names of the primary key columns, in lower case
	 */
	public String[] getPrimaryKeyColumns() {
		return (String[]) _primaryKeyColumns.toArray(new String[_primaryKeyColumns.size()]);
	}

	/**
	 * @return the name of the primary key constraint, or null if the table has no primary key
	 */
	public String getPkConstraint() {
		return _pkConstraint;
	}

	/**
	 * @return the keys of the foreign keys of this table: their names (of an unnamed one, its referenced table) in lower case
	 */
	public String[] getForeignKeys() {
		return getNames(_foreignKeys);
	}

	public ForeignKeyMetadata getForeignKeyMetadata(String fkName) {
		// Takes a key from getForeignKeys(), in any case.
		return fkName == null ? null : (ForeignKeyMetadata) _foreignKeys.get(fkName.toLowerCase());
	}

	/**
	 * @return the foreign keys of this table that use the column
	 */
	public ForeignKeyMetadata[] getForeignKeyMetadataByColumn(ColumnMetadata column) {
		List result = new ArrayList();
		Iterator it = _foreignKeys.values().iterator();
		while (it.hasNext()) {
			ForeignKeyMetadata fk = (ForeignKeyMetadata) it.next();
			ColumnMetadata[] columns = fk.getColumns();
			for (int i = 0; i < columns.length; i++) {
				// Null columns are skipped. The break lists a key only once, even if it uses the
				// column twice.
				if (columns[i] != null && columns[i].getName().equalsIgnoreCase(column.getName())) {
					result.add(fk);
					break;
				}
			}
		}
		return (ForeignKeyMetadata[]) result.toArray(new ForeignKeyMetadata[result.size()]);
	}

	/**
	 * @return the keys of the foreign keys of other tables referencing this table ("schema.table.name" in lower case)
	 */
	public String[] getExportedForeignKeys() {
		return getNames(_exportedForeignKeys);
	}

	public ForeignKeyMetadata getExportedForeignKeyMetadata(String fkName) {
		// Expects a "schema.table.name" key from getExportedForeignKeys(), not a bare key name.
		return fkName == null ? null : (ForeignKeyMetadata) _exportedForeignKeys.get(fkName.toLowerCase());
	}

	/**
	 * Copies the keys in insertion order, so changes to the array never reach the map.
	 */
	private String[] getNames(Map foreignKeys) {
		List names = new ArrayList();
		Iterator it = foreignKeys.keySet().iterator();
		while (it.hasNext()) {
			names.add(it.next());
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/**
	 * @return false if the indexes of the table could not be read
	 */
	public boolean isCanGetIndex() {
		return _canGetIndex;
	}

	public List getIndexNames() {
		// A copy, holding each name in its original case and in the order the driver returned it.
		return new ArrayList(_indexNames);
	}

	public IndexMetadata getIndexMetadata(String indexName) {
		return indexName == null ? null : (IndexMetadata) _indexes.get(indexName.toLowerCase());
	}

	/**
	 * @return a new list of the names of the unique constraints, which the caller may change
	 */
	public List getUniqueConstraintNames() {
		return new ArrayList(_uniqueConstraintNames);
	}

	public UniqueConstraintMetadata getUniqueConstraintMetadata(String name) {
		return name == null ? null : (UniqueConstraintMetadata) _uniqueConstraints.get(name.toLowerCase());
	}

	/**
	 * JDBC metadata does not tell full text indexes apart; MSSQLTableMetadata reads them.
	 * @return true if the table has a full text index
	 */
	public boolean hasFullTextIndex() {
		return false;
	}
}
