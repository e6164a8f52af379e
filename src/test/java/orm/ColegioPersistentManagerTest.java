/*
 * Runs against the live database configured in ColegioPersistentManager. The first test checks
 * that the server reports a MariaDB version and that a transaction goes from ACTIVE to COMMITTED.
 * The second runs the list and iterate queries of ColegioDAO and EstudianteDAO with null arguments
 * and LockMode.NONE inside one transaction, and passes when none of them throws.
 */
package orm;

import org.hibernate.LockMode;
import org.hibernate.resource.transaction.spi.TransactionStatus;
import org.junit.Assert;
import org.junit.Test;
import org.orm.PersistentSession;
import org.orm.PersistentTransaction;

public class ColegioPersistentManagerTest {

	@Test
	public void sessionOnMariaDBBeginsAndCommitsATransaction() throws Exception {
		PersistentSession session = ColegioPersistentManager.instance().getSession();
		String version = (String) session.createSQLQuery("select version()").uniqueResult();
		// The version string is the failure message, showing which server answered.
		Assert.assertTrue(version, version.contains("MariaDB"));
		PersistentTransaction t = session.beginTransaction();
		Assert.assertEquals(TransactionStatus.ACTIVE, session.getTransaction().getStatus());
		t.commit();
		Assert.assertEquals(TransactionStatus.COMMITTED, session.getTransaction().getStatus());
	}

	@Test
	public void lockModeQueriesRunOnMariaDB() throws Exception {
		PersistentTransaction t = ColegioPersistentManager.instance().getSession().beginTransaction();
		ColegioDAO.listColegioByQuery(null, null, LockMode.NONE);
		ColegioDAO.iterateColegioByQuery(null, null, LockMode.NONE);
		EstudianteDAO.listEstudianteByQuery(null, null, LockMode.NONE);
		EstudianteDAO.iterateEstudianteByQuery(null, null, LockMode.NONE);
		t.commit();
	}
}
