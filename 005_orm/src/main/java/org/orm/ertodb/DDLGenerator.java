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
import org.hibernate.MappingException;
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
import org.orm.ertodb.metadata.IndexMetadata;
import org.orm.ertodb.metadata.TableMetadata;
import org.orm.ertodb.metadata.UniqueConstraintMetadata;
import org.orm.ormtypemapper.DBTypeUtil;

/**
 * DDLGenerator is the class to generate SQL Statement from Entity Relationship
 * Model (generate DDL script). This implemntation is database independent (
 * HIBERNATE approach)
 * 
 */
public class DDLGenerator {
	/**
	 * The sub-generators are created once per instance and share this generator's options and case
	 * and format settings.
	 */
	private TableDDLGenerator _tableDDLGenerator;
	private ForeignKeyDDLGenerator _foreignKeyDDLGenerator;
	private ViewDDLGenerator _viewDDLGenerator;

	private ProcedureDDLGenerator _procedureDDLGenerator;
	private TriggerDDLGenerator _triggerDDLGenerator;
	private SequenceDDLGenerator _sequenceDDLGenerator;

	private final DDLOptions _ddlOption;

	private boolean _upperCaseSQL;
	
	/**
	 * When true, a newline plus indentation is inserted in index and alter-table statements.
	 */
	private boolean _formattedSQL;

	/**
	 * Create DDL Generator with specified DDL options.<br>
	 * See <code>org.orm.ertodb.DDLOptions</code> for detail information
	 * related to DDL options. using <code>getDdlOption</code> of this class to
	 * use options for all DDL generator such as this class, Table DDL
	 * Generator, Foreign Key DDL Generator...
	 * 
	 * @param options
	 *            DDLOptions options for DDL generator
	 */
	public DDLGenerator(DDLOptions options) {
		// Assigned before the sub-generators are built, because each receives this instance and
		// can read the options through getDdlOption.
		_ddlOption = options;

		_tableDDLGenerator = new TableDDLGenerator(this);
		_foreignKeyDDLGenerator = new ForeignKeyDDLGenerator(this);

		_procedureDDLGenerator = new ProcedureDDLGenerator(this);
		_viewDDLGenerator = new ViewDDLGenerator(this);
		_triggerDDLGenerator = new TriggerDDLGenerator(this);
		_sequenceDDLGenerator = new SequenceDDLGenerator(this);
	}

	/**
	 * Create DDL Generator with default DDL options
	 */
	public DDLGenerator() {
		this(new DDLOptions(true));
	}

	/**
	 * Get DDL Options which is used for this DDL Generator
	 * 
	 * @return DDLOptions DDL option for current DDL Generator
	 */
	DDLOptions getDdlOption() {
		return _ddlOption;
	}

	/**
	 * Export SQL Statements to sql script file
	 * 
	 * @param sqlStmts
	 *            String[] SQL statements to be wrote to script file
	 * @param filePath
	 *            String the path of script file which we want to export to
	 * @throws IOException
	 */
	public void exportSchema(String[] sqlStmts, String filePath)
			throws IOException {
		PrintWriter pw = null;
		try {
			pw = new PrintWriter(new FileWriter(filePath));
			for (int i = 0; i < sqlStmts.length; i++) {
				// A "go" batch separator, matched ignoring case and surrounding blanks, is written
				// as is; every other statement is terminated with ";".
				if (sqlStmts[i].trim().toLowerCase().equals("go")) {
					pw.println(sqlStmts[i]);
				} else {
					pw.println((new StringBuffer().append(sqlStmts[i]).append(
							";")).toString());
				}
			}
			// PrintWriter does not throw on write failures, so the error flag is checked and
			// turned into an IOException before closing.
			if (pw.checkError())
				throw new IOException("Error writing " + filePath);
		} finally {
			if (pw != null)
				pw.close();
		}
	}

	/**
	 * Execute sql statements on specified database via database connection
	 * 
	 * @param sqlStmts
	 *            String[] SQL statements to be executed
	 * @param con
	 *            Connection database connection on which the SQL statements are
	 *            executed
	 * @throws SQLException
	 */
	public void exportSchema(String[] sqlStmts, Connection con)
			throws SQLException {
		// All statements run on one Statement in array order. The first failure throws and stops
		// the loop, and statements already executed are not rolled back here.
		Statement stm = con.createStatement();
		try {
			for (int i = 0; i < sqlStmts.length; i++) {
				// "go" batch separators are skipped
				if (!sqlStmts[i].trim().toLowerCase().equals("go")) {
					stm.executeUpdate(sqlStmts[i]);
				}
			}
		} finally {
			stm.close();
		}
	}

	/**
	 * Create stored procedure from ER Model and generate SQL statement
	 * according to Database dialect.<br>
	 * If the database doesn't support stored procedure, no statement is
	 * generated.
	 * 
	 * @param erModel
	 *            ERModel Entity Relationship Model to use in creating stored
	 *            procedure
	 * @param dialect
	 *            Dialect to generate SQL statement of stored procedure
	 * @return String[] SQL statements (create procedure statement) of ER Model
	 *         for table according to specified database dialect
	 */
	public String[] createProcedures(ERModel erModel, Dialect dialect) {
		ArrayList l = new ArrayList(30);
		try {
			Vector sps = new Vector(5);
			Iterator it = erModel.elementIterator();
			while (it.hasNext()) {
				ERElement element = (ERElement) it.next();
				if (element instanceof ERProcedure) {
					sps.add(element);
				}
			}

			int quotePolicy = erModel.getQuoteSQLIdentifier();

			// The dialect is set on the shared sub-generator on every call and stays set after it
			// returns.
			_procedureDDLGenerator.setDialect(dialect);

			String[] sql = _procedureDDLGenerator.generateCreateDDL(
					(ERProcedure[]) sps.toArray(new ERProcedure[sps.size()]),
					quotePolicy);
			// A null or empty result from the sub-generator yields an empty array, never null.
			if (sql != null && sql.length > 0) {
				for (int i = 0; i < sql.length; i++) {
					l.add(sql[i]);
				}
			}
		} catch (Throwable e) {
			throw e;
		}

		return (String[]) l.toArray(new String[l.size()]);
	}

	/**
	 * Create trigger from ER Model and generate SQL statement according to
	 * Database dialect.<br>
	 * If the database doesn't support trigger, no statement is generated.
	 * 
	 * @param erModel
	 *            ERModel Entity Relationship Model to use in creating trigger
	 * @param dialect
	 *            Dialect to generate SQL statement of trigger
	 * @return String[] SQL statements (create trigger statement) of ER Model for
	 *         table according to specified database dialect
	 */
	public String[] createTriggers(ERModel erModel, Dialect dialect) {
		ArrayList l = new ArrayList(30);
		try {
			Vector triggers = new Vector(5);
			Iterator it = erModel.elementIterator();
			while (it.hasNext()) {
				ERElement element = (ERElement) it.next();
				if (element instanceof ERTrigger) {
					triggers.add(element);
				}
			}

			int quotePolicy = erModel.getQuoteSQLIdentifier();

			_triggerDDLGenerator.setDialect(dialect);

			String[] sql = _triggerDDLGenerator.generateCreateDDL(
					(ERTrigger[]) triggers.toArray(new ERTrigger[triggers
							.size()]), quotePolicy);
			if (sql != null && sql.length > 0) {
				for (int i = 0; i < sql.length; i++) {
					l.add(sql[i]);
				}
			}
		} catch (Throwable e) {
			throw e;
		}

		return (String[]) l.toArray(new String[l.size()]);
	}

	/**
	 * Create sequence from ER Model and generate SQL statement according to
	 * Database dialect.<br>
	 * If the database doesn't support sequence, no statement is generated.
	 * 
	 * @param erModel
	 *            ERModel Entity Relationship Model to use in creating sequence
	 * @param dialect
	 *            Dialect to generate SQL statement of sequence
	 * @return String[] SQL statements (create sequence statement) of ER Model
	 *         for table according to specified database dialect
	 */
	public String[] createSequences(ERModel erModel, Dialect dialect) {
		ArrayList l = new ArrayList(30);
		try {
			Vector sequences = new Vector(5);
			Iterator it = erModel.elementIterator();
			while (it.hasNext()) {
				ERElement element = (ERElement) it.next();
				if (element instanceof ERSequence) {
					sequences.add(element);
				}
			}

			int quotePolicy = erModel.getQuoteSQLIdentifier();

			_sequenceDDLGenerator.setDialect(dialect);

			String[] sql = _sequenceDDLGenerator.generateCreateDDL(
					(ERSequence[]) sequences.toArray(new ERSequence[sequences
							.size()]), quotePolicy);
			if (sql != null && sql.length > 0) {
				for (int i = 0; i < sql.length; i++) {
					l.add(sql[i]);
				}
			}
		} catch (Throwable e) {
			throw e;
		}

		return (String[]) l.toArray(new String[l.size()]);
	}

	/**
	 * Create database schema (create table, create constraint...) from ER Model
	 * and generate SQL statement according to Database dialect specified in
	 * Hibernate Object Relation Mapping
	 * 
	 * @param erModel
	 *            ERModel Entity Relationship Model to use in creating database
	 *            schema
	 * @param dialect
	 *            Dialect to generate SQL statement of creating database schema.<br>
	 *            Dialect of HIBERNATE Object Relation Mapping (ORM) will be used for
	 *            generating SQL statement.
	 * @return String[] SQL statements (create table, constraint, index
	 *         statement) of ER Model for table according to specified
	 *         data dialect of HIBERNATE Object Relation Mapping.
	 */
	public String[] createSchema(ERModel erModel, Dialect dialect)
			throws HibernateException, SQLException {

		// Statement order differs by dialect: for PostgreSQL the ID generator objects come before
		// the tables, for all other dialects after the indexes.
		boolean isPostgres = false;
		// For PostgreSQL the ID generator tables/sequences are created first
		isPostgres = dialect instanceof PostgreSQLDialect;
		ArrayList l = new ArrayList(30);
		if (isPostgres) {
			String[] tableForIDGeneratorSQLs = generateTablesForIDGenerator(
					erModel, dialect, null);
			for (int i = 0; i < tableForIDGeneratorSQLs.length; i++) {
				l.add(tableForIDGeneratorSQLs[i]);
			}
		}
		try {
			// Group foreign keys by the table they reference
			HashMap parentEntityMap = new HashMap();
			// Foreign keys are grouped under the name of the table they reference, and each group
			// is handed to the create-table DDL of that referenced entity. Without dialect support
			// the map stays empty and null is passed.
			if (dialect.createForeignKeyInCreateTable()) {
				Iterator it = erModel.elementIterator();
				while (it.hasNext()) {
					ERElement element = (ERElement) it.next();
					if (element instanceof ERForeignKey) {
						ERForeignKey fk = (ERForeignKey) element;
						String entityName = fk.getReferenceTable();
						ArrayList foreignKeys = (ArrayList) parentEntityMap
								.get(entityName);
						if (foreignKeys == null) {
							foreignKeys = new ArrayList();
							parentEntityMap.put(entityName, foreignKeys);
						}

						foreignKeys.add(element);
					}
				}
			}

			// Create all table before create constraint
			Iterator it = erModel.elementIterator();
			// Every table with its comments is created before any view, index or constraint, so
			// those statements only refer to tables that already exist.
			while (it.hasNext()) {
				ERElement element = (ERElement) it.next();
				if (element instanceof EREntity) {
					ArrayList foreignKeys = (ArrayList) parentEntityMap
							.get(element.getName());
					l.add(_tableDDLGenerator
							.generateCreateDDL(
									(EREntity) element,
									dialect,
									foreignKeys == null ? null
											: (ERForeignKey[]) foreignKeys
													.toArray(new ERForeignKey[foreignKeys
															.size()])));

					String[] comment = _tableDDLGenerator.generateComment(
							(EREntity) element, dialect);
					for (int i = 0; i < comment.length; i++) {
						l.add(comment[i]);
					}
				}
			}

			// Generate the views
			it = erModel.elementIterator();
			// A view is emitted as its stored create statement; a view without one is skipped.
			while (it.hasNext()) {
				ERElement element = (ERElement) it.next();

				if (element instanceof ERView) {
					ERView erview = (ERView) element;
					String createStmt = erview.getCreateStmt();
					if (createStmt != null) {
						l.add(createStmt);
					}
				}
			}

			int quotePolicy = erModel.getQuoteSQLIdentifier();

			List indexList = new ArrayList();

			// Generate unique constraints, indexs
			it = erModel.elementIterator();
			while (it.hasNext()) {
				ERElement element = (ERElement) it.next();
				if (element instanceof EREntity) {
					EREntity entity = (EREntity) element;

					// Create unique key
					if (!dialect.supportsUniqueConstraintInCreateAlterTable()) {
						// Unique keys become "create unique index" statements only when the
						// dialect cannot declare them in create or alter table. The name is
						// unqualified when the dialect does not qualify index names, e.g.
						// "s.uk_code" becomes "uk_code".
						Iterator uks = entity.uniqueKeysIterator();
						while (uks.hasNext()) {
							String uk = (String) uks.next();
							StringBuffer buffer = new StringBuffer(
									convertKeywordCase("create unique index "))
									.append(
											dialect.qualifyIndexName() ? uk
													: StringHelper
															.unqualify(uk))
									.append(convertKeywordCase(" on ")).append(
											DDLGeneratorUtil.getQualifiedName(
													entity.getSchema(), entity
															.getName(),
													dialect, quotePolicy))
									.append(" (");

							Iterator iter = entity.uniqueKeyColumnsIterator(uk);
							while (iter.hasNext()) {
								buffer.append(DDLGeneratorUtil.quoteName(
										(String) iter.next(), dialect,
										quotePolicy));
								if (iter.hasNext()) {
									buffer.append(", ");
								}
							}
							buffer.append(")");
							l.add(buffer.toString());
						}
					}

					// Index names are de-duplicated per entity only; the same name on two entities
					// produces two statements.
					HashSet indexNames = new HashSet();
					// Create indexes of this table
					Iterator indexes = entity.indicesIterator();
					while (indexes.hasNext()) {
						ERIndex index = (ERIndex) indexes.next();
						String indexName = index.getName();

						// Avoid duplication index
						if (indexNames.contains(indexName)) {
							continue;
						}
						indexNames.add(indexName);

						IndexInfo indexInfo = new IndexInfo(indexName, index
								.isUnique(), entity.getName(),
								entity.getSchema(), index.getTablespace(), index
										.getFunction());
						Iterator columns = index.columnIterator();
						while (columns.hasNext()) {
							indexInfo.addColumn((String) columns.next());
						}
						indexList.add(indexInfo);
					}

					// A column flagged as indexed gets an index named "<entity>_<column>" unless
					// an index of that name was already collected for this entity.
					if (!dialect.supportsIndexConstraintInCreateAlterTable()) {
						// Create index from column that has indexed is true
						Iterator entryCols = entity.elementIterator();
						while (entryCols.hasNext()) {
							Object obj = entryCols.next();
							if (obj instanceof ERColumn) {
								ERColumn column = (ERColumn) obj;
								if (column.isIndex()) {
									String idxName = ((new StringBuffer(
											entity.getName()).append("_"))
											.append(column.getName()))
											.toString();
									if (!indexNames.contains(idxName)) {
										indexNames.add(idxName);
										IndexInfo indexInfo = new IndexInfo(
												idxName, column.isUnique(),
												entity.getName(), entity
														.getSchema(), null, null);

										indexInfo.addColumn(column.getName());

										indexList.add(indexInfo);
									}
								}
							}
						}
					}
				} else {
					// Foreign keys are added in model order as soon as they are met, so they end
					// up after the tables and before the indexes collected in indexList.
					if (element instanceof ERForeignKey
							&& dialect.hasAlterTable()) {
						// Create constraint
						// Get foreign key information
						String fKeySQL = _foreignKeyDDLGenerator.generateDDL(
								(ERForeignKey) element, dialect);
						if (fKeySQL != null) {
							l.add(fKeySQL);
						}
					}
				}
			}

			// Indexes are emitted after all tables, unique keys and foreign keys of the model.
			Iterator iterator = indexList.iterator();
			while (iterator.hasNext()) {
				IndexInfo indexInfo = (IndexInfo) iterator.next();

				// Create index from column that has indexed is true
				StringBuffer buffer = new StringBuffer(
						convertKeywordCase("create "));
				if (indexInfo.isUnique())
					buffer.append(convertKeywordCase("unique "));
				buffer.append(convertKeywordCase("index "));

				String indexName = indexInfo.getName();
				buffer.append(DDLGeneratorUtil.quoteName(dialect
						.qualifyIndexName() ? indexName : StringHelper
						.unqualify(indexName), dialect, quotePolicy)).append(
						" ");
				
				if (_formattedSQL) {
					buffer.append("\n  ");
				}
				
				buffer.append(convertKeywordCase("on ")).append(
						DDLGeneratorUtil.getQualifiedName(indexInfo
								.getSchema(), indexInfo.getEntity(), dialect,
								quotePolicy)).append(" (");

				boolean writeColumns = true;
				String function = indexInfo.getFunction();
				// A non-empty function replaces the column list only for dialect types 16 and 256;
				// for other dialects the columns are written and the function is ignored.
				int dbType = DialectDBTypeMapper.instance().getDBType(
						dialect.getClass().getName());
				// Function-based indexes are written only for database types 16 and 256
				if (dbType == 16 || dbType == 256) {
					if (function != null && function.length() > 0) {
						buffer.append(function);
						writeColumns = false;
					}
				}
				if (writeColumns) {
					Iterator indexColumns = indexInfo.columnIterator();
					while (indexColumns.hasNext()) {
						buffer.append(DDLGeneratorUtil.quoteName(
								(String) indexColumns.next(), dialect,
								quotePolicy));
						if (indexColumns.hasNext()) {
							buffer.append(", ");
						}
					}
				}

				buffer.append(")");

				String tablespace = indexInfo.getTablespace();
				String tsKeyword = dialect.getCreateTableInTablespaceKeyword();
				// The tablespace clause is added only when the dialect has a tablespace keyword
				// and the index names a non-empty tablespace.
				if (tsKeyword != null && tablespace != null
						&& tablespace.length() > 0) {
					buffer.append(" ").append(convertKeywordCase(tsKeyword))
							.append(" ").append(
									DDLGeneratorUtil.quoteName(tablespace,
											dialect, quotePolicy));
				}

				l.add(buffer.toString());
			}
			// For other databases the ID generator tables/sequences are created last
			if (!isPostgres) {
				// Mirrors the PostgreSQL branch at the top; the generator objects are created
				// exactly once per call.
				String[] tableForIDGeneratorSQLs = generateTablesForIDGenerator(
						erModel, dialect, null);
				for (int i = 0; i < tableForIDGeneratorSQLs.length; i++) {
					l.add(tableForIDGeneratorSQLs[i]);
				}
			}
		} catch (Throwable e) {
			throw e;
		}
		return (String[]) l.toArray(new String[l.size()]);
	}

	/**
	 * Drop stored procedure.<br>
	 * If the database doesn't support stored procedure, no statements are generated.
	 * 
	 * @param erModel
	 *            ERModel Entity Relationship Model to use in dropping stored
	 *            procedures
	 * @param dialect
	 *            Dialect to generate SQL statement of dropping stored procedure
	 * @return String[] SQL statements (drop procecure statement) of ER Model for
	 *            table according to specified database dialect
	 */
	public String[] dropProcedures(ERModel erModel, Dialect dialect) {
		ArrayList l = new ArrayList(30);
		try {
			Vector procedures = new Vector(5);
			Iterator it = erModel.elementIterator();
			while (it.hasNext()) {
				ERElement element = (ERElement) it.next();
				if (element instanceof ERProcedure) {
					procedures.add(element);
				}
			}

			_procedureDDLGenerator.setDialect(dialect);
			String[] sql = _procedureDDLGenerator
					.generateDropDDL(
							(ERProcedure[]) procedures
									.toArray(new ERProcedure[procedures.size()]),
							erModel.getQuoteSQLIdentifier());
			if (sql != null && sql.length > 0) {
				for (int i = 0; i < sql.length; i++) {
					l.add(sql[i]);
				}
			}
		} catch (Throwable e) {
			throw e;
		}

		return (String[]) l.toArray(new String[l.size()]);
	}

	/**
	 * Drop triggers.<br>
	 * If the database doesn't support trigger, no statements are generated.
	 * 
	 * @param erModel
	 *            ERModel Entity Relationship Model to use in dropping triggers
	 * @param dialect
	 *            Dialect to generate SQL statement of dropping triggers
	 * @return String[] SQL statements (drop trigger statement) of ER Model for
	 *            table according to specified database dialect
	 */
	public String[] dropTriggers(ERModel erModel, Dialect dialect) {
		ArrayList l = new ArrayList(30);
		try {
			Vector triggers = new Vector(5);
			Iterator it = erModel.elementIterator();
			while (it.hasNext()) {
				ERElement element = (ERElement) it.next();
				if (element instanceof ERTrigger) {
					triggers.add(element);
				}
			}

			_triggerDDLGenerator.setDialect(dialect);
			String[] sql = _triggerDDLGenerator
					.generateDropDDL(
							(ERTrigger[]) triggers.toArray(new ERTrigger[triggers
									.size()]), erModel.getQuoteSQLIdentifier());
			if (sql != null && sql.length > 0) {
				for (int i = 0; i < sql.length; i++) {
					l.add(sql[i]);
				}
			}
		} catch (Throwable e) {
			throw e;
		}

		return (String[]) l.toArray(new String[l.size()]);
	}

	/**
	 * Drop sequences of the erModel.<br>
	 * If the database doesn't support sequence, no statements are generated.
	 * 
	 * @param erModel
	 *            ERModel Entity Relationship Model to use in dropping sequences
	 * @param dialect
	 *            Dialect to generate SQL statement of dropping sequences
	 * @return String[] SQL statements (drop sequence statement) of ER Model for
	 *            table according to specified database dialect
	 */
	public String[] dropSequences(ERModel erModel, Dialect dialect) {
		ArrayList l = new ArrayList(30);
		try {
			Vector sequences = new Vector(5);
			Iterator it = erModel.elementIterator();
			while (it.hasNext()) {
				ERElement element = (ERElement) it.next();
				if (element instanceof ERSequence) {
					sequences.add(element);
				}
			}

			_sequenceDDLGenerator.setDialect(dialect);
			String[] sql = _sequenceDDLGenerator.generateDropDDL(
					(ERSequence[]) sequences.toArray(new ERSequence[sequences
							.size()]), erModel.getQuoteSQLIdentifier());
			if (sql != null && sql.length > 0) {
				for (int i = 0; i < sql.length; i++) {
					l.add(sql[i]);
				}
			}
		} catch (Throwable e) {
			throw e;
		}

		return (String[]) l.toArray(new String[l.size()]);
	}

	/**
	 * Drop database schema (drop table, drop constraints...) according to ER
	 * Model and database dialect of Hibernate Object Relationship Management (ORM)
	 * 
	 * @param erModel
	 *            ERModel Entity Relationship Model to use in dropping database
	 *            schema
	 * @param dialect
	 *            Dialect to generate SQL statement of drop database schema.<br>
	 *            Dialect of HIBERNATE Object Relation Mapping (ORM) will be used for
	 *            generating SQL statement.
	 * @return String[] SQL statements (drop table, constraint, index
	 *         statement) of ER Model for table according to specified
	 *         database dialect of HIBERNATE Object Relation Mapping; a
	 *         HibernateException is thrown if an error occurs
	 */
	public String[] dropSchema(ERModel erModel, Dialect dialect) {
		// Drop order is the reverse of createSchema: foreign keys before views and tables, and ID
		// generator objects first, or last for PostgreSQL.
		boolean isPostgres = false;
		// For PostgreSQL the ID generator tables/sequences are dropped last
		isPostgres = dialect instanceof PostgreSQLDialect;
		ArrayList l = new ArrayList(30);
		try {
			try {
				// drop sequence,table for idGenarator
				if (!isPostgres) {
					String[] tableForIDGeneratorSQLs = dropTablesForIDGenerator(
							erModel, dialect);
					for (int i = 0; i < tableForIDGeneratorSQLs.length; i++) {
						l.add(tableForIDGeneratorSQLs[i]);
					}
				}
				// Drop all foreign key constraint
				if (dialect.dropConstraints()) {
					// Foreign keys are dropped first only when the dialect drops constraints
					// separately; otherwise the table drops below are relied on.
					Iterator it = erModel.elementIterator();
					while (it.hasNext()) {
						ERElement element = (ERElement) it.next();
						if (element instanceof ERForeignKey) {
							String fKeySQL = _foreignKeyDDLGenerator
									.generateDropSQL((ERForeignKey) element,
											dialect, element.getName());
							if (fKeySQL != null) {
								l.add(fKeySQL);
							}
						}
					}
				}

				// Drop the views
				Iterator it = erModel.elementIterator();
				while (it.hasNext()) {
					ERElement element = (ERElement) it.next();

					if (element instanceof ERView) {
						ERView erview = (ERView) element;
						l.add(_viewDDLGenerator.generateDropSQL(erview,
								dialect));
					}
				}

				// Drop all tables
				it = erModel.elementIterator();
				while (it.hasNext()) {
					ERElement element = (ERElement) it.next();
					if (element instanceof EREntity) {
						l.add(_tableDDLGenerator.generateDropSQL(
								(EREntity) element, dialect));
					}
				}
				if (isPostgres) {
					String[] tableForIDGeneratorSQLs = dropTablesForIDGenerator(
							erModel, dialect);
					for (int i = 0; i < tableForIDGeneratorSQLs.length; i++) {
						l.add(tableForIDGeneratorSQLs[i]);
					}
				}
				return (String[]) l.toArray(new String[l.size()]);
			} catch (Exception e) {
				// Any exception, a HibernateException included, is wrapped in a HibernateException
				// with this message.
				throw new HibernateException("Error generating the drop schema", e);
			}
		} catch (Throwable t) {
			throw t;
		}
	}
	/**
	 * Drop the tables/sequences used by ID generators
	 * @param erModel
	 * @param dialect
	 * @return
	 */
	private String[] dropTablesForIDGenerator(ERModel erModel, Dialect dialect) {

		// No database is consulted here; a drop is emitted for every generator the model implies,
		// except those of model sequences.
		ArrayList l = new ArrayList();
		Set idGeneratorKeys = new HashSet();

		Iterator it = erModel.elementIterator();
		while (it.hasNext()) {
			ERElement element = (ERElement) it.next();
			if (element instanceof ERSequence) {
				ERSequence es = (ERSequence) element;
				if (es.getSchema() != null && es.getSchema().length() > 0) {
					idGeneratorKeys.add(new StringBuffer().append(
							es.getSchema()).append(".").append(es.getName())
							.toString());
				} else
					idGeneratorKeys.add(element.getName());
			}
		}

		it = erModel.elementIterator();
		while (it.hasNext()) {
			ERElement element = (ERElement) it.next();
			if (element instanceof EREntity) {
				ArrayList pks = new ArrayList();
				Iterator entry = ((EREntity) element).elementIterator();
				while (entry.hasNext()) {
					ERElement column = (ERElement) entry.next();
					if (column instanceof ERColumn) {
						final ERColumn icol = (ERColumn) column;
						if (icol.isPrimaryKey() && (!icol.isForeignKey())) {
							pks.add(column);
						}
					}
				}

				// Same selection rule as generateTablesForIDGenerator: exactly one primary-key
				// column that is not a foreign key. Keeping the two rules identical keeps drop and
				// create symmetric.
				if (pks.size() == 1) {
					ERColumn col = (ERColumn) pks.get(0);
					String idGeneratorName = DDLGeneratorUtil.getIDGenerator(
							col.getIdGenerator(), dialect, DBTypeUtil
									.isIntType(col.getType()));
					if (needTableForGenerator(idGeneratorName, dialect)) {
						String idGeneratorKey = DDLGeneratorUtil
								.getIDGeneratorKey(col.getEntity().getSchema(),
										col.getEntity().getName(),
										idGeneratorName, col
												.getIdGeneratorKey());

						// Keys of model sequences are skipped because dropSequences handles them.
						// The key is recorded after its first drop, so a shared generator is
						// dropped only once.
						if (!idGeneratorKeys.contains(idGeneratorKey)) {
							String[] sql = dropTableForIDGenerator(
									idGeneratorName,
									idGeneratorKey,
									DDLGeneratorUtil
											.getDefaultIDTableColumnName(),
									dialect);
							if (sql != null) {
								for (int i = 0; i < sql.length; i++) {
									l.add(sql[i]);
								}
							}
							idGeneratorKeys.add(idGeneratorKey);
						}
					}
				}
			}
		}
		return (String[]) l.toArray(new String[l.size()]);
	}

	/**
	 * Update stored procedures from ER Model and generate SQL statement
	 * according to Database dialect
	 * 
	 * @param erModel
	 *            ERModel Entity Relationship Model (current version) to use in
	 *            updating stored procedures
	 * @param con
	 *            Connection database connection on which the SQL statements is
	 *            executed
	 * @param dialect
	 *            Dialect to generate SQL statement of updating store procedures
	 * @return String[] SQL statements (create or drop procedure statement) of
	 *            ER Model for table according to specified database dialect
	 */
	public String[] updateProcedures(ERModel erModel, Connection con,
			Dialect dialect) {
		ArrayList l = new ArrayList(30);
		try {
			Vector sps = new Vector(5);
			Iterator it = erModel.elementIterator();
			while (it.hasNext()) {
				ERElement element = (ERElement) it.next();
				if (element instanceof ERProcedure) {
					sps.add(element);
				}
			}

			_procedureDDLGenerator.setDialect(dialect);
			String[] sql = _procedureDDLGenerator
					.generateUpdateDDL(
							(ERProcedure[]) sps.toArray(new ERProcedure[sps
									.size()]), erModel.getQuoteSQLIdentifier());
			if (sql != null && sql.length > 0) {
				for (int i = 0; i < sql.length; i++) {
					l.add(sql[i]);
				}
			}
		} catch (Throwable e) {
			throw e;
		}

		return (String[]) l.toArray(new String[l.size()]);
	}

	/**
	 * Update triggers from ER Model and generate SQL statement according to
	 * Database dialect
	 * 
	 * @param erModel
	 *            ERModel Entity Relationship Model (current version) to use in
	 *            updating triggers
	 * @param con
	 *            Connection database connection on which the SQL statements is
	 *            executed
	 * @param dialect
	 *            Dialect to generate SQL statement of updating triggers
	 * @return String[] SQL statements (create or drop trigger statement) of ER
	 *            Model for table according to specified database dialect
	 */
	public String[] updateTriggers(ERModel erModel, Connection con,
			Dialect dialect) {
		ArrayList l = new ArrayList(30);
		try {
			Vector triggers = new Vector(5);
			Iterator it = erModel.elementIterator();
			while (it.hasNext()) {
				ERElement element = (ERElement) it.next();
				if (element instanceof ERTrigger) {
					triggers.add(element);
				}
			}

			_triggerDDLGenerator.setDialect(dialect);
			String[] sql = _triggerDDLGenerator.generateUpdateDDL(
					(ERTrigger[]) triggers.toArray(new ERTrigger[triggers
							.size()]), erModel.getQuoteSQLIdentifier());
			if (sql != null && sql.length > 0) {
				for (int i = 0; i < sql.length; i++) {
					l.add(sql[i]);
				}
			}
		} catch (Throwable e) {
			throw e;
		}

		return (String[]) l.toArray(new String[l.size()]);
	}

	/**
	 * Update sequences from ER Model and generate SQL statement according to
	 * Deatabase dialect
	 * 
	 * @param erModel
	 *            ERModel Entity Relationship Model (current version) to use in
	 *            updating sequences
	 * @param con
	 *            Connection database connection on which the SQL statements is
	 *            executed
	 * @param dialect
	 *            Dialect to generate SQL statement of updating triggers
	 * @return String[] SQL statements (create or drop sequence statement) of ER
	 *            Model for table according to specified database dialect
	 */
	public String[] updateSequences(ERModel erModel, Connection con,
			Dialect dialect) {
		ArrayList l = new ArrayList(30);
		try {
			Vector sequences = new Vector(5);
			Iterator it = erModel.elementIterator();
			while (it.hasNext()) {
				ERElement element = (ERElement) it.next();
				if (element instanceof ERSequence) {
					sequences.add(element);
				}
			}

			_sequenceDDLGenerator.setDialect(dialect);
			String[] sql = _sequenceDDLGenerator
					.generateUpdateDDL(
							(ERSequence[]) sequences
									.toArray(new ERSequence[sequences.size()]),
							erModel.getQuoteSQLIdentifier());
			if (sql != null && sql.length > 0) {
				for (int i = 0; i < sql.length; i++) {
					l.add(sql[i]);
				}
			}
		} catch (Throwable e) {
			throw e;
		}

		return (String[]) l.toArray(new String[l.size()]);
	}

	/**
	 * Update database schema according to ER Model and database data dialect
	 * 
	 * @param erModel
	 *            ERModel Entity Relationship Model (current version) to use in
	 *            updating database schema
	 * @param con
	 *            Connection database connection on which the SQL statements is
	 *            executed
	 * @param dialect
	 *            Dialect to generate SQL statement of updating database schema
	 * @param defaultSchema
	 *            use for Oracle
	 * @param isDropOldSchema
	 *            True: drop old schema first
	 * @param oldErModel
	 *            model of old version
	 * @return String[] SQL statements (create and drop statement) of ER Model
	 *         for table according to specified database dialect
	 * @throws HibernateException
	 * @throws SQLException
	 */
	public String[] updateSchema(ERModel erModel, Connection con,
			Dialect dialect, String defaultSchema, boolean isDropOldSchema,
			ERModel oldErModel) throws HibernateException, SQLException {
		ArrayList l = new ArrayList();

		if (isDropOldSchema) {
			// Drops for the old model go first, so the statements that follow work against the
			// reduced schema.
			l.addAll(Arrays.asList(updateDropSchema(oldErModel, con, dialect,
					defaultSchema)));
		}
		// Number of statements produced by updateDropSchema; the unique-key drops further down are
		// inserted at this position so they run after those drops and before everything else.
		int dropSchemaSize = l.size();

		boolean isPostgres = false;
		// For PostgreSQL the ID generator tables/sequences are created first
		isPostgres = dialect instanceof PostgreSQLDialect;
		try {
			// Metadata is read once from the connection at the start; statements produced here are
			// not executed, so the metadata does not reflect them.
			DatabaseMetadata databaseMetadata = new DatabaseMetadata(con,
					dialect);
			if (isPostgres) {
				String[] tableForIDGeneratorSQLs = generateTablesForIDGenerator(
						erModel, dialect, databaseMetadata);
				for (int i = 0; i < tableForIDGeneratorSQLs.length; i++) {
					l.add(tableForIDGeneratorSQLs[i]);
				}
			}
			List indexes = new ArrayList();
			List updatedUniques = new ArrayList();

			// Create table and constraint
			Iterator entries = erModel.elementIterator();
			while (entries.hasNext()) {
				ERElement element = (ERElement) entries.next();
				if (element instanceof EREntity) {
					EREntity entity = (EREntity) element;
					String schemaName = entity.getSchema();
					// An entity without its own schema is looked up in defaultSchema on
					// Oracle9Dialect; the generated statements still use the entity's own (null)
					// schema.
					if (schemaName == null
							&& dialect instanceof Oracle9Dialect)
						schemaName = defaultSchema;
					// The last argument is true only when the model's quote policy is 2.
					TableMetadata meta = databaseMetadata.getTableMetadata(
							schemaName, element.getName(), erModel
									.getQuoteSQLIdentifier() == 2);

					if (meta == null) {
						// Create table and its SQL statement
						ArrayList foreignKeys = new ArrayList();
						// Here the foreign keys are gathered by scanning the model for each new
						// table, matching on the referenced table name, and an array is always
						// passed, empty if none.
						if (dialect.createForeignKeyInCreateTable()) {
							Iterator it = erModel.elementIterator();
							while (it.hasNext()) {
								ERElement e = (ERElement) it.next();
								if (e instanceof ERForeignKey) {
									ERForeignKey fk = (ERForeignKey) e;
									if (fk.getReferenceTable().equals(
											element.getName())) {
										foreignKeys.add(e);
									}
								}
							}
						}
						l.add(_tableDDLGenerator
								.generateCreateDDL(
										entity,
										dialect,
										(ERForeignKey[]) foreignKeys
												.toArray(new ERForeignKey[foreignKeys
														.size()])));
					} else {
						String[] sqls = _tableDDLGenerator.generateAlterDDL(
								entity, meta, dialect);
						for (int i = 0; i < sqls.length; i++) {
							l.add(sqls[i]);
						}

					}

					// Create indexes
					Iterator e = entity.indicesIterator();
					while (e.hasNext()) {
						ERIndex index = (ERIndex) e.next();
						String indexName = index.getName();

						// Skip indexes of an existing table that already exist
						// or whose indexes cannot be read
						if (meta != null) {
							// For an existing table an index is skipped when it already exists or
							// when the index list cannot be read, so no duplicate index is
							// attempted.
							if (!meta.isCanGetIndex()
									|| meta.getIndexMetadata(indexName) != null) {
								continue;
							}
						}
						IndexInfo indexInfo = new IndexInfo(indexName, index
								.isUnique(), entity.getName(), entity
								.getSchema(), index.getTablespace(), index
								.getFunction());
						Iterator columns = index.columnIterator();
						while (columns.hasNext()) {
							indexInfo.addColumn((String) columns.next());
						}
						indexes.add(indexInfo);
					}

					// Column-level indexes are also collected for an existing table, even when the
					// dialect could place them in create table, because the table is not being
					// recreated.
					if (meta != null
							|| !dialect.supportsIndexConstraintInCreateAlterTable()) {
						// Create index from column that has indexed is true
						Iterator entryCols = entity.elementIterator();
						while (entryCols.hasNext()) {
							Object obj = entryCols.next();
							if (obj instanceof ERColumn) {
								ERColumn column = (ERColumn) obj;
								if (column.isIndex()) {
									// Derived index name, e.g. entity "orders" and column
									// "customer_id" give "orders_customer_id"; it must match the
									// name used when the schema was created, or the existence
									// check fails.
									String idxName = ((new StringBuffer(
											entity.getName()).append("_"))
											.append(column.getName()))
											.toString();

									if (meta != null) {
										if (!meta.isCanGetIndex()
												|| meta
														.getIndexMetadata(idxName) != null) {
											continue;
										}
									}

									IndexInfo indexInfo = new IndexInfo(idxName,
											column.isUnique(), entity.getName(),
											entity.getSchema(), null, null);
									indexInfo.addColumn(column.getName());

									indexes.add(indexInfo);
								}
							}
						}
					}
					// Create unique constraints
					e = entity.uniqueKeysIterator();
					while (e.hasNext()) {
						String uniqueName = (String) e.next();

						boolean toDrop = false;
						// Check exist of constraint
						if (meta != null && meta.isCanGetIndex()) {
							// The existing database index with the same name is compared by column
							// set. Order is ignored; each model column must remove exactly one
							// entry and nothing may be left over.
							IndexMetadata index = meta
									.getIndexMetadata(uniqueName);
							if (index != null) {
								ColumnMetadata[] cols = index.getColumns();
								List list = new ArrayList();
								for (int i = 0; i < cols.length; i++) {
									list.add(cols[i].getName());
								}

								boolean isSame = true;
								Iterator iter = entity
										.uniqueKeyColumnsIterator(uniqueName);
								while (iter.hasNext()) {
									String colName = (String) iter.next();

									// Check database dialect
									if (erModel.getQuoteSQLIdentifier() != 2
											&& !SQLReservedWordChecker
													.getInstance()
													.isReservedWord(colName)) {
										// Unquoted identifiers that are not reserved words are
										// folded to the case the database stores, so they match
										// the names read from metadata. Quoted or reserved names
										// are compared as written.
										if (databaseMetadata.getMeta()
												.storesUpperCaseIdentifiers())
											colName = colName.toUpperCase();
										else if (databaseMetadata.getMeta()
												.storesLowerCaseIdentifiers()) {
											colName = colName.toLowerCase();
										}
									}

									// remove() consumes the match, so a column listed twice in the
									// model cannot match one database column twice.
									if (list.remove(colName)) {
										continue;
									}

									isSame = false;
									break;
								}

								// All model columns matched; any leftover database column still
								// makes the index different.
								if (isSame) {
									isSame = list.isEmpty();
								}

								if (isSame) {
									continue;
								}

								// Existing index differs, so it must be recreated
								toDrop = true;
							}

							// Reached for a new table, for an unreadable index list, for a name
							// with no index in the database, and for a changed index (recreate
							// flag set).
							UniqueKeyInfo entryUK = new UniqueKeyInfo(uniqueName,
									entity.getName(), entity.getSchema());
							entryUK.setRecreate(toDrop);
							Iterator columns = entity
									.uniqueKeyColumnsIterator(uniqueName);
							while (columns.hasNext()) {
								entryUK.addColumn((String) columns.next());
							}
							updatedUniques.add(entryUK);
						}
					}

					// A column flagged unique on an existing table gets an unnamed unique
					// constraint unless some single-column index or unique constraint already
					// covers exactly that column. Names are compared case-sensitively.
					if (meta != null) {
						// Add newly unique
						Iterator entryCols = entity.elementIterator();
						while (entryCols.hasNext()) {
							Object obj = entryCols.next();
							if (obj instanceof ERColumn) {
								ERColumn column = (ERColumn) obj;
								if (column.isUnique()) {
									boolean isAdd = true;

									Iterator indexNames = meta.getIndexNames()
											.iterator();
									while (indexNames.hasNext()) {
										String indexName = (String) indexNames
												.next();
										IndexMetadata index = meta
												.getIndexMetadata(indexName);

										ColumnMetadata[] cols = index
												.getColumns();
										if (cols != null && cols.length == 1
												&& cols[0].getName().equals(
														column.getName())) {
											isAdd = false;
											break;
										} else {
											continue;
										}

									}

									if (isAdd) {
										Iterator uniqueNames = meta
												.getUniqueConstraintNames()
												.iterator();

										while (uniqueNames.hasNext()) {
											String uniqueName = (String) uniqueNames
													.next();
											UniqueConstraintMetadata metadata = meta
													.getUniqueConstraintMetadata(uniqueName);

											if (metadata == null) {
												continue;
											}

											ColumnMetadata[] cols = metadata
													.getColumns();
											if (cols != null
													&& cols.length == 1
													&& cols[0].getName().equals(
															column.getName())) {
												isAdd = false;
												break;
											} else {
												continue;
											}
										}
									}

									// The name stays null, so the "constraint <name>" clause below
									// is left out and the database picks the name.
									if (isAdd) {
										UniqueKeyInfo entryUK = new UniqueKeyInfo(
												null, entity.getName(), entity
														.getSchema());
										entryUK.addColumn(column.getName());
										updatedUniques.add(entryUK);
									}
								}
							}
						}
					}
					// Add comment
					String[] comments = _tableDDLGenerator
							.generateComment(entity, dialect);

					for (int i = 0; i < comments.length; i++) {
						l.add(comments[i]);
					}
				} else if (element instanceof ERView) {
					ERView view = (ERView) element;

					TableMetadata meta = databaseMetadata
							.getViewMetadata(element.getName());

					String viewStmt = view.getCreateStmt();
					if (meta == null && viewStmt != null) {
						l.add(viewStmt);
					}
				}
			}

			int quotePolicy = erModel.getQuoteSQLIdentifier();

			// Add unique key
			if (dialect.supportsUniqueConstraintInCreateAlterTable()) {
				Iterator iterator = updatedUniques.iterator();
				while (iterator.hasNext()) {
					UniqueKeyInfo uk = (UniqueKeyInfo) iterator.next();
					if (uk.isRecreate()) {
						// For dialect type 2 the index is dropped with "drop index ... on
						// <table>"; all other dialects use "alter table ... drop constraint".
						if (DialectDBTypeMapper.instance().getDBType(
								dialect.getClass().getName()) == 2) {
							StringBuffer temp = (new StringBuffer(
									convertKeywordCase("drop index ")))
									.append(DDLGeneratorUtil.quoteName(uk
											.getName(), dialect, quotePolicy));
							temp.append(convertKeywordCase(" on ")).append(
									DDLGeneratorUtil.getQualifiedName(uk
											.getSchema(), uk.getEntity(),
											dialect, quotePolicy));

							// Inserted at the boundary left by the old-schema drop statements, not
							// appended, so the old unique index is dropped before any create or
							// alter statement of this update and before the unique key is added
							// again below. Several inserts at the same position end up in reverse
							// order of insertion.
							l.add(dropSchemaSize, temp.toString());
						} else {
							StringBuffer alterTable = new StringBuffer(
									convertKeywordCase("alter table ")).append(
									DDLGeneratorUtil.getQualifiedName(uk
											.getSchema(), uk.getEntity(),
											dialect, quotePolicy)).append(' ');

							if (isFormattedSQL()) {
								alterTable.append("\n  ");
							}
							alterTable.append(convertKeywordCase("drop constraint "));
							alterTable.append(DDLGeneratorUtil.quoteName(uk
									.getName(), dialect, quotePolicy));
							
							// Same insertion point as the drop-index form above; the constraint
							// must be gone before the "add unique" statement for the same name
							// runs later in the list.
							l.add(dropSchemaSize, alterTable.toString());
						}
					}

					StringBuffer alterTable = new StringBuffer(
							convertKeywordCase("alter table ")).append(
							DDLGeneratorUtil.getQualifiedName(uk.getSchema(),
									uk.getEntity(), dialect, quotePolicy))
							.append(' ');

					if (isFormattedSQL()) {
						alterTable.append("\n  ");
					}
					alterTable.append(convertKeywordCase("add "));
					if (dialect.supportConstraintName() && uk.getName() != null) {
						alterTable.append(convertKeywordCase("constraint "));
						alterTable.append(DDLGeneratorUtil.quoteName(uk
								.getName(), dialect, quotePolicy));
						alterTable.append(" ");
						
						if (isFormattedSQL()) {
							alterTable.append("\n    ");
						}
					}
					alterTable.append(convertKeywordCase("unique ("));

					Iterator columns = uk.columnIterator();
					while (columns.hasNext()) {
						alterTable.append(DDLGeneratorUtil.quoteName((String) columns
								.next(), dialect, quotePolicy));
						if (columns.hasNext()) {
							alterTable.append(", ");
						}
					}
					
					alterTable.append(")");

					l.add(alterTable.toString());
				}
			}

			// Add indexes
			Iterator iterator = indexes.iterator();
			while (iterator.hasNext()) {
				IndexInfo indexInfo = (IndexInfo) iterator.next();

				// Create index from column that has indexed is true
				StringBuffer buffer = (new StringBuffer(
						convertKeywordCase("create ")));
				if (indexInfo.isUnique()) {
					buffer.append(convertKeywordCase("unique "));
				}
				buffer.append(convertKeywordCase("index "));

				String indexName = indexInfo.getName();
				buffer.append(DDLGeneratorUtil.quoteName(dialect
						.qualifyIndexName() ? indexName : StringHelper
						.unqualify(indexName), dialect, quotePolicy));
				buffer.append(convertKeywordCase(" on ")).append(
						DDLGeneratorUtil.getQualifiedName(
								indexInfo.getSchema(), indexInfo.getEntity(),
								dialect, quotePolicy)).append(" (");

				boolean writeColumns = true;
				String function = indexInfo.getFunction();
				int dbType = DialectDBTypeMapper.instance().getDBType(
						dialect.getClass().getName());
				// Function-based indexes are written only for database types 16 and 256
				if (dbType == 16 || dbType == 256) {
					if (function != null && function.length() > 0) {
						buffer.append(function);
						writeColumns = false;
					}
				}
				if (writeColumns) {
					Iterator indexColumns = indexInfo.columnIterator();
					while (indexColumns.hasNext()) {
						buffer.append(DDLGeneratorUtil.quoteName((String) indexColumns
								.next(), dialect, quotePolicy));
						if (indexColumns.hasNext()) {
							buffer.append(", ");
						}
					}
				}

				buffer.append(")");

				String tablespace = indexInfo.getTablespace();
				String tsKeyword = dialect.getCreateTableInTablespaceKeyword();
				if (tsKeyword != null && tablespace != null
						&& tablespace.length() > 0) {
					buffer.append(" ").append(convertKeywordCase(tsKeyword))
							.append(" ").append(
									DDLGeneratorUtil.quoteName(tablespace,
											dialect, quotePolicy));
				}

				l.add(buffer.toString());
			}

			// Create constraint
			// Get foreign key information
			entries = erModel.elementIterator();
			while (entries.hasNext()) {
				ERElement entry = (ERElement) entries.next();

				if (entry instanceof ERForeignKey) {
					ERForeignKey fKey = (ERForeignKey) entry;
					// Existence is checked on the metadata of the referenced table under the key's
					// name, and the key is created only when that table or that key is not found.
					TableMetadata meta = databaseMetadata.getTableMetadata(
							fKey.getReferenceSchema(), fKey.getReferenceTable(),
							erModel.getQuoteSQLIdentifier() == 2);

					if (dialect.hasAlterTable()) {
						if ((meta == null || meta
								.getForeignKeyMetadata(fKey.getName()) == null)) {
							String fkSQL = _foreignKeyDDLGenerator
									.generateDDL(fKey, dialect);
							if (fkSQL != null) {
								l.add(fkSQL);
							}
						}
					}
				}
			}
			// For other databases the ID generator tables/sequences are created last
			if (!isPostgres) {
				String[] tableForIDGeneratorSQLs = generateTablesForIDGenerator(
						erModel, dialect, databaseMetadata);
				for (int i = 0; i < tableForIDGeneratorSQLs.length; i++) {
					l.add(tableForIDGeneratorSQLs[i]);
				}
			}
		} catch (Throwable e) {
			throw e;
		}
		return (String[]) l.toArray(new String[l.size()]);
	}

	/**
	 * Update drop schema of database according to ER Model and dialect of
	 * Hibernate Object Relation Mapper (ORM)
	 * 
	 * @param erModel
	 *            ERModel Entity Relationship Model (current version) to use in
	 *            updating drop database schema
	 * @param con
	 *            Connection database connection on which the SQL statements is
	 *            executed
	 * @param dialect
	 *            Dialect to generate SQL statement of updating database schema
	 * @param defaultSchema
	 *            use for Oracle
	 * @return String[] SQL statements (drop table statement) of ER Model for
	 *         table according to specified database dialect
	 * @throws HibernateException
	 * @throws SQLException
	 */
	public String[] updateDropSchema(ERModel erModel, Connection con,
			Dialect dialect, String defaultSchema) throws HibernateException,
			SQLException {
		ArrayList l = new ArrayList();

		try {
			DatabaseMetadata databaseMetadata = new DatabaseMetadata(con,
					dialect);

			// Drop columns that no longer exist in the model
			Iterator entries = erModel.elementIterator();
			while (entries.hasNext()) {
				ERElement element = (ERElement) entries.next();
				if (element instanceof EREntity) {
					EREntity entity = (EREntity) element;
					String schemaName = entity.getSchema();
					// Here the default schema is applied by dialect type 16; the unique-constraint
					// loop below applies it for Oracle9Dialect.
					if (schemaName == null
							&& DialectDBTypeMapper.instance().getDBType(
									dialect.getClass().getName()) == 16)
						schemaName = defaultSchema;
					TableMetadata meta = databaseMetadata.getTableMetadata(
							schemaName, element.getName(), erModel
									.getQuoteSQLIdentifier() == 2);

					if (meta != null) {
						StringBuffer alterTable = (new StringBuffer(
								convertKeywordCase("alter table "))).append(
								DDLGeneratorUtil
										.getQualifiedName(entity.getSchema(),
												entity.getName(), dialect,
												erModel.getQuoteSQLIdentifier()))
								.append(' ');
						
						if (isFormattedSQL()) {
							alterTable.append("\n  ");
						}

						String[] columnNames = meta.getAllColumnsName();

						for (int i = 0; i < columnNames.length; i++) {
							boolean checked = false;

							Iterator iterator = entity.elementIterator();
							while (iterator.hasNext()) {
								Object obj = iterator.next();
								if (obj instanceof ERColumn) {
									// Model column names are lower-cased before comparing with the
									// database names, which are compared as returned.
									if (columnNames[i].equals(((ERColumn) obj)
											.getName().toLowerCase())) {
										checked = true;
										break;
									}
								}
							}

							// A database column with no model column is dropped. Foreign keys that
							// use it are dropped first, because many databases refuse to drop a
							// column still referenced by a constraint.
							if (!checked) {
								// Drop foreign key before dropping column
								String[] foreignKeys = meta.getForeignKeys();
								for (int p = 0; p < foreignKeys.length; p++) {
									boolean found = false;

									ForeignKeyMetadata fk = meta
											.getForeignKeyMetadata(foreignKeys[p]);
									ColumnMetadata[] fColumns = fk.getColumns();
									for (int k = 0; k < fColumns.length; k++) {
										if (columnNames[i].equals(fColumns[k]
												.getName().toLowerCase())) {
											found = true;
											break;
										}
									}

									if (found) {
										// The trimmed prefix drops the trailing space and
										// formatting break, so the dialect's drop-foreign-key
										// string supplies the separator.
										StringBuffer foreignKeySql = new StringBuffer(
												alterTable.toString().trim());
										foreignKeySql
												.append(
														convertKeywordCase(dialect
																.getDropForeignKeyString()))
												.append(
														DDLGeneratorUtil
																.quoteName(
																		meta
																				.getForeignKeyMetadata(foreignKeys[p])
																				.getName(),
																		dialect,
																		erModel
																				.getQuoteSQLIdentifier()));
										// The same foreign key can cover several dropped columns;
										// the contains check keeps one drop statement per key.
										if (!l.contains(foreignKeySql.toString()))
											l.add(foreignKeySql.toString());
									}
								}

								StringBuffer dropColumn = new StringBuffer(
										alterTable.toString());
								dropColumn
										.append(
												convertKeywordCase(dialect
														.getDropColumnString()))
										.append(' ')
										.append(
												DDLGeneratorUtil
														.quoteName(
																columnNames[i],
																dialect,
																erModel
																		.getQuoteSQLIdentifier()));
								l.add(dropColumn.toString());
							}
						}
					}
				}
			}

			// Drop unique constraint
			entries = erModel.elementIterator();
			while (entries.hasNext()) {
				ERElement element = (ERElement) entries.next();
				if (element instanceof EREntity) {
					EREntity entity = (EREntity) element;
					String schemaName = entity.getSchema();
					if (schemaName == null
							&& dialect instanceof Oracle9Dialect)
						schemaName = defaultSchema;
					TableMetadata meta = databaseMetadata.getTableMetadata(
							schemaName, element.getName(), erModel
									.getQuoteSQLIdentifier() == 2);

					if (meta != null && meta.isCanGetIndex()) {
						// Names left in this list after the three filtering passes below are
						// dropped. The passes remove entries from the list the metadata returned.
						List uniques = meta.getUniqueConstraintNames();
						if (!uniques.isEmpty()) {
							Iterator iterator = entity.uniqueKeysIterator();
							while (iterator.hasNext()) {
								String name = (String) iterator.next();
								// Exact match first; otherwise the first name equal ignoring case
								// is removed. The loop stops after one removal, so the stale size
								// is never reached.
								if (!uniques.remove(name)) {
									// Search case insensitive
									int size = uniques.size();
									for (int i = 0; i < size; i++) {
										String udx = (String) uniques.get(i);
										if (udx.equalsIgnoreCase(name)) {
											uniques.remove(i);
											break;
										}
									}
								}
							}
						}

						// Backwards walk because entries are removed by name inside the loop. A
						// single-column unique constraint on a column still flagged unique in the
						// model is kept.
						if (!uniques.isEmpty()) {
							// Check if unique key is create automically by uniuqe
							// column
							for (int i = uniques.size() - 1; i >= 0; i--) {
								String name = (String) uniques.get(i);

								UniqueConstraintMetadata uMeta = meta
										.getUniqueConstraintMetadata(name);
								if (uMeta != null) {
									ColumnMetadata[] cols = uMeta.getColumns();
									if (cols.length == 1) {
										ERColumn column = entity
												.getColumnByName(cols[0]
														.getName());
										if (column != null && column.isUnique()) {
											uniques.remove(name);
										}
									}
								}
							}
						}

						// Unique indexes that the model still declares as indexes are kept as
						// well.
						if (!uniques.isEmpty()) {
							Iterator indexes = entity.indicesIterator();
							while(indexes.hasNext()) {
								ERIndex index = (ERIndex)indexes.next();
								if (!uniques.remove(index.getName())) {
									// Search case insensitive
									int size = uniques.size();
									for (int i = 0; i < size; i++) {
										String udx = (String) uniques.get(i);
										if (udx.equalsIgnoreCase(index.getName())) {
											uniques.remove(i);
											break;
										}
									}
								}									
							}
						}
						
						// Dialect type 2 drops unique indexes with "drop index ... on <table>";
						// other dialects drop the constraint via alter table.
						if (DialectDBTypeMapper.instance().getDBType(
								dialect.getClass().getName()) == 2) {
							Iterator iterator = uniques.iterator();
							while (iterator.hasNext()) {
								String name = (String) iterator.next();

								StringBuffer temp = (new StringBuffer(
										convertKeywordCase("drop index ")))
										.append(DDLGeneratorUtil.quoteName(
												name, dialect, erModel
														.getQuoteSQLIdentifier()));
								temp.append(convertKeywordCase(" on ")).append(DDLGeneratorUtil.getQualifiedName(schemaName, entity.getName(),
										dialect, erModel.getQuoteSQLIdentifier()));

								l.add(temp.toString());
							}
						} else {
							Iterator iterator = uniques.iterator();
							while (iterator.hasNext()) {
								String name = (String) iterator.next();

								StringBuffer alterTable = (new StringBuffer(
										convertKeywordCase("alter table "))).append(
										DDLGeneratorUtil.getQualifiedName(schemaName,
												entity.getName(), dialect,
												erModel.getQuoteSQLIdentifier()))
										.append(' ');

								if (isFormattedSQL()) {
									alterTable.append("\n  ");
								}								
								alterTable.append(convertKeywordCase("drop constraint "));
								alterTable.append(DDLGeneratorUtil.quoteName(name,
										dialect, erModel.getQuoteSQLIdentifier()));

								l.add(alterTable.toString());
							}
						}
					}
				}
			}

			// Drop all extra tables
			String definedSchema = DialectDBTypeMapper.instance().getDBType(
					dialect.getClass().getName()) == 16 ? defaultSchema : null;
			// Tables are listed in defaultSchema only for dialect type 16; otherwise the schema
			// argument is null.
			TableMetadata[] tableMetadata = databaseMetadata
					.getAllTables(definedSchema);
			for (int i = 0; i < tableMetadata.length; i++) {
				boolean found = false;

				// Table names are compared in lower case on both sides, so a model entity keeps a
				// table whatever case the database reports.
				String tableName = tableMetadata[i].getName().toLowerCase();

				entries = erModel.elementIterator();
				while (entries.hasNext()) {
					ERElement element = (ERElement) entries.next();
					if (element instanceof EREntity) {
						if (tableName.equals(element.getName().toLowerCase())) {
							found = true;
							break;
						}
					}
				}

				if (!found) {
					// Drop foreign key before drop table
					for (int k = 0; k < tableMetadata.length; k++) {
						// Before an extra table is dropped, every foreign key in another table
						// that references it is dropped. Keys of the table itself go with the
						// table. The contains check prevents dropping one key twice.
						if (i != k) {
							String[] foreignKeys = tableMetadata[k]
									.getForeignKeys();
							for (int p = 0; p < foreignKeys.length; p++) {
								ForeignKeyMetadata fk = tableMetadata[k]
										.getForeignKeyMetadata(foreignKeys[p]);
								// The referenced table is matched by name only, ignoring schema,
								// in lower case.
								if (fk.getPkTable().toLowerCase().equals(
										tableMetadata[i].getName()
												.toLowerCase())) {
									String dropForeignKey = convertKeywordCase(dialect
											.getDropForeignKeyString());
									if (dropForeignKey != null) {
										String fKeySQL = (new StringBuffer(
												convertKeywordCase("alter table ")))
												.append(DDLGeneratorUtil.getQualifiedName(tableMetadata[k]
														.getSchema(),
														tableMetadata[k].getName(),
														dialect, erModel.getQuoteSQLIdentifier()))
												.append(dropForeignKey)
												.append(
														DDLGeneratorUtil
																.quoteName(
																		fk
																				.getName(),
																		dialect,
																		erModel
																				.getQuoteSQLIdentifier()))
												.toString();

										if (!l.contains(fKeySQL)) {
											l.add(fKeySQL);
										}
									}
								}
							}
						}
					}

					// Drop table if not found
					l.add((new StringBuffer(
							convertKeywordCase("drop table "))).append(
							DDLGeneratorUtil.getQualifiedName(tableMetadata[i]
									.getSchema(), tableMetadata[i].getName(),
									dialect, erModel.getQuoteSQLIdentifier()))
							.toString());
				}
			}
		} catch (Throwable e) {
			throw e;
		}

		return (String[]) l.toArray(new String[l.size()]);
	}

	
	private String[] generateTablesForIDGenerator(ERModel erModel,
			Dialect dialect, DatabaseMetadata databaseMetadata)
			throws HibernateException, SQLException {

		ArrayList l = new ArrayList();
		// Keys of sequences already defined in the model
		Set idGeneratorKeys = new HashSet();

		Iterator it = erModel.elementIterator();
		while (it.hasNext()) {
			ERElement element = (ERElement) it.next();
			if (element instanceof ERSequence) {
				ERSequence es = (ERSequence) element;
				if (es.getSchema() != null && es.getSchema().length() > 0) {
					idGeneratorKeys.add(new StringBuffer().append(
							es.getSchema()).append(".").append(es.getName())
							.toString());
				} else
					idGeneratorKeys.add(element.getName());
			}
		}

		it = erModel.elementIterator();
		while (it.hasNext()) {
			ERElement element = (ERElement) it.next();
			if (element instanceof EREntity) {
				ArrayList pks = new ArrayList();
				Iterator entry = ((EREntity) element).elementIterator();
				while (entry.hasNext()) {
					ERElement column = (ERElement) entry.next();
					if (column instanceof ERColumn) {
						final ERColumn icol = (ERColumn) column;
						if (icol.isPrimaryKey() && (!icol.isForeignKey())) {
							pks.add(column);
						}
					}
				}

				// Only an entity with exactly one primary-key column that is not also a foreign
				// key gets a generator table or sequence. Composite keys and keys taken from a
				// parent are skipped.
				if (pks.size() == 1) {
					ERColumn col = (ERColumn) pks.get(0);
					String idGeneratorName = DDLGeneratorUtil.getIDGenerator(
							col.getIdGenerator(), dialect, DBTypeUtil
									.isIntType(col.getType()));

					if (needTableForGenerator(idGeneratorName, dialect)) {
						String idGeneratorKey = DDLGeneratorUtil
								.getIDGeneratorKey(col.getEntity().getSchema(),
										col.getEntity().getName(),
										idGeneratorName, col
												.getIdGeneratorKey());

						// Keys of model sequences were collected first, so a generator named after
						// a sequence of the model is left to createSequences and not created
						// twice. A key added below also stops a second entity that shares it.
						if (!idGeneratorKeys.contains(idGeneratorKey)) {

							String shortKey = idGeneratorKey;
							// The sequence check uses the name without its schema prefix, while
							// the table check below uses the full key, e.g. "app.orders_seq" is
							// checked as sequence "orders_seq" and as table "app.orders_seq".
							if (shortKey.indexOf('.') > -1) {
								shortKey = shortKey.substring(shortKey
										.lastIndexOf('.') + 1);
							}

							// Skip generators whose sequence or table already exists
							if (databaseMetadata != null) {
								// Generators that already exist in the database are skipped
								// without being recorded in idGeneratorKeys, so another entity
								// with the same key is checked against the database again and
								// skipped too.
								if (databaseMetadata.isSequence(shortKey)) {
									continue;
								} else if (databaseMetadata
										.isTable(idGeneratorKey)) {
									continue;
								}
							}

							try {
								String[] sql = generateTableForIDGenerator(
										idGeneratorName,
										idGeneratorKey,
										DDLGeneratorUtil
												.getDefaultIDTableColumnName(),
										dialect);
								if (sql != null) {
									for (int i = 0; i < sql.length; i++) {
										l.add(sql[i]);
									}
								}
								// Recording the key here means the first entity that uses a shared
								// generator key emits its DDL and later entities skip it.
								idGeneratorKeys.add(idGeneratorKey);
							} catch (HibernateException he) {
								// MappingException from the dialect check is a HibernateException,
								// so it is also wrapped here with the name of the table whose ID
								// generator failed.
								throw new HibernateException(
										(new StringBuffer())
												.append(
														"Error generating table/sequence for ID generator of table ")
												.append(
														element
																.getName())
												.toString(), he);
							}
						}
					}
				}
			}
		}

		return (String[]) l.toArray(new String[l.size()]);
	}

	/**
	 * Only "hilo", "sequence" and "seqhilo" need their own table or sequence; the comparison is
	 * case-sensitive.
	 */
	private boolean needTableForGenerator(String generatorName, Dialect dialect) {
		// Only hilo, sequence and seqhilo generators need a separate table or
		// sequence
		if (generatorName.equals("hilo") || generatorName.equals("sequence")
				|| generatorName.equals("seqhilo")) {
			return true;
		}

		return false;
	}

	private String[] generateTableForIDGenerator(String generatorName,
			String generatorKey, String columnName, Dialect dialect)
			throws HibernateException {
		// Sequence-based generators need a dialect with sequences. Without one a MappingException
		// is thrown instead of returning nothing.
		if (generatorName.equals("sequence") || generatorName.equals("seqhilo")) {
			if (dialect.supportsSequences()) {
				String[] sql = dialect.getCreateSequenceStrings(generatorKey);
				for (int i = 0; i < sql.length; i++) {
					sql[i] = convertKeywordCase(sql[i]);
					// convertKeywordCase changes the case of the whole dialect string, including
					// the generator name. Replacing the case-converted key with the key as given
					// restores its case, e.g. "orders_seq" becomes "ORDERS_SEQ" and is then turned
					// back to "orders_seq".
					sql[i] = sql[i].replace(convertKeywordCase(generatorKey),
							generatorKey);
				}
				return sql;
			} else {
				throw new MappingException(
						"Database does not support sequence");
			}
		} else if (generatorName.equals("hilo")) {
			// A hilo generator gets a one-column integer table seeded with a single row holding 0.
			return new String[] {
					(new StringBuffer(convertKeywordCase("create table ")))
							.append(generatorKey).append(" (").append(
									columnName).append(" ").append(
									dialect.getTypeName(Types.INTEGER)).append(
									")").toString(),
					(new StringBuffer(convertKeywordCase("insert into ")))
							.append(generatorKey).append(
									convertKeywordCase(" values (0)"))
							.toString() };
		} else {
			// Any other generator name needs no object; callers accept null.
			return null;
		}
	}

	private String[] dropTableForIDGenerator(String generatorName,
			String generatorKey, String columnName, Dialect dialect) {
		if (generatorName.equals("sequence") || generatorName.equals("seqhilo")) {
			String[] sql = dialect.getDropSequenceStrings(generatorKey);
			for (int i = 0; i < sql.length; i++) {
				sql[i] = convertKeywordCase(sql[i]);
				// Restores the generator name's original case after the whole drop string was
				// case-converted, as in generateTableForIDGenerator.
				sql[i] = sql[i].replace(convertKeywordCase(generatorKey),
						generatorKey);
			}
			return sql;
		} else if (generatorName.equals("hilo")) {
			StringBuffer buffer = (new StringBuffer(
					convertKeywordCase("drop table ")));
			// "if exists" is placed before or after the table name, as the dialect supports.
			if (dialect.supportsIfExistsBeforeTableName()) {
				buffer.append(convertKeywordCase("if exists "));
			}
			buffer.append(generatorKey).append(
					dialect.getCascadeConstraintsString());
			if (dialect.supportsIfExistsAfterTableName()) {
				buffer.append(convertKeywordCase(" if exists"));
			}

			return new String[] { buffer.toString() };
		} else {
			return null;
		}
	}

	/**
	 * Automatically convert keyword to upper/lower case in DDL statement
	 * 
	 * @param keyword
	 *            String keyword need to convert. Normally, the keyword is s
	 *            fixed part of statement. The parameter variables should not be
	 *            changed case.
	 * @return String the keyword with case has been converted (upper/lower case
	 */
	public String convertKeywordCase(String keyword) {
		// The whole string is case-converted, so only fixed SQL text should be passed. With the
		// default false setting output is lower case.
		return _upperCaseSQL ? keyword.toUpperCase() : keyword.toLowerCase();
	}

	/**
	 * Generate sql statement of upper case
	 * 
	 * @param uppercase
	 *            boolean set as true all sql statements are generated as upper
	 *            case
	 */
	public void setUpperCaseSQL(boolean uppercase) {
		_upperCaseSQL = uppercase;
	}

	/**
	 * Customize SQL generator to use upper case to generator any DDL sql
	 * statement.
	 * 
	 * @return boolean true: generates upper case all sql statment
	 */
	public boolean isUpperCaseSQL() {
		return _upperCaseSQL;
	}
	
	/**
	 * Whether generated sql statements are formatted with new lines and
	 * indentation of 2 spaces.
	 * 
	 * @return boolean
	 */
	public boolean isFormattedSQL() {
		return _formattedSQL;
	}

	/**
	 * Set whether generated sql statements are formatted with new lines and
	 * indentation of 2 spaces.
	 * 
	 * @param formatted
	 *            boolean set as true all sql statements are generated with
	 *            new lines and indentation
	 */
	public void setFormattedSQL(boolean formatted) {
		_formattedSQL = formatted;
	}

}
