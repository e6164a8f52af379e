/*
 * Holds five connection values as plain strings, set and read through paired accessors. Nothing is
 * validated, defaulted or derived, so each getter returns null until its setter has been called.
 */
package org.orm.cfg;

/**
 * The database connection that overrides the one of the configuration file.
 */
public class JDBCConnectionSetting {

	private String _dialect;

	private String _driverClass;

	private String _connectionURL;

	private String _userName;

	/**
	 * The password is kept exactly as given in a String and handed back unchanged by getPassword.
	 */
	private String _password;

	public String getDialect() {
		return _dialect;
	}

	public void setDialect(String dialect) {
		_dialect = dialect;
	}

	public String getDriverClass() {
		return _driverClass;
	}

	public void setDriverClass(String driverClass) {
		_driverClass = driverClass;
	}

	public String getConnectionURL() {
		return _connectionURL;
	}

	public void setConnectionURL(String connectionURL) {
		_connectionURL = connectionURL;
	}

	public String getUserName() {
		return _userName;
	}

	public void setUserName(String userName) {
		_userName = userName;
	}

	public String getPassword() {
		return _password;
	}

	public void setPassword(String password) {
		_password = password;
	}
}
