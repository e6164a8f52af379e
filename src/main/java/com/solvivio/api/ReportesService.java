/*
 * Publishes one JAX-WS operation per report type. Each operation builds the report from
 * logica.reportes and wraps what its generar method returns in a HashMapWrapper. Every operation
 * first confines the client-supplied stylesheet path to the server's files/xslt folder through
 * enCarpetaXslt. Report constructors that take an entity receive it through
 * ExNihiloService.enSesion, so they see the session instance. The format flags xml, json, html,
 * xlsx and docx go to generar unchanged and in that order.
 */
package com.solvivio.api;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import logica.reportes.ReporteApoderado;
import logica.reportes.ReporteApoderadosMasEstudiantes;
import logica.reportes.ReporteAsistenciaBajo;
import logica.reportes.ReporteAsistenciaYNotas;
import logica.reportes.ReporteNotasProfesor;
import logica.reportes.ReportePlanificaciones;
import logica.reportes.ReporteReprobando;

import orm.Apoderado;
import orm.Estudiante;
import orm.Profesor;

/**
 * Operation handler for generating reports.
 * 
 */
@WebService(serviceName = "Reportes")
public class ReportesService
{

	/**
	 * Resolved once, when the class loads, against the process working directory at that moment.
	 * It is normalized so that later prefix checks compare clean paths.
	 */
	private static final Path XSLT = Paths.get("files/xslt").toAbsolutePath().normalize();

	// Las hojas de estilo se leen solo de la carpeta files/xslt del servidor
	private static File enCarpetaXslt(File xslPath)
	{
		// Relative paths resolve against the same working directory as XSLT. normalize collapses .
		// and .. segments before the check, so files/xslt/../otro.xsl becomes a path directly
		// under files and is refused. A null xslPath fails here with a NullPointerException.
		Path ruta = xslPath.toPath().toAbsolutePath().normalize();
		// Path.startsWith compares whole name elements, not characters. A file under files/xslt2
		// therefore does not match files/xslt, while files/xslt/a.xsl does.
		if (!ruta.startsWith(XSLT))
			throw new IllegalArgumentException("xslPath fuera de files/xslt: " + xslPath);
		// The normalized absolute file is returned instead of the client's original, so generar
		// never sees the raw path.
		return ruta.toFile();
	}

	@WebMethod(operationName = "generarReporteApoderado")
	public HashMapWrapper generarReporteApoderado(@WebParam(name = "xslPath") File xslPath, @WebParam(name = "xml") boolean xml,
			@WebParam(name = "json") boolean json, @WebParam(name = "html") boolean html, @WebParam(name = "xlsx") boolean xlsx,
			@WebParam(name = "docx") boolean docx)
	{
		// ReporteApoderado.generar is called statically. The other reports are constructed first
		// and their instance generar is used.
		return new HashMapWrapper(ReporteApoderado.generar(enCarpetaXslt(xslPath), xml, json, html, xlsx, docx));
	}

	@WebMethod(operationName = "generarReporteApoderadosMasEstudiantes")
	public HashMapWrapper generarReporteApoderadosMasEstudiantes(@WebParam(name = "xslPath") File xslPath, @WebParam(name = "xml") boolean xml,
			@WebParam(name = "json") boolean json, @WebParam(name = "html") boolean html, @WebParam(name = "xlsx") boolean xlsx,
			@WebParam(name = "docx") boolean docx)
	{
		ReporteApoderadosMasEstudiantes reporte = new ReporteApoderadosMasEstudiantes();
		return new HashMapWrapper(reporte.generar(enCarpetaXslt(xslPath), xml, json, html, xlsx, docx));
	}

	@WebMethod(operationName = "generarReporteAsistenciaBajo")
	public HashMapWrapper generarReporteAsistenciaBajo(@WebParam(name = "porcentaje") int porcentaje, @WebParam(name = "xslPath") File xslPath,
			@WebParam(name = "xml") boolean xml, @WebParam(name = "json") boolean json, @WebParam(name = "html") boolean html,
			@WebParam(name = "xlsx") boolean xlsx, @WebParam(name = "docx") boolean docx)
	{
		// porcentaje is handed to the constructor as received, with no range check here.
		ReporteAsistenciaBajo reporte = new ReporteAsistenciaBajo(porcentaje);
		return new HashMapWrapper(reporte.generar(enCarpetaXslt(xslPath), xml, json, html, xlsx, docx));
	}

	@WebMethod(operationName = "generarReporteAsistenciaYNotas")
	public HashMapWrapper generarReporteAsistenciaYNotas(@WebParam(name = "estudiante") Estudiante estudiante, @WebParam(name = "xslPath") File xslPath,
			@WebParam(name = "xml") boolean xml, @WebParam(name = "json") boolean json, @WebParam(name = "html") boolean html,
			@WebParam(name = "xlsx") boolean xlsx, @WebParam(name = "docx") boolean docx)
	{
		// The estudiante is looked up before the stylesheet path is checked, so a lookup failure
		// surfaces ahead of a bad path. A null estudiante reaches the constructor as null.
		ReporteAsistenciaYNotas reporte = new ReporteAsistenciaYNotas(ExNihiloService.enSesion(estudiante));
		return new HashMapWrapper(reporte.generar(enCarpetaXslt(xslPath), xml, json, html, xlsx, docx));
	}

	@WebMethod(operationName = "generarReporteNotasProfesor")
	public HashMapWrapper generarReporteNotasProfesor(@WebParam(name = "profesor") Profesor profesor, @WebParam(name = "xslPath") File xslPath,
			@WebParam(name = "xml") boolean xml, @WebParam(name = "json") boolean json, @WebParam(name = "html") boolean html,
			@WebParam(name = "xlsx") boolean xlsx, @WebParam(name = "docx") boolean docx)
	{
		ReporteNotasProfesor reporte = new ReporteNotasProfesor(ExNihiloService.enSesion(profesor));
		return new HashMapWrapper(reporte.generar(enCarpetaXslt(xslPath), xml, json, html, xlsx, docx));
	}

	@WebMethod(operationName = "generarReportePlanificaciones")
	public HashMapWrapper generarReportePlanificaciones(@WebParam(name = "apoderado") Apoderado apoderado, @WebParam(name = "xslPath") File xslPath,
			@WebParam(name = "xml") boolean xml, @WebParam(name = "json") boolean json, @WebParam(name = "html") boolean html,
			@WebParam(name = "xlsx") boolean xlsx, @WebParam(name = "docx") boolean docx)
	{
		ReportePlanificaciones reporte = new ReportePlanificaciones(ExNihiloService.enSesion(apoderado));
		return new HashMapWrapper(reporte.generar(enCarpetaXslt(xslPath), xml, json, html, xlsx, docx));
	}

	@WebMethod(operationName = "generarReporteReprobando")
	public HashMapWrapper generarReporteReprobando(@WebParam(name = "xslPath") File xslPath, @WebParam(name = "xml") boolean xml,
			@WebParam(name = "json") boolean json, @WebParam(name = "html") boolean html, @WebParam(name = "xlsx") boolean xlsx,
			@WebParam(name = "docx") boolean docx)
	{
		ReporteReprobando reporte = new ReporteReprobando();
		return new HashMapWrapper(reporte.generar(enCarpetaXslt(xslPath), xml, json, html, xlsx, docx));
	}

}
