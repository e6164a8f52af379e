package logica.reportes;

import java.util.ArrayList;
import java.util.HashMap;

import logica.Search;

import orm.Apoderado;
import orm.Curso;
import orm.Estudiante;

/**
 * Only apoderados with two or more students across all courses end up in apoderadosDuplicados. One
 * with a single student stays only in the temporary map and is dropped.
 */
public class ReporteApoderadosMasEstudiantes {
    //Uyn reporte de apoderados con más estudiantes es un mapa de apoderados con su lista de estudiantes
    private HashMap<Apoderado, ArrayList<Estudiante>> apoderadosDuplicados = new HashMap<>();

    /**
     * Se inicia el reporte
     */
    public ReporteApoderadosMasEstudiantes() {
        //Mapa temporal de los apoderados y con su estudiante
        HashMap<Apoderado, Estudiante> apoderados = new HashMap<>();
        //Todos los cursos de la base de datos
        Curso[] cursos = Search.buscarCursos();
        // A null list of courses leaves the report empty. The temporary map is updated after the
        // checks, so a student is never paired with itself.
        if (cursos != null) {
            //Se reccorren los cursos
            for (Curso c: cursos) {
                //Se buscan todos los estudiantes de ese curso
                Estudiante[] estudiantes = Search.buscarEstudiantes(c);

                //Si tiene estudiantes
                if (estudiantes != null) {
                    //Se recorren los estudiantes de ese curso
                    for (Estudiante e: estudiantes) {
                        //Si ya existe el apoderado en el mapa
                        if (apoderados.containsKey(e.getApoderado_id_fk())) {
                            //Y ya tiene una lista
                            if (apoderadosDuplicados.containsKey(e.getApoderado_id_fk())) {
                                //Se agrega el estudiante a la lista
                                apoderadosDuplicados.get(e.getApoderado_id_fk()).add(e);
                            }
                            else {
                                //Si no tiene lista, se crea una lista temporal
                                ArrayList<Estudiante> temp = new ArrayList<>();
                                //Se agrega al estudiante al que ya tenía en el mapa temporal y el que se está recorriendo en el for
                                temp.add(apoderados.get(e.getApoderado_id_fk()));
                                // The earlier student lives only in the temporary map, so it is
                                // copied in first. For example, A then B gives [A, B], and a third
                                // student C is appended as [A, B, C].
                                temp.add(e);
                                //Se agrega al reporte, apoderadosDuplicados
                                apoderadosDuplicados.put(e.getApoderado_id_fk(), temp);
                            }
                        }
                        //Se agrega al apoderado y su estudiante al mapa temporal
                        apoderados.put(e.getApoderado_id_fk(), e);
                    }
                }
            }
        }
    }
}
