package org.orm.ermodel;

import java.util.Iterator;
import java.util.Vector;

public class ERIndex {

    private String _name;
    private boolean _unique;
    private Vector _columns;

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

    public void addColumn(String column) {
        _columns.add(column);
    }

    public Iterator columnIterator() {
        return _columns.iterator();
    }
}
