/*
 * Builds a small school in the database and checks which rows three reports select, by searching
 * the XML each returns for rut elements. ReporteReprobando keeps students whose average, rounded
 * to one decimal, is below 4.0. ReporteAsistenciaBajo keeps students whose attendance percentage
 * is at or below its argument. ReporteApoderadosMasEstudiantes keeps apoderados with more than one
 * student, listed with those students. setUp wipes the database and creates a colegio, curso 1A
 * and apoderado 10000001-1, which every test uses; tearDown wipes it again.
 */
package logica.reportes;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import logica.ExNihilo;
import logica.Search;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import orm.Asignatura;
import orm.Colegio;
import orm.Curso;
import orm.Estudiante;

public class ReglasReportesTest {

	/**
	 * Both fields are set in setUp and read by the tests and the helper.
	 */
	private Colegio colegio;
	private Curso curso;

	@Before
	public void setUp() {
		ExNihilo.deleteAll();
		ExNihilo.crearColegio("Colegio Reglas");
		colegio = Search.buscarColegio("Colegio Reglas");
		ExNihilo.crearCurso(1, "A", colegio);
		curso = Search.buscarCurso(1, "A");
		ExNihilo.crearApoderado(colegio, "Apoderado Uno", "10000001-1");
	}

	@After
	public void tearDown() {
		ExNihilo.deleteAll();
	}

	/**
	 * Returns whatever Search finds for the RUT after the creation attempt, so later calls get the
	 * row as read back from the database.
	 */
	private Estudiante crearEstudiante(String nombre, String rut, String rutApoderado) {
		ExNihilo.crearEstudiante(nombre, rut, curso, Search.buscarApoderado(rutApoderado));
		return Search.buscarEstudiante(rut);
	}

	@Test
	public void reprobandoConPromedioRedondeadoBajoCuatro() {
		ExNihilo.crearProfesor(colegio, "Profesor Uno", "10000009-9");
		ExNihilo.crearAsignatura("Matematicas", curso, Search.buscarProfesor("10000009-9"));
		Asignatura asignatura = Search.buscarAsignatura("Matematicas", curso);
		// 3.94 rounds to 3.9: failing; 3.96 rounds to 4.0: passing; 2.0 and 6.0 average 4.0: passing
		ExNihilo.crearNota(3.94, asignatura, crearEstudiante("Reprueba", "20000001-1", "10000001-1"));
		ExNihilo.crearNota(3.96, asignatura, crearEstudiante("Redondea", "20000002-2", "10000001-1"));
		Estudiante aprueba = crearEstudiante("Aprueba", "20000003-3", "10000001-1");
		ExNihilo.crearNota(2.0, asignatura, aprueba);
		ExNihilo.crearNota(6.0, asignatura, aprueba);
		// A student with no notas has no average and is not listed as failing.
		crearEstudiante("Sin Notas", "20000004-4", "10000001-1");

		// Reports are generated from files/xslt with only the first of the five flags set, and
		// only the "xml" entry of the returned map is checked.
		String xml = new ReporteReprobando().generar(new File("files/xslt"), true, false, false, false, false).get("xml");
		Assert.assertTrue(xml.contains("<rut>20000001-1</rut>"));
		// The listed average appears already rounded, as 3.9.
		Assert.assertTrue(xml.contains("<float>3.9</float>"));
		Assert.assertFalse(xml.contains("<rut>20000002-2</rut>"));
		Assert.assertFalse(xml.contains("<rut>20000003-3</rut>"));
		Assert.assertFalse(xml.contains("<rut>20000004-4</rut>"));
	}

	@Test
	public void asistenciaBajaHastaElPorcentajeIndicado() {
		Estudiante falta = crearEstudiante("Falta", "20000001-1", "10000001-1");
		Estudiante asiste = crearEstudiante("Asiste", "20000002-2", "10000001-1");
		Estudiante sinAsistencias = crearEstudiante("Sin Asistencias", "20000003-3", "10000001-1");
		// Falta attends days 1 to 3 and misses day 4, giving 3/4 = 75%; Asiste attends all four,
		// giving 100%.
		for (int dia = 1; dia <= 4; dia++) {
			ExNihilo.crearAsistencia(new GregorianCalendar(2017, Calendar.MARCH, dia).getTime(), dia != 4, falta);
			ExNihilo.crearAsistencia(new GregorianCalendar(2017, Calendar.MARCH, dia).getTime(), true, asiste);
		}

		// With threshold 75, Falta's 75% is included, so the limit is inclusive.
		String enElUmbral = new ReporteAsistenciaBajo(75).generar(new File("files/xslt"), true, false, false, false, false).get("xml");
		Assert.assertTrue(enElUmbral.contains("<rut>20000001-1</rut>"));
		Assert.assertTrue(enElUmbral.contains("<PorcentajeAsistencia>75</PorcentajeAsistencia>"));
		Assert.assertFalse(enElUmbral.contains("<rut>20000002-2</rut>"));
		Assert.assertFalse(enElUmbral.contains("<rut>20000003-3</rut>"));
		// A student with no asistencia rows is not in the low list, and ReporteAsistenciaYNotas
		// reports that student's attendance as 100.0.
		Assert.assertTrue(new ReporteAsistenciaYNotas(sinAsistencias).generar(new File("files/xslt"), true, false, false, false, false).get("xml")
				.contains("<porcentajeAsistencia>100.0</porcentajeAsistencia>"));

		// Lowering the threshold to 74 drops Falta's 75%.
		String bajoElUmbral = new ReporteAsistenciaBajo(74).generar(new File("files/xslt"), true, false, false, false, false).get("xml");
		Assert.assertFalse(bajoElUmbral.contains("<rut>20000001-1</rut>"));
	}

	@Test
	public void apoderadosConMasDeUnEstudiante() {
		// The second apoderado gets only one child, so it must be left out.
		ExNihilo.crearApoderado(colegio, "Apoderado Dos", "10000002-2");
		crearEstudiante("Hijo Uno", "20000001-1", "10000001-1");
		crearEstudiante("Hijo Dos", "20000002-2", "10000001-1");
		crearEstudiante("Hijo Unico", "20000003-3", "10000002-2");

		// Apoderado 10000001-1 has two children and appears together with both; 10000002-2 and its
		// only child are absent.
		String xml = new ReporteApoderadosMasEstudiantes().generar(new File("files/xslt"), true, false, false, false, false).get("xml");
		Assert.assertTrue(xml.contains("<rut>10000001-1</rut>"));
		Assert.assertTrue(xml.contains("<rut>20000001-1</rut>"));
		Assert.assertTrue(xml.contains("<rut>20000002-2</rut>"));
		Assert.assertFalse(xml.contains("<rut>10000002-2</rut>"));
		Assert.assertFalse(xml.contains("<rut>20000003-3</rut>"));
	}
}
