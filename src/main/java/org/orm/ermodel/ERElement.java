package org.orm.ermodel;

/**
 * The model is fixed at construction; the name stays null until setName is called.
 */
public abstract class ERElement {

    private ERModel _model;
    private String _name;

    /**
     * Creates an element of the model
     * @param model the model the element belongs to
     */
    public ERElement(ERModel model) {
        _model = model;
    }

    public ERModel getModel() {
        return _model;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }
}
