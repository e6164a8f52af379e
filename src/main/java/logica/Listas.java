/*
 * Turns the records returned by Search into plain string arrays, one row per record, in the column
 * order each screen's table or combo expects. Each method passes a null argument or a null search
 * result through as null, so callers treat "nothing to search for" and "nothing found" alike.
 * Otherwise there is one entry per record in the order Search returned them, except in listaNotas,
 * which keeps only one subject's notes, and listaProfesores(Curso), which drops repeated ruts.
 * Dates are formatted with a new SimpleDateFormat on each call.
 */
package logica;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import orm.Actividad;
import orm.Anotacion;
import orm.Apoderado;
import orm.Asignatura;
import orm.Asistencia;
import orm.Curso;
import orm.Estudiante;
import orm.Nota;
import orm.Profesor;

// Filas que muestran las pantallas (tablas y combos), en el formato que cada una lee
public class Listas {

    /**
     * Each course becomes "nivel-letra", so level 3 and letter "B" give "3-B";
     * EstudianteAnalizar.setCurso splits this text on "-" to find the course again, so both must
     * keep the same format.
     */
    public static String[] listaCursos() {
        Curso[] cursos = Search.buscarCursos();
        if (cursos == null) {
            return null;
        }
        String[] lista = new String[cursos.length];
        for (int x = 0; x < cursos.length; x++) {
            lista[x] = cursos[x].getNivel() + "-" + cursos[x].getLetra();
        }
        return lista;
    }

    public static String[][] listaAsignaturasProfesor(Curso curso) {
        // A null course is never passed to Search; it yields null just like an empty search
        // result.
        Asignatura[] asignaturas = curso == null ? null : Search.buscarAsignaturas(curso);
        if (asignaturas == null) {
            return null;
        }
        String[][] lista = new String[asignaturas.length][];
        for (int x = 0; x < asignaturas.length; x++) {
            // Rows are {subject name, teacher name}, the teacher taken from the subject's profesor
            // reference.
            lista[x] = new String[]{asignaturas[x].getNombre(), asignaturas[x].getProfesor_id_fk().getNombre()};
        }
        return lista;
    }

    // {fecha dd/MM/yyyy, tipo}: AnalizarAsignaturas lee la fecha en la columna 0
    public static String[][] listaActividades(Asignatura asignatura) {
        Actividad[] actividades = asignatura == null ? null : Search.buscarActividades(asignatura);
        if (actividades == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String[][] lista = new String[actividades.length][];
        for (int x = 0; x < actividades.length; x++) {
            lista[x] = new String[]{format.format(actividades[x].getFecha()), actividades[x].getTipo()};
        }
        return lista;
    }

    /**
     * Only the ruts, for a one-column list, unlike listaProfesores, which returns {nombre, rut}
     * rows.
     */
    public static String[] listaProfesor() {
        Profesor[] profesores = Search.buscarProfesores();
        if (profesores == null) {
            return null;
        }
        String[] lista = new String[profesores.length];
        for (int x = 0; x < profesores.length; x++) {
            lista[x] = profesores[x].getRut();
        }
        return lista;
    }

    public static String[][] listaProfesores() {
        Profesor[] profesores = Search.buscarProfesores();
        if (profesores == null) {
            return null;
        }
        String[][] lista = new String[profesores.length][];
        for (int x = 0; x < profesores.length; x++) {
            lista[x] = new String[]{profesores[x].getNombre(), profesores[x].getRut()};
        }
        return lista;
    }

    // Ruts, sin repetir, de los profesores de las asignaturas del curso
    public static String[] listaProfesores(Curso curso) {
        Asignatura[] asignaturas = curso == null ? null : Search.buscarAsignaturas(curso);
        if (asignaturas == null) {
            return null;
        }
        // A LinkedHashSet keeps first-seen order while dropping repeats: subjects taught by ruts
        // A, B, A give {A, B}.
        Set<String> ruts = new LinkedHashSet<String>();
        for (Asignatura asignatura : asignaturas) {
            ruts.add(asignatura.getProfesor_id_fk().getRut());
        }
        return ruts.toArray(new String[0]);
    }

    public static String[][] listaAsignaturas(Profesor profesor) {
        Asignatura[] asignaturas = profesor == null ? null : Search.buscarAsignaturas(profesor);
        if (asignaturas == null) {
            return null;
        }
        String[][] lista = new String[asignaturas.length][];
        for (int x = 0; x < asignaturas.length; x++) {
            Curso curso = asignaturas[x].getCurso_id_fk();
            // The course is shown in the same "nivel-letra" form as listaCursos.
            lista[x] = new String[]{asignaturas[x].getNombre(), curso.getNivel() + "-" + curso.getLetra()};
        }
        return lista;
    }

    public static String[] listaAsignaturas(Curso curso) {
        Asignatura[] asignaturas = curso == null ? null : Search.buscarAsignaturas(curso);
        if (asignaturas == null) {
            return null;
        }
        String[] lista = new String[asignaturas.length];
        for (int x = 0; x < asignaturas.length; x++) {
            lista[x] = asignaturas[x].getNombre();
        }
        return lista;
    }

    // Valores sin redondear: VerNotas los vuelve a leer con Double.parseDouble
    public static String[][] listaNotas(Estudiante estudiante, Asignatura asignatura) {
        // Notes are fetched for the student across all subjects and filtered below by subject.
        Nota[] notas = estudiante == null || asignatura == null ? null : Search.buscarNotas(estudiante);
        if (notas == null) {
            return null;
        }
        // n counts matching notes; the array is sized for all notes and cut to n at the end, so 5
        // notes with 2 in the subject give 2 rows, and none gives an empty array rather than null.
        int n = 0;
        String[][] lista = new String[notas.length][];
        for (Nota nota : notas) {
            // A note belongs to the subject when the two getId_pk values compare equal.
            if (nota.getAsignatura_id_fk().getId_pk() == asignatura.getId_pk()) {
                lista[n++] = new String[]{String.valueOf(nota.getValor())};
            }
        }
        return Arrays.copyOf(lista, n);
    }

    // {dia dd-MM-yyyy, Si/No}
    public static String[][] listaAsistencia(Estudiante estudiante) {
        Asistencia[] asistencias = estudiante == null ? null : Search.buscarAsistencias(estudiante);
        if (asistencias == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        String[][] lista = new String[asistencias.length][];
        for (int x = 0; x < asistencias.length; x++) {
            // The boolean getAsistio is shown as "Si" or "No".
            lista[x] = new String[]{format.format(asistencias[x].getDia()), asistencias[x].getAsistio() ? "Si" : "No"};
        }
        return lista;
    }

    // {rut del profesor, descripcion, Positiva/Negativa}: VerAnotaciones busca al profesor por la columna 0
    public static String[][] listaAnotaciones(Estudiante estudiante) {
        Anotacion[] anotaciones = estudiante == null ? null : Search.buscarAnotaciones(estudiante);
        if (anotaciones == null) {
            return null;
        }
        String[][] lista = new String[anotaciones.length][];
        for (int x = 0; x < anotaciones.length; x++) {
            lista[x] = new String[]{anotaciones[x].getProfesor_id_fk().getRut(), anotaciones[x].getDescripcion(),
                    anotaciones[x].getPositiva() ? "Positiva" : "Negativa"};
        }
        return lista;
    }

    public static String[][] listaApoderados() {
        Apoderado[] apoderados = Search.buscarApoderados();
        if (apoderados == null) {
            return null;
        }
        String[][] lista = new String[apoderados.length][];
        for (int x = 0; x < apoderados.length; x++) {
            lista[x] = new String[]{apoderados[x].getNombre(), apoderados[x].getRut()};
        }
        return lista;
    }

    public static String[][] listaEstudiantes(Curso curso) {
        // Rows are {nombre, rut}; EstudianteAnalizar reads the rut from column 1 to find the
        // student again, so this order must stay.
        Estudiante[] estudiantes = curso == null ? null : Search.buscarEstudiantes(curso);
        if (estudiantes == null) {
            return null;
        }
        String[][] lista = new String[estudiantes.length][];
        for (int x = 0; x < estudiantes.length; x++) {
            lista[x] = new String[]{estudiantes[x].getNombre(), estudiantes[x].getRut()};
        }
        return lista;
    }
}
