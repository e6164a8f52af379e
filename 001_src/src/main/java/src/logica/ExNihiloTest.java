/*
 * Runs create, modify and delete cycles against the orm package for schools, courses, guardians,
 * students, attendance and grades. Each @Test method calls three plain helpers in a fixed order.
 * Those helpers share state only through stored records, found again by fixed keys: school "TEST",
 * course 99 with letter "B", guardian "1-9" and student "199". A modify helper expects the record
 * its create helper made, and a delete helper expects that record to still exist. Checks use the
 * Java assert keyword, so they stop a test only when the JVM runs with assertions enabled.
 */
package src.logica;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;

import orm.*;

/*
 * 
 * TODO: Asignatura
 * 
*/
public class ExNihiloTest {

    
    /*
     * 
     * ------------ COLEGIO ------------
     * 
     */
    
    public void crearColegio()
    {
        // The name is both the lookup key and the prefix of the manager name, so the check
        // compares against "TEST_TESTENCARGADO".
        String nombre = "TEST";

        ExNihilo.crearColegio(nombre);
        Colegio colegio = Search.buscarColegio(nombre);
        colegio.setNombre_encargado(nombre + "_TESTENCARGADO");

        // The assertion reads a second lookup rather than the object already held, so it checks
        // the value that Search returns.
        Colegio buscado = Search.buscarColegio(nombre);
        assert(buscado.getNombre_encargado().equals(nombre + "_TESTENCARGADO"));
       
    }
    
    public void modificarColegio()
    {
        String nombre = "TEST";
        String nuevo_encargado = nombre + "_TESTENCARGADO_NUEVO";
       
        // Needs the school that crearColegio stored under "TEST"; this helper does not create it.
        Colegio colegio = Search.buscarColegio(nombre);
        colegio.setNombre_encargado(nuevo_encargado);
        colegio = Search.buscarColegio(nombre);
        assert(colegio.getNombre_encargado().equals(nuevo_encargado));
       
    }
    
    public void eliminarColegio()
    {
        String nombre = "TEST";
       
        Colegio colegio = Search.buscarColegio(nombre);
        // After deletion the same key must give null, which is the only outcome the assertion
        // accepts.
        colegio.eliminarColegio();
        Colegio eliminado = Search.buscarColegio(nombre);
        assert(eliminado == null);
       
    }
        
    @Test
    public void crudColegio()
    {
        // Order matters here: modify and delete find the school by the name that create used.
        crearColegio();
        modificarColegio();
        eliminarColegio();      
    }
    
    
    
    /*
     * 
     * ------------ CURSO ------------
     * 
     */
    
    public void crearCurso()
    {
        int idcurso = 99;
        int nivel = 8;

        // The course test creates school "TEST" itself instead of relying on another test method
        // to have made it.
        ExNihilo.crearColegio("TEST");
        Colegio colegio = Search.buscarColegio("TEST");
        String letra = "B";
        Curso curso = colegio.crearCurso(idcurso, letra);
        curso.setNombre_profesor("TEST_ProfesorJefe");
        curso.setNivel(nivel);
        // The course is found again through the school by the pair (99, "B"), the same pair that
        // modificarCurso and eliminarCurso pass to Search.
        curso = colegio.buscarCurso(idcurso, letra);
        assert(curso.getNombre_profesor().equals("TEST_ProfesorJefe"));
    }
    
    
    public void modificarCurso()
    {        
        
        int idcurso = 99;
        String letra = "B";
        String nuevo_nombre_profesor = "TEST_ProfesorJefe_NUEVO";
        
        // Depends on crearCurso having run first; this helper creates nothing.
        Curso curso = Search.buscarCurso(idcurso, letra);
        curso.setNombre_profesor(nuevo_nombre_profesor);      
        curso = Search.buscarCurso(idcurso, letra);
        assert(curso.getNombre_profesor().equals(nuevo_nombre_profesor));
        
    }
    
    public void eliminarCurso()
    {
        int idcurso = 99;

        Curso curso = Search.buscarCurso(idcurso, "B");
        curso.eliminarCurso();
        // The letter must match the one used at creation, because lookup takes both the number and
        // the letter.
        Curso eliminado = Search.buscarCurso(idcurso, "B");
        assert(eliminado == null);
       
    }
        
    
    @Test
    public void crudCurso()
    {
        crearCurso();
        modificarCurso();
        eliminarCurso();
       
    }
    
    
    
    
    /*
     * 
     * ------------ APODERADO ------------
     * 
     */
    
    public void crearApoderado()
    {
        ExNihilo.crearColegio("TEST");
        String rut = "1-9";
        String correo = "TEST_apoderado@colegio.example";
       
        // The guardian is created through the school, and the school key is also set on the
        // guardian; the later lookup goes by rut alone.
        Apoderado apoderado = Search.buscarColegio("TEST").crearApoderado(rut);
        apoderado.setCorreo(correo);
        apoderado.setId_colegio("TEST");            
       
        Apoderado buscado = Search.buscarApoderado(rut);
        assert(buscado.getCorreo().equals(correo));
    }
    
    public void modificarApoderado()
    {
        String rut = "1-9";
        String nuevo_nombre = "TEST_NuevoApoderadoNombre";
        String nuevo_correo = "NUEVO_TEST_apoderado@colegio.example";
       
        Apoderado apoderado = Search.buscarApoderado(rut);
        apoderado.setNombre_completo(nuevo_nombre);
        apoderado.setCorreo(nuevo_correo);
       
        // Only the mail address is checked after the re-read, although the full name is changed
        // too.
        apoderado = Search.buscarApoderado(rut);
        assert(apoderado.getCorreo().equals(nuevo_correo));
    }
    
    public void eliminarApoderado()
    {
        String idapoderado = "1-9";
        Apoderado apoderado = Search.buscarApoderado(idapoderado);
        apoderado.eliminarApoderado();
        apoderado = Search.buscarApoderado(idapoderado);       
        assert(apoderado == null);
    }
    
    
    @Test
    public void crudApoderado()
    {
        crearApoderado();
        modificarApoderado();
        eliminarApoderado();
        
    }
    
    
    /*
     * 
     * ------------ ESTUDIANTE ------------
     * 
     */
    
    public void crearEstudiante()
    {
        ExNihilo.crearColegio("TEST");
        Colegio c = Search.buscarColegio("TEST");
       
        // A student needs a course and a guardian, so both are made under the keys the other tests
        // use before the student is attached to course 99 "B".
        c.crearCurso(99, "B");
        Curso cur = Search.buscarCurso(99, "B");
       
        c.crearApoderado("1-9");
        Apoderado a = Search.buscarApoderado("1-9");
        assert(a != null);
        
        Estudiante e = cur.crearEstudiante("199");
        // Each link back to guardian, school and course is set field by field, using the same keys
        // as above.
        e.setRut_apoderado("1-9");
        e.setId_colegio("TEST");
        e.setIdcurso_estudiante(99);
        e.setLetra_curso("B");
        e.setContacto_emergencia("NUMERO_TEST_EMERGENCIA");
       
        // A fresh lookup by rut "199" is what the two following checks read.
        e = Search.buscarEstudiante("199");
        assert(e.getRut_apoderado().equals("1-9"));
        assert(e.getContacto_emergencia().equals("NUMERO_TEST_EMERGENCIA"));
       
        e = Search.buscarEstudiante("199");
       
    }
    
    public void modificarEstudiante()
    {
        String rut = "199";
        String nuevo_contacto_emergencia = "NUEVO_TEST_EMERGENCIA";
     
        
        Estudiante estudiante = Search.buscarEstudiante(rut);
        estudiante.setContacto_emergencia(nuevo_contacto_emergencia);
        estudiante = Search.buscarEstudiante(rut);
        assert(estudiante.getContacto_emergencia().equals(nuevo_contacto_emergencia));
        

    }
    
    public void eliminarEstudiante()
    {        
        // Same rut as in crearEstudiante; the delete passes only if that student still exists.
        String rut = "199";
        Estudiante estudiante = Search.buscarEstudiante(rut);
        estudiante.eliminarEstudiante();
        estudiante = Search.buscarEstudiante(rut);
        assert(estudiante == null);
        
    }
    
    
    @Test
    public void crudEstudiante()
    {
        
        crearEstudiante();
        modificarEstudiante();
        eliminarEstudiante();
    }
    
    
    
    /*
     * 
     * -------- ASIGNATURA --------
     * 
     */
    
    public void crearAsignatura()
    {
    }  
        
    public void modificarAsignatura()
    {
    }
    
    public void eliminarAsignatura()
    {
    }
  	    
    @Test
    public void crudAsignatura()
    {
        
        crearAsignatura();
        modificarAsignatura();
        eliminarAsignatura();
    }
 
    
    /*
     * 
     * ------------ ASISTENCIA ------------
     * 
     */
    
    public void crearAsistencia()
    {
        // mes is stored as 1, but the calendar is built with Calendar.JANUARY because
        // GregorianCalendar months count from zero; both mean January 1, 2000, at midnight local
        // time.
        int dia = 1; int mes = 1; int ano = 2000;
       
        // crearEstudiante builds the school, course, guardian and student; the asserts that follow
        // confirm each one is reachable before the attendance record is attached.
        crearEstudiante();
        ExNihilo.crearColegio("TEST");
        Colegio c = Search.buscarColegio("TEST");
        assert(c != null);
        Curso cur = Search.buscarCurso(99, "B");
        assert(cur != null);
        
        Apoderado apoderado = Search.buscarApoderado("1-9");
        assert(apoderado != null);
        
        Estudiante e = Search.buscarEstudiante("199");
        assert(e != null);
        
        Date fecha;
        GregorianCalendar cal = new GregorianCalendar(ano, Calendar.JANUARY, dia);
        fecha = cal.getTime();
        
        // The attendance record is keyed by "99" under the student; modificarAsistencia and
        // eliminarAsistencia find it with the same key.
        Asistencia a = e.crearAsistencia("99");
        assert(a != null);
        a.setDia(dia);
        a.setMes(mes);
        a.setAno(ano);
        
        a.setCalendar(cal);
        a.setFecha_asistencia(fecha);
        a.setAsistio("si");
        a.setNota_conductual("BUENA");
       
        assert((int)a.getDia() == dia);
        assert(a.getAno() == ano);
        
        // compareTo returns 0 only for the same millisecond; both sides come from cal.getTime(),
        // so they match.
        assert(a.getFecha_asistencia().compareTo(fecha) == 0);
                                      
    }
    
    public void modificarAsistencia()
    {
        int nuevo_dia = 2; int nuevo_ano = 2005; 
       
        Estudiante e = Search.buscarEstudiante("199");
        
        Date nueva_fecha;
        // The new date is January 2, 2005, again using the zero-based Calendar.JANUARY.
        GregorianCalendar nuevo_cal = new GregorianCalendar(nuevo_ano, Calendar.JANUARY, nuevo_dia);
        nueva_fecha = nuevo_cal.getTime();
       
        Asistencia a = e.buscarAsistencia("99");
       
        a.setDia(nuevo_dia);
        a.setAno(nuevo_ano);
        a.setAsistio("no");
        a.setNota_conductual("MALA");
        a.setFecha_asistencia(nueva_fecha);

        // The checks read the same object that was just changed, with no new lookup in between.
        assert( (int)a.getDia() == nuevo_dia);
        assert(a.getFecha_asistencia().compareTo(nueva_fecha) == 0);
    }   
	
    public void eliminarAsistencia()
    {
        // These values repeat the ones modificarAsistencia wrote, so the check before deleting
        // passes only if the modify step ran first and its date is still on the record.
        int dia = 2; int ano = 2005; 
	        
        Estudiante e = Search.buscarEstudiante("199");
        
        Date fecha;
        GregorianCalendar cal = new GregorianCalendar(ano, Calendar.JANUARY, dia);
        fecha = cal.getTime();
        
        Asistencia a = e.buscarAsistencia("99");
        assert(a.getFecha_asistencia().compareTo(fecha) == 0);
	     
        // Only the attendance record is removed; the school, course, guardian and student made by
        // crearEstudiante are not deleted here.
        a.eliminarAsistencia();
	        
    }
	   
   
    @Test
    public void crudAsistencia()
    {
        crearAsistencia();
        modificarAsistencia();
        eliminarAsistencia();
      
    }
   
   
   
    /*
     * 
     * ------------ NOTA ------------
     * 
     */
    
    public void crearNota()
    {
        // Reuses crearEstudiante to set up the same records before a grade is created on course 99
        // "B".
        crearEstudiante();
        ExNihilo.crearColegio("TEST");
        Colegio c = Search.buscarColegio("TEST");
        assert(c != null);
        
        Curso cur = Search.buscarCurso(99, "B");
        assert(Search.buscarApoderado("1-9") != null);
        
        cur.crearNota("99", "NUEVO_TEST_PROFESOR_RUT", "NUEVO_99");
        
    }  
        
    public void modificarNota()
    {
    }
    
    public void eliminarNota()
    {
    }
    
    @Test
    public void crudNota()
    {
        
        crearNota();
        modificarNota();
        eliminarNota();
        
    }
    
    @After
    public void tearDown() {
    }
    
}
