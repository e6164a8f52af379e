/*
 * Holds one course record: an int key, a nullable Integer level, a letter, a reference to one
 * Colegio, and collections of Asignatura and Estudiante entries. The adapter routes getSet to the
 * two raw HashSets and setOwner to the Colegio reference. The Colegio link is changed only through
 * that Colegio's curso collection.
 */
package orm;

public class Curso {
	public Curso() {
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
	
	@SuppressWarnings("unused")
	private Colegio colegio_id_fk;
	/**
	 * The anonymous class reads ORM_asignatura and ORM_estudiante only when called, so declaring
	 * those sets below it is harmless.
	 */
	org.orm.util.ORMAdapter _ormAdapter = new org.orm.util.AbstractORMAdapter() {
		public java.util.Set getSet(int key) {	return Curso.this.this_getSet(key); }
		public void setOwner(Object owner, int key) {	Curso.this.this_setOwner(owner, key); }
	};
	private java.util.Set ORM_asignatura = new java.util.HashSet();
	private java.util.Set ORM_estudiante = new java.util.HashSet();
	// key identifies which backing set of this entity is requested
	private java.util.Set this_getSet(int key) {
		// Separate ifs, each returning on a match; any other key yields null.
		if (key == ORMConstants.KEY_CURSO_ASIGNATURA) {
			return ORM_asignatura;
		}
		if (key == ORMConstants.KEY_CURSO_ESTUDIANTE) {
			return ORM_estudiante;
		}
		return null;
	}
	
	// key identifies the association whose owner is being assigned
	private void this_setOwner(Object owner, int key) {
		if (key == ORMConstants.KEY_CURSO_COLEGIO_ID_FK) {
			this.colegio_id_fk = (Colegio)owner;
		}
	}
	
	public Colegio getColegio_id_fk() {
		return colegio_id_fk;
	}
	
	/**
	 * Removes this record from the old Colegio's curso collection, then adds it to the new one, or
	 * only removes when value is null. colegio_id_fk is written only by this_setOwner or
	 * setORM_Colegio_id_fk.
	 */
	public void setColegio_id_fk(Colegio value) {
		if (this.colegio_id_fk != null) {
			this.colegio_id_fk.curso.remove(this);
		}
		if (value != null) {
			value.curso.add(this);
		}
	}
	
	private Colegio getORM_Colegio_id_fk() {
		return colegio_id_fk;
	}
	
	public void setORM_Colegio_id_fk(Colegio value) {
		this.colegio_id_fk = value;
	}
	
	/**
	 * _ormAdapter precedes this line, so textual-order initialisation makes it non-null here, and
	 * the same holds for the estudiante collection below.
	 */
	@javax.xml.bind.annotation.XmlTransient
	public final AsignaturaSetCollection asignatura = new AsignaturaSetCollection(this, _ormAdapter, ORMConstants.KEY_CURSO_ASIGNATURA, ORMConstants.KEY_ASIGNATURA_CURSO_ID_FK, ORMConstants.KEY_MUL_ONE_TO_MANY);
	
	private java.util.Set getORM_Asignatura() {
		return ORM_asignatura;
	}
	
	private void setORM_Asignatura(java.util.Set value) {
		this.ORM_asignatura = value;
	}
	
	@javax.xml.bind.annotation.XmlTransient
	public final EstudianteSetCollection estudiante = new EstudianteSetCollection(this, _ormAdapter, ORMConstants.KEY_CURSO_ESTUDIANTE, ORMConstants.KEY_ESTUDIANTE_CURSO_ID_FK, ORMConstants.KEY_MUL_ONE_TO_MANY);
	
	private java.util.Set getORM_Estudiante() {
		return ORM_estudiante;
	}
	
	/**
	 * Replaces the set; this_getSet reads the field on each call and returns the replacement.
	 */
	private void setORM_Estudiante(java.util.Set value) {
		this.ORM_estudiante = value;
	}
	
	private Integer nivel;
	
	public void setNivel(int value) {
		// Boxes and delegates, so nivel stays null until either setter runs.
		setNivel(new Integer(value));
	}
	
	public Integer getNivel() {
		return nivel;
	}
	
	public void setNivel(Integer value) {
		this.nivel = value;
	}
	
	private String letra;
	
	public String getLetra() {
		return letra;
	}
	
	public void setLetra(String value) {
		this.letra = value;
	}
	
	/**
	 * Prints just the key, 0 for a record whose key was never set.
	 */
	public String toString() {
		return String.valueOf(getId_pk());
	}
	
}
