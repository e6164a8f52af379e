/*
 * Declares three private HashMap fields keyed by Estudiante, holding Nota arrays, Actividad arrays
 * grouped by Asignatura, and Anotacion arrays. Its only constructor takes an Apoderado and throws
 * java.lang.Error on entry, so no instance is ever produced.
 */
package src.logica.reportes;

import java.util.HashMap;
import unnamed.Actividad;
import unnamed.Anotacion;
import unnamed.Apoderado;
import unnamed.Asignatura;
import unnamed.Estudiante;
import unnamed.Nota;

public class ReporteApoderado {
    /**
     * The values are fixed-length arrays, so adding one Nota for a student means building a longer
     * array and putting it back under the same key, unlike the ArrayList values used by
     * ReporteAsistenciaYNotas and ReporteNotasProfesor.
     */
    private HashMap<Estudiante, Nota[]> notas;

    /**
     * Reading a value takes two lookups, planificaciones.get(e).get(a). If e has no entry, the
     * first get returns null and the chained call throws NullPointerException. If e is present but
     * a is not, the result is null rather than an empty array.
     */
    private HashMap<Estudiante, HashMap<Asignatura, Actividad[]>> planificaciones;

    /**
     * It shares the Estudiante key type of notas and planificaciones. HashMap matches keys by
     * equals and hashCode, so two Estudiante objects that are equal under those methods share one
     * entry, and a later put replaces the earlier Anotacion array.
     */
    private HashMap<Estudiante, Anotacion[]> anotaciones;

    public ReporteApoderado(Apoderado apoderado) {
        throw new Error("Unresolved compilation problems: \n\tThe declared package \"logica.reportes\" does not match the expected package \"src.logica.reportes\"\n\tThe import logica cannot be resolved\n\tThe import orm cannot be resolved\n\tThe import java.util cannot be resolved\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tAnotacion cannot be resolved to a type\n\tImplicit super constructor Object() is undefined. Must explicitly invoke another constructor\n\tApoderado cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tAnotacion cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tSearch cannot be resolved\n\tEstudiante cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tSearch cannot be resolved\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tAnotacion cannot be resolved to a type\n\tSearch cannot be resolved\n\tAsignatura cannot be resolved to a type\n\tSearch cannot be resolved\n\tAsignatura cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tSearch cannot be resolved\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tSearch cannot be resolved\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tActividad cannot be resolved to a type\n");
    }
}
