/*
 * For each entry of the report combo, the target folder is emptied, the report is generated from
 * the screen, and the folder must then hold exactly the expected extensions. Entries 0, 4 and 5
 * generate straight from RZone after a confirmation. Entries 1, 2, 3 and 6 open a frame where a
 * curso, profesor, estudiante, spinner value or apoderado is chosen before its confirmed Generar.
 */
package com.solvivio.visual.rZone;

import static com.solvivio.visual.Pantallas.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Each report, generated from its screen, leaves its five files in files/reportes/<folder>/
public class RZoneTest {

    @Before
    public void abrir() throws Exception {
        // The shared data gives the reports a curso, profesor, estudiante and apoderado to use.
        edt(() -> datos());
    }

    @After
    public void cerrar() throws Exception {
        cerrarTodo();
    }

    /**
     * Deletes everything in the folder except .gitkeep, so comprobar sees only files from this
     * run; the folder must already exist, because listFiles returns null for a missing directory.
     */
    private static File vaciar(String carpeta) {
        File directorio = new File("files/reportes/" + carpeta);
        for (File archivo : directorio.listFiles())
            if (!archivo.getName().equals(".gitkeep"))
                archivo.delete();
        return directorio;
    }

    private static void comprobar(File directorio) {
        TreeSet<String> extensiones = new TreeSet<>();
        // Keeps the text after the last dot; a name with no dot yields the whole name, which then
        // fails the comparison.
        for (File archivo : directorio.listFiles())
            if (!archivo.getName().equals(".gitkeep"))
                extensiones.add(archivo.getName().substring(archivo.getName().lastIndexOf('.') + 1));
        // The two sets are compared, so each of the five formats must appear and nothing else may,
        // but two files of one format still pass.
        assertEquals(new TreeSet<>(Arrays.asList("docx", "html", "json", "xlsx", "xml")), extensiones);
    }

    // RZone with the report chosen; those without a screen of their own are generated on "Generar Reporte"
    private static RZone elegir(int reporte) throws Exception {
        RZone rZone = edt(RZone::new);
        // The report is chosen by position, so the indexes in the tests follow the combo's item
        // order.
        edt(() -> ((JComboBox<?>) campo(rZone, "boxReportes")).setSelectedIndex(reporte));
        return rZone;
    }

    @Test
    public void reporteApoderado() throws Exception {
        File directorio = vaciar("reporteApoderado");
        // Entry 0 asks for confirmation right away, so confirmar clicks the button and answers Si.
        confirmar(elegir(0), "generarReporteButton");
        comprobar(directorio);
    }

    @Test
    public void reporteProfesor() throws Exception {
        File directorio = vaciar("reporteNotasProfesor");
        click(elegir(1), "generarReporteButton");
        ReporteProfesorFrame frame = ventana(ReporteProfesorFrame.class);
        edt(() -> {
            ((JComboBox<?>) campo(frame, "cursosBox")).setSelectedItem(CURSO);
            ((JComboBox<?>) campo(frame, "profesorBox")).setSelectedItem(PROFESOR);
        });
        confirmar(frame, "generarButton");
        comprobar(directorio);
    }

    @Test
    public void reporteAsistenciaYNotas() throws Exception {
        File directorio = vaciar("reporteAsistenciaYNotas");
        click(elegir(2), "generarReporteButton");
        ReporteEstudianteFrame frame = ventana(ReporteEstudianteFrame.class);
        edt(() -> {
            ((JComboBox<?>) campo(frame, "cursosBox")).setSelectedItem(CURSO);
            ((JComboBox<?>) campo(frame, "estudianteBox")).setSelectedItem(ESTUDIANTE);
        });
        confirmar(frame, "generarButton");
        comprobar(directorio);
    }

    @Test
    public void reporteBajaAsistencia() throws Exception {
        File directorio = vaciar("reporteBajaAsistencia");
        click(elegir(3), "generarReporteButton");
        ReporteBajaAsistenciaFrame frame = ventana(ReporteBajaAsistenciaFrame.class);
        edt(() -> ((JSpinner) campo(frame, "spinner1")).setValue(50));
        confirmar(frame, "generarButton");
        comprobar(directorio);
    }

    @Test
    public void reporteReprobando() throws Exception {
        File directorio = vaciar("reporteReprobando");
        confirmar(elegir(4), "generarReporteButton");
        comprobar(directorio);
    }

    @Test
    public void reporteApoderadosMasEstudiantes() throws Exception {
        File directorio = vaciar("reporteApoderadosMasEstudiantes");
        confirmar(elegir(5), "generarReporteButton");
        comprobar(directorio);
    }

    @Test
    public void reportePlanificaciones() throws Exception {
        File directorio = vaciar("reportePlanificaciones");
        click(elegir(6), "generarReporteButton");
        ReportePlanificacionesFrame frame = ventana(ReportePlanificacionesFrame.class);
        edt(() -> ((JComboBox<?>) campo(frame, "apoderadoBox")).setSelectedItem(APODERADO));
        confirmar(frame, "generarButton");
        comprobar(directorio);
    }
}
