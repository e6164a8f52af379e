package src.orm;

import unnamed.JDBCConnectionSetting;
import unnamed.PersistentException;
import unnamed.PersistentManager;
import unnamed.Properties;
import unnamed.SessionType;

public class ColegioPersistentManager {
  private static final String PROJECT_NAME = "Colegio";
  private static PersistentManager _instance;
  private static SessionType _sessionType;
  private static int _timeToAlive;
  private static JDBCConnectionSetting _connectionSetting;
  private static Properties _extraProperties;
  private static String _configurationFile;
  
  private ColegioPersistentManager() throws PersistentException {
    super();
    throw new Error("Unresolved compilation problems: \n" +
    		"\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n" +
    		"\tThe import org.orm cannot be resolved\n" +
    		"\tThe import org.orm cannot be resolved\n" +
    		"\tThe import org.hibernate cannot be resolved\n" +
    		"\tThe import java.util cannot be resolved\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tString cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tSessionType cannot be resolved to a type\n" +
    		"\tSessionType cannot be resolved to a variable\n" +
    		"\tJDBCConnectionSetting cannot be resolved to a type\n" +
    		"\tProperties cannot be resolved to a type\n" +
    		"\tString cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tJDBCConnectionSetting cannot be resolved to a type\n" +
    		"\tSessionType cannot be resolved to a type\n" +
    		"\tString cannot be resolved to a type\n" +
    		"\tProperties cannot be resolved to a type\n" +
    		"\tString cannot be resolved to a type\n" +
    		"\tFlushMode cannot be resolved to a variable\n" +
    		"\tString cannot be resolved to a type\n" +
    		"\tString cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tThe constructor ColegioPersistentManager() refers to the missing type PersistentException\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tSessionType cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tSessionType cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tJDBCConnectionSetting cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tJDBCConnectionSetting cannot be resolved to a type\n" +
    		"\tProperties cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tProperties cannot be resolved to a type\n" +
    		"\tString cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tString cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved\n" +
    		"\tString cannot be resolved to a type\n" +
    		"\tJDBCConnectionSetting cannot be resolved to a type\n");
  }
  
  public String getProjectName() {
    throw new Error("Unresolved compilation problems: \n" +
    		"\tString cannot be resolved to a type\n" +
    		"\tString cannot be resolved to a type\n");
  }
  
  public static final synchronized PersistentManager instance() throws PersistentException {
    throw new Error("Unresolved compilation problems: \n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tThe constructor ColegioPersistentManager() refers to the missing type PersistentException\n" +
    		"\tPersistentManager cannot be resolved to a type\n");
  }
  
  public void disposePersistentManager() throws PersistentException {
    throw new Error("Unresolved compilation problems: \n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n");
  }
  
  public static void setSessionType(SessionType sessionType) throws PersistentException {
    throw new Error("Unresolved compilation problems: \n" +
    		"\tSessionType cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tSessionType cannot be resolved to a type\n");
  }
  
  public static void setAppBaseSessionTimeToAlive(int timeToAlive) throws PersistentException {
    throw new Error("Unresolved compilation problems: \n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n");
  }
  
  public static void setJDBCConnectionSetting(JDBCConnectionSetting connectionSetting) throws PersistentException {
    throw new Error("Unresolved compilation problems: \n" +
    		"\tJDBCConnectionSetting cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tJDBCConnectionSetting cannot be resolved to a type\n");
  }
  
  public static void setHibernateProperties(Properties hibernateProperties) throws PersistentException {
    throw new Error("Unresolved compilation problems: \n" +
    		"\tProperties cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tProperties cannot be resolved to a type\n");
  }
  
  public static void setConfigurationFile(String newconfigurationFile) throws PersistentException {
    throw new Error("Unresolved compilation problems: \n" +
    		"\tString cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tPersistentManager cannot be resolved to a type\n" +
    		"\tPersistentException cannot be resolved to a type\n" +
    		"\tString cannot be resolved to a type\n");
  }
  
  public static void saveJDBCConnectionSetting()
  {
    throw new Error("Unresolved compilation problems: \n" +
    		"\tPersistentManager cannot be resolved\n" +
    		"\tString cannot be resolved to a type\n" +
    		"\tJDBCConnectionSetting cannot be resolved to a type\n");
  }
}
