/*
 * Static lookup helpers over the ORM layer. Each one builds a textual where-clause from its
 * arguments and passes it to the matching DAO's query method. Entity arguments contribute their
 * getId_pk value, string arguments are quoted after going through escapar, and dates are written
 * as yyyy-MM-dd by the shared formatter. Single-record methods return the first row the DAO gives
 * back. List methods return the whole array. Both kinds return null when nothing matches and also
 * when the DAO throws PersistentException, after printing the stack trace, so a null result cannot
 * tell "none found" apart from a failed query. A null query string is passed through to the DAO to
 * list every row.
 */
package logica;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.orm.PersistentException;

import orm.Actividad;
import orm.ActividadDAO;
import orm.Anotacion;
import orm.AnotacionDAO;
import orm.Apoderado;
import orm.ApoderadoDAO;
import orm.Asignatura;
import orm.AsignaturaDAO;
import orm.Asistencia;
import orm.AsistenciaDAO;
import orm.Colegio;
import orm.ColegioDAO;
import orm.Curso;
import orm.CursoDAO;
import orm.Estudiante;
import orm.EstudianteDAO;
import orm.Nota;
import orm.NotaDAO;
import orm.Profesor;
import orm.ProfesorDAO;

public class Search {

    /**
     * Shared by every date condition. Because the pattern has no time fields, two Dates on the
     * same calendar day, one at midnight and one at 15:30, produce the same text and match the
     * same rows.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    // Duplica las comillas simples para que el valor no pueda cerrar el literal de la consulta
    private static String escapar(String valor) {
        // A null value comes back as null, and concatenating it into a query writes the text null
        // inside the quotes, so for example rut = 'null'. As an example of the escaping, a'b
        // becomes a''b.
        return valor == null ? null : valor.replace("'", "''");
    }

    public static Actividad buscarActividad(Asignatura asignatura, Date fecha, String tipo) {
        // asignatura and fecha must not be null: getId_pk and format.format are called on them
        // directly.
        String query = "fecha = '" + format.format(fecha) + "' AND asignatura_id_fk=" + asignatura.getId_pk() + " AND tipo = '" + escapar(tipo) + "'";
        Actividad[] actividades = null;
        try {
            actividades = ActividadDAO.listActividadByQuery(query, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
        if (actividades.length <= 0) {
            return null;
        }

        // Several activities can share a date, subject and type; only the first row returned is
        // kept.
        return actividades[0];
    }

    public static Actividad[] buscarActividades(Asignatura asignatura) {
        String query = "asignatura_id_fk=" + asignatura.getId_pk();
        Actividad[] actividades;
        try {
            actividades = ActividadDAO.listActividadByQuery(query, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
        // No matches gives null, not an empty array, so callers have to check for null before
        // reading length.
        if (actividades.length > 0) {
            return actividades;
        }
        return null;
    }

    public static Actividad[] buscarActividades(Date fecha) {
        // Matches every activity on that day, whatever its time of day.
        String query = "fecha = '" + format.format(fecha) + "'";
        Actividad[] actividades;
        try {
            actividades = ActividadDAO.listActividadByQuery(query, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
        if (actividades.length > 0) {
            return actividades;
        }
        return null;
    }

    public static Actividad[] buscarActividades(String tipo) {
        String query = "tipo = '" + escapar(tipo) + "'";
        Actividad[] actividades;
        try {
            actividades = ActividadDAO.listActividadByQuery(query, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
        if (actividades.length > 0) {
            return actividades;
        }
        return null;
    }

    public static Actividad[] buscarActividades() {
        Actividad[] actividades;
        try {
            // A null query sets no condition, so every activity is listed.
            actividades = ActividadDAO.listActividadByQuery(null, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
        if (actividades.length <= 0) {
            return null;
        }

        return actividades;

    }

    public static Anotacion buscarAnotacion(Estudiante estudiante, Profesor profesor, String descripcion, boolean positiva) {
        String query = "estudiante_id_fk=" + estudiante.getId_pk() + " AND profesor_id_fk=" + profesor.getId_pk()
                + " AND descripcion ='" + escapar(descripcion) + "' AND positiva = " + positiva;
        Anotacion[] anotaciones;
        try {
            anotaciones = AnotacionDAO.listAnotacionByQuery(query, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
        if (anotaciones.length <= 0) {
            return null;
        }

        return anotaciones[0];
    }

    public static Anotacion[] buscarAnotaciones(Estudiante estudiante) {
        String query = "estudiante_id_fk=" + estudiante.getId_pk();
        Anotacion[] anotaciones;
        try {
            anotaciones = AnotacionDAO.listAnotacionByQuery(query, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }

        if (anotaciones.length <= 0) {
            return null;
        }
        return anotaciones;

    }

    public static Anotacion[] buscarAnotaciones(Profesor profesor) {
        // Here the try also covers building the query, but the outcome is the same as in the other
        // methods: null on an empty result or on a PersistentException.
        try {
            String query = "profesor_id_fk = " + profesor.getId_pk();
            Anotacion[] anotaciones = AnotacionDAO.listAnotacionByQuery(query, null);
            if (anotaciones.length <= 0) {
                return null;
            }
            return anotaciones;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Anotacion[] buscarAnotaciones() {
        Anotacion[] anotaciones;
        try {
            anotaciones = AnotacionDAO.listAnotacionByQuery(null, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
        if (anotaciones.length <= 0) {
            return null;
        }
        return anotaciones;

    }

    public static Apoderado buscarApoderado(String rut) {
        String query = "rut = '" + escapar(rut) + "'";
        Apoderado apoderado;
        try {
            // Unlike the other single lookups, this uses loadApoderadoByQuery, which yields one
            // object directly. There is no empty check here, so the result on no match is whatever
            // the DAO returns; the tests expect null.
            apoderado = ApoderadoDAO.loadApoderadoByQuery(query, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
        return apoderado;
    }

    public static Apoderado[] buscarApoderados(Colegio colegio) {
        String query = "colegio_id_fk = " + colegio.getId_pk();
        Apoderado[] apoderados;
        try {
            apoderados = ApoderadoDAO.listApoderadoByQuery(query, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
        if (apoderados.length <= 0) {
            return null;
        }
        return apoderados;
    }

    public static Apoderado[] buscarApoderados() {
        Apoderado[] apoderados;
        try {
            apoderados = ApoderadoDAO.listApoderadoByQuery(null, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }

        if (apoderados.length <= 0) {
            return null;
        }
        return apoderados;
    }   
    
    public static Asignatura buscarAsignatura(String nombre, Curso curso) {
        Asignatura[] asignaturas;
        try {
            // Matches on name and course together, so subjects with the same name in different
            // courses stay apart. Only the first match is returned.
            asignaturas = AsignaturaDAO.listAsignaturaByQuery("nombre = '" + escapar(nombre) + "' AND curso_id_fk='" + curso.getId_pk() + "'", null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }

        if (asignaturas.length <= 0) {
            return null;
        }
        return asignaturas[0];

    }

    public static Asignatura[] buscarAsignaturas(Curso curso) {
        Asignatura[] asignaturas;
        try {
            asignaturas = AsignaturaDAO.listAsignaturaByQuery("curso_id_fk='" + curso.getId_pk() + "'", null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }

        if (asignaturas.length <= 0) {
            return null;
        }
        return asignaturas;
    }

    public static Asignatura[] buscarAsignaturas(Profesor profesor) {
        Asignatura[] asignaturas;
        try {
            // Lists the subjects assigned to this teacher through the profesor foreign-key column.
            String query = "profesor_id_fk = " + profesor.getId_pk();
            asignaturas = AsignaturaDAO.listAsignaturaByQuery(query, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }

        if (asignaturas.length <= 0) {
            return null;
        }
        return asignaturas;

    }
    
    public static Asignatura[] buscarAsignaturas() {
        Asignatura[] asignaturas;
        try {
            asignaturas = AsignaturaDAO.listAsignaturaByQuery(null, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }

        if (asignaturas.length <= 0) {
            return null;
        }
        return asignaturas;
    }

    public static Asistencia buscarAsistencia(Estudiante estudiante, Date dia, boolean asistio) {
        try {
            // The asistio flag is part of the match. A record stored with asistio false is not
            // found when searching with true on the same day, so after a change the caller must
            // search with the new value.
            String query = "estudiante_id_fk =" + estudiante.getId_pk() + " AND dia ='" + format.format(dia) + "' AND asistio =" + asistio;
            Asistencia[] asistencias = AsistenciaDAO.listAsistenciaByQuery(query, null);
            if (asistencias.length > 0) {
                return asistencias[0];
            }
            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Asistencia[] buscarAsistencias(Estudiante estudiante) {
        try {
            String query = "estudiante_id_fk =" + estudiante.getId_pk();
            Asistencia[] asistencias = AsistenciaDAO.listAsistenciaByQuery(query, null);
            if (asistencias.length > 0) {
                return asistencias;
            }
            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Asistencia[] buscarAsistencias() {
        try {
            Asistencia[] asistencias = AsistenciaDAO.listAsistenciaByQuery(null, null);
            if (asistencias.length > 0) {
                return asistencias;
            }
            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Colegio buscarColegio(String nombre) {
        try {
            // The name must match exactly. If several schools share a name, the first row returned
            // wins.
            Colegio[] colegios = ColegioDAO.listColegioByQuery("nombre = '" + escapar(nombre) + "'", null);
            if (colegios.length > 0) {
                return colegios[0];
            }
            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Colegio[] buscarColegios() {
        try {
            Colegio[] colegios = ColegioDAO.listColegioByQuery(null, null);
            if (colegios.length > 0) {
                return colegios;
            }
            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Curso buscarCurso(int nivel, String letra) {
        try {
            // Looks up by level and letter only, without the school. If two schools both have a
            // course with the same level and letter, the first row returned is used.
            Curso[] cursos = CursoDAO.listCursoByQuery("nivel='" + nivel + "' AND letra='" + escapar(letra) + "'", null);
            if (cursos.length > 0) {
                return cursos[0];
            }
            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Curso[] buscarCursos(Colegio colegio) {
        try {
            Curso[] cursos = CursoDAO.listCursoByQuery("colegio_id_fk =" + colegio.getId_pk(), null);
            if (cursos.length > 0) {
                return cursos;
            }
            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Curso[] buscarCursos() {
        try {
            Curso[] cursos = CursoDAO.listCursoByQuery(null, null);
            if (cursos.length > 0) {
                return cursos;
            }
            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Estudiante buscarEstudiante(String rut) {
        try {
            // Exact match on the escaped rut. If several students share a rut, the first one is
            // returned.
            String query = "rut = '" + escapar(rut) + "'";
            Estudiante[] estudiantes = EstudianteDAO.listEstudianteByQuery(query, null);

            if (estudiantes.length > 0) {
                return estudiantes[0];
            }

            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Estudiante[] buscarEstudiantes() {
        try {
            Estudiante[] estudiantes = EstudianteDAO.listEstudianteByQuery(null, null);

            if (estudiantes.length > 0) {
                return estudiantes;
            }

            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Estudiante[] buscarEstudiantes(Curso curso) {
        try {
            // Lists the students linked to this course through its foreign-key column.
            Estudiante[] estudiantes = EstudianteDAO.listEstudianteByQuery("curso_id_fk='" + curso.getId_pk() + "'", null);
            if (estudiantes.length > 0) {
                return estudiantes;
            }
            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Estudiante[] buscarEstudiantes(Apoderado apoderado) {
        try {
            // Lists the students linked to this guardian through the apoderado foreign-key column.
            String query = "apoderado_id_fk =" + apoderado.getId_pk();
            Estudiante[] estudiantes = EstudianteDAO.listEstudianteByQuery(query, null);
            if (estudiantes.length > 0) {
                return estudiantes;
            }
            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Nota buscarNota(Estudiante estudiante, Asignatura asignatura, double valor) {
        try {
            // Only student and subject are filtered in the query. The grade value is compared in
            // Java below.
            String query = "estudiante_id_fk=" + estudiante.getId_pk()
                    + " AND asignatura_id_fk = " + asignatura.getId_pk();

            Nota[] notas;
            notas = NotaDAO.listNotaByQuery(query, null);
            if (notas.length > 0) {
                // Both the stored value and the requested one are formatted to one decimal place,
                // rounding up, and compared as text. This evens out floating-point noise: 5.51 and
                // 5.6 both become 5.6 and match, while 5.61 becomes 5.7. The first grade that
                // matches is returned.
                for (Nota nota : notas) {
                    // This local DecimalFormat hides the static date formatter inside the loop.
                    // Both sides use the same instance, so the locale's decimal separator does not
                    // affect the comparison.
                    DecimalFormat format = new DecimalFormat("#.#");
                    format.setRoundingMode(RoundingMode.CEILING);
                    if (format.format(nota.getValor()).equals(format.format(valor))) {
                        return nota;
                    }
                }
            }
            return null;

        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Nota[] buscarNotas(Estudiante estudiante) {
        try {
            String query = "estudiante_id_fk=" + estudiante.getId_pk();
            Nota[] notas = NotaDAO.listNotaByQuery(query, null);
            // Returns every grade of the student across all subjects.
            if (notas.length > 0) {

                return notas;

            }
            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Nota[] buscarNotas(Asignatura asignatura) {
        try {
            String query = "asignatura_id_fk = " + asignatura.getId_pk();
            Nota[] notas = NotaDAO.listNotaByQuery(query, null);
            if (notas.length > 0) {
                return notas;

            }
            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Nota[] buscarNotas() {
        try {
            Nota[] notas = NotaDAO.listNotaByQuery(null, null);
            if (notas.length > 0) {
                return notas;

            }
            return null;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Profesor buscarProfesor(String rut) {
        Profesor[] profesores;
        try {
            // A lookup by rut, returning the first matching teacher. The empty check runs inside
            // the try, and the first element is read only after it passes.
            profesores = ProfesorDAO.listProfesorByQuery("rut = '" + escapar(rut) + "'", null);
            if (profesores.length <= 0) {
                return null;
            }
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
        return profesores[0];
    }

    public static Profesor[] buscarProfesores(Curso curso) {
        // Teachers are derived from the course's subjects rather than queried directly.
        // buscarAsignaturas returns null instead of an empty array, so reaching the loop means
        // there is at least one subject.
        Asignatura[] asignaturas = buscarAsignaturas(curso);
        if (asignaturas == null) {
            return null;
        }
        Profesor[] profesores = new Profesor[asignaturas.length];
        // One entry per subject in the same order, so a teacher of two subjects in the course
        // appears twice. Each entry is whatever getProfesor_id_fk holds for that subject.
        for (int x = 0; x < asignaturas.length; x++) {
            profesores[x] = asignaturas[x].getProfesor_id_fk();
        }
        if (profesores.length > 0) {
            return profesores;
        }
        return null;
    }

    public static Profesor[] buscarProfesores(Colegio colegio) {
        // Matches teachers by their colegio foreign-key column, unlike the course variant, which
        // goes through subjects.
        String query = "colegio_id_fk = " + colegio.getId_pk();
        try {
            Profesor[] profesores = ProfesorDAO.listProfesorByQuery(query, null);
            if (profesores.length <= 0) {
                return null;
            }
            return profesores;
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Profesor[] buscarProfesores() {
        Profesor[] profesores;
        try {
            // A null query sets no condition, so every teacher is listed. An empty table gives
            // null.
            profesores = ProfesorDAO.listProfesorByQuery(null, null);
        } catch (PersistentException e) {
            e.printStackTrace();
            return null;
        }
        if (profesores.length <= 0) {
            return null;
        }
        return profesores;
    }
}
