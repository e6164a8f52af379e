package org.orm.util;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

import org.hibernate.collection.spi.PersistentCollection;
import org.orm.PersistentException;
import org.orm.PersistentManager;
import org.orm.util.comparator.DefaultComparator;

/**
 * The "many" side of an association, seen from its owner. The set itself
 * belongs to the owner and is always fetched through the owner's adapter,
 * since Hibernate replaces it when the owner is loaded. Adding or removing
 * an object also sets or clears its side of the association.
 */
public abstract class ORMSet {

	private final Object _owner;

	protected final ORMAdapter _ownerAdapter;

	private final int _ownerKey;

	private final int _targetKey;

	private final boolean _bidirectional;

	private final int _collType;

	public ORMSet(Object owner, ORMAdapter ownerAdapter, int ownerKey, int targetKey, boolean bidirectional,
			int collType) {
		_owner = owner;
		_ownerAdapter = ownerAdapter;
		_ownerKey = ownerKey;
		_targetKey = targetKey;
		_bidirectional = bidirectional;
		_collType = collType;
	}

	/**
	 * Returns the set of the owner that holds the objects.
	 */
	public Set getCollection() {
		return _ownerAdapter.getSet(_ownerKey);
	}

	/**
	 * Iterates the set of the adapter passed in, which need not be _ownerAdapter.
	 */
	protected Iterator getIterator(ORMAdapter ownerAdapter) {
		return ownerAdapter.getSet(_ownerKey).iterator();
	}

	protected void add(Object value, ORMAdapter valueAdapter) {
		// The owner's set changes first. When _bidirectional is false, the value's side is left as
		// it is.
		getCollection().add(value);
		if (_bidirectional) {
			if (_collType == ORMBaseConstants.KEY_MUL_ONE_TO_MANY) {
				// One-to-many: the value refers back to the owner.
				valueAdapter.setOwner(_owner, _targetKey);
			} else if (_collType == ORMBaseConstants.KEY_MUL_MANY_TO_MANY) {
				// Many-to-many: the owner goes into the value's own set.
				valueAdapter.getSet(_targetKey).add(_owner);
			}
		}
	}

	protected void remove(Object value, ORMAdapter valueAdapter) {
		getCollection().remove(value);
		if (_bidirectional) {
			if (_collType == ORMBaseConstants.KEY_MUL_ONE_TO_MANY) {
				// Clears the back reference without checking that it pointed to this owner.
				valueAdapter.setOwner(null, _targetKey);
			} else if (_collType == ORMBaseConstants.KEY_MUL_MANY_TO_MANY) {
				valueAdapter.getSet(_targetKey).remove(_owner);
			}
		}
	}

	public boolean contains(Object value) {
		return getCollection().contains(value);
	}

	public int size() {
		return getCollection().size();
	}

	protected Object[] toArray(Object[] array) {
		return getCollection().toArray(array);
	}

	/**
	 * Returns the objects ordered by the given property: by the database for a
	 * set Hibernate loaded, else in memory.
	 */
	protected Object[] toArray(Object[] array, String propertyName, boolean ascending) {
		Set set = getCollection();
		try {
			if (set instanceof PersistentCollection) {
				// Sorted by the database through a Hibernate filter such as "order by this.name
				// asc". propertyName goes into the query as given.
				return getPersistentManager().getSession().createFilter(set,
						"order by this." + propertyName + (ascending ? " asc" : " desc")).list().toArray(array);
			}
			// The getter comes from the array's element type: property "name" gives getName(). The
			// array must therefore be typed with the objects' class.
			final Method getter = array.getClass().getComponentType().getMethod(
					"get" + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1));
			final Comparator comparator = new DefaultComparator(ascending);
			Object[] result = set.toArray(array);
			Arrays.sort(result, new Comparator() {
				public int compare(Object o1, Object o2) {
					try {
						// A reflection failure is rethrown unchecked and aborts the sort.
						return comparator.compare(getter.invoke(o1), getter.invoke(o2));
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			});
			return result;
		} catch (PersistentException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	protected abstract PersistentManager getPersistentManager() throws PersistentException;
}
