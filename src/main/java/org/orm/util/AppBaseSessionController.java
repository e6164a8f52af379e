/*
 * Shares one session among all threads, with every method synchronized on the controller. The
 * session is replaced when it was closed or when the time since the last access is longer than the
 * time to alive, in milliseconds.
 */
package org.orm.util;

import java.util.Properties;

import org.hibernate.boot.SessionFactoryBuilder;
import org.orm.PersistentException;
import org.orm.PersistentSession;

/**
 * One session for the whole application, opened again when it was closed or
 * left unused for longer than the time to alive.
 */
public class AppBaseSessionController extends SessionController {

	private final int _timeToAlive;

	private PersistentSession _session;

	private long _lastAccess;

	public AppBaseSessionController(SessionFactoryBuilder sessionFactoryBuilder, Properties properties,
			int timeToAlive) {
		super(sessionFactoryBuilder, properties);
		_timeToAlive = timeToAlive;
	}

	public synchronized PersistentSession getSession(boolean create) throws PersistentException {
		long now = System.currentTimeMillis();
		// For example, with a time to alive of 60000, a call 60001 ms after the last one closes
		// the session, then opens a new one only if create is true.
		if (_session != null && _session.isOpen() && now - _lastAccess > _timeToAlive) {
			_session.close();
		}
		if (_session == null || !_session.isOpen()) {
			if (!create)
				return null;
			_session = openSession();
		}
		// Each successful call starts the idle time again.
		_lastAccess = now;
		return _session;
	}

	public synchronized void disposeSession() throws PersistentException {
		try {
			if (_session != null && _session.isOpen())
				_session.close();
		} finally {
			// Cleared before the factory closes, so a later getSession(false) returns null.
			_session = null;
			closeSessionFactory();
		}
	}
}
