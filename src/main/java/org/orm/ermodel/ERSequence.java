/*
 * An immutable sequence definition: the constructor takes every option, the getters return them
 * unchanged, and there are no setters. Numeric options such as start, increment, bounds and cache
 * are kept as strings, so no range or format is checked here.
 */
package org.orm.ermodel;

public class ERSequence extends ERElement {

    private String _schema;
    private String _startWith;
    private String _incrementBy;
    private String _maxValue;
    private String _minValue;
    private String _cache;

    /**
     * Data type of the sequence (DB2), null for the default
     */
    private String _asType;

    /**
     * null = not specified
     */
    private Boolean _cycle;
    /**
     * As with _cycle, a null Boolean leaves the option unspecified. This lets callers tell it
     * apart from an explicit false.
     */
    private Boolean _order;

    /**
     * Creates a sequence of the model; null or empty values are left out of the DDL
     */
    public ERSequence(ERModel model, String name, String schema, String startWith, String incrementBy, String maxValue,
            String minValue, String cache, String asType, Boolean cycle, Boolean order) {
        // The name goes through the inherited setName, since the name field lives in the
        // superclass.
        super(model);
        setName(name);
        _schema = schema;
        _startWith = startWith;
        _incrementBy = incrementBy;
        _maxValue = maxValue;
        _minValue = minValue;
        _cache = cache;
        _asType = asType;
        _cycle = cycle;
        _order = order;
    }

    public String getSchema() {
        return _schema;
    }

    public String getStartWith() {
        return _startWith;
    }

    public String getIncrementBy() {
        return _incrementBy;
    }

    public String getMaxValue() {
        return _maxValue;
    }

    public String getMinValue() {
        return _minValue;
    }

    public String getCache() {
        return _cache;
    }

    public String getAsType() {
        return _asType;
    }

    /**
     * Returns the Boolean itself, so callers must handle null before unboxing it.
     */
    public Boolean isCycle() {
        return _cycle;
    }

    public Boolean isOrder() {
        return _order;
    }
}
