package org.orm.ertodb;

import java.util.ArrayList;
import java.util.List;

/**
 * The statements generated for a schema, in the order they are to be executed.
 */
public class DDLStatementCollection {

	private final List<String> _statements = new ArrayList<String>();

	/**
	 * Every add method appends to the same list, so execution order is only the order of the
	 * calls, whatever the kind of statement.
	 */
	public void addTableStatement(String statement) {
		_statements.add(statement);
	}

	public void addPKStatement(String statement) {
		_statements.add(statement);
	}

	public void addViewStatement(String statement) {
		_statements.add(statement);
	}

	public void addIndexStatement(String statement) {
		_statements.add(statement);
	}

	/**
	 * Inserts an index statement at the given position, before the statements added after it
	 * @param position index in the collection
	 * @param statement the statement
	 */
	public void addIndexStatement(int position, String statement) {
		// Moves the statement at position, and every later one, back by one. Position must lie in
		// 0..size().
		_statements.add(position, statement);
	}

	public void addFKStatement(String statement) {
		_statements.add(statement);
	}

	public void addUnknownStatement(String statement) {
		_statements.add(statement);
	}

	public boolean contains(String statement) {
		return _statements.contains(statement);
	}

	public int size() {
		return _statements.size();
	}

	/**
	 * @return the statements in execution order
	 */
	public String[] toArray() {
		return _statements.toArray(new String[_statements.size()]);
	}
}
