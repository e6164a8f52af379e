/*
 * Tests the cursos screen against the database: creating 9-Y, refusing a duplicate 9-Z, renaming
 * 9-Z to 9-Y, deleting 9-Z and leaving for the cursos hub. Teardown removes 9-Y and 9-Z when
 * present, so reruns start alike.
 */
package com.solvivio.visual.cZone.curso;

import static com.solvivio.visual.Pantallas.*;
import static org.junit.Assert.*;

import com.solvivio.visual.cZone.CZone;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import logica.ExNihilo;
import logica.Search;

public class AnalizarCursosTest {

    private AnalizarCursos pantalla;

    // The list shows course 9-Z, made without the screen
    @Before
    public void abrir() throws Exception {
        edt(() -> {
            datos();
            ExNihilo.crearCurso(9, "Z", Search.buscarColegio("Colegio San Francisco"));
        });
        pantalla = edt(AnalizarCursos::new);
    }

    @After
    public void cerrar() throws Exception {
        cerrarTodo();
        edt(() -> {
            // Both letters are checked because a test may leave either one: cursoCreado and
            // cursoModificado end with 9-Y, the others with 9-Z or with none.
            for (String letra : new String[]{"Y", "Z"})
                if (Search.buscarCurso(9, letra) != null)
                    ExNihilo.eliminarCurso(Search.buscarCurso(9, letra));
        });
    }

    /**
     * Fills the form directly; nivel is boxed to an Integer for the spinner.
     */
    private void escribir(int nivel, String letra) throws Exception {
        edt(() -> {
            ((JSpinner) campo(pantalla, "nivelSpinner")).setValue(nivel);
            ((JTextField) campo(pantalla, "letraField")).setText(letra);
        });
    }

    @Test
    public void cursoCreado() throws Exception {
        escribir(9, "Y");
        click(pantalla, "crearButton");
        // The new curso must belong to the colegio created by datos, and the table must list it as
        // nivel-letra, here 9-Y.
        assertEquals("Colegio San Francisco", edt(() -> Search.buscarCurso(9, "Y").getColegio_id_fk().getNombre()));
        assertTrue(seleccionar(pantalla, "cursosTable", "9-Y"));
    }

    @Test
    public void cursoQueYaExisteNoSeCrea() throws Exception {
        escribir(9, "Z");
        click(pantalla, "crearButton");
        assertTrue(((JLabel) campo(pantalla, "errorExiste")).isVisible());
        // nor from the course selected in the list
        assertTrue(seleccionar(pantalla, "cursosTable", "9-Z"));
        click(pantalla, "crearButton");
        assertTrue(((JLabel) campo(pantalla, "errorExiste")).isVisible());
    }

    // Selecting the row fills nivel and letra; Modificar stores the new letra
    @Test
    public void cursoModificado() throws Exception {
        assertTrue(seleccionar(pantalla, "cursosTable", "9-Z"));
        assertEquals("Z", ((JTextField) campo(pantalla, "letraField")).getText());
        edt(() -> ((JTextField) campo(pantalla, "letraField")).setText("Y"));
        click(pantalla, "modificarButton");
        // Modificar changes the existing curso: 9-Z no longer exists and 9-Y does.
        assertNull(edt(() -> Search.buscarCurso(9, "Z")));
        assertNotNull(edt(() -> Search.buscarCurso(9, "Y")));
        assertTrue(seleccionar(pantalla, "cursosTable", "9-Y"));
    }

    @Test
    public void cursoEliminado() throws Exception {
        assertTrue(seleccionar(pantalla, "cursosTable", "9-Z"));
        confirmar(pantalla, "eliminarButton");
        assertNull(edt(() -> Search.buscarCurso(9, "Z")));
        assertFalse(seleccionar(pantalla, "cursosTable", "9-Z"));
    }

    @Test
    public void salirVuelveAZonaCursos() throws Exception {
        click(pantalla, "salirButton");
        assertFalse(pantalla.isVisible());
        // Salir must hide the screen and leave a visible CZone.
        assertNotNull(ventana(CZone.class));
    }
}
