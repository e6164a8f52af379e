/*
 * Declares the state for a single Estudiante: an array of Asistencia, Nota lists grouped per
 * Asignatura, and a float. Its constructor takes that Estudiante and throws java.lang.Error on
 * entry, so no instance is ever produced.
 */
package src.logica.reportes;

import java.util.ArrayList;
import java.util.HashMap;
import unnamed.Asignatura;
import unnamed.Asistencia;
import unnamed.Estudiante;
import unnamed.Nota;

public class ReporteAsistenciaYNotas {
    /**
     * A single Estudiante rather than an Estudiante-keyed map as in the other classes of this
     * package, so each instance's fields describe one student.
     */
    private Estudiante estudiante;

    /**
     * An array, so its length is fixed once it is created; holding a different number of
     * Asistencia entries means creating a new array.
     */
    private Asistencia[] asistencia;

    /**
     * Nota objects are grouped per Asignatura in growable lists, so a note can be appended to an
     * existing subject without rebuilding it. A subject with no entry returns null from get, not
     * an empty list.
     */
    private HashMap<Asignatura, ArrayList<Nota>> notas;

    /**
     * As a float field it holds 0.0f until assigned. Any value computed from int counts needs
     * floating-point division: for example, 3 / 4 in int arithmetic gives 0, while 3f / 4 gives
     * 0.75.
     */
    private float porcentajeAsistencia;

    /**
     * The Estudiante parameter matches the parameter of Reporte.reporteAsistenciaYNotas.
     */
    public ReporteAsistenciaYNotas(Estudiante estudiante) {
        throw new Error("Unresolved compilation problems: \n\tThe declared package \"logica.reportes\" does not match the expected package \"src.logica.reportes\"\n\tThe import logica cannot be resolved\n\tThe import orm cannot be resolved\n\tThe import orm cannot be resolved\n\tThe import orm cannot be resolved\n\tThe import orm cannot be resolved\n\tThe import java.util cannot be resolved\n\tThe import java.util cannot be resolved\n\tEstudiante cannot be resolved to a type\n\tAsistencia cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tArrayList cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tImplicit super constructor Object() is undefined. Must explicitly invoke another constructor\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tArrayList cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tAsistencia cannot be resolved to a type\n\tSearch cannot be resolved\n\tAsistencia cannot be resolved to a type\n\tAsistencia cannot be resolved to a type\n\tAsistencia cannot be resolved to a type\n\tMath cannot be resolved\n\tNota cannot be resolved to a type\n\tSearch cannot be resolved\n\tNota cannot be resolved to a type\n\tArrayList cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tArrayList cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tArrayList cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tArrayList cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tArrayList cannot be resolved to a type\n\tNota cannot be resolved to a type\n");
    }
}
