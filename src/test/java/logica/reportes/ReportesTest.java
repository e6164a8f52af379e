/*
 * JUnit tests that run each report generator with all five output flags on. Each test checks both
 * the returned map and the files left on disk. Data is prepared once by the @BeforeClass method.
 * Each test then calls generar with the files/xslt stylesheet directory and asserts five non-null
 * entries plus one existing file per format under files/reportes. Because xml is true, the XML
 * file is kept and can be checked alongside the other formats.
 */
package logica.reportes;

import java.io.File;
import java.util.HashMap;

import logica.ExNihilo;
import logica.Search;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import orm.Apoderado;
import orm.Estudiante;
import orm.Profesor;

public class ReportesTest {

	/**
	 * Runs once before every test in the class, calling deleteAll before fill. The tests index [0]
	 * into Search results without a length check, so this setup must leave at least one
	 * estudiante, profesor and apoderado.
	 */
	@BeforeClass
	public static void before(){
		ExNihilo.deleteAll();
		ExNihilo.fill();
	}
	
	@Test
	public void reporteApoderado(){
		// ReporteApoderado.generar is called on the class itself, with no instance, unlike the
		// other generators here.
		HashMap<String, String> reportes = ReporteApoderado.generar(new File("files/xslt"), true, true, true, true, true);
		Assert.assertNotNull(reportes);
		// The five keys checked below are xml, json, html, xlsx and docx, so an exact size of 5
		// also rules out any extra key.
		Assert.assertEquals(5, reportes.size());
		Assert.assertNotNull(reportes.get("xml"));
		Assert.assertNotNull(reportes.get("json"));
		Assert.assertNotNull(reportes.get("html"));
		Assert.assertNotNull(reportes.get("xlsx"));
		Assert.assertNotNull(reportes.get("docx"));
		// The expected paths are fixed strings, so a file left by an earlier run would also pass
		// these checks. The map assertions above are what tie the result to this call.
		Assert.assertTrue(new File("files/reportes/reporteApoderado/reporteGeneral.xml").exists());
		Assert.assertTrue(new File("files/reportes/reporteApoderado/reporteGeneral.json").exists());
		Assert.assertTrue(new File("files/reportes/reporteApoderado/reporteGeneral.html").exists());
		Assert.assertTrue(new File("files/reportes/reporteApoderado/reporteGeneral.xlsx").exists());
		Assert.assertTrue(new File("files/reportes/reporteApoderado/reporteGeneral.docx").exists());
	}
	
	@Test
	public void reporteApoderadoMasEstudiantes(){
		ReporteApoderadosMasEstudiantes rame = new ReporteApoderadosMasEstudiantes();
		HashMap<String, String> reportes = rame.generar(new File("files/xslt"), true, true, true, true, true);
		Assert.assertNotNull(reportes);
		Assert.assertEquals(5, reportes.size());
		Assert.assertNotNull(reportes.get("xml"));
		Assert.assertNotNull(reportes.get("json"));
		Assert.assertNotNull(reportes.get("html"));
		Assert.assertNotNull(reportes.get("xlsx"));
		Assert.assertNotNull(reportes.get("docx"));
		Assert.assertTrue(new File("files/reportes/reporteApoderadosMasEstudiantes/reporteApoderadosMasEstudiantes.xml").exists());
		Assert.assertTrue(new File("files/reportes/reporteApoderadosMasEstudiantes/reporteApoderadosMasEstudiantes.json").exists());
		Assert.assertTrue(new File("files/reportes/reporteApoderadosMasEstudiantes/reporteApoderadosMasEstudiantes.html").exists());
		Assert.assertTrue(new File("files/reportes/reporteApoderadosMasEstudiantes/reporteApoderadosMasEstudiantes.xlsx").exists());
		Assert.assertTrue(new File("files/reportes/reporteApoderadosMasEstudiantes/reporteApoderadosMasEstudiantes.docx").exists());
	}
	
	@Test
	public void reporteAsistenciaBaja(){
		// The assertions don't depend on what the constructor argument does; they check only that
		// each format was produced.
		ReporteAsistenciaBajo rab = new ReporteAsistenciaBajo(100);
		HashMap<String, String> reportes = rab.generar(new File("files/xslt"), true, true, true, true, true);
		Assert.assertNotNull(reportes);
		Assert.assertEquals(5, reportes.size());
		Assert.assertNotNull(reportes.get("xml"));
		Assert.assertNotNull(reportes.get("json"));
		Assert.assertNotNull(reportes.get("html"));
		Assert.assertNotNull(reportes.get("xlsx"));
		Assert.assertNotNull(reportes.get("docx"));
		// The directory is reporteBajaAsistencia while the file names use reporteAsistenciaBajo,
		// and both spellings must match what the generator writes.
		Assert.assertTrue(new File("files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.xml").exists());
		Assert.assertTrue(new File("files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.json").exists());
		Assert.assertTrue(new File("files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.html").exists());
		Assert.assertTrue(new File("files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.xlsx").exists());
		Assert.assertTrue(new File("files/reportes/reporteBajaAsistencia/reporteAsistenciaBajo.docx").exists());
	}
	
	@Test
	public void reporteAsistenciaYNotas(){
		// The expected file names use the rut of the first student from this call, while the
		// generator gets the first student from a second call. The test therefore assumes both
		// calls return the same student first.
		Estudiante estudiante = Search.buscarEstudiantes()[0];
		ReporteAsistenciaYNotas rayn = new ReporteAsistenciaYNotas(Search.buscarEstudiantes()[0]);
		HashMap<String, String> reportes = rayn.generar(new File("files/xslt"), true, true, true, true, true);
		Assert.assertNotNull(reportes);
		Assert.assertEquals(5, reportes.size());
		Assert.assertNotNull(reportes.get("xml"));
		Assert.assertNotNull(reportes.get("json"));
		Assert.assertNotNull(reportes.get("html"));
		Assert.assertNotNull(reportes.get("xlsx"));
		Assert.assertNotNull(reportes.get("docx"));
		// Per-student reports are named by rut, so the expected path is built at run time rather
		// than fixed.
		Assert.assertTrue(new File("files/reportes/reporteAsistenciaYNotas/"+estudiante.getRut()+"-AsistenciaYNotas.xml").exists());
		Assert.assertTrue(new File("files/reportes/reporteAsistenciaYNotas/"+estudiante.getRut()+"-AsistenciaYNotas.json").exists());
		Assert.assertTrue(new File("files/reportes/reporteAsistenciaYNotas/"+estudiante.getRut()+"-AsistenciaYNotas.html").exists());
		Assert.assertTrue(new File("files/reportes/reporteAsistenciaYNotas/"+estudiante.getRut()+"-AsistenciaYNotas.xlsx").exists());
		Assert.assertTrue(new File("files/reportes/reporteAsistenciaYNotas/"+estudiante.getRut()+"-AsistenciaYNotas.docx").exists());
	}
	
	@Test
	public void reporteNotasProfesor(){
		// The same Profesor is used for the constructor and for the expected paths, so the rut in
		// the file names matches the one passed in.
		Profesor profesor = Search.buscarProfesores()[0];
		ReporteNotasProfesor rnp = new ReporteNotasProfesor(profesor);
		HashMap<String, String> reportes = rnp.generar(new File("files/xslt"), true, true, true, true, true);
		Assert.assertNotNull(reportes);
		Assert.assertEquals(5, reportes.size());
		Assert.assertNotNull(reportes.get("xml"));
		Assert.assertNotNull(reportes.get("json"));
		Assert.assertNotNull(reportes.get("html"));
		Assert.assertNotNull(reportes.get("xlsx"));
		Assert.assertNotNull(reportes.get("docx"));
		Assert.assertTrue(new File("files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.xml").exists());
		Assert.assertTrue(new File("files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.json").exists());
		Assert.assertTrue(new File("files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.html").exists());
		Assert.assertTrue(new File("files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.xlsx").exists());
		Assert.assertTrue(new File("files/reportes/reporteNotasProfesor/"+profesor.getRut()+"-NotasProfesor.docx").exists());
	}
	
	@Test
	public void reportePlanificaciones(){
		// A null or empty result here throws before generar runs, failing the test.
		Apoderado apoderado = Search.buscarApoderados()[0];
		ReportePlanificaciones rp = new ReportePlanificaciones(apoderado);
		HashMap<String, String> reportes= rp.generar(new File("files/xslt"), true, true, true, true, true);
		Assert.assertNotNull(reportes);
		Assert.assertEquals(5, reportes.size());
		Assert.assertNotNull(reportes.get("xml"));
		Assert.assertNotNull(reportes.get("json"));
		Assert.assertNotNull(reportes.get("html"));
		Assert.assertNotNull(reportes.get("xlsx"));
		Assert.assertNotNull(reportes.get("docx"));
		Assert.assertTrue(new File("files/reportes/reportePlanificaciones/"+apoderado.getRut()+"-Planificaciones.xml").exists());
		Assert.assertTrue(new File("files/reportes/reportePlanificaciones/"+apoderado.getRut()+"-Planificaciones.json").exists());
		Assert.assertTrue(new File("files/reportes/reportePlanificaciones/"+apoderado.getRut()+"-Planificaciones.html").exists());
		Assert.assertTrue(new File("files/reportes/reportePlanificaciones/"+apoderado.getRut()+"-Planificaciones.xlsx").exists());
		Assert.assertTrue(new File("files/reportes/reportePlanificaciones/"+apoderado.getRut()+"-Planificaciones.docx").exists());
	}
	
	@Test
	public void reporteReprobando(){
		// The constructor already reads every course, student and grade, so generar only
		// serializes and writes.
		ReporteReprobando rr = new ReporteReprobando();
		HashMap<String, String> reportes = rr.generar(new File("files/xslt"), true, true, true, true, true);
		Assert.assertNotNull(reportes);
		// generar catches FileNotFoundException and TransformerException and returns the partial
		// map. A missing output directory or a stylesheet error therefore shows up here as a size
		// below 5, not as an exception.
		Assert.assertEquals(5, reportes.size());
		Assert.assertNotNull(reportes.get("xml"));
		Assert.assertNotNull(reportes.get("json"));
		Assert.assertNotNull(reportes.get("html"));
		Assert.assertNotNull(reportes.get("xlsx"));
		Assert.assertNotNull(reportes.get("docx"));
		// The XML and JSON files are named reporteReprobado while the other three are named
		// reporteReprobando, matching the paths in generar. The XML file is present only because
		// xml is true, since generar deletes it otherwise.
		Assert.assertTrue(new File("files/reportes/reporteReprobando/reporteReprobado.xml").exists());
		Assert.assertTrue(new File("files/reportes/reporteReprobando/reporteReprobado.json").exists());
		Assert.assertTrue(new File("files/reportes/reporteReprobando/reporteReprobando.html").exists());
		Assert.assertTrue(new File("files/reportes/reporteReprobando/reporteReprobando.xlsx").exists());
		Assert.assertTrue(new File("files/reportes/reporteReprobando/reporteReprobando.docx").exists());
	}
	
	
}
