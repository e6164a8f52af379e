/*
 * Generates and runs the DDL for a persistent manager's Hibernate mapping. createSchema reads the
 * manager's metadata and dialect, turns the mapped tables into an ER model through createERModel,
 * lets DDLGenerator produce statements for that dialect and runs them on a connection borrowed
 * from Hibernate's connection provider. The model is built in two passes: each physical table
 * becomes an entity with its columns, unique keys and indexes, then each enabled physical foreign
 * key becomes a separate element. Hibernate exceptions are rethrown as PersistentException;
 * SQLException is declared and not wrapped.
 */
package org.orm;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.boot.Metadata;
import org.hibernate.boot.spi.MetadataImplementor;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.jdbc.connections.spi.ConnectionProvider;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.ForeignKey;
import org.hibernate.mapping.Index;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.SimpleValue;
import org.hibernate.mapping.Table;
import org.hibernate.mapping.UniqueKey;
import org.orm.ermodel.ERColumn;
import org.orm.ermodel.EREntity;
import org.orm.ermodel.ERForeignKey;
import org.orm.ermodel.ERIndex;
import org.orm.ermodel.ERModel;
import org.orm.ertodb.DDLGenerator;
import org.orm.ertodb.DialectDBTypeMapper;

/**
 * Creates the database schema of a persistent manager's mapping.
 */
public class ORMDatabaseInitiator {

	/**
	 * Creates the tables, keys and indexes of the mapping on the configured database.
	 * @param manager the persistent manager
	 */
	public static void createSchema(PersistentManager manager) throws PersistentException, SQLException {
		try {
			Metadata metadata = manager.getMetadata();
			Dialect dialect = metadata.getDatabase().getDialect();
			DDLGenerator generator = new DDLGenerator();
			String[] ddl = generator.createSchema(createERModel(metadata, dialect), dialect).toArray();
			// The provider comes from the service registry of the metadata's building options, the
			// one Hibernate itself uses, so the DDL runs on the configured database.
			ConnectionProvider connectionProvider = ((MetadataImplementor) metadata).getMetadataBuildingOptions().getServiceRegistry()
					.getService(ConnectionProvider.class);
			Connection connection = connectionProvider.getConnection();
			// The connection goes back to the provider in finally, even when a statement fails.
			try {
				generator.exportSchema(ddl, connection);
			} finally {
				connectionProvider.closeConnection(connection);
			}
		} catch (HibernateException e) {
			throw new PersistentException(e);
		}
	}

	/**
	 * Builds the ER model of the physical tables of the Hibernate metadata: an entity per table,
	 * then a foreign key element per foreign key.
	 */
	private static ERModel createERModel(Metadata metadata, Dialect dialect) {
		// The dialect's class name selects the database type code under which each column's native
		// SQL type is recorded.
		int dbType = DialectDBTypeMapper.instance().getDBType(dialect.getClass().getName());
		// Maps each table to the identifier of the class stored in it; only non-inherited classes
		// with a simple-value identifier are entered, so key columns of other tables get no id
		// generator.
		Map<Table, SimpleValue> identifiers = new HashMap<Table, SimpleValue>();
		for (PersistentClass persistentClass : metadata.getEntityBindings()) {
			if (!persistentClass.isInherited() && persistentClass.getIdentifier() instanceof SimpleValue) {
				identifiers.put(persistentClass.getTable(), (SimpleValue) persistentClass.getIdentifier());
			}
		}
		ERModel model = new ERModel();
		// Entities for all tables are added before any foreign key element, so every table a key
		// refers to is already in the model.
		for (Table table : metadata.collectTableMappings()) {
			// Tables that are not physical are left out in both passes.
			if (table.isPhysicalTable()) {
				model.addElement(createEREntity(model, table, identifiers.get(table), metadata, dialect, dbType));
			}
		}
		for (Table table : metadata.collectTableMappings()) {
			if (table.isPhysicalTable()) {
				Iterator fks = table.getForeignKeyIterator();
				while (fks.hasNext()) {
					ForeignKey fk = (ForeignKey) fks.next();
					// Keys with creation disabled, or that are not physical constraints, produce
					// no element.
					if (fk.isCreationEnabled() && fk.isPhysicalConstraint()) {
						model.addElement(createERForeignKey(model, table, fk));
					}
				}
			}
		}
		return model;
	}

	private static EREntity createEREntity(ERModel model, Table table, SimpleValue identifier, Metadata metadata, Dialect dialect, int dbType) {
		EREntity entity = new EREntity(model);
		entity.setName(table.getName());
		entity.setSchema(table.getSchema());
		entity.setComment(table.getComment());
		if (table.getPrimaryKey() != null) {
			entity.setPkConstraintName(table.getPrimaryKey().getName());
		}
		Iterator columns = table.getColumnIterator();
		while (columns.hasNext()) {
			Column column = (Column) columns.next();
			ERColumn erColumn = new ERColumn(entity);
			erColumn.setName(column.getName());
			// Both the generic JDBC type code and the dialect-specific type name are kept for the
			// column.
			erColumn.setType(column.getSqlTypeCode(metadata));
			// the type Hibernate gives the column on this database
			erColumn.setUserType(dbType, column.getSqlType(dialect, metadata));
			erColumn.setLength(column.getLength());
			erColumn.setScale(column.getScale());
			erColumn.setNullable(column.isNullable());
			erColumn.setUnique(column.isUnique());
			erColumn.setDefaultValue(column.getDefaultValue());
			erColumn.setCheckConstraint(column.getCheckConstraint());
			erColumn.setComment(column.getComment());
			// A column is primary key when the table's primary key contains it; a table without
			// one marks none.
			erColumn.setPrimaryKey(table.getPrimaryKey() != null && table.getPrimaryKey().containsColumn(column));
			// The column is flagged as soon as any foreign key of the table contains it; a column
			// in two keys is simply flagged twice.
			Iterator fks = table.getForeignKeyIterator();
			while (fks.hasNext()) {
				if (((ForeignKey) fks.next()).containsColumn(column)) {
					erColumn.setForeignKey(true);
				}
			}
			// Only primary key columns of a table with an identifier get the generator strategy;
			// the "sequence" property becomes the generator key and is null when the mapping sets
			// none.
			if (erColumn.isPrimaryKey() && identifier != null) {
				erColumn.setIdGenerator(identifier.getIdentifierGeneratorStrategy());
				if (identifier.getIdentifierGeneratorProperties() != null) {
					erColumn.setIdGeneratorKey(identifier.getIdentifierGeneratorProperties().getProperty("sequence"));
				}
			}
			entity.addElement(erColumn);
		}
		Iterator<UniqueKey> uniqueKeys = table.getUniqueKeyIterator();
		while (uniqueKeys.hasNext()) {
			UniqueKey uniqueKey = uniqueKeys.next();
			// Each column of a unique key is added under the key's name, so a key on two columns
			// gives two entries with one name.
			for (Column column : uniqueKey.getColumns()) {
				entity.addUniqueKey(uniqueKey.getName(), column.getName());
			}
		}
		Iterator<Index> indexes = table.getIndexIterator();
		while (indexes.hasNext()) {
			Index index = indexes.next();
			ERIndex erIndex = new ERIndex(index.getName());
			Iterator<Column> indexColumns = index.getColumnIterator();
			while (indexColumns.hasNext()) {
				erIndex.addColumn(indexColumns.next().getName());
			}
			entity.addIndex(erIndex);
		}
		return entity;
	}

	private static ERForeignKey createERForeignKey(ERModel model, Table table, ForeignKey fk) {
		ERForeignKey erForeignKey = new ERForeignKey(model);
		erForeignKey.setName(fk.getName());
		// The reference table is the one that owns the key; the referenced table is the one it
		// points at.
		erForeignKey.setReferenceTable(table.getName());
		erForeignKey.setReferenceSchema(table.getSchema());
		erForeignKey.setReferencedTable(fk.getReferencedTable().getName());
		erForeignKey.setColumns(columnNames(fk.getColumns()));
		// A key that points at the primary key takes its target columns from that primary key;
		// otherwise the explicitly referenced columns are used.
		erForeignKey.setRefColumns(columnNames(fk.isReferenceToPrimaryKey() ? fk.getReferencedTable().getPrimaryKey().getColumns() : fk.getReferencedColumns()));
		if (fk.isCascadeDeleteEnabled()) {
			// Only cascade-delete keys get an on-delete setting; the others keep ERForeignKey's
			// default.
			erForeignKey.setOnDelete(1);
		}
		return erForeignKey;
	}

	/**
	 * Keeps list order, so the nth key column lines up with the nth referenced column.
	 */
	private static String[] columnNames(List columns) {
		String[] names = new String[columns.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((Column) columns.get(i)).getName();
		}
		return names;
	}
}
