package org.orm.ertodb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.hibernate.dialect.Dialect;
import org.orm.ermodel.ERView;

/**
 * Orders views so that a view comes after the views its statement uses.
 */
public class ViewDependencyAnalyzer {

	/**
	 * Sorts the list of ERView in place: dependencies first, otherwise the given order is kept.
	 * @param views list of ERView
	 * @param dialect dialect whose quote characters are ignored when looking for view names
	 */
	public static void reorder(List views, Dialect dialect) {
		// Views are appended to ordered after their dependencies. visiting holds every view ever
		// entered, so each view is processed at most once.
		List ordered = new ArrayList(views.size());
		Set visiting = new HashSet();
		for (int i = 0; i < views.size(); i++) {
			visit((ERView) views.get(i), views, dialect, ordered, visiting);
		}
		// The list is replaced only after every view is visited, so it keeps the same elements.
		views.clear();
		views.addAll(ordered);
	}

	private static void visit(ERView view, List views, Dialect dialect, List ordered, Set visiting) {
		// a view met again while its dependencies are visited is part of a cycle: keep its place
		if (ordered.contains(view) || !visiting.add(view))
			return;
		String statement = view.getCreateStmt();
		if (statement != null) {
			// Quote characters become spaces so that a quoted name still matches as a whole word.
			// Lower-casing both sides makes the match case-insensitive.
			statement = statement.replace(dialect.openQuote(), ' ').replace(dialect.closeQuote(), ' ').toLowerCase();
			for (int i = 0; i < views.size(); i++) {
				ERView other = (ERView) views.get(i);
				// A view never counts as using itself. Names inside comments or string literals
				// also count as uses.
				if (other != view && uses(statement, other.getName().toLowerCase())) {
					visit(other, views, dialect, ordered, visiting);
				}
			}
		}
		ordered.add(view);
	}

	private static boolean uses(String statement, String viewName) {
		// The name must not touch a word character, $ or #. So "orders" matches "s.orders" but not
		// "orders_v" or "my#orders".
		return Pattern.compile("(?<![\\w$#])" + Pattern.quote(viewName) + "(?![\\w$#])").matcher(statement).find();
	}
}
