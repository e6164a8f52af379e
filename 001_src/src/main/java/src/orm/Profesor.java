/*
 * Entity for a profesor holding an id, nombre, rut, a link to an orm.Colegio, and two sets of
 * related records. The constructor builds an anonymous ORMAdapter that lets ORM code fetch the raw
 * backing sets by key and assign the owning Colegio. The public asignatura and anotacion
 * collections are wired with that adapter and the matching key pairs. setColegio_id_fk keeps the
 * Colegio's profesor collection in step, while the ORM setters change only this side.
 */
package src.orm;

import java.util.Set;

import org.orm.util.ORMAdapter;

public class Profesor {
	private int id_pk;
	
	private orm.Colegio colegio_id_fk;
	
	private String nombre;
	
	private String rut;
	
	private java.util.Set ORM_asignatura;
	
	private java.util.Set ORM_anotacion;
	
	ORMAdapter _ormAdapter;
	
	/**
	 * Maps a relation key to its backing set, creating the set on first use; any other key gives
	 * null.
	 */
	private Set this_getSet(int key){
		if (key == orm.ORMConstants.KEY_PROFESOR_ASIGNATURA) {
			return this.getORM_Asignatura();
		}
		else if (key == orm.ORMConstants.KEY_PROFESOR_ANOTACION) {
			return this.getORM_Anotacion();
		}
		
		return null;
	}
	
	/**
	 * Only the colegio key is handled, and it stores the owner directly without touching that
	 * Colegio's profesor collection.
	 */
	void this_setOwner(Object owner, int key){
		if (key == orm.ORMConstants.KEY_PROFESOR_COLEGIO_ID_FK) {
			this.colegio_id_fk = (orm.Colegio) owner;
		}
	}
	
	public Profesor() {
		super();
		// lets the persistence layer reach this object's sets and owner
		_ormAdapter = new ORMAdapter() {
			public Set getSet(int key) {
				return this_getSet(key);
			}
			
			public void setOwner(Object owner, int key) {
				this_setOwner(owner, key);
			}
		};
		// Built after _ormAdapter is assigned, so each collection receives the adapter that
		// exposes this object's backing sets.
		this.asignatura = new orm.AsignaturaSetCollection(this, _ormAdapter, orm.ORMConstants.KEY_PROFESOR_ASIGNATURA, orm.ORMConstants.KEY_ASIGNATURA_PROFESOR, orm.ASIGNATURA.ORM_PROFESOR);
		this.anotacion = new orm.AnotacionSetCollection(this, _ormAdapter, orm.ORMConstants.KEY_PROFESOR_ANOTACION, orm.ORMConstants.KEY_ANOTACION_PROFESOR, orm.ANOTACION.ORM_PROFESOR);
	}
	
	public int getId_pk() {
		return id_pk;
	}
	
	private void setId_pk(int value) {
		this.id_pk = value;
	}
	
	public int getORMID() {
		return getId_pk();
	}
	
	public String getNombre() {
		return nombre;
	}
	
	public void setNombre(String value) {
		this.nombre = value;
	}
	
	public String getRut() {
		return rut;
	}
	
	public void setRut(String value) {
		this.rut = value;
	}
	
	public orm.Colegio getColegio_id_fk() {
		return colegio_id_fk;
	}
	
	public void setColegio_id_fk(orm.Colegio value) {
		// Keeps both sides in step: the old Colegio drops this profesor and the new one adds it.
		// Passing the current value does nothing, and passing null only detaches.
		if (colegio_id_fk != value) {
			orm.Colegio lcolegio_id_fk = colegio_id_fk;
			this.colegio_id_fk = value;
			if (lcolegio_id_fk != null) {
				lcolegio_id_fk.profesor.remove(this);
			}
			if (this.colegio_id_fk != null) {
				this.colegio_id_fk.profesor.add(this);
			}
		}
	}
	
	private orm.Colegio getORM_Colegio_id_fk() {
		return colegio_id_fk;
	}
	
	/**
	 * Sets the link without updating either Colegio's profesor collection, unlike
	 * setColegio_id_fk.
	 */
	public void setORM_Colegio_id_fk(orm.Colegio value) {
		this.colegio_id_fk = value;
	}
	
	private java.util.Set getORM_Asignatura() {
		if (ORM_asignatura == null) {
			ORM_asignatura = new java.util.HashSet();
		}
		return ORM_asignatura;
	}
	
	void setORM_Asignatura(java.util.Set value) {
		this.ORM_asignatura = value;
	}
	
	private java.util.Set getORM_Anotacion() {
		if (ORM_anotacion == null) {
			ORM_anotacion = new java.util.HashSet();
		}
		return ORM_anotacion;
	}
	
	void setORM_Anotacion(java.util.Set value) {
		this.ORM_anotacion = value;
	}
	
	public orm.AsignaturaSetCollection asignatura;
	public orm.AnotacionSetCollection anotacion;
	
	@Override
	public String toString() {
		// Shows only the id, so objects still holding the int default 0 all print as "0".
		return String.valueOf(getId_pk());
	}
	
}
