package logica.reportes;

import java.util.HashMap;

import logica.Search;

import orm.Actividad;
import orm.Anotacion;
import orm.Apoderado;
import orm.Asignatura;
import orm.Estudiante;
import orm.Nota;

/**
 * Only students returned for the apoderado get entries. A student whose course yields a null or
 * empty array of asignaturas gets no key in planificaciones, so a lookup there returns null while
 * notas and anotaciones still hold that student.
 */
public class ReporteApoderado {
    //Un reporte de un apoderado contiene mapas con los estudiantes asociados con sus notas, planificaciones y anotaciones
    //El mapa de notas es para ver las notas de cada estudiante
    private HashMap<Estudiante, Nota[]> notas = new HashMap<>();
    //El mapa de planificaciones relaciona cada estudiante con un mapa de asignaturas y sus actividades
    //El mapa de planificaciones es para ver las planificaciones de cada asignatura de cada estudiante
    private HashMap<Estudiante, HashMap<Asignatura, Actividad[]>> planificaciones = new HashMap<>();
    //El mapa de anotaciones es para ver las anotaciones de cada estudiante
    private HashMap<Estudiante, Anotacion[]> anotaciones = new HashMap<>();

    /**
     * Se instancía un reporteApoderado
     * @param apoderado El apoderado al cuál se le desea asociar el reporte
     */
    public ReporteApoderado(Apoderado apoderado) {
        //Se buscan todos los estudiantes del apoderado
        Estudiante[] estudiantes = Search.buscarEstudiantes(apoderado);
        //Si tiene estudiantes
        if (estudiantes != null) {
            //Se recorren los estudiantes
            for (Estudiante estudiante : estudiantes) {
                //Se agregan las notas y las anotaciones al mapa
                notas.put(estudiante, Search.buscarNotas(estudiante));
                // Both maps get an entry for every student, whatever the search returns, including
                // null. The inner planificaciones map is created on the first asignatura and
                // reused for the rest, so a repeated asignatura overwrites its earlier activities.
                anotaciones.put(estudiante, Search.buscarAnotaciones(estudiante));

                //Se buscan las asignaturas del curso del estudiante
                Asignatura[] asignaturas = Search.buscarAsignaturas(estudiante.getCurso_id_fk());
                //Si el estudiante tiene asignaturas
                if (asignaturas != null) {
                    //Se recorren las asignaturas
                    for (Asignatura asignatura: asignaturas) {
                        //Si el estudiante ya tiene el mapa de planificaciones
                        if (planificaciones.containsKey(estudiante)) {
                            //Se buscan las actividades
                            Actividad[] actividades = Search.buscarActividades(asignatura);
                            //Se agrega al mapa del estudiante la asignatura con sus actividades
                            planificaciones.get(estudiante).put(asignatura, actividades);
                        }
                        else {
                            //Si no tiene el mapa de planificaciones, se crea un nuevo mapa temporal
                            HashMap<Asignatura, Actividad[]> temp = new HashMap<>();
                            //Se buscan las actividades
                            Actividad[] actividades = Search.buscarActividades(asignatura);
                            //Se agregan al mapa temporal, la asignatura y sus actividades
                            temp.put(asignatura, actividades);
                            //Se agrega el nuevo mapa temporal al reporte
                            planificaciones.put(estudiante, temp);
                        }
                    }
                }
            }
        }
    }
}
