/*
 * Lists estudiantes whose attendance percentage is at or below a given limit and exports them as a
 * report. The constructor counts each estudiante's Asistencia records across all cursos and stores
 * each qualifying estudiante with a whole-number percentage. generar serializes that map through
 * XStream, with element names and omitted fields set by setXStream and a named map converter. The
 * output is XML and JSON, plus HTML, XLSX and DOCX files made by stylesheets. The XML file is
 * written first because the transforms are given its path, and it is deleted at the end unless XML
 * was requested.
 */
package logica.reportes;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;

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

public class ReporteAsistenciaBajo {
	/**
	 * Maps each qualifying estudiante to its attendance percentage, from 0 to 100.
	 */
	private HashMap<Estudiante, Integer> map = new HashMap<Estudiante, Integer>();
	
	/**
	 * porcentaje is an inclusive upper limit: an estudiante whose percentage equals it is
	 * reported.
	 */
	public ReporteAsistenciaBajo(int porcentaje) {
		Curso[] cursos = Search.buscarCursos();
		
		if(cursos != null) {
			for(Curso curso : cursos) {
				Estudiante[] estudiantes = Search.buscarEstudiantes(curso);
				if(estudiantes != null) {
					for(Estudiante estudiante : estudiantes) {
						Asistencia [] asistenciaList = Search.buscarAsistencias(estudiante); 
						// Float counters keep the division fractional; with int counters any
						// partial attendance would divide to 0.
						float counterTotal = 0;
						float counterAsistio = 0;
						if(asistenciaList != null) {
							for(Asistencia a : asistenciaList) {
								counterTotal++;
								if(a.getAsistio()) {
									counterAsistio++;
								}
							}
						}
						
						// sin asistencias registradas no hay inasistencias
						int porcentajeAsistencia = counterTotal == 0 ? 100 : (int) Math.floor((counterAsistio/counterTotal)*100);
						if(porcentajeAsistencia <= porcentaje) {
							map.put(estudiante, porcentajeAsistencia);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns format name mapped to content for each flag set; xml only decides whether the XML is
	 * returned and kept. On FileNotFoundException or TransformerException the stack trace is
	 * printed and the entries gathered so far are returned.
	 */
	public HashMap<String, String> generar(File xslPath, boolean xml, boolean json, boolean html, boolean xlsx, boolean docx) {
		HashMap<String, String> reporte = new HashMap<String, String>();
		XStream xstream = new XStream();
		setXStream(xstream);
		xstream.setMode(XStream.NO_REFERENCES);

		// Each map entry is written as an Atribute element with an Estudiante child for the key
		// and a PorcentajeAsistencia child for the value, so the stylesheets and the JSON see
		// those names instead of XStream's default entry layout.
		NamedMapConverter  namedMapConverter = new NamedMapConverter(xstream.getMapper(),"Atribute", "Estudiante", Estudiante.class,"PorcentajeAsistencia",Integer.class);
		xstream.registerConverter(namedMapConverter);
		
		String xmlResult = xstream.toXML(this);
		String jsonResult = XML.toJSONObject(xmlResult).toString();
		
		try {
			// Written before any transform because each one is given this file's path as input.
			PrintWriter outXml = new PrintWriter("files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.xml");
			outXml.println(xmlResult);
			outXml.close();
			
			if(json) {
				PrintWriter outJson = new PrintWriter("files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.json");
				outJson.println(jsonResult);
				reporte.put("json", jsonResult);
				outJson.close();
			}
			
			if(html) {
				XslTransformer.transform(xslPath.getPath() +
						"/toHtmlAsistenciaBaja.xsl", 
						"files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.xml", 
						"files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.html");
				reporte.put("html", Utilities.readFile("files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.html"));

			}
			
			if(xlsx) {
				XslTransformer.transform(xslPath.getPath() + 
						"/toExcelAsistenciaBaja.xsl", 
						"files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.xml", 
						"files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.xlsx");
				reporte.put("xlsx", Utilities.readFile("files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.xlsx"));
			}
			
			if(docx) {
				XslTransformer.transform(xslPath.getPath() + 
						"/toWordAsistenciaBaja.xsl", 
						"files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.xml", 
						"files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.docx");
				reporte.put("docx", Utilities.readFile("files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.docx"));
			}
			
			// Deletion runs only if no exception came first; a failed transform leaves the XML
			// file on disk.
			if(xml) {
				reporte.put("xml", xmlResult);
			}else {
				File deleteFile = new File("files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.xml");
				deleteFile.delete();
			}
			
			
		} catch (FileNotFoundException | TransformerException e) {
			e.printStackTrace();
		}
		
		return reporte;
	}

	/**
	 * Uses the same configuration as ReporteApoderadosMasEstudiantes: simple class names as
	 * element names, with id_pk, _ormAdapter and the listed association fields left out. As a
	 * result, an Estudiante's anotacion, nota and asistencia fields are not written out.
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
	}
}
