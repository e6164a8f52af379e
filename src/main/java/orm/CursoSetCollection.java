/*
 * Wraps the ORM library's ORMSet so a collection of Curso objects gets typed add, remove, contains
 * and toArray calls, each handing the element's own adapter to the base set. Persistence is
 * resolved through the shared ColegioPersistentManager instance.
 */
package orm;

import java.util.Iterator;

import org.orm.PersistentException;
import org.orm.PersistentManager;
import org.orm.util.ORMAdapter;
import org.orm.util.ORMSet;

public class CursoSetCollection extends ORMSet  {
	/**
	 * Use this form when each Curso holds a back-reference: the target key names that end, and the
	 * base set receives true.
	 */
	public CursoSetCollection(Object owner, ORMAdapter adapter, int ownerKey, int targetKey, int collType) {
		super(owner, adapter, ownerKey, targetKey, true, collType);
	}
	
	/**
	 * With no back-reference, the base set gets -1 as the target key and false.
	 */
	public CursoSetCollection(Object owner, ORMAdapter adapter, int ownerKey, int collType) {
		super(owner, adapter, ownerKey, -1, false, collType);
	}

	public Iterator getIterator()  {
		return super.getIterator(_ownerAdapter);
	}
	
	public void add(Curso value)  {
		// A null Curso is skipped silently, because its adapter has to be read before the base
		// call.
		if (value != null) {
			super.add(value, value._ormAdapter);
		}
	}
	
	public void remove(Curso value)  {
		super.remove(value, value._ormAdapter);
	}
	
	public boolean contains(Curso value)  {
		return super.contains(value);
	}
	
	public Curso[] toArray()  {		
		return (Curso[]) super.toArray(new Curso[size()]);
	}
	
	public Curso[] toArray(String propertyName)  {
		// With only a property name, sorting defaults to ascending.
		return toArray(propertyName, true);
	}
	
	public Curso[] toArray(String propertyName, boolean ascending)  {
		return (Curso[]) super.toArray(new Curso[size()], propertyName, ascending);
	}	
	
	@Override
	protected PersistentManager getPersistentManager() throws PersistentException  {
		return ColegioPersistentManager.instance();
	}
}
