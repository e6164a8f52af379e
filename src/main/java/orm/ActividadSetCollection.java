/*
 * Typed ORMSet for Actividad elements, used as the actividad collection of Asignatura. Each add
 * and remove passes the element's own adapter along with it. The toArray variants allocate an
 * Actividad array of the current size, so the cast of the result back to Actividad[] holds.
 */
package orm;

public class ActividadSetCollection extends org.orm.util.ORMSet {
	public ActividadSetCollection(Object owner, org.orm.util.ORMAdapter adapter, int ownerKey, int targetKey, int collType) {
		super(owner, adapter, ownerKey, targetKey, true, collType);
	}
	
	public ActividadSetCollection(Object owner, org.orm.util.ORMAdapter adapter, int ownerKey, int collType) {
		// Passes targetKey -1 and false where the five-argument form passes the given key and
		// true.
		super(owner, adapter, ownerKey, -1, false, collType);
	}
	
	public java.util.Iterator getIterator() {
		return super.getIterator(_ownerAdapter);
	}
	
	/**
	 * A null value is silently ignored here, while remove reads value._ormAdapter first and so
	 * throws NullPointerException on null.
	 */
	public void add(orm.Actividad value) {
		if (value != null) {
			super.add(value, value._ormAdapter);
		}
	}
	
	public void remove(orm.Actividad value) {
		super.remove(value, value._ormAdapter);
	}
	
	public boolean contains(orm.Actividad value) {
		return super.contains(value);
	}
	
	public orm.Actividad[] toArray() {
		return (orm.Actividad[])super.toArray(new orm.Actividad[size()]);
	}
	
	/**
	 * Defaults the sort to ascending.
	 */
	public orm.Actividad[] toArray(String propertyName) {
		return toArray(propertyName, true);
	}
	
	public orm.Actividad[] toArray(String propertyName, boolean ascending) {
		return (orm.Actividad[])super.toArray(new orm.Actividad[size()], propertyName, ascending);
	}
	
	protected org.orm.PersistentManager getPersistentManager() throws org.orm.PersistentException {
		return orm.ColegioPersistentManager.instance();
	}
	
}
