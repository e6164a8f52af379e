/*
 * Holds one subject record: an int key, a name, references to one Curso and one Profesor, and sets
 * of Actividad and Nota entries. The adapter routes getSet to the two raw HashSets and setOwner to
 * the two references. Each set is wrapped by a typed collection built with this adapter, its own
 * key and the matching back-reference key on the element type. The Curso and Profesor setters
 * change links only through the other side's asignatura collection.
 */
package orm;

public class Asignatura {
	public Asignatura() {
	}
	
	private int id_pk;
	
	public int getId_pk() {
		return id_pk;
	}
	
	public void setId_pk(int value) {
		this.id_pk = value;
	}
	
	public int getORMID() {
		return getId_pk();
	}
	
	/**
	 * Raw storage behind the actividad collection, handed out by this_getSet.
	 */
	private java.util.Set ORM_actividad = new java.util.HashSet();
	
	private java.util.Set ORM_nota = new java.util.HashSet();
	
	@SuppressWarnings("unused")
	private Curso curso_id_fk;
	org.orm.util.ORMAdapter _ormAdapter = new org.orm.util.AbstractORMAdapter() {
		public java.util.Set getSet(int key) {	return Asignatura.this.this_getSet(key); }
		public void setOwner(Object owner, int key) {	Asignatura.this.this_setOwner(owner, key); }
	};
	// key identifies which backing set of this entity is requested
	private java.util.Set this_getSet(int key) {
		// Keys are checked in turn; a key that is neither one falls through to null.
		if (key == ORMConstants.KEY_ASIGNATURA_ACTIVIDAD) {
			return ORM_actividad;
		}
		else if (key == ORMConstants.KEY_ASIGNATURA_NOTA) {
			return ORM_nota;
		}
		return null;
	}
	
	// key identifies the association whose owner is being assigned
	private void this_setOwner(Object owner, int key) {
		// Independent checks; profesor_id_fk is declared further down but is still an instance
		// field, so the assignment is valid at any call time.
		if (key == ORMConstants.KEY_ASIGNATURA_CURSO_ID_FK) {
			this.curso_id_fk = (Curso)owner;
		}
		if (key == ORMConstants.KEY_ASIGNATURA_PROFESOR_ID_FK) {
			this.profesor_id_fk = (Profesor)owner;
		}
	}
	
	public Curso getCurso_id_fk() {
		return curso_id_fk;
	}
	
	/**
	 * Removes this record from the old Curso's asignatura collection, then adds it to the new
	 * Curso's, or only removes when value is null; it does not assign curso_id_fk directly.
	 */
	public void setCurso_id_fk(Curso value) {
		if (this.curso_id_fk != null) {
			this.curso_id_fk.asignatura.remove(this);
		}
		if (value != null) {
			value.asignatura.add(this);
		}
	}
	
	private Curso getORM_Curso_id_fk() {
		return curso_id_fk;
	}
	
	public void setORM_Curso_id_fk(Curso value) {
		this.curso_id_fk = value;
	}
	
	/**
	 * _ormAdapter is declared above, so it is non-null when passed here under textual-order field
	 * initialisation.
	 */
	@javax.xml.bind.annotation.XmlTransient
	public final ActividadSetCollection actividad = new ActividadSetCollection(this, _ormAdapter, ORMConstants.KEY_ASIGNATURA_ACTIVIDAD, ORMConstants.KEY_ACTIVIDAD_ASIGNATURA_ID_FK, ORMConstants.KEY_MUL_ONE_TO_MANY);
	
	@javax.xml.bind.annotation.XmlTransient
	public final NotaSetCollection nota = new NotaSetCollection(this, _ormAdapter, ORMConstants.KEY_ASIGNATURA_NOTA, ORMConstants.KEY_NOTA_ASIGNATURA_ID_FK, ORMConstants.KEY_MUL_ONE_TO_MANY);
	
	private java.util.Set getORM_Actividad() {
		return ORM_actividad;
	}
	
	private void setORM_Actividad(java.util.Set value) {
		this.ORM_actividad = value;
	}
	
	private java.util.Set getORM_Nota() {
		return ORM_nota;
	}
	
	private void setORM_Nota(java.util.Set value) {
		this.ORM_nota = value;
	}
	
	@SuppressWarnings("unused")
	private Profesor profesor_id_fk;
	
	public Profesor getProfesor_id_fk() {
		return profesor_id_fk;
	}
	
	/**
	 * Same pattern as setCurso_id_fk, acting on the Profesor's asignatura collection.
	 */
	public void setProfesor_id_fk(Profesor value) {
		if (this.profesor_id_fk != null) {
			this.profesor_id_fk.asignatura.remove(this);
		}
		if (value != null) {
			value.asignatura.add(this);
		}
	}
	
	private Profesor getORM_Profesor_id_fk() {
		return profesor_id_fk;
	}
	
	public void setORM_Profesor_id_fk(Profesor value) {
		this.profesor_id_fk = value;
	}
	
	private String nombre;
	
	public String getNombre() {
		return nombre;
	}
	
	public void setNombre(String value) {
		this.nombre = value;
	}
	
	/**
	 * Renders only the key, so records whose key was never set all print as 0.
	 */
	public String toString() {
		return String.valueOf(getId_pk());
	}
	
}
