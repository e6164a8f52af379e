package org.orm.ermodel;

public class ERTrigger extends ERElement {

    /**
     * Name of the table the trigger is defined on
     */
    private String _table;

    /**
     * The complete create trigger statement
     */
    private String _createStmt;

    /**
     * Creates a trigger of the model
     * @param model the model
     * @param name name of the trigger
     * @param table name of the table the trigger is defined on
     * @param createStmt the complete create trigger statement
     */
    public ERTrigger(ERModel model, String name, String table, String createStmt) {
        // The name is set through setName, and table and statement are stored as given. The table
        // is held by name only, not linked to an EREntity.
        super(model);
        setName(name);
        _table = table;
        _createStmt = createStmt;
    }

    public String getTable() {
        return _table;
    }

    public String getCreateStmt() {
        return _createStmt;
    }
}
