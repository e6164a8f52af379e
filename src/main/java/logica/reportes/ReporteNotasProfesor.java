/*
 * Builds a report of the grades in the subjects one teacher teaches, grouped by student, and
 * exports it. The constructor scans every course, keeps the subjects whose teacher equals the
 * given one, and collects that subject's grades for each student of the course. generar serializes
 * the collected map with XStream and writes the XML to disk. It then derives JSON from the XML
 * string, and HTML, XLSX and DOCX from stylesheet transforms over the written file. The teacher
 * supplies the file names but is left out of the serialized output.
 */
package logica.reportes;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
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

public class ReporteNotasProfesor {
	
	/**
	 * Maps each student to their grades from this teacher's subjects in their course; a student
	 * with no such grade has no key.
	 */
	private HashMap<Estudiante, ArrayList<Nota>> lista;
	private Profesor profesor;

	public ReporteNotasProfesor(Profesor profesor){
		lista =new HashMap<Estudiante, ArrayList<Nota>>();
		this.profesor = profesor;
		Curso[] cursos = Search.buscarCursos();
		if(cursos!=null){
			for(Curso c:cursos){
				Asignatura[] asignaturas = Search.buscarAsignaturas(c);
				if(asignaturas!=null){
					for(Asignatura asignatura:asignaturas){
						// Membership is decided by equals on the teacher. A teacher with two
						// subjects in one course adds grades from both to the same student's list,
						// and that course's students and their grades are fetched again for each
						// matching subject.
						if(asignatura.getProfesor_id_fk().equals(profesor)){
							Estudiante[] estudiantes = Search.buscarEstudiantes(c);
							if(estudiantes!=null){
								for(Estudiante estudiante:estudiantes){
									Nota[] notas = Search.buscarNotas(estudiante);
									if(notas!=null){
										for(Nota nota:notas){
											// Keeps only grades of the current subject, so grades
											// from other subjects of the same course are skipped.
											if(nota.getAsignatura_id_fk().equals(asignatura)){
												if(lista.containsKey(estudiante)){
													lista.get(estudiante).add(nota);
												}
												else{
													ArrayList<Nota> temp = new ArrayList<Nota>();
													temp.add(nota);
													lista.put(estudiante, temp);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns a map from format name to content for each requested format. Errors from a missing
	 * folder or a failed transform are printed, and the partly filled map is returned.
	 */
	public HashMap<String, String> generar(File xslPath, boolean xml, boolean json, boolean html, boolean xlsx, boolean docx){
		HashMap<String, String> reporte = new HashMap<String, String>();
		
		XStream xstream=new XStream();
		this.setXStream(xstream);
		xstream.setMode(XStream.NO_REFERENCES);
		String xmlResult=xstream.toXML(this);
		// Converted whether or not json is requested. Because this runs before the try, a failure
		// here is not handled by the catch blocks below.
		String jsonResult = XML.toJSONObject(xmlResult).toString();
		
	
		try {
			//Guardando XML
			PrintWriter outXml = new PrintWriter("files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.xml");
			outXml.println(xmlResult);
			outXml.close();
			
			if(json){
				//Guardando JSON
				PrintWriter outJson = new PrintWriter("files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.json");
				outJson.println(jsonResult);
				outJson.close();
				reporte.put("json",jsonResult);
			}	
			if(html){
				//Guardando HTML
				XslTransformer.transform(xslPath.getPath()+"/toHtmlNotasProfesor.xsl", "files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.xml", "files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.html");
				reporte.put("html", Utilities.readFile("files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.html"));
			}
			if(xlsx){
				//Guardando XLSX
				XslTransformer.transform(xslPath.getPath()+"/toExcelNotasProfesor.xsl", "files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.xml", "files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.xlsx");
				reporte.put("xlsx", Utilities.readFile("files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.xlsx"));
			}
			if(docx){
				//Guardando DOCX
				XslTransformer.transform(xslPath.getPath()+"/toWordNotasProfesor.xsl", "files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.xml", "files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.docx");
				reporte.put("docx",Utilities.readFile("files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.docx"));
			}
			// Deletion must stay after the transforms, which need the file; its result is not
			// checked.
			if(!xml){
				//Eliminar archivo XML
				File deleteFile = new File("files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.xml");
				deleteFile.delete();
			}
			else{
				reporte.put("xml",xmlResult);
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return reporte;
	}
	
	/**
	 * Sets simple element names for the ORM classes and drops key, adapter and related-entity
	 * fields. Because generar uses NO_REFERENCES mode, any field that leads into a cycle must be
	 * omitted here or toXML throws. This must be called before serializing.
	 */
	public void setXStream(XStream xstream) {
	    xstream.alias("Actividad",Actividad.class);
	    xstream.alias("Anotacion",Anotacion.class);
	    xstream.alias("Apoderado",Apoderado.class);
	    xstream.alias("Asignatura",Asignatura.class);
	    xstream.alias("Asistencia",Asistencia.class);
	    xstream.alias("Colegio",Colegio.class);
	    xstream.alias("Curso",Curso.class);
	    xstream.alias("Estudiante",Estudiante.class);
	    xstream.alias("Nota",Nota.class);
	    xstream.alias("Profesor",Profesor.class);
	    xstream.omitField(Actividad.class, "id_pk");
		xstream.omitField(Actividad.class, "_ormAdapter");
		xstream.omitField(Anotacion.class, "id_pk");
		xstream.omitField(Anotacion.class, "_ormAdapter");
		xstream.omitField(Apoderado.class, "id_pk");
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
		xstream.omitField(Profesor.class, "ORM_asignatura");
		xstream.omitField(Profesor.class, "ORM_anotacion");
		xstream.omitField(Profesor.class, "asignatura");
		xstream.omitField(Profesor.class, "anotacion");
		// Leaves lista as the only serialized field of the report object. The teacher's rut is
		// still read in generar to build the file names.
		xstream.omitField(ReporteNotasProfesor.class, "profesor");
	}
	
}
