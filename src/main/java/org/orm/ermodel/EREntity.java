package org.orm.ermodel;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A table holding its columns and other elements in the order added. Unique keys, indices and
 * check constraints are stored by name.
 */
public class EREntity extends ERElement {

    private Vector _elements = new Vector();
    private Vector _indices;
    private Map _uniqueKeys = new Hashtable();
    private Map _checkConstraints;
    private String _pkConstraintName;
    private String _comment;
    private String _schema;
    private String _tablespace;
    private String _pkTablespace;
    private String _pkDdlClauses;

    /**
     * 0 = not specified, 1 = clustered, 2 = nonclustered (SQL Server)
     */
    private int _pkClustered;
    private boolean _unlogged;
    private ERFullTextIndex _fullTextIndex;

    /**
     * Extra DDL clause supplied by the user for the table definition.
     */
    private String _extraDDLClause;

    /**
     * Creates an instance
     * @param model the model
     */
    public EREntity(ERModel model) {
        super(model);
        _indices = new Vector();
        _checkConstraints = new Hashtable();
    }

    /**
     * Add an element (all kinds) to this entity
     * @param element ERElement to be added
     */
    public void addElement(ERElement element) {
        // Elements are not checked for kind or duplicates.
        _elements.add(element);
    }

    /**
     * Return the iterator of elements of the entity
     * @return Iterator
     */
    public Iterator elementIterator() {
        return _elements.iterator();
    }

    /**
     * Returns a column by name
     * @param name name of the column
     * @return ERColumn
     */
    public ERColumn getColumnByName(String name) {
        ERColumn column = null;
        Iterator iter = elementIterator();
        while (iter.hasNext()) {
            ERElement element = (ERElement) iter.next();
            // The first column with the name wins, and null means none matched. Every element
            // needs a name set, since a null name throws NullPointerException here.
            if (element instanceof ERColumn && element.getName().equals(name)) {
                column = (ERColumn) element;
                break;
            }
        }
        return column;
    }

    /**
     * Return the iterator of all unique key names
     * @return Iterator
     */
    public Iterator uniqueKeysIterator() {
        // Hashtable keys come back in no set order, not the order the keys were added.
        return _uniqueKeys.keySet().iterator();
    }

    /**
     * Returns an iterator with columns of the unique key
     * @param key name of the unique key
     * @return Iterator
     */
    public Iterator uniqueKeyColumnsIterator(String key) {
        Object columns = _uniqueKeys.get(key);
        // An unknown key gives null, not an empty iterator, so callers must check.
        if (columns != null) {
            return ((List) columns).iterator();
        } else {
            return null;
        }
    }

    /**
     * Add a unique key
     * @param key name of the unique key
     * @param column name of the column
     */
    public void addUniqueKey(String key, String column) {
        // Columns of one key keep the order added; adding the same column twice lists it twice.
        List columns = (List) _uniqueKeys.get(key);
        if (columns == null) {
            columns = new Vector();
            _uniqueKeys.put(key, columns);
        }
        columns.add(column);
    }

    /**
     * Return an iterator of all indices in the entity
     * @return Iterator of all indices
     */
    public Iterator indicesIterator() {
        return _indices.iterator();
    }

    /**
     * Add an indice to the entity
     * @param index ERIndex
     */
    public void addIndex(ERIndex index) {
        _indices.add(index);
    }

    /**
     * Return an iterator of all check constraint key names
     * @return Iterator
     */
    public Iterator checkConstraintKeysIterator() {
        // Keys come back in no set order, as with unique keys.
        return _checkConstraints.keySet().iterator();
    }

    /**
     * Add a check constraint to the entity
     * @param key name of the constraint
     * @param column name of the column
     */
    public void addCheckConstraint(String key, String column) {
        // A second put with the same key replaces the column. Hashtable throws
        // NullPointerException on a null key or column.
        _checkConstraints.put(key, column);
    }

    /**
     * Return the column of the check constraint
     * @param key name of the constraint
     * @return String
     */
    public String getCheckConstraints(String key) {
        return (String) _checkConstraints.get(key);
    }

    /**
     * Return the name of the PrimaryKey constraint
     * @return String
     */
    public String getPkConstraintName() {
        return _pkConstraintName;
    }

    /**
     * Set the name of the PrimaryKey constraint
     * @param pkConstraintName name of the PrimaryKey constraint
     */
    public void setPkConstraintName(String pkConstraintName) {
        _pkConstraintName = pkConstraintName;
    }

    public String getComment() {
        return _comment;
    }

    public void setComment(String comment) {
        this._comment = comment;
    }

    public String getSchema() {
        // An empty schema is reported as null, so callers test only for null.
        if (_schema != null && _schema.length() == 0) {
            return null;
        }
        return _schema;
    }

    public void setSchema(String schema) {
        this._schema = schema;
    }

    public String getTablespace() {
        return _tablespace;
    }

    public void setTablespace(String tablespace) {
        _tablespace = tablespace;
    }

    public String getPkTablespace() {
        return _pkTablespace;
    }

    public void setPkTablespace(String pkTablespace) {
        _pkTablespace = pkTablespace;
    }

    public String getPkDdlClauses() {
        return _pkDdlClauses;
    }

    public void setPkDdlClauses(String pkDdlClauses) {
        _pkDdlClauses = pkDdlClauses;
    }

    public int getPkClustered() {
        return _pkClustered;
    }

    public void setPkClustered(int pkClustered) {
        _pkClustered = pkClustered;
    }

    public boolean isUnlogged() {
        return _unlogged;
    }

    public void setUnlogged(boolean unlogged) {
        _unlogged = unlogged;
    }

    public ERFullTextIndex getFullTextIndex() {
        return _fullTextIndex;
    }

    public void setFullTextIndex(ERFullTextIndex fullTextIndex) {
        _fullTextIndex = fullTextIndex;
    }

    /**
     * Returns the user-supplied portion of DDL
     * @return String
     */
    public String getExtraDDLClause() {
        return _extraDDLClause;
    }

    /**
     * Sets the user-supplied extra DDL clause of the table definition.
     * @param extraDDLClause extraDDLClause
     */
    public void setExtraDDLClause(String extraDDLClause) {
        _extraDDLClause = extraDDLClause;
    }
}
