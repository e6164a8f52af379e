/*
 * Passes each Hibernate session callback on to an optional user interceptor and, when there is
 * none, answers with the neutral value Hibernate reads as "use the default": false, null or the
 * unchanged SQL. getEntityName is the one call with its own logic: when the user interceptor gives
 * no name, the object's runtime class name is looked up in the hierarchy map, so an instance of a
 * subclass is stored as its mapped persistent class. The user interceptor can be set or replaced
 * at any time and is read on each callback.
 */
package org.orm;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.hibernate.CallbackException;
import org.hibernate.EmptyInterceptor;
import org.hibernate.EntityMode;
import org.hibernate.Interceptor;
import org.hibernate.Transaction;
import org.hibernate.type.Type;

/**
 * The interceptor of the session factory. It maps a subclass of a persistent
 * class to the persistent class and hands every callback to the user defined
 * interceptor, if one is set.
 */
public class ORMInterceptor extends EmptyInterceptor {

	private static final long serialVersionUID = 1L;

	// class name -> name of the persistent class it is stored as
	private final Map<String, String> _hierarchy;

	/**
	 * Null until setUserInterceptor is called; setting null again drops it.
	 */
	private Interceptor _userInterceptor;

	/**
	 * The hierarchy map is kept as given, so later changes made to it by the caller are seen here.
	 */
	public ORMInterceptor(Map<String, String> hierarchy, String[] classNames) {
		_hierarchy = hierarchy;
	}

	public void setUserInterceptor(Interceptor interceptor) {
		_userInterceptor = interceptor;
	}

	public Interceptor getUserInterceptor() {
		return _userInterceptor;
	}

	/**
	 * A non-null name from the user interceptor wins; otherwise the class name is looked up, and a
	 * class missing from the map gives null, leaving Hibernate to resolve the entity itself. With
	 * "A$Sub" mapped to "A", an A$Sub instance is handled as A.
	 */
	public String getEntityName(Object object) throws CallbackException {
		if (_userInterceptor != null) {
			String entityName = _userInterceptor.getEntityName(object);
			if (entityName != null)
				return entityName;
		}
		return _hierarchy.get(object.getClass().getName());
	}

	/**
	 * False tells Hibernate the state array was not changed; onFlushDirty and onSave below follow
	 * the same rule.
	 */
	public boolean onLoad(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types)
			throws CallbackException {
		if (_userInterceptor != null)
			return _userInterceptor.onLoad(entity, id, state, propertyNames, types);
		return false;
	}

	public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) throws CallbackException {
		if (_userInterceptor != null)
			return _userInterceptor.onFlushDirty(entity, id, currentState, previousState, propertyNames, types);
		return false;
	}

	public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types)
			throws CallbackException {
		if (_userInterceptor != null)
			return _userInterceptor.onSave(entity, id, state, propertyNames, types);
		return false;
	}

	public void onDelete(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types)
			throws CallbackException {
		if (_userInterceptor != null)
			_userInterceptor.onDelete(entity, id, state, propertyNames, types);
	}

	public void onCollectionRecreate(Object collection, Serializable key) throws CallbackException {
		if (_userInterceptor != null)
			_userInterceptor.onCollectionRecreate(collection, key);
	}

	public void onCollectionRemove(Object collection, Serializable key) throws CallbackException {
		if (_userInterceptor != null)
			_userInterceptor.onCollectionRemove(collection, key);
	}

	public void onCollectionUpdate(Object collection, Serializable key) throws CallbackException {
		if (_userInterceptor != null)
			_userInterceptor.onCollectionUpdate(collection, key);
	}

	public void preFlush(Iterator entities) throws CallbackException {
		if (_userInterceptor != null)
			_userInterceptor.preFlush(entities);
	}

	public void postFlush(Iterator entities) throws CallbackException {
		if (_userInterceptor != null)
			_userInterceptor.postFlush(entities);
	}

	/**
	 * Null lets Hibernate decide by its own rules whether the entity is transient.
	 */
	public Boolean isTransient(Object entity) {
		if (_userInterceptor != null)
			return _userInterceptor.isTransient(entity);
		return null;
	}

	/**
	 * Null means Hibernate runs its own dirty check.
	 */
	public int[] findDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) {
		if (_userInterceptor != null)
			return _userInterceptor.findDirty(entity, id, currentState, previousState, propertyNames, types);
		return null;
	}

	/**
	 * Null makes Hibernate create the instance itself.
	 */
	public Object instantiate(String entityName, EntityMode entityMode, Serializable id) throws CallbackException {
		if (_userInterceptor != null)
			return _userInterceptor.instantiate(entityName, entityMode, id);
		return null;
	}

	/**
	 * Null means no entity is supplied from outside the session's cache.
	 */
	public Object getEntity(String entityName, Serializable id) throws CallbackException {
		if (_userInterceptor != null)
			return _userInterceptor.getEntity(entityName, id);
		return null;
	}

	public void afterTransactionBegin(Transaction tx) {
		if (_userInterceptor != null)
			_userInterceptor.afterTransactionBegin(tx);
	}

	public void beforeTransactionCompletion(Transaction tx) {
		if (_userInterceptor != null)
			_userInterceptor.beforeTransactionCompletion(tx);
	}

	public void afterTransactionCompletion(Transaction tx) {
		if (_userInterceptor != null)
			_userInterceptor.afterTransactionCompletion(tx);
	}

	/**
	 * Without a user interceptor the SQL is used unchanged.
	 */
	public String onPrepareStatement(String sql) {
		if (_userInterceptor != null)
			return _userInterceptor.onPrepareStatement(sql);
		return sql;
	}
}
