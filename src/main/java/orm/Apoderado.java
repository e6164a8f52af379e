/*
 * Holds one guardian record with an int key, a name, a rut string, a reference to one Colegio and
 * a set of Estudiante entries. The adapter serves two callbacks. getSet hands out the raw HashSet
 * behind the estudiante collection, and setOwner writes the Colegio reference when the Colegio's
 * apoderado collection changes.
 */
package orm;

public class Apoderado {
	public Apoderado() {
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
	
	private String nombre;
	
	public String getNombre() {
		return nombre;
	}
	
	public void setNombre(String value) {
		this.nombre = value;
	}
	
	private String rut;
	
	public String getRut() {
		return rut;
	}
	
	public void setRut(String value) {
		this.rut = value;
	}
	
	@SuppressWarnings("unused")
	private Colegio colegio_id_fk;
	org.orm.util.ORMAdapter _ormAdapter = new org.orm.util.AbstractORMAdapter() {
		public java.util.Set getSet(int key) {	return Apoderado.this.this_getSet(key); }
		public void setOwner(Object owner, int key) {	Apoderado.this.this_setOwner(owner, key); }
	};
	/**
	 * Raw storage behind the public estudiante collection, reached from outside only through
	 * getSet with KEY_APODERADO_ESTUDIANTE.
	 */
	private java.util.Set ORM_estudiante = new java.util.HashSet();
	// key identifies which backing set of this entity is requested
	private java.util.Set this_getSet(int key) {
		if (key == ORMConstants.KEY_APODERADO_ESTUDIANTE) {
			return ORM_estudiante;
		}
		// Any other key yields null rather than an empty set.
		return null;
	}
	
	// key identifies the association whose owner is being assigned
	private void this_setOwner(Object owner, int key) {
		if (key == ORMConstants.KEY_APODERADO_COLEGIO_ID_FK) {
			this.colegio_id_fk = (Colegio)owner;
		}
	}
	
	public Colegio getColegio_id_fk() {
		return colegio_id_fk;
	}
	
	/**
	 * Moves this record from the old Colegio's apoderado collection to the new one, or only
	 * removes it when value is null; the field itself is left to this_setOwner or
	 * setORM_Colegio_id_fk.
	 */
	public void setColegio_id_fk(Colegio value) {
		if (this.colegio_id_fk != null) {
			this.colegio_id_fk.apoderado.remove(this);
		}
		if (value != null) {
			value.apoderado.add(this);
		}
	}
	
	private Colegio getORM_Colegio_id_fk() {
		return colegio_id_fk;
	}
	
	public void setORM_Colegio_id_fk(Colegio value) {
		this.colegio_id_fk = value;
	}
	
	/**
	 * Fields initialise in textual order, so _ormAdapter, declared above, is already non-null
	 * here; moving this line above the adapter would pass null.
	 */
	@javax.xml.bind.annotation.XmlTransient
	public final EstudianteSetCollection estudiante = new EstudianteSetCollection(this, _ormAdapter, ORMConstants.KEY_APODERADO_ESTUDIANTE, ORMConstants.KEY_ESTUDIANTE_APODERADO_ID_FK, ORMConstants.KEY_MUL_ONE_TO_MANY);
	
	private java.util.Set getORM_Estudiante() {
		return ORM_estudiante;
	}
	
	/**
	 * Swaps the backing set; this_getSet reads the field on every call, so it returns the
	 * replacement afterwards.
	 */
	private void setORM_Estudiante(java.util.Set value) {
		this.ORM_estudiante = value;
	}
	
	public String toString() {
		return String.valueOf(getId_pk());
	}
	
}
