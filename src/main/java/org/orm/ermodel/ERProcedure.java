package org.orm.ermodel;

public class ERProcedure extends ERElement {

    /**
     * The complete create procedure statement
     */
    private String _createStmt;

    /**
     * Creates a stored procedure of the model
     * @param model the model
     * @param name name of the procedure
     * @param createStmt the complete create procedure statement
     */
    public ERProcedure(ERModel model, String name, String createStmt) {
        // The name goes through setName like other elements; the statement is stored as given.
        super(model);
        setName(name);
        _createStmt = createStmt;
    }

    public String getCreateStmt() {
        return _createStmt;
    }
}
