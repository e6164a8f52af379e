/*
 * Declares Nota, whose fields are an int id, a link to an orm.Estudiante, a link to an
 * orm.Asignatura, an unnamed.Double valor and an ORMAdapter. The constructor and every method
 * throw an Error immediately, so no Nota can be constructed and none of the methods can read or
 * write these fields. The methods pair public getters with public or private setters. For each of
 * the two links there is a second pair prefixed ORM over the same type.
 */
package src.orm;

import org.orm.util.ORMAdapter;

public class Nota {
	
	private int id_pk;
	
	private orm.Estudiante estudiante_id_fk;
	
	/**
	 * _ormAdapter has package-private access, so other classes in src.orm could reach it directly,
	 * unlike the private fields around it.
	 */
	ORMAdapter _ormAdapter;
	
	private orm.Asignatura asignatura_id_fk;
	
	private unnamed.Double valor;
	
	/**
	 * Constructs a new instance of Nota.
	 */
	public Nota() {
		// Throws before returning, so an expression such as new Nota() completes abruptly and
		// yields no object.
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe declared package \"orm\" does not match the expected package \"src.orm\"\n"
				+ "\torm cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a type\n"
				+ "\torg cannot be resolved to a type\n"
				+ "\torg cannot be resolved to a type\n"
				+ "\tObject cannot be resolved to a type\n"
				+ "\tDouble cannot be resolved to a type\n"
				+ "\tImplicit super constructor Object() is undefined. Must explicitly invoke another constructor\n"
				+ "\tObject cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a variable\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a variable\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tDouble cannot be resolved to a type\n"
				+ "\tDouble cannot be resolved to a type\n"
				+ "\tDouble cannot be resolved to a type\n"
				+ "\tDouble cannot be resolved to a type\n"
				+ "\tDouble cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tString cannot be resolved\n"
				+ "");
	}
	
	void this_setOwner(Object owner, int key) {
		// Package-private and takes an Object owner plus an int key. It throws for any pair,
		// including a null owner.
		throw new Error("Unresolved compilation problems: \n"
				+ "\tObject cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a variable\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a variable\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\torm cannot be resolved to a type\n"
				+ "");
	}
	
	/**
	 * getId_pk is public while setId_pk is private, so only code inside Nota could call the
	 * setter. Both throw.
	 */
	public int getId_pk() {
		throw new Error("Unresolved compilation problem: \n"
				+ "");
	}
	
	private void setId_pk(int value) {
		throw new Error("Unresolved compilation problem: \n"
				+ "");
	}
	
	/**
	 * Declared to return an int like getId_pk, but it also throws, so no id reaches the caller.
	 */
	public int getORMID() {
		throw new Error("Unresolved compilation problem: \n"
				+ "");
	}
	
	/**
	 * With the two setValor overloads, setValor(1.5) binds here by exact primitive match.
	 * setValor(null) can bind only to the unnamed.Double form, because null cannot be a double.
	 * Both throw.
	 */
	public void setValor(double value) {
		throw new Error("Unresolved compilation problem: \n"
				+ "\tDouble cannot be resolved to a type\n"
				+ "");
	}
	
	/**
	 * The return type is unnamed.Double rather than double, yet the body throws, so no value
	 * reaches the caller, not even null.
	 */
	public unnamed.Double getValor() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tDouble cannot be resolved to a type\n"
				+ "\tDouble cannot be resolved to a type\n"
				+ "");
	}
	
	public void setValor(unnamed.Double value) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tDouble cannot be resolved to a type\n"
				+ "\tDouble cannot be resolved to a type\n"
				+ "");
	}
	
	/**
	 * Forms a public get/set pair for the Estudiante link. The private getORM_ getter and the
	 * public setORM_ setter form a second pair over the same type. Every one of them throws.
	 */
	public orm.Estudiante getEstudiante_id_fk() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "");
	}
	
	public void setEstudiante_id_fk(orm.Estudiante value) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "");
	}
	
	/**
	 * Private, so only code inside Nota could call it; it throws like its public counterpart.
	 */
	private orm.Estudiante getORM_Estudiante_id_fk() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "");
	}
	
	public void setORM_Estudiante_id_fk(orm.Estudiante value) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tEstudiante cannot be resolved to a type\n"
				+ "");
	}
	
	/**
	 * Mirrors the Estudiante accessors for orm.Asignatura: a public get and set, a private getORM_
	 * getter and a public setORM_ setter, all of which throw.
	 */
	public orm.Asignatura getAsignatura_id_fk() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "");
	}
	
	public void setAsignatura_id_fk(orm.Asignatura value) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "");
	}
	
	private orm.Asignatura getORM_Asignatura_id_fk() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "");
	}
	
	public void setORM_Asignatura_id_fk(orm.Asignatura value) {
		throw new Error("Unresolved compilation problems: \n"
				+ "\torm cannot be resolved to a type\n"
				+ "\tAsignatura cannot be resolved to a type\n"
				+ "");
	}
	
	@Override
	public String toString() {
		throw new Error("Unresolved compilation problems: \n"
				+ "\tString cannot be resolved to a type\n"
				+ "\tString cannot be resolved\n"
				+ "");
	}
	
}
