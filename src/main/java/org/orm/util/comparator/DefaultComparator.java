/*
 * Orders Comparable objects by natural order, multiplying each result by -1 when built with
 * ascending false, which reverses the order.
 */
package org.orm.util.comparator;

import java.util.Comparator;

public class DefaultComparator implements Comparator
{
	private int direction = 1;
	
	public DefaultComparator(boolean ascending)
	{
		if (!ascending) this.direction = -1;
	}
	
	public DefaultComparator()
	{
	}
	
	public int compare(Object o1, Object o2)
	{
		return ((Comparable)o1).compareTo((Comparable)o2) * this.direction;
	}

}
