/*
 * Static data access for Apoderado through the session from ColegioPersistentManager. Lists come
 * from an HQL query that is built here, and a single object is the first row of that list; save
 * and delete pass the object on to the session. Every method that uses the session wraps any
 * failure in a PersistentException. No transaction is begun or committed here.
 */
package orm;

import java.util.List;

import org.orm.PersistentException;
import org.orm.PersistentSession;

public class ApoderadoDAO {
	public static Apoderado[] listApoderadoByQuery(String condition, String orderBy) throws PersistentException {
		// Later clauses refer to rows through the alias apoderado, so condition and orderBy must
		// use it; with both null, all rows are returned.
		StringBuffer sb = new StringBuffer("From orm.Apoderado as apoderado");
		if (condition != null) {
			sb.append(" Where ").append(condition);
		}
		if (orderBy != null) {
			sb.append(" Order By ").append(orderBy);
		}
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			List list = session.createQuery(sb.toString()).list();
			// The array is sized to the list, so an empty result gives an empty array, never null.
			return (Apoderado[]) list.toArray(new Apoderado[list.size()]);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Apoderado loadApoderadoByQuery(String condition, String orderBy) throws PersistentException {
		Apoderado[] apoderados = listApoderadoByQuery(condition, orderBy);
		// Null when nothing matches; when several rows match, orderBy decides which one comes
		// first.
		return apoderados.length == 0 ? null : apoderados[0];
	}
	
	/**
	 * Only constructs the object; nothing is stored until save is called.
	 */
	public static Apoderado createApoderado() {
		return new Apoderado();
	}
	
	public static boolean save(orm.Apoderado apoderado) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			// Inserts a new object or updates a known one; the result is always true, because a
			// failure throws instead.
			session.saveOrUpdate(apoderado);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static boolean delete(orm.Apoderado apoderado) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			session.delete(apoderado);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
}
