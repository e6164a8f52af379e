/*
 * Keeps one session per thread and also records every session any thread opens, so that one
 * dispose call can close them all. getSession looks in the calling thread's slot, replaces a
 * missing or closed session, and keeps the shared set in step. disposeSession closes every
 * recorded session that is still open and then the session factory, so it is the last call.
 */
package org.orm.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.hibernate.boot.SessionFactoryBuilder;
import org.orm.PersistentException;
import org.orm.PersistentSession;

/**
 * One session per thread, all of them known to the application so that
 * disposing the manager closes every one.
 */
public class AdvancedAppBaseSessionController extends SessionController {

	/**
	 * The calling thread's own session; each thread sees only its own value.
	 */
	private final ThreadLocal<PersistentSession> _session = new ThreadLocal<PersistentSession>();

	/**
	 * Open sessions from all threads, wrapped as synchronized because several threads add to it at
	 * once.
	 */
	private final Set<PersistentSession> _sessions = Collections.synchronizedSet(new HashSet<PersistentSession>());

	public AdvancedAppBaseSessionController(SessionFactoryBuilder sessionFactoryBuilder, Properties properties) {
		super(sessionFactoryBuilder, properties);
	}

	public PersistentSession getSession(boolean create) throws PersistentException {
		PersistentSession session = _session.get();
		if (session == null || !session.isOpen()) {
			// A session its thread closed leaves the set here, the next time that thread asks.
			if (session != null)
				_sessions.remove(session);
			if (!create)
				return null;
			session = openSession();
			_session.set(session);
			_sessions.add(session);
		}
		return session;
	}

	public void disposeSession() throws PersistentException {
		// Clears only the calling thread's slot; other threads' slots still hold their sessions,
		// which are closed below.
		_session.remove();
		try {
			// Iterating a synchronized set requires holding its lock by hand.
			synchronized (_sessions) {
				for (PersistentSession session : _sessions) {
					if (session.isOpen())
						session.close();
				}
				_sessions.clear();
			}
		} finally {
			// In the finally block, so the factory is closed even when closing a session throws.
			closeSessionFactory();
		}
	}
}
