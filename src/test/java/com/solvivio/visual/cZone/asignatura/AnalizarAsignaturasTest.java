/*
 * Drives the asignaturas screen for curso 11-G through creating, editing and renaming an
 * asignatura, and through creating, editing and deleting an actividad of it. Each result is
 * checked in the database through Search and in the screen's tables. Setup builds the shared data
 * plus a second profesor and opens the screen with 11-G chosen. Helpers create Musica and an
 * actividad outside the screens, then reload the matching table so its row can be selected.
 */
package com.solvivio.visual.cZone.asignatura;

import static com.solvivio.visual.Pantallas.*;
import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import logica.ExNihilo;
import logica.Search;
import orm.Asignatura;
import orm.Curso;

public class AnalizarAsignaturasTest {

    /**
     * Second profesor of the same colegio; the asignatura's profesor is switched to this one.
     */
    private static final String OTRO_PROFESOR = "90000020";
    /**
     * 15 March 2030; the planificacion table shows it as 15/03/2030, the string the tests search
     * for.
     */
    private static final Date FECHA = new GregorianCalendar(2030, Calendar.MARCH, 15).getTime();

    private Curso curso;
    private AnalizarAsignaturas pantalla;

    @Before
    public void abrir() throws Exception {
        edt(() -> {
            datos();
            curso = Search.buscarCurso(11, "G");
            // Created in the colegio of curso 11-G, in the same event-thread task as datos and
            // before the screen is built.
            ExNihilo.crearProfesor(curso.getColegio_id_fk(), "Otro Profesor", OTRO_PROFESOR);
        });
        pantalla = edt(AnalizarAsignaturas::new);
        edt(() -> ((JComboBox<?>) campo(pantalla, "cursoBox")).setSelectedItem(CURSO));
    }

    @After
    public void cerrar() throws Exception {
        cerrarTodo();
        edt(() -> {
            // Musica is removed whenever a test left it in place; when a test deleted it, the
            // lookup gives null and nothing is done. Artes from datos stays, so each test starts
            // with only that asignatura.
            if (Search.buscarAsignatura("Musica", curso) != null)
                ExNihilo.eliminarAsignatura(Search.buscarAsignatura("Musica", curso));
        });
    }

    // "Musica", made without the screens, selected in the list
    private Asignatura musica() throws Exception {
        edt(() -> {
            ExNihilo.crearAsignatura("Musica", curso, Search.buscarProfesor(PROFESOR));
            // Reloads the asignaturas table so the row made outside the screen is present before
            // seleccionar searches it; the selected row is what the later Modificar and Eliminar
            // clicks work on.
            pantalla.fillAsignaturas();
        });
        assertTrue(seleccionar(pantalla, "asignaturasTable", "Musica"));
        return edt(() -> Search.buscarAsignatura("Musica", curso));
    }

    private void actividad(Asignatura musica) throws Exception {
        edt(() -> {
            ExNihilo.crearActividad(FECHA, "Prueba", musica);
            // Same for the planificacion table, which must list the new actividad by its date.
            pantalla.fillPlanificacion();
        });
        assertTrue(seleccionar(pantalla, "planificacionTable", "15/03/2030"));
    }

    @Test
    public void asignaturaCreada() throws Exception {
        click(pantalla, "crearAsignaturaButton");
        // edt waits for the click's handler to finish, so the create dialog is already visible
        // when ventana looks for it.
        CrearAsignatura crear = ventana(CrearAsignatura.class);
        edt(() -> {
            ((JTextField) campo(crear, "nombreField")).setText("Musica");
            ((JComboBox<?>) campo(crear, "cursoBox")).setSelectedItem(CURSO);
            ((JComboBox<?>) campo(crear, "profesorBox")).setSelectedItem(PROFESOR);
        });
        click(crear, "crearButton");
        assertFalse(crear.isVisible());
        assertEquals(PROFESOR, edt(() -> Search.buscarAsignatura("Musica", curso).getProfesor_id_fk().getRut()));
        assertTrue(seleccionar(pantalla, "asignaturasTable", "Musica"));
    }

    // Only the profesor changes: the asignatura keeps its name and curso
    @Test
    public void asignaturaModificada() throws Exception {
        Asignatura musica = musica();
        click(pantalla, "modificarAsignaturaButton");
        AsignaturaModificar modificar = ventana(AsignaturaModificar.class);
        edt(() -> ((JComboBox<?>) campo(modificar, "profesorBox")).setSelectedItem(OTRO_PROFESOR));
        click(modificar, "modificarButton");
        assertFalse(modificar.isVisible());
        assertEquals(OTRO_PROFESOR, edt(() -> Search.buscarAsignatura("Musica", curso).getProfesor_id_fk().getRut()));
        // Equal ids show the existing row was updated rather than replaced by a new one.
        assertEquals(musica.getId_pk(), edt(() -> Search.buscarAsignatura("Musica", curso).getId_pk()).intValue());
    }

    @Test
    public void asignaturaNoTomaElNombreDeOtra() throws Exception {
        musica();
        click(pantalla, "modificarAsignaturaButton");
        AsignaturaModificar modificar = ventana(AsignaturaModificar.class);
        // Artes already exists in 11-G from datos, so the rename must be refused, with errorExiste
        // shown and Musica kept under its own name.
        edt(() -> ((JTextField) campo(modificar, "nombreField")).setText("Artes"));
        click(modificar, "modificarButton");
        assertTrue(((JLabel) campo(modificar, "errorExiste")).isVisible());
        assertNotNull(edt(() -> Search.buscarAsignatura("Musica", curso)));
    }

    @Test
    public void asignaturaEliminada() throws Exception {
        musica();
        // confirmar answers Si to the confirmation dialog; Musica must then be gone from the
        // database and from the table.
        confirmar(pantalla, "eliminarAsignaturaButton");
        assertNull(edt(() -> Search.buscarAsignatura("Musica", curso)));
        assertFalse(seleccionar(pantalla, "asignaturasTable", "Musica"));
    }

    @Test
    public void actividadCreada() throws Exception {
        Asignatura musica = musica();
        click(pantalla, "crearActividadButton");
        ActividadCrear crear = ventana(ActividadCrear.class);
        edt(() -> {
            ((JTextField) campo(crear, "tipoField")).setText("Disertacion");
            ((JXDatePicker) campo(crear, "picker")).setDate(FECHA);
        });
        click(crear, "crearButton");
        assertFalse(crear.isVisible());
        assertNotNull(edt(() -> Search.buscarActividad(musica, FECHA, "Disertacion")));
        assertTrue(seleccionar(pantalla, "planificacionTable", "15/03/2030"));
    }

    // The selected row is read back as {fecha, tipo} to find the actividad
    @Test
    public void actividadModificada() throws Exception {
        Asignatura musica = musica();
        actividad(musica);
        click(pantalla, "modificarActividadButton");
        ActividadModificar modificar = ventana(ActividadModificar.class);
        edt(() -> ((JTextField) campo(modificar, "tipoField")).setText("Control"));
        click(modificar, "modificarButton");
        assertFalse(modificar.isVisible());
        // Editing replaces the tipo on the same date: Prueba no longer exists and Control does.
        assertNull(edt(() -> Search.buscarActividad(musica, FECHA, "Prueba")));
        assertNotNull(edt(() -> Search.buscarActividad(musica, FECHA, "Control")));
    }

    @Test
    public void actividadEliminada() throws Exception {
        Asignatura musica = musica();
        actividad(musica);
        confirmar(pantalla, "eliminarActividadButton");
        assertNull(edt(() -> Search.buscarActividad(musica, FECHA, "Prueba")));
        assertFalse(seleccionar(pantalla, "planificacionTable", "15/03/2030"));
    }
}
