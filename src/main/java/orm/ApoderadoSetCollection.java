package orm;

public class ApoderadoSetCollection extends org.orm.util.ORMSet {
	public ApoderadoSetCollection(Object owner, org.orm.util.ORMAdapter adapter, int ownerKey, int targetKey, int collType) {
		super(owner, adapter, ownerKey, targetKey, true, collType);
	}
	
	public ApoderadoSetCollection(Object owner, org.orm.util.ORMAdapter adapter, int ownerKey, int collType) {
		// Without a target key, -1 and false are passed in its place.
		super(owner, adapter, ownerKey, -1, false, collType);
	}
	
	public java.util.Iterator getIterator() {
		return super.getIterator(_ownerAdapter);
	}
	
	public void add(orm.Apoderado value) {
		// Null is silently ignored here, but remove dereferences its argument and throws
		// NullPointerException on null.
		if (value != null) {
			super.add(value, value._ormAdapter);
		}
	}
	
	public void remove(orm.Apoderado value) {
		super.remove(value, value._ormAdapter);
	}
	
	public boolean contains(orm.Apoderado value) {
		return super.contains(value);
	}
	
	public orm.Apoderado[] toArray() {
		return (orm.Apoderado[])super.toArray(new orm.Apoderado[size()]);
	}
	
	public orm.Apoderado[] toArray(String propertyName) {
		// Defaults to ascending order by the named property.
		return toArray(propertyName, true);
	}
	
	public orm.Apoderado[] toArray(String propertyName, boolean ascending) {
		return (orm.Apoderado[])super.toArray(new orm.Apoderado[size()], propertyName, ascending);
	}
	
	protected org.orm.PersistentManager getPersistentManager() throws org.orm.PersistentException {
		return orm.ColegioPersistentManager.instance();
	}
	
}
