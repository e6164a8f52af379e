package org.orm.ertodb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A unique constraint to be added to an existing table
 */
public class UniqueKeyInfo {
	private final String _name;
	private final String _entity;
	private final String _schema;
	/**
	 * Columns are kept in the order they are added. Duplicates are kept as given.
	 */
	private final List _columns = new ArrayList();
	/**
	 * This is false unless setRecreate(true) is called, so by default the constraint is only
	 * added.
	 */
	private boolean _recreate;

	/**
	 * @param name name of the constraint, null for an unnamed constraint
	 * @param entity name of the table
	 * @param schema schema of the table, may be null
	 */
	public UniqueKeyInfo(String name, String entity, String schema) {
		_name = name;
		_entity = entity;
		_schema = schema;
	}

	public void addColumn(String column) {
		_columns.add(column);
	}

	/**
	 * This iterates the live list. Adding a column while iterating makes the iterator fail.
	 */
	public Iterator columnIterator() {
		return _columns.iterator();
	}

	public String getName() {
		return _name;
	}

	public String getEntity() {
		return _entity;
	}

	public String getSchema() {
		return _schema;
	}

	/**
	 * @return true if the existing constraint of the same name must be dropped first
	 */
	public boolean isRecreate() {
		return _recreate;
	}

	public void setRecreate(boolean recreate) {
		_recreate = recreate;
	}
}
