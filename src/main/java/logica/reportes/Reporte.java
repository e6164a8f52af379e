/*
 * Builds school reports from ORM entities and writes each one as XML, JSON, HTML, Excel and Word
 * files. Each method builds a report object whose constructor runs the Search queries. It turns
 * that object into an XML string with an XStream configured by setXStream, converts the string to
 * JSON with org.json, and writes both to disk. It then passes the XML file it just wrote to
 * XslTransformer once per stylesheet. The static methods use fixed relative paths under files/,
 * while the instance methods take an output directory and optional output names and read
 * stylesheets from xslPath. The XML file must be written before the transforms, because they read
 * it back from disk, not from the string.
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

public class Reporte {
    /**
     * Directory holding the XSL stylesheets. Only the instance methods read it, appending names
     * such as /toHtmlNotasProfesor.xsl to its path, so the static methods ignore it.
     */
    private File xslPath;

    public Reporte(File xslPath) {
        // Stores the directory as given. Nothing checks that it exists until a transform opens a
        // stylesheet under it.
        this.xslPath = xslPath;
    }

    public File getXslPath() {
        return xslPath;
    }

    public void setXslPath(File xslPath) {
        // Each instance call reads the field when it builds a stylesheet path, so a new value
        // affects only calls made afterwards.
        this.xslPath = xslPath;
    }

    /**
     * Establece los alias y omite campos innecesarios de la clase con el objeto XStream
     * @param xstream El objeto XStream
     */
    public static void setXStream(XStream xstream) {
        // Aliases make each entity's XML element its short class name, such as Estudiante rather
        // than orm.Estudiante. Those element names become the stylesheet input and the JSON keys,
        // so changing an alias changes every output format.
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
        // Each omitField leaves that field of that class out of the XML, and so out of the JSON
        // and the stylesheet input. All ten classes lose id_pk and _ormAdapter; the others lose
        // their ORM_ fields and the same-named fields without the prefix. A field not listed here
        // is written wherever an object of that class appears.
        xstream.omitField(Actividad.class, "id_pk");
        xstream.omitField(Actividad.class, "_ormAdapter");
        xstream.omitField(Anotacion.class, "id_pk");
        xstream.omitField(Anotacion.class, "_ormAdapter");
        xstream.omitField(Apoderado.class, "id_pk");
        // Apoderado is the only class here that also loses a field ending in _fk, colegio_id_fk.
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

    /**
     * Genera el reporte General de los apoderados
     */
    public static void reporteGeneralApoderado() {
        // Each call gets a fresh XStream, so the converter registered by reporteAsistenciaBajo
        // never affects another report. NO_REFERENCES writes an object in full at every place it
        // appears instead of as a reference path, so an entity shared by two entries is repeated,
        // and a cyclic object graph makes toXML throw.
        XStream xstream = new XStream();
        xstream.setMode(XStream.NO_REFERENCES);
        // Mode, aliases and omitted fields are independent settings. Calling setXStream before or
        // after setMode, as the later methods do, gives the same output; both only have to come
        // before toXML.
        setXStream(xstream);

        //Creación del mapa
        HashMap<Apoderado, ReporteApoderado> reporte = new HashMap<>();

        //Buscar todos los apoderados
        Apoderado[] apoderados = Search.buscarApoderados();

        //A cada apoderado se le crea un reporte
        for (Apoderado apoderado: apoderados) {
            // Each ReporteApoderado constructor queries that apoderado's students. For each
            // student it queries notas, anotaciones and the subjects of the student's course, and
            // for each subject its actividades. The query count therefore grows with apoderados
            // times students times subjects.
            reporte.put(apoderado, new ReporteApoderado(apoderado));
        }

        //Conversión del mapa en XML y JSON como String
        String xml = xstream.toXML(reporte);
        // org.json makes each element a JSON key and gathers repeated sibling elements into an
        // array. A map with one entry therefore gives an object where a map with several gives an
        // array, and readers of the .json file must accept both shapes.
        String json = org.json.XML.toJSONObject(xml).toString();

        //Creación del XML como archivo
        try(PrintWriter out = new PrintWriter("files/reportes/reporteGeneralApoderado/reporte.xml"))
        {
            // PrintWriter creates or truncates the file, and try-with-resources flushes and closes
            // it before the transforms below open it. If the directory is missing, the constructor
            // throws FileNotFoundException.
            out.println(xml);
        } catch (FileNotFoundException e) {
            // The error is only printed, so the JSON write and the transforms still run. The
            // transforms then read whatever reporte.xml is already at that path, if there is one.
            e.printStackTrace();
        }

        //Creación del JSON como archivo
        try(PrintWriter out = new PrintWriter("files/reportes/reporteGeneralApoderado/reporte.json"))
        {
            out.println(json);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //Creación de archivos HTML, Excel y Word
        try {
            // Each transform applies one stylesheet to the XML on disk and writes one file. The
            // three share one try block, so the first failure skips the ones after it.
            XslTransformer.transform("files/xslt/toHtmlReporteGeneral.xsl", "files/reportes/reporteGeneralApoderado/reporte.xml", "files/reportes/reporteGeneralApoderado/reporte.html");
            XslTransformer.transform("files/xslt/toExcelReporteGeneral.xsl", "files/reportes/reporteGeneralApoderado/reporte.xml", "files/reportes/reporteGeneralApoderado/reporte.xlsx");
            XslTransformer.transform("files/xslt/toWordReporteGeneral.xsl", "files/reportes/reporteGeneralApoderado/reporte.xml", "files/reportes/reporteGeneralApoderado/reporte.docx");
        } catch (FileNotFoundException | TransformerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Genera el reeporte de apoderados con más de un estudiante
     */
    public static void reporteApoderadoMasEstudiantes() {
        // Same setup as the general report. Only the report object differs, so the XML and JSON
        // differ only in structure.
        XStream xstream = new XStream();
        xstream.setMode(XStream.NO_REFERENCES);
        setXStream(xstream);

        //Creación del reporte de apoderados con más de un estudiante, el cual es el mapa
        ReporteApoderadosMasEstudiantes rame = new ReporteApoderadosMasEstudiantes();

        //Se pasa el mapa a XML y JSON
        String xml = xstream.toXML(rame);
        String json = org.json.XML.toJSONObject(xml).toString();

        //Se crea el archivo XML
        try(PrintWriter out = new PrintWriter("files/reportes/reporteApoderadosMasEstudiantes/reporte.xml"))
        {
            // Overwritten on every run; the same write and error rules as the general report
            // apply.
            out.println(xml);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //Se crea el archivo JSON
        try(PrintWriter out = new PrintWriter("files/reportes/reporteApoderadosMasEstudiantes/reporte.json"))
        {
            out.println(json);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //Se crean los archivos HTML, Excel y Word
        try {
            // Stylesheets for this report are the ApoderadosMasEstudiantes set, and they read the
            // reporte.xml in this report's own folder.
            XslTransformer.transform("files/xslt/toHtmlApoderadosMasEstudiantes.xsl", "files/reportes/reporteApoderadosMasEstudiantes/reporte.xml", "files/reportes/reporteApoderadosMasEstudiantes/reporte.html");
            XslTransformer.transform("files/xslt/toExcelApoderadosMasEstudiantes.xsl", "files/reportes/reporteApoderadosMasEstudiantes/reporte.xml", "files/reportes/reporteApoderadosMasEstudiantes/reporte.xlsx");
            XslTransformer.transform("files/xslt/toWordApoderadosMasEstudiantes.xsl", "files/reportes/reporteApoderadosMasEstudiantes/reporte.xml", "files/reportes/reporteApoderadosMasEstudiantes/reporte.docx");
        } catch (FileNotFoundException | TransformerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Genera el reporte de los estudiantes con asistencia por debajo del porcentaje indicado
     * @param porcentaje El porcentaje de asistencia con el que se compara
     */
    public static void reporteAsistenciaBajo(int porcentaje) {
        XStream xstream = new XStream();
        setXStream(xstream);
        xstream.setMode(XStream.NO_REFERENCES);
        //Se crea el convertidor que nombra las entradas del mapa: el estudiante y su porcentaje de asistencia
        NamedMapConverter namedMapConverter = new NamedMapConverter(xstream.getMapper(), "Atribute",
                "Estudiante", Estudiante.class, "PorcentajeAsistencia", Integer.class);
        // Registered converters take priority over the default map handling. Each map this
        // converter handles is written as Atribute entries, each with an Estudiante child for the
        // key and a PorcentajeAsistencia child for the Integer value.
        xstream.registerConverter(namedMapConverter);

        //Se crea el reporte, el cual es un mapa
        ReporteAsistenciaBajo reporte = new ReporteAsistenciaBajo(porcentaje);

        //Se pasa el mapa a XML y JSON
        String xml = xstream.toXML(reporte);
        // The element names set by the converter become the JSON keys, so Atribute, Estudiante and
        // PorcentajeAsistencia also appear in reporte.json.
        String json = org.json.XML.toJSONObject(xml).toString();

        //Se crea el archivo XML
        try(PrintWriter out = new PrintWriter("files/reportes/reporteBajaAsistencia/reporte.xml"))
        {
            out.println(xml);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //Se crea el archivo JSON
        try(PrintWriter out = new PrintWriter("files/reportes/reporteBajaAsistencia/reporte.json"))
        {
            out.println(json);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //Se crean los archivos HTML, Excel y Word
        try {
            // All three outputs go into reporteBajaAsistencia, while the stylesheets are the
            // AsistenciaBaja set.
            XslTransformer.transform("files/xslt/toHtmlAsistenciaBaja.xsl", "files/reportes/reporteBajaAsistencia/reporte.xml", "files/reportes/reporteBajaAsistencia/reporte.html");
            XslTransformer.transform("files/xslt/toExcelAsistenciaBaja.xsl", "files/reportes/reporteBajaAsistencia/reporte.xml", "files/reportes/reporteBajaAsistencia/reporte.xlsx");
            XslTransformer.transform("files/xslt/toWordAsistenciaBaja.xsl", "files/reportes/reporteBajaAsistencia/reporte.xml", "files/reportes/reporteBajaAsistencia/reporte.docx");
        } catch (FileNotFoundException e) {
            // Two catch blocks with the same body behave like the single multi-catch used in the
            // earlier methods.
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Genera el reporte de Asistencia y Notas de un estudiante
     * @param estudiante El estudiante del cuál se desea generar el reporte
     */
    public static void reporteAsistenciaYNotas(Estudiante estudiante) {
        XStream xstream = new XStream();
        setXStream(xstream);
        // Here setMode follows setXStream; as noted above, the order gives the same output.
        xstream.setMode(XStream.NO_REFERENCES);

        //Se crea el mapa del reporte
        ReporteAsistenciaYNotas reporte = new ReporteAsistenciaYNotas(estudiante);

        //Se pasa el mapa a XML y JSON
        String xml = xstream.toXML(reporte);
        String json = org.json.XML.toJSONObject(xml).toString();

        //Se crea el archivo XML
        try(PrintWriter out = new PrintWriter("files/reportes/reporteAsistenciaYNotas/" + estudiante.getRut() + ".xml"))
        {
            // File names are built from estudiante.getRut(), so each student gets a separate set
            // of files, and a second run for the same student overwrites them. The rut string goes
            // into the path as it is.
            out.println(xml);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //Se crea el archivo JSON
        try(PrintWriter out = new PrintWriter("files/reportes/reporteAsistenciaYNotas/" + estudiante.getRut() + ".json"))
        {
            out.println(json);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //Se crean los archivos HTML, Excel y Word
        try {
            // Each stylesheet reads this student's own XML file, not a shared reporte.xml, so
            // several students' reports can sit in the same folder.
            XslTransformer.transform("files/xslt/toHtmlAsistenciaYNotas.xsl", "files/reportes/reporteAsistenciaYNotas/" + estudiante.getRut() + ".xml", "files/reportes/reporteAsistenciaYNotas/" + estudiante.getRut() + ".html");
            XslTransformer.transform("files/xslt/toExcelAsistenciaYNotas.xsl", "files/reportes/reporteAsistenciaYNotas/" + estudiante.getRut() + ".xml", "files/reportes/reporteAsistenciaYNotas/" + estudiante.getRut() + ".xlsx");
            XslTransformer.transform("files/xslt/toWordAsistenciaYNotas.xsl", "files/reportes/reporteAsistenciaYNotas/" + estudiante.getRut() + ".xml", "files/reportes/reporteAsistenciaYNotas/" + estudiante.getRut() + ".docx");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Genera el reporte de notas del profesor
     * @param profesor El profesor del cuál se genera el reporte
     */
    public static void reporteNotasProfesor(Profesor profesor) {
        XStream xstream = new XStream();
        setXStream(xstream);
        xstream.setMode(XStream.NO_REFERENCES);

        //Se crea el mapa del reporte
        ReporteNotasProfesor reporte = new ReporteNotasProfesor(profesor);

        //Se pasa el mapa a XML y JSON
        String xml = xstream.toXML(reporte);
        String json = org.json.XML.toJSONObject(xml).toString();

        //Se craa el archivo XML
        try(PrintWriter out = new PrintWriter("files/reportes/reporteNotasAlumno/" + profesor.getRut() + ".xml"))
        {
            // Output goes under reporteNotasAlumno, named by the profesor's rut, while the
            // stylesheets used are the NotasProfesor set.
            out.println(xml);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //Se crea el archivo JSON
        try(PrintWriter out = new PrintWriter("files/reportes/reporteNotasAlumno/" + profesor.getRut() + ".json"))
        {
            out.println(json);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //Se crean los archivos HTML, Excel y Word
        try {
            // The XML file written above must have the same rut-based name as the input path here,
            // or the transforms read a different file.
            XslTransformer.transform("files/xslt/toHtmlNotasProfesor.xsl", "files/reportes/reporteNotasAlumno/" + profesor.getRut() + ".xml", "files/reportes/reporteNotasAlumno/" + profesor.getRut() + ".html");
            XslTransformer.transform("files/xslt/toExcelNotasProfesor.xsl", "files/reportes/reporteNotasAlumno/" + profesor.getRut() + ".xml", "files/reportes/reporteNotasAlumno/" + profesor.getRut() + ".xlsx");
            XslTransformer.transform("files/xslt/toWordNotasProfesor.xsl", "files/reportes/reporteNotasAlumno/" + profesor.getRut() + ".xml", "files/reportes/reporteNotasAlumno/" + profesor.getRut() + ".docx");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Genera el reporte de planificaciones para un apoderado, el cuál es para ver de sus estudiantes las planificaciones de las asignaturas
     * @param apoderado El apoderado del cuál se quieren ver las planificaciones de sus estudiantes
     */
    public static void reportePlanificaciones(Apoderado apoderado) {
        XStream xstream = new XStream();
        setXStream(xstream);
        xstream.setMode(XStream.NO_REFERENCES);

        //Se genera el reporte, el cual es un mapa
        ReportePlanificaciones reporte = new ReportePlanificaciones(apoderado);

        //Se pasa el mapa a XML y JSON
        String xml = xstream.toXML(reporte);
        String json = org.json.XML.toJSONObject(xml).toString();

        //Se crea el archivo XML
        try(PrintWriter out = new PrintWriter("files/reportes/reportePlanificaciones/" + apoderado.getRut() + ".xml"))
        {
            // Named by the apoderado's rut, so each apoderado's planning report has its own files
            // in reportePlanificaciones.
            out.println(xml);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //Se crea el archivo JSON
        try(PrintWriter out = new PrintWriter("files/reportes/reportePlanificaciones/" + apoderado.getRut() + ".json"))
        {
            out.println(json);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //Se crean los archivos HTML, Excel y Word
        try {
            // The Planificaciones stylesheets read this apoderado's XML file.
            XslTransformer.transform("files/xslt/toHtmlPlanificaciones.xsl", "files/reportes/reportePlanificaciones/" + apoderado.getRut() + ".xml", "files/reportes/reportePlanificaciones/" + apoderado.getRut() + ".html");
            XslTransformer.transform("files/xslt/toExcelPlanificaciones.xsl", "files/reportes/reportePlanificaciones/" + apoderado.getRut() + ".xml", "files/reportes/reportePlanificaciones/" + apoderado.getRut() + ".xlsx");
            XslTransformer.transform("files/xslt/toWordPlanificaciones.xsl", "files/reportes/reportePlanificaciones/" + apoderado.getRut() + ".xml", "files/reportes/reportePlanificaciones/" + apoderado.getRut() + ".docx");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Genera un reporte de los estudiantes que están reprobados
     */
    public static void reporteReprobado() {
        XStream xstream = new XStream();
        setXStream(xstream);
        xstream.setMode(XStream.NO_REFERENCES);

        //Se genera el reporte, el cual es un mapa
        ReporteReprobando reporte = new ReporteReprobando();

        //Se pasa el mapa a XML y JSON
        String xml = xstream.toXML(reporte);
        String json = org.json.XML.toJSONObject(xml).toString();

        //Se crea el archivo XML
        try(PrintWriter out = new PrintWriter("files/reportes/reporteReprobando/reporte.xml"))
        {
            // Takes no parameters; ReporteReprobando's constructor gathers its own data, and every
            // run overwrites the single reporte set in reporteReprobando.
            out.println(xml);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //Se crea el archivo JSON
        try(PrintWriter out = new PrintWriter("files/reportes/reporteReprobando/reporte.json"))
        {
            out.println(json);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //Se crean los archivos HTML, Excel y Word
        try {
            // The Reprobando stylesheets read the fixed reporte.xml written just above.
            XslTransformer.transform("files/xslt/toHtmlReprobando.xsl", "files/reportes/reporteReprobando/reporte.xml", "files/reportes/reporteReprobando/reporte.html");
            XslTransformer.transform("files/xslt/toExcelReprobando.xsl", "files/reportes/reporteReprobando/reporte.xml", "files/reportes/reporteReprobando/reporte.xlsx");
            XslTransformer.transform("files/xslt/toWordReprobando.xsl", "files/reportes/reporteReprobando/reporte.xml", "files/reportes/reporteReprobando/reporte.docx");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Instance overload writing into reportesPath. The XML and JSON files are always named from
     * the rut plus -NotasProfesor, while html, xlsx and docx are base names without an extension.
     * Example: with reportesPath out, html notas and xlsx null, the method writes out/notas.html
     * and no Excel file.
     */
    public void reporteNotasProfesor(File reportesPath, String html, String xlsx, String docx, Profesor profesor) {
        XStream xstream = new XStream();
        setXStream(xstream);
        xstream.setMode(XStream.NO_REFERENCES);
        
        ReporteNotasProfesor reporte = new ReporteNotasProfesor(profesor);
        String xml = xstream.toXML(reporte);
        
        // XML here is org.json's class, imported above; it does the same conversion as the static
        // methods.
        String json = XML.toJSONObject(xml).toString();
        
        try {
            // These writers are closed by hand, not by try-with-resources. If this constructor
            // throws, control goes straight to the catch, so no JSON and no transform is produced,
            // unlike the static methods where each step has its own try. If the second constructor
            // throws, the XML writer is already closed.
            PrintWriter outXml = new PrintWriter(reportesPath.getPath() + "/" + profesor.getRut() + "-NotasProfesor.xml");
            outXml.println(xml);
            // close flushes the XML to disk before any transform below reads the file.
            outXml.close();
            
            PrintWriter outJson = new PrintWriter(
                    reportesPath.getPath() + "/" + profesor.getRut() + "-NotasProfesor.json");
            outJson.println(json);
            outJson.close();
            
            if (html != null) {
                // Only a null name skips a format. The stylesheet comes from xslPath, and the
                // output goes to reportesPath under the caller's name.
                XslTransformer.transform(xslPath.getPath() + "/toHtmlNotasProfesor.xsl",
                        reportesPath.getPath() + "/" + profesor.getRut() + "-NotasProfesor.xml",
                        reportesPath.getPath() + "/" + html + ".html");
            }

            if (xlsx != null) {
                XslTransformer.transform(xslPath.getPath() + "/toExcelNotasProfesor.xsl",
                        reportesPath.getPath() + "/" + profesor.getRut() + "-NotasProfesor.xml",
                        reportesPath.getPath() + "/" + xlsx + ".xlsx");
            }

            if (docx != null) {
                XslTransformer.transform(xslPath.getPath() + "/toWordNotasProfesor.xsl",
                        reportesPath.getPath() + "/" + profesor.getRut() + "-NotasProfesor.xml",
                        reportesPath.getPath() + "/" + docx + ".docx");
            }
        } catch (FileNotFoundException | TransformerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as the instance reporteNotasProfesor. The XML and JSON are named from the
     * apoderado's rut plus -Planificaciones, and html, xlsx and docx choose the optional outputs.
     */
    public void reportePlanificaciones(File reportesPath, String html, String xlsx, String docx, Apoderado apoderado) {
        XStream xstream = new XStream();
        setXStream(xstream);
        xstream.setMode(XStream.NO_REFERENCES);
        
        ReportePlanificaciones reporte = new ReportePlanificaciones(apoderado);
        String xml = xstream.toXML(reporte);

        String json = XML.toJSONObject(xml).toString();
        
        try {
            // A failure opening this file skips the JSON and every transform, since all of them
            // share one try.
            PrintWriter outXml = new PrintWriter(reportesPath.getPath() + "/" + apoderado.getRut() + "-Planificaciones.xml");
            outXml.println(xml);
            outXml.close();
            
            PrintWriter outJson = new PrintWriter(
                    reportesPath.getPath() + "/" + apoderado.getRut() + "-Planificaciones.json");
            outJson.println(json);
            outJson.close();

            // The stylesheet is read from xslPath, and the output name comes from the caller, not
            // from the rut.
            if (html != null) {
                XslTransformer.transform(xslPath.getPath() + "/toHtmlPlanificaciones.xsl",
                        reportesPath.getPath() + "/" + apoderado.getRut() + "-Planificaciones.xml",
                        reportesPath.getPath() + "/" + html + ".html");
            }

            if (xlsx != null) {
                XslTransformer.transform(xslPath.getPath() + "/toExcelPlanificaciones.xsl",
                        reportesPath.getPath() + "/" + apoderado.getRut() + "-Planificaciones.xml",
                        reportesPath.getPath() + "/" + xlsx + ".xlsx");
            }

            if (docx != null) {
                XslTransformer.transform(xslPath.getPath() + "/toWordPlanificaciones.xsl",
                        reportesPath.getPath() + "/" + apoderado.getRut() + "-Planificaciones.xml",
                        reportesPath.getPath() + "/" + docx + ".docx");
            }
        } catch (FileNotFoundException | TransformerException e) {
            e.printStackTrace();
        }

    }

    /**
     * The XML and JSON names are fixed, so each call overwrites the reporteReprobado files in
     * reportesPath. Only the HTML, Excel and Word names come from the caller, and a null name
     * skips that format.
     */
    public void reporteReprobado(File reportesPath, String html, String xlsx, String docx) {
        XStream xstream = new XStream();
        setXStream(xstream);
        xstream.setMode(XStream.NO_REFERENCES);

        ReporteReprobando reporte = new ReporteReprobando();

        String xml = xstream.toXML(reporte);

        String json = XML.toJSONObject(xml).toString();

        try {
            // The transforms below read this exact path, so the name must match their input
            // argument.
            PrintWriter outXml = new PrintWriter(reportesPath.getPath() + "/reporteReprobado.xml");
            outXml.println(xml);
            outXml.close();
            
            PrintWriter outJson = new PrintWriter(
                    reportesPath.getPath() + "/reporteReprobado.json");
            outJson.println(json);
            outJson.close();

            if (html != null) {
                XslTransformer.transform(xslPath.getPath() + "/toHtmlReprobando.xsl",
                        reportesPath.getPath() + "/reporteReprobado.xml",
                        reportesPath.getPath() + "/" + html + ".html");
            }

            if (xlsx != null) {
                XslTransformer.transform(xslPath.getPath() + "/toExcelReprobando.xsl",
                        reportesPath.getPath() + "/reporteReprobado.xml",
                        reportesPath.getPath() + "/" + xlsx + ".xlsx");
            }

            if (docx != null) {
                XslTransformer.transform(xslPath.getPath() + "/toWordReprobando.xsl",
                        reportesPath.getPath() + "/reporteReprobado.xml",
                        reportesPath.getPath() + "/" + docx + ".docx");
            }
        } catch (FileNotFoundException | TransformerException e) {
            // Any failure ends the method after the step that failed, and the outputs already
            // written stay on disk.
            e.printStackTrace();
        }

    }
}
