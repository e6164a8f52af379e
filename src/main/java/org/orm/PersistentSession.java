package org.orm;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.hibernate.CacheMode;
import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.Filter;
import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.ObjectNotFoundException;
import org.hibernate.Query;
import org.hibernate.ReplicationMode;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.criterion.DetachedCriteria;
import org.orm.util.ORMSet;

/**
 * Wraps a Hibernate Session and turns HibernateException into the checked PersistentException
 * wherever a method declares it. Methods without a throws clause let Hibernate's unchecked
 * exceptions pass. The class also records whether beginTransaction has been called.
 */
public class PersistentSession {

	private final Session _session;

	private boolean _transaction = false;

	public PersistentSession(Session session, java.util.Properties conf) {
		_session = session;

		// Initialize runs inside the constructor, so an override sees _session but not the
		// subclass's own fields.
		Initialize(conf);
	}

	protected void Initialize(java.util.Properties conf) {
		// On SQL Server, turn NOCOUNT off when "mssql.nocount" is "false"
		String dialect = conf.getProperty("dialect");

		// Reads the key "dialect" without the "hibernate." prefix and matches the exact class
		// name, so a subclass of that dialect does not trigger this. The statement runs only when
		// mssql.nocount is exactly "false".
		if (dialect != null && "org.hibernate.dialect.SQLServerDialect".equals(dialect)) {

			if ("false".equals(conf.getProperty("mssql.nocount"))) {

				Connection conn = ((org.hibernate.engine.spi.SessionImplementor) _session).connection();

				// Only the statement is closed; the connection belongs to the session. A
				// SQLException is printed and the session is still created.
				try (Statement st = conn.createStatement()) {

					st.execute("set nocount off");

				} catch (SQLException e) {

					System.err.println(e.getMessage());
				}

			}
		}

	}

	/**
	 * Begin a unit of work and return the associated <tt>Transaction</tt>
	 * wrapped in a <tt>PersistentTransaction</tt>. Marks this session as
	 * having a transaction.
	 *
	 * @return PersistentTransaction a transaction instance
	 * @throws PersistentException
	 */
	public PersistentTransaction beginTransaction() throws PersistentException {
		try {
			// The flag is set only after Hibernate has begun the transaction, so a failure leaves
			// it unchanged. Nothing in this class clears it again.
			PersistentTransaction persistentTransaction = new PersistentTransaction(_session.beginTransaction(), this);

			this.setTransaction(true);

			return persistentTransaction;
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Cancel the execution of the current query.
	 *
	 * @throws PersistentException
	 */
	public void cancelQuery() throws PersistentException {
		try {
			_session.cancelQuery();
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Completely clear the session. Evict all loaded instances and cancel all
	 * pending saves, updates and deletions.
	 */
	public void clear() {
		_session.clear();
	}

	/**
	 * End the session by releasing the JDBC connection and cleaning up.
	 *
	 * @return the connection returned by the underlying session.
	 * @throws PersistentException
	 */
	public Connection close() throws PersistentException {
		try {
			// Always returns null, never the connection.
			_session.close();
			return null;
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Get the JDBC connection of this <tt>Session</tt>.
	 *
	 * @return the JDBC connection.
	 * @throws PersistentException
	 */
	public Connection connection() throws PersistentException {
		try {
			// Requires the session to be a SessionImplementor; a ClassCastException is not
			// wrapped.
			return ((org.hibernate.engine.spi.SessionImplementor) _session).connection();
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Check if this instance is associated with this <tt>Session</tt>.
	 *
	 * @param obj
	 *            an instance of a persistent class.
	 * @return true if the given instance is associated with this
	 *         <tt>Session</tt>.
	 */
	public boolean contains(Object obj) {
		return _session.contains(obj);
	}

	/**
	 * Create a <tt>Criteria</tt> instance for the given class.
	 *
	 * @param persistentClass
	 *            a class, which is persistent, or has persistent subclasses.
	 * @return Criteria.
	 */
	public Criteria createCriteria(Class persistentClass) {
		return _session.createCriteria(persistentClass);
	}

	/**
	 * Create a <tt>Criteria</tt> instance for the class or interface with the
	 * given entity name.
	 *
	 * @param entityName
	 *            Hibernate EntityName of the object to query.
	 * @return Criteria.
	 */
	public Criteria createCriteria(String entityName) {
		return _session.createCriteria(entityName);
	}

	/**
	 * Create a <tt>Criteria</tt> instance for the given class, with the given
	 * alias.
	 *
	 * @param persistentClass
	 *            a class, which is persistent, or has persistent subclasses.
	 * @param alias
	 *            The Criteria's alias.
	 * @return Criteria.
	 */
	public Criteria createCriteria(Class persistentClass, String alias) {
		return _session.createCriteria(persistentClass, alias);
	}

	/**
	 * Create a <tt>Criteria</tt> instance for the class or interface with the
	 * given entity name, with the given alias.
	 *
	 * @param entityName
	 *            Hibernate EntityName of the object to query.
	 * @param alias
	 *            The Criteria's alias.
	 * @return Criteria.
	 */
	public Criteria createCriteria(String entityName, String alias) {
		return _session.createCriteria(entityName, alias);
	}

	/**
	 * Get an executable <tt>Criteria</tt> from the given detached criteria,
	 * bound to this session.
	 *
	 * @param detachedCriteria
	 *            A detached Criteria.
	 * @return Criteria.
	 */
	public Criteria createCriteria(DetachedCriteria detachedCriteria) {
		return detachedCriteria.getExecutableCriteria(_session);
	}

	/**
	 * Create a new instance of <tt>Query</tt> for the given collection and
	 * filter string.
	 *
	 * @param collection
	 *            a persistent collection
	 * @param queryString
	 *            a Hibernate query
	 * @return Query
	 * @throws PersistentException
	 */
	public Query createFilter(Object collection, String queryString) throws PersistentException {
		try {
			return _session.createFilter(collection, queryString);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Create a new instance of <tt>Query</tt> for the given collection and
	 * filter string.
	 *
	 * @param ormSet
	 *            a persistent collection
	 * @param queryString
	 *            a Hibernate query
	 * @return Query
	 * @throws PersistentException
	 */
	public Query createFilter(ORMSet ormSet, String queryString) throws PersistentException {
		// Passes on the collection held by the ORMSet.
		return createFilter(ormSet.getCollection(), queryString);
	}

	/**
	 * Create a new instance of <tt>Query</tt> for the given HQL query string.
	 *
	 * @param queryString
	 *            a HQL query string
	 * @return Query
	 * @throws PersistentException
	 */
	public Query createQuery(String queryString) throws PersistentException {
		try {
			return _session.createQuery(queryString);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Create a new instance of <tt>SQLQuery</tt> for the given SQL query
	 * string.
	 *
	 * @param queryString
	 *            a SQL query string
	 * @return SQLQuery
	 * @throws PersistentException
	 */
	public SQLQuery createSQLQuery(String queryString) throws PersistentException {
		try {
			return _session.createSQLQuery(queryString);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Remove a persistent instance from the datastore.
	 *
	 * @param objinstance
	 *            a persistent instance associated with this <tt>Session</tt>
	 * @throws PersistentException
	 */
	public void delete(Object objinstance) throws PersistentException {
		try {
			// PersistentManager.deleteObject goes through this method.
			_session.delete(objinstance);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Disable the named filter for this session.
	 *
	 * @param filterName
	 *            The name of the filter to be disabled.
	 */
	public void disableFilter(String filterName) {
		_session.disableFilter(filterName);
	}

	/**
	 * Disconnect the <tt>Session</tt> from the current JDBC connection.
	 *
	 * @return the connection returned by the underlying session.
	 * @throws PersistentException
	 */
	public Connection disconnect() throws PersistentException {
		try {
			return _session.disconnect();
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Enable the named filter for this current session.
	 *
	 * @param filterName
	 *            The name of the filter to be enabled.
	 * @return The Filter instance representing the enabled filter.
	 */
	public Filter enableFilter(String filterName) {
		return _session.enableFilter(filterName);
	}

	/**
	 * Delegates to the <tt>equals</tt> of the underlying session.
	 *
	 * @param obj
	 *            the reference object with which to compare.
	 * @return the result of the underlying session's comparison.
	 */
	public boolean equals(Object obj) {
		return _session.equals(obj);
	}

	/**
	 * Remove this instance from the session cache. Changes to the instance will
	 * not be synchronized with the database. This operation cascades to
	 * associated instances if the association is mapped with
	 * cascade="evict".
	 *
	 * @param obj
	 *            a persistent instance
	 * @throws PersistentException
	 */
	public void evict(Object obj) throws PersistentException {
		try {
			_session.evict(obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Force the <tt>Session</tt> to flush.
	 *
	 * @throws PersistentException
	 */
	public void flush() throws PersistentException {
		try {
			_session.flush();
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Return the persistent instances of the given entity class with the given
	 * identifier, or null if there is no such persistent instance. (If the
	 * instance, or a proxy for the instance, is already associated with the
	 * session, return that instance or proxy.)
	 *
	 * @param clazz
	 *            a persistent class
	 * @param id
	 *            an identifier
	 * @return a persistent instance or null
	 * @throws PersistentException
	 */
	public Object get(Class clazz, Serializable id) throws PersistentException {
		try {
			return _session.get(clazz, id);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Return the persistent instances of the given entity class with the given
	 * identifier, or null if there is no such persistent instance. (If the
	 * instance, or a proxy for the instance, is already associated with the
	 * session, return that instance or proxy.). Obtain the specified lock mode
	 * if the instance exists.
	 *
	 * @param clazz
	 *            a persistent class
	 * @param id
	 *            an identifier
	 * @param lockMode
	 *            the lock level
	 * @return a persistent instance or null
	 * @throws PersistentException
	 */
	public Object get(Class clazz, Serializable id, LockMode lockMode) throws PersistentException {
		try {
			return _session.get(clazz, id, lockMode);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Return the persistent instance of the given entity name with the given
	 * identifier, or null if there is no such persistent instance. (If the
	 * instance, or a proxy for the instance, is already associated with the
	 * session, return that instance or proxy.)
	 *
	 * @param entityName
	 *            the entity name
	 * @param id
	 *            an identifier
	 * @return a persistent instance or null
	 * @throws PersistentException
	 */
	public Object get(String entityName, Serializable id) throws PersistentException {
		try {
			return _session.get(entityName, id);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Return the persistent instance of the given entity name with the given
	 * identifier, or null if there is no such persistent instance. (If the
	 * instance, or a proxy for the instance, is already associated with the
	 * session, return that instance or proxy.). Obtain the specified lock mode
	 * if the instance exists.
	 *
	 * @param entityName
	 *            the entity name
	 * @param id
	 *            an identifier
	 * @param lockMode
	 *            the lock level
	 * @return a persistent instance or null
	 * @throws PersistentException
	 */
	public Object get(String entityName, Serializable id, LockMode lockMode) throws PersistentException {
		try {
			return _session.get(entityName, id, lockMode);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Get the current LockMode for the specified entity instance.
	 *
	 * @param obj
	 *            a persistent instance
	 * @return the current LockMode
	 * @throws PersistentException
	 */
	public LockMode getCurrentLockMode(Object obj) throws PersistentException {
		try {
			return _session.getCurrentLockMode(obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Retrieve a currently enabled filter by name.
	 *
	 * @param filterName
	 *            The name of the filter to be retrieved.
	 * @return The Filter instance representing the enabled filter.
	 */
	public Filter getEnabledFilter(String filterName) {
		return _session.getEnabledFilter(filterName);
	}

	/**
	 * Gets the <tt>EntityMode</tt> in effect for this session.
	 *
	 * @return the entity mode
	 */
	public EntityMode getEntityMode() {
		// Always POJO; the session is not asked.
		return EntityMode.POJO;
	}

	/**
	 * Get the entity name for a persistent entity.
	 *
	 * @param obj
	 *            a persistent entity
	 * @return the entity name
	 */
	public String getEntityName(Object obj) throws PersistentException {
		try {
			return _session.getEntityName(obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Get the current <tt>FlushMode</tt> for this session.
	 *
	 * @return the <tt>FlushMode</tt> value
	 */
	public FlushMode getFlushMode() {
		return _session.getFlushMode();
	}

	/**
	 * Gets the <tt>CacheMode</tt> in effect for this session. Cache mode
	 * determines the manner in which this session can interact with the
	 * second-level cache.
	 *
	 * @return CacheMode
	 */
	public CacheMode getCacheMode() {
		return _session.getCacheMode();
	}

	/**
	 * Get the identifier value of a persistent instance associated with the
	 * session.
	 *
	 * @param obj
	 *            a persistent instance
	 * @return the identifier
	 */
	public Serializable getIdentifier(Object obj) throws PersistentException {
		try {
			return _session.getIdentifier(obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Create a new <tt>Query</tt> instance for the given named query.
	 *
	 * @param queryName
	 *            the name of a query defined externally
	 * @return Query
	 * @throws PersistentException
	 */
	public Query getNamedQuery(String queryName) throws PersistentException {
		try {
			return _session.getNamedQuery(queryName);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Gets the session factory that created this session.
	 *
	 * @return the session factory
	 */
	public SessionFactory getSessionFactory() {
		return _session.getSessionFactory();
	}

	/**
	 * Returns the hash code of the underlying session.
	 *
	 * @return the hash code
	 */
	public int hashCode() {
		return _session.hashCode();
	}

	/**
	 * Determines whether this session is connected.
	 *
	 * @return <code>true</code> if this session is connected; otherwise, <code>false</code>.
	 */
	public boolean isConnected() {
		return _session.isConnected();
	}

	/**
	 * Does this session contain any changes which must be synchronized with the
	 * database? In other words, would any DML operations be executed if we
	 * flushed this session?
	 *
	 * @return boolean.
	 * @throws PersistentException
	 */
	public boolean isDirty() throws PersistentException {
		try {
			return _session.isDirty();
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Determines if this session is open.
	 *
	 * @return <code>true</code> if this session is open
	 */
	public boolean isOpen() {
		return _session.isOpen();
	}

	/**
	 * Return the persistent instance of the given entity class with the given
	 * identifier, or null if the object is not found.
	 *
	 * @param clazz
	 *            a persistent class
	 * @param id
	 *            a valid identifier of an existing persistent instance of the
	 *            class
	 * @return a persistent instance or proxy, or null if not found
	 * @throws PersistentException
	 */
	public Object load(Class clazz, Serializable id) throws PersistentException {
		try {
			// A not-found error raised here gives null instead of an exception. load may return an
			// uninitialized proxy, and a missing row found when that proxy is first used is not
			// caught here.
			return _session.load(clazz, id);
		} catch (ObjectNotFoundException onfe) {
			return null;
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Return the persistent instance of the given entity class with the given
	 * identifier, obtaining the specified lock level, or null if the object is
	 * not found.
	 *
	 * @param clazz
	 *            a persistent class
	 * @param id
	 *            a valid identifier of an existing persistent instance of the
	 *            class
	 * @param lockMode the lock level
	 * @return a persistent instance or proxy, or null if not found
	 * @throws PersistentException
	 */
	public Object load(Class clazz, Serializable id, LockMode lockMode) throws PersistentException {
		try {
			// Same null-on-not-found rule as load(Class, Serializable).
			return _session.load(clazz, id, lockMode);
		} catch (ObjectNotFoundException onfe) {
			return null;
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Read the persistent instance with the given identifier, into the given
	 * transient instance.
	 *
	 * @param obj
	 *            an "empty" instance of the persistent class
	 * @param id
	 *            a valid identifier of an existing persistent instance of the
	 *            class
	 * @throws PersistentException
	 */
	public void load(Object obj, Serializable id) throws PersistentException {
		try {
			// Unlike the Class overloads, a missing row here is wrapped in PersistentException,
			// since ObjectNotFoundException is a HibernateException.
			_session.load(obj, id);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Set an unmodified persistent object to read-only mode, or a read-only
	 * object to modifiable mode.
	 *
	 * @see org.hibernate.Session#setReadOnly(Object, boolean)
	 */
	public void setReadOnly(Object entityOrProxy, boolean readOnly) {
		// Not wrapped: errors from Hibernate pass on as unchecked exceptions.
		_session.setReadOnly(entityOrProxy, readOnly);
	}

	/**
	 * Read the persistent instance with the given entity name and identifier.
	 *
	 * @param entityName
	 *            the entity name.
	 * @param id
	 *            a valid identifier of an existing persistent instance of the
	 *            class.
	 * @return The persistent class or a proxy of one.
	 * @throws PersistentException
	 */
	public Object load(String entityName, Serializable id) throws PersistentException {
		try {
			// Not-found is wrapped too, not turned into null.
			return _session.load(entityName, id);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Read the persistent instance with the given entity name and identifier
	 * with the specified lock mode.
	 *
	 * @param entityName
	 *            the entity name.
	 * @param id
	 *            a valid identifier of an existing persistent instance of the
	 *            class.
	 * @param lockMode
	 *            the lock level.
	 * @return The persistent class or a proxy of one.
	 * @throws PersistentException
	 */
	public Object load(String entityName, Serializable id, LockMode lockMode) throws PersistentException {
		try {
			return _session.load(entityName, id, lockMode);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Obtain the specified lock level upon the given object.
	 * <p>
	 * This operation cascades to associated instances if the association is
	 * mapped with <tt>cascade="lock"</tt>.
	 * </p>
	 *
	 * @param obj
	 *            an instance of a persistent class
	 * @param lockMode
	 *            the lock level.
	 * @throws PersistentException
	 */
	public void lock(Object obj, LockMode lockMode) throws PersistentException {
		try {
			_session.lock(obj, lockMode);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Obtain the specified lock level upon the given object.
	 * <p>
	 * This operation cascades to associated instances if the association is
	 * mapped with <tt>cascade="lock"</tt>.
	 * </p>
	 *
	 * @param entityName
	 *            object's entity name
	 * @param obj
	 *            an instance of a persistent class.
	 * @param lockMode
	 *            the lock level.
	 * @throws PersistentException
	 */
	public void lock(String entityName, Object obj, LockMode lockMode) throws PersistentException {
		try {
			_session.lock(entityName, obj, lockMode);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Copy the state of the given object onto the persistent object with the
	 * same identifier. If there is no persistent instance currently associated
	 * with the session, it will be loaded. Return the persistent instance. If
	 * the given instance is unsaved, save a copy of and return it as a newly
	 * persistent instance. The given instance does not become associated with
	 * the session. This operation cascades to associated instances if the
	 * association is mapped with <tt>cascade="merge"</tt>.
	 *
	 * @param obj a detached instance with state to be copied.
	 * @return an updated persistent instance
	 */
	public Object merge(Object obj) throws PersistentException {
		try {
			return _session.merge(obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Copy the state of the given object onto the persistent object with the
	 * same identifier. If there is no persistent instance currently associated
	 * with the session, it will be loaded. Return the persistent instance. If
	 * the given instance is unsaved, save a copy of and return it as a newly
	 * persistent instance. The given instance does not become associated with
	 * the session. This operation cascades to associated instances if the
	 * association is mapped with <tt>cascade="merge"</tt>.
	 *
	 * @param entityName
	 *            object's entity name
	 * @param obj
	 *            a detached instance with state to be copied.
	 * @return an updated persistent instance
	 */
	public Object merge(String entityName, Object obj) throws PersistentException {
		try {
			return _session.merge(entityName, obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Get the <tt>Session</tt> instance for a particular <tt>EntityMode</tt>.
	 *
	 * @param entityMode
	 *            The <tt>EntityMode</tt> for which to return the given <tt>Session</tt>.
	 * @return The session.
	 */
	public Session getSession(EntityMode entityMode) {
		// The entity mode is ignored; the one wrapped session is always returned.
		return _session;
	}

	/**
	 * Make the given transient instance persistent.
	 *
	 * @param obj
	 *            a transient instance of a persistent class
	 * @throws PersistentException
	 */
	public void persist(Object obj) throws PersistentException {
		try {
			_session.persist(obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}

	}

	/**
	 * Make the given transient instance persistent.
	 *
	 * @param entityName
	 *            the entity name
	 * @param obj
	 *            a transient instance of a persistent class
	 * @throws PersistentException
	 */
	public void persist(String entityName, Object obj) throws PersistentException {
		try {
			_session.persist(entityName, obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Reconnects the session to the given JDBC connection.
	 *
	 * @param connection
	 *            The JDBC connection instance to be used.
	 */
	public void reconnect(Connection connection) throws PersistentException {
		try {
			_session.reconnect(connection);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Re-read the state of the given instance from the underlying database.
	 *
	 * @param obj
	 *            a persistent or transient instance
	 * @throws PersistentException
	 */
	public void refresh(Object obj) throws PersistentException {
		try {
			_session.refresh(obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Re-read the state of the given instance from the underlying database,
	 * with the given <tt>LockMode</tt>.
	 *
	 * @param obj
	 *            a persistent or transient instance
	 * @param lockMode the lock mode to use
	 * @throws PersistentException
	 */
	public void refresh(Object obj, LockMode lockMode) throws PersistentException {
		try {
			_session.refresh(obj, lockMode);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Persist the state of the given detached instance, reusing the current
	 * identifier value. This operation cascades to associated instances if
	 * the association is mapped with <tt>cascade="replicate"</tt>.
	 *
	 * @param obj
	 *            a detached instance of a persistent class
	 * @param replicationMode
	 *            the replication mode.
	 * @throws PersistentException
	 */
	public void replicate(Object obj, ReplicationMode replicationMode) throws PersistentException {
		try {
			_session.replicate(obj, replicationMode);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Persist the state of the given detached instance, reusing the current
	 * identifier value. This operation cascades to associated instances if
	 * the association is mapped with <tt>cascade="replicate"</tt>.
	 *
	 * @param entityName
	 *            The entity Name
	 * @param obj
	 *            a detached instance of a persistent class
	 * @param replicationMode
	 *            the replication mode.
	 * @throws PersistentException
	 */
	public void replicate(String entityName, Object obj, ReplicationMode replicationMode) throws PersistentException {
		try {
			_session.replicate(entityName, obj, replicationMode);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Persist the given transient instance, first assigning a generated
	 * identifier. (Or using the current value of the identifier property if
	 * the <tt>assigned</tt> generator is used.) This operation cascades to
	 * associated instances if the association is mapped with
	 * <tt>cascade="save-update"</tt>.
	 *
	 * @param obj
	 *            a transient instance of a persistent class.
	 * @return The generated identifier.
	 * @throws PersistentException
	 */
	public Serializable save(Object obj) throws PersistentException {
		try {
			return _session.save(obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Persist the given transient instance, first assigning a generated
	 * identifier. (Or using the current value of the identifier property if
	 * the <tt>assigned</tt> generator is used.) This operation cascades to
	 * associated instances if the association is mapped with
	 * <tt>cascade="save-update"</tt>.
	 *
	 * @param entityName
	 *            the entity name.
	 * @param obj
	 *            a transient instance of a persistent class.
	 * @return The generated identifier.
	 * @throws PersistentException
	 */
	public Serializable save(String entityName, Object obj) throws PersistentException {
		try {
			return _session.save(entityName, obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Either save or update the given instance. This operation cascades to
	 * associated instances if the association is mapped with
	 * <tt>cascade="save-update"</tt>.
	 *
	 * @param obj
	 *            a transient instance containing new or updated state.
	 * @throws PersistentException
	 */
	public void saveOrUpdate(Object obj) throws PersistentException {
		try {
			// PersistentManager.saveObject goes through this method.
			_session.saveOrUpdate(obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Either save or update the given instance. This operation cascades to
	 * associated instances if the association is mapped with
	 * <tt>cascade="save-update"</tt>.
	 *
	 * @param entityName
	 *            the entity name.
	 * @param obj
	 *            a transient instance containing new or updated state.
	 * @throws PersistentException
	 */
	public void saveOrUpdate(String entityName, Object obj) throws PersistentException {
		try {
			_session.saveOrUpdate(entityName, obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Set the flush mode for this session.
	 *
	 * @param flushMode
	 *            FlushMode the new flush mode.
	 */
	public void setFlushMode(FlushMode flushMode) {
		// PersistentManager.getSession calls this on every returned session when a default flush
		// mode is configured.
		_session.setFlushMode(flushMode);
	}

	/**
	 * Set the cache mode.
	 * <p>
	 * Cache mode determines the manner in which this
	 * <tt>Session</tt> can interact with the second level cache.
	 * </p>
	 *
	 * @param cacheMode
	 *            The new cache mode.
	 */
	public void setCacheMode(CacheMode cacheMode) {
		_session.setCacheMode(cacheMode);
	}

	/**
	 * Returns a <code>string</code> representation of the object.
	 *
	 * @return A string representation of the session instance.
	 */
	public String toString() {
		return _session.toString();
	}

	/**
	 * Update the persistent instance with the identifier of the given detached
	 * instance. This operation cascades to associated instances if
	 * the association is mapped with cascade="save-update"
	 *
	 * @param obj
	 *            a detached instance containing updated state
	 * @throws PersistentException
	 */
	public void update(Object obj) throws PersistentException {
		try {
			_session.update(obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Update the persistent instance with the identifier of the given detached
	 * instance. This operation cascades to associated instances if
	 * the association is mapped with cascade="save-update"
	 *
	 * @param entityName
	 *            the entity name
	 * @param obj
	 *            a detached instance containing updated state
	 * @throws PersistentException
	 */
	public void update(String entityName, Object obj) throws PersistentException {
		try {
			_session.update(entityName, obj);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Package-private: set by beginTransaction and read by PersistentManager.saveObject and
	 * deleteObject to decide whether to join a running transaction.
	 */
	void setTransaction(boolean transaction) {
		_transaction = transaction;
	}

	boolean isTransaction() {
		return _transaction;
	}

	/**
	 * Remove a persistent instance of the given entity name from the datastore.
	 *
	 * @param entityName
	 *            the entity name
	 * @param entity
	 *            the instance to be removed
	 * @throws PersistentException
	 */
	public void delete(String entityName, Object entity) throws PersistentException {
		try {
			_session.delete(entityName, entity);
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Returns the Hibernate transaction directly; it is not wrapped and does not set the
	 * transaction flag.
	 */
	public Transaction getTransaction() {
		return _session.getTransaction();
	}

	/**
	 * Calls on the raw session bypass exception translation and the transaction flag.
	 */
	public Session getHibernateSession() {
		return _session;
	}
}
