/*
 * Typed wrapper over ORMSet holding Nota objects. Each add or remove gives the base set the
 * grade's own adapter, whose setOwner writes the grade's foreign keys. Persistence is resolved
 * through ColegioPersistentManager.
 */
package orm;

import java.util.Iterator;

import org.orm.PersistentException;
import org.orm.PersistentManager;
import org.orm.util.ORMAdapter;
import org.orm.util.ORMSet;

public class NotaSetCollection extends ORMSet  {
	public NotaSetCollection(Object owner, ORMAdapter adapter, int ownerKey, int targetKey, int collType) {
		super(owner, adapter, ownerKey, targetKey, true, collType);
	}
	
	/**
	 * With no inverse end, the target key is -1 and the flag is false.
	 */
	public NotaSetCollection(Object owner, ORMAdapter adapter, int ownerKey, int collType) {
		super(owner, adapter, ownerKey, -1, false, collType);
	}

	public Iterator getIterator()  {
		return super.getIterator(_ownerAdapter);
	}
	
	public void add(Nota value)  {
		// A null grade is dropped before its adapter would be read.
		if (value != null) {
			super.add(value, value._ormAdapter);
		}
	}
	
	public void remove(Nota value)  {
		super.remove(value, value._ormAdapter);
	}
	
	public boolean contains(Nota value)  {
		return super.contains(value);
	}
	
	public Nota[] toArray()  {		
		return (Nota[]) super.toArray(new Nota[size()]);
	}
	
	public Nota[] toArray(String propertyName)  {
		// Sorts ascending unless told otherwise.
		return toArray(propertyName, true);
	}
	
	public Nota[] toArray(String propertyName, boolean ascending)  {
		return (Nota[]) super.toArray(new Nota[size()], propertyName, ascending);
	}	
	
	@Override
	protected PersistentManager getPersistentManager() throws PersistentException  {
		return ColegioPersistentManager.instance();
	}
}
