/*
 * Stand-in for Visual Paradigm's org.hibernate.dialect.RedshiftDialect (Amazon Redshift), which no Hibernate 5
 * release has. The ertodb code only names the class (imports, class literals, instanceof);
 * nothing configures it, and it adds no members.
 */
package org.hibernate.dialect;

public class RedshiftDialect extends Dialect {
}
