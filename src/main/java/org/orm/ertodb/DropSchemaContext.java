package org.orm.ertodb;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.orm.ertodb.metadata.ForeignKeyMetadata;
import org.orm.ertodb.metadata.TableMetadata;

/**
 * Remembers the primary keys and foreign keys dropped while updating a schema, so that
 * nothing is dropped twice, and the foreign keys that must be created again afterwards.
 */
public class DropSchemaContext {
	/**
	 * Raw sets holding the lower-case keys built by getFKKey and getPKKey.
	 */
	private final Set _droppedPKs = new HashSet();
	private final Set _droppedFKs = new HashSet();
	private final Set _recreateFKs = new HashSet();

	/**
	 * @return the key of the foreign key: schema.table.name of its table, in lower case
	 */
	public static String getFKKey(ForeignKeyMetadata fk) {
		// Example: no schema, table Orders and key FK_A give ".orders.fk_a". A null schema still
		// leaves the leading dot.
		return ((fk.getFkTableSchema() == null ? "" : fk.getFkTableSchema()) + "." + fk.getFkTable() + "." + fk.getName()).toLowerCase();
	}

	/**
	 * @return the key of the primary key: schema.table of its table, in lower case
	 */
	public static String getPKKey(TableMetadata table) {
		return ((table.getSchema() == null ? "" : table.getSchema()) + "." + table.getName()).toLowerCase();
	}

	public boolean isPKDropped(String pkKey) {
		return _droppedPKs.contains(pkKey);
	}

	public void droppedPK(String pkKey) {
		_droppedPKs.add(pkKey);
	}

	public boolean isFKDropped(String fkKey) {
		return _droppedFKs.contains(fkKey);
	}

	public void droppedFK(String fkKey) {
		_droppedFKs.add(fkKey);
	}

	public void markRecreateFK(String fkKey) {
		_recreateFKs.add(fkKey);
	}

	public void unmarkRecreateFK(String fkKey) {
		_recreateFKs.remove(fkKey);
	}

	/**
	 * @param fkName name of the foreign key (not its key)
	 * @return true if a foreign key of that name was dropped and must be created again
	 */
	public boolean shouldRecreateFK(String fkName) {
		Iterator it = _recreateFKs.iterator();
		while (it.hasNext()) {
			String fkKey = (String) it.next();
			// Matches on the name suffix alone, so foreign keys with the same name on different
			// tables all count.
			if (fkKey.endsWith("." + fkName.toLowerCase())) {
				return true;
			}
		}
		return false;
	}
}
