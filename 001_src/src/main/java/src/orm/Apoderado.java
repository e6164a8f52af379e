/*
 * Declares an entity with an int id_pk, an orm.Colegio reference, nombre and rut strings, a raw
 * Set, an ORMAdapter field and a public estudiante collection field. The no-argument constructor
 * and every method throw java.lang.Error when invoked. So the private fields are never assigned by
 * the shown code, and no getter returns a value. Setters likewise change nothing, since the Error
 * is thrown before any assignment.
 */
package src.orm;

public class Apoderado {
	public Apoderado() {
		throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\torm cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tjava cannot be resolved to a type\n\torg cannot be resolved to a type\n\torg cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tThe method this_getSet(int) from the type Apoderado refers to the missing type Set\n\tObject cannot be resolved to a type\n\torm cannot be resolved to a type\n\torm cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\torm cannot be resolved to a variable\n\torm cannot be resolved to a variable\n\torm cannot be resolved to a variable\n\tImplicit super constructor Object() is undefined. Must explicitly invoke another constructor\n\tjava cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tSet cannot be resolved to a type\n\tObject cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tColegio cannot be resolved to a type\n\torm cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\torm cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\torm cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\torm cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\torm cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved\n");
	}

	private int id_pk;

	private orm.Colegio colegio_id_fk;

	private String nombre;

	private String rut;

	/**
	 * Raw java.util.Set with no element type. getORM_Estudiante and setORM_Estudiante use the same
	 * raw type.
	 */
	private java.util.Set ORM_estudiante;

	/**
	 * Private helper taking an int key. It throws Error for every key value.
	 */
	private java.util.Set this_getSet(int key) {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tSet cannot be resolved to a type\n");
	}

	/**
	 * Has no access modifier, so any class in src.orm can read or replace it directly, without an
	 * accessor.
	 */
	org.orm.util.ORMAdapter _ormAdapter;

	/**
	 * Package-private. It takes an owner Object and an int key and throws Error for every pair of
	 * arguments.
	 */
	void this_setOwner(Object owner, int key) {
		throw new Error("Unresolved compilation problems: \n\tObject cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tColegio cannot be resolved to a type\n\torm cannot be resolved to a type\n");
	}

	public int getId_pk() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Private, so the key cannot be set from outside this class. getId_pk and getORMID are public
	 * but throw Error too.
	 */
	private void setId_pk(int value) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int getORMID() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getNombre() {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n");
	}

	public void setNombre(String value) {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n");
	}

	public String getRut() {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n");
	}

	public void setRut(String value) {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n");
	}

	/**
	 * The public getter and setter for the Colegio reference throw Error, as do the private
	 * getORM_ getter and the public setORM_ setter below.
	 */
	public orm.Colegio getColegio_id_fk() {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tColegio cannot be resolved to a type\n");
	}

	public void setColegio_id_fk(orm.Colegio value) {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tColegio cannot be resolved to a type\n\tColegio cannot be resolved to a type\n");
	}

	private orm.Colegio getORM_Colegio_id_fk() {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tColegio cannot be resolved to a type\n");
	}

	/**
	 * Public, while the matching getORM_Colegio_id_fk is private, so outside code sees this setter
	 * without its getter.
	 */
	public void setORM_Colegio_id_fk(orm.Colegio value) {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tColegio cannot be resolved to a type\n");
	}

	private java.util.Set getORM_Estudiante() {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n");
	}

	/**
	 * Package-private with a raw Set parameter. Any Set is accepted by the signature, but the body
	 * throws Error before using it.
	 */
	void setORM_Estudiante(java.util.Set value) {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n");
	}

	/**
	 * Public and mutable with no accessor, so code in any package can read or replace it directly.
	 */
	public orm.EstudianteSetCollection estudiante;

	/**
	 * Overrides Object.toString and throws Error. String concatenation, String.valueOf or logging
	 * of an Apoderado therefore raises the Error as well.
	 */
	@Override
	public String toString() {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tString cannot be resolved\n");
	}
}
