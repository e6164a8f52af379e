/*
 * JUnit tests that run ExNihilo's create, modify and delete operations on schools, courses,
 * guardians, students and attendance, checking each result through Search lookups. Each @Test
 * method empties the store with ExNihilo.deleteAll and then calls its create, modify and delete
 * helpers in that order. The steps share state only through the store: each later step finds its
 * record by the key the earlier step left behind, so they cannot be reordered or run alone. The
 * helpers carry no @Test annotation, so JUnit runs them only through the crud methods. tearDown
 * empties the store again after every test.
 */
package logica;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

import orm.Apoderado;
import orm.Asistencia;
import orm.Colegio;
import orm.Curso;
import orm.Estudiante;

public class ExNihiloTest {

    /**
     * The first assertNull only holds on an empty store, so this step depends on deleteAll having
     * run just before it.
     */
    public void crearColegio() {
        String nombre = "Jhon";
        Colegio antes = Search.buscarColegio(nombre);

        Assert.assertNull(antes);
        ExNihilo.crearColegio(nombre);

        Colegio despues = Search.buscarColegio(nombre);

        Assert.assertNotNull(despues);
        Assert.assertNotEquals(antes, despues);

    }

    /**
     * Finds the school by the name crearColegio used. After the rename, eliminarColegio has to
     * look it up by the new name.
     */
    public void modificarColegio() {
        String aNombre = "Jhon";
        String dNombre = "Doe";

        Colegio colegio = Search.buscarColegio(aNombre);
        Assert.assertNotNull(colegio);
        ExNihilo.modificarColegio(colegio, dNombre);
        // Reads the name from the same object that was passed to modificarColegio, so this checks
        // the in-memory entity, not a fresh read from the store.
        Assert.assertEquals(dNombre, colegio.getNombre());

    }

    public void eliminarColegio() {
        String nombre = "Doe";

        Colegio antes = Search.buscarColegio(nombre);

        Assert.assertNotNull(antes);

        // The lookup afterwards must return null, so deletion has to reach the store that Search
        // queries.
        ExNihilo.eliminarColegio(antes);

        Colegio despues = Search.buscarColegio(nombre);

        Assert.assertNull(despues);

    }

    @Test
    public void crudColegio() {
        // Clears the store first so the null checks in the create step are not tripped by rows
        // left from earlier runs.
        ExNihilo.deleteAll();
        crearColegio();
        modificarColegio();
        eliminarColegio();
    }

    public void crearCurso() {
        // deleteAll removed every school, so the course needs a new one to belong to.
        ExNihilo.crearColegio("Jhon");
        Colegio colegio = Search.buscarColegio("Jhon");
        int nivel = 1;
        String letra = "A";

        // Search finds courses by level and letter only, so level 1 / "A" must not exist yet in
        // any school.
        Curso curso = Search.buscarCurso(nivel, letra);

        Assert.assertNull(curso);

        ExNihilo.crearCurso(nivel, letra, colegio);

        curso = Search.buscarCurso(nivel, letra);

        Assert.assertNotNull(curso);

    }

    public void modificarCurso() {
        //Obtener un curso
        int aNivel = 1;
        String aLetra = "A";

        int dNivel = 2;
        String dLetra = "B";

        Curso curso = Search.buscarCurso(aNivel, aLetra);

        Assert.assertNotNull(curso);

        Assert.assertEquals(curso.getLetra(), aLetra);

        ExNihilo.modificarCurso(curso, dNivel, dLetra, null);

        Assert.assertNotNull(curso);

        // Only the letter is checked here; eliminarCurso covers the level, because it finds the
        // course by level 2 and letter "B".
        Assert.assertEquals(curso.getLetra(), dLetra);

    }

    /**
     * Finds the course only if modificarCurso changed both level and letter.
     */
    public void eliminarCurso() {
        Curso curso = Search.buscarCurso(2, "B");
        Assert.assertNotNull(curso);
        ExNihilo.eliminarCurso(curso);
        Curso despues = Search.buscarCurso(2, "B");
        Assert.assertNull(despues);

    }

    @Test
    public void crudCurso() {
        ExNihilo.deleteAll();

        crearCurso();
        modificarCurso();
        eliminarCurso();

    }

    public void crearApoderado() {
        // ExNihilo.crearApoderado takes a school, so one is created first and fetched by name in
        // the call below.
        ExNihilo.crearColegio("Jhon");
        String nombre = "Jhon";
        String rut = "197638990";

        Apoderado antes = Search.buscarApoderado(rut);
        Assert.assertNull(antes);
        ExNihilo.crearApoderado(Search.buscarColegio("Jhon"), nombre, rut);
        Apoderado despues = Search.buscarApoderado(rut);
        Assert.assertNotNull(despues);
        Assert.assertNotEquals(antes, despues);
        Assert.assertEquals(despues.getNombre(), nombre);
        Assert.assertEquals(despues.getRut(), rut);

    }

    public void modificarApoderado() {
        String rut = "197638990";
        String aNombre = "Jhon";
        String dNombre = "Doe";

        Apoderado apoderado = Search.buscarApoderado(rut);
        Assert.assertNotNull(apoderado);

        ExNihilo.modificarApoderado(apoderado, dNombre, null);

        // Reloads by rut so the assertions check what Search returns from the store, not just the
        // object that was edited.
        apoderado = Search.buscarApoderado(rut);

        Assert.assertNotEquals(apoderado.getNombre(), aNombre);

        Assert.assertEquals(apoderado.getNombre(), dNombre);

    }

    public void eliminarApoderado() {
        String rut = "197638990";
        Apoderado apoderado = Search.buscarApoderado(rut);
        Assert.assertNotNull(apoderado);
        ExNihilo.eliminarApoderado(apoderado);
        apoderado = Search.buscarApoderado(rut);
        Assert.assertNull(apoderado);

    }

    @Test
    public void crudApoderado() {
        ExNihilo.deleteAll();
        crearApoderado();
        modificarApoderado();
        eliminarApoderado();

    }

    public void crearEstudiante() {
        // Builds school, course and guardian before the student, because crearEstudiante needs the
        // course and guardian objects.
        ExNihilo.crearColegio("Jhon");

        Colegio colegio = Search.buscarColegio("Jhon");
        ExNihilo.crearCurso(1, "A", colegio);
        Curso curso = Search.buscarCurso(1, "A");
        ExNihilo.crearApoderado(colegio, "Jhon", "108583320");

        Apoderado apoderado = Search.buscarApoderado("108583320");

        Estudiante estudiante = Search.buscarEstudiante("197638990");

        Assert.assertNull(estudiante);

        ExNihilo.crearEstudiante("Jhon", "197638990", curso, apoderado);

        estudiante = Search.buscarEstudiante("197638990");

        Assert.assertNotNull(estudiante);

    }

    public void modificarEstudiante() {
        String rut = "197638990";
        String nRut = "99875372";
        Estudiante estudiante = Search.buscarEstudiante(rut);

        Assert.assertNotNull(estudiante);
        // Only the rut is changed; the other arguments are null. The new rut becomes the key that
        // eliminarEstudiante searches by.
        ExNihilo.modificarEstudiante(estudiante, null, nRut, null, null);

        estudiante = Search.buscarEstudiante(nRut);

        Assert.assertEquals(estudiante.getRut(), nRut);

    }

    public void eliminarEstudiante() {
        String rut = "99875372";
        Estudiante estudiante = Search.buscarEstudiante(rut);
        Assert.assertNotNull(estudiante);

        ExNihilo.eliminarEstudiante(estudiante);

        estudiante = Search.buscarEstudiante(rut);
        Assert.assertNull(estudiante);

    }

    @Test
    public void crudEstudiante() {
        ExNihilo.deleteAll();
        crearEstudiante();
        modificarEstudiante();
        eliminarEstudiante();
    }

    public void crearAsignatura() {

    }

    public void modificarAsignatura() {

    }

    public void eliminarAsignatura() {

    }

    @Test
    public void crudAsignatura() {
    }

    public void crearAsistencia() {
        ExNihilo.crearColegio("Jhon");

        Colegio colegio = Search.buscarColegio("Jhon");
        ExNihilo.crearCurso(1, "A", colegio);
        Curso curso = Search.buscarCurso(1, "A");
        ExNihilo.crearApoderado(colegio, "Jhon", "108583320");

        Apoderado apoderado = Search.buscarApoderado("108583320");
        ExNihilo.crearEstudiante("Jhon", "197638990", curso, apoderado);
        Estudiante estudiante = Search.buscarEstudiante("197638990");

        // Calendar months count from zero, hence the JANUARY constant. Search formats dates as
        // yyyy-MM-dd, so only the day takes part in the match.
        Date fecha = new GregorianCalendar(2017, Calendar.JANUARY, 1).getTime();
        boolean asistio = true;
        Asistencia asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
        Assert.assertNull(asistencia);

        ExNihilo.crearAsistencia(fecha, asistio, estudiante);

        asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
        Assert.assertNotNull(asistencia);

    }

    public void modificarAsistencia() {
        Estudiante estudiante = Search.buscarEstudiante("197638990");
        Date fecha = new GregorianCalendar(2017, Calendar.JANUARY, 1).getTime();
        boolean asistio = true;
        Asistencia asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
        Assert.assertNotNull(asistencia);

        // buscarAsistencia includes the asistio flag in its query, so after the flag is flipped
        // the record can only be found by searching with the negated value.
        ExNihilo.modificarAsistencia(asistencia, null, !asistio, null);

        asistencia = Search.buscarAsistencia(estudiante, fecha, !asistio);
        Assert.assertNotEquals(asistencia.getAsistio(), asistio);
        Assert.assertEquals(asistencia.getAsistio(), !asistio);

    }

    public void eliminarAsistencia() {
        Estudiante estudiante = Search.buscarEstudiante("197638990");
        Date fecha = new GregorianCalendar(2017, Calendar.JANUARY, 1).getTime();
        // Searches with false because modificarAsistencia flipped the flag stored by
        // crearAsistencia from true to false.
        boolean asistio = false;
        Asistencia asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
        Assert.assertNotNull(asistencia);

        ExNihilo.eliminarAsistencia(asistencia);

        asistencia = Search.buscarAsistencia(estudiante, fecha, asistio);
        Assert.assertNull(asistencia);

    }

    @Test
    public void crudAsistencia() {
        ExNihilo.deleteAll();
        crearAsistencia();
        modificarAsistencia();
        eliminarAsistencia();
    }

    public void crearNota() {

        ExNihilo.crearColegio("Jhon");

        Colegio colegio = Search.buscarColegio("Jhon");
        ExNihilo.crearCurso(1, "A", colegio);
        Curso curso = Search.buscarCurso(1, "A");
        ExNihilo.crearApoderado(colegio, "Jhon", "108583320");

        Apoderado apoderado = Search.buscarApoderado("108583320");
        ExNihilo.crearEstudiante("Jhon", "197638990", curso, apoderado);
        Search.buscarEstudiante("197638990");
    }

    public void modificarNota() {
    }

    public void eliminarNota() {

    }

    @Test
    public void crudNota() {

        crearNota();
        modificarNota();
        eliminarNota();

    }

    @After
    public void tearDown() {
        ExNihilo.deleteAll();
    }

}
