/*
 * Builds SQL DDL text for one entity of an ER model against a Hibernate Dialect: CREATE TABLE,
 * DROP TABLE, COMMENT ON statements, and ALTER TABLE statements that bring an existing table in
 * line with the entity, using TableMetadata read from the database. Each public method builds its
 * string in a StringBuffer, asks the dialect which clauses it supports, and passes keywords
 * through the shared DDLGenerator for case conversion and optional line-break formatting. Column
 * types come from getColumnTypeString and literal defaults from convertDefaultValue, and the
 * create and alter paths both use them. The alter path compares model defaults with database
 * defaults after removeExtraCharFromDBDefaultValue strips the wrapping each dialect adds.
 */
package org.orm.ertodb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.MappingException;
import org.hibernate.dialect.DB2Dialect;
import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.HSQLDialect;
import org.hibernate.dialect.MySQLDialect;
import org.hibernate.dialect.Oracle9Dialect;
import org.hibernate.dialect.PostgreSQLDialect;
import org.hibernate.dialect.SQLServerDialect;
import org.hibernate.dialect.SQLiteDialect;
import org.hibernate.dialect.SybaseDialect;
import org.orm.ermodel.ERColumn;
import org.orm.ermodel.ERElement;
import org.orm.ermodel.EREntity;
import org.orm.ermodel.ERForeignKey;
import org.orm.ertodb.metadata.ColumnMetadata;
import org.orm.ertodb.metadata.TableMetadata;
import org.orm.ormtypemapper.DBType;
import org.orm.ormtypemapper.DBTypeUtil;

/**
 * Class TableDDLGenerator generates DDL statements according to Entity definition in ERModel.
 */
public class TableDDLGenerator {
	
	/**
	 * Shared generator that supplies keyword case conversion, the formatted-output flag and the
	 * DDL options (such as whether comments are generated); every method here reads it and none
	 * changes it.
	 */
	private final DDLGenerator _ddlGenerator;
	
	public TableDDLGenerator(DDLGenerator ddlGenerator) {
		_ddlGenerator = ddlGenerator;
	}
	/**
	 * Generate a DDL statement that creates a new table according to an entity in ERModel.
	 */
	public String generateCreateDDL(final EREntity entity, final Dialect dialect, ERForeignKey[] foreignKeys)
			throws MappingException {
		
		// The primary key count picks the create keyword (plain versus multiset table string when
		// there are no key columns) and later decides whether a unique flag on the sole key column
		// is redundant.
		int pkCount = getPKCount(entity);

		StringBuffer buf;
		if (pkCount > 0) {
			buf = new StringBuffer(_ddlGenerator.convertKeywordCase(dialect.getCreateTableString()));
		} else {
			buf = new StringBuffer(_ddlGenerator.convertKeywordCase(dialect.getCreateMultisetTableString()));
		}
		buf.append(' ');

		// The model-wide quoting mode is passed to every name-quoting call below so that table,
		// column, constraint and tablespace names are quoted the same way.
		int quoteSQLIdentifier = entity.getModel().getQuoteSQLIdentifier();
		buf.append(DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity.getName(),
				dialect, quoteSQLIdentifier));
		buf.append(" (");
		if (_ddlGenerator.isFormattedSQL()) {
			buf.append("\n  ");
		}
		// generate column definations
		Map columnNames = new HashMap();
		// First pass: quote every column name once and find the longest, so that in formatted
		// output each type starts in the same text column; for example, names "id" and
		// "created_at" pad "id" with 8 spaces.
		int maxLineLength = 0;
		for (Iterator iter = entity.elementIterator(); iter.hasNext();) {
			ERElement element = (ERElement) iter.next();
			if (element instanceof ERColumn) {
				ERColumn column = (ERColumn) element;
				String columnName = DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier);
				columnNames.put(column, columnName);
				if (columnName.length() > maxLineLength) {
					maxLineLength = columnName.length();
				}
			}
		}
		List uniqueColumns = new ArrayList();
		int columnCount = 0;
		// Second pass emits one definition per column, reusing the quoted names cached in
		// columnNames.
		for (Iterator iter = entity.elementIterator(); iter.hasNext();) {
			ERElement element = (ERElement) iter.next();
			if (element instanceof ERColumn) {
				ERColumn column = (ERColumn) element;

				String quotedColumnName = (String)columnNames.get(column);
				buf.append(quotedColumnName);
				if (_ddlGenerator.isFormattedSQL()) {
					for (int i = quotedColumnName.length(); i < maxLineLength; i++)
						buf.append(' ');
				}
				buf.append(' ');
				// The dialect class name is mapped to the integer dbType that getColumnTypeString,
				// getUserType and convertDefaultValue key their type lookups on.
				int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());

				// Only a primary key column whose generator resolves to identity, and that is not
				// also a foreign key, takes the identity path; that path emits no default and no
				// null/not null clause.
				if (column.isPrimaryKey() && isIdentityColumn(column, dialect) && !column.isForeignKey()) {

					// some dialects need the data type in front of the identity clause
					if (dialect.hasDataTypeInIdentityColumn()) {
						buf.append(getColumnTypeString(column, dbType, dialect));
					}
					DBType dbTypeInfo = DBTypeUtil.getDBTypeByID(column.getType());
					buf.append(' ').append(_ddlGenerator.convertKeywordCase(dialect.getIdentityColumnString(dbTypeInfo.getSqlType())));
					
					// On SQLite an explicit not null is added after the identity clause, because
					// the identity branch skips the nullability clause the other branch would
					// write.
					if(dialect instanceof SQLiteDialect && column.isPrimaryKey()){
						buf.append(_ddlGenerator.convertKeywordCase(" not null"));
					}
					
				} else {
					buf.append(getColumnTypeString(column, dbType, dialect));

					String defaultValue = convertDefaultValue(column, dbType, dialect);
					if (defaultValue != null && defaultValue.length() > 0) {
						buf.append(_ddlGenerator.convertKeywordCase(" default ")).append(defaultValue);
					}

					// Primary key columns always get not null even if the model marks them
					// nullable.
					if (column.isNullable() && !column.isPrimaryKey()) {
						buf.append(_ddlGenerator.convertKeywordCase(dialect.getNullColumnString()));
					} else {
						buf.append(_ddlGenerator.convertKeywordCase(" not null"));
					}
				}

				// Index columns are left out here because the index section below writes their
				// unique keyword. A single-column primary key is already unique, so it gets no
				// extra unique clause.
				if (column.isUnique() && !column.isIndex()) {
					if (!((pkCount == 1) && column.isPrimaryKey())) {
						if (dialect.supportsUnique()) {
							buf.append(_ddlGenerator.convertKeywordCase(" unique"));
						} else {
							// When the dialect cannot put unique inline, the column name is kept
							// and written later as a table-level unique (...) clause, but only if
							// the dialect supports unique constraints in create table.
							uniqueColumns.add(column.getName());
						}
					}
				}

				if (column.hasCheckConstraint() && dialect.supportsColumnCheck()) {
					buf.append(_ddlGenerator.convertKeywordCase(" check(")).append(column.getCheckConstraint()).append(")");
				}
				// comment defination
				if (_ddlGenerator.getDdlOption().isGenerateCommment()) {
					String comment = column.getComment();
					if (comment != null && comment.length() > 0) {
						// Single quotes in the comment are doubled so that the text stays a valid
						// SQL string literal inside the dialect's inline comment clause.
						buf.append(dialect.getColumnComment(comment.replaceAll("'", "''")));
					}
				}

				// The counter counts only columns, so the separator is left off after the last
				// one; columnNames.size() is the number of columns found in the first pass.
				if (++columnCount < columnNames.size()) {
					buf.append(", ");
					if (_ddlGenerator.isFormattedSQL()) {
						buf.append("\n  ");
					}
				}

			}
		}

		// generate primary key defination
		boolean hasPK = false;
		// Every primary key column adds ", " first; only the first one opens the optional named
		// constraint and "primary key (". So key columns a and b give "primary key (a, b" and the
		// parenthesis is closed after the loop.
		for (Iterator iter = entity.elementIterator(); iter.hasNext();) {
			ERElement element = (ERElement) iter.next();

			if (element instanceof ERColumn) {

				ERColumn column = (ERColumn) element;

				if (column.isPrimaryKey()) {
					buf.append(", ");
					if (_ddlGenerator.isFormattedSQL()) {
						buf.append("\n  ");
					}

					if (!hasPK) {
						String pkName = entity.getPkConstraintName();
						if (dialect.supportConstraintName() && pkName != null) {
							buf.append(_ddlGenerator.convertKeywordCase("constraint ")).append(
									DDLGeneratorUtil.quoteName(pkName, dialect, quoteSQLIdentifier));
							buf.append(" ");
							if (_ddlGenerator.isFormattedSQL()) {
								buf.append("\n    ");
							}
						}
						buf.append(_ddlGenerator.convertKeywordCase("primary key ("));
						hasPK = true;
					}
					buf.append(DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier));

				}
			}
		}

		// hasPK is true only if at least one key column was written, so the closing parenthesis
		// and the index tablespace clause appear only when a primary key clause was opened.
		if (hasPK) {
			buf.append(")");
			String pkTablespace = entity.getPkTablespace();
			if (dialect.supportPrimaryKeyTablespace() && pkTablespace != null && pkTablespace.length() > 0) {
				buf.append(_ddlGenerator.convertKeywordCase(" using index tablespace ")).append(
						DDLGeneratorUtil.quoteName(pkTablespace, dialect, quoteSQLIdentifier));
			}
		}

		// generate unique index defination
		if (dialect.supportsUniqueConstraintInCreateAlterTable()) {
			// Named unique keys defined on the entity become table-level constraints, each listing
			// its columns in the order the entity's iterator gives them.
			for (Iterator iter = entity.uniqueKeysIterator(); iter.hasNext();) {
				String constraintName = (String) iter.next();
				buf.append(", ");
				if (_ddlGenerator.isFormattedSQL()) {
					buf.append("\n  ");
				}

				if (dialect.supportConstraintName()) {
					buf.append(_ddlGenerator.convertKeywordCase("constraint ")).append(
							DDLGeneratorUtil.quoteName(constraintName, dialect, quoteSQLIdentifier));
					buf.append(" ");
					if (_ddlGenerator.isFormattedSQL()) {
						buf.append("\n    ");
					}
				}

				buf.append(_ddlGenerator.convertKeywordCase("unique ("));
				for (Iterator iterColumns = entity.uniqueKeyColumnsIterator(constraintName); iterColumns.hasNext();) {
					buf.append(DDLGeneratorUtil.quoteName((String) iterColumns.next(), dialect, quoteSQLIdentifier));
					if (iterColumns.hasNext()) {
						buf.append(", ");
					}
				}
				buf.append(")");
			}

			for (Iterator iter = uniqueColumns.iterator(); iter.hasNext();) {
				buf.append(", ");
				if (_ddlGenerator.isFormattedSQL()) {
					buf.append("\n  ");
				}
				buf.append(_ddlGenerator.convertKeywordCase("unique ("));
				buf.append(DDLGeneratorUtil.quoteName((String) iter.next(), dialect, quoteSQLIdentifier));
				buf.append(")");
			}
		}

		// generate normal index definaton
		if (dialect.supportsIndexConstraintInCreateAlterTable()) {
			// Columns flagged as index become inline index clauses, prefixed with unique when the
			// column is also unique; this covers the case the inline column loop left out.
			for (Iterator iter = entity.elementIterator(); iter.hasNext();) {
				ERElement element = (ERElement) iter.next();

				if (element instanceof ERColumn) {

					ERColumn column = (ERColumn) element;
					if (column.isIndex()) {
						buf.append(", ");
						if (_ddlGenerator.isFormattedSQL()) {
							buf.append("\n  ");
						}
						
						if (column.isUnique()){
							buf.append(_ddlGenerator.convertKeywordCase("unique "));
						}
						buf.append(_ddlGenerator.convertKeywordCase("index ("));
						buf.append(DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier));
						buf.append(")");
					}

				}
			}
		}

		// foreign key defination
		if (dialect.createForeignKeyInCreateTable() && foreignKeys != null) {
			// Foreign keys are written inside the create statement only when the dialect allows it
			// and the caller passed an array; the column lists and referenced column lists are
			// written in array order, joined by commas.
			for (int i = 0; i < foreignKeys.length; i++) {
				
				ERForeignKey foreignKey = foreignKeys[i];
				buf.append(", ");
				if (_ddlGenerator.isFormattedSQL()) {
					buf.append("\n  ");
				}
				buf.append(_ddlGenerator.convertKeywordCase("foreign key("));
				String[] columns = foreignKey.getColumns();
				for (int j = 0; j < columns.length; j++) {
					
					buf.append(DDLGeneratorUtil.quoteName(columns[j], dialect, quoteSQLIdentifier));
					if (j < columns.length - 1) {
						buf.append(", ");
					}
					
				}
				buf.append(") ");
				buf.append(_ddlGenerator.convertKeywordCase("references ")).append(
						DDLGeneratorUtil.quoteName(foreignKey.getReferencedTable(), dialect, quoteSQLIdentifier));
				buf.append("(");
				String[] refColumns = foreignKey.getRefColumns();
				for (int j = 0; j < refColumns.length; j++) {
					
					buf.append(DDLGeneratorUtil.quoteName(refColumns[j], dialect, quoteSQLIdentifier));
					if (j < refColumns.length - 1) {
						buf.append(", ");
					}
					
				}
				buf.append(")");
				// The dialect's ON UPDATE / ON DELETE text is case-converted through the foreign
				// key generator so that it matches the keyword case used elsewhere.
				buf.append(ForeignKeyDDLGenerator.convertForeignKeyConstraintCase(
						dialect.getReferenceOnUpdateDeleteString(foreignKey.getOnUpdate(), foreignKey.getOnDelete()),
						_ddlGenerator));
			}
		}

		if (dialect.supportsTableCheck()) {
			// Table-level check constraints come from the entity's named check expressions; the
			// expression text is copied as it is, inside check (...).
			for (Iterator iter = entity.checkConstraintKeysIterator(); iter.hasNext();) {
				String constraintName = (String) iter.next();
				buf.append(", ");
				if (_ddlGenerator.isFormattedSQL()) {
					buf.append("\n  ");
				}
				if (dialect.supportConstraintName()) {
					buf.append(_ddlGenerator.convertKeywordCase("constraint ")).append(
							DDLGeneratorUtil.quoteName(constraintName, dialect, quoteSQLIdentifier));
					buf.append(" ");
					if (_ddlGenerator.isFormattedSQL()) {
						buf.append("\n    ");
					}
				}
				buf.append(_ddlGenerator.convertKeywordCase("check (")).append(entity.getCheckConstraints(constraintName))
						.append(")");
			}
			
		}

		// Closes the parenthesis opened after the table name; the table comment, table type,
		// charset, tablespace and extra clause all follow it.
		buf.append(")");

		// generate table comment
		if (_ddlGenerator.getDdlOption().isGenerateCommment()) {
			if (entity.getComment() != null && entity.getComment().length() > 0) {
				buf.append(dialect.getTableComment(entity.getComment().replaceAll("'", "''")));
			}
		}

		
		buf.append(dialect.getTableTypeString());
		
		// The character set clause is added only for MySQL dialects and only when the model's
		// charset is not blank.
		if (dialect instanceof MySQLDialect) {
			String charset = entity.getModel().getTableCharset();
			
			if(charset != null && charset.trim().length() > 0){
				buf.append(" CHARACTER SET ").append(charset);
			}
		}
		
		// generate tablespace
		String tablespace = entity.getTablespace();
		if (dialect.supportTablespace() && tablespace != null && tablespace.length() > 0) {
			buf.append(_ddlGenerator.convertKeywordCase(" tablespace ")).append(
					DDLGeneratorUtil.quoteName(tablespace, dialect, quoteSQLIdentifier));
		}

		// add extra DDL
		if (entity.getExtraDDLClause() != null && entity.getExtraDDLClause().length() > 0) {
			// Any free-form extra DDL clause from the entity is appended last, unchanged.
			buf.append(" ").append(entity.getExtraDDLClause());
		}
			

		return buf.toString();
	}
	

	/**
	 * @param column the column to get the type for
	 * @param dbType the database type id of the dialect
	 * @param dialect hibernate dialect
	 * @return the database column type string for a column specification
	 */
	private String getColumnTypeString(ERColumn column, int dbType, final Dialect dialect) {

		// A user-defined type for this database wins over every rule below and is returned without
		// a length suffix.
		String userType = column.getUserType(dbType);
		if (userType != null) {
			return userType;
		}

		DBType dbTypeInfo = DBTypeUtil.getDBTypeByID(column.getType());

		String tempColumnType = dbTypeInfo.getDBType(dbType);
		// For dbType 64 an identity key (or a foreign key chain leading to one) whose mapped type
		// is not numeric is forced to numeric(19,0); for dbType 2048 the internal type name
		// informix_float is written as float.
		if (dbType == 64) {
			if (isSybaseIdentityColumn(column, dbType, dialect)) {
				return "numeric(19,0)";
			}
		} else if (dbType == 2048 && tempColumnType.equals("informix_float")) {
			tempColumnType = "float";
		}

		if (DBTypeUtil.hasLengthSpecifier(dbType, dbTypeInfo)) {

			int length = column.getLength();
			// A length of 0 becomes the type's default length unless the type accepts zero length.
			// A length of -1 then means unbounded: only the variable-length types listed get a
			// length, max for dbType 8 and 255 for the others, and every other type is returned
			// bare.
			if (length == 0 && !DBTypeUtil.isAllowZeroLength(dbType, dbTypeInfo)) {
				length = DBTypeUtil.generateDefaultLength(dbType, dbTypeInfo);
			}
			String lengthStr;

			if (length == -1) {
				String dbTypeName = dbTypeInfo.getDBTypeName(dbType);
				if (!("varchar".equals(dbTypeName) || "varchar2".equals(dbTypeName) || "nvarchar".equals(dbTypeName)
						|| "nvarchar2".equals(dbTypeName) || "varbinary".equals(dbTypeName))) {
					return tempColumnType;
				}
				if (dbType == 8) {
					lengthStr = "max";
				} else {
					lengthStr = "255";
				}
			} else {
				lengthStr = String.valueOf(length);
			}
			lengthStr = "(" + lengthStr;

			// Decimal types take the scale as well, so length 10 with scale 2 gives "(10, 2)".
			if (dbTypeInfo.isDecimal()) {
				lengthStr += ", " + column.getScale();
			}
			lengthStr += ")";
			// If the type string holds a ($l) placeholder after its first character, the first
			// placeholder is replaced by the length, otherwise the length is appended; for example
			// varchar with length 50 becomes varchar(50).
			if (tempColumnType.indexOf("($l)") > 0) {
				tempColumnType = tempColumnType.replaceFirst("\\(\\$l\\)", lengthStr);
			} else {
				tempColumnType += lengthStr;
			}

		}

		return tempColumnType;
	}

	/**
	 * Check whether the column is a non-numeric identity primary key, or a foreign key
	 * referencing such a column.
	 */
	private boolean isSybaseIdentityColumn(ERColumn column, int dbType, Dialect dialect) {

		// Resolves the mapped type name for this database so a key column that is already numeric
		// is not reported.
		String columnType = DBTypeUtil.getDBTypeByID(column.getType()).getDBType(dbType);

		if (column.isPrimaryKey() && !columnType.equals("numeric") && isIdentityColumn(column, dialect)) {
			return true;
		} else if (column.isForeignKey()) {
			// foreign key, check the id status of the primary key table
			ERColumn refColumn = column.getModel().getColumnByFullName(column.getReferencedColumn());
			if (refColumn != null) {
				return isSybaseIdentityColumn(refColumn, dbType, dialect);
			}
		}
		return false;

	}

	private boolean isIdentityColumn(ERColumn column, Dialect dialect) {

		// The generator name is resolved per dialect, and whether the column type is an integer
		// type feeds that choice; only the resolved name identity counts.
		String idGen = DDLGeneratorUtil.getIDGenerator(column.getIdGenerator(), dialect, DBTypeUtil.isIntType(column
				.getType()));

		return (idGen != null) && idGen.equals("identity");
	}

	/**
	 * Counts the entity's primary key columns; non-column elements are skipped.
	 */
	private int getPKCount(EREntity entity) {

		int count = 0;

		for (Iterator iter = entity.elementIterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof ERColumn && ((ERColumn) element).isPrimaryKey()) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Generate a DDL statement that drops the specified entity/table.
	 */
	public String generateDropSQL(EREntity entity, Dialect dialect) {
		
		// Uses the same quoting mode and qualified name as generateCreateDDL so that drop targets
		// exactly the table create produced.
		int quoteSQLIdentifier = entity.getModel().getQuoteSQLIdentifier();
		
		StringBuffer dropSQL = new StringBuffer(_ddlGenerator.convertKeywordCase("drop table "));
		
		// Depending on the dialect, "if exists" goes before the table name, after the cascade
		// clause, or nowhere.
		if (dialect.supportsIfExistsBeforeTableName()) {
			dropSQL.append(_ddlGenerator.convertKeywordCase("if exists "));
		}

		dropSQL.append(DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity.getName(),
				dialect, quoteSQLIdentifier));
		dropSQL.append(_ddlGenerator.convertKeywordCase(dialect.getCascadeConstraintsString()));
		
		if (dialect.supportsIfExistsAfterTableName()) {
			dropSQL.append(_ddlGenerator.convertKeywordCase(" if exists"));
		}
		return dropSQL.toString();
	}
	
	/**
	 * Based on the column type and the default value specified in the given column, generate the default value
	 * used in the DDL. Text values are quoted unless they are function calls known to the dialect.
	 * 
	 * @param column the column that may have a default value specified.
	 * @param dbType the database type id of the dialect.
	 * @param dialect the Hibernate dialect for the corresponding RDB.
	 * @return the default value for the DDL.
	 */
	public String convertDefaultValue(ERColumn column, int dbType, Dialect dialect) {

		String defaultValue = column.getDefaultValue();
		// Null or empty defaults are returned unchanged; callers treat both as no default.
		if (defaultValue == null || defaultValue.length() <= 0) {
			return defaultValue;
		}

		DBType dbTypeInfo = DBTypeUtil.getDBTypeByID(column.getType());
		// Type groups 1 to 7, 9, 10 and 15, and the uniqueidentifier type, keep the default
		// unquoted, as do the group 0 cases for the dbType values tested below.
		int group = dbTypeInfo.getTypeGroup();
		// these type groups keep the default value as it is
		if (group == 1 || group == 2 || group == 3 || group == 4 || group == 5 || group == 6 || group == 7
				|| group == 9 || group == 10 || group == 15
				|| "uniqueidentifier".equals(dbTypeInfo.getDBType(dbType))) {
			return defaultValue;
		}

		if (group == 0 && dbType == 2) 
			return defaultValue;
		if (group == 0 && (dbType == 8 || dbType == 1024)
				&& ("0".equals(defaultValue) || "1".equals(defaultValue))) 
			return defaultValue;

		// For dbType 512 and 16, a group 0 default of true or false (any case) becomes 1 or 0.
		if (group == 0 && (dbType == 512 || dbType == 16)) {
			if (defaultValue.toLowerCase().equals("true"))
				return "1";
			if (defaultValue.toLowerCase().equals("false"))
				return "0";
		}
		// A default that is already wrapped in single quotes is kept unchanged.
		if (defaultValue.startsWith("'") && defaultValue.endsWith("'")) {
			return defaultValue;
		}

		// The text before the first opening parenthesis is taken as a function name, so "now()"
		// gives "now". A name the dialect registers as a function is kept unquoted, so calls such
		// as that stay expressions.
		String functionName = defaultValue.toLowerCase();
		if(functionName.indexOf('(') > 0){
			functionName = functionName.substring(0, functionName.indexOf('('));
		}
		
		if(dialect.getFunctions().containsKey(functionName.toLowerCase().trim())){
			return defaultValue;
		}else{
			// Otherwise the value is made a string literal. Inner quotes are doubled only when
			// neither end carries a quote, so it's becomes 'it''s'; a value quoted at one end only
			// gets just the missing quote.
			if(!defaultValue.trim().startsWith("'") && !defaultValue.trim().endsWith("'")){
				defaultValue = defaultValue.replace("'", "''");
			}
			if(!defaultValue.trim().startsWith("'")){
				defaultValue = "'" + defaultValue;
			}
			
			if(!defaultValue.trim().endsWith("'")){
				defaultValue = defaultValue + "'";
			}
			
		}
		return defaultValue;
	}


	private String removeExtraCharFromDBDefaultValue(String dbf,Dialect dialect){

		// Normalizes a default value read from database metadata to the plain form the model
		// stores, so that generateAlterDDL can compare the two with equals.
		String defaultvalue = dbf;

		if (defaultvalue != null && defaultvalue.length() > 0) {
			if (dialect instanceof PostgreSQLDialect) {
				// PostgreSQL: 'abc'::character varying loses the cast, has escaped quotes
				// unescaped, and loses its outer quotes, giving abc.
				if (defaultvalue.endsWith("::character varying")) {
					defaultvalue = defaultvalue.replaceAll("::character varying", "").replaceAll("\\\\'", "'");
					defaultvalue = defaultvalue.substring(1, defaultvalue.length() - 1);
				}
			} else if (dialect instanceof SQLServerDialect) {
				// strip the outer parentheses and quotes around the database default value
				if (defaultvalue.startsWith("(('") && defaultvalue.endsWith("'))"))
					defaultvalue = defaultvalue.substring(1, defaultvalue.length() - 1);
				if (defaultvalue != null && defaultvalue.length() > 0 && defaultvalue.startsWith("('") && defaultvalue.endsWith("')")) {
					defaultvalue = defaultvalue.substring(2, defaultvalue.length() - 2).replaceAll("''", "'");
				} else if (defaultvalue != null && defaultvalue.length() > 0 && defaultvalue.startsWith("((") && defaultvalue.endsWith("))")) {
					defaultvalue = defaultvalue.substring(2, defaultvalue.length() - 2);
				} else if (defaultvalue != null && defaultvalue.length() > 0 && defaultvalue.startsWith("(") && defaultvalue.endsWith(")")) {
					defaultvalue = defaultvalue.substring(1, defaultvalue.length() - 1);
				}
			} else if (dialect instanceof DB2Dialect || dialect instanceof HSQLDialect|| dialect instanceof Oracle9Dialect
					|| dialect instanceof SybaseDialect) {
				// DB2, HSQL, Oracle and Sybase: a quoted literal such as 'it''s' becomes it's;
				// other values are left as they are.
				if (defaultvalue.startsWith("'") && defaultvalue.endsWith("'")) {
					defaultvalue = defaultvalue.substring(1, defaultvalue.length() - 1).replaceAll("''", "'");
				}
			} 
		}

		return defaultvalue;
	
	}

	
	/**
	 * Generate comment statements for the given entity's table and columns.
	 */
	public String[] generateComment(EREntity entity, Dialect dialect) {
		
		List sqls = new ArrayList();
		
		// Returns an empty array unless comment generation is enabled and the dialect supports
		// separate COMMENT ON statements; this is the standalone form of the inline comments
		// written by generateCreateDDL.
		if(_ddlGenerator.getDdlOption().isGenerateCommment() && dialect.supportsCommentOn()){
			int quoteSQLIdentifier = entity.getModel().getQuoteSQLIdentifier();
			String qualifiedTableName = DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity.getName(), dialect,quoteSQLIdentifier);
			String comment = entity.getComment();
			if (comment != null && comment.length() > 0) {
				comment  = comment.replaceAll("'", "''");
				// One statement for the table comment and one per commented column, each with
				// single quotes doubled and the column name qualified by the quoted table name.
				sqls.add(new StringBuffer().append(_ddlGenerator.convertKeywordCase("comment on table ")).append(qualifiedTableName).append(_ddlGenerator.convertKeywordCase(" is '"))
						.append(comment).append("'").toString());
			}			
			for (Iterator iter = entity.elementIterator(); iter.hasNext();) {
				Object element = iter.next();
				if (element instanceof ERColumn) {
					ERColumn column = (ERColumn)element;
					comment = column.getComment();
					if (comment != null && comment.length() > 0) {
						comment  = comment.replaceAll("'", "''");
						sqls.add(
								new StringBuffer()
								.append(_ddlGenerator.convertKeywordCase("comment on column "))
								.append(qualifiedTableName)
								.append('.')
								.append(DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier))
								.append(_ddlGenerator.convertKeywordCase(" is '"))
								.append(comment).append("'")
								.toString());
					}
				}
			}
			
		}
		return (String[])sqls.toArray(new String[sqls.size()]);
	}
	
	/**
	 * Produces one ALTER TABLE statement per change: an add column for each entity column missing
	 * from the metadata, and a default change for each existing non-key column whose model default
	 * differs from the database default.
	 */
	public String[] generateAlterDDL(final EREntity entity, final TableMetadata tableMeta, final Dialect dialect) {
		
		List alterSqls = new ArrayList();
		
		int pkCount = getPKCount(entity);

		int quoteSQLIdentifier = entity.getModel().getQuoteSQLIdentifier();
		// The "alter table name " prefix is built once and copied into each statement, so each
		// array element is a complete statement on its own.
		StringBuffer alterSql = new StringBuffer(_ddlGenerator.convertKeywordCase("alter table "));
		alterSql.append(DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity.getName(),
					dialect, quoteSQLIdentifier)).append(' ');
		if (_ddlGenerator.isFormattedSQL()) {
			alterSql.append("\n  ");
		}

		for (Iterator iter = entity.elementIterator(); iter.hasNext();) {
			ERElement element = (ERElement) iter.next();
			if (element instanceof ERColumn) {
				ERColumn column = (ERColumn) element;
				
				// Columns are matched to the database metadata by their model name; null means the
				// column does not yet exist in the table.
				ColumnMetadata columnMeta = tableMeta.getColumnMetadata(column.getName());
				
				int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
				if(columnMeta == null){
					StringBuffer columnSql = new StringBuffer(alterSql.toString());
					columnSql.append(_ddlGenerator.convertKeywordCase(dialect.getAddColumnString())).append(' ');
					columnSql.append(DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier)).append(' ');
					columnSql.append(getColumnTypeString(column, dbType, dialect));
					String defaultValue = convertDefaultValue(column, dbType, dialect);
					if (defaultValue != null && defaultValue.length() > 0) 
						columnSql.append(_ddlGenerator.convertKeywordCase(" default ")).append(defaultValue);
					
					// The add-column form writes the column type, default, nullability, unique,
					// check and comment clauses as generateCreateDDL does, but it never takes the
					// identity path.
					if (column.isNullable()) 
						columnSql.append(_ddlGenerator.convertKeywordCase(dialect.getNullColumnString()));
					else 
						columnSql.append(_ddlGenerator.convertKeywordCase(" not null"));
					if (column.isUnique() && !column.isIndex() && dialect.supportsUnique()) {
						if (!((pkCount == 1) && column.isPrimaryKey())) 	
							columnSql.append(_ddlGenerator.convertKeywordCase(" unique"));
					}
	
					if (column.hasCheckConstraint()) 
						columnSql.append(_ddlGenerator.convertKeywordCase(" check(")).append(column.getCheckConstraint()).append(")");
					if (_ddlGenerator.getDdlOption().isGenerateCommment()) {
						String comment = column.getComment();
						if (comment != null && comment.length() > 0) 
							columnSql.append(dialect.getColumnComment(comment.replaceAll("'", "''")));
					}
					alterSqls.add(columnSql.toString());
				}else{
					String colDef = column.getDefaultValue();
					// Key columns and columns with no model default are never altered. The raw
					// model default is compared with the normalized database default, so model abc
					// and an Oracle database default of 'abc' count as equal.
					if (!column.isPrimaryKey() && colDef != null&& colDef.length() > 0) {
						String colDefDB = removeExtraCharFromDBDefaultValue(columnMeta.getDefaultValue(),dialect);
						if(!colDef.equals(colDefDB)){
							String defaultValue = convertDefaultValue(column, dbType, dialect);
							
							String columnName = DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier);
	
							StringBuffer defaultValueSql = new StringBuffer();
							
							try{
								// A dialect that cannot change a column default throws
								// UnsupportedOperationException; that column is then skipped and
								// the other statements are still returned.
								String buf = dialect.getAlterColumnDefaultValueString(columnName, defaultValue);
								defaultValueSql.append(alterSql);
								defaultValueSql.append(buf);
								alterSqls.add(defaultValueSql.toString());							
							} catch (UnsupportedOperationException e){
								// the dialect cannot alter a column default, skip it
							}						
						}
					}
				}
			}
		}
		
		return (String[])alterSqls.toArray(new String[alterSqls.size()]);
	}
}
