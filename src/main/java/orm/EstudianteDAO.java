/*
 * Static helpers that fetch, query, save and delete Estudiante rows through a PersistentSession.
 * Each overload without a session argument takes the current session from the
 * ColegioPersistentManager singleton and hands it to the matching session overload, so both paths
 * share one query-building routine. Queries are HQL strings that start from Estudiante under the
 * alias estudiante, with the caller's condition and ordering text appended. Most methods wrap
 * exceptions in PersistentException, and the boolean operations return true on success and throw
 * otherwise.
 */
package orm;

import java.util.Iterator;
import java.util.List;

import org.hibernate.LockMode;
import org.orm.PersistentException;
import org.orm.PersistentSession;

public class EstudianteDAO {
	public EstudianteDAO() {
	}
	
	/**
	 * Delegates to the session overload below, which calls session.load; the get variants call
	 * session.get instead.
	 */
	public static Estudiante loadEstudianteByORMID(int id_pk) throws PersistentException {
		try {
			// Any exception from obtaining the session or from the delegate is rethrown wrapped in
			// a PersistentException.
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return loadEstudianteByORMID(session, id_pk);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
		
	public static Estudiante getEstudianteByORMID(int id_pk) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return getEstudianteByORMID(session, id_pk);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Estudiante loadEstudianteByORMID(int id_pk, LockMode lockMode) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return loadEstudianteByORMID(session, id_pk, lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Estudiante getEstudianteByORMID(int id_pk, LockMode lockMode) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return getEstudianteByORMID(session, id_pk, lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Estudiante loadEstudianteByORMID(PersistentSession session, int id_pk) throws PersistentException {
		try {
			// The int key is boxed into an Integer because the session lookup takes an object
			// identifier.
			return (Estudiante) session.load(orm.Estudiante.class, new Integer(id_pk));
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Estudiante getEstudianteByORMID(PersistentSession session, int id_pk) throws PersistentException {
		try {
			return (Estudiante) session.get(orm.Estudiante.class, new Integer(id_pk));
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Estudiante loadEstudianteByORMID(PersistentSession session, int id_pk, LockMode lockMode) throws PersistentException {
		try {
			// The lock mode is passed to the session together with the boxed key.
			return (Estudiante) session.load(orm.Estudiante.class, new Integer(id_pk), lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Estudiante getEstudianteByORMID(PersistentSession session, int id_pk, LockMode lockMode) throws PersistentException {
		try {
			return (Estudiante) session.get(orm.Estudiante.class, new Integer(id_pk), lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static List queryEstudiante(String condition, String orderBy) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return queryEstudiante(session, condition, orderBy);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static List queryEstudiante(String condition, String orderBy, LockMode lockMode) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return queryEstudiante(session, condition, orderBy, lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Estudiante[] listEstudianteByQuery(String condition, String orderBy) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return listEstudianteByQuery(session, condition, orderBy);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	/**
	 * Has no try block, so an exception from getting the session or running the query reaches the
	 * caller unwrapped.
	 */
	public static Estudiante[] listEstudianteByQuery(String condition, String orderBy, LockMode lockMode) throws PersistentException {
		return listEstudianteByQuery(orm.ColegioPersistentManager.instance().getSession(), condition, orderBy, lockMode);
	}
	
	public static List queryEstudiante(PersistentSession session, String condition, String orderBy) throws PersistentException {
		// Example: condition "estudiante.nombre = 'Ana'" and orderBy "estudiante.rut" give "From
		// orm.Estudiante as estudiante Where estudiante.nombre = 'Ana' Order By estudiante.rut"; a
		// null argument drops its clause, so both null select every row. Both strings are appended
		// verbatim and must be valid HQL that refers to the alias estudiante.
		StringBuffer sb = new StringBuffer("From orm.Estudiante as estudiante");
		if (condition != null) {
			sb.append(" Where ").append(condition);
		}
		if (orderBy != null) {
			sb.append(" Order By ").append(orderBy);
		}
		// list runs the query at once and returns every matching row.
		return session.createQuery(sb.toString()).list();
	}
	
	public static List queryEstudiante(PersistentSession session, String condition, String orderBy, LockMode lockMode) throws PersistentException {
		StringBuffer sb = new StringBuffer("From orm.Estudiante as estudiante");
		if (condition != null) {
			sb.append(" Where ").append(condition);
		}
		if (orderBy != null) {
			sb.append(" Order By ").append(orderBy);
		}
		org.hibernate.Query query = session.createQuery(sb.toString());
		// The first argument names the alias from the FROM clause built above, so the two strings
		// must stay equal.
		query.setLockMode("estudiante", lockMode);
		return query.list();
	}
	
	public static Estudiante[] listEstudianteByQuery(PersistentSession session, String condition, String orderBy) throws PersistentException {
		List list = queryEstudiante(session, condition, orderBy);
		// Passing an array sized to the list lets toArray fill and return it as Estudiante[]; an
		// empty result gives a zero-length array.
		return (Estudiante[]) list.toArray(new Estudiante[list.size()]);
	}
	
	public static Estudiante[] listEstudianteByQuery(PersistentSession session, String condition, String orderBy, LockMode lockMode) throws PersistentException {
		List list = queryEstudiante(session, condition, orderBy, lockMode);
		return (Estudiante[]) list.toArray(new Estudiante[list.size()]);
	}
	
	public static Estudiante loadEstudianteByQuery(String condition, String orderBy) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return loadEstudianteByQuery(session, condition, orderBy);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Estudiante loadEstudianteByQuery(String condition, String orderBy, LockMode lockMode) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return loadEstudianteByQuery(session, condition, orderBy, lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Estudiante loadEstudianteByQuery(PersistentSession session, String condition, String orderBy) throws PersistentException {
		List list = queryEstudiante(session, condition, orderBy);
		// Returns null when nothing matches; otherwise only the first row in the given order is
		// returned, although list has already loaded every match.
		if (list == null || list.size() == 0) {
			return null;
		}
		return (Estudiante)list.get(0);
	}
	
	public static Estudiante loadEstudianteByQuery(PersistentSession session, String condition, String orderBy, LockMode lockMode) throws PersistentException {
		List list = queryEstudiante(session, condition, orderBy, lockMode);
		if (list == null || list.size() == 0) {
			return null;
		}
		return (Estudiante)list.get(0);
	}
	
	public static Iterator iterateEstudianteByQuery(String condition, String orderBy) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return iterateEstudianteByQuery(session, condition, orderBy);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Iterator iterateEstudianteByQuery(String condition, String orderBy, LockMode lockMode) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return iterateEstudianteByQuery(session, condition, orderBy, lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Iterator iterateEstudianteByQuery(PersistentSession session, String condition, String orderBy) throws PersistentException {
		StringBuffer sb = new StringBuffer("From orm.Estudiante as estudiante");
		if (condition != null) {
			sb.append(" Where ").append(condition);
		}
		if (orderBy != null) {
			sb.append(" Order By ").append(orderBy);
		}
		// Hibernate's iterate first fetches only identifiers and initializes each entity on demand
		// as the iterator advances, unlike list, which loads whole rows at once.
		return session.createQuery(sb.toString()).iterate();
	}
	
	public static Iterator iterateEstudianteByQuery(PersistentSession session, String condition, String orderBy, LockMode lockMode) throws PersistentException {
		StringBuffer sb = new StringBuffer("From orm.Estudiante as estudiante");
		if (condition != null) {
			sb.append(" Where ").append(condition);
		}
		if (orderBy != null) {
			sb.append(" Order By ").append(orderBy);
		}
		org.hibernate.Query query = session.createQuery(sb.toString());
		query.setLockMode("estudiante", lockMode);
		// Same lock handling as the locked queryEstudiante, but with the on-demand loading of
		// iterate.
		return query.iterate();
	}
	
	/**
	 * Only constructs the object; nothing is stored until save is called with it.
	 */
	public static Estudiante createEstudiante() {
		return new Estudiante();
	}
	
	public static boolean save(orm.Estudiante estudiante) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			session.saveOrUpdate(estudiante);
			// Never returns false: every failure leaves through the catch as a
			// PersistentException.
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static boolean delete(orm.Estudiante estudiante) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			session.delete(estudiante);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static boolean deleteAndDissociate(orm.Estudiante estudiante) throws PersistentException {
		try {
			// The setORM_ setters accept null, where setCurso_id_fk and setApoderado_id_fk would
			// throw IllegalStateException; the three child sets are left as they are before delete
			// runs on the current session.
			estudiante.setORM_Curso_id_fk(null);
			estudiante.setORM_Apoderado_id_fk(null);
			return delete(estudiante);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	/**
	 * Same dissociation as above, but deletes through the given session instead of the current
	 * one.
	 */
	public static boolean deleteAndDissociate(orm.Estudiante estudiante, org.orm.PersistentSession session) throws PersistentException { 
		try {
			estudiante.setORM_Curso_id_fk(null);
			estudiante.setORM_Apoderado_id_fk(null);
			session.delete(estudiante);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static boolean refresh(orm.Estudiante estudiante) throws PersistentException { 
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			// Asks the current session to re-read the object's state; true on success, failures
			// thrown.
			session.refresh(estudiante);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static boolean evict(orm.Estudiante estudiante) throws PersistentException { 
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			// Asks the current session to evict the object; true on success, failures thrown.
			session.evict(estudiante);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
}
