/*
 * Static data access for Curso through the session from ColegioPersistentManager. Lists come from
 * an HQL query that is built here; save and delete pass the object on to the session. Every method
 * that uses the session wraps any failure in a PersistentException. No transaction is begun or
 * committed here.
 */
package orm;

import java.util.List;

import org.orm.PersistentException;
import org.orm.PersistentSession;

public class CursoDAO {
	public static Curso[] listCursoByQuery(String condition, String orderBy) throws PersistentException {
		// For example, a condition of "curso.id_pk = 5" with a null orderBy gives "From orm.Curso
		// as curso Where curso.id_pk = 5".
		StringBuffer sb = new StringBuffer("From orm.Curso as curso");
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
			return (Curso[]) list.toArray(new Curso[list.size()]);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	/**
	 * Only constructs the object; nothing is stored until save is called.
	 */
	public static Curso createCurso() {
		return new Curso();
	}
	
	public static boolean save(orm.Curso curso) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			// The result is always true, because a failure throws instead.
			session.saveOrUpdate(curso);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static boolean delete(orm.Curso curso) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			session.delete(curso);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
}
