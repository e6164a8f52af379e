/*
 * Exposes search operations over the school entities as a JAX-WS service. Each operation forwards
 * directly to a static method of logica.Search and returns its result unchanged. Every entity has
 * a single-result search by identifying values and an unfiltered list of all; most also have lists
 * filtered by a related entity or field. Unlike ExNihiloService, entity arguments here reach
 * Search as decoded from the request, with no enSesion lookup. Overloads in Search are published
 * under distinct operation names, such as buscarCursosPorColegio and buscarCursos.
 */
package com.solvivio.api;

import java.util.Date;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import logica.Search;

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

/**
 * Service made for searching objects
 * 
 */
@WebService(serviceName = "SearchService")
public class SearchService
{
	/**
	 * A colegio is located by nombre, while apoderados, estudiantes and profesores are located by
	 * rut.
	 */
	@WebMethod(operationName = "buscarColegio")
	public Colegio buscarColegio(@WebParam(name = "nombre") String nombre)
	{
		return Search.buscarColegio(nombre);
	}

	@WebMethod(operationName = "buscarColegios")
	public Colegio[] buscarColegios()
	{
		return Search.buscarColegios();
	}

	/**
	 * Only nivel and letra are sent; no colegio is part of this lookup.
	 */
	@WebMethod(operationName = "buscarCurso")
	public Curso buscarCurso(@WebParam(name = "nivel") int nivel, @WebParam(name = "letra") String letra)
	{
		return Search.buscarCurso(nivel, letra);
	}

	/**
	 * Calls the Search.buscarCursos overload that takes a Colegio, passing the colegio object as
	 * the client sent it.
	 */
	@WebMethod(operationName = "buscarCursosPorColegio")
	public Curso[] buscarCursosPorColegio(@WebParam(name = "colegio") Colegio colegio)
	{
		return Search.buscarCursos(colegio);
	}
	
	@WebMethod(operationName = "buscarCursos")
	public Curso[] buscarCursos()
	{
		return Search.buscarCursos();
	}

	@WebMethod(operationName = "buscarApoderado")
	public Apoderado buscarApoderado(@WebParam(name = "rut") String rut)
	{
		return Search.buscarApoderado(rut);
	}

	@WebMethod(operationName = "buscarApoderadosPorColegio")
	public Apoderado[] buscarApoderadosPorColegio(@WebParam(name = "colegio") Colegio colegio)
	{
		return Search.buscarApoderados(colegio);
	}
	
	@WebMethod(operationName = "buscarApoderados")
	public Apoderado[] buscarApoderados()
	{
		return Search.buscarApoderados();
	}

	@WebMethod(operationName = "buscarEstudiante")
	public Estudiante buscarEstudiante(@WebParam(name = "rut") String rut)
	{
		return Search.buscarEstudiante(rut);
	}

	/**
	 * Both estudiante list searches map onto Search.buscarEstudiantes. Java picks the overload
	 * from the argument's static type, Curso here and Apoderado below.
	 */
	@WebMethod(operationName = "buscarEstudiantesPorCurso")
	public Estudiante[] buscarEstudiantesPorCurso(@WebParam(name = "curso") Curso curso)
	{
		return Search.buscarEstudiantes(curso);
	}

	@WebMethod(operationName = "buscarEstudiantesPorApoderado")
	public Estudiante[] buscarEstudiantesPorApoderado(@WebParam(name = "apoderado") Apoderado apoderado)
	{
		return Search.buscarEstudiantes(apoderado);
	}
	
	@WebMethod(operationName = "buscarEstudiantes")
	public Estudiante[] buscarEstudiantes()
	{
		return Search.buscarEstudiantes();
	}

	/**
	 * All three values are forwarded. asistio is a primitive boolean, so it is always part of what
	 * Search receives and cannot be null.
	 */
	@WebMethod(operationName = "buscarAsistencia")
	public Asistencia buscarAsistencia(@WebParam(name = "estudiante") Estudiante estudiante, @WebParam(name = "dia") Date dia,
			@WebParam(name = "asistio") boolean asistio)
	{
		return Search.buscarAsistencia(estudiante, dia, asistio);
	}

	@WebMethod(operationName = "buscarAsistenciasPorEstudiante")
	public Asistencia[] buscarAsistenciasPorEstudiante(@WebParam(name = "estudiante") Estudiante estudiante)
	{
		return Search.buscarAsistencias(estudiante);
	}

	@WebMethod(operationName = "buscarAsistencias")
	public Asistencia[] buscarAsistencias()
	{
		return Search.buscarAsistencias();
	}

	/**
	 * valor is forwarded as a primitive double together with the estudiante and the asignatura.
	 */
	@WebMethod(operationName = "buscarNota")
	public Nota buscarNota(@WebParam(name = "estudiante") Estudiante estudiante, @WebParam(name = "asignatura") Asignatura asignatura,
			@WebParam(name = "valor") double valor)
	{
		return Search.buscarNota(estudiante, asignatura, valor);
	}

	@WebMethod(operationName = "buscarNotasPorEstudiante")
	public Nota[] buscarNotasPorEstudiante(@WebParam(name = "estudiante") Estudiante estudiante)
	{
		return Search.buscarNotas(estudiante);
	}
	
	@WebMethod(operationName = "buscarNotasPorAsignatura")
	public Nota[] buscarNotasPorAsignatura(@WebParam(name = "asignatura") Asignatura asignatura)
	{
		return Search.buscarNotas(asignatura);
	}
	
	@WebMethod(operationName = "buscarNotas")
	public Nota[] buscarNotas()
	{
		return Search.buscarNotas();
	}
	
	/**
	 * Four values identify an anotacion here, including the full descripcion text and the
	 * primitive positiva flag.
	 */
	@WebMethod(operationName = "buscarAnotacion")
	public Anotacion buscarAnotacion(@WebParam(name = "estudiante") Estudiante estudiante,
			@WebParam(name = "profesor") Profesor profesor, @WebParam(name = "descripcion") String descripcion,
			@WebParam(name = "positiva") boolean positiva)
	{
		return Search.buscarAnotacion(estudiante, profesor, descripcion, positiva);
	}
	
	@WebMethod(operationName = "buscarAnotacionesPorEstudiante")
	public Anotacion[] buscarAnotacionesPorEstudiante(@WebParam(name = "estudiante") Estudiante estudiante)
	{
		return Search.buscarAnotaciones(estudiante);
	}
	
	@WebMethod(operationName = "buscarAnotacionesPorProfesor")
	public Anotacion[] buscarAnotacionesPorProfesor(@WebParam(name = "profesor") Profesor profesor)
	{
		return Search.buscarAnotaciones(profesor);
	}
	
	@WebMethod(operationName = "buscarAnotaciones")
	public Anotacion[] buscarAnotaciones()
	{
		return Search.buscarAnotaciones();
	}
	
	@WebMethod(operationName = "buscarProfesor")
	public Profesor buscarProfesor(@WebParam(name = "rut") String rut)
	{
		return Search.buscarProfesor(rut);
	}
	
	/**
	 * This operation and buscarProfesoresPorColegio reach two Search.buscarProfesores overloads,
	 * chosen at compile time by Curso versus Colegio.
	 */
	@WebMethod(operationName = "buscarProfesoresPorCurso")
	public Profesor[] buscarProfesoresPorCurso(@WebParam(name = "curso") Curso curso)
	{
		return Search.buscarProfesores(curso);
	}
	
	@WebMethod(operationName = "buscarProfesoresPorColegio")
	public Profesor[] buscarProfesoresPorColegio(@WebParam(name = "colegio") Colegio colegio)
	{
		return Search.buscarProfesores(colegio);
	}
	
	@WebMethod(operationName = "buscarProfesores")
	public Profesor[] buscarProfesores()
	{
		return Search.buscarProfesores();
	}
	
	/**
	 * An asignatura is looked up by nombre together with a curso, and both are forwarded in that
	 * order.
	 */
	@WebMethod(operationName = "buscarAsignatura")
	public Asignatura buscarAsignatura(@WebParam(name = "nombre") String nombre, @WebParam(name = "curso") Curso curso)
	{
		return Search.buscarAsignatura(nombre, curso);
	}
	
	@WebMethod(operationName = "buscarAsignaturasPorCurso")
	public Asignatura[] buscarAsignaturasPorCurso(@WebParam(name = "curso") Curso curso)
	{
		return Search.buscarAsignaturas(curso);
	}
	
	@WebMethod(operationName = "buscarAsignaturasPorProfesor")
	public Asignatura[] buscarAsignaturasPorProfesor(@WebParam(name = "profesor") Profesor profesor)
	{
		return Search.buscarAsignaturas(profesor);
	}
	
	@WebMethod(operationName = "buscarAsignaturas")
	public Asignatura[] buscarAsignaturas()
	{
		return Search.buscarAsignaturas();
	}
	
	@WebMethod(operationName = "buscarActividad")
	public Actividad buscarActividad(@WebParam(name = "asignatura") Asignatura asignatura,
			@WebParam(name = "fecha") Date fecha, @WebParam(name = "tipo") String tipo)
	{
		return Search.buscarActividad(asignatura, fecha, tipo);
	}
	
	@WebMethod(operationName = "buscarActividadesPorAsignatura")
	public Actividad[] buscarActividadesPorAsignatura(@WebParam(name = "asignatura") Asignatura asignatura)
	{
		return Search.buscarActividades(asignatura);
	}
	
	/**
	 * buscarActividades is overloaded on Asignatura, Date and String. This operation and the next
	 * select the Date and String forms through their parameter types.
	 */
	@WebMethod(operationName = "buscarActividadesPorFecha")
	public Actividad[] buscarActividadesPorFecha(@WebParam(name = "fecha") Date fecha)
	{
		return Search.buscarActividades(fecha);
	}
	
	@WebMethod(operationName = "buscarActividadesPorTipo")
	public Actividad[] buscarActividadesPorTipo(@WebParam(name = "tipo") String tipo)
	{
		return Search.buscarActividades(tipo);
	}
	
	/**
	 * This is the unfiltered form. Like the other no-argument operations, it returns the array
	 * Search produces, with no paging or filtering here.
	 */
	@WebMethod(operationName = "buscarActividades")
	public Actividad[] buscarActividades()
	{
		return Search.buscarActividades();
	}
}
