/*
 * Drops every table of the mapping from the database configured for ColegioPersistentManager, then
 * runs ExNihilo.createDatabase(). It then reads JDBC metadata to check that each table's primary
 * key is an autoincrement id_pk. It also checks that the foreign keys found equal exactly the
 * thirteen expected links. The drops delete all stored data, on the same database the other
 * database tests use.
 */
package org.orm.ertodb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import logica.ExNihilo;
import orm.ColegioPersistentManager;

import org.junit.Test;

/**
 * ExNihilo.createDatabase() creates the tables of the mapping on a database without them.
 */
public class CreateSchemaTest {

	/**
	 * The ten tables of the mapping; they are both dropped and inspected.
	 */
	private static final String[] TABLES = { "Actividad", "Anotacion", "Apoderado", "Asignatura", "Asistencia", "Colegio", "Curso", "Estudiante", "Nota",
			"Profesor" };

	@Test
	public void createDatabaseMakesTheTablesKeysAndForeignKeys() throws Exception {
		Properties p = ColegioPersistentManager.instance().getProperties();
		// The connection uses the hibernate connection properties, so it reaches the same database
		// that createDatabase() writes to.
		try (Connection con = DriverManager.getConnection(p.getProperty("hibernate.connection.url"), p.getProperty("hibernate.connection.username"),
				p.getProperty("hibernate.connection.password"))) {
			try (Statement st = con.createStatement()) {
				// With foreign key checks off, the tables can be dropped in any order even though
				// they reference each other; checks are turned back on before the schema is
				// rebuilt.
				st.executeUpdate("set foreign_key_checks = 0");
				for (String table : TABLES) {
					st.executeUpdate("drop table if exists " + table);
				}
				st.executeUpdate("set foreign_key_checks = 1");
			}

			ExNihilo.createDatabase();

			DatabaseMetaData meta = con.getMetaData();
			Set<String> foreignKeys = new HashSet<String>();
			for (String table : TABLES) {
				try (ResultSet rs = meta.getPrimaryKeys(con.getCatalog(), null, table)) {
					// The table name is the failure message, naming the table that lacks a primary
					// key.
					assertTrue(table, rs.next());
					assertEquals("id_pk", rs.getString("COLUMN_NAME"));
				}
				try (ResultSet rs = meta.getColumns(con.getCatalog(), null, table, "id_pk")) {
					assertTrue(rs.next());
					assertEquals(table, "YES", rs.getString("IS_AUTOINCREMENT"));
				}
				try (ResultSet rs = meta.getImportedKeys(con.getCatalog(), null, table)) {
					while (rs.next()) {
						// Each key is encoded as "Table.column -> Table.column", so the whole set
						// can be compared at once.
						foreignKeys.add(table + "." + rs.getString("FKCOLUMN_NAME") + " -> " + rs.getString("PKTABLE_NAME") + "." + rs.getString("PKCOLUMN_NAME"));
					}
				}
			}
			// Set equality fails on a missing link and on an unexpected extra one alike.
			assertEquals(new HashSet<String>(Arrays.asList(
					"Curso.colegio_id_fk -> Colegio.id_pk",
					"Apoderado.colegio_id_fk -> Colegio.id_pk",
					"Profesor.colegio_id_fk -> Colegio.id_pk",
					"Estudiante.curso_id_fk -> Curso.id_pk",
					"Estudiante.apoderado_id_fk -> Apoderado.id_pk",
					"Asignatura.curso_id_fk -> Curso.id_pk",
					"Asignatura.profesor_id_fk -> Profesor.id_pk",
					"Actividad.asignatura_id_fk -> Asignatura.id_pk",
					"Anotacion.estudiante_id_fk -> Estudiante.id_pk",
					"Anotacion.profesor_id_fk -> Profesor.id_pk",
					"Asistencia.estudiante_id_fk -> Estudiante.id_pk",
					"Nota.estudiante_id_fk -> Estudiante.id_pk",
					"Nota.asignatura_id_fk -> Asignatura.id_pk")), foreignKeys);
		}
	}
}
