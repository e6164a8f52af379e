/*
 * JUnit 4 tests that check the create, modify and delete operations of ExNihilo for each orm
 * entity, confirming every change by looking records up again through Search. Each @Test method
 * runs three helpers in a fixed order (create, modify, delete), and each step finds its record by
 * the keys the previous step left behind, so the steps share data only through the store and not
 * through fields. The helpers are public methods without @Test, so JUnit runs them only through
 * the crud methods. ExNihilo.deleteAll runs before and after every test, and some crud methods
 * call it again.
 */
package logica;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.After;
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

public class ExNihiloTest {
	
	/**
	 * Clears the whole store before every test, so the null checks at the start of each create
	 * step see no leftovers from another test whatever order JUnit picks.
	 */
	@Before
	public void setUp() throws Exception {
		ExNihilo.deleteAll();
	}
	
	//COLEGIO
	public void crearColegio() {
		String nombre = "Jhon";
		// Right after deleteAll no Colegio named "Jhon" should exist, so the lookup must return
		// null before the create call.
		Colegio antes = Search.buscarColegio(nombre);
		assertNull(antes);
		ExNihilo.crearColegio(nombre);
		Colegio despues = Search.buscarColegio(nombre);
		assertNotNull(despues);
		assertNotEquals(antes, despues);
	}

	public void modificarColegio() {
		String aNombre = "Jhon";
		String dNombre = "Doe";
		Colegio colegio = Search.buscarColegio(aNombre);
		assertNotNull(colegio);
		// The assertion reads the name from the same instance passed in, so it checks that
		// modificarColegio updates that object; eliminarColegio then depends on Search finding the
		// stored record under the new name.
		ExNihilo.modificarColegio(colegio, dNombre);
		assertEquals(dNombre, colegio.getNombre());
	}

	public void eliminarColegio() {
		// Must equal dNombre in modificarColegio, because the delete step finds the Colegio only
		// by its renamed value.
		String nombre = "Doe";
		Colegio antes = Search.buscarColegio(nombre);
		assertNotNull(antes);
		ExNihilo.eliminarColegio(antes);
		Colegio despues = Search.buscarColegio(nombre);
		assertNull(despues);
	}
	
	@Test
	public void crudColegio() {
		ExNihilo.deleteAll();
		// The order is required: modificarColegio looks for "Jhon", which only crearColegio makes,
		// and eliminarColegio looks for "Doe", which only modificarColegio sets.
		crearColegio();
		modificarColegio();
		eliminarColegio();
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////

	//CURSO
	public void crearCurso() {
		// A Curso is created with a Colegio, so one is made first; since the store is empty,
		// buscarColegio("Jhon") returns that instance.
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		int nivel = 1;
		String letra = "A";
		// buscarCurso is keyed only by nivel and letra, with no Colegio, so (1, "A") must not
		// already exist anywhere in the store.
		Curso curso = Search.buscarCurso(nivel, letra);
		assertNull(curso);
		ExNihilo.crearCurso(nivel, letra, colegio);
		curso = Search.buscarCurso(nivel, letra);
		assertNotNull(curso);
	}

	public void modificarCurso() {
		int aNivel = 1;
		String aLetra = "A";
		int dNivel = 2;
		String dLetra = "B";
		Curso curso = Search.buscarCurso(aNivel, aLetra);
		assertNotNull(curso);
		assertEquals(curso.getLetra(), aLetra);
		// The fourth argument is null. Only the letra is asserted here, but eliminarCurso searches
		// for (2, "B"), so the new nivel must also reach the stored record for the delete step to
		// find it.
		ExNihilo.modificarCurso(curso, dNivel, dLetra, null);
		assertNotNull(curso);
		assertEquals(curso.getLetra(), dLetra);
	}

	public void eliminarCurso() {
		Curso curso = Search.buscarCurso(2, "B");
		assertNotNull(curso);
		ExNihilo.eliminarCurso(curso);
		Curso despues = Search.buscarCurso(2, "B");
		assertNull(despues);
	}
	
	@Test
	public void crudCurso() {
		ExNihilo.deleteAll();
		crearCurso();
		modificarCurso();
		eliminarCurso();
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////

	//APODERADO
	public void crearApoderado() {
		ExNihilo.crearColegio("Jhon");
		String nombre = "Jhon";
		// The rut is the lookup key in all three Apoderado steps; modificarApoderado is given null
		// in that position and is expected to leave it unchanged.
		String rut = "111111111";
		Apoderado antes = Search.buscarApoderado(rut);
		assertNull(antes);
		ExNihilo.crearApoderado(Search.buscarColegio("Jhon"), nombre, rut);
		Apoderado despues = Search.buscarApoderado(rut);
		assertNotNull(despues);
		assertNotEquals(antes, despues);
		assertEquals(despues.getNombre(), nombre);
		assertEquals(despues.getRut(), rut);
	}
	
	public void modificarApoderado() {
		String rut = "111111111";
		String aNombre = "Jhon";
		String dNombre = "Doe";
		Apoderado apoderado = Search.buscarApoderado(rut);
		assertNotNull(apoderado);
		// After the update the Apoderado is fetched again through Search, so the name checks below
		// run against what the lookup returns and not only against the in-memory object.
		ExNihilo.modificarApoderado(apoderado, dNombre, null);
		apoderado = Search.buscarApoderado(rut);
		assertNotEquals(apoderado.getNombre(), aNombre);
		assertEquals(apoderado.getNombre(), dNombre);
	}
	
	public void eliminarApoderado() {
		String rut = "111111111";
		Apoderado apoderado = Search.buscarApoderado(rut);
		assertNotNull(apoderado);
		ExNihilo.eliminarApoderado(apoderado);
		apoderado = Search.buscarApoderado(rut);
		assertNull(apoderado);
	}
	
	@Test
	public void crudApoderado() {
		ExNihilo.deleteAll();
		crearApoderado();
		modificarApoderado();
		eliminarApoderado();
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////

	//ESTUDIANTE
	public void crearEstudiante() {
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		ExNihilo.crearCurso(1, "A", colegio);
		Curso curso = Search.buscarCurso(1, "A");
		// The Apoderado uses rut 222222222 so it stays apart from the Estudiante rut 111111111; an
		// Estudiante is created with a Curso and an Apoderado, so both are built first.
		ExNihilo.crearApoderado(colegio, "Jhon", "222222222");
		Apoderado apoderado = Search.buscarApoderado("222222222");
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		assertNull(estudiante);
		ExNihilo.crearEstudiante("Jhon", "111111111", curso, apoderado);
		estudiante = Search.buscarEstudiante("111111111");
		assertNotNull(estudiante);
	}

	public void modificarEstudiante() {
		String rut = "111111111";
		String nRut = "333333333";
		Estudiante estudiante = Search.buscarEstudiante(rut);
		assertNotNull(estudiante);
		// Only the rut argument is non-null. The result is fetched under the new rut 333333333,
		// which is also the key eliminarEstudiante uses, so the two values must change together.
		ExNihilo.modificarEstudiante(estudiante, null, nRut, null, null);
		estudiante = Search.buscarEstudiante(nRut);
		assertEquals(estudiante.getRut(), nRut);
	}

	public void eliminarEstudiante() {
		String rut = "333333333";
		Estudiante estudiante = Search.buscarEstudiante(rut);
		assertNotNull(estudiante);
		ExNihilo.eliminarEstudiante(estudiante);
		estudiante = Search.buscarEstudiante(rut);
		assertNull(estudiante);
	}

	@Test
	public void crudEstudiante() {
		ExNihilo.deleteAll();
		crearEstudiante();
		modificarEstudiante();
		eliminarEstudiante();
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////

	//PROFESOR
	public void crearProfesor() {
		// Unlike most crud tests, crudProfesor has no deleteAll call of its own and relies on
		// setUp to empty the store.
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		Profesor profesor = Search.buscarProfesor("222222222");
		assertNull(profesor);
		// Rut 222222222 is also used for an Apoderado in other tests; they never clash because
		// each test starts from a cleared store.
		ExNihilo.crearProfesor(colegio, "Jhon", "222222222");
		profesor = Search.buscarProfesor("222222222");
		assertNotNull(profesor);
	}

	public void modificarProfesor() {
		Profesor profesor = Search.buscarProfesor("222222222");
		String vNombre = "Jhon";
		assertEquals(profesor.getNombre(), vNombre);
		String nNombre = "Doe";
		// The nulls leave the other fields alone; the asserts below read the same Profesor
		// instance, and eliminarProfesor then finds it again by its unchanged rut.
		ExNihilo.modificarProfesor(profesor,nNombre,null);
		assertEquals(profesor.getNombre(), nNombre);
		assertNotEquals(profesor.getNombre(), vNombre);
	}

	public void eliminarProfesor() {
		Profesor profesor = Search.buscarProfesor("222222222");
		assertNotNull(profesor);
		ExNihilo.eliminarProfesor(profesor);
		profesor = Search.buscarProfesor("222222222");
		assertNull(profesor);
	}
	
	@Test
	public void crudProfesor() {
		crearProfesor();
		modificarProfesor();
		eliminarProfesor();
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////

	//ASIGNATURA
	public void crearAsignatura() {
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		ExNihilo.crearCurso(1, "A", colegio);
		Curso curso = Search.buscarCurso(1, "A");
		ExNihilo.crearProfesor(colegio, "Jhon", "222222222");
		Profesor profesor = Search.buscarProfesor("222222222");
		// buscarAsignatura is keyed by name and Curso, so every step fetches Curso (1, "A") again
		// before looking up the subject.
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		assertNull(asignatura);
		ExNihilo.crearAsignatura("Historia", curso, profesor);
		asignatura = Search.buscarAsignatura("Historia", curso);
		assertNotNull(asignatura);
	}

	public void modificarAsignatura() {
		String nNombre = "Matematicas";
		String vNombre = "Historia";
		Curso curso = Search.buscarCurso(1, "A");
		Asignatura asignatura = Search.buscarAsignatura(vNombre, curso);
		assertEquals(asignatura.getNombre(), vNombre);
		// After the rename, eliminarAsignatura must search for "Matematicas"; a search for
		// "Historia" would no longer match.
		ExNihilo.modificarAsignatura(asignatura, nNombre, null, null);
		assertEquals(asignatura.getNombre(), nNombre);
	}

	public void eliminarAsignatura() {
		Curso curso = Search.buscarCurso(1, "A");
		Asignatura asignatura = Search.buscarAsignatura("Matematicas", curso);
		assertNotNull(asignatura);
		ExNihilo.eliminarAsignatura(asignatura);
		asignatura = Search.buscarAsignatura("Matematicas", curso);
		assertNull(asignatura);
	}
	
	@Test
	public void crudAsignatura() {
		crearAsignatura();
		modificarAsignatura();
		eliminarAsignatura();
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////

	//ASISTENCIA
	public void crearAsistencia() {
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		ExNihilo.crearCurso(1, "A", colegio);
		Curso curso = Search.buscarCurso(1, "A");
		ExNihilo.crearApoderado(colegio, "Jhon", "222222222");
		Apoderado apoderado = Search.buscarApoderado("222222222");
		ExNihilo.crearEstudiante("Jhon", "111111111", curso, apoderado);
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		// GregorianCalendar months are zero-based, hence the Calendar constant. Each Asistencia
		// step builds the same Date from the same fields, so the lookups match on an equal value,
		// assuming the default time zone does not change during the test.
		Date fecha = new GregorianCalendar(2017,Calendar.JANUARY,1).getTime();
		boolean asistio = true;
		// The asistio flag is part of the search key, so after the flag is flipped the record is
		// only found with the opposite value.
		Asistencia asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
		assertNull(asistencia);
		ExNihilo.crearAsistencia(fecha, asistio, estudiante);
		asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
		assertNotNull(asistencia);
	}

	public void modificarAsistencia() {
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		Date fecha = new GregorianCalendar(2017,Calendar.JANUARY,1).getTime();
		boolean asistio = true;
		Asistencia asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
		assertNotNull(asistencia);
		// Only the flag argument is set (to false here); the nulls leave the date and Estudiante
		// as they were.
		ExNihilo.modificarAsistencia(asistencia, null, !asistio, null);
		// If the flipped flag were not stored, this lookup would return null and the next line
		// would throw a NullPointerException instead of failing an assertion.
		asistencia = Search.buscarAsistencia(estudiante, fecha, !asistio);
		assertNotEquals(asistencia.getAsistio(), asistio);
		assertEquals(asistencia.getAsistio(), !asistio);
	}

	public void eliminarAsistencia() {
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		Date fecha = new GregorianCalendar(2017,Calendar.JANUARY,1).getTime();
		// false because modificarAsistencia flipped the stored flag from true.
		boolean asistio = false;
		Asistencia asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
		assertNotNull(asistencia);
		ExNihilo.eliminarAsistencia(asistencia);
		asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
		assertNull(asistencia);
	}

	@Test
	public void crudAsistencia() {
		ExNihilo.deleteAll();
		crearAsistencia();
		modificarAsistencia();
		eliminarAsistencia();
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////

	//NOTA
	public void crearNota() {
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
		ExNihilo.crearAsignatura("Historia", curso, profesor);
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		// The grade value is part of the buscarNota key, so 7d must match the value passed to
		// crearNota exactly.
		Nota nota = Search.buscarNota(estudiante, asignatura, 7d);
		assertNull(nota);
		ExNihilo.crearNota(7d, asignatura, estudiante);
		nota = Search.buscarNota(estudiante, asignatura, 7d);
		assertNotNull(nota);
	}

	public void modificarNota() {
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		Curso curso = Search.buscarCurso(1, "A");
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		Nota nota = Search.buscarNota(estudiante, asignatura, 7d);
		// A delta of 0 demands exact equality; 7 and 5 are exactly representable as doubles, so
		// this holds.
		assertEquals(nota.getValor(), 7d, 0d);
		double nNota = 5d;
		// Only the value changes. eliminarNota then searches with 5d, so that key must follow
		// nNota.
		ExNihilo.modificarNota(nota,nNota,null,null);
		assertEquals(nota.getValor(), nNota, 0d);
	}

	public void eliminarNota() {
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		Curso curso = Search.buscarCurso(1, "A");
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		Nota nota = Search.buscarNota(estudiante, asignatura, 5d);
		assertNotNull(nota);
		ExNihilo.eliminarNota(nota);
		nota = Search.buscarNota(estudiante, asignatura, 5d);
		assertNull(nota);
	}

	@Test
	public void crudNota() {
		crearNota();
		modificarNota();
		eliminarNota();
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////

	//ANOTACION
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
		// An Anotacion is looked up by Estudiante, Profesor, text and the positiva flag, so
		// changing any of these changes the key the later steps must use.
		Anotacion anotacion = Search.buscarAnotacion(estudiante, profesor, "Random", true);
		assertNull(anotacion);
		ExNihilo.crearAnotacion(true,"Random",estudiante,profesor);
		anotacion = Search.buscarAnotacion(estudiante, profesor, "Random", true);
		assertNotNull(anotacion);
	}

	public void modificarAnotacion() {
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		Profesor profesor = Search.buscarProfesor("333333333");
		Anotacion anotacion = Search.buscarAnotacion(estudiante, profesor, "Random", true);
		assertNotNull(anotacion);
		assertEquals(anotacion.getPositiva(), true);
		// Only the first argument, the positiva flag, is changed; the lookup after it must use
		// false for the same reason.
		ExNihilo.modificarAnotacion(anotacion,false,null,null,null);
		anotacion = Search.buscarAnotacion(estudiante, profesor, "Random", false);
		assertEquals(anotacion.getPositiva(), false);
	}

	public void eliminarAnotacion() {
		Estudiante estudiante = Search.buscarEstudiante("111111111");
		Profesor profesor = Search.buscarProfesor("333333333");
		Anotacion anotacion = Search.buscarAnotacion(estudiante, profesor, "Random", false);
		assertNotNull(anotacion);
		ExNihilo.eliminarAnotacion(anotacion);
		anotacion = Search.buscarAnotacion(estudiante, profesor, "Random", false);
		assertNull(anotacion);
	}

	@Test
	public void crudAnotacion() {
		crearAnotacion();
		modificarAnotacion();
		eliminarAnotacion();
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////

	//ACTIVIDAD
	public void crearActividad() {
		// The same Date is rebuilt in each Actividad step, because buscarActividad matches on
		// Asignatura, date and tipo.
		Date fecha = new GregorianCalendar(2017,Calendar.JANUARY,1).getTime();
		ExNihilo.crearColegio("Jhon");
		Colegio colegio = Search.buscarColegio("Jhon");
		ExNihilo.crearCurso(1, "A", colegio);
		Curso curso = Search.buscarCurso(1, "A");
		ExNihilo.crearProfesor(colegio, "Jhon", "333333333");
		Profesor profesor = Search.buscarProfesor("333333333");
		ExNihilo.crearAsignatura("Historia", curso, profesor);
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		// Profesor rut 333333333 and subject "Historia" match the values used in the Nota tests,
		// but the store has been cleared before this test runs.
		Actividad actividad = Search.buscarActividad(asignatura, fecha, "Prueba");
		assertNull(actividad);
		ExNihilo.crearActividad(fecha, "Prueba", asignatura);
		actividad = Search.buscarActividad(asignatura, fecha, "Prueba");
		assertNotNull(actividad);
	}

	public void modificarActividad() {
		Date fecha = new GregorianCalendar(2017,Calendar.JANUARY,1).getTime();
		Curso curso = Search.buscarCurso(1, "A");
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		Actividad actividad = Search.buscarActividad(asignatura, fecha, "Prueba");
		assertNotNull(actividad);
		// Only the tipo becomes "Taller". Both the re-lookup below and eliminarActividad search by
		// that new tipo.
		ExNihilo.modificarActividad(actividad, null, "Taller", null);
		actividad = Search.buscarActividad(asignatura, fecha, "Taller");
		assertEquals(actividad.getTipo(), "Taller");
	}

	public void eliminarActividad() {
		Date fecha = new GregorianCalendar(2017,Calendar.JANUARY,1).getTime();
		Curso curso = Search.buscarCurso(1, "A");
		Asignatura asignatura = Search.buscarAsignatura("Historia", curso);
		Actividad actividad = Search.buscarActividad(asignatura, fecha, "Taller");
		assertNotNull(actividad);
		ExNihilo.eliminarActividad(actividad);
		actividad = Search.buscarActividad(asignatura, fecha, "Taller");
		assertNull(actividad);
	}

	@Test
	public void crudActividad() {
		crearActividad();
		modificarActividad();
		eliminarActividad();
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////

	@After
	public void tearDown() {
		// Clears the store after every test as well, so the last test's records do not remain once
		// the class finishes.
		ExNihilo.deleteAll();
	}
}
