/*
 * Builds a Hibernate bootstrap from a cfg.xml file under ormmapping, plus optional connection and
 * property overrides, then hands the resulting session factory builder to a session controller
 * chosen by session type. Construction runs in a fixed order: service registries, registering the
 * "sequence" generator, metadata, the ORMInterceptor (which reads the metadata), rewriting of
 * "native" identifier generators, and finally the controller. Sessions from getSession get the
 * configured flush mode, and saveObject, deleteObject and lockObject add transaction handling that
 * depends on the session type. When requested, Hibernate post-insert, post-update and post-delete
 * events are forwarded to PostEventListener objects added at runtime.
 */
package org.orm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.hibernate.FlushMode;
import org.hibernate.Interceptor;
import org.hibernate.LockMode;
import org.hibernate.boot.Metadata;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.SessionFactoryBuilder;
import org.hibernate.boot.registry.BootstrapServiceRegistry;
import org.hibernate.boot.registry.BootstrapServiceRegistryBuilder;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.EventType;
import org.hibernate.event.spi.PostDeleteEvent;
import org.hibernate.event.spi.PostDeleteEventListener;
import org.hibernate.event.spi.PostInsertEvent;
import org.hibernate.event.spi.PostInsertEventListener;
import org.hibernate.event.spi.PostUpdateEvent;
import org.hibernate.event.spi.PostUpdateEventListener;
import org.hibernate.id.factory.spi.MutableIdentifierGeneratorFactory;
import org.hibernate.integrator.spi.Integrator;
import org.hibernate.internal.util.xml.DTDEntityResolver;
import org.hibernate.mapping.IdentifierCollection;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.SimpleValue;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.service.spi.SessionFactoryServiceRegistry;
import org.jboss.logging.Logger;
import org.orm.cfg.JDBCConnectionSetting;
import org.orm.ertodb.DDLGeneratorUtil;
import org.orm.util.AdvancedAppBaseSessionController;
import org.orm.util.AppBaseSessionController;
import org.orm.util.SessionController;
import org.orm.util.ThreadBaseSessionController;
import org.orm.util.UserDefinedSessionController;

/**
 * The superclass of the class which manages persistent objects.<br>
 * This abstract class implements the features like session opening,
 * transaction and closing.
 * 
 */
public abstract class PersistentManager {
	private static final Logger LOG = Logger.getLogger(PersistentManager.class.getName());

	// the session controller
	private SessionController _sessionController;

	// type of the session
	private final SessionType _sessionType;

	// set the default flush mode, if provide
	private FlushMode _flushMode = null;

	/**
	 * Applied to the session factory builder in the constructor, so user interceptors set later
	 * through setInterceptor reach it by delegation rather than by re-registration.
	 */
	private ORMInterceptor _interceptor;

	private Metadata _metadata;
	/**
	 * Captured from the registry builder before configuration is applied; getProperties copies it
	 * into a fresh Properties object, so callers cannot change it through the copy.
	 */
	private Map _settings;

	/**
	 * Returns the name of the project.
	 * 
	 * @return the project name
	 */
	public abstract String getProjectName();

	protected PersistentManager(JDBCConnectionSetting setting, SessionType type, String[] classNames)
			throws PersistentException {
		// The default timeout is 1000 * 60 = 60000, passed unchanged to the APP_BASE controller;
		// the other controllers ignore it.
		this(setting, type, 1000 * 60, classNames);
	}

	protected PersistentManager(JDBCConnectionSetting setting, SessionType type, int timeout,
			String[] classNames) throws PersistentException {
		this(setting, type, timeout, classNames, null);
	}

	protected PersistentManager(JDBCConnectionSetting setting, SessionType type, int timeout,
			String[] classNames, Properties properties) throws PersistentException {
		this(setting, type, timeout, classNames, properties, null);
	}

	protected PersistentManager(JDBCConnectionSetting setting, SessionType type, int timeout,
			String[] classNames, Properties properties, String configFileName)
			throws PersistentException {
		// Event forwarding is off unless the full constructor is called with
		// registerEventListeners set to true.
		this(setting, type, timeout, classNames, properties, configFileName,false);
	}
	
	/**
	 * Read on every Hibernate event, so listeners added after construction still receive later
	 * events.
	 */
	private Collection<PostEventListener> _postEventListeners = new Vector<PostEventListener>();
	
	public void addPostEventListener(PostEventListener listener){
		_postEventListeners.add(listener);
	}
	
	/**
	 * One instance of this class is registered for all three event types and fans each event out
	 * to every PostEventListener in registration order.
	 */
	@SuppressWarnings("serial")
	private  class HibernateEventListenerImpl implements 
    PostInsertEventListener, 
    PostUpdateEventListener,
    PostDeleteEventListener {

		@Override
		public void onPostInsert(PostInsertEvent event) {
			Object entity = event.getEntity();
			// Copying to an array first means a listener added or removed during dispatch does not
			// disturb the loop; it only affects the next event.
			PostEventListener[] listeners = _postEventListeners.toArray(new PostEventListener[_postEventListeners.size()]);
			for (PostEventListener listener : listeners){
				listener.onPostInsert(entity);
			}
		}
		
		@Override
		public void onPostUpdate(PostUpdateEvent event) {
			Object entity = event.getEntity();
			PostEventListener[] listeners = _postEventListeners.toArray(new PostEventListener[_postEventListeners.size()]);	
			for (PostEventListener listener : listeners){
				listener.onPostUpdate(entity);
			}
		}
		
		@Override
		public void onPostDelete(PostDeleteEvent event) {
			Object entity = event.getEntity();
			PostEventListener[] listeners = _postEventListeners.toArray(new PostEventListener[_postEventListeners.size()]);
			for (PostEventListener listener : listeners){
				listener.onPostDelete(entity);
			}
		}
		
		/**
		 * Returning false means these listeners are not deferred to post-commit handling for any
		 * persister.
		 */
		public boolean requiresPostCommitHanding(EntityPersister persister) {
			return false;
		}
	
	}
	
	protected PersistentManager(JDBCConnectionSetting setting, SessionType type, int timeout,
			String[] classNames, Properties properties, String configFileName, boolean registerEventListeners)
			throws PersistentException {
		_sessionType = type;
		// getProjectName is called before any subclass constructor body runs, so it must not
		// depend on subclass instance fields.
		if (configFileName == null)
			configFileName = getProjectName() + ".cfg.xml";
		// The relative file under the working directory takes priority; the classpath resource
		// "/ormmapping/<name>" is used only when that file is absent.
		File file = new File("ormmapping/" + configFileName);
		
		BootstrapServiceRegistryBuilder bootstrapServiceRegistryBuilder = new BootstrapServiceRegistryBuilder();
		if (registerEventListeners){
			// The integrator must be applied to the bootstrap registry before it is built, which
			// is why listener registration happens here rather than after the session factory
			// exists.
			bootstrapServiceRegistryBuilder.applyIntegrator(
							 new Integrator() {		    	  
							 
							@Override
							public void integrate(Metadata metadata,SessionFactoryImplementor sessionFactory,
									org.hibernate.service.spi.SessionFactoryServiceRegistry serviceRegistry) 
									{
								EventListenerRegistry eventListenerRegistry = 
										serviceRegistry.getService(EventListenerRegistry.class);
								HibernateEventListenerImpl listener = new HibernateEventListenerImpl();
								
								 eventListenerRegistry.appendListeners(
						                    EventType.POST_INSERT,listener);
								 eventListenerRegistry.appendListeners(
										EventType.POST_UPDATE, listener
									);
								 eventListenerRegistry.appendListeners(
										EventType.POST_DELETE, listener
									);
								 
							}

							@Override
							public void disintegrate(
									SessionFactoryImplementor sessionFactory,
									SessionFactoryServiceRegistry serviceRegistry) {
								
							}

						    });
		}
		
		BootstrapServiceRegistry bootstrapServiceRegistry = bootstrapServiceRegistryBuilder.build();
		StandardServiceRegistryBuilder standardServiceRegistryBuilder = 
				new StandardServiceRegistryBuilder(bootstrapServiceRegistry);
		_settings = standardServiceRegistryBuilder.getSettings();
		if (file.exists()) {
			standardServiceRegistryBuilder.configure(file);
		} else {
			standardServiceRegistryBuilder.configure("/ormmapping/" + configFileName);
		}
		// override the connection
		if (setting != null) {
			// These explicit values replace whatever the cfg.xml file set for dialect, driver,
			// URL, user name and password.
			standardServiceRegistryBuilder.applySetting("hibernate.dialect", setting.getDialect());
			standardServiceRegistryBuilder.applySetting("hibernate.connection.driver_class",
					setting.getDriverClass());
			standardServiceRegistryBuilder.applySetting("hibernate.connection.url",
					setting.getConnectionURL());
			standardServiceRegistryBuilder.applySetting("hibernate.connection.username",
					setting.getUserName());
			standardServiceRegistryBuilder.applySetting("hibernate.connection.password",
					setting.getPassword());
		}

		// Applied after the connection setting, so a key present in both takes its value from
		// properties.
		if (properties != null)
			standardServiceRegistryBuilder.applySettings(properties);

		// build the standard service registry
		StandardServiceRegistry standardServiceRegistry = standardServiceRegistryBuilder.build();
		
		//register the custom sequence generator
		MutableIdentifierGeneratorFactory identifierGeneratorFactory =
				standardServiceRegistry.getService( MutableIdentifierGeneratorFactory.class );
		// Registered before metadata is built so that mappings naming the "sequence" strategy
		// resolve to ORMSequenceGenerator.
		identifierGeneratorFactory.register( "sequence", ORMSequenceGenerator.class );
		
		//now we build the metadata 
		MetadataSources metadataSources = new MetadataSources(standardServiceRegistry);
		// Empty hook for subclasses to add mapping sources before the metadata is built.
		configureMetadataSources(metadataSources);
		 _metadata  =  metadataSources.getMetadataBuilder(standardServiceRegistry).build();			   		
		SessionFactoryBuilder sessionFactoryBuilder = _metadata.getSessionFactoryBuilder();
		// Must follow the metadata build, because getORMClassHierarchyMap walks _metadata's entity
		// bindings.
		_interceptor = new ORMInterceptor(this.getORMClassHierarchyMap(classNames), classNames);
		sessionFactoryBuilder.applyInterceptor(_interceptor);

		// Runs after the metadata exists and before any session controller receives the builder,
		// so the rewritten generator strategies are in place first.
		resolveNativeIDGenerators();

		// SessionType instances are singletons, so == comparison is exact; a type that matches
		// none of the four constants leaves _sessionController null.
		if (_sessionType == SessionType.APP_BASE)
			_sessionController = new AppBaseSessionController(sessionFactoryBuilder,getProperties(), timeout);
		else if (_sessionType == SessionType.ADVANCED_APP_BASE)
			_sessionController = new AdvancedAppBaseSessionController(
					sessionFactoryBuilder,getProperties());
		else if (_sessionType == SessionType.THREAD_BASE)
			_sessionController = new ThreadBaseSessionController(sessionFactoryBuilder,getProperties());
		else if (_sessionType == SessionType.USER_DEFINIED)
			_sessionController = new UserDefinedSessionController(sessionFactoryBuilder,getProperties());
	}

	protected void configureMetadataSources(MetadataSources metadataSources){
		
	}
				
	/**
	 * Returns the type of the session.
	 */
	public SessionType getSessionType() {
		return _sessionType;
	}

	public void setFlushMode(FlushMode mode) {
		_flushMode = mode;
	}

	public Properties getProperties() {
		Properties properties = new Properties();
		properties.putAll(_settings);
		return properties;
	}

	private void resolveNativeIDGenerators(){
		// One dialect, resolved from the current settings, is used for every identifier below.
		Dialect dialect = Dialect.getDialect(getProperties());
		for (PersistentClass pc : _metadata.getEntityBindings()){
			// Inherited entities are skipped because they share the identifier of their root
			// class, which is processed on its own.
			if (!pc.isInherited()){
				if (pc.getIdentifier() instanceof  SimpleValue){
					resolveIdentifier((SimpleValue) pc.getIdentifier(),dialect);					
				}
			}
		}
		for (org.hibernate.mapping.Collection collection : _metadata.getCollectionBindings()){
			// Only identified collections carry their own identifier, which is why the cast to
			// IdentifierCollection is guarded by isIdentified.
			if (collection.isIdentified()){
				if (((IdentifierCollection)collection).getIdentifier() instanceof SimpleValue){
					resolveIdentifier((SimpleValue) ((IdentifierCollection)collection).getIdentifier(),dialect);					
				}					
			}
		}
	}
	
	/**
	 * process the native identifier generator
	 * @param value
	 * @param dialect
	 */
	private void resolveIdentifier(SimpleValue value, Dialect dialect){
		//we should process native id generator
		if (value.getIdentifierGeneratorStrategy().equals("native")){
			// The replacement strategy depends on the dialect and on whether the identifier type
			// is int, long or short according to isIntLongShort.
			String strategy = DDLGeneratorUtil.getIDGenerator("native", dialect, 
					isIntLongShort(value.getTypeName()));					
			value.setIdentifierGeneratorStrategy(strategy);
			// For "assigned", the unsaved marker becomes "undefined" and the cached generator is
			// cleared so the new strategy takes effect.
			if (strategy.equals("assigned")){
				value.setNullValue("undefined");//set the undefined value for the pk
				resetIdentifierGenerator(value);
			}else{
				value.setNullValue(null);//set the null value for the pk
				if (isIntLongShort(value.getTypeName())){
					//only reset it when it does not equal to the DB native generator 
					if (!dialect.getNativeIdentifierGeneratorStrategy().equals(strategy)){
						resetIdentifierGenerator(value);	
					}
				}
			}
		}		
	}
	
	/**
	 * Uses reflection to null the private identifierGenerator field; getDeclaredField looks only
	 * at the runtime class itself, and any reflection failure is printed and ignored, leaving the
	 * generator unchanged.
	 */
	private void resetIdentifierGenerator(SimpleValue value){
		try {
			Field field = value.getClass().getDeclaredField("identifierGenerator");
			field.setAccessible(true);
			field.set(value, null);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Exact string match only: "java.lang.Byte" or "big_integer" return false, as does any type
	 * name in other letter case.
	 */
	private boolean isIntLongShort(String typeName){
		if (typeName.equals("integer")
				|| typeName.equals("long")
				|| typeName.equals("short")
				|| typeName.equals("int")
				|| typeName.equals("java.lang.Integer")
				|| typeName.equals("java.lang.Long")
				|| typeName.equals("java.lang.Short")){
			return true;
		}
		return false;
	}
	
	public Metadata getMetadata(){
		return _metadata;
	}

	/**
	 * Return an appropriate session object which can be used to deal with the
	 * database.
	 * 
	 * @return the session
	 * @throws PersistentException
	 */
	public PersistentSession getSession() throws PersistentException {
		// The flush mode is set again on each call, even when the controller returns a session it
		// handed out before.
		PersistentSession session = _sessionController.getSession();
		if (session != null && _flushMode != null)
			session.setFlushMode(_flushMode);
		return session;
	}

	/**
	 * Return an appropriate session object which can be used to deal with the
	 * database.
	 */
	public PersistentSession getSession(boolean create) throws PersistentException {
		PersistentSession session = _sessionController.getSession(create);
		if (session != null && _flushMode != null)
			session.setFlushMode(_flushMode);
		return session;
	}

	/**
	 * Clean up the resources which are used by this sessionFactory object.
	 * 
	 * @throws PersistentException
	 */
	public void disposePersistentManager() throws PersistentException {
		// Delegates all cleanup to the controller chosen in the constructor.
		_sessionController.disposeSession();
	}

	/**
	 * Writes the setting back into ormmapping/<configName>.cfg.xml; a null setting does nothing.
	 */
	protected static void saveJDBCConnectionSetting(String configName, JDBCConnectionSetting setting) {
		if (setting == null)
			return;

		File file = new File("ormmapping/" + configName + ".cfg.xml");
		InputStream stream = null;
		// open reading stream
		if (file.exists()) {
			try {
				stream = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				LOG.error("Save JDBC Connection Setting failed", e);
				return;
			}
		} else {
			String resourcePath = "/ormmapping/" + configName + ".cfg.xml";
			// Tried through this class first, then through the thread's context class loader.
			stream = PersistentManager.class.getResourceAsStream(resourcePath);
			if (stream == null)
				stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(
						resourcePath);
			if (stream == null)
				LOG.error("Save JDBC Connection Setting failed");
		}

		SAXReader reader = new SAXReader();
		reader.setMergeAdjacentText(true);
		// The document is validated against its DTD, resolved through Hibernate's
		// DTDEntityResolver.
		reader.setValidation(true);
		reader.setEntityResolver(new DTDEntityResolver());
		try {
			Document document = reader.read(stream);
			stream.close();
			Element session = document.getRootElement().element("session-factory");
			Iterator itr = session.elementIterator();
			while (itr.hasNext()) {
				Element element = (Element) itr.next();
				// Only direct children of session-factory are scanned, and names are matched
				// without a "hibernate." prefix, so a property written as "hibernate.dialect" is
				// left unchanged.
				if (element.getName().equals("property")) {
					String name = element.attribute("name").getValue();
					if (name.equals("dialect")) {
						element.node(0).setText(setting.getDialect());
					} else if (name.equals("connection.driver_class")) {
						element.node(0).setText(setting.getDriverClass());
					} else if (name.equals("connection.url")) {
						element.node(0).setText(setting.getConnectionURL());
					} else if (name.equals("connection.username")) {
						element.node(0).setText(setting.getUserName());
					} else if (name.equals("connection.password")) {
						// The password element may be empty, so text is added when it has no child
						// node; the other properties expect an existing text node.
						if (element.nodeCount() > 0)
							element.node(0).setText(setting.getPassword());
						else
							element.addText(setting.getPassword());
					}
				}
			}
			// set write stream
			OutputFormat format = OutputFormat.createPrettyPrint();
			// The output always goes to the file path, even when the input came from the
			// classpath, creating the ormmapping directory if needed.
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			FileWriter writer = new FileWriter(file);
			XMLWriter xmlWriter = new XMLWriter(writer, format);
			xmlWriter.write(document);
			writer.close();
		} catch (Exception e) {
			LOG.error("Save JDBC Connection Setting failed", e);
		}
	}
	
	/**
	 * A smart save method
	 * @param object
	 */
	public void saveObject(Object object) throws PersistentException{
		// If a transaction is already active and the session is not USER_DEFINIED, the object is
		// saved in it and committing is left to the caller.
		PersistentSession session = getSession();
		if(session.isTransaction() && getSessionType() != PersistentManager.SessionType.USER_DEFINIED)
			session.saveOrUpdate(object);
		else{
			// USER_DEFINIED sessions always get their own transaction here, committed at once.
			PersistentTransaction t = session.beginTransaction();	
			try {
	        session.saveOrUpdate(object);
	        t.commit();
			} catch (PersistentException e) {
				t.rollback();
				// On failure the transaction is rolled back, a USER_DEFINIED session is closed,
				// and the exception is rethrown.
				if (this.getSessionType() == PersistentManager.SessionType.USER_DEFINIED)
					session.close();
				throw e;
			}
		}
		// USER_DEFINIED sessions are closed after every call, so each saveObject uses its own
		// session.
		if (this.getSessionType() == PersistentManager.SessionType.USER_DEFINIED)
			session.close();				
	}
	
	/**
	 * A smart delete method
	 * @param object
	 */
	public void deleteObject(Object object) throws PersistentException{
		// Same flow as saveObject, with delete in place of saveOrUpdate.
		PersistentSession session = getSession();
		if(session.isTransaction() && getSessionType() != PersistentManager.SessionType.USER_DEFINIED)
			getSession().delete(object);
		else{
			PersistentTransaction t = session.beginTransaction();	
			try {
	        session.delete(object);
	        t.commit();
			} catch (PersistentException e) {
				t.rollback();
				if (this.getSessionType() == PersistentManager.SessionType.USER_DEFINIED)
					session.close();
				throw e;
			}
		}
		if (this.getSessionType() == PersistentManager.SessionType.USER_DEFINIED)
			session.close();		
	}
	
	/**
	 * A smart lock method
	 * @param object
	 */
	public void lockObject(Object object) throws PersistentException{
		// Locking with LockMode.NONE reattaches a detached object to the current session without a
		// database lock; USER_DEFINIED sessions are skipped because each call would get a new
		// session.
		if(getSessionType() != PersistentManager.SessionType.USER_DEFINIED){
			getSession().lock(object, LockMode.NONE);
		}

	}
	
	/**
	 * Maps each entity to its highest ancestor, itself included, whose name is in classNames;
	 * entities without such an ancestor get no entry.
	 */
	public Map<String,String> getORMClassHierarchyMap(String[] classNames){
		Map<String,String> map = new HashMap<String,String>();
		List<String> nameList = Arrays.asList(classNames);
        for (PersistentClass ormMeta : this._metadata.getEntityBindings()){
        	String className = null;
			if (nameList.contains(ormMeta.getClassName())){
				className = ormMeta.getClassName();
			}else
				className = null;
			PersistentClass currentORMMeta = ormMeta;
			// Walking upward overwrites className at each match. Example: C extends B extends A
			// with classNames {A, B} gives C to A, B to A and A to A.
			ormMeta = ormMeta.getSuperclass();
			while(ormMeta != null){
				if (nameList.contains(ormMeta.getClassName())){
					className = ormMeta.getClassName();
				}
				ormMeta = ormMeta.getSuperclass();
			}
			if (className != null){
				map.put(currentORMMeta.getClassName(), className);
			}
		}
		return map;
	}
	
	public boolean isObjectPersistable(Object obj){
		if (obj == null){
			return false;
		}
		
		// Matches the exact runtime class name, so an instance of an unmapped subclass returns
		// false.
		return this._metadata.getEntityBinding(obj.getClass().getName()) != null;
	}

	/**
	 * A fixed set of four instances behind a private constructor, compared by identity throughout
	 * this class.
	 */
	public static final class SessionType {
		/**
		 * Singleton in the application scope.
		 */
		public static final SessionType APP_BASE = new SessionType();
		/**
		 * Singleton in the web-application scope.
		 */
		public static final SessionType ADVANCED_APP_BASE = new SessionType();
		/**
		 * Singleton in the thread scope
		 */
		public static final SessionType THREAD_BASE = new SessionType();

		public static final SessionType USER_DEFINIED = new SessionType();

		private SessionType() {
		}
	}
	
    /** 
     * Set a user defined interceptor. 
     */  
	public void setInterceptor(Interceptor interceptor){
		// Only valid after construction, since _interceptor is created in the constructor.
		_interceptor.setUserInterceptor(interceptor);
	}

    /** 
     * Get the user defined interceptor. 
     */  
    public Interceptor getInterceptor() {  
		return _interceptor.getUserInterceptor();
    } 
    
    
 /**
  * Called synchronously for each Hibernate post-insert, post-update or post-delete event with the
  * affected entity, and only when the manager was built with registerEventListeners set to true.
  */
 public interface PostEventListener{
	 
	 void onPostInsert(Object entity);
	 
	 void onPostUpdate(Object entity);
	 
	 void onPostDelete(Object entity);
 }
}
