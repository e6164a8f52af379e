/*
 * Holds static lookup methods, overloaded by entity and by the argument used to filter, plus a
 * public constructor. Every member with a body, the constructor included, throws an Error carrying
 * a fixed message as its only statement. No Search instance is ever created and no lookup returns
 * a value, not even null.
 */
package src.logica;

import unnamed.Actividad;
import unnamed.Anotacion;
import unnamed.Apoderado;
import unnamed.Asignatura;
import unnamed.Asistencia;
import unnamed.Colegio;
import unnamed.Curso;
import unnamed.Date;
import unnamed.Estudiante;
import unnamed.Nota;
import unnamed.PersistentException;
import unnamed.Profesor;
import unnamed.SimpleDateFormat;

@SuppressWarnings("unused")
public class Search {
	
	private static SimpleDateFormat format;
	
	/**
	 * Any `new Search()` ends in an Error, so nothing can depend on an instance; the static
	 * methods below are the only entry points, and they throw as well.
	 */
	public Search() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe declared package \"logica\" does not match the expected package \"src.logica\"\n"
				+ "\tThe import org.orm cannot be resolved\n"
				+ "\tThe import orm cannot be resolved\n"
				+ "\tThe import java.math cannot be resolved\n"
				+ "\tThe import java.text cannot be resolved\n"
				+ "\tThe import java.text cannot be resolved\n"
				+ "\tThe import java.util cannot be resolved\n"
				+ "\tThe import java.util cannot be resolved\n"
				+ "\tThe import java.util cannot be resolved\n"
				+ "\tImplicit super constructor Object() is undefined for default constructor. Must define an explicit constructor\n"
				+ "\tSimpleDateFormat cannot be resolved to a type\n"
				+ "\tSimpleDateFormat cannot be resolved to a type\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\tDate cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tSimpleDateFormat cannot be resolved to a type\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tActividadDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tActividadDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tDate cannot be resolved to a type\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tSimpleDateFormat cannot be resolved to a type\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tActividadDAO cannot be resolved\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tActividadDAO cannot be resolved\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tActividadDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\tProfesor cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tAnotacionDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tAnotacionDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tProfesor cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tAnotacionDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tAnotacionDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\tApoderado cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tApoderado cannot be resolved to a type\n"
				+ "\tApoderadoDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\tColegio cannot be resolved to a type\n"
				+ "\tApoderado cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tCurso cannot be resolved to a type\n"
				+ "\tProfesor cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\tAsistencia cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tColegio cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tColegio cannot be resolved to a type\n"
				+ "\tCurso cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\tCurso cannot be resolved to a type\n"
				+ "\tApoderado cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\tNota cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tCurso cannot be resolved to a type\n"
				+ "\tColegio cannot be resolved to a type\n"
				+ "\tProfesor cannot be resolved to a type\n");
	}
	
	/**
	 * Takes a subject, a date and a name but reads none of them; control reaches the throw at
	 * once, so a caller never gets an Actividad back.
	 */
	public static Actividad buscarActividad(Asignatura asignatura, Date fecha, unnamed.String nombre) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\tDate cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tSimpleDateFormat cannot be resolved to a type\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tActividadDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n");
	}
	
	/**
	 * Four buscarActividades overloads differ only by argument type. A bare null argument matches
	 * the Asignatura, Date and unnamed.String versions alike, so the call will not compile without
	 * a cast that picks one.
	 */
	public static Actividad[] buscarActividades(Asignatura asignatura) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tActividadDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n");
	}
	
	/**
	 * The declared PersistentException is never raised by this body; the only way out is the Error
	 * thrown below.
	 */
	public static Actividad[] buscarActividades(Date fecha) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tDate cannot be resolved to a type\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tSimpleDateFormat cannot be resolved to a type\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tActividadDAO cannot be resolved\n");
	}
	
	/**
	 * Same behaviour as the other overloads, with the same throws clause as the Date version.
	 */
	public static Actividad[] buscarActividades(unnamed.String nombre) throws PersistentException {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tPersistentException cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tActividadDAO cannot be resolved\n");
	}
	
	/**
	 * With no argument this overload cannot be confused with the others, but it too ends in an
	 * Error.
	 */
	public static Actividad[] buscarActividades() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tActividad cannot be resolved to a type\n"
				+ "\tActividadDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n");
	}
	
	/**
	 * The boolean positiva is a primitive, so it cannot be null, unlike the three reference
	 * parameters; none of the four is read before the throw.
	 */
	public static Anotacion buscarAnotacion(Estudiante estudiante, Profesor profesor, unnamed.String motivo, boolean positiva) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\tProfesor cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tAnotacionDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n");
	}
	
	/**
	 * buscarAnotaciones(Estudiante) and buscarAnotaciones(Profesor) both accept null, so a null
	 * literal needs a cast to choose one.
	 */
	public static Anotacion[] buscarAnotaciones(Estudiante estudiante) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tAnotacionDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n");
	}
	
	public static Anotacion[] buscarAnotaciones(Profesor profesor) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tProfesor cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tAnotacionDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n");
	}
	
	public static Anotacion[] buscarAnotaciones() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tAnotacion cannot be resolved to a type\n"
				+ "\tAnotacionDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n");
	}
	
	/**
	 * The email parameter is of type unnamed.String, not java.lang.String, so callers must pass
	 * that type; the value is never read.
	 */
	public static Apoderado buscarApoderado(unnamed.String email) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tApoderado cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tApoderado cannot be resolved to a type\n"
				+ "\tApoderadoDAO cannot be resolved\n"
				+ "\tPersistentException cannot be resolved to a type\n");
	}
	
	/**
	 * The Colegio and no-argument overloads are told apart by argument count, so null needs no
	 * cast here.
	 */
	public static Apoderado[] buscarApoderados(Colegio colegio) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tColegio cannot be resolved to a type\n");
	}
	
	public static Apoderado[] buscarApoderados() {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tApoderado cannot be resolved to a type\n");
	}
	
	/**
	 * The name comes first and the Curso second, the reverse of the order used in buscarCurso
	 * below.
	 */
	public static Asignatura buscarAsignatura(unnamed.String nombre, Curso curso) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tString cannot be resolved to a type\n");
	}
	
	/**
	 * The Curso and Profesor overloads are ambiguous for a bare null argument.
	 */
	public static Asignatura[] buscarAsignaturas(Curso curso) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tCurso cannot be resolved to a type\n");
	}
	
	public static Asignatura[] buscarAsignaturas(Profesor profesor) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tProfesor cannot be resolved to a type\n");
	}
	
	public static Asignatura[] buscarAsignaturas() {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tAsignatura cannot be resolved to a type\n");
	}
	
	/**
	 * The boolean asiste is primitive and cannot be null; the call throws before any argument is
	 * read.
	 */
	public static Asistencia buscarAsistencia(Estudiante estudiante, Date fecha, boolean asiste) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tEstudiante cannot be resolved to a type\n");
	}
	
	public static Asistencia[] buscarAsistencias(Estudiante estudiante) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tEstudiante cannot be resolved to a type\n");
	}
	
	public static Asistencia[] buscarAsistencias() {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tAsistencia cannot be resolved to a type\n");
	}
	
	/**
	 * The rbd parameter is of type unnamed.String; the method throws before using it.
	 */
	public static Colegio buscarColegio(unnamed.String rbd) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tString cannot be resolved to a type\n");
	}
	
	public static Colegio[] buscarColegios() {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tColegio cannot be resolved to a type\n");
	}
	
	/**
	 * Takes the year as an int and the school as an unnamed.String rather than a Colegio, unlike
	 * buscarCursos(Colegio); both throw.
	 */
	public static Curso buscarCurso(int anio, unnamed.String colegio) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tString cannot be resolved to a type\n");
	}
	
	public static Curso[] buscarCursos(Colegio colegio) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tColegio cannot be resolved to a type\n");
	}
	
	public static Curso[] buscarCursos() {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tCurso cannot be resolved to a type\n");
	}
	
	public static Estudiante buscarEstudiante(unnamed.String rut) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tString cannot be resolved to a type\n");
	}
	
	public static Estudiante[] buscarEstudiantes() {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tEstudiante cannot be resolved to a type\n");
	}
	
	/**
	 * buscarEstudiantes(Curso) and buscarEstudiantes(Apoderado) need a cast for a null literal.
	 */
	public static Estudiante[] buscarEstudiantes(Curso curso) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tCurso cannot be resolved to a type\n");
	}
	
	public static Estudiante[] buscarEstudiantes(Apoderado apoderado) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tApoderado cannot be resolved to a type\n");
	}
	
	/**
	 * The grade is a primitive double, so 0.0 is the nearest thing to an empty value; no argument
	 * is read before the throw.
	 */
	public static Nota buscarNota(Estudiante estudiante, Asignatura asignatura, double nota) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tEstudiante cannot be resolved to a type\n");
	}
	
	/**
	 * The Estudiante and Asignatura overloads of buscarNotas are ambiguous for a bare null
	 * argument.
	 */
	public static Nota[] buscarNotas(Estudiante estudiante) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tEstudiante cannot be resolved to a type\n");
	}
	
	public static Nota[] buscarNotas(Asignatura asignatura) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tAsignatura cannot be resolved to a type\n");
	}
	
	public static Nota[] buscarNotas() {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tNota cannot be resolved to a type\n");
	}
	
	/**
	 * This looks up by email as buscarApoderado does, with the same parameter type, and it also
	 * ends in an Error.
	 */
	public static Profesor buscarProfesor(unnamed.String email) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tString cannot be resolved to a type\n");
	}
	
	/**
	 * The Curso and Colegio overloads of buscarProfesores need a cast when passed null.
	 */
	public static Profesor[] buscarProfesores(Curso curso) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tCurso cannot be resolved to a type\n");
	}
	
	public static Profesor[] buscarProfesores(Colegio colegio) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tColegio cannot be resolved to a type\n");
	}
	
	/**
	 * Like every lookup here, this no-argument form throws instead of returning an array, so no
	 * caller gets an empty array either.
	 */
	public static Profesor[] buscarProfesores() {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tProfesor cannot be resolved to a type\n");
	}
	
	
}
