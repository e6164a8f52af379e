/*
 * Keeps the school's records (schools, courses, guardians, teachers, students, subjects,
 * activities, grades, notes and attendance) through the DAOs, and can seed or wipe the database.
 * Each create, modify and delete method opens its own transaction on the shared
 * ColegioPersistentManager session. It asks Search whether the record already exists, then saves
 * or deletes and commits, or rolls back and returns false. Deletes cascade by hand: a parent first
 * removes its dependents through the matching delete method, each in its own transaction, and only
 * then removes itself. fill builds a sample school with random data, deleteAll removes every
 * school, and main only creates the schema.
 */
package logica;

import com.thedeanda.lorem.LoremIpsum;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.RandomUtils;
import org.orm.ORMDatabaseInitiator;
import org.orm.PersistentException;
import org.orm.PersistentTransaction;

import orm.Actividad;
import orm.ActividadDAO;
import orm.Anotacion;
import orm.AnotacionDAO;
import orm.Apoderado;
import orm.ApoderadoDAO;
import orm.Asignatura;
import orm.AsignaturaDAO;
import orm.Asistencia;
import orm.AsistenciaDAO;
import orm.Colegio;
import orm.ColegioDAO;
import orm.ColegioPersistentManager;
import orm.Curso;
import orm.CursoDAO;
import orm.Estudiante;
import orm.EstudianteDAO;
import orm.Nota;
import orm.NotaDAO;
import orm.Profesor;
import orm.ProfesorDAO;

/**
 * Only static members; no state is kept between calls, and all of it lives in the session returned
 * by ColegioPersistentManager.instance().
 */
public class ExNihilo {

	/**
	 * Returns true only when no school with this name is found and the new one is saved and
	 * committed. The inner catch rolls back and returns false without printing, so a failing save
	 * or commit is silent. Only a PersistentException while starting the transaction is printed.
	 */
	public static boolean crearColegio(String nombre) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				// A non-null result from Search counts as an existing record. Every create method
				// below uses this same null/non-null test as its duplicate rule.
				if (Search.buscarColegio(nombre) == null) {
					Colegio colegio = ColegioDAO.createColegio();
					colegio.setNombre(nombre);
					ColegioDAO.save(colegio);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The lookup uses the school's current name before setNombre runs, so it confirms the stored
	 * record exists. The new name is applied without a further lookup.
	 */
	public static boolean modificarColegio(Colegio colegio, String nombre) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarColegio(colegio.getNombre()) != null) {
					colegio.setNombre(nombre);
					ColegioDAO.save(colegio);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Deletes the school's guardians, then its teachers, then its courses, and only then the
	 * school. Each child delete commits its own transaction and its boolean result is ignored, so
	 * if a later step fails, the earlier deletions stay committed. An exception while collecting
	 * or deleting children returns false before the school row is touched.
	 */
	public static boolean eliminarColegio(Colegio colegio) {
		try {
			// eliminarApoderado also deletes each guardian's students together with their notes,
			// attendance and grades.
			Apoderado[] apoderados = Search.buscarApoderados(colegio);
			// Null and empty arrays from Search are both treated as nothing to delete; the same
			// double check guards every cascade loop in this class.
			if (apoderados != null)
				if (apoderados.length > 0) {
					for (Apoderado apoderado : apoderados) {
						eliminarApoderado(apoderado);
					}
				}
			Profesor[] profesores = Search.buscarProfesores(colegio);
			if (profesores != null)
				if (profesores.length > 0) {
					for (Profesor profesor : profesores) {
						eliminarProfesor(profesor);
					}
				}
			Curso[] cursos = Search.buscarCursos(colegio);
			if (cursos != null)
				if (cursos.length > 0) {
					for (Curso curso : cursos) {
						eliminarCurso(curso);
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// Second phase: a fresh transaction for the school row itself, opened after all child
		// transactions have finished.
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarColegio(colegio.getNombre()) != null) {
					ColegioDAO.delete(colegio);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The duplicate lookup is given only the level and letter, not the school.
	 */
	public static boolean crearCurso(int nivel, String letra, Colegio colegio) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarCurso(nivel, letra) == null) {
					Curso curso = CursoDAO.createCurso();
					curso.setNivel(nivel);
					curso.setLetra(letra);
					curso.setColegio_id_fk(colegio);
					CursoDAO.save(curso);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Level, letter and school are nullable, and each null argument leaves that field unchanged.
	 * For example, modificarCurso(c, null, "C", null) changes only the letter. The existence
	 * lookup uses the course's current level and letter, so it must run before the setters.
	 */
	public static boolean modificarCurso(Curso curso, Integer nivel, String letra, Colegio colegio) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarCurso(curso.getNivel(), curso.getLetra()) != null) {
					if (nivel != null)
						curso.setNivel(nivel);
					if (letra != null)
						curso.setLetra(letra);
					if (colegio != null)
						curso.setColegio_id_fk(colegio);
					CursoDAO.save(curso);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Removes the course's subjects (with their activities and grades) and its students (with
	 * their notes, attendance and grades) before the course itself.
	 */
	public static boolean eliminarCurso(Curso curso) {
		try {
			Asignatura[] asignaturas = Search.buscarAsignaturas(curso);
			if (asignaturas != null)
				if (asignaturas.length > 0) {
					for (Asignatura asignatura : asignaturas)
						eliminarAsignatura(asignatura);
				}
			Estudiante[] estudiantes = Search.buscarEstudiantes(curso);
			if (estudiantes != null)
				if (estudiantes.length > 0) {
					for (Estudiante estudiante : estudiantes)
						eliminarEstudiante(estudiante);
				}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarCurso(curso.getNivel(), curso.getLetra()) != null) {
					curso.setColegio_id_fk(null);
					CursoDAO.delete(curso);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A rut is accepted only if the lookups find no guardian, student or teacher with it, so the
	 * same rut is not reused across the three kinds of person.
	 */
	public static boolean crearApoderado(Colegio colegio, String nombre, String rut) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarApoderado(rut) == null && Search.buscarEstudiante(rut) == null
						&& Search.buscarProfesor(rut) == null) {
					Apoderado apoderado = ApoderadoDAO.createApoderado();
					apoderado.setNombre(nombre);
					apoderado.setRut(rut);
					apoderado.setColegio_id_fk(colegio);
					ApoderadoDAO.save(apoderado);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Because && binds tighter than ||, the second part reads: the rut is unchanged, or no
	 * student, teacher or guardian has it. For example, updating a guardian with rut "A" to rut
	 * "A" skips the three lookups, while changing it to "B" needs all three lookups for "B" to
	 * return null. A null name or rut keeps that field. With a null rut, equals returns false, so
	 * the lookups run with null.
	 */
	public static boolean modificarApoderado(Apoderado apoderado, String nombre, String rut) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarApoderado(apoderado.getRut()) != null
						&& (apoderado.getRut().equals(rut) || Search.buscarEstudiante(rut) == null
						&& Search.buscarProfesor(rut) == null && Search.buscarApoderado(rut) == null)) {
					if (nombre != null)
						apoderado.setNombre(nombre);
					if (rut != null)
						apoderado.setRut(rut);
					ApoderadoDAO.save(apoderado);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Unlike the other cascades, a failure while deleting the guardian's students is only printed,
	 * and the method still goes on to delete the guardian.
	 */
	public static boolean eliminarApoderado(Apoderado apoderado) {
		try {
			Estudiante[] estudiantes = Search.buscarEstudiantes(apoderado);
			if (estudiantes != null)
				if (estudiantes.length > 0) {
					for (Estudiante estudiante : estudiantes)
						eliminarEstudiante(estudiante);
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarApoderado(apoderado.getRut()) == null) {
					t.rollback();
					return false;
				} else {
					// The school link is cleared only after the guardian is confirmed to exist, in
					// the same transaction as the delete.
					apoderado.setColegio_id_fk(null);
					ApoderadoDAO.delete(apoderado);
					t.commit();
					return true;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same rule across the three kinds of person as crearApoderado. The student is linked to both
	 * its course and its guardian in a single save.
	 */
	public static boolean crearEstudiante(String nombre, String rut, Curso curso,
			Apoderado apoderado) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarEstudiante(rut) == null && Search.buscarProfesor(rut) == null
						&& Search.buscarApoderado(rut) == null) {
					Estudiante estudiante = EstudianteDAO.createEstudiante();
					estudiante.setRut(rut);
					estudiante.setNombre(nombre);
					estudiante.setCurso_id_fk(curso);
					estudiante.setApoderado_id_fk(apoderado);
					EstudianteDAO.save(estudiante);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same precedence as modificarApoderado: an unchanged rut passes, and a new rut must be unused
	 * by any student, teacher or guardian. Each null argument keeps the current value of that
	 * field.
	 */
	public static boolean modificarEstudiante(Estudiante estudiante, String nombre, String rut,
			Curso curso, Apoderado apoderado) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarEstudiante(estudiante.getRut()) != null
						&& (estudiante.getRut().equals(rut) || Search.buscarEstudiante(rut) == null
						&& Search.buscarProfesor(rut) == null
						&& Search.buscarApoderado(rut) == null)) {
					if (nombre != null)
						estudiante.setNombre(nombre);
					if (rut != null)
						estudiante.setRut(rut);
					if (curso != null)
						estudiante.setCurso_id_fk(curso);
					if (apoderado != null)
						estudiante.setApoderado_id_fk(apoderado);
					EstudianteDAO.save(estudiante);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Removes the student's notes, attendance rows and grades before the student, each through its
	 * own delete method and transaction.
	 */
	public static boolean eliminarEstudiante(Estudiante estudiante) {
		try {
			Anotacion[] anotaciones = Search.buscarAnotaciones(estudiante);
			if (anotaciones != null)
				if (anotaciones.length > 0) {
					for (Anotacion anotacion : anotaciones)
						eliminarAnotacion(anotacion);
				}
			Asistencia[] asistencias = Search.buscarAsistencias(estudiante);
			if (asistencias != null)
				if (asistencias.length > 0) {
					for (Asistencia asistencia : asistencias)
						eliminarAsistencia(asistencia);
				}
			Nota[] notas = Search.buscarNotas(estudiante);
			if (notas != null)
				if (notas.length > 0) {
					for (Nota nota : notas)
						eliminarNota(nota);
				}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarEstudiante(estudiante.getRut()) != null) {
					// Both parent links are cleared only after the lookup by rut succeeds, then
					// the row is deleted in the same transaction.
					estudiante.setApoderado_id_fk(null);
					estudiante.setCurso_id_fk(null);
					EstudianteDAO.delete(estudiante);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The duplicate lookup is given the student, the day and the attended flag together.
	 */
	public static boolean crearAsistencia(Date dia, boolean asistio, Estudiante estudiante)
	{
	
	try
	  {  PersistentTransaction t = ColegioPersistentManager
.instance().getSession().beginTransaction();
		try
		{
			if(Search.buscarAsistencia(estudiante, dia, asistio)==null)
			{
			  	Asistencia asistencia = AsistenciaDAO
.createAsistencia();
				asistencia.setAsistio(asistio);
				asistencia.setDia(dia);
				asistencia.setEstudiante_id_fk(estudiante);
				AsistenciaDAO.save(asistencia);
				t.commit();
				return true;
		     }
		    else
		      {
		    	  t.rollback();
		    	  return false;
		      }   
		}
		catch(Exception e)
	{
			t.rollback();
			return false;
		}
	}
	    catch(PersistentException e)
	       {
		 e.printStackTrace();
		 return false;
	       }
	 }

	/**
	 * asistio is a Boolean, so null can mean "keep the current flag". The record is located by its
	 * current student, day and flag, so the lookup must run before any setter changes them.
	 */
	public static boolean modificarAsistencia(Asistencia asistencia, Date dia,Boolean asistio, Estudiante estudiante)
	{
		try
			{
			PersistentTransaction t = ColegioPersistentManager
.instance().getSession().beginTransaction();
			  try 
			     {
				if(Search.buscarAsistencia(asistencia.getEstudiante_id_fk(),asistencia.getDia(),asistencia.getAsistio())!=null)
				    {
				      if(dia!=null)
					    asistencia.setDia(dia);
					    if(asistio!=null)
						 asistencia.setAsistio(asistio);
						 if(estudiante!=null)
						    asistencia.setEstudiante_id_fk(estudiante);
						    AsistenciaDAO.save(asistencia);
						    t.commit();
						    return true;
					}
				 else
				    {
					  t.rollback();
					  return false;
				    }   
			     }
				 catch(Exception e)
			  {
		t.rollback();
		return false;
	}
}
				catch(PersistentException e)
			  {
					 e.printStackTrace();
					 return false;
				   }
	 }

	/**
	 * The student link is one of the lookup keys, so it is nulled only after the check; nulling it
	 * first would pass null to buscarAsistencia.
	 */
	public static boolean eliminarAsistencia(Asistencia asistencia)
	{
		try
		{
			PersistentTransaction t = ColegioPersistentManager
.instance().getSession().beginTransaction();
			try {
				if(Search.buscarAsistencia(asistencia.getEstudiante_id_fk(),asistencia.getDia(),asistencia.getAsistio())!=null)
			{
				asistencia.setEstudiante_id_fk(null);
				AsistenciaDAO.delete(asistencia);
				t.commit();
				return true;
			}
			else
			{
				t.rollback();
				return false;
			}   
			}
			catch(Exception e)
			{
				t.rollback();
				return false;
			}
			}
			catch(PersistentException e)
			{
				 e.printStackTrace();
				 return false;
			   }
				 }
				
	/**
	 * Unlike the other create methods there is no duplicate lookup, so two calls with the same
	 * value, subject and student store two grades. Only failures inside save or commit roll back
	 * and return false.
	 */
	public static boolean crearNota(double valor, Asignatura asignatura,
			Estudiante estudiante) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				Nota nota = NotaDAO.createNota();
				nota.setValor(valor);
				nota.setEstudiante_id_fk(estudiante);
				nota.setAsignatura_id_fk(asignatura);
				NotaDAO.save(nota);
				t.commit();
				return true;
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Finds the grade by its current student, subject and value before changing any of them; a
	 * null argument keeps that field as it is.
	 */
	public static boolean modificarNota(Nota nota, Double valor,
			Asignatura asignatura, Estudiante estudiante) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarNota(nota.getEstudiante_id_fk(),
						nota.getAsignatura_id_fk(),
						nota.getValor()) != null) {
					if (valor != null)
						nota.setValor(valor);
					if (asignatura != null)
						nota.setAsignatura_id_fk(asignatura);
					if (estudiante != null)
						nota.setEstudiante_id_fk(estudiante);
					NotaDAO.save(nota);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The existence check reads both links and the value. The links are therefore nulled only
	 * after it, and the grade is then deleted in the same transaction.
	 */
	public static boolean eliminarNota(Nota nota) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarNota(nota.getEstudiante_id_fk(),
						nota.getAsignatura_id_fk(),
						nota.getValor()) != null) {
					nota.setAsignatura_id_fk(null);
					nota.setEstudiante_id_fk(null);
					NotaDAO.delete(nota);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The duplicate lookup is given the student, teacher, text and positive flag together; on a
	 * match nothing is saved and false is returned.
	 */
	public static boolean crearAnotacion(boolean positiva, String descripcion,
			Estudiante estudiante, Profesor profesor) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarAnotacion(estudiante, profesor, descripcion,
						positiva) == null) {
					Anotacion anotacion = AnotacionDAO.createAnotacion();
					anotacion.setPositiva(positiva);
					anotacion.setDescripcion(descripcion);
					anotacion.setEstudiante_id_fk(estudiante);
					anotacion.setProfesor_id_fk(profesor);
					AnotacionDAO.save(anotacion);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * positiva is a Boolean, so null keeps the current flag. The record is located by its current
	 * four values before any setter runs.
	 */
	public static boolean modificarAnotacion(Anotacion anotacion,
			Boolean positiva, String descripcion, Estudiante estudiante,
			Profesor profesor) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarAnotacion(anotacion.getEstudiante_id_fk(),
						anotacion.getProfesor_id_fk(),
						anotacion.getDescripcion(), anotacion.getPositiva()) != null) {
					if (positiva != null)
						anotacion.setPositiva(positiva);
					if (descripcion != null)
						anotacion.setDescripcion(descripcion);
					if (estudiante != null)
						anotacion.setEstudiante_id_fk(estudiante);
					if (profesor != null)
						anotacion.setProfesor_id_fk(profesor);
					AnotacionDAO.save(anotacion);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same ordering as eliminarNota: the student and teacher links are part of the lookup, so they
	 * are cleared only after it succeeds.
	 */
	public static boolean eliminarAnotacion(Anotacion anotacion) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarAnotacion(anotacion.getEstudiante_id_fk(),
						anotacion.getProfesor_id_fk(),
						anotacion.getDescripcion(), anotacion.getPositiva()) != null) {
					anotacion.setEstudiante_id_fk(null);
					anotacion.setProfesor_id_fk(null);
					AnotacionDAO.delete(anotacion);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same rule across the three kinds of person as crearApoderado. The checks run teacher,
	 * guardian, student, and && stops at the first match.
	 */
	public static boolean crearProfesor(Colegio colegio, String nombre,
			String rut) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarProfesor(rut) == null
						&& Search.buscarApoderado(rut) == null
						&& Search.buscarEstudiante(rut) == null) {
					Profesor profesor = ProfesorDAO.createProfesor();
					profesor.setColegio_id_fk(colegio);
					profesor.setNombre(nombre);
					profesor.setRut(rut);
					ProfesorDAO.save(profesor);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same precedence as modificarApoderado: the rut check passes if the rut is unchanged or if no
	 * student, teacher or guardian has it. Null arguments keep the current values.
	 */
	public static boolean modificarProfesor(Profesor profesor, String nombre,
			String rut) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarProfesor(profesor.getRut()) != null
						&& (profesor.getRut().equals(rut) || Search.buscarEstudiante(rut) == null
						&& Search.buscarProfesor(rut) == null
						&& Search.buscarApoderado(rut) == null)) {
					if (nombre != null)
						profesor.setNombre(nombre);
					if (rut != null)
						profesor.setRut(rut);
					ProfesorDAO.save(profesor);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Removes the notes written by this teacher and the subjects this teacher owns (with their
	 * activities and grades) before the teacher.
	 */
	public static boolean eliminarProfesor(Profesor profesor) {
		try {
			Anotacion[] anotaciones = Search.buscarAnotaciones(profesor);
			if (anotaciones != null)
				if (anotaciones.length > 0) {
					for (Anotacion anotacion : anotaciones)
						eliminarAnotacion(anotacion);
				}
			Asignatura[] asignaturas = Search.buscarAsignaturas(profesor);
			if (asignaturas != null)
				if (asignaturas.length > 0) {
					for (Asignatura asignatura : asignaturas)
						eliminarAsignatura(asignatura);
				}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarProfesor(profesor.getRut()) != null) {
					profesor.setColegio_id_fk(null);
					ProfesorDAO.delete(profesor);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The duplicate lookup is given only the name and the course; the teacher is not part of it.
	 */
	public static boolean crearAsignatura(String nombre, Curso curso,
			Profesor profesor) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarAsignatura(nombre, curso) == null) {
					Asignatura asignatura = AsignaturaDAO.createAsignatura();
					asignatura.setNombre(nombre);
					asignatura.setCurso_id_fk(curso);
					asignatura.setProfesor_id_fk(profesor);
					AsignaturaDAO.save(asignatura);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Found by its current name and course, so the lookup must precede the setters. Null arguments
	 * keep the current name, course or teacher.
	 */
	public static boolean modificarAsignatura(Asignatura asignatura,
			String nombre, Curso curso, Profesor profesor) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarAsignatura(asignatura.getNombre(),
						asignatura.getCurso_id_fk()) != null) {
					if (nombre != null)
						asignatura.setNombre(nombre);
					if (curso != null)
						asignatura.setCurso_id_fk(curso);
					if (profesor != null)
						asignatura.setProfesor_id_fk(profesor);
					AsignaturaDAO.save(asignatura);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Deletes the subject's activities and grades before the subject. The course link is a lookup
	 * key, so both links are nulled only after the lookup by name and course succeeds.
	 */
	public static boolean eliminarAsignatura(Asignatura asignatura) {
		try {
			Actividad[] actividades = Search.buscarActividades(asignatura);
			if (actividades != null)
				if (actividades.length > 0) {
					for (Actividad actividad : actividades)
						eliminarActividad(actividad);
				}
			Nota[] notas = Search.buscarNotas(asignatura);
			if (notas != null)
				if (notas.length > 0) {
					for (Nota nota : notas)
						eliminarNota(nota);
				}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarAsignatura(asignatura.getNombre(),
						asignatura.getCurso_id_fk()) != null) {
					asignatura.setCurso_id_fk(null);
					asignatura.setProfesor_id_fk(null);
					AsignaturaDAO.delete(asignatura);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The duplicate lookup is given the subject, date and type together.
	 */
	public static boolean crearActividad(Date fecha, String tipo,
			Asignatura asignatura) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarActividad(asignatura, fecha, tipo) == null) {
					Actividad actividad = ActividadDAO.createActividad();
					actividad.setFecha(fecha);
					actividad.setTipo(tipo);
					actividad.setAsignatura_id_fk(asignatura);
					ActividadDAO.save(actividad);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Located by its current subject, date and type before any setter runs; null arguments keep
	 * those fields.
	 */
	public static boolean modificarActividad(Actividad actividad, Date fecha,
			String tipo, Asignatura asignatura) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarActividad(actividad.getAsignatura_id_fk(),
						actividad.getFecha(), actividad.getTipo()) != null) {
					if (fecha != null)
						actividad.setFecha(fecha);
					if (tipo != null)
						actividad.setTipo(tipo);
					if (asignatura != null)
						actividad.setAsignatura_id_fk(asignatura);
					ActividadDAO.save(actividad);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The subject link is a lookup key, so it is cleared only after the check.
	 */
	public static boolean eliminarActividad(Actividad actividad) {
		try {
			PersistentTransaction t = ColegioPersistentManager.instance().getSession()
					.beginTransaction();
			try {
				if (Search.buscarActividad(actividad.getAsignatura_id_fk(),
						actividad.getFecha(), actividad.getTipo()) != null) {
					actividad.setAsignatura_id_fk(null);
					ActividadDAO.delete(actividad);
					t.commit();
					return true;
				} else {
					t.rollback();
					return false;
				}
			} catch (Exception e) {
				t.rollback();
				return false;
			}
		} catch (PersistentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Seeds sample data. It creates one school and 16 courses (levels 1 to 8, sections A and B).
	 * For each course it adds five teachers, each owning one of five subjects, five guardian and
	 * student pairs, and one grade per subject and student: 80 subjects, 80 students and 400
	 * grades if every call succeeds. It then adds five activities per subject, and five notes and
	 * five attendance rows per student. Every create call's boolean is ignored, so a rejected
	 * record is simply skipped.
	 */
	public static void fill() {
		
		// se crea un colegio.
		crearColegio("Colegio San Francisco");
		// The school is read back through Search because crearColegio only returns a boolean. If
		// the name already existed, the existing school is used.
		Colegio colegio = Search.buscarColegio("Colegio San Francisco");
		
		// 8 niveles, cada uno con una sección A y una sección B
		for (int x = 0; x < 8; x++) {
			crearCurso(x + 1, "A", colegio);
			crearCurso(x + 1, "B", colegio);
		}

		
		for (Curso curso : Search.buscarCursos()) {
			// The name list is rebuilt for every course because the subject loop below empties it.
			ArrayList<String> nombres = new ArrayList<String>();
			nombres.add("Lenguaje");
			nombres.add("Educacion Fisica");
			nombres.add("Matematicas");
			nombres.add("Religion");
			nombres.add("Historia");
			
			// se crean 5 asignaturas para cada curso
			for (int y = 0; y < 5; y++) {
				String rut = Utilities.getRandomRut();
				crearProfesor(colegio, Utilities.getRandomName(), rut);
				// nextInt(0, size) excludes the upper bound and remove takes the drawn entry out,
				// so the five draws see sizes 5, 4, 3, 2 and 1. Each course therefore gets each
				// subject name once, in random order. The teacher is fetched back by the rut just
				// used.
				crearAsignatura(nombres.remove(RandomUtils.nextInt(0, nombres.size())), curso, Search.buscarProfesor(rut));
			}

			// se crean 5 estudiantes para cada curso
			for (int y = 0; y < 5; y++) {
				String rut = Utilities.getRandomRut();
				crearApoderado(colegio, Utilities.getRandomName(), rut);
				// The student gets its own random rut from a separate call and is linked to the
				// guardian found by the guardian's rut.
				crearEstudiante(Utilities.getRandomName(), Utilities.getRandomRut(), curso, Search.buscarApoderado(rut));
			}

			for (Asignatura asignatura : Search.buscarAsignaturas(curso)) {
				for (Estudiante estudiante : Search.buscarEstudiantes(curso)) {
					// nextDouble(0.0, 7.0) yields a value from 0.0 up to, but not including, 7.0.
					crearNota(RandomUtils.nextDouble(0.0, 7.0), asignatura,
							estudiante);
				}
			}
		}
		
		
		for(Asignatura asignatura : Search.buscarAsignaturas())
		{
			// Each pass picks "Prueba" or "Taller" by a coin flip with a random date. A
			// combination crearActividad's lookup already finds is not stored again.
			for(int x = 0; x <5;x++)
			{
				if(RandomUtils.nextBoolean())
					crearActividad(Utilities.getRandomDate(), "Prueba", asignatura);
				else
					crearActividad(Utilities.getRandomDate(), "Taller", asignatura);
			}
		}
		

		for (Estudiante estudiante : Search.buscarEstudiantes()) {
			RandomUtils.nextInt(1, 10);
			// Notes are attributed to the teacher of one subject picked at random from the
			// student's course. An empty subject array would make the index lookup below throw.
			Curso curso = estudiante.getCurso_id_fk();
			Asignatura[] asignaturas = Search.buscarAsignaturas(curso);
			Asignatura asignatura = asignaturas[RandomUtils.nextInt(0, asignaturas.length)];
			
			for(int x = 0; x < 5 ; x++)
			{
				// Five notes, each with a random positive flag and five placeholder words from
				// LoremIpsum, all credited to the same teacher.
				crearAnotacion(RandomUtils.nextBoolean(), LoremIpsum.getInstance().getWords(5), estudiante, asignatura.getProfesor_id_fk());
			}
			
			for(int x = 0; x < 5; x++)
			{
				// Five attendance rows with random dates and flags. A combination the duplicate
				// lookup finds is not stored again.
				crearAsistencia(Utilities.getRandomDate(), RandomUtils.nextBoolean(), estudiante);
			}
		}
	}

	/**
	 * Runs the full eliminarColegio cascade for each school found, so all rows reachable from a
	 * school go with it. The results are ignored.
	 */
	public static void deleteAll() {
		Colegio colegios[] = Search.buscarColegios();
		if (colegios != null)
			if (colegios.length > 0) {
				for (Colegio colegio : colegios)
					eliminarColegio(colegio);
			}
	}

	/**
	 * Only builds the schema and then disposes the shared persistence manager; fill is not called
	 * here.
	 */
	public static void main(String[] args) throws PersistentException {
		createDatabase();
		ColegioPersistentManager.instance().disposePersistentManager();
	}

	/**
	 * Both exception types are printed and swallowed, so a caller cannot tell whether the schema
	 * was created.
	 */
	public static void createDatabase() {
		try {
			ORMDatabaseInitiator.createSchema(ColegioPersistentManager
					.instance());
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (PersistentException e) {
			e.printStackTrace();
		}
	}
}
