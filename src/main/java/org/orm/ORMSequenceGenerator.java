package org.orm;

import java.util.Properties;

import org.hibernate.MappingException;
import org.hibernate.id.PersistentIdentifierGenerator;
import org.hibernate.id.SequenceGenerator;
import org.hibernate.service.ServiceRegistry;
import org.hibernate.type.Type;
import org.orm.ertodb.DDLGeneratorUtil;

/**
 * The generator of the "sequence" strategy. A mapping that names no sequence
 * uses the sequence the DDL generator creates for the table.
 */
public class ORMSequenceGenerator extends SequenceGenerator {

	public void configure(Type type, Properties params, ServiceRegistry serviceRegistry) throws MappingException {
		// A sequence named in the mapping is kept. Otherwise the name is derived from the schema
		// and table, the same key the DDL generator uses. It has to be set before super.configure
		// reads it.
		if (params.getProperty(SEQUENCE) == null) {
			params.setProperty(SEQUENCE, DDLGeneratorUtil.getIDGeneratorKey(
					params.getProperty(PersistentIdentifierGenerator.SCHEMA),
					params.getProperty(PersistentIdentifierGenerator.TABLE), "sequence", null));
		}
		super.configure(type, params, serviceRegistry);
	}
}
