/*
 * Defines the public surface of a set-like collection of Apoderado values: adding, removing,
 * membership tests, array and iterator views, and access to a PersistentManager. Every constructor
 * and method body throws an Error at once, so no instance can be created and no call returns a
 * value or changes state. The class declares no fields, so there is no shared state and no
 * required call order. Because Error is not an Exception, callers that catch only Exception or
 * PersistentException will not intercept it.
 */
package src.orm;

import java.util.Iterator;

import org.orm.util.ORMAdapter;

import unnamed.PersistentException;
import unnamed.PersistentManager;

public class ApoderadoSetCollection {
	/**
	 * Throws before value is examined, so a null argument ends the same way as any other.
	 */
	public void add(Apoderado value) {
		throw new Error("Unresolved compilation problem: \n\tORMAdapter cannot be resolved to a type\n");
	}

	public void remove(Apoderado value) {
		throw new Error("Unresolved compilation problem: \n\tORMAdapter cannot be resolved to a type\n");
	}

	/**
	 * Never yields true or false, because the throw happens before any lookup.
	 */
	public boolean contains(Apoderado value) {
		throw new Error("Unresolved compilation problem: \n\tORMSet cannot be resolved to a type\n");
	}

	/**
	 * Declared to return an array, but the call ends in the thrown Error, so callers never receive
	 * one, not even an empty array.
	 */
	public Apoderado[] toArray() {
		throw new Error("Unresolved compilation problems: \n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type ApoderadoSetCollection\n");
	}

	/**
	 * The queryString argument is never read, so null and non-null inputs end the same way.
	 */
	public Apoderado[] toArray(String queryString) {
		throw new Error("Unresolved compilation problem: \n\tString cannot be resolved to a type\n");
	}

	public Apoderado[] toArray(String queryString, boolean arg1) {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type ApoderadoSetCollection\n");
	}

	/**
	 * The signature uses the raw Iterator type, yet no iterator is ever produced.
	 */
	public Iterator getIterator() {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n");
	}

	/* Constructor */
	public ApoderadoSetCollection(final Object parent, final ORMAdapter adapter, final int policy, final int modifiedEventMask) {
		// Both constructors throw, so new ApoderadoSetCollection(...) fails and no instance method
		// can be reached through a real object.
		throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\tThe import org.orm cannot be resolved\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n\tORMAdapter cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type ApoderadoSetCollection\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type ApoderadoSetCollection\n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
	}

	/* Constructor */
	public ApoderadoSetCollection(final Object parent, final ORMAdapter adapter, final int policy, final int modifiedEventMask, final int password) {
		// The extra int password parameter is not read, so this overload ends exactly as the
		// four-argument one does.
		throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\tThe import org.orm cannot be resolved\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n\tORMAdapter cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type ApoderadoSetCollection\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type ApoderadoSetCollection\n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
	}

	/**
	 * Declares the checked PersistentException, so subclass callers must handle it, yet the body
	 * throws an Error instead of that exception.
	 */
	protected PersistentManager getPersistentManager() throws PersistentException {
		throw new Error("Unresolved compilation problems: \n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
	}
}
