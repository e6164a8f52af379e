/*
 * Typed ORMSet for Asistencia elements, backing the asistencia collection reached from Estudiante.
 * Every add and remove forwards the element's adapter. The typed toArray forms allocate an
 * Asistencia array of the current size, so the cast of the result holds.
 */
package orm;

public class AsistenciaSetCollection extends org.orm.util.ORMSet {
	public AsistenciaSetCollection(Object owner, org.orm.util.ORMAdapter adapter, int ownerKey, int targetKey, int collType) {
		super(owner, adapter, ownerKey, targetKey, true, collType);
	}
	
	public AsistenciaSetCollection(Object owner, org.orm.util.ORMAdapter adapter, int ownerKey, int collType) {
		// Passes targetKey -1 and false in place of a caller key and true.
		super(owner, adapter, ownerKey, -1, false, collType);
	}
	
	public java.util.Iterator getIterator() {
		return super.getIterator(_ownerAdapter);
	}
	
	/**
	 * Null is skipped here; remove has no guard and fails with NullPointerException on null.
	 */
	public void add(orm.Asistencia value) {
		if (value != null) {
			super.add(value, value._ormAdapter);
		}
	}
	
	public void remove(orm.Asistencia value) {
		super.remove(value, value._ormAdapter);
	}
	
	public boolean contains(orm.Asistencia value) {
		return super.contains(value);
	}
	
	public orm.Asistencia[] toArray() {
		return (orm.Asistencia[])super.toArray(new orm.Asistencia[size()]);
	}
	
	/**
	 * Ascending order is the default.
	 */
	public orm.Asistencia[] toArray(String propertyName) {
		return toArray(propertyName, true);
	}
	
	public orm.Asistencia[] toArray(String propertyName, boolean ascending) {
		return (orm.Asistencia[])super.toArray(new orm.Asistencia[size()], propertyName, ascending);
	}
	
	protected org.orm.PersistentManager getPersistentManager() throws org.orm.PersistentException {
		return orm.ColegioPersistentManager.instance();
	}
	
}
