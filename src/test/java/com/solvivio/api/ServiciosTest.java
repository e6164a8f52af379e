/*
 * Publishes the services once per class, resets the data before each test, and then calls
 * operations as raw SOAP payloads. Entities returned by one call are rewrapped by entidad and sent
 * as parameters to the next, and the results are checked both in the reply text and through
 * ExNihilo and Search directly.
 */
package com.solvivio.api;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.ServerSocket;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPBinding;

import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import logica.ExNihilo;
import logica.Search;
import orm.Curso;

/**
 * The three services, published by Servidor and called over SOAP with entities as the services returned them.
 */
public class ServiciosTest {

	/**
	 * Base URL shared by every call; each service is reached at this address followed by its name.
	 */
	private static String direccion;

	@BeforeClass
	public static void publicar() throws Exception {
		// Port 0 lets the system pick a free port, and the socket is closed so the port can be
		// handed to Servidor.
		try (ServerSocket libre = new ServerSocket(0)) {
			direccion = "http://localhost:" + libre.getLocalPort() + "/";
		}
		Servidor.main(new String[] { direccion });
	}

	@Before
	public void limpiar() {
		// Each test starts from an empty store holding only the school "Colegio WS", so courses
		// created by one test are not seen by another.
		ExNihilo.deleteAll();
		ExNihilo.crearColegio("Colegio WS");
	}

	@Test
	public void crearYEliminarConEntidadesDevueltas() throws Exception {
		String colegio = entidad(llamar("SearchService", "buscarColegio", "<nombre>Colegio WS</nombre>"), "colegio");
		// Creation is checked only through the true in the reply; the next lines confirm in the
		// database that the course is linked to the school that was sent.
		Assert.assertTrue(llamar("ExNihiloService", "crearCurso", "<nivel>3</nivel><letra>B</letra>" + colegio).contains("<return>true</return>"));
		Curso curso = Search.buscarCurso(3, "B");
		Assert.assertEquals("Colegio WS", curso.getColegio_id_fk().getNombre());

		String devuelto = entidad(llamar("SearchService", "buscarCurso", "<nivel>3</nivel><letra>B</letra>"), "curso");
		// The returned course carries the same id_pk as the stored one, which eliminarCurso needs
		// in order to find the row to delete.
		Assert.assertTrue(devuelto.contains("<id_pk>" + curso.getId_pk() + "</id_pk>"));
		Assert.assertTrue(llamar("ExNihiloService", "eliminarCurso", devuelto).contains("<return>true</return>"));
		Assert.assertNull(Search.buscarCurso(3, "B"));
	}

	@Test
	public void buscarPorEntidad() throws Exception {
		ExNihilo.crearCurso(4, "C", Search.buscarColegio("Colegio WS"));
		String colegio = entidad(llamar("SearchService", "buscarColegio", "<nombre>Colegio WS</nombre>"), "colegio");
		// The school is passed as an entity element, not by name; the course created directly just
		// before must show up in the reply.
		Assert.assertTrue(llamar("SearchService", "buscarCursosPorColegio", colegio).contains("<letra>C</letra>"));

		String curso = entidad(llamar("SearchService", "buscarCurso", "<nivel>4</nivel><letra>C</letra>"), "curso");
		String sinAsignaturas = llamar("SearchService", "buscarProfesoresPorCurso", curso);
		Assert.assertTrue(sinAsignaturas.contains("buscarProfesoresPorCursoResponse"));
		// The new course has no subjects, so the reply has its response element but no return
		// element at all.
		Assert.assertFalse(sinAsignaturas.contains("<return>"));
	}

	@Test
	public void reporteDeUnaEntidadDevuelta() throws Exception {
		ExNihilo.crearCurso(5, "D", Search.buscarColegio("Colegio WS"));
		Curso curso = Search.buscarCurso(5, "D");
		// Builds the chain the report walks: teacher and guardian in the school, a student in the
		// course, a subject taught by the teacher, and one grade of 6.5.
		ExNihilo.crearProfesor(curso.getColegio_id_fk(), "Profesora WS", "11111111-1");
		ExNihilo.crearApoderado(curso.getColegio_id_fk(), "Apoderado WS", "22222222-2");
		ExNihilo.crearEstudiante("Estudiante WS", "33333333-3", curso, Search.buscarApoderado("22222222-2"));
		ExNihilo.crearAsignatura("Fisica", curso, Search.buscarProfesor("11111111-1"));
		ExNihilo.crearNota(6.5, Search.buscarAsignatura("Fisica", curso), Search.buscarEstudiante("33333333-3"));

		String profesor = entidad(llamar("SearchService", "buscarProfesor", "<rut>11111111-1</rut>"), "profesor");
		// Every format flag is true, and the XSL templates are read from the path files/xslt.
		String reporte = llamar("ReportesService", "generarReporteNotasProfesor", profesor
				+ "<xslPath>files/xslt</xslPath><xml>true</xml><json>true</json><html>true</html><xlsx>true</xlsx><docx>true</docx>");
		// The reply is a map with one entry for each format requested, checked by its key element.
		for (String formato : new String[] { "xml", "json", "html", "xlsx", "docx" })
			Assert.assertTrue(formato, reporte.contains("<key>" + formato + "</key>"));
		Assert.assertTrue(reporte.contains("Estudiante WS"));
	}

	private static String llamar(String servicio, String operacion, String parametros) throws Exception {
		// Every service shares one namespace; the service is named in the QName, and the port is
		// named by appending Port.
		Service service = Service.create(new QName("http://api.solvivio.com/", servicio));
		QName puerto = new QName("http://api.solvivio.com/", servicio + "Port");
		service.addPort(puerto, SOAPBinding.SOAP11HTTP_BINDING, direccion + servicio);
		// PAYLOAD mode sends and receives only the body element, so the request below is just the
		// operation element and its parameters.
		Dispatch<Source> dispatch = service.createDispatch(puerto, Source.class, Service.Mode.PAYLOAD);
		Source respuesta = dispatch.invoke(new StreamSource(new StringReader("<ns:" + operacion
				+ " xmlns:ns=\"http://api.solvivio.com/\">" + parametros + "</ns:" + operacion + ">")));
		StringWriter texto = new StringWriter();
		// A default transformer copies the reply source unchanged into text.
		TransformerFactory.newInstance().newTransformer().transform(respuesta, new StreamResult(texto));
		return texto.toString();
	}

	/** The returned entity as the parameter named nombre of another call. */
	private static String entidad(String respuesta, String nombre) {
		// Takes everything from after the first return start tag up to the last end tag; for
		// example, a reply holding "<return><id_pk>7</id_pk></return>" with nombre curso gives
		// "<curso><id_pk>7</id_pk></curso>". A reply without a return element makes substring
		// throw.
		return "<" + nombre + ">" + respuesta.substring(respuesta.indexOf("<return>") + 8, respuesta.lastIndexOf("</return>"))
				+ "</" + nombre + ">";
	}
}
