package org.orm.ertodb.metadata;

/**
 * Metadata of a unique constraint: a unique index that is not the primary key
 */
public class UniqueConstraintMetadata {
	private final ColumnMetadata[] _columns;

	/**
	 * Shares its column array with the IndexMetadata of the same index.
	 */
	UniqueConstraintMetadata(ColumnMetadata[] columns) {
		_columns = columns;
	}

	public ColumnMetadata[] getColumns() {
		return _columns;
	}
}
