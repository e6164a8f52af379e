package org.orm.util;

import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.boot.SessionFactoryBuilder;
import org.orm.PersistentException;
import org.orm.PersistentSession;

/**
 * Owns the session factory and decides which session a caller gets.
 */
public abstract class SessionController {

	protected final SessionFactory _sessionFactory;

	protected final Properties _properties;

	protected SessionController(SessionFactoryBuilder sessionFactoryBuilder, Properties properties) {
		// Built once per controller and shared by every session it opens.
		_sessionFactory = sessionFactoryBuilder.build();
		_properties = properties;
	}

	protected PersistentSession openSession() throws PersistentException {
		try {
			return new PersistentSession(_sessionFactory.openSession(), _properties);
		} catch (HibernateException e) {
			// Hibernate's unchecked exception is wrapped so that callers handle only
			// PersistentException.
			throw new PersistentException(e);
		}
	}

	protected void closeSessionFactory() throws PersistentException {
		try {
			// After this the controller can open no more sessions.
			_sessionFactory.close();
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	public PersistentSession getSession() throws PersistentException {
		return getSession(true);
	}

	/**
	 * Returns the session of the caller, opening one when there is none and
	 * <tt>create</tt> is true; null when there is none and it is false.
	 */
	public abstract PersistentSession getSession(boolean create) throws PersistentException;

	/**
	 * Closes the session(s) and the session factory.
	 */
	public abstract void disposeSession() throws PersistentException;
}
