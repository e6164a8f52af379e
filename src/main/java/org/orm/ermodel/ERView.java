package org.orm.ermodel;

public class ERView extends ERElement {

    /**
     * The complete create view statement, or null
     */
    private String _createStmt;

    /**
     * Creates a view of the model
     * @param model the model
     * @param name name of the view
     * @param createStmt the complete create view statement
     */
    public ERView(ERModel model, String name, String createStmt) {
        // The name is set through setName; the statement may be null and is stored as given.
        super(model);
        setName(name);
        _createStmt = createStmt;
    }

    public String getCreateStmt() {
        return _createStmt;
    }
}
