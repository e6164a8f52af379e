/*
 * Builds a map of students whose attendance percentage is at or below a given threshold. It walks
 * every course from Search, then each course's students, then each student's attendance records. A
 * student's percentage is the floored share of records marked attended, or 100 when there are
 * none.
 */
package logica.reportes;

import java.util.HashMap;

import logica.Search;

import orm.Asistencia;
import orm.Curso;
import orm.Estudiante;

public class ReporteAsistenciaBajo {
    private HashMap<Estudiante,Integer> map;
    public ReporteAsistenciaBajo(int porcentaje) {
        map = new HashMap<>();
        Curso[] cursos = Search.buscarCursos();
        if (null != cursos) {
            for(Curso curso : cursos) {
                Estudiante[] estudiantes = Search.buscarEstudiantes(curso);
                if(null != estudiantes) {
                    for(Estudiante estudiante : estudiantes) {
                        Asistencia[] asistenciaList = Search.buscarAsistencias(estudiante);
                        // Counters are float so the division below is not integer division; for
                        // example, 2 attended of 3 gives 66.66…, which floors to 66.
                        float counterTotal = 0;
                        float counterAsistio = 0;
                        int porcentajeAsistencia;
                        if(null != asistenciaList) {
                            for(Asistencia a : asistenciaList) {
                                counterTotal++;
                                if(a.getAsistio()) {
                                    counterAsistio++;
                                }
                            }
                        }
                        // sin asistencias registradas no hay inasistencias
                        porcentajeAsistencia = counterTotal == 0 ? 100 : (int)Math.floor(counterAsistio / counterTotal * 100);
                        // The threshold is inclusive: with porcentaje 75, a student at 3 of 4 (75)
                        // is stored. A student with no records (100) is stored only when
                        // porcentaje is 100 or more.
                        if(porcentajeAsistencia <= porcentaje) {
                            map.put(estudiante, porcentajeAsistencia);
                        }
                    }
                }
            }
        }
    }
}
