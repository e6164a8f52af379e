/*
 * Tests the grades screen of the shared student in the asignatura Artes: adding 6.5, refusing 8
 * with errorInvalida shown, and editing a stored 5.0 into 6.2. Each test opens the screen for the
 * student with Artes selected, and checks grades by student, asignatura and value.
 */
package com.solvivio.visual.pZone.estudiante;

import static com.solvivio.visual.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import logica.ExNihilo;
import logica.Search;
import orm.Asignatura;
import orm.Estudiante;

public class VerNotasTest {

    private Estudiante estudiante;
    private Asignatura artes;

    // A new student of 11-G, without grades, in the asignatura Artes
    @Before
    public void abrir() throws Exception {
        estudiante = edt(() -> datos());
        // Artes is looked up in the student's own curso, where datos created it.
        artes = edt(() -> Search.buscarAsignatura("Artes", estudiante.getCurso_id_fk()));
    }

    @After
    public void cerrar() throws Exception {
        cerrarTodo();
    }

    private VerNotas verNotas() throws Exception {
        VerNotas ver = edt(() -> new VerNotas(estudiante));
        edt(() -> ((JComboBox<?>) campo(ver, "asignaturaBox")).setSelectedItem("Artes"));
        return ver;
    }

    /**
     * Fills and submits the add dialog and returns it, so a test can check whether it closed or is
     * showing an error.
     */
    private AñadirNota añadir(VerNotas ver, String nota) throws Exception {
        click(ver, "añadirButton");
        AñadirNota añadir = ventana(AñadirNota.class);
        edt(() -> {
            ((JComboBox<?>) campo(añadir, "asignaturaBox")).setSelectedItem("Artes");
            ((JTextField) campo(añadir, "notaField")).setText(nota);
        });
        click(añadir, "añadirButton");
        return añadir;
    }

    @Test
    public void notaAñadida() throws Exception {
        VerNotas ver = verNotas();
        AñadirNota añadir = añadir(ver, "6.5");
        assertFalse(añadir.isVisible());
        assertNotNull(edt(() -> Search.buscarNota(estudiante, artes, 6.5)));
        // The table must show the grade as the text 6.5, since seleccionar matches cells with
        // equals.
        assertTrue(seleccionar(ver, "table", "6.5"));
    }

    @Test
    public void notaFueraDeRangoNoSeAñade() throws Exception {
        AñadirNota añadir = añadir(verNotas(), "8");
        assertTrue(((JLabel) campo(añadir, "errorInvalida")).isVisible());
        // Nothing was stored: with no grades, the student's list is expected to be null.
        assertNull(edt(() -> Search.buscarNotas(estudiante)));
    }

    @Test
    public void notaEditada() throws Exception {
        edt(() -> ExNihilo.crearNota(5.0, artes, estudiante));
        VerNotas ver = verNotas();
        assertTrue(seleccionar(ver, "table", "5.0"));
        click(ver, "editarButton");
        EditarNota editar = ventana(EditarNota.class);
        // The edit dialog opens filled with the selected grade.
        assertEquals("5.0", ((JTextField) campo(editar, "notaField")).getText());
        edt(() -> ((JTextField) campo(editar, "notaField")).setText("6.2"));
        click(editar, "editarButton");
        assertFalse(editar.isVisible());
        // The 5.0 grade is gone and 6.2 exists, so the old value was replaced, not kept beside the
        // new one.
        assertNull(edt(() -> Search.buscarNota(estudiante, artes, 5.0)));
        assertNotNull(edt(() -> Search.buscarNota(estudiante, artes, 6.2)));
        assertTrue(seleccionar(ver, "table", "6.2"));
    }
}
