/*
 * Typed set of src.orm.Nota objects built on ORMSet. Each add or remove first checks membership
 * and passes the element's own adapter along. The toArray variants return Nota arrays, optionally
 * sorted by a named property.
 */
package src.orm;

import java.util.Iterator;

import org.orm.util.ORMAdapter;
import org.orm.util.ORMSet;

import unnamed.PersistentException;
import unnamed.PersistentManager;

public class NotaSetCollection extends ORMSet {
	
	/**
	 * Passes the target key together with true, while the other constructor passes -1 and false;
	 * the remaining arguments go through unchanged.
	 */
	public NotaSetCollection(Object owner, ORMAdapter ownerAdapter, int ownerKey, int targetKey, int collType) {
		super(owner, ownerAdapter, ownerKey, targetKey, true, collType);
	}
	
	public NotaSetCollection(Object owner, ORMAdapter ownerAdapter, int ownerKey, int collType) {
		super(owner, ownerAdapter, ownerKey, -1, false, collType);
	}
	
	public Iterator getIterator(){
		return super.getIterator(_ownerAdapter);
	}
	
	public void add(src.orm.Nota _su_Nota) {
		// Skips elements already present, so adding a duplicate leaves both the set and the
		// element untouched.
		if (!contains(_su_Nota)){
			super.add(_su_Nota, _su_Nota._ormAdapter);
		}
	}
	
	public void remove(src.orm.Nota _su_Nota) {
		// Removing an absent element is a no-op rather than a call into ORMSet.
		if (contains(_su_Nota)){
			super.remove(_su_Nota, _su_Nota._ormAdapter);
		}
	}
	
	public boolean contains(src.orm.Nota _su_Nota) {
		return super.contains(_su_Nota);
	}
	
	public src.orm.Nota[] toArray(){
		return (src.orm.Nota[]) super.toArray(new src.orm.Nota[size()]);
	}
	
	/**
	 * Defaults to ascending order on the given property.
	 */
	public src.orm.Nota[] toArray(String sortProperty) {
		return toArray(sortProperty, true);
	}
	
	public src.orm.Nota[] toArray(String sortProperty, boolean ascending) {
		return (src.orm.Nota[]) super.toArray(new src.orm.Nota[size()], sortProperty, ascending);
	}
	
	protected PersistentManager getPersistentManager() throws PersistentException{
		return orm.ORMDatabase.getPersistentManager();
	}	
}
