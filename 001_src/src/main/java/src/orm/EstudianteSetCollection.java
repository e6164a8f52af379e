/*
 * Declares EstudianteSetCollection, whose public members take or return Estudiante values, an
 * Iterator or Estudiante arrays. Every constructor and method body throws an Error as its first
 * and only statement. As a result, no instance can be created and no call returns a value. Each
 * throw comes before any parameter is used, so the arguments have no effect and the members share
 * no state.
 */
package src.orm;

import java.util.Iterator;

import org.orm.util.ORMAdapter;

import unnamed.PersistentException;
import unnamed.PersistentManager;

public class EstudianteSetCollection {
	/**
	 * The two constructors differ only in the extra int targetKey. A call with five arguments
	 * binds here and a call with four binds to the next constructor. Both throw before any field
	 * could be set, whatever owner, adapter, keys or collection type are passed.
	 */
	public EstudianteSetCollection(Object owner, ORMAdapter ownerAdapter, int ownerKey, int targetKey, int collType) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n"
				+ "\tThe import org.orm cannot be resolved\n"
				+ "\torg cannot be resolved to a type\n"
				+ "\tObject cannot be resolved to a type\n"
				+ "\torg cannot be resolved to a type\n"
				+ "\tObject cannot be resolved to a type\n"
				+ "\torg cannot be resolved to a type\n"
				+ "\tjava cannot be resolved to a type\n"
				+ "\t_ownerAdapter cannot be resolved to a variable\n"
				+ "\tORMAdapter cannot be resolved to a type\n"
				+ "\tORMAdapter cannot be resolved to a type\n"
				+ "\tORMSet cannot be resolved to a type\n"
				+ "\tORMSet cannot be resolved to a type\n"
				+ "\tThe method size() is undefined for the type EstudianteSetCollection\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tThe method size() is undefined for the type EstudianteSetCollection\n"
				+ "\tPersistentManager cannot be resolved to a type\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\torm cannot be resolved\n"
				+ "");
	}
	public EstudianteSetCollection(Object owner, ORMAdapter ownerAdapter, int ownerKey, int collType) {
		// Throws whatever arguments are given, including a null owner or ownerAdapter, so this
		// shorter form also never yields an instance.
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n"
				+ "\tThe import org.orm cannot be resolved\n"
				+ "\torg cannot be resolved to a type\n"
				+ "\tObject cannot be resolved to a type\n"
				+ "\torg cannot be resolved to a type\n"
				+ "\tObject cannot be resolved to a type\n"
				+ "\torg cannot be resolved to a type\n"
				+ "\tjava cannot be resolved to a type\n"
				+ "\t_ownerAdapter cannot be resolved to a variable\n"
				+ "\tORMAdapter cannot be resolved to a type\n"
				+ "\tORMAdapter cannot be resolved to a type\n"
				+ "\tORMSet cannot be resolved to a type\n"
				+ "\tORMSet cannot be resolved to a type\n"
				+ "\tThe method size() is undefined for the type EstudianteSetCollection\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tThe method size() is undefined for the type EstudianteSetCollection\n"
				+ "\tPersistentManager cannot be resolved to a type\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\torm cannot be resolved\n"
				+ "");
	}
	/**
	 * Callers receive an Error rather than an Iterator, so a loop driven by hasNext and next over
	 * its result can never start.
	 */
	public Iterator getIterator() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tjava cannot be resolved to a type\n"
				+ "\t_ownerAdapter cannot be resolved to a variable\n"
				+ "");
	}
	/**
	 * Throws for any argument, including null, so the contents cannot be changed through add.
	 */
	public void add(Estudiante aEstudiante) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tORMAdapter cannot be resolved to a type\n"
				+ "");
	}
	
	/**
	 * Like add, this throws before looking at aEstudiante, so the contents cannot be changed
	 * through remove either.
	 */
	public void remove(Estudiante aEstudiante) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tORMAdapter cannot be resolved to a type\n"
				+ "");
	}
	
	/**
	 * Throws rather than returning false, so it cannot serve as a membership test, not even for
	 * null.
	 */
	public boolean contains(Estudiante aEstudiante) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tORMSet cannot be resolved to a type\n"
				+ "");
	}
	
	/**
	 * The three toArray overloads are chosen by argument count: toArray() binds here, toArray("x")
	 * to the one-String form and toArray("x", true) to the two-argument form. Each throws, so no
	 * array is returned, not even an empty one.
	 */
	public Estudiante[] toArray() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tORMSet cannot be resolved to a type\n"
				+ "\tThe method size() is undefined for the type EstudianteSetCollection\n"
				+ "");
	}
	
	/**
	 * Throws for any queryClause, null included, so the filtered form returns nothing either.
	 */
	public Estudiante[] toArray(String queryClause) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tString cannot be resolved to a type\n"
				+ "");
	}
	
	/**
	 * The deep flag makes no difference because the body throws before reading either argument.
	 */
	public Estudiante[] toArray(String queryClause, boolean deep) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tThe method size() is undefined for the type EstudianteSetCollection\n"
				+ "");
	}
	
	/**
	 * Because of the throws clause, callers must handle or declare PersistentException, but the
	 * body itself throws an Error. Its protected access lets code in the same package or in
	 * subclasses call it.
	 */
	protected PersistentManager getPersistentManager() throws PersistentException {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tPersistentManager cannot be resolved to a type\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\torm cannot be resolved\n"
				+ "");
	}
}
