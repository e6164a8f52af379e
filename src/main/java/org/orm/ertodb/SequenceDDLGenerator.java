/*
 * Builds SQL sequence statements (create, alter, drop) from ERSequence model objects for three
 * database types, chosen by passing the configured Hibernate Dialect's class name to
 * DialectDBTypeMapper. Each generate method returns one statement string per input sequence, in
 * input order, or null when the mapped type is none of the three. Private builders for each
 * database assemble a StringBuffer clause by clause, skipping clauses whose values are null or
 * empty. Every keyword goes through the shared DDLGenerator's convertKeywordCase. setDialect must
 * be called before any generate method, since each one reads the dialect's class.
 */
package org.orm.ertodb;

import org.hibernate.dialect.Dialect;
import org.orm.ermodel.ERSequence;

/**
 * Generator to generate sequence DDL
 */
public class SequenceDDLGenerator {
    /**
     * Shared generator whose convertKeywordCase is applied to every SQL keyword written here, so
     * keyword casing follows its settings; it is assigned only in the constructor.
     */
    private DDLGenerator _generator;
    /**
     * Dialect whose class name picks the target database type; it stays null until setDialect is
     * called, and every generate method dereferences it, so calling one first throws
     * NullPointerException.
     */
    private Dialect _dialect;

    /**
     * Sequence DDL Generator
     * @param generator DDL generator
     */
    public SequenceDDLGenerator(DDLGenerator generator) {
        // The generator is stored as given with no null check; a null here surfaces later as a
        // NullPointerException at the first keyword conversion, not at construction.
        _generator = generator;
    }

    /**
     * Get the Hibernate Dialect
     * @return Hibernate Dialect
     */
    public Dialect getDialect() {
        return _dialect;
    }

    /**
     * Set the Hibernate Dialect
     * @param dialect Hibernate Dialect
     */
    public void setDialect(Dialect dialect) {
        // Replacing the dialect changes which branch later generate calls take; no database type
        // is cached, so each call looks it up again.
        this._dialect = dialect;
    }

    /**
     * Generate Sequence create DDL
     * @param sequences Sequences to generate DDL for
     * @param quoteType not used
     * @return DDL, or null if the database type has no sequences
     */
    public String[] generateCreateDDL(ERSequence[] sequences, int quoteType) {
		// The type is looked up fresh on each call from the dialect's runtime class name; a null
		// dialect throws NullPointerException here.
		int dbtype = DialectDBTypeMapper.instance().getDBType(_dialect.getClass().getName());
        // 16: Oracle, 1024: DB2, 256: PostgreSQL
        if (dbtype == 16) {
            // Each branch fills an array the same length as the input, so ddl[i] is the statement
            // for sequences[i]; an empty input yields an empty array, while a null input throws at
            // sequences.length.
            String ddl[] = new String[sequences.length];
            for (int i = 0; i < sequences.length; i++) {
                ddl[i] = generateOracleSequence(sequences[i]);
            }
            return ddl;
        } else if (dbtype == 1024) {
            String ddl[] = new String[sequences.length];
            for (int i = 0; i < sequences.length; i++) {
                ddl[i] = generateDB2Sequence(sequences[i]);
            }
            return ddl;
        } else if (dbtype == 256) {
            String ddl[] = new String[sequences.length];
            for (int i = 0; i < sequences.length; i++) {
                ddl[i] = generatePostgresSequence(sequences[i]);
            }
            return ddl;
        } else {
            // Null, not an empty array, marks an unsupported type, so callers must test for null
            // before iterating; this branch never touches the sequences argument, so a null array
            // passes through without error.
            return null;
        }
    }

    /**
     * Clause order is start with, increment by, maxvalue, minvalue, cycle, cache, order. Example:
     * schema "HR", name "EMP_SEQ", startWith "1", incrementBy "5", isCycle false and everything
     * else null gives "create sequence HR.EMP_SEQ start with 1 increment by 5 nocycle", with each
     * keyword as returned by convertKeywordCase.
     */
    private String generateOracleSequence(ERSequence sequence) {
        StringBuffer ddl = new StringBuffer();
        ddl.append(_generator.convertKeywordCase("create sequence")).append(" ");
        // A null or empty schema leaves the name unqualified; schema and name are appended
        // verbatim, without quoting or case conversion.
        if (sequence.getSchema() != null && sequence.getSchema().length() > 0) {
            ddl.append(sequence.getSchema()).append(".");
        }
        ddl.append(sequence.getName());
        // String-valued options are copied as text without numeric validation; a null or empty
        // value drops the whole clause rather than writing an empty value.
        if (sequence.getStartWith() != null && sequence.getStartWith().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("start with")).append(" ").append(sequence.getStartWith());
        }
        if (sequence.getIncrementBy() != null && sequence.getIncrementBy().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("increment by")).append(" ").append(sequence.getIncrementBy());
        }
        if (sequence.getMaxValue() != null && sequence.getMaxValue().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("maxvalue")).append(" ").append(sequence.getMaxValue());
        }
        if (sequence.getMinValue() != null && sequence.getMinValue().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("minvalue")).append(" ").append(sequence.getMinValue());
        }
        // isCycle is tri-state: null omits the clause, while true or false is unboxed and written
        // as cycle or the single-word nocycle.
        if (sequence.isCycle() != null) {
            if (sequence.isCycle()) {
                ddl.append(" ").append(_generator.convertKeywordCase("cycle"));
            } else {
                ddl.append(" ").append(_generator.convertKeywordCase("nocycle"));
            }
        }
        if (sequence.getCache() != null && sequence.getCache().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("cache")).append(" ").append(sequence.getCache());
        }
        // The same tri-state rule applies to ordering, using the single-word noorder for false.
        if (sequence.isOrder() != null) {
            if (sequence.isOrder()) {
                ddl.append(" ").append(_generator.convertKeywordCase("order"));
            } else {
                ddl.append(" ").append(_generator.convertKeywordCase("noorder"));
            }
        }
        return ddl.toString();
    }

    /**
     * Unlike the other create builders, this one always writes an as clause right after the name
     * and puts minvalue before maxvalue; cycle and order set to false use the two-word forms no
     * cycle and no order.
     */
    private String generateDB2Sequence(ERSequence sequence) {
        StringBuffer ddl = new StringBuffer();
        ddl.append(_generator.convertKeywordCase("create sequence")).append(" ");
        if (sequence.getSchema() != null && sequence.getSchema().length() > 0) {
            ddl.append(sequence.getSchema()).append(".");
        }
        ddl.append(sequence.getName());
        ddl.append(" ").append(_generator.convertKeywordCase("as")).append(" ");
        // A missing type falls back to the keyword integer, so a sequence with only the name "S"
        // gives "create sequence S as integer"; a given type is appended verbatim without case
        // conversion.
        if (sequence.getAsType() != null && sequence.getAsType().length() > 0) {
            ddl.append(sequence.getAsType());
        } else {
            ddl.append(_generator.convertKeywordCase("integer"));
        }
        if (sequence.getStartWith() != null && sequence.getStartWith().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("start with")).append(" ").append(sequence.getStartWith());
        }
        if (sequence.getIncrementBy() != null && sequence.getIncrementBy().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("increment by")).append(" ").append(sequence.getIncrementBy());
        }
        if (sequence.getMinValue() != null && sequence.getMinValue().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("minvalue")).append(" ").append(sequence.getMinValue());
        }
        if (sequence.getMaxValue() != null && sequence.getMaxValue().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("maxvalue")).append(" ").append(sequence.getMaxValue());
        }
        if (sequence.isCycle() != null) {
            if (sequence.isCycle()) {
                ddl.append(" ").append(_generator.convertKeywordCase("cycle"));
            } else {
                ddl.append(" ").append(_generator.convertKeywordCase("no cycle"));
            }
        }
        if (sequence.getCache() != null && sequence.getCache().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("cache")).append(" ").append(sequence.getCache());
        }
        if (sequence.isOrder() != null) {
            if (sequence.isOrder()) {
                ddl.append(" ").append(_generator.convertKeywordCase("order"));
            } else {
                ddl.append(" ").append(_generator.convertKeywordCase("no order"));
            }
        }
        return ddl.toString();
    }

    /**
     * Clause order here is increment by, minvalue, maxvalue, start with, cache, cycle; no order
     * clause is ever written, and isOrder is not read.
     */
    private String generatePostgresSequence(ERSequence sequence) {
        StringBuffer ddl = new StringBuffer();
        ddl.append(_generator.convertKeywordCase("create sequence")).append(" ");
        if (sequence.getSchema() != null && sequence.getSchema().length() > 0) {
            ddl.append(sequence.getSchema()).append(".");
        }
        ddl.append(sequence.getName());
        if (sequence.getIncrementBy() != null && sequence.getIncrementBy().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("increment by")).append(" ").append(sequence.getIncrementBy());
        }
        // Bounds are always stated: an absent value becomes no minvalue or no maxvalue instead of
        // being omitted, so a sequence with only the name "S" gives "create sequence S no minvalue
        // no maxvalue".
        if (sequence.getMinValue() != null && sequence.getMinValue().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("minvalue")).append(" ").append(sequence.getMinValue());
        } else {
            ddl.append(" ").append(_generator.convertKeywordCase("no minvalue"));
        }
        if (sequence.getMaxValue() != null && sequence.getMaxValue().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("maxvalue")).append(" ").append(sequence.getMaxValue());
        } else {
            ddl.append(" ").append(_generator.convertKeywordCase("no maxvalue"));
        }
        if (sequence.getStartWith() != null && sequence.getStartWith().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("start with")).append(" ").append(sequence.getStartWith());
        }
        if (sequence.getCache() != null && sequence.getCache().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("cache")).append(" ").append(sequence.getCache());
        }
        // False yields the two-word no cycle; null omits the clause.
        if (sequence.isCycle() != null) {
            if (sequence.isCycle()) {
                ddl.append(" ").append(_generator.convertKeywordCase("cycle"));
            } else {
                ddl.append(" ").append(_generator.convertKeywordCase("no cycle"));
            }
        }
        return ddl.toString();
    }

    /**
     * Builds the alter form with the create builder's clauses minus start with, in the order
     * increment by, maxvalue, minvalue, cycle, cache, order; getStartWith is never read, so a
     * start value on the model produces nothing here.
     */
    private String alterOracleSequence(ERSequence sequence) {
        StringBuffer ddl = new StringBuffer();
        ddl.append(_generator.convertKeywordCase("alter sequence")).append(" ");
        if (sequence.getSchema() != null && sequence.getSchema().length() > 0) {
            ddl.append(sequence.getSchema()).append(".");
        }
        ddl.append(sequence.getName());
        if (sequence.getIncrementBy() != null && sequence.getIncrementBy().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("increment by")).append(" ").append(sequence.getIncrementBy());
        }
        if (sequence.getMaxValue() != null && sequence.getMaxValue().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("maxvalue")).append(" ").append(sequence.getMaxValue());
        }
        if (sequence.getMinValue() != null && sequence.getMinValue().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("minvalue")).append(" ").append(sequence.getMinValue());
        }
        if (sequence.isCycle() != null) {
            if (sequence.isCycle()) {
                ddl.append(" ").append(_generator.convertKeywordCase("cycle"));
            } else {
                ddl.append(" ").append(_generator.convertKeywordCase("nocycle"));
            }
        }
        if (sequence.getCache() != null && sequence.getCache().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("cache")).append(" ").append(sequence.getCache());
        }
        if (sequence.isOrder() != null) {
            if (sequence.isOrder()) {
                ddl.append(" ").append(_generator.convertKeywordCase("order"));
            } else {
                ddl.append(" ").append(_generator.convertKeywordCase("noorder"));
            }
        }
        return ddl.toString();
    }

    /**
     * Alter form with neither an as type nor start with; minvalue precedes maxvalue, and false
     * flags use no cycle and no order.
     */
    private String alterDB2Sequence(ERSequence sequence) {
        StringBuffer ddl = new StringBuffer();
        ddl.append(_generator.convertKeywordCase("alter sequence")).append(" ");
        if (sequence.getSchema() != null && sequence.getSchema().length() > 0) {
            ddl.append(sequence.getSchema()).append(".");
        }
        ddl.append(sequence.getName());
        if (sequence.getIncrementBy() != null && sequence.getIncrementBy().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("increment by")).append(" ").append(sequence.getIncrementBy());
        }
        if (sequence.getMinValue() != null && sequence.getMinValue().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("minvalue")).append(" ").append(sequence.getMinValue());
        }
        if (sequence.getMaxValue() != null && sequence.getMaxValue().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("maxvalue")).append(" ").append(sequence.getMaxValue());
        }
        if (sequence.isCycle() != null) {
            if (sequence.isCycle()) {
                ddl.append(" ").append(_generator.convertKeywordCase("cycle"));
            } else {
                ddl.append(" ").append(_generator.convertKeywordCase("no cycle"));
            }
        }
        if (sequence.getCache() != null && sequence.getCache().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("cache")).append(" ").append(sequence.getCache());
        }
        if (sequence.isOrder() != null) {
            if (sequence.isOrder()) {
                ddl.append(" ").append(_generator.convertKeywordCase("order"));
            } else {
                ddl.append(" ").append(_generator.convertKeywordCase("no order"));
            }
        }
        return ddl.toString();
    }

    /**
     * Alter form without start with or ordering; like the matching create builder it always
     * restates bounds, so a bare sequence "S" still yields "alter sequence S no minvalue no
     * maxvalue".
     */
    private String alterPostgresSequence(ERSequence sequence) {
        StringBuffer ddl = new StringBuffer();
        ddl.append(_generator.convertKeywordCase("alter sequence")).append(" ");
        if (sequence.getSchema() != null && sequence.getSchema().length() > 0) {
            ddl.append(sequence.getSchema()).append(".");
        }
        ddl.append(sequence.getName());
        if (sequence.getIncrementBy() != null && sequence.getIncrementBy().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("increment by")).append(" ").append(sequence.getIncrementBy());
        }
        if (sequence.getMinValue() != null && sequence.getMinValue().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("minvalue")).append(" ").append(sequence.getMinValue());
        } else {
            ddl.append(" ").append(_generator.convertKeywordCase("no minvalue"));
        }
        if (sequence.getMaxValue() != null && sequence.getMaxValue().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("maxvalue")).append(" ").append(sequence.getMaxValue());
        } else {
            ddl.append(" ").append(_generator.convertKeywordCase("no maxvalue"));
        }
        if (sequence.getCache() != null && sequence.getCache().length() > 0) {
            ddl.append(" ").append(_generator.convertKeywordCase("cache")).append(" ").append(sequence.getCache());
        }
        if (sequence.isCycle() != null) {
            if (sequence.isCycle()) {
                ddl.append(" ").append(_generator.convertKeywordCase("cycle"));
            } else {
                ddl.append(" ").append(_generator.convertKeywordCase("no cycle"));
            }
        }
        return ddl.toString();
    }

    /**
     * Generate drop sequence DDL
     * @param sequences Sequences to generate DDL for
     * @param quoteType not used
     * @return DDL, or null if the database type has no sequences
     */
    public String[] generateDropDDL(ERSequence[] sequences, int quoteType) {
		// Same dialect-to-type lookup as generateCreateDDL; all three supported types share one
		// drop syntax, so no per-type builder is called.
		int dbtype = DialectDBTypeMapper.instance().getDBType(_dialect.getClass().getName());
        // 16: Oracle, 1024: DB2, 256: PostgreSQL
        if (dbtype == 16 || dbtype == 1024 || dbtype == 256) {
            // One statement per input sequence in input order; only schema and name are read and
            // all options are ignored, so a sequence "S" in schema "HR" gives "drop sequence
            // HR.S".
            String ddl[] = new String[sequences.length];
            StringBuffer sb;
            for (int i = 0; i < sequences.length; i++) {
                sb = new StringBuffer();
                sb.append(_generator.convertKeywordCase("drop sequence")).append(" ");
                if (sequences[i].getSchema() != null && sequences[i].getSchema().length() > 0) {
                    sb.append(sequences[i].getSchema()).append(".");
                }
                sb.append(sequences[i].getName());
                ddl[i] = sb.toString();
            }
            return ddl;
        } else {
            // As with create, an unsupported type returns null rather than an empty array.
            return null;
        }
    }

    /**
     * Generate sequence update DDL
     * @param sequences Sequences to generate UPDATE DDL for
     * @param quoteType not used
     * @return DDL, or null if the database type has no sequences
     */
    public String[] generateUpdateDDL(ERSequence[] sequences, int quoteType) {
		// Dispatches to the alter builders, so each statement contains only the options its
		// builder reads; with no options set, alterOracleSequence and alterDB2Sequence emit just
		// "alter sequence" and the qualified name.
		int dbtype = DialectDBTypeMapper.instance().getDBType(_dialect.getClass().getName());
        // 16: Oracle, 1024: DB2, 256: PostgreSQL
        if (dbtype == 16) {
            String ddl[] = new String[sequences.length];
            for (int i = 0; i < sequences.length; i++) {
                ddl[i] = alterOracleSequence(sequences[i]);
            }
            return ddl;
        } else if (dbtype == 1024) {
            String ddl[] = new String[sequences.length];
            for (int i = 0; i < sequences.length; i++) {
                ddl[i] = alterDB2Sequence(sequences[i]);
            }
            return ddl;
        } else if (dbtype == 256) {
            String ddl[] = new String[sequences.length];
            for (int i = 0; i < sequences.length; i++) {
                ddl[i] = alterPostgresSequence(sequences[i]);
            }
            return ddl;
        } else {
            // Null for unsupported types, matching generateCreateDDL and generateDropDDL.
            return null;
        }
    }
}
