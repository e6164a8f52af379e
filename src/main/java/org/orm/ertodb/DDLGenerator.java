/*
 * Turns an ER model into ordered DDL statements for a Hibernate dialect. It can create a whole
 * schema, drop it, or update a live database by comparing the model with metadata read through a
 * JDBC connection. Table, foreign key, view, procedure, trigger and sequence statements are
 * delegated to per-kind generators that each receive this instance, so they share its options and
 * its keyword case and formatting flags; index, unique key, full text index and ID generator
 * statements are assembled here. Create and update results are sorted by kind into a
 * DDLStatementCollection, and a ProgressMonitor gets its maximum before any statement is built. An
 * update can start with a drop pass whose DropSchemaContext, recording dropped foreign keys, later
 * decides which existing foreign keys are created again.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.dialect.DerbyDialect;
import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.MySQLDialect;
import org.hibernate.dialect.Oracle8iDialect;
import org.hibernate.dialect.Oracle9Dialect;
import org.hibernate.dialect.PostgreSQL81Dialect;
import org.hibernate.dialect.PostgreSQLDialect;
import org.hibernate.internal.util.StringHelper;
import org.orm.ProgressMonitor;
import org.orm.ermodel.ERColumn;
import org.orm.ermodel.ERElement;
import org.orm.ermodel.EREntity;
import org.orm.ermodel.ERForeignKey;
import org.orm.ermodel.ERFullTextIndex;
import org.orm.ermodel.ERFullTextIndexColumn;
import org.orm.ermodel.ERIndex;
import org.orm.ermodel.ERIndexColumn;
import org.orm.ermodel.ERModel;
import org.orm.ermodel.ERProcedure;
import org.orm.ermodel.ERSequence;
import org.orm.ermodel.ERTrigger;
import org.orm.ermodel.ERView;
import org.orm.ertodb.metadata.ColumnMetadata;
import org.orm.ertodb.metadata.DatabaseMetadata;
import org.orm.ertodb.metadata.ForeignKeyMetadata;
import org.orm.ertodb.metadata.IndexMetadata;
import org.orm.ertodb.metadata.TableMetadata;
import org.orm.ertodb.metadata.UniqueConstraintMetadata;
import org.orm.ormtypemapper.DBTypeUtil;

/**
 * Helper class for generating DDL to create, drop or update a database schema from an ER model.
 * Uses the model classes as well as several Hibernate classes.
 * 
 */
public class DDLGenerator {

    /**
     * Helper generators, each constructed with a back reference to this instance. The procedure,
     * trigger and sequence generators are handed the dialect with setDialect right before each
     * call that uses them, while the table, view and foreign key generators take the dialect as a
     * call argument.
     */
    private TableDDLGenerator _tableDDLGenerator;
    private ForeignKeyDDLGenerator _foreignKeyDDLGenerator;
    private ViewDDLGenerator _viewDDLGenerator;
    private ProcedureDDLGenerator _procedureDDLGenerator;
    private TriggerDDLGenerator _triggerDDLGenerator;
    private SequenceDDLGenerator _sequenceDDLGenerator;
    /**
     * Options shared with the helper generators through getDdlOption; in this class they supply
     * the name given to indexes on columns flagged as index, and decide whether index comments are
     * emitted.
     */
    private final DDLOptions _ddlOption;
    /**
     * Read by convertKeywordCase for every keyword fragment; false by default, so keywords come
     * out lowercase until setUpperCaseSQL(true) is called.
     */
    private boolean _upperCaseSQL;
    /**
     * When true, a line break and indentation are inserted before the on clause of create index
     * and after the table name of alter table statements built for unique keys and constraints;
     * false by default.
     */
    private boolean _formattedSQL;

    /**
     * Constructs a DDLGenerator with a default DDLOption
     */
    public DDLGenerator() {
        // Delegates to the options constructor so the helper generators are built the same way by
        // both constructors.
        this(new DDLOptions(true,false));
    }

    /**
     * Constructs a DDLGenerator using given DDLOptions
     * @param option DDLOptions
     */
    public DDLGenerator(DDLOptions option) {
        // The options are stored before the helpers are built, so they are already in place when
        // each helper constructor receives this instance.
        this._ddlOption = option;
        this._tableDDLGenerator = new TableDDLGenerator(this);
        this._foreignKeyDDLGenerator = new ForeignKeyDDLGenerator(this);
        this._procedureDDLGenerator = new ProcedureDDLGenerator(this);
        this._viewDDLGenerator = new ViewDDLGenerator(this);
        this._triggerDDLGenerator = new TriggerDDLGenerator(this);
        this._sequenceDDLGenerator = new SequenceDDLGenerator(this);
    }
    
    /**
     * Package-private accessor through which the helper generators in this package reach the
     * shared options.
     */
    DDLOptions getDdlOption() {
        return _ddlOption;
    }

    /**
     * Writes the given SQL statements to a file, terminating each with ";" except "go" lines.
     * 
     * @param sql
     *                  String[]
     * @param outputfile
     *                  String
     */
    public void exportSchema(String[] sql, String outputfile) throws IOException {

        // A statement that equals go after trimming and lowercasing is written unchanged as a
        // batch separator; every other statement gets a trailing semicolon. For example {"create
        // table t (a int)", " GO "} is written as "create table t (a int);" followed by " GO ".
        PrintWriter pw = null;

        try {
            pw = new PrintWriter(new FileWriter(outputfile)); // Do not append to an existing file

            // A null entry in the array would fail on trim with a NullPointerException, leaving
            // the file partly written but still closed by the finally block.
            for (int i = 0; i < sql.length; i++) {
                if (sql[i].trim().toLowerCase().equals("go")) {
                    pw.println(sql[i]);
                } else {
                    pw.println(sql[i] + ";");
                }
            }
            // PrintWriter does not throw on write errors, so checkError, which also flushes the
            // writer, is the way a failed write turns into an IOException here.
            if (pw.checkError())
                throw new IOException("Error writing " + outputfile);
        } finally {

            // pw stays null when the FileWriter could not be opened; that IOException then
            // propagates with nothing to close.
            if (pw != null) {
                pw.close();
            }

        }
    }

    /**
     * Runs the specified DDL against the given Connection, skipping "go" lines.
     * 
     * @param sql
     *                  String[]
     * @param con
     *                  Connection
     */
    public void exportSchema(String[] sql, Connection con) throws SQLException {

        // One Statement runs the lines in array order and skips go separators, which are client
        // batch markers rather than SQL. The first failing statement throws SQLException and stops
        // the loop; no commit or rollback is done here, so what remains applied depends on the
        // connection's own settings.
        Statement stment = con.createStatement();

        try {

            for (int i = 0; i < sql.length; i++) {
                if (!sql[i].trim().toLowerCase().equals("go")) {
                    stment.executeUpdate(sql[i]);
                }
            }
        } finally {
            // Closed in finally so the Statement is released even when one of the updates fails.
            stment.close();
        }

    }

    /**
     * Creates the DDL to create the procedures.
     * 
     * @return String[]
     */
    public String[] createProcedures(ERModel erModel, Dialect dialect) {
        // Procedures are gathered in model iteration order and passed as one array to the
        // procedure generator; a null or empty result from it yields an empty array here rather
        // than null.
        ArrayList ddl = new ArrayList(30);
        int quoteSQLIdentifier;
        try {

            Vector procedures = new Vector(5);
            Iterator i = erModel.elementIterator();
            ERElement e;
            while (i.hasNext()) {
                e = (ERElement) i.next();

                if (e instanceof ERProcedure) {
                    procedures.add(e);
                }
            }

            // The model's identifier quoting mode is handed to the generator unchanged.
            quoteSQLIdentifier = erModel.getQuoteSQLIdentifier();
            _procedureDDLGenerator.setDialect(dialect);
            String[] stmts = _procedureDDLGenerator.generateCreateDDL((ERProcedure[]) procedures.toArray(new ERProcedure[procedures.size()]),
                    quoteSQLIdentifier);

            if (stmts != null && stmts.length > 0) {
                for (int j = 0; j < stmts.length; j++) {
                    ddl.add(stmts[j]);
                }
            }

        } finally {
        }

        return (String[]) ddl.toArray(new String[ddl.size()]);
    }

    /**
     * Creates the DDL to create the triggers.
     * 
     * @return String[]
     */
    public String[] createTriggers(ERModel erModel, Dialect dialect) {
        // Same pattern as createProcedures, applied to the ERTrigger elements of the model.
        ArrayList ddl = new ArrayList(30);
        int quoteSQLIdentifier;
        try {

            Vector triggers = new Vector(5);
            Iterator i = erModel.elementIterator();
            ERElement e;
            while (i.hasNext()) {
                e = (ERElement) i.next();

                if (e instanceof ERTrigger) {
                    triggers.add(e);
                }
            }

            quoteSQLIdentifier = erModel.getQuoteSQLIdentifier();
            _triggerDDLGenerator.setDialect(dialect);
            String[] stmts = _triggerDDLGenerator.generateCreateDDL((ERTrigger[]) triggers.toArray(new ERTrigger[triggers.size()]), quoteSQLIdentifier);

            if (stmts != null && stmts.length > 0) {
                for (int j = 0; j < stmts.length; j++) {
                    ddl.add(stmts[j]);
                }
            }

        } finally {
        }

        return (String[]) ddl.toArray(new String[ddl.size()]);
    }

    /**
     * Creates the DDL to create the sequences.
     * 
     * @return String[]
     */
    public String[] createSequences(ERModel erModel, Dialect dialect) {
        // Same pattern as createProcedures, applied to the ERSequence elements of the model.
        ArrayList ddl = new ArrayList(30);
        int quoteSQLIdentifier;
        try {

            Vector sequences = new Vector(5);
            Iterator i = erModel.elementIterator();
            ERElement e;
            while (i.hasNext()) {
                e = (ERElement) i.next();

                if (e instanceof ERSequence) {
                    sequences.add(e);
                }
            }

            quoteSQLIdentifier = erModel.getQuoteSQLIdentifier();
            _sequenceDDLGenerator.setDialect(dialect);
            String[] stmts = _sequenceDDLGenerator.generateCreateDDL((ERSequence[]) sequences.toArray(new ERSequence[sequences.size()]), quoteSQLIdentifier);

            if (stmts != null && stmts.length > 0) {
                for (int j = 0; j < stmts.length; j++) {
                    ddl.add(stmts[j]);
                }
            }

        } finally {
        }

        return (String[]) ddl.toArray(new String[ddl.size()]);
    }

    /**
     * Generates the DDL to create the schema for the contents of the ER Model
     * 
     * @param dialect
     *                  a Hibernate dialect class
     * @throws SQLException
     */
    public DDLStatementCollection createSchema(ERModel erModel, Dialect dialect) throws HibernateException, SQLException {
        // Overload that reports no progress by passing ProgressMonitor.NULL.
        return createSchema(erModel, dialect, ProgressMonitor.NULL);
    }

    /**
     * Generates the DDL to create the schema for the contents of the ER Model
     * 
     * @param dialect
     *                  a Hibernate dialect class
     * @throws SQLException
     */
    public DDLStatementCollection createSchema(ERModel erModel, Dialect dialect, ProgressMonitor monitor) throws HibernateException, SQLException {
        // The maximum counts every entity, view and foreign key. Views without a create statement,
        // and foreign keys when the dialect has no alter table, never advance progress, so the
        // last reported value can stay below this maximum.
        int maxProgress = 0;
        Iterator i = erModel.elementIterator();
        while (i.hasNext()) {
            ERElement e = (ERElement) i.next();
            if (e instanceof EREntity || e instanceof ERView || e instanceof ERForeignKey) {
                maxProgress++;
            }
        }
        monitor.maxProgressCalculated(maxProgress);
        int progress = 0;
        // The Postgres check decides where ID generator statements go: for Postgres dialects they
        // are put at the start of the collection, before any table, and for the others they follow
        // the indexes further down.
        boolean isPostgres = (dialect instanceof PostgreSQLDialect);

        int quoteSQLIdentifier;
        List indexList;
        String[] statements;
        DDLStatementCollection ddlStatementCollection = new DDLStatementCollection();
        // No DatabaseMetadata is passed, so every needed generator table or sequence is created
        // without checking whether it already exists.
        if (isPostgres) {
            statements = generateTablesForIDGenerator(erModel, dialect, null, erModel.getQuoteSQLIdentifier());
            for (int j = 0; j < statements.length; j++) {
                ddlStatementCollection.addUnknownStatement(statements[j]);
            }
        }

        try {
            // key is the name of referenced table
            HashMap fkMap = new HashMap();
            // When the dialect declares foreign keys inside create table, keys are grouped under
            // the name of the table they reference. For example a key from ORDERS to CUSTOMER is
            // stored under CUSTOMER and handed over when CUSTOMER is generated. Otherwise fkMap
            // stays empty and each table gets null.
            if (DialectSupport.createForeignKeyInCreateTable(dialect)) {
                i = erModel.elementIterator();
                while (i.hasNext()) {
                    ERElement e = (ERElement) i.next();
                    if (e instanceof ERForeignKey) {
                        ERForeignKey fk = (ERForeignKey) e;
                        String refTable = fk.getReferenceTable();
                        ArrayList list = (ArrayList) fkMap.get(refTable);
                        if (list == null) {
                            list = new ArrayList();
                            fkMap.put(refTable, list);
                        }
                        list.add(fk);
                    }
                }
            }

            // Generate DDL for EREntity
            // fkMap can be used to generate fk for tables specified
            String comments[];
            // Tables are generated in model order; each entity's comment statements follow its
            // table statements, and each entity advances progress by one.
            i = erModel.elementIterator();
            while (i.hasNext()) {
                ERElement e = (ERElement) i.next();
                if (e instanceof EREntity) {
                    ArrayList list = (ArrayList) fkMap.get(e.getName());
                    _tableDDLGenerator.generateCreateDDL(ddlStatementCollection, (EREntity) e, dialect, list == null ? null : (ERForeignKey[]) list.toArray(new ERForeignKey[list
                            .size()]));
                    // Comments are generated without a connection or table metadata, since nothing
                    // is compared with an existing database when creating.
                    comments = _tableDDLGenerator.generateComment((EREntity) e, dialect, null, false,null);
                    for (int j = 0; j < comments.length; j++) {
                        ddlStatementCollection.addTableStatement(comments[j]);
                    }
                    progress++;
                    monitor.progressUpdate(progress);
                }
            }

            // Generate views DDL
            // We need to do dependency analysis here.
            List views = new ArrayList();
            // Views without a create statement are left out entirely, so they produce no statement
            // and no progress.
            i = erModel.elementIterator();
            while (i.hasNext()) {
                ERElement e = (ERElement) i.next();
                if (e instanceof ERView && ((ERView) e).getCreateStmt() != null) {
                    views.add(e);
                }
            }

            // reorder works on the list in place, and the loop below reads that same list, so the
            // views come out after the views they depend on.
            ViewDependencyAnalyzer.reorder(views, dialect);

            for (Iterator viewIt = views.iterator(); viewIt.hasNext();) {
                ERView view = (ERView)viewIt.next();
                ddlStatementCollection.addViewStatement(view.getCreateStmt());
                progress++;
                monitor.progressUpdate(progress);
            }

            quoteSQLIdentifier = erModel.getQuoteSQLIdentifier();

            // Index statements are collected as IndexInfo objects across all entities first and
            // emitted together once every entity has been seen.
            indexList = new ArrayList();

            // Generate DDL for unique keys and collect indexes
            i = erModel.elementIterator();
            while (i.hasNext()) {
                ERElement e = (ERElement) i.next();
                if (e instanceof EREntity) {
                    EREntity entity = (EREntity) e;
                    // for dialects don't support unique constraint,
                    // we create unique index instead
                    if (!dialect.supportsUniqueConstraintInCreateAlterTable()) {
                        // For dialects without unique constraints in create or alter table, each
                        // named unique key becomes a create unique index statement. The name keeps
                        // its qualifier when the dialect qualifies index names and is not
                        // Postgres; otherwise StringHelper.unqualify reduces a key such as s.uk_a
                        // to uk_a. Column names are quoted per the model's quoting mode and joined
                        // with a comma.
                        Iterator uKeyIter = entity.uniqueKeysIterator();
                        while (uKeyIter.hasNext()) {
                            String uniqueKeyName = (String) uKeyIter.next();
                            StringBuffer str = new StringBuffer(convertKeywordCase("create unique index ")).append(dialect.qualifyIndexName() && !(dialect instanceof PostgreSQLDialect) ? uniqueKeyName : StringHelper.unqualify(uniqueKeyName))
                                    .append(convertKeywordCase(" on ")).append(
                                            DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity.getName(), dialect, quoteSQLIdentifier)).append(
                                            " (");
                            Iterator colIter = entity.uniqueKeyColumnsIterator(uniqueKeyName);
                            while (colIter.hasNext()) {
                                String colName = (String) colIter.next();
                                str.append(DDLGeneratorUtil.quoteName(colName, dialect, quoteSQLIdentifier));
                                if (colIter.hasNext()) {
                                    str.append(", ");
                                }
                            }
                            str.append(")");
                            ddlStatementCollection.addIndexStatement(str.toString());
                        }
                    }

                    // Tracks names per entity: a second ERIndex with an already seen name in the
                    // same table produces no further statement, and a column-level index whose
                    // generated name equals a declared index name is skipped too.
                    HashSet indexNames = new HashSet();
                    Iterator indexIter = entity.indicesIterator();
                    while (indexIter.hasNext()) {
                        ERIndex index = (ERIndex) indexIter.next();
                        String indexName = index.getName();
                        // skip an index name already processed for this table
                        if (!indexNames.contains(indexName)) {
                            indexNames.add(indexName);
                            // The index settings are copied into an IndexInfo together with the
                            // table name and schema, so generateCreateIndex needs nothing but this
                            // object.
                            IndexInfo indexInfo = new IndexInfo(indexName, index.isUnique(), 
                                    index.isFullText(), index.isBitmap(), entity.getName(), entity.getSchema(), index.getTablespace(),
                                    index.getFunction(), index.getClustered(),index.getCriteria(), index.getDdlClauses(), index.getComment());

                            Iterator cit = index.columnIterator();
                            while (cit.hasNext()) {
                                ERIndexColumn c = (ERIndexColumn) cit.next();
                                indexInfo.addColumn(c);
                            }
                            indexList.add(indexInfo);
                        }
                    }

                    // When the dialect cannot declare indexes inline in create or alter table,
                    // each column flagged as index gets a single-column index named by the
                    // options' unnamed index rule from the table and column names; otherwise no
                    // separate statement is made here for such columns.
                    if (!DialectSupport.supportsIndexConstraintInCreateAlterTable(dialect)) {
                        Iterator cs = entity.elementIterator();
                        while (cs.hasNext()) {
                            Object c = cs.next();
                            if (c instanceof ERColumn) {
                                ERColumn column = (ERColumn) c;
                                if (column.isIndex()) {
                                    String indexName = this._ddlOption.getUnnamedIndexName(entity.getName(), column.getName());
                                    if (!indexNames.contains(indexName)) {
                                        indexNames.add(indexName);
                                        // A column index carries no full text, bitmap, tablespace,
                                        // function, criteria, clauses or comment, and clustered 0
                                        // means no clustered keyword; it is unique exactly when
                                        // the column is unique.
                                        IndexInfo indexInfo = new IndexInfo(indexName, column.isUnique(), false,false, entity.getName(), entity.getSchema(), null,null,0,null, null, null);
                                        indexInfo.addColumn(new ERIndexColumn(column.getName()));
                                        indexList.add(indexInfo);
                                    }

                                }

                            }

                        }
                    }
                }
            }

            // The dialect's class name is mapped to a numeric database type code, and the index
            // branches below are chosen by that code. For code 33554432 no create index statements
            // are emitted, though the list is still built.
            int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
            if (dbType != 33554432) {
                Iterator iter = indexList.iterator();
                while (iter.hasNext()) {
                    IndexInfo index = (IndexInfo) iter.next();
                    String[] createIndexSQL = generateCreateIndex(dialect, quoteSQLIdentifier, index);

                    for (int j = 0; j < createIndexSQL.length; j++) {
                        ddlStatementCollection.addIndexStatement(createIndexSQL[j]);
                    }
                }
            }

            // generate full text index for each table
            if (dbType == 8 || dbType == 2097152) {
                // Full text indexes are emitted from each entity's ERFullTextIndex for type codes
                // 8 and 2097152, after the regular indexes.
                i = erModel.elementIterator();
                while (i.hasNext()) {
                    ERElement e = (ERElement) i.next();
                    if (e instanceof EREntity) {
                        EREntity entity = (EREntity) e;
                        ERFullTextIndex index = entity.getFullTextIndex();
                        if (index != null) {
                            ddlStatementCollection.addIndexStatement(generateCreateFullTextIndex(dialect, quoteSQLIdentifier, entity, index));
                        }
                    }
                }
            }

            // For dialects other than Postgres, generator tables and sequences come after the
            // indexes and before the foreign keys.
            if (!isPostgres) {
                statements = generateTablesForIDGenerator(erModel, dialect, null, quoteSQLIdentifier);
                for (int j = 0; j < statements.length; j++) {
                    ddlStatementCollection.addUnknownStatement(statements[j]);
                }
            }

            // Generate DDL for ERForeignKey
            i = erModel.elementIterator();
            while (i.hasNext()) {
                ERElement e = (ERElement) i.next();
                // Foreign keys are emitted as separate statements when the dialect has alter
                // table; a null from the generator adds nothing but still advances progress.
                if (e instanceof ERForeignKey && dialect.hasAlterTable()) {
                    String ddl = _foreignKeyDDLGenerator.generateDDL((ERForeignKey) e, dialect);
                    if (ddl != null) {
                        ddlStatementCollection.addFKStatement(ddl);
                    }
                    progress++;
                    monitor.progressUpdate(progress);
                    // for MySQL, remove the first non-unique index whose columns
                    // match the foreign key columns from the index list
                    if (dialect instanceof MySQLDialect) {
                        // A match needs the same number of columns, the same names in the same
                        // positions and no descending column. For example a key on (a, b) matches
                        // a non-unique index on (a asc, b) but not one on (b, a) or (a, b desc).
                        // At most one index is removed per foreign key, because of the break.
                        String[] fkColumn = ((ERForeignKey) e).getColumns();
                        for (Iterator iterator = indexList.iterator(); iterator.hasNext();) {
                            IndexInfo indexInfo = (IndexInfo) iterator.next();
                            if (!indexInfo.isUnique()) {
                                ERIndexColumn[] indexColumn = indexInfo.getColumns();
                                if (fkColumn.length == indexColumn.length) {
                                    boolean mysqlFKConstraint = true;
                                    for (int k = 0; k < fkColumn.length; k++) {
                                        if (!fkColumn[k].equals(indexColumn[k].getColumnName()) 
                                                || indexColumn[k].getOrder() == 2) {
                                            mysqlFKConstraint = false;
                                        }
                                    }
                                    if (mysqlFKConstraint) {
                                        iterator.remove();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } finally {
        }
        return ddlStatementCollection;
    }

    /**
     * Generate create full text index statement
     * @param dialect
     *                  Dialect used
     * @param quoteSQLIdentifier
     *                  quoting mode for SQL identifiers
     * @param entity
     *                  EREntity
     * @param fullTextIndex
     *                  ERFullTextIndex
     * @return the create full text index statement
     */
    private String generateCreateFullTextIndex(Dialect dialect, int quoteSQLIdentifier, EREntity entity, ERFullTextIndex fullTextIndex) {
        // Builds "create fulltext index on table (columns) key index K", then an optional on
        // clause and an optional with clause. Traced with unquoted names: column title, key index
        // pk_doc, catalog cat1, no filegroup and stoplist off gives "create fulltext index on doc
        // (title) key index pk_doc on cat1 with stoplist = off".
        StringBuffer sql = new StringBuffer(convertKeywordCase("create fulltext index on ")).append(
                DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity.getName(), dialect, quoteSQLIdentifier));
        String columnName, option;
        Iterator iter = fullTextIndex.columnIterator();
        // With no columns the parenthesised list is left out altogether instead of emitting empty
        // parentheses; a column's option, when set, follows its name after a space.
        if (iter.hasNext()) {
            sql.append(" (");
            while (iter.hasNext()) {
                ERFullTextIndexColumn column = ((ERFullTextIndexColumn) iter.next());
                columnName = column.getColumnName();
                sql.append(DDLGeneratorUtil.quoteName(columnName, dialect, quoteSQLIdentifier));
                option = column.getOption();
                if (option != null && option.length() > 0) {
                    sql.append(" ").append(option);
                }
                if (iter.hasNext()) {
                    sql.append(", ");
                }
            }
            sql.append(")");
        }
        // add key index clause
        sql.append(convertKeywordCase(" key index ")).append(fullTextIndex.getKeyIndex());

        // add optional on clause
        String fullTextCatalog = fullTextIndex.getFulltextCatalogName();
        String filegroup = fullTextIndex.getFilegroup();

        // The key index name is appended as stored, without quoting. The on clause has four cases:
        // neither value set adds nothing, a catalog alone gives "on cat", a filegroup alone gives
        // "on (filegroup fg)", and both give "on (cat, filegroup fg)"; the filegroup is quoted but
        // the catalog is not.
        if (filegroup == null || filegroup.length() == 0) {
            if (fullTextCatalog != null && fullTextCatalog.length() > 0) {
                sql.append(convertKeywordCase(" on ")).append(fullTextCatalog);
            }
        } else {
            if (fullTextCatalog == null || fullTextCatalog.length() == 0) {
                sql.append(convertKeywordCase(" on (filegroup ")).append(DDLGeneratorUtil.quoteName(filegroup, dialect, quoteSQLIdentifier)).append(")");
            } else {
                sql.append(convertKeywordCase(" on (")).append(fullTextCatalog).append(convertKeywordCase(", filegroup ")).append(
                        DDLGeneratorUtil.quoteName(filegroup, dialect, quoteSQLIdentifier)).append(")");
            }
        }

        // add with clause for what ever options available
        StringBuffer withClause = new StringBuffer();
        // Change tracking, stoplist and search property list are appended in that order, separated
        // by commas; the with keyword is added when at least one of them is set.
        String changeTracking = fullTextIndex.getChangeTracking();
        String stoplist = fullTextIndex.getStoplist();
        String searchPropertyList = fullTextIndex.getSearchPropertyList();
        if (changeTracking != null && changeTracking.length() > 0) {
            withClause.append(convertKeywordCase("change_tracking = ")).append(changeTracking);
        }
        if (stoplist != null && stoplist.length() > 0) {
            if (withClause.length() > 0) {
                withClause.append(", ");
            }
            withClause.append(convertKeywordCase("stoplist = ")).append(stoplist);
        }
        if (searchPropertyList != null && searchPropertyList.length() > 0) {
            if (withClause.length() > 0) {
                withClause.append(", ");
            }
            withClause.append(convertKeywordCase("search property list = ")).append(searchPropertyList);
        }
        if (withClause.length() > 0) {
            sql.append(convertKeywordCase(" with ")).append(withClause.toString());
        }
        return sql.toString();
    }

    /**
     * Generate create index statement
     * @param dialect
     * @param quoteSQLIdentifier
     * @param index
     * @return the create index statement, followed by a comment statement if any
     */
    private String[] generateCreateIndex(Dialect dialect, int quoteSQLIdentifier, IndexInfo index) {
        // A functional index, one with a non-empty function, is built for type codes 16, 256 and
        // 64; for any other code an empty array is returned and the index produces no statement.
        int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
        String function = index.getFunction();
        boolean isFunctionalIndex = (function != null && function.length() > 0);
        if (isFunctionalIndex && (dbType != 16) &&(dbType != 256) && (dbType != 64)) {
            return new String[0];
        }

        List sql = new ArrayList();
        // The keyword after create is chosen in order: unique wins over fulltext and bitmap, so a
        // unique full text index gets unique alone. fulltext is added for codes 2, 1048576 and
        // 16777216, and bitmap for code 16.
        StringBuffer str = new StringBuffer(convertKeywordCase("create "));
        // check Unique/Bitmap/Fulltext
        if (index.isUnique()) {
            str.append(convertKeywordCase("unique ")); 
        } else if (index.isFulltext() && (dbType == 2 || dbType == 1048576 || dbType == 16777216)) {
                str.append(convertKeywordCase("fulltext "));
        } else if (index.isBitmap() && dbType == 16) {
            str.append(convertKeywordCase("bitmap "));
        }
        // check clustered
        int clustered = index.getClustered();
        // Clustered 1 and 2 give clustered or nonclustered for codes 8, 2097152, 64 and 128. Code
        // 2048 writes cluster before index for 1 only, code 1024 appends cluster after the
        // tablespace further down, and any other value or code adds nothing.
        if (clustered != 0) {
            if (dbType == 8 || dbType == 2097152 || dbType == 64 || dbType == 128) {
                if (clustered == 1) {
                    str.append(convertKeywordCase("clustered "));
                } else if (clustered == 2) {
                    str.append(convertKeywordCase("nonclustered "));
                }
            } else if (dbType == 2048 && clustered == 1) {
                str.append(convertKeywordCase("cluster "));
            }
        }
        
        str.append(convertKeywordCase("index "));
        String indexName = index.getName();
        // The stored name is unqualified first and then prefixed with the index's schema when the
        // dialect qualifies index names and is not Postgres. For example s.ix_a on schema s
        // becomes s.ix_a in the first case and ix_a in the second, before quoting.
        if (dialect.qualifyIndexName() && !(dialect instanceof PostgreSQLDialect)) {
            indexName = DDLGeneratorUtil.getQualifiedName(index.getSchema(), StringHelper.unqualify(indexName), dialect, quoteSQLIdentifier);
        } else {
            indexName = DDLGeneratorUtil.getQualifiedName(null, StringHelper.unqualify(indexName), dialect, quoteSQLIdentifier);
        }
        str.append(indexName).append(" ");

        // With formatting on, the on clause starts on a new indented line.
        if (_formattedSQL) {
            str.append("\n  ");
        }

        str.append(convertKeywordCase("on "))
                .append(DDLGeneratorUtil.getQualifiedName(index.getSchema(), index.getEntity(), dialect, quoteSQLIdentifier)).append(" (");

        // The function text is inserted verbatim in place of the column list, so for a functional
        // index the declared columns are not used.
        if (isFunctionalIndex) {
            str.append(function);
        } else {
            Iterator iter = index.columnIterator();
            while (iter.hasNext()) {
                ERIndexColumn column = (ERIndexColumn) iter.next();
                str.append(DDLGeneratorUtil.quoteName(column.getColumnName(), dialect, quoteSQLIdentifier));
                // Order 1 adds asc and 2 adds desc; any other value adds nothing, which leaves the
                // database default order.
                if (column.getOrder() == 1) {
                    str.append(" asc");
                } else if (column.getOrder() == 2) {
                    str.append(" desc");
                }
                if (iter.hasNext()) {
                    str.append(", ");
                }
            }
        }
        str.append(")");
        // handle filtered index
        if (dbType == 8 || dbType == 2097152 || dbType == 256) {
            // A filter condition is appended as a where clause for codes 8, 2097152 and 256, as
            // written in the model.
            String criteria = index.getCriteria();
            if (criteria != null && criteria.length() > 0) {
                str.append(convertKeywordCase(" where ")).append(criteria);
            }
        }
        
        // include table space information
        String tableSpace = index.getTablespace();
        // The tablespace clause is added when the dialect has a tablespace keyword and the index
        // names a tablespace; the keyword is case converted but the tablespace name is appended as
        // stored.
        String createTableInTablespaceKeyword = DialectSupport.getCreateTableInTablespaceKeyword(dialect);
        if (createTableInTablespaceKeyword != null && tableSpace != null && tableSpace.length() > 0) {
            str.append(" ").append(convertKeywordCase(createTableInTablespaceKeyword)).append(" ").append(tableSpace);
        }
    
        // This applies to code 1024 with clustered 1, putting cluster after the tablespace clause.
        if(clustered != 0 && dbType == 1024 && clustered ==1){
            str.append(convertKeywordCase(" cluster"));
        }
        
        // include ddl clauses
        String ddlClauses = index.getDdlClauses();
        // Extra DDL clauses from the model are appended last and unchanged.
        if (ddlClauses != null && ddlClauses.length() > 0) {
            str.append(" ").append(ddlClauses);
        }
        
        sql.add(str.toString());
        // check comment
        if (this._ddlOption.isGenerateCommment() && dialect.supportsCommentOn()
                && (dialect instanceof PostgreSQL81Dialect)) {
            // A comment statement is added after the create statement when comments are enabled
            // and the dialect is a PostgreSQL81Dialect that supports comment on. Single quotes are
            // doubled, so it's becomes it''s, and the index name is quoted as stored without a
            // schema.
            String comment = index.getComment();
            if (comment != null && comment.length() > 0) {
                comment = comment.replaceAll("'", "''");
                sql.add(new StringBuffer(convertKeywordCase("comment on index ")).append(DDLGeneratorUtil.quoteName(index.getName(), dialect, quoteSQLIdentifier)).append(
                        convertKeywordCase(" is '")).append(comment).append("'").toString());
            }
        }
        return (String[]) sql.toArray(new String[sql.size()]);
    }

    /**
     * Creates the DDL to drop the procedures.
     * 
     * @return String[]
     */
    public String[] dropProcedures(ERModel erModel, Dialect dialect) {
        // Gathers procedures like createProcedures but asks the generator for drop statements.
        ArrayList ddl = new ArrayList(30);

        try {

            Vector procedures = new Vector(5);
            Iterator i = erModel.elementIterator();
            ERElement e;
            while (i.hasNext()) {
                e = (ERElement) i.next();

                if (e instanceof ERProcedure) {
                    procedures.add(e);
                }
            }

            _procedureDDLGenerator.setDialect(dialect);
            String[] stmts = _procedureDDLGenerator.generateDropDDL((ERProcedure[]) procedures.toArray(new ERProcedure[procedures.size()]), erModel
                    .getQuoteSQLIdentifier());

            if (stmts != null && stmts.length > 0) {
                for (int j = 0; j < stmts.length; j++) {
                    ddl.add(stmts[j]);
                }
            }

        } finally {
        }

        return (String[]) ddl.toArray(new String[ddl.size()]);
    }

    /**
     * Creates the DDL to drop the triggers.
     * 
     * @return String[]
     */
    public String[] dropTriggers(ERModel erModel, Dialect dialect) {
        // Same pattern as dropProcedures, applied to the ERTrigger elements of the model.
        ArrayList ddl = new ArrayList(30);

        try {

            Vector triggers = new Vector(5);
            Iterator i = erModel.elementIterator();
            ERElement e;
            while (i.hasNext()) {
                e = (ERElement) i.next();

                if (e instanceof ERTrigger) {
                    triggers.add(e);
                }
            }

            _triggerDDLGenerator.setDialect(dialect);
            String[] stmts = _triggerDDLGenerator.generateDropDDL((ERTrigger[]) triggers.toArray(new ERTrigger[triggers.size()]), erModel.getQuoteSQLIdentifier());

            if (stmts != null && stmts.length > 0) {
                for (int j = 0; j < stmts.length; j++) {
                    ddl.add(stmts[j]);
                }
            }

        } finally {
        }

        return (String[]) ddl.toArray(new String[ddl.size()]);
    }

    /**
     * Creates the DDL to drop the sequences.
     * 
     * @return String[]
     */
    public String[] dropSequences(ERModel erModel, Dialect dialect) {
        // Same pattern as dropProcedures, applied to the ERSequence elements of the model.
        ArrayList ddl = new ArrayList(30);

        try {

            Vector sequences = new Vector(5);
            Iterator i = erModel.elementIterator();
            ERElement e;
            while (i.hasNext()) {
                e = (ERElement) i.next();

                if (e instanceof ERSequence) {
                    sequences.add(e);
                }
            }

            _sequenceDDLGenerator.setDialect(dialect);
            String[] stmts = _sequenceDDLGenerator.generateDropDDL((ERSequence[]) sequences.toArray(new ERSequence[sequences.size()]), erModel.getQuoteSQLIdentifier());

            if (stmts != null && stmts.length > 0) {
                for (int j = 0; j < stmts.length; j++) {
                    ddl.add(stmts[j]);
                }
            }

        } finally {
        }

        return (String[]) ddl.toArray(new String[ddl.size()]);
    }

    /**
     * Overload that reports no progress by passing ProgressMonitor.NULL.
     */
    public DDLStatementCollection dropSchema(ERModel erModel, Dialect dialect) {
        return dropSchema(erModel, dialect, ProgressMonitor.NULL); 
    }

    /**
     * Generates the DDL to drop the schema.
     * 
     * @return a DDLStatementCollection; throws a HibernateException if generation failed
     */
    public DDLStatementCollection dropSchema(ERModel erModel, Dialect dialect, ProgressMonitor monitor) {
        // Ten units are reserved for the ID generator pass, plus one per entity, view and foreign
        // key. Foreign keys advance progress only when the dialect drops constraints, so the final
        // value can fall short of the maximum.
        int maxProgress = 10;
        Iterator i = erModel.elementIterator();
        while (i.hasNext()) {
            ERElement e = (ERElement) i.next();
            if (e instanceof EREntity || e instanceof ERView || e instanceof ERForeignKey) {
                maxProgress++;
            }
        }
        monitor.maxProgressCalculated(maxProgress);
        int progress = 0;
        ERElement e;
        // The drop order is: ID generator objects for dialects other than Postgres, then foreign
        // keys, then views, then tables, then ID generator objects for Postgres dialects.
        boolean isPostgres = (dialect instanceof PostgreSQLDialect);

        DDLStatementCollection ddlStatementCollection = new DDLStatementCollection();
        try {

            // Drop tables created for ID generator
            if (!isPostgres) {
                // Table and view drops, and ID generator drops, are all placed among the table
                // statements of the collection.
                String[] statements = dropTablesForIDGenerator(erModel, dialect);
                for (int j = 0; j < statements.length; j++) {
                    ddlStatementCollection.addTableStatement(statements[j]);
                }
                progress+=10;
                monitor.progressUpdate(progress);
            }

            // Foreign key drops are emitted when the dialect reports that constraints must be
            // dropped before tables; otherwise foreign keys are neither dropped nor counted.
            if (dialect.dropConstraints()) {
                Iterator j = erModel.elementIterator();
                while (j.hasNext()) {
                    e = (ERElement) j.next();
                    if (e instanceof ERForeignKey) {
                        String ddl = _foreignKeyDDLGenerator.generateDropSQL((ERForeignKey) e, dialect, e.getName());
                        if (ddl != null) {
                            ddlStatementCollection.addFKStatement(ddl);
                        }
                        progress++;
                        monitor.progressUpdate(progress);
                    }
                }
            }

            // Generate views DDL
            // We need to do dependency analysis here.
            List views = new ArrayList();
            // Unlike createSchema, every view is included here, even one without a create
            // statement.
            Iterator j = erModel.elementIterator();
            while (j.hasNext()) {
                ERElement v = (ERElement) j.next();
                if (v instanceof ERView) {
                    views.add(v);
                }
            }
            ViewDependencyAnalyzer.reorder(views, dialect);
            // Reversing the dependency order puts views that depend on others ahead of the views
            // they use, so each is dropped before the views it depends on.
            Collections.reverse(views);
            for (Iterator viewIt = views.iterator(); viewIt.hasNext();) {
                ERView view = (ERView)viewIt.next();
                ddlStatementCollection.addTableStatement(_viewDDLGenerator.generateDropSQL(view, dialect));
                progress++;
                monitor.progressUpdate(progress);
            }

            j = erModel.elementIterator();
            while (j.hasNext()) {
                e = (ERElement) j.next();
                if (e instanceof EREntity) {
                    ddlStatementCollection.addTableStatement(_tableDDLGenerator.generateDropSQL((EREntity) e, dialect));
                    progress++;
                    monitor.progressUpdate(progress);
                }
            }
			if (isPostgres) {
                String[] statements = dropTablesForIDGenerator(erModel, dialect);
                for (int k = 0; k < statements.length; k++) {
                    ddlStatementCollection.addTableStatement(statements[k]);
                }
                progress+=10;
                monitor.progressUpdate(progress);
			}

        } catch (Exception e1) {
            // Any exception raised while building the statements, runtime exceptions included, is
            // wrapped in a HibernateException with this message.
            throw new HibernateException("Error generating the drop schema", e1);
        } finally {
        }

        return ddlStatementCollection;
    }

    /**
     * Mirrors generateTablesForIDGenerator to drop the sequences or hilo tables behind
     * single-column generated primary keys; it reads nothing from the database.
     */
    private String[] dropTablesForIDGenerator(ERModel model, Dialect dialect) {

        ArrayList ddl = new ArrayList();
        // Seeded with the model's own sequences, as schema.name when a schema is set and as the
        // bare name otherwise, so generator keys naming a model sequence are skipped here and left
        // to dropSequences. Each handled key is added too, so a key shared by several tables is
        // dropped once.
        Set sequenceNames = new HashSet();

        // pre-calculate sequence names at model level
        Iterator i = model.elementIterator();
        while (i.hasNext()) {
            ERElement e = (ERElement) i.next();
            if (e instanceof ERSequence) {
                ERSequence sequence = (ERSequence) e;
                if (sequence.getSchema() != null && sequence.getSchema().length() > 0) {
                    sequenceNames.add(sequence.getSchema() + "." + sequence.getName());
                } else {
                    sequenceNames.add(e.getName());
                }
            }
        }

        i = model.elementIterator();
        while (i.hasNext()) {
            ERElement e = (ERElement) i.next();
            if (e instanceof EREntity) {
                ArrayList pks = new ArrayList();
                Iterator cs = ((EREntity) e).elementIterator();
                while (cs.hasNext()) {
                    ERElement e1 = (ERElement) cs.next();
                    if (e1 instanceof ERColumn) {
                        ERColumn column = (ERColumn) e1;
                        if (column.isPrimaryKey() && !column.isForeignKey()) {
                            pks.add(column);
                        }
                    }
                }
                // A generator applies to entities with exactly one primary key column that is not
                // also a foreign key; composite keys and keys borrowed through a foreign key are
                // skipped.
                if (pks.size() == 1) {
                    ERColumn c = (ERColumn) pks.get(0);
                    String generatorName = DDLGeneratorUtil.getIDGenerator(c.getIdGenerator(), dialect, DBTypeUtil.isIntType(c.getType()));
                    if (needTableForGenerator(generatorName, dialect)) {
                        // For type code 256, a column whose user type is smallserial, serial or
                        // bigserial is skipped, so no generator object is dropped for it.
                        if (DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName()) == 256) {
                            String ut = c.getUserType(256);
                            if (ut != null && ("smallserial".equalsIgnoreCase(ut) || "serial".equalsIgnoreCase(ut)
                                    || "bigserial".equalsIgnoreCase(ut))) {
                                continue;
                            }
                        }
                        String schemaName = c.getEntity().getSchema();
                        // The generator key is looked up in the seen set before anything is
                        // dropped, so model sequences and already handled keys produce no
                        // statement.
                        String generatorKey = DDLGeneratorUtil.getIDGeneratorKey(schemaName, c.getEntity().getName(), generatorName, c.getIdGeneratorKey());
                        // skip keys already handled or defined as sequences in the model
                        if (!sequenceNames.contains(generatorKey)) {
                            // Split the key into schema and table/sequence name
                            String tableName = generatorKey;
                            // With an entity schema and no explicit generator key, the schema
                            // prefix plus its dot is cut off: schema sales and key
                            // sales.orders_seq give the name orders_seq. Otherwise a key such as
                            // app.hi_table is split at the first dot into schema app and name
                            // hi_table, and a key without a dot keeps the entity schema.
                            String tableSchemaName = schemaName;
                            if (schemaName != null && schemaName.length() > 0  
                                    && (c.getIdGeneratorKey() == null || c.getIdGeneratorKey().length() == 0)) {
                                // the key is prefixed with the entity's schema name
                                tableName = tableName.substring(schemaName.length() + 1);
                            } else {
                                // we need separated schema names as well
                                int lastDot = generatorKey.indexOf('.');
                                if (lastDot > 0) {
                                    tableSchemaName = generatorKey.substring(0, lastDot);
                                    tableName = generatorKey.substring(lastDot+1);
                                }
                            }
                            // Schema and name are quoted separately and joined with a dot, so the
                            // dot itself is never inside quotes.
                            String quotedName = DDLGeneratorUtil.quoteName(tableName , dialect, model.getQuoteSQLIdentifier());
                            if (tableSchemaName != null && tableSchemaName.length() > 0) {
                                quotedName = DDLGeneratorUtil.quoteName(tableSchemaName , dialect, model.getQuoteSQLIdentifier())  + "." + quotedName;
                            }
                            // A null result, for a generator other than sequence, seqhilo or hilo,
                            // adds no statement.
                            String[] sql = dropTableForIDGenerator(generatorName, quotedName, DDLGeneratorUtil.getDefaultIDTableColumnName(), dialect);
                            if (sql != null) {
                                for (int j = 0; j < sql.length; j++) {
                                    ddl.add(sql[j]);
                                }
                            }
                            sequenceNames.add(generatorKey);
                        }
                    }
                }

            }
        }
        return (String[]) ddl.toArray(new String[ddl.size()]);
    }

    /**
     * Creates the DDL to update the procedures.
     * 
     * @return String[]
     */
    public String[] updateProcedures(ERModel erModel, Connection con, Dialect dialect) {
        // Gathers procedures like createProcedures but asks the generator for update statements;
        // the connection argument is not read in this method.
        ArrayList ddl = new ArrayList(30);

        try {

            Vector procedures = new Vector(5);
            Iterator i = erModel.elementIterator();
            ERElement e;
            while (i.hasNext()) {
                e = (ERElement) i.next();

                if (e instanceof ERProcedure) {
                    procedures.add(e);
                }
            }

            _procedureDDLGenerator.setDialect(dialect);
            String[] stmts = _procedureDDLGenerator.generateUpdateDDL((ERProcedure[]) procedures.toArray(new ERProcedure[procedures.size()]), erModel
                    .getQuoteSQLIdentifier());

            if (stmts != null && stmts.length > 0) {
                for (int j = 0; j < stmts.length; j++) {
                    ddl.add(stmts[j]);
                }
            }

        } finally {
        }

        return (String[]) ddl.toArray(new String[ddl.size()]);
    }

    /**
     * Creates the DDL to update the triggers.
     * 
     * @return String[]
     */
    public String[] updateTriggers(ERModel erModel, Connection con, Dialect dialect) {
        // Same pattern as updateProcedures, applied to the ERTrigger elements of the model.
        ArrayList ddl = new ArrayList(30);

        try {

            Vector triggers = new Vector(5);
            Iterator i = erModel.elementIterator();
            ERElement e;
            while (i.hasNext()) {
                e = (ERElement) i.next();

                if (e instanceof ERTrigger) {
                    triggers.add(e);
                }
            }

            _triggerDDLGenerator.setDialect(dialect);
            String[] stmts = _triggerDDLGenerator.generateUpdateDDL((ERTrigger[]) triggers.toArray(new ERTrigger[triggers.size()]), erModel.getQuoteSQLIdentifier());

            if (stmts != null && stmts.length > 0) {
                for (int j = 0; j < stmts.length; j++) {
                    ddl.add(stmts[j]);
                }
            }

        } finally {
        }

        return (String[]) ddl.toArray(new String[ddl.size()]);
    }

    /**
     * Creates the DDL to update the sequences.
     * 
     * @return String[]
     */
    public String[] updateSequences(ERModel erModel, Connection con, Dialect dialect) {
        // Same pattern as updateProcedures, applied to the ERSequence elements of the model.
        ArrayList ddl = new ArrayList(30);

        try {

            Vector sequences = new Vector(5);
            Iterator i = erModel.elementIterator();
            ERElement e;
            while (i.hasNext()) {
                e = (ERElement) i.next();

                if (e instanceof ERSequence) {
                    sequences.add(e);
                }
            }

            _sequenceDDLGenerator.setDialect(dialect);
            String[] stmts = _sequenceDDLGenerator.generateUpdateDDL((ERSequence[]) sequences.toArray(new ERSequence[sequences.size()]), erModel.getQuoteSQLIdentifier());

            if (stmts != null && stmts.length > 0) {
                for (int j = 0; j < stmts.length; j++) {
                    ddl.add(stmts[j]);
                }
            }

        } finally {
        }

        return (String[]) ddl.toArray(new String[ddl.size()]);
    }




    /**
     * Generates the DDL to update the database per the current contents of the ER Model
     * 
     * @param erModel
     *                  the model.
     * @param dialect
     *                  a Hibernate dialect class
     * @throws SQLException
     */
    public DDLStatementCollection updateSchema(ERModel erModel, Connection con, Dialect dialect, String defaultSchema, boolean dropExisting, String dropSchemaName, ERModel droppedModel) throws HibernateException, SQLException {
        // Overload that reports no progress by passing ProgressMonitor.NULL.
        return updateSchema(erModel, con, dialect, defaultSchema,dropExisting, dropSchemaName, droppedModel, ProgressMonitor.NULL);
    }

    public DDLStatementCollection updateSchema(ERModel erModel, Connection con, Dialect dialect, String defaultSchema, boolean dropExisting, String dropSchemaName, ERModel droppedModel, ProgressMonitor monitor) throws HibernateException, SQLException {
        // Fifty units are reserved for the drop pass when it runs, plus one per entity, view and
        // foreign key in the new model.
        int maxProgress = 0;
        if (dropExisting) {
            maxProgress+=50;
        }
        Iterator i = erModel.elementIterator();
        while (i.hasNext()) {
            ERElement e = (ERElement) i.next();
            if (e instanceof EREntity || e instanceof ERView || e instanceof ERForeignKey) {
                maxProgress++;
            }
        }
        monitor.maxProgressCalculated(maxProgress);
        int progress = 0;
        ERElement e;
        DDLStatementCollection ddlStatementCollection = new DDLStatementCollection();
        DropSchemaContext dropSchemaContext = null;


        // if we need to drop columns
        if (dropExisting) {
            // The drop pass writes into the same collection first, comparing droppedModel with the
            // database. Its context records dropped foreign keys and recreate marks, which decide
            // later in this method whether an existing foreign key is generated again.
            dropSchemaContext = updateDropSchema(ddlStatementCollection, droppedModel, dropSchemaName, con, dialect, defaultSchema);
            progress+=50;
            monitor.progressUpdate(progress);
        } else {
            // Without a drop pass an empty context is used, so no existing foreign key is marked
            // for recreation.
            dropSchemaContext = new DropSchemaContext();
        }

        int quoteSQLIdentifier = erModel.getQuoteSQLIdentifier();
        // Collection size after the drop pass, used as the position argument when drops of unique
        // keys that must be recreated are added further down.
        int nCreatePKIdx = ddlStatementCollection.size();

        List indexList;
        String[] statements;
        // create missing tables, alter existing ones
        boolean isPostgres = dialect instanceof PostgreSQLDialect;

        try {

            // Metadata is read from the live connection and is the basis for every exists or
            // differs decision below.
            DatabaseMetadata dm = new DatabaseMetadata(con, dialect);
            if (isPostgres) {
                // For Postgres dialects, generator sequences and tables come first and are checked
                // against the metadata, so existing ones are not created again.
                statements = generateTablesForIDGenerator(erModel, dialect, dm, quoteSQLIdentifier);
                for (int j = 0; j < statements.length; j++) {
                    ddlStatementCollection.addUnknownStatement(statements[j]);
                }
            }

          // Indexes, tables needing a full text index, and unique keys are collected per entity
          // and emitted after the entity loop.
          indexList = new ArrayList();
          List fulltextIndexList = new ArrayList();
          List uniqueKeys = new ArrayList();
          i = erModel.elementIterator();
          while (i.hasNext()) {

              e = (ERElement) i.next();
              if (e instanceof EREntity) {
                  EREntity entity = (EREntity) e;
                  String schemaName = entity.getSchema();
                  // For Oracle dialects an entity without a schema is looked up in the given
                  // default schema; the statements built elsewhere still use the entity's own
                  // schema.
                  if (schemaName == null && (dialect instanceof Oracle9Dialect || dialect instanceof Oracle8iDialect)) {
                      schemaName = defaultSchema;
                  }

                  // Quoting mode 2 is passed as a flag to the table lookup.
                  TableMetadata tm = dm.getTableMetadata(schemaName, e.getName(), erModel.getQuoteSQLIdentifier() == 2);
                  // Not having find table, let's just create it
                  if (tm == null) {
                      // Check if we need to put foreignKey in create table ddl
                      ArrayList fkList = new ArrayList();
                      // A missing table is created with the foreign keys that reference it when
                      // the dialect declares them inline; here an empty array is passed instead of
                      // null when there are none.
                      if (DialectSupport.createForeignKeyInCreateTable(dialect)) {
                          Iterator it2 = erModel.elementIterator();
                          while (it2.hasNext()) {
                              ERElement ee = (ERElement) it2.next();
                              if (ee instanceof ERForeignKey) {
                                  if (((ERForeignKey) ee).getReferenceTable().equals(e.getName())) {
                                      fkList.add(ee);
                                  }
                              }
                          }
                      }
                      _tableDDLGenerator.generateCreateDDL(ddlStatementCollection, entity, dialect, (ERForeignKey[])fkList.toArray(new ERForeignKey[fkList.size()]));
                      
                  } else {
                      // generate alter table ddl for table
                      statements = _tableDDLGenerator.generateAlterDDL(entity, tm, dropExisting, dialect,dropSchemaContext);
                      // An existing table is altered against its metadata, and the drop flag and
                      // context are passed so the table generator can take the drop pass into
                      // account.
                      for (int j = 0; j < statements.length; j++) {
                          ddlStatementCollection.addTableStatement(statements[j]);
                      }
                  }

                  // add indexes unless the table exists and its indexes cannot be read
                  // or an index with the same name already exists
                  Iterator indexIter = entity.indicesIterator();
                  while (indexIter.hasNext()) {
                      ERIndex index = (ERIndex) indexIter.next();
                      String indexName = index.getName();
                      // A new table gets all of its declared indexes.
                      boolean skip = tm != null && (!tm.isCanGetIndex() || tm.getIndexMetadata(indexName) != null);
                      if (!skip) {
                          IndexInfo indexInfo = new IndexInfo(indexName, index.isUnique(), index.isFullText(), index.isBitmap(), entity.getName(), entity.getSchema(), index.getTablespace(), 
                                  index.getFunction(), index.getClustered(), index.getCriteria(), index.getDdlClauses(), index.getComment());
                          Iterator cit = index.columnIterator();
                          while (cit.hasNext()) {
                              ERIndexColumn c = (ERIndexColumn) cit.next();
                              indexInfo.addColumn(c);
                          }
                          indexList.add(indexInfo);
                      }
                  }
                                 
                  // collect full text index
                  if (((tm == null) || !tm.hasFullTextIndex()) && entity.getFullTextIndex() != null) {
                      // A full text index is queued when the table is new or has no full text
                      // index yet, whatever the existing index's definition.
                      fulltextIndexList.add(entity);
                  }

                  // Create indexes for columns marked as index when the table already exists
                  // or the dialect cannot declare them inline in create/alter statements
                  Iterator cs = entity.elementIterator();
                  // For an existing table, a column index is also skipped when any existing index
                  // covers exactly that one column, whatever its name, so a column already indexed
                  // under another name gets no second index.
                  if (tm != null || !DialectSupport.supportsIndexConstraintInCreateAlterTable(dialect)) {
                      while (cs.hasNext()) {
                          Object c = cs.next();
                          if (c instanceof ERColumn) {
                              ERColumn column = (ERColumn) c;
                              if (column.isIndex()) {
                                  String indexName = this._ddlOption.getUnnamedIndexName(entity.getName(), column.getName());
                                  // If the indexes of an existing table cannot be read, nothing is
                                  // generated for it rather than risking a duplicate.
                                  if (tm != null && (!tm.isCanGetIndex() || tm.getIndexMetadata(indexName) != null)) {
                                      continue;
                                  }
                                  // make sure there is no existing index already built on this column
                                  boolean indexBuilt = false;
                                  if (tm != null && tm.isCanGetIndex()) {
                                      List indexNames = tm.getIndexNames();
                                      if (indexNames != null) {
                                          Iterator it = indexNames.iterator();
                                          while (it.hasNext()) {
                                              IndexMetadata im = tm.getIndexMetadata((String) it.next());
                                              if (im != null && im.getColumns() != null && im.getColumns().length == 1 
                                                      && im.getColumns()[0].getName().equals(column.getName())) {
                                                  indexBuilt = true;
                                                  break;
                                              }
                                          }
                                      }
                                  }
                                  if (!indexBuilt) {
                                      IndexInfo indexInfo = new IndexInfo(indexName, column.isUnique(), false, false, entity.getName(), entity.getSchema(), null, null, 0, null, null,null);
                                      indexInfo.addColumn(new ERIndexColumn(column.getName()));
                                      indexList.add(indexInfo);
                                  } 
                              }
                          }
                      }
                  }
      
                  // A named unique key is compared with an existing index of the same name by
                  // column set. Model names are folded to the database's stored case unless
                  // quoting mode is 2 or the name is a reserved word; each match is removed from a
                  // copy of the existing names, and the key is kept only when every model column
                  // matched and nothing remains.
                  Iterator ui = entity.uniqueKeysIterator();
                  uniquekey_loop:while (ui.hasNext()) {
                      String name = (String) ui.next();
                      boolean update = false;
                      if (tm != null && tm.isCanGetIndex()) {
                          IndexMetadata im = tm.getIndexMetadata(name);
                          if (im != null) {
                              // Check column to see if they match
                              ColumnMetadata[] columns=im.getColumns();
                              List existingColumnNames = new ArrayList();
                              for (int j = 0; j < columns.length; j++) {
                                  existingColumnNames.add(columns[j].getName());
                              }
                              boolean allMatch = true;
                              Iterator it = entity.uniqueKeyColumnsIterator(name);
                              while (it.hasNext()) {
                                  String n = (String) it.next();
                                  // Folding example: on a database storing upper case, model
                                  // column a becomes A and matches an existing column A; a
                                  // reserved word name is compared as written.
                                  if (erModel.getQuoteSQLIdentifier() != 2 && !SQLReservedWordChecker.getInstance().isReservedWord(n)) {
                                      // See if we need to normalize to UPPER or lower case
                                      if (dm.getMeta().storesUpperCaseIdentifiers()) {
                                          n = n.toUpperCase();
                                      } else if (dm.getMeta().storesLowerCaseIdentifiers()) {
                                          n = n.toLowerCase();
                                      }
                                  }
                                  if (!existingColumnNames.remove(n)) {
                                      allMatch=false;
                                      break;
                                  }
                              }
                              // Leftover existing columns also count as a mismatch: an existing
                              // (A, B) against a model key (a) leaves B, so the key is marked for
                              // recreation.
                              if (allMatch) {
                                  allMatch = existingColumnNames.isEmpty();
                              }
                              if (allMatch) {
                                  continue uniquekey_loop;
                              } else {
                                  update = true;
                              }
                          }
                          // Reached for keys with no existing index of that name (recreate false),
                          // for mismatched keys (recreate true), and for every key when the table
                          // is new or its indexes cannot be read.
                          UniqueKeyInfo uniqueKeyInfo = new UniqueKeyInfo(name, entity.getName(), entity.getSchema());
                          uniqueKeyInfo.setRecreate(update);
                          Iterator it = entity.uniqueKeyColumnsIterator(name);
                          while (it.hasNext()) {
                              String n = (String) it.next();
                              uniqueKeyInfo.addColumn(n);
                          }
                          uniqueKeys.add(uniqueKeyInfo);
                      }
                  }
                  
                  // Create unique constraints defined at column level when no
                  // single-column index or unique constraint exists on that column
                  if (tm != null) {
                      // Column-level unique flags are checked against existing tables only; a new
                      // table is left to its create statement. Index columns are left to the index
                      // handling above.
                      cs = entity.elementIterator();
                      while (cs.hasNext()) {
                          Object c = cs.next();
                          if (c instanceof ERColumn) {
                              ERColumn column = (ERColumn) c;
                              // Skip index columns, they are handled with the indexes
                              if (column.isUnique() && !column.isIndex()) {
                                  String columnName = column.getName();
                                  // The name is folded the same way as for unique keys, but the
                                  // model spelling is what goes into the generated constraint.
                                  if (erModel.getQuoteSQLIdentifier() != 2 && !SQLReservedWordChecker.getInstance().isReservedWord(columnName)) {
                                      // See if we need to normalize to UPPER or lower case
                                      if (dm.getMeta().storesUpperCaseIdentifiers()) {
                                          columnName = columnName.toUpperCase();
                                      } else if (dm.getMeta().storesLowerCaseIdentifiers()) {
                                          columnName = columnName.toLowerCase();
                                      }
                                  }
                                  // uniqueBuilt starts true and turns false when an existing index
                                  // or unique constraint covers exactly this single column; when
                                  // it stays true an unnamed unique key is queued for the column.
                                  boolean uniqueBuilt = true;
                                  Iterator it = (tm.getIndexNames() == null ? new ArrayList() : tm.getIndexNames()).iterator();
                                  while (it.hasNext()) {
                                      IndexMetadata im = tm.getIndexMetadata((String)it.next());
                                      ColumnMetadata[] cms = im == null ? null : im.getColumns();
                                      if (cms != null && cms.length == 1 && cms[0].getName().equals(columnName)) {
                                          uniqueBuilt = false;
                                          break;
                                      }
                                  }
                                  it = tm.getUniqueConstraintNames().iterator();
                                  while (it.hasNext()) {
                                      UniqueConstraintMetadata um = tm.getUniqueConstraintMetadata((String)it.next()); 
                                      if (um == null) {
                                          continue;
                                      }
                                      ColumnMetadata[] cms = um.getColumns();
                                      if (cms != null && cms.length == 1 && cms[0].getName().equals(columnName)) {
                                          uniqueBuilt = false;
                                          break;
                                      }
                                  }
                                  if (uniqueBuilt) {
                                      // unnamed unique constraint on this column
                                      UniqueKeyInfo uniqueKeyInfo = new UniqueKeyInfo(null, entity.getName(), entity.getSchema());
                                      uniqueKeyInfo.addColumn(column.getName());
                                      uniqueKeys.add(uniqueKeyInfo);
                                  }
                              }
                          }
                      }
                  }
                  
                  // Comments are generated with the connection and the table metadata, which is
                  // null for a new table.
                  statements = _tableDDLGenerator.generateComment(entity, dialect, con, true,tm);
                  for (int j = 0; j < statements.length; j++) {
                      ddlStatementCollection.addTableStatement(statements[j]);
                  }
                  progress++;
                  monitor.progressUpdate(progress);
              } else if (e instanceof ERView) {
                  // Create the view only if it does not exist yet
                  TableMetadata viewMetaData = dm.getViewMetadata(e.getName());
                  // A view is created when no view of that name is found in the metadata; an
                  // existing view is left unchanged even if its definition differs.
                  String viewStatement = ((ERView) e).getCreateStmt();
                  if (viewMetaData == null && viewStatement != null) {
                      ddlStatementCollection.addTableStatement(viewStatement);
                  }
                  progress++;
                  monitor.progressUpdate(progress);
              }
          }

          // Add unique constraints, dropping the existing ones that need to be recreated first
          if (dialect.supportsUniqueConstraintInCreateAlterTable()) {
              // Unique keys turn into alter table statements when the dialect supports unique
              // constraints in create or alter table; otherwise the collected keys produce no
              // statement.
              for (Iterator iter = uniqueKeys.iterator(); iter.hasNext();) {
                  UniqueKeyInfo uniqueKey = (UniqueKeyInfo) iter.next();
                  // first we drop index if exist then create constraint
                  if (uniqueKey.isRecreate()) {
                      int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
                      // For type codes 2, 1048576 and 16777216 the old key is dropped with "drop
                      // index name on table"; other codes use "alter table … drop constraint
                      // name".
                      if (dbType == 2 || dbType == 1048576 || dbType == 16777216) {
                          StringBuffer sql = new StringBuffer(convertKeywordCase("drop index ")).append(
                                  DDLGeneratorUtil.quoteName(uniqueKey.getName(), dialect, quoteSQLIdentifier));
                          sql.append(convertKeywordCase(" on ")).append(
                                  DDLGeneratorUtil.getQualifiedName(uniqueKey.getSchema(), uniqueKey.getEntity(), dialect, quoteSQLIdentifier));
                          // The drop is added with the position recorded after the drop pass, so
                          // it is handed over separately from the add statement that follows.
                          ddlStatementCollection.addIndexStatement(nCreatePKIdx, sql.toString());
                      } else {
                          StringBuffer sql = new StringBuffer(convertKeywordCase("alter table ")).append(
                                  DDLGeneratorUtil.getQualifiedName(uniqueKey.getSchema(),uniqueKey.getEntity(), dialect, quoteSQLIdentifier)).append(' ');
                          if (isFormattedSQL()) {
                              sql.append("\n  ");
                          }
                          sql.append(convertKeywordCase("drop constraint ")).append(
                                  DDLGeneratorUtil.quoteName(uniqueKey.getName(), dialect, quoteSQLIdentifier));
                          ddlStatementCollection.addIndexStatement(nCreatePKIdx, sql.toString());
                      }
                  }
                  StringBuffer sql = new StringBuffer(convertKeywordCase("alter table ")).append(
                          DDLGeneratorUtil.getQualifiedName(uniqueKey.getSchema(),uniqueKey.getEntity(), dialect, quoteSQLIdentifier)).append(' ');
                  if (isFormattedSQL()) {
                      sql.append("\n  ");
                  }
                  sql.append(convertKeywordCase("add "));
                  // The constraint name is written when the dialect supports constraint names and
                  // the key has one; column-level unique keys have a null name and are added
                  // unnamed.
                  if (DialectSupport.supportConstraintName(dialect) && uniqueKey.getName() != null) {
                      sql.append(convertKeywordCase("constraint ")).append(
                              DDLGeneratorUtil.quoteName(uniqueKey.getName(), dialect, quoteSQLIdentifier)).append(" ");
                      if (isFormattedSQL()) {
                          sql.append("\n    ");
                      }
                  }
                  sql.append(convertKeywordCase("unique ("));
                  Iterator colIter = uniqueKey.columnIterator();
                  while (colIter.hasNext()) {
                      sql.append(DDLGeneratorUtil.quoteName((String) colIter.next(), dialect, quoteSQLIdentifier));
                      if (colIter.hasNext()) {
                          sql.append(", ");
                      }
                  }
                  sql.append(")");
                  ddlStatementCollection.addIndexStatement(sql.toString());
              }
          }
          
          int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
          // Same type code gate as in createSchema: code 33554432 gets no create index statements.
          if (dbType != 33554432) {
              Iterator iter = indexList.iterator();
              while (iter.hasNext()) {
                  IndexInfo index = (IndexInfo) iter.next();
                  String[] createIndexSQL = generateCreateIndex(dialect, quoteSQLIdentifier, index);
                  for (int j = 0; j < createIndexSQL.length; j++) {
                      ddlStatementCollection.addIndexStatement(createIndexSQL[j]);
                  }
              }
          }
          
          // process full text index
          if (dbType == 8 || dbType == 2097152) {
              // Full text indexes are emitted for the queued entities for type codes 8 and
              // 2097152.
              for (Iterator iterator = fulltextIndexList.iterator(); iterator.hasNext();) {
                  EREntity entity = (EREntity) iterator.next();
                  ERFullTextIndex index = entity.getFullTextIndex();
                  if (index != null) {
                      ddlStatementCollection.addIndexStatement(generateCreateFullTextIndex(dialect, quoteSQLIdentifier, entity, index));
                  }
              }
          }
  
          i = erModel.elementIterator();
          while (i.hasNext()) {
              e = (ERElement) i.next();
              if (e instanceof ERForeignKey) {
                  ERForeignKey thisFK = (ERForeignKey) e;
                  // The foreign key is looked up by name in the metadata of the table given as its
                  // reference schema and table.
                  TableMetadata tmFK = dm.getTableMetadata(thisFK.getReferenceSchema(), thisFK.getReferenceTable(), erModel.getQuoteSQLIdentifier() == 2);
                  boolean doFK = dialect.hasAlterTable();
                  // An existing key is generated again only when it has a name and the drop pass
                  // marked it for recreation; a missing key is generated when the dialect has
                  // alter table.
                  if (tmFK != null && tmFK.getForeignKeyMetadata(thisFK.getName()) != null) {
                      if (thisFK.getName() == null || !dropSchemaContext.shouldRecreateFK(thisFK.getName())) {
                          doFK = false;
                      } 
                  }
                  if (doFK) {
                      String ddl = _foreignKeyDDLGenerator.generateDDL(thisFK, dialect);
                      if(ddl != null) {
                          ddlStatementCollection.addFKStatement(ddl);
                      }
                  }
                  progress++;
                  monitor.progressUpdate(progress);
              }
          }
          // Generate ID generator tables and sequences
          if (!isPostgres) {
              // For other dialects the generator tables and sequences come last, after the foreign
              // keys, and are also checked against the metadata.
              statements = generateTablesForIDGenerator(erModel, dialect, dm, quoteSQLIdentifier);
              for (int j = 0; j < statements.length; j++) {
                  ddlStatementCollection.addUnknownStatement(statements[j]);
              }
          }          

        } finally {
        }
        return ddlStatementCollection;
    }

    /**
     * Generates the DDL to drop the columns, constraints and tables in the database
     * that are not part of the given model.
     * @param droppedModel
     * @param con
     * @param dialect
     * @param defaultSchemaName
     * @return the generated statements
     * @throws HibernateException
     * @throws SQLException
     */
    public DDLStatementCollection updateDropSchema(ERModel droppedModel, Connection con, Dialect dialect, String defaultSchemaName) throws HibernateException, SQLException {
        // Runs the drop pass alone into a fresh collection with no drop schema name; the returned
        // context is discarded.
        DDLStatementCollection ddlStatementCollection = new DDLStatementCollection();
        updateDropSchema(ddlStatementCollection, droppedModel, null, con, dialect, defaultSchemaName);
        return ddlStatementCollection;
    }


    /**
     * Generates the DDL to drop the columns, constraints and tables in the database
     * that are not part of the given model. Tables are looked up in the drop schema
     * name if given; foreign keys pointing to dropped tables are dropped as well.
     * @param ddlStatementCollection
     * @param droppedModel
     * @param dropSchemaName
     * @param con
     * @param dialect
     * @param defaultSchemaName
     * @return the context recording the dropped foreign keys
     * @throws HibernateException
     * @throws SQLException
     */

    public DropSchemaContext updateDropSchema(DDLStatementCollection ddlStatementCollection, ERModel droppedModel, String dropSchemaName, Connection con, Dialect dialect,
            String defaultSchemaName) throws HibernateException, SQLException {
        // Works in three passes over the database: columns missing from the model, unique
        // constraints the model no longer declares, and tables the model no longer contains. The
        // context built here records which foreign keys were dropped and which must not be
        // recreated.
        DropSchemaContext dropSchemaContext = new DropSchemaContext();
        try {
            DatabaseMetadata dm = new DatabaseMetadata(con, dialect);
            Iterator i = droppedModel.elementIterator();
            // First, drop the columns not in the model, along with the
            // foreign keys and primary key using them
            ERElement e;
            while (i.hasNext()) {
                e = (ERElement) i.next();
                if (e instanceof EREntity) {
                    EREntity entity = (EREntity) e;
                    String schemaName = entity.getSchema();
                    // For type code 16 an entity without a schema is looked up in the default
                    // schema; the alter statements below still use the entity's own schema.
                    if (schemaName == null && (DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName()) == 16)) {
                        schemaName = defaultSchemaName;
                    }
                    TableMetadata tm = dm.getTableMetadata(schemaName, e.getName(), droppedModel.getQuoteSQLIdentifier() == 2);
                    if (tm != null) {
                        StringBuffer alterTable = new StringBuffer(convertKeywordCase("alter table ")).append(
                                DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity.getName(), dialect, droppedModel.getQuoteSQLIdentifier())).append(' ');
                        if (isFormattedSQL()) {
                            alterTable.append("\n  ");
                        }
                        String[] sqlColumns = tm.getAllColumnsName();
                        // Primary key column names are held in a set so a vanished column can be
                        // checked for primary key membership.
                        Set tablePKColumnNames = new HashSet(Arrays.asList(tm.getPrimaryKeyColumns()));
                        for (int i2 = 0; i2 < sqlColumns.length; i2++) {
                            Iterator cs = entity.elementIterator();
                            boolean columnFound = false;
                            // See if we are defined in our class
                            while (cs.hasNext()) {
                                Object c = cs.next();
                                if (c instanceof ERColumn) {
                                    // A database column counts as present when it equals a model
                                    // column name lowercased; for example model column Id matches
                                    // id.
                                    if (sqlColumns[i2].equals(((ERColumn) c).getName().toLowerCase())) {
                                        columnFound = true;
                                        break;
                                    }
                                }
                            }
                            if (!columnFound) {
                                // Before a vanished column is dropped, the foreign keys using it
                                // are dropped. The context key stops a second drop of the same key
                                // when several of its columns vanish.
                                String[] fks = tm.getForeignKeys();
                                for (int ifks = 0; ifks < fks.length; ifks++) {
                                    ForeignKeyMetadata fkmd = tm.getForeignKeyMetadata(fks[ifks]);
                                    ColumnMetadata fkcs[] = fkmd.getColumns();
                                    for (int ifkcs = 0; ifkcs < fkcs.length; ifkcs++) {
                                        if (sqlColumns[i2].equals(fkcs[ifkcs].getName().toLowerCase())) {
                                            String fkKey = DropSchemaContext.getFKKey(fkmd);
                                            if (!dropSchemaContext.isFKDropped(fkKey)) {
                                                    // A dialect with no drop foreign key string gets no
                                                    // statement, but the key is still recorded as
                                                    // dropped.
                                                    if (dialect.getDropForeignKeyString() != null) {
                                                        StringBuffer dropFK = new StringBuffer(alterTable.toString().trim());
                                                        dropFK.append(convertKeywordCase(dialect.getDropForeignKeyString())).append(
                                                                DDLGeneratorUtil.quoteName(fkmd.getName(), dialect, droppedModel.getQuoteSQLIdentifier()));
                                                        ddlStatementCollection.addFKStatement(dropFK.toString());
                                                    }
                                                dropSchemaContext.droppedFK(fkKey);
                                            }
                                            // The recreate mark is cleared even when the key was
                                            // already dropped, since its column is going away.
                                            dropSchemaContext.unmarkRecreateFK(fkKey);
                                            break;
                                        }
                                    }
                                }
                                // A vanished primary key column causes the primary key to be
                                // dropped first; the context is passed on, and a null result adds
                                // nothing.
                                if (tablePKColumnNames.contains(sqlColumns[i2])) {
                                    String[] pkSql = _tableDDLGenerator.generateDropPrimaryKey(tm, entity, dialect, droppedModel.getQuoteSQLIdentifier(), dropSchemaContext); 
                                    if (pkSql != null) {
                                        for (String s : pkSql) {
                                            ddlStatementCollection.addTableStatement(s);
                                        }
                                    }
                                }
                                // The drop column statement reuses the alter table prefix, with
                                // the dialect's drop column wording in keyword case and the quoted
                                // database column name.
                                StringBuffer drop = new StringBuffer(alterTable.toString());
                                drop.append(convertKeywordCase(DialectSupport.getDropColumnString(dialect))).append(' ').append(
                                        DDLGeneratorUtil.quoteName(sqlColumns[i2], dialect, droppedModel.getQuoteSQLIdentifier()));
                                ddlStatementCollection.addTableStatement(drop.toString());
                            }
                        }
                    }
                }
            }

            // Second pass: starting from the database's unique constraint names, names are crossed
            // off when they match a model unique key, then when the constraint's single column is
            // marked unique in the model, then when they match a declared index name. Whatever
            // remains is dropped.
            i = droppedModel.elementIterator();

            // Drop the unique constraints of each table that are not declared in the model
            // as unique keys, unique columns or indexes.
            while (i.hasNext()) {
                e = (ERElement) i.next();
                if (e instanceof EREntity) {
                    EREntity entity = (EREntity) e;
                    String schemaName = entity.getSchema();
                    if (schemaName == null && (dialect instanceof Oracle9Dialect || dialect instanceof Oracle8iDialect)) {
                        schemaName = defaultSchemaName;
                    }
                    TableMetadata tm = dm.getTableMetadata(schemaName, e.getName(), droppedModel.getQuoteSQLIdentifier() == 2);
                    // Skipped when the table is missing or its indexes cannot be read, so nothing
                    // is dropped on incomplete information.
                    if (tm != null && tm.isCanGetIndex()) {
                        List indexNames = tm.getUniqueConstraintNames();
                        if (!indexNames.isEmpty()) {
                            Iterator ui = entity.uniqueKeysIterator();
                            while (ui.hasNext()) {
                                String name = (String) ui.next();
                                // An exact match is tried first, then the first name equal
                                // ignoring case; for example model key uk_b crosses off UK_B.
                                if (!indexNames.remove(name)) {
                                    // check for a name differing only in case
                                    for (int ii=0 ; ii < indexNames.size(); ii++) {
                                        if (((String)indexNames.get(ii)).equalsIgnoreCase(name)) {
                                            indexNames.remove(ii);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // now if there is still unique constraint existing, we need to check
                        // if there is corresponding ERColumn to see it is marked to unique or not
                        if (!indexNames.isEmpty()) {
                            // Walks backwards because matching entries are removed while
                            // iterating.
                            for (int k = indexNames.size() - 1; k >= 0; k--) {
                                String columnName = (String) indexNames.get(k);
                                UniqueConstraintMetadata uc = tm.getUniqueConstraintMetadata(columnName);
                                // Example: a constraint c_uq over the single column c is kept when
                                // model column c is marked unique.
                                if (uc != null && uc.getColumns().length == 1) {
                                    ERColumn fc = entity.getColumnByName(uc.getColumns()[0].getName());
                                    if (fc != null && fc.isUnique()) {
                                        indexNames.remove(columnName);
                                    }
                                }
                            }
                        }
                        if (!indexNames.isEmpty()) {
                            // remove index
                            Iterator ui = entity.indicesIterator();
                            while (ui.hasNext()) {
                                ERIndex index = (ERIndex) ui.next();
                                if (!indexNames.remove(index.getName())) {
                                    // check for a name differing only in case
                                    for (int ii=0 ; ii < indexNames.size(); ii++) {
                                        if (((String)indexNames.get(ii)).equalsIgnoreCase(index.getName())) {
                                            indexNames.remove(ii);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // now, drop the remaining unique constraints
                        int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
                        // Type codes 2, 1048576 and 16777216 drop with "drop index … on table",
                        // the others with "alter table … drop constraint"; the table is qualified
                        // with the looked-up schema, which may be the default schema.
                        if (dbType == 2 || dbType == 1048576 || dbType == 16777216) {
                            for (Iterator iter = indexNames.iterator(); iter.hasNext();) {
                                String indexName = (String) iter.next();
                                StringBuffer sql = new StringBuffer(convertKeywordCase("drop index ")).append(
                                        DDLGeneratorUtil.quoteName(indexName, dialect, droppedModel.getQuoteSQLIdentifier()));
                                sql.append(convertKeywordCase(" on ")).append(
                                        DDLGeneratorUtil.getQualifiedName(schemaName, entity.getName(), dialect, droppedModel.getQuoteSQLIdentifier()));
                                ddlStatementCollection.addIndexStatement(sql.toString());
                            }
                        } else {
                            for (Iterator iter = indexNames.iterator(); iter.hasNext();) {
                                String indexName = (String) iter.next();
                                StringBuffer sql = new StringBuffer(convertKeywordCase("alter table ")).append(
                                        DDLGeneratorUtil.getQualifiedName(schemaName, entity.getName(), dialect, droppedModel.getQuoteSQLIdentifier())).append(' ');
                                if (isFormattedSQL()) {
                                    sql.append("\n  ");
                                }
                                sql.append(convertKeywordCase("drop constraint ")).append(
                                        DDLGeneratorUtil.quoteName(indexName, dialect, droppedModel.getQuoteSQLIdentifier()));
                                ddlStatementCollection.addIndexStatement(sql.toString());
                            }
                        }
                    }
                }
            }

            // Drop the tables not in the model, dropping foreign keys pointing to them first
            List deletedTableNames = new ArrayList();
            // Third pass: for type code 16 a missing drop schema name falls back to the default
            // schema.
            if (dropSchemaName == null && (DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName()) == 16)) {
                dropSchemaName = defaultSchemaName;
            }
            // A table is kept when its name equals an entity name ignoring case; schemas are not
            // compared.
            TableMetadata[] tms = dm.getAllTables(dropSchemaName);
            for (int ids = 0; ids < tms.length; ids++) {
                boolean found = false;
                String tn = tms[ids].getName().toLowerCase();
                // set to true if the table is in the model, in which case it is kept
                i = droppedModel.elementIterator();
                while (i.hasNext()) {
                    e = (ERElement) i.next();
                    if (e instanceof EREntity) {
                        if (tn.equals(e.getName().toLowerCase())) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    // Let's see if we have foreign keys who points to us
                    for (int idtms = 0; idtms < tms.length; idtms++) {
                        // Before a table is dropped, each other table's foreign keys that
                        // reference it are dropped, skipping keys the first pass already dropped
                        // and identical statements already in the collection.
                        if (ids != idtms) {
                            String[] fks = tms[idtms].getForeignKeys();
                            for (int ifks = 0; ifks < fks.length; ifks++) {
                                ForeignKeyMetadata fk = tms[idtms].getForeignKeyMetadata(fks[ifks]);
                                if (fk.getPkTable().toLowerCase().equals(tms[ids].getName().toLowerCase())) {
                                    String fkKey = DropSchemaContext.getFKKey(fk);
                                    if (!dropSchemaContext.isFKDropped(fkKey)) {
                                        String dropString = dialect.getDropForeignKeyString();
                                        if (dropString != null) {
                                            String dropfk = convertKeywordCase("alter table ")
                                                    + DDLGeneratorUtil.getQualifiedName(tms[idtms].getSchema(), tms[idtms].getName(), dialect, droppedModel.getQuoteSQLIdentifier())
                                                    + convertKeywordCase(dropString)
                                                    + DDLGeneratorUtil.quoteName(fk.getName(), dialect, droppedModel.getQuoteSQLIdentifier());
                                            // avoid adding the same statement twice
                                            if (!ddlStatementCollection.contains(dropfk)) {
                                                ddlStatementCollection.addFKStatement(dropfk);
                                            }
                                        }
                                        dropSchemaContext.droppedFK(fkKey);
                                        dropSchemaContext.unmarkRecreateFK(fkKey);
                                    }
                                }
                            }
                        }
                    }
                    // Tables to drop are gathered during the scan and their drop statements are
                    // added after it.
                    deletedTableNames.add(tms[ids]);
                }
            }
            for (Iterator iterator = deletedTableNames.iterator(); iterator.hasNext();) {
                TableMetadata tm = (TableMetadata) iterator.next();
                ddlStatementCollection.addTableStatement(new StringBuffer(convertKeywordCase("drop table ")).append(
                        DDLGeneratorUtil.getQualifiedName(tm.getSchema(), tm.getName(), dialect, droppedModel.getQuoteSQLIdentifier())).toString());
            }
            return dropSchemaContext;
        } finally {
        }
    }


    /**
     * Generates DDL to create table required while using ID Generator such as Hilo, sequence...
     * 
     * @return String[]
     */
    private String[] generateTablesForIDGenerator(ERModel model, Dialect dialect, DatabaseMetadata dm, int quoteSQLIdentifier) throws HibernateException, SQLException {
        // Creates the sequences or hilo tables behind single-column generated primary keys,
        // following the same selection and key splitting as dropTablesForIDGenerator. With
        // metadata given, a generator is skipped when a sequence named by the split name or a
        // table named by the full key already exists; without metadata nothing is checked.
        ArrayList ddl = new ArrayList();
        // Seeded with the model's sequences, so generator keys naming a model sequence are left to
        // createSequences; handled keys are added, so a key shared by several tables is created
        // once.
        Set sequenceNames = new HashSet();
        
        // pre-calculate sequence names
        Iterator i = model.elementIterator();
        while (i.hasNext()) {
            ERElement e = (ERElement) i.next();
            if (e instanceof ERSequence) {
                ERSequence sequence = (ERSequence)e;
                if (sequence.getSchema() != null && sequence.getSchema().length() > 0) {
                    sequenceNames.add(sequence.getSchema()+"."+sequence.getName());
                } else {
                    sequenceNames.add(e.getName());
                }
            }
        }

        i = model.elementIterator();
        while (i.hasNext()) {
            ERElement e = (ERElement) i.next();
            if (e instanceof EREntity) {
                ArrayList pks = new ArrayList();
                Iterator cs = ((EREntity) e).elementIterator();
                while (cs.hasNext()) {
                    ERElement e1 = (ERElement) cs.next();
                    if (e1 instanceof ERColumn) {
                        ERColumn column = (ERColumn) e1;
                        if (column.isPrimaryKey() && !column.isForeignKey()) {
                            pks.add(column);
                        }
                    }
                }
                if (pks.size() == 1) {
                    ERColumn c = (ERColumn) pks.get(0);
                    String generatorName = DDLGeneratorUtil.getIDGenerator(c.getIdGenerator(), dialect, DBTypeUtil.isIntType(c.getType()));
                    if (needTableForGenerator(generatorName, dialect)) {
                        // serial columns need no separate sequence
                        if (DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName()) == 256) {
                            // Type code 256 columns whose user type is smallserial, serial or
                            // bigserial get no generator object.
                            String ut = c.getUserType(256);
                            if (ut != null && ("smallserial".equalsIgnoreCase(ut) 
                                    || "serial".equalsIgnoreCase(ut)
                                    || "bigserial".equalsIgnoreCase(ut))) {
                                continue;
                            }
                        }
                        String schemaName = c.getEntity().getSchema();
                        String generatorKey = DDLGeneratorUtil.getIDGeneratorKey(schemaName, c.getEntity().getName(), generatorName, c.getIdGeneratorKey());
                        // skip keys already handled or defined as sequences in the model
                        if (!sequenceNames.contains(generatorKey)) {

                            // Split the key into schema and table/sequence name
                            String tableName = generatorKey;
                            String tableSchemaName = schemaName;
                            if (schemaName != null && schemaName.length() > 0  
                                    && (c.getIdGeneratorKey() == null || c.getIdGeneratorKey().length() == 0)) {
                                // the key is prefixed with the entity's schema name
                                tableName = tableName.substring(schemaName.length() + 1);
                            } else {
                                // we need separated schema names as well
                                int lastDot = generatorKey.indexOf('.');
                                if (lastDot > 0) {
                                    tableSchemaName = generatorKey.substring(0, lastDot);
                                    tableName = generatorKey.substring(lastDot+1);
                                }
                            }
                            // The existence checks run before the key is recorded as handled.
                            if (dm != null) {
                                if (dm.isSequence(tableName) || dm.isTable(generatorKey)) {
                                    continue;
                                }
                            }
                            // A HibernateException from statement generation, including the
                            // MappingException for missing sequence support, is wrapped with the
                            // name of the table whose generator failed.
                            try {
                                String qualifiedTableName = DDLGeneratorUtil.quoteName(tableName, dialect, quoteSQLIdentifier);
                                if (tableSchemaName != null && tableSchemaName.length() > 0) {
                                    qualifiedTableName = DDLGeneratorUtil.quoteName(tableSchemaName , dialect, quoteSQLIdentifier)  + "." + qualifiedTableName;
                                }

                                // The generator table's column name is the shared default from
                                // DDLGeneratorUtil.
                                String[] stmts = generateTableForIDGenerator(generatorName, qualifiedTableName, DDLGeneratorUtil.getDefaultIDTableColumnName(), dialect);

                                if (stmts != null) {
                                    for (int j = 0; j < stmts.length; j++) {
                                        ddl.add(stmts[j]);
                                    }
                                }
                                // update sequenceNames so we only create them once per model
                                sequenceNames.add(generatorKey);
                            } catch (HibernateException ex) {
                                throw new HibernateException("Error generating table/sequence for ID generator of table " + e.getName(), ex);
                            }
                        }
                    }
                }
            }
        }
        return (String[]) ddl.toArray(new String[ddl.size()]);
    }

    private boolean needTableForGenerator(String generatorName, Dialect dialect) {
        // Generators hilo, sequence and seqhilo need a database object; matching is case
        // sensitive, so any other name yields false.
        if (generatorName.equals("hilo") || generatorName.equals("sequence") || generatorName.equals("seqhilo")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Generates DDL to create the sequence or hilo table of an ID generator.
     * 
     * @param tableName
     *                  the name of the sequence or table
     * @return String[] 
     */
    private String[] generateTableForIDGenerator(String generatorName, String tableName, String columnName, Dialect dialect) throws HibernateException {
        if (generatorName.equals("sequence") || generatorName.equals("seqhilo")) {
            // Sequence DDL comes from the dialect; DerbyDialect is accepted even when it reports
            // no sequence support. Otherwise a MappingException is thrown.
            if (dialect.supportsSequences() || (dialect instanceof DerbyDialect)) {
                String[] sql = dialect.getCreateSequenceStrings(tableName);
                for (int j = 0; j < sql.length; j++) {
                    sql[j] = convertKeywordCase(sql[j]);
                    // Converting the whole statement's case also changes the sequence name, so the
                    // converted name is replaced with the original; with upper case on, app.mySeq
                    // would appear as APP.MYSEQ and is restored to app.mySeq.
                    sql[j] = sql[j].replace(convertKeywordCase(tableName), tableName);
                }
                return sql;
            } else {
                throw new MappingException("Database does not support sequence");
            }
        } else if (generatorName.equals("hilo")) {
            // Hilo needs two statements: a table with one integer column typed by the dialect,
            // then a row holding 0 as the starting value.
            return new String[] { convertKeywordCase("create table") + " " + tableName + " (" + columnName + " " + dialect.getTypeName(Types.INTEGER) + ")",
                    convertKeywordCase("insert into") + " " + tableName + convertKeywordCase(" values")+" (0)"
            };
        } else {
            // Null for any other generator name; callers check for null before adding statements.
            return null;
        }
    }

    private String[] dropTableForIDGenerator(String generatorName, String tableName, String columnName, Dialect dialect) {
        if (generatorName.equals("sequence") || generatorName.equals("seqhilo")) {
            // Sequence drops come from the dialect, with the same case restoration of the name as
            // in creation.
            String[] sql = dialect.getDropSequenceStrings(tableName);
            for (int j = 0; j < sql.length; j++) {
                sql[j] = convertKeywordCase(sql[j]);
                sql[j] = sql[j].replace(convertKeywordCase(tableName), tableName);
            }
            return sql;
        } else if (generatorName.equals("hilo")) {
            StringBuffer sb = new StringBuffer(convertKeywordCase("drop table "));
            // The if exists clause goes before or after the table name as the dialect supports,
            // and the dialect's cascade constraints string follows the name, e.g. "drop table if
            // exists s.hi" plus that string.
            if (dialect.supportsIfExistsBeforeTableName()) {
                sb.append(convertKeywordCase("if exists "));
            }
            sb.append(tableName).append(dialect.getCascadeConstraintsString());
            if (dialect.supportsIfExistsAfterTableName()) {
                sb.append(convertKeywordCase(" if exists"));
            }
            return new String[] { sb.toString() };
        } else {
            return null;
        }
    }

    /**
     * @param text String to convert
     * @return the text in the proper case (upper or lower) as specified by the 'uppercaseSQL' variable
     */
    public String convertKeywordCase(String text) {
        // The whole text is converted, names included, which is why callers pass keyword fragments
        // only and append names separately.
        if (_upperCaseSQL) {
            return text.toUpperCase();
        } else {
            return text.toLowerCase();
        }
    }

    /**
     * Sets whether the generated DDL should use uppercase or lowercase for SQL keywords. The default is
     * to use lowercase.
     * @param uppercaseSQL true to uppercase the SQL otherwise false
     */
    public void setUpperCaseSQL(boolean uppercaseSQL) {
        // Affects only statements built after the call, since convertKeywordCase reads the flag
        // each time.
        this._upperCaseSQL = uppercaseSQL;
    }

    /**
     * @return true if SQL keywords should be uppercase
     */
    public boolean isUpperCaseSQL() {
        return _upperCaseSQL;
    }

    /**
     * @return Returns the formattedSQL. Default is false.
     */
    public boolean isFormattedSQL() {
        return _formattedSQL;
    }

    /**
     * Sets whether the generated SQL is formatted
     * @param formattedSQL
     */
    public void setFormattedSQL(boolean formattedSQL) {
        this._formattedSQL = formattedSQL;
    }
}
