/*
 * Creates a teacher with a random rut through the teachers' screen and its create dialog, and
 * checks that it is stored and listed. It then deletes the teacher with a confirmed Eliminar and
 * checks it is gone from both.
 */
package com.solvivio.visual.pZone.profesor;

import static com.solvivio.visual.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import logica.Search;
import logica.Utilities;

public class ProfesorAnalizarTest {

    @After
    public void cerrar() throws Exception {
        cerrarTodo();
    }

    // Crear opens ProfesorCrear, which stores the teacher and lists it; Eliminar, confirmed, deletes it
    @Test
    public void profesorCreadoYEliminado() throws Exception {
        edt(() -> datos());
        String rut = Utilities.getRandomRut();
        ProfesorAnalizar analizar = edt(ProfesorAnalizar::new);
        click(analizar, "crearButton");
        ProfesorCrear crear = ventana(ProfesorCrear.class);
        // All but the last character of the rut go in rutField and the last one in veriField.
        edt(() -> {
            ((JTextField) campo(crear, "nombreField")).setText("Ana Rojas");
            ((JTextField) campo(crear, "rutField")).setText(rut.substring(0, rut.length() - 1));
            ((JTextField) campo(crear, "veriField")).setText(rut.substring(rut.length() - 1));
        });
        click(crear, "crearButton");
        assertFalse(crear.isVisible());
        assertEquals("Ana Rojas", edt(() -> Search.buscarProfesor(rut).getNombre()));
        assertTrue(seleccionar(analizar, "profesores", rut));
        // Eliminar acts on the teacher row that seleccionar selected just above.
        confirmar(analizar, "eliminarButton");
        assertNull(edt(() -> Search.buscarProfesor(rut)));
        assertFalse(seleccionar(analizar, "profesores", rut));
    }
}
