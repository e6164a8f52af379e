package org.orm.ormtypemapper;

import java.util.HashMap;
import java.util.Map;

/**
 * A column type of the ER model (one java.sql.Types code) and its name on each database.
 * A name may hold "($l)" where the length (and scale) goes.
 */
public class DBType {
	private final int _sqlType;
	private final int _typeGroup;
	private final boolean _decimal;
	private final String _defaultDBType;
	/**
	 * Keyed by DB code. A code with no entry falls back to the default name.
	 */
	private final Map<Integer, String> _dbTypes = new HashMap<Integer, String>();

	/**
	 * @param sqlType java.sql.Types code
	 * @param typeGroup 0 bit/boolean, 1-7 numeric, 9 date, 10 time, 15 timestamp, others character-like or binary
	 * @param decimal whether the length is written with a scale: (length, scale)
	 * @param defaultDBType the name on databases without their own name
	 */
	DBType(int sqlType, int typeGroup, boolean decimal, String defaultDBType) {
		_sqlType = sqlType;
		_typeGroup = typeGroup;
		_decimal = decimal;
		_defaultDBType = defaultDBType;
	}

	/**
	 * Sets the name of the type on the given databases
	 * @param dbTypes DB codes (see org.orm.ertodb.DialectDBTypeMapper)
	 */
	DBType on(int[] dbTypes, String dbType) {
		// A later call for the same code replaces the earlier name. Returns this so that calls can
		// be chained.
		for (int i = 0; i < dbTypes.length; i++) {
			_dbTypes.put(dbTypes[i], dbType);
		}
		return this;
	}

	/**
	 * @param dbType DB code
	 * @return the type name on the database, possibly with "($l)"
	 */
	public String getDBType(int dbType) {
		String type = _dbTypes.get(dbType);
		return type != null ? type : _defaultDBType;
	}

	/**
	 * @param dbType DB code
	 * @return the type name on the database without the length
	 */
	public String getDBTypeName(int dbType) {
		// For example, "varchar($l)" gives "varchar". trim() strips spaces only at the ends, not
		// inside.
		return getDBType(dbType).replace("($l)", "").trim();
	}

	public int getSqlType() {
		return _sqlType;
	}

	public int getTypeGroup() {
		return _typeGroup;
	}

	public boolean isDecimal() {
		return _decimal;
	}
}
