package org.orm.ermodel;

import java.util.Iterator;
import java.util.Vector;

public class ERModel {

    /**
     * Top-level elements are kept in the order added.
     */
    private Vector _elements = new Vector();

    /**
     * 2 = quote every SQL identifier, any other value = quote reserved words only
     */
    private int _quoteSQLIdentifier;
    private String _tableCharset;

    /**
     * Add a top-level element (entity, foreign key, view, sequence, procedure, trigger)
     * @param element ERElement to be added
     */
    public void addElement(ERElement element) {
        _elements.add(element);
    }

    /**
     * Return the iterator of all top-level elements of the model
     * @return Iterator
     */
    public Iterator elementIterator() {
        return _elements.iterator();
    }

    /**
     * Defaults to 0, which quotes reserved words only.
     */
    public int getQuoteSQLIdentifier() {
        return _quoteSQLIdentifier;
    }

    public void setQuoteSQLIdentifier(int quoteSQLIdentifier) {
        _quoteSQLIdentifier = quoteSQLIdentifier;
    }

    public String getTableCharset() {
        return _tableCharset;
    }

    public void setTableCharset(String tableCharset) {
        _tableCharset = tableCharset;
    }

    /**
     * Returns a column by its full name
     * @param fullName entity name and column name joined by a dot
     * @return ERColumn, or null when there is no such column
     */
    public ERColumn getColumnByFullName(String fullName) {
        if (fullName == null) {
            return null;
        }
        // Splits at the last dot, so the entity part may itself be qualified: "dbo.orders.id"
        // gives entity "dbo.orders" and column "id".
        int dot = fullName.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String entityName = fullName.substring(0, dot);
        String columnName = fullName.substring(dot + 1);
        Iterator iter = elementIterator();
        while (iter.hasNext()) {
            Object element = iter.next();
            if (element instanceof EREntity) {
                EREntity entity = (EREntity) element;
                // Matches the bare name or the schema plus name. The first matching entity
                // decides, even when it has no such column.
                if (entity.getName().equals(entityName)
                        || (entity.getSchema() + "." + entity.getName()).equals(entityName)) {
                    return entity.getColumnByName(columnName);
                }
            }
        }
        return null;
    }
}
