/*
 * Registers the ER column types once in a static block, keyed by java.sql.Types code, each with a
 * default name and per-database names. getDBTypeByID looks a type up by code. getDBTypeByDB works
 * backwards from a type name a database reports. The remaining helpers decide how lengths are
 * written: whether a name holds "($l)", which default length to use, and whether a length of 0 is
 * kept.
 */
package org.orm.ormtypemapper;

import java.sql.Types;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The column types of the ER model, identified by their java.sql.Types code.
 */
public class DBTypeUtil {
	/**
	 * Each array lists the DB codes that share the type names given with it; a DB code in none of
	 * them gets the default names.
	 */
	private static final int[] MYSQL = { 2, 1048576, 16777216 };
	private static final int[] ORACLE = { 16 };
	private static final int[] SQLSERVER = { 8, 2097152 };
	private static final int[] POSTGRESQL = { 256, 33554432 };
	private static final int[] DB2 = { 1024 };

	/**
	 * A LinkedHashMap keeps registration order, and getDBTypeByDB's scan relies on it: among equal
	 * matches, the first one registered wins.
	 */
	private static final Map<Integer, DBType> _types = new LinkedHashMap<Integer, DBType>();

	static {
		// Each entry sets the default name and then per-database overrides. Example: BOOLEAN on a
		// code in ORACLE gives number(1), and on a code listed nowhere it gives boolean.
		add(new DBType(Types.BIT, 0, false, "bit").on(ORACLE, "number(1)").on(POSTGRESQL, "boolean").on(DB2, "smallint"));
		add(new DBType(Types.BOOLEAN, 0, false, "boolean").on(MYSQL, "bit").on(ORACLE, "number(1)").on(SQLSERVER, "bit").on(DB2, "smallint"));
		add(new DBType(Types.TINYINT, 1, false, "tinyint").on(ORACLE, "number(3)").on(POSTGRESQL, "smallint").on(DB2, "smallint"));
		add(new DBType(Types.SMALLINT, 2, false, "smallint").on(ORACLE, "number(5)"));
		add(new DBType(Types.INTEGER, 3, false, "integer").on(MYSQL, "int").on(ORACLE, "number(10)").on(SQLSERVER, "int"));
		add(new DBType(Types.BIGINT, 4, false, "bigint").on(ORACLE, "number(19)"));
		add(new DBType(Types.REAL, 5, false, "real"));
		add(new DBType(Types.FLOAT, 5, false, "float($l)").on(MYSQL, "float"));
		add(new DBType(Types.DOUBLE, 6, false, "double precision").on(MYSQL, "double").on(SQLSERVER, "float").on(DB2, "double"));
		add(new DBType(Types.NUMERIC, 7, true, "numeric($l)").on(ORACLE, "number($l)"));
		add(new DBType(Types.DECIMAL, 7, true, "decimal($l)").on(ORACLE, "number($l)"));
		add(new DBType(Types.DATE, 9, false, "date"));
		add(new DBType(Types.TIME, 10, false, "time").on(MYSQL, "time($l)").on(ORACLE, "date"));
		add(new DBType(Types.TIMESTAMP, 15, false, "timestamp").on(MYSQL, "datetime($l)").on(ORACLE, "timestamp($l)").on(SQLSERVER, "datetime2($l)"));
		add(new DBType(Types.CHAR, 11, false, "char($l)"));
		add(new DBType(Types.VARCHAR, 12, false, "varchar($l)").on(ORACLE, "varchar2($l)"));
		add(new DBType(Types.LONGVARCHAR, 13, false, "long varchar").on(MYSQL, "longtext").on(ORACLE, "clob").on(SQLSERVER, "varchar(max)").on(POSTGRESQL, "text").on(DB2, "clob"));
		add(new DBType(Types.NCHAR, 11, false, "nchar($l)").on(POSTGRESQL, "char($l)"));
		add(new DBType(Types.NVARCHAR, 12, false, "nvarchar($l)").on(ORACLE, "nvarchar2($l)").on(POSTGRESQL, "varchar($l)").on(DB2, "vargraphic($l)"));
		add(new DBType(Types.CLOB, 13, false, "clob").on(MYSQL, "longtext").on(SQLSERVER, "varchar(max)").on(POSTGRESQL, "text"));
		add(new DBType(Types.NCLOB, 13, false, "nclob").on(MYSQL, "longtext").on(SQLSERVER, "nvarchar(max)").on(POSTGRESQL, "text").on(DB2, "dbclob"));
		add(new DBType(Types.BINARY, 16, false, "binary($l)").on(ORACLE, "raw($l)").on(POSTGRESQL, "bytea").on(DB2, "char($l) for bit data"));
		add(new DBType(Types.VARBINARY, 16, false, "varbinary($l)").on(ORACLE, "raw($l)").on(POSTGRESQL, "bytea").on(DB2, "varchar($l) for bit data"));
		add(new DBType(Types.LONGVARBINARY, 17, false, "blob").on(MYSQL, "longblob").on(SQLSERVER, "varbinary(max)").on(POSTGRESQL, "bytea"));
		add(new DBType(Types.BLOB, 17, false, "blob").on(MYSQL, "longblob").on(SQLSERVER, "varbinary(max)").on(POSTGRESQL, "bytea"));
	}

	private static void add(DBType type) {
		// Registering the same java.sql.Types code again replaces the earlier type.
		_types.put(type.getSqlType(), type);
	}

	/**
	 * @param typeID java.sql.Types code of an ER column
	 */
	public static DBType getDBTypeByID(int typeID) {
		// An unknown code throws instead of returning null.
		DBType type = _types.get(typeID);
		if (type == null)
			throw new IllegalArgumentException("No column type for java.sql.Types code " + typeID);
		return type;
	}

	public static boolean isIntType(int typeID) {
		// Only these four codes count; NUMERIC or DECIMAL with scale 0 does not.
		return typeID == Types.TINYINT || typeID == Types.SMALLINT || typeID == Types.INTEGER || typeID == Types.BIGINT;
	}

	public static boolean hasLengthSpecifier(int dbType, DBType type) {
		// Example: VARCHAR on a code in ORACLE gives varchar2($l), so the result is true; BLOB
		// gives false.
		return type.getDBType(dbType).indexOf("($l)") >= 0;
	}

	/**
	 * Whether a length of 0 is written as such: the fractional seconds of a MySQL time or datetime,
	 * whose default is 0 anyway
	 */
	public static boolean isAllowZeroLength(int dbType, DBType type) {
		// This applies only to type groups 10 (time) and 15 (timestamp), and only on MySQL codes.
		return isMySQL(dbType) && (type.getTypeGroup() == 10 || type.getTypeGroup() == 15);
	}

	/**
	 * The length written when a column has none (0 = write none)
	 */
	public static int generateDefaultLength(int dbType, DBType type) {
		// Only the sqlType decides here, not the dbType. Example: a VARCHAR column without a
		// length is written varchar(255), and NUMERIC gets 19.
		switch (type.getSqlType()) {
		case Types.CHAR:
		case Types.NCHAR:
		case Types.BINARY:
			return 1;
		case Types.VARCHAR:
		case Types.NVARCHAR:
		case Types.VARBINARY:
			return 255;
		case Types.NUMERIC:
		case Types.DECIMAL:
			return 19;
		default:
			return 0;
		}
	}

	/**
	 * Finds the type of a column read from a database
	 * @param dbType DB code
	 * @param typeName the type name the database reports
	 * @param size the column size the database reports
	 * @param digits the decimal digits the database reports
	 * @return DBType, or null when no type has that name on the database
	 */
	public static DBType getDBTypeByDB(int dbType, String typeName, int size, int digits) {
		DBType found = null;
		Iterator<DBType> iter = _types.values().iterator();
		while (iter.hasNext()) {
			DBType type = iter.next();
			// Names are compared without "($l)", so varchar2($l) matches VARCHAR2. The second
			// comparison catches fixed lengths: NUMBER with size 10 matches number(10).
			String name = type.getDBTypeName(dbType);
			if (name.equalsIgnoreCase(typeName) || name.equalsIgnoreCase(typeName + "(" + size + ")")) {
				// The first match wins unless a later decimal type meets digits > 0 and the
				// current pick isn't decimal. Example on an Oracle code with NUMBER, size 10:
				// INTEGER (number(10)) is found first, and NUMERIC (number) also matches. With
				// digits 0, INTEGER stays. With digits 2, NUMERIC replaces it. DECIMAL then
				// matches too but doesn't replace NUMERIC, which is already decimal.
				if (found == null || (digits > 0 && type.isDecimal() && !found.isDecimal()))
					found = type;
			}
		}
		// The result is null when no registered type matched.
		return found;
	}

	private static boolean isMySQL(int dbType) {
		// This is a linear scan over the MySQL codes.
		for (int i = 0; i < MYSQL.length; i++) {
			if (MYSQL[i] == dbType)
				return true;
		}
		return false;
	}
}
