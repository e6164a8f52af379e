package src.logica;

import unnamed.Actividad;
import unnamed.Anotacion;
import unnamed.Apoderado;
import unnamed.Asignatura;
import unnamed.Asistencia;
import unnamed.Colegio;
import unnamed.Curso;
import unnamed.Date;
import unnamed.Estudiante;
import unnamed.Nota;
import unnamed.Profesor;

/**
 * Every member of this class throws java.lang.Error as soon as it is entered. None of them returns
 * a value to its caller.
 */
public class ExNihilo {

    /**
     * The constructor always throws, so no instance of this class can exist. Its methods can only
     * be reached through the class name.
     */
    public ExNihilo() {
        throw new Error("Unresolved compilation problems: \n\tThe type java.lang.String cannot be resolved. It is indirectly referenced from required .class files\n\tThe type java.lang.Object cannot be resolved. It is indirectly referenced from required .class files\n\tThe declared package \"logica\" does not match the expected package \"src.logica\"\n\tThe import com cannot be resolved\n\tThe import org.apache cannot be resolved\n\tThe import org.orm cannot be resolved\n\tThe import org.orm cannot be resolved\n\tThe import orm cannot be resolved\n\tThe import java.util cannot be resolved\n\tThe import java.util cannot be resolved\n\tThe import java.util cannot be resolved\n\tThe import java.util cannot be resolved\n\tImplicit super constructor Object() is undefined for default constructor. Must define an explicit constructor\n\tString cannot be resolved to a type\n\tPersistentTransaction cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n\tColegio cannot be resolved to a type\n\tColegioDAO cannot be resolved\n\tColegioDAO cannot be resolved\n\tException cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tString cannot be resolved to a type\n\tPersistentTransaction cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n\tColegioDAO cannot be resolved\n\tException cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tThe method buscarCursos() from the type Search refers to the missing type Curso\n\tCurso cannot be resolved to a type\n\tException cannot be resolved to a type\n\tPersistentTransaction cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n\tColegioDAO cannot be resolved\n\tException cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\tString cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tPersistentTransaction cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n\tCurso cannot be resolved to a type\n\tCursoDAO cannot be resolved\n\tCursoDAO cannot be resolved\n\tException cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tInteger cannot be resolved to a type\n\tString cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tPersistentTransaction cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n\tCursoDAO cannot be resolved\n\tException cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tException cannot be resolved to a type\n\tPersistentTransaction cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n\tCursoDAO cannot be resolved\n\tException cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n\tApoderado cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tString cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tDate cannot be resolved to a type\n\tAsistencia cannot be resolved to a type\n\tAsistencia cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tNota cannot be resolved to a type\n\tString cannot be resolved to a type\n\tAnotacion cannot be resolved to a type\n\tAnotacion cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tString cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tDate cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tActividad cannot be resolved to a type\n\tThe method crearColegio(String) from the type ExNihilo refers to the missing type String\n\tColegio cannot be resolved to a type\n");
    }

    /**
     * Añade un nuevo Colegio
     *
     * @param nombre  Nombre del nuevo colegio
     * @return <b>true</b> si es que ha sido satisfactoriamente añadido
     * <b>false</b> de otro modo
     */
    public static boolean crearColegio(String nombre) {
        // Error is unchecked and does not extend Exception, so a caller's catch (Exception e)
        // block will not stop it. The same holds for every method below.
        throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tPersistentTransaction cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n\tColegio cannot be resolved to a type\n\tColegioDAO cannot be resolved\n\tColegioDAO cannot be resolved\n\tException cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n");
    }

    /**
     * Modifica el colegio correspondiente
     *
     * @param colegio  Colegio a modificar
     * @param nombre   Nuevo nombre para el colegio
     * @return <b>true</b> si se modifica satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean modificarColegio(Colegio colegio, String nombre) {
        throw new Error("Unresolved compilation problems: \n\tColegio cannot be resolved to a type\n\tString cannot be resolved to a type\n\tPersistentTransaction cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n\tColegioDAO cannot be resolved\n\tException cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n");
    }

    /**
     * Elimina el colegio y todo su contenido
     *
     * @param colegio  Colegio a eliminar
     * @return <b>true</b> si ha sido eliminado satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean eliminarColegio(Colegio colegio) {
        // This method throws before it touches any course, guardian or teacher. A call therefore
        // never leaves the school partly removed.
        throw new Error("Unresolved compilation problems: \n\tColegio cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tApoderado cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tCurso cannot be resolved to a type\n\tThe method buscarCursos() from the type Search refers to the missing type Curso\n\tCurso cannot be resolved to a type\n\tException cannot be resolved to a type\n\tPersistentTransaction cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n\tColegioDAO cannot be resolved\n\tException cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n");
    }

    /**
     * Crea un nuevo curso
     *
     * @param nivel     Nivel del curso a añadir
     * @param nombre    Nombre del curso a añadir
     * @param colegio   Colegio en el que será añadido
     * @return <b>true</b> si fue agregado
     * <b>false</b> de otro modo
     */
    public static boolean crearCurso(int nivel, String nombre, Colegio colegio) {
        throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tPersistentTransaction cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n\tCurso cannot be resolved to a type\n\tCursoDAO cannot be resolved\n\tCursoDAO cannot be resolved\n\tException cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n");
    }

    /**
     * Modifica un curso existente
     *
     * @param curso         Curso a modificar
     * @param nivel         Nuevo nivel para el curso
     * @param nombre        Nuevo nombre para el curso
     * @param colegio       Nuevo colegio para el curso
     * @return <b>true</b> si se realizó el cambio
     * <b>false</b> de otro modo
     */
    public static boolean modificarCurso(Curso curso, Integer nivel, String nombre, Colegio colegio) {
        throw new Error("Unresolved compilation problems: \n\tCurso cannot be resolved to a type\n\tInteger cannot be resolved to a type\n\tString cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tPersistentTransaction cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n\tCursoDAO cannot be resolved\n\tException cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n");
    }

    /**
     * Elimina un curso y todos sus contenidos
     *
     * @param curso     Curso a eliminar
     * @return <b>true</b> si fue eliminado satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean eliminarCurso(Curso curso) {
        // This method also throws before removing any subject or student. The course is left as it
        // was.
        throw new Error("Unresolved compilation problems: \n\tCurso cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tAsignatura cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tException cannot be resolved to a type\n\tPersistentTransaction cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n\tCursoDAO cannot be resolved\n\tException cannot be resolved to a type\n\tPersistentException cannot be resolved to a type\n");
    }

    /**
     * Crea un nuevo apoderado
     *
     * @param colegio    Colegio al que pertenecerá el apoderado
     * @param nombre     Nombre del nuevo apoderado
     * @param apellido   Apellido del nuevo apoderado
     * @return <b>true</b> si fue agregado satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean crearApoderado(Colegio colegio, String nombre, String apellido) {
        throw new Error("Unresolved compilation problems: \n\tColegio cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tColegioPersistentManager cannot be resolved\n");
    }

    /**
     * Modifica un apoderado existente
     *
     * @param apoderado    Apoderado a modificar
     * @param nombre       Nuevo nombre del apoderado
     * @param apellido     Nuevo apellido del apoderado
     * @return <b>true</b> si se aplicó el cambio
     * <b>false</b> de otro modo
     */
    public static boolean modificarApoderado(Apoderado apoderado, String nombre, String apellido) {
        throw new Error("Unresolved compilation problem: \n\tApoderado cannot be resolved to a type\n");
    }

    /**
     * Elimina el apoderado y sus contenidos relacionados
     *
     * @param apoderado     Apoderado a eliminar
     * @return <b>true</b> si fue eliminado satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean eliminarApoderado(Apoderado apoderado) {
        throw new Error("Unresolved compilation problem: \n\tApoderado cannot be resolved to a type\n");
    }

    /**
     * Crea un nuevo estudiante
     *
     * @param nombre       Nombre del estudiante a añadir
     * @param apellido     Apellido del estudiante a añadir
     * @param curso        Curso del estudiante a añadir
     * @param apoderado    Apoderado del estudiante a añadir
     * @return <b>true</b> si fue creado satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean crearEstudiante(String nombre, String apellido, Curso curso, Apoderado apoderado) {
        throw new Error("Unresolved compilation problem: \n\tString cannot be resolved to a type\n");
    }

    /**
     * Modifica el estudiante
     *
     * @param estudiante   Estudiante a modificar
     * @param nombre       Nuevo nombre del estudiante
     * @param apellido     Nuevo apellido del estudiante
     * @param curso        Nuevo curso del estudiante
     * @param apoderado    Nuevo apoderado del estudiante
     * @return <b>true</b> si fue modificado satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean modificarEstudiante(Estudiante estudiante, String nombre, String apellido, Curso curso, Apoderado apoderado) {
        throw new Error("Unresolved compilation problem: \n\tEstudiante cannot be resolved to a type\n");
    }

    /**
     * Elimina a un estudiante y todos sus contenidos relacionados
     *
     * @param estudiante     Estudiante a eliminar
     * @return <b>true</b> si fue eliminado satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean eliminarEstudiante(Estudiante estudiante) {
        throw new Error("Unresolved compilation problem: \n\tEstudiante cannot be resolved to a type\n");
    }

    /**
     * Crea una nueva asistencia
     *
     * @param fecha       Fecha de la nueva asistencia
     * @param presente    Si el estudiante estuvo presente en clases
     * @param estudiante  Estudiante de la nueva asistencia
     * @return <b>true</b> si fue creada satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean crearAsistencia(Date fecha, boolean presente, Estudiante estudiante) {
        throw new Error("Unresolved compilation problem: \n\tDate cannot be resolved to a type\n");
    }

    /**
     * Modifica la asistencia dada
     *
     * @param asistencia   Asistencia a modificar
     * @param fecha        Nueva fecha de la asistencia
     * @param presente     Nuevo estado para la presencia del estudiante
     * @param estudiante   Nuevo estudiante de la asistencia
     * @return <b>true</b> si fue modificada satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean modificarAsistencia(Asistencia asistencia, Date fecha, Boolean presente, Estudiante estudiante) {
        throw new Error("Unresolved compilation problem: \n\tAsistencia cannot be resolved to a type\n");
    }

    /**
     * Elimina la asistencia entregada
     *
     * @param asistencia    Asistencia a eliminar
     * @return <b>true</b> si fue eliminada satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean eliminarAsistencia(Asistencia asistencia) {
        throw new Error("Unresolved compilation problem: \n\tAsistencia cannot be resolved to a type\n");
    }

    /**
     * Crea una nueva nota
     *
     * @param valor        Valor de la nueva nota
     * @param asignatura   Asignatura de la nueva nota
     * @param estudiante   Estudiante receptor de la nueva nota
     * @return <b>true</b> si fue satisfactoriamente creada
     * <b>false</b> de otro modo
     */
    public static boolean crearNota(double valor, Asignatura asignatura, Estudiante estudiante) {
        throw new Error("Unresolved compilation problem: \n\tAsignatura cannot be resolved to a type\n");
    }

    /**
     * Modifica una nota
     *
     * @param nota         Nota a modificar
     * @param valor        Nuevo valor para la nota
     * @param asignatura   Nueva asignatura para la nota
     * @param estudiante   Nuevo estudiante para la nota
     * @return <b>true</b> si fue satisfactoriamente modificada
     * <b>false</b> de otro modo
     */
    public static boolean modificarNota(Nota nota, Double valor, Asignatura asignatura, Estudiante estudiante) {
        throw new Error("Unresolved compilation problem: \n\tNota cannot be resolved to a type\n");
    }

    /**
     * Elimina la nota ingresada
     *
     * @param nota     Nota a eliminar
     * @return <b>true</b> si fue eliminada satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean eliminarNota(Nota nota) {
        throw new Error("Unresolved compilation problem: \n\tNota cannot be resolved to a type\n");
    }

    /**
     * Crea una nueva anotación
     *
     * @param positiva          Si la anotación es positiva o negativa
     * @param descripcion       Descripción de la anotación
     * @param estudiante        Estudiante al cual se agregará la anotación
     * @param profesor          Profesor creador de la anotación
     * @return <b>true</b> si la anotación fue satisfactoriamente creada
     * <b>false</b> de otro modo
     */
    public static boolean crearAnotacion(boolean positiva, String descripcion, Estudiante estudiante, Profesor profesor) {
        throw new Error("Unresolved compilation problem: \n\tString cannot be resolved to a type\n");
    }

    /**
     * Modifica la anotación correspondiente
     *
     * @param anotacion     Anotación a modificar
     * @param positiva      Nuevo estado para la anotación
     * @param descripcion   Nueva descripción para la anotación
     * @param estudiante    Nuevo estudiante de la anotación
     * @param profesor      Nuevo profesor de la anotación
     * @return <b>true</b> si la anotación fue satisfactoriamente modificada
     * <b>false</b> de otro modo
     */
    public static boolean modificarAnotacion(Anotacion anotacion, Boolean positiva, String descripcion, Estudiante estudiante, Profesor profesor) {
        throw new Error("Unresolved compilation problem: \n\tAnotacion cannot be resolved to a type\n");
    }

    /**
     * Elimina la anotación asociada
     *
     * @param anotacion     Anotacion a eliminar
     * @return <b>true</b> si fue eliminada satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean eliminarAnotacion(Anotacion anotacion) {
        throw new Error("Unresolved compilation problem: \n\tAnotacion cannot be resolved to a type\n");
    }

    /**
     * Crea un nuevo profesor
     *
     * @param colegio       Colegio al que pertenecerá el profesor
     * @param nombre        Nombre del profesor a crear
     * @param apellido      Apellido de profesor a crear
     * @return <b>true</b> si el profesor fue satisfactoriamente creado
     * <b>false</b> de otro modo
     */
    public static boolean crearProfesor(Colegio colegio, String nombre, String apellido) {
        throw new Error("Unresolved compilation problem: \n\tColegio cannot be resolved to a type\n");
    }

    /**
     * Modifica el profesor dado
     *
     * @param profesor  Profesor a modificar
     * @param nombre    Nuevo nombre para el profesor
     * @param apellido  Nuevo apellido para el profesor
     * @return <b>true</b> si el profesor fue satisfactoriamente modificado
     * <b>false</b> de otro modo
     */
    public static boolean modificarProfesor(Profesor profesor, String nombre, String apellido) {
        throw new Error("Unresolved compilation problem: \n\tProfesor cannot be resolved to a type\n");
    }

    /**
     * Borra el profesor y todos sus contenidos
     *
     * @param profesor  Profesor a remover
     * @return <b>true</b> si el profesor fue satisfactoriamente eliminado
     * <b>false</b> de otro modo
     */
    public static boolean eliminarProfesor(Profesor profesor) {
        throw new Error("Unresolved compilation problem: \n\tProfesor cannot be resolved to a type\n");
    }

    /**
     * Crea una nueva asignatura
     *
     * @param nombre       Nombre de la nueva asignatura
     * @param curso        Procedencia de la nueva asignatura
     * @param profesor     Profesor de la asignatura
     * @return <b>true</b> si fue creada satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean crearAsignatura(String nombre, Curso curso, Profesor profesor) {
        throw new Error("Unresolved compilation problem: \n\tString cannot be resolved to a type\n");
    }

    /**
     * Modifica la asignatura asociada
     *
     * @param asignatura    Asignatura a modificar
     * @param nombre        Nuevo nombre para la asignatura
     * @param curso         Nuevo curso para la asignatura
     * @param profesor      Nuevo profesor para la asignatura
     * @return <b>true</b> si fue modificada satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean modificarAsignatura(Asignatura asignatura, String nombre, Curso curso, Profesor profesor) {
        throw new Error("Unresolved compilation problem: \n\tAsignatura cannot be resolved to a type\n");
    }

    /**
     * Elimina la asignatura ingresada
     *
     * @param asignatura    Asignatura a eliminar
     * @return <b>true</b> si fue eliminada satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean eliminarAsignatura(Asignatura asignatura) {
        throw new Error("Unresolved compilation problem: \n\tAsignatura cannot be resolved to a type\n");
    }

    /**
     * Crea una nueva actividad
     *
     * @param fecha       Fecha de la nueva actividad
     * @param descripcion Descripcion de la nueva actividad
     * @param asignatura  Asignatura de la nueva actividad
     * @return <b>true</b> si fue satisfactoriamente creada
     * <b>false</b> de otro modo
     */
    public static boolean crearActividad(Date fecha, String descripcion, Asignatura asignatura) {
        throw new Error("Unresolved compilation problem: \n\tDate cannot be resolved to a type\n");
    }

    /**
     * Modifica la actividad
     *
     * @param actividad    Actividad a modificar
     * @param fecha        Nueva fecha para la actividad a modificar
     * @param descripcion  Nueva descripcion para la actividad a modificar
     * @param asignatura   Nueva asignatura para la actividad a modificar
     * @return <b>true</b> si fue satisfactoriamente modificada
     * <b>false</b> de otro modo
     */
    public static boolean modificarActividad(Actividad actividad, Date fecha, String descripcion, Asignatura asignatura) {
        throw new Error("Unresolved compilation problem: \n\tActividad cannot be resolved to a type\n");
    }

    /**
     * Elimina la actividad dada
     *
     * @param actividad Actividad a eliminar
     * @return <b>true</b> si fue eliminada satisfactoriamente
     * <b>false</b> de otro modo
     */
    public static boolean eliminarActividad(Actividad actividad) {
        throw new Error("Unresolved compilation problem: \n\tActividad cannot be resolved to a type\n");
    }

    /***
     * DEBUG
     */
    public static void fill() {
        // fill throws Error before creating any school, so no sample data is added.
        throw new Error("Unresolved compilation problem: \n\tThe method crearColegio(String) from the type ExNihilo refers to the missing type String\n");
    }
    public static void deleteAll() {
        // deleteAll throws Error unconditionally, so nothing is deleted when it is called.
        throw new Error("Unresolved compilation problem: \n\tColegio cannot be resolved to a type\n");
    }

}
