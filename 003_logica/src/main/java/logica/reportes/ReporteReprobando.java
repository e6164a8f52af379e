/*
 * Lists students whose grade average, rounded to one decimal, is below 4.0, walking every course
 * from Search and each course's students. The average is the sum of a student's grade values
 * divided by their count.
 */
package logica.reportes;

import java.util.HashMap;

import logica.Search;

import orm.Curso;
import orm.Estudiante;
import orm.Nota;

public class ReporteReprobando{
    private HashMap<Estudiante,Float> estudiantesRepobando;

    public ReporteReprobando(){
        estudiantesRepobando = new HashMap<>();
        Curso[] cursos = Search.buscarCursos();
        if (null != cursos) {
            for(Curso curso : cursos) {
                Estudiante[] estudiantes = Search.buscarEstudiantes(curso);
                if (null != estudiantes) {
                    for (Estudiante estudiante : estudiantes) {
                        float promedio = 0;
                        Nota[] notas = Search.buscarNotas(estudiante);
                        if (null != notas) {
                            for(Nota nota : notas) {
                                promedio += nota.getValor();
                            }
                            promedio = promedio / notas.length;
                        }
                        // redondeo a un decimal
                        promedio = Math.round(promedio * 10f)/10f;
                        // An empty grade array gives 0/0 = NaN, which Math.round turns into 0.
                        // Without the length check, such a student would be listed at 0.0. For
                        // example, grades 3.9, 4.0 and 4.05 average 3.983, round to 4.0 and are
                        // not listed, while an average of 3.94 rounds to 3.9 and is.
                        if (null != notas && notas.length > 0 && promedio < 4.0f) {
                            estudiantesRepobando.put(estudiante,promedio);
                        }
                    }
                }
            }
        }
    }
}
