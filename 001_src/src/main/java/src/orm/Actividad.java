/*
 * Holds an ORM-mapped activity: its id, date, type and owning subject. The subject is set either
 * through the public setters or through the adapter, whose setOwner passes to this_setOwner. That
 * method sets the subject only when the key equals the activity-subject constant and ignores any
 * other key. The id has no public setter, and getORMID and toString both return it.
 */
package src.orm;

import java.util.Date;

import org.orm.util.AbstractORMAdapter;
import org.orm.util.ORMAdapter;

public class Actividad {
	
	public Actividad() {
	}
	
	void this_setOwner(Object owner, int key) {
		if (key == ORMConstants.KEY_ACTIVIDAD_ASIGNATURA_ID_FK) {
			this.asignatura_id_fk = (Asignatura) owner;
		}
	}
	
	private int id_pk;
	
	private Asignatura asignatura_id_fk;
	
	// Delega en this_setOwner la asignacion de los objetos dueños de esta actividad
	ORMAdapter _ormAdapter = new AbstractORMAdapter() {
		public void setOwner(Object owner, int key) {
			this_setOwner(owner, key);
		}
	};
	
	private Date fecha;
	
	private String tipo;
	
	public int getId_pk() {
		return id_pk;
	}
	
	private void setId_pk(int value) {
		this.id_pk = value;
	}
	
	public int getORMID() {
		return getId_pk();
	}
	
	public java.util.Date getFecha() {
		return fecha;
	}
	
	public void setFecha (java.util.Date value) {
		this.fecha = value;
	}
	
	public String getTipo() {
		return tipo;
	}
	
	public void setTipo (String value) {
		this.tipo = value;
	}
	
	/**
	 * The public and ORM accessors both read and write the same field with no checks, so null is
	 * accepted.
	 */
	public Asignatura getAsignatura_id_fk() {
		return getORM_Asignatura_id_fk();
	}
	
	public void setAsignatura_id_fk(Asignatura value) {
		setORM_Asignatura_id_fk(value);
	}
	
	private Asignatura getORM_Asignatura_id_fk() {
		return asignatura_id_fk;
	}
	
	public void setORM_Asignatura_id_fk(Asignatura value) {
		this.asignatura_id_fk = value;
	}
	
	@Override
	public String toString() {
		return String.valueOf(getId_pk());
	}

}
