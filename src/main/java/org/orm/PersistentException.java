package org.orm;

/**
 * The exception thrown by the persistent layer. It wraps the Hibernate
 * exception or any other error raised while dealing with the database.
 */
public class PersistentException extends Exception {

	private static final long serialVersionUID = 1L;

	public PersistentException(String message) {
		super(message);
	}

	/**
	 * Keeps the original exception as the cause, so its message and stack trace stay available.
	 */
	public PersistentException(Throwable cause) {
		super(cause);
	}
}
