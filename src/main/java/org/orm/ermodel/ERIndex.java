/*
 * Holds the definition of one database index: its name, a set of flags and DDL options, and an
 * ordered list of indexed columns. Callers fill it through the setters and `addColumn` and read it
 * back through the getters and `columnIterator`. `EREntityHandler` creates instances when reading
 * the model and walks the column list when writing it.
 */
package org.orm.ermodel;

import java.util.Iterator;
import java.util.Vector;

public class ERIndex {

    private String _name;
    private boolean _unique;
    private boolean _fullText;
    private boolean _bitmap;
    private String _tablespace;
    private String _function;

    /**
     * 0 = not specified, 1 = clustered, 2 = nonclustered
     */
    private int _clustered;
    private String _criteria;
    private String _ddlClauses;
    private String _comment;
    /**
     * Holds `ERIndexColumn` objects rather than plain names, in the order the columns were added,
     * which is also the order `columnIterator` returns them.
     */
    private Vector _columns;

    /**
     * Only the name is set here, so the flags start as false, `_clustered` starts at 0 (not
     * specified) and the string options start as null.
     */
    public ERIndex(String name) {
        _name = name;
        _columns = new Vector();
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public boolean isUnique() {
        return _unique;
    }

    public void setUnique(boolean unique) {
        _unique = unique;
    }

    public boolean isFullText() {
        return _fullText;
    }

    public void setFullText(boolean fullText) {
        _fullText = fullText;
    }

    public boolean isBitmap() {
        return _bitmap;
    }

    public void setBitmap(boolean bitmap) {
        _bitmap = bitmap;
    }

    public String getTablespace() {
        return _tablespace;
    }

    public void setTablespace(String tablespace) {
        _tablespace = tablespace;
    }

    public String getFunction() {
        return _function;
    }

    public void setFunction(String function) {
        _function = function;
    }

    public int getClustered() {
        return _clustered;
    }

    public void setClustered(int clustered) {
        _clustered = clustered;
    }

    public String getCriteria() {
        return _criteria;
    }

    public void setCriteria(String criteria) {
        _criteria = criteria;
    }

    public String getDdlClauses() {
        return _ddlClauses;
    }

    public void setDdlClauses(String ddlClauses) {
        _ddlClauses = ddlClauses;
    }

    public String getComment() {
        return _comment;
    }

    public void setComment(String comment) {
        _comment = comment;
    }

    /**
     * Wraps the plain column name in an `ERIndexColumn`, so callers of `columnIterator` must cast
     * each item to `ERIndexColumn`, not to `String`. The same name added twice is stored twice.
     */
    public void addColumn(String column) {
        _columns.add(new ERIndexColumn(column));
    }

    public Iterator columnIterator() {
        return _columns.iterator();
    }
}
