/*
 * Turns stored procedures into SQL statements. Creation uses each procedure's own create statement
 * as is. Dropping builds a drop procedure statement, and updating pairs a drop with a create.
 * setDialect must be called before any drop or update method, because drop statements read the
 * dialect for if exists support and quoting.
 */
package org.orm.ertodb;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.dialect.Dialect;
import org.orm.ermodel.ERProcedure;

/**
 * Generator of the DDL of stored procedures, from their create statements
 */
public class ProcedureDDLGenerator {
	private final DDLGenerator _ddlGenerator;
	/**
	 * This is null until setDialect is called, and generateDropSQL dereferences it.
	 */
	private Dialect _dialect;

	public ProcedureDDLGenerator(DDLGenerator ddlGenerator) {
		this._ddlGenerator = ddlGenerator;
	}

	public void setDialect(Dialect dialect) {
		this._dialect = dialect;
	}

	/**
	 * Procedures with a null or empty create statement are skipped, so the result may be shorter
	 * than the input.
	 */
	public String[] generateCreateDDL(ERProcedure[] procedures, int quoteSQLIdentifier) {
		List sql = new ArrayList();
		for (int i = 0; i < procedures.length; i++) {
			String createStmt = procedures[i].getCreateStmt();
			if (createStmt != null && createStmt.length() > 0) {
				sql.add(createStmt);
			}
		}
		return (String[]) sql.toArray(new String[sql.size()]);
	}

	/**
	 * There is one drop per procedure, including procedures without a create statement, in input
	 * order.
	 */
	public String[] generateDropDDL(ERProcedure[] procedures, int quoteSQLIdentifier) {
		String[] sql = new String[procedures.length];
		for (int i = 0; i < procedures.length; i++) {
			sql[i] = generateDropSQL(procedures[i], quoteSQLIdentifier);
		}
		return sql;
	}

	/**
	 * The procedures are dropped and created again
	 */
	public String[] generateUpdateDDL(ERProcedure[] procedures, int quoteSQLIdentifier) {
		// The drop goes before the create so an existing procedure is replaced; procedures without
		// a create statement are neither dropped nor created. Example: with p1, p2 (empty
		// statement) and p3, the result is drop p1, create p1, drop p3, create p3.
		List sql = new ArrayList();
		for (int i = 0; i < procedures.length; i++) {
			String createStmt = procedures[i].getCreateStmt();
			if (createStmt != null && createStmt.length() > 0) {
				sql.add(generateDropSQL(procedures[i], quoteSQLIdentifier));
				sql.add(createStmt);
			}
		}
		return (String[]) sql.toArray(new String[sql.size()]);
	}

	private String generateDropSQL(ERProcedure procedure, int quoteSQLIdentifier) {
		StringBuffer ddlBuffer = new StringBuffer(_ddlGenerator.convertKeywordCase("drop procedure "));
		// The if exists guard is written only where the dialect supports it before the name.
		if (_dialect.supportsIfExistsBeforeTableName()) {
			ddlBuffer.append(_ddlGenerator.convertKeywordCase("if exists "));
		}
		ddlBuffer.append(DDLGeneratorUtil.quoteName(procedure.getName(), _dialect, quoteSQLIdentifier));
		return ddlBuffer.toString();
	}
}
