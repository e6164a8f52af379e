package src.orm;

import java.util.Iterator;

import org.hibernate.LockMode;

import unnamed.List;
import unnamed.PersistentException;
import unnamed.PersistentSession;

public class ColegioDAO {
	public ColegioDAO() {
		throw new Error("Unresolved compilation problems: \n" +
				"\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n" +
				"\tThe import org.orm cannot be resolved\n" +
				"\tThe import org.hibernate cannot be resolved\n" +
				"\tThe import org.hibernate cannot be resolved\n" +
				"\tThe import java.util cannot be resolved\n" +
				"\tImplicit super constructor Object() is undefined for default constructor. Must define an explicit constructor\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\torg cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\torg cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\torm cannot be resolved to a type\n" +
				"\tInteger cannot be resolved to a type\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\torm cannot be resolved to a type\n" +
				"\tInteger cannot be resolved to a type\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torg cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\torm cannot be resolved to a type\n" +
				"\tInteger cannot be resolved to a type\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torg cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\torm cannot be resolved to a type\n" +
				"\tInteger cannot be resolved to a type\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tList cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tList cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\torg cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\torm cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio loadColegioByORMID(int id_escola) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio getColegioByORMID(int id_escola) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio loadColegioByORMID(int id_escola, LockMode lockMode) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n" +
				"\torg cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio getColegioByORMID(int id_escola, LockMode lockMode) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n" +
				"\torg cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio loadColegioByORMID(PersistentSession session, int id_escola) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\torm cannot be resolved to a type\n" +
				"\tInteger cannot be resolved to a type\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio getColegioByORMID(PersistentSession session, int id_escola) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\torm cannot be resolved to a type\n" +
				"\tInteger cannot be resolved to a type\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio loadColegioByORMID(PersistentSession session, int id_escola, LockMode lockMode) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torg cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\torm cannot be resolved to a type\n" +
				"\tInteger cannot be resolved to a type\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio getColegioByORMID(PersistentSession session, int id_escola, LockMode lockMode) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torg cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\torm cannot be resolved to a type\n" +
				"\tInteger cannot be resolved to a type\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static List queryColegio(String condition, String orderBy) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n" +
				"\tList cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static List queryColegio(String condition, String orderBy, LockMode lockMode) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n" +
				"\tList cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\torg cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio[] listColegioByQuery(String condition, String orderBy) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n" +
				"\tString cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n" +
				"\tPersistentSession cannot be resolved to a type\n" +
				"\torm cannot be resolved\n" +
				"\tException cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio[] listColegioByQuery(String condition, String orderBy, LockMode lockMode) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n" +
				"\tString cannot be resolved to a type\n" +
				"\tString cannot be resolved to a type\n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static List queryColegio(PersistentSession session, String condition, String orderBy) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static List queryColegio(PersistentSession session, String condition, String orderBy, LockMode lockMode) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio[] listColegioByQuery(PersistentSession session, String condition, String orderBy) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio[] listColegioByQuery(PersistentSession session, String condition, String orderBy, LockMode lockMode) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio loadColegioByQuery(String condition, String orderBy) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio loadColegioByQuery(String condition, String orderBy, LockMode lockMode) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio loadColegioByQuery(PersistentSession session, String condition, String orderBy) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio loadColegioByQuery(PersistentSession session, String condition, String orderBy, LockMode lockMode) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Iterator iterateColegioByQuery(String condition, String orderBy) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Iterator iterateColegioByQuery(String condition, String orderBy, LockMode lockMode) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Iterator iterateColegioByQuery(PersistentSession session, String condition, String orderBy) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Iterator iterateColegioByQuery(PersistentSession session, String condition, String orderBy, LockMode lockMode) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static Colegio createColegio() {
		throw new Error("Unresolved compilation problem: \n" +
				"\torm cannot be resolved to a type\n");
	}

	public static boolean save(orm.Colegio colegio) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static boolean delete(orm.Colegio colegio) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static boolean deleteAndDissociate(orm.Colegio colegio) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static boolean deleteAndDissociate(orm.Colegio colegio, org.orm.PersistentSession session) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static boolean refresh(orm.Colegio colegio) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

	public static boolean evict(orm.Colegio colegio) throws PersistentException {
		throw new Error("Unresolved compilation problem: \n" +
				"\tPersistentException cannot be resolved to a type\n");
	}

}
