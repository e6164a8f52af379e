/*
 * Typed ORMSet for Asignatura elements, serving as the asignatura collection of Curso. Each add
 * and remove hands over the element's adapter too. The typed toArray forms size the array from
 * size(), which lets the result be cast back to Asignatura[].
 */
package orm;

public class AsignaturaSetCollection extends org.orm.util.ORMSet {
	public AsignaturaSetCollection(Object owner, org.orm.util.ORMAdapter adapter, int ownerKey, int targetKey, int collType) {
		super(owner, adapter, ownerKey, targetKey, true, collType);
	}
	
	public AsignaturaSetCollection(Object owner, org.orm.util.ORMAdapter adapter, int ownerKey, int collType) {
		// Uses targetKey -1 and false, where the other constructor forwards the target key and
		// true.
		super(owner, adapter, ownerKey, -1, false, collType);
	}
	
	public java.util.Iterator getIterator() {
		return super.getIterator(_ownerAdapter);
	}
	
	/**
	 * Null is ignored here; remove has no such check and throws NullPointerException on null.
	 */
	public void add(orm.Asignatura value) {
		if (value != null) {
			super.add(value, value._ormAdapter);
		}
	}
	
	public void remove(orm.Asignatura value) {
		super.remove(value, value._ormAdapter);
	}
	
	public boolean contains(orm.Asignatura value) {
		return super.contains(value);
	}
	
	public orm.Asignatura[] toArray() {
		return (orm.Asignatura[])super.toArray(new orm.Asignatura[size()]);
	}
	
	/**
	 * Sorts ascending by default.
	 */
	public orm.Asignatura[] toArray(String propertyName) {
		return toArray(propertyName, true);
	}
	
	public orm.Asignatura[] toArray(String propertyName, boolean ascending) {
		return (orm.Asignatura[])super.toArray(new orm.Asignatura[size()], propertyName, ascending);
	}
	
	protected org.orm.PersistentManager getPersistentManager() throws org.orm.PersistentException {
		return orm.ColegioPersistentManager.instance();
	}
	
}
