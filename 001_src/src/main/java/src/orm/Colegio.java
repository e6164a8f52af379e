/*
 * Models a record with an int key, a name and three Set-valued relations, each paired with a
 * public collection field typed by a class in the orm package. Every constructor and method body
 * throws java.lang.Error as its only statement, so the fields are declared but a Colegio can never
 * be constructed to hold them. Access levels still shape the design. The key setter is private,
 * the Set setters are package-private, and the Set getters and this_getSet are private.
 */
package src.orm;

import java.util.Set;

import org.orm.util.ORMAdapter;

public class Colegio {
	/**
	 * Key value read by getId_pk and getORMID; only the class itself can reach setId_pk.
	 */
	private int id_pk;

	private String nombre;

	/**
	 * Raw java.util.Set with no element type, paired with the public curso field below;
	 * ORM_apoderado and ORM_profesor follow the same pattern.
	 */
	private Set ORM_curso;

	private Set ORM_apoderado;

	private Set ORM_profesor;

	/**
	 * Package-private, so other classes in src.orm can read or replace this adapter directly.
	 */
	ORMAdapter _ormAdapter;

	/**
	 * These three public fields are typed with qualified names from the orm package and can be
	 * assigned by any caller.
	 */
	public orm.CursoSetCollection curso;

	public orm.ApoderadoSetCollection apoderado;

	public orm.ProfesorSetCollection profesor;

	/**
	 * Throws Error unconditionally, so no field initialisation takes place.
	 */
	public Colegio() {
		throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\tString cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tjava cannot be resolved to a type\n\torg cannot be resolved to a type\n\torg cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tThe method this_getSet(int) from the type Colegio refers to the missing type Set\n\torm cannot be resolved to a type\n\torm cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\torm cannot be resolved to a variable\n\torm cannot be resolved to a variable\n\torm cannot be resolved to a variable\n\torm cannot be resolved to a type\n\torm cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\torm cannot be resolved to a variable\n\torm cannot be resolved to a variable\n\torm cannot be resolved to a variable\n\torm cannot be resolved to a type\n\torm cannot be resolved to a type\n\tORMAdapter cannot be resolved to a type\n\torm cannot be resolved to a variable\n\torm cannot be resolved to a variable\n\torm cannot be resolved to a variable\n\tImplicit super constructor Object() is undefined. Must explicitly invoke another constructor\n\tjava cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tSet cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tSet cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tSet cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved\n");
	}

	/**
	 * Takes an int index but throws Error before the index is used, so no value, in range or not,
	 * selects a set.
	 */
	private Set this_getSet(int index) {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tSet cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tSet cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tSet cannot be resolved to a type\n");
	}

	public int getId_pk() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Private, so the key can only be changed from inside Colegio; like the getters, it throws
	 * Error when called.
	 */
	private void setId_pk(int id) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Declared alongside getId_pk with the same int result type; both throw Error.
	 */
	public int getORMID() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String getNombre() {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n");
	}

	/**
	 * A null nombre is treated no differently: the Error is thrown first.
	 */
	public void setNombre(String nombre) {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n");
	}

	private Set getORM_Curso() {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n");
	}

	/**
	 * Package-private while the matching getter is private, so other classes in the package may
	 * call the setter but not the getter; the Apoderado and Profesor pairs below use the same
	 * split.
	 */
	void setORM_Curso(Set curso) {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n");
	}

	private Set getORM_Apoderado() {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n");
	}

	void setORM_Apoderado(Set apoderado) {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n");
	}

	private Set getORM_Profesor() {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n");
	}

	void setORM_Profesor(Set profesor) {
		throw new Error("Unresolved compilation problems: \n\tjava cannot be resolved to a type\n\tSet cannot be resolved to a type\n");
	}

	/**
	 * Uses fully qualified java.lang names for the annotation and return type; calling toString,
	 * including implicitly through string concatenation, throws Error.
	 */
	@java.lang.Override
	public java.lang.String toString() {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tString cannot be resolved\n");
	}
}
