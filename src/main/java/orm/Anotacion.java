/*
 * Holds one annotation record: an int key, a description, a nullable Boolean flag and references
 * to one Estudiante and one Profesor. Each reference is mirrored in the anotacion collection of
 * the entity it points to. The adapter's setOwner callback picks which of the two fields to write
 * by comparing the association key.
 */
package orm;

public class Anotacion {
	public Anotacion() {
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
	
	private String descripcion;
	
	public String getDescripcion() {
		return descripcion;
	}
	
	public void setDescripcion(String value) {
		this.descripcion = value;
	}
	
	private Boolean positiva;
	
	/**
	 * Boxes the primitive and delegates, so both overloads store through one field, and
	 * getPositiva returns null until one is called.
	 */
	public void setPositiva(boolean value) {
		setPositiva(new Boolean(value));
	}
	
	public Boolean getPositiva() {
		return positiva;
	}
	
	public void setPositiva(Boolean value) {
		this.positiva = value;
	}
	
	@SuppressWarnings("unused")
	private Estudiante estudiante_id_fk;
	org.orm.util.ORMAdapter _ormAdapter = new org.orm.util.AbstractORMAdapter() {
		public void setOwner(Object owner, int key) {	Anotacion.this.this_setOwner(owner, key); }
	};
	
	// key identifies the association whose owner is being assigned
	private void this_setOwner(Object owner, int key) {
		// Two independent checks; a key matching neither leaves both references unchanged.
		if (key == ORMConstants.KEY_ANOTACION_ESTUDIANTE_ID_FK) {
			this.estudiante_id_fk = (Estudiante)owner;
		}
		if (key == ORMConstants.KEY_ANOTACION_PROFESOR_ID_FK) {
			this.profesor_id_fk = (Profesor)owner;
		}
	}
	
	public Estudiante getEstudiante_id_fk() {
		return estudiante_id_fk;
	}
	
	/**
	 * Changes the link through the Estudiante collections instead of assigning the field: it
	 * removes this record from the old owner's set, then adds it to the new one.
	 */
	public void setEstudiante_id_fk(Estudiante value) {
		if (this.estudiante_id_fk != null) {
			this.estudiante_id_fk.anotacion.remove(this);
		}
		if (value != null) {
			value.anotacion.add(this);
		}
	}
	
	private Estudiante getORM_Estudiante_id_fk() {
		return estudiante_id_fk;
	}
	
	public void setORM_Estudiante_id_fk(Estudiante value) {
		this.estudiante_id_fk = value;
	}
	
	@SuppressWarnings("unused")
	private Profesor profesor_id_fk;
	
	public Profesor getProfesor_id_fk() {
		return profesor_id_fk;
	}
	
	/**
	 * Same pattern as the Estudiante setter, acting on the Profesor's anotacion collection.
	 */
	public void setProfesor_id_fk(Profesor value) {
		if (this.profesor_id_fk != null) {
			this.profesor_id_fk.anotacion.remove(this);
		}
		if (value != null) {
			value.anotacion.add(this);
		}
	}
	
	private Profesor getORM_Profesor_id_fk() {
		return profesor_id_fk;
	}
	
	public void setORM_Profesor_id_fk(Profesor value) {
		this.profesor_id_fk = value;
	}
	
	public String toString() {
		return String.valueOf(getId_pk());
	}
	
}
