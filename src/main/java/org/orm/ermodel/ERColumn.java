/*
 * A mutable description of one table column in the ER model: its SQL type, size, key and
 * constraint flags, DDL text fragments, identity settings and an optional foreign-key target. The
 * column is tied to its entity at construction, and to that entity's model through the superclass.
 * Every other property is a plain field behind a getter and setter, except the per-database type
 * overrides, which live in a map. No setter checks its argument or keeps the flags consistent with
 * each other; for example, a primary-key column may still be marked nullable.
 */
package org.orm.ermodel;

import java.util.Hashtable;
import java.util.Map;

public class ERColumn extends ERElement {

    /**
     * Set once in the constructor and never changed, since there is no setter.
     */
    private EREntity _entity;

    /**
     * Type ID of the column, a java.sql.Types code (see org.orm.ormtypemapper.DBTypeUtil)
     */
    private int _type;

    /**
     * Database specific types that override the mapped type, keyed by DB code
     */
    private Map _userTypes = new Hashtable();

    /**
     * -1 = max, 0 = default length
     */
    private int _length;
    private int _scale;
    private boolean _primaryKey;
    private boolean _foreignKey;
    /**
     * Unlike the other flags, nullable starts as true, so a new column allows nulls until it is
     * told otherwise.
     */
    private boolean _nullable = true;
    private boolean _unique;
    private boolean _index;
    private String _defaultValue;
    private String _checkConstraint;
    private String _comment;
    private String _collation;
    private String _extraDDLClause;
    private String _idGenerator;
    private String _idGeneratorKey;
    /**
     * Seed and increment both start at 1. DialectSupport.getIdentityColumnString rewrites the
     * identity clause only when either value differs from 1.
     */
    private int _identitySeed = 1;
    private int _identityIncrement = 1;

    /**
     * Full name (entity.column) of the column referenced by this foreign key column
     */
    private String _referencedColumn;

    /**
     * Creates a column of the entity
     * @param entity the entity the column belongs to
     */
    public ERColumn(EREntity entity) {
        // The entity must be non-null: its model is read before the field is set, so a null entity
        // throws NullPointerException here.
        super(entity.getModel());
        _entity = entity;
    }

    public EREntity getEntity() {
        return _entity;
    }

    public int getType() {
        return _type;
    }

    public void setType(int type) {
        _type = type;
    }

    /**
     * Returns the user-defined type for the database
     * @param dbType DB code (see org.orm.ertodb.DialectDBTypeMapper)
     * @return String, or null when the mapped type is used
     */
    public String getUserType(int dbType) {
        // Keys are boxed Integers, which compare by value, so any Integer with the same code finds
        // the entry; a code with no entry yields null.
        return (String) _userTypes.get(new Integer(dbType));
    }

    public void setUserType(int dbType, String userType) {
        // Null removes the override instead of storing it. This branch is needed because a
        // Hashtable rejects null values with NullPointerException.
        if (userType == null) {
            _userTypes.remove(new Integer(dbType));
        } else {
            _userTypes.put(new Integer(dbType), userType);
        }
    }

    public int getLength() {
        return _length;
    }

    /**
     * Stored without any range check; any value, including negatives other than -1, is kept as
     * given.
     */
    public void setLength(int length) {
        _length = length;
    }

    public int getScale() {
        return _scale;
    }

    public void setScale(int scale) {
        _scale = scale;
    }

    public boolean isPrimaryKey() {
        return _primaryKey;
    }

    public void setPrimaryKey(boolean primaryKey) {
        _primaryKey = primaryKey;
    }

    public boolean isForeignKey() {
        return _foreignKey;
    }

    public void setForeignKey(boolean foreignKey) {
        _foreignKey = foreignKey;
    }

    public boolean isNullable() {
        return _nullable;
    }

    public void setNullable(boolean nullable) {
        _nullable = nullable;
    }

    public boolean isUnique() {
        return _unique;
    }

    public void setUnique(boolean unique) {
        _unique = unique;
    }

    public boolean isIndex() {
        return _index;
    }

    public void setIndex(boolean index) {
        _index = index;
    }

    public String getDefaultValue() {
        return _defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        _defaultValue = defaultValue;
    }

    public boolean hasCheckConstraint() {
        // An empty string counts as no constraint here, although getCheckConstraint still returns
        // it as stored.
        return _checkConstraint != null && _checkConstraint.length() > 0;
    }

    /**
     * Returns the check constraint, where ${name} stands for the column
     * @return String
     */
    public String getCheckConstraint() {
        return _checkConstraint;
    }

    public void setCheckConstraint(String checkConstraint) {
        _checkConstraint = checkConstraint;
    }

    public String getComment() {
        return _comment;
    }

    public void setComment(String comment) {
        _comment = comment;
    }

    public String getCollation() {
        return _collation;
    }

    public void setCollation(String collation) {
        _collation = collation;
    }

    public String getExtraDDLClause() {
        return _extraDDLClause;
    }

    public void setExtraDDLClause(String extraDDLClause) {
        _extraDDLClause = extraDDLClause;
    }

    public String getIdGenerator() {
        return _idGenerator;
    }

    public void setIdGenerator(String idGenerator) {
        _idGenerator = idGenerator;
    }

    public String getIdGeneratorKey() {
        return _idGeneratorKey;
    }

    public void setIdGeneratorKey(String idGeneratorKey) {
        _idGeneratorKey = idGeneratorKey;
    }

    public int getIdentitySeed() {
        return _identitySeed;
    }

    public void setIdentitySeed(int identitySeed) {
        _identitySeed = identitySeed;
    }

    public int getIdentityIncrement() {
        return _identityIncrement;
    }

    public void setIdentityIncrement(int identityIncrement) {
        _identityIncrement = identityIncrement;
    }

    public String getReferencedColumn() {
        return _referencedColumn;
    }

    /**
     * Stored as given. ERModel.getColumnByFullName resolves such a name by splitting it at the
     * last dot, so "orders.customer_id" looks up column customer_id in entity orders.
     */
    public void setReferencedColumn(String referencedColumn) {
        _referencedColumn = referencedColumn;
    }
}
