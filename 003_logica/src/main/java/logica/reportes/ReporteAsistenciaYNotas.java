/*
 * Gathers, for one student, the attendance records, a floored attendance percentage and the
 * student's grades grouped by subject. Both come from Search lookups made once in the constructor.
 * A null attendance array leaves the percentage at 100, and a null grade array leaves the map
 * empty.
 */
package logica.reportes;

import java.util.ArrayList;
import java.util.HashMap;

import logica.Search;

import orm.Asignatura;
import orm.Asistencia;
import orm.Estudiante;
import orm.Nota;

public class ReporteAsistenciaYNotas {
    private Estudiante estudiante;
    private Asistencia[] asistencia;
    private HashMap<Asignatura, ArrayList<Nota>> notas;
    private float porcentajeAsistencia;
    public ReporteAsistenciaYNotas(Estudiante estudiante) {
        this.estudiante = estudiante;
        this.notas = new HashMap<>();
        this.asistencia = Search.buscarAsistencias(estudiante);
        // Float counters keep the percentage from integer division; for example, 1 attended of 3
        // gives 33.33…, which floors to 33.0.
        float counterTotal = 0;
        float counterAsistio = 0;
        if(null != asistencia) {
            for(Asistencia a : asistencia) {
                counterTotal++;
                if(a.getAsistio()) {
                    counterAsistio++;
                }
            }
        } 
        // sin asistencias registradas no hay inasistencias
        this.porcentajeAsistencia = counterTotal == 0 ? 100 : (float)Math.floor(counterAsistio / counterTotal * 100);
        Nota[] notasList = Search.buscarNotas(estudiante);
        if (null != notasList) {
            for(Nota nota : notasList) {
                ArrayList<Nota> notaArray = new ArrayList<>();
                // Grouping relies on the HashMap key equality of the Asignatura returned by
                // getAsignatura_id_fk. The list built just above is stored only when that subject
                // is first seen.
                if(notas.containsKey(nota.getAsignatura_id_fk())) {
                  notas.get(nota.getAsignatura_id_fk()).add(nota);
                } else {
                    notaArray.add(nota);
                    notas.put(nota.getAsignatura_id_fk(), notaArray);
                }
            }
        }
    }
}
