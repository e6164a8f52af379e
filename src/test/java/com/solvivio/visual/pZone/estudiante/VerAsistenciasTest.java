/*
 * Adds one attendance day for the shared student through its attendance screen and then flips it
 * with Cambiar. The record is checked by its attended flag and the table's second column.
 */
package com.solvivio.visual.pZone.estudiante;

import static com.solvivio.visual.Pantallas.*;
import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

import logica.Search;
import orm.Estudiante;

public class VerAsistenciasTest {

    @After
    public void cerrar() throws Exception {
        cerrarTodo();
    }

    // Reached from the student's list: Crear adds the day as attended, Cambiar turns it into an absence
    @Test
    public void asistenciaAgregadaYCambiada() throws Exception {
        Estudiante estudiante = edt(() -> datos());
        // 15 March 2024, shown in the table as 15-03-2024.
        Date dia = new GregorianCalendar(2024, Calendar.MARCH, 15).getTime();
        EstudianteAnalizar analizar = edt(EstudianteAnalizar::new);
        edt(() -> ((JComboBox<?>) campo(analizar, "cursoBox")).setSelectedItem(CURSO));
        assertTrue(seleccionar(analizar, "estudiantes", ESTUDIANTE));
        click(analizar, "asistenciasButton");
        VerAsistencias ver = ventana(VerAsistencias.class);
        click(ver, "crearButton");
        AñadirAsistencia nueva = ventana(AñadirAsistencia.class);
        edt(() -> ((JXDatePicker) campo(nueva, "datePicker")).setDate(dia));
        click(nueva, "ingresarButton");
        assertFalse(nueva.isVisible());
        assertNotNull(edt(() -> Search.buscarAsistencia(estudiante, dia, true)));
        JTable tabla = campo(ver, "table");
        // datos recreates the student, so this day is the only row; column 1 reads Si for an
        // attended day.
        assertEquals("Si", edt(() -> tabla.getValueAt(0, 1)));
        assertTrue(seleccionar(ver, "table", "15-03-2024"));
        // Cambiar asks for no confirmation, so a plain click is enough; afterwards only the false
        // record exists and the cell reads No.
        click(ver, "cambiarButton");
        assertNotNull(edt(() -> Search.buscarAsistencia(estudiante, dia, false)));
        assertNull(edt(() -> Search.buscarAsistencia(estudiante, dia, true)));
        assertEquals("No", edt(() -> tabla.getValueAt(0, 1)));
    }
}
