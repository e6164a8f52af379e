/*
 * Builds small ERModel instances in memory with the entity and column helpers, runs
 * DDLGenerator.createSchema for MySQL5InnoDBDialect or Oracle10gDialect, and compares the
 * statements as text. The tests cover quoting of reserved words or of every identifier. They cover
 * how the native, sequence and seqhilo generators, or a varchar key, turn into auto_increment, a
 * sequence or a plain column. They also cover foreign keys placed after the tables, skipped
 * non-column elements, quoted text defaults, and the exceptions raised on failures. One test runs
 * its DDL on the configured database to show it is accepted.
 */
package org.orm.ertodb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.MySQL5InnoDBDialect;
import org.hibernate.dialect.Oracle10gDialect;
import org.junit.Test;
import org.orm.ermodel.ERColumn;
import org.orm.ermodel.EREntity;
import org.orm.ermodel.ERForeignKey;
import org.orm.ermodel.ERModel;
import org.orm.ertodb.metadata.DatabaseMetadata;

import orm.ColegioPersistentManager;

/**
 * The rules the generated DDL rests on: quoting of names, the native id generator, foreign keys.
 */
public class DDLGeneratorTest {

	/**
	 * The MySQL dialect is shared by most tests; the Oracle dialect is created where sequences are
	 * expected.
	 */
	private static final Dialect MYSQL = new MySQL5InnoDBDialect();

	@Test
	public void reservedWordsAreQuotedAndTheTableIsCreated() throws Exception {
		ERModel model = new ERModel();
		// "order" is a reserved word, so under default quoting it alone gets backticks while
		// nombre stays bare.
		EREntity orden = entity(model, "Orden");
		column(orden, "order", Types.VARCHAR);
		column(orden, "nombre", Types.VARCHAR);
		List<String> ddl = generate(model, MYSQL);
		assertEquals("create table Orden (id_pk int not null auto_increment, `order` varchar(255), nombre varchar(255), primary key (id_pk)) ENGINE=InnoDB",
				ddl.get(0));

		// Executing the statement on the real database shows the quoted form is valid; the insert
		// must quote the column the same way.
		Properties p = ColegioPersistentManager.instance().getProperties();
		try (Connection con = DriverManager.getConnection(p.getProperty("hibernate.connection.url"), p.getProperty("hibernate.connection.username"),
				p.getProperty("hibernate.connection.password")); Statement st = con.createStatement()) {
			// Dropping first keeps a table left by an earlier failed run from breaking the create.
			st.executeUpdate("drop table if exists Orden");
			new DDLGenerator().exportSchema(ddl.toArray(new String[0]), con);
			st.executeUpdate("insert into Orden (`order`, nombre) values ('1', 'a')");
			st.executeUpdate("drop table Orden");
		}

		// Quoting level 2 quotes every identifier, table and column names included, not just
		// reserved words.
		model.setQuoteSQLIdentifier(2);
		assertTrue(generate(model, MYSQL).get(0).startsWith("create table `Orden` (`id_pk` int not null auto_increment, `order` varchar(255), `nombre` varchar(255)"));
	}

	@Test
	public void nativeIdBecomesIdentityOrSequenceOrAssigned() throws Exception {
		ERModel model = new ERModel();
		entity(model, "Colegio");
		assertTrue(generate(model, MYSQL).get(0).contains("id_pk int not null auto_increment"));

		// On Oracle, native yields a number(10) column without identity plus a separate create
		// sequence, so two statements are expected.
		List<String> oracle = generate(model, new Oracle10gDialect());
		assertEquals(2, oracle.size());
		assertFalse(oracle.get(0).contains("identity"));
		assertTrue(oracle.get(0).contains("id_pk number(10) not null"));
		assertTrue(oracle.get(1).startsWith("create sequence "));

		ERModel assigned = new ERModel();
		EREntity rut = entity(assigned, "Persona");
		((ERColumn) rut.elementIterator().next()).setType(Types.VARCHAR);
		List<String> ddl = generate(assigned, MYSQL);
		assertEquals(1, ddl.size());
		assertTrue(ddl.get(0).contains("id_pk varchar(255) not null,"));
	}

	@Test
	public void foreignKeysAreAddedAfterTheTables() throws Exception {
		ERModel model = new ERModel();
		EREntity curso = entity(model, "Curso");
		// "Group" is reserved, so its table name is backticked both in its create and where the
		// foreign key references it.
		entity(model, "Group");
		ERColumn fkColumn = column(curso, "colegio_id_fk", Types.INTEGER);
		fkColumn.setNullable(false);
		fkColumn.setForeignKey(true);
		ERForeignKey fk = new ERForeignKey(model);
		fk.setName("FK_curso_group");
		fk.setReferenceTable("Curso");
		fk.setReferencedTable("Group");
		fk.setColumns(new String[] { "colegio_id_fk" });
		fk.setRefColumns(new String[] { "id_pk" });
		model.addElement(fk);

		// Three statements: both creates first, then the alter table, so the referenced table
		// already exists when the constraint is added.
		List<String> ddl = generate(model, MYSQL);
		assertEquals(3, ddl.size());
		assertTrue(ddl.get(0).contains("colegio_id_fk int not null"));
		assertTrue(ddl.get(1).startsWith("create table `Group` "));
		assertEquals("alter table Curso add constraint FK_curso_group foreign key (colegio_id_fk) references `Group` (id_pk)", ddl.get(2));

		// An onDelete value of 1 appends "on delete cascade" to the constraint.
		fk.setOnDelete(1);
		assertTrue(generate(model, MYSQL).get(2).endsWith("references `Group` (id_pk) on delete cascade"));
	}

	@Test
	public void elementsThatAreNotColumnsAreSkipped() throws Exception {
		ERModel model = new ERModel();
		EREntity orden = entity(model, "Orden");
		column(orden, "nombre", Types.VARCHAR);
		// A foreign key placed inside the entity is not a column, so the output equals the
		// one-column table.
		orden.addElement(new ERForeignKey(model));
		assertEquals("create table Orden (id_pk int not null auto_increment, nombre varchar(255), primary key (id_pk)) ENGINE=InnoDB",
				generate(model, MYSQL).get(0));
	}

	@Test
	public void textDefaultsAreQuotedOnce() throws Exception {
		ERModel model = new ERModel();
		EREntity orden = entity(model, "Orden");
		// The inner quote of O'Brien is doubled and the value wrapped once; "'a", which already
		// starts with a quote, comes out as 'a'.
		column(orden, "nombre", Types.VARCHAR).setDefaultValue("O'Brien");
		column(orden, "letra", Types.VARCHAR).setDefaultValue("'a");
		assertTrue(generate(model, MYSQL).get(0).contains("nombre varchar(255) default 'O''Brien', letra varchar(255) default 'a',"));
	}

	@Test
	public void idGeneratorsGetTheirSequences() throws Exception {
		ERModel model = new ERModel();
		model.setQuoteSQLIdentifier(2);
		((ERColumn) entity(model, "Orden").elementIterator().next()).setIdGenerator("seqhilo");
		ERColumn id = (ERColumn) entity(model, "Nota").elementIterator().next();
		id.setIdGenerator("sequence");
		id.setIdGeneratorKey("Nota$Seq");
		List<String> ddl = generate(model, new Oracle10gDialect());
		assertEquals(4, ddl.size());
		assertTrue(ddl.get(2), ddl.get(2).startsWith("create sequence \"Orden_seq\""));
		assertTrue(ddl.get(3), ddl.get(3).startsWith("create sequence \"Nota$Seq\""));
		// Dropping the schema puts the sequence drop second, with its quoted key name.
		assertEquals("drop sequence \"Nota$Seq\"", new DDLGenerator().dropSchema(model, new Oracle10gDialect()).toArray()[1]);
	}

	@Test
	public void failuresAreReported() throws Exception {
		ERModel model = new ERModel();
		((ERColumn) entity(model, "Orden").elementIterator().next()).setIdGenerator("sequence");
		try {
			// A sequence generator cannot be dropped under MySQL, and dropSchema signals it with
			// HibernateException.
			new DDLGenerator().dropSchema(model, MYSQL); // MySQL has no sequences
			fail();
		} catch (HibernateException expected) {
		}
		try {
			// An unrecognised dialect class name makes getDBType throw HibernateException instead
			// of returning a default.
			DialectDBTypeMapper.instance().getDBType("org.hibernate.dialect.MySQL57InnoDBDialect");
			fail();
		} catch (HibernateException expected) {
		}
		// Writing to /dev/full fails for lack of space, so exportSchema must raise IOException;
		// the check is skipped where the device does not exist.
		if (new File("/dev/full").exists()) {
			try {
				new DDLGenerator().exportSchema(new String[] { "drop table Orden" }, "/dev/full");
				fail();
			} catch (IOException expected) {
			}
		}
		Properties p = ColegioPersistentManager.instance().getProperties();
		Connection con = DriverManager.getConnection(p.getProperty("hibernate.connection.url"), p.getProperty("hibernate.connection.username"),
				p.getProperty("hibernate.connection.password"));
		// The metadata object is built on a connection closed before it is used, so getAllTables
		// must surface the SQLException.
		DatabaseMetadata metadata = new DatabaseMetadata(con, MYSQL);
		con.close();
		try {
			metadata.getAllTables();
			fail();
		} catch (SQLException expected) {
		}
	}

	private static List<String> generate(ERModel model, Dialect dialect) throws Exception {
		// Turns the generated collection into a list, in its own order, so tests can index
		// statements.
		return Arrays.asList(new DDLGenerator().createSchema(model, dialect).toArray());
	}

	/** An entity with an int primary key id_pk whose generator is native */
	private static EREntity entity(ERModel model, String name) {
		EREntity entity = new EREntity(model);
		entity.setName(name);
		ERColumn id = column(entity, "id_pk", Types.INTEGER);
		id.setPrimaryKey(true);
		id.setNullable(false);
		id.setIdGenerator("native");
		// The id column is added before any other, so tests reach it with
		// elementIterator().next().
		model.addElement(entity);
		return entity;
	}

	private static ERColumn column(EREntity entity, String name, int type) {
		// Returns the column so callers can go on to set defaults, nullability or foreign key
		// flags.
		ERColumn column = new ERColumn(entity);
		column.setName(name);
		column.setType(type);
		entity.addElement(column);
		return column;
	}
}
