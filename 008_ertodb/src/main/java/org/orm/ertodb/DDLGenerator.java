/*
 * Turns an ER model into arrays of SQL DDL strings for a Hibernate dialect, then writes them to a
 * file or runs them over JDBC. Each create, drop and update method walks the model's elements in
 * order and picks the kinds it needs. Some SQL is built right here: unique-key and index
 * statements, and the sequences or hilo tables behind ID generators. Other elements go to per-kind
 * helper generators, which the constructor builds once with a reference back to this object. The
 * update methods read the live database through DatabaseMetadata, so only missing tables, views,
 * indexes and foreign keys are created and only stray columns and tables are dropped. The
 * keyword-case and formatting flags on this instance are read while statements are being built, so
 * they must be set before a generate call.
 */
package org.orm.ertodb;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.hibernate.HibernateException;
import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.Oracle9Dialect;
import org.hibernate.dialect.PostgreSQLDialect;
import org.hibernate.util.StringHelper;
import org.orm.ermodel.ERColumn;
import org.orm.ermodel.ERElement;
import org.orm.ermodel.EREntity;
import org.orm.ermodel.ERForeignKey;
import org.orm.ermodel.ERIndex;
import org.orm.ermodel.ERModel;
import org.orm.ermodel.ERProcedure;
import org.orm.ermodel.ERSequence;
import org.orm.ermodel.ERTrigger;
import org.orm.ermodel.ERView;
import org.orm.ertodb.metadata.ColumnMetadata;
import org.orm.ertodb.metadata.DatabaseMetadata;
import org.orm.ertodb.metadata.ForeignKeyMetadata;
import org.orm.ertodb.metadata.TableMetadata;
import org.orm.ormtypemapper.DBTypeUtil;

/**
 * Holds per-instance state: the case and formatting flags, and six helpers that the procedure,
 * trigger and sequence methods reconfigure with setDialect on every call, so the dialect a helper
 * holds is the one from the most recent call that used it.
 */
public class DDLGenerator {

    /**
     * One helper per element kind, each created once in the constructor and reused by every
     * generate call on this instance.
     */
    private TableDDLGenerator _tableDDLGenerator;
    private ForeignKeyDDLGenerator _foreignKeyDDLGenerator;
    private ViewDDLGenerator _viewDDLGenerator;
    private ProcedureDDLGenerator _procedureDDLGenerator;
    private TriggerDDLGenerator _triggerDDLGenerator;
    private SequenceDDLGenerator _sequenceDDLGenerator;

    /**
     * Set only in the constructor and read in this class only through the package-private
     * getDdlOption.
     */
    private final DDLOptions _ddlOption;

    /**
     * The keyword case of the generated SQLs: true converts keywords to
     * uppercase, false to lowercase.
     */
    private boolean _upperCaseSQL;

    /**
     * Whether the generated SQLs should be formatted, default value is false.
     */
    private boolean _formattedSQL;

    /**
     * Builds all six helpers with this instance passed in, so they exist before any generate call
     * and can call back into this object, for example getDdlOption or convertKeywordCase.
     */
    public DDLGenerator(DDLOptions ddlOption) {
        _ddlOption = ddlOption;
        _tableDDLGenerator = new TableDDLGenerator(this);
        _foreignKeyDDLGenerator = new ForeignKeyDDLGenerator(this);
        _procedureDDLGenerator = new ProcedureDDLGenerator(this);
        _viewDDLGenerator = new ViewDDLGenerator(this);
        _triggerDDLGenerator = new TriggerDDLGenerator(this);
        _sequenceDDLGenerator = new SequenceDDLGenerator(this);
    }

    /**
     * Uses a DDLOptions built with true; what that flag controls is decided inside DDLOptions.
     */
    public DDLGenerator() {
        this(new DDLOptions(true));
    }

    /**
     * Package-private so that helper generators in this package can read the options held by the
     * instance that created them.
     */
    DDLOptions getDdlOption() {
        return _ddlOption;
    }

    /**
     * @param statements The DDL statement
     * @param filePath The file name to write to
     */
    public void exportSchema(String[] statements, String filePath) throws IOException {
        // Writes one statement per line and ends each with a semicolon, except a bare go batch
        // separator, which is written as is. The go test trims and lowercases first, so " GO "
        // also counts. An empty array produces an empty file, and an existing file at filePath is
        // overwritten.
        PrintWriter outWriter = null;
        try {
            outWriter = new PrintWriter(new FileWriter(filePath));
            for (int i = 0; i < statements.length; i++) {
                // For "go" statement
                if (statements[i].trim().toLowerCase().equals("go")) {
                    outWriter.println(statements[i]);
                } else {
                    outWriter.println(statements[i] + ";");
                }
            }
            // PrintWriter swallows IOExceptions, so checkError after the loop is the only way a
            // failed write surfaces; it is turned into an IOException here, and the finally block
            // still closes the writer.
            if (outWriter.checkError())
                throw new IOException("Error writing " + filePath);
        } finally {
            if (outWriter != null) {
                outWriter.close();
            }
        }
    }

    /**
     * @param statements The DDL statement
     */
    public void exportSchema(String[] statements, Connection conn) throws SQLException {
        // Runs each statement in array order on one Statement and skips go separators, which are
        // script markers and not SQL. The first failing statement throws SQLException and the rest
        // are not run, but the finally block still closes the Statement. No commit or rollback is
        // issued here, so whether earlier statements persist depends on the connection's
        // auto-commit setting.
        Statement stmt = conn.createStatement();
        try {
            for (int i = 0; i < statements.length; i++) {
                if (!statements[i].trim().toLowerCase().equals("go")) {
                    stmt.executeUpdate(statements[i]);
                }
            }
        } finally {
            stmt.close();
        }
    }

    /**
     * Create procedures DDLs based on an ER model.
     *
     * @param erModel ER model
     * @param dialect Dialect
     * @return DDL commands
     */
    public String[] createProcedures(ERModel erModel, Dialect dialect) {
        // Collects every ERProcedure in model order and hands the whole array to the procedure
        // helper in a single call, together with the model's identifier quoting setting; a model
        // without procedures passes an empty array.
        ArrayList sqls = new ArrayList(30);
        try {
            Vector elements = new Vector(5);
            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof ERProcedure) {
                    elements.add(element);
                }
            }
            int quoteSQLIdentifier = erModel.getQuoteSQLIdentifier();
            // The helper is shared by createProcedures, dropProcedures and updateProcedures, so
            // the dialect for this call is set just before it is used.
            _procedureDDLGenerator.setDialect(dialect);
            String[] procedureSqls = _procedureDDLGenerator.generateCreateDDL((ERProcedure[]) elements.toArray(new ERProcedure[elements.size()]), quoteSQLIdentifier);
            // A null or empty result from the helper yields an empty array rather than null, so
            // callers can always loop over the return value.
            if (procedureSqls != null && procedureSqls.length > 0) {
                for (int i = 0; i < procedureSqls.length; i++) {
                    sqls.add(procedureSqls[i]);
                }
            }
        } finally {
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Create triggers DDLs based on an ER model.
     *
     * @param erModel ER model
     * @param dialect Dialect
     * @return DDL commands
     */
    public String[] createTriggers(ERModel erModel, Dialect dialect) {
        // Same flow as createProcedures, but for ERTrigger elements: triggers are collected in
        // model order, the shared trigger helper gets this call's dialect, and its create
        // statements are copied out.
        ArrayList sqls = new ArrayList(30);
        try {
            Vector elements = new Vector(5);
            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof ERTrigger) {
                    elements.add(element);
                }
            }
            int quoteSQLIdentifier = erModel.getQuoteSQLIdentifier();
            _triggerDDLGenerator.setDialect(dialect);
            String[] triggerSqls = _triggerDDLGenerator.generateCreateDDL((ERTrigger[]) elements.toArray(new ERTrigger[elements.size()]), quoteSQLIdentifier);
            if (triggerSqls != null && triggerSqls.length > 0) {
                for (int i = 0; i < triggerSqls.length; i++) {
                    sqls.add(triggerSqls[i]);
                }
            }
        } finally {
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Create sequences DDLs based on an ER model.
     *
     * @param erModel ER model
     * @param dialect Dialect
     * @return DDL commands
     */
    public String[] createSequences(ERModel erModel, Dialect dialect) {
        // Same flow as createProcedures, but for ERSequence elements and the shared sequence
        // helper; these are the sequences declared in the model, not the ones implied by ID
        // generators.
        ArrayList sqls = new ArrayList(30);
        try {
            Vector elements = new Vector(5);
            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof ERSequence) {
                    elements.add(element);
                }
            }
            int quoteSQLIdentifier = erModel.getQuoteSQLIdentifier();
            _sequenceDDLGenerator.setDialect(dialect);
            String[] sequenceSqls = _sequenceDDLGenerator.generateCreateDDL((ERSequence[]) elements.toArray(new ERSequence[elements.size()]), quoteSQLIdentifier);
            if (sequenceSqls != null && sequenceSqls.length > 0) {
                for (int i = 0; i < sequenceSqls.length; i++) {
                    sqls.add(sequenceSqls[i]);
                }
            }
        } finally {
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Create DB schema DDLs based on an ER model.
     *
     * @param erModel ER model
     * @param dialect Dialect
     * @return DDL commands
     */
    public String[] createSchema(ERModel erModel, Dialect dialect) throws HibernateException, SQLException {
        // Output order: on PostgreSQL the ID-generator objects come first, elsewhere they come
        // last. Then come tables, each followed by its comments, then views. A pass in model order
        // then adds unique-key indexes and ALTER-style foreign keys, and all other index
        // statements come last. Views are emitted only after every table statement.
        boolean isPostgre = dialect instanceof PostgreSQLDialect;
        ArrayList sqls = new ArrayList(30);
        if (isPostgre) {
            // Passing null metadata makes every needed generator sequence or table be emitted,
            // because nothing is checked against a live database.
            String[] tableSqls = generateTablesForIDGenerator(erModel, dialect, null);
            for (int i = 0; i < tableSqls.length; i++) {
                sqls.add(tableSqls[i]);
            }
        }

        try {
            // When the dialect puts foreign keys inside CREATE TABLE, the keys are grouped by
            // reference table name, and an entity receives the list under its own name. For
            // example, a key whose getReferenceTable is "orders" is handed to the entity named
            // "orders". The match is an exact, case-sensitive HashMap lookup. Otherwise the map
            // stays empty and every entity gets null.
            HashMap entity_fk = new HashMap();
            if (dialect.createForeignKeyInCreateTable()) {
                for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                    ERElement element = (ERElement) iter.next();
                    if (element instanceof ERForeignKey) {
                        String refTableName = ((ERForeignKey) element).getReferenceTable();
                        ArrayList fks = (ArrayList) entity_fk.get(refTableName);
                        if (fks == null) {
                            fks = new ArrayList();
                            entity_fk.put(refTableName, fks);
                        }
                        fks.add(element);
                    }
                }
            }

            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof EREntity) {
                    ArrayList fks = (ArrayList) entity_fk.get(element.getName());
                    sqls.add(_tableDDLGenerator.generateCreateDDL((EREntity) element, dialect,
                            (fks == null ? null : (ERForeignKey[]) fks.toArray(new ERForeignKey[fks.size()]))));
                    // Comment statements come right after each table's CREATE, so the table they
                    // annotate already exists.
                    String[] commentDDL = _tableDDLGenerator.generateComment((EREntity) element, dialect);
                    for (int i = 0; i < commentDDL.length; i++) {
                        sqls.add(commentDDL[i]);
                    }
                }
            }

            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof ERView) {
                    // A view's stored create statement is used verbatim, with no keyword-case
                    // conversion or quoting; a view whose statement is null is skipped.
                    String createSql = ((ERView) element).getCreateStmt();
                    if (createSql != null) {
                        sqls.add(createSql);
                    }
                }
            }

            // Read once here and used for every name quoted in the unique-key and index statements
            // below.
            int quoteSQLIdentifier = erModel.getQuoteSQLIdentifier();
            List indexInfos = new ArrayList();
            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof EREntity) {
                    // create unique key
                    EREntity entity = (EREntity) element;
                    // Only dialects that cannot declare unique constraints in CREATE or ALTER
                    // TABLE get a separate create unique index per named unique key, and these are
                    // added straight to the output, ahead of the regular indexes. Example: key uk
                    // on entity orders with columns a and b gives create unique index uk on the
                    // qualified orders (a, b). The key name is not passed through quoteName,
                    // unlike the column names.
                    if (!dialect.supportsUniqueConstraintInCreateAlterTable()) {
                        for (Iterator i = entity.uniqueKeysIterator(); i.hasNext();) {
                            String uniqueKeyName = (String) i.next();
                            StringBuffer sql = new StringBuffer(convertKeywordCase("create unique index "));
                            // With qualifyIndexName false, StringHelper.unqualify keeps only the
                            // text after the last dot, so s.uk_orders becomes uk_orders.
                            sql.append(dialect.qualifyIndexName() ? uniqueKeyName : StringHelper.unqualify(uniqueKeyName));
                            sql.append(convertKeywordCase(" on "));

                            sql.append(DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity.getName(),
                                    dialect, quoteSQLIdentifier)).append(" (");
                            for (Iterator j = entity.uniqueKeyColumnsIterator(uniqueKeyName); j.hasNext();) {
                                sql.append(DDLGeneratorUtil.quoteName((String) j.next(), dialect, quoteSQLIdentifier));
                                if (j.hasNext()) {
                                    sql.append(", ");
                                }
                            }
                            sql.append(")");
                            sqls.add(sql.toString());
                        }
                    }

                    // Add indexes
                    for (Iterator i = entity.indicesIterator(); i.hasNext();) {
                        ERIndex index = (ERIndex) i.next();

                        String idxName = index.getName();
                        IndexInfo idxInfo = new IndexInfo(idxName, index.isUnique(),
                                entity.getName(), entity.getSchema(), index.getTablespace(), index.getFunction());
                        for (Iterator j = index.columnIterator(); j.hasNext();) {
                            String colName = (String) j.next();
                            idxInfo.addColumn(colName);
                        }
                        indexInfos.add(idxInfo);
                    }
                    // When the dialect cannot declare column indexes inside CREATE or ALTER TABLE,
                    // each column flagged isIndex gets its own single-column index named
                    // entity_column. For example, column email in orders gives orders_email. The
                    // index is unique when the column is unique, and it has no tablespace or
                    // function.
                    if (!dialect.supportsIndexConstraintInCreateAlterTable()) {
                        for (Iterator j = entity.elementIterator(); j.hasNext();) {
                            Object o = j.next();
                            if (o instanceof ERColumn) {
                                ERColumn column = (ERColumn) o;
                                if (column.isIndex()) {
                                    String idxName = entity.getName() + "_" + column.getName();
                                    IndexInfo idxInfo = new IndexInfo(idxName, column.isUnique(),
                                            entity.getName(), entity.getSchema(), null, null);
                                    idxInfo.addColumn(column.getName());
                                    indexInfos.add(idxInfo);
                                }
                            }
                        }
                    }
                } else if (element instanceof ERForeignKey && dialect.hasAlterTable()) {
                    String fkSql = _foreignKeyDDLGenerator.generateDDL((ERForeignKey) element, dialect);
                    if (fkSql != null) {
                        sqls.add(fkSql);
                    }
                }

            }

            // Generate DDL for indexes
            for (Iterator iter = indexInfos.iterator(); iter.hasNext();) {
                IndexInfo idxInfo = (IndexInfo) iter.next();
                StringBuffer csql = new StringBuffer(convertKeywordCase("create "));
                if (idxInfo.isUnique()) {
                    csql.append(convertKeywordCase("unique "));
                }
                csql.append(convertKeywordCase("index "));
                String idName = idxInfo.getName();
                csql.append(DDLGeneratorUtil.quoteName(
                        (dialect.qualifyIndexName() ? idName : StringHelper.unqualify(idName)),
                        dialect, quoteSQLIdentifier)).append(" ");
                // With formatting on, the on clause moves to a new line with a two-space indent;
                // the update path renders indexes without this break.
                if (isFormattedSQL()) {
                    csql.append("\n  ");
                }
                csql.append(convertKeywordCase("on ")).append(
                        DDLGeneratorUtil.getQualifiedName(idxInfo.getSchema(), idxInfo.getEntity(),
                        dialect, quoteSQLIdentifier)).append(" (");
                String func = idxInfo.getFunction();
                // The dialect class name is mapped to a numeric type code. Only codes 16 and 256,
                // and only when the index has a non-empty function, put the function text verbatim
                // inside the parentheses. Every other case lists the quoted column names separated
                // by commas.
                int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
                // Only these database types use the index function instead of the column list
                if ((dbType == 16 || dbType == 256)
                        && func != null && func.length() > 0) {
                    csql.append(func);
                } else {
                    Iterator icolIter = idxInfo.columnIterator();
                    while (icolIter.hasNext()) {
                        csql.append(DDLGeneratorUtil.quoteName((String) icolIter.next(), dialect, quoteSQLIdentifier));
                        if (icolIter.hasNext()) {
                            csql.append(", ");
                        }
                    }
                }
                csql.append(")");
                String tablespace = idxInfo.getTablespace();
                // The tablespace clause is added only when the dialect supports tablespaces and
                // the index names a non-empty one.
                if (dialect.supportTablespace() && tablespace != null && tablespace.length() > 0) {
                    csql.append(convertKeywordCase(" tablespace ")).append(DDLGeneratorUtil.quoteName(tablespace, dialect, quoteSQLIdentifier));
                }
                sqls.add(csql.toString());
            }

            // Non-PostgreSQL dialects get their generator sequences or hilo tables after all
            // tables, views, indexes and foreign keys.
            if (!isPostgre) {
                String[] tableSqls = generateTablesForIDGenerator(erModel, dialect, null);
                for (int i = 0; i < tableSqls.length; i++) {
                    sqls.add(tableSqls[i]);
                }
            }
        } finally {
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Create procedures DQL based on an ER model.
     *
     * @param erModel ER model
     * @param dialect Dialect
     * @return DQL commands
     */
    public String[] dropProcedures(ERModel erModel, Dialect dialect) {
        // Mirrors createProcedures, but asks the shared procedure helper for drop statements for
        // every ERProcedure in model order.
        ArrayList sqls = new ArrayList(30);
        try {
            Vector elements = new Vector(5);
            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof ERProcedure) {
                    elements.add(element);
                }
            }

            _procedureDDLGenerator.setDialect(dialect);
            String[] procedureSqls = _procedureDDLGenerator.generateDropDDL((ERProcedure[]) elements.toArray(new ERProcedure[elements.size()]), erModel.getQuoteSQLIdentifier());
            if (procedureSqls != null && procedureSqls.length > 0) {
                for (int i = 0; i < procedureSqls.length; i++) {
                    sqls.add(procedureSqls[i]);
                }
            }
        } finally {
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Create triggers DQL based on an ER model.
     *
     * @param erModel ER model
     * @param dialect Dialect
     * @return DQL commands
     */
    public String[] dropTriggers(ERModel erModel, Dialect dialect) {
        // Mirrors createTriggers, but asks the shared trigger helper for drop statements for every
        // ERTrigger in model order.
        ArrayList sqls = new ArrayList(30);
        try {
            Vector elements = new Vector(5);
            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof ERTrigger) {
                    elements.add(element);
                }
            }

            _triggerDDLGenerator.setDialect(dialect);
            String[] triggerSqls = _triggerDDLGenerator.generateDropDDL((ERTrigger[]) elements.toArray(new ERTrigger[elements.size()]), erModel.getQuoteSQLIdentifier());
            if (triggerSqls != null && triggerSqls.length > 0) {
                for (int i = 0; i < triggerSqls.length; i++) {
                    sqls.add(triggerSqls[i]);
                }
            }
        } finally {
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Create sequences DQL based on an ER model.
     *
     * @param erModel ER model
     * @param dialect Dialect
     * @return DQL commands
     */
    public String[] dropSequences(ERModel erModel, Dialect dialect) {
        // Mirrors createSequences, but asks the shared sequence helper for drop statements for the
        // model's declared sequences.
        ArrayList sqls = new ArrayList(30);
        try {
            Vector elements = new Vector(5);
            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof ERSequence) {
                    elements.add(element);
                }
            }
            _sequenceDDLGenerator.setDialect(dialect);
            String[] sequenceSqls = _sequenceDDLGenerator.generateDropDDL((ERSequence[]) elements.toArray(new ERSequence[elements.size()]), erModel.getQuoteSQLIdentifier());
            if (sequenceSqls != null && sequenceSqls.length > 0) {
                for (int i = 0; i < sequenceSqls.length; i++) {
                    sqls.add(sequenceSqls[i]);
                }
            }
        } finally {
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Create DROP commands for DB schema based on an ER model.
     *
     * @param erModel ER model
     * @param dialect Dialect
     * @return DQL commands
     */
    public String[] dropSchema(ERModel erModel, Dialect dialect) {
        // Output order: generator objects first on non-PostgreSQL dialects, then foreign keys when
        // the dialect drops constraints, then views, then tables, and generator objects last on
        // PostgreSQL. Foreign keys are therefore always dropped before the tables they join.
        boolean isPostgre = dialect instanceof PostgreSQLDialect;
        ArrayList sqls = new ArrayList(30);
        try {
            try {
                if (!isPostgre) {
                    String[] tableSqls = dropTablesForIDGenerator(erModel, dialect);
                    for (int i = 0; i < tableSqls.length; i++) {
                        sqls.add(tableSqls[i]);
                    }
                }
                // Each foreign key is dropped under its own element name, and only when
                // dialect.dropConstraints() is true; otherwise the tables are dropped with their
                // keys still in place.
                if (dialect.dropConstraints()) {
                    for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                        ERElement element = (ERElement) iter.next();
                        // Drop the foreign keys
                        if (element instanceof ERForeignKey) {
                            String fkSql = _foreignKeyDDLGenerator.generateDropSQL((ERForeignKey) element, dialect, element.getName());
                            if (fkSql != null) {
                                sqls.add(fkSql);
                            }
                        }
                    }
                }
                for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                    ERElement element = (ERElement) iter.next();
                    // drop the views
                    if (element instanceof ERView) {
                        // Unlike foreign keys, every view and table adds whatever its helper
                        // returns, with no null check.
                        sqls.add(_viewDDLGenerator.generateDropSQL((ERView) element, dialect));
                    }
                }
                for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                    ERElement element = (ERElement) iter.next();
                    // Drop the tables
                    if (element instanceof EREntity) {
                        sqls.add(_tableDDLGenerator.generateDropSQL((EREntity) element, dialect));
                    }
                }
                if (isPostgre) {
                    String[] tableSqls = dropTablesForIDGenerator(erModel, dialect);
                    for (int i = 0; i < tableSqls.length; i++) {
                        sqls.add(tableSqls[i]);
                    }
                }
            } catch (Exception ex) {
                throw new HibernateException("Error generating the drop schema", ex);
            }
        } finally {
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Drop-side counterpart of generateTablesForIDGenerator, with no database lookups. Sequences
     * declared in the model are seeded into newSequences first, keyed schema.name when a schema is
     * set, otherwise name. A generator whose key equals a declared sequence is then left to the
     * sequence DDL, and keys added later stop two entities that share a generator from being
     * dropped twice.
     */
    private String[] dropTablesForIDGenerator(ERModel erModel, Dialect dialect) {
        ArrayList sqls = new ArrayList();
        Set newSequences = new HashSet();
        for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
            ERElement element = (ERElement) iter.next();
            if (element instanceof ERSequence) {
                ERSequence sequence = (ERSequence) element;
                if (sequence.getSchema() != null && sequence.getSchema().length() > 0) {
                    newSequences.add(sequence.getSchema() + "." + sequence.getName());
                } else {
                    newSequences.add(element.getName());
                }
            }
        }

        for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
            ERElement element = (ERElement) iter.next();
            if (element instanceof EREntity) {
                // Only an entity with exactly one primary-key column that is not also a foreign
                // key has a generator object; composite keys, or a key taken over through a
                // foreign key, give none.
                ArrayList pks = new ArrayList(); // Support only 1 column id
                // Get any ERColumn that is part of the primary key
                for (Iterator iter2 = ((EREntity) element).elementIterator(); iter2.hasNext();) {
                    ERElement e = (ERElement) iter2.next();
                    if (e instanceof ERColumn) {
                        ERColumn col = (ERColumn) e;
                        if (col.isPrimaryKey() && !col.isForeignKey()) {
                            pks.add(col);
                        }
                    }
                }

                if (pks.size() == 1) {
                    ERColumn pk = (ERColumn) pks.get(0);
                    // The generator type depends on the column's own setting, the dialect and
                    // whether the column type is an integer type; needTableForGenerator then keeps
                    // only the types that own a separate database object.
                    String genType = DDLGeneratorUtil.getIDGenerator(pk.getIdGenerator(), dialect, DBTypeUtil.isIntType(pk.getType()));
                    if (needTableForGenerator(genType, dialect)) {
                        // The key combines the entity's schema and name, the generator type and
                        // the column's generator key. It must have the same string form as the
                        // entries in newSequences for the skip to work.
                        String genTableName = DDLGeneratorUtil.getIDGeneratorKey(pk.getEntity().getSchema(), pk.getEntity().getName(), genType, pk.getIdGeneratorKey());
                        if (!newSequences.contains(genTableName)) {
                            String[] tableSqls = dropTableForIDGenerator(genType, genTableName, DDLGeneratorUtil.getDefaultIDTableColumnName(), dialect);
                            if (tableSqls != null) {
                                for (int i = 0; i < tableSqls.length; i++) {
                                    sqls.add(tableSqls[i]);
                                }
                            }
                            newSequences.add(genTableName);
                        }
                    }
                }
            }
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Create procedures DQL based on an ER model.
     *
     * @param erModel ER model
     * @param dialect Dialect
     * @return DQL commands
     */
    public String[] updateProcedures(ERModel erModel, Connection connection, Dialect dialect) {
        // Mirrors createProcedures, but returns the procedure helper's update statements, built
        // from the model's procedures and its quoting setting.
        ArrayList sqls = new ArrayList(30);
        try {
            Vector elements = new Vector(5);
            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof ERProcedure) {
                    elements.add(element);
                }
            }

            _procedureDDLGenerator.setDialect(dialect);
            String[] procedureSqls = _procedureDDLGenerator.generateUpdateDDL((ERProcedure[]) elements.toArray(new ERProcedure[elements.size()]), erModel.getQuoteSQLIdentifier());
            if (procedureSqls != null && procedureSqls.length > 0) {
                for (int i = 0; i < procedureSqls.length; i++) {
                    sqls.add(procedureSqls[i]);
                }
            }
        } finally {
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Create triggers DQL based on an ER model.
     *
     * @param erModel ER model
     * @param dialect Dialect
     * @return DQL commands
     */
    public String[] updateTriggers(ERModel erModel, Connection connection, Dialect dialect) {
        // Mirrors createTriggers, but returns the trigger helper's update statements for the
        // model's triggers.
        ArrayList sqls = new ArrayList(30);
        try {
            Vector elements = new Vector(5);
            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof ERTrigger) {
                    elements.add(element);
                }
            }

            _triggerDDLGenerator.setDialect(dialect);
            String[] triggerSqls = _triggerDDLGenerator.generateUpdateDDL((ERTrigger[]) elements.toArray(new ERTrigger[elements.size()]), erModel.getQuoteSQLIdentifier());
            if (triggerSqls != null && triggerSqls.length > 0) {
                for (int i = 0; i < triggerSqls.length; i++) {
                    sqls.add(triggerSqls[i]);
                }
            }
        } finally {
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Create sequences DQL based on an ER model.
     *
     * @param erModel ER model
     * @param dialect Dialect
     * @return DQL commands
     */
    public String[] updateSequences(ERModel erModel, Connection connection, Dialect dialect) {
        // Mirrors createSequences, but returns the sequence helper's update statements for the
        // model's declared sequences.
        ArrayList sqls = new ArrayList(30);
        try {
            Vector elements = new Vector(5);
            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof ERSequence) {
                    elements.add(element);
                }
            }
            _sequenceDDLGenerator.setDialect(dialect);
            String[] sequenceSqls = _sequenceDDLGenerator.generateUpdateDDL((ERSequence[]) elements.toArray(new ERSequence[elements.size()]), erModel.getQuoteSQLIdentifier());
            if (sequenceSqls != null && sequenceSqls.length > 0) {
                for (int i = 0; i < sequenceSqls.length; i++) {
                    sqls.add(sequenceSqls[i]);
                }
            }
        } finally {
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Update the DB schema DDLs based on an ER model.
     *
     * @param erModel ER model
     * @param dialect Dialect
     * @return DDL commands
     */
    public String[] updateSchema(ERModel erModel, Connection connection, Dialect dialect,
            String defaultSchema, boolean dropExists, ERModel oldERModel) throws HibernateException, SQLException {
        // With dropExists set, the drops computed from oldERModel against the live database come
        // first, so drops precede every create and alter. oldERModel must then be non-null,
        // because its elements are iterated.
        ArrayList sqls = new ArrayList();
        if (dropExists) {
            sqls.addAll(Arrays.asList(updateDropSchema(oldERModel, connection, dialect, defaultSchema)));
        }
        boolean isPostgre = dialect instanceof PostgreSQLDialect;
        try {
            // Database metadata is read through one object, which serves every table, view, index,
            // foreign key and generator lookup in this call.
            DatabaseMetadata dbMetadata = new DatabaseMetadata(connection, dialect);
            if (isPostgre) {
                String[] tableSqls = generateTablesForIDGenerator(erModel, dialect, dbMetadata);
                for (int i = 0; i < tableSqls.length; i++) {
                    sqls.add(tableSqls[i]);
                }
            }

            List indexInfos = new ArrayList();
            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof EREntity) {
                    EREntity entity = (EREntity) element;
                    String schema = entity.getSchema();
                    // On Oracle9Dialect an entity without a schema is looked up under
                    // defaultSchema; the generated SQL still uses the entity's own schema.
                    if (schema == null && (dialect instanceof Oracle9Dialect)) {
                        schema = defaultSchema;
                    }
                    // The last argument is true only when the model's quoting setting equals 2;
                    // the foreign-key and drop lookups use the same test.
                    TableMetadata tableMetadata = dbMetadata.getTableMetadata(
                            schema, element.getName(), (erModel.getQuoteSQLIdentifier() == 2));
                    // A table missing from the database gets a full CREATE. When the dialect
                    // creates foreign keys inline, the CREATE carries the keys whose reference
                    // table equals this entity's name, found by scanning the whole model. Here the
                    // array is empty rather than null when nothing matches.
                    if (tableMetadata == null) {
                        ArrayList fks = new ArrayList();
                        if (dialect.createForeignKeyInCreateTable()) {
                            for (Iterator iter1 = erModel.elementIterator(); iter1.hasNext();) {
                                ERElement element1 = (ERElement) iter1.next();
                                if (element1 instanceof ERForeignKey
                                        && ((ERForeignKey) element1).getReferenceTable().equals(element.getName())) {
                                    fks.add(element1);
                                }
                            }
                        }
                        sqls.add(_tableDDLGenerator.generateCreateDDL((EREntity) element, dialect,
                                (ERForeignKey[]) fks.toArray(new ERForeignKey[fks.size()])));
                    } else {
                        // For an existing table the helper compares the entity with the table's
                        // metadata and returns ALTER statements, so a table that already matches
                        // contributes nothing.
                        String[] alterSqls = _tableDDLGenerator.generateAlterDDL((EREntity) element,
                                tableMetadata, dialect);
                        for (int i = 0; i < alterSqls.length; i++) {
                            sqls.add(alterSqls[i]);
                        }
                    }
                    for (Iterator i = entity.indicesIterator(); i.hasNext();) {
                        ERIndex index = (ERIndex) i.next();

                        String idxName = index.getName();
                        // An index is recorded when the table is new, or when the metadata can
                        // list indexes and none has this name. An existing table whose indexes
                        // cannot be read gets no index statements, so an index that may already
                        // exist is never re-created.
                        if (tableMetadata == null || (tableMetadata.isCanGetIndex()
                                && tableMetadata.getIndexMetadata(idxName) == null)) {
                            IndexInfo idxInfo = new IndexInfo(idxName, index.isUnique(), entity.getName(), entity.getSchema(),
                                    index.getTablespace(), index.getFunction());
                            for (Iterator j = index.columnIterator(); j.hasNext();) {
                                String colName = (String) j.next();
                                idxInfo.addColumn(colName);
                            }
                            indexInfos.add(idxInfo);
                        }
                    }
                    // Column-flag indexes named entity_column are considered for every existing
                    // table, and for new tables only when the dialect cannot declare them in
                    // CREATE TABLE. The same existence check as for explicit indexes applies.
                    if (tableMetadata != null || !dialect.supportsIndexConstraintInCreateAlterTable()) {
                        for (Iterator j = entity.elementIterator(); j.hasNext();) {
                            Object o = j.next();
                            if (o instanceof ERColumn) {
                                ERColumn column = (ERColumn) o;
                                if (column.isIndex()) {
                                    String idxName = entity.getName() + "_" + column.getName();
                                    if (tableMetadata == null || (tableMetadata.isCanGetIndex()
                                            && tableMetadata.getIndexMetadata(idxName) == null)) {
                                        IndexInfo idxInfo = new IndexInfo(idxName, column.isUnique(),
                                                entity.getName(), entity.getSchema(), null, null);
                                        idxInfo.addColumn(column.getName());
                                        indexInfos.add(idxInfo);
                                    }
                                }
                            }
                        }
                    }
                    // Comment statements are emitted for every entity, whether its table was
                    // created or altered.
                    String[] commentDDL = _tableDDLGenerator.generateComment(entity, dialect);
                    for (int i = 0; i < commentDDL.length; i++) {
                        sqls.add(commentDDL[i]);
                    }
                } else if (element instanceof ERView) {
                    // A view is created only when the database has no view of that name and the
                    // model holds a create statement; an existing view is left unchanged.
                    TableMetadata tableMetadata = dbMetadata.getViewMetadata(element.getName());
                    String createSql = ((ERView) element).getCreateStmt();
                    if (tableMetadata == null && createSql != null) {
                        sqls.add(createSql);
                    }
                }
            }
            int quoteSQLIdentifier = erModel.getQuoteSQLIdentifier();
            // Generate DDL for indexes
            for (Iterator iter = indexInfos.iterator(); iter.hasNext();) {
                IndexInfo idxInfo = (IndexInfo) iter.next();
                // Same rendering as in createSchema: create [unique] index name on table (columns
                // or function) [tablespace]. This path never adds the formatting line break before
                // on.
                StringBuffer csql = new StringBuffer(convertKeywordCase("create "));
                if (idxInfo.isUnique()) {
                    csql.append(convertKeywordCase("unique "));
                }
                csql.append(convertKeywordCase("index "));
                String idName = idxInfo.getName();
                csql.append(DDLGeneratorUtil.quoteName(
                        (dialect.qualifyIndexName() ? idName : StringHelper.unqualify(idName)),
                        dialect, quoteSQLIdentifier)).append(convertKeywordCase(" on ")).append(
                        DDLGeneratorUtil.getQualifiedName(idxInfo.getSchema(), idxInfo.getEntity(), dialect, quoteSQLIdentifier)).append(" (");
                String func = idxInfo.getFunction();
                // Same rule as in createSchema: only type codes 16 and 256 with a non-empty
                // function use the function text instead of the column list.
                int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
                // Only these database types use the index function instead of the column list
                if ((dbType == 16 || dbType == 256)
                        && func != null && func.length() > 0) {
                    csql.append(func);
                } else {
                    Iterator icolIter = idxInfo.columnIterator();
                    while (icolIter.hasNext()) {
                        csql.append(DDLGeneratorUtil.quoteName((String) icolIter.next(), dialect, quoteSQLIdentifier));
                        if (icolIter.hasNext()) {
                            csql.append(", ");
                        }
                    }
                }
                csql.append(")");
                String tablespace = idxInfo.getTablespace();
                if (dialect.supportTablespace() && tablespace != null && tablespace.length() > 0) {
                    csql.append(convertKeywordCase(" tablespace ")).append(DDLGeneratorUtil.quoteName(tablespace, dialect, quoteSQLIdentifier));
                }
                sqls.add(csql.toString());
            }

            // Add the foreign keys
            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof ERForeignKey) {
                    ERForeignKey fk = (ERForeignKey) element;
                    // The existence check looks up the foreign key by name in the metadata of the
                    // reference table, not of the table that holds the key. A missing table or a
                    // missing key name yields the ALTER statement, provided the dialect has ALTER
                    // TABLE.
                    TableMetadata tableMetadata = dbMetadata.getTableMetadata(
                            fk.getReferenceSchema(), fk.getReferenceTable(),
                            (erModel.getQuoteSQLIdentifier() == 2));
                    if (dialect.hasAlterTable()
                            && (tableMetadata == null
                            || tableMetadata.getForeignKeyMetadata(fk.getName()) == null)) {
                        String fkSql = _foreignKeyDDLGenerator.generateDDL((ERForeignKey) element, dialect);
                        if (fkSql != null) {
                            sqls.add(fkSql);
                        }
                    }
                }
            }
            // The live metadata is passed in, so generator sequences or tables that already exist
            // are not created again.
            if (!isPostgre) {
                String[] tableSqls = generateTablesForIDGenerator(erModel, dialect, dbMetadata);
                for (int i = 0; i < tableSqls.length; i++) {
                    sqls.add(tableSqls[i]);
                }
            }
        } finally {
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Create drop DB schema DDLs for update based on an ER model.
     *
     * @param erModel ER model
     * @param dialect Dialect
     * @return DDL commands
     */
    public String[] updateDropSchema(ERModel erModel, Connection connection, Dialect dialect, String defaultSchema)
            throws HibernateException, SQLException {
        // Two passes against the live database. First, for each model entity whose table exists,
        // every database column the entity lacks is dropped, after any foreign key that uses it.
        // Second, every database table with no entity of the same name has the foreign keys
        // pointing at it dropped, and then the table itself. Views and tables missing from the
        // database are ignored.
        ArrayList sqls = new ArrayList();
        try {
            DatabaseMetadata dbMetadata = new DatabaseMetadata(connection, dialect);
            for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                ERElement element = (ERElement) iter.next();
                if (element instanceof EREntity) {
                    EREntity table = (EREntity) element;
                    String schema = table.getSchema();
                    if (schema == null && (dialect instanceof Oracle9Dialect)) {
                        schema = defaultSchema;
                    }
                    TableMetadata tableMetadata = dbMetadata.getTableMetadata(
                            schema, element.getName(), (erModel.getQuoteSQLIdentifier() == 2));
                    if (tableMetadata != null) {
                        boolean find;
                        // The shared alter table prefix ends in a space, plus a newline and
                        // two-space indent when formatting is on. The column statements below use
                        // it as is; the foreign-key statements trim it first.
                        StringBuffer alterSql = new StringBuffer(convertKeywordCase("alter table "));
                        alterSql.append(DDLGeneratorUtil.getQualifiedName(table.getSchema(), table.getName(), dialect, erModel.getQuoteSQLIdentifier()));
                        alterSql.append(' ');
                        if (isFormattedSQL()) {
                            alterSql.append("\n  ");
                        }
                        String[] columnNames = tableMetadata.getAllColumnsName();
                        // Each database column name is compared with the lowercased model column
                        // name, and the database name is not lowercased. A match therefore needs
                        // getAllColumnsName to return lowercase names. Example: model column
                        // OrderId matches database column orderid but not OrderId.
                        for (int i = 0; i < columnNames.length; i++) {
                            find = false;
                            for (Iterator iter1 = table.elementIterator(); iter1.hasNext();) {
                                Object o = iter1.next();
                                if (o instanceof ERColumn) {
                                    if (columnNames[i].equals(((ERColumn) o).getName().toLowerCase())) {
                                        find = true;
                                        break;
                                    }
                                }
                            }
                            if (!find) {
                                // If the column missing from the ER model is part of a
                                // foreign key, drop that foreign key before dropping
                                // the column.
                                String[] tableFKs = tableMetadata.getForeignKeys();
                                for (int j = 0; j < tableFKs.length; j++) {
                                    ForeignKeyMetadata fkMetadata = tableMetadata.getForeignKeyMetadata(tableFKs[j]);
                                    ColumnMetadata[] columnMetadata = fkMetadata.getColumns();
                                    for (int k = 0; k < columnMetadata.length; k++) {
                                        if (columnNames[i].equals(columnMetadata[k].getName().toLowerCase())) {
                                            // Trimming removes the trailing space and formatting
                                            // break, so the dialect's drop-foreign-key string
                                            // follows the table name directly.
                                            StringBuffer sb = new StringBuffer(alterSql.toString().trim());
                                            sb.append(convertKeywordCase(dialect.getDropForeignKeyString())).append(
                                                    DDLGeneratorUtil.quoteName(tableMetadata.getForeignKeyMetadata(tableFKs[j]).getName(),
                                                    dialect, erModel.getQuoteSQLIdentifier()));
                                            if (!sqls.contains(sb.toString())) {
                                                sqls.add(sb.toString());
                                            }
                                            break;
                                        }
                                    }
                                }

                                // Each missing column gets its own alter table ... drop column
                                // statement, placed after the foreign-key drops it depends on.
                                StringBuffer sb = new StringBuffer(alterSql.toString());
                                sb.append(convertKeywordCase(dialect.getDropColumnString())).append(' ').append(
                                        DDLGeneratorUtil.quoteName(columnNames[i], dialect, erModel.getQuoteSQLIdentifier()));
                                sqls.add(sb.toString());
                            }
                        }
                    }
                }
            }
            // Table names are lowercased on both sides here, so orders and ORDERS count as the
            // same table, unlike the column check above.
            TableMetadata[] tableMetadata = dbMetadata.getAllTables();
            for (int i = 0; i < tableMetadata.length; i++) {
                boolean find = false;
                String tableName = tableMetadata[i].getName().toLowerCase();
                for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
                    ERElement element = (ERElement) iter.next();
                    if (element instanceof EREntity) {
                        if (tableName.equals(element.getName().toLowerCase())) {
                            find = true;
                            break;
                        }
                    }
                }

                if (!find) {
                    // drop table
                    for (int k = 0; k < tableMetadata.length; k++) {
                        if (i != k) {
                            String fks[] = tableMetadata[k].getForeignKeys();
                            for (int j = 0; j < fks.length; j++) {
                                ForeignKeyMetadata fkMeta = tableMetadata[k].getForeignKeyMetadata(fks[j]);
                                if (fkMeta.getPkTable().toLowerCase().equals(tableMetadata[i].getName().toLowerCase())) {
                                    String dropFKString = convertKeywordCase(dialect.getDropForeignKeyString());
                                    if (dropFKString != null) {
                                        String sql = convertKeywordCase("alter table ")
                                                + DDLGeneratorUtil.getQualifiedName(tableMetadata[k].getSchema(),
                                                tableMetadata[k].getName(), dialect, erModel.getQuoteSQLIdentifier())
                                                + dropFKString
                                                + DDLGeneratorUtil.quoteName(fkMeta.getName(), dialect, erModel.getQuoteSQLIdentifier());
                                        // A key may already have been added by the column pass, so
                                        // it is emitted only once.
                                        if (!sqls.contains(sql)) {
                                            sqls.add(sql);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The table drop comes after all keys pointing at it, and carries no cascade
                    // or if exists clause.
                    sqls.add(new StringBuffer(convertKeywordCase("drop table ")).append(
                            DDLGeneratorUtil.getQualifiedName(tableMetadata[i].getSchema(),
                            tableMetadata[i].getName(), dialect, erModel.getQuoteSQLIdentifier())).toString());
                }
            }
        } finally {
        }
        return (String[]) sqls.toArray(new String[sqls.size()]);
    }

    /**
     * Builds the create statements for ID-generator sequences and hilo tables. The model's
     * declared sequence names are seeded into newSequences so that a generator with the same key
     * is left to the sequence DDL. Each key generated here is added as well, so two entities
     * sharing a key produce the statements once. With null metadata every needed object is
     * generated.
     */
    private String[] generateTablesForIDGenerator(ERModel erModel, Dialect dialect, DatabaseMetadata dbMetadata)
            throws HibernateException, SQLException {
        ArrayList tableSqls = new ArrayList();

        Set newSequences = new HashSet();
        for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
            ERElement element = (ERElement) iter.next();
            if (element instanceof ERSequence) {
                ERSequence sequence = (ERSequence) element;
                if (sequence.getSchema() != null && sequence.getSchema().length() > 0) {
                    newSequences.add(sequence.getSchema() + "." + sequence.getName());
                } else {
                    newSequences.add(element.getName());
                }
            }
        }
        for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
            ERElement element = (ERElement) iter.next();
            if (element instanceof EREntity) {
                // Same single-column rule as the drop side: exactly one primary-key column that is
                // not a foreign key, or no generator object.
                ArrayList pks = new ArrayList(); // Support only 1 column id
                // Get any ERColumn that is part of the primary key
                for (Iterator iter2 = ((EREntity) element).elementIterator(); iter2.hasNext();) {
                    ERElement e = (ERElement) iter2.next();
                    if (e instanceof ERColumn) {
                        ERColumn col = (ERColumn) e;
                        if (col.isPrimaryKey() && !col.isForeignKey()) {
                            pks.add(col);
                        }
                    }
                }

                if (pks.size() == 1) {
                    ERColumn pk = (ERColumn) pks.get(0);
                    String genType = DDLGeneratorUtil.getIDGenerator(pk.getIdGenerator(), dialect, DBTypeUtil.isIntType(pk.getType()));
                    if (needTableForGenerator(genType, dialect)) {
                        String genTableName = DDLGeneratorUtil.getIDGeneratorKey(pk.getEntity().getSchema(), pk.getEntity().getName(), genType, pk.getIdGeneratorKey());
                        if (!newSequences.contains(genTableName)) {
                            // The sequence lookup takes only the part after the last dot, while
                            // the table lookup takes the full key. For example, s.seq_orders is
                            // checked as sequence seq_orders and as table s.seq_orders.
                            String simpleName = genTableName;
                            if (simpleName.indexOf('.') > -1) {
                                simpleName = simpleName.substring(1 + simpleName.lastIndexOf('.'));
                            }
                            // Generation is skipped when either object already exists. In that
                            // case the key is not added to newSequences, and a later entity with
                            // the same key runs the same lookups and reaches the same result.
                            if (dbMetadata == null || !(dbMetadata.isSequence(simpleName) || dbMetadata.isTable(genTableName))) {
                                try {
                                    String[] tableSql = generateTableForIDGenerator(genType, genTableName,
                                            DDLGeneratorUtil.getDefaultIDTableColumnName(), dialect);
                                    if (tableSql != null) {
                                        for (int i = 0; i < tableSql.length; i++) {
                                            tableSqls.add(tableSql[i]);
                                        }
                                    }
                                    newSequences.add(genTableName);
                                } catch (HibernateException ex) {
                                    throw new HibernateException("Error generating table/sequence for ID generator of table " + element.getName(), ex);
                                }
                            }
                        }
                    }
                }
            }
        }
        return (String[]) tableSqls.toArray(new String[tableSqls.size()]);
    }

    /**
     * Exact, case-sensitive comparison: only hilo, sequence and seqhilo return true, and any other
     * string returns false.
     */
    private boolean needTableForGenerator(String genType, Dialect dialect) {
        if (genType.equals("hilo") || genType.equals("sequence") || genType.equals("seqhilo")) {
            return true;
        }
        return false;
    }

    private String[] generateTableForIDGenerator(String generatorType, String generatorTableName,
            String columnName, Dialect dialect) throws HibernateException {
        // Sequence types take the dialect's create-sequence strings and case-convert them whole,
        // then put the name back in its original case by replacing the converted name. Example:
        // with lowercase output, a name Seq_A becomes seq_a in the converted text and is then
        // restored to Seq_A.
        if (generatorType.equals("sequence") || generatorType.equals("seqhilo")) {
            String[] sql = dialect.getCreateSequenceStrings(generatorTableName);
            for (int j = 0; j < sql.length; j++) {
                sql[j] = convertKeywordCase(sql[j]);
                sql[j] = sql[j].replace(convertKeywordCase(generatorTableName), generatorTableName);
            }
            return sql;
        } else if (generatorType.equals("hilo")) {
            // Hilo gets a one-column table of the dialect's INTEGER type, seeded with a single row
            // holding 0. Table and column names are used exactly as given, with no quoting or case
            // conversion. Example: key hi_orders gives create table hi_orders (...) and insert
            // into hi_orders values (0).
            return new String[]{
                        convertKeywordCase("create table ")
                        + generatorTableName + " (" + columnName + " "
                        + dialect.getTypeName(Types.INTEGER) + ")",
                        convertKeywordCase("insert into ") + generatorTableName + convertKeywordCase(" values (0)")};
        }
        // Any other generator type yields null; both callers check for it.
        return null;
    }

    private String[] dropTableForIDGenerator(String generatorType, String generatorTableName,
            String columnName, Dialect dialect) {
        // Sequence types take the dialect's drop-sequence strings, with the same case conversion
        // and name restoration as on the create side.
        if (generatorType.equals("sequence") || generatorType.equals("seqhilo")) {
            String[] sql = dialect.getDropSequenceStrings(generatorTableName);
            for (int j = 0; j < sql.length; j++) {
                sql[j] = convertKeywordCase(sql[j]);
                sql[j] = sql[j].replace(convertKeywordCase(generatorTableName), generatorTableName);
            }
            return sql;
        } else if (generatorType.equals("hilo")) {
            // The if exists clause is placed before or after the name, or left out, depending on
            // the dialect, and the dialect's cascade string always follows the name.
            StringBuffer sb = new StringBuffer(convertKeywordCase("drop table "));
            if (dialect.supportsIfExistsBeforeTableName()) {
                sb.append(convertKeywordCase("if exists "));
            }
            sb.append(generatorTableName).append(dialect.getCascadeConstraintsString());
            if (dialect.supportsIfExistsAfterTableName()) {
                sb.append(convertKeywordCase(" if exists"));
            }
            return new String[]{sb.toString()};
        }
        // Unknown generator types yield null, which dropTablesForIDGenerator skips.
        return null;
    }

    /**
     * Conver the keyword according to the case option.
     *
     * @param str The keyword to be converted.
     * @return The converted keyword.
     */
    public String convertKeywordCase(String str) {
        // Converts the whole string, so callers pass only keywords and append names afterwards,
        // except on the sequence path, which restores the name. With the flag at its default of
        // false, every keyword comes out lowercase.
        if (_upperCaseSQL) {
            return str.toUpperCase();
        } else {
            return str.toLowerCase();
        }
    }

    /**
     * @param useUpperCase true if the generated SQLs should be in upper case.
     */
    public void setUpperCaseSQL(boolean useUpperCase) {
        // Read each time a statement is built, so changing it between calls changes only later
        // output.
        _upperCaseSQL = useUpperCase;
    }

    /**
     * @return Returns the upperCase.
     */
    public boolean isUpperCaseSQL() {
        return _upperCaseSQL;
    }

    /**
     * @return true If the sql is formatted.
     */
    public boolean isFormattedSQL() {
        // In this class the flag only adds a line break in createSchema index statements and in
        // the alter table prefix of updateDropSchema.
        return _formattedSQL;
    }

    /**
     * @param formattedSQL Wether the generated SQLs should be formatted.
     */
    public void setFormattedSQL(boolean formattedSQL) {
        // Like the case flag, it takes effect only for statements built after the call.
        this._formattedSQL = formattedSQL;
    }
}
