package org.orm.util;

import java.util.Set;

/**
 * The callback of a persistent object through which its collections reach
 * the sets and the back references of the object.
 */
public interface ORMAdapter {

	/**
	 * Returns the set that backs the association of the given key.
	 */
	public Set getSet(int key);

	/**
	 * Sets the owner (the "one" side) of the association of the given key.
	 */
	public void setOwner(Object owner, int key);
}
