/*
 * A foreign key of the model, described by column and table names rather than by model objects:
 * the child columns, the parent columns they point at, the two table names, an optional schema and
 * the update and delete actions. All fields are plain values behind accessors. Nothing checks that
 * the two column arrays have the same length or that the names exist in the model.
 */
package org.orm.ermodel;

public class ERForeignKey extends ERElement {

    /**
     * Both arrays are stored and returned by reference, not copied, so later changes a caller
     * makes to an array show through this key.
     */
    private String[] _columns;
    private String[] _refColumns;

    /**
     * The table that owns the foreign key (the child table)
     */
    private String _referenceTable;
    private String _referenceSchema;

    /**
     * The table the foreign key points to (the parent table)
     */
    private String _referencedTable;

    /**
     * Referential actions: 0 = not specified, 1 = cascade, 2 = set null, 3 = restrict, 4 = no action
     */
    private int _onUpdate;
    /**
     * Uses the same codes as _onUpdate. DialectSupport.getReferenceOnUpdateDeleteString writes no
     * clause for 0.
     */
    private int _onDelete;

    public ERForeignKey(ERModel model) {
        super(model);
    }

    public String[] getColumns() {
        return _columns;
    }

    public void setColumns(String[] columns) {
        _columns = columns;
    }

    public String[] getRefColumns() {
        return _refColumns;
    }

    public void setRefColumns(String[] refColumns) {
        _refColumns = refColumns;
    }

    public String getReferenceTable() {
        return _referenceTable;
    }

    public void setReferenceTable(String referenceTable) {
        _referenceTable = referenceTable;
    }

    public String getReferenceSchema() {
        return _referenceSchema;
    }

    public void setReferenceSchema(String referenceSchema) {
        _referenceSchema = referenceSchema;
    }

    public String getReferencedTable() {
        return _referencedTable;
    }

    public void setReferencedTable(String referencedTable) {
        _referencedTable = referencedTable;
    }

    public int getOnUpdate() {
        return _onUpdate;
    }

    public void setOnUpdate(int onUpdate) {
        _onUpdate = onUpdate;
    }

    public int getOnDelete() {
        return _onDelete;
    }

    public void setOnDelete(int onDelete) {
        _onDelete = onDelete;
    }
}
