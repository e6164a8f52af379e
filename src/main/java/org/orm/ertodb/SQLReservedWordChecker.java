package org.orm.ertodb;

import org.hibernate.engine.jdbc.env.spi.AnsiSqlKeywords;

/**
 * Tells whether a name is an SQL reserved word (SQL:2003), which must be
 * quoted when used as an identifier.
 */
public class SQLReservedWordChecker {

	private static final SQLReservedWordChecker INSTANCE = new SQLReservedWordChecker();

	public static SQLReservedWordChecker getInstance() {
		return INSTANCE;
	}

	public boolean isReservedWord(String name) {
		// The check ignores case, and null is never a reserved word.
		return name != null && AnsiSqlKeywords.INSTANCE.sql2003().contains(name.toUpperCase());
	}
}
