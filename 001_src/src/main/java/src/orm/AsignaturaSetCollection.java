/*
 * Represents the set of Asignatura objects linked to one owner record, reached through an
 * ORMAdapter, an owner id, a relation type and, optionally, a property handle. No member returns
 * normally: both constructors and every method throw java.lang.Error straight away, keep no state
 * and call nothing else. Because construction itself fails, no instance ever exists, so the
 * instance methods can never actually be invoked.
 */
package src.orm;

import java.util.Iterator;

import org.orm.util.ORMAdapter;

import unnamed.PersistentException;
import unnamed.PersistentManager;

/** Every member throws: the class was built with unresolved compilation problems. */
public class AsignaturaSetCollection {
	/**
	 * Throwing java.lang.Error rather than an Exception means a caller's catch (Exception e) will
	 * not stop it; only catch (Error) or catch (Throwable) will. A subclass cannot avoid it
	 * either, since each of its constructors must call one of these two.
	 */
	public AsignaturaSetCollection(Object owner,
			ORMAdapter ownerAdapter, int ownerId,
			int relationType, int aPropertyHandle) {
		throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\tThe import org.orm cannot be resolved\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n\tORMAdapter cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type AsignaturaSetCollection\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type AsignaturaSetCollection\n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
	}

	/**
	 * This is the five-argument form without the property handle, and it fails the same way.
	 */
	public AsignaturaSetCollection(Object owner,
			ORMAdapter ownerAdapter, int ownerId,
			int relationType) {
		throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\tThe import org.orm cannot be resolved\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n\tORMAdapter cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type AsignaturaSetCollection\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type AsignaturaSetCollection\n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
	}

	/**
	 * The return type is the raw Iterator, so its elements are typed as Object and would need
	 * casts to Asignatura.
	 */
	public Iterator getIterator() {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n");
	}

	/**
	 * add, remove and contains each take an Asignatura, and none of them can be reached while both
	 * constructors throw.
	 */
	public void add(Asignatura asignatura) {
		throw new Error("Unresolved compilation problem: \n\tORMAdapter cannot be resolved to a type\n");
	}

	public void remove(Asignatura asignatura) {
		throw new Error("Unresolved compilation problem: \n\tORMAdapter cannot be resolved to a type\n");
	}

	public boolean contains(Asignatura asignatura) {
		throw new Error("Unresolved compilation problem: \n\tORMSet cannot be resolved to a type\n");
	}

	/**
	 * The three toArray overloads take no argument, a where string, or a where string plus a
	 * fromSet flag, and all of them throw the same way.
	 */
	public Asignatura[] toArray() {
		throw new Error("Unresolved compilation problems: \n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type AsignaturaSetCollection\n");
	}

	public Asignatura[] toArray(String where) {
		throw new Error("Unresolved compilation problem: \n\tString cannot be resolved to a type\n");
	}

	public Asignatura[] toArray(String where, boolean fromSet) {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type AsignaturaSetCollection\n");
	}

	/**
	 * The declared PersistentException is never thrown, because an Error needs no throws clause. A
	 * subclass could override this protected method, but could not be instantiated to use the
	 * override.
	 */
	protected PersistentManager getPersistentManager()
			throws PersistentException {
		throw new Error("Unresolved compilation problems: \n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
	}
}
