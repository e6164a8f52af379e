/*
 * Association kinds that ORMSet checks to update the other side.
 */
package org.orm.util;

public interface ORMBaseConstants {
	public static final int KEY_MUL_ONE_TO_MANY = 1;

	public static final int KEY_MUL_MANY_TO_MANY = 2;
}
