/*
 * Answers dialect-specific DDL questions by inspecting a Hibernate Dialect, either through
 * instanceof tests or through the dialect's own capabilities, such as hasAlterTable and
 * identity-column support. Every method is static and stateless. The string builders return clause
 * fragments without a leading alter table, for callers to join. Each instanceof test also matches
 * subclasses of the tested dialect, so any dialect inheriting from one of these classes gets the
 * same answer.
 */
package org.orm.ertodb;

import org.hibernate.dialect.DB2Dialect;
import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.InformixDialect;
import org.hibernate.dialect.MySQLDialect;
import org.hibernate.dialect.Oracle8iDialect;
import org.hibernate.dialect.Oracle9Dialect;
import org.hibernate.dialect.PostgreSQL81Dialect;
import org.hibernate.dialect.SQLServerDialect;
import org.hibernate.dialect.identity.AbstractTransactSQLIdentityColumnSupport;

/**
 * The Dialect methods of Visual Paradigm's patched Hibernate that Hibernate 5.1 lacks,
 * answered from the dialect.
 */
public class DialectSupport {

	public static boolean createForeignKeyInCreateTable(Dialect dialect) {
		// A dialect without alter table support must declare its foreign keys inside create table.
		return !dialect.hasAlterTable();
	}

	public static boolean supportsIndexConstraintInCreateAlterTable(Dialect dialect) {
		return dialect instanceof MySQLDialect;
	}

	public static boolean supportConstraintName(Dialect dialect) {
		// Informix names a constraint after its definition
		return !(dialect instanceof InformixDialect);
	}

	public static boolean supportPrimaryKeyTablespace(Dialect dialect) {
		// True for both Oracle dialect classes and for PostgreSQL81Dialect or any of its
		// subclasses.
		return isOracle(dialect) || dialect instanceof PostgreSQL81Dialect;
	}

	public static String getCreateTableInTablespaceKeyword(Dialect dialect) {
		if (isOracle(dialect) || dialect instanceof PostgreSQL81Dialect)
			return "tablespace";
		if (dialect instanceof DB2Dialect)
			return "in";
		// Null means no tablespace keyword is known for the dialect, so no such clause can be
		// built.
		return null;
	}

	/**
	 * @return the clause, or null when the whole column must be redefined instead
	 */
	public static String getAlterColumnNullableString(Dialect dialect, String columnName, boolean nullable) {
		// Only these two dialects get a clause that changes nullability alone. For example, column
		// qty with nullable false gives "alter column qty set not null".
		if (dialect instanceof PostgreSQL81Dialect || dialect instanceof DB2Dialect)
			return "alter column " + columnName + (nullable ? " drop not null" : " set not null");
		return null;
	}

	public static String getAlterColumnDefinitionString(Dialect dialect, String columnName, String definition) {
		if (dialect instanceof MySQLDialect)
			return "modify column " + columnName + " " + definition;
		if (isOracle(dialect))
			return "modify " + columnName + " " + definition;
		if (dialect instanceof SQLServerDialect)
			return "alter column " + columnName + " " + definition;
		// Any dialect other than MySQL, Oracle or SQL Server throws UnsupportedOperationException.
		throw new UnsupportedOperationException("No alter column definition syntax for " + dialect);
	}

	public static String getAlterColumnDefaultValueString(Dialect dialect, String columnName, String defaultValue) {
		if (isOracle(dialect))
			return "modify " + columnName + " default " + defaultValue;
		if (dialect instanceof SQLServerDialect)
			throw new UnsupportedOperationException("SQL Server sets a default through a named constraint");
		// Every dialect except Oracle and SQL Server falls through to this form; for example, qty
		// with default 0 gives "alter column qty set default 0".
		return "alter column " + columnName + " set default " + defaultValue;
	}

	public static String getAddPrimaryKeyString(Dialect dialect, String[] columnNames) {
		// The dialect is not consulted. Names are joined by a comma and a space, so {"a", "b"}
		// gives "add primary key (a, b)".
		StringBuffer sb = new StringBuffer("add primary key (");
		for (int i = 0; i < columnNames.length; i++) {
			if (i > 0)
				sb.append(", ");
			sb.append(columnNames[i]);
		}
		return sb.append(")").toString();
	}

	public static String getDropPrimaryKeyString(Dialect dialect, String constraintName) {
		// MySQL drops the primary key without naming it; every other dialect names the constraint.
		if (dialect instanceof MySQLDialect)
			return "drop primary key";
		return "drop constraint " + constraintName;
	}

	public static String getDropColumnString(Dialect dialect) {
		return "drop column";
	}

	/**
	 * @param onUpdate referential action, as ERForeignKey: 0 = not specified, 1 = cascade, 2 = set null, 3 = restrict, 4 = no action
	 * @param onDelete referential action, as onUpdate
	 */
	public static String getReferenceOnUpdateDeleteString(Dialect dialect, int onUpdate, int onDelete) {
		StringBuffer sb = new StringBuffer();
		// Oracle has no on update clause
		if (onUpdate > 0 && !isOracle(dialect))
			sb.append(" on update ").append(referentialAction(onUpdate));
		// Only codes above 0 emit a clause. For example, onUpdate 1 and onDelete 2 on a non-Oracle
		// dialect give " on update cascade on delete set null", with a leading space so the result
		// can be appended directly.
		if (onDelete > 0)
			sb.append(" on delete ").append(referentialAction(onDelete));
		return sb.toString();
	}

	public static boolean hasDataTypeInIdentityColumn(Dialect dialect) {
		return dialect.getIdentityColumnSupport().hasDataTypeInIdentityColumn();
	}

	public static String getIdentityColumnString(Dialect dialect, int sqlType, int seed, int increment) {
		String identity = dialect.getIdentityColumnSupport().getIdentityColumnString(sqlType);
		// For Transact-SQL style identity support with a seed or increment other than 1, only the
		// first "identity" in the clause is replaced. For example, seed 100 and increment 5 turn
		// "identity not null" into "identity(100, 5) not null".
		if ((seed != 1 || increment != 1) && dialect.getIdentityColumnSupport() instanceof AbstractTransactSQLIdentityColumnSupport)
			identity = identity.replaceFirst("identity", "identity(" + seed + ", " + increment + ")");
		return identity;
	}

	private static String referentialAction(int action) {
		switch (action) {
		case 1:
			return "cascade";
		case 2:
			return "set null";
		case 3:
			return "restrict";
		// Any code other than 1 to 3, including 4 and any out-of-range value, maps to no action.
		default:
			return "no action";
		}
	}

	private static boolean isOracle(Dialect dialect) {
		// Both Oracle dialect classes are tested, so an instance of either one counts as Oracle in
		// every method here.
		return dialect instanceof Oracle8iDialect || dialect instanceof Oracle9Dialect;
	}
}
