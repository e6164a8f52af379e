package org.orm;

import org.hibernate.Transaction;

/**
 * Wraps the Hibernate transaction of a <tt>PersistentSession</tt>. Once the
 * transaction is committed or rolled back, the session no longer counts as
 * having a transaction.
 */
public class PersistentTransaction {

	private final Transaction _transaction;

	private final PersistentSession _session;

	public PersistentTransaction(Transaction transaction, PersistentSession session) {
		_transaction = transaction;
		_session = session;
	}

	/**
	 * Flush the session and end the unit of work.
	 *
	 * @throws PersistentException
	 */
	public void commit() throws PersistentException {
		try {
			_transaction.commit();
		} catch (RuntimeException e) {
			// Hibernate's unchecked exceptions reach callers only as the checked
			// PersistentException.
			throw new PersistentException(e);
		} finally {
			// The flag is cleared in finally, so the session counts as having no transaction even
			// when the commit fails and a PersistentException is thrown.
			_session.setTransaction(false);
		}
	}

	/**
	 * Force the underlying transaction to roll back.
	 *
	 * @throws PersistentException
	 */
	public void rollback() throws PersistentException {
		try {
			_transaction.rollback();
		} catch (RuntimeException e) {
			throw new PersistentException(e);
		} finally {
			_session.setTransaction(false);
		}
	}
}
