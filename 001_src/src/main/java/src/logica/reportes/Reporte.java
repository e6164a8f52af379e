/*
 * Declares one public constructor and eight static void methods, and each of them throws
 * java.lang.Error as soon as it is entered, so no call returns normally. Error sits outside the
 * Exception hierarchy, so a caller's catch (Exception e) does not intercept it; only catch (Error
 * e) or catch (Throwable t) does. The class declares no fields, so nothing passes between its
 * methods through shared state. Five of the methods take the same parameters as the constructors
 * of the ReporteApoderado, ReporteAsistenciaBajo, ReporteAsistenciaYNotas and ReporteNotasProfesor
 * classes in this package, so a change to one of those signatures needs a matching check here.
 */
package src.logica.reportes;

import unnamed.Apoderado;
import unnamed.Estudiante;
import unnamed.Profesor;
import unnamed.XStream;

// Clase diseñada para poder generar reportes en base a la informacion presente en la instancia XStream
public class Reporte {
    /**
     * Every other member is static and the class holds no fields, so callers reach the reports
     * through the class name; an instance of Reporte would carry no data of its own.
     */
    public Reporte() {
        throw new Error("Unresolved compilation problems: \n\tThe type java.lang.Class cannot be resolved. It is indirectly referenced from required .class files\n\tThe declared package \"logica.reportes\" does not match the expected package \"src.logica.reportes\"\n\tThe import com cannot be resolved\n\tThe import com cannot be resolved\n\tThe import logica cannot be resolved\n\tThe import org.json cannot be resolved\n\tThe import orm cannot be resolved\n\tThe import javax cannot be resolved\n\tThe import java.io cannot be resolved\n\tThe import java.io cannot be resolved\n\tThe import java.util cannot be resolved\n\tImplicit super constructor Object() is undefined for default constructor. Must define an explicit constructor\n\tXStream cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tAnotacion cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsistencia cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tAnotacion cannot be resolved to a type\n\tAnotacion cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsistencia cannot be resolved to a type\n\tAsistencia cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tXStream cannot be resolved to a type\n\tXStream cannot be resolved to a type\n\tXStream cannot be resolved to a variable\n\tHashMap cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tSearch cannot be resolved\n\tApoderado cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tXML cannot be resolved\n\tPrintWriter cannot be resolved to a type\n\tPrintWriter cannot be resolved to a type\n\tFileNotFoundException cannot be resolved to a type\n\tPrintWriter cannot be resolved to a type\n\tPrintWriter cannot be resolved to a type\n\tFileNotFoundException cannot be resolved to a type\n\tThe method transform(String, String, String) from the type XslTransformer refers to the missing type String\n\tThe method transform(String, String, String) from the type XslTransformer refers to the missing type String\n\tThe method transform(String, String, String) from the type XslTransformer refers to the missing type String\n\tFileNotFoundException cannot be resolved to a type\n\tTransformerException cannot be resolved to a type\n\tXStream cannot be resolved to a type\n\tXStream cannot be resolved to a type\n\tXStream cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tXStream cannot be resolved to a type\n");
    }

    /**
     * Ingresa una instancia de XStream a la clase Reporte para poder generar reportes
     * @param instanciaXS la instancia XStream una vez descargada de los archivos XML
     */
    public static void setXStream(XStream instanciaXS) {
        // instanciaXS is the only parameter in the class that is not an int or one of the
        // Estudiante, Profesor or Apoderado types; every method after it takes no argument or
        // exactly one argument.
        throw new Error("Unresolved compilation problems: \n\tXStream cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tAnotacion cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsistencia cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tAnotacion cannot be resolved to a type\n\tAnotacion cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsistencia cannot be resolved to a type\n\tAsistencia cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n");
    }

    /**
     * Genera el reporte de todos los Apoderados con los datos correspondientes de c/u.
     */
    public static void reporteGeneralApoderado() {
        // Being void and taking no argument, this method gives nothing back to its caller, so any
        // result it produces has to leave through side effects rather than a return value.
        throw new Error("Unresolved compilation problems: \n\tXStream cannot be resolved to a type\n\tXStream cannot be resolved to a type\n\tXStream cannot be resolved to a variable\n\tHashMap cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tHashMap cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tSearch cannot be resolved\n\tApoderado cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tXML cannot be resolved\n\tPrintWriter cannot be resolved to a type\n\tPrintWriter cannot be resolved to a type\n\tFileNotFoundException cannot be resolved to a type\n\tPrintWriter cannot be resolved to a type\n\tPrintWriter cannot be resolved to a type\n\tFileNotFoundException cannot be resolved to a type\n\tThe method transform(String, String, String) from the type XslTransformer refers to the missing type String\n\tThe method transform(String, String, String) from the type XslTransformer refers to the missing type String\n\tThe method transform(String, String, String) from the type XslTransformer refers to the missing type String\n\tFileNotFoundException cannot be resolved to a type\n\tTransformerException cannot be resolved to a type\n");
    }

    /**
     * Revisa que apoderados tienen mas de un estudiante a cargo
     */
    public static void reporteApoderadoMasEstudiantes() {
        // Takes no argument, the same as the no-argument constructor of
        // ReporteApoderadosMasEstudiantes.
        throw new Error("Unresolved compilation problems: \n\tXStream cannot be resolved to a type\n\tXStream cannot be resolved to a type\n");
    }

    /**
     * Genera un reporte con todos los alumnos por debajo del % de asistencia mínimo indicado.
     * 0 % implica verificar la inscripcion del estudiante
     * valor > 0 implica entregar el reporte con todos los estudiantes con asistencia menor al indicado
     * @param valor 0 <= valor <= 100 --> asistencia mínima a consultar
     */
    public static void reporteAsistenciaBajo(int valor) {
        // The 0 to 100 bound in the Javadoc is a precondition on the caller; the int type itself
        // admits values such as -5 or 150 without complaint. The single int parameter matches the
        // int that the ReporteAsistenciaBajo constructor takes.
        throw new Error("Unresolved compilation problem: \n\tXStream cannot be resolved to a type\n");
    }

    /**
    * Genera un reporte con la asistencia y notas del estudiante especificado
    * @param estudiante  instancia del estudiante escogido
    */
    public static void reporteAsistenciaYNotas(Estudiante estudiante) {
        // The Estudiante parameter is the same type that the ReporteAsistenciaYNotas constructor
        // takes.
        throw new Error("Unresolved compilation problem: \n\tEstudiante cannot be resolved to a type\n");
    }

    /**
     * Genera un reporte con todas las notas de los estudiantes del profesor especificado
     * @param profesor  instancia del profesor elegido
     */
    public static void reporteNotasProfesor(Profesor profesor) {
        // The Profesor parameter is the same type that the ReporteNotasProfesor constructor takes.
        throw new Error("Unresolved compilation problem: \n\tProfesor cannot be resolved to a type\n");
    }

    /**
     * Genera un reporte con todas las planificaciones de un Apoderado en especifico
     * @param apoderado instancia del apoderado
     */
    public static void reportePlanificaciones(Apoderado apoderado) {
        // The Apoderado parameter is the same type that the ReporteApoderado constructor takes,
        // and that class's planificaciones field holds Actividad arrays per Asignatura for each
        // Estudiante.
        throw new Error("Unresolved compilation problem: \n\tApoderado cannot be resolved to a type\n");
    }

    /**
     * Genera un reporte de los estudiantes reprobados
     */
    public static void reporteReprobado() {
        // Like reporteGeneralApoderado, it takes no argument and returns nothing, so whatever it
        // reports on cannot come from its parameters.
        throw new Error("Unresolved compilation problem: \n\tXStream cannot be resolved to a type\n");
    }
}
