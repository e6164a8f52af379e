/*
 * Walks the Personas hub to the students' screen and back, then to the teachers' screen, where the
 * profesor created by datos must be listed, and back again.
 */
package com.solvivio.visual.pZone;

import static com.solvivio.visual.Pantallas.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import com.solvivio.visual.pZone.estudiante.EstudianteAnalizar;
import com.solvivio.visual.pZone.profesor.ProfesorAnalizar;

public class PZoneTest {

    @After
    public void cerrar() throws Exception {
        cerrarTodo();
    }

    // The Personas hub opens the students' and the teachers' screens; their Salir brings the hub back
    @Test
    public void abreEstudiantesYProfesores() throws Exception {
        edt(() -> datos());
        PZone zona = edt(PZone::new);
        click(zona, "analizarEstudiantes");
        EstudianteAnalizar estudiantes = ventana(EstudianteAnalizar.class);
        assertNotNull(estudiantes);
        assertFalse(zona.isVisible());
        click(estudiantes, "salirButton");
        // The hub is looked up again after Salir, since the test does not rely on getting back the
        // same instance.
        zona = ventana(PZone.class);
        assertNotNull(zona);
        click(zona, "analizarProfesores");
        ProfesorAnalizar profesores = ventana(ProfesorAnalizar.class);
        assertNotNull(profesores);
        assertTrue(seleccionar(profesores, "profesores", PROFESOR));
        click(profesores, "salirButton");
        assertNotNull(ventana(PZone.class));
    }
}
