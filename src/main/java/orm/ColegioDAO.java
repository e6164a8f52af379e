/*
 * Static data-access helpers for Colegio entities, covering lookups, queries, save, delete,
 * refresh and evict. Most operations come in a form that takes the current session from
 * ColegioPersistentManager.instance() and a form that takes a caller-supplied PersistentSession,
 * with the former delegating to the latter. Queries are built as the HQL text "From orm.Colegio as
 * colegio" plus optional Where and Order By fragments. The result is then listed, iterated, copied
 * to an array or reduced to its first row. Because the shared session comes from the manager, that
 * manager must be configured before the first call here.
 */
package orm;

import java.util.Iterator;
import java.util.List;

import org.hibernate.LockMode;

import org.orm.PersistentException;
import org.orm.PersistentSession;

public class ColegioDAO {
	public ColegioDAO() {
	}
	
	/**
	 * Uses the manager's current session; any failure, including a PersistentException from the
	 * inner call, comes back wrapped in a new PersistentException.
	 */
	public static Colegio loadColegioByORMID(int id_pk) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return loadColegioByORMID(session, id_pk);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
		
	/**
	 * Same as the load form but through session.get, so a missing id yields null rather than an
	 * exception.
	 */
	public static Colegio getColegioByORMID(int id_pk) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return getColegioByORMID(session, id_pk);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Colegio loadColegioByORMID(int id_pk, LockMode lockMode) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return loadColegioByORMID(session, id_pk, lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Colegio getColegioByORMID(int id_pk, LockMode lockMode) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return getColegioByORMID(session, id_pk, lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	/**
	 * Under Hibernate's contract, load may return an uninitialised proxy without touching the
	 * database, and a missing row then surfaces as an exception when the proxy is first used, not
	 * as null.
	 */
	public static Colegio loadColegioByORMID(PersistentSession session, int id_pk) throws PersistentException {
		try {
			return (Colegio) session.load(orm.Colegio.class, new Integer(id_pk));
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	/**
	 * get reads from the session cache or the database at once and returns null when no Colegio
	 * has that id, so callers must null-check.
	 */
	public static Colegio getColegioByORMID(PersistentSession session, int id_pk) throws PersistentException {
		try {
			return (Colegio) session.get(orm.Colegio.class, new Integer(id_pk));
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	/**
	 * The lock mode is passed through so the row is read under that lock; otherwise this behaves
	 * like the two-argument load.
	 */
	public static Colegio loadColegioByORMID(PersistentSession session, int id_pk, LockMode lockMode) throws PersistentException {
		try {
			return (Colegio) session.load(orm.Colegio.class, new Integer(id_pk), lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Colegio getColegioByORMID(PersistentSession session, int id_pk, LockMode lockMode) throws PersistentException {
		try {
			return (Colegio) session.get(orm.Colegio.class, new Integer(id_pk), lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static List queryColegio(String condition, String orderBy) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return queryColegio(session, condition, orderBy);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static List queryColegio(String condition, String orderBy, LockMode lockMode) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return queryColegio(session, condition, orderBy, lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Colegio[] listColegioByQuery(String condition, String orderBy) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return listColegioByQuery(session, condition, orderBy);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	/**
	 * Unlike its neighbours this form has no try/catch, so a failure to get the session or run the
	 * query propagates as thrown rather than rewrapped.
	 */
	public static Colegio[] listColegioByQuery(String condition, String orderBy, LockMode lockMode) throws PersistentException {
		return listColegioByQuery(orm.ColegioPersistentManager.instance().getSession(), condition, orderBy, lockMode);
	}
	
	/**
	 * condition is an HQL fragment placed after Where and may refer to the alias colegio; with
	 * both arguments non-null the query reads From orm.Colegio as colegio Where <condition> Order
	 * By <orderBy>, and a null argument drops its clause, so null and null list every Colegio.
	 */
	public static List queryColegio(PersistentSession session, String condition, String orderBy) throws PersistentException {
		StringBuffer sb = new StringBuffer("From orm.Colegio as colegio");
		if (condition != null) {
			sb.append(" Where ").append(condition);
		}
		if (orderBy != null) {
			sb.append(" Order By ").append(orderBy);
		}
		return session.createQuery(sb.toString()).list();
	}
	
	public static List queryColegio(PersistentSession session, String condition, String orderBy, LockMode lockMode) throws PersistentException {
		StringBuffer sb = new StringBuffer("From orm.Colegio as colegio");
		if (condition != null) {
			sb.append(" Where ").append(condition);
		}
		if (orderBy != null) {
			sb.append(" Order By ").append(orderBy);
		}
		org.hibernate.Query query = session.createQuery(sb.toString());
		// The alias given here must match the one in the query text, or the lock mode does not
		// apply to these rows.
		query.setLockMode("colegio", lockMode);
		return query.list();
	}
	
	public static Colegio[] listColegioByQuery(PersistentSession session, String condition, String orderBy) throws PersistentException {
		List list = queryColegio(session, condition, orderBy);
		// The array is sized to the list, so toArray fills it in place; an empty result gives a
		// zero-length array.
		return (Colegio[]) list.toArray(new Colegio[list.size()]);
	}
	
	public static Colegio[] listColegioByQuery(PersistentSession session, String condition, String orderBy, LockMode lockMode) throws PersistentException {
		List list = queryColegio(session, condition, orderBy, lockMode);
		return (Colegio[]) list.toArray(new Colegio[list.size()]);
	}
	
	public static Colegio loadColegioByQuery(String condition, String orderBy) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return loadColegioByQuery(session, condition, orderBy);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Colegio loadColegioByQuery(String condition, String orderBy, LockMode lockMode) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return loadColegioByQuery(session, condition, orderBy, lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	/**
	 * Runs the full list query and keeps only the first row, so orderBy decides which match is
	 * returned when several qualify; no match gives null rather than an exception.
	 */
	public static Colegio loadColegioByQuery(PersistentSession session, String condition, String orderBy) throws PersistentException {
		List list = queryColegio(session, condition, orderBy);
		if (list == null || list.size() == 0) {
			return null;
		}
		return (Colegio)list.get(0);
	}
	
	public static Colegio loadColegioByQuery(PersistentSession session, String condition, String orderBy, LockMode lockMode) throws PersistentException {
		List list = queryColegio(session, condition, orderBy, lockMode);
		if (list == null || list.size() == 0) {
			return null;
		}
		return (Colegio)list.get(0);
	}
	
	public static Iterator iterateColegioByQuery(String condition, String orderBy) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return iterateColegioByQuery(session, condition, orderBy);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Iterator iterateColegioByQuery(String condition, String orderBy, LockMode lockMode) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			return iterateColegioByQuery(session, condition, orderBy, lockMode);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static Iterator iterateColegioByQuery(PersistentSession session, String condition, String orderBy) throws PersistentException {
		StringBuffer sb = new StringBuffer("From orm.Colegio as colegio");
		if (condition != null) {
			sb.append(" Where ").append(condition);
		}
		if (orderBy != null) {
			sb.append(" Order By ").append(orderBy);
		}
		// Hibernate's iterate fetches identifiers first and loads each Colegio as the iterator
		// advances, so the iterator is only usable while the session stays open.
		return session.createQuery(sb.toString()).iterate();
	}
	
	public static Iterator iterateColegioByQuery(PersistentSession session, String condition, String orderBy, LockMode lockMode) throws PersistentException {
		StringBuffer sb = new StringBuffer("From orm.Colegio as colegio");
		if (condition != null) {
			sb.append(" Where ").append(condition);
		}
		if (orderBy != null) {
			sb.append(" Order By ").append(orderBy);
		}
		org.hibernate.Query query = session.createQuery(sb.toString());
		query.setLockMode("colegio", lockMode);
		return query.iterate();
	}
	
	/**
	 * The new Colegio is transient and is not persisted until it is passed to save.
	 */
	public static Colegio createColegio() {
		return new Colegio();
	}
	
	public static boolean save(orm.Colegio colegio) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			// saveOrUpdate inserts a transient object or updates one that already has an identity.
			// Nothing here flushes or commits, so the write reaches the database according to the
			// session's flush mode and the caller's transaction. The method returns true or
			// throws, never false.
			session.saveOrUpdate(colegio);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static boolean delete(orm.Colegio colegio) throws PersistentException {
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			// Schedules removal of the row in the current session; as with save, the result is
			// true or an exception.
			session.delete(colegio);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	/**
	 * Before deleting, clears the colegio_id_fk reference on every Curso, Apoderado and Profesor
	 * held in this Colegio's collections, so those objects do not keep pointing at the removed
	 * row. Each collection is copied to an array first and the loop walks that copy.
	 */
	public static boolean deleteAndDissociate(orm.Colegio colegio) throws PersistentException {
		try {
			orm.Curso[] lCursos = colegio.curso.toArray();
			for(int i = 0; i < lCursos.length; i++) {
				lCursos[i].setColegio_id_fk(null);
			}
			orm.Apoderado[] lApoderados = colegio.apoderado.toArray();
			for(int i = 0; i < lApoderados.length; i++) {
				lApoderados[i].setColegio_id_fk(null);
			}
			orm.Profesor[] lProfesors = colegio.profesor.toArray();
			for(int i = 0; i < lProfesors.length; i++) {
				lProfesors[i].setColegio_id_fk(null);
			}
			// Delegates to delete, which uses the manager's current session, not necessarily the
			// one the associated objects were loaded in.
			return delete(colegio);
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	/**
	 * Same dissociation as the single-argument form, but it deletes through the supplied session
	 * instead of looking one up.
	 */
	public static boolean deleteAndDissociate(orm.Colegio colegio, org.orm.PersistentSession session) throws PersistentException { 
		try {
			orm.Curso[] lCursos = colegio.curso.toArray();
			for(int i = 0; i < lCursos.length; i++) {
				lCursos[i].setColegio_id_fk(null);
			}
			orm.Apoderado[] lApoderados = colegio.apoderado.toArray();
			for(int i = 0; i < lApoderados.length; i++) {
				lApoderados[i].setColegio_id_fk(null);
			}
			orm.Profesor[] lProfesors = colegio.profesor.toArray();
			for(int i = 0; i < lProfesors.length; i++) {
				lProfesors[i].setColegio_id_fk(null);
			}
			session.delete(colegio);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static boolean refresh(orm.Colegio colegio) throws PersistentException { 
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			// Re-reads the Colegio's state from the database, discarding unsaved in-memory changes
			// to it.
			session.refresh(colegio);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
	
	public static boolean evict(orm.Colegio colegio) throws PersistentException { 
		try {
			PersistentSession session = orm.ColegioPersistentManager.instance().getSession();
			// Detaches the object from the session cache, so that session no longer tracks or
			// flushes later changes to it.
			session.evict(colegio);
			return true;
		}
		catch (Exception e) {
			throw new PersistentException(e);
		}
	}
}
