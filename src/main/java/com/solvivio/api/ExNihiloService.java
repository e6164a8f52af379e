/*
 * Exposes create, modify and delete operations for each school entity as one JAX-WS web service,
 * plus the bulk calls fill and deleteAll. Each crear, modificar and eliminar operation forwards to
 * the static method of the same name in logica.ExNihilo and returns its boolean unchanged. Before
 * forwarding, every entity argument decoded from the request is swapped through enSesion for the
 * instance with the same id in the current persistence session. The logic layer therefore works on
 * session-bound objects rather than on detached client copies. Plain values such as names, ruts,
 * dates and numbers pass through untouched.
 */
package com.solvivio.api;

import java.util.Date;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import orm.Actividad;
import orm.Anotacion;
import orm.Apoderado;
import orm.Asignatura;
import orm.Asistencia;
import orm.Colegio;
import orm.ColegioPersistentManager;
import orm.Curso;
import orm.Estudiante;
import orm.Nota;
import orm.Profesor;

/**
 * The service that creates, modifies and deletes ALL types of objects.
 * 
 */
@WebService(serviceName = "ColegioApiServic3e")
public class ExNihiloService
{

	@WebMethod(operationName = "crearColegio")
	public boolean crearColegio(@WebParam(name = "nombre") String nombre)
	{
		return logica.ExNihilo.crearColegio(nombre);
	}

	/**
	 * The colegio is resolved by its id before the call. Any other field values the client put in
	 * its copy are not read by that lookup, so only nombre carries the requested change.
	 */
	@WebMethod(operationName = "modificarColegio")
	public boolean modificarColegio(@WebParam(name = "colegio") Colegio colegio, @WebParam(name = "nombre") String nombre)
	{
		return logica.ExNihilo.modificarColegio(enSesion(colegio), nombre);
	}

	@WebMethod(operationName = "eliminarColegio")
	public boolean eliminarColegio(@WebParam(name = "colegio") Colegio colegio)
	{
		return logica.ExNihilo.eliminarColegio(enSesion(colegio));
	}
	
	/**
	 * nivel is a primitive int and cannot arrive as null. The colegio may be null, in which case
	 * enSesion hands null on to the logic layer.
	 */
	@WebMethod(operationName = "crearCurso")
	public boolean crearCurso(@WebParam(name = "nivel") int nivel, @WebParam(name = "letra") String letra,	@WebParam(name = "colegio") Colegio colegio)
	{
		return logica.ExNihilo.crearCurso(nivel, letra, enSesion(colegio));
	}

	/**
	 * nivel is boxed as Integer here, unlike in crearCurso, so it may arrive as null along with
	 * letra and colegio. The colegio parameter is published under the capitalised name Colegio, so
	 * clients must send that element name rather than colegio.
	 */
	@WebMethod(operationName = "modificarCurso")
	public boolean modificarCurso(@WebParam(name = "curso") Curso curso, @WebParam(name = "nivel") Integer nivel, @WebParam(name = "letra") String letra, @WebParam(name = "Colegio") Colegio colegio)
	{
		return logica.ExNihilo.modificarCurso(enSesion(curso), nivel, letra, enSesion(colegio));
	}

	@WebMethod(operationName = "eliminarCurso")
	public boolean eliminarCurso(@WebParam(name = "curso") Curso curso)
	{
		return logica.ExNihilo.eliminarCurso(enSesion(curso));
	}

	@WebMethod(operationName = "crearApoderado")
	public boolean crearApoderado(@WebParam(name = "colegio") Colegio colegio, @WebParam(name = "nombre") String nombre,
			@WebParam(name = "rut") String rut)
	{
		return logica.ExNihilo.crearApoderado(enSesion(colegio), nombre, rut);
	}

	@WebMethod(operationName = "modificarApoderado")
	public boolean modificarApoderado(@WebParam(name = "apoderado") Apoderado apoderado, @WebParam(name = "nombre") String nombre,
			@WebParam(name = "rut") String rut)
	{
		return logica.ExNihilo.modificarApoderado(enSesion(apoderado), nombre, rut);
	}

	@WebMethod(operationName = "eliminarApoderado")
	public boolean eliminarApoderado(@WebParam(name = "apoderado") Apoderado apoderado)
	{
		return logica.ExNihilo.eliminarApoderado(enSesion(apoderado));
	}

	/**
	 * The curso and the apoderado are looked up separately, each by its own id. Either one may be
	 * null and is then passed on as null.
	 */
	@WebMethod(operationName = "crearEstudiante")
	public boolean crearEstudiante(@WebParam(name = "nombre") String nombre, @WebParam(name = "rut") String rut,
			@WebParam(name = "curso") Curso curso, @WebParam(name = "apoderado") Apoderado apoderado)
	{
		return logica.ExNihilo.crearEstudiante(nombre, rut, enSesion(curso), enSesion(apoderado));
	}

	/**
	 * Three entity lookups run in argument order before the logic layer is called. If any of them
	 * throws, nothing is forwarded.
	 */
	@WebMethod(operationName = "modificarEstudiante")
	public boolean modificarEstudiante(@WebParam(name = "estudiante") Estudiante estudiante, @WebParam(name = "nombre") String nombre,
			@WebParam(name = "rut") String rut, @WebParam(name = "curso") Curso curso, @WebParam(name = "apoderado") Apoderado apoderado)
	{
		return logica.ExNihilo.modificarEstudiante(enSesion(estudiante), nombre, rut, enSesion(curso), enSesion(apoderado));
	}

	@WebMethod(operationName = "eliminarEstudiante")
	public boolean eliminarEstudiante(@WebParam(name = "estudiante") Estudiante estudiante)
	{
		return logica.ExNihilo.eliminarEstudiante(enSesion(estudiante));
	}

	@WebMethod(operationName = "crearAsistencia")
	public boolean crearAsistencia(@WebParam(name = "dia") Date dia, @WebParam(name = "asistio") boolean asistio,
			@WebParam(name = "estudiante") Estudiante estudiante)
	{
		return logica.ExNihilo.crearAsistencia(dia, asistio, enSesion(estudiante));
	}

	@WebMethod(operationName = "modificarAsistencia")
	public boolean modificarAsistencia(@WebParam(name = "asistencia") Asistencia asistencia, @WebParam(name = "dia") Date dia,
			@WebParam(name = "asistio") Boolean asistio, @WebParam(name = "estudiante") Estudiante estudiante)
	{
		return logica.ExNihilo.modificarAsistencia(enSesion(asistencia), dia, asistio, enSesion(estudiante));
	}

	@WebMethod(operationName = "eliminarAsistencia")
	public boolean eliminarAsistencia(@WebParam(name = "asistencia") Asistencia asistencia)
	{
		return logica.ExNihilo.eliminarAsistencia(enSesion(asistencia));
	}

	/**
	 * valor is a primitive double here but a boxed Double in modificarNota, where it may therefore
	 * be null.
	 */
	@WebMethod(operationName = "crearNota")
	public boolean crearNota(@WebParam(name = "valor") double valor, @WebParam(name = "asignatura") Asignatura asignatura,
			@WebParam(name = "estudiante") Estudiante estudiante)
	{
		return logica.ExNihilo.crearNota(valor, enSesion(asignatura), enSesion(estudiante));
	}

	@WebMethod(operationName = "modificarNota")
	public boolean modificarNota(@WebParam(name = "nota") Nota nota, @WebParam(name = "valor") Double valor,
			@WebParam(name = "asignatura") Asignatura asignatura, @WebParam(name = "estudiante") Estudiante estudiante)
	{
		return logica.ExNihilo.modificarNota(enSesion(nota), valor, enSesion(asignatura), enSesion(estudiante));
	}

	@WebMethod(operationName = "eliminarNota")
	public boolean eliminarNota(@WebParam(name = "nota") Nota nota)
	{
		return logica.ExNihilo.eliminarNota(enSesion(nota));
	}

	@WebMethod(operationName = "crearAnotacion")
	public boolean crearAnotacion(@WebParam(name = "positiva") boolean positiva, @WebParam(name = "descripcion") String descripcion,
			@WebParam(name = "estudiante") Estudiante estudiante, @WebParam(name = "profesor") Profesor profesor)
	{
		return logica.ExNihilo.crearAnotacion(positiva, descripcion, enSesion(estudiante), enSesion(profesor));
	}

	/**
	 * positiva is boxed, so it may be null. The anotacion and both related entities are each
	 * replaced by their session instance.
	 */
	@WebMethod(operationName = "modificarAnotacion")
	public boolean modificarAnotacion(@WebParam(name = "anotacion") Anotacion anotacion, @WebParam(name = "positiva") Boolean positiva,
			@WebParam(name = "descripcion") String descripcion, @WebParam(name = "estudiante") Estudiante estudiante,
			@WebParam(name = "profesor") Profesor profesor)
	{
		return logica.ExNihilo.modificarAnotacion(enSesion(anotacion), positiva, descripcion, enSesion(estudiante), enSesion(profesor));
	}

	@WebMethod(operationName = "eliminarAnotacion")
	public boolean eliminarAnotacion(@WebParam(name = "anotacion") Anotacion anotacion)
	{
		return logica.ExNihilo.eliminarAnotacion(enSesion(anotacion));
	}

	@WebMethod(operationName = "crearProfesor")
	public boolean crearProfesor(@WebParam(name = "colegio") Colegio colegio, @WebParam(name = "nombre") String nombre,
			@WebParam(name = "rut") String rut)
	{
		return logica.ExNihilo.crearProfesor(enSesion(colegio), nombre, rut);
	}

	@WebMethod(operationName = "modificarProfesor")
	public boolean modificarProfesor(@WebParam(name = "profesor") Profesor profesor, @WebParam(name = "nombre") String nombre,
			@WebParam(name = "rut") String rut)
	{
		return logica.ExNihilo.modificarProfesor(enSesion(profesor), nombre, rut);
	}

	@WebMethod(operationName = "eliminarProfesor")
	public boolean eliminarProfesor(@WebParam(name = "profesor") Profesor profesor)
	{
		return logica.ExNihilo.eliminarProfesor(enSesion(profesor));
	}

	@WebMethod(operationName = "crearAsignatura")
	public boolean crearAsignatura(@WebParam(name = "nombre") String nombre, @WebParam(name = "curso") Curso curso,
			@WebParam(name = "profesor") Profesor profesor)
	{
		return logica.ExNihilo.crearAsignatura(nombre, enSesion(curso), enSesion(profesor));
	}

	@WebMethod(operationName = "modificarAsignatura")
	public boolean modificarAsignatura(@WebParam(name = "asignatura") Asignatura asignatura, @WebParam(name = "nombre") String nombre,
			@WebParam(name = "curso") Curso curso, @WebParam(name = "profesor") Profesor profesor)
	{
		return logica.ExNihilo.modificarAsignatura(enSesion(asignatura), nombre, enSesion(curso), enSesion(profesor));
	}

	@WebMethod(operationName = "eliminarAsignatura")
	public boolean eliminarAsignatura(@WebParam(name = "asignatura") Asignatura asignatura)
	{
		return logica.ExNihilo.eliminarAsignatura(enSesion(asignatura));
	}

	@WebMethod(operationName = "crearActividad")
	public boolean crearActividad(@WebParam(name = "fecha") Date fecha, @WebParam(name = "tipo") String tipo,
			@WebParam(name = "asignatura") Asignatura asignatura)
	{
		return logica.ExNihilo.crearActividad(fecha, tipo, enSesion(asignatura));
	}

	@WebMethod(operationName = "modificarActividad")
	public boolean modificarActividad(@WebParam(name = "actividad") Actividad actividad, @WebParam(name = "fecha") Date fecha,
			@WebParam(name = "tipo") String tipo, @WebParam(name = "asignatura") Asignatura asignatura)
	{
		return logica.ExNihilo.modificarActividad(enSesion(actividad), fecha, tipo, enSesion(asignatura));
	}

	@WebMethod(operationName = "eliminarActividad")
	public boolean eliminarActividad(@WebParam(name = "actividad") Actividad actividad)
	{
		return logica.ExNihilo.eliminarActividad(enSesion(actividad));
	}

	/**
	 * Returns true whenever logica.ExNihilo.fill returns, since no result is read from it. An
	 * exception it throws reaches the client instead of a false.
	 */
	@WebMethod(operationName = "fill")
	public boolean fill()
	{
		logica.ExNihilo.fill();
		return true;
	}

	/**
	 * Same shape as fill: true is hard-coded, so a failure shows only as a thrown exception.
	 */
	@WebMethod(operationName = "deleteAll")
	public boolean deleteAll()
	{
		logica.ExNihilo.deleteAll();
		return true;
	}

	/**
	 * The entity of this thread's session that has the id of the copy a client sent back.
	 */
	@SuppressWarnings("unchecked")
	static <T> T enSesion(T entidad)
	{
		// A null reference is returned as null without any lookup, so optional entity arguments
		// pass straight through.
		if (entidad == null)
			return null;
		try {
			// The id is read reflectively through a public getORMID method, which lets one helper
			// serve every entity type. Only this id is taken from the client copy; every other
			// field it carries is ignored.
			Object id = entidad.getClass().getMethod("getORMID").invoke(entidad);
			// get receives the argument's own runtime class, so the result has that class and the
			// unchecked cast to T holds. The id must be an Integer or the cast throws. For
			// example, a Curso sent back with ORMID 7 becomes whatever the session returns for
			// Curso.class and 7.
			return (T) ColegioPersistentManager.instance().getSession().get(entidad.getClass(), (Integer) id);
		} catch (Exception e) {
			// Any reflective or lookup failure, such as a missing getORMID or a non-Integer id, is
			// rethrown unchecked. Service methods therefore need no throws clause, and the failing
			// operation never reaches the logic layer.
			throw new RuntimeException(e);
		}
	}
}
