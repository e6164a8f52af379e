/*
 * Runs as one test because each step needs the note the previous step left. The student is
 * selected in the student list before anotacionesButton, so the notes screen opens for that
 * student. Every step is checked both with Search and in the table.
 */
package com.solvivio.visual.pZone.estudiante;

import static com.solvivio.visual.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import logica.Search;
import orm.Estudiante;

public class VerAnotacionesTest {

    @After
    public void cerrar() throws Exception {
        cerrarTodo();
    }

    // Reached from the student's list: Añadir stores a positive note, Modificar rewrites it as negative, Eliminar deletes it
    @Test
    public void anotacionAgregadaEditadaYEliminada() throws Exception {
        Estudiante estudiante = edt(() -> datos());
        EstudianteAnalizar analizar = edt(EstudianteAnalizar::new);
        edt(() -> ((JComboBox<?>) campo(analizar, "cursoBox")).setSelectedItem(CURSO));
        assertTrue(seleccionar(analizar, "estudiantes", ESTUDIANTE));
        click(analizar, "anotacionesButton");
        VerAnotaciones ver = ventana(VerAnotaciones.class);

        click(ver, "añadirButton");
        AñadirAnotacion nueva = ventana(AñadirAnotacion.class);
        // The profesor rut 90000012 is typed as 9000001 in rutField and 2 in verificador.
        edt(() -> {
            ((JTextArea) campo(nueva, "descripcionField")).setText("Ayuda a sus compañeros");
            ((JTextField) campo(nueva, "rutField")).setText(PROFESOR.substring(0, 7));
            ((JTextField) campo(nueva, "verificador")).setText(PROFESOR.substring(7));
        });
        click(nueva, "añadirButton");
        assertFalse(nueva.isVisible());
        // The final true looks for a positive note; the check after the edit searches with false.
        assertNotNull(edt(() -> Search.buscarAnotacion(estudiante, Search.buscarProfesor(PROFESOR), "Ayuda a sus compañeros", true)));

        assertTrue(seleccionar(ver, "table", "Ayuda a sus compañeros"));
        click(ver, "modificarButton");
        AnotacionEditar editar = ventana(AnotacionEditar.class);
        edt(() -> ((JTextArea) campo(editar, "descripcionField")).setText("Interrumpe la clase"));
        click(editar, "negativaRadio");
        click(editar, "editarButton");
        assertFalse(editar.isVisible());
        assertNotNull(edt(() -> Search.buscarAnotacion(estudiante, Search.buscarProfesor(PROFESOR), "Interrumpe la clase", false)));
        // Exactly one note remains, so editing rewrote the note instead of adding a second one.
        assertEquals(1, edt(() -> Search.buscarAnotaciones(estudiante).length).intValue());

        assertTrue(seleccionar(ver, "table", "Interrumpe la clase"));
        confirmar(ver, "eliminarButton");
        // With no notes left, buscarAnotaciones is expected to return null, not an empty array.
        assertNull(edt(() -> Search.buscarAnotaciones(estudiante)));
        assertFalse(seleccionar(ver, "table", "Interrumpe la clase"));
    }
}
