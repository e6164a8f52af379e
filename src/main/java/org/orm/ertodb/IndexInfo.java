/*
 * Describes one index to create. The constructor fixes every attribute, and the index's columns
 * are then appended one by one with addColumn. Columns are read back in insertion order, either as
 * an array or through an iterator.
 */
package org.orm.ertodb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.orm.ermodel.ERIndexColumn;

/**
 * Describes one index to create: create [unique|fulltext|bitmap] [clustered|nonclustered] index.
 */
public class IndexInfo {

	private final String _name;
	private final boolean _unique;
	private final boolean _fulltext;
	private final boolean _bitmap;
	private final String _entity;
	private final String _schema;
	private final String _tablespace;
	private final String _function;

	/**
	 * 0 = not specified, 1 = clustered, 2 = nonclustered
	 */
	private final int _clustered;
	private final String _criteria;
	private final String _ddlClauses;
	private final String _comment;
	/**
	 * This is the only mutable state, and its order is the column order of the index.
	 */
	private final List<ERIndexColumn> _columns = new ArrayList<ERIndexColumn>();

	/**
	 * The clustered value is stored as given, without a range check.
	 */
	public IndexInfo(String name, boolean unique, boolean fulltext, boolean bitmap, String entity, String schema, String tablespace, String function, int clustered,
			String criteria, String ddlClauses, String comment) {
		_name = name;
		_unique = unique;
		_fulltext = fulltext;
		_bitmap = bitmap;
		_entity = entity;
		_schema = schema;
		_tablespace = tablespace;
		_function = function;
		_clustered = clustered;
		_criteria = criteria;
		_ddlClauses = ddlClauses;
		_comment = comment;
	}

	/**
	 * There is no duplicate check, so adding a column twice lists it twice.
	 */
	public void addColumn(ERIndexColumn column) {
		_columns.add(column);
	}

	/**
	 * The iterator walks the live list, so its remove changes this index's columns.
	 */
	public Iterator<ERIndexColumn> columnIterator() {
		return _columns.iterator();
	}

	/**
	 * Each call returns a new array, so changing it leaves the index untouched.
	 */
	public ERIndexColumn[] getColumns() {
		return _columns.toArray(new ERIndexColumn[_columns.size()]);
	}

	public String getName() {
		return _name;
	}

	public boolean isUnique() {
		return _unique;
	}

	public boolean isFulltext() {
		return _fulltext;
	}

	public boolean isBitmap() {
		return _bitmap;
	}

	public String getEntity() {
		return _entity;
	}

	public String getSchema() {
		return _schema;
	}

	public String getTablespace() {
		return _tablespace;
	}

	public String getFunction() {
		return _function;
	}

	public int getClustered() {
		return _clustered;
	}

	public String getCriteria() {
		return _criteria;
	}

	public String getDdlClauses() {
		return _ddlClauses;
	}

	public String getComment() {
		return _comment;
	}
}
