/*
 * Holds one attendance record: an int key, a day, a nullable Boolean for whether the student
 * attended, and a reference to one Estudiante. That reference is kept in step with the
 * Estudiante's asistencia collection. The adapter lets that collection write the reference back
 * through this_setOwner.
 */
package orm;

public class Asistencia {
	public Asistencia() {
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
	
	private java.util.Date dia;
	
	public java.util.Date getDia() {
		return dia;
	}
	
	public void setDia(java.util.Date value) {
		this.dia = value;
	}
	
	private Boolean asistio;
	
	public void setAsistio(boolean value) {
		// Boxes and delegates, so the field stays null until either overload runs.
		setAsistio(new Boolean(value));
	}
	
	public Boolean getAsistio() {
		return asistio;
	}
	
	public void setAsistio(Boolean value) {
		this.asistio = value;
	}
	
	@SuppressWarnings("unused")
	private Estudiante estudiante_id_fk;
	org.orm.util.ORMAdapter _ormAdapter = new org.orm.util.AbstractORMAdapter() {
		public void setOwner(Object owner, int key) {	Asistencia.this.this_setOwner(owner, key); }
	};
	
	// key identifies the association whose owner is being assigned
	private void this_setOwner(Object owner, int key) {
		if (key == ORMConstants.KEY_ASISTENCIA_ESTUDIANTE_ID_FK) {
			this.estudiante_id_fk = (Estudiante)owner;
		}
	}
	
	public Estudiante getEstudiante_id_fk() {
		return estudiante_id_fk;
	}
	
	/**
	 * Moves this record between the old and new Estudiante's asistencia collections, or only
	 * removes it when value is null; the field is written only by this_setOwner or
	 * setORM_Estudiante_id_fk.
	 */
	public void setEstudiante_id_fk(Estudiante value) {
		if (this.estudiante_id_fk != null) {
			this.estudiante_id_fk.asistencia.remove(this);
		}
		if (value != null) {
			value.asistencia.add(this);
		}
	}
	
	private Estudiante getORM_Estudiante_id_fk() {
		return estudiante_id_fk;
	}
	
	public void setORM_Estudiante_id_fk(Estudiante value) {
		this.estudiante_id_fk = value;
	}
	
	public String toString() {
		return String.valueOf(getId_pk());
	}
	
}
