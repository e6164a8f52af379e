/*
 * Builds a report of students whose grade average is below 4.0 and exports it in several formats.
 * The constructor walks each course returned by Search, then each student of that course and each
 * student's grades, and keeps the rounded average of every failing student in a map. generar
 * serializes the whole object with an XStream configured by setXStream and writes the XML to a
 * file under files/reportes/reporteReprobando. JSON is derived from the XML string, while HTML,
 * XLSX and DOCX come from XSL stylesheets that read that file, so the file must exist until every
 * transform has finished.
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

public class ReporteReprobando {

	/**
	 * Maps each failing student to their average, rounded to one decimal. It holds only students
	 * with at least one grade and an average under 4.0. It is the only field of the class, so it
	 * is the entire content XStream serializes.
	 */
	private HashMap<Estudiante, Float> estudiantesRepobando;
	
	/**
	 * Computes the map eagerly, so generar never queries Search and reflects the data as it was at
	 * construction. A null array at any level skips that level.
	 */
	public ReporteReprobando(){
		this.estudiantesRepobando = new HashMap<Estudiante,Float>();
		Curso[] cursos = Search.buscarCursos();
		if (cursos != null){
			for (Curso curso : cursos){
				Estudiante[] estudiantes = Search.buscarEstudiantes(curso);
				if (estudiantes != null){
					for (Estudiante estudiante : estudiantes){
						float promedio = 0f;
						Nota[] notas = Search.buscarNotas(estudiante);
						if (notas != null){
							for (Nota nota : notas){
								promedio += nota.getValor();
							}
							// An empty but non-null grade array makes this 0/0, which is NaN in
							// float. The length check below keeps such students out whatever the
							// rounding turns NaN into.
							promedio = promedio/notas.length;
						}
						// Math.round(float) returns an int, so scaling by 10 and dividing by 10f
						// keeps one decimal. Grades 3.5, 4.0 and 4.2 average 3.9 and are reported,
						// while an average of 3.97 becomes 39.7, rounds to 40 and gives 4.0, which
						// is not below the threshold.
						promedio = Math.round(promedio*10f)/10f;
						// The comparison uses the rounded value, and a student with no grades is
						// never listed. A key already in the map is replaced, as HashMap does.
						if (notas != null && notas.length > 0 && promedio < 4.0f)
							this.estudiantesRepobando.put(estudiante, promedio);
					}
				}
			}
		}
	}
	
	/**
	 * Returns a map from format key (xml, json, html, xlsx, docx) to the report contents, with an
	 * entry for each format whose flag is true. xslPath must be the directory that holds the three
	 * Reprobando stylesheets.
	 */
	public HashMap<String,String> generar(File xslPath, boolean xml, boolean json, boolean html, boolean excel, boolean word) {
		HashMap<String, String> reporte = new HashMap<String, String>();
		// The XStream is local, so setXStream must run on it before toXML; without it, the
		// elements would carry fully qualified class names and every field.
		XStream xstream = new XStream();
		this.setXStream(xstream);
        // NO_REFERENCES writes a repeated object in full each time instead of as a reference path,
        // so the XSL and JSON steps see plain nested elements.
        xstream.setMode(XStream.NO_REFERENCES);
        String xmlResult = xstream.toXML(this);
        
        try {
			// The XML file is written even when xml is false, because the transforms below read it
			// from disk. If the directory is missing, PrintWriter throws FileNotFoundException and
			// the method returns an empty map.
			PrintWriter outXml = new PrintWriter("files/reportes/reporteReprobando/reporteReprobado.xml");
	        outXml.println(xmlResult);
	        outXml.close();
	        
	        if (json){
	        	PrintWriter outJson = new PrintWriter("files/reportes/reporteReprobando/reporteReprobado.json");
				// JSON is built from the in-memory XML string, not from the file, so its keys
				// follow the aliases set in setXStream.
				String jsonResult = XML.toJSONObject(xmlResult).toString();
				outJson.println(jsonResult);
				outJson.close();
				reporte.put("json", jsonResult);
	        }
	        
	        if (html){
				// Passes the stylesheet, the XML file written above and the output path, then
				// reads the produced file back from disk into the map.
				XslTransformer.transform(xslPath.getPath()+"/toHtmlReprobando.xsl", "files/reportes/reporteReprobando/reporteReprobado.xml", "files/reportes/reporteReprobando/reporteReprobando.html");
				reporte.put("html", Utilities.readFile("files/reportes/reporteReprobando/reporteReprobando.html"));
	        }
			
	        if (excel){
	        	XslTransformer.transform(xslPath.getPath()+"/toExcelReprobando.xsl", "files/reportes/reporteReprobando/reporteReprobado.xml", "files/reportes/reporteReprobando/reporteReprobando.xlsx");
				reporte.put("xlsx", Utilities.readFile("files/reportes/reporteReprobando/reporteReprobando.xlsx"));
	        }
			
	        if (word){
	        	XslTransformer.transform(xslPath.getPath()+"/toWordReprobando.xsl", "files/reportes/reporteReprobando/reporteReprobado.xml", "files/reportes/reporteReprobando/reporteReprobando.docx");
				reporte.put("docx", Utilities.readFile("files/reportes/reporteReprobando/reporteReprobando.docx"));
	        }
			
			// Deletion must come after every transform, since each one reads this file. With xml
			// false the file is removed and no xml entry is added.
			if (!xml){
				File deleteFile = new File("files/reportes/reporteReprobando/reporteReprobado.xml");
				deleteFile.delete();
			} else {
				reporte.put("xml", xmlResult);
			}
		} catch (FileNotFoundException | TransformerException e) {
			e.printStackTrace();
		}
        
		return reporte;
	}
		
	/**
	 * Registers short element names for the orm classes and drops every id_pk and _ormAdapter
	 * field. It also drops the relation fields, both the ORM_ ones and their plain counterparts,
	 * so none of them appear in the XML or in anything derived from it.
	 */
	public void setXStream(XStream xstream) {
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
		xstream.omitField(orm.Actividad.class, "id_pk");
		xstream.omitField(orm.Actividad.class, "_ormAdapter");
		xstream.omitField(orm.Anotacion.class, "id_pk");
		xstream.omitField(orm.Anotacion.class, "_ormAdapter");
		xstream.omitField(orm.Apoderado.class, "id_pk");
		xstream.omitField(orm.Apoderado.class, "colegio_id_fk");
		xstream.omitField(orm.Apoderado.class, "ORM_estudiante");
		xstream.omitField(orm.Apoderado.class, "_ormAdapter");
		xstream.omitField(orm.Apoderado.class, "estudiante");
		xstream.omitField(orm.Asignatura.class, "id_pk");
		xstream.omitField(orm.Asignatura.class, "_ormAdapter");
		xstream.omitField(orm.Asignatura.class, "ORM_actividad");
		xstream.omitField(orm.Asignatura.class, "ORM_nota");
		xstream.omitField(orm.Asignatura.class, "actividad");
		xstream.omitField(orm.Asignatura.class, "nota");
		xstream.omitField(orm.Asistencia.class, "id_pk");
		xstream.omitField(orm.Asistencia.class, "_ormAdapter");
		xstream.omitField(orm.Colegio.class, "id_pk");
		xstream.omitField(orm.Colegio.class, "_ormAdapter");
		xstream.omitField(orm.Colegio.class, "ORM_curso");
		xstream.omitField(orm.Colegio.class, "ORM_apoderado");
		xstream.omitField(orm.Colegio.class, "ORM_profesor");
		xstream.omitField(orm.Colegio.class, "curso");
		xstream.omitField(orm.Colegio.class, "apoderado");
		xstream.omitField(orm.Colegio.class, "profesor");
		xstream.omitField(orm.Curso.class, "id_pk");
		xstream.omitField(orm.Curso.class, "_ormAdapter");
		xstream.omitField(orm.Curso.class, "ORM_asignatura");
		xstream.omitField(orm.Curso.class, "ORM_estudiante");
		xstream.omitField(orm.Curso.class, "asignatura");
		xstream.omitField(orm.Curso.class, "estudiante");
		xstream.omitField(orm.Estudiante.class, "id_pk");
		xstream.omitField(orm.Estudiante.class, "_ormAdapter");
		xstream.omitField(orm.Estudiante.class, "ORM_anotacion");
		xstream.omitField(orm.Estudiante.class, "ORM_nota");
		xstream.omitField(orm.Estudiante.class, "ORM_asistencia");
		xstream.omitField(orm.Estudiante.class, "anotacion");
		xstream.omitField(orm.Estudiante.class, "nota");
		xstream.omitField(orm.Estudiante.class, "asistencia");
		xstream.omitField(orm.Nota.class, "id_pk");
		xstream.omitField(orm.Nota.class, "_ormAdapter");
		xstream.omitField(orm.Profesor.class, "id_pk");
		xstream.omitField(orm.Profesor.class, "_ormAdapter");
		xstream.omitField(orm.Profesor.class, "ORM_asignatura");
		xstream.omitField(orm.Profesor.class, "ORM_anotacion");
		xstream.omitField(orm.Profesor.class, "asignatura");
		xstream.omitField(orm.Profesor.class, "anotacion");
	}

}
