package src.logica.reportes;

import java.util.HashMap;

import unnamed.Actividad;
import unnamed.ActividadDAO;
import unnamed.Apoderado;
import unnamed.Asignatura;
import unnamed.Curso;
import unnamed.CursoDAO;
import unnamed.Estudiante;
import unnamed.PersistentException;

/**
 * Reporte que cataloga y lista de menor a mayor todas las actividades que tienen los estudiantes
 * agrupadas segun sus materias.
 */
public class ReportePlanificaciones {
    
    /**
     * Holds one entry per student; each value maps every subject of that student's course to the
     * activities whose asignatura_id_fk equals the subject's id.
     */
    private HashMap<Estudiante, HashMap<Asignatura, Actividad[]>> planificaciones;
    
    /**
     * Recolecta todas las actividades programadas para los estudiantes a cargo del apoderado
     * @param apoderado El apoderado que va a generar el reporte
     */
    public ReportePlanificaciones(Apoderado apoderado){
        // Every student of the guardian gets an entry, even when the course or its activities
        // could not be loaded; that entry is then an empty or partial map.
        super();
        //Inicializa el mapa que contiene las planificaciones
        this.planificaciones = new HashMap<Estudiante, HashMap<Asignatura, Actividad[]>>();
        
        //Obtiene todos los estudiantes a cargo de un apoderado
        Estudiante[] estudiantes = apoderado.getApoderado_estudianteListEstudiante();
        //Recorre la lista de estudiantes haciendo cada planificacion
        for(Estudiante estudiante : estudiantes)
            this.planificaciones.put(estudiante, this.recolectarPlanificacion(estudiante));
    }
    
    /**
     * Recolecta toda la planificacion de las actividades de un estudiante en base al curso donde este cursa
     * @param estudiante Estudiante a reportar sus actividades
     * @return Coleccion que asocia las actividades con sus materias
     */
    private HashMap<Asignatura,Actividad[]> recolectarPlanificacion(Estudiante estudiante){
        //Inicializa el mapa de las materias y sus actividades
        HashMap<Asignatura,Actividad[]> asignaturas = new HashMap<Asignatura,Actividad[]>();
        
        //Obtiene el curso en el cual se encuentra el estudiante
        Curso cursoEstudiante = null;
        try{
            // If this load fails, the message is printed and the student keeps an empty map
            // instead of the whole report being stopped.
            cursoEstudiante = CursoDAO.loadCursoByORMID(estudiante.getEstudiante_cursoListCurso().getId_pk());
        }
        catch(PersistentException pe) {
            System.out.println(pe.getMessage());
        }

        //Si se obtiene exitosamente el curso, genera todos las actividades relacionadas a sus materias
        if(cursoEstudiante != null){
            //Obtiene todas las asignaturas asociadas al curso
            Asignatura[] asignaturasCurso = cursoEstudiante.getCurso_asignaturaListAsignatura();
            // A single try wraps the whole loop, so a failure on one subject ends the loop.
            // Subjects stored before it stay in the map, and later ones are left out.
            try{
                /* Recorre cada una de las materias a las que esta inscrito el estudiante para obtener sus
                 * actividades asociadas */
                for(Asignatura asignatura : asignaturasCurso){
                   /* Realiza la busqueda de todas las actividades relacionadas a la asignatura seleccionada
                    * y las guarda en su respectiva asociacion materia-actividades */
                   Actividad[] actividadesPorAsignatura = ActividadDAO.listActividadByQuery("asignatura_id_fk="+asignatura.getId_pk(), null);
               
                   //Almacena las actividades donde corresponde la materia analizada
                   asignaturas.put(asignatura, actividadesPorAsignatura);
                }
            }
            catch(PersistentException pe){
                //En caso de algun error, imprime el mensaje producido
                System.out.println(pe.getMessage());
            }
        }
        
        //Devuelve todas las actividades para las asignaturas de este estudiante
        return asignaturas;
    }
    
}
