/*
 * Models a collection of Profesor values tied to an owner object and an org.orm.util.ORMAdapter.
 * It offers iteration, membership changes, lookup and array export, optionally ordered. Each body
 * throws java.lang.Error, which is unchecked and not a subtype of Exception, so a catch
 * (Exception) block around any call does not intercept it. Since both constructors throw, no
 * instance ever exists for the other methods to run on.
 */
package src.orm;

/**
 * Todos los métodos lanzan Error: la clase no llegó a compilar.
 */
public class ProfesorSetCollection {
	/**
	 * The five-argument form adds collType; no parameter is stored or read, because the throw is
	 * the first statement.
	 */
	public ProfesorSetCollection(
		Object owner, 
		org.orm.util.ORMAdapter ownerAdapter, 
		int relationId,
		int direction, 
		int collType) {
		throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\tThe import org.orm cannot be resolved\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n\tORMAdapter cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type ProfesorSetCollection\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type ProfesorSetCollection\n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
	}
	
	/**
	 * A subclass constructor must chain to one of these two constructors, and both throw, so
	 * subclass instances cannot be created either.
	 */
	public ProfesorSetCollection(
		Object owner, 
		org.orm.util.ORMAdapter ownerAdapter, 
		int relationId, 
		int direction) {
		throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\tThe import org.orm cannot be resolved\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n\tORMAdapter cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type ProfesorSetCollection\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type ProfesorSetCollection\n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
	}
	
	/**
	 * Returns a raw Iterator with no element type, so callers would have to cast each element to
	 * Profesor.
	 */
	public java.util.Iterator getIterator() {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n");
	}
	
	/**
	 * The throw makes the return type void irrelevant; no element reaches any backing store.
	 */
	public void add(Profesor o) {
		throw new Error("Unresolved compilation problem: \n\tORMAdapter cannot be resolved to a type\n");
	}
	
	public void remove(Profesor o) {
		throw new Error("Unresolved compilation problem: \n\tORMAdapter cannot be resolved to a type\n");
	}
	
	public boolean contains(Profesor o) {
		throw new Error("Unresolved compilation problem: \n\tORMSet cannot be resolved to a type\n");
	}
	
	/**
	 * No array is built; the throw happens before any array of Profesor could be sized or filled.
	 */
	public Profesor[] toArray() {
		throw new Error("Unresolved compilation problems: \n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type ProfesorSetCollection\n");
	}
	
	public Profesor[] toArray(String orderBy) {
		throw new Error("Unresolved compilation problem: \n\tString cannot be resolved to a type\n");
	}
	
	/**
	 * The desc flag would pick descending order for orderBy, but neither argument is read before
	 * the throw.
	 */
	public Profesor[] toArray(String orderBy, boolean desc) {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type ProfesorSetCollection\n");
	}
	
	/**
	 * Declares the checked unnamed.PersistentException, yet raises the unchecked Error, so a
	 * handler written only for the declared exception lets the Error propagate.
	 */
	protected unnamed.PersistentManager getPersistentManager() throws unnamed.PersistentException {
		throw new Error("Unresolved compilation problems: \n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
	}

}
