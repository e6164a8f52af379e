package org.orm.ertodb;

import org.hibernate.dialect.Dialect;

/**
 * Names and identifier generators shared by the DDL generators and the
 * persistent manager.
 */
public class DDLGeneratorUtil {

	// quote mode of the model: quote every identifier
	private static final int QUOTE_ALL = 2;

	/**
	 * Resolves the identifier generator of a primary key column: "native"
	 * (and "hilo", which Hibernate 5 no longer has) becomes the dialect's own
	 * strategy for an integer column and "assigned" for any other; no
	 * generator is "assigned"; the others stay as they are.
	 */
	public static String getIDGenerator(String generator, Dialect dialect, boolean isIntType) {
		// A null or empty generator, and native or hilo on a non-integer column, all end as
		// "assigned", so a non-integer column never gets a generated key.
		if (generator == null || generator.length() == 0)
			return "assigned";
		if (generator.equals("native") || generator.equals("hilo")) {
			if (!isIntType)
				return "assigned";
			// The dialect's identity support alone picks "identity" over "sequence";
			// isIdentityColumn in TableDDLGenerator tests for this exact string.
			return dialect.getIdentityColumnSupport().supportsIdentityColumns() ? "identity" : "sequence";
		}
		return generator;
	}

	/**
	 * Returns the name of the sequence or table of a generator: the given key,
	 * else one derived from the table, prefixed with the schema if any.
	 */
	public static String getIDGeneratorKey(String schema, String table, String generator, String key) {
		if (key != null && key.length() > 0)
			return key;
		// Example: schema "app", table "orders" and no key give "app.orders_seq". The result is
		// not quoted.
		String name = table + "_seq";
		if (schema != null && schema.length() > 0)
			return schema + "." + name;
		return name;
	}

	/**
	 * Returns the column of a table that holds the next high value of a
	 * generator.
	 */
	public static String getDefaultIDTableColumnName() {
		return "next_hi";
	}

	/**
	 * Quotes the name when every identifier is quoted or when it is a reserved
	 * word.
	 */
	public static String quoteName(String name, Dialect dialect, int quoteMode) {
		if (name == null || name.length() == 0)
			return name;
		// QUOTE_ALL is the only mode that quotes every name. In any other mode only reserved words
		// are quoted.
		if (quoteMode == QUOTE_ALL || SQLReservedWordChecker.getInstance().isReservedWord(name))
			return dialect.openQuote() + name + dialect.closeQuote();
		return name;
	}

	/**
	 * Returns the quoted name, prefixed with the quoted schema if any.
	 */
	public static String getQualifiedName(String schema, String name, Dialect dialect, int quoteMode) {
		if (schema == null || schema.length() == 0)
			return quoteName(name, dialect, quoteMode);
		// Example, for a dialect quoting with double quotes in QUOTE_ALL mode: "app"."orders".
		return quoteName(schema, dialect, quoteMode) + "." + quoteName(name, dialect, quoteMode);
	}
}
