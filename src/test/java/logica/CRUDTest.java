/*
 * Tests the create, find, modify and delete operations for each orm entity, using ExNihilo for
 * writes and Search for lookups against one shared store. Each @Test method runs four unannotated
 * helpers in a fixed order, and each helper depends on the records the previous one left behind.
 * For example, the modify step finds a record by the values the create step stored, and the delete
 * step finds it by the values the modify step wrote. setUp and tearDown both call
 * ExNihilo.deleteAll, so each sequence starts from an empty store and builds its own parent
 * records (colegio, curso, apoderado, profesor, asignatura) before the entity under test.
 */
package logica;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import orm.Actividad;
import orm.Anotacion;
import orm.Apoderado;
import orm.Asignatura;
import orm.Asistencia;
import orm.Colegio;
import orm.Curso;
import orm.Estudiante;
import orm.Nota;
import orm.Profesor;

public class CRUDTest {
	
	/**
	 * Clearing before every test is what lets the first assertNull in each crear helper pass,
	 * because no record from an earlier test can still match.
	 */
	@Before
	public void setUp() throws Exception {
		  ExNihilo.deleteAll();
	}
	
	
	public void crearColegio() {
		String nombre = "Jhon";
		Colegio antes = Search.buscarColegio(nombre);
		// The test expects buscarColegio to return null when no school has this name; this relies
		// on setUp having emptied the store.
		Assert.assertNull(antes);
		ExNihilo.crearColegio(nombre);
		Colegio despues = Search.buscarColegio(nombre);
		Assert.assertNotNull(despues);
		// At this point antes is null and despues is not, so this only confirms again that the
		// lookup result changed after creation.
		Assert.assertNotEquals(antes,despues);
	}
	
	public void buscarColegio() {
		// Only non-null results are checked; neither the array length nor its contents are
		// examined.
		Assert.assertNotNull(Search.buscarColegios());
		Assert.assertNotNull(Search.buscarColegio("Jhon"));
	}

	public void modificarColegio() {
		String aNombre = "Jhon";
		String dNombre = "Doe";
		Colegio colegio = Search.buscarColegio(aNombre);
		Assert.assertNotNull(colegio);
		ExNihilo.modificarColegio(colegio, dNombre);
		// The check reads the same instance passed to modificarColegio rather than doing a new
		// lookup, so it shows the object was updated in memory.
		Assert.assertEquals(dNombre, colegio.getNombre());
	}
	
	public void eliminarColegio() {
		String nombre = "Doe";
		// The lookup uses the new name, which exists only after modificarColegio has run; called
		// out of order, the assertNotNull below fails.
		Colegio antes = Search.buscarColegio(nombre);
		Assert.assertNotNull(antes);
		ExNihilo.eliminarColegio(antes);
		Colegio despues = Search.buscarColegio(nombre);
		Assert.assertNull(despues);
	}
	
	@Test
	public void crudColegio() {
		crearColegio();
		buscarColegio();
		modificarColegio();
		eliminarColegio();
	}
	
	public void crearCurso() {
		// The course needs a parent school, so one is created and then read back by name before
		// the course is built.
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		int nivel = 1;
		String letra = "A";
		// Courses are looked up by level and letter only, with no school argument.
		Curso curso = Search.buscarCurso(nivel, letra);
		Assert.assertNull(curso);
		ExNihilo.crearCurso(nivel, letra, colegio);
		curso = Search.buscarCurso(nivel, letra);
		Assert.assertNotNull(curso);
	}
	
	public void buscarCurso() {
		Assert.assertNotNull(Search.buscarCursos());
		// Index 0 requires at least one school; in this sequence crearCurso created exactly one,
		// so the array is not empty.
		Assert.assertNotNull(Search.buscarCursos(Search.buscarColegios()[0]));
		Assert.assertNotNull(Search.buscarCurso(1, "A"));
	}
	
	public void modificarCurso() {
		int aNivel = 1;
		String aLetra = "A";
		int dNivel = 2;
		String dLetra = "B";
		Curso curso = Search.buscarCurso(aNivel, aLetra);
		Assert.assertNotNull(curso);
		Assert.assertEquals(curso.getLetra(), aLetra);
		// The course moves from level 1, letter A to level 2, letter B, with null as the last
		// argument; afterwards only the letter is asserted.
		ExNihilo.modificarCurso(curso, dNivel, dLetra, null);
		Assert.assertNotNull(curso);
		Assert.assertEquals(curso.getLetra(), dLetra);
	}
	
	public void eliminarCurso() {
		// These are the level and letter that modificarCurso wrote, so this helper must run after
		// it.
		Curso curso = Search.buscarCurso(2, "B");
		Assert.assertNotNull(curso);		
		ExNihilo.eliminarCurso(curso);
		Curso despues = Search.buscarCurso(2, "B");
		Assert.assertNull(despues);
	}
	
	@Test
	public void crudCurso() {
		crearCurso();
		buscarCurso();
		modificarCurso();
		eliminarCurso();
	}
	
	public void crearApoderado() {
		ExNihilo.crearColegio("Jhon");
		String nombre = "Jhon";
		String rut = "111111111";
		Apoderado antes = Search.buscarApoderado(rut);
		Assert.assertNull(antes);
		ExNihilo.crearApoderado(Search.buscarColegio("Jhon"), nombre, rut);
		Apoderado despues = Search.buscarApoderado(rut);
		Assert.assertNotNull(despues);
		Assert.assertNotEquals(antes, despues);
		Assert.assertEquals(despues.getNombre(), nombre);
		Assert.assertEquals(despues.getRut(), rut);
	}
	
	public void buscarApoderado() {
		Assert.assertNotNull(Search.buscarApoderado("111111111"));
		Assert.assertNotNull(Search.buscarApoderados(Search.buscarColegios()[0]));
		Assert.assertNotNull(Search.buscarApoderados());
	}
	
	public void modificarApoderado() {
		String rut = "111111111";
		String aNombre = "Jhon";
		String dNombre = "Doe";
		Apoderado apoderado = Search.buscarApoderado(rut);
		Assert.assertNotNull(apoderado);
		// Null is passed as the third argument, and the test only checks the name afterwards.
		ExNihilo.modificarApoderado(apoderado, dNombre, null);
		// The record is found again by rut, which did not change, so the new name is confirmed
		// through Search rather than only on the old reference.
		apoderado = Search.buscarApoderado(rut);
		Assert.assertNotEquals(apoderado.getNombre(), aNombre);
		Assert.assertEquals(apoderado.getNombre(), dNombre);
	}
	
	public void eliminarApoderado() {
		String rut = "111111111";
		Apoderado apoderado = Search.buscarApoderado(rut);
		Assert.assertNotNull(apoderado);
		ExNihilo.eliminarApoderado(apoderado);
		apoderado = Search.buscarApoderado(rut);
		Assert.assertNull(apoderado);
	}
	
	@Test
	public void crudApoderado() {
		crearApoderado();
		buscarApoderado();
		modificarApoderado();
		eliminarApoderado();
	}
	
	public void crearEstudiante() {
		// A student needs both a course and an apoderado, so the whole chain is built first:
		// school, then course, then apoderado.
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		ExNihilo.crearCurso(1, "A", colegio);
		Curso curso = Search.buscarCurso(1, "A");
		// The apoderado gets rut "222222222" so that it differs from the student's rut "111111111"
		// used below.
		ExNihilo.crearApoderado(colegio, "Jhon", "222222222");
		Apoderado apoderado = Search.buscarApoderado("222222222");
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		Assert.assertNull(estudiante);
		ExNihilo.crearEstudiante("Jhon", "111111111", curso, apoderado);
		estudiante = Search.buscarEstudiante("111111111");
		Assert.assertNotNull(estudiante);
	}
	
	public void buscarEstudiante() {
		Assert.assertNotNull(Search.buscarEstudiante("111111111"));
		Assert.assertNotNull(Search.buscarEstudiantes());
		Assert.assertNotNull(Search.buscarEstudiantes(Search.buscarCurso(1, "A")));
		Assert.assertNotNull(Search.buscarEstudiantes(Search.buscarApoderado("222222222")));
	}
	
	public void modificarEstudiante() {
		String rut = "111111111";
		String nRut = "333333333";
		Estudiante estudiante = Search.buscarEstudiante(rut);
		Assert.assertNotNull(estudiante);
		// Only the rut is supplied, and the other three arguments are null; after this the student
		// is stored under "333333333", which the later helpers search for.
		ExNihilo.modificarEstudiante(estudiante, null, nRut, null, null);
		estudiante = Search.buscarEstudiante(nRut);
		// If the lookup by the new rut returns null, this line throws NullPointerException instead
		// of failing an assertion.
		Assert.assertEquals(estudiante.getRut(), nRut);
	}
	
	public void eliminarEstudiante() {
		String rut = "333333333";
		// The search uses the rut set by modificarEstudiante; the original "111111111" is expected
		// to find nothing by now.
		Estudiante estudiante = Search.buscarEstudiante(rut);
		Assert.assertNotNull(estudiante);
		ExNihilo.eliminarEstudiante(estudiante);
		estudiante = Search.buscarEstudiante(rut);
		Assert.assertNull(estudiante);
	}
	
	@Test
	public void crudEstudiante() {
		crearEstudiante();
		buscarEstudiante();
		modificarEstudiante();
		eliminarEstudiante();
	}
	
	/**
	 * The store was cleared before this test, so rut "222222222" cannot clash with the apoderado
	 * that other tests create under the same string.
	 */
	public void crearProfesor() {
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		Profesor profesor = Search.buscarProfesor("222222222");
		Assert.assertNull(profesor);
		ExNihilo.crearProfesor(colegio, "Jhon", "222222222");
		profesor = Search.buscarProfesor("222222222");
		Assert.assertNotNull(profesor);
	}
	
	public void buscarProfesor() {
		Assert.assertNotNull(Search.buscarProfesor("222222222"));
		Assert.assertNotNull(Search.buscarProfesores());
		Assert.assertNotNull(Search.buscarProfesores(Search.buscarColegio("Jhon")));
	}
	
	public void modificarProfesor() {
		Profesor profesor = Search.buscarProfesor("222222222");
		String vNombre = "Jhon";
		// There is no null check before getNombre, so a missing professor shows up as a
		// NullPointerException here.
		Assert.assertEquals(profesor.getNombre(), vNombre);
		String nNombre = "Doe";
		// Null is passed as the third argument; the next two assertions read the same instance
		// without a new lookup.
		ExNihilo.modificarProfesor(profesor, nNombre, null);
		Assert.assertEquals(profesor.getNombre(), nNombre);
		Assert.assertNotEquals(profesor.getNombre(), vNombre);
	}
	
	public void eliminarProfesor() {		
		Profesor profesor = Search.buscarProfesor("222222222");
		Assert.assertNotNull(profesor);
		ExNihilo.eliminarProfesor(profesor);
		profesor = Search.buscarProfesor("222222222");
		Assert.assertNull(profesor);
	}
	
	@Test
	public void crudProfesor() {
		crearProfesor();
		buscarProfesor();
		modificarProfesor();
		eliminarProfesor();
	}
	
	/**
	 * A subject needs both a course and a teacher, so the school, course and professor are created
	 * in that order.
	 */
	public void crearAsignatura() {
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		ExNihilo.crearCurso(1, "A", colegio);
		Curso curso = Search.buscarCurso(1, "A");
		ExNihilo.crearProfesor(colegio, "Jhon", "222222222");
		Profesor profesor = Search.buscarProfesor("222222222");
		// Subjects are looked up by name within a given course, so the same name in another course
		// would not match.
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		Assert.assertNull(asignatura);
		ExNihilo.crearAsignatura("Historia", curso, profesor);
		asignatura = Search.buscarAsignatura("Historia", curso);
		Assert.assertNotNull(asignatura);
	}
	
	public void buscarAsignatura() {
		Assert.assertNotNull(Search.buscarAsignatura("Historia", Search.buscarCurso(1, "A")));
		Assert.assertNotNull(Search.buscarAsignaturas(Search.buscarCurso(1, "A")));
		Assert.assertNotNull(Search.buscarAsignaturas(Search.buscarProfesor("222222222")));
		Assert.assertNotNull(Search.buscarAsignaturas());
	}
	
	public void modificarAsignatura() {
		String nNombre = "Matematicas";
		String vNombre = "Historia";
		Curso curso = Search.buscarCurso(1, "A");
		Asignatura asignatura = Search.buscarAsignatura(vNombre, curso);
		Assert.assertEquals(asignatura.getNombre(), vNombre);
		// Only the name changes, from "Historia" to "Matematicas", and both other arguments are
		// null.
		ExNihilo.modificarAsignatura(asignatura, nNombre, null, null);
		Assert.assertEquals(asignatura.getNombre(), nNombre);
	}
	
	public void eliminarAsignatura() {
		Curso curso = Search.buscarCurso(1, "A");
		// The search uses the name set by modificarAsignatura, so this helper cannot run before
		// it.
		Asignatura asignatura = Search.buscarAsignatura("Matematicas", curso);
		Assert.assertNotNull(asignatura);
		ExNihilo.eliminarAsignatura(asignatura);
		asignatura = Search.buscarAsignatura("Matematicas", curso);
		Assert.assertNull(asignatura);
	}
	
	@Test
	public void crudAsignatura() {
		crearAsignatura();
		buscarAsignatura();
		modificarAsignatura();
		eliminarAsignatura();
	}
	
	/**
	 * An attendance record belongs to a student, so the same chain as crearEstudiante is built
	 * first.
	 */
	public void crearAsistencia() {
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		ExNihilo.crearCurso(1, "A", colegio);
		Curso curso = Search.buscarCurso(1, "A");
		ExNihilo.crearApoderado(colegio, "Jhon", "222222222");
		Apoderado apoderado = Search.buscarApoderado("222222222");
		ExNihilo.crearEstudiante("Jhon", "111111111", curso, apoderado);
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		// Each helper rebuilds the date from the same year, month and day values at midnight local
		// time, so the Date used in a search equals the one stored here.
		Date fecha = new GregorianCalendar(2017, Calendar.JANUARY, 1).getTime();
		boolean asistio = true;
		// The asistio flag is part of the lookup key, so a record with the same student and date
		// but the opposite flag would not be returned.
		Asistencia asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
		Assert.assertNull(asistencia);
		ExNihilo.crearAsistencia(fecha, asistio, estudiante);
		asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
		Assert.assertNotNull(asistencia);
	}
	
	public void buscarAsistencia() {
		Assert.assertNotNull(Search.buscarAsistencias());
		Assert.assertNotNull(Search.buscarAsistencias(Search.buscarEstudiante("111111111")));
		Assert.assertNotNull(Search.buscarAsistencia(Search.buscarEstudiante("111111111"), new GregorianCalendar(2017, Calendar.JANUARY, 1).getTime(), true));
	}
	
	public void modificarAsistencia() {
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		Date fecha = new GregorianCalendar(2017, Calendar.JANUARY, 1).getTime();
		boolean asistio = true;
		Asistencia asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
		Assert.assertNotNull(asistencia);
		// The flag goes from true to false, and the date and the fourth argument are null.
		ExNihilo.modificarAsistencia(asistencia, null, !asistio, null);
		// The search now uses false, because the flag is part of the match and the record should
		// no longer be found with true.
		asistencia = Search.buscarAsistencia(estudiante, fecha, !asistio);
		Assert.assertNotEquals(asistencia.getAsistio(), asistio);
		Assert.assertEquals(asistencia.getAsistio(), !asistio);
	}
	
	public void eliminarAsistencia() {
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		Date fecha = new GregorianCalendar(2017, Calendar.JANUARY, 1).getTime();
		// The value is false because modificarAsistencia flipped the flag; searching with true
		// would find nothing here.
		boolean asistio = false;
		Asistencia asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
		Assert.assertNotNull(asistencia);
		ExNihilo.eliminarAsistencia(asistencia);
		asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
		Assert.assertNull(asistencia);
	}
	
	@Test
	public void crudAsistencia() {
		crearAsistencia();
		buscarAsistencia();
		modificarAsistencia();
		eliminarAsistencia();
	}
	
	public void crearNota() {
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		ExNihilo.crearCurso(1, "A", colegio);
		Curso curso = Search.buscarCurso(1, "A");
		ExNihilo.crearApoderado(colegio, "Jhon", "222222222");
		Apoderado apoderado = Search.buscarApoderado("222222222");
		ExNihilo.crearEstudiante("Jhon", "111111111", curso, apoderado);
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		// The professor gets "333333333" because "222222222" is already the apoderado's rut in
		// this test.
		ExNihilo.crearProfesor(colegio, "Jhon", "333333333");
		Profesor profesor = Search.buscarProfesor("333333333");
		ExNihilo.crearAsignatura("Historia", curso, profesor);
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		// The lookup passes the int 7 while crearNota stores 7.0; the grade value is part of what
		// Search matches on.
		Nota nota = Search.buscarNota(estudiante, asignatura, 7);
		Assert.assertNull(nota);
		ExNihilo.crearNota(7.0, asignatura, estudiante);
		nota = Search.buscarNota(estudiante, asignatura, 7);
		Assert.assertNotNull(nota);
	}
	
	public void buscarNota() {
		Assert.assertNotNull(Search.buscarNotas());
		Assert.assertNotNull(Search.buscarNota(Search.buscarEstudiante("111111111"), Search.buscarAsignatura("Historia", Search.buscarCurso(1, "A")), 7));
		Assert.assertNotNull(Search.buscarNotas(Search.buscarAsignatura("Historia", Search.buscarCurso(1, "A"))));
		Assert.assertNotNull(Search.buscarNotas(Search.buscarEstudiante("111111111")));
	}
	
	public void modificarNota() {
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		Curso curso = Search.buscarCurso(1, "A");
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		Nota nota = Search.buscarNota(estudiante, asignatura, 7);
		// The expected 7.0 is boxed as a Double and compared with getValor() with no tolerance.
		Assert.assertEquals(nota.getValor(), Double.valueOf(7.0));
		double nNota = 5;
		// The 5 is held in a double, so the grade becomes 5.0, and eliminarNota later searches by
		// the value 5.
		ExNihilo.modificarNota(nota, nNota, null, null);
		Assert.assertEquals(nota.getValor(), Double.valueOf(nNota));
	}
	
	public void eliminarNota() {
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		Curso curso = Search.buscarCurso(1, "A");
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		// The value searched for is 5 because modificarNota replaced 7.0; searching for 7 at this
		// point is expected to return null.
		Nota nota = Search.buscarNota(estudiante, asignatura, 5);
		Assert.assertNotNull(nota);
		ExNihilo.eliminarNota(nota);
		nota = Search.buscarNota(estudiante, asignatura, 5);
		Assert.assertNull(nota);
	}
	
	@Test
	public void crudNota() {
		crearNota();
		buscarNota();
		modificarNota();
		eliminarNota();
	}
	
	public void crearAnotacion() {
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		ExNihilo.crearCurso(1, "A", colegio);
		Curso curso = Search.buscarCurso(1, "A");
		ExNihilo.crearApoderado(colegio, "Jhon", "222222222");
		Apoderado apoderado = Search.buscarApoderado("222222222");
		ExNihilo.crearEstudiante("Jhon", "111111111", curso, apoderado);
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		ExNihilo.crearProfesor(colegio, "Jhon", "333333333");
		Profesor profesor = Search.buscarProfesor("333333333");
		// An annotation is matched by student, professor, text and the positive flag together.
		Anotacion anotacion = Search.buscarAnotacion(estudiante, profesor, "Random", true);
		Assert.assertNull(anotacion);
		ExNihilo.crearAnotacion(true, "Random", estudiante, profesor);
		anotacion = Search.buscarAnotacion(estudiante, profesor, "Random", true);
		Assert.assertNotNull(anotacion);
	}
	
	public void buscarAnotacion() {
		Assert.assertNotNull(Search.buscarAnotacion(Search.buscarEstudiante("111111111"), Search.buscarProfesor("333333333"), "Random", true));
		Assert.assertNotNull(Search.buscarAnotaciones());
		Assert.assertNotNull(Search.buscarAnotaciones(Search.buscarEstudiante("111111111")));
		Assert.assertNotNull(Search.buscarAnotaciones(Search.buscarProfesor("333333333")));
	}
	
	public void modificarAnotacion() {
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		Profesor profesor = Search.buscarProfesor("333333333");
		Anotacion anotacion = Search.buscarAnotacion(estudiante, profesor, "Random", true);
		Assert.assertNotNull(anotacion);
		Assert.assertEquals(anotacion.getPositiva(), true);
		// The first argument sets positiva from true to false, and the other three are null.
		ExNihilo.modificarAnotacion(anotacion, false, null, null, null);
		// The search uses false because the flag is part of the match; the true record is expected
		// no longer to be found.
		anotacion = Search.buscarAnotacion(estudiante, profesor, "Random", false);
		Assert.assertEquals(anotacion.getPositiva(), false);
	}
	
	public void eliminarAnotacion() {
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		Profesor profesor = Search.buscarProfesor("333333333");
		Anotacion anotacion = Search.buscarAnotacion(estudiante, profesor, "Random", false);
		Assert.assertNotNull(anotacion);
		ExNihilo.eliminarAnotacion(anotacion);
		anotacion = Search.buscarAnotacion(estudiante, profesor, "Random", false);
		Assert.assertNull(anotacion);
	}
	
	@Test
	public void crudAnotacion() {
		crearAnotacion();
		buscarAnotacion();
		modificarAnotacion();
		eliminarAnotacion();
	}
	
	public void crearActividad() {
		// The date is built once and reused for both the lookup and the creation, so the two Date
		// values are equal.
		Date fecha = new GregorianCalendar(2017, Calendar.JANUARY, 1).getTime();
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		ExNihilo.crearCurso(1, "A", colegio);
		Curso curso = Search.buscarCurso(1, "A");
		ExNihilo.crearProfesor(colegio, "Jhon", "333333333");
		Profesor profesor = Search.buscarProfesor("333333333");
		// An activity hangs off a subject, so the school, course, professor and subject are
		// created first.
		ExNihilo.crearAsignatura("Historia", curso, profesor);
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		// An activity is matched by subject, date and type string together.
		Actividad actividad = Search.buscarActividad(asignatura, fecha, "Prueba");
		Assert.assertNull(actividad);
		ExNihilo.crearActividad(fecha, "Prueba", asignatura);
		actividad = Search.buscarActividad(asignatura, fecha, "Prueba");
		Assert.assertNotNull(actividad);
	}
	
	public void buscarActividad() {
		Assert.assertNotNull(Search.buscarActividades());
		Assert.assertNotNull(Search.buscarActividad(
				Search.buscarAsignatura("Historia", Search.buscarCurso(1, "A")), 
				new GregorianCalendar(2017, Calendar.JANUARY, 1).getTime(), "Prueba"));
		// buscarActividades is called with a Date here, then with a subject and then with a type
		// string, and each call must return non-null.
		Assert.assertNotNull(Search.buscarActividades(new GregorianCalendar(2017, Calendar.JANUARY, 1).getTime()));
		Assert.assertNotNull(Search.buscarActividades(Search.buscarAsignatura("Historia", Search.buscarCurso(1, "A"))));
		Assert.assertNotNull(Search.buscarActividades("Prueba"));
	}
	
	public void modificarActividad() {
		Date fecha = new GregorianCalendar(2017, Calendar.JANUARY, 1).getTime();
		Curso curso = Search.buscarCurso(1, "A");
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		Actividad actividad = Search.buscarActividad(asignatura, fecha, "Prueba");
		Assert.assertNotNull(actividad);
		// Only the type changes, from "Prueba" to "Taller"; the date and the last argument are
		// null.
		ExNihilo.modificarActividad(actividad, null, "Taller", null);
		actividad = Search.buscarActividad(asignatura, fecha, "Taller");
		Assert.assertEquals(actividad.getTipo(), "Taller");
	}
	
	public void eliminarActividad() {
		Date fecha = new GregorianCalendar(2017, Calendar.JANUARY, 1).getTime();
		Curso curso = Search.buscarCurso(1, "A");
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		// The search uses "Taller", the type written by modificarActividad, with the same rebuilt
		// date.
		Actividad actividad = Search.buscarActividad(asignatura, fecha, "Taller");
		Assert.assertNotNull(actividad);
		ExNihilo.eliminarActividad(actividad);
		actividad = Search.buscarActividad(asignatura, fecha, "Taller");
		Assert.assertNull(actividad);
	}
	
	@Test
	public void crudActividad() {
		crearActividad();
		buscarActividad();
		modificarActividad();
		eliminarActividad();
	}
	
	@After
	public void tearDown() {
		 // Clearing again after each test keeps records from one sequence out of the next, even if
		 // an assertion stopped a sequence midway.
		 ExNihilo.deleteAll();
	}

}
