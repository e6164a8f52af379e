/*
 * Models one attendance entry: an int key, a day as java.util.Date, an attended flag held as
 * unnamed.Boolean, a link to an orm.Estudiante and an ORMAdapter field. The only constructor
 * throws java.lang.Error, so no instance can be made. Each accessor throws the same way without
 * reading or writing its field, so none of the fields is ever assigned.
 */
package src.orm;

import java.util.Date;

import org.orm.util.ORMAdapter;

/** Every member throws: the class was built with unresolved compilation problems. */
public class Asistencia  {
  
  /** The private primitive key */
  private int id_pk;
  /**
   * As the sole constructor, this blocks every way of creating an instance, including reflective
   * creation through getDeclaredConstructor().newInstance(), which reports the Error wrapped in an
   * InvocationTargetException.
   */
  public Asistencia() {
    throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\torm cannot be resolved to a type\n\torg cannot be resolved to a type\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n\tImplicit super constructor Object() is undefined. Must explicitly invoke another constructor\n\tObject cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tEstudiante cannot be resolved to a type\n\torm cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tDate cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tDate cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved\n");
  }
  /** The ORM adapter */
  ORMAdapter _ormAdapter;
  /**
   * This is package-private; it takes the owner as a plain Object plus a property handle and
   * throws before using either one.
   */
  void this_setOwner(Object owner, int aPropertyHandle){
    throw new Error("Unresolved compilation problems: \n\tObject cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tEstudiante cannot be resolved to a type\n\torm cannot be resolved to a type\n");
  }   
  public  int getId_pk() {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Being private, the key can only be set from inside this class, and it throws regardless.
   */
  private  void setId_pk(int id_pk) {
    throw new Error("Unresolved compilation problem: \n");
  }


	/**
	 * getORMID and getId_pk would both expose the same int key, and both throw.
	 */
	public   int  getORMID() {
	  throw new Error("Unresolved compilation problem: \n");
	}
	private Date dia;

	public Date getDia () {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\tDate cannot be resolved to a type\n");
	}

	public void setDia(Date pDia) {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\tDate cannot be resolved to a type\n");
	}

	/**
	 * This is declared as unnamed.Boolean, which is a different type from java.lang.Boolean.
	 */
	private unnamed.Boolean asistio;

	/**
	 * A literal true or false, or an auto-unboxed java.lang.Boolean, resolves to this primitive
	 * overload rather than the unnamed.Boolean one.
	 */
	public void setAsistio(boolean pAsistio) {
		throw new Error("Unresolved compilation problem: \n\tBoolean cannot be resolved to a type\n");
	}

	public unnamed.Boolean getAsistio () {
		throw new Error("Unresolved compilation problems: \n\tBoolean cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n");
	}

	public void setAsistio(unnamed.Boolean pAsistio) {
		throw new Error("Unresolved compilation problems: \n\tBoolean cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n");
	}

	/**
	 * Holds the linked orm.Estudiante as an object rather than as a numeric id.
	 */
	private  orm.Estudiante  estudiante_id_fk;
	
	public orm.Estudiante getEstudiante_id_fk ()   {
	throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n");
	}
	
	public void setEstudiante_id_fk(orm.Estudiante _estudiante) {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n");
	}
	
	/**
	 * The ORM_-prefixed private getter and public setter sit beside the plain accessors above, and
	 * all four throw.
	 */
	private orm.Estudiante getORM_Estudiante_id_fk() {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n");
	}
	
	public void setORM_Estudiante_id_fk(orm.Estudiante _estudiante) {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n");
	}
	
	
	/**
	 * Because this overrides Object.toString, logging or concatenating an Asistencia would raise
	 * the Error too, although construction already fails first.
	 */
	@Override
	public String toString() {
	  throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tString cannot be resolved\n");
	}
	}
