/*
 * Profesor-typed view of ORMSet. It adds, removes and checks teachers, and returns arrays as
 * Profesor[], optionally sorted by a property. Persistence is resolved through
 * ColegioPersistentManager.
 */
package orm;

import java.util.Iterator;

import org.orm.PersistentException;
import org.orm.PersistentManager;
import org.orm.util.ORMAdapter;
import org.orm.util.ORMSet;

public class ProfesorSetCollection extends ORMSet  {
	/**
	 * Form with a target key for the back-reference on each Profesor; the base set gets true.
	 */
	public ProfesorSetCollection(Object owner, ORMAdapter adapter, int ownerKey, int targetKey, int collType) {
		super(owner, adapter, ownerKey, targetKey, true, collType);
	}
	
	public ProfesorSetCollection(Object owner, ORMAdapter adapter, int ownerKey, int collType) {
		// Without a back-reference, -1 and false are passed instead.
		super(owner, adapter, ownerKey, -1, false, collType);
	}

	public Iterator getIterator()  {
		return super.getIterator(_ownerAdapter);
	}
	
	public void add(Profesor value)  {
		// Null teachers are dropped, since the adapter must be read from the element.
		if (value != null) {
			super.add(value, value._ormAdapter);
		}
	}
	
	public void remove(Profesor value)  {
		super.remove(value, value._ormAdapter);
	}
	
	public boolean contains(Profesor value)  {
		return super.contains(value);
	}
	
	public Profesor[] toArray()  {		
		return (Profesor[]) super.toArray(new Profesor[size()]);
	}
	
	public Profesor[] toArray(String propertyName)  {
		return toArray(propertyName, true);
	}
	
	public Profesor[] toArray(String propertyName, boolean ascending)  {
		// Sorts by the named property in the requested direction; the array length comes from
		// size().
		return (Profesor[]) super.toArray(new Profesor[size()], propertyName, ascending);
	}	
	
	@Override
	protected PersistentManager getPersistentManager() throws PersistentException  {
		return ColegioPersistentManager.instance();
	}
}
