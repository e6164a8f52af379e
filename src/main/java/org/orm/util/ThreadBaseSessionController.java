/*
 * Gives each thread its own session, opening a new one when the thread has none or its session was
 * closed. disposeSession closes only the calling thread's session and then the session factory.
 */
package org.orm.util;

import java.util.Properties;

import org.hibernate.boot.SessionFactoryBuilder;
import org.orm.PersistentException;
import org.orm.PersistentSession;

/**
 * One session per thread, opened again when it was closed.
 */
public class ThreadBaseSessionController extends SessionController {

	/**
	 * Each thread sees only its own value, so no locking is needed.
	 */
	private final ThreadLocal<PersistentSession> _session = new ThreadLocal<PersistentSession>();

	public ThreadBaseSessionController(SessionFactoryBuilder sessionFactoryBuilder, Properties properties) {
		super(sessionFactoryBuilder, properties);
	}

	public PersistentSession getSession(boolean create) throws PersistentException {
		PersistentSession session = _session.get();
		// A closed session counts as none, so it is replaced when create is true.
		if (session == null || !session.isOpen()) {
			if (!create)
				return null;
			session = openSession();
			_session.set(session);
		}
		return session;
	}

	public void disposeSession() throws PersistentException {
		PersistentSession session = _session.get();
		// Removed before closing, so the slot is empty even if close throws.
		_session.remove();
		try {
			if (session != null && session.isOpen())
				session.close();
		} finally {
			// In the finally block, so the factory is closed whatever happens to the session.
			closeSessionFactory();
		}
	}
}
