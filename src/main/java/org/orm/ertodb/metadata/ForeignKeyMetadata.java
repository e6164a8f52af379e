/*
 * Collects the columns of one foreign key as they are read. Code in this package creates the key
 * and appends its columns through the package-private addColumn. Other code reads the key only
 * through the public getters.
 */
package org.orm.ertodb.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Metadata of a foreign key: its columns are those of the referencing table (fkTable)
 */
public class ForeignKeyMetadata {
	private final String _name;
	private final String _fkTable;
	private final String _fkTableSchema;
	private final String _pkTable;
	/**
	 * Columns are kept in the order added and may include null entries when a column lookup found
	 * nothing.
	 */
	private final List _columns = new ArrayList();

	/**
	 * The name may be null for an unnamed key.
	 */
	ForeignKeyMetadata(String name, String fkTable, String fkTableSchema, String pkTable) {
		_name = name;
		_fkTable = fkTable;
		_fkTableSchema = fkTableSchema;
		_pkTable = pkTable;
	}

	void addColumn(ColumnMetadata column) {
		_columns.add(column);
	}

	public String getName() {
		return _name;
	}

	/**
	 * Each call returns a new array.
	 */
	public ColumnMetadata[] getColumns() {
		return (ColumnMetadata[]) _columns.toArray(new ColumnMetadata[_columns.size()]);
	}

	public String getFkTable() {
		return _fkTable;
	}

	public String getFkTableSchema() {
		return _fkTableSchema;
	}

	public String getPkTable() {
		return _pkTable;
	}
}
