/*
 * Collects, for one teacher, every grade their students received in subjects that teacher is
 * assigned to, keyed by student. It scans every course and keeps the course's subjects whose
 * teacher equals the given one. Then, for each student of that course, it filters the student's
 * grades down to that subject. A student with no matching grades gets no entry.
 */
package logica.reportes;

import java.util.ArrayList;
import java.util.HashMap;

import logica.Search;

import orm.Asignatura;
import orm.Curso;
import orm.Estudiante;
import orm.Nota;
import orm.Profesor;

public class ReporteNotasProfesor {
    private HashMap<Estudiante,ArrayList<Nota>> lista;
   public ReporteNotasProfesor(Profesor profesor){
      lista = new HashMap<>();
      Curso[] cursos = Search.buscarCursos();
      if (null != cursos) {
         for(Curso c : cursos) {
            Asignatura[] asignaturas = Search.buscarAsignaturas(c);
            if (null != asignaturas) {
               for(Asignatura asignatura : asignaturas) {
                  // Matching uses Profesor.equals on the subject's teacher, so that value must not
                  // be null here or the call throws.
                  if(asignatura.getProfesor_id_fk().equals(profesor)) {
                     Estudiante[] estudiantes = Search.buscarEstudiantes(c);
                     if(null != estudiantes) {
                        for(Estudiante estudiante : estudiantes) {
                           // A student's grades are fetched again for each of the teacher's
                           // subjects in the course. Each pass appends only that subject's grades,
                           // so the student's list grows subject by subject.
                           Nota[] notas = Search.buscarNotas(estudiante);
                           if (null != notas) {
                              for(Nota nota : notas){
                                 if(nota.getAsignatura_id_fk().equals(asignatura)) {
                                    if(lista.containsKey(estudiante)) {
                                       lista.get(estudiante).add(nota);
                                    } else {
                                       ArrayList<Nota> temp = new ArrayList<>();
                                       temp.add(nota);
                                       lista.put(estudiante, temp);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
