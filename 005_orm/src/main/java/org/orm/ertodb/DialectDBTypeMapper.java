/*
 * Maps Hibernate dialect class names to integer codes through a lazily built singleton. The
 * private constructor loads each listed dialect class by name, caches it in a static Class field
 * and stores its fully qualified name against a power-of-two code in a shared Hashtable. Callers
 * take the mapper from instance() and pass a dialect name to getDBType. Several dialects of one
 * family share a code, so the lookup is many-to-one, and an unknown name ends in a
 * HibernateException.
 */
package org.orm.ertodb;

import java.util.Hashtable;
import java.util.Map;

import org.hibernate.HibernateException;

public class DialectDBTypeMapper {
  /**
   * Built on the first instance() call and kept afterwards; it stays null if the constructor
   * throws, so a later call tries again.
   */
  private static DialectDBTypeMapper _instance = null;

  /**
   * Keyed by fully qualified dialect class name with Integer values; Hashtable rejects null keys,
   * so getDBType(null) throws NullPointerException before the unsupported-dialect check is
   * reached.
   */
  private Map _dialectDBMap = new Hashtable();

  /**
   * Each static Class field below caches one loaded dialect class; it is filled the first time the
   * constructor reaches its line and is reused if the constructor runs again after an earlier
   * failure.
   */
  static Class oracleDialectClass;

  static Class oracle9DialectClass;

  static Class hsqlDialectClass;

  static Class mySQLDialectClass;

  static Class mySQLInnoDBDialectClass;

  static Class mySQL5DialectClass;

  static Class mySQL5InnoDBDialectClass;

  static Class mySQLMyISAMDialectClass;

  static Class sqlServerDialectClass;

  static Class sybase11DialectClass;

  static Class sybaseDialectClass;

  static Class sybaseAnywhereDialectClass;

  static Class derbyDialectClass;

  static Class db2DialectClass;

  static Class db2400DialectClass;

  static Class db2390DialectClass;

  static Class postgreSQLDialectClass;

  static Class informixDialectClass;

  static Class ingresDialectClass;

  static Class progressDialectClass;

  static Class firebirdDialectClass;

  static Class frontBaseDialectClass;

  static Class cache71DialectClass;

  static Class sqLiteDialectClass;

  static Class h2DialectClass;

  /**
   * Creates new instance of DialectDBTypeMapper.
   */
  private DialectDBTypeMapper() {
    // Every entry resolves its class through loadClass, so one dialect missing from the classpath
    // aborts the whole constructor with NoClassDefFoundError and no mapper is built. The key is
    // getName() of the loaded class, which equals the literal string, e.g.
    // "org.hibernate.dialect.OracleDialect" maps to 16, as does Oracle9Dialect on the next line.
    _dialectDBMap.put((oracleDialectClass == null ? (oracleDialectClass = loadClass("org.hibernate.dialect.OracleDialect")) : oracleDialectClass).getName(), new Integer(16));
    _dialectDBMap.put((oracle9DialectClass == null ? (oracle9DialectClass = loadClass("org.hibernate.dialect.Oracle9Dialect")) : oracle9DialectClass).getName(), new Integer(16));
    _dialectDBMap.put((hsqlDialectClass == null ? (hsqlDialectClass = loadClass("org.hibernate.dialect.HSQLDialect")) : hsqlDialectClass).getName(), new Integer(32));
    // All five MySQL variants share the code 2, so getDBType cannot tell them apart.
    _dialectDBMap.put((mySQLDialectClass == null ? (mySQLDialectClass = loadClass("org.hibernate.dialect.MySQLDialect")) : mySQLDialectClass).getName(), new Integer(2));
    _dialectDBMap.put((mySQLInnoDBDialectClass == null ? (mySQLInnoDBDialectClass = loadClass("org.hibernate.dialect.MySQLInnoDBDialect")) : mySQLInnoDBDialectClass).getName(), new Integer(2));
    _dialectDBMap.put((mySQL5DialectClass == null ? (mySQL5DialectClass = loadClass("org.hibernate.dialect.MySQL5Dialect")) : mySQL5DialectClass).getName(), new Integer(2));
    _dialectDBMap.put((mySQL5InnoDBDialectClass == null ? (mySQL5InnoDBDialectClass = loadClass("org.hibernate.dialect.MySQL5InnoDBDialect")) : mySQL5InnoDBDialectClass).getName(), new Integer(2));
    _dialectDBMap.put((mySQLMyISAMDialectClass == null ? (mySQLMyISAMDialectClass = loadClass("org.hibernate.dialect.MySQLMyISAMDialect")) : mySQLMyISAMDialectClass).getName(), new Integer(2));
    _dialectDBMap.put((sqlServerDialectClass == null ? (sqlServerDialectClass = loadClass("org.hibernate.dialect.SQLServerDialect")) : sqlServerDialectClass).getName(), new Integer(8));
    _dialectDBMap.put((sybase11DialectClass == null ? (sybase11DialectClass = loadClass("org.hibernate.dialect.Sybase11Dialect")) : sybase11DialectClass).getName(), new Integer(64));
    _dialectDBMap.put((sybaseDialectClass == null ? (sybaseDialectClass = loadClass("org.hibernate.dialect.SybaseDialect")) : sybaseDialectClass).getName(), new Integer(64));
    _dialectDBMap.put((sybaseAnywhereDialectClass == null ? (sybaseAnywhereDialectClass = loadClass("org.hibernate.dialect.SybaseAnywhereDialect")) : sybaseAnywhereDialectClass).getName(), new Integer(128));
    _dialectDBMap.put((derbyDialectClass == null ? (derbyDialectClass = loadClass("org.hibernate.dialect.DerbyDialect")) : derbyDialectClass).getName(), new Integer(512));
    _dialectDBMap.put((db2DialectClass == null ? (db2DialectClass = loadClass("org.hibernate.dialect.DB2Dialect")) : db2DialectClass).getName(), new Integer(1024));
    _dialectDBMap.put((db2400DialectClass == null ? (db2400DialectClass = loadClass("org.hibernate.dialect.DB2400Dialect")) : db2400DialectClass).getName(), new Integer(1024));
    _dialectDBMap.put((db2390DialectClass == null ? (db2390DialectClass = loadClass("org.hibernate.dialect.DB2390Dialect")) : db2390DialectClass).getName(), new Integer(1024));
    _dialectDBMap.put((postgreSQLDialectClass == null ? (postgreSQLDialectClass = loadClass("org.hibernate.dialect.PostgreSQLDialect")) : postgreSQLDialectClass).getName(), new Integer(256));
    _dialectDBMap.put((informixDialectClass == null ? (informixDialectClass = loadClass("org.hibernate.dialect.InformixDialect")) : informixDialectClass).getName(), new Integer(2048));
    _dialectDBMap.put((ingresDialectClass == null ? (ingresDialectClass = loadClass("org.hibernate.dialect.IngresDialect")) : ingresDialectClass).getName(), new Integer(4096));
    _dialectDBMap.put((progressDialectClass == null ? (progressDialectClass = loadClass("org.hibernate.dialect.ProgressDialect")) : progressDialectClass).getName(), new Integer(8192));
    _dialectDBMap.put((firebirdDialectClass == null ? (firebirdDialectClass = loadClass("org.hibernate.dialect.FirebirdDialect")) : firebirdDialectClass).getName(), new Integer(16384));
    _dialectDBMap.put((frontBaseDialectClass == null ? (frontBaseDialectClass = loadClass("org.hibernate.dialect.FrontBaseDialect")) : frontBaseDialectClass).getName(), new Integer(65536));
    _dialectDBMap.put((cache71DialectClass == null ? (cache71DialectClass = loadClass("org.hibernate.dialect.Cache71Dialect")) : cache71DialectClass).getName(), new Integer(131072));
    _dialectDBMap.put((sqLiteDialectClass == null ? (sqLiteDialectClass = loadClass("org.hibernate.dialect.SQLiteDialect")) : sqLiteDialectClass).getName(), new Integer(262144));
    _dialectDBMap.put((h2DialectClass == null ? (h2DialectClass = loadClass("org.hibernate.dialect.H2Dialect")) : h2DialectClass).getName(), new Integer(524288));
  }

  /**
   * Singleton implementation for DialectDBTypeMapper.
   * 
   * @return singleton DialectDBTypeMapper instance
   */
  public synchronized static DialectDBTypeMapper instance() {
    // Because the method is synchronized, concurrent first calls construct only one mapper;
    // afterwards the null check returns the cached one.
    if (_instance == null) {
      _instance = new DialectDBTypeMapper();
    }
    return _instance;
  }

  /**
   * Returns database type.
   * 
   * @param dialect dialect class name
   * @return dialect database type.
   */
  public int getDBType(String dialect) {
    // Lookup is by exact string, so a short name such as "MySQLDialect" without its package, or a
    // subclass of a listed dialect, is not found.
    Integer dbType = (Integer) _dialectDBMap.get(dialect);
    if (dbType == null) {
      // Unlisted dialects fail here instead of falling back to a default code.
      throw new HibernateException("Unsupported dialect " + dialect);
    }
    return dbType.intValue();
  }

  /**
   * Loads class.
   *
   * @param name class name
   * 
   * @return loaded class
   */
  static Class loadClass(String name) {
    try {
      // Class.forName uses the caller's class loader and initializes the class, running the
      // dialect's static initializer.
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      // Rewraps the checked ClassNotFoundException as an unchecked Error with the original as its
      // cause, so the constructor can call this inline without declaring a checked exception.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
  }
}
