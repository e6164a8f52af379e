/*
 * Declares a collection-style API over Anotacion values: two constructors that take an owner
 * object, an org.orm.util.ORMAdapter and int ids, plus membership, add, remove, iteration and
 * array-export methods. As shown, every constructor and method body throws java.lang.Error with a
 * fixed message. So no instance can be built and no call returns normally. Because Error is
 * unchecked, only getPersistentManager declares an exception, and the PersistentException it names
 * is not what its body throws.
 */
package src.orm;

import unnamed.PersistentException;
import unnamed.PersistentManager;

public class AnotacionSetCollection {

public AnotacionSetCollection(java.lang.Object owner, org.orm.util.ORMAdapter adapter, int ormID, int ormRefID) {
	throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\tThe import org.orm cannot be resolved\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n\tORMAdapter cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type AnotacionSetCollection\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type AnotacionSetCollection\n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
}


/**
 * Takes the same arguments as the four-argument constructor plus an int ormFlag, and like it
 * throws Error before any state exists.
 */
public AnotacionSetCollection(java.lang.Object owner, org.orm.util.ORMAdapter adapter, int ormID, int ormRefID, int ormFlag) {
	throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\tThe import org.orm cannot be resolved\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n\tORMAdapter cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type AnotacionSetCollection\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type AnotacionSetCollection\n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
}


/**
 * Returns a raw java.util.Iterator with no element type. The body throws Error on entry, so no
 * iterator is ever produced.
 */
public java.util.Iterator getIterator() {
	throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n");
}

/**
 * Throws Error whatever the argument, including null, so it never answers true or false.
 */
public boolean contains(Anotacion anotacion) {
	throw new Error("Unresolved compilation problem: \n\tORMSet cannot be resolved to a type\n");
}


/**
 * add and remove both throw Error on entry for any Anotacion, null included, so neither changes
 * any state.
 */
public void add(Anotacion anotacion) {
	throw new Error("Unresolved compilation problem: \n\tORMAdapter cannot be resolved to a type\n");
}

public void remove(Anotacion anotacion) {
	throw new Error("Unresolved compilation problem: \n\tORMAdapter cannot be resolved to a type\n");
}

public Anotacion[] toArray() {
	throw new Error("Unresolved compilation problems: \n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type AnotacionSetCollection\n");
}

/**
 * The where string is not read before the Error is thrown, so null, empty and non-empty values
 * behave the same.
 */
public Anotacion[] toArray(java.lang.String where) {
	throw new Error("Unresolved compilation problem: \n\tString cannot be resolved to a type\n");
}

/**
 * Like the one-argument overload, neither where nor option affects the outcome, since the body
 * throws Error at once.
 */
public Anotacion[] toArray(java.lang.String where, boolean option) {
	throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type AnotacionSetCollection\n");
}

/**
 * Protected, so it is reachable from subclasses and from classes in src.orm. The declared
 * PersistentException is checked, but the body throws an unchecked Error instead.
 */
protected PersistentManager getPersistentManager() throws PersistentException {
	throw new Error("Unresolved compilation problems: \n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
}

}
