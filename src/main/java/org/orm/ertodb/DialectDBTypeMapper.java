/*
 * Translates Hibernate dialect class names into integer database-type codes. A single lazily
 * created instance holds a fixed table filled in the constructor, where related dialects share one
 * code (every Oracle dialect maps to 16, every MySQL one to 2), plus a substitution map that
 * callers fill through mapVersion. getDBType looks the dialect name up, rejects unknown names,
 * then swaps the code once if a substitution is registered. The two-argument form checks the JDBC
 * driver class name before any dialect lookup. Substitutions affect only lookups made after they
 * are registered.
 */
package org.orm.ertodb;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.dialect.Cache71Dialect;
import org.hibernate.dialect.DB2390Dialect;
import org.hibernate.dialect.DB2400Dialect;
import org.hibernate.dialect.DB2Dialect;
import org.hibernate.dialect.DerbyDialect;
import org.hibernate.dialect.FirebirdDialect;
import org.hibernate.dialect.FrontBaseDialect;
import org.hibernate.dialect.H2Dialect;
import org.hibernate.dialect.HSQLDialect;
import org.hibernate.dialect.InformixDialect;
import org.hibernate.dialect.Ingres10Dialect;
import org.hibernate.dialect.Ingres9Dialect;
import org.hibernate.dialect.IngresDialect;
import org.hibernate.dialect.MySQL5Dialect;
import org.hibernate.dialect.MySQL5InnoDBDialect;
import org.hibernate.dialect.MySQL5MyISAMDialect;
import org.hibernate.dialect.MySQLDialect;
import org.hibernate.dialect.MySQLInnoDBDialect;
import org.hibernate.dialect.MySQLMyISAMDialect;
import org.hibernate.dialect.Oracle10gDialect;
import org.hibernate.dialect.Oracle12cDialect;
import org.hibernate.dialect.Oracle8iDialect;
import org.hibernate.dialect.Oracle9Dialect;
import org.hibernate.dialect.Oracle9iDialect;
import org.hibernate.dialect.OracleDialect;
import org.hibernate.dialect.PostgreSQLDialect;
import org.hibernate.dialect.ProgressDialect;
import org.hibernate.dialect.RedshiftDialect;
import org.hibernate.dialect.SQLServer2005Dialect;
import org.hibernate.dialect.SQLServer2008Dialect;
import org.hibernate.dialect.SQLServer2012Dialect;
import org.hibernate.dialect.SQLServerDialect;
import org.hibernate.dialect.SQLiteDialect;
import org.hibernate.dialect.SnowflakeDialect;
import org.hibernate.dialect.Sybase11Dialect;
import org.hibernate.dialect.SybaseAnywhereDialect;
import org.hibernate.dialect.SybaseDialect;

/** 
 * Mapper Singelton-Class. Map dialect to database.
 *
 */
public class DialectDBTypeMapper {
	/**
	 * Created on the first call to instance() and reused afterwards.
	 */
	private static DialectDBTypeMapper _instance = null;
	/**
	 * Keys are fully qualified dialect class names as produced by Class.getName(), so a dialect
	 * subclass not listed below has no entry and is rejected by getDBType; every value is a power
	 * of two.
	 */
	private Map<String, Integer> _dialectDBMap;
	/**
	 * Read only once per lookup, so with 8 mapped to X and X mapped to Y, code 8 still yields X.
	 */
	private Map<Integer, Integer> _versionMap = new HashMap<Integer, Integer>();

	private DialectDBTypeMapper() {
		_dialectDBMap = new Hashtable<String, Integer>();
		
		_dialectDBMap.put(OracleDialect.class.getName(), new Integer(16));
		_dialectDBMap.put(Oracle9Dialect.class.getName(), new Integer(16));
		_dialectDBMap.put(Oracle8iDialect.class.getName(), new Integer(16));
		_dialectDBMap.put(Oracle9iDialect.class.getName(), new Integer(16));
		_dialectDBMap.put(Oracle10gDialect.class.getName(), new Integer(16));
		_dialectDBMap.put(Oracle12cDialect.class.getName(), new Integer(16));
		_dialectDBMap.put(HSQLDialect.class.getName(), new Integer(32));
		_dialectDBMap.put(MySQLDialect.class.getName(), new Integer(2));
		_dialectDBMap.put(MySQLInnoDBDialect.class.getName(), new Integer(2));
		_dialectDBMap.put(MySQL5Dialect.class.getName(), new Integer(2));
		_dialectDBMap.put(MySQL5InnoDBDialect.class.getName(), new Integer(2));
		_dialectDBMap.put(MySQLMyISAMDialect.class.getName(), new Integer(2));
		_dialectDBMap.put(MySQL5MyISAMDialect.class.getName(), new Integer(2));
		_dialectDBMap.put(SQLServerDialect.class.getName(), new Integer(8));
		_dialectDBMap.put(SQLServer2005Dialect.class.getName(), new Integer(8));
		_dialectDBMap.put(SQLServer2008Dialect.class.getName(), new Integer(8));
		_dialectDBMap.put(SQLServer2012Dialect.class.getName(), new Integer(8));
		_dialectDBMap.put(Sybase11Dialect.class.getName(), new Integer(64));
		_dialectDBMap.put(SybaseDialect.class.getName(), new Integer(64));
		_dialectDBMap.put(SybaseAnywhereDialect.class.getName(), new Integer(128));
		_dialectDBMap.put(DerbyDialect.class.getName(), new Integer(512));
		_dialectDBMap.put(DB2Dialect.class.getName(), new Integer(1024));
		_dialectDBMap.put(DB2400Dialect.class.getName(), new Integer(1024));
		_dialectDBMap.put(DB2390Dialect.class.getName(), new Integer(1024));
		_dialectDBMap.put(PostgreSQLDialect.class.getName(), new Integer(256));
		_dialectDBMap.put(InformixDialect.class.getName(), new Integer(2048));
		_dialectDBMap.put(IngresDialect.class.getName(), new Integer(4096));
		_dialectDBMap.put(Ingres9Dialect.class.getName(), new Integer(4096));
		// Ingres10Dialect gets its own code, while IngresDialect and Ingres9Dialect share 4096.
		_dialectDBMap.put(Ingres10Dialect.class.getName(), new Integer(8388608));
		_dialectDBMap.put(ProgressDialect.class.getName(), new Integer(8192));
		_dialectDBMap.put(FirebirdDialect.class.getName(), new Integer(16384));
		_dialectDBMap.put(FrontBaseDialect.class.getName(), new Integer(65536));
		_dialectDBMap.put(Cache71Dialect.class.getName(), new Integer(131072));
		_dialectDBMap.put(SQLiteDialect.class.getName(), new Integer(262144));
		_dialectDBMap.put(H2Dialect.class.getName(), new Integer(524288));
		_dialectDBMap.put(RedshiftDialect.class.getName(), new Integer(33554432));
		_dialectDBMap.put(SnowflakeDialect.class.getName(), new Integer(67108864));
	}

	/**
	 * Return/Create Singelton instance.
	 */
	public static synchronized DialectDBTypeMapper instance() {
		// The method is synchronized, so threads racing on the first call cannot build two
		// instances.
		if (_instance == null)
			_instance = new DialectDBTypeMapper();
		return _instance;
	}

	/**
	 * Replace a database-type by another one when it is looked up.
	 * @param dbType database-type to replace
	 * @param version database-type returned instead
	 */
	public void mapVersion(int dbType, int version) {
		// A later call with the same dbType overwrites the earlier substitution.
		_versionMap.put(new Integer(dbType), new Integer(version));		
	}
	
	/**
	 * Get database-type as to dialect
	 * @param dialectName dialect-name
	 * @return int 
	 */
	public int getDBType(String dialectName) {
		// Exact, case-sensitive match on the class name string.
		Integer dbType = _dialectDBMap.get(dialectName);
		// Unknown dialects fail with an exception instead of returning a sentinel code.
		if (dbType == null)
			throw new HibernateException("Unsupported dialect " + dialectName);
		// Example: after mapVersion(8, 2097152), SQLServer2008Dialect's code 8 is found here and
		// 2097152 is returned.
		Integer versionDbType = _versionMap.get(dbType);
		if (versionDbType != null) {
			dbType = versionDbType;		
		}
		
		return dbType;
	}
	/**
	 * For the MariaDB driver this returns 16777216 before the dialect is looked up, so even an
	 * unlisted dialect name gives no exception and no substitution is applied.
	 */
	public int getDBType(String dialectName, String drivername) {
		if("org.mariadb.jdbc.Driver".equals(drivername)) {
			return 16777216 ;
		}
		return getDBType(dialectName);
	}
	
	
			
}
