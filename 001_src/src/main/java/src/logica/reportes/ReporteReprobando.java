/*
 * Builds, at construction, a map from each student whose rounded grade average is at most 2 to
 * that average left unrounded. It loads every course, then that course's students by foreign key,
 * then each student's grades, and adds them up. A PersistentException at any step ends the whole
 * scan and prints its message, keeping only the entries already added.
 */
package src.logica.reportes;

import java.util.HashMap;

import unnamed.Curso;
import unnamed.CursoDAO;
import unnamed.Estudiante;
import unnamed.EstudianteDAO;
import unnamed.Nota;
import unnamed.NotaDAO;
import unnamed.PersistentException;

public class ReporteReprobando {

    private HashMap<Estudiante, Float> estudiantesRepobando;

    public ReporteReprobando() {
        super();
        this.estudiantesRepobando = new HashMap<Estudiante, Float>();

        Curso[] cursos = null;
        Estudiante[] estudiantes = null;
        Nota[] notas = null;
        try {
            cursos = CursoDAO.listCursoByQuery(null, null);
            for (Curso curso : cursos) {
                estudiantes = EstudianteDAO.listEstudianteByQuery("curso_id_fk="+curso.getId_pk(), null);
                for (Estudiante estudiante : estudiantes) {
                    notas = NotaDAO.listNotaByQuery("estudiante_id_fk="+estudiante.getId_pk(), null);
                    // i counts the grades, so a student with none is skipped and the division by
                    // zero is avoided.
                    int i = 0;
                    float media = 0;
                    for (Nota nota : notas) {
                        i++;
                        media += nota.getNota();
                    }
                    // si la media redondeada es menor o igual a dos se agrega al reporte
                    if (i > 0 && Math.round(media/i) <= 2.0) {
                        // For example, grades 2.0 and 2.8 give 2.4, which rounds to 2, so 2.4 is
                        // stored; grades 2.0 and 3.0 give 2.5, which rounds to 3, so the student
                        // is left out.
                        this.estudiantesRepobando.put(estudiante,media/i);
                    }
                }
            }
        } catch (PersistentException pe) {
            System.out.println(pe.getMessage());
        }
    }

}
