package org.orm.util;

import java.util.Set;

/**
 * An adapter with no sets and no owners; a persistent object overrides the
 * method(s) its associations need.
 */
public abstract class AbstractORMAdapter implements ORMAdapter {

	/**
	 * The default holds no sets, so an object whose associations use an ORMSet overrides this.
	 */
	public Set getSet(int key) {
		return null;
	}

	public void setOwner(Object owner, int key) {
	}
}
