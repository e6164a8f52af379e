/*
 * Static data access for Asignatura through the session from ColegioPersistentManager. Lists come
 * from an HQL query that is built here; save and delete pass the object on to the session. Every
 * method that uses the session wraps any failure in a PersistentException. No transaction is begun
 * or committed here.
 */
package orm;

import java.util.List;

import org.orm.PersistentException;
import org.orm.PersistentSession;

public class AsignaturaDAO {
	public static Asignatura[] listAsignaturaByQuery(String condition, String orderBy) throws PersistentException {
		// Later clauses refer to rows through the alias asignatura, so condition and orderBy must
		// use it; with both null, all rows are returned.
		StringBuffer sb = new StringBuffer("From orm.Asignatura as asignatura");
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
			return (Asignatura[]) list.toArray(new Asignatura[list.size()]);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	/**
	 * Only constructs the object; nothing is stored until save is called.
	 */
	public static Asignatura createAsignatura() {
		return new Asignatura();
	}
	
	public static boolean save(orm.Asignatura asignatura) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			// Inserts a new object or updates a known one; the result is always true, because a
			// failure throws instead.
			session.saveOrUpdate(asignatura);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static boolean delete(orm.Asignatura asignatura) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			session.delete(asignatura);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
}
