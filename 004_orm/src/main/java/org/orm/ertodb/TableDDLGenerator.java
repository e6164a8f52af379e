package org.orm.ertodb;

import java.util.ArrayList;
import java.util.Iterator;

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
import org.orm.ertodb.metadata.ColumnMetadata;
import org.orm.ertodb.metadata.TableMetadata;
import org.orm.ormtypemapper.DBType;
import org.orm.ormtypemapper.DBTypeUtil;

public class TableDDLGenerator {
	/**
	 * DDL generator holding the DDL options
	 */
	private final DDLGenerator _ddlGenerator;


	public TableDDLGenerator(DDLGenerator ddlGenerator) {
		_ddlGenerator = ddlGenerator;
	}

	/**
	 * Generate alter DDL SQLs to add new columns
	 */
	public String[] generateAlterDDL(EREntity entity, TableMetadata tableMetadata, Dialect dialect) {
		ArrayList sqlStatementLine = new ArrayList();

		int primaryKeyCount = this.getPKCount(entity);

		int quoteSQLIdentifier = entity.getModel().getQuoteSQLIdentifier();

		// initialize the SQL headline for common part
		StringBuffer sbuf = new StringBuffer("alter table ")
				.append(DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity
						.getName(), dialect, quoteSQLIdentifier)).append(' ');
		for(Iterator it = entity.elementIterator(); it.hasNext();) {
			ERElement e = (ERElement) it.next();
			if (e instanceof ERColumn) {
				ERColumn col = (ERColumn) e;

				ColumnMetadata columnMetadata = tableMetadata.getColumnMetadata(col.getName());
				// added a new column
				if (columnMetadata == null) {
					// get the type from database dialect first
					int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
					// Each statement starts from a copy of the "alter table <name> " prefix, so
					// sbuf stays the same for every column.
					StringBuffer sb = new StringBuffer(sbuf.toString()).append(dialect.getAddColumnString()).append(' ')
							.append(DDLGeneratorUtil.quoteName(col.getName(), dialect, quoteSQLIdentifier)).append(' ')
							.append(getColumnTypeString(col, dbType, dialect));

					// add default value if one is set
					String defaultValue = this.quoteDefaultValue(col, dialect);
					if (defaultValue != null
							&& defaultValue.length() > 0)
						sb.append(" default ").append(defaultValue);

					// add null or not null clause
					if (col.isNullable())
						sb.append(dialect.getNullColumnString());
					else
						sb.append(" not null");

					// add unique constraint
					if (col.isUnique() && !col.isIndex() && dialect.supportsUnique() && (primaryKeyCount != 1 || ! col.isPrimaryKey()))
						sb.append(" unique");
					
					 //add check constraint
			        if (col.hasCheckConstraint())
			        	sb.append(" check(").append(col.getCheckConstraint()).append(")");

					// add comment as tail
					if (_ddlGenerator.getDdlOption().isGenerateCommment()) {
						String comment = col.getComment();
						if (comment != null && comment.length() > 0)
							sb.append(dialect.getColumnComment(comment.replaceAll("'", "''")));
					}
					sqlStatementLine.add(sb.toString());
				}
				// the column exists, modify attribute if need
				else {
					// modify default value of a column
					String defaultValueFromModel = col.getDefaultValue();
					// primary key is not applied with default value
					if (!col.isPrimaryKey() && defaultValueFromModel != null
							&& defaultValueFromModel.length() > 0) {
						// skip when the model value matches the database value
						if(defaultValueFromModel.equals(removeExtraCharFromDBDefaultValue(columnMetadata.getDefaultValue(), dialect)))
							continue;
						// The comparison above uses the raw model value, but the statement needs
						// the quoted form. For example, abc is compared as abc and emitted as
						// 'abc'.
						defaultValueFromModel = this.quoteDefaultValue(col, dialect);
						
						// colQuoteName contains the quote char according to the quoteSQLIdentifier setting
						String colQuoteName = DDLGeneratorUtil.quoteName(col.getName(), dialect, quoteSQLIdentifier);

						// If a dialect throws UnsupportedOperationException, no statement is added
						// for this column, and the remaining columns are still processed.
						try {
							sqlStatementLine.add(new StringBuffer(sbuf.toString())
									.append(dialect.getAlterColumnDefaultValueString(colQuoteName, defaultValueFromModel)).toString());
						}
						// the dialect does not support alter default value
						catch (UnsupportedOperationException unsupported) {}
					}
				}
			}
		}
		// This is an empty array when every column exists and every default already matches.
		return (String[]) sqlStatementLine.toArray(new String[sqlStatementLine.size()]);
	}

	public String generateCreateDDL(EREntity entity, Dialect dialect) throws MappingException {
		int primaryKeyCount = this.getPKCount(entity);
		// A table with no primary key column uses the dialect's multiset create string instead of
		// the plain create table string.
		StringBuffer sbuf = new StringBuffer(primaryKeyCount > 0 ? dialect.getCreateTableString() : dialect
				.getCreateMultisetTableString()).append(' ');
        int quoteSQLIdentifier = entity.getModel().getQuoteSQLIdentifier();
        
		sbuf.append(DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity
                .getName(), dialect, quoteSQLIdentifier));
		sbuf.append(" (");
		// columns whose unique constraint is added at table level
		ArrayList deferredConstraint = new ArrayList();
		boolean firstColumn = true;
		
		for(Iterator it = entity.elementIterator(); it.hasNext();) {
			ERElement e = (ERElement) it.next();
			if (e instanceof ERColumn) {
				ERColumn col = (ERColumn) e;
				// A separator is written before every column except the first.
				if (!firstColumn)
					sbuf.append(", ");
				firstColumn = false;

				// set the column name
				sbuf.append(DDLGeneratorUtil.quoteName(col.getName(), dialect, quoteSQLIdentifier));
				sbuf.append(' ');

				// set the column type
				int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());

				// identity column gets no default value and null constraint
				if (col.isPrimaryKey() && isIdentityColumn(col, dialect) && !col.isForeignKey()) {
					// identity column accepts type definition
					if (dialect.hasDataTypeInIdentityColumn())
						sbuf.append(getColumnTypeString(col, dbType, dialect));

					// string identifier of hibernate type
					DBType ormType = DBTypeUtil.getDBTypeByID(col.getType());
					// An identity column gets no default and no null clause. Its type is written
					// only when the dialect accepts a type on identity columns.
					sbuf.append(' ').append(dialect.getIdentityColumnString(ormType.getSqlType()));

					// For SQLite, "not null" follows the identity clause.
					if (dialect instanceof SQLiteDialect)
						if (col.isPrimaryKey())
							sbuf.append(" not null");
				} else {
					// normal column, apply type and default value as well as columns that are part of a primary key
					sbuf.append(getColumnTypeString(col, dbType, dialect));

					// add default value if one is set
					String defaultValue = this.quoteDefaultValue(col, dialect);
					if (defaultValue != null
							&& defaultValue.length() > 0)
						sbuf.append(" default ").append(defaultValue);

					// add null or not null clause
					// columns that are part of a primary key can not have these constraints
					if (col.isNullable() && !col.isPrimaryKey())
						sbuf.append(dialect.getNullColumnString());
					else
						sbuf.append(" not null");
				}

				// add unique constraint
				if (col.isUnique() && !col.isIndex() && (primaryKeyCount != 1 || ! col.isPrimaryKey())) {
					// This is reached only for unique, non-index columns that are not the sole
					// primary key column, since a single-column key is already unique. A dialect
					// without column-level unique gets a table-level constraint instead.
					if (dialect.supportsUnique())
						sbuf.append(" unique");
					else {
						// Deferred names are emitted only when the dialect supports unique
						// constraints in create table. Otherwise these columns get no unique
						// clause at all.
						deferredConstraint.add(col.getName());
					}
				}

                //add column check constraint
		        if (col.hasCheckConstraint() )
		        	if (dialect.supportsColumnCheck())
		        		sbuf.append(" check(").append(col.getCheckConstraint()).append(")");
		        	
			        //  add comment as tail
				if (_ddlGenerator.getDdlOption().isGenerateCommment()) {
					// Single quotes are doubled before the comment is passed to the dialect, for
					// example it's becomes it''s.
					String comment = col.getComment();
					if (comment != null && comment.length() > 0)
						sbuf.append(dialect.getColumnComment(comment.replaceAll("'", "''")));
				}
			}
		}

		// add table level constraints
		// first, add primary keys
		boolean hasPK = false;
		for(Iterator it = entity.elementIterator(); it.hasNext();) {
			ERElement e = (ERElement) it.next();
			if (e instanceof ERColumn) {
				ERColumn col = (ERColumn) e;
				if (col.isPrimaryKey()) {
					// The first key column opens the clause with a leading comma, and later ones
					// are separated by ", ". For key columns a and b this gives ", primary key (a,
					// b)" in element order.
					if (!hasPK) {
						hasPK = true;
						sbuf.append(",");

						String pkConstraintName = entity.getPkConstraintName();
						// A constraint name is written only when the dialect supports names and
						// the entity has one.
						if(dialect.supportConstraintName() && pkConstraintName != null) {
							sbuf.append(" constraint ");
							sbuf.append(DDLGeneratorUtil.quoteName(pkConstraintName, dialect, quoteSQLIdentifier));
						}
						sbuf.append(" primary key (");
					} else {
						sbuf.append(", ");
					}
					sbuf.append(DDLGeneratorUtil.quoteName(col.getName(), dialect, quoteSQLIdentifier));
				}
			}
		}

		// The clause is closed only if it was opened, so a table without a key gets no empty
		// "primary key ()".
		if (hasPK)
			sbuf.append(")");

		// then, optional unique and index constraints
		if (dialect.supportsUniqueConstraintInCreateAlterTable()) {
			// add unique constraints
			for(Iterator it = entity.uniqueKeysIterator(); it.hasNext();) {
				String uniquekey = (String) it.next();
				sbuf.append(",");

				if(dialect.supportConstraintName()) {
					sbuf.append(" constraint ");
					sbuf.append(DDLGeneratorUtil.quoteName(uniquekey, dialect, quoteSQLIdentifier));
				}
				sbuf.append(" unique (");
				for (Iterator itUniqueKey = entity.uniqueKeyColumnsIterator(uniquekey); itUniqueKey.hasNext();) {
					sbuf.append(DDLGeneratorUtil.quoteName((String) itUniqueKey.next(), dialect, quoteSQLIdentifier));
					// The separator is written only between columns. Columns a and b give "unique
					// (a, b)".
					if (itUniqueKey.hasNext())
						sbuf.append(", ");
				}
				sbuf.append(")");
			}

			// add the column unique constraints not set at column level
			for(Iterator deferredIt = deferredConstraint.iterator(); deferredIt.hasNext();) {	
					sbuf.append(", unique (");
					sbuf.append(DDLGeneratorUtil.quoteName((String)deferredIt.next(), dialect, quoteSQLIdentifier));
					sbuf.append(")");
			}
		}
		
		if (dialect.supportsIndexConstraintInCreateAlterTable()) {
			// add index constraints
			for(Iterator it = entity.elementIterator(); it.hasNext();) {
				ERElement e = (ERElement) it.next();
				if (e instanceof ERColumn) {
					ERColumn col = (ERColumn) e;
					if (col.isIndex()) {
						// Columns marked as index carry their unique flag here, as "unique index
						// (...)". They were skipped at column level, so with a dialect lacking
						// index constraints they get neither.
						sbuf.append(", ");
						if (col.isUnique())
							sbuf.append("unique ");
						sbuf.append("index (");
						sbuf.append(DDLGeneratorUtil.quoteName(col.getName(), dialect, quoteSQLIdentifier));
						sbuf.append(")");
					}
				}
			}
		}

			//add table level check constraint
			if (dialect.supportsTableCheck())
			{
				for( Iterator it = entity.checkConstraintKeysIterator();	it.hasNext(); )
				{
					String key = (String) it.next();
					sbuf.append(",");

					if(dialect.supportConstraintName()) 
					{
						sbuf.append(" constraint ");
						sbuf.append(DDLGeneratorUtil.quoteName(key, dialect, quoteSQLIdentifier));							
					}
					// The check expression is inserted as stored, without quoting.
					sbuf.append(" check (").append(entity.getCheckConstraints(key)).append(")");
				}
			}

		// This closes the list opened after the table name. Table comment, table type, charset and
		// extra clause must follow it.
		sbuf.append(")");

     //append table comment
		if (_ddlGenerator.getDdlOption().isGenerateCommment()) {
			if (entity.getComment() != null && entity.getComment().length() > 0)
				sbuf.append(dialect.getTableComment(entity.getComment().replaceAll("'", "''")));
		}

		//append table type
		sbuf.append(dialect.getTableTypeString());
		
		//append  character set for general mysql table creation
		if (dialect instanceof MySQLDialect)
		{
			String charset = entity.getModel().getTableCharset();
			if(charset != null && charset.trim().length() > 0)
				sbuf.append(" CHARACTER SET ").append(charset);			
		}
		
		// append extra ddl clause
		if (entity.getExtraDDLClause() != null && entity.getExtraDDLClause().length() > 0) 
			sbuf.append(" ").append(entity.getExtraDDLClause());

		return sbuf.toString();
	}

	/**
	 * A per-database user type wins outright and is returned without any length specifier.
	 */
	private String getColumnTypeString(ERColumn column, int dbType, Dialect dialect) {
		String typeString = column.getUserType(dbType);
		if (typeString != null)
			return typeString;

		DBType ormType = DBTypeUtil.getDBTypeByID(column.getType());
		typeString = ormType.getDBType(dbType);
		// For dbType 64, identity columns and foreign keys that lead to one are all typed
		// numeric(19,0). A referencing column therefore gets the same type as the column it
		// references.
		if (dbType == 64 && isSybaseIdentityColumn(column, dbType, dialect))
			return "numeric(19,0)";
		if (dbType == 2048 && typeString.equals("informix_float") )
			typeString ="float";

		// A negative length means no specifier. Zero is replaced by a default unless zero is
		// allowed for this type. A decimal with length 10 and scale 2 gives "(10, 2)".
		if (DBTypeUtil.hasLengthSpecifier(dbType, ormType) && column.getLength() >= 0) {
			int length = column.getLength();
			if (length == 0 && !DBTypeUtil.isAllowZeroLength(dbType, ormType))
				length = DBTypeUtil.generateDefaultLength(dbType, ormType);
			String typeLengthString = "(" + length;
			if (ormType.isDecimal())
				typeLengthString = typeLengthString + ", " + column.getScale();
			typeLengthString = typeLengthString + ")";

			// is the length specifier part of the type?
			if (typeString.indexOf("($l)") > 0)
				typeString = typeString.replaceFirst("\\(\\$l\\)", typeLengthString);
			else
				// append length
				typeString += typeLengthString;
		}
		return typeString;
	}

	/**
	 * Is it identity column for Sybase only; follows foreign keys to the referenced column
	 */
	private boolean isSybaseIdentityColumn(ERColumn column, int dbType, Dialect dialect) {
		DBType ormType = DBTypeUtil.getDBTypeByID(column.getType());
		String typeString = ormType.getDBType(dbType);

		// is it identity column
		if (column.isPrimaryKey() && !typeString.equals("numeric") && isIdentityColumn(column, dialect))
			return true;
		else if (column.isForeignKey()) {
			// if the reference column is a Sybase identity column return true
			ERColumn refedColumn = column.getModel().getColumnByFullName(
								column.getReferencedColumn());
			// The recursion stops when a referenced column cannot be found by its full name.
			if (refedColumn != null)
				return isSybaseIdentityColumn(refedColumn, dbType, dialect);
		}
		return false;
	}

	/**
	 * is identity column
	 */
	private boolean isIdentityColumn(ERColumn col, Dialect dialect) {
		String idGenerator = DDLGeneratorUtil.getIDGenerator(col.getIdGenerator(), dialect,
				DBTypeUtil.isIntType(col.getType()));
		// Only the exact generator name "identity" counts. The generator is resolved per dialect
		// and depends on whether the column type is an integer type.
		if (idGenerator != null && idGenerator.equals("identity"))
			return true;
		else
			return false;
	}

	/**
	 * Get primary key number of an entity
	 */
	private int getPKCount(EREntity entity) {
		// A count of 0 selects the multiset create string. A count of 1 exempts the sole key
		// column from a unique clause.
		int pkCount = 0;
		for(Iterator it = entity.elementIterator(); it.hasNext();) {
			ERElement e = (ERElement) it.next();
			if (e instanceof ERColumn && ((ERColumn) e).isPrimaryKey())
				pkCount++;
		}
		return pkCount;
	}

	/**
	 * Generate drop sql
	 */
	
	public String generateDropSQL(EREntity entity, Dialect dialect) {
		int quoteSQLIdentifier = entity.getModel().getQuoteSQLIdentifier();
		StringBuffer sqlStatement = new StringBuffer("drop table ");
		
		// handle if exists clause before table name
		if (dialect.supportsIfExistsBeforeTableName())
			sqlStatement.append("if exists ");
		
		// table name
		sqlStatement.append(DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity.getName(), dialect, quoteSQLIdentifier)).append(dialect.getCascadeConstraintsString());
		
		// handle if exists clause after table name
		if (dialect.supportsIfExistsAfterTableName())
			sqlStatement.append(" if exists");
		
		return sqlStatement.toString();
	}

	/**
	 * Quote default value according to column type
	 * 
	 * @return quoted string
	 */
	public String quoteDefaultValue(ERColumn col, Dialect dialect) {
		// Null or empty defaults are returned unchanged. Type groups 1 to 7, 9, 10 and 15 also get
		// the value as stored.
		String defaultValue = col.getDefaultValue();
		// quote default value if not null and not already quoted
		if (defaultValue != null && defaultValue.length() > 0) {
			int sqlGroup = DBTypeUtil.getDBTypeByID(col.getType()).getTypeGroup();
			// these type groups take unquoted default values
			if (sqlGroup != 3
					&& sqlGroup != 4
					&& sqlGroup != 5
					&& sqlGroup != 6
					&& sqlGroup != 7
					&& sqlGroup != 2
					&& sqlGroup != 1
					&& sqlGroup != 9
					&& sqlGroup != 15
					&& sqlGroup != 10) {
				// do not append single quote char for quoted string and SQL functions
				boolean hasQuotedValue = (defaultValue.startsWith("'") && defaultValue.endsWith("'"));
				
				boolean isSQLFunction = false;
				// The function name is the text before the first "(" when that is not the first
				// character, lowercased and trimmed. For example, NOW() is looked up as now.
				String lowercaseDefaultValue = defaultValue.toLowerCase();
				if (lowercaseDefaultValue.indexOf('(') > 0)
					lowercaseDefaultValue = lowercaseDefaultValue.substring(0, lowercaseDefaultValue.indexOf('('));
				if (dialect.getFunctions().containsKey(lowercaseDefaultValue.toLowerCase().trim()))
					isSQLFunction = true;
				
				if ( hasQuotedValue || isSQLFunction)
				{/*do nothing*/}
				else
				{
					// Embedded quotes are doubled only when neither trimmed end has a quote. Then
					// any missing end quote is added, so O'Brien becomes 'O''Brien' and 'abc
					// becomes 'abc'.
					if (!defaultValue.trim().startsWith("'") && !defaultValue.trim().endsWith("'"))
						defaultValue = defaultValue.replace("'", "''");
					if (!defaultValue.trim().startsWith("'"))
						defaultValue = "'" + defaultValue;
					if (!defaultValue.trim().endsWith("'"))
						defaultValue += "'";
				}
			}
		}
		return defaultValue;
	}

	/**
	 * Remove database dependent extra character from default value from meta data
	 * @param defaultValueFromDB
	 * @param dialect Hibernate dialect
	 * @return quoteless default value
	 * Default values are quoted according to column data type, but different 
	 * databases may save this default value differently; when reverse engineering, it's not 
	 * convenient to know it's original value is being quoted or not; so
	 * we remove this database dependent character from default value then compare
	 * it to the default value get from XML model, then alter default value only if found different.
	 */
	private String removeExtraCharFromDBDefaultValue(String defaultValueFromDB, Dialect dialect)
	{
		// Null, empty, and values from dialects not listed below are returned as stored.
		String result = defaultValueFromDB;
		if(result != null && result.length() > 0){
			if (dialect instanceof PostgreSQLDialect)
			{
				/*
				 * f_old_course_code character varying(20) DEFAULT '-1'::character varying
				 *  f_vendor_code character varying(3) DEFAULT '*'::character varying
				 *  f_preprocess_code lc_regulatory DEFAULT '*'::lc_regulatory
				 */
				if(result.endsWith("::character varying"))
				{
					// For example, '-1'::character varying becomes -1. Backslash-escaped quotes
					// are turned back into plain quotes first.
					result = result.replaceAll("::character varying", "");
					result = result.replaceAll("\\\\'", "'");
					// remove first and last quote
					result = result.substring(1, result.length() - 1);
				}					
				// do nothing for other variable type
			}
			else if (dialect instanceof SQLServerDialect)
			{				
				/*
				C_OPERATION_REFERENCE char(3) not null  default ((0))
				f_id_project          varchar(30) null  default (('-1'))
				F_REAL_COMPONENT      bit not null  default ((0))
				*/
				if(result != null && result.startsWith("(('") && result.endsWith("'))"))
					result = result.substring(1, result.length() - 1);
				// Double parentheses around a quoted value were reduced to single ones above. So
				// (('-1')) becomes -1 with doubled quotes undone, ((0)) becomes 0, and (x) becomes
				// x.
				if(result != null && result.length() > 0 && result.startsWith("('") && result.endsWith("')")){
					//get the parameter out
					result = result.substring(2, result.length() - 2);	
					result = result.replaceAll("''", "'");
				}
				else if(result != null && result.length() > 0 && result.startsWith("((") && result.endsWith("))"))// number and bit
					result = result.substring(2, result.length() - 2);
				else if(result != null && result.length() > 0 && result.startsWith("(") && result.endsWith(")"))
					result = result.substring(1, result.length() - 1);
				
				
			}
			
			else if (dialect instanceof DB2Dialect
					|| dialect instanceof HSQLDialect
					|| dialect instanceof Oracle9Dialect
					|| dialect instanceof SybaseDialect)
			{			
				// remove ending and begining quote
				if (result.startsWith("'") && result.endsWith("'"))
				{
					// For example, 'a''b' becomes a'b, which matches the model value before
					// quoting.
					result = result.substring(1, result.length() - 1);
					result = result.replaceAll("''", "'");
				}
			}
		}
		return result;
	}

	/**
	 * generate all table comment scripts
	 */
	public String[] generateComment(EREntity entity, Dialect dialect) {

		ArrayList lst = new ArrayList();

		// Nothing is produced unless comments are enabled and the dialect supports COMMENT ON. In
		// that case the result is an empty array.
		if(_ddlGenerator.getDdlOption().isGenerateCommment() && dialect.supportsCommentOn())
		{
            int quoteSQLIdentifier = entity.getModel().getQuoteSQLIdentifier();
        
			// qualified table name
			String tableQualifiedName = DDLGeneratorUtil.getQualifiedName(entity.getSchema(), entity
					.getName(), dialect, quoteSQLIdentifier);

			// add table comment
			String tableComment = entity.getComment();
			if (tableComment != null && tableComment.length() > 0)
				lst.add(new StringBuffer().append("comment on table ").append(tableQualifiedName).append(" is '")
						.append(tableComment.replaceAll("'", "''"))
						.append("'").toString());

			// add column comments
			for(Iterator it = entity.elementIterator(); it.hasNext();) {
				Object element = it.next();
				if (element instanceof ERColumn) {
					ERColumn column = (ERColumn) element;
					
					String colComment = column.getComment();
					// Columns without a comment produce no statement.
					if (colComment == null || colComment.length() == 0)
						continue;					
					lst.add(new StringBuffer().append("comment on column ").append(tableQualifiedName).append('.').append(
						DDLGeneratorUtil.quoteName(column.getName(), dialect, quoteSQLIdentifier)).append(" is '").append(
						colComment.replaceAll("'", "''")).append("'").toString());
				}
			}
		}
		return (String[]) lst.toArray(new String[lst.size()]);
	}

}
