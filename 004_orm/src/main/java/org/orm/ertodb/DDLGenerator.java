package org.orm.ertodb;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.hibernate.HibernateException;
import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.Oracle9Dialect;
import org.hibernate.util.StringHelper;
import org.orm.ermodel.ERColumn;
import org.orm.ermodel.ERElement;
import org.orm.ermodel.EREntity;
import org.orm.ermodel.ERForeignKey;
import org.orm.ermodel.ERIndex;
import org.orm.ermodel.ERModel;
import org.orm.ermodel.ERProcedure;
import org.orm.ermodel.ERTrigger;
import org.orm.ermodel.ERView;
import org.orm.ertodb.metadata.DatabaseMetadata;
import org.orm.ertodb.metadata.TableMetadata;
import org.orm.ormtypemapper.DBTypeUtil;

/**
 * 
 *         Util to generate ddl for hibernate object-relation mapping tables from ERModel structure.
 */
public class DDLGenerator {
	private TableDDLGenerator _tableDDLGenerator;
	private ForeignKeyDDLGenerator _foreignKeyDDLGenerator;
	private ViewDDLGenerator _viewDDLGenerator;
	private ProcedureDDLGenerator _procedureDDLGenerator;
	private TriggerDDLGenerator _triggerDDLGenerator;

	private final DDLOptions _ddlOption;

	/**
	 * Constructor, create DDLGenerator with specified DDLOptions
	 * 
	 * @param ddlOption
	 */
	public DDLGenerator(DDLOptions ddlOption) {
		super();
		this._ddlOption = ddlOption;
		_tableDDLGenerator = new TableDDLGenerator(this);
		_foreignKeyDDLGenerator = new ForeignKeyDDLGenerator();
		_procedureDDLGenerator = new ProcedureDDLGenerator();
		_viewDDLGenerator = new ViewDDLGenerator();
		_triggerDDLGenerator = new TriggerDDLGenerator();
	}

	/**
	 * Constructor, create DDLGenerator with default DDLOptions
	 */
	public DDLGenerator() {
		this(new DDLOptions(true));
	}

	DDLOptions getDdlOption() {
		return _ddlOption;
	}

	/*
	 * Write each ddl statement to the file.
	 */
	public void exportSchema(String[] sqls, String filename) throws IOException {
		PrintWriter pw = null;
		try {
			pw = new PrintWriter(new FileWriter(filename));
			for (int i = 0; i < sqls.length; i++) {
				if (sqls[i].equals("go"))
					pw.println(sqls[i]);
				else
					pw.println(sqls[i] + ";");
			}
			if (pw.checkError())
				throw new IOException("Error writing " + filename);
		} finally {
			if (pw != null)
				pw.close();
		}
	}

	/*
	 * Execute each sql statement
	 */
	public void exportSchema(String[] sqls, Connection connection) throws SQLException {
		// Statements run one at a time on a single Statement. The first failure throws
		// SQLException and the remaining statements are not run; the Statement is closed either
		// way.
		Statement statement = connection.createStatement();
		try {
			for (int i = 0; i < sqls.length; i++) {
				// "go" separators are not SQL, so they are skipped. The check trims first, so " go
				// " is skipped too.
				if (sqls[i].trim().equals("go"))
					continue;
				statement.executeUpdate(sqls[i]);
			}
		} finally {
			statement.close();
		}
	}

	/**
	 * Create create-procedure sql statements for all procedures in ERModel
	 * 
	 * @param erModel
	 *            the ER model
	 * @param dialect
	 *            hibernate dialect
	 */
	public String[] createProcedures(ERModel erModel, Dialect dialect) {
		// A null or empty result from the procedure generator yields an empty array, so this
		// method never returns null.
		ArrayList sqllist = new ArrayList(30);
		try {
			Vector procedureList = new Vector(5);
			// collect procedures
			Iterator iter;
			iter = erModel.elementIterator();
			while (iter.hasNext()) {
				ERElement element = (ERElement) iter.next();
				if ((element instanceof ERProcedure))
					procedureList.add(element);
			}
			int quotesql = erModel.getQuoteSQLIdentifier();
			// create procedures
			_procedureDDLGenerator.setDialect(dialect);
			String[] sql = _procedureDDLGenerator.generateCreateDDL(
					(ERProcedure[]) procedureList.toArray(new ERProcedure[procedureList.size()]), quotesql);
			if (sql != null && sql.length > 0) {
				for (int j = 0; j < sql.length; j++) {
					sqllist.add(sql[j]);
				}
			}
		} finally {
		}
		return (String[]) sqllist.toArray(new String[sqllist.size()]);
	}

	/**
	 * Create create-trigger sql statements for all triggers in ERModel
	 * 
	 * @param erModel
	 *            the ER model
	 * @param dialect
	 *            hibernate dialect
	 */
	public String[] createTriggers(ERModel erModel, Dialect dialect) {
		// A null or empty result from the trigger generator yields an empty array, so this method
		// never returns null.
		ArrayList sqllist = new ArrayList(30);
		try {
			Vector triggerList = new Vector(5);
			// collect triggers
			Iterator iter;
			iter = erModel.elementIterator();
			while (iter.hasNext()) {
				ERElement element = (ERElement) iter.next();
				if ((element instanceof ERTrigger))
					triggerList.add(element);
			}
			int quotesql = erModel.getQuoteSQLIdentifier();
			// create triggers
			_triggerDDLGenerator.setDialect(dialect);
			String[] sql = _triggerDDLGenerator.generateCreateDDL(
					(ERTrigger[]) triggerList.toArray(new ERTrigger[triggerList.size()]), quotesql);
			if (sql != null && sql.length > 0) {
				for (int j = 0; j < sql.length; j++) {
					sqllist.add(sql[j]);
				}
			}
		} finally {
		}
		return (String[]) sqllist.toArray(new String[sqllist.size()]);
	}

	/**
	 * Create db tables/key sql/views/etc description for all ER elements int ERModel
	 * 
	 * @param erModel
	 *            the ER model
	 * @param dialect
	 *            hibernate dialect
	 */
	public String[] createSchema(ERModel erModel, Dialect dialect) throws HibernateException, SQLException {

		// Statements are emitted in dependency order. Tables and their comments come first, then
		// views, then unique indexes and foreign keys, then ordinary indexes, and last the
		// id-generator tables or sequences. Views and constraints can then refer to tables created
		// earlier in the list.
		ArrayList sqllist = new ArrayList(30);

		try {

			Iterator iter;
			// create table statements
			iter = erModel.elementIterator();
			while (iter.hasNext()) {
				ERElement element = (ERElement) iter.next();
				if (element instanceof EREntity) {
					String sql = _tableDDLGenerator.generateCreateDDL((EREntity) element, dialect);
					sqllist.add(sql);

					// for all table/column comments
					String[] commentSQLs = _tableDDLGenerator.generateComment((EREntity) element, dialect);
					for (int j = 0; j < commentSQLs.length; j++)
						sqllist.add(commentSQLs[j]);
				}
			}

			// create view statements
			iter = erModel.elementIterator();
			while (iter.hasNext()) {
				ERElement element = (ERElement) iter.next();
				if ((element instanceof ERView)) {
					String sql = ((ERView) element).getCreateStmt();
					// A view without a create statement is left out rather than adding a null
					// entry.
					if (sql != null)
						sqllist.add(sql);
				}
			}

			int quoteSQL = erModel.getQuoteSQLIdentifier();

			// index info from entity indices and indexed columns
			List indexInfoList = new ArrayList();
			// add constraints
			iter = erModel.elementIterator();
			while (iter.hasNext()) {
				ERElement element = (ERElement) iter.next();
				if (element instanceof EREntity) {
					EREntity table = (EREntity) element;
					// add unique constraints
					if (!dialect.supportsUniqueConstraintInCreateAlterTable()) {
						for (Iterator uiter = table.uniqueKeysIterator(); uiter.hasNext();) {
							String ukName = (String) uiter.next();
							StringBuffer uksb = new StringBuffer("create unique index ");
							String qualifiedUKName = (dialect.qualifyIndexName() ? ukName : StringHelper
									.unqualify(ukName));
							uksb.append(qualifiedUKName)
									.append(" on ")
									.append(
											DDLGeneratorUtil.getQualifiedName(table.getSchema(), table.getName(),
													dialect, quoteSQL)).append(" (");
							for (Iterator citer = table.uniqueKeyColumnsIterator(ukName); citer.hasNext();) {
								String columnName = (String) citer.next();
								uksb.append(DDLGeneratorUtil.quoteName(columnName, dialect, quoteSQL));
								// The comma goes only between columns, so a key on (a, b) renders
								// as "(a, b)" with no trailing separator.
								if (citer.hasNext())
									uksb.append(", ");
							}
							uksb.append(")");
							sqllist.add(uksb.toString());
						}
					}

					// add indexes
					for (Iterator iiter = table.indicesIterator(); iiter.hasNext();) {
						ERIndex erIndex = (ERIndex) iiter.next();
						String indexName = erIndex.getName();
						IndexInfo index = new IndexInfo(indexName, erIndex.isUnique(), table.getName(), table.getSchema());

						for (Iterator iciter = erIndex.columnIterator(); iciter.hasNext();) {
							String col = (String) iciter.next();
							index.addColumn(col);
						}
						indexInfoList.add(index);
					}
					// index is specified on each column
					if (!dialect.supportsIndexConstraintInCreateAlterTable()) {
						for (Iterator citer = table.elementIterator(); citer.hasNext();) {
							Object colobj = citer.next();
							if (!(colobj instanceof ERColumn))
								continue;
							ERColumn col = (ERColumn) colobj;
							if (col.isIndex()) {
								String indexName = table.getName() + "_" + col.getName();
								IndexInfo index = new IndexInfo(indexName, col.isUnique(), table.getName(), table
										.getSchema());
								index.addColumn(col.getName());
								indexInfoList.add(index);
							}
						}
					}
				}
				// add foreign keys
				if (element instanceof ERForeignKey) {
					// Foreign keys are emitted only for dialects with alter table. For other
					// dialects they are left out of the list.
					if (dialect.hasAlterTable()) {
						String generatedSql = _foreignKeyDDLGenerator.generateDDL((ERForeignKey) element, dialect);
						if (generatedSql != null)
							sqllist.add(generatedSql);
					}
				}
			}
			// add indices to sqllist
			for (Iterator iter2 = indexInfoList.iterator(); iter2.hasNext();) {
				IndexInfo info = (IndexInfo) iter2.next();
				StringBuffer buff = new StringBuffer();
				buff.append("create ");
				if (info.isUnique())
					buff.append("unique ");
				buff.append("index ");
				String iname = info.getName();
				// StringHelper.unqualify keeps the text after the last dot, so "s.idx_a" becomes
				// "idx_a" for dialects that do not qualify index names.
				iname = (dialect.qualifyIndexName() ? iname : StringHelper.unqualify(iname));
				buff.append(DDLGeneratorUtil.quoteName(iname, dialect, quoteSQL)).append(" ");
				buff.append("on ").append(
						DDLGeneratorUtil.getQualifiedName(info.getSchema(), info.getEntity(), dialect, quoteSQL)).append(
						" ");
				buff.append("(");
				for (Iterator iter3 = info.columnIterator(); iter3.hasNext();) {
					String column = (String) iter3.next();
					buff.append(DDLGeneratorUtil.quoteName(column, dialect, quoteSQL));
					if (iter3.hasNext())
						buff.append(", ");
				}
				buff.append(")");
				sqllist.add(buff.toString());
			}

			// add table/sequence for id generator
			String[] idSQLs = generateTablesForIDGenerator(erModel, dialect, null);
			for (int i = 0; i < idSQLs.length; i++) {
				sqllist.add(idSQLs[i]);
			}

			return (String[]) sqllist.toArray(new String[sqllist.size()]);
		} finally {
		}
	}

	/**
	 * Create drop-procedure sql statements.
	 * 
	 * @param erModel
	 * @param dialect
	 * @return
	 */
	public String[] dropProcedures(ERModel erModel, Dialect dialect) {
		ArrayList sqllist = new ArrayList(30);
		try {
			// collect procedures
			Vector procedureList = new Vector(5);
			Iterator iter;
			iter = erModel.elementIterator();
			while (iter.hasNext()) {
				ERElement element = (ERElement) iter.next();
				if ((element instanceof ERProcedure))
					procedureList.add(element);
			}
			// drop procedures
			_procedureDDLGenerator.setDialect(dialect);
			String[] sql = _procedureDDLGenerator.generateDropDDL(
					(ERProcedure[]) procedureList.toArray(new ERProcedure[procedureList.size()]), erModel
							.getQuoteSQLIdentifier());
			if (sql != null && sql.length > 0) {
				for (int j = 0; j < sql.length; j++) {
					sqllist.add(sql[j]);
				}
			}
		} finally {
		}
		return (String[]) sqllist.toArray(new String[sqllist.size()]);
	}

	/**
	 * Create drop-trigger sql statements.
	 * 
	 * @param erModel
	 * @param dialect
	 * @return
	 */
	public String[] dropTriggers(ERModel erModel, Dialect dialect) {
		ArrayList sqllist = new ArrayList(30);
		try {
			// collect triggers
			Vector triggerList = new Vector(5);
			Iterator iter;
			iter = erModel.elementIterator();
			while (iter.hasNext()) {
				ERElement element = (ERElement) iter.next();
				if ((element instanceof ERTrigger))
					triggerList.add(element);
			}
			// drop triggers
			_triggerDDLGenerator.setDialect(dialect);
			String[] sql = _triggerDDLGenerator.generateDropDDL((ERTrigger[]) triggerList
					.toArray(new ERTrigger[triggerList.size()]), erModel.getQuoteSQLIdentifier());
			if (sql != null && sql.length > 0) {
				for (int j = 0; j < sql.length; j++) {
					sqllist.add(sql[j]);
				}
			}
		} finally {
		}
		return (String[]) sqllist.toArray(new String[sqllist.size()]);
	}

	/**
	 * Create drop statements for all elements in ERModel
	 * 
	 * @param erModel
	 *            the ER model
	 * @param dialect
	 *            hibernate Dialect
	 */
	public String[] dropSchema(ERModel erModel, Dialect dialect) {
		// Drop order is the reverse of creation. Foreign keys go first, and only if the dialect
		// drops constraints, so that tables can then be dropped. Views follow, then tables, then
		// id-generator objects. Any failure is rethrown as a HibernateException.
		ArrayList sqllist = new ArrayList(30);
		try {
			try {
				Iterator iter;

				// drop constraints
				if (dialect.dropConstraints()) {
					iter = erModel.elementIterator();
					while (iter.hasNext()) {
						ERElement element = (ERElement) iter.next();
						// drop keys
						if ((element instanceof ERForeignKey)) {
							ERForeignKey fk = (ERForeignKey) element;
							String sql = _foreignKeyDDLGenerator.generateDropSQL(fk, dialect, element.getName());
							if (sql != null)
								sqllist.add(sql);
						}
					}
				}

				// drop views
				iter = erModel.elementIterator();
				while (iter.hasNext()) {
					ERElement element = (ERElement) iter.next();
					if ((element instanceof ERView)) {
						sqllist.add(_viewDDLGenerator.generateDropSQL((ERView) element, dialect));
					}
				}

				// drop tables
				iter = erModel.elementIterator();
				while (iter.hasNext()) {
					ERElement element = (ERElement) iter.next();
					if ((element instanceof EREntity)) {
						sqllist.add(_tableDDLGenerator.generateDropSQL((EREntity) element, dialect));
					}
				}

				// drop table for id generator
				String[] idSQLs = dropTablesForIDGenerator(erModel, dialect);
				for (int i = 0; i < idSQLs.length; i++) {
					sqllist.add(idSQLs[i]);
				}

				return (String[]) sqllist.toArray(new String[sqllist.size()]);
			} catch (Exception ex) {
				throw new HibernateException("Error generating the drop schema", ex);
			}
		} finally {
		}
	}

	/**
	 * Drop tables for ID generation(hilo,sequence,etc)
	 * 
	 * @param erModel
	 * @param dialect
	 */
	@SuppressWarnings("unchecked")
	private String[] dropTablesForIDGenerator(ERModel erModel, Dialect dialect) {
		// Mirrors generateTablesForIDGenerator without the database check, so each generator key
		// is dropped once even when several entities share it.
		ArrayList sqllist = new ArrayList();
		// set of id generator keys, so redundant keys are avoided.
		Set keySet = new HashSet();
		for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
			ERElement element = (ERElement) iter.next();
			if (!(element instanceof EREntity))
				continue;

			// one single primary key
			ArrayList primarykeys = new ArrayList();
			EREntity table = (EREntity) element;
			for (Iterator iter2 = table.elementIterator(); iter2.hasNext();) {
				ERElement column = (ERElement) iter2.next();
				if (column instanceof ERColumn) {
					ERColumn erColumn = (ERColumn) column;
					// Primary key columns that are also foreign keys take their value from the
					// referenced row and do not count here.
					if (erColumn.isPrimaryKey() && !erColumn.isForeignKey()) {
						primarykeys.add(erColumn);
					}
				}
			}

			// generate ddl only when there is a single primary key column.
			if (primarykeys.size() == 1) {
				// a table or sequence is needed for generator class "hilo", "seqhilo" or "sequence".
				ERColumn column = (ERColumn) primarykeys.get(0);
				String generatorName = DDLGeneratorUtil.getIDGenerator(column.getIdGenerator(), dialect, DBTypeUtil
						.isIntType(column.getType()));

				if (needTableForGenerator(generatorName, dialect)) {
					String idkey = DDLGeneratorUtil.getIDGeneratorKey(column.getEntity().getSchema(), column
							.getEntity().getName(), generatorName, column.getIdGeneratorKey());
					// add table/sequence ddl
					if (!keySet.contains(idkey)) {
						String[] sql = dropTableForIDGenerator(generatorName, idkey, DDLGeneratorUtil
								.getDefaultIDTableColumnName(), dialect);
						if (sql != null) {
							for (int j = 0; j < sql.length; j++) {
								sqllist.add(sql[j]);
							}
						}
						keySet.add(idkey);
					}
				}
			}
		}
		return (String[]) sqllist.toArray(new String[sqllist.size()]);
	}

	/**
	 * Create update-procedure sql statements for all procedures in ER model.
	 * 
	 * @param erModel
	 *            ERModel object containing procedures
	 * @param con
	 *            database connection
	 * @param dialect
	 *            Dialect
	 */
	public String[] updateProcedures(ERModel erModel, Connection con, Dialect dialect) {
		ArrayList sqllist = new ArrayList(30);
		try {
			Vector procedureList = new Vector(5);
			// collect procedures
			Iterator iter;
			iter = erModel.elementIterator();
			while (iter.hasNext()) {
				ERElement element = (ERElement) iter.next();
				if ((element instanceof ERProcedure))
					procedureList.add(element);
			}
			// update procedures
			_procedureDDLGenerator.setDialect(dialect);
			String[] sql = _procedureDDLGenerator.generateUpdateDDL(
					(ERProcedure[]) procedureList.toArray(new ERProcedure[procedureList.size()]), erModel
							.getQuoteSQLIdentifier());
			if (sql != null && sql.length > 0) {
				for (int j = 0; j < sql.length; j++) {
					sqllist.add(sql[j]);
				}
			}
		} finally {
		}
		return (String[]) sqllist.toArray(new String[sqllist.size()]);
	}

	/**
	 * Create update-trigger sql statements for all triggers in ER model.
	 * 
	 * @param erModel
	 *            ERModel object containing triggers
	 * @param con
	 *            database connection
	 * @param dialect
	 *            Dialect
	 */
	public String[] updateTriggers(ERModel erModel, Connection con, Dialect dialect) {
		ArrayList sqllist = new ArrayList(30);
		try {
			Vector triggerList = new Vector(5);
			// collect triggers
			Iterator iter;
			iter = erModel.elementIterator();
			while (iter.hasNext()) {
				ERElement element = (ERElement) iter.next();
				if ((element instanceof ERTrigger))
					triggerList.add(element);
			}
			// update triggers
			_triggerDDLGenerator.setDialect(dialect);
			String[] sql = _triggerDDLGenerator.generateUpdateDDL(
					(ERTrigger[]) triggerList.toArray(new ERTrigger[triggerList.size()]), erModel
							.getQuoteSQLIdentifier());
			if (sql != null && sql.length > 0) {
				for (int j = 0; j < sql.length; j++) {
					sqllist.add(sql[j]);
				}
			}
		} finally {
		}
		return (String[]) sqllist.toArray(new String[sqllist.size()]);
	}

	/**
	 * Create sql statements updating tables only for each element in ER model. always create a new table for that element
	 * if one is not found in database
	 * 
	 * @param erModel
	 *            ERModel object containing tables,columns,indices, etc
	 * @param con
	 *            database connection for extract metadata info
	 * @param dialect
	 *            Dialect
	 * @param defaultSchema
	 */
	public String[] updateSchema(ERModel erModel, Connection con, Dialect dialect, String defaultSchema)
			throws HibernateException, SQLException {
		ArrayList sqllist = new ArrayList();
		try {
			// Existing tables get alter statements and missing ones get create statements. Comment
			// statements are added for every entity either way. A view is created only if the
			// database has no view by that name.
			DatabaseMetadata delegate = new DatabaseMetadata(con, dialect);
			for (Iterator titer = erModel.elementIterator(); titer.hasNext();) {
				ERElement elem = (ERElement) titer.next();
				if (elem instanceof EREntity) {
					EREntity table = (EREntity) elem;
					String schemaName = table.getSchema();
					// for Oracle, the default schema is used when no schema is given
					if (schemaName == null) {
						if (dialect instanceof Oracle9Dialect) {
							schemaName = defaultSchema;
						}
					}
					TableMetadata tableinfo = delegate.getTableMetadata(schemaName, elem.getName());
					if (tableinfo == null) {
						// create new table statement
						sqllist.add(_tableDDLGenerator.generateCreateDDL((EREntity) elem, dialect));
					} else {
						String[] sql2 = _tableDDLGenerator.generateAlterDDL((EREntity) elem, tableinfo, dialect);
						for (int j = 0; j < sql2.length; j++) {
							sqllist.add(sql2[j]);
						}
					}
					// comment sql on table and columns from ER model
					String[] commentSQLs = _tableDDLGenerator.generateComment((EREntity) elem, dialect);
					for (int j = 0; j < commentSQLs.length; j++) {
						sqllist.add(commentSQLs[j]);
					}
				} else if (elem instanceof ERView) {
					TableMetadata viewMetadata = delegate.getViewMetadata(elem.getName());
					String sql = ((ERView) elem).getCreateStmt();
					if (viewMetadata == null && sql != null)
						sqllist.add(sql);
				}
			}
			// add all alter foreign key statements after the new tables.
			for (Iterator ti = erModel.elementIterator(); ti.hasNext();) {
				ERElement elem2 = (ERElement) ti.next();
				if (elem2 instanceof ERForeignKey) {
					ERForeignKey fk = (ERForeignKey) elem2;
					TableMetadata refTableMetadata = delegate.getTableMetadata(fk.getReferenceSchema(), fk.getReferenceTable());
					if (dialect.hasAlterTable() && (refTableMetadata == null || refTableMetadata.getForeignKeyMetadata(fk.getName()) == null)) {
						String s = _foreignKeyDDLGenerator.generateDDL(fk, dialect);
						if (s != null)
							sqllist.add(s);
					}
				}
			}

			// add table/sequence for id generator
			String[] idSQLs = generateTablesForIDGenerator(erModel, dialect, delegate);
			for (int i = 0; i < idSQLs.length; i++) {
				sqllist.add(idSQLs[i]);
			}
			return (String[]) sqllist.toArray(new String[sqllist.size()]);
		} finally {

		}
	}

	/**
	 * Generate tables for ID generator(hilo,sequence,etc)
	 * 
	 * @param erModel
	 * @param dialect
	 * @param delegate
	 */
	@SuppressWarnings("unchecked")
	private String[] generateTablesForIDGenerator(ERModel erModel, Dialect dialect, DatabaseMetadata delegate)
			throws HibernateException, SQLException {
		ArrayList sqllist = new ArrayList();
		// set of id generator keys, so redundant keys are avoided.
		Set keySet = new HashSet();
		for (Iterator iter = erModel.elementIterator(); iter.hasNext();) {
			ERElement element = (ERElement) iter.next();
			if (!(element instanceof EREntity))
				continue;

			// one single primary key
			ArrayList primarykeys = new ArrayList();
			EREntity table = (EREntity) element;
			for (Iterator iter2 = table.elementIterator(); iter2.hasNext();) {
				ERElement column = (ERElement) iter2.next();
				if (!(column instanceof ERColumn))
					continue;
				ERColumn erColumn = (ERColumn) column;
				if (erColumn.isPrimaryKey() && !erColumn.isForeignKey()) {
					primarykeys.add(erColumn);
				}
			}

			// generate ddl only when there is a single primary key column.
			if (primarykeys.size() == 1) {
				// a table or sequence is needed for generator class "hilo", "seqhilo" or "sequence".
				ERColumn column = (ERColumn) primarykeys.get(0);
				String generatorName = DDLGeneratorUtil.getIDGenerator(column.getIdGenerator(), dialect, DBTypeUtil
						.isIntType(column.getType()));
				if (needTableForGenerator(generatorName, dialect)) {
					String idkey = DDLGeneratorUtil.getIDGeneratorKey(column.getEntity().getSchema(), column
							.getEntity().getName(), generatorName, column.getIdGeneratorKey());

					// keySet keeps entities that share a generator key from creating the same
					// table or sequence twice.
					if (!keySet.contains(idkey)) {
						// check if the sequence or table for the generator
						// already exists in the database
						String name = idkey;
						// if schema qualifier exists, remove it.
						if (name.indexOf('.') > -1)
							name = name.substring(name.lastIndexOf('.') + 1);
						// if table or sequences contains the idkey, skip.
						if (delegate != null) {
							// When the object already exists, the loop moves on to the next entity
							// and the key is not added to keySet. A later entity with the same key
							// checks the database again.
							if (delegate.isSequence(name))
								continue;
							if (delegate.isTable(idkey))
								continue;
						}
						// add table/sequence ddl
						try {
							String[] sql = generateTableForIDGenerator(generatorName, idkey, DDLGeneratorUtil
									.getDefaultIDTableColumnName(), dialect);
							if (sql != null) {
								for (int j = 0; j < sql.length; j++) {
									sqllist.add(sql[j]);
								}
							}
							keySet.add(idkey);
						} catch (HibernateException e) {
							// The table name is added so the failing entity can be identified.
							throw new HibernateException("Error generating table/sequence for ID generator of table "
									+ element.getName(), e);
						}
					}
				}
			}
		}
		return (String[]) sqllist.toArray(new String[sqllist.size()]);
	}

	/**
	 * Whether the generator type needs a table/sequence ("hilo", "sequence" or "seqhilo")
	 */
	private boolean needTableForGenerator(String generatorName, Dialect dialect) {
		// Only these three generator names need a database object; any other name yields false.
		if (generatorName.equals("hilo") || generatorName.equals("sequence") || generatorName.equals("seqhilo"))
			return true;
		return false;
	}

	/**
	 * Generate DDL for ID generator(hilo,sequence,etc)
	 * 
	 * @param generator
	 *            the hibernate ID generator, such as "hilo","sequence","seqhilo"
	 * @param tablename
	 *            the table name for the id generator table
	 * @param idColName
	 *            the column name of the ID generator table
	 * @param dialect
	 * @return
	 * @throws HibernateException
	 */
	private String[] generateTableForIDGenerator(String generator, String tablename, String idColName, Dialect dialect)
			throws HibernateException {
		// Sequence-based generators use the dialect's own create-sequence statements.
		if (generator.equals("sequence") || generator.equals("seqhilo"))
			return dialect.getCreateSequenceStrings(tablename);
		else if (generator.equals("hilo")) {
			String[] sqls = new String[2];
			// A hilo table has a single integer column and is seeded with one row of 0. The insert
			// gives no column list and relies on that single column.
			sqls[0] = "create table " + tablename + " (" + idColName + " "
					+ dialect.getTypeName(Types.INTEGER) + ")";
			sqls[1] = "insert into " + tablename + " values (0)";
			return sqls;
		}
		// Generator names other than the three handled yield null. Callers skip null.
		return null;
	}

	/**
	 * <p>
	 * Return sql statements to drop table for hibernate ID generators.
	 * </p>
	 * <p>
	 * Note that: null value column/parameters is not allowed. schema is in the "tablename" parameter if any.
	 * </p>
	 * 
	 * @param generator
	 *            generator name, such as "hilo","sequence","seqhilo"
	 * @param tablename
	 *            table name for the id generator table
	 * @param idColName
	 *            the column name of the id generator table
	 * @param dialect
	 * @return
	 */
	private String[] dropTableForIDGenerator(String generator, String tablename, String idColName, Dialect dialect) {
		if (generator.equals("sequence") || generator.equals("seqhilo"))
			return dialect.getDropSequenceStrings(tablename);
		else if (generator.equals("hilo")) {
			// "if exists" and cascade clauses are added when the dialect supports them
			StringBuffer buff = new StringBuffer();
			buff.append("drop table ");
			// "if exists" goes before or after the table name, depending on which placement the
			// dialect supports. The cascade string comes from the dialect.
			if (dialect.supportsIfExistsBeforeTableName())
				buff.append("if exists ");
			buff.append(tablename).append(dialect.getCascadeConstraintsString());
			if (dialect.supportsIfExistsAfterTableName())
				buff.append(" if exists");
			return new String[] { buff.toString() };

		}
		return null;
	}
}
