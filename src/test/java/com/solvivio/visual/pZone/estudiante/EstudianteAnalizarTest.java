/*
 * Creates a student with a random rut through the students' screen and its create dialog. It then
 * checks the stored name, curso and apoderado, and that the list shows the new rut.
 */
package com.solvivio.visual.pZone.estudiante;

import static com.solvivio.visual.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import logica.Search;
import logica.Utilities;
import orm.Estudiante;

public class EstudianteAnalizarTest {

    @After
    public void cerrar() throws Exception {
        cerrarTodo();
    }

    // Crear opens EstudianteCrear, which stores the student in the chosen curso with its apoderado and lists it
    @Test
    public void estudianteCreado() throws Exception {
        edt(() -> datos());
        // A random rut keeps each run from meeting a student stored by an earlier one.
        String rut = Utilities.getRandomRut();
        EstudianteAnalizar analizar = edt(EstudianteAnalizar::new);
        edt(() -> ((JComboBox<?>) campo(analizar, "cursoBox")).setSelectedItem(CURSO));
        click(analizar, "crearButton");
        EstudianteCrear crear = ventana(EstudianteCrear.class);
        // Ruts are typed split: all but the last character go in the rut field and the last one in
        // the ver field, so the apoderado 90000039 becomes 9000003 and 9.
        edt(() -> {
            ((JTextField) campo(crear, "nombreField")).setText("Luis Soto");
            ((JTextField) campo(crear, "rutField1")).setText(rut.substring(0, rut.length() - 1));
            ((JTextField) campo(crear, "verField1")).setText(rut.substring(rut.length() - 1));
            ((JComboBox<?>) campo(crear, "cursoBox")).setSelectedItem(CURSO);
            ((JTextField) campo(crear, "rutField2")).setText(APODERADO.substring(0, 7));
            ((JTextField) campo(crear, "verField2")).setText(APODERADO.substring(7));
        });
        click(crear, "crearButton");
        assertFalse(crear.isVisible());
        String[] guardado = edt(() -> {
            Estudiante e = Search.buscarEstudiante(rut);
            // The curso is rebuilt as nivel-letra so it compares with CURSO, 11-G.
            return new String[]{e.getNombre(), e.getCurso_id_fk().getNivel() + "-" + e.getCurso_id_fk().getLetra(), e.getApoderado_id_fk().getRut()};
        });
        assertArrayEquals(new String[]{"Luis Soto", CURSO, APODERADO}, guardado);
        assertTrue(seleccionar(analizar, "estudiantes", rut));
    }
}
