/*
 * Declares one private map from Estudiante to a list of Nota, and its constructor takes a Profesor
 * and throws java.lang.Error on entry, so no instance is ever produced.
 */
package src.logica.reportes;

import java.util.ArrayList;
import java.util.HashMap;
import unnamed.Estudiante;
import unnamed.Nota;
import unnamed.Profesor;

/**
 * lista has the same value shape as notas in ReporteAsistenciaYNotas, an ArrayList of Nota, but it
 * is keyed by Estudiante instead of Asignatura. A student's notes therefore sit in one list, and
 * the key type does not separate them by subject.
 */
public class ReporteNotasProfesor {
    // hashmap con una lista relacionada a un estudiante(clave) en donde
    // se encuentran todas sus notas por cada actividad evaluada por el profesor.
    private HashMap<Estudiante, ArrayList<Nota>> lista;

    /**
     * The Profesor parameter matches the parameter of Reporte.reporteNotasProfesor.
     */
    public ReporteNotasProfesor(Profesor profesor) {
        throw new Error("Unresolved compilation problems: \n\tThe declared package \"logica.reportes\" does not match the expected package \"src.logica.reportes\"\n\tThe import logica cannot be resolved\n\tThe import orm cannot be resolved\n\tThe import java.util cannot be resolved\n\tThe import java.util cannot be resolved\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tArrayList cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tImplicit super constructor Object() is undefined. Must explicitly invoke another constructor\n\tProfesor cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tSearch cannot be resolved\n\tCurso cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tSearch cannot be resolved\n\tAsignatura cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tSearch cannot be resolved\n\tEstudiante cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tSearch cannot be resolved\n\tNota cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tArrayList cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tArrayList cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tArrayList cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tArrayList cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tArrayList cannot be resolved to a type\n\tNota cannot be resolved to a type\n");
    }
}
