/*
 * Gathers, for every guardian that Search returns, each of their students' grades, annotations and
 * per-subject activities. It serializes the whole guardian-to-report map to XML with XStream and
 * derives any other requested formats from that XML. The XML file is always written first, because
 * the JSON step converts its string and the XSL transforms read the file from disk. The file is
 * deleted at the end only when XML was not requested. generar returns the text of each produced
 * format, keyed by format name.
 */
package logica.reportes;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.xml.transform.TransformerException;

import logica.Search;
import logica.Utilities;

import org.json.XML;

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

public class ReporteApoderado {
	private HashMap<Estudiante, Nota[]> notas;
	/**
	 * Nested map from each subject of the student's course to that subject's activities.
	 */
	private HashMap<Estudiante, HashMap<Asignatura, Actividad[]>> planificaciones;
	private HashMap<Estudiante, Anotacion[]> anotaciones;

	public ReporteApoderado(Apoderado apoderado) {
		this.notas = new HashMap<Estudiante, Nota[]>();
		this.planificaciones = new HashMap<Estudiante, HashMap<Asignatura, Actividad[]>>();
		this.anotaciones = new HashMap<Estudiante, Anotacion[]>();
		// If no students are found, all three maps stay empty; a student whose course yields no
		// subjects gets no planificaciones entry.
		Estudiante[] estudiantes = Search.buscarEstudiantes(apoderado);
		if (estudiantes != null) {
			for (Estudiante estudiante : estudiantes) {
				notas.put(estudiante, Search.buscarNotas(estudiante));

				anotaciones.put(estudiante, Search.buscarAnotaciones(estudiante));

				Asignatura[] asignaturas = Search.buscarAsignaturas(estudiante.getCurso_id_fk());
				if (asignaturas != null) {
					for (Asignatura asignatura : asignaturas) {
						// The inner map is created on a student's first subject and reused for the
						// rest, so each student ends with one map holding all course subjects.
						if (planificaciones.containsKey(estudiante)) {
							Actividad[] actividades = Search.buscarActividades(asignatura);
							planificaciones.get(estudiante).put(asignatura, actividades);
						} else {
							HashMap<Asignatura, Actividad[]> temp = new HashMap<>();
							Actividad[] actividades = Search.buscarActividades(asignatura);
							temp.put(asignatura, actividades);
							planificaciones.put(estudiante, temp);
						}
					}
				}
			}
		}
	}

	public static HashMap<String, String> generar(File xslPath, boolean xml, boolean json, boolean html, boolean xlsx,
			boolean docx) {
		HashMap<String, String> reportes = new HashMap<>();
		XStream xstream = new XStream();
		// NO_REFERENCES writes a repeated object in full rather than as a reference path, which
		// keeps the XML plain for the JSON and XSL steps. XStream fails on a cycle in this mode,
		// so the object graph left after setXStream's omissions must be acyclic.
		xstream.setMode(XStream.NO_REFERENCES);

		setXStream(xstream);

		HashMap<Apoderado, ReporteApoderado> reporte = new HashMap<Apoderado, ReporteApoderado>();
		Apoderado[] apoderados = Search.buscarApoderados();
		if (apoderados != null) {
			for (Apoderado apoderado : apoderados) {
				reporte.put(apoderado, new ReporteApoderado(apoderado));
			}
		}
		// One document holds every guardian, each as a map key with its report as the value.
		String xmlResult = xstream.toXML(reporte);
		try {
			PrintWriter outXml = new PrintWriter("files/reportes/reporteApoderado/reporteGeneral.xml");
			outXml.println(xmlResult);
			outXml.close();

			// org.json converts the XML string, so the JSON structure mirrors the XML elements
			// rather than the Java objects.
			if (json) {
				PrintWriter outJson = new PrintWriter("files/reportes/reporteApoderado/reporteGeneral.json");
				String jsonResult = XML.toJSONObject(xmlResult).toString();
				reportes.put("json", jsonResult);

				outJson.println(jsonResult);
				outJson.close();
			}

			// Each transform reads the XML file from disk, so these steps must stay after
			// outXml.close().
			if (html) {
				XslTransformer.transform(xslPath.getPath() + "/toHtmlReporteGeneral.xsl",
						"files/reportes/reporteApoderado/reporteGeneral.xml",
						"files/reportes/reporteApoderado/reporteGeneral.html");
				reportes.put("html", Utilities.readFile("files/reportes/reporteApoderado/reporteGeneral.html"));
			}

			if (xlsx) {
				XslTransformer.transform(xslPath.getPath() + "/toExcelReporteGeneral.xsl",
						"files/reportes/reporteApoderado/reporteGeneral.xml",
						"files/reportes/reporteApoderado/reporteGeneral.xlsx");
				// readFile joins lines without line breaks, so the stored value is the file's text
				// with its newlines removed.
				reportes.put("xlsx", Utilities.readFile("files/reportes/reporteApoderado/reporteGeneral.xlsx"));
			}

			if (docx) {
				XslTransformer.transform(xslPath.getPath() + "/toWordReporteGeneral.xsl",
						"files/reportes/reporteApoderado/reporteGeneral.xml",
						"files/reportes/reporteApoderado/reporteGeneral.docx");
				reportes.put("docx", Utilities.readFile("files/reportes/reporteApoderado/reporteGeneral.docx"));
			}
			// The XML file is deleted only after every transform has used it; when xml is true,
			// its contents are returned instead.
			if (!xml) {
				File deleteFile = new File("files/reportes/reporteApoderado/reporteGeneral.xml");
				deleteFile.delete();
			} else {
				reportes.put("xml", Utilities.readFile("files/reportes/reporteApoderado/reporteGeneral.xml"));
			}
		} catch (FileNotFoundException | TransformerException e) {
			e.printStackTrace();
		}

		return reportes;
	}

	/**
	 * Aliases give the ORM classes short element names in place of fully qualified class names.
	 * omitField drops id_pk and _ormAdapter from all ten classes, plus the ORM collection fields
	 * of the classes that have them, so the output carries plain attributes and the links held in
	 * the report maps.
	 */
	public static void setXStream(XStream xstream) {
		xstream.alias("Actividad", Actividad.class);
		xstream.alias("Anotacion", Anotacion.class);
		xstream.alias("Apoderado", Apoderado.class);
		xstream.alias("Asignatura", Asignatura.class);
		xstream.alias("Asistencia", Asistencia.class);
		xstream.alias("Colegio", Colegio.class);
		xstream.alias("Curso", Curso.class);
		xstream.alias("Estudiante", Estudiante.class);
		xstream.alias("Nota", Nota.class);
		xstream.alias("Profesor", Profesor.class);

		xstream.omitField(Actividad.class, "id_pk");
		xstream.omitField(Actividad.class, "_ormAdapter");

		xstream.omitField(Anotacion.class, "id_pk");
		xstream.omitField(Anotacion.class, "_ormAdapter");

		xstream.omitField(Apoderado.class, "id_pk");
		// Dropping colegio_id_fk keeps the school out of each guardian key's XML.
		xstream.omitField(Apoderado.class, "colegio_id_fk");
		xstream.omitField(Apoderado.class, "ORM_estudiante");
		xstream.omitField(Apoderado.class, "_ormAdapter");
		xstream.omitField(Apoderado.class, "estudiante");

		xstream.omitField(Asignatura.class, "id_pk");
		xstream.omitField(Asignatura.class, "_ormAdapter");
		xstream.omitField(Asignatura.class, "ORM_actividad");
		xstream.omitField(Asignatura.class, "ORM_nota");
		xstream.omitField(Asignatura.class, "actividad");
		xstream.omitField(Asignatura.class, "nota");

		xstream.omitField(Asistencia.class, "id_pk");
		xstream.omitField(Asistencia.class, "_ormAdapter");

		xstream.omitField(Colegio.class, "id_pk");
		xstream.omitField(Colegio.class, "_ormAdapter");
		xstream.omitField(Colegio.class, "ORM_curso");
		xstream.omitField(Colegio.class, "ORM_apoderado");
		xstream.omitField(Colegio.class, "ORM_profesor");
		xstream.omitField(Colegio.class, "curso");
		xstream.omitField(Colegio.class, "apoderado");
		xstream.omitField(Colegio.class, "profesor");

		xstream.omitField(Curso.class, "id_pk");
		xstream.omitField(Curso.class, "_ormAdapter");
		xstream.omitField(Curso.class, "ORM_asignatura");
		xstream.omitField(Curso.class, "ORM_estudiante");
		xstream.omitField(Curso.class, "asignatura");
		xstream.omitField(Curso.class, "estudiante");

		xstream.omitField(Estudiante.class, "id_pk");
		xstream.omitField(Estudiante.class, "_ormAdapter");
		xstream.omitField(Estudiante.class, "ORM_anotacion");
		xstream.omitField(Estudiante.class, "ORM_nota");
		xstream.omitField(Estudiante.class, "ORM_asistencia");
		xstream.omitField(Estudiante.class, "anotacion");
		xstream.omitField(Estudiante.class, "nota");
		xstream.omitField(Estudiante.class, "asistencia");

		xstream.omitField(Nota.class, "id_pk");
		xstream.omitField(Nota.class, "_ormAdapter");

		xstream.omitField(Profesor.class, "id_pk");
		xstream.omitField(Profesor.class, "_ormAdapter");
		// Profesor loses its subject and annotation collections, so a teacher reached from a
		// student's data serializes only its own attributes.
		xstream.omitField(Profesor.class, "ORM_asignatura");
		xstream.omitField(Profesor.class, "ORM_anotacion");
		xstream.omitField(Profesor.class, "asignatura");
		xstream.omitField(Profesor.class, "anotacion");
	}

}
