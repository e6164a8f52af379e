/*
 * Builds the alter table statements that add and drop a foreign key constraint. The Hibernate
 * dialect supplies the constraint wording. The owning DDLGenerator supplies the keyword case and
 * decides whether output is formatted. Identifiers are quoted according to the quote setting of
 * the model the key belongs to.
 */
package org.orm.ertodb;

import org.hibernate.dialect.Dialect;
import org.orm.ermodel.ERForeignKey;

public class ForeignKeyDDLGenerator {
	private final DDLGenerator _ddlGenerator;

	public ForeignKeyDDLGenerator(DDLGenerator ddlGenerator) {
		this._ddlGenerator = ddlGenerator;
	}

	/**
	 * alter table &lt;child&gt; add constraint &lt;name&gt; foreign key (...) references &lt;parent&gt; (...)
	 */
	public String generateDDL(ERForeignKey foreignKey, Dialect dialect) {
		// The quote setting is read from the key's model, so every identifier in the statement is
		// quoted the same way.
		int quoteSQLIdentifier = foreignKey.getModel().getQuoteSQLIdentifier();
		String[] columns = quoteNames(foreignKey.getColumns(), dialect, quoteSQLIdentifier);
		String[] refColumns = quoteNames(foreignKey.getRefColumns(), dialect, quoteSQLIdentifier);
		StringBuffer ddlBuffer = new StringBuffer(_ddlGenerator.convertKeywordCase("alter table "));
		// The altered table comes from getReferenceSchema/getReferenceTable, while
		// getReferencedTable below names the table the constraint points to; keep the two apart
		// when changing this.
		ddlBuffer.append(DDLGeneratorUtil.getQualifiedName(foreignKey.getReferenceSchema(), foreignKey.getReferenceTable(), dialect, quoteSQLIdentifier));
		// With formatting on, the constraint clause starts on its own indented line.
		if (_ddlGenerator.isFormattedSQL())
			ddlBuffer.append("\n ");
		// The final false is Hibernate's referencesPrimaryKey flag, so the dialect writes the
		// referenced column list explicitly.
		ddlBuffer.append(dialect.getAddForeignKeyConstraintString(DDLGeneratorUtil.quoteName(foreignKey.getName(), dialect, quoteSQLIdentifier), columns,
				DDLGeneratorUtil.quoteName(foreignKey.getReferencedTable(), dialect, quoteSQLIdentifier), refColumns, false));
		// When there is no on update / on delete clause, the null is turned into "" and nothing is
		// appended.
		ddlBuffer.append(convertForeignKeyConstraintCase(DialectSupport.getReferenceOnUpdateDeleteString(dialect, foreignKey.getOnUpdate(), foreignKey.getOnDelete()), _ddlGenerator));
		return ddlBuffer.toString();
	}

	/**
	 * The constraint name is passed in rather than read from the key, and the dialect's drop
	 * wording is put into keyword case like the rest.
	 */
	public String generateDropSQL(ERForeignKey foreignKey, Dialect dialect, String name) {
		int quoteSQLIdentifier = foreignKey.getModel().getQuoteSQLIdentifier();
		return _ddlGenerator.convertKeywordCase("alter table ")
				+ DDLGeneratorUtil.getQualifiedName(foreignKey.getReferenceSchema(), foreignKey.getReferenceTable(), dialect, quoteSQLIdentifier)
				+ _ddlGenerator.convertKeywordCase(dialect.getDropForeignKeyString()) + DDLGeneratorUtil.quoteName(name, dialect, quoteSQLIdentifier);
	}

	/**
	 * Puts the keywords of an on update / on delete clause into the generator's keyword case
	 */
	public static String convertForeignKeyConstraintCase(String clause, DDLGenerator ddlGenerator) {
		// Mapping null to "" lets callers append the result without checking.
		return clause == null ? "" : ddlGenerator.convertKeywordCase(clause);
	}

	/**
	 * Returns a new array of the same length and order, each name quoted under the given setting.
	 */
	private static String[] quoteNames(String[] names, Dialect dialect, int quoteSQLIdentifier) {
		String[] quoted = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			quoted[i] = DDLGeneratorUtil.quoteName(names[i], dialect, quoteSQLIdentifier);
		}
		return quoted;
	}
}
