/*
 * Checks ExNihilo's data rules by reading the database back through Search. fill() must create one
 * colegio, 16 cursos and close to 80 or 400 rows of each other entity. deleteAll() must leave
 * every search returning null. The second test covers the creations and changes that are refused,
 * and the cascades run by eliminarCurso and eliminarColegio. setUp and tearDown both call
 * deleteAll(), so each test starts empty and leaves nothing for the next one.
 */
package logica;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import orm.Apoderado;
import orm.Asignatura;
import orm.Colegio;
import orm.Curso;
import orm.Estudiante;
import orm.Profesor;

public class ExNihiloReglasTest {

	/**
	 * Clearing before each test makes the exact counts below independent of rows left by earlier
	 * runs or other test classes.
	 */
	@Before
	public void setUp() {
		ExNihilo.deleteAll();
	}

	@After
	public void tearDown() {
		// Clearing again afterwards keeps these rows out of any test class that runs later against
		// the same database.
		ExNihilo.deleteAll();
	}

	/**
	 * The assertions after deleteAll() show that Search gives null, not an empty array, when
	 * nothing matches; mapping null to 0 lets counts be compared in both cases.
	 */
	private static int cantidad(Object[] filas) {
		return filas == null ? 0 : filas.length;
	}

	// fill() usa RUT y fechas al azar: un choque (raro) deja alguna fila sin crear
	private static void assertCasi(int esperado, Object[] filas) {
		// Accepts up to esperado/40 rows fewer and never more: for 80 that is 78 to 80 (80/40 =
		// 2), for 400 it is 390 to 400.
		int n = cantidad(filas);
		Assert.assertTrue("se esperaban cerca de " + esperado + " y hay " + n,
				n <= esperado && n >= esperado - esperado / 40);
	}

	@Test
	public void fillYDeleteAll() {
		ExNihilo.fill();
		// Colegio and curso counts are asserted exactly; only the entities routed through
		// assertCasi are allowed to fall short.
		Assert.assertEquals(1, cantidad(Search.buscarColegios()));
		Assert.assertEquals(16, cantidad(Search.buscarCursos()));
		assertCasi(80, Search.buscarProfesores());
		assertCasi(80, Search.buscarAsignaturas());
		assertCasi(80, Search.buscarApoderados());
		assertCasi(80, Search.buscarEstudiantes());
		assertCasi(400, Search.buscarNotas());
		assertCasi(400, Search.buscarActividades());
		assertCasi(400, Search.buscarAnotaciones());
		assertCasi(400, Search.buscarAsistencias());

		// After deleteAll() every search returns null rather than an empty array, which is why
		// assertNull is used here.
		ExNihilo.deleteAll();
		Assert.assertNull(Search.buscarColegios());
		Assert.assertNull(Search.buscarCursos());
		Assert.assertNull(Search.buscarProfesores());
		Assert.assertNull(Search.buscarAsignaturas());
		Assert.assertNull(Search.buscarApoderados());
		Assert.assertNull(Search.buscarEstudiantes());
		Assert.assertNull(Search.buscarNotas());
		Assert.assertNull(Search.buscarActividades());
		Assert.assertNull(Search.buscarAnotaciones());
		Assert.assertNull(Search.buscarAsistencias());
	}

	@Test
	public void duplicadosYCascadas() {
		// One fixed date is reused, so the second crearActividad and crearAsistencia calls below
		// repeat the first exactly and must be refused.
		Date fecha = new GregorianCalendar(2017, Calendar.MARCH, 15).getTime();
		Assert.assertTrue(ExNihilo.crearColegio("Uno"));
		// A second colegio with the same name is refused and reported by false.
		Assert.assertFalse(ExNihilo.crearColegio("Uno"));
		ExNihilo.crearColegio("Dos");
		Colegio uno = Search.buscarColegio("Uno");
		Colegio dos = Search.buscarColegio("Dos");
		ExNihilo.crearCurso(1, "A", uno);
		ExNihilo.crearCurso(2, "A", dos);
		Curso curso = Search.buscarCurso(1, "A");
		Curso otroCurso = Search.buscarCurso(2, "A");

		// un RUT pertenece a una sola persona: profesor, apoderado o estudiante
		Assert.assertTrue(ExNihilo.crearProfesor(uno, "Ana Soto", "111111111"));
		// The RUT check spans all three kinds: a RUT held by a profesor is refused for another
		// profesor and for an apoderado, and the same holds for estudiante RUTs.
		Assert.assertFalse(ExNihilo.crearProfesor(uno, "Eva Vera", "111111111"));
		Assert.assertFalse(ExNihilo.crearApoderado(uno, "Eva Vera", "111111111"));
		Assert.assertTrue(ExNihilo.crearApoderado(uno, "Luis Rojas", "222222222"));
		Apoderado apoderado = Search.buscarApoderado("222222222");
		Assert.assertFalse(ExNihilo.crearEstudiante("Eva Vera", "222222222", curso, apoderado));
		Assert.assertTrue(ExNihilo.crearEstudiante("Pedro Rojas", "333333333", curso, apoderado));
		Assert.assertFalse(ExNihilo.crearProfesor(uno, "Eva Vera", "333333333"));
		Profesor profesor = Search.buscarProfesor("111111111");
		Estudiante estudiante = Search.buscarEstudiante("333333333");
		// Changing an existing person's RUT to one held by someone of another kind is refused just
		// as a creation is.
		Assert.assertFalse(ExNihilo.modificarEstudiante(estudiante, null, "111111111", null, null));
		Assert.assertFalse(ExNihilo.modificarProfesor(profesor, null, "222222222"));
		// su propio RUT no es un duplicado
		Assert.assertTrue(ExNihilo.modificarApoderado(apoderado, "Luis Rojas Vera", "222222222"));
		Assert.assertTrue(ExNihilo.modificarEstudiante(estudiante, "Pedro Rojas Vera", "333333333", null, null));
		Assert.assertTrue(ExNihilo.modificarProfesor(profesor, "Ana Soto Vera", "111111111"));
		// Exactly one profesor and one apoderado remain, so the refused calls left no stray rows.
		Assert.assertEquals(1, cantidad(Search.buscarProfesores()));
		Assert.assertEquals(1, cantidad(Search.buscarApoderados()));
		Assert.assertEquals("333333333", Search.buscarEstudiante("333333333").getRut());

		// lo que ya existe no se crea dos veces
		Assert.assertTrue(ExNihilo.crearAsignatura("Historia", curso, profesor));
		Assert.assertFalse(ExNihilo.crearAsignatura("Historia", curso, profesor));
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		Assert.assertTrue(ExNihilo.crearActividad(fecha, "Prueba", asignatura));
		Assert.assertFalse(ExNihilo.crearActividad(fecha, "Prueba", asignatura));
		Assert.assertTrue(ExNihilo.crearAsistencia(fecha, true, estudiante));
		Assert.assertFalse(ExNihilo.crearAsistencia(fecha, true, estudiante));
		Assert.assertTrue(ExNihilo.crearAnotacion(true, "Ayuda", estudiante, profesor));
		Assert.assertFalse(ExNihilo.crearAnotacion(true, "Ayuda", estudiante, profesor));
		// The Nota gives the curso cascade below one more dependent row to remove.
		ExNihilo.crearNota(6.0, asignatura, estudiante);
		// Only curso has an asignatura with a profesor; otroCurso has none, so its search yields
		// null.
		Assert.assertEquals(1, cantidad(Search.buscarProfesores(curso)));
		Assert.assertNull(Search.buscarProfesores(otroCurso));

		// eliminar un curso elimina sus asignaturas y estudiantes, con lo que cuelga de ellos
		Assert.assertTrue(ExNihilo.eliminarCurso(curso));
		Assert.assertNull(Search.buscarCurso(1, "A"));
		Assert.assertNull(Search.buscarAsignaturas());
		Assert.assertNull(Search.buscarEstudiantes());
		Assert.assertNull(Search.buscarActividades());
		Assert.assertNull(Search.buscarAsistencias());
		Assert.assertNull(Search.buscarAnotaciones());
		Assert.assertNull(Search.buscarNotas());
		// The profesor and apoderado were created under the colegio, not the curso, so they
		// survive the curso's removal.
		Assert.assertNotNull(Search.buscarProfesor("111111111"));
		Assert.assertNotNull(Search.buscarApoderado("222222222"));

		// eliminar un colegio elimina lo suyo y deja los cursos de otro colegio
		ExNihilo.crearCurso(3, "A", uno);
		Assert.assertTrue(ExNihilo.eliminarColegio(uno));
		Assert.assertNull(Search.buscarColegio("Uno"));
		Assert.assertNull(Search.buscarCurso(3, "A"));
		Assert.assertNull(Search.buscarProfesores());
		Assert.assertNull(Search.buscarApoderados());
		Assert.assertNotNull(Search.buscarColegio("Dos"));
		// Colegio "Dos" keeps its curso 2A, and it is the only curso left overall.
		Assert.assertEquals(1, cantidad(Search.buscarCursos(dos)));
		Assert.assertEquals(1, cantidad(Search.buscarCursos()));
	}
}
