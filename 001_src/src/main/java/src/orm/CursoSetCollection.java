/*
 * Declares a set-style collection of Curso elements tied to an owner object and an ORMAdapter,
 * with add, remove, contains, iteration and array conversion, plus access to a PersistentManager.
 * Every constructor and method body throws a new Error with a fixed message, so building an
 * instance or calling any member ends in that Error instead of a result. The class declares no
 * fields, so its members share no state.
 */
package src.orm;

import java.util.Iterator;

import org.orm.util.ORMAdapter;

import unnamed.PersistentException;
import unnamed.PersistentManager;

/**
 * None of the owner, adapter, role, order or lazy-load arguments are stored anywhere.
 */
public class CursoSetCollection{
	/**
	 * Adds a lazy-load flag to the four-argument form; both constructors throw Error, so no
	 * instance can be obtained through either.
	 */
	public CursoSetCollection (Object _ownerObject, ORMAdapter _ownerAdapter, int _role, int _order, int _lazyLoad)
	{
		throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\tThe import org.orm cannot be resolved\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n\tORMAdapter cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type CursoSetCollection\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type CursoSetCollection\n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
	}
	public CursoSetCollection (Object _ownerObject, ORMAdapter _ownerAdapter, int _role, int _order)
	{
		throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\tThe import org.orm cannot be resolved\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torg cannot be resolved to a type\n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n\tORMAdapter cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type CursoSetCollection\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type CursoSetCollection\n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
	}
	
	/**
	 * Declared to return a raw Iterator but throws Error before returning anything.
	 */
	public Iterator getIterator()
	{
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\t_ownerAdapter cannot be resolved to a variable\n");
	}
	
	/**
	 * add and remove take any Curso, null included, and throw Error whatever the argument.
	 */
	public void add(Curso element)
	{
		throw new Error("Unresolved compilation problem: \n\tORMAdapter cannot be resolved to a type\n");
	}
	public void remove(Curso element)
	{
		throw new Error("Unresolved compilation problem: \n\tORMAdapter cannot be resolved to a type\n");
	}
	/**
	 * No argument yields true or false, since Error is thrown first.
	 */
	public boolean contains(Curso element)
	{
		throw new Error("Unresolved compilation problem: \n\tORMSet cannot be resolved to a type\n");
	}
	
	/**
	 * The three toArray overloads differ only by the orderBy and reCollect parameters; each throws
	 * Error, so none returns an array, empty or otherwise.
	 */
	public Curso[] toArray()
	{
		throw new Error("Unresolved compilation problems: \n\tORMSet cannot be resolved to a type\n\tThe method size() is undefined for the type CursoSetCollection\n");
	}
	
	public Curso[] toArray(String orderBy)
	{
		throw new Error("Unresolved compilation problem: \n\tString cannot be resolved to a type\n");
	}
	
	public Curso[] toArray(String orderBy, boolean reCollect)
	{
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tThe method size() is undefined for the type CursoSetCollection\n");
	}
	/**
	 * The thrown object is a plain Error, not a PersistentException, so a caller catching
	 * PersistentException will not catch it.
	 */
	protected PersistentManager getPersistentManager() throws PersistentException
	{
		throw new Error("Unresolved compilation problems: \n\tPersistentManager cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\torm cannot be resolved\n");
	}
}
