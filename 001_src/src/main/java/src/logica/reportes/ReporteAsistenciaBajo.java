/*
 * Declares a private map from Estudiante to a boxed Integer, and its single int-argument
 * constructor throws java.lang.Error on entry, so no instance is ever produced.
 */
package src.logica.reportes;

import java.util.HashMap;
import unnamed.Estudiante;

public class ReporteAsistenciaBajo {
    /**
     * The values are boxed Integer. map.get for a student with no entry returns null, and unboxing
     * that null into an int throws NullPointerException, so a lookup that is unboxed needs the key
     * to be present.
     */
    private HashMap<Estudiante, Integer> map;

    /**
     * The single int parameter matches the int parameter of Reporte.reporteAsistenciaBajo.
     */
    public ReporteAsistenciaBajo(int parseInt) {
        throw new Error("Unresolved compilation problems: \n\tThe declared package \"logica.reportes\" does not match the expected package \"src.logica.reportes\"\n\tThe import logica cannot be resolved\n\tThe import orm cannot be resolved\n\tThe import orm cannot be resolved\n\tThe import orm cannot be resolved\n\tThe import java.util cannot be resolved\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tInteger cannot be resolved to a type\n\tImplicit super constructor Object() is undefined. Must explicitly invoke another constructor\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tInteger cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tSearch cannot be resolved\n\tCurso cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tSearch cannot be resolved\n\tEstudiante cannot be resolved to a type\n\tAsistencia cannot be resolved to a type\n\tSearch cannot be resolved\n\tAsistencia cannot be resolved to a type\n\tMath cannot be resolved\n\tHashMap cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tInteger cannot be resolved to a type\n");
    }
}
