/*
 * Opens a new session on every call and keeps none, so the caller owns and closes each session it
 * gets. Disposing closes only the session factory.
 */
package org.orm.util;

import java.util.Properties;

import org.hibernate.boot.SessionFactoryBuilder;
import org.orm.PersistentException;
import org.orm.PersistentSession;

/**
 * A new session on every request; the caller closes it.
 */
public class UserDefinedSessionController extends SessionController {

	public UserDefinedSessionController(SessionFactoryBuilder sessionFactoryBuilder, Properties properties) {
		super(sessionFactoryBuilder, properties);
	}

	public PersistentSession getSession(boolean create) throws PersistentException {
		// With create false there is never a session to return, so the result is always null.
		if (!create)
			return null;
		return openSession();
	}

	public void disposeSession() throws PersistentException {
		closeSessionFactory();
	}
}
