/*
 * Turns triggers into SQL statements. Creation uses each trigger's own create statement unchanged.
 * Dropping builds a drop trigger statement, which on PostgreSQL dialects also names the trigger's
 * table. Updating emits a drop followed by the create. setDialect must be called before any drop
 * or update method, since the drop statement reads the dialect.
 */
package org.orm.ertodb;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.PostgreSQL81Dialect;
import org.orm.ermodel.ERTrigger;

/**
 * Generator of the DDL of triggers, from their create statements
 */
public class TriggerDDLGenerator {
	private final DDLGenerator _ddlGenerator;
	/**
	 * This is null until setDialect is called, and generateDropSQL dereferences it.
	 */
	private Dialect _dialect;

	public TriggerDDLGenerator(DDLGenerator ddlGenerator) {
		this._ddlGenerator = ddlGenerator;
	}

	public void setDialect(Dialect dialect) {
		this._dialect = dialect;
	}

	/**
	 * Triggers with a null or empty create statement are skipped, so the result may be shorter
	 * than the input.
	 */
	public String[] generateCreateDDL(ERTrigger[] triggers, int quoteSQLIdentifier) {
		List sql = new ArrayList();
		for (int i = 0; i < triggers.length; i++) {
			String createStmt = triggers[i].getCreateStmt();
			if (createStmt != null && createStmt.length() > 0) {
				sql.add(createStmt);
			}
		}
		return (String[]) sql.toArray(new String[sql.size()]);
	}

	/**
	 * There is one drop per trigger, including triggers without a create statement, in input
	 * order.
	 */
	public String[] generateDropDDL(ERTrigger[] triggers, int quoteSQLIdentifier) {
		String[] sql = new String[triggers.length];
		for (int i = 0; i < triggers.length; i++) {
			sql[i] = generateDropSQL(triggers[i], quoteSQLIdentifier);
		}
		return sql;
	}

	/**
	 * The triggers are dropped and created again
	 */
	public String[] generateUpdateDDL(ERTrigger[] triggers, int quoteSQLIdentifier) {
		// The drop precedes the create so an existing trigger is replaced; triggers without a
		// create statement are left out entirely. Example: with t1 and t2 (null statement), the
		// result is drop t1, create t1.
		List sql = new ArrayList();
		for (int i = 0; i < triggers.length; i++) {
			String createStmt = triggers[i].getCreateStmt();
			if (createStmt != null && createStmt.length() > 0) {
				sql.add(generateDropSQL(triggers[i], quoteSQLIdentifier));
				sql.add(createStmt);
			}
		}
		return (String[]) sql.toArray(new String[sql.size()]);
	}

	private String generateDropSQL(ERTrigger trigger, int quoteSQLIdentifier) {
		StringBuffer ddlBuffer = new StringBuffer(_ddlGenerator.convertKeywordCase("drop trigger "));
		// The if exists guard is written only where the dialect supports it before the name.
		if (_dialect.supportsIfExistsBeforeTableName()) {
			ddlBuffer.append(_ddlGenerator.convertKeywordCase("if exists "));
		}
		ddlBuffer.append(DDLGeneratorUtil.quoteName(trigger.getName(), _dialect, quoteSQLIdentifier));
		// PostgreSQL names the table of the trigger
		if (_dialect instanceof PostgreSQL81Dialect) {
			// instanceof also matches dialects that extend PostgreSQL81Dialect. Example: trigger t
			// on table orders gives drop trigger t on orders, plus if exists when supported, with
			// both names quoted under the same setting.
			ddlBuffer.append(_ddlGenerator.convertKeywordCase(" on ")).append(DDLGeneratorUtil.quoteName(trigger.getTable(), _dialect, quoteSQLIdentifier));
		}
		return ddlBuffer.toString();
	}
}
