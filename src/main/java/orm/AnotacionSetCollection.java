package orm;

public class AnotacionSetCollection extends org.orm.util.ORMSet {
	public AnotacionSetCollection(Object owner, org.orm.util.ORMAdapter adapter, int ownerKey, int targetKey, int collType) {
		super(owner, adapter, ownerKey, targetKey, true, collType);
	}
	
	public AnotacionSetCollection(Object owner, org.orm.util.ORMAdapter adapter, int ownerKey, int collType) {
		// Without a target key, -1 and false are passed in its place.
		super(owner, adapter, ownerKey, -1, false, collType);
	}
	
	public java.util.Iterator getIterator() {
		return super.getIterator(_ownerAdapter);
	}
	
	public void add(orm.Anotacion value) {
		// Null is silently ignored here, but remove dereferences its argument and throws
		// NullPointerException on null.
		if (value != null) {
			super.add(value, value._ormAdapter);
		}
	}
	
	public void remove(orm.Anotacion value) {
		super.remove(value, value._ormAdapter);
	}
	
	public boolean contains(orm.Anotacion value) {
		return super.contains(value);
	}
	
	public orm.Anotacion[] toArray() {
		return (orm.Anotacion[])super.toArray(new orm.Anotacion[size()]);
	}
	
	public orm.Anotacion[] toArray(String propertyName) {
		// Defaults to ascending order by the named property.
		return toArray(propertyName, true);
	}
	
	public orm.Anotacion[] toArray(String propertyName, boolean ascending) {
		return (orm.Anotacion[])super.toArray(new orm.Anotacion[size()], propertyName, ascending);
	}
	
	protected org.orm.PersistentManager getPersistentManager() throws org.orm.PersistentException {
		return orm.ColegioPersistentManager.instance();
	}
	
}
