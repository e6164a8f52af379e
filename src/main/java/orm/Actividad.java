/*
 * Holds one activity record: an int key, a date, a type string and a reference to one Asignatura.
 * That reference is kept in step with the Asignatura's actividad collection. The anonymous adapter
 * exposes this_setOwner, so a collection given the adapter can write the reference back.
 */
package orm;

public class Actividad {
	public Actividad() {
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
	
	private java.util.Date fecha;
	
	public java.util.Date getFecha() {
		return fecha;
	}
	
	public void setFecha(java.util.Date value) {
		this.fecha = value;
	}
	
	private String tipo;
	
	public String getTipo() {
		return tipo;
	}
	
	public void setTipo(String value) {
		this.tipo = value;
	}
	
	@SuppressWarnings("unused")
	private Asignatura asignatura_id_fk;
	org.orm.util.ORMAdapter _ormAdapter = new org.orm.util.AbstractORMAdapter() {
		public void setOwner(Object owner, int key) {	Actividad.this.this_setOwner(owner, key); }
	};
	
	// key identifies the association whose owner is being assigned
	private void this_setOwner(Object owner, int key) {
		if (key == ORMConstants.KEY_ACTIVIDAD_ASIGNATURA_ID_FK) {
			this.asignatura_id_fk = (Asignatura)owner;
		}
	}
	
	public Asignatura getAsignatura_id_fk() {
		return asignatura_id_fk;
	}
	
	/**
	 * Never writes asignatura_id_fk itself. It removes this record from the old owner's actividad
	 * collection, then adds it to the new one, or only removes when value is null. The field is
	 * written only by setORM_Asignatura_id_fk or this_setOwner.
	 */
	public void setAsignatura_id_fk(Asignatura value) {
		if (this.asignatura_id_fk != null) {
			this.asignatura_id_fk.actividad.remove(this);
		}
		if (value != null) {
			value.actividad.add(this);
		}
	}
	
	private Asignatura getORM_Asignatura_id_fk() {
		return asignatura_id_fk;
	}
	
	public void setORM_Asignatura_id_fk(Asignatura value) {
		this.asignatura_id_fk = value;
	}
	
	public String toString() {
		return String.valueOf(getId_pk());
	}
	
}
