package org.orm.ertodb;

import java.util.Set;

import org.hibernate.engine.jdbc.env.spi.AnsiSqlKeywords;

/**
 * Tells the SQL reserved words (SQL:2003), which must be quoted when used as names.
 */
public class SQLReservedWordChecker {
	private static SQLReservedWordChecker _instance;
	private final Set<String> _reservedWords;

	private SQLReservedWordChecker() {
		_reservedWords = AnsiSqlKeywords.INSTANCE.sql2003();
	}

	public static synchronized SQLReservedWordChecker getInstance() {
		if (_instance == null)
			_instance = new SQLReservedWordChecker();
		return _instance;
	}

	public boolean isReservedWord(String word) {
		return word != null && _reservedWords.contains(word.toUpperCase());
	}
}
