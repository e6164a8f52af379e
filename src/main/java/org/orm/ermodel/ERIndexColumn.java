/*
 * One column of an index, identified by name, with a sort order that stays 0 (not specified) until
 * setOrder is called.
 */
package org.orm.ermodel;

public class ERIndexColumn {

    private String _columnName;

    /**
     * 0 = not specified, 1 = ascending, 2 = descending
     */
    private int _order;

    public ERIndexColumn(String columnName) {
        _columnName = columnName;
    }

    public String getColumnName() {
        return _columnName;
    }

    public int getOrder() {
        return _order;
    }

    public void setOrder(int order) {
        _order = order;
    }
}
