/*
 * Builds Oracle and DB2 sequence DDL text from ERSequence objects. Each public generate method
 * looks up the database type of the current dialect, picks a per-database builder, and returns one
 * statement string per input sequence, in the same order. The builders use the owning DDLGenerator
 * only for keyword case conversion. They append schema, name and option values exactly as the
 * ERSequence returns them. setDialect must be called before any generate method, because each one
 * reads the dialect's class name, and any other database type yields null instead of an array.
 */
package org.orm.ertodb;

import org.hibernate.dialect.Dialect;
import org.orm.ermodel.ERSequence;

/**
 * Generates create, alter and drop DDL for ERSequence objects
 */
public class SequenceDDLGenerator  {
    
    /** the generator */
    private DDLGenerator _generator;
    /** the dialect */
    private Dialect _dialect;
    
    /**
     * Creates a new SequenceDDLGenerator object and
     * initializes the DDLGenerator.
     * @param dg the DDLGenerator that is creating this generator
     */
    public SequenceDDLGenerator(DDLGenerator dg) {
        // The owning generator is kept only for convertKeywordCase; the dialect is not set here,
        // so it stays null until setDialect runs.
        _generator = dg;
    }
    
    /**
     * Returns the dialect that this generator uses
     * @return the dialect
     */
    public Dialect getDialect() {
        return _dialect;
    }
    
    /**
     * Sets the dialect that this generator uses
     * @param d the Dialect to use
     */
    public void setDialect(Dialect d) {
        // The stored dialect's class name is what DialectDBTypeMapper maps to a database type on
        // every generate call, so replacing it changes the output of later calls.
        _dialect = d;
    }
    
    /**
     * Generates create DDL statements for the specified ERSequence 
     * objects. Only Oracle and DB2 are supported.
     * 
     * @param sequences the ERSequence objects to generate create DDL statements for
     * @param quoteType not used
     * @return the create DDL statements correspondent to the ERSequence objects,
     *         or null if the database type has no sequence support here
     */
    public String[] generateCreateDDL(ERSequence[] sequences, int quoteType) {
        // The type is resolved from the dialect's fully qualified class name on each call; if
        // setDialect was never called, this throws NullPointerException.
        int type = DialectDBTypeMapper.instance().getDBType(
            _dialect.getClass().getName());
        // 16: Oracle
        if (type == 16) {
            // The result has one slot per input sequence at the matching index, so an empty input
            // array yields an empty array rather than null.
            String[] ddl = new String[sequences.length];
            for (int i = 0; i < sequences.length; i++) {
                ddl[i] = generateOracleSequence(sequences[i]);
            }
            return ddl;
        // 1024: DB2
        } else if (type == 1024) {
            String[] ddl = new String[sequences.length]; 
            for (int i=0; i<sequences.length; i++) {
                ddl[i] = generateDB2Sequence(sequences[i]);
            }
            return ddl;
        }
        // Reached for every database type other than the two handled above, so callers must tell
        // null (no sequence support) apart from an empty array (no sequences given).
        return null;
    }
    
    /**
     * Generates the Oracle create DDL statement for an ERSequence object.
     * 
     * @param sequence the ERSequence object to generate the create DDL statement for
     * @return the create sequence DDL statement for the passed ERSequence 
     *         object
     */
    private String generateOracleSequence(ERSequence sequence) {
        // Clauses are appended in a fixed order, each preceded by one space and only when its
        // value is non-null and non-empty. A sequence with only a name gives just the keyword, the
        // optional schema prefix and the name. Example: schema HR, name ORD_SEQ, startWith 1,
        // cycle FALSE and everything else null gives create sequence HR.ORD_SEQ start with 1
        // nocycle, with keyword case set by convertKeywordCase.
        StringBuffer createDDL = new StringBuffer();
        
        createDDL.append(
            _generator.convertKeywordCase("create sequence")).append(" ");
        
        // The schema prefix is added only for a non-empty schema, giving schema.name; otherwise
        // the bare name is used.
        if (sequence.getSchema() != null && sequence.getSchema().length() > 0)
            createDDL.append(sequence.getSchema()).append(".");
        
        createDDL.append(sequence.getName());
        
        if (sequence.getStartWith() != null && 
            sequence.getStartWith().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("start with")).append(" ").append(
                    sequence.getStartWith());
        }
        if (sequence.getIncrementBy() != null && 
            sequence.getIncrementBy().length() > 0) {
            createDDL.append(" ").append(
            	_generator.convertKeywordCase("increment by")).append(" ").append(
                sequence.getIncrementBy());
        }
        if (sequence.getMaxValue() != null && 
            sequence.getMaxValue().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("maxvalue")).append(" ").append(
                    sequence.getMaxValue());
        }
        if (sequence.getMinValue() != null && 
            sequence.getMinValue().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("minvalue")).append(" ").append(
                    sequence.getMinValue());
        }
        // isCycle is a Boolean with three states: null omits the clause entirely, while true and
        // false emit cycle or the one-word nocycle.
        if (sequence.isCycle() != null) {
            if (sequence.isCycle().booleanValue()) 
                createDDL.append(" ").append(
                    _generator.convertKeywordCase("cycle"));
            else createDDL.append(" ").append(
                _generator.convertKeywordCase("nocycle"));
        }
        if (sequence.getCache() != null && 
            sequence.getCache().length() > 0) {
            createDDL.append(" ").append(
            _generator.convertKeywordCase("cache")).append(" ").append(
                sequence.getCache());
        }
        // Same three-state handling as cycle: null adds nothing, true emits order and false emits
        // noorder.
        if (sequence.isOrder() != null) {
            if (sequence.isOrder().booleanValue())
                createDDL.append(" ").append(
                _generator.convertKeywordCase("order"));
            else createDDL.append(" ").append(
                _generator.convertKeywordCase("noorder"));
        }
        // No separator follows the last clause, so the returned text has no trailing space and no
        // statement terminator.
        return createDDL.toString();
    }
    
    /**
     * Builds the DB2 create statement. Unlike the Oracle form, it always has an as clause, places
     * minvalue before maxvalue, and uses the two-word negatives no cycle and no order.
     */
    private String generateDB2Sequence(ERSequence sequence) {
        StringBuffer createDDL = new StringBuffer();
        createDDL.append(
            _generator.convertKeywordCase("create sequence")).append(" ");
        if (sequence.getSchema() != null && sequence.getSchema().length() > 0)
            createDDL.append(sequence.getSchema()).append(".");
        createDDL.append(sequence.getName());
        createDDL.append(" ").append(
        	_generator.convertKeywordCase("as")).append(" ");
        // A null or empty data type falls back to integer, so the as clause always has a type.
        // Example: name ID_SEQ with no type and startWith 5 gives create sequence ID_SEQ as
        // integer start with 5.
        if (sequence.getAsType() != null && sequence.getAsType().length() > 0) {
            createDDL.append(sequence.getAsType());
        } else {
            createDDL.append(_generator.convertKeywordCase("integer"));
        }
        if (sequence.getStartWith() != null && 
            sequence.getStartWith().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("start with")).append(" ").append(
                    sequence.getStartWith());
        }
        if (sequence.getIncrementBy() != null && 
            sequence.getIncrementBy().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("increment by")).append(" ").append(
                    sequence.getIncrementBy());
        }
        if (sequence.getMinValue() != null && 
            sequence.getMinValue().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("minvalue")).append(" ").append(
                    sequence.getMinValue());
        }
        if (sequence.getMaxValue() != null &&
        	sequence.getMaxValue().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("maxvalue")).append(" ").append(
                    sequence.getMaxValue());
        }
        if (sequence.isCycle() != null) {
            if (sequence.isCycle().booleanValue()) 
                createDDL.append(" ").append(
                    _generator.convertKeywordCase("cycle"));
            else createDDL.append(" ").append(
                _generator.convertKeywordCase("no cycle"));
        }
        if (sequence.getCache() != null && 
            sequence.getCache().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("cache")).append(" ").append(
                    sequence.getCache());
        }
        if (sequence.isOrder() != null) {
            if (sequence.isOrder().booleanValue())
                createDDL.append(" ").append(
                	_generator.convertKeywordCase("order"));
            else createDDL.append(" ").append(
                _generator.convertKeywordCase("no order"));
        }
        return createDDL.toString(); 
    }
    
    /**
     * Builds an Oracle alter statement from the same ERSequence fields as the create form, but
     * without a start with clause, so startWith is never emitted here. With only a name set, the
     * result is just alter sequence plus the optionally schema-qualified name.
     */
    private String alterOracleSequence(ERSequence sequence) {
        StringBuffer createDDL = new StringBuffer();
        createDDL.append(_generator.convertKeywordCase("alter sequence")).append(
            " ");
        if (sequence.getSchema() != null && sequence.getSchema().length() > 0)
            createDDL.append(sequence.getSchema()).append(".");
        createDDL.append(sequence.getName());
        if (sequence.getIncrementBy() != null && 
                sequence.getIncrementBy().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("increment by")).append(" ").append(
                    sequence.getIncrementBy());
        }
        if (sequence.getMaxValue() != null && 
                sequence.getMaxValue().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("maxvalue")).append(" ").append(
                    sequence.getMaxValue());
        }
        if (sequence.getMinValue() != null && 
                sequence.getMinValue().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("minvalue")).append(" ").append(
                    sequence.getMinValue());
        }
        if (sequence.isCycle() != null) {
            if (sequence.isCycle().booleanValue()) 
                createDDL.append(" ").append(
                    _generator.convertKeywordCase("cycle"));
            else createDDL.append(" ").append(
                _generator.convertKeywordCase("nocycle"));
        }
        if (sequence.getCache() != null && sequence.getCache().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("cache")).append(" ").append(
                    sequence.getCache());
        }
        if (sequence.isOrder() != null) {
            if (sequence.isOrder().booleanValue())
                createDDL.append(" ").append(
                    _generator.convertKeywordCase("order"));
            else createDDL.append(" ").append(
                _generator.convertKeywordCase("noorder"));
        }
        return createDDL.toString();
    }
    
    /**
     * DB2 counterpart of the Oracle alter builder: no as clause and no start with, minvalue before
     * maxvalue, and the two-word no cycle and no order.
     */
    private String alterDB2Sequence(ERSequence sequence) {
        StringBuffer createDDL = new StringBuffer();
        createDDL.append(_generator.convertKeywordCase("alter sequence")).append(
            " ");
        if (sequence.getSchema() != null && sequence.getSchema().length() > 0)
            createDDL.append(sequence.getSchema()).append(".");
        createDDL.append(sequence.getName());
        if (sequence.getIncrementBy() != null && 
        	sequence.getIncrementBy().length() > 0) {
            createDDL.append(" ").append(
            	_generator.convertKeywordCase("increment by")).append(" ").append(
                sequence.getIncrementBy());
        }
        if (sequence.getMinValue() != null && 
        	sequence.getMinValue().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("minvalue")).append(" ").append(
                	sequence.getMinValue());
        }
        if (sequence.getMaxValue() != null &&
            sequence.getMaxValue().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("maxvalue")).append(" ").append(
                    sequence.getMaxValue());
        }
        if (sequence.isCycle() != null) {
            if (sequence.isCycle().booleanValue()) 
                createDDL.append(" ").append(
                    _generator.convertKeywordCase("cycle"));
            else createDDL.append(" ").append(
            	_generator.convertKeywordCase("no cycle"));
        }
        if (sequence.getCache() != null && sequence.getCache().length() > 0) {
            createDDL.append(" ").append(
                _generator.convertKeywordCase("cache")).append(" ").append(
                    sequence.getCache());
        }
        if (sequence.isOrder() != null) {
            if (sequence.isOrder().booleanValue())
                createDDL.append(" ").append(
                    _generator.convertKeywordCase("order"));
            else createDDL.append(" ").append(
            	_generator.convertKeywordCase("no order"));
        }
        return createDDL.toString();
    }
    
    /**
     * Generates drop DDL statements for the list of ERSequence objects.
     * Only Oracle and DB2 are supported.
     * 
     * @param sequences the ERSequence objects to generate drop DDL statemens for
     * @param quoteType not used
     * @return the drop DDL statements correspondent to the ERSequence objects,
     *         or null if the database type has no sequence support here
     */
    public String[] generateDropDDL(ERSequence[] sequences, int quoteType) {
        // Both supported types share one drop loop, because drop sequence takes only the
        // optionally schema-qualified name and no options.
        int type = DialectDBTypeMapper.instance().getDBType(
            _dialect.getClass().getName());
        // 16: Oracle, 1024: DB2
        if (type != 16 && type != 1024) 
            return null;
        
        // Each ERSequence becomes exactly one statement at the same index; apart from schema and
        // name, nothing else from the sequence is read.
        String[] ddl = new String[sequences.length];
        for (int i = 0; i < sequences.length; i++) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(_generator.convertKeywordCase("drop sequence")).append(" ");
            if (sequences[i].getSchema() != null && 
                sequences[i].getSchema().length() > 0) {
                buffer.append(sequences[i].getSchema()).append(".");
            }
            buffer.append(sequences[i].getName());
            ddl[i] = buffer.toString();
        }
        return ddl;
    }
    
    /**
     * Produces alter statements, dispatching on database type like generateCreateDDL, with the
     * same one-statement-per-sequence result. It returns null for unsupported types and also
     * requires the dialect to be set first.
     */
    public String[] generateUpdateDDL(ERSequence[] sequences, 
        int quoteType) {
        int type = DialectDBTypeMapper.instance().getDBType(
            _dialect.getClass().getName());
        // 16: Oracle
        if (type == 16) {
            String[] ddl = new String[sequences.length];
            for (int i=0; i<sequences.length; i++) {
                ddl[i] = alterOracleSequence(sequences[i]);
            }
            return ddl;
        // 1024: DB2
        } else if (type == 1024) {
            String[] ddl = new String[sequences.length]; 
            for (int i=0; i<sequences.length; i++) {
                ddl[i] = alterDB2Sequence(sequences[i]);
            }
            return ddl;
        }
        return null;
    }

}
