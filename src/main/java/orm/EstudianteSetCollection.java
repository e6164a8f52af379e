/*
 * Typed Estudiante view over ORMSet. Adds, removes and lookups pass through to the base set
 * together with the element's adapter, and array copies come back as Estudiante[]. Persistence
 * comes from ColegioPersistentManager.
 */
package orm;

import java.util.Iterator;

import org.orm.PersistentException;
import org.orm.PersistentManager;
import org.orm.util.ORMAdapter;
import org.orm.util.ORMSet;

public class EstudianteSetCollection extends ORMSet  {
	/**
	 * Two-ended form: the target key names the back-reference on each Estudiante, so the base set
	 * gets true.
	 */
	public EstudianteSetCollection(Object owner, ORMAdapter adapter, int ownerKey, int targetKey, int collType) {
		super(owner, adapter, ownerKey, targetKey, true, collType);
	}
	
	public EstudianteSetCollection(Object owner, ORMAdapter adapter, int ownerKey, int collType) {
		super(owner, adapter, ownerKey, -1, false, collType);
	}

	public Iterator getIterator()  {
		return super.getIterator(_ownerAdapter);
	}
	
	public void add(Estudiante value)  {
		// Null is ignored, since the element's adapter must be read before the base call.
		if (value != null) {
			super.add(value, value._ormAdapter);
		}
	}
	
	public void remove(Estudiante value)  {
		super.remove(value, value._ormAdapter);
	}
	
	public boolean contains(Estudiante value)  {
		return super.contains(value);
	}
	
	public Estudiante[] toArray()  {		
		return (Estudiante[]) super.toArray(new Estudiante[size()]);
	}
	
	public Estudiante[] toArray(String propertyName)  {
		// Defaults to ascending order on the named property.
		return toArray(propertyName, true);
	}
	
	public Estudiante[] toArray(String propertyName, boolean ascending)  {
		// The array is sized from size() and cast back from the base result.
		return (Estudiante[]) super.toArray(new Estudiante[size()], propertyName, ascending);
	}	
	
	@Override
	protected PersistentManager getPersistentManager() throws PersistentException  {
		return ColegioPersistentManager.instance();
	}
}
