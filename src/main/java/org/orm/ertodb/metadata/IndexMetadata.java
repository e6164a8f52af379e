package org.orm.ertodb.metadata;

/**
 * Metadata of an index, read from DatabaseMetaData.getIndexInfo()
 */
public class IndexMetadata {
	private final ColumnMetadata[] _columns;

	/**
	 * Keeps the given array itself, and getColumns returns that same array.
	 */
	IndexMetadata(ColumnMetadata[] columns) {
		_columns = columns;
	}

	public ColumnMetadata[] getColumns() {
		return _columns;
	}
}
