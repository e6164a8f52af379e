/*
 * Holds one lazily created PersistentManager for the Colegio project, built from static
 * connection, session and Hibernate settings. The constructor reads those statics once, so the
 * setters work only before the first call to instance() and throw afterwards.
 * disposePersistentManager clears the singleton, so the next instance() builds a new manager from
 * whatever settings are current then.
 */
package orm;

import org.orm.*;
import org.orm.cfg.JDBCConnectionSetting;
import org.hibernate.FlushMode;
import java.util.Properties;

public class ColegioPersistentManager extends PersistentManager {
	private static final String PROJECT_NAME = "Colegio";
	private static PersistentManager _instance;
	private static SessionType _sessionType = SessionType.THREAD_BASE;
	private static int _timeToAlive = 60000;
	private static JDBCConnectionSetting _connectionSetting;
	private static Properties _extraProperties;
	private static String _configurationFile;
	
	/**
	 * Private so instances come only from instance(). FlushMode.AUTO lets Hibernate flush pending
	 * changes before queries that might see them and on commit.
	 */
	private ColegioPersistentManager() throws PersistentException {
		super(_connectionSetting, _sessionType, _timeToAlive, new String[] {}, _extraProperties, _configurationFile);
		setFlushMode(FlushMode.AUTO);
	}
	
	public String getProjectName() {
		return PROJECT_NAME;
	}
	
	/**
	 * synchronized so that concurrent first callers cannot build two managers.
	 */
	public static final synchronized PersistentManager instance() throws PersistentException {
		if (_instance == null) {
			_instance = new ColegioPersistentManager();
		}
		return _instance;
	}
	
	public void disposePersistentManager() throws PersistentException {
		// Clearing _instance makes the static setters usable again after disposal, and the next
		// instance() creates a fresh manager.
		_instance = null;
		super.disposePersistentManager();
	}
	
	public static void setSessionType(SessionType sessionType) throws PersistentException {
		if (_instance != null) {
			throw new PersistentException("Cannot set session type after create PersistentManager instance");
		}
		_sessionType = sessionType;
	}
	
	public static void setAppBaseSessionTimeToAlive(int timeToAlive) throws PersistentException {
		if (_instance != null) {
			throw new PersistentException("Cannot set session time to alive after create PersistentManager instance");
		}
		_timeToAlive = timeToAlive;
	}
	
	public static void setJDBCConnectionSetting(JDBCConnectionSetting connectionSetting) throws PersistentException {
		if (_instance != null) {
			throw new PersistentException("Cannot set connection setting after create PersistentManager instance");
		}
		_connectionSetting = connectionSetting;
	}
	
	public static void setHibernateProperties(Properties hibernateProperties) throws PersistentException {
		if (_instance != null) {
			throw new PersistentException("Cannot set hibernate properties after create PersistentManager instance");
		}
		_extraProperties = hibernateProperties;
	}
	
	public static void setConfigurationFile(String newconfigurationFile) throws PersistentException {
		if (_instance != null) {
			throw new PersistentException("Cannot set configuration file after create PersistentManager instance");
		}
		_configurationFile = newconfigurationFile;
	}
	
	/**
	 * Persists the current connection setting under the project name; unlike the setters, it has
	 * no guard on whether an instance exists.
	 */
	public static void saveJDBCConnectionSetting()
	{
		PersistentManager.saveJDBCConnectionSetting(PROJECT_NAME, _connectionSetting);
	}
}
