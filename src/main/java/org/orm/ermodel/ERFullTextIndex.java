package org.orm.ermodel;

import java.util.Iterator;
import java.util.Vector;

/**
 * Full text index of a table (SQL Server)
 */
public class ERFullTextIndex {

    /**
     * Columns keep the order added, with no duplicate check.
     */
    private Vector _columns = new Vector();
    private String _keyIndex;
    private String _fulltextCatalogName;
    private String _filegroup;
    private String _changeTracking;
    private String _stoplist;
    private String _searchPropertyList;

    /**
     * Creates a full text index; the optional values may be null
     * @param keyIndex name of the unique key index of the table
     */
    public ERFullTextIndex(String keyIndex, String fulltextCatalogName, String filegroup, String changeTracking,
            String stoplist, String searchPropertyList) {
        // All values are fixed here; only columns can be added later, through addColumn.
        _keyIndex = keyIndex;
        _fulltextCatalogName = fulltextCatalogName;
        _filegroup = filegroup;
        _changeTracking = changeTracking;
        _stoplist = stoplist;
        _searchPropertyList = searchPropertyList;
    }

    public void addColumn(ERFullTextIndexColumn column) {
        _columns.add(column);
    }

    /**
     * Return the iterator of the columns
     * @return Iterator of ERFullTextIndexColumn
     */
    public Iterator columnIterator() {
        return _columns.iterator();
    }

    public String getKeyIndex() {
        return _keyIndex;
    }

    public String getFulltextCatalogName() {
        return _fulltextCatalogName;
    }

    public String getFilegroup() {
        return _filegroup;
    }

    public String getChangeTracking() {
        return _changeTracking;
    }

    public String getStoplist() {
        return _stoplist;
    }

    public String getSearchPropertyList() {
        return _searchPropertyList;
    }
}
