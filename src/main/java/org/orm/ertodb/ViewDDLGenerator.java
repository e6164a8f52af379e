/*
 * Builds the drop view statement for a view. It adds if exists before or after the view name, as
 * the dialect supports. Keywords follow the owning generator's case, and names are quoted
 * according to the view model's setting.
 */
package org.orm.ertodb;

import org.hibernate.dialect.Dialect;
import org.orm.ermodel.ERView;

public class ViewDDLGenerator {
	private final DDLGenerator _ddlGenerator;

	public ViewDDLGenerator(DDLGenerator ddlGenerator) {
		this._ddlGenerator = ddlGenerator;
	}

	public String generateDropSQL(ERView view, Dialect dialect) {
		int quoteSQLIdentifier = view.getModel().getQuoteSQLIdentifier();
		StringBuffer ddlBuffer = new StringBuffer(_ddlGenerator.convertKeywordCase("drop view "));
		if (dialect.supportsIfExistsBeforeTableName()) {
			ddlBuffer.append(_ddlGenerator.convertKeywordCase("if exists "));
		}
		ddlBuffer.append(DDLGeneratorUtil.quoteName(view.getName(), dialect, quoteSQLIdentifier));
		// This check is independent of the one before the name, and its text carries a leading
		// space because it follows the view name directly.
		if (dialect.supportsIfExistsAfterTableName()) {
			ddlBuffer.append(_ddlGenerator.convertKeywordCase(" if exists"));
		}
		return ddlBuffer.toString();
	}
}
