package org.orm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.hibernate.FlushMode;
import org.hibernate.Interceptor;
import org.hibernate.LockMode;
import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.Dialect;
import org.hibernate.internal.util.xml.DTDEntityResolver;
import org.hibernate.mapping.Collection;
import org.hibernate.mapping.IdentifierCollection;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.SimpleValue;
import org.jboss.logging.Logger;
import org.orm.cfg.JDBCConnectionSetting;
import org.orm.ertodb.DDLGeneratorUtil;
import org.orm.util.AdvancedAppBaseSessionController;
import org.orm.util.AppBaseSessionController;
import org.orm.util.SessionController;
import org.orm.util.ThreadBaseSessionController;
import org.orm.util.UserDefinedSessionController;

/**
 * 
 * Manager {@link org.orm.PersistentSession} and provides "helper" methods for
 * project-related {@link org.hibernate.cfg.Configuration}
 * <p>
 * 提供管理{@link PersistentSession}对象和提供部分{@link org.hibernate.cfg.Configuration}类的一些实用接口.<br>
 * 需要完成如下两项功能才可.<br>
 * 1、 对PersistentSession对象的创建和释放.（包括负责跟踪事务）<br>
 * 2、 对Enterprise O/R Tool Hibernate中的org.hibernate.cfg.Configuration类的实例的管理和维护.
 * </p>
 * 
 */
public abstract class PersistentManager {

    private static final Logger LOG = Logger.getLogger(PersistentManager.class
            .getName());


    /**
     * Get the current project name
     * 
     * @return
     *         The current project name
     */
    public abstract String getProjectName();

    private SessionController _sessionController;

    private Configuration _cfg;

    private final SessionType _sessionType;

    private FlushMode _flushMode = null;

    /**
     * The sessionType constant inner class defines the sessionType that
     * we can use now.
     * 
     */
    public static final class SessionType {
        /**
         * "Application WEB scope Session" SessionType
         */
        public static final SessionType APP_BASE = new SessionType();

        /**
         * ThreadLocal + Application WEB scope Session SessionType
         */
        public static final SessionType ADVANCED_APP_BASE = new SessionType();

        /**
         * "ThreadLocal Session" SessionType
         */
        public static final SessionType THREAD_BASE = new SessionType();

        /**
         * User Defined  Session SessionType
         */
        public static final SessionType USER_DEFINIED = new SessionType();


        /**
         * A private constructor keeps the four constants the only instances, which is what lets
         * the constructor compare types with ==.
         */
        private SessionType() {

        }

    };


    private ORMInterceptor _interceptor;

    /**
     * 
     * @param setting
     * @param type
     * @param classNames
     * @throws PersistentException
     */
    protected PersistentManager(final JDBCConnectionSetting setting,
            final SessionType type, final String[] classNames)
            throws PersistentException {
        // Default session timeout of 60000 ms, i.e. 60 seconds.
        this(setting, type, 60000, classNames );
    }

    /**
     * The persistent manager protected constructor.
     * 
     * @param setting
     *            save a JDBC connection setting
     * @param type
     *            persistent session sessionType
     * @param timeOutMillis
     *            session expired time Coefficient
     *            当内部使用的session作为类变量，跨request保存Session时需要使用此
     *            参数，统一设定Session过期维护的超时时间。         
     * @param classNames
     *            the fully qualified class names that persistent manager will
     *            handle
     * @throws PersistentException
     */
    protected PersistentManager(final JDBCConnectionSetting setting,
            final SessionType type,
            final int timeOutMillis, final String[] classNames)
            throws PersistentException {
        this( setting, type, timeOutMillis, classNames,null );
    }

    /**
     * The persistent manager protected constructor.
     * 
     * @param setting
     *            save a JDBC connection setting
     * @param type
     *            persistent session sessionType
     * @param timeOutMillis
     *            session expired time Coefficient
     *            当内部使用的session作为类变量，跨request保存Session时需要使用此
     *            参数，统一设定Session过期维护的超时时间。         
     * @param classNames
     *            the fully qualified class names that persistent manager will
     *            handle
     * @throws PersistentException
     */
    protected PersistentManager(final JDBCConnectionSetting setting,
            final SessionType type,
            final int timeOutMillis, final String[] classNames,
            final Properties cfg_properties)
            throws PersistentException {
        this(setting, type, timeOutMillis, classNames,cfg_properties,null);
    }

    /**
     * The persistent manager protected constructor.
     * 
     * @param setting
     *            save a JDBC connection setting
     * @param type
     *            persistent session sessionType
     * @param timeOutMillis session expired time Coefficient
     *            当内部使用的session作为类变量，跨request保存Session时需要使用此
     *            参数，统一设定Session过期维护的超时时间。         
     * @param classNames
     *            the fully qualified class names that persistent manager will
     *            handle
     * @param cfg_properties
     *            An additional {@link Properties} passed into the dynamic-build
     *            {@link Configuration} instance.
     * @param cfgFileName
     *      configuration(.cfg.xml) file name. if it's null, using default name project_name+".cfg.xml
     * @throws PersistentException
     */
    @SuppressWarnings( "deprecation" )
    protected PersistentManager(final JDBCConnectionSetting setting,
            final SessionType type, final int timeOutMillis,
            final String[] classNames, final Properties cfg_properties,
            final String cfgFileName)
            throws PersistentException {

        _sessionType = type;
        _cfg = createConfiguration();

        String cfgName = cfgFileName;
        if (cfgName == null)
        {
            cfgName = getProjectName()+".cfg.xml";
        }
        // A mapping file under the working directory's ormmapping folder takes precedence;
        // otherwise the same name is loaded as a classpath resource under /ormmapping/.
        File cfg = new File("ormmapping/"+cfgName);
        if( cfg.exists())   {
            _cfg.configure(cfg);
        }
        else {
            _cfg.configure("/ormmapping/"+cfgName);
        }

        // This runs after configure(), so these five connection properties replace whatever the
        // cfg.xml file set for them.
        if (setting != null) { // 如果有效的话，覆盖预先在下载指定的
            // XXXX.cfg.xml中设置的数据库设定属性集合
            _cfg.setProperty("hibernate.dialect", setting.getDialect());
            _cfg.setProperty("hibernate.connection.driver_class", setting
                    .getDriverClass());
            _cfg.setProperty("hibernate.connection.url", setting
                    .getConnectionURL());
            _cfg.setProperty("hibernate.connection.username", setting
                    .getUserName());
            _cfg.setProperty("hibernate.connection.password", setting
                    .getPassword());
        }
        
    
        // These are added after the connection setting, so a key present in both takes the value
        // from cfg_properties.
        if( cfg_properties != null ){ // 如果有效的话，将该属性集合保存至cfg中
            _cfg.addProperties(cfg_properties);
        }

        _interceptor = new ORMInterceptor(getORMClassHierarchyMap(classNames),classNames);
        _cfg.setInterceptor(_interceptor);

        // resolveNativeIDGenerators walks the class and collection mappings, so it has to follow
        // buildMappings.
        _cfg.buildMappings();
        resolveNativeIDGenerators();


        // The constants are compared by identity; a type other than these four leaves
        // _sessionController unassigned.
        if (_sessionType == SessionType.APP_BASE) {
            _sessionController = new AppBaseSessionController(_cfg,
                    timeOutMillis);
        } else if (_sessionType == SessionType.ADVANCED_APP_BASE) {
            _sessionController = new AdvancedAppBaseSessionController(_cfg);
        } else if (_sessionType == SessionType.THREAD_BASE) {
            _sessionController = new ThreadBaseSessionController(_cfg);
        } else if (_sessionType == SessionType.USER_DEFINIED){
            _sessionController = new UserDefinedSessionController(_cfg);
        }

    }

    /**
     * 
     * @return a hibernate configration object
     * 
     */
    protected Configuration createConfiguration() {
        return new Configuration();
    }

    /**
     * Get persistent manage session sessionType
     * 
     * @return PersistentManager's session sessionType
     */
    public SessionType getSessionType() {
        return _sessionType;
    }

    /**
     * Set session's FlushMode
     * 
     * @param flushMode
     *            FlushMode
     */
    public void setFlushMode(final FlushMode flushMode) {
        _flushMode = flushMode;
    }

    /**
     * Resolves "native" id generators of the mapped classes and identifier
     * collections for the configured dialect.
     * 
     */
    @SuppressWarnings({ "deprecation", "unchecked" })
    private void resolveNativeIDGenerators() {
        final Dialect dialect = Dialect.getDialect( this._cfg.getProperties() );
        Iterator rootClasses = this._cfg.getClassMappings();
        while ( rootClasses.hasNext() ) {
            final PersistentClass pClass = (PersistentClass) rootClasses.next();
            // Subclasses share their root class's identifier, so only root classes are resolved,
            // and only when the identifier is a SimpleValue.
            if ( !pClass.isInherited() &&
                 pClass.getIdentifier() instanceof SimpleValue ) {
                resolveIdentifier( (SimpleValue) pClass.getIdentifier(),dialect );
            }
        }

        final Iterator collectionKeys = this._cfg.getCollectionMappings();
        while ( collectionKeys.hasNext() ) {
            final Collection collection = (Collection) collectionKeys.next();
            // Only collections with their own identifier column are considered; the cast is
            // guarded by isIdentified().
            if ( collection.isIdentified() &&
                ( (IdentifierCollection) collection ).getIdentifier() instanceof SimpleValue ) {
                resolveIdentifier( (SimpleValue) ( (IdentifierCollection) collection )
                        .getIdentifier(),dialect );
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void resolveIdentifier(final SimpleValue id,final Dialect dialect) {

        // Only the "native" strategy is rewritten; any explicitly chosen generator is left
        // untouched.
        if (!id.getIdentifierGeneratorStrategy().equals("native")) {
            return;
        }

        final String generatorType = DDLGeneratorUtil.getIDGenerator("native", dialect, isIntLongShort(id.getTypeName()));
        id.setIdentifierGeneratorStrategy(generatorType);
        // With an assigned identifier, an unsaved-value of "undefined" means the identifier value
        // alone does not decide whether an instance is new.
        if(generatorType.equals("assigned")) {
            id.setNullValue("undefined");
        } else {
            // Generated identifiers treat a null id as unsaved.
            id.setNullValue(null);
            final String idKey =  DDLGeneratorUtil.getIDGeneratorKey(id.getTable().getSchema(), id.getTable().getName(), generatorType, null);
            if(generatorType.equals("sequence")) {
                // An explicitly mapped sequence name is kept; the derived name is used only when
                // none was given.
                if(!id.getIdentifierGeneratorProperties().containsKey("sequence")) {
                    id.getIdentifierGeneratorProperties().put("sequence", idKey);
                }
            } else if(generatorType.equals("hilo")) {
                // For hilo, the table and column parameters are always overwritten with the
                // derived names.
                id.getIdentifierGeneratorProperties().put("table", idKey);
                id.getIdentifierGeneratorProperties().put("column", DDLGeneratorUtil.getDefaultIDTableColumnName());
            }
        }

    }

    private boolean isIntLongShort(String idtype)
    {
        // Exact, case-sensitive matches only. Any other type name, such as "string", counts as not
        // integral.
        if((idtype.equals("integer"))
        ||(idtype.equals("long"))
        ||(idtype.equals("short"))
        ||(idtype.equals("int"))
        ||(idtype.equals("java.lang.Integer"))
        ||(idtype.equals("java.lang.Long"))
        ||(idtype.equals("java.lang.Short")))
            return true;

        return false;
    }

    /**
     * 
     * @return the Hibernate configuration object
     */
    public Configuration getConfiguration() {
        return _cfg;
    }

    /**
     * Get current PersistentSession
     * 
     * @return PersistentSession
     * @throws PersistentException
     *             initialzie PersistentSession failed.
     */
    public PersistentSession getSession() throws PersistentException {
        final PersistentSession session =  _sessionController.getSession();

        // When a flush mode has been set, it is reapplied to the session on every call. A null
        // _flushMode leaves the session's own mode unchanged.
        if( session != null && _flushMode != null) {
            session.setFlushMode(_flushMode);
        }

        return session;
    }

    /**
     * 
     * 
     * This could be possibly useful for pooling environments.
     * 
     * @param useOnly
     *            if the PersistentSession has NOT been established, set to true
     *            and get returned <br>
     *            {@link org.orm.PersistentSession} object and has not been
     *            established.<br>
     *            Refer:{@link org.orm.util.AdvancedAppBaseSessionController}
     * @return PersistentSession
     * @throws PersistentException
     */
    public PersistentSession getSession(final boolean useOnly)
            throws PersistentException {

        final PersistentSession session =  _sessionController.getSession( useOnly );

        if( session != null && _flushMode != null) {
            session.setFlushMode(_flushMode);
        }

        return session;

    }


    /**
     * Dispose current session and the manager
     * 
     * @throws PersistentException
     *             Dispose PersistentSession failed.
     */
    public void disposePersistentManager() throws PersistentException {
        _sessionController.disposeSession();
    }

    /**
     * save the properties to the configuration file
     * 
     * @param dbName 由getProjectName()方法取得的project name
     * @param setting db setting
     */
    protected static void saveJDBCConnectionSetting(final String dbName, final JDBCConnectionSetting setting) {
        if (setting == null)
            return;
        
        // The updated document is always written to this file under the working directory, even
        // when it was read from the classpath. The constructor then prefers this file on later
        // starts.
        final File file = new File("ormmapping/"+dbName + ".cfg.xml");
        InputStream in = null;
        if (file.exists()) {
            try {
                in = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                LOG.error("Save JDBC Connection Setting failed", e);
                return;
            }
        } else {
            // The class's own loader is tried first, then the thread context loader.
            final String resourcePath = "/ormmapping/"+ dbName + ".cfg.xml";
            in = PersistentManager.class.getResourceAsStream(resourcePath);
            if (in == null) {
                in = Thread.currentThread().getContextClassLoader()
                        .getResourceAsStream(resourcePath);
            }
            if (in == null) {
                LOG.error("Save JDBC Connection Setting failed");
            }
        }
        
        final SAXReader reader = new SAXReader();
        reader.setMergeAdjacentText(true);
        // The DTDEntityResolver resolves the Hibernate DTD needed for validation without fetching
        // it over the network.
        reader.setValidation(true);
        reader.setEntityResolver(new DTDEntityResolver());
        
        try {
            final Document dom = reader.read(in);
            in.close();

            final Iterator iter = dom.getRootElement()
                    .element("session-factory").elementIterator();
            // Only property elements directly under session-factory are visited. Names here lack
            // the "hibernate." prefix that the constructor uses.
            while (iter.hasNext()) {
                final Element e = (Element) iter.next();
                if (e.getName().equals("property")) {
                    final String name = e.attribute("name").getValue();
                    if (name.equals("dialect")) {
                        // These assume the property element already holds a text node.
                        e.node(0).setText(setting.getDialect());
                    } else if (name.equals("connection.driver_class")) {
                        e.node(0).setText(setting.getDriverClass());
                    } else if (name.equals("connection.url")) {
                        e.node(0).setText(setting.getConnectionURL());
                    } else if (name.equals("connection.username")) {
                        e.node(0).setText(setting.getUserName());
                    } else if (name.equals("connection.password")) {
                        // An empty password element has no child node, so text is added instead of
                        // replaced.
                        if (e.nodeCount() > 0)
                            e.node(0).setText(setting.getPassword());
                        else
                            e.addText(setting.getPassword());
                    }
                }
            }
            final OutputFormat format = OutputFormat.createPrettyPrint();
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            final FileWriter output = new java.io.FileWriter(file);
            final XMLWriter writer = new XMLWriter(output, format);
            writer.write(dom);
            output.close();
        } catch (Exception e) {
            LOG.error("Save JDBC Connection Setting failed", e);
        }
    }

    /**
     * Save the persist object into database
     * 
     * @param transientInstance
     *            transient entity instance
     * @throws PersistentException
     *             storing objects into database error.
     */
    public void saveObject(final Object transientInstance)
            throws PersistentException {

        final PersistentSession session = getSession();

        // Inside an open transaction on a non-user-defined session, the save joins that
        // transaction and is committed by its owner.
        if( session.isTransaction() && _sessionType != SessionType.USER_DEFINIED){
            session.saveOrUpdate(transientInstance);
        } else{
            // Otherwise the save gets its own transaction. User-defined sessions always take this
            // path.
            final PersistentTransaction tx = session.beginTransaction();
            try {
            session.saveOrUpdate(transientInstance);
            tx.commit();
            } catch (PersistentException e) {
                tx.rollback();
                // A user-defined session is closed before the exception is rethrown, so it is
                // closed on both paths.
                if (_sessionType == SessionType.USER_DEFINIED)
                    session.close();
                throw e;
            }
        }

        if (_sessionType == SessionType.USER_DEFINIED) {
            session.close();
        }

    }

    /**
     * Delete the database entity
     * 
     * @param transientInstance -
     *            - the transient entity instance
     * @throws PersistentException --
     *             delete error
     */
    public void deleteObject(final Object transientInstance)
            throws PersistentException {
        final PersistentSession session = getSession();
        
        // Same rule as saveObject: join an open transaction, or else commit a transaction of its
        // own.
        if( session.isTransaction()&& _sessionType != SessionType.USER_DEFINIED){
            getSession().delete(transientInstance);
        } else{
			final PersistentTransaction tx = session.beginTransaction();
			try {
			session.delete(transientInstance);
			tx.commit();
			} catch (PersistentException e) {
				tx.rollback();
				// A user-defined session is closed before the exception is rethrown, so it is
				// closed on both paths.
				if (_sessionType == SessionType.USER_DEFINIED)
					session.close();
				throw e;
			}
        }

        if (_sessionType == SessionType.USER_DEFINIED) {
            session.close();
        }
    }


    /**
     * lock the database entity instance
     * 
     * @param persistentInstance
     * @throws PersistentException 
     */
    public void lockObject(final Object persistentInstance) throws PersistentException {

        // For user-defined sessions this does nothing. Otherwise LockMode.NONE reattaches the
        // instance to the current session without a version check or database lock.
        if (_sessionType != SessionType.USER_DEFINIED) {
            getSession().lock(persistentInstance, LockMode.NONE);
        }

    }

    /**
     * 
     * @param classNames
     * @return HashMap
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Map getORMClassHierarchyMap( String[] classNames ){
        // Map<String(子类名), String(父类名)>; 提供查询指定类的父类
        HashMap cHierarchyMap = new HashMap();
        List classNamesList = Arrays.asList( classNames );

        // Each mapped class is mapped to its highest ancestor, itself included, whose name is in
        // classNames. The superclass loop runs to the root, so a later, higher match overrides a
        // lower one. Example: C extends B extends A with classNames {B, C} gives C→B and B→B, and
        // A gets no entry.
        for( Iterator classes = _cfg.getClassMappings(); classes.hasNext(); ){
              final PersistentClass ptClass = (PersistentClass) classes.next();

              PersistentClass sClass = classNamesList.contains( ptClass.getClassName() )?ptClass:null;
              for( PersistentClass superClass = ptClass.getSuperclass();
                   superClass != null;
                   superClass = superClass.getSuperclass() ) {
                  if( classNamesList.contains( superClass.getClassName() ) )
                      sClass = superClass;
              }

              // Classes with no listed ancestor and not listed themselves get no entry.
              if( sClass != null )
                  cHierarchyMap.put( ptClass.getClassName(), sClass.getClassName() );
        }

        return cHierarchyMap;
    }

    public boolean isObjectPersistable( Object instance ){
        if( instance == null ) return false;

        // The lookup uses the exact runtime class name, so an instance of a subclass without its
        // own mapping yields false.
        return ( _cfg.getClassMapping( instance.getClass().getName() ) != null );
    }

    /**
     * @param interceptor
     *          User defined interceptor
     */
    public void setInterceptor(Interceptor interceptor) {
        // This replaces only the user interceptor held inside the internal ORMInterceptor; the
        // interceptor registered on the configuration stays the same.
        this._interceptor.setUserInterceptor(interceptor);
    }


    /**
     * @return UserDefined Interceptor
     */
    public Interceptor getInterceptor() {
        return this._interceptor.getUserInterceptor();
    }
}
