package org.orm.ermodel;

/**
 * One column of a full text index; both values are fixed at construction.
 */
public class ERFullTextIndexColumn {

    private String _columnName;

    /**
     * Column option of the full text index, e.g. "language 1033"
     */
    private String _option;

    public ERFullTextIndexColumn(String columnName, String option) {
        _columnName = columnName;
        _option = option;
    }

    public String getColumnName() {
        return _columnName;
    }

    public String getOption() {
        return _option;
    }
}
