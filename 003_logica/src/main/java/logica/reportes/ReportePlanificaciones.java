/*
 * For a given guardian, builds a map from each of their students to the activities of every
 * subject in that student's course. Courses come from Search, and students are kept by comparing
 * their guardian with the given one. The activity arrays are stored as Search returns them, with
 * no null check.
 */
package logica.reportes;

import java.util.HashMap;

import logica.Search;

import orm.Actividad;
import orm.Apoderado;
import orm.Asignatura;
import orm.Curso;
import orm.Estudiante;

public class ReportePlanificaciones {
   private HashMap<Estudiante,HashMap<Asignatura,Actividad[]>> planificaciones;
   public ReportePlanificaciones(Apoderado apoderado){
      planificaciones = new HashMap<>();
      Curso[] cursos = Search.buscarCursos();
      if (null != cursos) {
         for (Curso c : cursos) {
            Estudiante[] estudiantes = Search.buscarEstudiantes(c);
            if (null != estudiantes) {
               for (Estudiante e : estudiantes){
                  // The guardian is compared through equals, so getApoderado_id_fk must not be
                  // null for any student scanned.
                  if(e.getApoderado_id_fk().equals(apoderado)){
                     HashMap<Asignatura,Actividad[]> map = new HashMap<>();
                     Asignatura[] asignaturas = Search.buscarAsignaturas(c);
                     if(null != asignaturas) {
                        for (Asignatura asignatura : asignaturas){
                              Actividad[] actividades = Search.buscarActividades(asignatura);
                              map.put(asignatura, actividades);
                        }
                     }
                     // A matching student is added even with an empty subject map when the course
                     // has no subjects.
                     planificaciones.put(e,map);
                  }
               }
            }
         }
      }
   }
}
