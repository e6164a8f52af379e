/*
 * Stand-in for Visual Paradigm's org.hibernate.dialect.MySQL5MyISAMDialect (MySQL 5 with
 * MyISAM tables), which Hibernate 5 lacks. The ertodb code only names the class (a class
 * literal in DialectDBTypeMapper); nothing configures it, and it adds no members.
 */
package org.hibernate.dialect;

public class MySQL5MyISAMDialect extends MySQL5Dialect {
}
