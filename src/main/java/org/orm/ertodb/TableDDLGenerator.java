/*
 * Builds SQL DDL text for one entity of an ER model against a Hibernate Dialect: create-table and
 * drop-table statements, comment statements, and alter statements that bring an existing table,
 * described by TableMetadata read from the database, into line with the entity. Every keyword
 * passes through the owning DDLGenerator, which also supplies the formatted-output flag and the
 * DDL options. Alter generation compares each entity column with its metadata and decides whether
 * the column can be changed in place or must be redefined; when needed it first drops the primary
 * key and dependent foreign keys. A DropSchemaContext shared across calls records which keys were
 * already dropped, so each is dropped once and dropped foreign keys are marked for recreation.
 * Behavior that depends on the database is keyed by an int that DialectDBTypeMapper returns for
 * the dialect's class name, and column types come from mapped type names whose "($l)" placeholder
 * is filled with length and scale.
 */
package org.orm.ertodb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.hibernate.MappingException;
import org.hibernate.dialect.DB2Dialect;
import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.H2Dialect;
import org.hibernate.dialect.HSQLDialect;
import org.hibernate.dialect.InformixDialect;
import org.hibernate.dialect.MySQLDialect;
import org.hibernate.dialect.Oracle8iDialect;
import org.hibernate.dialect.Oracle9Dialect;
import org.hibernate.dialect.PostgreSQL81Dialect;
import org.hibernate.dialect.PostgreSQLDialect;
import org.hibernate.dialect.SQLServerDialect;
import org.hibernate.dialect.SQLiteDialect;
import org.hibernate.dialect.SybaseDialect;
import org.orm.ermodel.ERColumn;
import org.orm.ermodel.ERElement;
import org.orm.ermodel.EREntity;
import org.orm.ermodel.ERForeignKey;
import org.orm.ertodb.metadata.ColumnMetadata;
import org.orm.ertodb.metadata.ForeignKeyMetadata;
import org.orm.ertodb.metadata.MySQLTableMetadata;
import org.orm.ertodb.metadata.TableMetadata;
import org.orm.ormtypemapper.DBType;
import org.orm.ormtypemapper.DBTypeUtil;

/**
 * Keeps no per-call state besides the owning generator, so every method works only from its
 * arguments and that generator's settings.
 */
public class TableDDLGenerator {
	/**
	 * Owning generator, consulted for keyword case conversion, whether SQL is formatted with line
	 * breaks, and the DDL options such as split DDL and comment generation.
	 */
	private final DDLGenerator _ddlGenerator;

	public TableDDLGenerator(DDLGenerator ddlGenerator) {
		this._ddlGenerator = ddlGenerator;
	}

	/**
	 * Returns alter statements in execution order: any primary key drop first, then per-column
	 * add, alter, nullability and default statements in entity element order, and finally a
	 * re-added primary key. A key dropped here is re-added at the end only through the recreatePK
	 * flag, so every path that drops the key must also set that flag.
	 */
	public String[] generateAlterDDL(EREntity table, TableMetadata actualTable, boolean hasPK, Dialect dialect, DropSchemaContext ctx) {
		ArrayList<String> statements = new ArrayList<String>();

		boolean recreatePK = false;
		// Every numeric dbType comparison below refers to this value, looked up once from the
		// dialect's class name.
		int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
		int quoteSQLIdentifier = table.getModel().getQuoteSQLIdentifier();

		// The entity's key columns are removed from this set by their lowercased names, so a match
		// needs the metadata names in lowercase. With actual key {id}: entity key {ID} empties the
		// set and keeps the key; entity key {id, code} fails on "code" and sets recreatePK; entity
		// key {code} also fails.
		String[] actualPKColumns = actualTable.getPrimaryKeyColumns();
		Set<String> unusedActualPKeys = new HashSet<String>(Arrays.asList(actualPKColumns));
		Iterator<?> columns = table.elementIterator();
		while (columns.hasNext()) {
			ERElement e = (ERElement) columns.next();
			if (e instanceof ERColumn && ((ERColumn) e).isPrimaryKey()) {
				if (!unusedActualPKeys.remove(e.getName().toLowerCase())) {
					recreatePK = true;
					break;
				}
			}
		}
		// Names left over after the loop are key columns the entity no longer has, e.g. actual
		// {id, code} against entity {id} leaves "code", so the key must be rebuilt.
		if (!unusedActualPKeys.isEmpty())
			recreatePK = true;
		// The drop goes in before any column statement, so the old key is gone before columns
		// change and before the new key is added at the end. generateDropPrimaryKey returns null
		// when there is nothing to drop or the context already dropped it.
		if (recreatePK) {
			String[] stmts = generateDropPrimaryKey(actualTable, table, dialect, quoteSQLIdentifier, ctx);
			if (stmts != null)
				statements.addAll(Arrays.asList(stmts));
		}

		// Passed to getColumnDefinition so that unique is not added to a column that alone forms
		// the key.
		int pkCount = getPKCount(table);

		// Built once and copied into each statement; with formatted SQL the clause starts on a new
		// indented line.
		StringBuffer prefixAlterTableStmt = new StringBuffer(_ddlGenerator.convertKeywordCase("alter table ")).append(DDLGeneratorUtil.getQualifiedName(table.getSchema(), table.getName(), dialect, quoteSQLIdentifier))
				.append(' ');
		if (_ddlGenerator.isFormattedSQL())
			prefixAlterTableStmt.append("\n  ");

		columns = table.elementIterator();
		while (columns.hasNext()) {
			ERElement column = (ERElement) columns.next();
			if (!(column instanceof ERColumn))
				continue;
			ERColumn erColumn = (ERColumn) column;

			boolean alter = true;
			// A null result means the database has no column of this name yet.
			ColumnMetadata columnMetadata = actualTable.getColumnMetadata(erColumn.getName());
			// Added columns get the full create-time definition (alterColumn false), so unique and
			// check clauses are included, and the comparisons below are skipped.
			if (columnMetadata == null) { // new column
				String quotedColumnName = DDLGeneratorUtil.quoteName(erColumn.getName(), dialect, quoteSQLIdentifier);
				StringBuffer sb = new StringBuffer(prefixAlterTableStmt.toString()).append(_ddlGenerator.convertKeywordCase(dialect.getAddColumnString())).append(' ').append(quotedColumnName).append(' ')
						.append(getColumnDefinition(erColumn, quotedColumnName, dbType, dialect, pkCount, false, null));
				statements.add(sb.toString());
				continue;
			}
			// Length checks apply only to mapped types that take a length; a user type string
			// carries its own length and is never compared.
			if (erColumn.getUserType(dbType) == null && DBTypeUtil.hasLengthSpecifier(dbType, DBTypeUtil.getDBTypeByID(erColumn.getType()))) {
				// A size difference may only be how the database reports the type; each branch
				// below either keeps alter true, treating it as a match, or sets it false, meaning
				// the column has to change.
				if (columnMetadata.getColumnSize() != erColumn.getLength()) {
					// For SQLServerDialect a reported size of 0x3fffffff or Integer.MAX_VALUE
					// against entity length -1 (maximum length) counts as equal and skips the
					// branches.
					if (!(dialect instanceof SQLServerDialect) || ((columnMetadata.getColumnSize() != 0x3fffffff && columnMetadata.getColumnSize() != Integer.MAX_VALUE) || erColumn.getLength() != -1)) {
						// For dbType 16 the size is not decisive: timestamp types match when the
						// reported decimal digits equal the entity length, or are 6 while the
						// entity length is 0; any other type with a size difference must change.
						if (dbType == 16) {
							String dbTypeName = DBTypeUtil.getDBTypeByID(erColumn.getType()).getDBTypeName(dbType);
							if (("timestamp".equals(dbTypeName) || "timestamp with local time zone".equals(dbTypeName)) && ((columnMetadata.getDecimalDigits() == 6 && erColumn.getLength() == 0) || columnMetadata.getDecimalDigits() == erColumn.getLength())) {
								// ignore, Oracle always display 6 digits for timestamp/timestamp with local time zone
							}
							else {
								alter = false;
							}
						}
						else if (dbType == 256) {
							// Same rule for dbType 256, extended to time: entity length 0 with 6
							// reported digits, or digits equal to the length, matches.
							String dbTypeName = DBTypeUtil.getDBTypeByID(erColumn.getType()).getDBTypeName(dbType);
							if (("timestamp".equals(dbTypeName) || "timestamp with time zone".equals(dbTypeName) || "time".equals(dbTypeName)) && ((columnMetadata.getDecimalDigits() == 6 && erColumn.getLength() == 0) || columnMetadata.getDecimalDigits() == erColumn.getLength())) {
								// ignore, 6 digits are reported for timestamp/time when no length is given
							}
							else {
								alter = false;
							}
						}
						else if (dbType == 1024) {
							// For dbType 1024 blob and clob, a reported size of 1048576 matches an
							// entity length of 0, and any reported size at least as large as a
							// nonzero length matches. Example: length 1000 with size 2048 stays;
							// length 4096 with size 2048 changes.
							String dbTypeName = DBTypeUtil.getDBTypeByID(erColumn.getType()).getDBTypeName(dbType);
							if (("blob".equals(dbTypeName) || "clob".equals(dbTypeName)) && ((columnMetadata.getColumnSize() == 1048576 && erColumn.getLength() == 0) || (erColumn.getLength() != 0 && columnMetadata.getColumnSize() >= erColumn.getLength()))) {
								// ignore, greater is OK
							}
							else {
								alter = false;
							}
						}
						else if (dbType == 2 || dbType == 1048576 || dbType == 16777216) {
							// For dbType 2, 1048576 and 16777216 some sizes are display widths:
							// with entity length 0, int reported as 11, smallint as 6, bigint as
							// 20 and bit as 1 all count as unchanged.
							boolean ignore = false;
							if (erColumn.getLength() == 0) {
								String dbTypeName = DBTypeUtil.getDBTypeByID(erColumn.getType()).getDBTypeName(dbType);
								if ("int".equals(dbTypeName)) {
									ignore = columnMetadata.getColumnSize() == 11;
								}
								else if ("smallint".equals(dbTypeName)) {
									ignore = columnMetadata.getColumnSize() == 6;
								}
								else if ("bigint".equals(dbTypeName)) {
									ignore = columnMetadata.getColumnSize() == 20;
								}
								else if ("bit".equals(dbTypeName)) {
									ignore = columnMetadata.getColumnSize() == 1;
								}
							}
							else if (erColumn.getLength() == 1 && columnMetadata.getColumnSize() == 0 && columnMetadata.getTypeName().toLowerCase().equals("bit")) {
								// ignore, bit(1) may be reported as bit with column size 0
								ignore = true;
							}
							else if (columnMetadata.getColumnSize() == 3 && columnMetadata.getTypeName().toLowerCase().equals("tinyint") && erColumn.getLength() != 1) {
								// A tinyint reported with size 3 counts as unchanged unless the
								// entity asks for length 1.
								ignore = true;
							}

							// Any size difference not matched by the rules above marks the column
							// for change.
							if (!ignore)
								alter = false;
						}
						else if (dbType == 8 || dbType == 2097152) {
							// For dbType 8 and 2097152 only datetime2 is compared; its reported
							// size is turned back into a precision: 19 becomes 0, larger sizes
							// lose 20 (27 becomes 7, 23 becomes 3), smaller sizes stay. Example:
							// entity length 7 with reported size 27 keeps alter true.
							if ("datetime2".equals(DBTypeUtil.getDBTypeByID(erColumn.getType()).getDBTypeName(dbType))) {
								int newLength = columnMetadata.getColumnSize();
								if (newLength >= 19) {
									if (newLength == 19)
										newLength = 0;
									else
										newLength -= 20;
								}
								alter = newLength == erColumn.getLength();
							}
							else {
								alter = false;
							}
						}
						else {
							alter = false;
						}
					}
				}
				else if (DBTypeUtil.getDBTypeByID(erColumn.getType()).isDecimal()) {
					// Lengths are equal here, so for decimal types the scale decides: reported
					// decimal digits other than the entity scale mark the column for change.
					if (columnMetadata.getDecimalDigits() != erColumn.getScale()) {
						alter = false;
					}
				}
			}

			// For dbType 1024 a changed column is changed with "alter column ... set data type"
			// instead of a full redefinition; a float reported as real for length up to 24, or as
			// double above 24, is left alone. Setting alter back to true afterwards lets the
			// nullability and default checks run and skips the redefinition block.
			if (!alter && dbType == 1024) {
				boolean recreateColumn = true;
				if (DBTypeUtil.getDBTypeByID(erColumn.getType()).getDBTypeName(dbType).toLowerCase().equals("float")) {
					if (erColumn.getLength() <= 24 && columnMetadata.getTypeName().toLowerCase().equals("real")) {
						// ignore, real is reported for float up to 24 digits
						recreateColumn = false;
					}
					else if (erColumn.getLength() > 24 && columnMetadata.getTypeName().toLowerCase().equals("double")) {
						// ignore, double is reported for larger float
						recreateColumn = false;
					}
				}
				if (recreateColumn) {
					// A key column cannot change while the old key stays, so the key is dropped
					// once here and recreatePK ensures it is re-added after the loop.
					if (erColumn.isPrimaryKey() && !recreatePK) {
						recreatePK = true;
						String[] stmts = generateDropPrimaryKey(actualTable, table, dialect, quoteSQLIdentifier, ctx);
						if (stmts != null)
							statements.addAll(Arrays.asList(stmts));
					}

					// Foreign keys on this column are dropped first; generateDropForeignKey also
					// marks them in the context for recreation.
					ForeignKeyMetadata[] fks = actualTable.getForeignKeyMetadataByColumn(columnMetadata);
					if (fks != null)
						for (ForeignKeyMetadata fk : fks)
							generateDropForeignKey(dialect, quoteSQLIdentifier, ctx, statements, fk);

					StringBuffer sb = new StringBuffer(prefixAlterTableStmt.toString()).append(_ddlGenerator.convertKeywordCase("alter column ")).append(DDLGeneratorUtil.quoteName(erColumn.getName(), dialect, quoteSQLIdentifier))
							.append(_ddlGenerator.convertKeywordCase(" set data type ")).append(getColumnTypeStringWithCollation(erColumn, dbType, dialect));
					statements.add(sb.toString());
				}
				alter = true;
			}
			else if (!alter && dbType == 256) {
				// dbType 256 always changes the type with "alter column ... set data type", after
				// dropping the key and foreign keys that involve the column, and then continues
				// with nullability and defaults.
				if (erColumn.isPrimaryKey() && !recreatePK) {
					recreatePK = true;
					String[] stmts = generateDropPrimaryKey(actualTable, table, dialect, quoteSQLIdentifier, ctx);
					if (stmts != null)
						statements.addAll(Arrays.asList(stmts));
				}

				ForeignKeyMetadata[] fks = actualTable.getForeignKeyMetadataByColumn(columnMetadata);
				if (fks != null)
					for (ForeignKeyMetadata fk : fks)
						generateDropForeignKey(dialect, quoteSQLIdentifier, ctx, statements, fk);

				StringBuffer sb = new StringBuffer(prefixAlterTableStmt.toString()).append(_ddlGenerator.convertKeywordCase("alter column ")).append(DDLGeneratorUtil.quoteName(erColumn.getName(), dialect, quoteSQLIdentifier))
						.append(_ddlGenerator.convertKeywordCase(" set data type ")).append(getColumnTypeStringWithCollation(erColumn, dbType, dialect));
				statements.add(sb.toString());
				alter = true;
			}
			else if (!alter && (dbType == 8 || dbType == 2097152) && DBTypeUtil.getDBTypeByID(erColumn.getType()).getDBTypeName(dbType).toLowerCase().equals("float")) {
				// For dbType 8 and 2097152 a float reported as real (length up to 24) or as float
				// (length above 24) counts as unchanged; any other mismatch still leads to a full
				// redefinition below.
				if (erColumn.getLength() <= 24 && columnMetadata.getTypeName().toLowerCase().equals("real")) {
					// ignore, real is reported for float up to 24 digits
					alter = true;
				}
				else if (erColumn.getLength() > 24 && columnMetadata.getTypeName().toLowerCase().equals("float")) {
					// ignore, float is reported for larger float
					alter = true;
				}
			}

			// Nullability is fixed on its own only when the column is not being redefined, or
			// always for dbType 32; an empty nullable string in the metadata means unknown, so
			// nothing is compared. When the dialect has no way to change nullability alone, the
			// column falls through to redefinition.
			if ((alter || dbType == 32) && columnMetadata.getNullable().length() > 0) {
				boolean shouldBeNullable = erColumn.isNullable();
				if (columnMetadata.isNullable() != shouldBeNullable) {
					String stmt = DialectSupport.getAlterColumnNullableString(dialect, DDLGeneratorUtil.quoteName(erColumn.getName(), dialect, quoteSQLIdentifier), shouldBeNullable);
					if (stmt == null)
						alter = false;
					else
						statements.add(prefixAlterTableStmt.toString() + stmt);
				}
			}
			// Redefines the column from the entity, passing the existing metadata so
			// getColumnDefinition can adjust the null clause. The default comparison is skipped
			// afterwards because the definition already carries the default, except on
			// SQLServerDialect.
			if (!alter) { // recreate column
				String quotedColumnName = DDLGeneratorUtil.quoteName(erColumn.getName(), dialect, quoteSQLIdentifier);

				// If the dialect cannot express a column redefinition it throws
				// UnsupportedOperationException and no statement is added for this column; key and
				// foreign key drops already added stay in the list.
				try {
					if (erColumn.isPrimaryKey() && !recreatePK) {
						recreatePK = true;
						String[] stmts = generateDropPrimaryKey(actualTable, table, dialect, quoteSQLIdentifier, ctx);
						if (stmts != null)
							statements.addAll(Arrays.asList(stmts));
					}

					ForeignKeyMetadata[] fks = actualTable.getForeignKeyMetadataByColumn(columnMetadata);
					if (fks != null)
						for (ForeignKeyMetadata fk : fks)
							generateDropForeignKey(dialect, quoteSQLIdentifier, ctx, statements, fk);

					String stmt = DialectSupport.getAlterColumnDefinitionString(dialect, quotedColumnName, getColumnDefinition(erColumn, quotedColumnName, dbType, dialect, pkCount, true, columnMetadata));
					statements.add(prefixAlterTableStmt.toString() + stmt);
				}
				catch (UnsupportedOperationException e) {
				}
				continue;
			}

			// The entity default is compared with what the database reports, so a MySQL " on
			// update " tail is cut first: "current_timestamp on update current_timestamp" compares
			// as "current_timestamp".
			String entityDefault = erColumn.getDefaultValue();
			if (entityDefault != null && entityDefault.length() > 0 && dialect instanceof MySQLDialect) { // Does not support ON UPDATE for MySQL
				int idx = entityDefault.toLowerCase().indexOf(" on update ");
				if (idx >= 0)
					entityDefault = entityDefault.substring(0, idx);
			}

			// The database default is normalized to the entity's notation before comparing, e.g.
			// SQLServerDialect's "((0))" becomes "0".
			String dbDefault = removeExtraCharFromDBDefaultValue(columnMetadata.getDefaultValue(), dialect);
			int sqlType = DBTypeUtil.getDBTypeByID(erColumn.getType()).getSqlType();
			// With an empty reported default on a CHAR or VARCHAR column, an entity default of ''
			// counts as the same.
			if ("".equals(dbDefault) && (sqlType == Types.CHAR || sqlType == Types.VARCHAR)) {
				// an empty database default of a character column compares as ''
				dbDefault = "''";
			}
			// Key columns never get a default statement, and an empty or missing entity default
			// emits nothing, so a default the entity leaves out is never dropped.
			if (!erColumn.isPrimaryKey() && entityDefault != null && entityDefault.length() > 0) {
				if (!defaultValueEquals(dbType, sqlType, entityDefault, dbDefault)) {
					// The new default is quoted or passed through by convertDefaultValue, the same
					// way create-table output writes it.
					String defaultValue = convertDefaultValue(erColumn, dbType, dialect);
					if (dialect instanceof MySQLDialect) {
						int idx = defaultValue.toLowerCase().indexOf(" on update ");
						if (idx >= 0)
							defaultValue = defaultValue.substring(0, idx);
					}

					String quotedColumnName = DDLGeneratorUtil.quoteName(erColumn.getName(), dialect, quoteSQLIdentifier);
					// Dialects without a way to change a default throw
					// UnsupportedOperationException, and the change is left out.
					try {
						statements.add(prefixAlterTableStmt.toString() + DialectSupport.getAlterColumnDefaultValueString(dialect, quotedColumnName, defaultValue));
					}
					catch (UnsupportedOperationException e) {
					}
				}
			}
		}

		// Re-adds the key from the entity's key columns in element order; with no key columns left
		// nothing is added, so a key the entity removed stays dropped.
		if (recreatePK) {
			List<String> pkColumns = new ArrayList<String>();
			ERColumn lastPKColumn = null;
			columns = table.elementIterator();
			while (columns.hasNext()) {
				ERElement e = (ERElement) columns.next();
				if (e instanceof ERColumn && ((ERColumn) e).isPrimaryKey()) {
					pkColumns.add(DDLGeneratorUtil.quoteName(e.getName(), dialect, quoteSQLIdentifier));
					lastPKColumn = (ERColumn) e;
				}
			}

			if (!pkColumns.isEmpty()) {
				// The dialect returns a clause containing the literal "add primary key", which is
				// then replaced by the case-converted keyword, with " clustered" for pkClustered 1
				// and " nonclustered" for 2 on SQLServerDialect; other values add nothing.
				String stmt = DialectSupport.getAddPrimaryKeyString(dialect, pkColumns.toArray(new String[pkColumns.size()]));
				if (stmt != null) {
					StringBuffer sb = new StringBuffer(prefixAlterTableStmt);
					String kw = "add primary key";
					if (dialect instanceof SQLServerDialect) {
						switch (table.getPkClustered()) {
						case 1:
							kw += " clustered";
							break;
						case 2:
							kw += " nonclustered";
							break;
						}
					}
					stmt = stmt.replaceAll("add primary key", _ddlGenerator.convertKeywordCase(kw));
					sb.append(stmt);
					statements.add(sb.toString());

					// For dbType 2, 1048576 and 16777216 a single-column identity key that is not
					// a foreign key gets auto_increment back by redefining the column; this
					// statement comes after the key is added, since generateDropPrimaryKey
					// redefined the column without auto_increment.
					if ((dbType == 2 || dbType == 1048576 || dbType == 16777216) && pkColumns.size() == 1 && lastPKColumn != null && isIdentityColumn(lastPKColumn, dialect) && !lastPKColumn.isForeignKey()) {
						sb = new StringBuffer(prefixAlterTableStmt.toString()).append(DialectSupport.getAlterColumnDefinitionString(dialect, lastPKColumn.getName(), getColumnDefinition(lastPKColumn, lastPKColumn.getName(), dbType, dialect, pkCount, true, null) + _ddlGenerator.convertKeywordCase(" auto_increment")));
						statements.add(sb.toString());
					}
				}
			}
		}

		return statements.toArray(new String[statements.size()]);
	}

	/**
	 * Returns the statements that remove the table's primary key, or null when the table has no
	 * key constraint, the context already dropped it, or the dialect gives no drop string. The
	 * finally block marks the key dropped in every case, so a second call for the same table
	 * returns null.
	 */
	String[] generateDropPrimaryKey(TableMetadata actualTable, EREntity table, Dialect dialect, int quoteSQLIdentifier, DropSchemaContext ctx) {
		String pkKey = DropSchemaContext.getPKKey(actualTable);
		if (actualTable.getPkConstraint() != null && !ctx.isPKDropped(pkKey)) {
			try {
				String stmt = DialectSupport.getDropPrimaryKeyString(dialect, actualTable.getPkConstraint());

				// drop PK will fail if FK references it
				if (stmt != null) {
					List<String> statements = new ArrayList<String>();
					// Foreign keys in other tables that reference this key are dropped before it
					// and marked for recreation.
					String[] fkNames = actualTable.getExportedForeignKeys();
					for (String fkName : fkNames) {
						ForeignKeyMetadata fk = actualTable.getExportedForeignKeyMetadata(fkName);
						generateDropForeignKey(dialect, quoteSQLIdentifier, ctx, statements, fk);
					}

					StringBuffer prefixAlterTableStmt = new StringBuffer(_ddlGenerator.convertKeywordCase("alter table ")).append(DDLGeneratorUtil.getQualifiedName(actualTable.getSchema(), actualTable.getName(), dialect, quoteSQLIdentifier))
							.append(' ');
					if (_ddlGenerator.isFormattedSQL())
						prefixAlterTableStmt.append("\n  ");

					// For MySQLTableMetadata with an auto-increment column, that column is
					// redefined before the key drop; getColumnDefinition adds no auto_increment,
					// so the redefinition leaves it out.
					if (actualTable instanceof MySQLTableMetadata) {
						String autoIncrementColumn = ((MySQLTableMetadata) actualTable).getAutoIncrementColumn();
						if (autoIncrementColumn != null) {
							ERColumn idColumn = null;
							Iterator<?> itor = table.elementIterator();
							while (itor.hasNext()) {
								ERElement e = (ERElement) itor.next();
								if (e instanceof ERColumn && e.getName().toLowerCase().equals(autoIncrementColumn.toLowerCase())) {
									idColumn = (ERColumn) e;
									break;
								}
							}

							ColumnMetadata columnMetadata = actualTable.getColumnMetadata(autoIncrementColumn);
							int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
							// When the entity still has the column its definition is used, with
							// the number of key columns taken from the actual table.
							if (idColumn != null) {
								StringBuffer sb = new StringBuffer(prefixAlterTableStmt.toString()).append(DialectSupport.getAlterColumnDefinitionString(dialect, columnMetadata.getName(), getColumnDefinition(idColumn, columnMetadata.getName(), dbType, dialect, actualTable.getPrimaryKeyColumns().length, true, columnMetadata)));
								statements.add(sb.toString());
							}
							else {
								// Otherwise the type is rebuilt from metadata: the reported name,
								// size and digits map back to a DBType, whose "($l)" placeholder
								// gets the size. Example: "varchar($l)" with size 20 gives
								// "varchar(20)", with size 0 gives "varchar"; with no mapping the
								// reported name is used unchanged.
								String dbTypeName = columnMetadata.getTypeName();
								DBType dbTypeInfo = DBTypeUtil.getDBTypeByDB(dbType, dbTypeName, columnMetadata.getColumnSize(), columnMetadata.getDecimalDigits());
								if (dbTypeInfo != null) {
									dbTypeName = dbTypeInfo.getDBType(dbType);
									if (DBTypeUtil.hasLengthSpecifier(dbType, dbTypeInfo)) {
										if (columnMetadata.getColumnSize() != 0) {
											String length = "(" + columnMetadata.getColumnSize();
											length += ")";
											// indexOf > 0 requires the placeholder after the type
											// name; a name without one gets the length appended.
											if (dbTypeName.indexOf("($l)") > 0)
												dbTypeName = dbTypeName.replaceFirst("\\(\\$l\\)", length);
											else
												dbTypeName = dbTypeName + length;
										}
										else {
											dbTypeName = dbTypeName.replaceFirst("\\(\\$l\\)", "");
										}
									}
								}

								StringBuffer sb = new StringBuffer(dbTypeName);
								// Only not null is written, so a nullable column is redefined with
								// no null clause.
								if (!columnMetadata.isNullable()) {
									sb.append(_ddlGenerator.convertKeywordCase(" not null"));
								}
								sb = new StringBuffer(prefixAlterTableStmt.toString()).append(DialectSupport.getAlterColumnDefinitionString(dialect, columnMetadata.getName(), sb.toString()));
								statements.add(sb.toString());
							}
						}
					}

					StringBuffer sb = new StringBuffer(prefixAlterTableStmt);
					// Dialect drop strings are lowercase here, so these replacements apply the
					// configured keyword case.
					stmt = stmt.replaceAll("drop constraint", _ddlGenerator.convertKeywordCase("drop constraint"));
					stmt = stmt.replaceAll("drop primary key", _ddlGenerator.convertKeywordCase("drop primary key"));
					sb.append(stmt);
					statements.add(sb.toString());

					return statements.toArray(new String[statements.size()]);
				}
			}
			finally {
				ctx.droppedPK(pkKey);
			}
		}
		return null;
	}

	/**
	 * Adds the drop statement for one foreign key unless the context has already dropped it. The
	 * key is marked dropped and to be recreated even when the dialect has no drop string, so
	 * callers rely on the recreation step to restore it.
	 */
	private void generateDropForeignKey(Dialect dialect, int quoteSQLIdentifier, DropSchemaContext ctx, List<String> statements, ForeignKeyMetadata fk) {
		String fkKey = DropSchemaContext.getFKKey(fk);
		if (!ctx.isFKDropped(fkKey)) {
			if (dialect.getDropForeignKeyString() != null) {
				// The prefix names the table that owns the foreign key, not the table being
				// altered.
				StringBuffer prefixAlterTableStmt = new StringBuffer(_ddlGenerator.convertKeywordCase("alter table ")).append(DDLGeneratorUtil.getQualifiedName(fk.getFkTableSchema(), fk.getFkTable(), dialect, quoteSQLIdentifier));
				if (_ddlGenerator.isFormattedSQL())
					prefixAlterTableStmt.append("\n  ");

				StringBuffer sb = new StringBuffer(prefixAlterTableStmt);
				sb.append(_ddlGenerator.convertKeywordCase(dialect.getDropForeignKeyString())).append(DDLGeneratorUtil.quoteName(fk.getName(), dialect, quoteSQLIdentifier));
				statements.add(sb.toString());

				// For MySQLDialect an index with the foreign key's name is also dropped.
				if (dialect instanceof MySQLDialect) { // drop the force created index
					sb = new StringBuffer(prefixAlterTableStmt);
					sb.append(_ddlGenerator.convertKeywordCase(" drop index ")).append(DDLGeneratorUtil.quoteName(fk.getName(), dialect, quoteSQLIdentifier));
					statements.add(sb.toString());
				}
			}
			ctx.droppedFK(fkKey);
			ctx.markRecreateFK(fkKey);
		}
	}

	/**
	 * Compares an entity default with a normalized database default, accepting known equivalent
	 * spellings; anything not matched below counts as different and leads to a set-default
	 * statement.
	 */
	private boolean defaultValueEquals(int dbType, int sqlType, String entityDefaultValue, String dbDefaultValue) {
		if (entityDefaultValue.equals(dbDefaultValue))
			return true;

		if (dbType == 2 || dbType == 1048576 || dbType == 16777216) {
			// Bit defaults are compared as values: entity "true" or "B'1'" equals database "b'1'"
			// or "1", and "false" or "B'0'" equals "b'0'" or "0"; other entity spellings fall
			// through to false.
			if (sqlType == Types.BIT) { // Display as 0 or 1
				if ("true".equalsIgnoreCase(entityDefaultValue) || "B'1'".equals(entityDefaultValue))
					return "b'1'".equals(dbDefaultValue) || "1".equals(dbDefaultValue);
				else if ("false".equalsIgnoreCase(entityDefaultValue) || "B'0'".equals(entityDefaultValue))
					return "b'0'".equals(dbDefaultValue) || "0".equals(dbDefaultValue);
			}
			else if (sqlType == Types.CHAR) { // include the '
				// Example: entity "'abc'" equals database "abc", since the database value is
				// reported without quotes.
				return entityDefaultValue.equals("'" + dbDefaultValue + "'");
			}
		}
		else if (dbType == 256 && "current_timestamp".equals(entityDefaultValue) && "now()".equals(dbDefaultValue)) {
			// With dbType 256 the entity default current_timestamp equals the reported now().
			return true;
		}
		return false;
	}

	/**
	 * Builds the text that follows a column name: type with collation, default, null clause and,
	 * with comments enabled, the column comment. alterColumn true leaves out unique and check
	 * clauses, which belong to table creation, and lets the existing column metadata shape the
	 * null clause.
	 */
	private String getColumnDefinition(ERColumn column, String quotedColumnName, int dbType, Dialect dialect, int pkCount, boolean alterColumn, ColumnMetadata olderColumn) {
		StringBuffer result = new StringBuffer(getColumnTypeStringWithCollation(column, dbType, dialect));
		// Defaults are left out of redefinitions on SQLServerDialect only; every other case writes
		// them.
		if (!alterColumn || !(dialect instanceof SQLServerDialect)) { // SQL Server does not support default value in alter table
			String defaultValue = convertDefaultValue(column, dbType, dialect);
			if (defaultValue != null && defaultValue.length() > 0)
				result.append(_ddlGenerator.convertKeywordCase(" default ")).append(defaultValue);
		}

		if (column.isNullable()) {
			// On Oracle dialects this path reads olderColumn, so callers passing alterColumn true
			// there must pass the existing metadata.
			if (alterColumn && (dialect instanceof Oracle9Dialect || dialect instanceof Oracle8iDialect) && !olderColumn.isNullable()) {
				// explicit null when the existing column is not null
				result.append(_ddlGenerator.convertKeywordCase(" null"));
			}
			else
				result.append(_ddlGenerator.convertKeywordCase(dialect.getNullColumnString()));
		}
		else {
			boolean notNull = true;
			// When redefining, dbType 16 leaves out not null for a column that is already not
			// null, and dbType 32 never writes it.
			if (alterColumn && dbType == 16 && olderColumn != null && !olderColumn.isNullable()) {
				// the existing column is already not null
				notNull = false;
			}
			else if (alterColumn && dbType == 32) {
				notNull = false;
			}
			if (notNull)
				result.append(_ddlGenerator.convertKeywordCase(" not null"));
		}
		if (!alterColumn) {
			// Unique is skipped for indexed columns, whose unique index is written separately, and
			// for the sole key column, which the key already makes unique.
			if (column.isUnique() && !column.isIndex() && dialect.supportsUnique() && (pkCount != 1 || !column.isPrimaryKey())) {
				result.append(_ddlGenerator.convertKeywordCase(" unique"));
			}
			if (column.hasCheckConstraint() && dialect.supportsColumnCheck()) {
				String checkString = column.getCheckConstraint();
				// Pattern.quote makes "${name}" match literally, so every occurrence in the check
				// text becomes the quoted column name.
				result.append(_ddlGenerator.convertKeywordCase(" check(")).append(checkString.replaceAll(Pattern.quote("${name}"), quotedColumnName)).append(")");
			}
		}
		if (_ddlGenerator.getDdlOption().isGenerateCommment()) {
			String comment = column.getComment();
			if (comment != null && comment.length() > 0) {
				// Single quotes in the comment are doubled because the dialect places it inside a
				// string literal.
				result.append(dialect.getColumnComment(comment.replaceAll("'", "''")));
			}
		}
		return result.toString();
	}

	/**
	 * Adds one create-table statement to the collection and, when DDL is split, a separate
	 * alter-table statement for the primary key. Splitting is turned off for SQLiteDialect and,
	 * inside the column loop, for MySQLDialect once an identity key column appears, so the key
	 * decision after the loop sees the final value.
	 */
	public void generateCreateDDL(DDLStatementCollection statementCollection, EREntity entity, Dialect dialect, ERForeignKey[] foreignElements) throws MappingException {
		boolean splitDDL = _ddlGenerator.getDdlOption().isSplitDDL();
		if (splitDDL && dialect instanceof SQLiteDialect)
			splitDDL = false;
		int pkCount = getPKCount(entity);

		StringBuffer ddlBuffer = new StringBuffer();
		// Only dialects derived from PostgreSQL81Dialect get unlogged tables; a table with no key
		// columns uses the dialect's multiset create string.
		if (entity.isUnlogged() && dialect instanceof PostgreSQL81Dialect)
			ddlBuffer.append(_ddlGenerator.convertKeywordCase("create unlogged table "));
		else
			ddlBuffer.append(pkCount > 0 ? _ddlGenerator.convertKeywordCase(dialect.getCreateTableString()) : _ddlGenerator.convertKeywordCase(dialect.getCreateMultisetTableString())).append(' ');

		int quoteSQLIdentifier = entity.getModel().getQuoteSQLIdentifier();
		String rawTableName = DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity.getName(), dialect, quoteSQLIdentifier);
		ddlBuffer.append(rawTableName);

		ddlBuffer.append(" (");
		if (_ddlGenerator.isFormattedSQL())
			ddlBuffer.append("\n  ");

		// pre calculate quote name
		Map<ERColumn, String> colNames = new HashMap<ERColumn, String>();
		// Quoted names are computed once so the longest one, quotes included, sets the padding
		// width; with "id" and "name" the width is 4 and "id" is followed by two extra spaces.
		int maxColNameLen = 0;
		Iterator<?> elements = entity.elementIterator();
		while (elements.hasNext()) {
			ERElement e = (ERElement) elements.next();
			if (!(e instanceof ERColumn))
				continue;
			ERColumn column = (ERColumn) e;

			String colName = DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier);
			colNames.put(column, colName);
			if (colName.length() > maxColNameLen) {
				maxColNameLen = colName.length();
			}
		}

		// pkGenerated records that the key was written inline on a column, which stops the
		// table-level key clause.
		boolean pkGenerated = false;
		int columnCount = 0;
		ArrayList<String> duplicatedUniqueColumns = new ArrayList<String>();
		Iterator<?> columns = entity.elementIterator();
		// Columns are written in element order; the separator logic relies on colNames holding
		// exactly the columns visited here.
		while (columns.hasNext()) {
			ERElement e = (ERElement) columns.next();
			if (!(e instanceof ERColumn))
				continue;
			ERColumn column = (ERColumn) e;

			String colName = colNames.get(column);
			ddlBuffer.append(colName);

			if (_ddlGenerator.isFormattedSQL()) { // format DDL
				for (int i = colName.length(); i < maxColNameLen; i++)
					ddlBuffer.append(' ');
			}
			ddlBuffer.append(' ');

			int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
			// Identity key columns that are not foreign keys get the dialect's identity clause
			// with their seed and increment, preceded by the type only on dialects that want it;
			// with split DDL on H2Dialect the clause is plain auto_increment.
			if (column.isPrimaryKey() && isIdentityColumn(column, dialect) && !column.isForeignKey()) {
				if (dialect instanceof MySQLDialect)
					splitDDL = false;
				if (DialectSupport.hasDataTypeInIdentityColumn(dialect)) {
					ddlBuffer.append(getColumnTypeStringWithCollation(column, dbType, dialect));
					ddlBuffer.append(' ');
				}
				String idColumnDefinition = DialectSupport.getIdentityColumnString(dialect, DBTypeUtil.getDBTypeByID(column.getType()).getSqlType(), column.getIdentitySeed(), column.getIdentityIncrement());
				if (splitDDL && dialect instanceof H2Dialect)
					idColumnDefinition = "auto_increment";
				ddlBuffer.append(_ddlGenerator.convertKeywordCase(idColumnDefinition));

				// On SQLiteDialect a single identity key column gets not null and an inline
				// primary key clause unless DDL is split; with any other key column the
				// table-level key clause is used instead.
				if (dialect instanceof SQLiteDialect && column.isPrimaryKey()) {
					ddlBuffer.append(_ddlGenerator.convertKeywordCase(" not null"));

					// composite primary keys does not need add primary key in SQLite.
					boolean compositePrimaryKeys = false;
					Iterator<?> pkIterator = entity.elementIterator();
					while (pkIterator.hasNext()) {
						ERElement pkCandidate = (ERElement) pkIterator.next();
						if (pkCandidate != e && pkCandidate instanceof ERColumn && ((ERColumn) pkCandidate).isPrimaryKey()) {
							compositePrimaryKeys = true;
							break;
						}
					}
					if (!compositePrimaryKeys && !splitDDL) {
						pkGenerated = true;
						ddlBuffer.append(_ddlGenerator.convertKeywordCase(" primary key"));
					}
				}
			}
			else {
				// Non-identity columns get type, default and null clause; key columns are always
				// written not null whatever the entity says.
				ddlBuffer.append(getColumnTypeStringWithCollation(column, dbType, dialect));
				String defaultValue = convertDefaultValue(column, dbType, dialect);
				if (defaultValue != null && defaultValue.length() > 0) {
					ddlBuffer.append(_ddlGenerator.convertKeywordCase(" default ")).append(defaultValue);
				}

				boolean nullable = column.isNullable() && !column.isPrimaryKey();
				// computed column ("as ..." user type)
				boolean computed = (dbType == 8 || dbType == 2097152) && column.getUserType(dbType) != null && column.getUserType(dbType).toLowerCase().startsWith("as ");
				// For dbType 8 and 2097152 a user type starting with "as " defines a computed
				// column, which gets no null clause, apart from not null on a " persisted" type
				// whose column is not nullable.
				if (!computed) {
					if (nullable) {
						if (dialect instanceof MySQLDialect) {
							// MySQL timestamp columns need an explicit null
							if (DBTypeUtil.getDBTypeByID(column.getType()).getSqlType() == java.sql.Types.TIMESTAMP)
								ddlBuffer.append(_ddlGenerator.convertKeywordCase(" null"));
						}
						else
							ddlBuffer.append(_ddlGenerator.convertKeywordCase(dialect.getNullColumnString()));
					}
					else
						ddlBuffer.append(_ddlGenerator.convertKeywordCase(" not null"));
				}
				else {
					String userType = column.getUserType(dbType);
					if (userType.toLowerCase().endsWith(" persisted") && nullable == false)
						ddlBuffer.append(_ddlGenerator.convertKeywordCase(" not null"));
				}
			}

			// When the dialect has no inline unique, the column is kept for a table-level unique
			// clause, which is written only if the dialect supports unique constraints in create
			// table.
			if (column.isUnique() && !column.isIndex() && (pkCount != 1 || !column.isPrimaryKey())) {
				if (dialect.supportsUnique()) {
					ddlBuffer.append(_ddlGenerator.convertKeywordCase(" unique"));
				}
				else {
					duplicatedUniqueColumns.add(column.getName());
				}
			}
			if (column.hasCheckConstraint() && dialect.supportsColumnCheck()) {
				String checkString = column.getCheckConstraint();
				ddlBuffer.append(_ddlGenerator.convertKeywordCase(" check(")).append(checkString.replaceAll(Pattern.quote("${name}"), colName)).append(")");
			}

			if (_ddlGenerator.getDdlOption().isGenerateCommment()) {
				String comment = column.getComment();
				if (comment != null && comment.length() > 0) {
					ddlBuffer.append(dialect.getColumnComment(comment.replaceAll("'", "''")));
				}
			}
			// The extra clause is appended verbatim as the last part of the column text.
			String extraClause = column.getExtraDDLClause();
			if (extraClause != null && extraClause.length() > 0)
				ddlBuffer.append(" ").append(extraClause);

			// A separator follows every column except the last; with three columns the count
			// reaches 3 only after the last, so no trailing comma is written.
			if (++columnCount < colNames.size()) {
				ddlBuffer.append(", ");
				if (_ddlGenerator.isFormattedSQL()) {
					ddlBuffer.append("\n  ");
				}
			}
		}

		// generate primary key constraint
		if (!pkGenerated && !splitDDL) {
			// Writes the table-level key clause; ", " goes before each key column, so for id and
			// code the first adds ", primary key (id" and the second adds ", code". With formatted
			// SQL the line break is added before each key column as well.
			boolean firstPK = true;
			Iterator<?> pkIterator = entity.elementIterator();
			while (pkIterator.hasNext()) {
				ERElement e = (ERElement) pkIterator.next();
				if (!(e instanceof ERColumn))
					continue;
				ERColumn column = (ERColumn) e;
				if (!column.isPrimaryKey())
					continue;

				ddlBuffer.append(", ");
				if (_ddlGenerator.isFormattedSQL()) {
					ddlBuffer.append("\n  ");
				}

				if (firstPK) {
					String pkName = entity.getPkConstraintName();
					// The constraint name is written only if the entity has one and the dialect
					// accepts named constraints.
					if (DialectSupport.supportConstraintName(dialect) && pkName != null) {
						ddlBuffer.append(_ddlGenerator.convertKeywordCase("constraint ")).append(DDLGeneratorUtil.quoteName(pkName, dialect, quoteSQLIdentifier)).append(" ");
						if (_ddlGenerator.isFormattedSQL()) {
							ddlBuffer.append("\n    ");
						}
					}
					ddlBuffer.append(_ddlGenerator.convertKeywordCase("primary key"));
					if (dialect instanceof SQLServerDialect) {
						switch (entity.getPkClustered()) {
						case 1:
							ddlBuffer.append(_ddlGenerator.convertKeywordCase(" clustered"));
							break;
						case 2:
							ddlBuffer.append(_ddlGenerator.convertKeywordCase(" nonclustered"));
							break;
						}
					}
					ddlBuffer.append(" (");
					firstPK = false;
				}

				ddlBuffer.append(DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier));
			}

			// firstPK still true means the entity has no key column, so no key clause, tablespace
			// or key options are written.
			if (!firstPK) { // Generate primary key
				ddlBuffer.append(")");
				String pkTablespace = entity.getPkTablespace();
				if (DialectSupport.supportPrimaryKeyTablespace(dialect) && pkTablespace != null && pkTablespace.length() > 0) {
					ddlBuffer.append(_ddlGenerator.convertKeywordCase(" using index tablespace ")).append(DDLGeneratorUtil.quoteName(pkTablespace, dialect, quoteSQLIdentifier));
				}
				String pkDDLClauses = entity.getPkDdlClauses();
				if (pkDDLClauses != null && pkDDLClauses.length() > 0)
					ddlBuffer.append(" ").append(pkDDLClauses);
			}
		}

		// generate unique constraint
		if (dialect.supportsUniqueConstraintInCreateAlterTable()) {
			// Each unique key becomes a table-level clause listing its columns in the entity's
			// order.
			Iterator<?> uniqueKeys = entity.uniqueKeysIterator();
			while (uniqueKeys.hasNext()) {
				String keyName = (String) uniqueKeys.next();
				ddlBuffer.append(", ");
				if (_ddlGenerator.isFormattedSQL()) {
					ddlBuffer.append("\n  ");
				}
				if (DialectSupport.supportConstraintName(dialect)) {
					ddlBuffer.append(_ddlGenerator.convertKeywordCase("constraint ")).append(DDLGeneratorUtil.quoteName(keyName, dialect, quoteSQLIdentifier)).append(" ");
					if (_ddlGenerator.isFormattedSQL()) {
						ddlBuffer.append("\n    ");
					}
				}
				ddlBuffer.append(_ddlGenerator.convertKeywordCase("unique ("));

				Iterator<?> columnIterator = entity.uniqueKeyColumnsIterator(keyName);
				while (columnIterator.hasNext()) {
					String colName = (String) columnIterator.next();

					// For dbType 1024 a nullable column in a unique key throws MappingException,
					// so no statement is added for the entity.
					if (DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName()) == 1024) {
						ERColumn column = entity.getColumnByName(colName);
						if (column != null) {
							if (column.isNullable())
								throw new MappingException("DB2 unique constraint \"" + keyName + "\" column \"" + colName + "\" cannot nullable.");
						}
					}
					ddlBuffer.append(DDLGeneratorUtil.quoteName(colName, dialect, quoteSQLIdentifier));
					if (columnIterator.hasNext()) {
						ddlBuffer.append(", ");
					}
				}

				ddlBuffer.append(")");
			}

			// Columns collected because the dialect lacks inline unique each get a single-column
			// unique clause.
			Iterator<?> duplicatedUniqueColumnIterator = duplicatedUniqueColumns.iterator();
			while (duplicatedUniqueColumnIterator.hasNext()) {
				ddlBuffer.append(", ");
				if (_ddlGenerator.isFormattedSQL()) {
					ddlBuffer.append("\n  ");
				}
				ddlBuffer.append(_ddlGenerator.convertKeywordCase("unique (")).append(DDLGeneratorUtil.quoteName((String) duplicatedUniqueColumnIterator.next(), dialect, quoteSQLIdentifier)).append(")");
			}
		}

		// generate index constraint
		if (DialectSupport.supportsIndexConstraintInCreateAlterTable(dialect)) {
			// Indexed columns get inline index clauses, unique when the column is unique.
			elements = entity.elementIterator();
			while (elements.hasNext()) {
				ERElement e = (ERElement) elements.next();
				if (!(e instanceof ERColumn))
					continue;

				ERColumn column = (ERColumn) e;
				if (!column.isIndex())
					continue;

				ddlBuffer.append(", ");
				if (_ddlGenerator.isFormattedSQL()) {
					ddlBuffer.append("\n  ");
				}
				if (column.isUnique()) {
					ddlBuffer.append(_ddlGenerator.convertKeywordCase("unique "));
				}
				ddlBuffer.append(_ddlGenerator.convertKeywordCase("index ("));

				ddlBuffer.append(DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier));

				ddlBuffer.append(")");
			}
		}

		// generate foreign constraint
		if (DialectSupport.createForeignKeyInCreateTable(dialect)) {
			// Foreign keys are written inline only when the dialect creates them in create table;
			// the referenced table name is quoted without a schema.
			if (foreignElements != null) {
				for (int idx = 0; idx < foreignElements.length; idx++) {
					ERForeignKey fk = foreignElements[idx];
					ddlBuffer.append(", ");
					if (_ddlGenerator.isFormattedSQL()) {
						ddlBuffer.append("\n  ");
					}

					ddlBuffer.append(_ddlGenerator.convertKeywordCase("foreign key("));
					String[] cols = fk.getColumns();
					for (int colIdx = 0; colIdx < cols.length; colIdx++) {
						ddlBuffer.append(DDLGeneratorUtil.quoteName(cols[colIdx], dialect, quoteSQLIdentifier));
						if (colIdx < cols.length - 1)
							ddlBuffer.append(", ");
					}
					ddlBuffer.append(") ");

					ddlBuffer.append(_ddlGenerator.convertKeywordCase("references ")).append(DDLGeneratorUtil.quoteName(fk.getReferencedTable(), dialect, quoteSQLIdentifier)).append("(");
					String[] rCols = fk.getRefColumns();
					for (int colIdx = 0; colIdx < rCols.length; colIdx++) {
						ddlBuffer.append(DDLGeneratorUtil.quoteName(rCols[colIdx], dialect, quoteSQLIdentifier));
						if (colIdx < rCols.length - 1)
							ddlBuffer.append(", ");
					}
					ddlBuffer.append(")");
					// The on update and on delete actions come from the dialect and go through the
					// foreign key generator's case conversion.
					ddlBuffer.append(ForeignKeyDDLGenerator.convertForeignKeyConstraintCase(DialectSupport.getReferenceOnUpdateDeleteString(dialect, fk.getOnUpdate(), fk.getOnDelete()), _ddlGenerator));
				}
			}
		}

		// Table-level check constraints are written with their expression as stored, without
		// replacing any placeholder.
		if (dialect.supportsTableCheck()) {
			Iterator<?> checkKeys = entity.checkConstraintKeysIterator();
			while (checkKeys.hasNext()) {
				String keyName = (String) checkKeys.next();
				ddlBuffer.append(", ");
				if (_ddlGenerator.isFormattedSQL()) {
					ddlBuffer.append("\n  ");
				}
				if (DialectSupport.supportConstraintName(dialect)) {
					ddlBuffer.append(_ddlGenerator.convertKeywordCase("constraint ")).append(DDLGeneratorUtil.quoteName(keyName, dialect, quoteSQLIdentifier)).append(" ");
					if (_ddlGenerator.isFormattedSQL()) {
						ddlBuffer.append("\n    ");
					}
				}
				ddlBuffer.append(_ddlGenerator.convertKeywordCase("check (")).append(entity.getCheckConstraints(keyName)).append(")");
			}
		}
		// Everything after the closing parenthesis is table options: comment, the dialect's table
		// type string, the MySQL character set, the tablespace and the entity's extra clause, in
		// that order.
		ddlBuffer.append(")");

		// generate table comment
		if (_ddlGenerator.getDdlOption().isGenerateCommment()) {
			if (entity.getComment() != null && entity.getComment().length() > 0) {
				ddlBuffer.append(dialect.getTableComment(entity.getComment().replaceAll("'", "''")));
			}
		}

		// generate extra DDL
		ddlBuffer.append(dialect.getTableTypeString());

		if (dialect instanceof MySQLDialect) {
			String collate = entity.getModel().getTableCharset();
			if (collate != null && collate.trim().length() > 0) {
				ddlBuffer.append(" CHARACTER SET ").append(collate);
			}
		}

		String tableSpace = entity.getTablespace();
		String tableSpaceDDL = DialectSupport.getCreateTableInTablespaceKeyword(dialect);
		if (tableSpaceDDL != null && tableSpace != null && tableSpace.length() > 0) {
			ddlBuffer.append(" ").append(_ddlGenerator.convertKeywordCase(tableSpaceDDL)).append(" ").append(tableSpace);
		}
		if (entity.getExtraDDLClause() != null && entity.getExtraDDLClause().length() > 0) {
			ddlBuffer.append(" ").append(entity.getExtraDDLClause());
		}
		// The table statement is added before the split key statement, so the key is added to an
		// existing table.
		statementCollection.addTableStatement(ddlBuffer.toString());

		// Split mode writes the key as "alter table ... add [constraint name] primary key (...)";
		// InformixDialect always gets the constraint keyword, even without a name.
		if (splitDDL) {
			StringBuffer pkDDLBuffer = new StringBuffer();

			// generate primary key constraint
			boolean firstPK = true;
			Iterator<?> pkIterator = entity.elementIterator();
			while (pkIterator.hasNext()) {
				ERElement e = (ERElement) pkIterator.next();
				if (!(e instanceof ERColumn))
					continue;
				ERColumn column = (ERColumn) e;
				if (!column.isPrimaryKey())
					continue;

				if (firstPK) {
					String pkName = entity.getPkConstraintName();
					pkDDLBuffer.append(_ddlGenerator.convertKeywordCase("alter table ")).append(rawTableName).append(_ddlGenerator.convertKeywordCase(" add "));
					boolean putConstName = DialectSupport.supportConstraintName(dialect) && pkName != null;
					if (dialect instanceof InformixDialect || putConstName) {
						pkDDLBuffer.append(_ddlGenerator.convertKeywordCase("constraint "));
					}
					if (putConstName) {
						pkDDLBuffer.append(DDLGeneratorUtil.quoteName(pkName, dialect, quoteSQLIdentifier)).append(" ");
					}
					pkDDLBuffer.append(_ddlGenerator.convertKeywordCase("primary key"));

					if (dialect instanceof SQLServerDialect) {
						switch (entity.getPkClustered()) {
						case 1:
							pkDDLBuffer.append(_ddlGenerator.convertKeywordCase(" clustered"));
							break;
						case 2:
							pkDDLBuffer.append(_ddlGenerator.convertKeywordCase(" nonclustered"));
							break;
						}
					}
					pkDDLBuffer.append(" (");
					pkDDLBuffer.append(DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier));
					firstPK = false;
				}
				else {
					pkDDLBuffer.append(", ");
					pkDDLBuffer.append(DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier));
				}
			}

			if (!firstPK) {
				pkDDLBuffer.append(")");
				String pkTablespace = entity.getPkTablespace();
				if (DialectSupport.supportPrimaryKeyTablespace(dialect) && pkTablespace != null && pkTablespace.length() > 0) {
					pkDDLBuffer.append(_ddlGenerator.convertKeywordCase(" using index tablespace ")).append(DDLGeneratorUtil.quoteName(pkTablespace, dialect, quoteSQLIdentifier));
				}

				// Only added when the entity has at least one key column.
				statementCollection.addPKStatement(pkDDLBuffer.toString());
			}
		}
	}

	/**
	 * Collation is appended only for dbTypes 8, 2097152, 2, 1048576 and 256; for others the
	 * entity's collation is ignored.
	 */
	private String getColumnTypeStringWithCollation(ERColumn column, int dbType, Dialect dialect) {
		String typeName = getColumnTypeString(column, dbType, dialect);
		if (dbType == 8 || dbType == 2097152 || dbType == 2 || dbType == 1048576 || dbType == 256) {
			String collation = column.getCollation();
			if (collation != null && collation.length() > 0) {
				typeName += _ddlGenerator.convertKeywordCase(" collate ") + collation;
			}
		}
		return typeName;
	}

	/**
	 * Returns the database type text for a column: a user type is used verbatim; otherwise the
	 * mapped type name gets its "($l)" placeholder filled. Examples: length 50 on "varchar($l)"
	 * gives "varchar(50)"; a decimal with length 10 and scale 2 gives "(10, 2)".
	 */
	private String getColumnTypeString(ERColumn column, int dbType, Dialect dialect) {
		String userType = column.getUserType(dbType);
		if (userType != null)
			return userType;

		DBType dbTypeInfo = DBTypeUtil.getDBTypeByID(column.getType());
		String typeName = dbTypeInfo.getDBType(dbType);

		// With dbType 64 identity columns, and foreign keys referring to them, are written as
		// numeric(19,0) whatever their mapped type.
		if (dbType == 64) {
			if (isSybaseIdentityColumn(column, dbType, dialect)) {
				// IDENTITY Parameter Type Must be NUMERIC, INT, SMALLINT, or TINYINT
				return "numeric(19,0)";
			}
		}
		else if (dbType == 2048) {
			if (typeName.equals("informix_float"))
				typeName = "float";
		}

		if (DBTypeUtil.hasLengthSpecifier(dbType, dbTypeInfo)) {
			int length = column.getLength();
			boolean acceptZeroLength = false;
			// Length 0 either stays 0 where the type allows it or is replaced by the type's
			// default length; if that is also 0 the placeholder is removed and no length is
			// written.
			if (length == 0) {
				acceptZeroLength = DBTypeUtil.isAllowZeroLength(dbType, dbTypeInfo);
				if (!acceptZeroLength) {
					length = DBTypeUtil.generateDefaultLength(dbType, dbTypeInfo);
				}
			}
			if (length == 0 && !acceptZeroLength) { // Does not need length.
				typeName = typeName.replaceFirst("\\(\\$l\\)", "");
			}
			else {
				String lengthStr;
				// Length -1 is written as max for dbTypes 8 and 2097152 and as 255 elsewhere, only
				// for varchar, varchar2, nvarchar, nvarchar2 and varbinary; other types return the
				// mapped name as is.
				if (length == -1) { // -1 means maximum length
					String baseName = dbTypeInfo.getDBTypeName(dbType);
					if (!("varchar".equals(baseName) || "varchar2".equals(baseName) || "nvarchar".equals(baseName) || "nvarchar2".equals(baseName) || "varbinary".equals(baseName))) {
						return typeName; // Unsupported.
					}
					if (dbType == 8)
						lengthStr = "max";
					else if (dbType == 2097152)
						lengthStr = "max";
					else
						lengthStr = "255";
				}
				else {
					// SQL Server only support float(53)
					if ((dbType == 8 || dbType == 2097152) && "float".equals(typeName) && length > 53)
						lengthStr = "53";
					else
						lengthStr = String.valueOf(length);
				}
				// Float lengths above 53 are written as 53 for dbTypes 8 and 2097152; decimal
				// types add the scale after a comma.
				String typeLengthString = "(" + lengthStr;
				if (dbTypeInfo.isDecimal()) {
					typeLengthString += ", " + column.getScale();
				}
				typeLengthString += ")";

				// Types without the placeholder get the length appended, e.g. "char" with length 3
				// gives "char(3)".
				if (typeName.indexOf("($l)") > 0)
					typeName = typeName.replaceFirst("\\(\\$l\\)", typeLengthString);
				else
					typeName = typeName + typeLengthString;
			}
		}
		return typeName;
	}

	/**
	 * True for an identity key column whose mapped type is not numeric, and for a foreign key
	 * whose referenced column, followed through the model recursively, is one, so both sides get
	 * the same numeric(19,0) type.
	 */
	private boolean isSybaseIdentityColumn(ERColumn column, int dbType, Dialect dialect) {
		String typeName = DBTypeUtil.getDBTypeByID(column.getType()).getDBType(dbType);
		if (column.isPrimaryKey() && !typeName.equals("numeric") && isIdentityColumn(column, dialect)) {
			return true;
		}
		else if (column.isForeignKey()) {
			ERColumn refCol = column.getModel().getColumnByFullName(column.getReferencedColumn());
			if (refCol != null) {
				return isSybaseIdentityColumn(refCol, dbType, dialect);
			}
		}
		return false;
	}

	/**
	 * A column is identity when its generator, resolved for the dialect and for whether the type
	 * is an integer type, is "identity".
	 */
	private boolean isIdentityColumn(ERColumn column, Dialect dialect) {
		String generator = DDLGeneratorUtil.getIDGenerator(column.getIdGenerator(), dialect, DBTypeUtil.isIntType(column.getType()));
		return generator != null && generator.equals("identity");
	}

	/**
	 * Counts key columns among the entity's elements; 0 selects the multiset create string and 1
	 * suppresses a redundant unique clause.
	 */
	private int getPKCount(EREntity entity) {
		int count = 0;
		Iterator<?> columns = entity.elementIterator();
		while (columns.hasNext()) {
			ERElement e = (ERElement) columns.next();
			if (!(e instanceof ERColumn))
				continue;
			ERColumn column = (ERColumn) e;
			if (column.isPrimaryKey()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Builds one drop-table statement; "if exists" goes before or after the name as the dialect
	 * allows, and the dialect's cascade string follows the name.
	 */
	public String generateDropSQL(EREntity entity, Dialect dialect) {
		// generate DROP DDL.
		int quoteSQLIdentifier = entity.getModel().getQuoteSQLIdentifier();
		StringBuffer ddlBuffer = new StringBuffer(_ddlGenerator.convertKeywordCase("drop table "));

		if (dialect.supportsIfExistsBeforeTableName()) {
			ddlBuffer.append(_ddlGenerator.convertKeywordCase("if exists "));
		}
		ddlBuffer.append(DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity.getName(), dialect, quoteSQLIdentifier)).append(_ddlGenerator.convertKeywordCase(dialect.getCascadeConstraintsString()));

		if (dialect.supportsIfExistsAfterTableName()) {
			ddlBuffer.append(_ddlGenerator.convertKeywordCase(" if exists"));
		}
		return ddlBuffer.toString();
	}

	/**
	 * Returns the default as it should appear in DDL, deciding whether to pass it through or wrap
	 * it in quotes; null and empty defaults come back unchanged, and serial user types with dbType
	 * 256 return "" so callers write no default.
	 */
	public String convertDefaultValue(ERColumn column, int dbType, Dialect dialect) {
		String defaultValue = column.getDefaultValue();
		if (defaultValue != null && defaultValue.length() > 0) {
			if (dbType == 256) {
				// If the column's type is defined with a serial type. PostgreSQL will auto generate a default value persisted into db.
				// Need to exclude this default syntax when generate DDL.
				String userType = column.getUserType(dbType);
				if (userType != null && ("smallserial".equalsIgnoreCase(userType) || "serial".equalsIgnoreCase(userType) || "bigserial".equalsIgnoreCase(userType))) {
					return "";
				}
			}
			DBType dbTypeInfo = DBTypeUtil.getDBTypeByID(column.getType());
			int typeGroup = dbTypeInfo.getTypeGroup();
			// Type groups 1 through 7 return the default unchanged; the rules below cover the
			// other groups.
			if (typeGroup != 3 && typeGroup != 4 && typeGroup != 5 && typeGroup != 6 && typeGroup != 7 && typeGroup != 2 && typeGroup != 1) {
				String dbTypeName = dbTypeInfo.getDBType(dbType);
				// uniqueidentifier and uuid defaults ending in "()" are function calls and pass
				// through.
				if (("uniqueidentifier".equals(dbTypeName) || "uuid".equals(dbTypeName)) && defaultValue.endsWith("()")) {
					return defaultValue;
				}
				if (typeGroup == 0 && (dbType == 2 || dbType == 1048576 || dbType == 16777216)) { // e.g. current_timestamp or current timestamp
					return defaultValue;
				}
				else if (typeGroup == 0 && (dbType == 8 || dbType == 1024) && ("0".equals(defaultValue) || "1".equals(defaultValue))) {
					return defaultValue;
				}
				else if ((typeGroup == 9 || typeGroup == 15 || typeGroup == 10) && !Character.isDigit(defaultValue.charAt(0))) { // e.g. current_timestamp, current date, current time, sysdate
					// For type groups 9, 10 and 15 a default not starting with a digit is taken as
					// an expression and passes through; one starting with a digit is quoted below.
					return defaultValue;
				}
				else if (typeGroup == 0 && (dbType == 512 || dbType == 16)) { // boolean
					// Type group 0 with dbType 512 or 16 writes true as 1 and false as 0,
					// comparing without case.
					if (defaultValue.toLowerCase().equals("true"))
						return "1";
					else if (defaultValue.toLowerCase().equals("false"))
						return "0";
					else
						return defaultValue;
				}
				else {
					// A default already quoted, even inside parentheses such as "('a')", passes
					// through unchanged.
					if (removeBracket(defaultValue).startsWith("'") && removeBracket(defaultValue).endsWith("'")) {
						return defaultValue;
					}
					else {
						// check if is function.
						String value = defaultValue.toLowerCase();
						// Reduces the default to a bare function name to look it up: "pkg.func(1)"
						// becomes "func"; a known dialect function, or a recognized PostgreSQL
						// uuid function, passes through.
						if (value.lastIndexOf('.') > 0)
							value = value.substring(value.lastIndexOf('.') + 1);
						if (value.indexOf('(') > 0)
							value = value.substring(0, value.indexOf('('));
						if (dialect.getFunctions().containsKey(value.trim()))
							return defaultValue;
						else if (isFunction(dialect, value.trim())) {
							return defaultValue;
						}

						// Other values are quoted, with inner quotes doubled only when neither end
						// is quoted: "abc" gives "'abc'", "it's" gives "'it''s'", and "'x" only
						// gets a closing quote, giving "'x'".
						boolean firstAdd = defaultValue.trim().startsWith("'");
						boolean lastAdd = defaultValue.trim().endsWith("'");
						String actualValue = defaultValue;
						if (!firstAdd && !lastAdd) // an apostrophe within the value is written as two
							actualValue = actualValue.replace("'", "''");
						if (!firstAdd)
							actualValue = "'" + actualValue;
						if (!lastAdd)
							actualValue = actualValue + "'";
						return actualValue;
					}
				}
			}
		}
		return defaultValue;
	}

	/**
	 * Recognizes two uuid generator names on PostgreSQL81Dialect and its subclasses; every other
	 * dialect gets false.
	 */
	private boolean isFunction(Dialect dialect, String value) {
		if (dialect instanceof PostgreSQL81Dialect) {
			return "gen_random_uuid".equals(value) || "uuid_generate_v4".equals(value);
		}
		return false;
	}

	private String removeBracket(String defaultValue) {
		if (defaultValue == null || defaultValue.length() < 2)
			return defaultValue;

		// Strips outer parentheses repeatedly while both ends have one: "((x))" gives "x"; strings
		// shorter than 2 and null come back unchanged.
		while (defaultValue.startsWith("(") && defaultValue.endsWith(")")) {
			defaultValue = defaultValue.substring(1, defaultValue.length() - 1);
		}
		return defaultValue;
	}

	/**
	 * Normalizes a reported database default to the form entity defaults use, so
	 * defaultValueEquals can compare them; null and empty values return as they are.
	 */
	private String removeExtraCharFromDBDefaultValue(String defaultValue, Dialect dialect) {
		String value = defaultValue;
		if (value == null || value.length() <= 0)
			return value;

		if (dialect instanceof PostgreSQLDialect) {
			// PostgreSQL 特殊处理
			if (value.endsWith("::character varying")) {
				// Example: "'a\'b'::character varying" loses the cast, unescapes to "'a'b'" and
				// drops the outer quotes, giving "a'b".
				value = value.replaceAll("::character varying", "");
				value = value.replaceAll("\\\\'", "'");
				value = value.substring(1, value.length() - 1);
			}
		}
		else if (dialect instanceof SQLServerDialect) {
			// SQLServerDialect wraps defaults in parentheses: "(('a'))" first becomes "('a')";
			// then "('a')" becomes "a" with doubled quotes undone, "((0))" becomes "0", and
			// "(getdate())" becomes "getdate()".
			if (value.startsWith("(('") && value.endsWith("'))"))
				value = value.substring(1, value.length() - 1);
			if (value.startsWith("('") && value.endsWith("')")) {
				value = value.substring(2, value.length() - 2).replaceAll("''", "'");
			}
			else if (value.startsWith("((") && value.endsWith("))")) {
				value = value.substring(2, value.length() - 2);
			}
			else if (value.startsWith("(") && value.endsWith(")")) {
				value = value.substring(1, value.length() - 1);
			}
		}
		else if (dialect instanceof DB2Dialect || dialect instanceof HSQLDialect || dialect instanceof Oracle9Dialect || dialect instanceof Oracle8iDialect || dialect instanceof SybaseDialect) {
			// These dialects report quoted string defaults, so "'a''b'" becomes "a'b".
			if (value.startsWith("'") && value.endsWith("'")) {
				value = value.substring(1, value.length() - 1).replaceAll("''", "'");
			}
		}
		return value;
	}

	/**
	 * Returns statements that set table and column comments, skipping any whose text already
	 * equals the database remarks once both are trimmed; with no actual table every non-empty
	 * comment is written.
	 */
	public String[] generateComment(EREntity entity, Dialect dialect, Connection con, boolean alterDatabase, TableMetadata actualTable) {
		List<String> statements = new ArrayList<String>();
		// Runs with comment generation on a dialect that supports comment statements, or always
		// when altering a MySQL database.
		if ((_ddlGenerator.getDdlOption().isGenerateCommment() && dialect.supportsCommentOn()) || (alterDatabase && dialect instanceof MySQLDialect)) { // For alter MySQL DDL, update table always.
			int quoteSQLIdentifier = entity.getModel().getQuoteSQLIdentifier();
			String rawTableName = DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity.getName(), dialect, quoteSQLIdentifier);
			String tableComments = entity.getComment();
			if (tableComments != null && tableComments.length() > 0 && (actualTable == null || actualTable.getRemarks() == null || !actualTable.getRemarks().trim().equals(tableComments.trim()))) {
				tableComments = tableComments.replaceAll("'", "''"); // one occurrence of quotation mark within the literal string must be represented by two occurrences of quotation mark
				// SQLServerDialect uses the extended property procedures, MySQLDialect uses alter
				// table, and other dialects use "comment on table".
				if (dialect instanceof SQLServerDialect) { // Use SP on SQL Server
					statements.add(generateSqlServerComment(tableComments, entity.getSchema(), entity.getName(), null, con));
				}
				else if (dialect instanceof MySQLDialect) { // Use ALTER TABLE on MySQL
					StringBuffer stmtBuffer = new StringBuffer();
					stmtBuffer.append(_ddlGenerator.convertKeywordCase("alter table ")).append(rawTableName).append(_ddlGenerator.convertKeywordCase(" comment = '")).append(tableComments).append("'");
					statements.add(stmtBuffer.toString());
				}
				else {
					StringBuffer stmtBuffer = new StringBuffer();
					stmtBuffer.append(_ddlGenerator.convertKeywordCase("comment on table ")).append(rawTableName).append(_ddlGenerator.convertKeywordCase(" is '")).append(tableComments).append("'");
					statements.add(stmtBuffer.toString());
				}
			}

			Iterator<?> elements = entity.elementIterator();
			while (elements.hasNext()) {
				ERElement e = (ERElement) elements.next();
				if (!(e instanceof ERColumn))
					continue;
				ERColumn column = (ERColumn) e;

				String comment = column.getComment();
				ColumnMetadata columnMetadata = actualTable == null ? null : actualTable.getColumnMetadata(column.getName());
				if (comment != null && comment.length() > 0 && (columnMetadata == null || columnMetadata.getRemarks() == null || !columnMetadata.getRemarks().trim().equals(comment.trim()))) {
					comment = comment.replaceAll("'", "''"); // one occurrence of quotation mark within the literal string must be represented by two occurrences of quotation mark
					if (dialect instanceof SQLServerDialect) { // Use SP on SQL Server
						statements.add(generateSqlServerComment(comment, entity.getSchema(), entity.getName(), column.getName(), con));
					}
					else if (dialect instanceof MySQLDialect) { // Use ALTER TABLE on MySQL. For alter MySQL DDL, update column always.
						// MySQLDialect sets a column comment by redefining the whole column;
						// getColumnDefinition adds the comment only when comment generation is
						// enabled.
						int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
						StringBuffer stmtBuffer = new StringBuffer();
						stmtBuffer.append(_ddlGenerator.convertKeywordCase("alter table ")).append(rawTableName).append(" ").append(DialectSupport.getAlterColumnDefinitionString(dialect, DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier), getColumnDefinition(column, column.getName(), dbType, dialect, getPKCount(entity), true, null)));
						statements.add(stmtBuffer.toString());
					}
					else {
						StringBuffer stmtBuffer = new StringBuffer();
						stmtBuffer.append(_ddlGenerator.convertKeywordCase("comment on column ")).append(rawTableName).append('.').append(DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier)).append(_ddlGenerator.convertKeywordCase(" is '")).append(comment).append("'");
						statements.add(stmtBuffer.toString());
					}
				}
			}
		}
		return statements.toArray(new String[statements.size()]);
	}

	/**
	 * Builds an exec call that sets the description extended property of a table, or of a column
	 * when columnName is non-null. With a connection, the existing properties are counted first so
	 * an existing one is updated instead of added.
	 */
	private String generateSqlServerComment(String comment, String tableOwner, String tableName, String columnName, Connection con) {
		if (tableOwner == null || tableOwner.length() == 0)
			tableOwner = "dbo"; // default owner
		boolean updateComment = false;
		if (con != null) {
			// With no column the last two parameters are bound as null, so the count covers the
			// table's own description.
			try (PreparedStatement stmt = con.prepareStatement("select count(*) from fn_listextendedproperty (N'MS_Description', N'schema', ?, N'table', ?, ?, ?)")) {
				stmt.setString(1, tableOwner);
				stmt.setString(2, tableName);
				if (columnName != null) {
					stmt.setString(3, "column");
					stmt.setString(4, columnName);
				}
				else {
					stmt.setNull(3, Types.VARCHAR);
					stmt.setNull(4, Types.VARCHAR);
				}

				ResultSet rs = stmt.executeQuery();

				// If the query fails or there is no connection, updateComment stays false and the
				// add procedure is used.
				if (rs.next()) {
					updateComment = rs.getInt(1) > 0;
				}
				rs.close();
			}
			catch (SQLException ex) {
				ex.printStackTrace();
			}
		}

		StringBuffer stmtBuffer = new StringBuffer();
		stmtBuffer.append(_ddlGenerator.convertKeywordCase("exec "));
		if (updateComment)
			stmtBuffer.append("sp_updateextendedproperty ");
		else
			stmtBuffer.append("sp_addextendedproperty ");

		if (_ddlGenerator.isFormattedSQL()) {
			stmtBuffer.append("\n  ");
		}

		// Line breaks in the comment are written as carriage return plus line feed inside the N''
		// literal.
		stmtBuffer.append(_ddlGenerator.convertKeywordCase("@name = ")).append("N'MS_Description', ").append(_ddlGenerator.convertKeywordCase("@value = ")).append("N'").append(comment.replaceAll("\n", "\r\n")).append("', ");
		if (_ddlGenerator.isFormattedSQL()) {
			stmtBuffer.append("\n  ");
		}

		stmtBuffer.append(_ddlGenerator.convertKeywordCase("@level0type = ")).append("N'Schema', ").append(_ddlGenerator.convertKeywordCase("@level0name = ")).append("N'").append(tableOwner).append("', ");
		if (_ddlGenerator.isFormattedSQL()) {
			stmtBuffer.append("\n  ");
		}
		stmtBuffer.append(_ddlGenerator.convertKeywordCase("@level1type = ")).append("N'Table', ").append(_ddlGenerator.convertKeywordCase("@level1name = ")).append("N'").append(tableName).append("'");
		// The third level is added only for column comments; table comments stop at the table
		// level.
		if (columnName != null) {// Column comment
			stmtBuffer.append(", ");
			if (_ddlGenerator.isFormattedSQL()) {
				stmtBuffer.append("\n  ");
			}
			stmtBuffer.append(_ddlGenerator.convertKeywordCase("@level2type = ")).append("N'Column', ").append(_ddlGenerator.convertKeywordCase("@level2name = ")).append("N'").append(columnName).append("'");
		}
		return stmtBuffer.toString();
	}
}
