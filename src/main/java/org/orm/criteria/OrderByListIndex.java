/*
 * Orders Criteria results by the index columns of a list-mapped property rather than by a plain
 * property column. toSqlString looks the entity up in the manager's mapping metadata, requires the
 * named property to be mapped as a list, and renders each index column, optionally lower-cased,
 * followed by the chosen direction.
 */
package org.orm.criteria;

import java.util.Iterator;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.CriteriaQuery;
import org.hibernate.criterion.Order;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.hibernate.mapping.Value;
import org.orm.PersistentManager;

public class OrderByListIndex extends Order {
  private final String _entityName;
  private final String _propertyName;
  /**
   * Not final because ignoreCase() sets it after construction; it affects only later toSqlString
   * calls.
   */
  private boolean _ignoreCase;
  private final boolean _ascending;
  private final PersistentManager _manager;

  public OrderByListIndex(PersistentManager manager, Class entityClass, String propertyName,
      boolean ascending) {
    this(manager, entityClass.getName(), propertyName, ascending);
  }

  public OrderByListIndex(PersistentManager manager, String entityName, String propertyName,
      boolean ascending) {
    // The superclass receives the same name and direction, but toSqlString below reads this
    // class's own fields.
    super(propertyName, ascending);
    _manager = manager;
    _entityName = entityName;
    _propertyName = propertyName;
    _ascending = ascending;
  }

  public Order ignoreCase() {
    _ignoreCase = true;
    return this;
  }

  /**
   * @see org.hibernate.criterion.Order#toSqlString(org.hibernate.Criteria,
   *      org.hibernate.criterion.CriteriaQuery)
   */
  public String toSqlString(Criteria criteria, CriteriaQuery query) throws HibernateException {
    PersistentClass prsEntityType = _manager.getMetadata().getEntityBinding(_entityName);
    if (prsEntityType == null) { throw new HibernateException("Invalid entity name :" + _entityName); }

    // retrieve the list mapping property
    Property prsProperty = prsEntityType.getProperty(_propertyName);
    if (prsProperty == null) { throw new HibernateException("Invalid property :" + _propertyName); }
    Value prsValue = prsProperty.getValue();
    // Any value not mapped as a list, including other collection kinds, fails here.
    if (!(prsValue instanceof org.hibernate.mapping.List)) { throw new HibernateException(
        "Property not a list"); }
    org.hibernate.mapping.List prsList = (org.hibernate.mapping.List) prsValue;

    // build the orderby clause
    StringBuffer orderBy = new StringBuffer();
    Iterator itr = prsList.getIndex().getColumnIterator();
    boolean firstElement = true;
    while (itr.hasNext()) {
      if (firstElement) firstElement = false;
      else orderBy.append(", ");
      org.hibernate.mapping.Column column = (org.hibernate.mapping.Column) itr.next();
      String columnAlias = column.getName();
      // Quoted names are wrapped in backticks so the dialect's quote() below turns them into its
      // own quote characters; unquoted names pass through quote() unchanged.
      if (column.isQuoted()) columnAlias = new StringBuffer().append("`").append(columnAlias).append(
          "`").toString();
      SessionFactoryImplementor factory = query.getFactory();
      boolean lowerCase = _ignoreCase;
      // Example: one index column pos with ignoreCase set and a dialect whose lowercase function
      // is lower gives "lower(pos) asc"; two columns a and b give "a asc, b asc", and a list with
      // no index columns gives an empty string.
      if (lowerCase) orderBy.append(factory.getDialect().getLowercaseFunction()).append('(');
      orderBy.append(factory.getDialect().quote(columnAlias));
      if (lowerCase) orderBy.append(')');
      orderBy.append(_ascending ? " asc" : " desc");
    }
    return orderBy.toString();

  }

}
