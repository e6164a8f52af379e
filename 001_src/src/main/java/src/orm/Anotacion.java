/*
 * Declares a record type that holds an int primary key, links to an orm.Estudiante and an
 * orm.Profesor, a String descripcion and a Boolean positiva, plus an ORMAdapter field, with
 * accessors for each. Every constructor and method body throws java.lang.Error with a fixed
 * message. As a result the class cannot be instantiated, and no accessor returns or stores
 * anything. Error is unchecked and sits outside Exception, so it passes through catch (Exception)
 * handlers.
 */
package src.orm;

import org.orm.util.ORMAdapter;

public class Anotacion {
	/**
	 * Primary key value. Its setter is private, so code outside this class can only read it,
	 * through getId_pk or getORMID.
	 */
	private int id_pk;
	/**
	 * Both link fields are typed with the fully qualified orm package rather than this class's own
	 * src.orm package.
	 */
	private orm.Estudiante estudiante_id_fk;
	private orm.Profesor profesor_id_fk;
	/**
	 * Has no access modifier, so it is package-private and reachable directly by other classes in
	 * src.orm.
	 */
	ORMAdapter _ormAdapter;
	private String descripcion;
	/**
	 * Boxed Boolean rather than boolean, so the type admits null as well as true and false.
	 */
	private Boolean positiva;

	/**
	 * The no-argument constructor throws Error, so new Anotacion() never completes and none of the
	 * fields above is ever set.
	 */
	public Anotacion() {
		throw new Error("Unresolved compilation problems: \n\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n\torm cannot be resolved to a type\n\torm cannot be resolved to a type\n\torg cannot be resolved to a type\n\torg cannot be resolved to a type\n\tObject cannot be resolved to a type\n\tString cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n\tImplicit super constructor Object() is undefined. Must explicitly invoke another constructor\n\tObject cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tEstudiante cannot be resolved to a type\n\torm cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tProfesor cannot be resolved to a type\n\torm cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\torm cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\torm cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\torm cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\torm cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tString cannot be resolved to a type\n\tString cannot be resolved\n");
	}

	/**
	 * Package-private, taking an owner Object and an int key. It throws Error before inspecting
	 * either argument.
	 */
	void this_setOwner(Object owner, int key) {
		throw new Error("Unresolved compilation problems: \n\tObject cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tEstudiante cannot be resolved to a type\n\torm cannot be resolved to a type\n\torm cannot be resolved to a variable\n\tProfesor cannot be resolved to a type\n\torm cannot be resolved to a type\n");
	}

	/**
	 * getId_pk and getORMID both declare int results. Each throws Error, so no key value is ever
	 * returned.
	 */
	public int getId_pk() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Private, so only code inside Anotacion can call it.
	 */
	private void setId_pk(int value) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int getORMID() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * The descripcion getter and setter both throw Error, so no String, null or otherwise, is read
	 * or stored.
	 */
	public String getDescripcion() {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n");
	}

	public void setDescripcion(String value) {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tString cannot be resolved to a type\n");
	}

	/**
	 * Two setPositiva overloads exist. A call with the literal true resolves to this primitive
	 * form, while a Boolean variable resolves to the boxed form. Both overloads throw Error.
	 */
	public void setPositiva(boolean value) {
		throw new Error("Unresolved compilation problem: \n\tBoolean cannot be resolved to a type\n");
	}

	public Boolean getPositiva() {
		throw new Error("Unresolved compilation problems: \n\tBoolean cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n");
	}

	public void setPositiva(Boolean value) {
		throw new Error("Unresolved compilation problems: \n\tBoolean cannot be resolved to a type\n\tBoolean cannot be resolved to a type\n");
	}

	/**
	 * The Estudiante link has two accessor pairs: the public get/set, and a getORM_/setORM_ pair
	 * whose getter is private. All four throw Error.
	 */
	public orm.Estudiante getEstudiante_id_fk() {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n");
	}

	public void setEstudiante_id_fk(orm.Estudiante value) {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n");
	}

	private orm.Estudiante getORM_Estudiante_id_fk() {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n");
	}

	public void setORM_Estudiante_id_fk(orm.Estudiante value) {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tEstudiante cannot be resolved to a type\n");
	}

	/**
	 * The Profesor link has the same two accessor pairs as the Estudiante link, and all four of
	 * them throw Error.
	 */
	public orm.Profesor getProfesor_id_fk() {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n");
	}

	public void setProfesor_id_fk(orm.Profesor value) {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n");
	}

	private orm.Profesor getORM_Profesor_id_fk() {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n");
	}

	public void setORM_Profesor_id_fk(orm.Profesor value) {
		throw new Error("Unresolved compilation problems: \n\torm cannot be resolved to a type\n\tProfesor cannot be resolved to a type\n");
	}

	/**
	 * Overrides Object.toString, so printing an Anotacion or concatenating it into a string
	 * invokes this method and gets the Error instead of text.
	 */
	@Override
	public String toString() {
		throw new Error("Unresolved compilation problems: \n\tString cannot be resolved to a type\n\tString cannot be resolved\n");
	}
}
