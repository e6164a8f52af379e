/*
 * Builds, for one guardian, a map from each of their students to the activities of every subject
 * in that student's course. It then serializes that map to XML with XStream and derives the other
 * requested formats from the XML. The constructor does all lookups through Search, so the data is
 * fixed when the object is built, and generar only formats it. generar writes the XML to disk
 * first because the HTML, XLSX and DOCX transforms read that file. setXStream must run on the
 * XStream instance before toXML so its aliases and omitted fields take effect.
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

public class ReportePlanificaciones {

	
	/**
	 * Keyed by student, then by subject; each value is whatever Search.buscarActividades returned
	 * for that subject, stored as is, null included.
	 */
	private HashMap<Estudiante,HashMap<Asignatura,Actividad[]>> planificaciones;
	/**
	 * Used only to pick students and to name output files; setXStream drops this field, so the XML
	 * root holds only planificaciones.
	 */
	private Apoderado apoderado;
	
	public ReportePlanificaciones(Apoderado apoderado){
		this.apoderado = apoderado;
		
		planificaciones = new HashMap<Estudiante,HashMap<Asignatura,Actividad[]>>();
		
		// Every course and every student in it is scanned, so a guardian's children in different
		// courses all land in the map; a null array just skips that level.
		Curso[] cursos = Search.buscarCursos();
		if(cursos != null)
			for(Curso c : cursos){
				Estudiante[] estudiantes = Search.buscarEstudiantes(c);
				
				if(estudiantes != null)
					for(Estudiante e : estudiantes){
						// A student is included when the student's guardian reference equals the
						// given guardian, so the match depends on that class's equals.
						if(e.getApoderado_id_fk().equals(apoderado)){
				
							HashMap<Asignatura,Actividad[]> map = new HashMap<Asignatura,Actividad[]>();
							
							// Subjects come from the student's course, so siblings in the same
							// course get separately built but identical subject maps.
							Asignatura[] asignaturas = Search.buscarAsignaturas(c);
														
							if(asignaturas != null)
								for(Asignatura asignatura : asignaturas){
									Actividad[] actividades = Search.buscarActividades(asignatura);
									map.put(asignatura, actividades);
								}
							
							planificaciones.put(e, map);
						}
					}
			}
	}
	
	/**
	 * Returns a map from format name ("xml", "json", "html", "xlsx", "docx") to content for each
	 * true flag; xslPath is the folder holding the stylesheets. If a file cannot be opened or a
	 * transform fails, the stack trace is printed and the entries gathered so far are returned.
	 */
	public HashMap<String,String> generar(File xslPath, boolean xml, boolean json, boolean html, boolean xlsx, boolean docx){
		HashMap<String,String> reporte = new HashMap<String,String>();
		
		XStream xstream = new XStream();
		this.setXStream(xstream);
		// NO_REFERENCES writes a repeated object in full each time instead of as a path reference,
		// which keeps the XML plain for XSL and JSON; in this mode XStream cannot write a cycle,
		// so the omitted back-collections matter.
		xstream.setMode(XStream.NO_REFERENCES);
		String xmlResult = xstream.toXML(this);
		PrintWriter out;
		
		try {
			// Names carry the guardian's RUT so different guardians' reports do not overwrite each
			// other; paths are relative to the working directory, and a missing folder makes
			// PrintWriter throw FileNotFoundException.
			out = new PrintWriter("files/reportes/reportePlanificaciones/" + apoderado.getRut() + "-Planificaciones.xml");
			out.println(xmlResult);
			out.close();

			if(json){
				out = new PrintWriter("files/reportes/reportePlanificaciones/" + apoderado.getRut() + "-Planificaciones.json");
				// JSON is converted from the in-memory XML string with org.json; the written file
				// is then read back for the result.
				String jsonResult = XML.toJSONObject(xmlResult).toString();
				out.println(jsonResult);
				out.close();
				
				reporte.put("json", Utilities.readFile("files/reportes/reportePlanificaciones/" + apoderado.getRut() + "-Planificaciones.json"));
			}
			
			if(html){
				XslTransformer.transform(xslPath.getPath() + "/toHtmlPlanificaciones.xsl", 
						"files/reportes/reportePlanificaciones/" + apoderado.getRut() + "-Planificaciones.xml",
						"files/reportes/reportePlanificaciones/" + apoderado.getRut() + "-Planificaciones.html");

				reporte.put("html", Utilities.readFile("files/reportes/reportePlanificaciones/" + apoderado.getRut() + "-Planificaciones.html"));
			}
			
			if(xlsx){
				XslTransformer.transform(xslPath.getPath() + "/toExcelPlanificaciones.xsl", 
						"files/reportes/reportePlanificaciones/" + apoderado.getRut() + "-Planificaciones.xml",
						"files/reportes/reportePlanificaciones/" + apoderado.getRut() + "-Planificaciones.xlsx");
				
				reporte.put("xlsx", Utilities.readFile("files/reportes/reportePlanificaciones/" + apoderado.getRut() + "-Planificaciones.xlsx"));
			}
			
			if(docx){
				XslTransformer.transform(xslPath.getPath() + "/toWordPlanificaciones.xsl", 
						"files/reportes/reportePlanificaciones/" + apoderado.getRut() + "-Planificaciones.xml",
						"files/reportes/reportePlanificaciones/" + apoderado.getRut() + "-Planificaciones.docx");

				reporte.put("docx", Utilities.readFile("files/reportes/reportePlanificaciones/" + apoderado.getRut() + "-Planificaciones.docx"));
			}
			
			// The XML is deleted only after the transforms, because each transform reads it.
			if(!xml){
				File deleteFile = new File("files/reportes/reportePlanificaciones/" + apoderado.getRut() + "-Planificaciones.xml");
				deleteFile.delete();
			}
			else{
				reporte.put("xml", xmlResult);
			}
		} catch (FileNotFoundException | TransformerException e) {
			e.printStackTrace();
		}
		
		return reporte;
	}
	
	/**
	 * Aliases replace fully qualified class names with short element names. omitField drops keys,
	 * the ORM adapter and collection fields that point back up the graph, and also this report's
	 * apoderado field. The report class has no alias, so its full name becomes the root element.
	 */
	public void	setXStream(XStream xstream){		
		xstream.alias("Actividad", orm.Actividad.class);
		xstream.alias("Anotacion", orm.Anotacion.class);
		xstream.alias("Apoderado", orm.Apoderado.class);
		xstream.alias("Asignatura", orm.Asignatura.class);
		xstream.alias("Asistencia", orm.Asistencia.class);
		xstream.alias("Colegio", orm.Colegio.class);
		xstream.alias("Curso", orm.Curso.class);
		xstream.alias("Estudiante", orm.Estudiante.class);
		xstream.alias("Nota", orm.Nota.class);
		xstream.alias("Profesor", orm.Profesor.class);

		
		//Actividad
		xstream.omitField(orm.Actividad.class, "id_pk");
		xstream.omitField(orm.Actividad.class, "_ormAdapter");
		
		//Anotacion
		xstream.omitField(orm.Anotacion.class, "id_pk");
		xstream.omitField(orm.Anotacion.class, "_ormAdapter");
		
		//Apoderado
		xstream.omitField(orm.Apoderado.class, "id_pk");
		xstream.omitField(orm.Apoderado.class, "colegio_id_fk");
		xstream.omitField(orm.Apoderado.class, "ORM_estudiante");
		xstream.omitField(orm.Apoderado.class, "_ormAdapter");
		xstream.omitField(orm.Apoderado.class, "estudiante");
		
		//Asignatura
		xstream.omitField(orm.Asignatura.class, "id_pk");
		xstream.omitField(orm.Asignatura.class, "_ormAdapter");
		xstream.omitField(orm.Asignatura.class, "ORM_actividad");
		xstream.omitField(orm.Asignatura.class, "ORM_nota");
		xstream.omitField(orm.Asignatura.class, "actividad");
		xstream.omitField(orm.Asignatura.class, "nota");
		
		//Asistencia
		xstream.omitField(orm.Asistencia.class, "id_pk");
		xstream.omitField(orm.Asistencia.class, "_ormAdapter");
		
		//Colegio
		xstream.omitField(orm.Colegio.class, "id_pk");
		xstream.omitField(orm.Colegio.class, "_ormAdapter");
		xstream.omitField(orm.Colegio.class, "ORM_curso");
		xstream.omitField(orm.Colegio.class, "ORM_apoderado");
		xstream.omitField(orm.Colegio.class, "ORM_profesor");
		xstream.omitField(orm.Colegio.class, "curso");
		xstream.omitField(orm.Colegio.class, "apoderado");
		xstream.omitField(orm.Colegio.class, "profesor");
		
		//Curso
		xstream.omitField(orm.Curso.class, "id_pk");
		xstream.omitField(orm.Curso.class, "_ormAdapter");
		xstream.omitField(orm.Curso.class, "ORM_asignatura");
		xstream.omitField(orm.Curso.class, "ORM_estudiante");		
		xstream.omitField(orm.Curso.class, "asignatura");
		xstream.omitField(orm.Curso.class, "estudiante");		
		
		//Estudiante
		xstream.omitField(orm.Estudiante.class, "id_pk");
		xstream.omitField(orm.Estudiante.class, "_ormAdapter");
		xstream.omitField(orm.Estudiante.class, "ORM_anotacion");
		xstream.omitField(orm.Estudiante.class, "ORM_nota");
		xstream.omitField(orm.Estudiante.class, "ORM_asistencia");
		xstream.omitField(orm.Estudiante.class, "anotacion");
		xstream.omitField(orm.Estudiante.class, "nota");
		xstream.omitField(orm.Estudiante.class, "asistencia");
		
		//Nota
		xstream.omitField(orm.Nota.class, "id_pk");
		xstream.omitField(orm.Nota.class, "_ormAdapter");
		
		//Profesor
		xstream.omitField(orm.Profesor.class, "id_pk");
		xstream.omitField(orm.Profesor.class, "_ormAdapter");
		xstream.omitField(orm.Profesor.class, "ORM_asignatura");
		xstream.omitField(orm.Profesor.class, "ORM_anotacion");
		xstream.omitField(orm.Profesor.class, "asignatura");
		xstream.omitField(orm.Profesor.class, "anotacion");
		
		//ReportePlanificaciones
		xstream.omitField(logica.reportes.ReportePlanificaciones.class, "apoderado");
		
	}
}
